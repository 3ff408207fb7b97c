/*
 * Runs one precompiled protected-mode block against a Processor, covering 19 bytes and 3 guest
 * instructions. The block loads a word through DS at address 1889938 into EAX and loads a second
 * word at 1889940. It subtracts the second word from EAX's value, sets six flags from the
 * difference, and picks the next EIP through a conditional-jump helper driven by the zero flag.
 * Results stay in locals until a step succeeds, so each catch block commits only the instructions
 * finished before the fault, advances cpu.eip by their length, hands the exception to
 * handleProtectedModeException and returns 3. getMicrocodes and getPositions are parallel 18-entry
 * arrays describing the same block.
 */
package org.rendador.dynamic;

public class FAST_PM_243296834 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public FAST_PM_243296834() {
        super();
    }

    /**
     * Returns 3, equal to getX86Count, on every exit, whether the block completes or a helper
     * throws ProcessorException.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        org.rendador.emulator.processor.Segment temp_segment;
        int temp_int;
        boolean temp_boolean;

        // First instruction: the segment comes from cpu.ds and the address is the fixed immediate
        // 1889938. Nothing in cpu changes before this load, so a fault here leaves cpu.eip
        // unadvanced (+0).
        temp_segment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889938);
        try {
            temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_segment, temp_int);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889938);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Kept in a local rather than written to cpu.eax, so that a fault in the next load can
        // still decide what to commit.
        int reg0_0 = temp_int;
        temp_segment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The second load uses address 1889940, two above the first, with the address state passed
        // through MEM_RESET first.
        temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889940);
        try {
            temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(temp_segment, temp_int);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889940);
            // The first instruction has finished, so its EAX result is committed and EIP moves
            // past its 6 bytes before the exception is handled. For example, a block starting at E
            // hands the fault over with cpu.eip = E + 6.
            cpu.eax = temp_int;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int reg0_1 = temp_int;
        // eax_0 is the EAX value after the first instruction, derived from cpu.eax and reg0_0. It
        // reaches cpu.eax only at the end or in the last catch block.
        int eax_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_0);
        temp_segment = cpu.cs;
        // temp_eip is derived from cpu.eip and the full block length of 19. The immediate 1134
        // loaded next is the jump operand handed to the JNZ helper together with it.
        int temp_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int temp_eip2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1134);
        int reg0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_0);
        // Subtracts the second loaded word from the value now in EAX. The difference only feeds
        // the flag helpers and is never stored in a register.
        temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg0_1);
        // The zero flag is computed before the jump because the jump helper takes it as its branch
        // condition.
        temp_boolean = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(temp_int);
        try {
            // Produces the next EIP from temp_eip and 1134 according to the zero flag. It has its
            // own try because it can throw ProcessorException.
            temp_eip2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(temp_segment, temp_eip, temp_eip2, temp_boolean);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            boolean temp_boolean3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(temp_int);
            boolean temp_boolean2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(temp_int);
            int temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2);
            boolean temp_boolean1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_int, reg0_1, temp_int2);
            boolean temp_boolean4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(temp_int);
            boolean temp_boolean5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_int, reg0_1, temp_int2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(temp_boolean5);
            cpu.setSignFlag(temp_boolean4);
            cpu.setZeroFlag(temp_boolean);
            cpu.setAuxiliaryCarryFlag(temp_boolean1);
            cpu.setParityFlag(temp_boolean2);
            cpu.setCarryFlag(temp_boolean3);
            cpu.eax = eax_0;
            // The first two instructions have completed, so flags and EAX are committed and EIP
            // advances 13 bytes, the start of the jump.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Repeats the flag derivation from the catch block, because that branch always returns.
        // temp_int2 is taken from reg0_2, the minuend, and feeds the auxiliary-carry and overflow
        // helpers.
        boolean temp_boolean3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(temp_int);
        boolean temp_boolean2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(temp_int);
        int temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2);
        boolean temp_boolean1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_int, reg0_1, temp_int2);
        boolean temp_boolean4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(temp_int);
        boolean temp_boolean5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_int, reg0_1, temp_int2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp_boolean5);
        cpu.setSignFlag(temp_boolean4);
        cpu.setZeroFlag(temp_boolean);
        cpu.setAuxiliaryCarryFlag(temp_boolean1);
        cpu.setParityFlag(temp_boolean2);
        cpu.setCarryFlag(temp_boolean3);
        // cpu.eip is replaced rather than incremented, because temp_eip2 was already computed from
        // the end-of-block value.
        cpu.eip = temp_eip2;
        cpu.eax = eax_0;
        return 3;
    }

    /**
     * Byte length of the guest code; it matches the 19 passed to the EIP update and the last value
     * in getPositions.
     */
    public int getX86Length() {
        return 19;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Eighteen microcode values for this block; the immediates 1889938, 1889940 and 1134 used in
     * execute appear among them.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            229,
            1889938,
            9,
            12,
            0,
            6,
            14,
            229,
            1889940,
            52,
            16,
            36,
            0,
            2,
            255,
            1134,
            418
        };
    }

    /**
     * One entry per microcode. The values 6, 13 and 19 equal the EIP advances used once the first,
     * second and third instruction completes, and they cover 6, 8 and 4 microcodes respectively.
     */
    public int[] getPositions() {
        return new int[] {
            6,
            6,
            6,
            6,
            6,
            6,
            13,
            13,
            13,
            13,
            13,
            13,
            13,
            13,
            19,
            19,
            19,
            19
        };
    }

    /**
     * Builds toString() followed by one "index: value" line per microcode, which gives 19 lines
     * for the 18 microcodes here.
     */
    public String getDisplayString()
    {
        StringBuilder temp = new StringBuilder();
        temp.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i=0; i<ops.length; i++)
            temp.append(i).append(": ").append(ops[i]).append('\n');
        return temp.toString();
    }
}
