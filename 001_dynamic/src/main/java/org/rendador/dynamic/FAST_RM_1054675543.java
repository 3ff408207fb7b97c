/*
 * Executes a three-instruction real-mode x86 block against a Processor. It loads a byte through
 * DS:SI into AL, subtracts 26 from that byte and keeps only the flags, then jumps when the result
 * is zero. All results are gathered in locals and written back to the cpu only at the end, so a
 * fault in the load leaves every register and flag untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1054675543 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax = cpu.eax;
        // LOAD_SEG_DS
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                        cpu.ds);
        int esi = cpu.esi;
        // LODSB_A16_eax_seg0_esi
        int loadedEax;
        try {
            loadedEax = RealModeUCodeStaticMethods.eax_hef_LODSB_A16_eax_seg0_esi(
                            eax, seg0, esi);
        }
        catch (ProcessorException e) {
            // The load is the block's first instruction, so eip stays at the block start and
            // nothing else is committed before the exception handler runs.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 3;
        }
        // SI steps by one in the direction chosen by the direction flag, but it is stored only
        // after the load has succeeded.
        int newEsi = RealModeUCodeStaticMethods.esi_nef_LODSB_A16_esi_dflag(
                        esi, cpu.eflagsDirection);
        // EIP_UPDATE_eip_x86length
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                        cpu.eip, 5);
        // LOAD0_IB_immediate (jump offset)
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                        45);
        // LOAD0_AL_eax
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
                        loadedEax);
        // LOAD1_IB_immediate
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                        26);
        // SUB_reg0_reg1
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        reg0, reg1);
        // The zero flag must exist before the jump is resolved. For example, a loaded byte of 26
        // gives a difference of 0, so the jump with offset 45 from past the five-byte block is
        // taken; any other byte leaves newEip at nextEip.
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        // JZ_O8_eip_reg0_zflag
        int newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(
                        nextEip, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        // reg2 holds the original operand
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                        reg0);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
                        difference, reg1, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        // The difference itself is never stored, so AL keeps the loaded byte and only the flags
        // record the comparison.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
                        difference, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.esi = newEsi;
        cpu.eax = loadedEax;
        // The returned value matches getX86Count.
        return 3;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 123, 34, 26, 26, 16, 44, 2, 8, 45, 45};
    }

    public int[] getPositions() {
        // Each entry pairs with the microcode at the same index in getMicrocodes, so both arrays
        // have eleven entries; the last value, 5, equals getX86Length.
        return new int[]{1, 1, 3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The output starts with the object's toString and then lists each microcode as "index:
        // value" on its own line.
        builder.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            builder.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
