/*
 * Runs three guest instructions as one compiled block. It loads a dword from DS at ECX plus 4 into
 * a new ECX value and subtracts the immediate 2238628 from it to derive flags. It then makes a
 * zero-flag conditional jump with an 8-bit offset of -18. ECX, the flags and eip are written back
 * to the Processor at the end. If a fault occurs, only the finished instructions are committed,
 * eip is moved to the faulting instruction, and the exception goes to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1091553000 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 3, the count that getX86Count reports.
     */
    public int execute(Processor cpu) {
        int address;
        int newVal;
        boolean cf, zf, nf, of, pf, af;
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address comes from the current cpu.ecx, read before the new ECX value
        // replaces it.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
        try {
            newVal = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, address);
        } catch (ProcessorException e) {
            // undo address update
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
            // The load is the first instruction, so eip stays at the block start and no register
            // or flag has been changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The loaded value is held locally as the new ECX. It reaches cpu.ecx only after the jump
        // resolves or faults.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(newVal);

        Segment cs = cpu.cs;
        // 11 is the whole block length, the same value getX86Length returns.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-18);
        int ecxVal = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2238628);
        int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxVal, imm);
        // Only the zero flag is needed before the jump, since the JNZ helper takes it. The
        // remaining flags are computed once the jump is done.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub);

        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, jump, zf);
        } catch (ProcessorException e) {
            // The load and the subtraction both finished before this fault, so all flags and ECX
            // are committed. eip is then advanced 9 bytes to where the jump instruction starts.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxVal);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, imm, reg2);
            nf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, imm, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(nf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ecx = ecx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxVal);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, imm, reg2);
        nf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, imm, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(nf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // cpu.eip takes the jump helper's result, whether the branch was taken or not.
        cpu.eip = target;
        cpu.ecx = ecx;
        return 3;
    }

    public int getX86Length() {
        // Matches the final entry of getPositions.
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // There are 16 entries, paired index by index with getPositions.
        int[] ucodes = new int[16];

        ucodes[0] = 14;
        ucodes[1] = 308;
        ucodes[2] = 3;
        ucodes[3] = 4;
        ucodes[4] = 169;
        ucodes[5] = 205;
        ucodes[6] = 0;
        ucodes[7] = 203;
        ucodes[8] = 168;
        ucodes[9] = 10404;
        ucodes[10] = 16;
        ucodes[11] = 167;
        ucodes[12] = 2;
        ucodes[13] = 8;
        ucodes[14] = -18;
        ucodes[15] = 23;
        return ucodes;
    }

    public int[] getPositions() {
        // Each entry is the x86 end offset of the instruction that owns that microcode. Indexes
        // 0–6 map to 3, 7–11 to 9 and 12–15 to 11, giving three groups. The handler offsets of 0
        // and 9 are the start offsets of the first and third groups.
        int[] executionPositions = new int[16];

        executionPositions[0] = 3;
        executionPositions[1] = 3;
        executionPositions[2] = 3;
        executionPositions[3] = 3;
        executionPositions[4] = 3;
        executionPositions[5] = 3;
        executionPositions[6] = 3;
        executionPositions[7] = 9;
        executionPositions[8] = 9;
        executionPositions[9] = 9;
        executionPositions[10] = 9;
        executionPositions[11] = 9;
        executionPositions[12] = 11;
        executionPositions[13] = 11;
        executionPositions[14] = 11;
        executionPositions[15] = 11;
        return executionPositions;
    }
}
