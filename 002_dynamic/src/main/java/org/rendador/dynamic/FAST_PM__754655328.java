/*
 * Emulates a fixed run of four x86 instructions in protected mode. The first two are 16-bit loads
 * from DS at EAX+12 and EAX+8, the third is a 32-bit load from DS at EAX, and the last is a near
 * call. Loaded values stay in locals and reach the Processor's registers only after every step
 * succeeds. Each memory access has its own handler, which commits the results of the instructions
 * already finished, moves EIP to the faulting instruction's byte offset and passes the exception
 * to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__754655328 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 4 on the normal path and on every fault path.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 4;
        Segment ds = cpu.ds;
        // DS is read once into ds and reused for all three loads.
        Segment tmp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        int tmp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
        int tmp2;
        try {
        tmp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp0, tmp1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            // The first load is the first instruction, so EIP stays at the block start (offset 0)
            // and no register is changed.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment tmp3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tmp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
        int tmp5;
        try {
        tmp5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp3, tmp4);
        } catch (ProcessorException e) {
            // The first instruction has finished, so its word, sign-extended to 32 bits, goes to
            // EBX before the fault is reported at offset 4.
            int tmp6 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
            cpu.ebx = tmp6;
            cpu.eip = cpu.eip + 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment tmp7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tmp8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        int tmp9;
        try {
        tmp9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmp7, tmp8);
        } catch (ProcessorException e) {
            // Two instructions have finished: EDX gets the sign-extended second word, EBX gets the
            // first, and EIP moves to offset 8.
            int tmp10 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp5));
            int tmp11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            cpu.ebx = tmp11;
            cpu.edx = tmp10;
            cpu.eip = cpu.eip + 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment tmp12 = cpu.ss;
        int tmp13 = cpu.esp;
        // The return address is EIP plus the whole block length of 15, the byte after the call.
        int tmp15 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int tmp26;
        int tmp27;
        int tmp28;
        int tmp25;
        int tmp24;
        try {
        // The return-address push is inside the same try as the register results, so those results
        // are committed only if the push succeeds.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tmp12, tmp13, tmp15);
        tmp26 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp9);
        tmp27 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp5));
        tmp28 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp2));
        tmp25 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tmp12, tmp13);
        // The call target is computed from CS, the return address and the immediate 10285.
        tmp24 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, tmp15, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10285));
        } catch (ProcessorException e) {
            int tmp16 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp9);
            int tmp17 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp5));
            int tmp18 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tmp2));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = tmp18;
            cpu.edx = tmp17;
            cpu.eax = tmp16;
            // A fault in the call leaves EAX, EDX and EBX updated by the three loads and EIP at
            // offset 10, where the call starts. ESP is left unchanged.
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All registers are written together here, only after the call has succeeded.
        cpu.eip = tmp24;
        cpu.esp = tmp25;
        cpu.ebx = tmp28;
        cpu.edx = tmp27;
        cpu.eax = tmp26;
        return x86Count;
    }

    public int getX86Length()
    {
        // 15 bytes is 4 + 4 + 2 + 5, which matches the end offsets in getPositions.
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Holds 25 entries, one for each entry of getPositions.
        return new int[] {14, 307, 3, 12, 9, 530, 200, 0, 14, 307, 3, 8, 9, 530, 209, 0, 14, 307, 169, 155, 0, 2, 255, 10285, 472, };
    }

    public int[] getPositions()
    {
        // Each value is the byte offset where its instruction ends: 4, 8, 10 or 15. These are the
        // same offsets the fault handlers add to EIP for the instruction that follows.
        return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 15, 15, 15, 15, };
    }
}
