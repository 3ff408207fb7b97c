/*
 * Executes six x86 instructions in protected mode as one unit. These are increments of DH and DL,
 * a self-XOR that zeroes EBX, a copy of DL into BL, a subtraction of 8 from EBX kept only for its
 * flags, and a short conditional jump that depends on the overflow and sign results. Each step
 * works on locals. EDX, EBX, the six arithmetic flags and EIP reach the Processor only at the end
 * or in the fault handler. The jump is the one call that may raise ProcessorException; its handler
 * commits the first five instructions and points EIP at the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1759815687 extends ProtectedModeTemplateBlock {

    /**
     * Returns 6, the instruction count, on both the normal and the fault path.
     */
    public int execute(Processor cpu) {
        int newEip;
        Segment tmp_0__0;
        int tmp_1__0 = 0;
        int tmp_1__1 = 0;
        int tmp_1__2 = 0;
        int tmp_1__3 = 0;
        int tmp_1__5 = 0;

        int tmp_0__1 = 0;

        int tmp_1__6 = 0;

        int tmp_1__7 = 0;
        int tmp_1__8 = 0;
        int tmp_1__9 = 0;
        int tmp_1__10 = 0;
        int tmp_1__11 = 0;
        int tmp_1__12 = 0;
        int tmp_1__13 = 0;
        int tmp_1__14 = 0;

        tmp_1__0 =  cpu.edx;
        tmp_1__1 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(tmp_1__0);
        tmp_1__2 =  ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp_1__1);
        // The incremented byte is merged back into the EDX value, and the DL steps then work on
        // that merged value, so both increments survive. For example, EDX 0x1234 becomes 0x1334
        // and then 0x1335.
        tmp_1__3 =  ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(tmp_1__0,tmp_1__2);
        tmp_1__5 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(tmp_1__3);
        tmp_1__6 =  ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp_1__5);
        tmp_1__7 =  ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(tmp_1__3,tmp_1__6);
        tmp_1__8 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        tmp_1__9 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
        // Both operands are the same EBX value, so the XOR gives 0 whatever EBX held.
        tmp_1__10 =  ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmp_1__8,tmp_1__9);
        tmp_1__11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmp_1__10);
        tmp_1__12 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(tmp_1__7);
        // With EBX already zero, writing DL into BL leaves EBX equal to DL, a value from 0 to 255.
        tmp_0__1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(tmp_1__11,tmp_1__12);
        tmp_0__0 = cpu.cs;
        // The fall-through EIP is the address just past all 13 bytes; the jump either keeps it or
        // replaces it.
        newEip =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,13);
        // tmp_1__0 is reused for the jump displacement, -28, because its earlier EDX value is no
        // longer needed.
        tmp_1__0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-28);
        tmp_1__9 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmp_0__1);
        tmp_1__8 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // The difference is used only for flags and never stored, so EBX keeps its value from the
        // BL copy. For example, DL 3 gives 3 - 8 = -5: sign set and no overflow, so the flags
        // differ and the signed less-than jump is taken.
        tmp_1__13 =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_1__9,tmp_1__8);
        tmp_1__14 =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_1__9);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_1__13,tmp_1__8,tmp_1__14);
        boolean signed = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp_1__13);
        try {
            // OF and SF are passed in directly because the jump tests them before any flag has
            // been written to the Processor.
            newEip =  ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(tmp_0__0,newEip,tmp_1__0,overflow,signed);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_1__14,tmp_1__8);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_1__13);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_1__13,tmp_1__8,tmp_1__14);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_1__13);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(signed);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = tmp_0__1;
            cpu.edx = tmp_1__7;
            // Offset 11 is where the jump begins, per getPositions, so the processor sees the
            // fault at the jump with the first five instructions committed.
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_1__14,tmp_1__8);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_1__13);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_1__13,tmp_1__8,tmp_1__14);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_1__13);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(signed);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.ebx = tmp_0__1;
        cpu.edx = tmp_1__7;
        return 6;
    }

    /**
     * The block is thirteen bytes, with instructions ending at offsets 2, 4, 6, 8, 11 and 13.
     */
    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        return new int[] { 175, 54, 174, 151, 110, 54, 115, 151, 199, 222, 41, 200, 191, 110, 81, 199, 168, 8, 16, 167, 2, 8, -28, 105 };
    }

    /**
     * Maps each of the 24 microcodes to the end offset of its instruction, one row per
     * instruction. Its length must match getMicrocodes.
     */
    public int[] getPositions()
    {
        return new int[] { 2,2,2,2,
                4,4,4,4,
                6,6,6,6,6,
                8,8,
                11,11,11,11,11,
                13,13,13,13 };
    }

    /**
     * Writes toString() first, then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();

        builder.append(toString()).append('\n');
        int[] currentMicrocodes = getMicrocodes();
        for (int i = 0; i < currentMicrocodes.length; i++) {
            builder.append(i).append(": ").append(currentMicrocodes[i]).append('\n');
        }
        return builder.toString();
    }
}
