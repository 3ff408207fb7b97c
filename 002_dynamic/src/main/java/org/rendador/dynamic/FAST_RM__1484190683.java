/*
 * Runs, in one call, a block of what the class counts as five real-mode x86 instructions against a
 * Processor. It stores AX and DI as words into the DS segment at offsets 1438 and 1440, loads ES
 * from DI, reads the byte at ES:[SI+6], masks it with -128, and sets EIP through a zero-flag
 * branch. Segment and flag results stay in locals and reach the cpu only at the end or in a fault
 * handler. A ProcessorException therefore leaves the cpu as it was after the last instruction that
 * finished. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block as
 * constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1484190683 extends RealModeTemplateBlock
{
    /**
     * Returns count, 5, on every path including each fault path, matching getX86Count. Before
     * handleRealModeException, each handler moves eip forward by the byte offset where the failing
     * instruction starts: 0, 3, 7 or 9, the group boundaries in getPositions.
     */
    public int execute(Processor cpu)
    {
        int count = 5;
        int[] localread = new int[1];
        int localwrite;
        boolean zflag, cflag;
        Segment seg0;
        // DS is read once and reused for both word stores, since nothing in between assigns it.
        Segment ds = cpu.ds;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds));
        localwrite = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1438)));
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((cpu.eax));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, localwrite, localread[0]);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1438)));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        localwrite = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), 1440)));
        // EDI is cached here and used both for the word store and for the ES load below; nothing
        // in this method writes cpu.edi.
        int edi = cpu.edi;
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi((edi));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, localwrite, localread[0]);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), 1440)));
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi((edi));
        seg0 = (cpu.es);
        try {
            // The new ES value lives only in seg0 and then es, and cpu.es is not assigned until a
            // later handler or the end, so a failed load leaves ES unchanged.
            seg0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(localread[0], seg0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment es = seg0;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        localwrite = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), (cpu.esi))), 6)));
        try {
            localread[0] = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, localwrite);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0((RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate((RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi((RealModeUCodeStaticMethods.addr0_nef_MEM_RESET()), (cpu.esi))), 6)));
            // The ES load has already completed, so this handler commits it to cpu.es before
            // reporting the fault at offset 9.
            cpu.es = es;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return count;
        }
        // AND with -128 (0xFFFFFF80) clears bits 0 to 6; for example, a byte 0xC5 gives 0x80 and
        // 0x45 gives 0.
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(localread[0], RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]);
        // EIP is first advanced past the 16-byte block, then the JZ helper takes the immediate 67
        // and the zflag computed just above to choose the final value.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 16), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(67), zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]));
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(localread[0]));
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        // Zero and carry flags are written after EIP and the other flags, and no handler follows
        // the byte read, so these writes are all made together.
        cpu.setZeroFlag(zflag);
        cpu.setCarryFlag(cflag);
        return count;
    }
    public int getX86Length()
    {
        return 16;
    }
    public int getX86Count()
    {
        return 5;
    }
    public int[] getMicrocodes()
    {
        // Builds a new 31-entry array on every call; entry i pairs with entry i of getPositions,
        // and the immediates 1438, 1440, -128 and 67 used by execute appear among the values.
        int[] codes = new int[31];
        codes[0] = 6;
        codes[1] = 14;
        codes[2] = 49;
        codes[3] = 1438;
        codes[4] = 1;
        codes[5] = 21;
        codes[6] = 0;
        codes[7] = 53;
        codes[8] = 14;
        codes[9] = 49;
        codes[10] = 1440;
        codes[11] = 1;
        codes[12] = 21;
        codes[13] = 0;
        codes[14] = 53;
        codes[15] = 55;
        codes[16] = 59;
        codes[17] = 43;
        codes[18] = 3;
        codes[19] = 6;
        codes[20] = 1;
        codes[21] = 22;
        codes[22] = 26;
        codes[23] = -128;
        codes[24] = 57;
        codes[25] = 39;
        codes[26] = 0;
        codes[27] = 2;
        codes[28] = 8;
        codes[29] = 67;
        codes[30] = 45;
        return codes;
    }
    public int[] getPositions()
    {
        // Values never decrease, running from 3 to 16, and the last equals getX86Length; the
        // boundaries 3, 7 and 9 are the eip offsets the fault handlers in execute use.
        int[] codes = new int[31];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 7;
        codes[8] = 7;
        codes[9] = 7;
        codes[10] = 7;
        codes[11] = 7;
        codes[12] = 7;
        codes[13] = 7;
        codes[14] = 9;
        codes[15] = 9;
        codes[16] = 14;
        codes[17] = 14;
        codes[18] = 14;
        codes[19] = 14;
        codes[20] = 14;
        codes[21] = 14;
        codes[22] = 14;
        codes[23] = 14;
        codes[24] = 14;
        codes[25] = 14;
        codes[26] = 14;
        codes[27] = 16;
        codes[28] = 16;
        codes[29] = 16;
        codes[30] = 16;
        return codes;
    }
}
