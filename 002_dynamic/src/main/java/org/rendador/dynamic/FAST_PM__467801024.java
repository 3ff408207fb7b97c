/*
 * Runs a fixed block of two instructions, nine bytes long, in protected mode. It reads a 32-bit
 * value at offset 0x2201BC through the DS segment and subtracts zero from it, keeping only the
 * flags. It then takes a conditional jump chosen by the zero flag. execute does all the work and
 * commits the flags and EIP to the Processor. The four getters describe the same block (byte
 * length, instruction count, a microcode list and per-entry byte positions) and match the
 * constants used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__467801024 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, the count getX86Count also reports, whether the block finishes or a
     * fault is passed to the processor.
     */
    public int execute (Processor cpu)
    {
        int __eip;
        Segment seg0;
        int addr0;
        int load0;
        int reg0;
        int reg1;
        int reg2;
        Segment cs;
        boolean zflag;
        int tempEIP;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean sflag;
        boolean oflag;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201BC);
        try {
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201BC);
            // The read is the first step, so nothing has changed yet: EIP stays at the block start
            // (adding 0) before the processor handles the fault.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        cs = cpu.cs;
        // Fall-through EIP is the current EIP plus the nine-byte block length. It is written back
        // to cpu.eip only at the very end, so any fault before then still sees the old value.
        __eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // The byte 96 is the operand handed to the jump below, and it also appears as element 11
        // of getMicrocodes.
        tempEIP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(96);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the zero immediate leaves reg0 equal to load0. The result is never stored to
        // a register, only fed to the flag helpers, so the block changes just the flags and EIP.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(load0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // The jump can fault. The catch first commits the flags of the already finished first
        // instruction, then moves EIP 7 bytes ahead to where the jump starts, and only then hands
        // over the fault.
        try {
            __eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, __eip, tempEIP, zflag);
        } catch (ProcessorException pe) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(load0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(load0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // __eip now holds either the fall-through address or the jump target selected by zflag.
        cpu.eip = __eip;
        return 2;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Element 11 equals the jump operand passed as tempEIP in execute.
        int[] block = new int[13];
        block[0] = 14;
        block[1] = 229;
        block[2] = 444;
        block[3] = 169;
        block[4] = 168;
        block[5] = 0;
        block[6] = 16;
        block[7] = 167;
        block[8] = 0;
        block[9] = 2;
        block[10] = 8;
        block[11] = 96;
        block[12] = 45;
        return block;
    }

    public int[] getPositions()
    {
        // Entries 0 to 8 hold 7 and entries 9 to 12 hold 9, the same offsets execute uses when the
        // jump faults and for the full block length.
        int[] block = new int[13];
        block[0] = 7;
        block[1] = 7;
        block[2] = 7;
        block[3] = 7;
        block[4] = 7;
        block[5] = 7;
        block[6] = 7;
        block[7] = 7;
        block[8] = 7;
        block[9] = 9;
        block[10] = 9;
        block[11] = 9;
        block[12] = 9;
        return block;
    }
}
