/*
 * Runs a compiled block of three guest instructions in protected mode: a byte store of an
 * immediate to a DS-relative address, a 32-bit subtraction of an immediate from EBP, and a
 * conditional jump decided by that difference's sign flag. Results stay in locals and are written
 * to cpu only at the end. So a fault in the store leaves registers and flags untouched, while a
 * fault in the jump first commits EBP and the flags. The getters describe the block's length,
 * instruction count, microcodes and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2049629856 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, including both fault paths, and equal to getX86Count.
        int count = 3;

        Segment seg0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds));
        int addr0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678996));
        int storeValue = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
        // If the store throws, eip gets no offset, so the exception is handled at the block's
        // first instruction with nothing else changed.
        try{
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, storeValue);
        }catch(ProcessorException pe){
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678996);
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe);
        return count;
        }
        int oldEbp = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
        int immediate = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
        int difference = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate));
        // The new EBP is held here and written to cpu only after the jump succeeds, or in the
        // jump's fault path.
        int newEbp = (ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference));
        Segment cs = (cpu.cs);
        // nextEip is eip advanced by the full block length of 16, matching getX86Length, and the
        // relative jump offset is applied to it.
        int nextEip = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16));
        int jumpOffset = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12270));
        // Only the sign flag is computed before the jump because the jump needs it; the other five
        // flags are derived afterwards.
        boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
        int targetEip;
        try{
        targetEip = (ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag));
        }catch(ProcessorException pe){
        // The subtraction finished before the jump faulted, so its EBP and all six flags are
        // committed before the exception is handled.
        int faultEbp = (ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference));
        int reg2 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp));
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate));
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
        boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
        boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.ebp = faultEbp;
        // The offset 10 equals the position listed in getPositions for the subtraction's
        // microcodes.
        cpu.eip += 10;
        cpu.handleProtectedModeException(pe);
        return count;
        }
        // reg2 comes from the old EBP and feeds the carry, auxiliary and overflow flag helpers
        // together with the difference and the immediate.
        int reg2 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp));
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate));
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
        boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
        boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip and ebp are written last, once nothing left can throw.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        return count;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays hold 17 entries, one position per microcode.
        return new int[]{8, 1, 14, 229, 2678996, 66, 0, 241, 168, 4, 16, 257, 167, 2, 255, 12270, 422};
    }

    public int[] getPositions()
    {
        return new int[]{7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16};
    }

    public String getDisplayString()
    {
        // Produces toString() followed by one "index: value" line per microcode, so the first such
        // line here is "0: 8".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for(int i=0; i<ucodes.length; i++)
        builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
