/*
 * Emulates a fixed run of five real-mode instructions as one block. It reads a two-word pointer
 * from the stack frame at BP-4, storing the offset through the BX helper and the segment into ES.
 * It then reads a byte at ES:BX into the low half of AX, clears the high half, compares AX with
 * the stack word at BP+8 and branches on the zero flag. Every intermediate result stays in locals
 * and reaches the Processor only at the end. If one of the memory reads throws a
 * ProcessorException, its catch block commits exactly the instructions finished before it,
 * advances EIP past them and passes the fault to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1210140777 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return path, including the three fault paths, returns this same value, which also
        // equals getX86Count.
        int x86Count = 5;
        Segment ss = cpu.ss;
        // SS is only read and never written back, so the same saved reference is reused later for
        // the BP+8 read.
        Segment stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            ss);
        int ebp = cpu.ebp;
        // The helper chain starts from 0, adds BP, adds the 8-bit displacement -4 and then applies
        // the MASK16 helper, so the address is formed as a 16-bit frame offset.
        int frameAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    0,
                    ebp),
                -4));
        // These are declared outside the try so the later steps and catch blocks can use them;
        // both are definitely assigned once the try completes.
        int offset;
        Segment loadedEs;

        try
        {
            // The offset word is read first and the segment word at frameAddr + 2 second; if
            // either read throws, neither value has reached the CPU.
            offset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                stackSeg,
                frameAddr);
            loadedEs = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(
                RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                    stackSeg,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        frameAddr,
                        2)),
                cpu.es);
        }
        catch (ProcessorException e)
        {
            // nothing has been committed yet
            cpu.eip += 0;
            // EIP is not advanced here because no instruction of the block has completed.
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // This is derived from loadedEs, not cpu.es, because the new ES value has not been
        // committed yet.
        Segment esSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(
            loadedEs);
        int ebx;
        // ebx is assigned inside this address expression, so it already holds the new BX value
        // before the byte read below can fault, and that catch block can commit it.
        int byteAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                    cpu.ebx,
                    offset)));
        int byteValue;
        try
        {
            // This is the only read through ES; it uses the segment and offset taken from the
            // frame pointer.
            byteValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                esSeg,
                byteAddr);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx));
            // commit the state of the instructions completed before the fault
            cpu.es = loadedEs;
            // BX and ES came from one instruction, so they are committed together or not at all.
            cpu.ebx = ebx;
            // The advance of 3 covers only the first instruction and matches the first position
            // group in getPositions.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The second stack read starts from a fresh SS load and a MEM_RESET base, independent of
        // frameAddr.
        Segment argSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            ss);
        int argAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                8));
        int argValue;
        try
        {
            argValue = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                argSeg,
                argAddr);
        }
        catch (ProcessorException e)
        {
            // The fault path rebuilds AX from the byte already read, with a zero high byte,
            // because both of those instructions finished before this read.
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                    cpu.eax,
                    byteValue),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                    0));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ebp),
                    8));
            cpu.es = loadedEs;
            cpu.ebx = ebx;
            cpu.eax = faultEax;
            // The advance of 8 skips the three instructions committed here and matches the
            // position value 8 in getPositions.
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // AX is built the same way as faultEax, but only after the compared word has been read
        // successfully.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
            RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                cpu.eax,
                byteValue),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                0));
        int ax;
        int difference;
        boolean zeroFlag;
        // The branch helper receives EIP advanced by the block length 13, the 8-bit displacement
        // 8, and the zero flag of AX minus argValue. It is the only flag that steers control flow.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                cpu.eip,
                13),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                8),
            zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(
                difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
                        eax),
                    argValue)));
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        // original keeps an AX-derived value so that the auxiliary-carry and overflow helpers see
        // the minuend as well as the result and the subtrahend.
        int original;
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            difference,
            argValue,
            original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                ax));
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            difference,
            argValue,
            original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All writes to the Processor happen here, after every load has succeeded, so a fault
        // leaves no partial state beyond what its catch block commits.
        cpu.es = loadedEs;
        cpu.setOverflowFlag(
            overflowFlag);
        cpu.setSignFlag(
            signFlag);
        cpu.setZeroFlag(
            zeroFlag);
        cpu.setAuxiliaryCarryFlag(
            auxiliaryCarryFlag);
        cpu.setParityFlag(
            parityFlag);
        cpu.setCarryFlag(
            carryFlag);
        cpu.eip = nextEip;
        cpu.ebx = ebx;
        cpu.eax = eax;
        return x86Count;
    }

    /**
     * This must agree with the 13 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new 35-entry array on each call from fixed values; it has the same length as
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] outputArray = new int[35];
        outputArray[0] = 5;
        outputArray[1] = 7;
        outputArray[2] = 3;
        outputArray[3] = -4;
        outputArray[4] = 1;
        outputArray[5] = 9;
        outputArray[6] = 3;
        outputArray[7] = 2;
        outputArray[8] = 52;
        outputArray[9] = 15;
        outputArray[10] = 85;
        outputArray[11] = 0;
        outputArray[12] = 59;
        outputArray[13] = 18;
        outputArray[14] = 1;
        outputArray[15] = 22;
        outputArray[16] = 24;
        outputArray[17] = 0;
        outputArray[18] = 8;
        outputArray[19] = 0;
        outputArray[20] = 60;
        outputArray[21] = 6;
        outputArray[22] = 5;
        outputArray[23] = 7;
        outputArray[24] = 3;
        outputArray[25] = 8;
        outputArray[26] = 1;
        outputArray[27] = 52;
        outputArray[28] = 16;
        outputArray[29] = 36;
        outputArray[30] = 0;
        outputArray[31] = 2;
        outputArray[32] = 8;
        outputArray[33] = 8;
        outputArray[34] = 23;
        return outputArray;
    }

    /**
     * One entry per microcode; the values never decrease. The groups 3 and 8 match the EIP
     * advances used in the fault paths, and the final 13 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] outputArray = new int[35];
        outputArray[0] = 3;
        outputArray[1] = 3;
        outputArray[2] = 3;
        outputArray[3] = 3;
        outputArray[4] = 3;
        outputArray[5] = 3;
        outputArray[6] = 3;
        outputArray[7] = 3;
        outputArray[8] = 3;
        outputArray[9] = 3;
        outputArray[10] = 3;
        outputArray[11] = 3;
        outputArray[12] = 6;
        outputArray[13] = 6;
        outputArray[14] = 6;
        outputArray[15] = 6;
        outputArray[16] = 6;
        outputArray[17] = 6;
        outputArray[18] = 8;
        outputArray[19] = 8;
        outputArray[20] = 8;
        outputArray[21] = 11;
        outputArray[22] = 11;
        outputArray[23] = 11;
        outputArray[24] = 11;
        outputArray[25] = 11;
        outputArray[26] = 11;
        outputArray[27] = 11;
        outputArray[28] = 11;
        outputArray[29] = 11;
        outputArray[30] = 11;
        outputArray[31] = 13;
        outputArray[32] = 13;
        outputArray[33] = 13;
        outputArray[34] = 13;
        return outputArray;
    }

    /**
     * Prints toString on its own line, then each microcode as its index, a colon and its value,
     * one per line.
     */
    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
