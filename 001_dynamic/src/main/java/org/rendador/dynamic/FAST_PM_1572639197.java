/*
 * Executes three x86 instructions as one compiled protected-mode block: it stores DL as a byte at
 * a fixed DS offset, subtracts 4 from EBP, and jumps if the sign flag is clear. execute reads
 * registers from the Processor, computes results in locals, and writes flags, EBP and EIP back
 * only after every step succeeds. On a fault it first commits what the earlier instructions
 * produced and moves EIP to the faulting instruction, then passes the exception to the processor.
 * The other methods describe the same block as microcode numbers with byte positions, a total
 * length and an instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1572639197 extends ProtectedModeTemplateBlock {


    /**
     * Every path, including both fault paths, returns 3.
     */
    public int execute(Processor cpu) {
        int x86Count = 3;

        // Assigned only when the jump step completes, so the fault path never reads it.
        int block_3f8545dd_eip;
        // store DL to a byte at DS:immediate
        Segment block_3f8545dd_r0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                cpu.ds);

        int block_3f8545dd_r0addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 2678976);

        int block_3f8545dd_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(
                cpu.edx);

        // Nothing has been written to the Processor before this store, so a fault here leaves all
        // registers as they were on entry.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                    block_3f8545dd_r0seg, block_3f8545dd_r0addr, block_3f8545dd_r0);
        } catch (ProcessorException page) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            // The store is the first instruction, so EIP stays at the block start and the whole
            // block restarts after the fault is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(page);
            return 3;
        }

        // EBP -= 4
        int block_3f8545dd_r0EBP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(
                cpu.ebp);

        int block_3f8545dd_r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(
                4);

        // r0 is reused for the subtraction result, which feeds both the new EBP and the sign flag.
        block_3f8545dd_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                block_3f8545dd_r0EBP, block_3f8545dd_r1);

        int block_3f8545dd_EBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                block_3f8545dd_r0);

        // conditional jump on the sign of the subtraction result
        int block_3f8545dd_eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                cpu.eip, 15);

        // The jump target is an immediate, while eipNext is cpu.eip plus the 15-byte block length,
        // the fall-through address after the last instruction.
        int block_3f8545dd_r0eip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(
                15816);

        // Only the sign flag is computed before the jump, because JNS is the one step that needs
        // it.
        boolean block_3f8545dd_Sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                block_3f8545dd_r0);

        try {
            block_3f8545dd_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
                    cpu.cs, block_3f8545dd_eipNext, block_3f8545dd_r0eip, block_3f8545dd_Sflag);

        } catch (ProcessorException jns) {
            // A jump fault happens after SUB has completed, so SUB's flags and EBP are computed
            // and committed here as in the normal path.
            block_3f8545dd_EBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                    block_3f8545dd_r0);

            int block_3f8545dd_r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    block_3f8545dd_r0EBP);

            boolean block_3f8545dd_Cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    block_3f8545dd_r2, block_3f8545dd_r1);

            boolean block_3f8545dd_Pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    block_3f8545dd_r0);

            boolean block_3f8545dd_Aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    block_3f8545dd_r0, block_3f8545dd_r1, block_3f8545dd_r2);

            boolean block_3f8545dd_Zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                    block_3f8545dd_r0);

            boolean block_3f8545dd_Oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    block_3f8545dd_r0, block_3f8545dd_r1, block_3f8545dd_r2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(block_3f8545dd_Oflag);
            cpu.setSignFlag(block_3f8545dd_Sflag);
            cpu.setZeroFlag(block_3f8545dd_Zflag);
            cpu.setAuxiliaryCarryFlag(block_3f8545dd_Aflag);
            cpu.setParityFlag(block_3f8545dd_Pflag);
            cpu.setCarryFlag(block_3f8545dd_Cflag);
            cpu.ebp = block_3f8545dd_EBP;
            // 9 is the 6-byte store plus the 3-byte SUB, so EIP points at the JNS instruction that
            // faulted.
            cpu.eip += 9;
            cpu.handleProtectedModeException(jns);
            return 3;
        }

        // r2 holds EBP from before the subtraction. Carry, auxiliary and overflow need both
        // operands as well as the result. For example, with EBP = 2, r0 becomes 0xFFFFFFFE, so the
        // sign flag is set and carry is set because 2 < 4 unsigned.
        int block_3f8545dd_r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                block_3f8545dd_r0EBP);

        boolean block_3f8545dd_Cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                block_3f8545dd_r2, block_3f8545dd_r1);

        boolean block_3f8545dd_Pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                block_3f8545dd_r0);

        boolean block_3f8545dd_Aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                block_3f8545dd_r0, block_3f8545dd_r1, block_3f8545dd_r2);

        boolean block_3f8545dd_Zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                block_3f8545dd_r0);

        boolean block_3f8545dd_Oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                block_3f8545dd_r0, block_3f8545dd_r1, block_3f8545dd_r2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(block_3f8545dd_Oflag);
        cpu.setSignFlag(block_3f8545dd_Sflag);
        cpu.setZeroFlag(block_3f8545dd_Zflag);
        cpu.setAuxiliaryCarryFlag(block_3f8545dd_Aflag);
        cpu.setParityFlag(block_3f8545dd_Pflag);
        cpu.setCarryFlag(block_3f8545dd_Cflag);
        
        // EIP is either eipNext or the immediate target. It is written only after all flags, so a
        // fault earlier leaves it unchanged.
        cpu.eip = block_3f8545dd_eip;
        cpu.ebp = block_3f8545dd_EBP;
        return x86Count;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Holds sixteen microcode values, one per position in getPositions. The immediates used in
        // execute appear inline after their opcodes.
        long IEU36[] = { 110, 14, 229,
            2678976, 66, 0,
            241, 168, 4, 16,
            257, 167, 2, 255,
            15816, 422 };

        // Each value fits in an int, so narrowing from long keeps every entry unchanged.
        int codes[] = new int[IEU36.length];
        for (int i = 0; i < codes.length; i++)
            codes[i] = (int) IEU36[i];
        return codes;
    }

    public int[] getPositions() {
        // Each entry is the end offset of the x86 instruction that the microcode at the same index
        // belongs to: 6 for the store, 9 for SUB, 15 for the jump.
        int IEU32[] = {6, 6, 6, 6, 6, 6, 9,
            9, 9, 9, 9, 9, 15, 15, 15, 15};
        return IEU32;
    }

    /**
     * Lists toString, then one "index: code" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();

        buf.append(this.toString()).append('\n');
        int codes[] = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buf.append(i).append(": ").append(codes[i]).append('\n');

        return buf.toString();
    }
}
