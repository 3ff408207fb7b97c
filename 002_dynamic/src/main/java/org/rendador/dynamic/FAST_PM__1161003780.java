/*
 * Runs three instructions as one block against the processor state: it puts a value derived from
 * EDX and the immediate -1 into EAX, subtracts EAX from EBX to get flags, then takes a JG-style
 * conditional jump. Results are held in locals and written to the Processor only at the end, or in
 * the catch block if the jump throws a ProcessorException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same three instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class
FAST_PM__1161003780 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax;
        Segment tmp_cs_seg;
        int tmp_eip;
        int tmp_t0;
        int tmp_t1;
        boolean tmp_zflag;
        boolean tmp_sflag;
        int tmp_t2;
        int tmp_t3;
        int tmp_t4;
        boolean tmp_oflag;
        int tmp_eip1;
        boolean tmp_cflag;
        boolean tmp_pflag;
        boolean tmp_aflag;

        // The nested calls build an address from EDX with displacement -1 and store it into EAX;
        // no memory is read here, so nothing is in a try.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), -1)));
        tmp_cs_seg = cpu.cs;
        // The updated EIP is moved past all 7 bytes of the block, so the jump below is relative to
        // the end of the third instruction.
        tmp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        // tmp_t0 carries the jump displacement 21 into the conditional jump call.
        tmp_t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // EBX is the minuend and EAX the subtrahend. tmp_t3 keeps EBX, tmp_t1 keeps EAX and tmp_t2
        // keeps the difference, so the flag helpers can work from them without re-reading
        // registers.
        tmp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_t2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), tmp_t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        tmp_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
        // tmp_t4 is derived from EBX alone and is reused by the carry and auxiliary-carry helpers
        // further down.
        tmp_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_t3));
        try {
            // Only zero, sign and overflow are computed before this call because they are the only
            // flags the jump reads.
            tmp_eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(tmp_cs_seg, tmp_eip, tmp_t0, tmp_zflag, tmp_sflag, tmp_oflag);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting jump, then let the processor handle the fault.
            tmp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_t4, tmp_t1);
            tmp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
            tmp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmp_oflag);
            cpu.setSignFlag(tmp_sflag);
            cpu.setZeroFlag(tmp_zflag);
            cpu.setAuxiliaryCarryFlag(tmp_aflag);
            cpu.setParityFlag(tmp_pflag);
            cpu.setCarryFlag(tmp_cflag);
            cpu.eax = eax;
            // Positions mark the first two instructions as ending at byte 5, so a block starting
            // at E leaves EIP at E+5, the start of the faulting jump.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Carry, parity and auxiliary carry are computed after the jump since it does not need
        // them; they are still committed so later code sees a complete flag set.
        tmp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_t4, tmp_t1);
        tmp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
        tmp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4);
        // The memory reset comes before every register write, in the fault path as well as here.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmp_oflag);
        cpu.setSignFlag(tmp_sflag);
        cpu.setZeroFlag(tmp_zflag);
        cpu.setAuxiliaryCarryFlag(tmp_aflag);
        cpu.setParityFlag(tmp_pflag);
        cpu.setCarryFlag(tmp_cflag);
        cpu.eip = tmp_eip1;
        cpu.eax = eax;
        // Both exit paths return 3, the same count getX86Count reports.
        return 3;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 309, 3, -1, 79, 155, 0, 199, 192, 16, 167, 2, 8, 21, 138};
    }

    public int[] getPositions() {
        // Each entry gives the end byte offset of the instruction that the microcode at the same
        // index in getMicrocodes belongs to; both arrays hold 15 entries.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }
}
