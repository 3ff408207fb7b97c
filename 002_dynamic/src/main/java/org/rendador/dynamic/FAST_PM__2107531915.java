/*
 * Runs a fixed run of seven x86 instructions against a protected-mode Processor as one
 * straight-line Java method, working in locals and writing registers, flags and eip back to cpu
 * only at the end. Values pass from one ProtectedModeUCodeStaticMethods helper to the next: edx is
 * pushed, a dword is loaded from ds at a fixed immediate address, incremented and stored back, the
 * stack is popped, eax is combined with itself, and a return address is read from the stack. Every
 * memory access sits in its own try block, and its handler writes back only what earlier steps
 * computed. The getters then describe the same block to the rest of the emulator.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2107531915 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, normal or faulting, returns 7, which is the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        int edx = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp = cpu.esp;
        try
        {
            // The stack write is the first memory access and the first instruction, so its handler
            // leaves eip unchanged and commits nothing else.
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edx, esp);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment ds = cpu.ds;
        // The segment and address are recomputed after the load because the locals from the load
        // may not be reused for the store.
        Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
        int loaded;
        try
        {
            loaded = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // each handler commits the state reached before the faulting instruction
            int temp1 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
            cpu.esp = temp1;
            // Only the push has completed, so only esp is committed and eip moves past that
            // one-byte instruction.
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2027836);
        // The loaded value goes through the edx store and reload helpers before being incremented,
        // and the incremented value goes through them again, so the value stored to memory is the
        // one edx will hold.
        int incremented = reg0_nef_INC_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(loaded)));
        edx = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(incremented));
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, edx);
        }
        catch (ProcessorException e)
        {
            // Besides edx and esp, this handler rebuilds eax and all six flags from reg0 and
            // incremented, then moves eip 10 bytes into the block before passing e on.
            int eax = cpu.eax;
            int reg0 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_EAX_eax(eax));
            int temp1 = eax_nef_STORE0_EAX_reg0(reg0);
            int temp2 = edx_nef_STORE0_EDX_reg0(incremented);
            int temp3 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean aflag = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2027836);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = temp3;
            cpu.edx = temp2;
            cpu.eax = temp1;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The esp after the push is recomputed here because cpu.esp was never written on the
        // success path.
        int pushedEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int popped;
        try
        {
            // The pop reads at the post-push stack pointer; its value later becomes edx, replacing
            // incremented.
            popped = reg0_hef_POP_O32_A32_ss_esp(ss, pushedEsp);
        }
        catch (ProcessorException e)
        {
            int eax = cpu.eax;
            int reg0 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_EAX_eax(eax));
            int temp1 = eax_nef_STORE0_EAX_reg0(reg0);
            int temp2 = edx_nef_STORE0_EDX_reg0(incremented);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean aflag = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = pushedEsp;
            cpu.edx = temp2;
            cpu.eax = temp1;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The new stack pointer comes from a separate helper call and is then used to read the
        // return address.
        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));
        int eip;
        try
        {
            eip = eip_hef_RET_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // Same write-back as the store handler, except edx takes the popped value and eip
            // moves 17 bytes in.
            int eax = cpu.eax;
            int reg0 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_EAX_eax(eax));
            int temp1 = eax_nef_STORE0_EAX_reg0(reg0);
            int temp2 = edx_nef_STORE0_EDX_reg0(popped);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean aflag = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp;
            cpu.edx = temp2;
            cpu.eax = temp1;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int eax = cpu.eax;
        int reg0 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_EAX_eax(eax));
        int temp1 = eax_nef_STORE0_EAX_reg0(reg0);
        int temp2 = edx_nef_STORE0_EDX_reg0(popped);
        // The stack pointer after the return is derived from the post-pop esp, and it is committed
        // together with the other results only once all memory accesses have succeeded.
        int temp3 = esp_nef_RET_O32_A32_ss_esp(ss, esp);
        boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean aflag = aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success eip comes from the stack read, not from an offset within the block.
        cpu.eip = eip;
        cpu.esp = temp3;
        cpu.edx = temp2;
        cpu.eax = temp1;
        return 7;
    }

    /**
     * The faulting-path eip offsets (0, 1, 10, 16, 17) all stay below this 18-byte length, and 18
     * is also the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 18;
    }
    public int getX86Count()
    {
        return 7;
    }
    /**
     * Holds 28 entries, the same count as getPositions, so the two arrays can be read index by
     * index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{0xdc,0x202,0xe,0xe5,-0xec4,0xa9,0xd1,0x0,0xdc,0x36,0xd1,0xaa,0x98,0xc0,0x29,0x9b,0xbf,0xdc,0xe,0xe5,-0xec4,0xa1,0x0,0x204,0xd1,0xa,0x2,0x1db};
    }
    /**
     * The entries never decrease and step through 1, 7, 8, 10, 16, 17 and 18; several of these
     * match the eip offsets used by the exception handlers in execute.
     */
    public int[] getPositions()
    {
        return new int[]{0x1,0x1,0x7,0x7,0x7,0x7,0x7,0x7,0x8,0x8,0x8,0x8,0xa,0xa,0xa,0xa,0xa,0x10,0x10,0x10,0x10,0x10,0x10,0x11,0x11,0x11,0x12,0x12};
    }
}
