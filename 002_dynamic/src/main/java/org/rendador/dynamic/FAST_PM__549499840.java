/*
 * Emulates a fixed run of six protected-mode x86 instructions, 22 bytes long, as one straight-line
 * Java method built from ProtectedModeUCodeStaticMethods helpers. execute reads two dwords on the
 * stack through ss and esp, decrements the first into eax and writes it back, sets ebp from edi
 * times four, compares edi with the second dword and sets eip from the conditional branch. Each
 * memory access, and the branch, sits in its own try. On a ProcessorException, the catch commits
 * only the registers and flags of instructions before the faulting one, moves eip to that
 * instruction's byte offset and passes the exception to the processor. The three getters describe
 * the same block: its byte length, its instruction count and its microcodes with their byte
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__549499840 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the instruction count, on every path, faulting or not. On the normal path,
     * registers and flags reach processor_ only after every step that can throw has run, so they
     * are committed together at the end.
     */
    public int execute(Processor processor_)
    {
        int x86Count_ = 6;
        // load a dword from ss:[esp+8]
        Segment ss_;
        // ss_ and esp_ are read once here and reused for every later address, so all three stack
        // accesses use the esp value from block entry.
        Segment seg0_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_ = processor_.ss);
        int esp_;
        int addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_ = processor_.esp), 8);
        int eaxLoaded_;
        try {
        // The first instruction faults here before anything has executed, so its catch adds 0 to
        // eip and commits no register or flag.
        eaxLoaded_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_, addr0_);
        } catch (ProcessorException oraclePMException_mem) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_), 8);
        processor_.eip += 0;
        processor_.handleProtectedModeException(oraclePMException_mem);
        return x86Count_;
        }
        // decrement the loaded value into eax and store it at ss:[esp+4]
        Segment seg1_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_);
        int addr1_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_), 4);
        int eaxStored;
        // The loaded value goes through eax, is decremented and is stored back to eax. eaxStored
        // is what eax ends up holding and storeValue_ is what gets written to memory. For example,
        // a loaded 5 gives 4 for both.
        int storeValue_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_)))));
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1_, addr1_, storeValue_);
        } catch (ProcessorException oraclePMException_mem) {
        // The store is the instruction at byte 12, and the dec at byte 4 and the lea at byte 5
        // come before it in x86 order. So this path recomputes ebp and the dec flags from
        // eaxLoaded_ before committing them. No carry is set here, since the dec helpers produce
        // five flags only.
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), processor_.edi)));
        boolean pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_), 4);
        processor_.setOverflowFlag(oflag_);
        processor_.setSignFlag(sflag_);
        processor_.setZeroFlag(zflag_);
        processor_.setAuxiliaryCarryFlag(aflag_);
        processor_.setParityFlag(pflag_);
        processor_.ebp = ebpStored;
        processor_.eax = eaxStored;
        // eip now points at the faulting store, so the three earlier instructions count as done
        // and the store is the one reported.
        processor_.eip += 12;
        processor_.handleProtectedModeException(oraclePMException_mem);
        return x86Count_;
        }
        // load the comparison operand from ss:[esp+28]
        Segment seg2_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_);
        int addr2_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_), 28);
        int reg1_;
        try {
        reg1_ = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2_, addr2_);
        } catch (ProcessorException oraclePMException_mem) {
        // The load at byte 16 faults after the first four instructions, including the memory write
        // just made. So this path commits the same registers and dec flags as the store path and
        // moves eip to 16.
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), processor_.edi)));
        boolean pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        boolean oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoaded_))));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_), 28);
        processor_.setOverflowFlag(oflag_);
        processor_.setSignFlag(sflag_);
        processor_.setZeroFlag(zflag_);
        processor_.setAuxiliaryCarryFlag(aflag_);
        processor_.setParityFlag(pflag_);
        processor_.ebp = ebpStored;
        processor_.eax = eaxStored;
        processor_.eip += 16;
        processor_.handleProtectedModeException(oraclePMException_mem);
        return x86Count_;
        }
        // ebp <- edi*4, then compare edi with the loaded operand and branch
        int edi_;
        // The lea at byte 5 is computed only here, after both stack accesses, using an immediate
        // of 0 plus four times edi. edi_ is kept for the compare and for the branch fault path.
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edi_ = processor_.edi)));
        Segment cs_ = processor_.cs;
        // eip_ is the fall-through address: block start plus 22, the same length that getX86Length
        // reports.
        int eip_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor_.eip, 22);
        int jumpOffset_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(27);
        int reg0_;
        int difference_;
        // The compare subtracts the loaded operand reg1_ from edi, giving difference_. The zero,
        // sign and overflow flags are taken now because the branch needs them. The carry, parity
        // and auxiliary flags wait until after the branch.
        boolean zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference_ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_), reg1_));
        boolean sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference_);
        int reg2_;
        boolean oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_, reg1_, reg2_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_));
        int nextEip_;
        try {
        // Under JNG, the branch is taken when zflag is set or sflag differs from oflag, that is,
        // when edi is at most the operand as signed values. Jump offset 27 is relative to eip_.
        // With edi 3 and operand 5, difference_ is -2 with no overflow, so the branch is taken.
        // With edi 7, difference_ is 2 and execution falls through to eip_.
        nextEip_ = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs_, eip_, jumpOffset_, zflag_, sflag_, oflag_);
        } catch (ProcessorException oraclePMException_mem) {
        // Here the branch at byte 20 throws after the compare has completed. So all six compare
        // flags, ebp and eax are committed, and eip moves to 20.
        int ebpOnFault_ = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edi_)));
        boolean cflag_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_, reg1_);
        boolean pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference_);
        boolean aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_, reg1_, reg2_);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor_.setOverflowFlag(oflag_);
        processor_.setSignFlag(sflag_);
        processor_.setZeroFlag(zflag_);
        processor_.setAuxiliaryCarryFlag(aflag_);
        processor_.setParityFlag(pflag_);
        processor_.setCarryFlag(cflag_);
        processor_.ebp = ebpOnFault_;
        processor_.eax = eaxStored;
        processor_.eip += 20;
        processor_.handleProtectedModeException(oraclePMException_mem);
        return x86Count_;
        }
        // This is reached only when the branch helper returned. The remaining compare flags are
        // computed, then every result is written to processor_.
        boolean cflag_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_, reg1_);
        boolean pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference_);
        boolean aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_, reg1_, reg2_);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor_.setOverflowFlag(oflag_);
        processor_.setSignFlag(sflag_);
        processor_.setZeroFlag(zflag_);
        processor_.setAuxiliaryCarryFlag(aflag_);
        processor_.setParityFlag(pflag_);
        processor_.setCarryFlag(cflag_);
        // eip is replaced outright by nextEip_, not incremented as in the fault paths, because
        // nextEip_ already includes the block start.
        processor_.eip = nextEip_;
        processor_.ebp = ebpStored;
        processor_.eax = eaxStored;
        return x86Count_;
    }
    /**
     * This must equal the 22 passed to EIP_UPDATE in execute and the last value in getPositions.
     */
    public int getX86Length() { return 22; }
    /**
     * This matches x86Count_, which execute returns on every path.
     */
    public int getX86Count() { return 6; }
    /**
     * Has 38 entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes() { return new int[] { 5,311,3,8,169,155,0,152,77,155,642,14,229,0,334,79,257,0,152,5,311,3,4,161,0,208,5,311,3,28,215,16,167,0,2,8,27,156 }; }
    /**
     * Each entry is the end byte offset of the x86 instruction that the microcode at the same
     * index belongs to. The distinct values 4, 5, 12, 16, 20 and 22 are the six instruction
     * boundaries. The fault paths move eip to the starts 0, 12, 16 and 20.
     */
    public int[] getPositions() { return new int[] { 4,4,4,4,4,4,4,5,5,5,5,12,12,12,12,12,12,12,16,16,16,16,16,16,16,20,20,20,20,20,20,20,20,20,22,22,22,22 }; }
}
