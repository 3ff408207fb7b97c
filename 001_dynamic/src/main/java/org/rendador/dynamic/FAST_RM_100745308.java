/*
 * Runs a fixed run of eleven real-mode x86 instructions as one Java method against a Processor. It
 * works on local copies of the registers and writes them back to cpu only at the end. execute
 * first applies four SHL-by-1 steps to AX and pushes AX on the SS stack. It then XORs AX with
 * itself, loads DS from AX and pops a word back into AX. Next it adds BX and DI to AX and leaves
 * EIP at a relative jump target. Each step that can raise ProcessorException has its own catch,
 * which commits the state up to the failing instruction before handing the exception to the
 * processor. The length, count, microcode and position accessors describe the same instructions
 * and must stay consistent with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

/**
 * RealModeTemplateBlock subclass with no fields, so every call to execute starts from the
 * Processor state alone and keeps nothing between runs.
 */
public class FAST_RM_100745308 extends RealModeTemplateBlock
{
    /**
     * Returns the instruction count on every path, including the three fault paths. The cpu fields
     * change only in the final commit or in a catch block, so a fault leaves no partial writes
     * beyond what that catch sets.
     */
    public int execute(Processor cpu)
    {
        // Eleven instructions, the same value getX86Count returns; the fault paths also return it
        // unchanged.
        int x86Count = 11;
        // SS and EAX are read once at entry. Every later step chains off these locals, not off
        // cpu, so the catch blocks can rebuild any earlier intermediate value.
        Segment segment0_0 = cpu.ss;
        int eax_0 = cpu.eax;
        // The first of four identical load/shift/store rounds. Each round feeds the previous eax
        // local into the next, so eax_18, eax_19, eax_20 and eax_21 hold AX after one, two, three
        // and four shifts.
        int reg0_15 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_17 =  ((reg0_nef_SHL_reg0_reg1(reg0_15, reg1_nef_LOAD1_IB_immediate(1))));
        int eax_18 = eax_nef_STORE0_AX_eax_reg0(eax_0, reg2_17);
        int reg0_2 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_3 =  ((reg0_nef_SHL_reg0_reg1(reg0_2, reg1_nef_LOAD1_IB_immediate(1))));
        int eax_19 = eax_nef_STORE0_AX_eax_reg0(eax_18, reg2_3);
        int reg0_5 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_6 =  ((reg0_nef_SHL_reg0_reg1(reg0_5, reg1_nef_LOAD1_IB_immediate(1))));
        int eax_20 = eax_nef_STORE0_AX_eax_reg0(eax_19, reg2_6);
        int reg0_8 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_9 =  ((reg0_nef_SHL_reg0_reg1(reg0_8, reg1_nef_LOAD1_IB_immediate(1))));
        int eax_21 = eax_nef_STORE0_AX_eax_reg0(eax_20, reg2_9);
        int reg0_11 =  (reg0_nef_LOAD0_AX_eax(eax_21));
        // ESP is read once here; the push adjustment (esp_122) and the pop adjustment (esp_146)
        // are both derived from this single value.
        int esp_23 = cpu.esp;
        try {
        // The push writes AX from eax_21 to SS at esp_23. If the memory write throws, no ESP
        // change is kept, because cpu.esp is never assigned in this catch.
        memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segment0_0, reg0_11, esp_23);
        } catch (ProcessorException e0) {
        // The shift flags are computed only in this catch. On the normal path the XOR that follows
        // replaces all of them, so they are never needed there. Each flag is chained through all
        // four shifts, starting from the processor's current value and rebuilt from the saved
        // eax_0 to eax_20 inputs.
        boolean cflag_24 =  (cpu.getCarryFlag());
        int reg0_25 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_26 =  ((reg0_nef_SHL_reg0_reg1(reg0_25, reg1_nef_LOAD1_IB_immediate(1))));
        boolean cflag_29 =  (cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cflag_24, reg2_26, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_30 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_31 =  ((reg0_nef_SHL_reg0_reg1(reg0_30, reg1_nef_LOAD1_IB_immediate(1))));
        boolean cflag_33 =  (cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cflag_29, reg2_31, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_34 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_35 =  ((reg0_nef_SHL_reg0_reg1(reg0_34, reg1_nef_LOAD1_IB_immediate(1))));
        boolean cflag_37 =  (cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cflag_33, reg2_35, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_38 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_39 =  ((reg0_nef_SHL_reg0_reg1(reg0_38, reg1_nef_LOAD1_IB_immediate(1))));
        boolean cflag_44 =  (cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cflag_37, reg2_39, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        // Parity, zero and sign below follow the same four-step chain as carry, each seeded from
        // the processor's current flag.
        boolean pflag_45 =  (cpu.getParityFlag());
        int reg0_46 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_47 =  ((reg0_nef_SHL_reg0_reg1(reg0_46, reg1_nef_LOAD1_IB_immediate(1))));
        boolean pflag_49 =  (pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(pflag_45, reg2_47, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_50 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_51 =  ((reg0_nef_SHL_reg0_reg1(reg0_50, reg1_nef_LOAD1_IB_immediate(1))));
        boolean pflag_53 =  (pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(pflag_49, reg2_51, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_54 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_55 =  ((reg0_nef_SHL_reg0_reg1(reg0_54, reg1_nef_LOAD1_IB_immediate(1))));
        boolean pflag_57 =  (pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(pflag_53, reg2_55, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_58 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_59 =  ((reg0_nef_SHL_reg0_reg1(reg0_58, reg1_nef_LOAD1_IB_immediate(1))));
        boolean pflag_61 =  (pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(pflag_57, reg2_59, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        boolean zflag_62 =  (cpu.getZeroFlag());
        int reg0_63 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_64 =  ((reg0_nef_SHL_reg0_reg1(reg0_63, reg1_nef_LOAD1_IB_immediate(1))));
        boolean zflag_66 =  (zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zflag_62, reg2_64, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_67 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_68 =  ((reg0_nef_SHL_reg0_reg1(reg0_67, reg1_nef_LOAD1_IB_immediate(1))));
        boolean zflag_70 =  (zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zflag_66, reg2_68, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_71 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_72 =  ((reg0_nef_SHL_reg0_reg1(reg0_71, reg1_nef_LOAD1_IB_immediate(1))));
        boolean zflag_74 =  (zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zflag_70, reg2_72, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_75 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_76 =  ((reg0_nef_SHL_reg0_reg1(reg0_75, reg1_nef_LOAD1_IB_immediate(1))));
        boolean zflag_78 =  (zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zflag_74, reg2_76, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        boolean sign_flag_79 =  (cpu.getSignFlag());
        int reg0_80 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_81 =  ((reg0_nef_SHL_reg0_reg1(reg0_80, reg1_nef_LOAD1_IB_immediate(1))));
        boolean sflag_83 =  (sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(sign_flag_79, reg2_81, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_84 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_85 =  ((reg0_nef_SHL_reg0_reg1(reg0_84, reg1_nef_LOAD1_IB_immediate(1))));
        boolean sflag_87 =  (sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(sflag_83, reg2_85, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_88 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_89 =  ((reg0_nef_SHL_reg0_reg1(reg0_88, reg1_nef_LOAD1_IB_immediate(1))));
        boolean sflag_91 =  (sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(sflag_87, reg2_89, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_92 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_93 =  ((reg0_nef_SHL_reg0_reg1(reg0_92, reg1_nef_LOAD1_IB_immediate(1))));
        boolean sflag_95 =  (sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(sflag_91, reg2_93, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        // Overflow uses the reg2_nef_SHL_reg0 helper on each pre-shift AX value, instead of the
        // shifted result that the other flags receive.
        boolean overflow_flag_96 =  (cpu.getOverflowFlag());
        int reg0_97 =  (reg0_nef_LOAD0_AX_eax(eax_0));
        int reg2_98 =  ((reg2_nef_SHL_reg0(reg0_97)));
        boolean overflow_flag_100 =  (oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflow_flag_96, reg2_98, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_101 =  (reg0_nef_LOAD0_AX_eax(eax_18));
        int reg2_102 =  ((reg2_nef_SHL_reg0(reg0_101)));
        boolean overflow_flag_103 =  (oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflow_flag_100, reg2_102, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_104 =  (reg0_nef_LOAD0_AX_eax(eax_19));
        int reg2_105 =  ((reg2_nef_SHL_reg0(reg0_104)));
        boolean overflow_flag_106 =  (oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflow_flag_103, reg2_105, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        int reg0_109 =  (reg0_nef_LOAD0_AX_eax(eax_20));
        int reg2_110 =  ((reg2_nef_SHL_reg0(reg0_109)));
        boolean overflow_flag_111 =  (oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflow_flag_106, reg2_110, reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(1))));
        // The auxiliary carry flag is not set on this path, so it keeps whatever value the
        // processor already had.
        cpu.setOverflowFlag(overflow_flag_111);
        cpu.setSignFlag(sflag_95);
        cpu.setZeroFlag(zflag_78);
        cpu.setParityFlag(pflag_61);
        cpu.setCarryFlag(cflag_44);
        // EAX gets the value after all four shifts. EIP is moved 8 bytes, the position where the
        // fourth shift ends in getPositions, so it points at the push that faulted.
        cpu.eax = eax_21;
        cpu.eip += 8;
        cpu.handleRealModeException(e0);
        return x86Count;
        }
        int reg0_116 =  (reg0_nef_LOAD0_AX_eax(eax_21));
        int reg1_117 =  (reg1_nef_LOAD1_AX_eax(eax_21));
        // The helper receives AX twice, as reg0 and reg1, both read from eax_21. Its result is
        // what the DS load, the flags and the stored EAX use from here on.
        int reg0_118 =  ((reg0_nef_XOR_reg0_reg1(reg0_116, reg1_117)));
        int eax_119 = eax_nef_STORE0_AX_eax_reg0(eax_21, reg0_118);
        int reg0_120 =  (reg0_nef_LOAD0_AX_eax(eax_119));
        Segment segment_121 = cpu.ds;
        Segment segment0_300;
        try {
        // DS is held in segment0_300 and written to cpu only after the later steps succeed, or in
        // the pop catch. If this load throws, cpu.ds is left untouched.
        segment0_300 = ds_hef_STORE0_DS_reg0_ds(reg0_120, segment_121);
        } catch (ProcessorException e0) {
        // The push completed before this fault, so ESP is committed with the push adjustment
        // applied. It is the same computation as esp_122 below, repeated because that local is not
        // yet in scope.
        int esp_123 =  ((esp_nef_PUSH_O16_A16_esp(esp_23)));
        // The XOR flags come from the bitwise helpers on reg0_118. Overflow and carry take no
        // operand, and auxiliary carry is not touched.
        boolean overflow_flag_124 =  (oflag_nef_BITWISE_FLAGS_O16());
        boolean sign_flag_125 =  (sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean zero_flag_126 =  (zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean parity_flag_127 =  (pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean cflag_128 =  (cflag_nef_BITWISE_FLAGS_O16());
        cpu.setOverflowFlag(overflow_flag_124);
        cpu.setSignFlag(sign_flag_125);
        cpu.setZeroFlag(zero_flag_126);
        cpu.setParityFlag(parity_flag_127);
        cpu.setCarryFlag(cflag_128);
        cpu.esp = esp_123;
        cpu.eax = eax_119;
        // An offset of 11 is where the XOR ends in getPositions, which leaves EIP on the DS load
        // that failed.
        cpu.eip += 11;
        cpu.handleRealModeException(e0);
        return x86Count;
        }
        // ESP after the earlier push. The pop reads from this address, so the word pushed before
        // the XOR is read back into AX.
        int esp_122 =  (esp_nef_PUSH_O16_A16_esp(esp_23));
        int reg0_129;
        try {
        // The pop reads SS at esp_122. If the read throws, the stack pointer stays at the pushed
        // value and the pop adjustment is not applied.
        reg0_129 =  ((reg0_hef_POP_O16_A16_ss_esp(segment0_0, esp_122)));
        } catch (ProcessorException e1) {
        boolean overflow_flag_130 =  (oflag_nef_BITWISE_FLAGS_O16());
        boolean sign_flag_131 =  (sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean zero_flag_132 =  (zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean parity_flag_133 =  (pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_118));
        boolean cflag_134 =  (cflag_nef_BITWISE_FLAGS_O16());
        // The DS load succeeded before this fault, so DS is committed here, unlike in the previous
        // catch. EAX stays at the XOR result because the popped value never arrived.
        cpu.ds = segment0_300;
        cpu.setOverflowFlag(overflow_flag_130);
        cpu.setSignFlag(sign_flag_131);
        cpu.setZeroFlag(zero_flag_132);
        cpu.setParityFlag(parity_flag_133);
        cpu.setCarryFlag(cflag_134);
        cpu.esp = esp_122;
        cpu.eax = eax_119;
        // An offset of 13 is where the DS load ends in getPositions, so EIP points at the faulting
        // pop.
        cpu.eip += 13;
        cpu.handleRealModeException(e1);
        return x86Count;
        }
        // The popped word replaces AX, cancelling the XOR result for every later step.
        int eax_135 = eax_nef_STORE0_AX_eax_reg0(eax_119, reg0_129);
        int reg0_136 =  (reg0_nef_LOAD0_AX_eax(eax_135));
        // This first ADD (with BX) only updates AX. Its flags are never computed, because the ADD
        // with DI below sets every flag the block commits.
        int reg0_140 =  (reg0_nef_ADD_reg0_reg1(reg0_136, reg1_nef_LOAD1_BX_ebx(cpu.ebx)));
        int eax_141 = eax_nef_STORE0_AX_eax_reg0(eax_135, reg0_140);
        int reg0_137 =  (reg0_nef_LOAD0_AX_eax(eax_141));
        int reg1_138 =  (reg1_nef_LOAD1_DI_edi(cpu.edi));
        int reg0_142 =  (reg0_nef_ADD_reg0_reg1(reg0_137, reg1_138));
        int eax_144 = eax_nef_STORE0_AX_eax_reg0(eax_141, reg0_142);
        // ESP takes the pop adjustment on top of esp_122. If the two adjustments offset each
        // other, the net change to cpu.esp across the block is zero.
        int esp_146 =  (esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O16_A16_esp(esp_122)));
        // EIP first advances by the block length of 20, then takes the -30 immediate of the final
        // jump. The target is therefore computed from the end of the block rather than its start.
        int eip_147 =  (eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20));
        int eip_149 =  (eip_nef_JUMP_O8_eip_reg0(eip_147, reg0_nef_LOAD0_IB_immediate(-30)));
        // The AX value before the DI addition is kept as reg2. The overflow and auxiliary-carry
        // helpers receive it together with the sum and the DI operand.
        int reg2_150 =  (reg2_nef_ADD_reg0(reg0_137));
        boolean overflow_flag_151 =  (oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_142, reg1_138, reg2_150));
        boolean sign_flag_152 =  (sflag_nef_ADD_O16_FLAGS_reg0(reg0_142));
        boolean zero_flag_153 =  (zflag_nef_ADD_O16_FLAGS_reg0(reg0_142));
        boolean aflag_154 =  (aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_142, reg1_138, reg2_150));
        boolean parity_flag_155 =  (pflag_nef_ADD_O16_FLAGS_reg0(reg0_142));
        boolean cflag_156 =  (cflag_nef_ADD_O16_FLAGS_reg0(reg0_142));
        // The normal-path commit. DS, six flags, EIP, ESP and EAX are written together, and this
        // is the only path that sets the auxiliary carry flag.
        cpu.ds = segment0_300;
        cpu.setOverflowFlag(overflow_flag_151);
        cpu.setSignFlag(sign_flag_152);
        cpu.setZeroFlag(zero_flag_153);
        cpu.setAuxiliaryCarryFlag(aflag_154);
        cpu.setParityFlag(parity_flag_155);
        cpu.setCarryFlag(cflag_156);
        cpu.eip = eip_149;
        cpu.esp = esp_146;
        cpu.eax = eax_144;
        return x86Count;
    }
    /**
     * Twenty bytes, equal to the last entry of getPositions and to the length passed to the EIP
     * update in execute.
     */
    public int getX86Length()
    {
        return 20;
    }
    /**
     * Must equal x86Count in execute. getPositions holds eleven distinct end offsets (2, 4, 6, 8,
     * 9, 11, 13, 14, 16, 18, 20), one per instruction.
     */
    public int getX86Count()
    {
        return 11;
    }
    /**
     * Builds a new 50-entry array on every call. Its indexes line up one-to-one with the entries
     * of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[50];
        microcodes[0] = 6;
        microcodes[1] = 26;
        microcodes[2] = 1;
        microcodes[3] = 80;
        microcodes[4] = 12;
        microcodes[5] = 82;
        microcodes[6] = 6;
        microcodes[7] = 26;
        microcodes[8] = 1;
        microcodes[9] = 80;
        microcodes[10] = 12;
        microcodes[11] = 82;
        microcodes[12] = 6;
        microcodes[13] = 26;
        microcodes[14] = 1;
        microcodes[15] = 80;
        microcodes[16] = 12;
        microcodes[17] = 82;
        microcodes[18] = 6;
        microcodes[19] = 26;
        microcodes[20] = 1;
        microcodes[21] = 80;
        microcodes[22] = 12;
        microcodes[23] = 82;
        microcodes[24] = 6;
        microcodes[25] = 4;
        microcodes[26] = 6;
        microcodes[27] = 63;
        microcodes[28] = 41;
        microcodes[29] = 12;
        microcodes[30] = 50;
        microcodes[31] = 6;
        microcodes[32] = 37;
        microcodes[33] = 11;
        microcodes[34] = 12;
        microcodes[35] = 10;
        microcodes[36] = 6;
        microcodes[37] = 83;
        microcodes[38] = 20;
        microcodes[39] = 12;
        microcodes[40] = 35;
        microcodes[41] = 6;
        microcodes[42] = 87;
        microcodes[43] = 20;
        microcodes[44] = 12;
        microcodes[45] = 35;
        microcodes[46] = 2;
        microcodes[47] = 8;
        microcodes[48] = -30;
        microcodes[49] = 70;
        return microcodes;
    }
    /**
     * For each microcode index, gives the byte offset within the block where its instruction ends.
     * The values never decrease; indexes 0 to 5 share 2, for example, and the final four share 20.
     */
    public int[] getPositions()
    {
        int[] positions = new int[50];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 4;
        positions[11] = 4;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 6;
        positions[17] = 6;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 8;
        positions[21] = 8;
        positions[22] = 8;
        positions[23] = 8;
        positions[24] = 9;
        positions[25] = 9;
        positions[26] = 11;
        positions[27] = 11;
        positions[28] = 11;
        positions[29] = 11;
        positions[30] = 11;
        positions[31] = 13;
        positions[32] = 13;
        positions[33] = 14;
        positions[34] = 14;
        positions[35] = 14;
        positions[36] = 16;
        positions[37] = 16;
        positions[38] = 16;
        positions[39] = 16;
        positions[40] = 16;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;
        positions[44] = 18;
        positions[45] = 18;
        positions[46] = 20;
        positions[47] = 20;
        positions[48] = 20;
        positions[49] = 20;
        return positions;
    }
    /**
     * Adds toString() on the first line, then one "index: value" line per microcode, which gives
     * 50 lines after the header.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
