/*
 * Emulates a four-instruction real-mode block. It loads two far pointers from the caller's stack
 * frame: the one at BP+6 into DS and SI, and the one at BP+10 into ES and DI. It then sets BL to
 * 10 and ends with an unconditional jump. Both pointers are fully read before any register is
 * written, and each pair is read offset first and segment second. A fault in the first pair
 * commits nothing, while a fault in the second commits only DS and SI and advances EIP past the
 * first instruction. On success, five registers and EIP are stored together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1223816182 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 4;
        Segment ss = cpu.ss;
        Segment firstSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            ss);
        int ebp = cpu.ebp;
        // The first pointer's offset is at BP+6 and its segment at BP+8; the second pointer uses
        // BP+10 and BP+12, so the two four-byte pointers sit next to each other in the frame.
        int firstAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    0,
                    ebp),
                6));
        // These are declared outside the try so the second fault path and the final commit can use
        // them.
        int sourceOffset;
        Segment loadedDs;

        try
        {
            sourceOffset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                firstSeg,
                firstAddr);
            loadedDs = RealModeUCodeStaticMethods.ds_hef_STORE1_DS_reg1_ds(
                RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                    firstSeg,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        firstAddr,
                        2)),
                cpu.ds);
        }
        catch (ProcessorException e)
        {
            // nothing has been committed yet
            cpu.eip += 0;
            // EIP stays at the block start because no instruction completed.
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // SS is loaded again from the same saved reference; neither read changes it.
        Segment secondSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            ss);
        int secondAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                10));
        int destinationOffset;
        Segment loadedEs;
        try
        {
            destinationOffset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                secondSeg,
                secondAddr);
            loadedEs = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(
                RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                    secondSeg,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        secondAddr,
                        2)),
                cpu.es);
        }
        catch (ProcessorException e)
        {
            // commit the state of the instruction completed before the fault
            int faultEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                cpu.esi,
                sourceOffset);
            // Only DS and SI from the first pointer are committed; ES and DI stay untouched
            // because the second pointer was not fully read.
            cpu.ds = loadedDs;
            cpu.esi = faultEsi;
            // The advance of 3 skips the first instruction only and matches the first position
            // group in getPositions.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The BL helper receives the current EBX and the immediate 10, so the bits outside BL come
        // from cpu.ebx.
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(
            cpu.ebx,
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                10));
        // SI is computed again from sourceOffset, as in the fault path, because that catch block
        // returns and shares nothing with this path.
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
            cpu.esi,
            sourceOffset);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(
            cpu.edi,
            destinationOffset);
        // The jump helper receives EIP advanced by the block length 10 and the displacement -22.
        // No flag or loaded value is passed in, so the target does not depend on the data read.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                cpu.eip,
                10),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                -22));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // DS, ES, EIP and the three general registers are written only after both pointer reads
        // have succeeded.
        cpu.ds = loadedDs;
        cpu.es = loadedEs;
        cpu.eip = nextEip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebx = ebx;
        return x86Count;
    }

    /**
     * This must match the 10 used for the EIP update in execute.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * 31 fixed entries, rebuilt on each call; the -22 at index 29 is the same displacement the
     * jump in execute uses.
     */
    public int[] getMicrocodes()
    {
        int[] outputArray = new int[31];
        outputArray[0] = 5;
        outputArray[1] = 7;
        outputArray[2] = 3;
        outputArray[3] = 6;
        outputArray[4] = 1;
        outputArray[5] = 9;
        outputArray[6] = 3;
        outputArray[7] = 2;
        outputArray[8] = 52;
        outputArray[9] = 40;
        outputArray[10] = 91;
        outputArray[11] = 0;
        outputArray[12] = 5;
        outputArray[13] = 7;
        outputArray[14] = 3;
        outputArray[15] = 10;
        outputArray[16] = 1;
        outputArray[17] = 9;
        outputArray[18] = 3;
        outputArray[19] = 2;
        outputArray[20] = 52;
        outputArray[21] = 47;
        outputArray[22] = 85;
        outputArray[23] = 0;
        outputArray[24] = 8;
        outputArray[25] = 10;
        outputArray[26] = 81;
        outputArray[27] = 2;
        outputArray[28] = 8;
        outputArray[29] = -22;
        outputArray[30] = 70;
        return outputArray;
    }

    /**
     * Parallel to getMicrocodes, with groups 3, 6, 8 and 10 that never decrease. The 3 matches the
     * EIP advance in the second fault path, and the 10 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] outputArray = new int[31];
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
        outputArray[18] = 6;
        outputArray[19] = 6;
        outputArray[20] = 6;
        outputArray[21] = 6;
        outputArray[22] = 6;
        outputArray[23] = 6;
        outputArray[24] = 8;
        outputArray[25] = 8;
        outputArray[26] = 8;
        outputArray[27] = 10;
        outputArray[28] = 10;
        outputArray[29] = 10;
        outputArray[30] = 10;
        return outputArray;
    }

    /**
     * Prints toString, then each microcode as its index and value on its own line.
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
