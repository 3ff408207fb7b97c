/*
 * Runs a fixed block of five x86 instructions against a Processor in protected mode. A doubleword
 * is loaded through DS from a fixed immediate address and becomes EAX, and it is also the base for
 * three more DS loads at offsets 12, 10 and 4; the block ends with a call to an immediate target.
 * Loaded values stay in locals and reach the CPU only after the call's stack write succeeds. Each
 * load and the call sit in their own try block: a fault commits only the registers that earlier
 * instructions produced, moves EIP to the faulting instruction's start and hands the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1683574442 extends ProtectedModeTemplateBlock
{
    /**
     * Matches the value that execute returns on every path, including each fault path.
     */
    public int getX86Count()
    {
        return 0x5;
    }

    public int getX86Length()
    {
        // 0x15 is 21 bytes, which is the last entry of getPositions and the amount added to EIP to
        // form the pushed return address.
        return 0x15;
    }

    /**
     * Parallel to getPositions: both arrays hold 33 entries, so entry i of one pairs with entry i
     * of the other.
     */
    public int[] getMicrocodes()
    {
        return (new int[]{ 14, 229, 0x60b0, 169, 155, 0, 
            14, 307, 3, 12, 9, 530, 200, 0, 
            14, 307, 3, 10, 9, 530, 209, 0, 
            14, 307, 3, 4, 169, 155, 0, 2, 
            255, 0x27eb, 472
        });
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset from the block start at which the matching microcode's
        // instruction ends, giving boundaries 5, 9, 13, 16 and 21. The fault handlers in execute
        // add the previous boundary (0, 5, 9, 13, 16) to EIP.
        return (new int[]{ 5, 5, 5, 5, 5, 5, 9, 9, 
            9, 9, 9, 9, 9, 9, 13, 13, 
            13, 13, 13, 13, 13, 13, 16, 16, 
            16, 16, 16, 16, 16, 21, 21, 21, 
            21
        });
    }

    public int execute(Processor cpu)
    {
        // DS is read once here, and the same Segment object feeds all four loads.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
        int dword0;
        try
        {
            dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The first instruction faulted, so no register has changed and EIP stays at the block
            // start (offset 0) while the processor handles the exception.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reset0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eax0 is both the future EAX value and the base of the next three addresses, so it has to
        // exist before addr1, addr2 and addr3 are formed.
        int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword0);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(reset0, eax0), 12);
        int word1;
        try
        {
            word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // Only EAX from the first instruction is committed, and EIP moves 5 bytes forward to
            // the second instruction.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 12);
            cpu.eax = eax0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 10);
        int word2;
        try
        {
            word2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // The second load completed, so its sign-extended word goes to EBX alongside EAX, and
            // EIP moves to offset 9.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 10);
            cpu.ebx = faultEbx;
            cpu.eax = eax0;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 4);
        int dword3;
        try
        {
            dword3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        }
        catch (ProcessorException e)
        {
            // Three loads completed: EDX gets the sign-extended second word, EBX gets the first
            // word and EAX keeps the first doubleword, and EIP moves to offset 13.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 4);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = eax0;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // CALL: push the return address, then commit the registers and jump
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The return address is the block start plus its full 21-byte length, which is the byte
        // after the call.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x15);
        int eax1;
        int edx;
        int ebx;
        int newEsp;
        int newEip;
        try
        {
            // The stack write comes first, so if it faults, ESP and EIP are untouched and none of
            // the loaded values has reached the CPU.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword3);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2));
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The immediate 0x27eb is passed with CS and nextEip to produce the new EIP; the same
            // value appears near the end of getMicrocodes.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x27eb));
        }
        catch (ProcessorException e)
        {
            // Every instruction before the call is done, so EAX now takes the last doubleword in
            // place of eax0, EDX and EBX take the sign-extended words, and EIP points at offset
            // 16, the call itself.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword3);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are committed only here, after every step has succeeded. EIP is assigned
        // outright rather than incremented because control moves to the call target.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax1;
        return 5;
    }

}
