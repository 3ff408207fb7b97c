/*
 * Runs a fixed five-instruction protected-mode x86 sequence directly against the Processor's
 * registers and memory, instead of stepping through microcodes one by one. It reads a dword from
 * the stack at ESP+20 into EBP, adds 32 to EDI, decrements EBP, writes EBP back to ESP+20, and
 * ends with a JNZ that is taken from the zero flag. Results are held in locals and written to the
 * processor only at the end. If a memory access or the jump throws, just the instructions finished
 * before the fault are committed, EIP is advanced to the faulting instruction, and the exception
 * is passed to the processor. The accessor methods describe the same block as a byte length, an
 * instruction count and parallel microcode/position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2100988445 extends ProtectedModeTemplateBlock
{
    /**
     * Both stack accesses use the ESP read here. The two fault handlers and the normal exit each
     * commit their own subset of the locals, so adding a step means updating all three paths.
     */
    public int execute(final Processor processor) {
        final int instructionCount = 5;
        final Segment ss = processor.ss;
        final Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        final int esp = processor.esp;
        // The address is ESP plus the byte immediate 20. For example, ESP 0x1000 gives 0x1014.
        final int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 20);
        final int loaded;
        {
            try {
                // A fault here happens before any state is changed, so the handler only reports
                // it.
                loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 20);
                // The first instruction faulted, so EIP stays at the block start.
                processor.eip += 0;
                processor.handleProtectedModeException(pe);
                return instructionCount;
            }
        }
        final Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        final int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
        // The loaded value is stored as EBP, read back and decremented. The decremented value is
        // both the new EBP and the dword written back.
        final int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded)));
        final int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(decremented);
        final int stored = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        try {
            // The store can fault after the load, the ADD and the DEC have finished. The handler
            // below commits their results but not the store.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, stored);
        } catch (ProcessorException pe) {
            // Commit the state of the instructions completed before the fault.
            final int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
            final int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
            final int ediSum = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edi, immediate));
            // CF is taken from the ADD on EDI and every other flag from the DEC, because x86 DEC
            // leaves CF unchanged while it overwrites the rest.
            final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edi));
            final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            final boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            final boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);
            processor.edi = ediSum;
            processor.ebp = ebp;
            // Eight bytes into the block is where the faulting store starts, so EIP points at it
            // when the exception is handled.
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
            return instructionCount;
        }
        final int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        final int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
        final int ediSum = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edi, immediate));
        final Segment cs = processor.cs;
        // The address after the block is EIP plus its 18-byte length. The relative jump is
        // measured from there.
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 18);
        final int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-373);
        // The branch tests the zero flag of the DEC, so it is taken while the decremented EBP is
        // non-zero.
        final boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        final int target;
        {
            try {
                // For a taken branch, the target is nextEip plus -373. With EIP 0x2000, nextEip is
                // 0x2012 and the target is 0x1E9D.
                target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, offset, zf);
            } catch (ProcessorException pe2) {
                // Commit the state of the instructions completed before the fault.
                final int ediRestored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edi, immediate));
                final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edi));
                final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
                final boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
                final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
                final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(of);
                processor.setSignFlag(sf);
                processor.setZeroFlag(zf);
                processor.setAuxiliaryCarryFlag(af);
                processor.setParityFlag(pf);
                processor.setCarryFlag(cf);
                processor.edi = ediRestored;
                processor.ebp = ebp;
                // The store has completed by now, so EIP is moved to the jump at offset 12 before
                // the exception is reported.
                processor.eip += 12;
                processor.handleProtectedModeException(pe2);
                return instructionCount;
            }
        }
        // Flags are only computed once the jump can no longer fault, using the same ADD/DEC split
        // as the fault paths.
        final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edi));
        final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        final boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        // EIP is replaced by the branch result only on this path. Every fault path instead
        // advances it to the faulting instruction.
        processor.eip = target;
        processor.edi = ediSum;
        processor.ebp = ebp;
        return instructionCount;
    }
    
    @Override
    public int getX86Length() {
        // Total bytes covered by the block, the same value execute adds to EIP to get nextEip.
        return 18;
    }
    
    @Override
    public int getX86Count() {
        // Matches instructionCount, which every exit of execute returns.
        return 5;
    }
    
    @Override
    public int[] getMicrocodes() {
        // Holds 28 entries, paired index by index with getPositions.
        return new int[] { 5, 311, 3, 20, 169, 257, 0, 208, 168, 32, 20, 206, 202, 241, 77, 257, 642, 241, 5, 311, 3, 20, 161, 0, 2, 255, -373, 418 };
    }
    
    @Override
    public int[] getPositions() {
        // Each entry is the byte offset at the end of the instruction that the microcode at the
        // same index belongs to. The values step through 4, 7, 8, 12 and 18, and the fault
        // handlers use the starts of those instructions (0, 8 and 12) when moving EIP.
        return new int[] { 4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18 };
    }
}
