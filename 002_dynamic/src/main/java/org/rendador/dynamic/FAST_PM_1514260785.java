/*
 * Runs a fixed two-instruction protected-mode x86 sequence as one Java method: a 32-bit load from
 * DS at EDX plus 2033792, a subtraction of zero from that value which sets the flags, and a jump
 * taken on the zero flag. execute works through the steps in order, keeping intermediate values in
 * locals and writing CPU state only at the end or when a step faults. A fault in the load or the
 * jump leaves EIP at the start of the faulting instruction and hands the exception to the
 * processor. The getters report this same block's byte length, instruction count and per-step
 * microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_1514260785 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    public FAST_PM_1514260785() {
    }

    /**
     * Returns 2 on every path, including both fault paths, so callers get the same value whether
     * or not the block completed.
     */
    public int execute(Processor cpu) {
        int nextEip;
        int microIndices = 2;
        org.rendador.emulator.processor.Segment seg0;
        int addr0;
        // EIP still points at the first instruction of the block here, so nextEip is the base that
        // both fault paths offset from.
        nextEip = cpu.eip;
        int reg0;
        seg0 = (((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds))));
        // The effective address is EDX plus the 32-bit displacement 2033792, with no further
        // offset added.
        addr0 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 2033792)) + 0);
        try {
            reg0 = (((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0((seg0), (addr0)))));
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 2033792);
            // The load belongs to the first instruction, so EIP is left at offset 0 and nothing
            // else in the CPU has been changed yet.
            cpu.eip = nextEip + 0;
            cpu.handleProtectedModeException(e);
            return microIndices;
        }
        ;
        boolean zflag3;
        int reg0_2;
        org.rendador.emulator.processor.Segment cs2;
        int eip2;
        int reg1;
        int jmpCond0;
        cs2 = (((cpu.cs)));
        // eip2 is EIP advanced past all 9 bytes of the block, the fall-through address the jump
        // starts from.
        eip2 = (((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9))));
        // 12 is the signed 8-bit displacement the jump adds to eip2 when taken.
        jmpCond0 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12)));
        // Subtracting the immediate 0 from the loaded value gives reg0_2; only the zero flag is
        // needed before the jump, so the other flags wait until the jump has succeeded.
        zflag3 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0((reg0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, (reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))))));
        int eip3;
        try {
            // The jump reads only zflag3, choosing between eip2 and eip2 plus 12.
            eip3 = (((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag((cs2), (eip2), (jmpCond0), (zflag3)))));
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            boolean cflag, pflag, aflag, sflag, oflag;
            int reg2 = (((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))));
            cflag = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1)));
            pflag = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2)));
            aflag = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2)));
            sflag = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2)));
            oflag = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2)));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag((oflag));
            cpu.setSignFlag((sflag));
            cpu.setZeroFlag((zflag3));
            cpu.setAuxiliaryCarryFlag((aflag));
            cpu.setParityFlag((pflag));
            cpu.setCarryFlag((cflag));
            // The first instruction has already completed, so its flags are committed and EIP is
            // set 7 bytes in, the start of the jump instruction, before the exception is handled.
            cpu.eip = nextEip + 7;
            cpu.handleProtectedModeException(e);
            return microIndices;
        }
        ;
        // Carry, auxiliary and overflow need reg2_2, derived from the loaded operand, alongside
        // the subtrahend reg1 and the result reg0_2; parity and sign read only the result.
        boolean cflag2, pflag2, aflag2, sflag2, oflag2;
        int reg2_2;
        cflag2 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((reg2_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0)), (reg1))));
        pflag2 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((reg0_2))));
        aflag2 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((reg0_2), (reg1), (reg2_2))));
        sflag2 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0((reg0_2))));
        oflag2 = ((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((reg0_2), (reg1), (reg2_2))));
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag((oflag2));
        cpu.setSignFlag((sflag2));
        cpu.setZeroFlag((zflag3));
        cpu.setAuxiliaryCarryFlag((aflag2));
        cpu.setParityFlag((pflag2));
        cpu.setCarryFlag((cflag2));
        // EIP is written last, after all six flags, so the block's state changes become visible
        // together.
        cpu.eip = eip3;
        return microIndices;
    }

    /**
     * 9 bytes: 7 for the first instruction plus 2 for the jump.
     */
    public int getX86Length() {
        return 9;
    }

    /**
     * Two x86 instructions, matching the two fault paths in execute.
     */
    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {

        int[] microCodes = {14, 309, 229, 2176, 169, 168, 0, 16, 167, 0, 2, 8, 12, 45};
        return microCodes;
    }

    public int[] getPositions() {

        // Each entry pairs with the microcode at the same index: the first ten end at offset 7,
        // the end of the first instruction, and the last four at offset 9, the end of the block.
        int[] microCodePositions = {7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};

        return microCodePositions;
    }

}
