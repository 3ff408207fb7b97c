/*
 * Replays a fixed run of real-mode instructions that loads a byte from the stack segment at BP+4
 * into AL. It then subtracts 1 from that byte only to set the flags, and branches on the zero
 * flag. The new EIP, EAX and flags stay in locals until the end and are then written to the
 * Processor together. A fault while reading memory is passed to the processor's real-mode handler
 * before anything is written. The getters describe the block's 7-byte length, its 3 instructions
 * and its microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1898311543
    extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Three matches getX86Count and is returned whether the memory read faults or succeeds.
        int ilen = 3;
        boolean flag_00;
        boolean flag_01;
        boolean flag_02;
        boolean flag_03;
        boolean flag_04;
        boolean flag_05;
        Segment segs0_00 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The operand address is BP plus 4, passed through the 16-bit mask and read through SS.
        int addr0_00 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int addr0_01 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_00, 4);
        int addr0_02 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_01);
        int reg0_00;
        try {
        reg0_00 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segs0_00, addr0_02);
        } catch (ProcessorException e) {
        // The address is recomputed and discarded, and EIP is left at the block's start. Because
        // nothing has been committed yet, EAX and the flags keep their values from before the
        // block.
        int addr0_03 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int addr0_04 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_03, 4);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_04);
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return ilen;
        }
        // Only AL is replaced; the other bits of EAX carry over from cpu.eax.
        int eax_00 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0_00);
        // EIP moves past the block's 7 bytes before the branch, so the branch is applied to this
        // advanced value.
        int eip_01 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int reg0_03 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int reg0_01 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_00);
        int reg1_00 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // The difference reg0_02 feeds only the flags; EAX keeps the loaded byte, since eax_00 is
        // what gets committed.
        int reg0_02 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_01, reg1_00);
        // The zero flag must be computed ahead of the branch, because the JNZ step takes it as its
        // condition together with the immediate 11.
        flag_00 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_02);
        int eip_02 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_01, reg0_03, flag_00);
        flag_05 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_02);
        flag_01 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_02);
        // reg2_00 is derived from the operand AL as it was before the subtraction. Together with
        // the result and the subtrahend 1, it feeds the auxiliary-carry and overflow calculations.
        int reg2_00 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_01);
        flag_02 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_02, reg1_00, reg2_00);
        flag_03 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_02);
        flag_04 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_02, reg1_00, reg2_00);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Six flags are committed, then EIP and EAX; this is the first write to the Processor on
        // the success path.
        cpu.setOverflowFlag(flag_04);
        cpu.setSignFlag(flag_03);
        cpu.setZeroFlag(flag_00);
        cpu.setAuxiliaryCarryFlag(flag_02);
        cpu.setParityFlag(flag_01);
        cpu.setCarryFlag(flag_05);
        cpu.eip = eip_02;
        cpu.eax = eax_00;
        return ilen;
    }

    public int getX86Length()
    {
        // Must equal the 7 passed to EIP_UPDATE.
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Has 17 entries, matching getPositions in length.
        int[] ucodes = new int[17];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = 4;
        ucodes[4] = 1;
        ucodes[5] = 22;
        ucodes[6] = 24;
        ucodes[7] = 0;
        ucodes[8] = 34;
        ucodes[9] = 26;
        ucodes[10] = 1;
        ucodes[11] = 16;
        ucodes[12] = 44;
        ucodes[13] = 2;
        ucodes[14] = 8;
        ucodes[15] = 11;
        ucodes[16] = 23;
        return ucodes;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the microcode at the same index; the values rise from 3 to 7,
        // ending at getX86Length.
        int[] positions = new int[17];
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
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        return positions;
    }

    public String getDisplayString()
    {
        // Lists toString() and then each microcode as "index: value" on its own line.
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            result.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return result.toString();
    }
}
