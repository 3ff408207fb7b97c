/*
 * Runs a straight sequence of twelve x86 instructions in protected mode in a single call. The
 * sequence pushes six registers onto the SS stack, copies EAX into EBX, stores EAX to a fixed DS
 * address, and makes three DS loads that follow a pointer chain from EAX into EAX and EDX. It ends
 * with a near call that pushes its return address. execute keeps the working register values in
 * locals and writes them to the Processor only at the end or inside a fault handler. The other
 * methods report the block's fixed byte length, its instruction count, and two tables of equal
 * length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block covering 12 x86 instructions (25 bytes).
 */
public class FAST_PM__1041429847 extends ProtectedModeTemplateBlock

{

    /**
     * Runs the whole block against proc and returns 12 on the normal path and from every fault
     * handler. ECX, ESI, EDI and EBP are only read, so the only fields ever written back are ESP,
     * EBX, EDX, EAX and EIP.
     */
    public int execute(Processor proc)
    {
        // On a fault, each handler commits the register state reached so far
        // and moves EIP to the faulting instruction before handling it.
        Segment localseg0 = proc.ss;
        // Each push is split in two: the write helper takes the value and the stack pointer from
        // before that push, and the esp helper then gives the pointer that the next push starts
        // from.
        int localvar1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        // The stack pointer stays one push behind: after the sixth write, localvar12 still holds
        // the pointer after the fifth push. The sixth adjustment is applied later, in the fault
        // handlers and before the call.
        int localvar2 = proc.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar1, localvar2);
        }
        catch (ProcessorException _pe)
        {
            // A fault on the first push leaves nothing to commit, so EIP stays at the block start,
            // offset 0.
            proc.eip += 0;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        int localvar3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        int localvar4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar2);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar3, localvar4);
        }
        catch (ProcessorException _pe)
        {
            // EIP offsets count bytes from the block start. The second push sits at byte 1, and
            // ESP gets the value after the first push, because that push completed.
            proc.esp = localvar4;
            proc.eip += 1;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        int localvar5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx);
        int localvar6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar5, localvar6);
        }
        catch (ProcessorException _pe)
        {
            proc.esp = localvar6;
            proc.eip += 2;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        int localvar7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        int localvar8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar6);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar7, localvar8);
        }
        catch (ProcessorException _pe)
        {
            proc.esp = localvar8;
            proc.eip += 3;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        int localvar9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
        int localvar10 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar8);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar9, localvar10);
        }
        catch (ProcessorException _pe)
        {
            proc.esp = localvar10;
            proc.eip += 4;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        int localvar11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        int localvar12 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar10);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(localseg0, localvar11, localvar12);
        }
        catch (ProcessorException _pe)
        {
            proc.esp = localvar12;
            proc.eip += 5;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        // DS is read once, and each memory access below derives its segment from this same value.
        Segment localseg1 = proc.ds;
        Segment localseg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localseg1);
        // The store address is a fixed 32-bit immediate added to a zero base.
        int localvar13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056356);
        int localvar14 = proc.eax;
        int localvar15 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(localseg2, localvar13, localvar15);
        }
        catch (ProcessorException _pe)
        {
            // A fault at offset 8 means all six pushes and the EAX-to-EBX copy before it have
            // completed. So ESP is advanced past the sixth push and EBX is rebuilt from the saved
            // EAX.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            int espValue = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar12);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056356);
            proc.esp = espValue;
            proc.ebx = ebxValue;
            proc.eip += 8;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        Segment localseg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localseg1);
        // The address is the original EAX on a freshly reset base, so this reads the dword that
        // EAX points to.
        int localvar16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar14);
        int localvar17;
        try
        {
            localvar17 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(localseg3, localvar16);
        }
        catch (ProcessorException _pe)
        {
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            int espValue = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar12);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar14);
            proc.esp = espValue;
            proc.ebx = ebxValue;
            // The 5-byte store starting at offset 8 has already written memory, so EIP moves to 13
            // with the same register state as the previous handler.
            proc.eip += 13;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        Segment localseg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localseg1);
        int localvar18;
        // The nested assignment takes the loaded dword as the new EAX (localvar18), then forms the
        // next address as that value plus 4; for example, if the load returned 0x1000, this reads
        // from 0x1004.
        int localvar19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar18 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(localvar17)), 4);
        int localvar20;
        try
        {
            localvar20 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(localseg4, localvar19);
        }
        catch (ProcessorException _pe)
        {
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            int espValue = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar12);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar18), 4);
            proc.esp = espValue;
            proc.ebx = ebxValue;
            // The load into EAX at offset 13 completed, so the processor must see the loaded
            // pointer in EAX, not the original value.
            proc.eax = localvar18;
            proc.eip += 15;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        Segment localseg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localseg1);
        int localvar21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar18);
        int localvar22;
        try
        {
            localvar22 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(localseg5, localvar21);
        }
        catch (ProcessorException _pe)
        {
            // The dword read from the new EAX plus 4 goes into EDX because its instruction, at
            // offset 15, completed; this handler therefore commits EDX as well.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(localvar20);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            int espValue = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar12);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), localvar18);
            proc.esp = espValue;
            proc.ebx = ebxValue;
            proc.edx = edxValue;
            proc.eax = localvar18;
            proc.eip += 18;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        // The sixth push adjustment is applied here. The call writes its return address relative
        // to this pointer, and the CALL esp helper then gives the final ESP.
        int localvar23 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(localseg0, localvar12);
        // The return address is the block's starting EIP plus 25, the byte length of the whole
        // block, so it points just past the call that ends the block.
        int localvar24 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 25);
        int localvar25;
        int localvar26;
        int localvar27;
        int localvar28;
        int localvar29;
        try
        {
            // The return address is written before any result is committed. If that write faults,
            // the registers are left as they were after the load at offset 18, with EIP at the
            // call, offset 20.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(localseg0, localvar23, localvar24);
            localvar25 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(localvar22);
            localvar26 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(localvar20);
            localvar27 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            localvar28 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(localseg0, localvar23);
            // The new EIP is derived from CS, the return address and the 32-bit displacement
            // immediate.
            localvar29 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, localvar24, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7639));
        }
        catch (ProcessorException _pe)
        {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(localvar22);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(localvar20);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(localvar14));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.esp = localvar23;
            proc.ebx = ebxValue;
            proc.edx = edxValue;
            proc.eax = eaxValue;
            proc.eip += 20;
            proc.handleProtectedModeException(_pe);
            return 12;
        }
        // Registers are written back only after every memory access in the block has succeeded, so
        // a fault never leaves a partial commit from this point.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP is replaced by the call target rather than advanced by the block length.
        proc.eip = localvar29;
        proc.esp = localvar28;
        proc.ebx = localvar27;
        proc.edx = localvar26;
        proc.eax = localvar25;
        return 12;
    }

    /**
     * Byte length of the covered instructions; it matches the 25 used for the return address in
     * execute.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Number of x86 instructions covered; execute returns the same 12 on every path.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Returns a new array on each call, holding 41 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
    0xc7, 0x202, 0xcb, 0x202, 0xdc, 0x202, 0xcc, 0x202, 0xd0, 0x202, 0xf1, 0x202, 0x98, 0xc8, 0x98, 0xe, 0xe5, 0x60a4, 0xa1, 0x0, 
    0xe, 0x133, 0xa9, 0x9b, 0x0, 0xe, 0x133, 0x3, 0x4, 0xa9, 0xd1, 0x0, 0xe, 0x133, 0xa9, 0x9b, 0x0, 0x2, 
    0xff, 0x1dd7, 0x1d8, 
        };
    }

    /**
     * Returns a new array paired entry for entry with getMicrocodes. Its values never decrease and
     * run from 1 to 25, the block length. Among them are 8, 13, 15, 18 and 20, the offsets the
     * fault handlers in execute add to EIP.
     */
    public int[] getPositions()
    {
        return new int[]{
    0x1, 0x1, 0x2, 0x2, 0x3, 0x3, 0x4, 0x4, 0x5, 0x5, 0x6, 0x6, 
    0x8, 0x8, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd, 0xf, 0xf, 0xf, 0xf, 
    0xf, 0x12, 0x12, 0x12, 0x12, 0x12, 0x12, 0x12, 0x14, 0x14, 0x14, 0x14, 
    0x14, 0x19, 0x19, 0x19, 0x19, 
        };
    }

}
