/*
 * Runs a four-instruction, eleven-byte block. It increments the byte at DS:801, ORs AH with
 * itself, loads 2720 into CX and jumps short if the result was zero. Only the memory access is
 * wrapped for a ProcessorException; on a fault it hands the exception to the processor and returns
 * before any register or flag changes. Otherwise the rest is computed into locals, and the flags,
 * ECX, EAX and EIP are written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1127845909 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0, reg1;
        Segment seg0;
        int addr0;
        int return_count = 4;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the displacement 801 added to a zero base and masked to 16 bits.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 801));
        try {
        // increment the byte at ds:801
        reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // Adding zero leaves EIP on the first instruction: the fault comes from that
            // instruction, so none has completed.
            cpu.eip += 0; //adjust for the instructions already attempted
            cpu.handleRealModeException(e);
            return return_count;
        }
        // reg0 is reused below for the OR, so the incremented byte is kept here for the AF
        // computation.
        int incResult = reg0;

        // ah |= ah
        int eax = cpu.eax;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        // cx = 2720
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2720));
        // jz
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int offset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // For an AH of 0 the OR gives 0, so ZF is set and EIP becomes the block end plus 5. For an
        // AH of 0x80, ZF is clear, SF is set and EIP stays at the block end.
        boolean ZF = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip, offset, ZF);
        boolean CF = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean PF = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // AF is still the one left by the increment
        boolean AF = RealModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(incResult);
        boolean SF = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean OF = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // Called once the memory access has finished and before any state is written to the
        // processor.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        cpu.eip = eip;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return return_count;
    }

    public int[] getMicrocodes()
    {
        int[] microCodes = 
            new int[] {14, 49, 801, 1, 22, 54, 66, 151, 0, 13, 2720, 29, 46, 68, 84, 60, 39, 2, 8, 5, 45};
            return microCodes;
    }

    public int[] getPositions()
    {
         // There is one entry per microcode, and the last equals the block length of 11.
         int[] positions = 
            new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 11, 11};
            return positions;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int getX86Length()
    {
        return 11;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        s.append(this.toString()).append('\n');
        int[] microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++) {
            s.append(i).append(": ").append(microCodes[i]).append('\n');
        }
        return s.toString();
    }

}
