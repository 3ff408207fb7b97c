/*
 * Runs a fixed two-instruction sequence in protected mode. It reads a 32-bit value from the DS
 * segment at a constant address, subtracts zero from it to get the arithmetic flags, then makes an
 * 8-bit relative jump when the result is non-zero. Intermediate values stay in locals and reach
 * the Processor only at the end, when the six flags and the new EIP are written. A
 * ProcessorException from the memory read or from the jump goes to handleProtectedModeException
 * after EIP is set to the faulting instruction. The getters describe the same nine-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1556675926 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    @Override
    public int execute(Processor aProcessor)
    {
        // Every exit returns this same count of 2, whether the block completes or faults.
        int x86Count = 2;
        Segment Tseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(aProcessor.ds);
        int Taddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093052);
        int Treg0;
        try {
            // If this read faults, nothing else in the block runs, and no flag or register has
            // been changed yet.
            Treg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Tseg0, Taddr0);
        } catch (ProcessorException e) {
            Taddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093052);
            // An offset of 0 leaves EIP at the start of the block, so the handler sees the first
            // instruction as the one that faulted.
            aProcessor.eip += 0;
            aProcessor.handleProtectedModeException(e);
            return x86Count;
        }
        int Treg1 = Treg0;

        Segment Tcs = aProcessor.cs;
        // The fall-through EIP is the block start plus the full length of 9 bytes. The jump helper
        // gets this value together with the displacement 32 and the zero flag.
        int Teip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aProcessor.eip, 9);
        int Timmed8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        int Treg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int Treg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(Treg1, Treg2);
        // Only the zero flag is computed before the jump, because the branch decision needs it.
        // The remaining flags are computed after the jump has either succeeded or faulted.
        boolean Tzflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(Treg3);
        try {
            Teip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(Tcs, Teip, Timmed8, Tzflag);
        } catch (ProcessorException e) {
            // On a jump fault, the subtraction's flags are still committed, and EIP advances by 7,
            // the length of the first instruction. The handler therefore sees the first
            // instruction as completed and the jump as the faulting one.
            int Treg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(Treg1);
            boolean Tcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(Treg4, Treg2);
            boolean Tpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(Treg3);
            boolean Taflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Treg3, Treg2, Treg4);
            boolean Tsflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(Treg3);
            boolean Toflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Treg3, Treg2, Treg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aProcessor.setOverflowFlag(Toflag);
            aProcessor.setSignFlag(Tsflag);
            aProcessor.setZeroFlag(Tzflag);
            aProcessor.setAuxiliaryCarryFlag(Taflag);
            aProcessor.setParityFlag(Tpflag);
            aProcessor.setCarryFlag(Tcflag);
            aProcessor.eip += 7;
            aProcessor.handleProtectedModeException(e);
            return x86Count;
        }
        // Treg4 is derived from the original operand Treg1. Together with the subtrahend Treg2 and
        // the result Treg3, it feeds the carry, auxiliary-carry and overflow helpers.
        int Treg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(Treg1);
        boolean Tcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(Treg4, Treg2);
        boolean Tpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(Treg3);
        boolean Taflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Treg3, Treg2, Treg4);
        boolean Tsflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(Treg3);
        boolean Toflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Treg3, Treg2, Treg4);
        // The memory-address reset runs before flags and EIP are committed, on both the normal
        // path and the fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aProcessor.setOverflowFlag(Toflag);
        aProcessor.setSignFlag(Tsflag);
        aProcessor.setZeroFlag(Tzflag);
        aProcessor.setAuxiliaryCarryFlag(Taflag);
        aProcessor.setParityFlag(Tpflag);
        aProcessor.setCarryFlag(Tcflag);
        // EIP is written last and holds either the fall-through value or the value returned by the
        // jump helper.
        aProcessor.eip = Teip;
        return x86Count;
    }

    @Override
    public int getX86Length() {
        // Combined byte length of both instructions; it matches the advance of 9 passed to the EIP
        // update in execute.
        return 9;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        // Holds 13 entries, the same count as getPositions, so changing one array means checking
        // the other.
        int[] out = new int[13];
        out[0] = 14;
        out[1] = 229;
        out[2] = -4100;
        out[3] = 169;
        out[4] = 168;
        out[5] = 0;
        out[6] = 16;
        out[7] = 167;
        out[8] = 0;
        out[9] = 2;
        out[10] = 8;
        out[11] = 32;
        out[12] = 23;
        return out;
    }

    @Override
    public int[] getPositions() {
        // The first nine entries carry 7, the offset that the jump fault path adds to EIP. The
        // last four carry 9, the full block length.
        int[] out = new int[13];
        out[0] = 7;
        out[1] = 7;
        out[2] = 7;
        out[3] = 7;
        out[4] = 7;
        out[5] = 7;
        out[6] = 7;
        out[7] = 7;
        out[8] = 7;
        out[9] = 9;
        out[10] = 9;
        out[11] = 9;
        out[12] = 9;
        return out;
    }

}
