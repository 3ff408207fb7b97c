/*
 * Runs a five-instruction, eighteen-byte block. It masks EAX to its low word, shifts EBX left by
 * 16, ORs EBX into EAX, shifts EAX right by one and then loops back on CX. Each step reads the
 * previous step's local and not the processor, so the new EAX and EBX exist only as locals until
 * the final stores. The flags come from the shift, with the OR result passed in for the zero-count
 * case. AF is never written here.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_112454645 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0, reg1, reg2;
        int return_count = 5;

        // eax &= 0xffff
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // orLeft holds the masked EAX. As a worked example, EAX 0x12345678 with EBX 0x0000ABCD
        // gives 0x5678 here, then 0xABCD5678 after the OR, and 0x55E6AB3C after the shift by one.
        int orLeft = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // ebx <<= 16
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0, reg1);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        // eax |= ebx
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        int orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orLeft, reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(orResult);
        // eax >>>= 1
        int shrInput = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int shiftCount = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int shrResult = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrInput, shiftCount);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shrResult);
        // loop back using cx
        int ecx = cpu.ecx;
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        // A taken loop adds -5 to the end-of-block EIP of 18, landing at byte 13 of the block.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-(5));
        eip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(eip, reg0, ecx);
        // flags of the shift, falling back to those of the OR when the count is zero
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrInput);
        // reg1 is the shift count as the flag helpers see it. With the count of 1 used here, the
        // shift's own flags apply and the OR fallback does not.
        reg1 = RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount);
        // CF and OF start from the bitwise defaults rather than from any result, and reg2 supplies
        // the unshifted input that the shift rules need.
        boolean CF = RealModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(), reg2, reg1);
        boolean PF = RealModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(orResult), shrResult, reg1);
        boolean ZF = RealModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(orResult), shrResult, reg1);
        boolean SF = RealModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(orResult), shrResult, reg1);
        boolean OF = RealModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(), reg2, reg1);

        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        // All registers are stored only after every value is known, so the block commits as a
        // whole and no partial state is ever written.
        cpu.eip = eip;
        cpu.ebx = ebx;
        cpu.ecx = newEcx;
        cpu.eax = eax;
        return return_count;
    }
    public int[] getMicrocodes()
    {
        int[] microCodes = 
            new int[] {152, 168, 65535, 57, 155, 191, 199, 26, 16, 80, 200, 216, 152, 222, 84, 155, 191, 152, 26, 1, 96, 155, 210, 2, 8, -5, 113};
            return microCodes;
    }

    public int[] getPositions()
    {
        // There is one entry per microcode, and the values rise to 18, the block length returned
        // by getX86Length.
        int[] positions = 
            new int[] {6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18};
            return positions;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int getX86Length()
    {
        return 18;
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
