/*
 * Runs a fixed run of five x86 protected-mode instructions, 15 bytes in all, as one block. They
 * double eax with the ADD helper, copy AH into BL, mask BL with 1, mask EBX with 255, and end in a
 * jump taken when that result is zero. execute keeps all register values in locals and writes eax,
 * ebx, eip and six flags to the Processor only at the end, or in the catch if the jump helper
 * throws. getMicrocodes and getPositions give the block as two parallel 23-entry arrays, and
 * getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__931755994 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on both paths and equal to getX86Count.
        int x86position = 5;

        int instruction = cpu.eax;
        int instruction_0_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(instruction);
        int instruction_0_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(instruction);
        // Both operands come from the same eax, so the sum is eax doubled: eax 0x180 gives 0x300,
        // with AH then 3.
        int instruction_0_result = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(instruction_0_D_0_W_0,instruction_0_D_0_W_1);
        int instruction_Q_eax_gate_0_M_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instruction_0_result);
        int instruction_2_D_0_W_0 = cpu.ebx;
        // AH of the new eax goes into the low byte of the original ebx, whose upper bits stay
        // until the 255 mask.
        int instruction_2_D_0_W_result = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(instruction_2_D_0_W_0,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_Q_eax_gate_0_M_0));
        int instruction_4_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(instruction_2_D_0_W_result);
        int instruction_4_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Continuing the example, BL 3 AND 1 leaves 1.
        int instruction_4_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(instruction_4_D_0_W_0,instruction_4_D_0_W_1);
        int instruction_Q_ebx_instruction_2_D_0_W_M_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(instruction_2_D_0_W_result,instruction_4_result);
        int instruction_6_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(instruction_Q_ebx_instruction_2_D_0_W_M_0);
        int instruction_6_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        // Masking all of EBX with 255 clears everything above BL; the example gives 1.
        int instruction_6_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(instruction_6_D_0_W_0,instruction_6_D_0_W_1);
        int instruction_Q_ebx_instruction_4_D_0_W_M_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instruction_6_result);
        Segment gate_7_1 = cpu.cs;
        // The current eip and block length 15 form the base for the jump helper, and 2 is the
        // displacement.
        int instruction_7_D_0_W_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int instruction_7_D_1_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        // Zero comes from the 32-bit masked value, so it is true only when bit 0 of AH after
        // doubling is clear. The example gives false, so the jump-if-zero condition fails.
        boolean instruction_7_D_2_W_1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(instruction_6_result);
        int instruction_7_result;
        try {
            // This is the only call in the block that can throw, and nothing has been written to
            // cpu before it.
            instruction_7_result = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(gate_7_1,instruction_7_D_0_W_0,instruction_7_D_1_W_0,instruction_7_D_2_W_1);
        } catch (ProcessorException pe) {
            // commit the state of the preceding instructions before handing the fault on
            int instruction_Q_ebx_gate_7_M_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instruction_6_result);
            boolean flg_cf_onedword = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flg_pf_onedword = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(instruction_6_result);
            // AF is the only flag taken from the first ADD, using its result and operands; the
            // other flags come from the 255 mask.
            boolean flg_af_onedword = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(instruction_0_result,instruction_0_D_0_W_1,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(instruction_0_D_0_W_0));
            boolean flg_sf_onedword = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(instruction_6_result);
            boolean flg_of_onedword = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            cpu.setOverflowFlag(flg_of_onedword);
            cpu.setSignFlag(flg_sf_onedword);
            cpu.setZeroFlag(instruction_7_D_2_W_1);
            cpu.setAuxiliaryCarryFlag(flg_af_onedword);
            cpu.setParityFlag(flg_pf_onedword);
            cpu.setCarryFlag(flg_cf_onedword);
            cpu.ebx = instruction_Q_ebx_gate_7_M_1;
            cpu.eax = instruction_Q_eax_gate_0_M_0;
            // 13 is the end offset of the fourth instruction, so eip is left at the start of the
            // jump.
            cpu.eip += 13;
            // This is called only after all registers and flags are committed.
            cpu.handleProtectedModeException(pe);
            return x86position;
        }
        // The flags are derived as on the fault path.
        boolean flg_cf_onedword = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean flg_pf_onedword = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(instruction_6_result);
        boolean flg_af_onedword = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(instruction_0_result,instruction_0_D_0_W_1,ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(instruction_0_D_0_W_0));
        boolean flg_sf_onedword = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(instruction_6_result);
        boolean flg_of_onedword = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        cpu.setOverflowFlag(flg_of_onedword);
        cpu.setSignFlag(flg_sf_onedword);
        cpu.setZeroFlag(instruction_7_D_2_W_1);
        cpu.setAuxiliaryCarryFlag(flg_af_onedword);
        cpu.setParityFlag(flg_pf_onedword);
        cpu.setCarryFlag(flg_cf_onedword);
        // The jump helper's result becomes eip, whether the branch is taken or not.
        cpu.eip = instruction_7_result;
        // ebx gets the 255-masked value and eax the doubled value from the first instruction.
        cpu.ebx = instruction_Q_ebx_instruction_4_D_0_W_M_0;
        cpu.eax = instruction_Q_eax_gate_0_M_0;
        return x86position;
    }

    /**
     * Agrees with the 15 passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Raw microcode entries, 23 of them, paired index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] code = new int[23];
        int index = 0;
        code[index++] = 152;
        code[index++] = 192;
        code[index++] = 20;
        code[index++] = 155;
        code[index++] = 202;
        code[index++] = 46;
        code[index++] = 81;
        code[index++] = 131;
        code[index++] = 26;
        code[index++] = 1;
        code[index++] = 57;
        code[index++] = 81;
        code[index++] = 39;
        code[index++] = 199;
        code[index++] = 168;
        code[index++] = 255;
        code[index++] = 57;
        code[index++] = 200;
        code[index++] = 191;
        code[index++] = 2;
        code[index++] = 8;
        code[index++] = 2;
        code[index++] = 45;
        return code;
    }

    /**
     * These are the byte end offsets per microcode: five at 2, two at 4, six at 7, six at 13 and
     * four at 15, one group for each of the five instructions.
     */
    public int[] getPositions()
    {
        int[] position = new int[23];
        int index = 0;
        position[index++] = 2;
        position[index++] = 2;
        position[index++] = 2;
        position[index++] = 2;
        position[index++] = 2;
        position[index++] = 4;
        position[index++] = 4;
        position[index++] = 7;
        position[index++] = 7;
        position[index++] = 7;
        position[index++] = 7;
        position[index++] = 7;
        position[index++] = 7;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 15;
        position[index++] = 15;
        position[index++] = 15;
        position[index++] = 15;
        return position;
    }

    /**
     * Writes toString on the first line, then an "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++)
            buf.append(i).append(": ").append(codes[i]).append('\n');
        return buf.toString();
    }

}
