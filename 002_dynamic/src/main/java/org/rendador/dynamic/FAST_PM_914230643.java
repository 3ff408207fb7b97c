/*
 * Runs four protected-mode x86 instructions as one 14-byte block. A dword is loaded from a fixed
 * DS offset into EAX, and EBX is incremented. EBX is then compared with EAX by subtraction,
 * keeping the flags and throwing away the difference. Finally a near jump with a 32-bit
 * displacement of -171 is resolved from the overflow and sign flags. Registers, flags and EIP live
 * in locals until every step succeeds, and each fault path commits only what the instructions
 * before the fault completed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914230643 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
        int value;
        try {
            // The memory read is the first place a fault can occur. Its catch leaves EAX, EBX and
            // the flags unchanged and moves EIP by 0, so the whole block restarts at the load.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return getX86Count();
        }
        // EAX and EBX are computed here but are not written to the processor until one of the exit
        // paths below.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));

        Segment cs = cpu.cs;
        // The fall-through address just past all 14 bytes, which is also the base for the jump
        // displacement.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-171);
        // The minuend is the incremented EBX, so the comparison sees the value from the previous
        // step and not cpu.ebx.
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        // The pre-subtraction operand is kept so the overflow, carry and auxiliary flags can be
        // derived from the difference together with both inputs.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int eip;
        try {
            // A fault here comes after the load, the increment and the compare have finished, so
            // the catch commits their results.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, nextEIP, offset, oflag, sflag);
        } catch (ProcessorException e) {
            // commit flags and registers of the completed instructions before handling the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            // An offset of 8 is where the last position group before 14 begins, so EIP lands on
            // the jump instruction.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return getX86Count();
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, subtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The memory helper is reset on both exits that follow a successful load, before the flags
        // are committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // In the normal path EIP, EBX and EAX are written together, so callers see all four
        // instructions take effect at once.
        cpu.eip = eip;
        cpu.ebx = ebx;
        cpu.eax = eax;

        return getX86Count();
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Eighteen entries that pair one-for-one with the eighteen entries of getPositions.
        return new int[]{14, 229, 1892, 169, 155, 0, 199, 54, 200, 170, 199, 192, 16, 167, 2, 255, -171, 425};
    }

    public int[] getPositions() {
        // Positions 5, 6, 8 and 14 mark where each instruction ends. The fault paths match them: 0
        // for a fault in the first instruction and 8 for the jump.
        return new int[]{5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 8, 8, 8, 8, 14, 14, 14, 14};
    }
}
