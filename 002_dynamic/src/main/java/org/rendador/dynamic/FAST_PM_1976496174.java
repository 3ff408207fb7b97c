/*
 * Runs a fixed run of nine x86 instructions, 31 bytes long, in protected mode by chaining static
 * micro-operation helpers against the processor's registers. EAX is set from the address EDX+3 and
 * stored to a fixed DS offset. A byte read from DS:[EDX] is placed into a cleared EAX and shifted
 * left by 16, and EBX becomes EDI minus that value and is stored to a second fixed offset. The
 * block ends with an indirect call through a dword at a third offset. Registers and flags are held
 * in locals and written back only after every memory access succeeds; each access has its own
 * handler that commits the state reached before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each execute call rereads its inputs from the processor and keeps nothing in fields, so one
 * instance can be run any number of times.
 */
public class FAST_PM_1976496174 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM_1976496174()
    {
        super();
    }


    public int execute(org.rendador.emulator.processor.Processor processor)
    {
        // Equals getX86Count and is returned on the normal path and on every fault path alike.
        int x86count = 9;

        Segment ds;
        // DS is read once into ds and reused for all later segment loads, so every data access in
        // the block goes through the same segment object.
        Segment storeSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // The first store's target is the immediate offset 2065128 in DS and does not depend on
        // any register.
        int storeAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065128);
        int edx;
        int eaxLoaded;
        // The address EDX+3 is formed and moved into EAX without a memory access, so this step
        // cannot fault. eaxLoaded keeps the value so a later handler can commit it, and edx is
        // cached for the byte load below.
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                edx = processor.edx), 3))));

        try
        {
            // If this write faults, the earlier EAX update has already completed as its own
            // instruction, so the handler still writes eaxLoaded back.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment0,
                    storeAddress0, storeValue0);
        }
        catch (ProcessorException e)
        {
            // commit the state reached before the faulting instruction, then hand over the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065128);
            processor.eax = eaxLoaded;
            // 3 is the byte offset where the faulting store begins, matching positions[0] to
            // positions[6], so EIP is left at that instruction.
            processor.eip += 3;
            // State is committed before the fault is handed over, so the handler sees registers
            // and EIP as they stood at the faulting instruction.
            processor.handleProtectedModeException(e);
            return x86count;
        }

        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Uses the EDX value cached earlier. No step in between writes EDX, so this is the same
        // address base as the first step.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx);
        int loadedByte;

        try
        {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment,
                    loadAddress);
        }
        catch (ProcessorException e)
        {
            // The XOR of EAX with itself comes before the failing byte load, so its register
            // result and logic flags count as done and are committed here. Each flag helper is
            // given a fresh XOR of eaxLoaded with itself rather than eaxCleared.
            int eaxCleared = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxLoaded)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxLoaded)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxLoaded)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxLoaded)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eaxCleared;
            // 10 is the offset where the byte load begins. EAX gets the cleared value, not
            // eaxLoaded, because the XOR has already run.
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return x86count;
        }

        Segment storeSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddress1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065148);
        int subMinuend;
        int eaxShifted;
        int subSubtrahend;
        int subResult;
        int ebxStored;
        // Built innermost first: EAX is cleared by XOR, AL is replaced by loadedByte, EAX is
        // shifted left by 16, EBX is set from EDI, and EBX is reduced by the shifted EAX. For
        // example, loadedByte 0x7F gives EAX 0x007F0000, and EDI 0x00800000 then gives EBX
        // 0x00010000. The subtraction's operands and result stay in locals so its flags are
        // computed only on the paths that commit them.
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subMinuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi))),
                subSubtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxLoaded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxLoaded))), loadedByte)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))))));

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment1,
                    storeAddress1, storeValue1);
        }
        catch (ProcessorException e)
        {
            int subReg2;
            // The subtraction has completed when this store faults, so all six of its flags are
            // derived from the saved operands and committed together with EBX and EAX.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend),
                    subSubtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subSubtrahend, subReg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subSubtrahend, subReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065148);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxStored;
            processor.eax = eaxShifted;
            // 19 is the offset where this second store begins. The call that follows has not run,
            // so ESP stays untouched.
            processor.eip += 19;
            processor.handleProtectedModeException(e);
            return x86count;
        }

        Segment callTargetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int callTargetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2093072);
        int newEsp;
        int newEip;

        try
        {
            // The call target is read from DS at the immediate offset 2093072 before anything is
            // pushed. If this read fails, the stack is never written.
            int callTarget = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(callTargetSegment,
                    callTargetAddress);
            Segment ss;
            int esp;
            // Pushes the return address, which is EIP advanced by the block's 31-byte length,
            // through SS:ESP. This write can also fault, and newEsp and newEip are computed only
            // once it has succeeded.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss = processor.ss,
                    esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 31));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
            // The new EIP comes from CS and the loaded target. Neither it nor newEsp reaches the
            // processor until every step in this try has succeeded.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(processor.cs,
                    callTarget);
        }
        catch (ProcessorException e)
        {
            int subReg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend),
                    subSubtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subSubtrahend, subReg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subSubtrahend, subReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2093072);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxStored;
            processor.eax = eaxShifted;
            // 25 is where the call instruction begins. ESP and the target are not committed, so
            // only flags, EBX, EAX and this EIP advance take effect.
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return x86count;
        }

        int subReg2;
        // On the normal path the subtraction flags are computed last, from the same saved operands
        // the fault handlers use.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend),
                subSubtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subSubtrahend, subReg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subSubtrahend, subReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is replaced rather than advanced, because the final instruction transfers control
        // and its return address has already been pushed.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx = ebxStored;
        processor.eax = eaxShifted;
        return x86count;
    }


    /**
     * This is the same 31 added to EIP for the pushed return address, and it is the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 31;
    }


    public int getX86Count()
    {
        // Matches x86count in execute and the nine distinct offsets listed by getPositions.
        return 9;
    }


    public int[] getMicrocodes()
    {
        // Holds 49 codes, the same count as getPositions, with inline operands placed among the
        // codes.
        int microcodes[] = new int[49];
        {
            microcodes[0] = 14;
            microcodes[1] = 309;
            microcodes[2] = 3;
            microcodes[3] = 3;
            microcodes[4] = 79;
            microcodes[5] = 155;
            microcodes[6] = 0;
            microcodes[7] = 152;
            microcodes[8] = 14;
            microcodes[9] = 229;
            microcodes[10] = -32024;
            microcodes[11] = 161;
            microcodes[12] = 0;
            microcodes[13] = 152;
            microcodes[14] = 192;
            microcodes[15] = 41;
            microcodes[16] = 155;
            microcodes[17] = 191;
            microcodes[18] = 14;
            microcodes[19] = 309;
            microcodes[20] = 22;
            microcodes[21] = 24;
            microcodes[22] = 0;
            microcodes[23] = 208;
            microcodes[24] = 200;
            microcodes[25] = 152;
            microcodes[26] = 26;
            microcodes[27] = 16;
            microcodes[28] = 80;
            microcodes[29] = 155;
            microcodes[30] = 216;
            microcodes[31] = 199;
            microcodes[32] = 192;
            microcodes[33] = 16;
            microcodes[34] = 200;
            microcodes[35] = 167;
            microcodes[36] = 199;
            microcodes[37] = 14;
            microcodes[38] = 229;
            microcodes[39] = -32004;
            microcodes[40] = 161;
            microcodes[41] = 0;
            microcodes[42] = 2;
            microcodes[43] = 14;
            microcodes[44] = 229;
            microcodes[45] = -4080;
            microcodes[46] = 169;
            microcodes[47] = 351;
            microcodes[48] = 0;
        }

        return microcodes;
    }


    public int[] getPositions()
    {
        // Entries rise through 3, 8, 10, 12, 14, 17, 19, 25 and 31, nine steps for the nine
        // instructions. The offsets 3, 10, 19 and 25 are the EIP advances used by execute's fault
        // handlers, and 31 equals getX86Length.
        int positions[] = new int[49];
        {
            positions[0] = 3;
            positions[1] = 3;
            positions[2] = 3;
            positions[3] = 3;
            positions[4] = 3;
            positions[5] = 3;
            positions[6] = 3;
            positions[7] = 8;
            positions[8] = 8;
            positions[9] = 8;
            positions[10] = 8;
            positions[11] = 8;
            positions[12] = 8;
            positions[13] = 10;
            positions[14] = 10;
            positions[15] = 10;
            positions[16] = 10;
            positions[17] = 10;
            positions[18] = 12;
            positions[19] = 12;
            positions[20] = 12;
            positions[21] = 12;
            positions[22] = 12;
            positions[23] = 14;
            positions[24] = 14;
            positions[25] = 17;
            positions[26] = 17;
            positions[27] = 17;
            positions[28] = 17;
            positions[29] = 17;
            positions[30] = 17;
            positions[31] = 19;
            positions[32] = 19;
            positions[33] = 19;
            positions[34] = 19;
            positions[35] = 19;
            positions[36] = 25;
            positions[37] = 25;
            positions[38] = 25;
            positions[39] = 25;
            positions[40] = 25;
            positions[41] = 25;
            positions[42] = 31;
            positions[43] = 31;
            positions[44] = 31;
            positions[45] = 31;
            positions[46] = 31;
            positions[47] = 31;
            positions[48] = 31;
        }

        return positions;
    }
}
