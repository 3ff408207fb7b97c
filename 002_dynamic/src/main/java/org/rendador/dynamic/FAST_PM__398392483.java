/*
 * Runs one fixed stretch of sixteen x86 instructions, 45 bytes long, for a protected-mode CPU as
 * straight-line Java over the registers and segments held in Processor. execute reads six dwords
 * through DS at ecx, esi, ecx+12, esi+4, ecx+4 and ecx+8. It feeds them through helper chains
 * named for SUB, SAR, IMULA, SHRD and ADD, sets edx from edi, and ends with a call sequence that
 * writes a return address at ss:esp. Results stay in locals and reach cpu only at the end. If any
 * step throws ProcessorException, its catch block commits the state of the instructions that
 * completed, moves eip to the offset of the instruction that threw, and hands the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same block as constant data.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A ProtectedModeTemplateBlock subclass with no fields. execute's only state is what it reads
 * from, and writes back to, the Processor passed in, and the other four methods return constants
 * for this one block.
 */
public class FAST_PM__398392483 extends ProtectedModeTemplateBlock {

    /**
     * Returns 16 on all eight exits: the normal end and seven exception paths. Progress inside the
     * block is reported through cpu.eip, not the return value. Each try wraps one memory access.
     * Each catch rebuilds, from the dwords already loaded, the registers and flags that the
     * earlier instructions would have produced, then commits them.
     */
    public int execute(Processor cpu) {
        // Matches getX86Count (0x10), the instruction count, not the 45-byte length.
        int blockLength = 16;
        // ds and ecx are read once and every later address is derived from these copies; nothing
        // in the block writes cpu.ds or cpu.ecx, so the copies stay current.
        Segment ds = cpu.ds;
        Segment dsSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = cpu.ecx;
        // The first address is ecx plus a literal zero base; the later loads start from
        // addr0_nef_MEM_RESET() instead.
        int addressRegister1 = addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        int tempMem1;
        try {
            tempMem1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, addressRegister1);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            // The very first load threw, so nothing needs committing and eip stays at the block
            // start (offset 0).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The dword at ds:ecx; every catch below that rebuilds eax starts from this value.
        int stackValue1 = tempMem1;
        Segment dsSegment2 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi = cpu.esi;
        int addressRegister2 = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi);
        int tempMem2;
        try {
            tempMem2 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dsSegment2, addressRegister2);
        } catch (ProcessorException e) {
            // Only the first instruction, offsets 0 to 2, has completed, so eax gets the dword
            // from ds:ecx and eip moves 2 bytes, onto the load that threw.
            int eaxValue = eax_nef_STORE0_EAX_reg0(stackValue1);
            addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi);
            cpu.eax = eaxValue;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int stackValue2 = tempMem2;
        Segment dsSegment3 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Effective address ecx + 12, formed by adding the byte immediate to the ecx base.
        int addressRegister3 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 12);
        int tempMem3;
        try {
            tempMem3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment3, addressRegister3);
        } catch (ProcessorException e) {
            // Two instructions have completed by this load: eax got stackValue1 and the SUB helper
            // took away stackValue2. So eax and all six flags are rebuilt from that pair. Each
            // flag expression repeats the store/load chain rather than reusing eaxValue.
            int eaxValue = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2));
            boolean carry = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1))), stackValue2);
            boolean parity = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2));
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2), stackValue2, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1))));
            boolean zero = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2));
            boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2));
            boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2), stackValue2, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 12);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = eaxValue;
            // Offset 4 is the end position shared by getPositions entries 5 to 12, so eip lands on
            // the load at ds:ecx+12.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The dword at ds:ecx+12. It becomes ebx for the first IMULA, and the later catches store
        // it back as ebx.
        int stackValue3 = tempMem3;
        Segment dsSegment4 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Effective address esi + 4.
        int addressRegister4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi), 4);
        int tempMem4;
        try {
            tempMem4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment4, addressRegister4);
        } catch (ProcessorException e) {
            int ebxLoaded;
            int eaxShifted;
            int edxProduct;
            // Java evaluates arguments left to right. So ebxLoaded and eaxShifted are assigned
            // inside the first argument, the eax IMULA, before the second argument passes them,
            // together with the current cpu.edx, to the edx IMULA. eaxShifted is stackValue1 minus
            // stackValue2, passed through SAR with immediate 8. SHRD then combines the two IMULA
            // halves with count 16. edxProduct keeps the edx half for reuse by the ebp and flag
            // expressions.
            int eaxValue = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(stackValue3)),
                    eaxShifted = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8))))),
                    reg1_nef_LOAD1_EDX_edx(edxProduct = edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, ebxLoaded, eaxShifted)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            // ebx still holds stackValue3 here; the second multiply's ebx is only loaded after the
            // next two loads succeed.
            int ebxValue = ebx_nef_STORE0_EBX_reg0(stackValue3);
            // ebp is built from the same SHRD call, with the same operands, as eaxValue.
            int ebpValue = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)))));
            // Carry and overflow come from the IMULA flag helpers passed through the SHR flag
            // helpers. Parity, zero and sign chain three results: SUB, then SAR by 8, then SHRD by
            // 16. Auxiliary carry is taken from the SUB step alone.
            boolean carry = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean parity = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2), stackValue2, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1))));
            boolean zero = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sign = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean overflow = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esi), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxProduct;
            cpu.eax = eaxValue;
            // 18 is the last end position reached before this load, so the eax, edx, ebx, ebp and
            // flags committed above cover every instruction up to it.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The dword at ds:esi+4; the next two catches and the final sequence use it as the second
        // SUB's left operand.
        int stackValue4 = tempMem4;
        Segment dsSegment5 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addressRegister5 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
        int tempMem5;
        try {
            tempMem5 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dsSegment5, addressRegister5);
        } catch (ProcessorException e) {
            // The load at ecx+4 threw after esi+4 had been read. So eax holds stackValue4
            // unchanged, while edx, ebx, ebp and the flags keep what the first multiply sequence
            // produced. eip moves 21 bytes.
            int eaxValue = eax_nef_STORE0_EAX_reg0(stackValue4);
            int ebxLoaded;
            int eaxShifted;
            // edxProduct is assigned as its own statement here, and its argument list assigns
            // ebxLoaded and then eaxShifted, which the ebp and flag expressions below read.
            int edxProduct = edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    ebxLoaded = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(stackValue3)),
                    eaxShifted = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8))));
            int ebxValue = ebx_nef_STORE0_EBX_reg0(stackValue3);
            int ebpValue = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)))));
            boolean carry = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean parity = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2), stackValue2, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1))));
            boolean zero = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sign = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2)),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(8))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean overflow = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted), reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted))), reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxProduct;
            cpu.eax = eaxValue;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The dword at ds:ecx+4, the second SUB's right operand.
        int stackValue5 = tempMem5;
        Segment dsSegment6 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Effective address ecx + 8.
        int addressRegister6 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 8);
        int tempMem6;
        try {
            tempMem6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment6, addressRegister6);
        } catch (ProcessorException e) {
            // The second SUB has run. So eax is stackValue4 minus stackValue5, and all six flags
            // come from that SUB, replacing the first sequence's flags. edx, ebx and ebp still
            // hold first-sequence values, and eip moves 24 bytes.
            int eaxValue = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5));
            int ebxLoaded;
            int eaxShifted;
            int edxProduct = edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    ebxLoaded = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(stackValue3)),
                    eaxShifted = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8))));
            // ebx is still stackValue3; stackValue6 only becomes ebx in the final sequence.
            int ebxValue = ebx_nef_STORE0_EBX_reg0(stackValue3);
            int ebpValue = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded, eaxShifted)), reg1_nef_LOAD1_EDX_edx(edxProduct), reg2_nef_LOAD2_IB_immediate(16)))));
            boolean carry = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4))), stackValue5);
            boolean parity = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5));
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5), stackValue5, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4))));
            boolean zero = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5));
            boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5));
            boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5), stackValue5, reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 8);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxProduct;
            cpu.eax = eaxValue;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The dword at ds:ecx+8, which becomes ebx for the second IMULA.
        int stackValue6 = tempMem6;
        // Stack state for the call; cpu.esp is only replaced if the whole try below completes.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // Derived from the current cpu.eip and the 45-byte block length that getX86Length also
        // reports.
        int returnEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
        // Declared outside the try so the normal path can commit them after it; they are
        // definitely assigned there because the catch always returns.
        int ebxValue;
        int eaxLoaded;
        int ebpValue;
        int ebpLoaded;
        int sum;
        int eaxValue;
        int edxValue;
        int newEsp;
        int newEip;
        // The second multiply sequence, the ADD and the call are all computed into locals inside
        // one try, and cpu is not written inside it. If the return-address write or any later call
        // throws, the catch rebuilds the same register values and commits them, with eip at the
        // call.
        try {
            // push the return address, then take the relative call target
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            int ebxLoaded;
            int eaxShifted;
            int ebxLoaded2;
            int eaxShifted2;
            int edxProduct;
            // In evaluation order: ebx = stackValue6 and eaxShifted = (stackValue4 - stackValue5)
            // SAR 8 feed the eax IMULA. The edx argument then rebuilds the first product from
            // stackValue3 and the first SUB/SAR chain into ebxLoaded2, eaxShifted2 and edxProduct,
            // and that edxProduct is the edx input to the second edx IMULA. ebpLoaded, ADD's
            // second operand, reuses the first-sequence operands, so ebpValue is the first SHRD
            // result and sum adds it to the second.
            eaxValue = eax_nef_STORE0_EAX_reg0(sum = reg0_nef_ADD_reg0_reg1(eaxLoaded = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded = reg0_nef_LOAD0_EBX_ebx(ebxValue = ebx_nef_STORE0_EBX_reg0(stackValue6)),
                    eaxShifted = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5))), reg1_nef_LOAD1_IB_immediate(8))))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edxProduct = edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    ebxLoaded2 = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(stackValue3)),
                    eaxShifted2 = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)))), ebxLoaded,
                    eaxShifted)), reg2_nef_LOAD2_IB_immediate(16)))),
                    ebpLoaded = reg1_nef_LOAD1_EBP_ebp(ebpValue = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded2,
                    eaxShifted2)),
                    reg1_nef_LOAD1_EDX_edx(edxProduct),
                    reg2_nef_LOAD2_IB_immediate(16))))))));
            // edx is set from cpu.edi, so the edx half of the second product never reaches cpu; it
            // only feeds SHRD.
            edxValue = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // Computed only after the return-address write has succeeded; it is committed to
            // cpu.esp on the normal path only.
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The target comes from cs, returnEip and the call's immediate operand, not from
            // cpu.eip.
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, reg0_nef_LOAD0_ID_immediate(-72014));
        } catch (ProcessorException e) {
            int faultEbx;
            int ebxLoaded;
            int eaxShifted;
            int ebxLoaded2;
            int eaxShifted2;
            int edxProduct;
            int faultEaxLoaded;
            int faultEbp;
            int faultEbpLoaded;
            int faultSum;
            // The same expression as the try body with separate locals, so the eax, ebx, ebp and
            // edx committed here match what the normal path would store.
            int faultEax = eax_nef_STORE0_EAX_reg0(faultSum = reg0_nef_ADD_reg0_reg1(faultEaxLoaded = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded = reg0_nef_LOAD0_EBX_ebx(faultEbx = ebx_nef_STORE0_EBX_reg0(stackValue6)),
                    eaxShifted = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue4)), stackValue5))), reg1_nef_LOAD1_IB_immediate(8))))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edxProduct = edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    ebxLoaded2 = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(stackValue3)),
                    eaxShifted2 = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(stackValue1)), stackValue2))), reg1_nef_LOAD1_IB_immediate(8)))), ebxLoaded,
                    eaxShifted)), reg2_nef_LOAD2_IB_immediate(16)))),
                    faultEbpLoaded = reg1_nef_LOAD1_EBP_ebp(faultEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(ebxLoaded2,
                    eaxShifted2)),
                    reg1_nef_LOAD1_EDX_edx(edxProduct),
                    reg2_nef_LOAD2_IB_immediate(16))))))));
            int faultEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int addend;
            // Flags come from the ADD alone: its inputs faultEbpLoaded and addend, derived from
            // the eax operand, and its result faultSum.
            boolean carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(faultEbpLoaded, addend = reg2_nef_ADD_reg0(faultEaxLoaded));
            boolean parity = pflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultEbpLoaded, addend);
            boolean zero = zflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean sign = sflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean overflow = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultEbpLoaded, addend);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // Offset 40 is where the last instruction starts (entries 83 to 86 of getPositions end
            // at 45), so the handler sees the call as the instruction that threw; esp is left
            // unchanged.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int addend;
        // Same ADD flag derivation as the exception path, using the locals assigned in the try.
        boolean carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebpLoaded, addend = reg2_nef_ADD_reg0(eaxLoaded));
        boolean parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebpLoaded, addend);
        boolean zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean overflow = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebpLoaded, addend);
        addr0_nef_MEM_RESET();
        // Writes to cpu start only here, after every access that could throw has succeeded.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the call target rather than advanced; esp takes the value computed
        // after the return address was written.
        cpu.eip = newEip;
        cpu.ebp = ebpValue;
        cpu.esp = newEsp;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        // 16 again, the same value as every exception path.
        return blockLength;
    }

    /**
     * Byte length of the block; equals the largest value in getPositions and the length used for
     * the return address in execute.
     */
    public int getX86Length() {
        return 45;
    }

    /**
     * 0x10 = 16 instructions, the number of distinct end offsets in getPositions and the value
     * execute returns.
     */
    public int getX86Count() {
        return 0x10;
    }

    /**
     * Builds a new 87-entry array on each call, so changing a returned array does not affect later
     * calls; its length equals getPositions' array, and both must be kept the same size.
     */
    public int[] getMicrocodes() {
        int[] microCodes = new int[87];
        microCodes[0] = 14;
        microCodes[1] = 308;
        microCodes[2] = 169;
        microCodes[3] = 155;
        microCodes[4] = 0;
        microCodes[5] = 152;
        microCodes[6] = 14;
        microCodes[7] = 313;
        microCodes[8] = 215;
        microCodes[9] = 16;
        microCodes[10] = 155;
        microCodes[11] = 167;
        microCodes[12] = 0;
        microCodes[13] = 14;
        microCodes[14] = 308;
        microCodes[15] = 3;
        microCodes[16] = 12;
        microCodes[17] = 169;
        microCodes[18] = 200;
        microCodes[19] = 0;
        microCodes[20] = 152;
        microCodes[21] = 26;
        microCodes[22] = 8;
        microCodes[23] = 360;
        microCodes[24] = 155;
        microCodes[25] = 646;
        microCodes[26] = 199;
        microCodes[27] = 355;
        microCodes[28] = 152;
        microCodes[29] = 217;
        microCodes[30] = 300;
        microCodes[31] = 16;
        microCodes[32] = 374;
        microCodes[33] = 155;
        microCodes[34] = 210;
        microCodes[35] = 152;
        microCodes[36] = 257;
        microCodes[37] = 14;
        microCodes[38] = 313;
        microCodes[39] = 3;
        microCodes[40] = 4;
        microCodes[41] = 169;
        microCodes[42] = 155;
        microCodes[43] = 0;
        microCodes[44] = 152;
        microCodes[45] = 14;
        microCodes[46] = 308;
        microCodes[47] = 3;
        microCodes[48] = 4;
        microCodes[49] = 215;
        microCodes[50] = 16;
        microCodes[51] = 155;
        microCodes[52] = 167;
        microCodes[53] = 0;
        microCodes[54] = 14;
        microCodes[55] = 308;
        microCodes[56] = 3;
        microCodes[57] = 8;
        microCodes[58] = 169;
        microCodes[59] = 200;
        microCodes[60] = 0;
        microCodes[61] = 152;
        microCodes[62] = 26;
        microCodes[63] = 8;
        microCodes[64] = 360;
        microCodes[65] = 155;
        microCodes[66] = 646;
        microCodes[67] = 199;
        microCodes[68] = 355;
        microCodes[69] = 152;
        microCodes[70] = 217;
        microCodes[71] = 300;
        microCodes[72] = 16;
        microCodes[73] = 374;
        microCodes[74] = 155;
        microCodes[75] = 210;
        microCodes[76] = 208;
        microCodes[77] = 209;
        microCodes[78] = 152;
        microCodes[79] = 271;
        microCodes[80] = 20;
        microCodes[81] = 155;
        microCodes[82] = 202;
        microCodes[83] = 2;
        microCodes[84] = 255;
        microCodes[85] = -6478;
        microCodes[86] = 472;
        return microCodes;
    }

    /**
     * Builds a new 87-entry array on each call. Each value is the byte offset where an x86
     * instruction ends; values never decrease, run from 2 to 45, and take 16 distinct values. The
     * eip advances on execute's exception paths (2, 4, 18, 21, 24, 40) are all among these
     * offsets.
     */
    public int[] getPositions() {
        int[] currentX86 = new int[87];
        // Entries 0 to 4 end at 2: the first instruction, whose result is the dword loaded from
        // ds:ecx.
        currentX86[0] = 2;
        currentX86[1] = 2;
        currentX86[2] = 2;
        currentX86[3] = 2;
        currentX86[4] = 2;
        // Entries 5 to 12 end at 4; the load at ds:ecx+12 resumes here after the SUB results are
        // committed.
        currentX86[5] = 4;
        currentX86[6] = 4;
        currentX86[7] = 4;
        currentX86[8] = 4;
        currentX86[9] = 4;
        currentX86[10] = 4;
        currentX86[11] = 4;
        currentX86[12] = 4;
        currentX86[13] = 7;
        currentX86[14] = 7;
        currentX86[15] = 7;
        currentX86[16] = 7;
        currentX86[17] = 7;
        currentX86[18] = 7;
        currentX86[19] = 7;
        currentX86[20] = 10;
        currentX86[21] = 10;
        currentX86[22] = 10;
        currentX86[23] = 10;
        currentX86[24] = 10;
        currentX86[25] = 10;
        currentX86[26] = 12;
        currentX86[27] = 12;
        currentX86[28] = 16;
        currentX86[29] = 16;
        currentX86[30] = 16;
        currentX86[31] = 16;
        currentX86[32] = 16;
        currentX86[33] = 16;
        currentX86[34] = 16;
        currentX86[35] = 18;
        currentX86[36] = 18;
        currentX86[37] = 21;
        currentX86[38] = 21;
        currentX86[39] = 21;
        currentX86[40] = 21;
        currentX86[41] = 21;
        currentX86[42] = 21;
        currentX86[43] = 21;
        currentX86[44] = 24;
        currentX86[45] = 24;
        currentX86[46] = 24;
        currentX86[47] = 24;
        currentX86[48] = 24;
        currentX86[49] = 24;
        currentX86[50] = 24;
        currentX86[51] = 24;
        currentX86[52] = 24;
        currentX86[53] = 24;
        currentX86[54] = 27;
        currentX86[55] = 27;
        currentX86[56] = 27;
        currentX86[57] = 27;
        currentX86[58] = 27;
        currentX86[59] = 27;
        currentX86[60] = 27;
        currentX86[61] = 30;
        currentX86[62] = 30;
        currentX86[63] = 30;
        currentX86[64] = 30;
        currentX86[65] = 30;
        currentX86[66] = 30;
        currentX86[67] = 32;
        currentX86[68] = 32;
        currentX86[69] = 36;
        currentX86[70] = 36;
        currentX86[71] = 36;
        currentX86[72] = 36;
        currentX86[73] = 36;
        currentX86[74] = 36;
        currentX86[75] = 36;
        currentX86[76] = 38;
        currentX86[77] = 38;
        currentX86[78] = 40;
        currentX86[79] = 40;
        currentX86[80] = 40;
        currentX86[81] = 40;
        currentX86[82] = 40;
        // Entries 83 to 86 end at 45, the 5-byte instruction from offset 40 that the call's
        // exception path leaves eip on.
        currentX86[83] = 45;
        currentX86[84] = 45;
        currentX86[85] = 45;
        currentX86[86] = 45;
        return currentX86;
    }
}
