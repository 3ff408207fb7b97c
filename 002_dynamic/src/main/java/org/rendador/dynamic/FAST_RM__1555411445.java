/*
 * Runs a block of what the class counts as three real-mode x86 instructions. It copies DX into DI,
 * reads the byte at DS:[SI+4], ANDs it with 2, sets the 8-bit flags, and sets EIP from an 8-byte
 * advance and a not-zero branch with immediate 32. The byte read is the only step wrapped in a
 * ProcessorException handler. That handler still commits the DI copy and reports the fault 2 bytes
 * into the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1555411445 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 3;
        int[] localread = new int[1];
        int localwrite;
        boolean zflag, cflag;
        Segment seg0;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((cpu.ds));
        // The address nests four helpers: a base of 0, then SI, then the immediate 4, then the
        // 16-bit mask, applied innermost first.
        localwrite = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, (cpu.esi))), 4)));
        try {
            localread[0] = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, localwrite);
        } catch (ProcessorException e) {
            int localwrite2;
            // The DI copy sits before the read in the block, so the handler performs it and stores
            // it to cpu.edi before moving eip to offset 2, the first boundary in getPositions.
            localwrite2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0((cpu.edi), RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx((cpu.edx)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, (cpu.esi))), 4)));
            cpu.edi = localwrite2;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return count;
        }
        // Masking with 2 keeps only bit 1; for example, byte 0x06 gives 2 so zflag is false, while
        // 0x05 gives 0.
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1((localread[0]), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2));
        int localwrite2;
        // On the normal path the DI copy is computed after the read, but it reaches cpu.edi only
        // at the end, after the flags.
        localwrite2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0((cpu.edi), RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx((cpu.edx)));
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]);
        // EIP is advanced by the 8-byte block length, then the not-zero helper applies the
        // immediate 32 depending on zflag from the masked byte.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 8), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32), zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]));
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]));
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setZeroFlag(zflag);
        cpu.setCarryFlag(cflag);
        cpu.edi = localwrite2;
        return count;
    }
    public int getX86Length()
    {
        return 8;
    }
    public int getX86Count()
    {
        return 3;
    }
    public int[] getMicrocodes()
    {
        int[] codes = new int[17];
        codes[0] = 38;
        codes[1] = 47;
        codes[2] = 14;
        codes[3] = 43;
        codes[4] = 3;
        codes[5] = 4;
        codes[6] = 1;
        codes[7] = 22;
        codes[8] = 26;
        codes[9] = 2;
        codes[10] = 57;
        codes[11] = 39;
        codes[12] = 0;
        codes[13] = 2;
        codes[14] = 8;
        codes[15] = 32;
        codes[16] = 23;
        return codes;
    }
    public int[] getPositions()
    {
        // 17 entries parallel to getMicrocodes; the values rise through 2 and 6 to 8, equal to
        // getX86Length.
        int[] codes = new int[17];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 6;
        codes[3] = 6;
        codes[4] = 6;
        codes[5] = 6;
        codes[6] = 6;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 8;
        codes[14] = 8;
        codes[15] = 8;
        codes[16] = 8;
        return codes;
    }
}
