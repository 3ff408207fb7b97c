/*
 * Runs three real-mode instructions over 8 bytes. It loads the byte at SS:[BP-1] into AL, stores
 * AL to SS:[BP-2], then takes a short jump with an 8-bit displacement of 14. Both memory accesses
 * can raise a ProcessorException. Each catch commits only the state of instructions already
 * finished, sets EIP to the start of the faulting one, and hands the exception to the processor.
 * Every path returns 3, the count from getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_414787417 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        Segment srcSegment = (RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss));
        int ebp = cpu.ebp;
        int srcBase = (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp));
        int srcDisp = (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(srcBase, -1));
        // The effective address is BP plus the signed byte displacement, passed through the 16-bit
        // mask helper before any memory access.
        int srcAddr = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(srcDisp));
        int loaded;
        try {
            loaded = (RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(srcSegment, srcAddr));
        } catch (ProcessorException e) {
            srcBase = (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp));
            srcDisp = (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(srcBase, -1));
            srcAddr = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(srcDisp));
	    // The load is the first instruction, so nothing is committed and EIP stays at the block
	    // start.
	    cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 3;
        }
        int reg0 = loaded;
        Segment destSegment = (RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss));
        // The destination address starts from the value returned by MEM_RESET, and then adds BP
        // and the displacement -2.
        int destBase = (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), ebp));
        int destDisp = (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(destBase, -2));
        int destAddr = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(destDisp));
        int newEax = (RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0));
        int alResult = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax));
        int al = alResult;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(destSegment, destAddr, al);
        } catch (ProcessorException e) {
            destBase = (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), ebp));
            destDisp = (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(destBase, -2));
            destAddr = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(destDisp));
            // The load into AL has completed, so EAX is committed. EIP advances by 3, the end
            // position of the first instruction's microcodes, so the store is the instruction
            // reported as faulting.
            cpu.eax = newEax;
	    cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 3;
        }
        int eip = cpu.eip;
        int currentEip = eip;
        // EIP is first advanced past all 8 bytes, so the displacement of 14 is counted from the
        // address after the jump.
        int nextEip = (RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEip, 8));
        int offsetResult = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14));
        int offset = offsetResult;
        int jumpEip = (RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(nextEip, offset));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int finalEax = newEax;
        int finalEip = jumpEip;
        // EIP and EAX are written only after both memory accesses succeed.
        cpu.eip = finalEip;
        cpu.eax = finalEax;
        return 3;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes()  {
        return new int[] {
            5,  7,  3,  -1,  1,  22,  24,  0,  34,  5,  7,  3,  -2,  1,  66,  0, 
	    2,  8,  14,  70, 
        };
    }

    /**
     * Maps each microcode to the byte offset where its instruction ends. Codes 0 to 7 end at 3, 8
     * to 15 at 6, and 16 to 19 at 8, which is why the store's catch adds 3 to EIP.
     */
    public int[] getPositions()  {
        return new int[] {
            3,  3,  3,  3,  3,  3,  3,  3,  6,  6,  6,  6,  6,  6,  6,  6, 
	    8,  8,  8,  8, 
        };
    }

    /**
     * Lists the microcodes under toString; entry 3 prints as "3: -1", the displacement of the
     * source address.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
