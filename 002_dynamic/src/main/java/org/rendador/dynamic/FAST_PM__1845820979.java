/*
 * Runs a fixed, pre-translated sequence of five x86 instructions against the Processor in
 * protected mode. First it loads a dword from the stack and a dword from a fixed data address. It
 * then pushes a return address, loads EAX, ESI and EDX, and subtracts ESI from EAX. Last it moves
 * ESP and EIP to a call target. Each try block wraps one step that can raise ProcessorException,
 * and its catch commits only the effects of the instructions before it. getMicrocodes and
 * getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1845820979 extends ProtectedModeTemplateBlock {
    /**
     * Results stay in locals until the end. Processor registers and flags are written only on full
     * success or inside a catch, so an exception never leaves a half-written instruction behind.
     */
    public int execute(Processor proc) {
        // The same cycle count is returned on every path, including the exception paths.
        int cycles = 5;
        Segment seg;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg = proc.ss);
        int addr;
        // Effective address is ESP + 24, read through the SS segment held in seg1. The raw ESP is
        // kept in addr for the later stack write.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, addr = proc.esp), 24);
        int reg;
        try {
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, addr), 24);
            // Adding 0 leaves EIP at the block start, because the faulting load belongs to the
            // first instruction and no state has been committed yet.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        int reg0_reg0 = reg;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // An absolute offset 2040288 in the DS segment, built from a reset base rather than from
        // any register.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040288);
        int reg2;
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr1);
        } catch (ProcessorException e) {
            // The first load finished, so its value is committed to EAX before the exception is
            // handled.
            int reg3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040288);
            proc.eax = reg3;
            // 4 is the position value of the first instruction's microcodes, so EIP points at the
            // start of the instruction whose load failed.
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        int reg0_reg1 = reg2;
        int signedImmediate;
        int eip;
        // The return address is the current EIP plus the whole block length of 19, so it points
        // just past this block.
        int eip0 = eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 19);
        int reg1;
        int reg5;
        int reg7;
        int reg11;
        int reg13;
        int reg17;
        int reg19;
        try {
            // The return address is written to the stack before any register result, so a fault
            // here still leaves the earlier instructions' results uncommitted. The catch then
            // recomputes and commits them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, addr, eip0);
            // EAX gets the stack value and ESI the data value; reg1 is EAX minus ESI. reg5
            // (minuend) and reg7 (subtrahend) are kept for the flag helpers.
            reg13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg0)), reg7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg11 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_reg1))));
            reg17 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp));
            // The new ESP is computed from the original ESP (addr), not from any intermediate
            // value.
            reg19 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg, addr);
            // The call target is derived from CS, the return-address EIP and the relative
            // immediate -72428. It is committed to EIP only on the success path.
            signedImmediate = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-72428));
        } catch (ProcessorException e) {
            // Recomputes the subtraction and the EDX copy, because the try block's assignments
            // cannot be used here. ESP and EIP from the call are deliberately not committed.
            int reg2_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg0)), reg7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg11 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_reg1))));
            int reg2_2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp));
            int reg2_3;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5), reg7);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg1);
            boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg7, reg2_3);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg1);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg1);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg7, reg2_3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(adjust);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.esi = reg11;
            proc.edx = reg2_2;
            proc.eax = reg2_1;
            // 14 is the position value of the instruction before the call, so EIP lands on the
            // call instruction itself.
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        int reg21;
        // All six SUB flags come from reg1 (the difference), reg7 (the subtrahend) and reg21,
        // which is derived from the minuend reg5. The same order is used in the catch path.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5), reg7);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg1);
        boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg7, reg21);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg1);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg1);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg7, reg21);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setAuxiliaryCarryFlag(adjust);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // Commits the call target as the next EIP. ESP takes the pushed-down value from the call
        // helper.
        proc.eip = signedImmediate;
        proc.esi = reg11;
        proc.esp = reg19;
        proc.edx = reg17;
        proc.eax = reg13;
        return cycles;
    }

    /**
     * Matches the last entry of getPositions (19) and the length passed to the EIP update.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * Equals the number of distinct values in getPositions (4, 10, 12, 14, 19), one per
     * instruction.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * 24 entries, paired by index with the 24 entries of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcode = new int[24];
        microcode[0] = 5;
        microcode[1] = 311;
        microcode[2] = 3;
        microcode[3] = 24;
        microcode[4] = 169;
        microcode[5] = 155;
        microcode[6] = 0;
        microcode[7] = 14;
        microcode[8] = 229;
        microcode[9] = 8672;
        microcode[10] = 169;
        microcode[11] = 207;
        microcode[12] = 0;
        microcode[13] = 241;
        microcode[14] = 209;
        microcode[15] = 152;
        microcode[16] = 272;
        microcode[17] = 16;
        microcode[18] = 155;
        microcode[19] = 167;
        microcode[20] = 2;
        microcode[21] = 255;
        microcode[22] = -6892;
        microcode[23] = 472;
        return microcode;
    }

    /**
     * Each value is the byte offset at which the matching microcode's instruction ends. For
     * example, indices 0 to 6 all belong to the instruction ending at byte 4.
     */
    public int[] getPositions() {
        int[] microcodePosition = new int[24];
        microcodePosition[0] = 4;
        microcodePosition[1] = 4;
        microcodePosition[2] = 4;
        microcodePosition[3] = 4;
        microcodePosition[4] = 4;
        microcodePosition[5] = 4;
        microcodePosition[6] = 4;
        microcodePosition[7] = 10;
        microcodePosition[8] = 10;
        microcodePosition[9] = 10;
        microcodePosition[10] = 10;
        microcodePosition[11] = 10;
        microcodePosition[12] = 10;
        microcodePosition[13] = 12;
        microcodePosition[14] = 12;
        microcodePosition[15] = 14;
        microcodePosition[16] = 14;
        microcodePosition[17] = 14;
        microcodePosition[18] = 14;
        microcodePosition[19] = 14;
        microcodePosition[20] = 19;
        microcodePosition[21] = 19;
        microcodePosition[22] = 19;
        microcodePosition[23] = 19;
        return microcodePosition;
    }
}
