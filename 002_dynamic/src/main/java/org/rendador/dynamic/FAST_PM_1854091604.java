/*
 * Runs a fixed sequence of eight protected-mode x86 instructions against a Processor in one call.
 * The sequence pushes EBX, ECX, EDX, ESI and EDI onto the SS stack, subtracts 0x10 from the stack
 * pointer, compares the dword at DS:0x1EF140 with zero, and jumps if the zero flag is set.
 * Register and flag results stay in locals and reach cpu fields only at the end or in a fault
 * handler. Each handler first commits what earlier instructions produced, then moves EIP to the
 * faulting instruction and delegates the exception. The other methods describe the same sequence's
 * byte length, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1854091604 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 8 on success and on every fault path, so the caller gets the
     * same count however the sequence ends.
     */
    public int execute(Processor cpu) 
    {
        int count = 8;

        Segment dest = cpu.ss;
        // This is a local copy of ESP that each push advances; cpu.esp is written only at the end
        // or inside a handler that needs it.
        int stackPointer = cpu.esp;

        {
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest, target, stackPointer);

            } catch (ProcessorException e) {
                // Nothing has finished yet, so ESP and EIP are left as they were on entry and the
                // offset is zero.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return 8;
            }
        }
        {
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            stackPointer = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest, target, stackPointer);

            } catch (ProcessorException e) {
                // The ECX push starts at byte offset 1, after the one-byte EBX push, so EIP moves
                // by one and ESP takes the value computed for this push. The EDX, ESI and EDI
                // handlers below follow the same rule with offsets 2, 3 and 4.
                cpu.esp = stackPointer;
                cpu.eip += 1;
                cpu.handleProtectedModeException(e);
                return 8;
            }
        }
        {
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            stackPointer = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest, target, stackPointer);

            } catch (ProcessorException e) {
                cpu.esp = stackPointer;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return 8;
            }
        }
        {
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            stackPointer = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest, target, stackPointer);

            } catch (ProcessorException e) {
                cpu.esp = stackPointer;
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
                return 8;
            }
        }
        {
            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            stackPointer = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest, target, stackPointer);

            } catch (ProcessorException e) {
                cpu.esp = stackPointer;
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                return 8;
            }
        }

        // The compare's operand is read through DS at the absolute offset 0x1EF140; the address
        // calculation uses no register base, hence the zero first argument.
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int addr;

        {
            int imm = 0x1EF140;
            int base = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, imm);

            addr = base;
        }

        int reg0;

        try {
            // This load belongs to the compare at byte offset 8. In code order it runs before the
            // SUB of ESP at offsets 5 to 7, so its handler must replay that SUB before reporting
            // the fault.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);

        } catch (ProcessorException e) {
            // Rebuilds ESP as the SUB leaves it: one more push adjustment for the EDI push, then
            // minus 0x10. All six SUB flags are derived from the same operands.
            int esp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer));
            int esp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x10);
            int val0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esp0, esp1);

            boolean fef3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esp0), esp1);
            boolean fef0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, esp1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esp0));
            boolean fef4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, esp1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esp0));

            int faultESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(val0);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1EF140);

            // The finished SUB's flags are written before the exception is handled, so the
            // processor state reflects the first six instructions.
            cpu.setOverflowFlag(fef6);
            cpu.setSignFlag(fef5);
            cpu.setZeroFlag(fef4);
            cpu.setAuxiliaryCarryFlag(fef2);
            cpu.setParityFlag(fef0);
            cpu.setCarryFlag(fef3);

            cpu.esp = faultESP;
            // Offset 8 is the compare's start: five one-byte pushes plus the three-byte SUB.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        int preDest;

        {
            int esp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(dest, stackPointer));
            int esp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x10);

            // This is the same ESP computation as in the load's fault path; it is held in preDest
            // until the end or a jump fault.
            preDest = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esp0, esp1));
        }

        Segment destination = cpu.cs;

        int next;

        {
            int base = cpu.eip;
            int length = 0x11;
            // next is the address just past the whole 17-byte (0x11) sequence, passed to the jump
            // together with its displacement.
            int result = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(base, length);

            next = result;
        }

        int jumpDistance;

        {
            int imm = 0x71;
            int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(imm);

            jumpDistance = value;
        }

        int reg1;
        int val0;
        boolean fef10;
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x0);
            // The compare is a SUB with zero whose result is not stored. Only the zero flag is
            // computed here because the jump needs it; the other five flags are derived
            // afterwards. For example, a stored dword of 0 gives val0 = 0 and fef10 true, and any
            // other value gives false.
            val0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

            fef10 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val0);
        }

        int preEIP;

        try {
            // The jump takes CS, the next address, the 0x71 displacement and the zero flag. It can
            // throw, so it is wrapped while the compare's flags are still only locals.
            preEIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(destination, next, jumpDistance, fef10);

        } catch (ProcessorException e) {
            // On a jump fault the compare has finished, so its flags and the post-SUB ESP are
            // committed, and EIP moves to offset 15, the start of the two-byte jump.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

            boolean fef11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean fef17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, reg1, reg2);
            boolean fef15 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef16 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, reg1, reg2);

            // MEM_RESET is called on both the fault path and the normal path once the compare's
            // flags are computed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(fef16);
            cpu.setSignFlag(fef15);
            cpu.setZeroFlag(fef10);
            cpu.setAuxiliaryCarryFlag(fef13);
            cpu.setParityFlag(fef17);
            cpu.setCarryFlag(fef11);

            cpu.esp = preDest;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        {
            // On the normal path the flags are derived exactly as in the fault handler and
            // committed before EIP and ESP.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

            boolean fef11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean fef17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, reg1, reg2);
            boolean fef15 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val0);
            boolean fef16 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val0, reg1, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(fef16);
            cpu.setSignFlag(fef15);
            cpu.setZeroFlag(fef10);
            cpu.setAuxiliaryCarryFlag(fef13);
            cpu.setParityFlag(fef17);
            cpu.setCarryFlag(fef11);

        }

        // This point is reached only when no step threw: EIP takes the jump's result and ESP the
        // value after the SUB.
        cpu.eip = preEIP;
        cpu.esp = preDest;

        return count;
    }

    public int getX86Length() 
    {
        // 17 bytes: five one-byte pushes, a three-byte SUB, a seven-byte compare and a two-byte
        // jump, matching the offsets 1 to 5, 8 and 15 used in execute.
        return 17;
    }

    public int getX86Count() 
    {
        // Eight x86 instructions, the same value execute returns.
        return 8;
    }

    /**
     * The encoded microcode sequence has 29 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes() 
    {
        return new int[]{
        	199,
        	514,
        	203,
        	514,
        	220,
        	514,
        	204,
        	514,
        	208,
        	514,
        	240,
        	168,
        	16,
        	16,
        	256,
        	167,
        	14,
        	229,
        	-3776,
        	169,
        	168,
        	0,
        	16,
        	167,
        	0,
        	2,
        	8,
        	113,
        	45
        };
    }

    /**
     * Each entry pairs by index with getMicrocodes. Values step 1 to 5, then 8, 15 and 17, the
     * byte offsets where each instruction ends, so the last group ends at getX86Length.
     */
    public int[] getPositions() 
    {
        return new int[]{
        	1,
        	1,
        	2,
        	2,
        	3,
        	3,
        	4,
        	4,
        	5,
        	5,
        	8,
        	8,
        	8,
        	8,
        	8,
        	8,
        	15,
        	15,
        	15,
        	15,
        	15,
        	15,
        	15,
        	15,
        	15,
        	17,
        	17,
        	17,
        	17
        };
    }
}
