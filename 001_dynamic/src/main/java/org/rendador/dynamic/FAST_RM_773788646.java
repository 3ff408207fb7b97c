/*
 * Runs a fixed three-instruction real-mode sequence as one block. It loads a word from the stack
 * segment at BP-2 into ES, then reads the byte at ES:SI+5 and ANDs it with 1. The result sets the
 * flags and drives a short conditional jump. If a memory access faults, the committed state stops
 * at the faulting instruction and the processor handles the exception. The remaining methods
 * describe the block: its byte length, instruction count, microcode list and per-microcode
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_773788646 extends RealModeTemplateBlock
{
    /**
     * Always returns 3, the instruction count, even when an exception ends the block early;
     * results are held in locals and only copied into cpu at the end or in a fault handler.
     */
    public int execute(Processor cpu)
    {
        int c = 3;
        Segment ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
        Segment es;
        try {
            // The new ES value is kept local, so a fault on this load leaves cpu.es unchanged.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ss, addr0), cpu.es);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
            // The load of ES is the first instruction, at offset 0, so eip stays at its start
            // before the exception is delivered.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return c;
        }
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 5));
        int reg0;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 5));
            // ES was already loaded by the first instruction, so it is committed, and eip moves 3
            // bytes to the start of the faulting byte load.
            cpu.es = es;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return c;
        }
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        boolean zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // eip first advances past all 10 bytes; the jump helper gets that value, displacement 3
        // and the zero flag computed just above.
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3), zf);
        // Carry and overflow helpers take no operand, so they do not depend on the AND result.
        boolean cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = eip;
        return c;
    }


    /**
     * Sum of the three instruction lengths, matching the final position 10 in getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[23];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -2;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 55;
        codes[7] = 0;
        codes[8] = 59;
        codes[9] = 43;
        codes[10] = 3;
        codes[11] = 5;
        codes[12] = 1;
        codes[13] = 22;
        codes[14] = 26;
        codes[15] = 1;
        codes[16] = 57;
        codes[17] = 39;
        codes[18] = 0;
        codes[19] = 2;
        codes[20] = 8;
        codes[21] = 3;
        codes[22] = 45;

        return codes;
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the x86 instruction that the microcode at the same index
        // belongs to: indices 0–7 end at 3, 8–18 at 8, and 19–22 at 10, giving instruction lengths
        // of 3, 5 and 2.
        int[] positions = new int[23];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        return positions;
    }

    public String getDisplayString()
    {
        // Lists each microcode with its index under the block's toString text, one per line.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
