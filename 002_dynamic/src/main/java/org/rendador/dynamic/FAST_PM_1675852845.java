/*
 * Runs a fixed run of six x86 instructions that use 16-bit addresses and 16-bit stack operations.
 * It stores CX and copies a word through AX, then pushes CX and ES, then makes a 16-bit near call.
 * Every memory address is built from a base register plus a byte offset and wrapped to 16 bits.
 * Registers stay in locals until the end, while memory writes happen immediately. Each catch
 * commits the registers that finished instructions had changed, moves EIP to the faulting
 * instruction's offset, and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1675852845 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 6, equal to getX86Count, whether the run completes or stops at a fault.
     */
    public int execute(Processor cpu)
    {
        int valDest0_eax4, valTemp0_segreg2, valTemp1_addr2, valTemp2_addr2;
        int valTemp0_ss2, valTemp1_si2, valTemp0_sp2;
        int valTemp3_ip2, valTemp3_sp2;
        Segment segTemp0_ds, segTemp0_ss, segSrc0_ds, segSrc0_ss, segTemp0_es;

        //BEGIN X86 CODE
        segTemp0_ds = cpu.ds;
        segSrc0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segTemp0_ds);
        valTemp1_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx);
        valTemp0_segreg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp1_addr2, 20);
        // The mask wraps the offset to 16 bits. For example, BX=0xFFF0 plus 20 gives 0x10004,
        // which becomes 0x0004 before the write to DS.
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(valTemp0_segreg2);
        valTemp0_segreg2 = cpu.ecx;
        // Only the low 16 bits of ECX are taken as the word to store.
        valTemp0_segreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(valTemp0_segreg2);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segSrc0_ds, valTemp2_addr2, valTemp0_segreg2);
        } catch (ProcessorException pe)
        {
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx);
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp2_addr2, 20);
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(valTemp2_addr2);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        segTemp0_ss = cpu.ss;
        segSrc0_ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(segTemp0_ss);
        valTemp1_si2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(valTemp1_si2, cpu.ebp);
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp2_addr2, 22);
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(valTemp2_addr2);
        try
        {
            valTemp0_ss2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segSrc0_ss, valTemp2_addr2);
        } catch (ProcessorException pe)
        {
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), 22));
            // The first store, ending at offset 3, finished and changed no register, so only EIP
            // moves before the exception is handled.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        segTemp0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segTemp0_ds);
        valTemp1_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(valTemp1_addr2, cpu.ebx);
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp2_addr2, 22);
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(valTemp2_addr2);
        // Merges the loaded word into the low half of the current EAX, keeping its upper 16 bits.
        // The result is held in a local until commit.
        valDest0_eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, valTemp0_ss2);
        valTemp0_ss2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(valDest0_eax4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segTemp0_ds, valTemp2_addr2, valTemp0_ss2);
        } catch (ProcessorException pe)
        {
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 22));
            // The load into AX (ending at offset 6) had completed, so EAX is committed before EIP
            // is moved to the failing store.
            cpu.eax = valDest0_eax4;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        valTemp0_segreg2 = cpu.ecx;
        valTemp0_segreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(valTemp0_segreg2);
        // Snapshot of ESP used for the first push. cpu.esp itself does not change until a catch or
        // the final commit.
        valTemp0_sp2 = cpu.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segTemp0_ss, valTemp0_segreg2, valTemp0_sp2);
        } catch (ProcessorException pe)
        {
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = valDest0_eax4;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        segTemp0_es = cpu.es;
        try
        {
            valTemp0_segreg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(segTemp0_es);
            // ESP is lowered for the CX push only after that write succeeded. The lowered value is
            // where ES is then written.
            valTemp0_sp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(segTemp0_ss, valTemp0_sp2);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segTemp0_ss, valTemp0_segreg2, valTemp0_sp2);
        } catch (ProcessorException pe)
        {
            // The CX push had finished, so ESP is recomputed from the unchanged cpu.esp to its
            // post-push value and committed along with EAX.
            valTemp0_sp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(segTemp0_ss, cpu.esp);
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = valTemp0_sp2;
            cpu.eax = valDest0_eax4;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // Applies the second push's ESP decrement, giving the pointer after both CX and ES are on
        // the stack.
        valTemp0_sp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(segTemp0_ss, valTemp0_sp2);
        valTemp1_addr2 = cpu.eip;
        // The return address is EIP plus 14, the whole block length, so execution resumes right
        // after the run.
        valTemp1_addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(valTemp1_addr2, 14);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(segTemp0_ss, valTemp0_sp2, valTemp1_addr2);
            valTemp3_sp2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(segTemp0_ss, valTemp0_sp2);
            valTemp0_segreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65338);
            // The target EIP is derived from CS, the return address and the 16-bit immediate
            // 65338. The new ESP from the line above is committed only on success.
            valTemp3_ip2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, valTemp1_addr2, valTemp0_segreg2);
        } catch (ProcessorException pe)
        {
            valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Both pushes had finished, so ESP after the two pushes is committed, but not the
            // call's further decrement.
            cpu.esp = valTemp0_sp2;
            cpu.eax = valDest0_eax4;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        valTemp2_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit of the call target, the stack pointer after the return-address push, and
        // the merged EAX.
        cpu.eip = valTemp3_ip2;
        cpu.esp = valTemp3_sp2;
        cpu.eax = valDest0_eax4;
        return 6;
    }

    public int getX86Length()
    {
        // Equals the 14 added to EIP to form the return address and the last value in
        // getPositions.
        return 14;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 32 entries, the same as getPositions, so each entry pairs with the position at the
        // same index.
        return new int[]{30, 14, 18, 3, 20, 1, 21, 0, 5, 7, 3, 22, 1, 9, 12, 0, 6,
                    14, 18, 3, 22, 1, 21, 0, 30, 4, 67, 4, 2, 13, -198, 28
                };
    }

    public int[] getPositions()
    {
        // The groups end at offsets 3, 6, 9, 10, 11 and 14. The catch increments of 0, 3, 6, 9, 10
        // and 11 are each the end of the group before.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6,
                    9, 9, 9, 9, 9, 9, 9, 9, 10, 10, 11, 11, 14, 14, 14, 14
                };
    }
}
