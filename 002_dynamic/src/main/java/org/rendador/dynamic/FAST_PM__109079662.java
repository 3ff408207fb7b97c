/*
 * Runs a fixed run of five guest instructions as one compiled block against the processor state.
 * It loads a dword through DS into a local EAX value, stores EBX and then EDI through DS, and
 * subtracts the immediate 320 from that EAX value to get flags. It then makes a carry-based
 * conditional jump. Registers and flags are written back to the Processor only at the end or
 * inside a fault handler. Each handler commits just the work of instructions that already
 * finished, moves eip to the start of the faulting instruction, and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__109079662 extends ProtectedModeTemplateBlock {

    /**
     * Every path, faulting or not, returns 5, the same count that getX86Count reports.
     */
    public int execute(Processor cpu) {
        // The DS segment is read once and reused for all three memory accesses.
        Segment ds = cpu.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);

        int reg = 0;
        try {
            // The loaded value stays local and is written to cpu.eax only after a later fault or
            // at the end, so a fault here leaves the processor's registers untouched.
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // The address helper is called again with the same operands as before the load, before
            // the fault is passed on.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            // Adding 0 keeps eip at the block start, because the faulting load belongs to the
            // first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int eax = reg;

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938812);

        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg2);
        } catch (ProcessorException e) {
            // The first instruction has completed by now, so its EAX result is committed before
            // the fault. Adding 5 moves eip to where the second instruction starts, which is the
            // end offset that getPositions gives for microcodes 0 to 5.
            reg = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938812);
            cpu.eax = reg;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056452);

        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, reg3);
        } catch (ProcessorException e) {
            reg = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056452);
            cpu.eax = reg;
            // Adding 11 points eip at the third instruction, the end offset of the second group in
            // getPositions.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        reg = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);

        Segment seg3 = cpu.cs;

        // The block length of 24, equal to getX86Length, is passed so that the jump helper works
        // from the address after the whole block.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);

        int reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);

        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg);

        // The operand kept in reg7 feeds the carry, auxiliary and overflow helpers along with the
        // result and the immediate.
        int reg7 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5);

        int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320);

        // Only the carry flag is computed before the jump, because the JNC helper consumes it. The
        // other five flags are derived afterwards on both paths.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7, imm);

        int eip1 = 0;
        try {
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg3, eip, reg4, cflag);
        } catch (ProcessorException e) {
            // A fault in the jump means the subtraction already finished, so all six flags and EAX
            // are committed. eip is then set 22 bytes in, the start of the fifth instruction.
            int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5, imm);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg6);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6, imm, reg7);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg6);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg6);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6, imm, reg7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = reg;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5, imm);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg6);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6, imm, reg7);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg6);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg6);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6, imm, reg7);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip1 holds whatever the jump helper returned, so cpu.eip gets either the fall-through or
        // the taken target.
        cpu.eip = eip1;
        cpu.eax = reg;
        return 5;
    }

    public int getX86Length() {
        // Equals the last entry of getPositions, 24.
        return 24;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * There are 27 entries, and each index pairs with the same index in getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[27];
        ucodes[0] = 14;
        ucodes[1] = 229;
        ucodes[2] = -32020;
        ucodes[3] = 169;
        ucodes[4] = 155;
        ucodes[5] = 0;
        ucodes[6] = 199;
        ucodes[7] = 14;
        ucodes[8] = 229;
        ucodes[9] = -27268;
        ucodes[10] = 161;
        ucodes[11] = 0;
        ucodes[12] = 208;
        ucodes[13] = 14;
        ucodes[14] = 229;
        ucodes[15] = 24836;
        ucodes[16] = 161;
        ucodes[17] = 0;
        ucodes[18] = 152;
        ucodes[19] = 168;
        ucodes[20] = 320;
        ucodes[21] = 16;
        ucodes[22] = 167;
        ucodes[23] = 2;
        ucodes[24] = 8;
        ucodes[25] = 16;
        ucodes[26] = 71;
        return ucodes;
    }

    public int[] getPositions() {
        // Each entry is the x86 offset at which the instruction owning that microcode ends.
        // Indexes 0–5 map to 5, 6–11 to 11, 12–17 to 17, 18–22 to 22 and 23–26 to 24. That gives
        // five groups, matching getX86Count, and the fault handlers' eip adjustments of 0, 5, 11
        // and 22 are the start offsets of these groups.
        int[] executionPositions = new int[27];
        executionPositions[0] = 5;
        executionPositions[1] = 5;
        executionPositions[2] = 5;
        executionPositions[3] = 5;
        executionPositions[4] = 5;
        executionPositions[5] = 5;
        executionPositions[6] = 11;
        executionPositions[7] = 11;
        executionPositions[8] = 11;
        executionPositions[9] = 11;
        executionPositions[10] = 11;
        executionPositions[11] = 11;
        executionPositions[12] = 17;
        executionPositions[13] = 17;
        executionPositions[14] = 17;
        executionPositions[15] = 17;
        executionPositions[16] = 17;
        executionPositions[17] = 17;
        executionPositions[18] = 22;
        executionPositions[19] = 22;
        executionPositions[20] = 22;
        executionPositions[21] = 22;
        executionPositions[22] = 22;
        executionPositions[23] = 24;
        executionPositions[24] = 24;
        executionPositions[25] = 24;
        executionPositions[26] = 24;
        return executionPositions;
    }
}
