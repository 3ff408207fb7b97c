/*
 * Runs a fixed run of fifteen emulated x86 instructions in protected mode against a Processor, and
 * reports the run's byte length, instruction count and two parallel int tables. execute keeps
 * every changed register in locals and calls the ProtectedModeUCodeStaticMethods helpers step by
 * step. It loads DS from a selector placed in CX, reads a word at DS offset 2454, subtracts 342
 * from its copy in BX, writes a series of words and dwords at BX-relative offsets, reads CX from
 * ES, copies EDI into ESI and ends by choosing the next eip through a CX-dependent helper. Each
 * step that can throw ProcessorException has its own catch, which commits only the state reached
 * so far, moves eip to that step's byte position and hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so execute depends only on the Processor it is given, and the other three
 * methods return fixed values that must stay consistent with the offsets hard-coded in execute.
 */
public class FAST_PM__273954059 extends ProtectedModeTemplateBlock
{
    /**
     * Writes results to cpu only on exit, either at the very end or inside the catch that stops
     * the run. A maintainer adding a step must therefore also extend every later catch so that it
     * commits the new register.
     */
    public int execute(Processor cpu)
    {
        // Returned from every exit, the faulting ones included, so the caller is told 15 whether
        // the whole run finished or it stopped early; keep it equal to getX86Count.
        int x86Count = 15;
        // ldtr and gdtr are read once here and used only by the DS load below.
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;

        // ecxImmediate is cpu.ecx with its CX part set from the immediate 32. It stays local, and
        // cpu.ecx is only assigned on an exit path.
        int ecxImmediate = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32));
        // Reads the selector back from ecxImmediate, so the DS load sees the value just placed in
        // CX (32) and not the old cpu.ecx.
        int selector = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxImmediate);

        // On a fault, the state reached so far is written back before the exception is handled.
        Segment newDs;
            // newDs is kept in a local, and cpu.ds is not touched until an exit path assigns it.
            try
            {
                newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr, selector);
            }
            catch (ProcessorException e)
            {
                // Only ECX is committed here, because DS was never replaced. eip advances by 3,
                // the first value in getPositions, so it lands on the DS-load step.
                cpu.ecx = ecxImmediate;
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        // Uses newDs rather than cpu.ds, because cpu.ds still holds the segment from before this
        // run.
        Segment dsForRead = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // The offset is the immediate 2454 added to base 0 and passed through the 16-bit mask
        // helper.
        int readAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2454));
        int wordFromMemory;
            try
            {
                wordFromMemory = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsForRead, readAddress);
            }
            catch (ProcessorException e)
            {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2454));
                // From this catch on, cpu.ds is always set to newDs because the DS load already
                // succeeded. eip moves 5 bytes to the read step, and EAX is left as it was because
                // the read never produced a value.
                cpu.ds = newDs;
                cpu.ecx = ecxImmediate;
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        Segment dsForAxStore = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // memReset is the zero base that the BX-relative address below starts from.
        int memReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eaxLoaded is cpu.eax with its AX part replaced by the word read at DS:2454.
        int eaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordFromMemory);
        // BX receives the AX value, so at this point BX and AX hold the same word.
        int ebxMoved = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded));
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMoved);
        // subOperand is kept because the auxiliary-carry and overflow helpers need it again when
        // flags are finally written.
        int subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(342);
        // For example, a word of 1000 read from DS:2454 gives a subResult of 658.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bxValue, subOperand);
        // ebxResult is the EBX every later address and commit uses; with the example it holds 658
        // in BX.
        int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxMoved, subResult);
        // The AX store goes to DS:BX, e.g. offset 658 for a read word of 1000.
        int axStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(memReset, ebxResult));
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded);
            try
            {
                // A failure here leaves AX, BX, CX and DS changed, so the catch must commit all of
                // them.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsForAxStore, axStoreAddress, axValue);
            }
            catch (ProcessorException e)
            {
                // Flags are never written eagerly. Each exit rebuilds carry, parity, auxiliary
                // carry, zero, sign and overflow from subResult, subOperand and reg2 (derived from
                // bxValue), so every catch after the subtraction repeats this block.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult));
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                // EBX, ECX and EAX are committed from the locals, and eip moves 14 bytes to the
                // AX-store step.
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                cpu.eip += 14;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        Segment dsForBxStore = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // Writes to the same offset 2454 that was read at the start, so with the example the word
        // 1000 there becomes 658.
        int bxStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2454));
        // The stored value is BX after the subtraction, not the original word.
        int bxStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxResult);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsForBxStore, bxStoreAddress, bxStoreValue);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2454));
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 16 bytes, the position of the store to offset 2454.
                cpu.eip += 16;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        // ss is read from cpu, which this run never changes.
        Segment ss = cpu.ss;
            try
            {
                // The SS selector is read inside the try, so a ProcessorException from reading it
                // is handled the same way as a failed store.
                int ssSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss);
                // The selector goes to DS:BX+2, e.g. offset 660 when BX is 658.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs),
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 2)), ssSelector);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 20 bytes to the SS-selector store step.
                cpu.eip += 20;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        Segment dsForEbpStore = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // A dword at DS:BX+12 (670 in the example) receives EBP read from cpu.ebp.
        int ebpStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 12));
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsForEbpStore, ebpStoreAddress, ebpValue);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 12));
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 23 bytes, the position of the EBP store.
                cpu.eip += 23;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        // es is captured once and used for both the ES selector store and the later ES read.
        Segment es = cpu.es;
            try
            {
                int esSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
                // The ES selector is written to DS:BX+6, e.g. offset 664.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs),
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 6)), esSelector);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 27 bytes to the ES-selector store step.
                cpu.eip += 27;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        Segment dsForEdiStore = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // A dword at DS:BX+8 (666 in the example) receives EDI.
        int ediStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 8));
        // edi is captured once and reused for this store, the ES read address and the ESI copy.
        int edi = cpu.edi;
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsForEdiStore, ediStoreAddress, ediValue);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 8));
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 30 bytes, the position of the EDI store.
                cpu.eip += 30;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        Segment dsForImmediateStore = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // The immediate 65535 is written as a word at DS:BX+34, e.g. offset 692 when BX is 658.
        int immediateStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 34));
        int immediateValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsForImmediateStore, immediateStoreAddress, immediateValue);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxResult), 34));
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // eip moves 34 bytes to the immediate store step.
                cpu.eip += 34;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        // The read goes through ES, not the new DS.
        Segment esForRead = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        // The offset is EDI plus 48, e.g. 0x130 for an EDI of 0x100. Unlike the DS offsets above,
        // it is not passed through the 16-bit mask helper.
        int esReadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 48);
        int wordFromEs;
            try
            {
                wordFromEs = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esForRead, esReadAddress);
            }
            catch (ProcessorException e)
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 48);
                cpu.ds = newDs;
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebx = ebxResult;
                cpu.ecx = ecxImmediate;
                cpu.eax = eaxLoaded;
                // ECX is still committed as ecxImmediate, because the ES read failed before CX
                // could change. eip moves 39 bytes to the read step.
                cpu.eip += 39;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }

        // ecxFromMemory replaces CX with the word read from ES. It is the value the final step
        // tests and the ECX committed from here on.
        int ecxFromMemory = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxImmediate, wordFromEs);
        // esiValue is EDI copied into ESI. It is computed after every earlier catch, so only the
        // final catch and the success path commit ESI.
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
        Segment cs = cpu.cs;
        // nextEip is cpu.eip advanced by 49, the full byte length of the run, which serves as the
        // base that the jump helper works from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 49);
        // 24 is the immediate offset passed to the jump helper together with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        int jumpTarget;
        try
        {
            // The helper picks the new eip from cs, nextEip, the offset and ecxFromMemory, so the
            // CX value read from ES decides where execution continues.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JCXZ_cs_eip_reg0_ecx(cs, nextEip, jumpOffset, ecxFromMemory);
        }
        catch (ProcessorException e)
        {
            // ESI is recomputed from edi because esiValue from the main path is not used in this
            // catch.
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiOnFault;
            cpu.ebx = ebxResult;
            // ECX here is the value loaded from ES, because that read succeeded before the jump
            // step failed.
            cpu.ecx = ecxFromMemory;
            cpu.eax = eaxLoaded;
            // eip moves 47 bytes to the jump step; position 44 in getPositions belongs to a step
            // with no catch of its own.
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // On success the flags are rebuilt from the subtraction operands exactly as in the
        // catches.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bxValue);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = newDs;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced with jumpTarget instead of being incremented, because nextEip already
        // added the run's 49 bytes.
        cpu.eip = jumpTarget;
        cpu.esi = esiValue;
        cpu.ebx = ebxResult;
        cpu.ecx = ecxFromMemory;
        cpu.eax = eaxLoaded;
        // Returns the same count as every faulting exit.
        return x86Count;
    }

    /**
     * 49 matches the last entry of getPositions and the length passed to the eip update in
     * execute.
     */
    public int getX86Length()
    {
        return 49;
    }

    /**
     * Must match x86Count in execute and the 15 distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Builds a fresh 87-entry array on each call, the same length as the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[87];
        array[0] = 13;
        array[1] = 32;
        array[2] = 29;
        array[3] = 30;
        array[4] = 37;
        array[5] = 14;
        array[6] = 49;
        array[7] = 2454;
        array[8] = 1;
        array[9] = 9;
        array[10] = 12;
        array[11] = 0;
        array[12] = 6;
        array[13] = 15;
        array[14] = 25;
        array[15] = 27;
        array[16] = 342;
        array[17] = 16;
        array[18] = 15;
        array[19] = 36;
        array[20] = 6;
        array[21] = 14;
        array[22] = 18;
        array[23] = 1;
        array[24] = 21;
        array[25] = 0;
        array[26] = 25;
        array[27] = 14;
        array[28] = 49;
        array[29] = 2454;
        array[30] = 1;
        array[31] = 21;
        array[32] = 0;
        array[33] = 134;
        array[34] = 14;
        array[35] = 18;
        array[36] = 3;
        array[37] = 2;
        array[38] = 1;
        array[39] = 21;
        array[40] = 0;
        array[41] = 241;
        array[42] = 14;
        array[43] = 18;
        array[44] = 3;
        array[45] = 12;
        array[46] = 1;
        array[47] = 161;
        array[48] = 0;
        array[49] = 67;
        array[50] = 14;
        array[51] = 18;
        array[52] = 3;
        array[53] = 6;
        array[54] = 1;
        array[55] = 21;
        array[56] = 0;
        array[57] = 208;
        array[58] = 14;
        array[59] = 18;
        array[60] = 3;
        array[61] = 8;
        array[62] = 1;
        array[63] = 161;
        array[64] = 0;
        array[65] = 13;
        array[66] = -1;
        array[67] = 14;
        array[68] = 18;
        array[69] = 3;
        array[70] = 34;
        array[71] = 1;
        array[72] = 21;
        array[73] = 0;
        array[74] = 59;
        array[75] = 314;
        array[76] = 3;
        array[77] = 48;
        array[78] = 9;
        array[79] = 29;
        array[80] = 0;
        array[81] = 208;
        array[82] = 207;
        array[83] = 2;
        array[84] = 8;
        array[85] = 24;
        array[86] = 89;
        return array;
    }

    /**
     * Returns a fresh 87-entry array of nondecreasing byte positions running from 3 to 49. It has
     * 15 distinct values, and every eip offset used in execute's catches is one of them.
     */
    public int[] getPositions()
    {
        int[] array = new int[87];
        // The first value, 3, is the offset the DS-load catch adds to eip.
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 5;
        array[4] = 5;
        array[5] = 8;
        array[6] = 8;
        array[7] = 8;
        array[8] = 8;
        array[9] = 8;
        array[10] = 8;
        array[11] = 8;
        array[12] = 10;
        array[13] = 10;
        array[14] = 14;
        array[15] = 14;
        array[16] = 14;
        array[17] = 14;
        array[18] = 14;
        array[19] = 14;
        array[20] = 16;
        array[21] = 16;
        array[22] = 16;
        array[23] = 16;
        array[24] = 16;
        array[25] = 16;
        array[26] = 20;
        array[27] = 20;
        array[28] = 20;
        array[29] = 20;
        array[30] = 20;
        array[31] = 20;
        array[32] = 20;
        array[33] = 23;
        array[34] = 23;
        array[35] = 23;
        array[36] = 23;
        array[37] = 23;
        array[38] = 23;
        array[39] = 23;
        array[40] = 23;
        array[41] = 27;
        array[42] = 27;
        array[43] = 27;
        array[44] = 27;
        array[45] = 27;
        array[46] = 27;
        array[47] = 27;
        array[48] = 27;
        array[49] = 30;
        array[50] = 30;
        array[51] = 30;
        array[52] = 30;
        array[53] = 30;
        array[54] = 30;
        array[55] = 30;
        array[56] = 30;
        array[57] = 34;
        array[58] = 34;
        array[59] = 34;
        array[60] = 34;
        array[61] = 34;
        array[62] = 34;
        array[63] = 34;
        array[64] = 34;
        // 39 is the offset the ES-read catch adds to eip.
        array[65] = 39;
        array[66] = 39;
        array[67] = 39;
        array[68] = 39;
        array[69] = 39;
        array[70] = 39;
        array[71] = 39;
        array[72] = 39;
        array[73] = 39;
        array[74] = 44;
        array[75] = 44;
        array[76] = 44;
        array[77] = 44;
        array[78] = 44;
        array[79] = 44;
        array[80] = 44;
        // 47 is the offset the jump-step catch adds to eip.
        array[81] = 47;
        array[82] = 47;
        // The final value, 49, equals getX86Length.
        array[83] = 49;
        array[84] = 49;
        array[85] = 49;
        array[86] = 49;
        return array;
    }

}
