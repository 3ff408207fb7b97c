/*
 * Runs two x86 instructions of 4 bytes: an 8-bit subtraction of 32 from AL, kept only for its
 * flags since EAX is never written, then a jump conditioned on the zero flag. Only the zero flag
 * is computed before the jump because the jump helper takes it. Carry, parity, auxiliary, sign and
 * overflow are computed afterwards on both exits. If the jump helper throws, the finished
 * compare's flags are committed and EIP is moved past the first instruction before the exception
 * is handed on. Otherwise the flags are committed and EIP takes the helper's result.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__126396582 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor){
        int x86Count = 2;
        Segment cs = processor.cs;
        // The address after the block is derived from EIP and the length 4, and is passed to the
        // jump helper with the byte immediate 61 and the zero flag.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                4);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(61);
        int reg0_nef_LOAD0_AL_eax;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // AL is taken from EAX and 32 is the subtrahend; the 8-bit result feeds every flag helper
        // below.
        boolean zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O8_FLAGS_reg0);
        }
        catch(ProcessorException p) {
            // Fault on the jump: commit the compare flags before handing over
            boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // Auxiliary carry and overflow need the original AL as well, obtained through
            // reg2_nef_SUB_reg0, besides the result and the subtrahend.
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IB_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AL_eax));
            boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0));
            processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            // getPositions puts the first boundary at 2, so EIP lands on the jump whose target
            // computation failed.
            processor.eip += 2;
            processor.handleProtectedModeException(p);
            return x86Count;
        }
        boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        // Recomputed outside the catch because values built inside the catch are out of scope
        // here; both exits commit the same six flags.
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IB_immediate,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AL_eax));
        boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0));
        processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
        // EIP takes the helper's result whole rather than being advanced here.
        processor.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        return x86Count;
    }


    /**
     * Must match the last entry of getPositions and the length passed to the EIP update in
     * execute.
     */
    public int getX86Length(){ return 4;}
    public int getX86Count(){ return 2;}

    /**
     * Parallel to getPositions, with nine entries each, paired by index.
     */
    public int[] getMicrocodes() { return new int[] {34, 26, 32, 16, 44, 2, 8, 61, 45};}
    /**
     * Two distinct boundaries, 2 and 4, match getX86Count and getX86Length.
     */
    public int[] getPositions() { return new int[] {2, 2, 2, 2, 2, 4, 4, 4, 4};}

}
