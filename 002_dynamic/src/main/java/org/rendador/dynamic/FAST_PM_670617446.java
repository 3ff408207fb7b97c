/*
 * Runs five guest instructions, sixteen bytes long, against a Processor. It pushes EBX and then
 * EDX on the SS stack, loads a dword from DS at a fixed address, and applies a subtraction helper
 * to that value and a constant. The zero result then drives a conditional branch with an 8-bit
 * displacement. ESP, EDX, the flags and EIP are held in locals until the block completes. Each
 * fault handler first commits the state of the instructions that finished before the fault, then
 * advances EIP to the faulting instruction's start and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_670617446 extends ProtectedModeTemplateBlock {
    /**
     * All five exits return 5, equal to getX86Count.
     */
    public int execute(Processor cpu) {
        boolean osResult;

        Segment temps0 = cpu.ss;
        int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int temp1 = cpu.esp;
        try {
            // The first push writes relative to the original ESP. If it faults, nothing is
            // committed and EIP stays at the block start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temps0, temp0, temp1);
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 5;
        }

        int temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // temp3 is the stack pointer after the first push, derived from the original ESP. The
        // second write uses it, and it reaches cpu.esp only if the second push faults.
        int temp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temps0, temp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temps0, temp2, temp3);
        } catch (ProcessorException pe) {
            cpu.esp = temp3;
            // EIP advances by 1, the end offset of the first push in getPositions.
            cpu.eip++;
            cpu.handleProtectedModeException(pe);
            return 5;
        }

        Segment temps1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001F2F78);
        int temp5;
        try {
            temp5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temps1, temp4);
        } catch (ProcessorException pe) {
            // Both pushes finished before the load faulted, so ESP is recomputed from temp3 to its
            // value after the second push. EIP advances by 2, where the load starts.
            temp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temps0, temp3);
            temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001F2F78);
            cpu.esp = temp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return 5;
        }

        int temp6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp5);
        // temp7 is the stack pointer after both pushes, held until the block commits.
        int temp7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temps0, temp3);
        Segment temps2 = cpu.cs;
        int _cpu_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int temp8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000034);
        // The comparison reads the freshly loaded value in temp6, not cpu.edx, which keeps the
        // pre-load value until the block commits.
        int temp9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp6);
        int temp10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x001F2F74);
        int temp11 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp9, temp10);
        boolean zResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp11);
        int temp12;
        try {
            // The branch helper receives CS, the fall-through EIP computed from the full length
            // 16, the displacement 0x34 and the zero result only.
            temp12 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(temps2, _cpu_eip, temp8, zResult);
        } catch (ProcessorException pe) {
            // On a branch fault the pushes, the load and the subtraction are all complete. ESP,
            // EDX and the six flags are committed, and EIP advances by 14, where the branch
            // starts.
            temp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temps0, temp3);
            int temp13 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp9);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp13, temp10);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp11);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp11, temp10, temp13);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp11);
            osResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp11, temp10, temp13);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(osResult);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zResult);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = temp1;
            cpu.edx = temp6;
            cpu.eip += 14;
            cpu.handleProtectedModeException(pe);
            return 5;
        }

        // The remaining flags are derived from the same subtraction operands only after the branch
        // returned without a fault.
        int temp13 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp9);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp13, temp10);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp11);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp11, temp10, temp13);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp11);
        osResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp11, temp10, temp13);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(osResult);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zResult);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Normal exit: EIP comes from the branch helper, ESP is the value after both pushes, and
        // EDX is the loaded value.
        cpu.eip = temp12;
        cpu.esp = temp7;
        cpu.edx = temp6;
        return 5;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Parallel by index to getPositions; both arrays hold 19 entries.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[19];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 220;
        microcodes[3] = 514;
        microcodes[4] = 14;
        microcodes[5] = 229;
        microcodes[6] = 12152;
        microcodes[7] = 169;
        microcodes[8] = 209;
        microcodes[9] = 0;
        microcodes[10] = 220;
        microcodes[11] = 168;
        microcodes[12] = 12148;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 2;
        microcodes[16] = 8;
        microcodes[17] = 52;
        microcodes[18] = 45;
        return microcodes;
    }

    /**
     * Runs end at offsets 1, 2, 8, 14 and 16, one per counted instruction. 1, 2 and 14 are the EIP
     * advances used by the fault handlers, and 16 equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[19];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 14;
        positions[11] = 14;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        return positions;
    }
}
