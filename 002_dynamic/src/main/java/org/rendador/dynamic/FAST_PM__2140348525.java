/*
 * Runs a fixed block of nine protected-mode x86 instructions, 23 bytes long, against a Processor
 * in one call to execute. The block masks AH with 127, loads a doubleword through DS that goes to
 * ecx, rebuilds eax from an address formed from the masked eax, adds ecx into eax, pops edi, esi,
 * ecx and ebx, and returns through a popped eip. Each read that can fault runs in its own try,
 * while results stay in locals until the final commit or a catch, so a fault writes back just the
 * instructions finished before it. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block to its caller.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every micro-operation used here comes from the statically imported helper methods; the class
 * holds no fields, so each execute call works only through core.
 */
public class FAST_PM__2140348525 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the count from getX86Count, on the normal path and on every fault path; a fault
     * is reported by calling core.handleProtectedModeException rather than by throwing.
     */
    public int execute(Processor core)
    {
        Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(core.ds);
        // The address is an immediate displacement with a zero base; mem0, read through seg0
        // below, is the value later committed to ecx and added into eax.
        int mem_addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2040128);
        int mem0;
        try {
            // First read that can raise ProcessorException; at this point only the AH masking is
            // finished.
            mem0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr0);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            // Commits only the first instruction: the stored AH is AH AND 127, so an AH of 0xC5
            // becomes 0x45 with its top bit cleared.
            int eaxOut = eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127)));
            // set the flags
            boolean flag_cy = cflag_nef_BITWISE_FLAGS_O8();
            // Parity, zero and sign are computed from the masked byte, so the sign input always
            // has bit 7 clear.
            boolean flag_ps = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127)));
            boolean flag_zr = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127)));
            boolean flag_sn = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127)));
            boolean flag_vt = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_ID_addr0_immediate(0, 2040128);
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.eax = eaxOut;
            // Adding 3, the end offset of the first instruction, leaves eip at the faulting load
            // before the exception is handed to core.
            core.eip += 3;
            core.handleProtectedModeException(ex);
            return (9);
        }
        // Pops read through a snapshot of ss and esp; core.esp is not written until a fault path
        // or the final commit, so each path writes the esp reached so far.
        Segment tw_ss = core.ss;
        int tw_esp = core.esp;
        int edi0;
        try {
            // Reading the popped value and advancing esp are separate calls: this read may throw,
            // and only after it succeeds is the advanced esp computed by the call that follows.
            edi0 = reg0_hef_POP_O32_A32_ss_esp(tw_ss, tw_esp);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            int eaxIn;
            int ecxIn;
            int sum;
            // The four instructions before this pop are complete, so their results are rebuilt
            // here: the masked eax feeds an address that becomes eax, and that eax plus mem0 gives
            // sum, with mem0 also placed in ecx.
            int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
            int ecxOut = ecx_nef_STORE0_ECX_reg0(mem0);
            // set the flags
            int addend;
            // Add flags come from the operands and sum, not from core's current flags; addend is
            // eaxIn passed through reg2_nef_ADD_reg0 and is shared by the carry, auxiliary and
            // overflow calls.
            boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
            boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            addr0_nef_MEM_RESET();
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setAuxiliaryCarryFlag(flag_ac);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.ecx = ecxOut;
            core.eax = eaxOut;
            // 18 is the end offset of the add: offsets 3, 9, 16 and 18 close the first four
            // instructions, so eip points at the pop that faulted.
            core.eip += 18;
            core.handleProtectedModeException(ex);
            return (9);
        }
        // The same pop is evaluated again in its nef form to obtain the stack pointer after it;
        // esp1 becomes the base for the next pop.
        int esp1 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(tw_ss, tw_esp));
        int esi0;
        try {
            esi0 = reg0_hef_POP_O32_A32_ss_esp(tw_ss, esp1);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            int eaxIn;
            int ecxIn;
            int sum;
            int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
            int ecxOut = ecx_nef_STORE0_ECX_reg0(mem0);
            // edi is committed because its pop finished, and esp1 is written as the stack pointer
            // that pop left.
            int ediOut = edi_nef_STORE0_EDI_reg0(edi0);
            // set the flags
            int addend;
            boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
            boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            addr0_nef_MEM_RESET();
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setAuxiliaryCarryFlag(flag_ac);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.edi = ediOut;
            core.esp = esp1;
            core.ecx = ecxOut;
            core.eax = eaxOut;
            // Each later fault path adds one more byte, 19, 20, 21 and 22, because each pop spans
            // a single byte in getPositions.
            core.eip += 19;
            core.handleProtectedModeException(ex);
            return (9);
        }
        int esp2 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(tw_ss, esp1));
        int ecx0;
        try {
            ecx0 = reg0_hef_POP_O32_A32_ss_esp(tw_ss, esp2);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            int eaxIn;
            int ecxIn;
            int sum;
            int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
            int ecxOut = ecx_nef_STORE0_ECX_reg0(mem0);
            int esiOut = esi_nef_STORE0_ESI_reg0(esi0);
            int ediOut = edi_nef_STORE0_EDI_reg0(edi0);
            // set the flags
            int addend;
            boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
            boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            addr0_nef_MEM_RESET();
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setAuxiliaryCarryFlag(flag_ac);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.edi = ediOut;
            core.esi = esiOut;
            core.esp = esp2;
            core.ecx = ecxOut;
            core.eax = eaxOut;
            core.eip += 20;
            core.handleProtectedModeException(ex);
            return (9);
        }
        int esp3 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(tw_ss, esp2));
        int ebx0;
        try {
            ebx0 = reg0_hef_POP_O32_A32_ss_esp(tw_ss, esp3);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            int eaxIn;
            int ecxIn;
            int sum;
            int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
            // From this path on ecx takes the popped ecx0 instead of mem0, since the pop into ecx
            // has finished and replaces the loaded value; ecxIn for the sum still uses mem0.
            int ecxOut = ecx_nef_STORE0_ECX_reg0(ecx0);
            int esiOut = esi_nef_STORE0_ESI_reg0(esi0);
            int ediOut = edi_nef_STORE0_EDI_reg0(edi0);
            // set the flags
            int addend;
            boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
            boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            addr0_nef_MEM_RESET();
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setAuxiliaryCarryFlag(flag_ac);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.edi = ediOut;
            core.esi = esiOut;
            core.esp = esp3;
            core.ecx = ecxOut;
            core.eax = eaxOut;
            core.eip += 21;
            core.handleProtectedModeException(ex);
            return (9);
        }
        int esp4 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(tw_ss, esp3));
        int eip0;
        try {
            // The return reads the new eip from the stack at esp4; it is the last read that can
            // fault, and a fault here advances eip by 22 to the return itself.
            eip0 = eip_hef_RET_O32_A32_ss_esp(tw_ss, esp4);
        } catch (ProcessorException ex) {
            // set the state
            int eax;
            int eaxIn;
            int ecxIn;
            int sum;
            int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
            int ecxOut = ecx_nef_STORE0_ECX_reg0(ecx0);
            int ebxOut = ebx_nef_STORE0_EBX_reg0(ebx0);
            int esiOut = esi_nef_STORE0_ESI_reg0(esi0);
            int ediOut = edi_nef_STORE0_EDI_reg0(edi0);
            // set the flags
            int addend;
            boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
            boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
            addr0_nef_MEM_RESET();
            core.setOverflowFlag(flag_vt);
            core.setSignFlag(flag_sn);
            core.setZeroFlag(flag_zr);
            core.setAuxiliaryCarryFlag(flag_ac);
            core.setParityFlag(flag_ps);
            core.setCarryFlag(flag_cy);
            core.edi = ediOut;
            core.esi = esiOut;
            core.esp = esp4;
            core.ebx = ebxOut;
            core.ecx = ecxOut;
            core.eax = eaxOut;
            core.eip += 22;
            core.handleProtectedModeException(ex);
            return (9);
        }
        // set the state
        int eax;
        int eaxIn;
        int ecxIn;
        int sum;
        // Normal completion: every result of the block is computed once more and written together,
        // so core changes only after all reads have succeeded.
        int eaxOut = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxIn = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_AH_eax_reg0(eax = core.eax, reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_IB_immediate(127))))))), ecxIn = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0(mem0))));
        int ecxOut = ecx_nef_STORE0_ECX_reg0(ecx0);
        int ebxOut = ebx_nef_STORE0_EBX_reg0(ebx0);
        // espOut comes from the return form applied to esp4, giving the stack pointer after the
        // return address is removed.
        int espOut = esp_nef_RET_O32_A32_ss_esp(tw_ss, esp4);
        int esiOut = esi_nef_STORE0_ESI_reg0(esi0);
        int ediOut = edi_nef_STORE0_EDI_reg0(edi0);
        // set the flags
        int addend;
        boolean flag_cy = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxIn, addend = reg2_nef_ADD_reg0(eaxIn));
        boolean flag_ps = pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_ac = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
        boolean flag_zr = zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_sn = sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_vt = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxIn, addend);
        addr0_nef_MEM_RESET();
        core.setOverflowFlag(flag_vt);
        core.setSignFlag(flag_sn);
        core.setZeroFlag(flag_zr);
        core.setAuxiliaryCarryFlag(flag_ac);
        core.setParityFlag(flag_ps);
        core.setCarryFlag(flag_cy);
        // eip is assigned the popped target rather than advanced, because control leaves the block
        // through the return.
        core.eip = eip0;
        core.edi = ediOut;
        core.esi = esiOut;
        core.esp = espOut;
        core.ebx = ebxOut;
        core.ecx = ecxOut;
        core.eax = eaxOut;
        return (9);
    }

    public int getX86Length() {
        // Total byte length, equal to the last entry of getPositions.
        return (23);
    }

    public int getX86Count() {
        // Matches the value execute returns on every path.
        return (9);
    }

    public int[] getMicrocodes() {
        // Holds 38 entries, as many as getPositions; a new array is built on each call, so a
        // caller may change it without affecting later calls.
        int[] ret = {46, 26, 127, 57, 60, 39, 14, 229, 8512, 169, 205, 0, 14, 229, 0, 335, 79, 155, 0, 152, 219, 20, 155, 202, 516, 206, 10, 516, 207, 10, 516, 205, 10, 516, 200, 10, 2, 475};
        return (ret);
    }

    public int[] getPositions() {
        // End offset of the instruction owning each microcode entry; the distinct values run 3, 9,
        // 16, 18, 19, 20, 21, 22, 23, and the fault paths add 3 and 18 through 22 from this list
        // to eip, with 23 closing the block.
        int[] ret = {3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18, 18, 19, 19, 19, 20, 20, 20, 21, 21, 21, 22, 22, 22, 23, 23};
        return (ret);
    }
}
