/*
 * Runs four x86 instructions covering 18 bytes in protected mode as a single block. It reads a
 * 16-bit word from DS at offset 1889962 and copies EDI into EAX. It puts the sign-extended word in
 * EBP, subtracts 13 from EBP, and branches on the sign of the difference through the call named
 * for JNS. Results stay in locals and reach the Processor only once every caught call has
 * returned. As a result, a ProcessorException leaves the CPU as it was at the start of the
 * faulting instruction. The accessor methods describe the same run, and getPositions ties each
 * microcode entry to the end offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1512902481 extends ProtectedModeTemplateBlock {

    public int execute (Processor cpu) {
        // Returned on every path, including both fault paths; it equals getX86Count, the number of
        // x86 instructions in this block.
        int nextInstructionIndex = 4;

        Segment tempSEG_DS;
        Segment tempSEG_CS;
        boolean tempFLAGS_PF;
        boolean tempFLAGS_AF;
        boolean tempFLAGS_ZF;
        boolean tempFLAGS_SF;
        boolean tempFLAGS_OF;
        boolean tempFLAGS_CF;

        //ucodes
        int reg0bdef_TEMP0;
        int eipdef_TEMP0;
        int reg2bdef_TEMP0;
        int reg1bdef_TEMP0;
        int reg1bdef_TEMP1;
        int reg0bdef_TEMP1;
        int reg0bdef_TEMP2;
        int reg2bdef_TEMP1;
        int reg0bdef_TEMP3;
        int ui_2;
        int ui_3;
        int ui_4;
        int ui_5;
        int ui_6;
        int ui_7;
        int ui_8;

        // EIP as it was on entry to the block. Every EIP written back is this value plus an
        // offset, so it must be read before anything writes cpu.eip.
        int tempEIP = cpu.eip;


        //ucode0
        tempSEG_DS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        ui_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        // A fault in the memory read belongs to the first instruction, so nothing has been
        // committed yet. EIP goes back to the block start (offset 0) and the processor handles the
        // exception.
        try {
            reg0bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSEG_DS, ui_2);
        } catch (ProcessorException e) {
            ui_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip = tempEIP + 0;
            cpu.handleProtectedModeException(e);
            return nextInstructionIndex;
        }
        reg2bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // EBP ends up as sign-extend(word) - 13. For example, 0xFFFF extends to -1, and -1 - 13 =
        // -14, which is negative, so SF is set. Only ui_5 reaches cpu.ebp; ui_3 is an intermediate
        // value.
        ui_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0bdef_TEMP0);
        ui_4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2bdef_TEMP0);
        reg0bdef_TEMP1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ui_3);
        reg1bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0bdef_TEMP1);
        reg1bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13);
        reg0bdef_TEMP2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1bdef_TEMP0, reg1bdef_TEMP1);
        ui_5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0bdef_TEMP2);
        tempSEG_CS = cpu.cs;
        // The fall-through address is tempEIP + 18, the full block length, so a branch that is not
        // taken continues just past the block.
        ui_6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempEIP, 18);
        reg0bdef_TEMP3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(17978);
        // SF is computed before the branch because the branch decides on it. The remaining flags
        // are computed after it, on both the normal path and the fault path.
        tempFLAGS_SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        // If the branch faults, the first three instructions (ending at byte 12 in getPositions)
        // are complete. Their EAX, EBP and flag results are committed, and EIP is set to tempEIP +
        // 12, the start of the branch, before the exception is handled.
        try {
            eipdef_TEMP0 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempSEG_CS, ui_6, reg0bdef_TEMP3, tempFLAGS_SF);
        } catch (ProcessorException e) {
            reg2bdef_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            ui_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2bdef_TEMP0);
            ui_8 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0bdef_TEMP2);
            reg2bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1bdef_TEMP0);
            tempFLAGS_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2bdef_TEMP1, reg1bdef_TEMP1);
            tempFLAGS_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
            tempFLAGS_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP1, reg2bdef_TEMP1);
            tempFLAGS_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
            tempFLAGS_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP1, reg2bdef_TEMP1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempFLAGS_OF);
            cpu.setSignFlag(tempFLAGS_SF);
            cpu.setZeroFlag(tempFLAGS_ZF);
            cpu.setAuxiliaryCarryFlag(tempFLAGS_AF);
            cpu.setParityFlag(tempFLAGS_PF);
            cpu.setCarryFlag(tempFLAGS_CF);
            cpu.ebp = ui_8;
            cpu.eax = ui_7;
            cpu.eip = tempEIP + 12;
            cpu.handleProtectedModeException(e);
            return nextInstructionIndex;
        }
        // reg2bdef_TEMP1 comes from EBP before the subtraction. The carry, auxiliary and overflow
        // flags combine it with the immediate 13 and the difference.
        reg2bdef_TEMP1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1bdef_TEMP0);
        tempFLAGS_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2bdef_TEMP1, reg1bdef_TEMP1);
        tempFLAGS_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        tempFLAGS_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP1, reg2bdef_TEMP1);
        tempFLAGS_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0bdef_TEMP2);
        tempFLAGS_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0bdef_TEMP2, reg1bdef_TEMP1, reg2bdef_TEMP1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Processor state is written only from here on, after the branch call has returned without
        // a fault.
        cpu.setOverflowFlag(tempFLAGS_OF);
        cpu.setSignFlag(tempFLAGS_SF);
        cpu.setZeroFlag(tempFLAGS_ZF);
        cpu.setAuxiliaryCarryFlag(tempFLAGS_AF);
        cpu.setParityFlag(tempFLAGS_PF);
        cpu.setCarryFlag(tempFLAGS_CF);
        // EIP takes whatever address the branch call returned: either the fall-through tempEIP +
        // 18 or the target built from the 17978 operand.
        cpu.eip = eipdef_TEMP0;
        cpu.ebp = ui_5;
        cpu.eax = ui_4;

        return nextInstructionIndex;
    }


    public int getX86Length() {
        // Byte length of the covered x86 code; it matches the last getPositions entry and the EIP
        // update in execute.
        return 18;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Nineteen entries. The immediates 1889962, 13 and 17978 appear inline, matching the
        // constants used in execute.
        int[] ucodes = new int[19];

        //ucodes for ucode0
        ucodes[0] = 14;
        ucodes[1] = 229;
        ucodes[2] = 1889962;
        ucodes[3] = 9;
        ucodes[4] = 530;
        ucodes[5] = 257;
        ucodes[6] = 0;
        ucodes[7] = 208;
        ucodes[8] = 155;
        ucodes[9] = 241;
        ucodes[10] = 168;
        ucodes[11] = 13;
        ucodes[12] = 16;
        ucodes[13] = 257;
        ucodes[14] = 167;
        ucodes[15] = 2;
        ucodes[16] = 255;
        ucodes[17] = 17978;
        ucodes[18] = 422;

        return ucodes;
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes: positions[i] is the byte offset where the instruction owning
        // ucodes[i] ends. The four distinct values 7, 9, 12 and 18 are the four instructions of
        // getX86Count, and 12 is the offset used when the branch faults.
        int[] positions = new int[19];

        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;

        return positions;
    }

    public String getDisplayString() {
        // Starts with toString() and then adds one "index: value" line per microcode; for example,
        // entry 2 prints as "2: 1889962".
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
