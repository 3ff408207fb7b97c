/*
 * Replays a fixed run of 11 real-mode x86 instructions, 17 bytes long, against a Processor: seven
 * 16-bit stack pushes with a BP update taken from SP after the first, a word load through the
 * stack segment into CX, then a compare of CX with 0 and a conditional jump. Register values are
 * read once into locals and passed through the static micro-operation helpers. cpu registers are
 * written only when the block finishes or faults. Each memory access has its own catch that
 * commits the state reached before the faulting instruction, advances eip by that instruction's
 * byte offset and hands the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_417773473 extends RealModeTemplateBlock {

    /**
     * Returns 11 on every path, faulting ones included, so the count alone does not show whether
     * all instructions ran.
     */
    public int execute(Processor cpu) {
        int x86Count = 11;

        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        int bpValue = reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = cpu.esp;
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpValue, esp);
        } catch (ProcessorException pe) {
            // The BP push is the first instruction, at offset 0, so this fault path leaves every
            // register untouched and adds nothing to eip.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int axValue = reg0_nef_LOAD0_AX_eax(cpu.eax);
        // Each push's stack pointer is derived from the previous local value rather than from
        // cpu.esp, which is not written until a fault or the end of the block.
        int espAfterBp = esp_nef_PUSH_O16_A16_esp(esp);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue, espAfterBp);
        } catch (ProcessorException pe) {
            // A fault on the AX push, at offset 3, still commits the BP value taken from SP after
            // the BP push. esp is set to the value before the failing push, and the later push
            // fault paths follow the same pattern with their own offsets.
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = espAfterBp;
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int ecx = cpu.ecx;
        int cxValue = reg0_nef_LOAD0_CX_ecx(ecx);
        int espAfterAx = esp_nef_PUSH_O16_A16_esp(espAfterBp);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cxValue, espAfterAx);
        } catch (ProcessorException pe) {
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = espAfterAx;
            cpu.eip += 4;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        Segment es = cpu.es;
        int espAfterCx;
        try {
            // espAfterCx is assigned inside the argument list, so the decremented pointer is
            // stored before the write runs.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_hef_LOAD0_ES_es(es),
                    espAfterCx = esp_nef_PUSH_O16_A16_esp(espAfterAx));
        } catch (ProcessorException pe) {
            // Java does not treat espAfterCx as definitely assigned inside the catch, so the same
            // decrement is computed again, giving SP as it stood before the ES push.
            int faultEsp = esp_nef_PUSH_O16_A16_esp(espAfterAx);
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = faultEsp;
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int diValue = reg0_nef_LOAD0_DI_edi(cpu.edi);
        int espAfterEs = esp_nef_PUSH_O16_A16_esp(espAfterCx);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, diValue, espAfterEs);
        } catch (ProcessorException pe) {
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = espAfterEs;
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        Segment ds = cpu.ds;
        int espAfterDi;
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_hef_LOAD0_DS_ds(ds),
                    espAfterDi = esp_nef_PUSH_O16_A16_esp(espAfterEs));
        } catch (ProcessorException pe) {
            int faultEsp = esp_nef_PUSH_O16_A16_esp(espAfterEs);
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = faultEsp;
            cpu.eip += 7;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int siValue = reg0_nef_LOAD0_SI_esi(cpu.esi);
        int espAfterDs = esp_nef_PUSH_O16_A16_esp(espAfterDi);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, siValue, espAfterDs);
        } catch (ProcessorException pe) {
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
            cpu.esp = espAfterDs;
            cpu.eip += 8;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        // load a word from [BP + 12] into CX
        Segment loadSeg = seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP is rebuilt from SP after the first push, the same value the fault paths store, and
        // the load address is formed from it and the immediate 12 by the address helpers.
        int newBp = ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0_nef_LOAD0_SP_esp(espAfterBp));
        int address = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0,
                newBp), 12));
        int loadedWord;
        try {
            loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg, address);
        } catch (ProcessorException pe) {
            int faultEsp = esp_nef_PUSH_O16_A16_esp(espAfterDs);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, newBp), 12));
            cpu.ebp = newBp;
            cpu.esp = faultEsp;
            // A failed load commits all seven pushes and the BP update but leaves CX unchanged.
            cpu.eip += 9;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int newCx = ecx_nef_STORE0_CX_ecx_reg0(ecx, loadedWord);
        // finalEsp is SP after the SI push, derived from espAfterDs, the pointer that push wrote
        // at.
        int finalEsp = esp_nef_PUSH_O16_A16_esp(espAfterDs);

        // compare CX with 0 and jump if zero
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = reg0_nef_LOAD0_IB_immediate(23);
        int cxOperand = reg0_nef_LOAD0_CX_ecx(newCx);
        int immediate = reg1_nef_LOAD1_IW_immediate(0);
        int difference = reg0_nef_SUB_reg0_reg1(cxOperand, immediate);
        // All six flags are computed into locals before any setter runs, and they are written
        // together with eip, BP, SP and CX only at the end.
        boolean zf = zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int targetEip = eip_nef_JZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zf);
        boolean cf = cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pf = pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int subOperand = reg2_nef_SUB_reg0(cxOperand);
        boolean af = aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
        boolean sf = sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean of = oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = targetEip;
        cpu.ebp = newBp;
        cpu.esp = finalEsp;
        cpu.ecx = newCx;
        return x86Count;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 11;
    }

    public int[] getMicrocodes() {
        return new int[]{31, 4, 19, 17, 6, 4, 30, 4, 67, 4, 53, 4, 51, 4, 48, 4, 5, 7, 3, 12, 1, 9, 29, 0, 30, 27, 0, 16, 36, 2, 8, 23, 45};
    }

    /**
     * Both this array and the one from getMicrocodes have 33 entries, and the positions rise from
     * 1 to 17, the block's byte length.
     */
    public int[] getPositions() {
        return new int[]{1, 1, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 17, 17, 17, 17};
    }

    /**
     * Lists each micro-op code with its index, one per line, after the object's toString.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = this.getMicrocodes();
        for (int count = 0; count < mcodes.length; count++) {
            sb.append(count).append(": ").append(mcodes[count]).append('\n');
        }
        return sb.toString();
    }
}
