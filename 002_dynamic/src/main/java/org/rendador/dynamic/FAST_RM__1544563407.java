/*
 * Runs a block of what the class counts as four real-mode x86 instructions, with no exception
 * handler around any step. It copies AX into BX and SI, ANDs AX with itself to set the 16-bit
 * flags, and sets EIP from an 8-byte advance and a not-zero branch with immediate 9. BX and SI are
 * kept in locals and written to the cpu only after all the flags are set.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1544563407 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 4;
        int[] localread = new int[1];
        int localwrite;
        boolean zflag, cflag;
        // EAX is read once into a local, and every AX load below uses this copy; nothing in the
        // method writes cpu.eax.
        int eax = cpu.eax;
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((eax));
        localwrite = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0((cpu.ebx), localread[0]);
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((eax));
        int localwrite2;
        localwrite2 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0((cpu.esi), localread[0]);
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((eax));
        // AND of AX with itself leaves the value unchanged, so the flags describe AX alone; for
        // example, AX 0x0000 stays 0 and the zero flag is set.
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(localread[0], RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(localread[0]);
        // EIP is advanced by the 8-byte block length first, and the not-zero helper then applies
        // the immediate 9 depending on zflag.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 8), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9), zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(localread[0]));
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(localread[0]));
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setZeroFlag(zflag);
        cpu.setCarryFlag(cflag);
        cpu.esi = localwrite2;
        cpu.ebx = localwrite;
        return count;
    }
    public int getX86Length()
    {
        return 8;
    }
    public int getX86Count()
    {
        return 4;
    }
    public int[] getMicrocodes()
    {
        int[] codes = new int[12];
        codes[0] = 6;
        codes[1] = 15;
        codes[2] = 6;
        codes[3] = 40;
        codes[4] = 6;
        codes[5] = 63;
        codes[6] = 57;
        codes[7] = 50;
        codes[8] = 2;
        codes[9] = 8;
        codes[10] = 9;
        codes[11] = 23;
        return codes;
    }
    public int[] getPositions()
    {
        // Twelve entries parallel to getMicrocodes, a new array on every call; the values rise
        // through 2, 4 and 6 and end at 8, equal to getX86Length.
        int[] codes = new int[12];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 4;
        codes[3] = 4;
        codes[4] = 6;
        codes[5] = 6;
        codes[6] = 6;
        codes[7] = 6;
        codes[8] = 8;
        codes[9] = 8;
        codes[10] = 8;
        codes[11] = 8;
        return codes;
    }
}
