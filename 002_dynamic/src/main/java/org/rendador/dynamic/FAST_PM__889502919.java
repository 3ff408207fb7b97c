/*
 * Compiled protected-mode block for two guest instructions: it compares a byte of memory with an
 * immediate, then branches on the outcome. The byte is loaded from the DS segment at EDX plus 21
 * and subtracted from the loaded immediate, and only the flags are kept. The zero flag decides the
 * conditional jump. The other flags are computed only after the jump has been resolved. On a
 * fault, EIP is set to the start of the faulting instruction before the processor's exception
 * handler runs, so the guest sees a precise fault.
 */
package org.rendador.dynamic;

public class FAST_PM__889502919
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor p)
    {
        // Every path returns 2, which matches the instruction count reported by getX86Count.
        int ret = 2;
        // EIP is captured once at block entry, and all later EIP values are offsets from it, so
        // faults can rewind to an exact instruction boundary.
        int pc = p.eip;

        org.rendador.emulator.processor.Segment seg = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // The effective address is EDX plus the immediate 21, computed from a base of 0.
        int addr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, p.edx), 21);
        int loaded;
        try {
        // If the load faults, no guest state has been changed yet, so the block can exit cleanly.
        loaded = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, p.edx), 21);
        // EIP is rewound to the first instruction itself, so the memory read restarts from scratch
        // once the fault is serviced.
        p.eip = pc + 0;
        p.handleProtectedModeException(pe);
        return ret;
        }

        org.rendador.emulator.processor.Segment cs = p.cs;
        // This is the fall-through address after both instructions: the block is 6 bytes long, so
        // nextEip is pc+6.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(pc, 6);
        // This is the branch displacement of the jump, as distinct from the length.
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);

        int operand = loaded;
        int immediate = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        // The difference is computed only to derive flags and is never written back, so the memory
        // byte is left unchanged.
        int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand, immediate);
        // Only the zero flag is needed before the jump, because the conditional jump tests it.
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);

        int newEip;
        try {
        // The jump can fault, for example if the target lies outside CS. If zero is true, the
        // branch is not taken and newEip equals nextEip, pc+6. Otherwise the target is nextEip
        // plus 6, which is pc+12.
        newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // the compare has completed, so its flags are committed before the fault is handled
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        int original = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, immediate, original);
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, immediate, original);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setAuxiliaryCarryFlag(auxCarry);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // The first instruction occupies bytes 0 to 3, so pc+4 is where the jump begins, and the
        // fault is reported there.
        p.eip = pc + 4;
        p.handleProtectedModeException(pe);
        return ret;
        }

        // The remaining flags are derived here, after the jump succeeded. The subtraction's
        // operands are still live in locals, so this order costs nothing.
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        int original = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, immediate, original);
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, immediate, original);
        // Memory-address state is reset before the flags and EIP are written.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setAuxiliaryCarryFlag(auxCarry);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // The new EIP is committed last, after all flags are in place.
        p.eip = newEip;

        return ret;
    }

    public int getX86Length()
    {
        // The block covers 6 guest bytes. This matches the pc+6 used in execute.
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }


    /**
     * The block's microcode sequence has 14 entries, and each entry lines up by index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[14];
        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 21;
        microcodes[4] = 22;
        microcodes[5] = 26;
        microcodes[6] = -1;
        microcodes[7] = 16;
        microcodes[8] = 44;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 6;
        microcodes[13] = 23;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Each position gives, for the microcode at the same index, the guest byte offset at the
        // end of its instruction. Entries 0 to 9 belong to the 4-byte first instruction, and
        // entries 10 to 13 belong to the jump, which ends at byte 6.
        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;

        return positions;
    }

}
