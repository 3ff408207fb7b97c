/*
 * Runs a 3-instruction, 11-byte block in protected mode. It copies ECX into EAX, sign-extends a
 * byte from DS at EDI plus 4 into EDX, and ends with a call whose target comes from the immediate
 * 23163. The byte load is done first and the register stores are deferred. As a result, each catch
 * replays the instructions that come before the faulting one, moves eip past their bytes and
 * passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1613426561 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        Segment seg1;
        int reg0;
        int reg1;
        int addr0;

        seg0 = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = cpu.edi;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, addr0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Only the ECX to EAX copy comes before the load in guest order, so it alone is
            // committed and eip advances by its 2 bytes. EDX is not touched.
            reg0 = cpu.ecx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            addr0 = cpu.edi;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, addr0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        seg1 = cpu.ss;
        addr0 = cpu.esp;
        reg1 = cpu.eip;
        // The return address is the current eip plus the block length 11; a block starting at
        // 0x400 pushes 0x40B.
        reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1, 11);
        // push the return address, then take the new stack pointer and call target
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg1, addr0, reg1);
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg1, addr0);
            seg0 = cpu.cs;
            // reg1 changes from the return address to the call target, which is computed from cs,
            // that address and the immediate.
            reg1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(seg0, reg1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(23163));
        }
        catch (ProcessorException e)
        {
            // A fault in the call means the copy and the sign extension have already finished, so
            // both are committed and eip moves 6 bytes, onto the call itself. addr0 is not stored,
            // so esp keeps its old value.
            reg1 = cpu.ecx;
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg1);
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(reg0);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Sign-extends the loaded byte into EDX; for example, 0x80 becomes 0xFFFFFF80.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(reg0);
        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
        cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip and esp are written last, after every register store, so cpu switches to the call
        // target in one step.
        cpu.eip = reg1;
        cpu.esp = addr0;
        return 3;
    }
    /**
     * Byte length of the block, which is also the distance from the block start to the pushed
     * return address.
     */
    public int getX86Length() {
        return 11;
    }
    public int getX86Count() {
        return 3;
    }
    /**
     * 14 entries, in step with getPositions. The call immediate 23163 appears among them.
     */
    public int[] getMicrocodes() {
        return new int[]
        {
            203, 155, 14, 314,
            3, 4, 22, 529,
            209, 0, 2, 255,
            23163, 472
        };
    }
    /**
     * Guest byte offset for each microcode entry. The values 2 and 6 match the eip advances made
     * in the two catches.
     */
    public int[] getPositions() {
        return new int[]
        {
            2, 2, 6, 6,
            6, 6, 6, 6,
            6, 6, 11, 11,
            11, 11
        };
    }
}
