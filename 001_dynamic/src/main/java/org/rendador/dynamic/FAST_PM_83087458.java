/*
 * Runs three x86 instructions in protected mode as one block: an AND of AH with the byte immediate
 * -60, a 16-bit ADD into DX of a word read through DS at an immediate offset, and a short JNC
 * whose decision uses the carry of that ADD. The memory read is issued first, before anything is
 * written to the Processor, so a fault there has only the AND to commit. Each exit writes its
 * computed flags and registers back to cpu, and the two fault exits then pass the
 * ProcessorException to handleProtectedModeException. The accessor methods report the same block
 * as 12 bytes and 3 instructions, with its microcode values and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_83087458 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every exit returns this count, including both fault exits, so the caller is always told
        // three instructions ran.
        final int count = 3;

        Segment segment_0_183 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr_0_184 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        int reg1h_1_185;
        try {
            // The word load through DS at offset 2678976 runs before the AND is committed; if it
            // throws, no register or flag in cpu has been changed yet.
            reg1h_1_185 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment_0_183, addr_0_184);
        } catch(ProcessorException e) {
            // Fault path for the load. The AND comes before the faulting ADD, so it is finished on
            // its own, with its flags taken from the 8-bit bitwise helpers; CF and OF come from
            // helpers that take no operand.
            int reg0l_0__called2 = cpu.eax;
            int reg0_0_11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0l_0__called2);
            int reg1_1_13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
            int reg0_0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_0_11, reg1_1_13);
            int reg0l_0__5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0l_0__called2, reg0_0_14);
            boolean cflag_8_4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_9_4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0_14);
            boolean zflag_10_4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0_14);
            boolean sflag_11_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0_14);
            boolean oflag_12_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);

          {
                cpu.setOverflowFlag(oflag_12_4);
                cpu.setSignFlag(sflag_11_4);
                cpu.setZeroFlag(zflag_10_4);
                cpu.setParityFlag(pflag_9_4);
                cpu.setCarryFlag(cflag_8_4);
                cpu.eax = reg0l_0__5;
                // Adding 3 steps past only the 3-byte AND, so eip points at the ADD when the
                // handler runs; AF is not written on this path.
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
            }
            return count;
        }
        int reg1_1_10 = reg1h_1_185;
        int reg0l_0__called2 = cpu.eax;
        // The normal path computes the AND again from the current eax, because the values from the
        // fault branch are out of scope here.
        int reg0_0_11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0l_0__called2);
        int reg1_1_13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
        int reg0_0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_0_11, reg1_1_13);
        int reg0l_0__5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0l_0__called2, reg0_0_14);
        int reg0l_0__called7 = cpu.edx;
        int reg0_0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(reg0l_0__called7);
        // reg0_0_20 is the 16-bit sum. The carry, parity, zero and sign flags below are derived
        // from it alone, while AF and OF also use the loaded word and a value built from the old
        // DX.
        int reg0_0_20 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_0_8, reg1_1_10);
        int reg0l_0__12 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(reg0l_0__called7, reg0_0_20);

        Segment segment_0_15 = cpu.cs;
        int reg0l_0__called = cpu.eip;
        // eip is advanced by the full block length of 12, so the JNC helper receives the address
        // after the last instruction, together with displacement 3 and the ADD carry, and returns
        // the next eip.
        int reg0l_0__16 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0l_0__called, 12);
        int reg0_0_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        boolean cflag_8_13 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
        boolean cflag_8_29 = cflag_8_13;
        int eip_relative_jump_18;
        try {
            eip_relative_jump_18 = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(segment_0_15, reg0l_0__16, reg0_0_17, cflag_8_29);
        } catch(ProcessorException e) {
         {
                // Fault path for the jump. Both the AND and the ADD are complete, so eax, edx and
                // all six ADD flags are committed. Adding 10 leaves eip at the JNC, which starts
                // after the first 10 bytes.
                int reg0l_0__called3 = reg0l_0__called2;
                int reg0_0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0l_0__called3);
                int reg1_1_6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
                int reg0_0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_0_4, reg1_1_6);
                int reg0l_0__8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0l_0__called3, reg0_0_7);
                int reg0l_0__called10 = reg0l_0__called7;
                int reg1l_1_11 = reg0_0_20;
                int reg0l_0__13 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(reg0l_0__called10, reg1l_1_11);
                boolean pflag_9_17 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
                int reg0_2_18 = reg0_0_20;
                int reg1_3_18 = reg1_1_10;
                int reg2_5_19 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0_8);
                boolean aflag_10_20 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_2_18, reg1_3_18, reg2_5_19);
                boolean zflag_11_24 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
                boolean sflag_12_27 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
                boolean oflag_13_30 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_0_20, reg1_1_10, reg2_5_19);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

                cpu.setOverflowFlag(oflag_13_30);
                cpu.setSignFlag(sflag_12_27);
                cpu.setZeroFlag(zflag_11_24);
                cpu.setAuxiliaryCarryFlag(aflag_10_20);
                cpu.setParityFlag(pflag_9_17);
                cpu.setCarryFlag(cflag_8_29);
                cpu.edx = reg0l_0__13;
                cpu.eax = reg0l_0__8;
                cpu.eip += 10;
                cpu.handleProtectedModeException(e);
            }
            return count;
        }
        int reg1l_2_39 = eip_relative_jump_18;
        // These ADD flags replace the AND's flags on this path, so the AND's CF, PF, ZF, SF and OF
        // values are never written here.
        boolean pflag_9_30 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
        int reg0_3_31 = reg0_0_20;
        int reg1_1_33 = reg1_1_10;
        int reg2_5_32 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0_8);
        boolean aflag_10_33 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_3_31, reg1_1_33, reg2_5_32);
        boolean zflag_11_37 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
        boolean sflag_12_40 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_0_20);
        boolean oflag_13_43 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_0_20, reg1_1_10, reg2_5_32);
        boolean oflag_13_46 = oflag_13_43;
        boolean sflag_12_45 = sflag_12_40;
        boolean zflag_11_42 = zflag_11_37;
        boolean aflag_10_38 = aflag_10_33;
        boolean pflag_9_35 = pflag_9_30;
        boolean cflag_8_44 = cflag_8_29;
        int reg0l_0__called47 = reg0l_0__5;
        int reg0l_0__called49 = reg0l_0__12;

        // The address helper is reset here, as on the jump-fault path, once no more memory
        // operands remain.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

      {
            cpu.setOverflowFlag(oflag_13_46);
            cpu.setSignFlag(sflag_12_45);
            cpu.setZeroFlag(zflag_11_42);
            cpu.setAuxiliaryCarryFlag(aflag_10_38);
            cpu.setParityFlag(pflag_9_35);
            cpu.setCarryFlag(cflag_8_44);
            // eip takes the jump helper's result rather than an increment, so the block ends
            // either after its 12 bytes or at the branch target.
            cpu.eip = reg1l_2_39;
            cpu.edx = reg0l_0__called49;
            cpu.eax = reg0l_0__called47;
        }
        return count;
    }
    public int getX86Length() { return 12; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
      // This array has the same length (19) as getPositions, and the two are read index by index.
      return new int[] { 46, 26, -60, 57, 60, 39, 38, 14, 229, 2678976, 52, 20, 42, 35, 0, 2, 8, 3, 71};
    }
    public int[] getPositions() {
      // The only values, 3, 10 and 12, match the eip offsets used at the three exits: after the
      // AND, after the ADD, and after the whole block.
      return new int[] { 3, 3, 3, 3, 3, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12};
    }
    public String getDisplayString() {
        StringBuilder display = new StringBuilder();
        // The output is the toString text, then one line per microcode in the form index, colon,
        // value, e.g. "0: 46" through "18: 71".
        display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            display.append(i).append(": ").append(microcodes[i]).append('\n');
        return display.toString();
    }
}
