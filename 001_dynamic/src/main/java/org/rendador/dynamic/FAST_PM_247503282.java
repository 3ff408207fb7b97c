/*
 * Runs a precompiled protected-mode block against a Processor, covering 8 bytes and 2 guest
 * instructions. The block loads a byte through ES at an address derived from cpu.edi and passed
 * through the ADDR_MASK16 helper, then subtracts the immediate 0 from it. The resulting zero flag
 * drives a conditional-jump helper with the operand 6. No general register is written; only the
 * six flags and cpu.eip change. A fault in the load advances EIP by 0, and a fault in the jump
 * commits the flags and advances EIP by 4, the length of the first instruction.
 */
package org.rendador.dynamic;

public class FAST_PM_247503282 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public FAST_PM_247503282() {
        super();
    }

    /**
     * Returns 2, equal to getX86Count, on all three exits.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        org.rendador.emulator.processor.Segment temp_segment;
        int temp_int;
        boolean temp_boolean;

        temp_segment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        // The DI address helper receives 0 and cpu.edi, and its result passes through the 16-bit
        // mask helper before the byte load.
        temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, cpu.edi));
        try {
            temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_segment, temp_int);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, cpu.edi));
            // No instruction has finished before this fault, so EIP stays at the start of the
            // block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int reg0_0 = temp_int;
        temp_segment = cpu.cs;
        // temp_eip is derived from cpu.eip and 8, the block's full length. The immediate 6 loaded
        // next is the jump operand passed to the JNZ helper together with it.
        int temp_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int temp_eip2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(6);
        // The second operand is the byte immediate 0. temp_int, the loaded byte minus it, is used
        // only for flags.
        int reg1_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        temp_int = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, reg1_0);
        temp_boolean = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(temp_int);
        try {
            // 16-bit JNZ helper: it chooses the next EIP from temp_eip and 6 according to the zero
            // flag, and it can throw ProcessorException.
            temp_eip2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O16_cs_eip_reg0_zflag(temp_segment, temp_eip, temp_eip2, temp_boolean);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            boolean temp_boolean3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(temp_int);
            boolean temp_boolean2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(temp_int);
            int temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
            boolean temp_boolean1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_int, reg1_0, temp_int2);
            boolean temp_boolean4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(temp_int);
            boolean temp_boolean5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_int, reg1_0, temp_int2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(temp_boolean5);
            cpu.setSignFlag(temp_boolean4);
            cpu.setZeroFlag(temp_boolean);
            cpu.setAuxiliaryCarryFlag(temp_boolean1);
            cpu.setParityFlag(temp_boolean2);
            cpu.setCarryFlag(temp_boolean3);
            // The first instruction completed, so its flags are committed and EIP moves 4 bytes
            // past it. For example, a block starting at E hands the fault over with cpu.eip = E +
            // 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Repeats the flag derivation on the success path, because the catch block always returns.
        // temp_int2 is taken from reg0_0, the loaded byte.
        boolean temp_boolean3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(temp_int);
        boolean temp_boolean2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(temp_int);
        int temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
        boolean temp_boolean1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_int, reg1_0, temp_int2);
        boolean temp_boolean4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(temp_int);
        boolean temp_boolean5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_int, reg1_0, temp_int2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp_boolean5);
        cpu.setSignFlag(temp_boolean4);
        cpu.setZeroFlag(temp_boolean);
        cpu.setAuxiliaryCarryFlag(temp_boolean1);
        cpu.setParityFlag(temp_boolean2);
        cpu.setCarryFlag(temp_boolean3);
        // Only EIP and the flags are written back; the loaded byte and the difference are
        // discarded.
        cpu.eip = temp_eip2;
        return 2;
    }

    /**
     * Block length of 8 bytes, matching the EIP update and the final getPositions value.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Thirteen microcodes for this block; the jump operand 6 appears among them.
     */
    public int[] getMicrocodes() {
        return new int[] {
            59,
            95,
            1,
            22,
            26,
            0,
            16,
            44,
            0,
            2,
            13,
            6,
            136
        };
    }

    /**
     * Nine entries of 4 and four entries of 8: the first nine microcodes belong to the first
     * instruction, which ends at byte 4, and the last four to the jump, which ends at byte 8.
     */
    public int[] getPositions() {
        return new int[] {
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            8,
            8,
            8,
            8
        };
    }

    /**
     * Builds toString() followed by one "index: value" line per microcode, which gives 14 lines
     * for the 13 microcodes here.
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
