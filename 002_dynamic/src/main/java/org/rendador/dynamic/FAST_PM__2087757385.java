/*
 * Runs one fixed block of x86 code against a Processor in protected mode. The block pushes edx,
 * esi and edi, then bumps a dword counter in memory and keeps it within 0 to 63. It copies four
 * dwords from ds:eax to a 16-byte slot chosen by the counter's old value, then pops the registers
 * and returns. execute builds each new register and flag value in locals through the static
 * helpers and writes them into cpu only at the end or inside the handler of a faulting step. Each
 * handler commits the state reached before that step, advances eip by the step's offset and passes
 * the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; execute works only on the Processor passed in, its own locals and the
 * statically imported helpers.
 */
public class FAST_PM__2087757385 extends ProtectedModeTemplateBlock {

    /**
     * Returns index, which is never reassigned, so every path reports 19, whether it ends normally
     * or in any fault handler; that is the same value getX86Count gives. Registers are read from
     * cpu as needed, but cpu is written only at the final commit or in the one handler that ends
     * the run.
     */
    public int execute(Processor cpu) {
        int index = 19;

        // push edx, esi, edi
        Segment ss = cpu.ss;
        // edx and the starting esp are read here. esp0, esp1 and esp2 follow the stack pointer
        // through the three pushes without touching cpu.esp, so a fault can commit exactly the
        // value reached so far.
        int edx0 = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp0 = cpu.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edx0, esp0);
        } catch (ProcessorException pe) {
            // Nothing has been committed when the first push fails, so eip moves by 0 and stays on
            // the first instruction of the block; no register is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return index;
        }
        int esi0 = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // esp1 is derived from esp0 by the push helper, and esi is written at it. If this write
        // fails, cpu.esp must take esp1 so the completed first push is kept.
        int esp1 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi0, esp1);
        } catch (ProcessorException pe) {
            cpu.esp = esp1;
            // Only the stack pointer after the first push is committed, and eip advances by 1,
            // past the one completed push.
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return index;
        }
        int edi0 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp2 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi0, esp2);
        } catch (ProcessorException pe) {
            cpu.esp = esp2;
            // Two pushes are complete here, so esp2 is committed and eip moves past both by 2.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return index;
        }

        // load the dword counter, increment it, mask it with 0x3f and store it back
        Segment ds = cpu.ds;
        Segment loadSeg = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The load and the later store both address the same dword at immediate 2032592 in ds,
        // with no base or index register.
        int loadAddress = addr0_nef_ADDR_ID_addr0_immediate(0, 2032592);
        int loaded;
        try {
            loaded = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSeg, loadAddress);
        } catch (ProcessorException pe) {
            // A failed load has changed only the stack so far. The handler rebuilds the stack
            // pointer after the third push from esp2 with the same push helper and commits just
            // that, with eip advanced by 3.
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            addr0_nef_ADDR_ID_addr0_immediate(0, 2032592);
            cpu.esp = faultEsp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return index;
        }
        Segment storeSeg = seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddress = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2032592);
        // edxLoaded keeps the counter as read, because the copy slot below is chosen from this
        // pre-increment value. Example: a stored 0x3f gives incremented 0x40 and masked 0x00, so
        // the counter wraps and stays in 0 to 63; a stored 5 gives 6.
        int edxLoaded = edx_nef_STORE0_EDX_reg0(loaded);
        int incremented = reg0_nef_INC_reg0(reg0_nef_LOAD0_EDX_edx(edxLoaded));
        int masked = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(incremented)),
                reg1_nef_LOAD1_ID_immediate(0x3f));
        // storeValue is the masked counter routed through edx, and it is what gets written back.
        // masked is also reused later for the parity, zero and sign flags and for edx in the fault
        // handlers.
        int storeValue = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(masked));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSeg, storeAddress, storeValue);
        } catch (ProcessorException pe) {
            // The store fault commits edx as the masked counter and esp after the three pushes. It
            // sets esi from eax and edi by the same expression as the copy setup below, then all
            // six status flags, before advancing eip by 26.
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            int faultEsi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int faultEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(edxLoaded))),
                    reg1_nef_LOAD1_IB_immediate(4)))), 2031488)));
            // Parity, zero and sign come from masked, auxiliary carry from incremented, and carry
            // and overflow from helpers that take no operand. Every later exit, normal or
            // faulting, recomputes this same set.
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2032592);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 26;

            cpu.handleProtectedModeException(pe);
            return index;
        }

        // copy four dwords with movsd
        Segment es = cpu.es;
        // edi1 is 2031488 plus the pre-increment counter shifted left by 4. For counters kept in 0
        // to 63 by the mask, each value picks its own 16-byte slot, the size of the four dwords
        // copied below. Example: a counter of 3 gives 3 << 4 = 48 and edi1 = 2031536.
        int edi1 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(edxLoaded))),
                reg1_nef_LOAD1_IB_immediate(4)))), 2031488)));
        Segment sourceSeg1 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // esi is overwritten with eax, so the intermediate esi used to build edi1 does not
        // survive; the copy reads from ds:eax and writes to es:edi1.
        int esi1 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(cpu.eax));
        try {
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi1, sourceSeg1, esi1);
        } catch (ProcessorException pe) {
            // A fault on the first copy commits edi1 and esi1 unadvanced, so cpu shows the source
            // and destination of the dword that failed; eip moves to offset 32.
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi1;
            cpu.esi = esi1;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 32;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        // The direction flag is read from cpu once and reused for every step. Each later copy
        // takes addresses advanced from the previous pair by the direction-aware helpers, so the
        // four dwords land consecutively in the chosen direction.
        boolean direction = cpu.eflagsDirection;
        int edi2 = edi_nef_MOVSD_A32_dflag_edi(direction, edi1);
        Segment sourceSeg2 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi2 = esi_nef_MOVSD_A32_dflag_esi(direction, esi1);
        try {
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi2, sourceSeg2, esi2);
        } catch (ProcessorException pe) {
            // The handlers for the second and third copies follow the first: they commit the
            // addresses of the failing copy and advance eip by 33 or 34.
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi2;
            cpu.esi = esi2;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 33;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        int edi3 = edi_nef_MOVSD_A32_dflag_edi(direction, edi2);
        Segment sourceSeg3 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi3 = esi_nef_MOVSD_A32_dflag_esi(direction, esi2);
        try {
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi3, sourceSeg3, esi3);
        } catch (ProcessorException pe) {
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi3;
            cpu.esi = esi3;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 34;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        int edi4 = edi_nef_MOVSD_A32_dflag_edi(direction, edi3);
        Segment sourceSeg4 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi4 = esi_nef_MOVSD_A32_dflag_esi(direction, esi3);
        try {
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi4, sourceSeg4, esi4);
        } catch (ProcessorException pe) {
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
            // The fourth copy's handler (offset 35) recomputes esi4 and edi4 from esi3 and edi3
            // with the same helpers, which again gives the addresses of the failing copy.
            int faultEsi = esi_nef_MOVSD_A32_dflag_esi(direction, esi3);
            int faultEdi = edi_nef_MOVSD_A32_dflag_edi(direction, edi3);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            cpu.eip += 35;

            cpu.handleProtectedModeException(pe);
            return index;
        }

        // pop edi, esi, edx and return
        int popEsp0 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        // popEsp0 rebuilds the stack pointer after the three pushes. The pops then read edi, esi
        // and edx in the reverse of the push order, so each register gets back the value pushed
        // for it.
        int poppedEdi;
        try {
            poppedEdi = reg0_hef_POP_O32_A32_ss_esp(ss, popEsp0);
        } catch (ProcessorException pe) {
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            // When the pop of edi fails, all four copies are done. esi and edi are therefore the
            // fourth-copy addresses advanced once more, edx stays the masked counter, and eip
            // moves to offset 36.
            int faultEsi = esi_nef_MOVSD_A32_dflag_esi(direction, esi_nef_MOVSD_A32_dflag_esi(direction, esi3));
            int faultEdi = edi_nef_MOVSD_A32_dflag_edi(direction, edi_nef_MOVSD_A32_dflag_edi(direction, edi3));
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = popEsp0;
            cpu.edx = faultEdx;
            cpu.eip += 36;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        // Each later pop takes its stack address from the previous one, through the reg1 pop
        // helper passed into esp_nef_STORE1_ESP_reg1.
        int popEsp1 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, popEsp0));
        int poppedEsi;
        try {
            poppedEsi = reg0_hef_POP_O32_A32_ss_esp(ss, popEsp1);
        } catch (ProcessorException pe) {
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsi = esi_nef_MOVSD_A32_dflag_esi(direction, esi_nef_MOVSD_A32_dflag_esi(direction, esi3));
            // edi has been popped by this point, so this handler commits poppedEdi, while esi
            // still carries the address left by the copies; eip moves to 37.
            int faultEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = popEsp1;
            cpu.edx = faultEdx;
            cpu.eip += 37;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        int popEsp2 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, popEsp1));
        int poppedEdx;
        try {
            poppedEdx = reg0_hef_POP_O32_A32_ss_esp(ss, popEsp2);
        } catch (ProcessorException pe) {
            // At the edx pop, edi and esi already hold their popped values, but edx is still the
            // masked counter; eip moves to 38.
            int faultEdx = edx_nef_STORE0_EDX_reg0(masked);
            int faultEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int faultEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = popEsp2;
            cpu.edx = faultEdx;
            cpu.eip += 38;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        int popEsp3 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, popEsp2));
        int returnEip;
        try {
            // returnEip is read from the stack at popEsp3. Only on success does it replace eip
            // outright; every fault path adds an offset to the current eip instead.
            returnEip = eip_hef_RET_O32_A32_ss_esp(ss, popEsp3);
        } catch (ProcessorException pe) {
            // A failed return is the only fault that commits the popped edx, since all three pops
            // are complete; eip moves to 39, the last offset inside the 40-byte block.
            int faultEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
            int faultEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int faultEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.esp = popEsp3;
            cpu.edx = faultEdx;
            cpu.eip += 39;

            cpu.handleProtectedModeException(pe);
            return index;
        }
        // In the final commit, edx, esi and edi get their popped values, so the masked counter
        // survives only in memory and in the flags. esp is advanced past the return address by the
        // return helper.
        int finalEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
        int finalEsp = esp_nef_RET_O32_A32_ss_esp(ss, popEsp3);
        int finalEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
        int finalEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
        boolean carry = cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean auxiliary = aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set from the stack rather than advanced by the block length, because the block
        // ends in a return.
        cpu.eip = returnEip;
        cpu.edi = finalEdi;
        cpu.esi = finalEsi;
        cpu.esp = finalEsp;
        cpu.edx = finalEdx;


        return index;
    }

    /**
     * Every eip offset used by a fault handler, 0 through 39, is below this length, and the last
     * entry of getPositions equals it.
     */
    public int getX86Length() {
        return 40;
    }

    /**
     * Matches the index that execute returns on every path.
     */
    public int getX86Count() {
        return 19;
    }

    /**
     * Builds a fresh 64-entry array on each call, so changes a caller makes to one result never
     * reach a later call. Its length equals that of the getPositions array.
     */
    public int[] getMicrocodes() {
        int[] micros = new int[64];
        micros[0] = 0xdc;
        micros[1] = 0x202;
        micros[2] = 0xcc;
        micros[3] = 0x202;
        micros[4] = 0xd0;
        micros[5] = 0x202;
        micros[6] = 0xe;
        micros[7] = 0xe5;
        micros[8] = 0x3d0;
        micros[9] = 0xa9;
        micros[10] = 0xd1;
        micros[11] = 0x0;
        micros[12] = 0xdc;
        micros[13] = 0xcf;
        micros[14] = 0xdc;
        micros[15] = 0x36;
        micros[16] = 0xd1;
        micros[17] = 0xaa;
        micros[18] = 0xcc;
        micros[19] = 0x1a;
        micros[20] = 0x4;
        micros[21] = 0x50;
        micros[22] = 0xcf;
        micros[23] = 0xd8;
        micros[24] = 0xdc;
        micros[25] = 0xa8;
        micros[26] = 0x3f;
        micros[27] = 0x39;
        micros[28] = 0xd1;
        micros[29] = 0xbf;
        micros[30] = 0xe;
        micros[31] = 0x139;
        micros[32] = 0xe5;
        micros[33] = 0xffffff80;
        micros[34] = 0x4f;
        micros[35] = 0xce;
        micros[36] = 0x0;
        micros[37] = 0x98;
        micros[38] = 0xcf;
        micros[39] = 0xdc;
        micros[40] = 0xe;
        micros[41] = 0xe5;
        micros[42] = 0x3d0;
        micros[43] = 0xa1;
        micros[44] = 0x0;
        micros[45] = 0xe;
        micros[46] = 0x23d;
        micros[47] = 0xe;
        micros[48] = 0x23d;
        micros[49] = 0xe;
        micros[50] = 0x23d;
        micros[51] = 0xe;
        micros[52] = 0x23d;
        micros[53] = 0x204;
        micros[54] = 0xce;
        micros[55] = 0xa;
        micros[56] = 0x204;
        micros[57] = 0xcf;
        micros[58] = 0xa;
        micros[59] = 0x204;
        micros[60] = 0xd1;
        micros[61] = 0xa;
        micros[62] = 0x2;
        micros[63] = 0x1db;

        return micros;
    }

    /**
     * Also a fresh 64-entry array per call. Its values never decrease, run from 0x1 to 0x28 (40,
     * equal to getX86Length), and repeat in runs, the longest being seven entries of 0x18.
     */
    public int[] getPositions() {
        int[] positions = new int[64];

        positions[0] = 0x1;
        positions[1] = 0x1;
        positions[2] = 0x2;
        positions[3] = 0x2;
        positions[4] = 0x3;
        positions[5] = 0x3;
        positions[6] = 0x9;
        positions[7] = 0x9;
        positions[8] = 0x9;
        positions[9] = 0x9;
        positions[10] = 0x9;
        positions[11] = 0x9;
        positions[12] = 0xb;
        positions[13] = 0xb;
        positions[14] = 0xc;
        positions[15] = 0xc;
        positions[16] = 0xc;
        positions[17] = 0xc;
        positions[18] = 0xf;
        positions[19] = 0xf;
        positions[20] = 0xf;
        positions[21] = 0xf;
        positions[22] = 0xf;
        positions[23] = 0xf;
        positions[24] = 0x12;
        positions[25] = 0x12;
        positions[26] = 0x12;
        positions[27] = 0x12;
        positions[28] = 0x12;
        positions[29] = 0x12;
        positions[30] = 0x18;
        positions[31] = 0x18;
        positions[32] = 0x18;
        positions[33] = 0x18;
        positions[34] = 0x18;
        positions[35] = 0x18;
        positions[36] = 0x18;
        positions[37] = 0x1a;
        positions[38] = 0x1a;
        positions[39] = 0x20;
        positions[40] = 0x20;
        positions[41] = 0x20;
        positions[42] = 0x20;
        positions[43] = 0x20;
        positions[44] = 0x20;
        positions[45] = 0x21;
        positions[46] = 0x21;
        positions[47] = 0x22;
        positions[48] = 0x22;
        positions[49] = 0x23;
        positions[50] = 0x23;
        positions[51] = 0x24;
        positions[52] = 0x24;
        positions[53] = 0x25;
        positions[54] = 0x25;
        positions[55] = 0x25;
        positions[56] = 0x26;
        positions[57] = 0x26;
        positions[58] = 0x26;
        positions[59] = 0x27;
        positions[60] = 0x27;
        positions[61] = 0x27;
        positions[62] = 0x28;
        positions[63] = 0x28;

        return positions;
    }
}
