/*
 * Replays a fixed run of real-mode instructions against the CPU state. It loads a 16-bit word from
 * the stack segment at BP+18 into AX and copies AH into AL. It then XORs AH with itself, advances
 * EIP by the block's 10 bytes and applies a 16-bit jump. The new values are held in locals and
 * written to the Processor only at the end. A memory fault instead hands the exception to the
 * processor and leaves its registers untouched. The getters report the block's length, its
 * instruction count and its microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1893466042
    extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Four matches getX86Count and is returned on both the fault path and the normal path.
        int ilen = 4;
        boolean flag_00;
        boolean flag_01;
        boolean flag_02;
        boolean flag_03;
        boolean flag_04;
        // The operand address is built in stages, BP plus the immediate 18 and then the 16-bit
        // mask, and read through the SS segment.
        Segment segs0_00 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0_00 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int addr0_01 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_00, 18);
        int addr0_02 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_01);
        int reg0_00;
        try {
        // The memory read is the only step inside the try, so it is the only step whose fault is
        // caught here.
        reg0_00 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segs0_00, addr0_02);
        } catch (ProcessorException e) {
        // The address chain is rebuilt and its result discarded; the eip += 0 leaves EIP at the
        // block's start. No register or flag has been stored at this point, so the handler sees
        // the CPU as it was before the block.
        int addr0_03 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int addr0_04 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_03, 18);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_04);
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return ilen;
        }
        // Each eax_NN value is derived from the previous one, so the stores to AX, AL and AH apply
        // in order to one working copy of EAX.
        int eax_00 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_00);
        int reg0_01 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_00);
        int eax_01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_00, reg0_01);
        int reg0_02 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_01);
        // Both XOR operands read AH from the same eax_01 value.
        int reg1_00 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_01);
        int reg0_03 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_02, reg1_00);
        int eax_02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_01, reg0_03);
        // EIP is first advanced past all 10 bytes, and the jump is then applied to that advanced
        // value.
        int eip_01 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int reg0_04 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(771);
        int eip_02 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(eip_01, reg0_04);
        // The parity, zero and sign flags are derived from the 8-bit XOR result reg0_03; the carry
        // and overflow calls take no operand.
        flag_00 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        flag_01 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_03);
        flag_02 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_03);
        flag_03 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_03);
        flag_04 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the success path this is the first point where the Processor is written: the flags
        // first, then EIP and EAX.
        cpu.setOverflowFlag(flag_04);
        cpu.setSignFlag(flag_03);
        cpu.setZeroFlag(flag_02);
        cpu.setParityFlag(flag_01);
        cpu.setCarryFlag(flag_00);
        cpu.eip = eip_02;
        cpu.eax = eax_02;
        return ilen;
    }

    public int getX86Length()
    {
        // Must equal the 10 passed to EIP_UPDATE in execute.
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Has 19 entries, the same count as getPositions, and index 17 holds 771, the same
        // immediate that execute feeds to the jump.
        int[] ucodes = new int[19];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = 18;
        ucodes[4] = 1;
        ucodes[5] = 9;
        ucodes[6] = 12;
        ucodes[7] = 0;
        ucodes[8] = 46;
        ucodes[9] = 24;
        ucodes[10] = 46;
        ucodes[11] = 68;
        ucodes[12] = 41;
        ucodes[13] = 60;
        ucodes[14] = 39;
        ucodes[15] = 2;
        ucodes[16] = 13;
        ucodes[17] = 771;
        ucodes[18] = 75;
        return ucodes;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes index by index; the values never decrease, running from 3 up
        // to 10, which equals getX86Length.
        int[] positions = new int[19];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        return positions;
    }

    public String getDisplayString()
    {
        // Produces toString() followed by one "index: value" line per microcode entry.
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            result.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return result.toString();
    }
}
