/*
 * Runs a fixed run of five guest instructions in protected mode: add 28 to ESP, pop EDI, pop ESI,
 * pop ECX, then ret. execute keeps every intermediate register value in locals and writes them to
 * the Processor only at one of its exits. If a pop or the ret throws ProcessorException, it first
 * writes back the work of the instructions that finished, then moves eip forward and passes the
 * exception to handleProtectedModeException. getMicrocodes and getPositions each hold 17 entries,
 * and getDisplayString lists the microcodes by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2045031487 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7, the largest value in getPositions, reached after the final ret step.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * Returns 5, one for each commented step in execute; it equals the value execute returns on
     * every exit.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * The codes are listed in step order: six at position 3, three each at positions 4, 5 and 6,
     * and two at position 7. Both this array and getPositions must keep 17 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
            240,
            168,
            28,
            20,
            256,
            202,
            516,
            206,
            10,
            516,
            207,
            10,
            516,
            205,
            10,
            2,
            475,
        };
    }

    /**
     * The values never decrease. The eip increments in execute's catch blocks (3, 4, 5, 6) equal
     * the position of the step just before the faulting one, so a fault leaves eip on the failing
     * instruction.
     */
    public int[] getPositions() {
        return new int[] {
            3,
            3,
            3,
            3,
            3,
            3,
            4,
            4,
            4,
            5,
            5,
            5,
            6,
            6,
            6,
            7,
            7,
        };
    }

    /**
     * Prints toString() as a header, then one "index: code" line per microcode, from "0: 240"
     * through "16: 475".
     */
    public String getDisplayString() {

        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }

        return sb.toString();
    }

    /**
     * Every exit returns 5, both the normal one and the four fault exits. Registers and flags are
     * held in locals until an exit, so a fault never leaves a half-written pop in the Processor.
     */
    public int execute(Processor raw_cpu) {
        int output = 5;
        // SS is read once, and all three pops and the ret use this same segment.
        Segment raw_ss = raw_cpu.ss;
        /* add 28 to esp */
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(raw_cpu.esp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        int raw_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
        /* pop edi */
        int popped_edi;
        // If this pop faults, only the add is committed: its six flags, ESP set to raw_esp, and
        // eip advanced by 3 to point at the pop. EDI is left unchanged.
        try {
            popped_edi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(raw_ss, raw_esp);
        } catch (ProcessorException e) {
            // The add's flags are worked out only at each exit, from reg0, reg1, reg2 and sum. The
            // same six flag settings appear on all five exits, so a change to them must be made in
            // every one.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            raw_cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            raw_cpu.setSignFlag(sflag);
            raw_cpu.setZeroFlag(zflag);
            raw_cpu.setAuxiliaryCarryFlag(aflag);
            raw_cpu.setParityFlag(pflag);
            raw_cpu.setCarryFlag(cflag);
            raw_cpu.esp = raw_esp;
            raw_cpu.eip += 3;
            raw_cpu.handleProtectedModeException(e);
            return output;
        }
        // The stack pointer after the pop is computed in a separate call, and only after the value
        // read above succeeded. A fault therefore never advances ESP past an unread slot.
        int esp_pop1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(raw_ss, raw_esp));
        /* pop esi */
        int popped_esi;
        try {
            // If this pop faults, EDI from the first pop is committed along with ESP after that
            // pop, and eip advances by 4.
            popped_esi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(raw_ss, esp_pop1);
        } catch (ProcessorException e) {
            int raw_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popped_edi);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            raw_cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            raw_cpu.setSignFlag(sflag);
            raw_cpu.setZeroFlag(zflag);
            raw_cpu.setAuxiliaryCarryFlag(aflag);
            raw_cpu.setParityFlag(pflag);
            raw_cpu.setCarryFlag(cflag);
            raw_cpu.edi = raw_edi;
            raw_cpu.esp = esp_pop1;
            raw_cpu.eip += 4;
            raw_cpu.handleProtectedModeException(e);
            return output;
        }
        int esp_pop2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(raw_ss, esp_pop1));
        /* pop ecx */
        int popped_ecx;
        try {
            // If this pop faults, EDI and ESI are committed along with ESP after two pops, and eip
            // advances by 5.
            popped_ecx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(raw_ss, esp_pop2);
        } catch (ProcessorException e) {
            int raw_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped_esi);
            int raw_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popped_edi);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            raw_cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            raw_cpu.setSignFlag(sflag);
            raw_cpu.setZeroFlag(zflag);
            raw_cpu.setAuxiliaryCarryFlag(aflag);
            raw_cpu.setParityFlag(pflag);
            raw_cpu.setCarryFlag(cflag);
            raw_cpu.edi = raw_edi;
            raw_cpu.esi = raw_esi;
            raw_cpu.esp = esp_pop2;
            raw_cpu.eip += 5;
            raw_cpu.handleProtectedModeException(e);
            return output;
        }
        // esp_pop3 is the stack pointer after all three pops. The ret reads the return address
        // from it, and on success a separate call computes the final ESP.
        int esp_pop3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(raw_ss, esp_pop2));
        /* ret */
        int raw_eip;
        try {
            // If the ret faults, ECX, ESI and EDI are all committed with esp_pop3, and eip
            // advances by 6. Only the jump itself is left undone.
            raw_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(raw_ss, esp_pop3);
        } catch (ProcessorException e) {
            int raw_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped_ecx);
            int raw_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped_esi);
            int raw_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popped_edi);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            raw_cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            raw_cpu.setSignFlag(sflag);
            raw_cpu.setZeroFlag(zflag);
            raw_cpu.setAuxiliaryCarryFlag(aflag);
            raw_cpu.setParityFlag(pflag);
            raw_cpu.setCarryFlag(cflag);
            raw_cpu.edi = raw_edi;
            raw_cpu.esi = raw_esi;
            raw_cpu.esp = esp_pop3;
            raw_cpu.ecx = raw_ecx;
            raw_cpu.eip += 6;
            raw_cpu.handleProtectedModeException(e);
            return output;
        }
        // This is the success path. The final ESP is taken from the ret's own stack update, not
        // from esp_pop3.
        int raw_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped_ecx);
        int esp_ret = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(raw_ss, esp_pop3);
        int raw_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped_esi);
        int raw_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popped_edi);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        raw_cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
        raw_cpu.setSignFlag(sflag);
        raw_cpu.setZeroFlag(zflag);
        raw_cpu.setAuxiliaryCarryFlag(aflag);
        raw_cpu.setParityFlag(pflag);
        raw_cpu.setCarryFlag(cflag);
        // eip is replaced by the popped return address, not increased. This is the only exit where
        // eip does not advance by a fixed count.
        raw_cpu.eip = raw_eip;
        raw_cpu.edi = raw_edi;
        raw_cpu.esi = raw_esi;
        // ESP is written only at this point, after every read has succeeded, so the stack pointer
        // and the restored registers change together.
        raw_cpu.esp = esp_ret;
        raw_cpu.ecx = raw_ecx;
        return output;
    }
}
