/*
 * Runs a fixed sequence of twelve real-mode x86 instructions directly against the Processor state,
 * using RealModeUCodeStaticMethods helpers. The sequence saves ES and seven 16-bit registers on
 * the stack, sets BP from SP, doubles SI after copying it from AX, then makes an indirect near
 * call through a word table at DS:SI+0xbf2. When a memory access throws ProcessorException, eip is
 * advanced by the byte offset of the failing instruction and the exception goes to
 * handleRealModeException. The getters describe the same 18 bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1937639552 extends RealModeTemplateBlock
{

    /**
     * Returns 12 on every path, matching getX86Count, including the early returns after an
     * exception.
     */
    public int execute(Processor cpu)
    {
       Segment seg0;
       int int0;

        try {
            //push es
            int0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(cpu.es);
            // SS is read once here; seg0 then stays the stack segment for all eight push writes,
            // until it is reused for DS.
            seg0 = cpu.ss;
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += (0); cpu.handleRealModeException(e);
            // The offset is 0 because push es is the first instruction, so eip still points at it.
            return 12;
        }

        //push ax
        int0 = cpu.eax;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(int0);
        // Each push's stack pointer decrement is applied only just before the next push writes. A
        // faulting write therefore leaves esp matching the last push that completed.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 1; cpu.handleRealModeException(e);
            return 12;
        }

        //push cx
        int0 = cpu.ecx;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 2; cpu.handleRealModeException(e);
            return 12;
        }

        //push dx
        int0 = cpu.edx;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 3; cpu.handleRealModeException(e);
            return 12;
        }

        //push bx
        int0 = cpu.ebx;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 4; cpu.handleRealModeException(e);
            return 12;
        }

        //push bp
        int0 = cpu.ebp;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 5; cpu.handleRealModeException(e);
            return 12;
        }

        //push si
        int0 = cpu.esi;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 6; cpu.handleRealModeException(e);
            return 12;
        }

        //push di
        int0 = cpu.edi;
        int0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(int0);
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, int0, cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 7; cpu.handleRealModeException(e);
            return 12;
        }

        //mov bp, sp (sp after the last push)
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
        cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp , RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp));

        //segment of the memory operand: ds
        seg0 = cpu.ds;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);

        //mov si, ax
        cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi , RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));

        //add si, si
        int0 = cpu.esi;
        int int1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(int0);
        int int2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_SI_esi(int0);
        int int3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(int1, int2);
        // The sum is stored back into SI before the flags are computed from int3, int2 and int4.
        cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(int0, int3);
        int int4 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(int1);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int3, int2, int4));
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(int3));
        cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(int3));
        cpu.setAuxiliaryCarryFlag(RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int3, int2, int4));
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(int3));
        cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(int3));

        //call word [si + 0xbf2]
        int0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 3050));
        int int5;
        // The table load and the return-address write share one handler, so a fault in either
        // leaves eip at the call, offset 14. esp changes only after both succeed.
        try {
            int5 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, int0);
            // The pushed return address is eip plus 18, the byte right after the call that ends
            // this block (14 + 4 bytes).
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O16_A16_ss_eip_esp(cpu.ss, RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18), cpu.esp);
        }
        catch (ProcessorException e) { cpu.eip += 14; cpu.handleRealModeException(e);
            return 12;
        }
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_CALL_ABS_O16_A16_esp(cpu.esp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Control moves to the word loaded from the table, not to a fixed target.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_ABS_O16_A16_reg0(int5);

        return 12;
    }

    public int getX86Length()
    {
        // Eight one-byte pushes, two 2-byte movs, a 2-byte add and a 4-byte call add up to 18.
        return 18;
    }

    public int getX86Count()
    {
        return 12;
    }

    public int[] getMicrocodes()
    {
        return new int[]{67, 4, 6, 4, 30, 4, 38, 4, 25, 4, 31, 4, 48, 4, 53, 4, 6, 40, 19, 17, 48, 90, 20, 40, 35, 2, 14, 43, 49, 3050, 1, 9, 177, 0};
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the instruction that owns the microcode at the same
        // index in getMicrocodes. Both arrays have 34 entries.
        return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 10, 10, 12, 12, 14, 14, 14, 14, 14, 18, 18, 18, 18, 18, 18, 18, 18, 18};
    }
}
