/*
 * Runs a fixed six-instruction x86 sequence in protected mode: load a dword from a constant DS
 * offset into EDX, clear DL, add EDX to EAX, pop EDX and EBX, then return. execute keeps every
 * intermediate value in locals, including its own copy of ESP, and writes registers, flags and EIP
 * into the Processor only when the sequence ends or an instruction faults. Each memory or stack
 * read sits in its own try block. Its catch commits only the results of the instructions before
 * the faulting one, moves EIP to that instruction's byte offset, and hands the exception to the
 * Processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same sequence
 * by size, instruction count and per-step byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block for the sequence in the comment below; its instruction end offsets 6, 8, 10, 11, 12 and 13
 * appear both as EIP increments and in getPositions.
 */
public class FAST_PM__157524226 extends ProtectedModeTemplateBlock
{
    // mov edx,[ds:imm]; xor dl,dl; add eax,edx; pop edx; pop ebx; ret
    public int execute(Processor cpu)
    {
        // Every return path, faulting or not, reports 6, the same figure getX86Count gives.
        int count = 6;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The offset is the instruction's immediate with a zero base, so the address is the same
        // on every run.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033512);
        int memValue;
        try
        {
            // Nothing has been written to the Processor yet, so a fault here leaves all register
            // and flag state untouched.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033512);
            // The fault is in the first instruction, so EIP stays at the block start.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The stack pointer is copied once and advanced only in locals, so cpu.esp changes only
        // when a path commits.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEdx;
        try
        {
            // Reading the popped value is kept apart from computing the new ESP, so only the read
            // sits inside this try.
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int eaxValue;
            int edxValue;
            int addend;
            int sum;
            // Rebuilds the mov, xor and add results on this path: memValue goes into EDX, DL is
            // xored with itself and written back, and the resulting EDX is added to EAX. For
            // example, memValue 0x12345678 and EAX 1 give EDX 0x12345600 and EAX 0x12345601.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edxValue))))));
            // EDX keeps the masked memory value here because the pop that would replace it
            // faulted.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxValue,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edxValue)));
            int carryOperand;
            // Flags come from the add alone; carryOperand is derived from the original EAX and
            // used with sum and addend for carry, auxiliary carry and overflow.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    carryOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            // Called on each path that commits the add, just before the flag writes.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Ten bytes cover the mov (6), xor (2) and add (2), so EIP points at the faulting pop
            // edx; ESP is left as it was.
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Reached only after the pop's read succeeded; this is the ESP the pop ebx reads from.
        int espAfterFirstPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterFirstPop);
        }
        catch (ProcessorException e)
        {
            int eaxValue;
            int edxValue;
            int addend;
            int sum;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edxValue))))));
            // The first pop completed, so EDX takes the popped value rather than the masked memory
            // value.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int carryOperand;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    carryOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterFirstPop;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Eleven bytes place EIP on pop ebx, with ESP reflecting only the first pop.
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterSecondPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterFirstPop));
        int returnEip;
        try
        {
            // Reads the return address from the stack after both pops; the new ESP is computed
            // separately once this succeeds.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterSecondPop);
        }
        catch (ProcessorException e)
        {
            int eaxValue;
            int edxValue;
            int addend;
            int sum;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edxValue))))));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // Both pops completed, so EBX and the ESP after two pops are committed along with EDX.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int carryOperand;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    carryOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterSecondPop;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Twelve bytes place EIP on the ret itself.
            cpu.eip = cpu.eip + 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // No instruction faulted: the results are recomputed once more and committed together with
        // the return.
        int eaxValue;
        int edxValue;
        int addend;
        int sum;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edxValue))))));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // ESP after the ret is derived from the post-pop ESP, the same stack position the return
        // address was read from.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                espAfterSecondPop);
        int carryOperand;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                carryOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, carryOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the popped return address instead of a byte increment.
        cpu.eip = returnEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return count;
    }

    /**
     * Byte length of the sequence: 6 + 2 + 2 + 1 + 1 + 1.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * Number of x86 instructions run, matching count in execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Microcode words, one for each getPositions entry (24 each), paired by index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
                 0x0000000e, 0x000000e5, 0x00000768, 0x00000a9,
                 0x00000d1, 0x00000000, 0x0000006e, 0x0000007e,
                 0x00000029, 0x00000073, 0x00000027, 0x00000098,
                 0x000000d9, 0x00000014, 0x0000009b, 0x000000ca,
                 0x00000204, 0x000000d1, 0x0000000a, 0x00000204,
                 0x000000c8, 0x0000000a, 0x00000002, 0x000001db
               };
    }

    /**
     * For each microcode word, this gives the end offset of its x86 instruction, the same offsets
     * used as EIP increments above. The runs of six, five, five, three, three and two entries
     * divide the table among the six instructions.
     */
    public int[] getPositions()
    {
        return new int[]{
                 6, 6, 6, 6, 6, 6,
                 8, 8, 8, 8, 8,
                 10, 10, 10, 10, 10,
                 11, 11, 11,
                 12, 12, 12,
                 13, 13
               };
    }

}
