/*
 * Runs a fixed run of four x86 instructions against a Processor in protected mode: a segmented
 * word load into AX, a mask of EAX to its low 16 bits, a test on AH and a conditional jump.
 * execute keeps every intermediate value in locals and computes them through
 * ProtectedModeUCodeStaticMethods. It writes flags, EAX and EIP back to the cpu only at a commit
 * point, so after a ProcessorException the cpu holds just the instructions that finished before
 * the fault. The four getters describe the same run as static data: 15 bytes, 4 instructions, and
 * 23 microcodes with their byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1737462033 extends ProtectedModeTemplateBlock {
    public int execute( Processor cpu )
    {
        // Every exit returns this value, which matches the instruction count that getX86Count
        // reports.
        int succ = 4;

        int u0, u1, u2, u3;
        Segment seg0;

        // load word from [ds:ecx + 2*edx + 0x30] into ax, then mask eax with 0xffff

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is built in steps (ecx, then 2*edx, then the immediate 48), and
        // each call takes the previous partial sum.
        u1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        u2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(u1, cpu.edx);
        u1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u2, 48);
        try {
        // Only the memory read sits inside the try; the address steps before it are outside it.
        u0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, u1);
        } catch (ProcessorException pe0) {
        u2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        u2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(u2, cpu.edx);
        u2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u2, 48);
            // A fault in the first instruction has committed nothing. EIP stays at the block
            // start, and cpu.eax is untouched because the loaded value lives only in u0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return succ;
        }

        u0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, u0);
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u0);
        u2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535);
        // Keeps the low 16 bits of the EAX value; for example, 0x12345678 & 0xffff gives
        // 0x00005678.
        u0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u1, u2);
        u2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(u0);
        // Held in a local and written to cpu.eax only at the two commit points below.
        final int eaxSaved = u2;

        // test the top bit of ah, then conditional jump

        Segment cs = cpu.cs;
        // The EIP after the whole 15-byte run is computed before the jump and passed to it
        // together with the immediate on the next line.
        u0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        u2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-115);
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxSaved);
        u3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u1, u3);
        // Only the zero flag is needed before the jump; the other flags come afterwards from the
        // same masked AH value in u1.
        boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(u1);
        try {
        u3 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, u0, u2, zf0);
        } catch (ProcessorException pe0) {
            // commit the earlier instructions before handling the fault
                boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(u1);
                boolean sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(u1);
                boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of0);
        cpu.setSignFlag(sf0);
        cpu.setZeroFlag(zf0);
        cpu.setParityFlag(pf0);
        cpu.setCarryFlag(cf0);
        cpu.eax = eaxSaved;
            // 13 is the byte offset where the fourth instruction starts (5 + 5 + 3, as in
            // getPositions). The fault is therefore handled with EIP at the jump, after the first
            // three instructions are committed.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe0);
            return succ;
        }

        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(u1);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(u1);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf0);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // u3 is the EIP returned by the jump call, which replaces the value rather than adding to
        // it.
        cpu.eip = u3;
        cpu.eax = eaxSaved;
        return succ;
    }

    public int getX86Length()
    {
        // The sum of the four instruction lengths 5 + 5 + 3 + 2 used in getPositions.
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // One entry per microcode; getPositions returns an array of the same length, so their
        // indexes line up.
        int[] microcodes = new int[23];

        microcodes[0] = 0x000e;
        microcodes[1] = 0x0134;
        microcodes[2] = 0x0141;
        microcodes[3] = 0x0003;
        microcodes[4] = 0x0030;
        microcodes[5] = 0x0009;
        microcodes[6] = 0x000c;
        microcodes[7] = 0x0000;
        microcodes[8] = 0x0098;
        microcodes[9] = 0x00a8;
        microcodes[10] = 0xffffffff;
        microcodes[11] = 0x0039;
        microcodes[12] = 0x009b;
        microcodes[13] = 0x00bf;
        microcodes[14] = 0x002e;
        microcodes[15] = 0x001a;
        microcodes[16] = 0xffffff80;
        microcodes[17] = 0x0039;
        microcodes[18] = 0x0027;
        microcodes[19] = 0x0002;
        microcodes[20] = 0x0008;
        microcodes[21] = 0xffffff8d;
        microcodes[22] = 0x0017;

        return microcodes;
    }

    public int[] getPositions()
    {
        int[] array = new int[23];

        // Each microcode index is tagged with the cumulative byte offset at the end of its
        // instruction. The groups hold 8, 6, 5 and 4 entries, 23 in total.
        int currX86Pos = 0;

        currX86Pos += 5;
        array[0] = currX86Pos;
        array[1] = currX86Pos;
        array[2] = currX86Pos;
        array[3] = currX86Pos;
        array[4] = currX86Pos;
        array[5] = currX86Pos;
        array[6] = currX86Pos;
        array[7] = currX86Pos;

        currX86Pos += 5;
        array[8] = currX86Pos;
        array[9] = currX86Pos;
        array[10] = currX86Pos;
        array[11] = currX86Pos;
        array[12] = currX86Pos;
        array[13] = currX86Pos;

        currX86Pos += 3;
        array[14] = currX86Pos;
        array[15] = currX86Pos;
        array[16] = currX86Pos;
        array[17] = currX86Pos;
        array[18] = currX86Pos;

        // The last instruction ends at offset 15, which equals getX86Length.
        currX86Pos += 2;
        array[19] = currX86Pos;
        array[20] = currX86Pos;
        array[21] = currX86Pos;
        array[22] = currX86Pos;


        return array;
    }
}
