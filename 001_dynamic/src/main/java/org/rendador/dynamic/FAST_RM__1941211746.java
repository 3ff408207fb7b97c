/*
 * Runs three real-mode instructions as one block: it loads a word from DS:(SI+52) into AX,
 * subtracts the word at SS:(BP-6) only to set flags, then branches on the zero flag. Each memory
 * load has its own catch. A fault commits only the instructions that finished before it, moves eip
 * to the faulting instruction and passes the exception to the processor. Registers, flags and eip
 * are written to the processor only after both loads succeed. The metadata methods report the
 * block's byte length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1941211746 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Byte offset added to eip when the first load faults; 0 leaves eip on the first
        // instruction.
        int start = 0;
        // Number of x86 instructions in the block, returned on every exit path, including the
        // fault paths; it matches getX86Count.
        int count = 3;
        Segment t0;
        t0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int t1;
        t1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
        int t2;
        t2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, 52);
        int t3;
        // SI+52 is masked to 16 bits, so the offset wraps inside the DS segment.
        t3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t2);
        int t4;
        try {
            // Nothing has been written to cpu yet, so a fault here leaves the processor state as
            // it was before the block.
            t4 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(t0, t3);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 52));
            cpu.eip += start;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment t6;
        t6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int t7;
        t7 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp);
        int t8;
        t8 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t7, -6);
        int t9;
        t9 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t8);
        int t10;
        try {
            // Second load reads SS:(BP-6), the other operand of the subtraction.
            t10 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(t6, t9);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -6));
            // The first instruction has completed, so AX gets the loaded word and eip moves past
            // its 3 bytes before the fault is handled.
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t4);
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }
        int t12;
        t12 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t4);
        int t13;
        t13 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t12);
        int t14;
        // The difference t14 feeds only the flags; AX is later set from t12, so neither operand
        // changes.
        t14 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t13, t10);
        boolean t15;
        t15 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t14);
        int t16;
        // t16 is the address after all 8 bytes of the block; the jump helper picks it or a target
        // built with the offset 3 in t17, depending on zero flag t15.
        t16 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int t17;
        t17 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int t18;
        t18 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(t16, t17, t15);
        int t22;
        // Derived from the original AX operand; it feeds both the overflow and the auxiliary-carry
        // calculations.
        t22 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t13);
        boolean t27;
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t14, t10, t22));
        t27 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t14);
        cpu.setSignFlag(t27);
        cpu.setZeroFlag(t15);
        boolean t23;
        t23 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t14, t10, t22);
        cpu.setAuxiliaryCarryFlag(t23);
        boolean t21;
        t21 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t14);
        cpu.setParityFlag(t21);
        boolean t19;
        t19 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t14);
        cpu.setCarryFlag(t19);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip and AX are committed last, once no load can fault.
        cpu.eip = t18;
        cpu.eax = t12;
        return count;
    }

    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }
    /**
     * Parallel to getPositions, with 22 entries each; the last position, 8, equals getX86Length.
     */
    public int[] getMicrocodes() { return new int[] { 14, 43, 3, 52, 1, 9, 12, 0, 6, 5, 7, 3, -6, 1, 52, 16, 36, 0, 2, 8, 3, 23 }; }
    public int[] getPositions() { return new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8 }; }
    public String getDisplayString()
    {
        // Produces toString followed by one "index: value" line for each microcode.
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i<microcode.length; i++)
            str.append(i).append(": ").append(microcode[i]).append('\n');

        return str.toString();
    }
}
