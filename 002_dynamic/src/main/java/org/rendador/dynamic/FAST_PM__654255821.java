/*
 * Runs a fixed six-instruction protected-mode sequence on the Processor: going by its helpers, a
 * push of CX, a 16-bit multiply of CX by AX set to 16, a word load from ES at EDI+46 into EDI, a
 * push of BX, then a call. New register and flag values are held in locals and written to cpu only
 * at the end, so cpu registers stay as they were until every memory access has succeeded. Each
 * memory access has its own catch, which commits the instructions finished before it, moves eip to
 * the faulting instruction and passes the exception to handleProtectedModeException. Every path
 * returns the instruction count 6.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__654255821 extends ProtectedModeTemplateBlock
{
    /**
     * Reads ss, ecx and esp once at the start and reuses these snapshots, so the stack pointer is
     * passed along through locals (esp, espAfterFirstPush, espAfterSecondPush) rather than read
     * again from cpu.
     */
    public  int execute(Processor cpu)
    {
        int count = 6;
        Segment ss = cpu.ss;
        int ecx = cpu.ecx;
        int cxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int esp = cpu.esp;
        try
        {
            // Only the stack write happens here; the new esp is computed later from the same
            // snapshot, so a fault here leaves esp unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cxValue, esp);
        }
        catch (ProcessorException e)
        {
            // A fault on the first instruction commits nothing, so eip stays at the start of the
            // block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment es = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        // The effective address is EDI plus the byte immediate 46, taken from the live cpu.edi
        // before this load's result replaces EDI.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 46);
        int loadedWord;
        try
        {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(es, address);
        }
        catch (ProcessorException e)
        {
            // commit the state of the instructions completed before the fault
            int multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
            // The multiply operands and results are recomputed from the ecx snapshot and current
            // eax, because the normal path computes them only after the call's stack write.
            int multiplicand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx, multiplier, multiplicand);
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 46);
            cpu.setOverflowFlag(overflow);
            cpu.setCarryFlag(carry);
            cpu.esp = pushedEsp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 6 is where the third instruction ends in getPositions, which is the start of the
            // faulting load, so the handler sees eip at that instruction.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        // esp after the first push: it is the base for the BX push and the value committed if that
        // push faults.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bxValue, espAfterFirstPush);
        }
        catch (ProcessorException e)
        {
            int multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
            int multiplicand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx, multiplier, multiplicand);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedWord);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esp = espAfterFirstPush;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 13 is where the load ends in getPositions; EDI takes the loaded word here because
            // that instruction completed.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterFirstPush);
        // The return address comes from the block's eip and its 17-byte length, for example eip
        // 0x1000 giving 0x1011, the byte after the call.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int multiplier;
        int multiplicand;
        int newEax;
        int newEdx;
        int newEsp;
        int newEdi;
        int newEip;
        try
        {
            // The call's stack write is the last memory access, so a fault here commits all five
            // earlier instructions in the catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterSecondPush, returnEip);
            multiplier = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
            multiplicand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx, multiplier, multiplicand);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, espAfterSecondPush);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedWord);
            // The call target comes from cs, the return address and the immediate 65222, through
            // the helper.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65222));
        }
        catch (ProcessorException e)
        {
            int cxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
            int axOperand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
            int productLow = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(cxOperand, axOperand);
            int productHigh = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx, cxOperand, axOperand);
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedWord);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(cxOperand, axOperand);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(cxOperand, axOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.esp = espAfterSecondPush;
            cpu.edx = productHigh;
            cpu.eax = productLow;
            // 14 is where the BX push ends; esp is committed as espAfterSecondPush, leaving out
            // the call's own push.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Nothing after this point can throw, so flags and registers are written together, and eip
        // is set directly to the call target instead of being incremented.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(multiplier, multiplicand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return count;
    }

    public int getX86Length()
    {
     // Matches the 17 used for the return address and the last value in getPositions.
     return 17;   
    }

    public int getX86Count()
    {
     // Matches the count that execute returns on every path.
     return 6;   
    }

    public int[] getMicrocodes()
    {
     // Paired one-to-one with getPositions; both arrays hold 20 entries.
     return new int[]{0x0000001e,0x00000004,0x0000000d,0x00000010,0x0000000c,0x0000001e,0x00000085,0x0000003b,0x0000013a,0x00000003,0x0000002e,0x00000009,0x000000ce,0x00000000,0x00000019,0x00000004,0x00000002,0x0000000d,0xfffffec6,0x0000001c,};
    }

    public int[] getPositions()
    {
     // Each entry is the byte offset where the matching microcode's instruction ends; the values
     // never decrease and the last one equals getX86Length.
     return new int[]{0x00000001,0x00000001,0x00000004,0x00000004,0x00000004,0x00000006,0x00000006,0x0000000d,0x0000000d,0x0000000d,0x0000000d,0x0000000d,0x0000000d,0x0000000d,0x0000000e,0x0000000e,0x00000011,0x00000011,0x00000011,0x00000011,};
    }
        
}
