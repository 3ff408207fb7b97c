/*
 * Runs one fixed run of nine x86 instructions, 26 bytes long, as a single protected-mode block.
 * The instructions are 16-bit word loads and stores through SS at BP-relative offsets, a subtract,
 * an add, a subtract-with-borrow and a final jump. execute carries every intermediate register
 * value in locals and writes eax, edx, the flags and eip back to the Processor only on an exit
 * path. A fault part-way therefore leaves the CPU as if only the completed instructions had run.
 * Each step that can throw has its own handler; it commits the state of the earlier instructions,
 * moves eip to the faulting instruction's byte offset and passes the exception to
 * handleProtectedModeException. The other methods describe the block: its byte length, instruction
 * count, microcode list, per-microcode positions and a printable dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__950681796 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, normal or faulting, so the caller gets the same value whether the
     * block finished or stopped early.
     */
    public int execute(Processor cpu) {
        // Equal to getX86Count; it is never changed before any return.
        int ret = 9;
        // SS is read once, and every memory access below goes through this same segment.
        Segment ss = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP is read once and never written in the block, so all six memory offsets use the same
        // base.
        int ebp = cpu.ebp;
        // The address is BP plus the signed byte -0x1e, kept to 16 bits; for example, BP 0x0010
        // gives 0x0010 - 0x1e = -0xe, which wraps to 0xFFF2.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp)), (-0x1e))));
        int reg0;
        try {
            // This is the first load, so when it faults no register has changed yet and only eip
            // needs setting.
            reg0 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0));
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                            .addr0_nef_ADDR_BP_addr0_ebp(0, ebp)), (-0x1e))));
            int temp = cpu.eip;
            // An offset of 0 points eip at the block's first instruction, since that is the one
            // that faulted.
            cpu.eip = temp + 0;
            // The processor takes the exception with all registers as they were before the block
            // began.
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address starts from MEM_RESET before BP and the byte -0x10 are added. Every later
        // address is built the same way.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), (-0x10))));
        int reg1;
        try {
            // The second word is kept only in a local and used as the subtrahend; it is never
            // written to a register.
            reg1 = (ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg1, addr1));
        } catch (ProcessorException e) {
            int eax = cpu.eax;
            // The first load completed, so its result reg0 must be merged into AX before the fault
            // is handled.
            int reg2 = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0));
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                            .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                    .addr0_nef_MEM_RESET()), ebp)), (-0x10))));
            cpu.eax = reg2;
            int temp = cpu.eip;
            // Plus 3 points eip at the second instruction, because the first one is 3 bytes long.
            cpu.eip = temp + 3;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), (-0x20))));
        // cpu.eax is still the value at block entry, because nothing has written it yet.
        int reg3 = cpu.eax;
        // reg4 is eax with AX replaced by the first loaded word. This is the state after the first
        // instruction.
        int reg4 = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg3, reg0));
        int reg5 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4));
        // reg6 is AX minus the second word; for example, AX 5 minus 7 gives -2, which is 0xFFFE in
        // 16 bits. reg7 then carries that difference in AX.
        int reg6 = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5, reg1));
        int reg7 = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg4, reg6));
        int value = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg7));
        try {
            // The difference is stored to bp-0x20. This store is the first memory write in the
            // block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2, addr2, value);
        } catch (ProcessorException e) {
            // The subtraction finished before this store faulted, so its six flags are rebuilt
            // from the same operands and committed along with eax = reg7.
            boolean cf1 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean pf1 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean af1 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            boolean zf1 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean sf1 = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean of1 = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                            .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                    .addr0_nef_MEM_RESET()), ebp)), (-0x20))));
            // All six flags are committed before eip moves, so the exception handler sees the
            // flags of the completed subtraction.
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.eax = reg7;
            int temp = cpu.eip;
            // Plus 6 is the offset of the store instruction that faulted.
            cpu.eip = temp + 6;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), (-0x20))));
        int reg8;
        try {
            // This reads back the word that was just stored at bp-0x20.
            reg8 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3, addr3));
        } catch (ProcessorException e) {
            // The handler commits the same state as the previous one, SUB flags and eax = reg7,
            // but points eip 3 bytes further on.
            boolean cf1 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean pf1 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean af1 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            boolean zf1 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean sf1 = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean of1 = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                            .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                    .addr0_nef_MEM_RESET()), ebp)), (-0x20))));
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.eax = reg7;
            int temp = cpu.eip;
            cpu.eip = temp + 9;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), 0x10)));
        int reg12;
        try {
            // This is a read-modify-write at bp+0x10: load the word, add the new AX, and store the
            // sum back.
            int reg10 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg4, addr4));
            // reg12 is eax with AX set to the word read back from bp-0x20. Later steps and
            // handlers reuse it as the current eax.
            reg12 = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg7, reg8));
            int reg11 = (ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg10,
                    (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(reg12))));
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg4, addr4, reg11);
        } catch (ProcessorException e) {
            // reg12 may be unassigned if the load of reg10 threw, so the handler rebuilds the same
            // value as reg13 from reg7 and reg8.
            int reg13 = (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg7, reg8));
            // The flags committed are still those of the earlier SUB. The add's flags are computed
            // nowhere in this method, and on success later arithmetic replaces them.
            boolean cf1 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean pf1 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean af1 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            boolean zf1 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean sf1 = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1))));
            boolean of1 = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                    ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4)), reg1)), reg1,
                    (ProtectedModeUCodeStaticMethods
                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg4))))));
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.eax = reg13;
            int temp = cpu.eip;
            // Plus 12 is the add's offset. The AX load at offset 9 has completed, which is why eax
            // = reg13 is committed.
            cpu.eip = temp + 12;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), 0xc)));
        int reg14;
        int reg17;
        try {
            // reg14 is the word at bp+0xc. reg17 is that word minus AX, and it is written back to
            // the same address.
            reg14 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg5, addr5));
            reg17 = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg14,
                    (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(reg12))));
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg5, addr5, reg17);
        } catch (ProcessorException e) {
            // An instruction at offset 15 has run: it replaces DX with DX minus DX. The handler
            // rebuilds that result from cpu.edx, which is still unchanged.
            int edx = cpu.edx;
            int reg18 = (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, (ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                            .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                    .reg1_nef_LOAD1_DX_edx(edx))))));
            // These flags come from the DX minus DX subtraction, the last flag-setting step that
            // finished before this fault.
            boolean cf1 = (ProtectedModeUCodeStaticMethods
                    .cflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx))))));
            boolean pf1 = (ProtectedModeUCodeStaticMethods
                    .pflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx))))));
            boolean af1 = (ProtectedModeUCodeStaticMethods
                    .aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx)))), (ProtectedModeUCodeStaticMethods
                                                    .reg1_nef_LOAD1_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods
                                                                    .reg0_nef_LOAD0_DX_edx(edx))))));
            boolean zf1 = (ProtectedModeUCodeStaticMethods
                    .zflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx))))));
            boolean sf1 = (ProtectedModeUCodeStaticMethods
                    .sflag_nef_SUB_O16_FLAGS_reg0((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx))))));
            boolean of1 = (ProtectedModeUCodeStaticMethods
                    .oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2((ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx)))), (ProtectedModeUCodeStaticMethods
                                                    .reg1_nef_LOAD1_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                                            .reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods
                                                                    .reg0_nef_LOAD0_DX_edx(edx))))));
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.edx = reg18;
            cpu.eax = reg12;
            int temp = cpu.eip;
            // Plus 17 points eip at the memory subtract. The DX instruction occupies bytes 15 and
            // 16.
            cpu.eip = temp + 17;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_IB_addr0_immediate((ProtectedModeUCodeStaticMethods
                        .addr0_nef_ADDR_BP_addr0_ebp((ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET()), ebp)), 0xe)));
        int reg19;
        int reg20;
        int reg21;
        int reg22;
        try {
            // reg19 is the word at bp+0xe, next to the bp+0xc word that was just subtracted from.
            reg19 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg6, addr6));
            int edx = cpu.edx;
            // reg20 is the DX-minus-DX result from offset 15, rebuilt from cpu.edx because edx has
            // not been written yet.
            reg20 = (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    (ProtectedModeUCodeStaticMethods
                            .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                                    .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                            .reg1_nef_LOAD1_DX_edx(edx))))));
            // reg21 is the DX part of reg20, used as the subtrahend. For example, if the bp+0xc
            // word was 1 and AX was 2, that subtraction borrowed, so reg22 = reg19 - reg21 - 1.
            reg21 = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(reg20));
            // the borrow is the carry left by the preceding SUB
            reg22 = (ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg19, reg21,
                    (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg17)) ? 1 : 0));
            // The result of the subtract-with-borrow is written back to bp+0xe.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg6, addr6, reg22);
        }  catch (ProcessorException e) {
            int edx = cpu.edx;
            int reg23 = (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, (ProtectedModeUCodeStaticMethods
                    .reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods
                            .reg0_nef_LOAD0_DX_edx(edx)), (ProtectedModeUCodeStaticMethods
                                    .reg1_nef_LOAD1_DX_edx(edx))))));
            // The memory subtract at offset 17 completed, so its flags come from reg17. The af and
            // of helpers also take the AX subtrahend and a value derived from reg14.
            boolean cf1 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg17));
            boolean pf1 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg17));
            boolean af1 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg17,
                    (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(reg12)), (ProtectedModeUCodeStaticMethods
                    .reg2_nef_SUB_reg0(reg14))));
            boolean zf1 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg17));
            boolean sf1 = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg17));
            boolean of1 = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg17,
                    (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(reg12)), (ProtectedModeUCodeStaticMethods
                    .reg2_nef_SUB_reg0(reg14))));
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.edx = reg23;
            cpu.eax = reg12;
            int temp = cpu.eip;
            // Plus 20 is the offset of the subtract-with-borrow that faulted.
            cpu.eip = temp + 20;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        Segment cs = cpu.cs;
        // reg24 is eip advanced by the whole block length 0x1a, so the jump works from the address
        // just past the last instruction.
        int reg24 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1a);
        // The 16-bit immediate 0xf9cd also appears in getMicrocodes as the decimal 63949.
        int reg25 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xf9cd);
        int reg26;
        try {
            // Computing the jump target within CS can throw ProcessorException, so it sits in its
            // own try block.
            reg26 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, reg24, reg25);
        } catch (ProcessorException e) {
            // All memory writes are done, so the handler commits the SBB flags, edx = reg20 and
            // eax = reg12, then points eip at the jump's offset, 23.
            boolean cf1 = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(reg22);
            boolean pf1 = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(reg22);
            int reg27 = ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg19);
            boolean af1 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(reg22, reg21, reg27);
            boolean zf1 = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(reg22);
            boolean sf1 = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(reg22);
            boolean of1 = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(reg22, reg21, reg27);
            addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of1);
            cpu.setSignFlag(sf1);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(af1);
            cpu.setParityFlag(pf1);
            cpu.setCarryFlag(cf1);
            cpu.edx = reg20;
            cpu.eax = reg12;
            int temp = cpu.eip;
            cpu.eip = temp + 23;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // On success the SBB flags are computed only now, after the jump target is known, in the
        // same order as in the handler above.
        boolean cf1 = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(reg22);
        boolean pf1 = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(reg22);
        int reg27 = ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg19);
        boolean af1 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(reg22, reg21, reg27);
        boolean zf1 = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(reg22);
        boolean sf1 = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(reg22);
        boolean of1 = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(reg22, reg21, reg27);
        addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of1);
        cpu.setSignFlag(sf1);
        cpu.setZeroFlag(zf1);
        cpu.setAuxiliaryCarryFlag(af1);
        cpu.setParityFlag(pf1);
        cpu.setCarryFlag(cf1);
        // eip is set to the jump target rather than to eip + 0x1a. The jump decides where
        // execution continues.
        cpu.eip = reg26;
        cpu.edx = reg20;
        cpu.eax = reg12;
        // All writes to the Processor are done by this point, and the block reports 9 as on every
        // other path.
        return ret;
    }

    /**
     * Gives 26 bytes, the same length passed to the eip update before the jump; the fault offsets
     * 0 to 23 all fall inside it.
     */
    public int getX86Length() {
        return 0x1a;
    }

    /**
     * Gives 9, the same constant execute returns on each path.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Each memory operand shows as the same run 5, 7, 3, imm, 1. Its displacement sits inline:
     * -0x1e, -0x10, -0x20 twice, then 16, 12 and 14. 63949 near the end is the jump immediate.
     */
    public int[] getMicrocodes() {
        return new int[]{5, 7, 3, (-0x1e), 1,
                9, 12, 0, 6, 5,
                7, 3, (-0x10), 1, 52,
                16, 12, 36, 0, 6,
                5, 7, 3, (-0x20), 1,
                21, 0, 5, 7,
                3, (-0x20), 1, 9, 12,
                0, 5, 7, 3,
                16, 1, 9, 63, 20, 21,
                35, 0, 38, 108,
                16, 42, 36, 5, 7, 3, 12,
                1, 9, 63, 16, 21,
                36, 0, 5, 7, 3, 14, 1, 9,
                108, 117, 21,
                122, 0, 2, 13, 63949, 75};
    }

    /**
     * The values rise through 3, 6, 9, 12, 15, 17, 20, 23 and 26. These are the same instruction
     * boundaries the fault handlers add to eip, ending at the block length 0x1a.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3,
                3, 3, 3, 3, 6, 6, 6, 6, 6,
                6, 6, 6, 6, 6,
                6, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12,
                12, 12, 12,
                12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 15, 15,
                15, 15, 17, 17, 17,
                17, 17, 20, 20, 20, 20, 20, 20, 20, 20, 20,
                20, 20, 23, 23, 23, 23, 23, 23, 23,
                23, 23, 23, 23, 26, 26, 26,
                26};
    }

    /**
     * Builds the block's toString followed by one "index: code" line per microcode. getMicrocodes
     * is called once and its array is walked in order.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
