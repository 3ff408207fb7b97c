/*
 * Runs three guest instructions as one compiled protected-mode block against a Processor. The
 * first is a dword load from DS into EAX. The second is a dword load indexed by that EAX,
 * subtracted against an immediate zero. The third is a short conditional jump that depends on the
 * zero flag of that result. Every intermediate value stays in locals and reaches cpu only at a
 * commit point: either the end of the block, or a catch block when a load or the jump throws
 * ProcessorException. Each catch commits what the instructions before the fault produced, advances
 * eip past them, and passes the exception to handleProtectedModeException. The remaining methods
 * describe the same three instructions to the block framework.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2077685155 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    /**
     * Returns x86Count, which is 3, on the normal path and on each fault path alike.
     */
    public int execute(Processor cpu) {
        Segment ds = null;
        Segment tmpSeg0 = null;
        Segment tmpSeg1 = null;
        // The flag and register locals start at defaults only so that every later read is
        // definitely assigned; each one is overwritten before use.
        int tmpAddr0 = 0;
        int tmpValue = 0;
        int tmpEax = 0;
        int tmpEip = 0;
        int tmpOffset = 0;
        int tmpReg0 = 0;
        int tmpReg1 = 0;
        int tmpReg2 = 0;
        boolean tmpZero = false;
        boolean tmpCarry = false;
        boolean tmpParity = false;
        boolean tmpAux = false;
        boolean tmpSign = false;
        boolean tmpOverflow = false;
        int x86Count = 3;
        ds = cpu.ds;
        tmpSeg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address has no register part, just zero plus the immediate displacement.
        tmpAddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036564);
        try {
            tmpValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg0, tmpAddr0);
        } catch (ProcessorException pe0) {
            // fault on the first instruction: nothing committed yet
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036564);
            // No instruction has completed yet, so eip is left on the first one and no register or
            // flag is written before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        tmpSeg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET restarts the address from zero, so nothing from the first load's address leaks
        // into the second before the immediate and EAX index are added.
        tmpAddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tmpAddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpAddr0, 2033792);
        // The first instruction's result is kept in tmpEax, which is both the address index here
        // and the EAX value committed later.
        tmpEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmpValue);
        tmpAddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(tmpAddr0, tmpEax);
        try {
            tmpValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg0, tmpAddr0);
        } catch (ProcessorException pe1) {
            // fault on the second instruction: commit EAX from the first
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), tmpEax);
            cpu.eax = tmpEax;
            // Only the first instruction, 5 bytes long, has completed, so EAX is committed and eip
            // moves past it.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe1);
            return x86Count;
        }
        tmpSeg1 = cpu.cs;
        // The fall-through address is eip plus 15, the whole block length, and 17 is the short
        // displacement given to the jump.
        tmpEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        tmpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        tmpReg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate zero leaves the loaded value unchanged. Only the zero flag is
        // computed before the jump because the jump needs it; the other five flags are deferred.
        tmpReg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpValue, tmpReg1);
        tmpZero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpReg0);
        try {
            tmpEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tmpSeg1, tmpEip, tmpOffset, tmpZero);
        } catch (ProcessorException pe2) {
            // fault on the jump: commit the compare flags and EAX
            tmpReg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpValue);
            tmpCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg1);
            tmpParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpReg0);
            tmpAux = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpReg0, tmpReg1, tmpReg2);
            tmpSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpReg0);
            tmpOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpReg0, tmpReg1, tmpReg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpOverflow);
            cpu.setSignFlag(tmpSign);
            cpu.setZeroFlag(tmpZero);
            cpu.setAuxiliaryCarryFlag(tmpAux);
            cpu.setParityFlag(tmpParity);
            cpu.setCarryFlag(tmpCarry);
            cpu.eax = tmpEax;
            // 13 is 5 plus 8, the byte lengths of the first two instructions; the faulting jump is
            // not counted.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe2);
            return x86Count;
        }
        // The jump succeeded, so the deferred carry, parity, auxiliary, sign and overflow flags
        // are now derived from tmpReg0, tmpReg1 and tmpReg2.
        tmpReg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpValue);
        tmpCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg1);
        tmpParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpReg0);
        tmpAux = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpReg0, tmpReg1, tmpReg2);
        tmpSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpReg0);
        tmpOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpReg0, tmpReg1, tmpReg2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpOverflow);
        cpu.setSignFlag(tmpSign);
        cpu.setZeroFlag(tmpZero);
        cpu.setAuxiliaryCarryFlag(tmpAux);
        cpu.setParityFlag(tmpParity);
        cpu.setCarryFlag(tmpCarry);
        // eip is replaced outright by the address the jump step returned, not incremented like on
        // the fault paths.
        cpu.eip = tmpEip;
        cpu.eax = tmpEax;
        return x86Count;
    }

    public int getX86Length() {
        // 15 bytes, the value added to eip for the fall-through and the last entry of
        // getPositions.
        return 15;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions: both arrays have 20 entries, matched by index.
        return new int[]{14,229,4948,169,155,0,14,229,2176,327,169,168,0,16,167,0,2,8,17,23};
    }

    public int[] getPositions() {
        // Each entry is the byte offset at which the instruction owning that microcode ends. Six
        // entries end at 5, ten at 13 and four at 15, the same offsets the catch blocks add to
        // eip.
        return new int[]{5,5,5,5,5,5,13,13,13,13,13,13,13,13,13,13,15,15,15,15};
    }

}
