/*
 * Runs seven protected mode instructions as one straight-line Java method. The first five are word
 * loads and stores through the DS segment at fixed addresses, which exchange memory with the BX,
 * CX and DX parts of ebx, ecx and edx. Then ebp is reduced by 4 as a 32-bit subtraction, followed
 * by a conditional jump on the resulting sign flag. Every new register value is held in a local
 * until the end, so the Processor only sees whole-instruction results. Each try block covers one
 * memory or jump step, and its catch writes back just the registers finished by earlier steps,
 * moves eip to that step's start and returns. The microcode and position tables describe the same
 * block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block of protected mode x86 instructions. On a processor
 * exception the registers written so far are committed, eip is advanced
 * to the faulting instruction and the exception is handed to the processor.
 */

public class FAST_PM__143919293  extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same value as getX86Count, whether the block runs to the end or
     * a step faults.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        // The DS segment is read from the processor once here and reused by every later access, so
        // all five memory steps address through the same segment object.
        Segment loadSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int loadAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2678976);
        int loadedWord0;
        // First step: load the word at the first fixed address. It is not merged into ebx yet;
        // firstWord carries it into the next step.
        try {
            loadedWord0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg0,
                    loadAddr0);
        } catch (ProcessorException e) {
            // A fault here happens before any register value was produced, so nothing is written
            // back and eip stays at the block's first instruction, offset 0.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int firstWord = loadedWord0;
        Segment storeSeg1;
        // The second step uses one segment and one address for both its load and its store, so the
        // word read and the word written share a location two below the first address.
        Segment loadSeg1 = storeSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr1;
        int loadAddr1 = storeAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678974);
        int secondWord;
        int ebxAfterFirst;
        try {
            secondWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg1,
                    loadAddr1);
            // The stored value is built inline: firstWord goes into the BX part of the old ebx,
            // and that BX is written to memory. secondWord, read from the same place first, waits
            // to become the new BX. Because the load precedes the store, a failing load leaves
            // memory untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(storeSeg1,
                    storeAddr1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebxAfterFirst = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    firstWord)));
        } catch (ProcessorException e) {
            // Only the first step finished, so ebx is committed with firstWord in BX and
            // secondWord is dropped. eip advances by 7, the offset where the first instruction
            // ends in getPositions.
            int ebxOnFault;
            cpu.ebx = ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    firstWord);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Third step writes the new BX back to the first address. ebxAfterSecond is ebxAfterFirst
        // with its BX replaced by secondWord.
        Segment storeSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678976);
        int ebxAfterSecond;
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxAfterSecond = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxAfterFirst,
                secondWord));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSeg2,
                    storeAddr2, bxValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678976);
            // The second step completed, so ebx is committed with secondWord in BX even though
            // this store failed.
            cpu.ebx = ebxAfterSecond;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment storeSeg3;
        Segment loadSeg3 = storeSeg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr3;
        // Fourth step exchanges a memory word with CX: the word is read into cxWord before CX from
        // the unchanged cpu.ecx is stored at the same address.
        int loadAddr3 = storeAddr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678960);
        int cxWord;
        int ecx;
        try {
            cxWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg3,
                    loadAddr3);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(storeSeg3,
                    storeAddr3,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx = cpu.ecx));
        } catch (ProcessorException e) {
            // CX is not committed because the exchange did not finish, so ecx keeps its old value
            // and only the ebx from earlier steps is written.
            cpu.ebx = ebxAfterSecond;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment storeSeg4;
        Segment loadSeg4 = storeSeg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr4;
        int loadAddr4 = storeAddr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678952);
        int dxWord;
        int edx;
        // Fifth step repeats the exchange with DX at its own address, using the edx captured from
        // the processor inside the try.
        try {
            dxWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg4,
                    loadAddr4);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(storeSeg4,
                    storeAddr4,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx = cpu.edx));
        } catch (ProcessorException e) {
            // The CX exchange completed, so its result is rebuilt from the saved ecx and cxWord
            // and committed together with ebx. edx is left as it was.
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                    cxWord);
            cpu.ebx = ebxAfterSecond;
            cpu.ecx = ecxOnFault;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The new CX and DX values are merged into ecx and edx only now, after both memory
        // exchanges have succeeded.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                cxWord);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                dxWord);
        int oldEbp;
        int subtrahend;
        int difference;
        // ebp minus 4 as a full 32-bit value. oldEbp, subtrahend and difference are all kept
        // because the flag helpers below need them. Example: ebp = 2 gives difference -2, that is
        // 0xFFFFFFFE.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = cpu.cs;
        // The jump works from the eip after the whole block, derived from cpu.eip and the block
        // length 44, with 4767 as its displacement immediate.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                44);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4767);
        boolean signFlag;
        // Only the sign flag is computed before the jump because the jump decision takes it as
        // input. The other five flags are derived afterwards, on whichever path follows.
        boolean jumpSign = signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    nextEip, jumpOffset, jumpSign);
        } catch (ProcessorException e) {
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                    cxWord);
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    dxWord);
            // The subtraction had finished before the jump failed. Its ebp result and all six
            // flags are therefore committed along with ebx, ecx and edx, and eip is moved by 38 to
            // the jump instruction.
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int minuend;
            // minuend is derived from oldEbp. Together with subtrahend and difference it feeds the
            // carry, auxiliary carry and overflow helpers, while zero and parity need only
            // difference.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp),
                    subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = ebpOnFault;
            cpu.ebx = ebxAfterSecond;
            cpu.edx = edxOnFault;
            cpu.ecx = ecxOnFault;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Normal completion: the same six flag values as on the fault path are computed and
        // written, then every register local is committed.
        int minuend;
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp),
                subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced, not advanced, by the jump helper's result, which was computed from the
        // eip after the block.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.ebx = ebxAfterSecond;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        return 7;
    }

    /**
     * Byte length of the block's instructions. It equals the last entry of getPositions and is the
     * length passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 44;
    }

    /**
     * Number of x86 instructions in the block, the same value execute returns on every path.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Microcode stream of the block, with 46 entries, one for each entry of getPositions. The
     * fixed addresses and the jump displacement used in execute appear inline among the other
     * values.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
                14,
                        229,
                        2678976,
                        9,
                        15,
                        0,
                        14,
                        229,
                        2678974,
                        9,
                        83,
                        15,
                        190,
                        0,
                        25,
                        14,
                        229,
                        2678976,
                        21,
                        0,
                        14,
                        229,
                        2678960,
                        9,
                        61,
                        29,
                        190,
                        0,
                        14,
                        229,
                        2678952,
                        9,
                        108,
                        42,
                        190,
                        0,
                        241,
                        168,
                        4,
                        16,
                        257,
                        167,
                        2,
                        255,
                        4767,
                        422,
                };
    }

    /**
     * For each microcode entry, the x86 offset where its instruction ends. The values rise 7, 14,
     * 21, 28, 35, 38, 44, so entries sharing a value belong to one instruction, and the final 44
     * matches getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{
                7,
                7,
                7,
                7,
                7,
                7,
                14,
                14,
                14,
                14,
                14,
                14,
                14,
                14,
                21,
                21,
                21,
                21,
                21,
                21,
                28,
                28,
                28,
                28,
                28,
                28,
                28,
                28,
                35,
                35,
                35,
                35,
                35,
                35,
                35,
                35,
                38,
                38,
                38,
                38,
                38,
                38,
                44,
                44,
                44,
                44,
        };
    }

    /**
     * Lists the block's toString followed by one line per microcode, index then value, for example
     * "0: 14" for the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }

}
