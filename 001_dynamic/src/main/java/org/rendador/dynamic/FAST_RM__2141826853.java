/*
 * Runs a fixed sequence of seven steps against a Processor in one call: an XOR whose two operands
 * both come from eax, five stack reads stored into es, edi, esi, ecx and ebx in that order, and a
 * return that takes the new eip from the stack. execute keeps every result in locals and writes
 * cpu fields only when it commits. A failing read therefore leaves the cpu showing just the steps
 * that finished. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block
 * to its RealModeTemplateBlock caller, and getDisplayString prints the microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2141826853 extends RealModeTemplateBlock
{
    /**
     * Returns 7 on every path, matching getX86Count, whether the block finished or a stack read
     * threw. Each try wraps only calls that can throw (the hef helpers). Its catch rebuilds every
     * earlier step from locals, writes those results to cpu, adds 2 plus the number of successful
     * reads to eip, and then calls handleRealModeException. Example: if the third read (the one
     * meant for esi) throws, es, edi, esp, eax and the five flags are written and eip grows by 2 +
     * 2 = 4.
     */
    public int execute(final Processor cpu) {
        // Left unassigned so each path sets them itself. reg0 holds the XOR result, reg0r the word
        // most recently read from the stack, and esp_temp the stack pointer after the reads that
        // succeeded.
        Segment segss;
        int oldesp;
        Segment es_temp;
        int reg0r;
        int esp_temp;
        int reg0;
        try {
            // ss is read once and reused by every read. oldesp is kept apart because the first
            // read uses the unmoved pointer, and cpu.esp is not written until a commit.
            segss = cpu.ss;
            oldesp = cpu.esp;
            reg0r = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(segss, oldesp);
            // The merge with cpu.es stays local. The first catch writes neither es nor esp, so a
            // failure here leaves both as they were.
            es_temp = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0r, cpu.es);
        }
        catch(ProcessorException e) {
            // The first read failed, so only the XOR step counts as done. Its value and the five
            // flags are committed, es and esp keep their old values, and eip advances by 2.
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            // Parity, zero and sign below are computed from this result. The carry and overflow
            // calls take no operand at all.
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.eax = eax_temp;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 7;
        }
        // The pointer is moved only after the read at oldesp succeeded, so a failed read never
        // changes esp. The POP helper derives the new value and STORE1 gives what is kept as
        // esp_temp.
        esp_temp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(oldesp));
        try {
            // The second read, at the moved pointer. Each later step repeats this read-then-move
            // pattern on esp_temp.
            reg0r = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(segss, esp_temp);
        }
        catch(ProcessorException e) {
            // The read into es already finished, so es and the moved esp are committed along with
            // the XOR results, and eip grows by 3.
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = es_temp;
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.esp = esp_temp;
            cpu.eax = eax_temp;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 7;
        }
        // The raw word is kept. It is merged with cpu.edi only inside a catch or at the final
        // commit, and that merge uses cpu.edi as it stands then.
        int edi_temp = reg0r;
        esp_temp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_temp));
        try {
            reg0r = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(segss, esp_temp);
        }
        catch(ProcessorException e) {
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            // A separate name keeps edi_temp holding the raw word that the completing path merges
            // on its own.
            int edi_temp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, edi_temp);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = es_temp;
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.edi = edi_temp2;
            cpu.esp = esp_temp;
            cpu.eax = eax_temp;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return 7;
        }
        int esi_temp = reg0r;
        esp_temp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_temp));
        try {
            reg0r = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(segss, esp_temp);
        }
        catch(ProcessorException e) {
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            // Each catch merges only the registers whose reads finished. That set grows by one
            // register per step, in the same order as the reads.
            int esi_temp2 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, esi_temp);
            int edi_temp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, edi_temp);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = es_temp;
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.edi = edi_temp2;
            cpu.esi = esi_temp2;
            cpu.esp = esp_temp;
            cpu.eax = eax_temp;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 7;
        }
        int ecx_temp = reg0r;
        esp_temp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_temp));
        try {
            reg0r = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(segss, esp_temp);
        }
        catch(ProcessorException e) {
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            int ecx_temp2 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ecx_temp);
            int esi_temp2 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, esi_temp);
            int edi_temp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, edi_temp);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = es_temp;
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.edi = edi_temp2;
            cpu.esi = esi_temp2;
            cpu.esp = esp_temp;
            cpu.ecx = ecx_temp2;
            cpu.eax = eax_temp;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 7;
        }
        // The last data word. The next read takes the new eip instead of a register value.
        int ebx_temp = reg0r;
        esp_temp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_temp));
        try {
            // Unlike the earlier reads, this one is not followed by a POP stack move. Its esp
            // adjustment is done later by a separate RET helper, once no read can fail.
            reg0r = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(segss, esp_temp);
        }
        catch(ProcessorException e) {
            // All five data reads finished, so every register they fill is committed, esp stays
            // past them but before the return word, and eip grows by 7.
            int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
            int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            int ecx_temp2 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ecx_temp);
            int ebx_temp2 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ebx_temp);
            int esi_temp2 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, esi_temp);
            int edi_temp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, edi_temp);
            boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = es_temp;
            cpu.setOverflowFlag(oflag_temp);
            cpu.setSignFlag(sflag_temp);
            cpu.setZeroFlag(zflag_temp);
            cpu.setParityFlag(pflag_temp);
            cpu.setCarryFlag(cflag_temp);
            cpu.edi = edi_temp2;
            cpu.esi = esi_temp2;
            cpu.esp = esp_temp;
            cpu.ebx = ebx_temp2;
            cpu.ecx = ecx_temp2;
            cpu.eax = eax_temp;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 7;
        }
        // No call that can throw remains, so from here the block completes. The XOR is recomputed
        // and every result is merged and written.
        int eip_temp = reg0r;
        int tempreg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        int tempreg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempreg0, tempreg1);
        int eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
        ecx_temp = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ecx_temp);
        ebx_temp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ebx_temp);
        // esp moves past the return word only now, after its read succeeded.
        esp_temp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp_temp);
        esi_temp = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, esi_temp);
        edi_temp = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, edi_temp);
        boolean cflag_temp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_temp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean zflag_temp = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean sflag_temp = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean oflag_temp = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        cpu.es = es_temp;
        cpu.setOverflowFlag(oflag_temp);
        cpu.setSignFlag(sflag_temp);
        cpu.setZeroFlag(zflag_temp);
        cpu.setParityFlag(pflag_temp);
        cpu.setCarryFlag(cflag_temp);
        // Assigned outright from the stack word, rather than incremented as the catch paths do.
        cpu.eip = eip_temp;
        cpu.edi = edi_temp;
        cpu.esi = esi_temp;
        cpu.esp = esp_temp;
        cpu.ebx = ebx_temp;
        cpu.ecx = ecx_temp;
        cpu.eax = eax_temp;
        // The same count returned by every catch path and by getX86Count.
        return 7;
    }

    /**
     * Equal to the last entry of getPositions. getX86Count below matches the value execute
     * returns.
     */
    public int getX86Length() { return 8; } 
    public int getX86Count() { return 7; } 
    /**
     * Builds a new 22-entry array on each call, so a caller that changes it does not affect later
     * calls. It has the same length as the array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[22];
        ret[0] = 6;
        ret[1] = 63;
        ret[2] = 41;
        ret[3] = 12;
        ret[4] = 50;
        ret[5] = 11;
        ret[6] = 55;
        ret[7] = 10;
        ret[8] = 11;
        ret[9] = 47;
        ret[10] = 10;
        ret[11] = 11;
        ret[12] = 40;
        ret[13] = 10;
        ret[14] = 11;
        ret[15] = 29;
        ret[16] = 10;
        ret[17] = 11;
        ret[18] = 15;
        ret[19] = 10;
        ret[20] = 2;
        ret[21] = 32;
        return ret;
    }
    /**
     * The values never decrease, running from 2 up to getX86Length. The first five entries share
     * 2, and each later group of three entries, then the final two, shares the next value up.
     */
    public int[] getPositions() {
        int[] ret = new int[22];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 4;
        ret[11] = 5;
        ret[12] = 5;
        ret[13] = 5;
        ret[14] = 6;
        ret[15] = 6;
        ret[16] = 6;
        ret[17] = 7;
        ret[18] = 7;
        ret[19] = 7;
        ret[20] = 8;
        ret[21] = 8;
        return ret;
    }

    /**
     * The header is toString() followed by one line per microcode in the form index, colon, value.
     * For this block the first such line is "0: 6" and the last is "21: 32".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++) builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
