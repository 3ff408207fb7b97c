/*
 * Runs a fixed four-instruction sequence against the Processor state. It reads a 16-bit word from
 * DS at ECX, sign-extends it, adds EDX to form the new EAX, then subtracts the constant 320 to
 * derive flags and decide a short conditional jump. All work happens in locals. Registers, flags
 * and EIP are written back to cpu only once the jump target is known, or partly on a fault.
 * getX86Length, getX86Count, getMicrocodes and getPositions report fixed metadata about this same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__608881581 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every exit returns this same count of 4, the two fault paths included, and it matches
        // getX86Count.
        int x86count = 4;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        int reg0;
        // If the word read faults, nothing has been written to cpu yet, so EIP stays at the block
        // start (the += 0) before the exception goes to handleProtectedModeException.
        try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0); }
        catch(ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Sign extension widens the 16-bit value before EDX is added, so a word of 0xFFFF becomes
        // -1 rather than 65535.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        // The sum lives only in the local eax here; cpu.eax is assigned later, on the jump-fault
        // path and the normal path.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment seg1 = cpu.cs;
        int eippre = cpu.eip;
        // eippre is cpu.eip plus 12, the length getX86Length reports, and it is handed to the jump
        // helper together with delta0 = 22.
        eippre = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eippre, 12);
        int delta0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320);
        // reg2 is taken from reg0 before the subtraction overwrites it. This lets the overflow,
        // carry and auxiliary flag helpers see the original operand alongside the result and the
        // 320.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // For example, eax = 400 leaves reg0 = 80, which is nonzero and non-negative.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        int eip;
        // Only the zero, sign and overflow flags feed the jump decision. Carry, parity and
        // auxiliary are derived afterwards, identically on the fault and normal paths, from the
        // same reg0, reg1 and reg2.
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg1, eippre, delta0, zflag0, sflag0, oflag0); }
        catch(ProcessorException e) {
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(aflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);
            cpu.eax = eax;
            // On a jump fault the arithmetic results and flags are already committed. EIP moves by
            // 10, the position value getPositions records for the microcode group just before the
            // last.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // EIP comes from the jump helper. eax is written after it, alongside the six flags set
        // above.
        cpu.eip = eip;
        cpu.eax = eax;
        return x86count;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller that changes it does not alter later
        // results.
        int[] codes = new int[20];
        codes[0] = 14;
        codes[1] = 308;
        codes[2] = 9;
        codes[3] = 530;
        codes[4] = 155;
        codes[5] = 0;
        codes[6] = 152;
        codes[7] = 217;
        codes[8] = 20;
        codes[9] = 155;
        codes[10] = 202;
        codes[11] = 152;
        codes[12] = 168;
        codes[13] = 320;
        codes[14] = 16;
        codes[15] = 167;
        codes[16] = 2;
        codes[17] = 8;
        codes[18] = 22;
        codes[19] = 138;
        return codes;
    }
    
    public int[] getPositions() {
        // Entries pair index-for-index with getMicrocodes and never decrease, running from 3 up to
        // 12, the value getX86Length returns.
        int[] positions = new int[20];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        return positions;
    }
}
