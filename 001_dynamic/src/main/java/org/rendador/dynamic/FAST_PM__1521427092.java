/*
 * Runs three x86 instructions covering 11 bytes in protected mode as a single block. It copies the
 * low byte of EAX into the low byte of ECX, subtracts 4 from EBP, and branches on the sign of the
 * difference through the call named for JNS. Results stay in locals until the branch call returns;
 * then the flags, EIP, EBP and ECX are written to the Processor together. The accessor methods
 * describe the same run, and getPositions maps each microcode entry to the end offset of its
 * instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1521427092 extends ProtectedModeTemplateBlock {

    public int execute (Processor cpu) {
        // Returned on both paths; it equals getX86Count, 3.
        int nextInstructionIndex = 3;

        Segment tempSEG_CS;
        boolean tempFLAGS_OF;
        boolean tempFLAGS_SF;
        boolean tempFLAGS_ZF;
        boolean tempFLAGS_AF;
        boolean tempFLAGS_PF;
        boolean tempFLAGS_CF;

        //ucodes
        int reg0bdef_TEMP0;
        int reg2bdef_TEMP0;
        int reg1bdef_TEMP0;
        int reg0bdef_TEMP1;
        int reg0bdef_TEMP2;
        int reg2bdef_TEMP1;
        int eipdef_TEMP0;
        int ui_2;
        int ui_3;
        int ui_4;
        int ui_5;
        int ui_6;

        int tempEIP = cpu.eip;


        //ucode0
        reg0bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        // The store receives the current ECX alongside the byte, so its result is a full ECX
        // value. Only ui_2 is later written to cpu.ecx.
        ui_2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, reg0bdef_TEMP0);
        reg0bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP - 4: for example, EBP = 2 gives -2, so SF is set and by JNS rules the branch is not
        // taken. EBP = 10 gives 6, which leaves SF clear.
        reg0bdef_TEMP2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0bdef_TEMP1, reg1bdef_TEMP0);
        ui_3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0bdef_TEMP2);
        tempSEG_CS = cpu.cs;
        // The fall-through address is tempEIP + 11, the full block length.
        ui_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempEIP, 11);
        reg2bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(14940);
        tempFLAGS_SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        // On a branch fault, the byte copy and the subtraction are finished (they end at bytes 2
        // and 5). Their register and flag results are committed, and EIP is left at tempEIP + 5,
        // the start of the branch, before the processor handles the exception.
        try {
            eipdef_TEMP0 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempSEG_CS, ui_4, reg2bdef_TEMP0, tempFLAGS_SF);
        } catch (ProcessorException e) {
            reg0bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
            ui_5 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, reg0bdef_TEMP0);
            ui_6 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0bdef_TEMP2);
            reg2bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0bdef_TEMP1);
            tempFLAGS_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2bdef_TEMP1, reg1bdef_TEMP0);
            tempFLAGS_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
            tempFLAGS_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP0, reg2bdef_TEMP1);
            tempFLAGS_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
            tempFLAGS_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP0, reg2bdef_TEMP1);
            cpu.setOverflowFlag(tempFLAGS_OF);
            cpu.setSignFlag(tempFLAGS_SF);
            cpu.setZeroFlag(tempFLAGS_ZF);
            cpu.setAuxiliaryCarryFlag(tempFLAGS_AF);
            cpu.setParityFlag(tempFLAGS_PF);
            cpu.setCarryFlag(tempFLAGS_CF);
            cpu.ebp = ui_6;
            cpu.ecx = ui_5;
            cpu.eip = tempEIP + 5;
            cpu.handleProtectedModeException(e);
            return nextInstructionIndex;
        }
        // reg2bdef_TEMP1 comes from EBP before the subtraction. The carry, auxiliary and overflow
        // flags need that original operand, the immediate 4 and the difference.
        reg2bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0bdef_TEMP1);
        tempFLAGS_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2bdef_TEMP1, reg1bdef_TEMP0);
        tempFLAGS_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        tempFLAGS_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP0, reg2bdef_TEMP1);
        tempFLAGS_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        tempFLAGS_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP0, reg2bdef_TEMP1);
        // Processor state changes only from here on, after the branch call has returned without a
        // fault.
        cpu.setOverflowFlag(tempFLAGS_OF);
        cpu.setSignFlag(tempFLAGS_SF);
        cpu.setZeroFlag(tempFLAGS_ZF);
        cpu.setAuxiliaryCarryFlag(tempFLAGS_AF);
        cpu.setParityFlag(tempFLAGS_PF);
        cpu.setCarryFlag(tempFLAGS_CF);
        cpu.eip = eipdef_TEMP0;
        cpu.ebp = ui_3;
        cpu.ecx = ui_2;

        return nextInstructionIndex;
    }


    public int getX86Length() {
        // Matches the last getPositions entry and the fall-through offset in execute.
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Twelve entries. The immediates 4 and 14940 appear inline, matching the constants used in
        // execute.
        int[] ucodes = new int[12];

        //ucodes for ucode0
        ucodes[0] = 34;
        ucodes[1] = 94;
        ucodes[2] = 241;
        ucodes[3] = 168;
        ucodes[4] = 4;
        ucodes[5] = 16;
        ucodes[6] = 257;
        ucodes[7] = 167;
        ucodes[8] = 2;
        ucodes[9] = 255;
        ucodes[10] = 14940;
        ucodes[11] = 422;

        return ucodes;
    }

    public int[] getPositions() {
        // positions[i] is the end offset of the instruction that owns ucodes[i]. The distinct
        // values 2, 5 and 11 are the three instructions, and 5 is the EIP offset used on a branch
        // fault.
        int[] positions = new int[12];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;

        return positions;
    }

    public String getDisplayString() {
        // One "index: value" line per microcode follows the toString() header; with twelve
        // entries, the last line is "11: 422".
        StringBuilder x = new StringBuilder();
        x.append(this.toString());
        x.append('\n');
        int[] mCodes = this.getMicrocodes();
        for (int i = 0; i < mCodes.length; i++) {
            x.append(i);
            x.append(": ");
            x.append(mCodes[i]);
            x.append('\n');
        }
        return x.toString();
    }

}
