/*
 * Runs a fixed sequence of 17 real-mode x86 instructions, 57 bytes long, against a Processor. The
 * sequence does an AND and then an OR on the byte at ES:[BX+5], and moves values between SI, DI,
 * CL and memory. It reloads ES from DX, from DI and from the word at SS:[BP-2], then compares a
 * word with zero and takes a conditional short jump. Results stay in locals and reach the cpu only
 * on exit. Each step that can throw ProcessorException has a catch that commits only the finished
 * instructions' state, points eip at the faulting instruction and hands on the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute starts only from the Processor it is given and
 * leaves nothing behind in the object.
 */
public class FAST_RM__1549381133 extends RealModeTemplateBlock
{
    /**
     * Steps run in a fixed order, and each one reads the ES local produced by the step before it
     * (esFromDx, esFromDi, esFromDx2 and so on). Reordering the steps would change which segment a
     * memory access goes through, and which state a catch block commits.
     */
    public int execute(Processor cpu)
    {
        // Every exit path returns this same count, including a fault in the very first
        // instruction, so the caller cannot tell from the return value how far the block got.
        int cycles = 17;
        int edx;
        // DX is read once into edx and reused for the two later reloads of ES from DX; that is
        // sound because no instruction in the block writes DX.
        int dxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx = cpu.edx);
        // originalEs is the current segment the ES helper receives; cpu.es itself is not written
        // until an exit path assigns it.
        Segment originalEs = cpu.es;
        Segment esFromDx;

        try
        {
            // The helper may throw ProcessorException; the new segment is kept in esFromDx and
            // copied to cpu.es only when the method leaves.
            esFromDx = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(dxValue, originalEs);
        }
        catch (ProcessorException pe)
        {
            // The first instruction faulted, so the offset is 0 and eip stays at the block start;
            // nothing has completed, so no register, segment or flag is committed.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        Segment andSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx);
        int ebx;
        // Effective address BX + 5 cut to 16 bits, so it wraps inside the segment: BX 0xFFFE gives
        // 0x10003, masked to 0x0003. ebx is captured here once and reused for every later BX-based
        // address, since no instruction in the block writes BX.
        int andAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx = cpu.ebx), 5));
        int andSource;

        try
        {
            // The AND is a read-modify-write: the byte is read into andSource, ANDed with the
            // immediate -47 and written back to the same address. andSource is kept because the
            // AND flags are recomputed from it later instead of being stored.
            andSource = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(andSegment, andAddress);
            // Worked example: with a memory byte of 0xFF, -47 as a byte is 0xD1, so 0xFF AND 0xD1
            // writes back 0xD1.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(andSegment, andAddress, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
        }
        catch (ProcessorException pe)
        {
            // The AND faulted after the ES load finished, so only the new ES is committed. No
            // flags are set because no flag-changing instruction has completed, and eip moves 2
            // bytes to the start of the AND.
            cpu.es = esFromDx;
            cpu.eip += 2;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // The OR re-reads the same BX + 5 byte that the AND just wrote, so it operates on the AND
        // result.
        Segment orSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx);
        int orAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 5));
        int orSource;

        try
        {
            // Same read-modify-write with immediate 34; continuing the example, 0xD1 OR 0x22
            // writes back 0xF3. orSource is reused by every later catch block to rebuild the OR
            // flags.
            orSource = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(orSegment, orAddress);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(orSegment, orAddress, RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
        }
        catch (ProcessorException pe)
        {
            // The AND completed, so its flags are committed. Parity, zero and sign are recomputed
            // from andSource and -47, while overflow and carry come from helpers that take no
            // operand. The auxiliary-carry flag is not written on this path.
            boolean cflag_nef_BITWISE_FLAGS_O8_r_0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_0 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The DX-derived ES is committed alongside the AND flags because that instruction also
            // finished.
            cpu.es = esFromDx;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_0);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_0);
            // eip advances to offset 7, where the OR starts.
            cpu.eip += 7;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        Segment siStoreSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx);
        // Store target BX + 13, in the ES loaded from DX.
        int siStoreAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 13));
        int esi;
        // esi is captured once here and also drives the later SI + 8 and SI + 15 addresses; no
        // instruction in the block writes SI.
        int siValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi = cpu.esi);

        try
        {
            // Word store of SI. From here on, every catch rebuilds the flags from the OR result,
            // since the OR is the last completed flag-changing instruction before the final
            // compare.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(siStoreSegment, siStoreAddress, siValue);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 13));
            cpu.es = esFromDx;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_1);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_1);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_1);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_1);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_1);
            // Offset 12 is the start of the SI store.
            cpu.eip += 12;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        Segment ss;
        // SS and BP are captured once and used again for the second read of SS:[BP-2] near the
        // end.
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // BP - 2 under the 16-bit mask: BP 0 gives -2, which masks to 0xFFFE.
        int stackAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp = cpu.ebp), -2));
        int stackWord;

        try
        {
            // The word at SS:[BP-2] becomes DI's new value, but edi is built only after this read
            // succeeds, so a fault here leaves edi untouched.
            stackWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, stackAddress);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_2 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_2 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_2 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_2 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.es = esFromDx;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_2);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_2);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_2);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_2);
            // Offset 16 is the start of the load into DI; the ES from DX and the OR flags are
            // committed, DI is not.
            cpu.eip += 16;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // Store target BX + 15, in the DX-derived ES.
        Segment diStoreSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx);
        int diStoreAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 15));
        int newEdi;
        // newEdi is built by the DI store helper from cpu.edi and stackWord, then read back as DI
        // to supply the word written to ES:[BX+15]. Building it before the store means the move
        // into DI counts as done even if the store faults.
        int diValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, stackWord));

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(diStoreSegment, diStoreAddress, diValue);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_3 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_3 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_3 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_3 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_3 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 15));
            cpu.es = esFromDx;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_3);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_3);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_3);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_3);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_3);
            // The move into DI finished before the store faulted, so newEdi is committed with the
            // other state, and eip goes to offset 19.
            cpu.edi = newEdi;
            cpu.eip += 19;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // ES is next reloaded from the new DI value.
        int diValueForEs = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi);
        Segment esFromDi;

        try
        {
            // The current segment passed in is esFromDx, the ES in effect before this reload.
            esFromDi = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(diValueForEs, esFromDx);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_4 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_4 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_4 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_4 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_4 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = esFromDx;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_4);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_4);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_4);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_4);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_4);
            cpu.edi = newEdi;
            // On a fault, ES stays the DX-derived segment and eip points at offset 23.
            cpu.eip += 23;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // The CL load reads through the DI-derived ES at SI + 8.
        Segment clLoadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDi);
        int clLoadAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8));
        int clSource;

        try
        {
            // Only the byte is read here; ecx is not built until the next instruction, so that
            // instruction's catch block has to rebuild the CL value itself.
            clSource = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(clLoadSegment, clLoadAddress);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_5 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_5 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_5 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_5 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_5 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8));
            // ES from DI is committed because that reload finished; ecx keeps its old value since
            // the CL load did not complete.
            cpu.es = esFromDi;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_5);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_5);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_5);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_5);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_5);
            cpu.edi = newEdi;
            cpu.eip += 25;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // ES is reloaded from DX a second time, using the edx captured at entry.
        int dxValue2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        Segment esFromDx2;

        try
        {
            esFromDx2 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(dxValue2, esFromDi);
        }
        catch (ProcessorException pe)
        {
            // The CL load finished before this ES reload faulted, so its result must be committed.
            // pendingEcx is built here from cpu.ecx and clSource because newEcx is only created
            // after this step.
            int pendingEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, clSource);
            boolean cflag_nef_BITWISE_FLAGS_O8_r_6 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_6 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_6 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_6 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_6 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = esFromDi;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_6);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_6);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_6);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_6);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_6);
            cpu.edi = newEdi;
            // pendingEcx is written along with DI and the DI-derived ES.
            cpu.ecx = pendingEcx;
            // eip goes to offset 29, the start of this ES reload.
            cpu.eip += 29;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // Store target BX + 10, in the ES reloaded from DX.
        Segment clStoreSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx2);
        int clStoreAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10));
        int newEcx;
        // newEcx places the loaded byte into CL through the helper, and reading CL back gives the
        // byte written to ES:[BX+10].
        int clValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, clSource));

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(clStoreSegment, clStoreAddress, clValue);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_7 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_7 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_7 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_7 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_7 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10));
            cpu.es = esFromDx2;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_7);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_7);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_7);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_7);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_7);
            cpu.edi = newEdi;
            // A fault in the CL store still commits newEcx and the DX-derived ES, with eip at
            // offset 31.
            cpu.ecx = newEcx;
            cpu.eip += 31;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // ES is switched to DI again, using newEdi, which was built from the stack word.
        int diValueForEs2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi);
        Segment esFromDi2;

        try
        {
            esFromDi2 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(diValueForEs2, esFromDx2);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_8 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_8 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_8 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = esFromDx2;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_8);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_8);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_8);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_8);
            cpu.edi = newEdi;
            cpu.ecx = newEcx;
            cpu.eip += 35;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        Segment diLoadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDi2);
        // Word read at ES:[SI+15] through the DI-derived ES; the result becomes the next DI value.
        int diLoadAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
        int diSource;

        try
        {
            // diSource is not folded into edi until the following step, so a fault here commits
            // the older newEdi.
            diSource = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(diLoadSegment, diLoadAddress);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_9 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_9 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_9 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_9 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_9 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
            cpu.es = esFromDi2;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_9);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_9);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_9);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_9);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_9);
            cpu.edi = newEdi;
            cpu.ecx = newEcx;
            cpu.eip += 37;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        int dxValue3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        Segment esFromDx3;

        try
        {
            esFromDx3 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(dxValue3, esFromDi2);
        }
        catch (ProcessorException pe)
        {
            // The DI load finished before this ES reload faulted, so pendingEdi is built from
            // newEdi and diSource in order to commit it.
            int pendingEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(newEdi, diSource);
            boolean cflag_nef_BITWISE_FLAGS_O8_r_10 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_10 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_10 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_10 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_10 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = esFromDi2;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_10);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_10);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_10);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_10);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_10);
            // pendingEdi, which holds diSource, takes the place of newEdi here because the DI load
            // completed.
            cpu.edi = pendingEdi;
            cpu.ecx = newEcx;
            cpu.eip += 41;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        Segment diStoreSegment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromDx3);
        // Store target BX + 11, in the ES reloaded from DX for the third time.
        int diStoreAddress2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 11));
        int finalEdi;
        // finalEdi replaces newEdi for the rest of the block, and every later exit writes it to
        // cpu.edi.
        int diValue2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(finalEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(newEdi, diSource));

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(diStoreSegment2, diStoreAddress2, diValue2);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_11 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_11 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_11 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_11 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_11 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 11));
            cpu.es = esFromDx3;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_11);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_11);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_11);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_11);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_11);
            // The DI load and the move into it both finished, so finalEdi is committed even though
            // the store faulted; eip goes to offset 43.
            cpu.edi = finalEdi;
            cpu.ecx = newEcx;
            cpu.eip += 43;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // SS:[BP-2] is read again rather than reusing stackWord, because the ES stores made in
        // between could have written the same memory.
        Segment stackSegment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int stackAddress2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        Segment esFromStack;

        try
        {
            // The load and the ES store share one try block, so a fault in either leaves ES as the
            // DX-derived segment and puts eip at offset 47.
            esFromStack = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment2, stackAddress2), esFromDx3);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_12 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_12 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_12 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_12 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_12 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.es = esFromDx3;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_12);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_12);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_12);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_12);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_12);
            cpu.edi = finalEdi;
            cpu.ecx = newEcx;
            cpu.eip += 47;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // The compare operand is read at SI + 15, through the ES just taken from the stack word.
        Segment compareSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esFromStack);
        int compareAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
        int compared;

        try
        {
            compared = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(compareSegment, compareAddress);
        }
        catch (ProcessorException pe)
        {
            boolean cflag_nef_BITWISE_FLAGS_O8_r_13 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_r_13 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean zflag_nef_BITWISE_FLAGS_O8_r_13 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean sflag_nef_BITWISE_FLAGS_O8_r_13 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orSource, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(34)));
            boolean oflag_nef_BITWISE_FLAGS_O8_r_13 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
            cpu.es = esFromStack;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_r_13);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_r_13);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_r_13);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_r_13);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_r_13);
            // Faults at offset 50 still commit ES from the stack word, since that instruction
            // finished.
            cpu.edi = finalEdi;
            cpu.ecx = newEcx;
            cpu.eip += 50;
            cpu.handleRealModeException(pe);
            return cycles;
        }

        // compare the loaded word with zero and take the short jump if it differs
        int immediate;
        // difference is the loaded word minus the zero immediate, so it equals the word, and ZF is
        // set only when the word is 0.
        int difference;
        boolean zflag_nef_SUB_O16_FLAGS_reg0_r_0;
        // EIP_UPDATE first adds the block length 57 to eip, then the JNZ helper adds the
        // displacement 14 when ZF is clear. A word of 5 gives eip + 71, and a word of 0 gives eip
        // + 57.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14), zflag_nef_SUB_O16_FLAGS_reg0_r_0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compared, immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0))));
        boolean cflag_nef_SUB_O16_FLAGS_reg0_r_0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag_nef_SUB_O16_FLAGS_reg0_r_0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int minuend;
        // minuend comes from the reg2 helper applied to compared. Auxiliary carry and overflow
        // need the result, the subtrahend and this value, while carry, parity and sign need only
        // the result.
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_r_0 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(compared));
        boolean sflag_nef_SUB_O16_FLAGS_reg0_r_0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_r_0 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On normal completion all state is written back together: ES from the stack word, the six
        // compare flags including auxiliary carry, the jump target, DI and CX.
        cpu.es = esFromStack;
        cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_r_0);
        cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0_r_0);
        cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0_r_0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_r_0);
        cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0_r_0);
        cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0_r_0);
        // nextEip replaces eip outright rather than being added to it, because it already includes
        // the block length and any jump.
        cpu.eip = nextEip;
        cpu.edi = finalEdi;
        cpu.ecx = newEcx;
        // The same 17 that every exit path returns.
        return cycles;
    }

    /**
     * Byte length of the block: the same 57 that execute adds to eip before the jump, and the last
     * value in getPositions.
     */
    public int getX86Length()
    {
        return 57;
    }

    /**
     * Instruction count, equal to the number of distinct values in getPositions and to the cycle
     * count execute returns.
     */
    public int getX86Count()
    {
        return 17;
    }

    /**
     * Returns a fresh 113-entry array on each call; entry i belongs with entry i of getPositions,
     * which has the same length.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[113];

        ret[0] = 38;
        ret[1] = 55;
        ret[2] = 59;
        ret[3] = 18;
        ret[4] = 3;
        ret[5] = 5;
        ret[6] = 1;
        ret[7] = 22;
        ret[8] = 26;
        ret[9] = -47;
        ret[10] = 57;
        ret[11] = 66;
        ret[12] = 39;
        ret[13] = 0;
        ret[14] = 59;
        ret[15] = 18;
        ret[16] = 3;
        ret[17] = 5;
        ret[18] = 1;
        ret[19] = 22;
        ret[20] = 26;
        ret[21] = 34;
        ret[22] = 84;
        ret[23] = 66;
        ret[24] = 39;
        ret[25] = 0;
        ret[26] = 48;
        ret[27] = 59;
        ret[28] = 18;
        ret[29] = 3;
        ret[30] = 13;
        ret[31] = 1;
        ret[32] = 21;
        ret[33] = 0;
        ret[34] = 5;
        ret[35] = 7;
        ret[36] = 3;
        ret[37] = -2;
        ret[38] = 1;
        ret[39] = 9;
        ret[40] = 47;
        ret[41] = 0;
        ret[42] = 53;
        ret[43] = 59;
        ret[44] = 18;
        ret[45] = 3;
        ret[46] = 15;
        ret[47] = 1;
        ret[48] = 21;
        ret[49] = 0;
        ret[50] = 53;
        ret[51] = 55;
        ret[52] = 59;
        ret[53] = 43;
        ret[54] = 3;
        ret[55] = 8;
        ret[56] = 1;
        ret[57] = 22;
        ret[58] = 94;
        ret[59] = 0;
        ret[60] = 38;
        ret[61] = 55;
        ret[62] = 137;
        ret[63] = 59;
        ret[64] = 18;
        ret[65] = 3;
        ret[66] = 10;
        ret[67] = 1;
        ret[68] = 66;
        ret[69] = 0;
        ret[70] = 53;
        ret[71] = 55;
        ret[72] = 59;
        ret[73] = 43;
        ret[74] = 3;
        ret[75] = 15;
        ret[76] = 1;
        ret[77] = 9;
        ret[78] = 47;
        ret[79] = 0;
        ret[80] = 38;
        ret[81] = 55;
        ret[82] = 53;
        ret[83] = 59;
        ret[84] = 18;
        ret[85] = 3;
        ret[86] = 11;
        ret[87] = 1;
        ret[88] = 21;
        ret[89] = 0;
        ret[90] = 5;
        ret[91] = 7;
        ret[92] = 3;
        ret[93] = -2;
        ret[94] = 1;
        ret[95] = 9;
        ret[96] = 55;
        ret[97] = 0;
        ret[98] = 59;
        ret[99] = 43;
        ret[100] = 3;
        ret[101] = 15;
        ret[102] = 1;
        ret[103] = 9;
        ret[104] = 27;
        ret[105] = 0;
        ret[106] = 16;
        ret[107] = 36;
        ret[108] = 0;
        ret[109] = 2;
        ret[110] = 8;
        ret[111] = 14;
        ret[112] = 23;
        return ret;
    }

    /**
     * Returns a fresh 113-entry array that gives each microcode entry a byte offset within the
     * block. The values rise through 17 distinct steps, 2, 7, 12, 16, 19, 23, 25, 29, 31, 35, 37,
     * 41, 43, 47, 50, 55 and 57. The step before each value is the offset execute adds to eip when
     * that instruction faults; entries at 7 belong to the AND, whose catch adds 2.
     */
    public int[] getPositions()
    {
        int[] ret = new int[113];

        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 7;
        ret[9] = 7;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 12;
        ret[15] = 12;
        ret[16] = 12;
        ret[17] = 12;
        ret[18] = 12;
        ret[19] = 12;
        ret[20] = 12;
        ret[21] = 12;
        ret[22] = 12;
        ret[23] = 12;
        ret[24] = 12;
        ret[25] = 12;
        ret[26] = 16;
        ret[27] = 16;
        ret[28] = 16;
        ret[29] = 16;
        ret[30] = 16;
        ret[31] = 16;
        ret[32] = 16;
        ret[33] = 16;
        ret[34] = 19;
        ret[35] = 19;
        ret[36] = 19;
        ret[37] = 19;
        ret[38] = 19;
        ret[39] = 19;
        ret[40] = 19;
        ret[41] = 19;
        ret[42] = 23;
        ret[43] = 23;
        ret[44] = 23;
        ret[45] = 23;
        ret[46] = 23;
        ret[47] = 23;
        ret[48] = 23;
        ret[49] = 23;
        ret[50] = 25;
        ret[51] = 25;
        ret[52] = 29;
        ret[53] = 29;
        ret[54] = 29;
        ret[55] = 29;
        ret[56] = 29;
        ret[57] = 29;
        ret[58] = 29;
        ret[59] = 29;
        ret[60] = 31;
        ret[61] = 31;
        ret[62] = 35;
        ret[63] = 35;
        ret[64] = 35;
        ret[65] = 35;
        ret[66] = 35;
        ret[67] = 35;
        ret[68] = 35;
        ret[69] = 35;
        ret[70] = 37;
        ret[71] = 37;
        ret[72] = 41;
        ret[73] = 41;
        ret[74] = 41;
        ret[75] = 41;
        ret[76] = 41;
        ret[77] = 41;
        ret[78] = 41;
        ret[79] = 41;
        ret[80] = 43;
        ret[81] = 43;
        ret[82] = 47;
        ret[83] = 47;
        ret[84] = 47;
        ret[85] = 47;
        ret[86] = 47;
        ret[87] = 47;
        ret[88] = 47;
        ret[89] = 47;
        ret[90] = 50;
        ret[91] = 50;
        ret[92] = 50;
        ret[93] = 50;
        ret[94] = 50;
        ret[95] = 50;
        ret[96] = 50;
        ret[97] = 50;
        ret[98] = 55;
        ret[99] = 55;
        ret[100] = 55;
        ret[101] = 55;
        ret[102] = 55;
        ret[103] = 55;
        ret[104] = 55;
        ret[105] = 55;
        ret[106] = 55;
        ret[107] = 55;
        ret[108] = 55;
        ret[109] = 57;
        ret[110] = 57;
        ret[111] = 57;
        ret[112] = 57;
        return ret;
    }

    /**
     * Builds a text listing: toString() of the block on the first line, then one line per
     * microcode as the index, a colon, a space and the value, so index 0 prints as "0: " followed
     * by the first table entry.
     */
    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append(this.toString()).append('\n');
        // getMicrocodes allocates and fills a new array, so each display call rebuilds the whole
        // table.
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            ret.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return ret.toString();
    }
}
