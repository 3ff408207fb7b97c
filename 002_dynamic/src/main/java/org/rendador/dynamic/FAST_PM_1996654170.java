/*
 * Runs nine x86 instructions, 21 bytes in all, as one straight-line protected-mode block. The
 * block pushes EBX, ECX, EDX and ESI, copies EAX into ESI, loads a doubleword through DS, and
 * computes an address into EDX. It then compares EDX with 3, setting flags only, and makes a
 * conditional jump on carry and zero. Register results stay in locals and reach the processor only
 * at the end, while the pushes write memory as they go. A fault part way therefore leaves the
 * registers as the last completed instruction left them. The getters describe the same block: its
 * byte length, its instruction count, and parallel arrays of microcode values and end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block, run through execute and described to the template by the three getters.
 */
public class FAST_PM_1996654170 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the instruction count, on every path, faults included. On a fault it first
     * commits the results of completed instructions, then moves EIP to the faulting instruction,
     * then hands the exception to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment segment;
        int registerData;
        Segment segment_12;
        int modrm;
        boolean flag;
        int flagReg;
        int operand0;
        int operand1;
        int original;
        boolean flag_0;
        boolean parity;
        boolean auxiliary;
        boolean sign;
        boolean overflow;
        int temp;
        int result;
        int index;
        Segment segment_13;
        int linear;
        int newEIP;
        int tupleStartESP14;
        int esp1;
        int esp2;
        int esp3;
        int esp4;
        int newEAX;
        int newEDX;
        int newESI;

        // On a fault, the state of the instructions completed so far is committed
        // before the exception is handed to the processor.
        {
            // SS is read once and serves all four pushes and the later ESP recomputation.
            segment = cpu.ss;
            registerData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            // Starting ESP. Each push writes using the ESP before it, and the next ESP is then
            // derived from that value, so cpu.esp is only touched when state is committed.
            tupleStartESP14 = cpu.esp;
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment, registerData, tupleStartESP14);
            } catch (ProcessorException _e) {
                // The first push faulted, so nothing completed: ESP is unchanged and EIP stays at
                // the block start.
                cpu.eip += 0;
                cpu.handleProtectedModeException(_e);
                return 9;
            }
            registerData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            // ESP after the first push; it becomes the committed ESP if the second push faults.
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, tupleStartESP14);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment, registerData, esp1);
            } catch (ProcessorException _e) {
                cpu.esp = esp1;
                // EIP moves past the one completed instruction, matching the first entries of
                // getPositions.
                cpu.eip += 1;
                cpu.handleProtectedModeException(_e);
                return 9;
            }
            registerData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, esp1);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment, registerData, esp2);
            } catch (ProcessorException _e) {
                cpu.esp = esp2;
                cpu.eip += 2;
                cpu.handleProtectedModeException(_e);
                return 9;
            }
            registerData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, esp2);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment, registerData, esp3);
            } catch (ProcessorException _e) {
                cpu.esp = esp3;
                cpu.eip += 3;
                cpu.handleProtectedModeException(_e);
                return 9;
            }
            segment_12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // EAX is kept in temp before the load replaces it, because both the address and the
            // ESI copy need the old value.
            temp = cpu.eax;
            // The address starts from 0, adds EAX, then adds the immediate 28. For example, EAX
            // 0x1000 gives offset 0x101C within DS.
            modrm = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, temp);
            index = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(modrm, 28);
            try {
                result = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment_12, index);
            } catch (ProcessorException _e) {
                {
                    // On a load fault the EAX-to-ESI copy has completed, so ESI and the ESP after
                    // four pushes are committed. EAX was never changed, and EIP advances 6 bytes
                    // to the load.
                    cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, temp), 28);
                    cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, esp3);
                    cpu.eip += 6;
                    cpu.handleProtectedModeException(_e);
                    return 9;
                }
            }
            newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            modrm = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEAX);
            index = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(modrm, 1);
            // EDX takes the address value itself, with no segment and no try block, so this step
            // is not expected to fault. For example, a loaded EAX of 0x2000 gives EDX 0x2001.
            newEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(index));
            // ESP after the fourth push. It is recomputed here because esp3 is the value before
            // that push.
            esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, esp3);
            newESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp));
            segment_13 = cpu.cs;
            // Address just past the block's 21 bytes, passed with the immediate 389 to the jump
            // step.
            linear = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
            registerData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(389);
            operand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEDX);
            // Holds the EDX operand that the carry, auxiliary and overflow calculations need
            // later.
            original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand0);
            operand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
            flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand1);
            // EDX minus 3 feeds only the flags, and EDX keeps newEDX, so this acts as a compare.
            // EDX 2 wraps to 0xFFFFFFFF with carry set, EDX 3 sets zero, and only values above 3
            // let JA branch.
            flagReg = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand0, operand1);
            // Carry and zero are needed by the jump, so they are computed first. Parity,
            // auxiliary, sign and overflow wait until after it on both paths.
            flag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(flagReg);
            try {
                // Yields the next EIP from CS, the fall-through address, the immediate and the two
                // flags. After the load, it is the only step wrapped in a try.
                newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(segment_13, linear, registerData, flag, flag_0);
            } catch (ProcessorException _e) {
                {
                    // A jump fault still commits every earlier result: ESI, all six compare flags,
                    // the ESP after four pushes, EDX and EAX. EIP advances 15 bytes to the jump.
                    cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp));
                    parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(flagReg);
                    auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagReg, operand1, original);
                    sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(flagReg);
                    overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagReg, operand1, original);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(flag_0);
                    cpu.setAuxiliaryCarryFlag(auxiliary);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(flag);
                    cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment, esp3);
                    cpu.edx = newEDX;
                    cpu.eax = newEAX;
                    cpu.eip += 15;
                    cpu.handleProtectedModeException(_e);
                    return 9;
                }
            }
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(flagReg);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagReg, operand1, original);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(flagReg);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagReg, operand1, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(flag_0);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(flag);
            // Commit on success: EIP comes from the jump step, taken or not, and every other
            // register comes from its local.
            cpu.eip = newEIP;
            cpu.esi = newESI;
            cpu.esp = esp4;
            cpu.edx = newEDX;
            cpu.eax = newEAX;
            return 9;
        }
    }

    /**
     * Block length in bytes; the same 21 sets the fall-through address in execute.
     */
    public int getX86Length()
    {
        return 21;
    }

    /**
     * Instruction count, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Thirty-three entries, paired index by index with the 33 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            0xc7, 0x202, 0xcb, 0x202, 0xdc, 0x202, 0xcc, 0x202, 0x98, 0xcf, 0xe, 0x133, 0x3, 0x1c, 0xa9, 0x9b, 0x0, 0xe, 0x133, 0x3, 0x1, 0x4f, 0xd1, 0x0, 0xdc, 0xa8, 0x3, 0x10, 0xa7, 0x2, 0xff, 0x185, 0x1a4
        };
    }

    /**
     * End offset of the instruction each microcode belongs to. The values 1, 2, 3, 6 and 15 match
     * the EIP advances on faults in execute, and 21 is the block length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 21, 21, 21, 21
        };
    }
}
