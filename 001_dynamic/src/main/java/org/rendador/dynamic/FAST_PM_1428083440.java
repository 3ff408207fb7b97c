/*
 * Executes a fixed run of five x86 instructions, 12 bytes long, as straight-line protected-mode
 * code: three 32-bit pushes of EBX, ECX and EDX onto the SS stack, a dword load from DS at an
 * immediate address, a subtraction of zero from that value, and a JNZ. Register and flag changes
 * are held in locals and written to the Processor only at the end or in a fault handler. Each
 * handler commits the state of the instructions already finished, moves EIP to the faulting
 * instruction's byte offset and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1428083440 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, whether the run completes or faults partway.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 5;

        Segment seg = cpu.ss;
        int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // ip tracks the stack pointer across the pushes, and cpu.esp itself is not touched until a
        // handler or the final commit.
        int ip = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp0, ip);
        }
        catch (ProcessorException pe) {
            // The first push faulted, so nothing has been committed and EIP stays on the block's
            // first byte.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The stack pointer is advanced for the previous push only now, so each handler below
        // commits just the pushes that finished before the fault.
        ip = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ip);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp0, ip);
        }
        catch (ProcessorException pe) {
            // Example: a fault on this second push commits an ESP that reflects the first push
            // only, and EIP moves 1 byte forward to this push.
            cpu.esp = ip;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        ip = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ip);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp0, ip);
        }
        catch (ProcessorException pe) {
            cpu.esp = ip;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667392);
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, addr);
        }
        catch (ProcessorException pe) {
            // The load faulted after all three pushes finished, so the stack pointer past the
            // third push is committed and EIP moves to offset 3.
            int sp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ip);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667392);
            cpu.esp = sp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // Final stack pointer after the third push, committed only at the end.
        int sp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ip);
        Segment cs = cpu.cs;
        // Address just past the 12-byte block, used as the base for the jump offset 6.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting 0 leaves the loaded dword unchanged. Only the zero flag is computed before
        // the jump, because the branch needs nothing else.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0, temp1);
        boolean tempZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, offset, tempZF);
        }
        catch (ProcessorException pe) {
            // The compare finished before the jump faulted, so all six flags and the stack pointer
            // are committed and EIP moves to offset 10.
            int faultSp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ip);
            int temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
            boolean tempCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp2, temp1);
            boolean tempPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean tempAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
            boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean tempOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempOF);
            cpu.setSignFlag(tempSF);
            cpu.setZeroFlag(tempZF);
            cpu.setAuxiliaryCarryFlag(tempAF);
            cpu.setParityFlag(tempPF);
            cpu.setCarryFlag(tempCF);
            cpu.esp = faultSp;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // The remaining flags are derived only after the jump succeeds, and temp2 feeds the carry,
        // auxiliary and overflow rules.
        int temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
        boolean tempCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp2, temp1);
        boolean tempPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean tempAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean tempOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempOF);
        cpu.setSignFlag(tempSF);
        cpu.setZeroFlag(tempZF);
        cpu.setAuxiliaryCarryFlag(tempAF);
        cpu.setParityFlag(tempPF);
        cpu.setCarryFlag(tempCF);
        // target is either the fall-through address or that address plus 6, chosen by tempZF.
        cpu.eip = target;
        cpu.esp = sp;
        return x86Count;
    }

    /**
     * Byte length of the run, the same value passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Microcode sequence this block was built from, kept as recorded.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                199, 514, 203, 514, 220, 514, 14, 229, 2667392, 169, 168, 0, 16, 167, 0, 2, 8, 6, 23
        };
    }

    /**
     * One entry per microcode, 19 in all, and its values 1, 2, 3, 10 and 12 line up with the
     * instruction boundaries used as EIP offsets in execute.
     */
    public int[] getPositions()
    {
        return new int[] {
                1, 1, 2, 2, 3, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12
        };
    }

    /**
     * Produces toString() followed by one line per microcode, for example "0: 199" for the first
     * entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] in = getMicrocodes();
        for (int i = 0; i < in.length; i++)
            sb.append(i).append(": ").append(in[i]).append('\n');

        return sb.toString();
    }

}
