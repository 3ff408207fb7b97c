/*
 * Runs a two-instruction sequence in protected mode. It reads one byte from DS at ECX plus 106,
 * ANDs it with 16 to set the flags, then makes an 8-bit relative jump when the result is zero.
 * Flags and the new EIP are held in locals and written to the Processor only at the end. If the
 * byte read or the jump throws a ProcessorException, EIP is first set to the faulting instruction
 * and then handleProtectedModeException is called. The getters describe the same six-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1565337198 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    @Override
    public int execute(Processor aProcessor)
    {
        int x86Count = 2;
        Segment Tseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(aProcessor.ds);
        // The address depends on the current ECX, so it is computed each time the block runs.
        int Taddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, aProcessor.ecx), 106);
        int Treg0;
        try {
            Treg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(Tseg0, Taddr0);
        } catch (ProcessorException e) {
            Taddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, aProcessor.ecx), 106);
            // Zero offset means the fault is reported against the first instruction, with no state
            // changed.
            aProcessor.eip += 0;
            aProcessor.handleProtectedModeException(e);
            return x86Count;
        }
        int Treg1 = Treg0;

        Segment Tcs = aProcessor.cs;
        // Fall-through EIP is the block start plus 6, the total length of both instructions.
        int Teip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aProcessor.eip, 6);
        int Timmed8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        int Treg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        // The mask 16 keeps a single bit of the byte. For example, 53 & 16 = 16 leaves the zero
        // flag clear and the jump not taken, while 37 & 16 = 0 sets it and the jump is taken.
        int Treg3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(Treg1, Treg2);
        boolean Tzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(Treg3);
        try {
            Teip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(Tcs, Teip, Timmed8, Tzflag);
        } catch (ProcessorException e) {
            // Carry and overflow come from helpers that take no operand, so they do not depend on
            // the data. Auxiliary carry is not written on either path and keeps its previous
            // value.
            boolean Tcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean Tpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(Treg3);
            boolean Tsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(Treg3);
            boolean Toflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aProcessor.setOverflowFlag(Toflag);
            aProcessor.setSignFlag(Tsflag);
            aProcessor.setZeroFlag(Tzflag);
            aProcessor.setParityFlag(Tpflag);
            aProcessor.setCarryFlag(Tcflag);
            // Adding 4, the first instruction's length, blames the jump for the fault.
            aProcessor.eip += 4;
            aProcessor.handleProtectedModeException(e);
            return x86Count;
        }
        boolean Tcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean Tpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(Treg3);
        boolean Tsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(Treg3);
        boolean Toflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aProcessor.setOverflowFlag(Toflag);
        aProcessor.setSignFlag(Tsflag);
        aProcessor.setZeroFlag(Tzflag);
        aProcessor.setParityFlag(Tpflag);
        aProcessor.setCarryFlag(Tcflag);
        // EIP is committed last, after the memory reset and all five flag writes.
        aProcessor.eip = Teip;
        return x86Count;
    }

    @Override
    public int getX86Length() {
        // Total byte length, matching the advance of 6 used in execute.
        return 6;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        // Holds 14 entries, the same count as getPositions.
        int[] out = new int[14];
        out[0] = 14;
        out[1] = 308;
        out[2] = 3;
        out[3] = 106;
        out[4] = 22;
        out[5] = 26;
        out[6] = 16;
        out[7] = 57;
        out[8] = 39;
        out[9] = 0;
        out[10] = 2;
        out[11] = 8;
        out[12] = 52;
        out[13] = 45;
        return out;
    }

    @Override
    public int[] getPositions() {
        // The first ten entries carry 4, the first instruction's length. The last four carry 6,
        // the block length.
        int[] out = new int[14];
        out[0] = 4;
        out[1] = 4;
        out[2] = 4;
        out[3] = 4;
        out[4] = 4;
        out[5] = 4;
        out[6] = 4;
        out[7] = 4;
        out[8] = 4;
        out[9] = 4;
        out[10] = 6;
        out[11] = 6;
        out[12] = 6;
        out[13] = 6;
        return out;
    }

}
