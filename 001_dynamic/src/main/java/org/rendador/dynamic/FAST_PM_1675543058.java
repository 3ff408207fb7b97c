/*
 * Runs three guest instructions as one block: AH is ANDed with -20 and stored back, AL is rotated
 * right by 1, and a short jump is taken when the carry from that rotate is clear. Work happens on
 * local copies, and the processor's eax, flags and eip are written only at the end. Sign, zero and
 * parity come from the AND while carry and overflow come from the rotate, so the final flags mix
 * both instructions. If the jump helper throws, the state after the rotate is committed and the
 * exception goes to the protected-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1675543058 extends ProtectedModeTemplateBlock {
    
    @Override
    public int execute(Processor cpu) {
        int reg0_nef, reg1_nef, eax_nef;
        
        eax_nef = cpu.eax;
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef);
        // -20 is the byte 0xEC, which clears bits 0, 1 and 4 of AH; for example AH = 0xFF becomes
        // 0xEC.
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-20);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef, reg1_nef);
        // sign, zero and parity come from the AND; the rotate leaves them alone
        int and_result = reg0_nef;
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef, reg0_nef);
        int eax_pm = eax_nef;
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_pm);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // The rotate works on the 8-bit value, so AL = 0x03 rotated right by 1 gives 0x81.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ROR_O8_reg0_reg1(reg0_nef, reg1_nef);
        // AL is stored into the eax that already holds the new AH, so eax_pm2 carries both
        // results.
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef, reg0_nef);
        int eax_pm2 = eax_nef;
        Segment cs = cpu.cs;
        // eip_nb is past all 7 bytes of the block, and the jump offset of 3 is relative to it.
        int eip_nb = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        boolean cflag_pm = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        // The count in reg1 goes through its own helper before the carry and overflow helpers read
        // it together with the rotated AL.
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_ROR_O8_reg1(reg1_nef);
        // Carry starts from the bitwise default and is then passed through the rotate's rule, so
        // the jump below tests the carry left by the rotate.
        cflag_pm = ProtectedModeUCodeStaticMethods.cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(cflag_pm, reg0_nef, reg1_nef);
        int eip_pm;
        try {
        // JNC takes the branch only when cflag_pm is false.
        eip_pm = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(cs, eip_nb, jumpOffset, cflag_pm);
        } catch (ProcessorException pe) {
        // Only the jump failed, so eax keeps both stores, the flags match the success path, and
        // eip moves 5 bytes, past the AND and the rotate.
        eax_nef = eax_pm;
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef, reg0_nef);
        int eax_xx = eax_nef;
        boolean pflag_xx = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean zflag_xx = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean sflag_xx = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(oflag_xx, reg0_nef, reg1_nef);
        cpu.setOverflowFlag(oflag_xx);
        cpu.setSignFlag(sflag_xx);
        cpu.setZeroFlag(zflag_xx);
        cpu.setParityFlag(pflag_xx);
        cpu.setCarryFlag(cflag_pm);
        cpu.eax = eax_xx;
        cpu.eip = (cpu.eip + 5);
        cpu.handleProtectedModeException(pe);
        return 3;
        }
        boolean pflag_xx = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean zflag_xx = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean sflag_xx = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(and_result);
        boolean oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(oflag_xx, reg0_nef, reg1_nef);
        cpu.setOverflowFlag(oflag_xx);
        cpu.setSignFlag(sflag_xx);
        cpu.setZeroFlag(zflag_xx);
        cpu.setParityFlag(pflag_xx);
        cpu.setCarryFlag(cflag_pm);
        // On success eip is either the fall-through address or the jump target chosen by the
        // helper.
        cpu.eip = eip_pm;
        cpu.eax = eax_pm2;
        return 3;
    }

    @Override
    public int getX86Length() {
        // The 7 bytes match the eip update in execute, and the count of 3 matches the value both
        // paths of execute return.
        return 7;
    }

    @Override
    public int getX86Count() {
        return 3;
    }

    @Override
    public int[] getMicrocodes() {
        return new int [] {46,  26,  -20,  57,  60,  39,  34,  26,  1,  163,  24,  162,  2,  8,  3,  71};
    }

    @Override
    public int[] getPositions() {
        // The values 3, 5 and 7 split the microcode list into the three instructions, and 5 and 7
        // are the eip advances used in execute.
        return new int [] {3,  3,  3,  3,  3,  3,  5,  5,  5,  5,  5,  5,  7,  7,  7,  7};
    }

    @Override
    public String getDisplayString() {
        // Lists toString() and then one "index: value" line per microcode, so the first such line
        // reads "0: 46".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        
        return sb.toString();
    }
    
}
