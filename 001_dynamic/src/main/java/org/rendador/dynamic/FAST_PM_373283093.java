/*
 * Runs three x86 instructions against a Processor in one call: a byte store of CH to a fixed DS
 * offset, a 32-bit subtraction of 4 from EBP, and a conditional jump chosen by the sign of that
 * result. execute computes every value into locals first and writes them to cpu fields only at the
 * end or inside a fault handler. As a result, a ProcessorException leaves earlier instructions
 * committed and later ones untouched. The remaining methods return fixed metadata for the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_373283093 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, matching getX86Count, whether the block completes or a fault is
     * handed to the processor.
     */
    public int execute(Processor cpu)
    {
        // DS is read once up front, and the store uses this copy.
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);
        try {
            // The store is the first step that can fault, and the only memory access.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(ds, addr0_1, reg0_2);
        } catch (ProcessorException e0) {
            addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            // No register, flag or eip has changed yet, so eip stays at the block's first
            // instruction when the exception is passed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return 3;
        }
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP minus 4 is held in reg0_5 and reaches cpu.ebp only later; for example, EBP 0x1000
        // gives 0xFFC.
        int reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_3, reg1_4);
        int ebp_6 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_5);
        Segment cs = cpu.cs;
        int eip_7 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15980);
        // Only the sign flag is computed before the jump, because the jump helper takes it as
        // input; the other flags are derived afterwards from reg0_5, reg1_4 and reg2_16.
        boolean sflag_9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        int eip_10;
        try {
            // The helper gets CS, the eip advanced past all 15 bytes, the immediate 15980 and the
            // sign flag, and returns the next eip; it can throw, so nothing is written to cpu
            // before it.
            eip_10 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_7, reg0_8, sflag_9);
        } catch (ProcessorException e0) {
            ebp_6 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_5);
            int reg2_16 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_3);
            boolean cflag_11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_16, reg1_4);
            boolean pflag_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
            boolean aflag_13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, reg1_4, reg2_16);
            boolean zflag_14 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
            boolean oflag_15 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, reg1_4, reg2_16);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_15);
            cpu.setSignFlag(sflag_9);
            cpu.setZeroFlag(zflag_14);
            cpu.setAuxiliaryCarryFlag(aflag_13);
            cpu.setParityFlag(pflag_12);
            cpu.setCarryFlag(cflag_11);
            // On a jump fault the subtraction counts as finished: EBP and all six flags are
            // committed, and eip is moved 9 bytes on, the same offset as the middle group in
            // getPositions.
            cpu.ebp = ebp_6;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e0);
            return 3;
        }
        int reg2_16 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_3);
        boolean cflag_11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_16, reg1_4);
        boolean pflag_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        boolean aflag_13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, reg1_4, reg2_16);
        boolean zflag_14 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        boolean oflag_15 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, reg1_4, reg2_16);
        // MEM_RESET runs on both exit paths, after the last address use.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_15);
        cpu.setSignFlag(sflag_9);
        cpu.setZeroFlag(zflag_14);
        cpu.setAuxiliaryCarryFlag(aflag_13);
        cpu.setParityFlag(pflag_12);
        cpu.setCarryFlag(cflag_11);
        // The success path commits the jump target and the new EBP only after every flag is set.
        cpu.eip = eip_10;
        cpu.ebp = ebp_6;
        return 3;
    }

    /**
     * Byte length of the three instructions, the same 15 passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        int[] mc = new int[16];
        mc[0] = 146;
        mc[1] = 14;
        mc[2] = 229;
        mc[3] = 2678976;
        mc[4] = 66;
        mc[5] = 0;
        mc[6] = 241;
        mc[7] = 168;
        mc[8] = 4;
        mc[9] = 16;
        mc[10] = 257;
        mc[11] = 167;
        mc[12] = 2;
        mc[13] = 255;
        mc[14] = 15980;
        mc[15] = 422;
        return mc;
    }

    public int[] getPositions()
    {
        // Has one entry per getMicrocodes index, in three groups with the values 6, 9 and 15; the
        // last equals getX86Length.
        int[] mc = new int[16];
        mc[0] = 6;
        mc[1] = 6;
        mc[2] = 6;
        mc[3] = 6;
        mc[4] = 6;
        mc[5] = 6;
        mc[6] = 9;
        mc[7] = 9;
        mc[8] = 9;
        mc[9] = 9;
        mc[10] = 9;
        mc[11] = 9;
        mc[12] = 15;
        mc[13] = 15;
        mc[14] = 15;
        mc[15] = 15;
        return mc;
    }

    public String getDisplayString()
    {
        // The output is toString followed by one "index: value" line per microcode; for example,
        // the fourth line reads "2: 229".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            sb.append(i).append(": ").append(mc[i]).append('\n');
        }
        return sb.toString();
    }
}
