/*
 * Runs a straight-line block of six 16-bit x86 instructions in protected mode, each one built from
 * ProtectedModeUCodeStaticMethods calls on local copies of the processor state. Register and flag
 * results stay in locals and reach cpu only at the end, while the two memory increments are
 * written as they happen. If a load, store or the jump throws ProcessorException, the catch for
 * that instruction first writes back everything the earlier instructions produced. It then moves
 * eip to the start of the faulting instruction and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * arrays, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_703446026 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit path, normal or faulting, returns entry (6), which is the same value getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        int entry = 6;

        // ss and ebp are read once and reused for all five memory operands, which holds because no
        // instruction in the block writes either of them.
        Segment dynamic_ss = cpu.ss;
        int dynamic_ebp = cpu.ebp;

        // inc word [bp-18]

        Segment temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(dynamic_ss);
        // The operand address starts from 0, adds ebp, then adds the signed byte -18, and the
        // masking step keeps it within 16 bits as 16-bit x86 addressing does. For example,
        // bp=0x0010 gives 0x10-18 = -2, which wraps to 0xFFFE.
        int dynamic_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, dynamic_ebp), -18));
        int dynamic_value;
        try {
            // The load comes before the store, so a faulting load writes nothing. The incremented
            // word is stored right away rather than held back.
            dynamic_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg, dynamic_addr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg, dynamic_addr, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(dynamic_value));
        } catch (ProcessorException e) {
            // A fault in the first instruction has no earlier results to commit, so eip stays at
            // the block start (offset 0).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return entry;
        }

        // inc word [bp-6]

        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(dynamic_ss);
        dynamic_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -6));
        int dynamic_value2;
        try {
            dynamic_value2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg, dynamic_addr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg, dynamic_addr, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(dynamic_value2));
        } catch (ProcessorException e) {
            // flags of the previous inc are committed before the fault is raised
            int dynamic_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(dynamic_value);
            // No carry flag is set on these inc paths because inc leaves CF unchanged. The inc
            // result is recomputed from the value loaded earlier rather than kept from the try
            // block.
            boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_SF = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(dynamic_inc));
            cpu.setSignFlag(dynamic_SF);
            cpu.setZeroFlag(dynamic_ZF);
            cpu.setAuxiliaryCarryFlag(dynamic_AF);
            cpu.setParityFlag(dynamic_PF);
            // Offset 3 is where the second instruction starts, so the handler sees the faulting
            // inc's own address.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return entry;
        }

        // mov ax, [bp-20]

        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(dynamic_ss);
        dynamic_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -20));
        int dynamic_ax;
        try {
            dynamic_ax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg, dynamic_addr);
        } catch (ProcessorException e) {
            // Only the second inc's flags are committed, because they fully replace the five flags
            // the first inc set. The memory written by both incs is already in place.
            int dynamic_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(dynamic_value2);
            boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_SF = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_OF = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -20));
            cpu.setOverflowFlag(dynamic_OF);
            cpu.setSignFlag(dynamic_SF);
            cpu.setZeroFlag(dynamic_ZF);
            cpu.setAuxiliaryCarryFlag(dynamic_AF);
            cpu.setParityFlag(dynamic_PF);
            // Offset 6 is the start of the mov, whose load failed.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return entry;
        }

        // add ax, [bp-2]

        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(dynamic_ss);
        dynamic_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -2));
        int dynamic_addend;
        try {
            // The word at [bp-2] is loaded as the second operand. The addition itself is deferred
            // to later steps.
            dynamic_addend = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(temp_seg, dynamic_addr);
        } catch (ProcessorException e) {
            // The mov has finished by this point, so its value goes into the low 16 bits of eax.
            // Because mov changes no flags, the committed flags are still those of the second inc.
            int dynamic_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, dynamic_ax);
            int dynamic_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(dynamic_value2);
            boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_SF = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            boolean dynamic_OF = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(dynamic_inc);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -2));
            cpu.setOverflowFlag(dynamic_OF);
            cpu.setSignFlag(dynamic_SF);
            cpu.setZeroFlag(dynamic_ZF);
            cpu.setAuxiliaryCarryFlag(dynamic_AF);
            cpu.setParityFlag(dynamic_PF);
            cpu.eax = dynamic_eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return entry;
        }

        // cmp ax, [bp-18]

        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(dynamic_ss);
        dynamic_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -18));
        int dynamic_compare;
        try {
            dynamic_compare = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(temp_seg, dynamic_addr);
        } catch (ProcessorException e) {
            int dynamic_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, dynamic_ax);
            // When the cmp load faults, the add has logically finished. It is therefore recomputed
            // here with all six of its flags, CF included, so that state matches the cmp's start
            // at offset 12.
            int dynamic_sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(dynamic_eax), dynamic_addend);
            int dynamic_sum_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(dynamic_eax, dynamic_sum);
            boolean dynamic_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(dynamic_sum);
            boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(dynamic_sum);
            // AF and OF both depend on the sum, the addend and the original ax, so all three
            // values are passed in.
            boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dynamic_sum, dynamic_addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(dynamic_eax)));
            boolean dynamic_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(dynamic_sum);
            boolean dynamic_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(dynamic_sum);
            boolean dynamic_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dynamic_sum, dynamic_addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(dynamic_eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), dynamic_ebp), -18));
            cpu.setOverflowFlag(dynamic_OF);
            cpu.setSignFlag(dynamic_SF);
            cpu.setZeroFlag(dynamic_ZF);
            cpu.setAuxiliaryCarryFlag(dynamic_AF);
            cpu.setParityFlag(dynamic_PF);
            cpu.setCarryFlag(dynamic_CF);
            cpu.eax = dynamic_sum_eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return entry;
        }

        // ax = [bp-20] + [bp-2]; the add's flags are superseded by the cmp

        int dynamic_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, dynamic_ax);
        // The upper 16 bits of eax pass through unchanged, since both stores replace only the ax
        // part.
        int dynamic_sum_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(dynamic_eax, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(dynamic_eax), dynamic_addend));

        // jng +30

        Segment dynamic_cs = cpu.cs;
        // The jump is relative to the end of the block, which is cpu.eip plus the block length of
        // 17, the same value as getX86Length.
        int dynamic_INT32 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int dynamic_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        int dynamic_value_ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(dynamic_sum_eax);
        // The cmp computes ax minus the word at [bp-18] and throws the difference away, keeping
        // only its flags.
        int dynamic_diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dynamic_value_ax, dynamic_compare);
        // ZF, SF and OF are computed before the jump because jng reads them. It jumps when ZF is
        // set or SF differs from OF. For example, ax=5 against 7 gives -2, so SF is set and OF is
        // clear, the jump is taken and the new eip is end+30. If the jump is not taken, eip falls
        // through to end+0.
        boolean dynamic_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
        boolean dynamic_SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
        // This value is derived from ax before the subtraction and is the third input to the OF
        // and AF calculations.
        int dynamic_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dynamic_value_ax);
        boolean dynamic_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dynamic_diff, dynamic_compare, dynamic_reg2);
        int dynamic_eip;
        try {
            // The jump receives cs and is the only step here that can throw, apart from the memory
            // operands above.
            dynamic_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(dynamic_cs, dynamic_INT32, dynamic_offset, dynamic_ZF, dynamic_SF, dynamic_OF);
        } catch (ProcessorException e) {
            boolean dynamic_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
            boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
            boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dynamic_diff, dynamic_compare, dynamic_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(dynamic_OF);
            cpu.setSignFlag(dynamic_SF);
            cpu.setZeroFlag(dynamic_ZF);
            cpu.setAuxiliaryCarryFlag(dynamic_AF);
            cpu.setParityFlag(dynamic_PF);
            cpu.setCarryFlag(dynamic_CF);
            cpu.eax = dynamic_sum_eax;
            // A fault from the jump commits the cmp fully, including all six flags and ax, and
            // leaves eip at offset 15, where jng starts.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return entry;
        }
        // CF, PF and AF are computed only after the jump succeeds, because they are needed only
        // for the final commit.
        boolean dynamic_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
        boolean dynamic_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(dynamic_diff);
        boolean dynamic_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dynamic_diff, dynamic_compare, dynamic_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(dynamic_OF);
        cpu.setSignFlag(dynamic_SF);
        cpu.setZeroFlag(dynamic_ZF);
        cpu.setAuxiliaryCarryFlag(dynamic_AF);
        cpu.setParityFlag(dynamic_PF);
        cpu.setCarryFlag(dynamic_CF);
        // On the normal path, eip, eax and the flags are written only here. Any earlier fault
        // leaves cpu as the matching catch block set it.
        cpu.eip = dynamic_eip;
        cpu.eax = dynamic_sum_eax;

        return entry;
    }

    /**
     * The block covers 17 bytes, the sum of five 3-byte instructions and one 2-byte jng. The same
     * 17 is added to eip in execute.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Six x86 instructions, matching the value execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
	// The array has 53 entries, matched index for index with getPositions.
	int microcode0[]  = new int[] { 5, 7, 3, -18, 1, 9, 54, 21, 56, 0, 5, 7, 3, -6, 1, 9, 54, 21, 56, 0, 5, 7, 3, -20, 1, 9, 12, 0, 6, 5, 7, 3, -2, 1, 52, 20, 12, 35, 0, 6, 5, 7, 3, -18, 1, 52, 16, 36, 0, 2, 8, 30, 156, };

        return microcode0;
    }

    public int[] getPositions()
    {
	// Each entry is the byte offset just past the instruction that the microcode at the same index
	// belongs to. The values 3, 6, 9, 12, 15 and 17 agree with the eip offsets used in execute's
	// catch blocks and with the block length.
	int positions0[]  = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, };

        return positions0;
    }

    /**
     * The output is toString followed by one "index: value" line for each microcode entry, in
     * array order.
     */
    public String getDisplayString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append(toString()).append('\n');
	int[] microcodes = getMicrocodes();
	for (int i = 0; i < microcodes.length; i++) {
	    builder.append(i).append(": ").append(microcodes[i]).append('\n');
	}
	return builder.toString();
    }

}
