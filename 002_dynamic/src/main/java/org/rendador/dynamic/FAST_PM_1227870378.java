/*
 * Runs a fixed stretch of guest code against a Processor in protected mode. Every intermediate
 * register value stays in Java locals, and cpu registers and flags are written only in the final
 * commit or in the catch block of a step that throws ProcessorException. Data moves from loads at
 * fixed data-segment offsets through a multiply, a 16-bit shift, a subtract and a divide, then to
 * stores and a table lookup, and ends in a call that pushes a return address and replaces eip.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same stretch through
 * matching numbers.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields of its own, so all state an execute call reads or changes lives in the Processor
 * passed to it.
 */
public class FAST_PM_1227870378 extends ProtectedModeTemplateBlock {

    // Each catch block rebuilds the register and flag state reached before the faulting
    // instruction, advances eip to it and hands the exception to the processor.
    public int execute(Processor cpu) {

        // cpu.ds is read once into ds. Each later seg0_nef_LOAD_SEG_DS_ds call is handed this
        // local instead of re-reading cpu.ds.
        Segment ds;
        Segment seg = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // This first address has no register part, and its base argument is the literal 0 rather
        // than the result of addr0_nef_MEM_RESET().
        int addr = addr0_nef_ADDR_ID_addr0_immediate(0, 2228624);
        int loadedEdx;
        try {
            // The load goes into a local, not into cpu.edx. A fault here therefore leaves every
            // cpu register as it was when execute began.
            loadedEdx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2228624);
            // Adding 0 keeps eip at the block start: nothing before this access has completed, so
            // no register or flag needs restoring.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        // Every access rebuilds seg from the cached ds before its address is formed.
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEdx;
        // The address combines the value just loaded with cpu.eax, which still holds its pre-block
        // value. That loaded value is also captured as storedEdx, the edx value every later catch
        // and step uses.
        addr = addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(),
                storedEdx = edx_nef_STORE0_EDX_reg0(loadedEdx)), cpu.eax);
        int loadedEax;
        try {
            loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), storedEdx), cpu.eax);
            // Only edx is restored here. The faulting access sits 6 bytes in, so the first load
            // has completed, and its value must be in cpu before the handler runs.
            cpu.edx = storedEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065112);
        // eax takes loadedEax, and that same value is written to the fixed offset. cpu.eax is
        // still untouched because the value is carried only in locals.
        int eaxValue = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loadedEax));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, eaxValue);
        } catch (ProcessorException processorexception) {
            int storedEax = eax_nef_STORE0_EAX_reg0(loadedEax);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065112);
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // At offset 9 both edx and eax have been loaded, so both are restored before the
            // handler is called.
            cpu.eip += 9;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        // The next three loads feed the multiply, the subtraction and the later divide. Each load
        // has its own catch with a larger eip step.
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238624);
        int loadedEbx;
        try {
            loadedEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            int storedEax = eax_nef_STORE0_EAX_reg0(loadedEax);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238624);
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // At offset 14, eax and edx are restored, but ebx keeps its original value because the
            // load into ebx is the access that faulted.
            cpu.eip += 14;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065148);
        int loadedMultiplier;
        try {
            loadedMultiplier = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            int storedEax = eax_nef_STORE0_EAX_reg0(loadedEax);
            int storedEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065148);
            // At offset 20 ebx has been loaded, so all three registers are restored. eax still
            // holds loadedEax, because loadedMultiplier never arrived.
            cpu.ebx = storedEbx;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2094380);
        int loadedMinuend;
        try {
            // On the main path, the multiply and shift are evaluated only later, inside the chain
            // that feeds the store at offset 50. This fault is reported at offset 31, after them,
            // so the catch must evaluate them itself.
            loadedMinuend = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            int mulSource;
            int mulEax;
            // mulSource and mulEax are captured once, so the edx half, the shifted eax and every
            // flag helper below work from identical multiply operands. The shift count is the
            // immediate 16.
            int shiftedEax = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    mulEax = eax_nef_STORE0_EAX_reg0(loadedMultiplier))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            // productHigh is the edx half of the multiply, the same value fed as the edx operand
            // of the shift. The shift result goes only to eax, so edx is committed as this half.
            int productHigh = edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax);
            int storedEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            // Carry and overflow start from the multiply's own flags and then pass through the
            // shift-flag helpers. Parity, zero and sign start from cpu's current flags and are
            // recomputed from the shifted value.
            boolean carry = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(mulSource, mulEax),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean parity = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean zero = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sign = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean overflow = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(mulSource, mulEax),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2094380);
            // Flags and registers are all set before handleProtectedModeException, so the handler
            // receives the complete state for offset 31.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = productHigh;
            cpu.eax = shiftedEax;
            cpu.eip += 31;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238624);
        int divisor;
        try {
            // This load supplies the divide's divisor. On the main path it reaches ebx only
            // through storedEbx at the end.
            divisor = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            int mulSource;
            int mulEax;
            int shiftedEax = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    mulEax = eax_nef_STORE0_EAX_reg0(loadedMultiplier))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            // At offset 37 edx has already been reloaded with loadedMinuend, so the multiply's edx
            // half no longer appears in the restored state. Everything else matches the previous
            // catch.
            int minuendEdx = edx_nef_STORE0_EDX_reg0(loadedMinuend);
            int storedEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            boolean carry = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(mulSource, mulEax),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean parity = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean zero = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sign = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean overflow = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(mulSource, mulEax),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource, mulEax))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238624);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = minuendEdx;
            cpu.eax = shiftedEax;
            // This catch differs from the one for offset 31 only in edx and in the eip step.
            cpu.eip += 37;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store target is fixed; the value stored is computed next, entirely without touching
        // cpu.
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238600);
        int subLeft;
        int mulSource;
        int mulEax;
        int subRight;
        int difference;
        int storedDifference;
        // A single expression evaluates multiply, shift and subtract: edx becomes loadedMinuend
        // minus the shifted product. subLeft, subRight and difference are kept because the SUB
        // flag helpers in every later catch and in the final commit need them.
        int storeValue = reg0_nef_LOAD0_EDX_edx(storedDifference = edx_nef_STORE0_EDX_reg0(difference = reg0_nef_SUB_reg0_reg1(subLeft = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(loadedMinuend)),
                subRight = reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(mulSource = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                mulEax = eax_nef_STORE0_EAX_reg0(loadedMultiplier))),
                reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(storedEdx, mulSource, mulEax)),
                reg2_nef_LOAD2_IB_immediate(16)))))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, storeValue);
        } catch (ProcessorException processorexception) {
            // At offset 50 eax already holds -1 and ebx already holds divisor, although the main
            // path commits them only later. Flags come from the SUB helpers, and this is the first
            // catch that sets auxiliary carry.
            int minusOne = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1));
            int storedEbx = ebx_nef_STORE0_EBX_reg0(divisor);
            boolean carry = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(subLeft), subRight);
            boolean parity = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2238600);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = storedDifference;
            cpu.eax = minusOne;
            cpu.eip += 50;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065132);
        int loadedIndex;
        try {
            loadedIndex = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            // This catch advances eip by 60, past the divide whose own catch uses 58, even though
            // in Java the index load runs before that divide. The catch therefore performs the XOR
            // and divide itself, giving eax the quotient and edx the remainder.
            int xorResult;
            int storedEbx;
            // xorResult is storedDifference XOR itself, which is 0 for any int. The dividend is
            // thus edx = 0 over eax = -1 (0xFFFFFFFF); with x86 unsigned division, a divisor of 16
            // gives quotient 0x0FFFFFFF and remainder 15.
            int quotient = eax_nef_DIV_O32_edx_eax_reg0(edx_nef_STORE0_EDX_reg0(xorResult = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(storedDifference),
                    reg1_nef_LOAD1_EDX_edx(storedDifference))),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1)),
                    reg0_nef_LOAD0_EBX_ebx(storedEbx = ebx_nef_STORE0_EBX_reg0(divisor)));
            int remainder = edx_nef_DIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBX_ebx(storedEbx),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1)),
                    edx_nef_STORE0_EDX_reg0(xorResult));
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            // After the XOR, carry, overflow, parity, zero and sign come from the bitwise helpers.
            // Auxiliary carry is still derived from the SUB operands, so AF keeps the
            // subtraction's value.
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065132);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = remainder;
            cpu.eax = quotient;
            cpu.eip += 60;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065152);
        int xorResult;
        int clearedEdx = edx_nef_STORE0_EDX_reg0(xorResult = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(storedDifference),
                reg1_nef_LOAD1_EDX_edx(storedDifference)));
        int dividendLow = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1));
        int storedEbx;
        // The XOR and the load of -1 run outside any try. Only the divide call sits inside it, so
        // any ProcessorException that call throws reaches the catch below.
        int divisorValue = reg0_nef_LOAD0_EBX_ebx(storedEbx = ebx_nef_STORE0_EBX_reg0(divisor));
        int quotient;
        try {
            quotient = eax_nef_DIV_O32_edx_eax_reg0(clearedEdx, dividendLow, divisorValue);
        } catch (ProcessorException processorexception) {
            // eax and edx are restored to the divide's inputs, -1 and 0, because the divide did
            // not complete.
            int storedEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1));
            int xorEdx = edx_nef_STORE0_EDX_reg0(xorResult);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            // The divide uses no address, so only addr0_nef_MEM_RESET is called here.
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = xorEdx;
            cpu.eax = storedEax;
            cpu.eip += 58;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        // Only the quotient continues on the main path; the divide's remainder is never computed
        // there, and edx is later replaced by the sign-extended word.
        int quotientValue = reg0_nef_LOAD0_EAX_eax(quotient);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, quotientValue);
        } catch (ProcessorException processorexception) {
            int recomputedQuotient = eax_nef_DIV_O32_edx_eax_reg0(edx_nef_STORE0_EDX_reg0(xorResult),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1)),
                    reg0_nef_LOAD0_EBX_ebx(storedEbx));
            // At offset 66 edx already holds loadedIndex, so the remainder is no longer part of
            // the restored state, while eax must still be the quotient.
            int indexEdx = edx_nef_STORE0_EDX_reg0(loadedIndex);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065152);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = indexEdx;
            cpu.eax = recomputedQuotient;
            cpu.eip += 66;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228640);
        int tableBase;
        try {
            tableBase = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            // Registers and flags match the previous catch; only the eip step differs, 71 instead
            // of 66. The quotient store before this point has already gone to memory.
            int recomputedQuotient = eax_nef_DIV_O32_edx_eax_reg0(edx_nef_STORE0_EDX_reg0(xorResult),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(-1)),
                    reg0_nef_LOAD0_EBX_ebx(storedEbx));
            int indexEdx = edx_nef_STORE0_EDX_reg0(loadedIndex);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228640);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = indexEdx;
            cpu.eax = recomputedQuotient;
            cpu.eip += 71;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address is built from tableBase in the eax role and loadedIndex in the edx
        // role. On the main path neither value reaches cpu, because eax and edx are overwritten by
        // ecx and the sign-extended word before the commit.
        addr = addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0(tableBase)),
                edx_nef_STORE0_EDX_reg0(loadedIndex));
        int wordValue;
        try {
            // Unlike every earlier load, this reads a 16-bit word, which is widened only when it
            // reaches edx.
            wordValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException processorexception) {
            int baseEax = eax_nef_STORE0_EAX_reg0(tableBase);
            int indexEdx = edx_nef_STORE0_EDX_reg0(loadedIndex);
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0(tableBase)),
                    edx_nef_STORE0_EDX_reg0(loadedIndex));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = indexEdx;
            // The last load faulted at offset 76, so eax and edx hold the address operands,
            // tableBase and loadedIndex.
            cpu.eax = baseEax;
            cpu.eip += 76;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        // cpu.ss and cpu.esp are read here for the stack write of the call; cpu.esp itself changes
        // only in the final commit.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // returnEip is derived from cpu.eip and 87, the length getX86Length reports. It is both
        // written to the stack and used as the base for newEip.
        int returnEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 87);
        int newEax;
        int newEdx;
        int newEsp;
        int newEip;
        try {
            // The stack write comes first. If it throws, newEsp and newEip are never computed, and
            // cpu.esp keeps its value.
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            // With x86 sign extension the word 0xFFFE becomes 0xFFFFFFFE (-2), while 0x7FFE stays
            // 0x00007FFE.
            newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The immediate -10722 is combined with cs and returnEip to produce newEip.
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, reg0_nef_LOAD0_ID_immediate(-10722));
        } catch (ProcessorException processorexception) {
            int ecxEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            int extendedEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            boolean carry = cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
            boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.edx = extendedEdx;
            cpu.eax = ecxEax;
            // A fault in the call step leaves esp untouched and advances eip by 82. eax and edx
            // are given the values of the two moves that precede the call.
            cpu.eip += 82;
            cpu.handleProtectedModeException(processorexception);
            return 20;
        }
        // The final commit sets the flags first, then eip and esp from the call helpers, then ebx,
        // edx and eax.
        boolean carry = cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, reg2_nef_SUB_reg0(subLeft));
        boolean zero = zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sign = sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean overflow = oflag_nef_BITWISE_FLAGS_O32();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned newEip outright, unlike the catches, which advance it by an offset.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = storedEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        // Every path, normal or faulting, returns 20, the same value getX86Count reports.
        return 20;
    }

    /**
     * 87 equals the last and largest entry of getPositions and the length used to derive the
     * call's return address.
     */
    public int getX86Length() {
        return 87;
    }

    /**
     * 20 is the number of distinct values in getPositions (6, 9, 14 and so on up to 82 and 87) and
     * the value execute returns.
     */
    public int getX86Count() {
        return 20;
    }

    /**
     * Each call builds a new 103-entry array. Index i here pairs with index i of getPositions,
     * which has the same length.
     */
    public int[] getMicrocodes() {
        int[] is = new int[103];
        is[0] = 14;
        is[1] = 229;
        is[2] = 400;
        is[3] = 169;
        is[4] = 209;
        is[5] = 0;
        is[6] = 14;
        is[7] = 309;
        is[8] = 327;
        is[9] = 169;
        is[10] = 155;
        is[11] = 0;
        is[12] = 152;
        is[13] = 14;
        is[14] = 229;
        is[15] = -32040;
        is[16] = 161;
        is[17] = 0;
        is[18] = 14;
        is[19] = 229;
        is[20] = 10400;
        is[21] = 169;
        is[22] = 200;
        is[23] = 0;
        is[24] = 14;
        is[25] = 229;
        is[26] = -32004;
        is[27] = 169;
        is[28] = 155;
        is[29] = 0;
        is[30] = 199;
        is[31] = 355;
        is[32] = 152;
        is[33] = 217;
        is[34] = 300;
        is[35] = 16;
        is[36] = 374;
        is[37] = 155;
        is[38] = 210;
        is[39] = 14;
        is[40] = 229;
        is[41] = -2772;
        is[42] = 169;
        is[43] = 209;
        is[44] = 0;
        is[45] = 14;
        is[46] = 229;
        is[47] = 10400;
        is[48] = 169;
        is[49] = 200;
        is[50] = 0;
        is[51] = 220;
        is[52] = 192;
        is[53] = 16;
        is[54] = 209;
        is[55] = 167;
        is[56] = 255;
        is[57] = -1;
        is[58] = 155;
        is[59] = 220;
        is[60] = 14;
        is[61] = 229;
        is[62] = 10376;
        is[63] = 161;
        is[64] = 0;
        is[65] = 220;
        is[66] = 217;
        is[67] = 41;
        is[68] = 209;
        is[69] = 191;
        is[70] = 199;
        is[71] = 356;
        is[72] = 14;
        is[73] = 229;
        is[74] = -32020;
        is[75] = 169;
        is[76] = 209;
        is[77] = 0;
        is[78] = 152;
        is[79] = 14;
        is[80] = 229;
        is[81] = -32000;
        is[82] = 161;
        is[83] = 0;
        is[84] = 14;
        is[85] = 229;
        is[86] = 416;
        is[87] = 169;
        is[88] = 155;
        is[89] = 0;
        is[90] = 14;
        is[91] = 307;
        is[92] = 321;
        is[93] = 9;
        is[94] = 530;
        is[95] = 209;
        is[96] = 0;
        is[97] = 203;
        is[98] = 155;
        is[99] = 2;
        is[100] = 255;
        is[101] = -10722;
        is[102] = 472;
        return is;
    }

    /**
     * Entries never decrease, from 6 up to 87, in runs of equal values. Every nonzero eip step
     * added in execute's catch blocks (6, 9, 14, 20, 31, 37, 50, 58, 60, 66, 71, 76, 82) occurs
     * here.
     */
    public int[] getPositions() {
        int[] is = new int[103];
        // Entries 0 to 5 share position 6, and entries 99 to 102 share 87, the block length.
        is[0] = 6;
        is[1] = 6;
        is[2] = 6;
        is[3] = 6;
        is[4] = 6;
        is[5] = 6;
        is[6] = 9;
        is[7] = 9;
        is[8] = 9;
        is[9] = 9;
        is[10] = 9;
        is[11] = 9;
        is[12] = 14;
        is[13] = 14;
        is[14] = 14;
        is[15] = 14;
        is[16] = 14;
        is[17] = 14;
        is[18] = 20;
        is[19] = 20;
        is[20] = 20;
        is[21] = 20;
        is[22] = 20;
        is[23] = 20;
        is[24] = 25;
        is[25] = 25;
        is[26] = 25;
        is[27] = 25;
        is[28] = 25;
        is[29] = 25;
        is[30] = 27;
        is[31] = 27;
        is[32] = 31;
        is[33] = 31;
        is[34] = 31;
        is[35] = 31;
        is[36] = 31;
        is[37] = 31;
        is[38] = 31;
        is[39] = 37;
        is[40] = 37;
        is[41] = 37;
        is[42] = 37;
        is[43] = 37;
        is[44] = 37;
        is[45] = 43;
        is[46] = 43;
        is[47] = 43;
        is[48] = 43;
        is[49] = 43;
        is[50] = 43;
        is[51] = 45;
        is[52] = 45;
        is[53] = 45;
        is[54] = 45;
        is[55] = 45;
        is[56] = 50;
        is[57] = 50;
        is[58] = 50;
        is[59] = 56;
        is[60] = 56;
        is[61] = 56;
        is[62] = 56;
        is[63] = 56;
        is[64] = 56;
        is[65] = 58;
        is[66] = 58;
        is[67] = 58;
        is[68] = 58;
        is[69] = 58;
        is[70] = 60;
        is[71] = 60;
        is[72] = 66;
        is[73] = 66;
        is[74] = 66;
        is[75] = 66;
        is[76] = 66;
        is[77] = 66;
        is[78] = 71;
        is[79] = 71;
        is[80] = 71;
        is[81] = 71;
        is[82] = 71;
        is[83] = 71;
        is[84] = 76;
        is[85] = 76;
        is[86] = 76;
        is[87] = 76;
        is[88] = 76;
        is[89] = 76;
        is[90] = 80;
        is[91] = 80;
        is[92] = 80;
        is[93] = 80;
        is[94] = 80;
        is[95] = 80;
        is[96] = 80;
        is[97] = 82;
        is[98] = 82;
        is[99] = 87;
        is[100] = 87;
        is[101] = 87;
        is[102] = 87;
        return is;
    }
}
