/*
 * Runs a fixed 95-byte stretch of 24 x86 instructions against a protected-mode Processor as one
 * straight-line method. execute reads six dwords through DS at fixed addresses, subtracts, adds
 * and arithmetic-shifts them, and writes one result to the dword at ss:esp. It then reads another
 * DS dword, reads ss:esp back into ecx, compares edx with ecx and ends with a signed-greater jump.
 * Results stay in locals, and cpu is written only at the very end or inside a catch that rebuilds
 * the state at the faulting instruction. The four other overrides report the length, the
 * instruction count and two 131-entry tables for the same code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Code block whose overrides all describe the same 95 bytes of x86 code: execute performs them,
 * and the others report the byte length, the instruction count and two parallel tables. The class
 * declares no fields of its own, so everything execute reads or writes comes from the Processor
 * argument or from static helpers.
 */
public class FAST_PM_1607379333 extends ProtectedModeTemplateBlock {
    /**
     * Takes no arguments and only runs the superclass constructor; execute reads everything it
     * needs from the Processor passed to it on each call.
     */
    public FAST_PM_1607379333() {
        super();
    }

    /**
     * Performs the 24 instructions in order and returns 24 on every path, the value getX86Count
     * reports. Segment registers, esp and eip are read from cpu, and every intermediate value is
     * held in a local. A ProcessorException from a memory access or from the jump therefore finds
     * cpu unchanged. Its catch writes back the registers and flags the run has changed before the
     * faulting instruction, adds that instruction's byte offset to eip and then calls
     * handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // The DS segment is read from cpu once and kept in ds, and every later DS load in this run
        // reuses that local instead of reading cpu.ds again.
        Segment edxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first load uses the absolute address 2038152 with a base of 0, while the later DS
        // loads take their base from addr0_nef_MEM_RESET. The dword read here is the starting edx,
        // which feeds the edx arithmetic and through it the closing comparison.
        int edxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2038152);
        // Declared outside the try so that each later catch and the arithmetic after the loads can
        // read it; Java accepts those reads because every path that reaches them has assigned it.
        int edxValue;
        // Only the memory read sits inside the try. If it throws, nothing in cpu has been changed
        // yet, so the catch only positions eip and hands the exception on.
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(edxSegment,
                    edxAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038152);
            // The faulting instruction is the first in the run, at byte offset 0, so eip is left
            // at the start. eip is adjusted before handleProtectedModeException in every handler,
            // so the handler sees eip at the faulting instruction rather than at the run's start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);

            // Returns 24 even though the fault stopped the run early; every exit from execute
            // returns this same value.
            return 24;
        }
        // The second DS load, from 2040068, gives the starting esi. The run uses it only as the
        // value taken away from eax and from edx, and then replaces esi with the final edx.
        Segment esiSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040068);
        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(esiSegment,
                    esiAddress);
        } catch (ProcessorException e) {
            // A fault here, at offset 6, comes after only the edx load has finished, so edx is the
            // one register written back before the exception is handed on.
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040068);
            cpu.edx = storedEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // The third load, from 2038156, gives the starting eax. The eax arithmetic consumes it,
        // and the load from 2038148 then overwrites eax, so on the normal path this value reaches
        // cpu only through the dword written to ss:esp.
        Segment eaxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2038156);
        int eaxValue;
        try {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(eaxSegment,
                    eaxAddress);
        } catch (ProcessorException e) {
            // At offset 12 edx and esi have been loaded, so both go back to cpu; eax does not,
            // because its load is the one that failed.
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2038156);
            cpu.esi = storedEsi;
            cpu.edx = storedEdx;
            // Each handler's eip increment equals the end offset of the previous group in
            // getPositions, so changing the instruction layout means changing both.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // The fourth load, from 2040072, gives ebp. The same address is read again for ebx and no
        // store in this run comes between the two reads, so both registers start from the same
        // dword.
        Segment ebpSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebpAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040072);
        int ebpValue;
        try {
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ebpSegment,
                    ebpAddress);
        } catch (ProcessorException e) {
            // At offset 17 the three earlier loads are written back. No arithmetic has run yet, so
            // these are plain loaded values and no flags are touched.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040072);
            cpu.esi = storedEsi;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // The ebp load starts at offset 17, the end of the eax load in getPositions.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // The fifth load, from 2038144, gives the starting edi. edi ends up as ((edi - ebx) +
        // 2097152) shifted right arithmetically by 23.
        Segment ediSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ediAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2038144);
        int ediValue;
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ediSegment,
                    ediAddress);
        } catch (ProcessorException e) {
            // At offset 23 the four registers loaded so far are written back. Flags are still
            // untouched, because only moves have run.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2038144);
            cpu.esi = storedEsi;
            cpu.ebp = storedEbp;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // The sixth load, from 2040072 again, gives ebx. The run leaves ebx as loaded and uses it
        // only as the amount taken away from edi.
        Segment ebxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040072);
        int ebxValue;
        try {
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ebxSegment,
                    ebxAddress);
        } catch (ProcessorException e) {
            // At offset 29 five loaded registers go back to cpu. This is the last handler that
            // sets no flags; every later one also writes all six status flags.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040072);
            cpu.edi = storedEdi;
            cpu.esi = storedEsi;
            cpu.ebp = storedEbp;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        Segment ss;
        // SS and esp are read once here. The run never writes esp, so the store below and the
        // later ecx load address the same ss:esp dword.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // The address is the current stack pointer with no decrement, so the store replaces the
        // dword already at the top of the stack and leaves esp where it is.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = cpu.esp);
        // storedEsi is assigned inside the nested expression below, then read by every later
        // handler and by the final edx. Any rewrite must keep that assignment ahead of those
        // reads, or Java's definite-assignment check fails.
        int storedEsi;
        // The value written to ss:esp is eax after becoming ((eax - esi) + 2097152) shifted right
        // arithmetically by 23, with each step passed through the eax store and load helpers. For
        // example, eax - esi = 6291456 gives 8388608 after the add and 1 after the shift; eax -
        // esi = -4194304 gives -2097152 and then -1, because the shift keeps the sign.
        int pushedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))));
        // The only memory write in the run. By the time it can fail, the eax, edx and edi
        // arithmetic has already happened, so the catch must rebuild those three registers as well
        // as the plain loaded ones.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment,
                    stackAddress, pushedValue);
        } catch (ProcessorException e) {
            // Rebuilds eax with the same nested arithmetic as pushedValue, because that result
            // existed only in a local and cpu.eax has not been written during the run.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // edx at this point is ((edx - esi) - 2097152) shifted right arithmetically by 23. For
            // edx - esi = 10485760 that is 8388608 after the subtraction and 1 after the shift.
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // ebx and ebp are still the values as loaded, so they are only passed through their
            // store helpers.
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // edi has had ebx taken away and 2097152 added, but not the shift by 23. The shift
            // comes later, after the load at offset 67, which is why the handlers from offset 85
            // onward and the final edi include it and this one does not.
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)));
            // The carry flag as left by the last three flag-setting steps before the store. The
            // nesting feeds the flag from the edi addition into the eax shift, and that result
            // into the edx shift. Each outer call takes the inner flag together with its own
            // shifted value and count. Parity, zero and sign below are built the same way.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // Parity follows the same three-step nesting, starting from the edi sum after ebx was
            // taken away and 2097152 added, then passing through the eax shift and the edx shift.
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // The auxiliary carry comes from the edi addition alone, with no shift step wrapped
            // around it, unlike the carry, parity, zero, sign and overflow flags.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx))))));
            // The zero flag nests like parity, so it traces back through both 23-bit shifts to the
            // edi sum; changing the order of those three operations would change which step the
            // flag ends up reflecting.
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // The sign flag uses the same nesting as zero and parity, with the eax and edx shift
            // results as the operands of the two outer steps.
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // Overflow also wraps the edi addition in two shift steps, but each shift step is
            // given only the count 23 and not the shifted value.
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // All six status flags are written so that the exception handler sees the flags as of
            // the faulting store, not the values cpu held before the run began.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // Only the registers the run has changed or loaded are written; ecx is left alone,
            // because its load comes later.
            cpu.edi = storedEdi;
            cpu.esi = storedEsi;
            cpu.ebp = storedEbp;
            cpu.ebx = storedEbx;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // The store begins at byte offset 64, where the previous group in getPositions ends.
            cpu.eip += 64;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // The seventh DS load, from 2038148, replaces eax outright. From here the earlier eax
        // arithmetic survives only in the dword written to ss:esp.
        Segment nextEaxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int nextEaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2038148);
        int nextEaxValue;
        try {
            nextEaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(nextEaxSegment,
                    nextEaxAddress);
        } catch (ProcessorException e) {
            // The state rebuilt here is the same as in the store handler, because the store
            // finished and changed no register; only the eip offset differs, 67 instead of 64.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // edi is again the unshifted (edi - ebx) + 2097152, since the shift comes after this
            // load.
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)));
            // Same flag nesting as in the store handler, because no flag-setting step lies between
            // the store and this load.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx))))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2038148);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = storedEdi;
            cpu.esi = storedEsi;
            cpu.ebp = storedEbp;
            cpu.ebx = storedEbx;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // Offset 67 is where the store's group in getPositions ends, and so where this load
            // begins.
            cpu.eip += 67;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // Reads back the dword at the ss:esp address the store wrote, using the ss and esp
        // captured before the store. The value becomes ecx, the right-hand side of the closing
        // comparison.
        Segment ecxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int ecxValue;
        try {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ecxSegment,
                    ecxAddress);
        } catch (ProcessorException e) {
            // By offset 85, eax has become nextEaxValue minus ebpValue, so the value loaded from
            // 2038156 no longer appears in eax.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            // ebp is built as an address, eax plus -2097152, with the addr0 helpers and taken as a
            // number. No segment is involved, so this is not a memory read. For eax = 30000000 it
            // gives 27902848. The 23-bit shift of ebp comes after this point, so it is missing
            // here.
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    storedEax), -2097152)));
            // esi is replaced by the already shifted edx, so from this point esi and edx hold the
            // same value.
            int esiFromEdx = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(storedEdx));
            // edi now includes the 23-bit shift: ((edi - ebx) + 2097152) shifted right
            // arithmetically.
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(storedEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // Flags at offset 85 come from the eax subtraction nextEaxValue - ebpValue alone, the
            // last flag-setting step before this load. The three-step nesting used by the earlier
            // handlers no longer applies.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            // The auxiliary carry and overflow calls take the result, the ebp operand and a value
            // derived from the eax operand, the same three inputs the closing comparison passes
            // for edx and ecx.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = storedEdi;
            // esi takes the copy of edx made in esiFromEdx, not the esi value originally loaded.
            cpu.esi = esiFromEdx;
            cpu.ebp = storedEbp;
            cpu.ebx = storedEbx;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // The ecx load starts at offset 85. ecx itself is not written here, because that load
            // is the one that failed.
            cpu.eip += 85;
            cpu.handleProtectedModeException(e);

            return 24;
        }
        // Normal path from here: eax becomes nextEaxValue - ebpValue. For nextEaxValue = 50000000
        // and ebpValue = 20000000 this is 30000000.
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEaxValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
        // ecx is the dword just read from ss:esp, taken as is.
        int finalEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        // The final edx repeats the ((edx - esi) - 2097152) shifted-by-23 formula, with storedEsi
        // holding the esi loaded from 2040068.
        int finalEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
        // ebx leaves the run with the value loaded from 2040072.
        int finalEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // The final ebp is (finalEax - 2097152) shifted right arithmetically by 23. Continuing the
        // example, 30000000 gives 27902848 and then 3.
        int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                finalEax), -2097152)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
        // The final esi copies the final edx, so both registers leave the run equal.
        int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(finalEdx));
        // The final edi: with edi - ebx = 6291456, adding 2097152 gives 8388608, and the shift
        // gives 1.
        int finalEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(finalEbx)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
        // cs and eip are read only now, just before the jump. cpu.eip has not been written on the
        // normal path, so it still holds the address where the run started.
        Segment cs = cpu.cs;
        // The address just past the 95-byte run, the same length getX86Length returns. With eip
        // 4096 this is 4191, where control goes when the jump is not taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                95);
        // The jump displacement, 41, passed to the jump helper as a reg0 value.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41);

        // compare edx with ecx for the closing conditional jump
        int compareLeft;
        int compareRight;
        int compareResult;
        // Only zero, sign and overflow are computed before the jump, because the signed-greater
        // test needs just these three. Carry, parity and auxiliary carry follow after it. Example:
        // finalEdx 5 and finalEcx 3 give compareResult 2 with zF, sF and oF all false, so the jump
        // is taken. Equal values set zF, and the jump is not taken.
        boolean zF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(compareResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(finalEdx),
                compareRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(finalEcx)));
        boolean sF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(compareResult);
        int compareReg2;
        // compareReg2 is derived from the left operand and reused by the carry and auxiliary-carry
        // calls on both the fault path and the normal path.
        boolean oF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                compareRight,
                compareReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareLeft));
        int jumpTarget;
        try {
            // Chooses the next eip by the usual JG rule: 41 bytes past nextEip when zF is clear
            // and sF equals oF, otherwise nextEip itself. With a starting eip of 4096 that gives
            // 4232 or 4191. The helper can throw, so it sits in a try like the memory accesses.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    nextEip, jumpOffset, zF, sF, oF);
        } catch (ProcessorException e) {
            // jumpEbp, jumpEsi and jumpEdi repeat the formulas of finalEbp, finalEsi and finalEdi,
            // so a change to one of those formulas must be made in both places.
            int jumpEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    finalEax), -2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            int jumpEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(finalEdx));
            int jumpEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(finalEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097152)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            // The three remaining comparison flags are computed exactly as on the normal path, so
            // the handler gets the full flag state of the edx - ecx comparison.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(compareReg2,
                    compareRight);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(compareResult);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                    compareRight, compareReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oF);
            cpu.setSignFlag(sF);
            cpu.setZeroFlag(zF);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // Every register the run touches is written back here, ecx included, because all loads
            // have finished before the jump.
            cpu.edi = jumpEdi;
            cpu.esi = jumpEsi;
            cpu.ebp = jumpEbp;
            cpu.ebx = finalEbx;
            cpu.edx = finalEdx;
            cpu.ecx = finalEcx;
            cpu.eax = finalEax;
            // The jump starts at offset 93 and ends at 95, matching the last group in
            // getPositions.
            cpu.eip += 93;
            cpu.handleProtectedModeException(e);

            return 24;
        }

        // Normal path: carry, parity and auxiliary carry of the edx - ecx comparison are computed
        // only once the jump has not thrown.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(compareReg2,
                compareRight);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(compareResult);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                compareRight, compareReg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags and the seven general registers other than esp are written only here, after the
        // last point that can throw, so no fault path ever finds them part-written.
        cpu.setOverflowFlag(oF);
        cpu.setSignFlag(sF);
        cpu.setZeroFlag(zF);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is assigned rather than incremented, because jumpTarget is already an absolute
        // address built from the starting eip.
        cpu.eip = jumpTarget;
        cpu.edi = finalEdi;
        cpu.esi = finalEsi;
        cpu.ebp = finalEbp;
        cpu.ebx = finalEbx;
        cpu.edx = finalEdx;
        cpu.ecx = finalEcx;
        cpu.eax = finalEax;

        // Same value as getX86Count and as every fault return above.
        return 24;
    }

    /**
     * Byte length of the x86 code this block covers. execute uses the same 95 to build nextEip,
     * and getPositions ends at 95.
     */
    public int getX86Length() {
        return 95;
    }

    /**
     * Number of x86 instructions in the run. execute returns it from every path, and getPositions
     * holds this many distinct values.
     */
    public int getX86Count() {
        return 24;
    }

    /**
     * Builds a new 131-entry array on each call, so a caller can change the result without
     * affecting later calls. It has the same length as the array getPositions returns.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[131];

        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 6536;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 8452;
        microcodes[9] = 169;
        microcodes[10] = 207;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 229;
        microcodes[14] = 6540;
        microcodes[15] = 169;
        microcodes[16] = 155;
        microcodes[17] = 0;
        microcodes[18] = 14;
        microcodes[19] = 229;
        microcodes[20] = 8456;
        microcodes[21] = 169;
        microcodes[22] = 257;
        microcodes[23] = 0;
        microcodes[24] = 14;
        microcodes[25] = 229;
        microcodes[26] = 6528;
        microcodes[27] = 169;
        microcodes[28] = 206;
        microcodes[29] = 0;
        microcodes[30] = 14;
        microcodes[31] = 229;
        microcodes[32] = 8456;
        microcodes[33] = 169;
        microcodes[34] = 200;
        microcodes[35] = 0;
        microcodes[36] = 220;
        microcodes[37] = 272;
        microcodes[38] = 16;
        microcodes[39] = 209;
        microcodes[40] = 167;
        microcodes[41] = 152;
        microcodes[42] = 272;
        microcodes[43] = 16;
        microcodes[44] = 155;
        microcodes[45] = 167;
        microcodes[46] = 208;
        microcodes[47] = 222;
        microcodes[48] = 16;
        microcodes[49] = 206;
        microcodes[50] = 167;
        microcodes[51] = 220;
        microcodes[52] = 168;
        microcodes[53] = 0;
        microcodes[54] = 16;
        microcodes[55] = 209;
        microcodes[56] = 167;
        microcodes[57] = 152;
        microcodes[58] = 168;
        microcodes[59] = 0;
        microcodes[60] = 20;
        microcodes[61] = 155;
        microcodes[62] = 202;
        microcodes[63] = 208;
        microcodes[64] = 168;
        microcodes[65] = 0;
        microcodes[66] = 20;
        microcodes[67] = 206;
        microcodes[68] = 202;
        microcodes[69] = 152;
        microcodes[70] = 26;
        microcodes[71] = 23;
        microcodes[72] = 360;
        microcodes[73] = 155;
        microcodes[74] = 646;
        microcodes[75] = 220;
        microcodes[76] = 26;
        microcodes[77] = 23;
        microcodes[78] = 360;
        microcodes[79] = 209;
        microcodes[80] = 646;
        microcodes[81] = 152;
        microcodes[82] = 5;
        microcodes[83] = 311;
        microcodes[84] = 161;
        microcodes[85] = 0;
        microcodes[86] = 14;
        microcodes[87] = 229;
        microcodes[88] = 6532;
        microcodes[89] = 169;
        microcodes[90] = 155;
        microcodes[91] = 0;
        microcodes[92] = 208;
        microcodes[93] = 26;
        microcodes[94] = 23;
        microcodes[95] = 360;
        microcodes[96] = 206;
        microcodes[97] = 646;
        microcodes[98] = 152;
        microcodes[99] = 271;
        microcodes[100] = 16;
        microcodes[101] = 155;
        microcodes[102] = 167;
        microcodes[103] = 220;
        microcodes[104] = 207;
        microcodes[105] = 14;
        microcodes[106] = 307;
        microcodes[107] = 229;
        microcodes[108] = 0;
        microcodes[109] = 79;
        microcodes[110] = 257;
        microcodes[111] = 0;
        microcodes[112] = 5;
        microcodes[113] = 311;
        microcodes[114] = 169;
        microcodes[115] = 205;
        microcodes[116] = 0;
        microcodes[117] = 241;
        microcodes[118] = 26;
        microcodes[119] = 23;
        microcodes[120] = 360;
        microcodes[121] = 257;
        microcodes[122] = 646;
        microcodes[123] = 220;
        microcodes[124] = 219;
        microcodes[125] = 16;
        microcodes[126] = 167;
        microcodes[127] = 2;
        microcodes[128] = 8;
        microcodes[129] = 41;
        microcodes[130] = 138;

        return microcodes;
    }

    /**
     * Builds a new 131-entry array whose values never decrease, rising from 6 to 95 through 24
     * distinct values. The last value matches getX86Length, and the count of distinct values
     * matches getX86Count. The eip offsets in execute's handlers, 6, 12, 17, 23, 29, 64, 67, 85
     * and 93, all appear here, so this table and those handlers must change together.
     */
    public int[] getPositions() {
        int[] microcodes = new int[131];

        // The first six groups, each of six equal entries, end at 6, 12, 17, 23, 29 and 35; these
        // match the six DS loads whose handlers use offsets 0 through 29.
        microcodes[0] = 6;
        microcodes[1] = 6;
        microcodes[2] = 6;
        microcodes[3] = 6;
        microcodes[4] = 6;
        microcodes[5] = 6;
        microcodes[6] = 12;
        microcodes[7] = 12;
        microcodes[8] = 12;
        microcodes[9] = 12;
        microcodes[10] = 12;
        microcodes[11] = 12;
        microcodes[12] = 17;
        microcodes[13] = 17;
        microcodes[14] = 17;
        microcodes[15] = 17;
        microcodes[16] = 17;
        microcodes[17] = 17;
        microcodes[18] = 23;
        microcodes[19] = 23;
        microcodes[20] = 23;
        microcodes[21] = 23;
        microcodes[22] = 23;
        microcodes[23] = 23;
        microcodes[24] = 29;
        microcodes[25] = 29;
        microcodes[26] = 29;
        microcodes[27] = 29;
        microcodes[28] = 29;
        microcodes[29] = 29;
        microcodes[30] = 35;
        microcodes[31] = 35;
        microcodes[32] = 35;
        microcodes[33] = 35;
        microcodes[34] = 35;
        microcodes[35] = 35;
        // From here the groups vary in size, from two entries (ending at 79) to seven (ending at
        // 85).
        microcodes[36] = 37;
        microcodes[37] = 37;
        microcodes[38] = 37;
        microcodes[39] = 37;
        microcodes[40] = 37;
        microcodes[41] = 39;
        microcodes[42] = 39;
        microcodes[43] = 39;
        microcodes[44] = 39;
        microcodes[45] = 39;
        microcodes[46] = 41;
        microcodes[47] = 41;
        microcodes[48] = 41;
        microcodes[49] = 41;
        microcodes[50] = 41;
        microcodes[51] = 47;
        microcodes[52] = 47;
        microcodes[53] = 47;
        microcodes[54] = 47;
        microcodes[55] = 47;
        microcodes[56] = 47;
        microcodes[57] = 52;
        microcodes[58] = 52;
        microcodes[59] = 52;
        microcodes[60] = 52;
        microcodes[61] = 52;
        microcodes[62] = 52;
        microcodes[63] = 58;
        microcodes[64] = 58;
        microcodes[65] = 58;
        microcodes[66] = 58;
        microcodes[67] = 58;
        microcodes[68] = 58;
        microcodes[69] = 61;
        microcodes[70] = 61;
        microcodes[71] = 61;
        microcodes[72] = 61;
        microcodes[73] = 61;
        microcodes[74] = 61;
        // The group ending at 64 is followed by the one ending at 67, matching the store that
        // execute's handler treats as starting at offset 64.
        microcodes[75] = 64;
        microcodes[76] = 64;
        microcodes[77] = 64;
        microcodes[78] = 64;
        microcodes[79] = 64;
        microcodes[80] = 64;
        microcodes[81] = 67;
        microcodes[82] = 67;
        microcodes[83] = 67;
        microcodes[84] = 67;
        microcodes[85] = 67;
        microcodes[86] = 72;
        microcodes[87] = 72;
        microcodes[88] = 72;
        microcodes[89] = 72;
        microcodes[90] = 72;
        microcodes[91] = 72;
        microcodes[92] = 75;
        microcodes[93] = 75;
        microcodes[94] = 75;
        microcodes[95] = 75;
        microcodes[96] = 75;
        microcodes[97] = 75;
        microcodes[98] = 77;
        microcodes[99] = 77;
        microcodes[100] = 77;
        microcodes[101] = 77;
        microcodes[102] = 77;
        microcodes[103] = 79;
        microcodes[104] = 79;
        microcodes[105] = 85;
        microcodes[106] = 85;
        microcodes[107] = 85;
        microcodes[108] = 85;
        microcodes[109] = 85;
        microcodes[110] = 85;
        microcodes[111] = 85;
        microcodes[112] = 88;
        microcodes[113] = 88;
        microcodes[114] = 88;
        microcodes[115] = 88;
        microcodes[116] = 88;
        // The group ending at 91 is followed by one ending at 93, where the closing jump begins
        // according to execute's last handler.
        microcodes[117] = 91;
        microcodes[118] = 91;
        microcodes[119] = 91;
        microcodes[120] = 91;
        microcodes[121] = 91;
        microcodes[122] = 91;
        microcodes[123] = 93;
        microcodes[124] = 93;
        microcodes[125] = 93;
        microcodes[126] = 93;
        // The last four entries end at 95, the run's full length, so the table's final value
        // equals what getX86Length returns.
        microcodes[127] = 95;
        microcodes[128] = 95;
        microcodes[129] = 95;
        microcodes[130] = 95;

        return microcodes;
    }

}
