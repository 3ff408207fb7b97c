/*
 * Runs three guest instructions, four bytes in all, each reading the stack segment at SP: a 16-bit
 * pop into DS, a 32-bit pop into EAX, and a 16-bit IRET that takes EIP, CS and the flags word from
 * the stack. Each stack read can fault, so SP is advanced step by step in locals (reg1_, reg1__).
 * A fault therefore commits only what the earlier instructions produced. On success every result,
 * including the full flag set and IOPL, is written at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1813892277 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86count_ = 3;

        final Segment seg0;
        // All the stack reads use the SS value captured here.
        seg0 = cpu.ss;
        final int addr0_;
        final int reg1 = cpu.esp;
        addr0_ = reg1;
        final Segment seg0_;
        try {
            // The popped word goes into seg0_ without touching cpu.ds, so a fault here needs no
            // undo and EIP stays at offset 0.
            seg0_ = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, addr0_), cpu.ds);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86count_;
        }
        final Segment seg0_1 = seg0_;
        final int addr0__;
        // reg1_ is SP after the first pop. It is the address for the second pop and the SP that
        // gets committed if that pop faults.
        final int reg1_ = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1));
        addr0__ = reg1_;
        final int addr0___;
        try {
            addr0___ = RealModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(seg0, addr0__);
        } catch (ProcessorException e) {
            // The DS pop has finished, so DS and its SP are committed and EIP moves past the
            // one-byte first instruction.
            cpu.ds = seg0_1;
            cpu.esp = reg1_;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return x86count_;
        }
        final int reg0 = addr0___;
        final int addr0____;
        // reg1__ is SP after the 32-bit pop and serves as the stack address for the IRET.
        final int reg1__ = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O32_A16_esp(reg1_));
        addr0____ = reg1__;
        final int eip;
        final Segment seg0__;
        final int addr0_____;
        try {
            // All three IRET reads use the same SP and none of them changes it; the new SP is
            // computed only after all three succeed.
            eip = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(seg0, addr0____);
            seg0__ = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, seg0, addr0____);
            addr0_____ = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(seg0, addr0____);
        } catch (ProcessorException e) {
            // On an IRET fault the 32-bit pop is already complete. Its value goes to EAX, SP is
            // set to just after that pop, and EIP advances 3 bytes, the end of the second
            // instruction.
            final int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);

            cpu.ds = seg0_1;
            cpu.esp = addr0____;
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86count_;
        }
        final int reg0_ = addr0_____;
        final int eax_ = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // The final SP comes from the IRET helper applied to the SP from before the IRET.
        final int esp = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(addr0____);
        // Every flag is unpacked from the popped flags word reg0_, not from the value headed for
        // EAX.
        final boolean cflagResult = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean pflagResult = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean aflagResult = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean zflagResult = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean sflagResult = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean tflagResult = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean iflagResult = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean oflagResult = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean dflagResult = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(reg0_);
        final boolean ntflagResult = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(reg0_);
        final int iopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(reg0_);

        cpu.ds = seg0_1;
        cpu.cs = seg0__;
        cpu.eflagsIOPrivilegeLevel = iopl;
        cpu.eflagsNestedTask= ntflagResult;
        cpu.eflagsDirection = dflagResult;
        cpu.setOverflowFlag(oflagResult);
        // Both interrupt-enable fields receive the same popped bit.
        cpu.eflagsInterruptEnable = iflagResult;
        cpu.eflagsInterruptEnableSoon = iflagResult;
        cpu.eflagsTrap = tflagResult;
        cpu.setSignFlag(sflagResult);
        cpu.setZeroFlag(zflagResult);
        cpu.setAuxiliaryCarryFlag(aflagResult);
        cpu.setParityFlag(pflagResult);
        cpu.setCarryFlag(cflagResult);
        // EIP is set straight to the popped value instead of being advanced by getX86Length.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.eax = eax_;

        return x86count_;
    }

    /**
     * Four bytes: instruction lengths 1, 2 and 1, which match the end positions 1, 3 and 4.
     */
    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        final int[] codes = new int[9];
        codes[0] = 11;
        codes[1] = 37;
        codes[2] = 10;
        codes[3] = 164;
        codes[4] = 155;
        codes[5] = 10;
        codes[6] = 2;
        codes[7] = 106;
        codes[8] = 118;
        return codes;
    }

    public int[] getPositions() {
        final int[] positions = new int[9];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        return positions;
    }

    public String getDisplayString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        final int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
