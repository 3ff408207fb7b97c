/*
 * Runs a fixed run of four protected-mode x86 instructions as one block: a PUSHAD of eight general
 * registers, a doubleword load from the data segment into EBP, a subtraction of a second loaded
 * doubleword from EBP that only sets flags, and a greater-than conditional jump. execute copies
 * the registers into locals, performs each step through ProtectedModeUCodeStaticMethods, and
 * writes results back to the Processor only at the end or when a step throws. Each catch block
 * commits the state of the instructions already finished, advances EIP to the start of the failing
 * instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_405078794 extends ProtectedModeTemplateBlock {

    /**
     * Byte length of all four instructions; the same 19 is added to EIP in the update step and
     * equals the largest entry of getPositions.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * execute returns this count on every path, including after a fault.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * Registers are snapshotted into locals first, so nothing on the Processor changes until a
     * commit point.
     */
    public int execute(Processor cpu) {
        int x86Count = 4;
        int addr0_immediate = 0;
        int edi = cpu.edi;
        int esi = cpu.esi;
        int ebp = cpu.ebp;
        int ebx = cpu.ebx;
        int edx = cpu.edx;
        int ecx = cpu.ecx;
        int eax = cpu.eax;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        try {
            // Writes the captured register values to the stack in SS; the ESP decrement is
            // computed separately, so a fault here leaves ESP untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSHAD_A32_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(edi, esi, ebp, ebx, edx, ecx, eax, ss, esp);
        } catch (ProcessorException e) {
            // Adding 0 keeps EIP on the PUSHAD, since no instruction has completed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the bare displacement 2065144; the second load below uses 2065140, four
        // bytes lower.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_immediate, 2065144);
        int op0;
        try {
            op0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The PUSHAD finished, so its ESP change is committed and EIP moves 1 byte, onto the
            // faulting load into EBP.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_immediate, 2065144);
            cpu.esp = esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg0 = op0;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_immediate,
                2065140);
        int reg4;
        try {
            reg4 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, esp);
            // The load into EBP completed, so EBP is committed too; 7 is where the second load and
            // subtraction begin, matching positions[1] to positions[6].
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_immediate,
                    2065140);
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg1 = reg4;
        // The post-push stack pointer goes into newEsp and is stored only at the end, leaving esp
        // at its original value for the fault path to recompute from.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, esp);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment seg5 = cpu.cs;
        // Address just past the block, current EIP plus 19; together with the immediate 338, which
        // also appears as microcodes[17], it feeds the jump step.
        int reg6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(338);
        int reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        // EBP minus the second loaded value; the difference only drives flags and is never written
        // to a register. Example: EBP 10 and reg1 3 give 7, so zero and sign flags are both false.
        int reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg8, reg1);
        boolean loadFlags0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg11);
        boolean loadFlags1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg11);
        int reg13 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg8);
        boolean loadFlags2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg11,
                reg1, reg13);
        int reg15;
        try {
            // Follows the x86 greater-than test, zero clear and sign equal to overflow; with the
            // 10 minus 3 example and no overflow, the branch is taken.
            reg15 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(seg5, reg6, reg7,
                    loadFlags0, loadFlags1, loadFlags2);
        } catch (ProcessorException e) {
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, esp);
            // The subtraction completed before the jump faulted, so carry, parity and auxiliary
            // carry are derived here and all six flags are committed.
            boolean cflag16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg13, reg1);
            boolean pflag17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg11);
            boolean aflag18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg11,
                    reg1, reg13);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(loadFlags2);
            cpu.setSignFlag(loadFlags1);
            cpu.setZeroFlag(loadFlags0);
            cpu.setAuxiliaryCarryFlag(aflag18);
            cpu.setParityFlag(pflag17);
            cpu.setCarryFlag(cflag16);
            cpu.ebp = ebp;
            cpu.esp = esp;
            // 13 is the offset of the jump instruction itself, leaving EIP on it for the handler.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg13, reg1);
        boolean pflag17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg11);
        boolean aflag18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg11,
                reg1, reg13);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(loadFlags2);
        cpu.setSignFlag(loadFlags1);
        cpu.setZeroFlag(loadFlags0);
        cpu.setAuxiliaryCarryFlag(aflag18);
        cpu.setParityFlag(pflag17);
        cpu.setCarryFlag(cflag16);
        // EIP takes the jump step's result whether or not the branch is taken.
        cpu.eip = reg15;
        cpu.ebp = ebp;
        // newEsp, not esp, holds the stack pointer after the push.
        cpu.esp = newEsp;
        return x86Count;
    }

    /**
     * Builds a new 19-entry array on each call; entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[19];
        microcodes[0] = 526;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = -32008;
        microcodes[4] = 169;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 241;
        microcodes[8] = 14;
        microcodes[9] = 229;
        microcodes[10] = -32012;
        microcodes[11] = 215;
        microcodes[12] = 16;
        microcodes[13] = 167;
        microcodes[14] = 0;
        microcodes[15] = 2;
        microcodes[16] = 255;
        microcodes[17] = 338;
        microcodes[18] = 428;
        return microcodes;
    }

    /**
     * Each value is the byte offset just past the instruction its microcode belongs to: 1, 7, 13
     * and 19 for the four instructions, the same offsets the fault paths add to EIP.
     */
    public int[] getPositions() {
        int[] positions = new int[19];
        positions[0] = 1;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 13;
        positions[8] = 13;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 19;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        return positions;
    }

}
