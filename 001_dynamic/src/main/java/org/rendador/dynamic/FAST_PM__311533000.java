/*
 * Runs four x86 instructions as one block: a segment load of ES from the DX half of edx, a 16-bit
 * pop from SS:ESP whose value goes into DX, a compare of the new DX with the word at SS:[BP+4],
 * and a zero-flag conditional jump. Results are held in locals and committed to the Processor only
 * at the end. Every call that can throw a ProcessorException is in its own try. Each catch commits
 * only the instructions already finished, moves eip to the start of the instruction that raised
 * the exception (offset 0, 2, 3 or 6), and hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__311533000 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 from every exit, whether normal or through an exception path.
     */
    public int execute(Processor cpu)
    {
        int icount = 4;

        // The LDT and GDT registers are read up front because the ES load needs them to resolve
        // the selector.
        Segment ldt = cpu.ldtr;

        Segment gdt = cpu.gdtr;

        int edx;
        // dx comes from the edx value before the pop, so the ES load sees the old DX rather than
        // the popped one.
        int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx = cpu.edx);
        Segment es;
        try
        {
            // If the ES load throws, nothing has run yet.
            es = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(cpu, ldt, gdt, dx);
        }
        catch (ProcessorException e)
        {
            // An offset of 0 leaves eip on the first instruction, and no register has been
            // changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return icount;
        }

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try
        {
            // Reads the popped value only; the new esp is computed separately later from the same
            // ss and esp.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // Only ES is complete at this point, so it is the sole commit, and eip + 2 is where
            // the pop begins.
            cpu.es = es;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return icount;
        }

        // word at SS:[BP+4]
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is ebp plus the immediate 4, passed through the ADDR_MASK16 step, and read
        // relative to SS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), 4));
        int memWord;
        try
        {
            // A failed memory read leaves the pop finished, so the catch commits the popped DX and
            // the adjusted esp along with ES.
            memWord = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), 4));
            cpu.es = es;
            cpu.esp = faultEsp;
            cpu.edx = faultEdx;
            // The pop ends at byte 3, so eip is moved to the start of the compare instruction.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return icount;
        }

        // The new edx keeps its upper half and takes the popped value in DX; the compare below
        // reads DX from this value, not from the old edx.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                esp));

        Segment cs = cpu.cs;
        // 8 is the full block length from getX86Length, so the jump is taken relative to the end
        // of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(47);
        int dxValue;
        int difference;
        // Only the zero flag is needed by the jump, so difference and dxValue are kept for the
        // remaining flags.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(newEdx),
                memWord));

        int targetEip;
        try
        {
            // The jump is the last instruction, so if it throws, everything before it is
            // committed.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException e)
        {
            // All register and flag results are committed, but eip is only moved to the jump,
            // which starts at byte 6.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int reg2;
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                    memWord, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dxValue));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                    memWord, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.edx = newEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return icount;
        }

        // The same flag derivation as the catch above, reached only when the jump succeeds.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int reg2;
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                memWord, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dxValue));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                memWord, reg2);
        // Called on both the normal path and the jump-exception path before the commit, but not on
        // the memory-read exception path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the jump result, which covers both the taken and fall-through cases.
        cpu.eip = targetEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        return icount;
    }


    public int getX86Length()
    {
        // 5 + 3 = 8 bytes, the same length used for nextEip in execute.
        return 5+3;
    }

    public int getX86Count()
    {
        // 3 + 1 = 4, matching icount in execute.
        return 3+1;
    }

    /**
     * Nineteen entries, in the same order as getPositions; entry 17 is 47, the same value execute
     * passes as the jump immediate.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[19];
        array[0] = 38;
        array[1] = 55;
        array[2] = 11;
        array[3] = 42;
        array[4] = 10;
        array[5] = 38;
        array[6] = 5;
        array[7] = 7;
        array[8] = 3;
        array[9] = 4;
        array[10] = 1;
        array[11] = 52;
        array[12] = 16;
        array[13] = 36;
        array[14] = 0;
        array[15] = 2;
        array[16] = 8;
        array[17] = 47;
        array[18] = 23;
        return array;
    }

    /**
     * The end offsets 2, 3, 6 and 8 are the instruction boundaries, and the exception paths use 0,
     * 2, 3 and 6 as their eip offsets.
     */
    public int[] getPositions()
    {
        int[] array = new int[19];
        array[0] = 0+2;
        array[1] = 0+2;
        array[2] = 0+3;
        array[3] = 0+3;
        array[4] = 0+3;
        array[5] = 3+3;
        array[6] = 3+3;
        array[7] = 3+3;
        array[8] = 3+3;
        array[9] = 3+3;
        array[10] = 3+3;
        array[11] = 3+3;
        array[12] = 3+3;
        array[13] = 3+3;
        array[14] = 3+3;
        array[15] = 3+5;
        array[16] = 3+5;
        array[17] = 3+5;
        array[18] = 3+5;
        return array;
    }

    /**
     * Prints toString and then one "index: value" line per microcode, for example "0: 38".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++) {
            sb.append(i).append(": ").append(array[i]).append('\n');
        }
        return sb.toString();
    }

}
