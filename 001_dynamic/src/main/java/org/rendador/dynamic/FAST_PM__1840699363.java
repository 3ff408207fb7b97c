package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1840699363 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {
        //BEGIN INSTRUCTION seg0
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        //END INSTRUCTION seg0

        //BEGIN INSTRUCTION addr0
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678977);
        //END INSTRUCTION addr0

        //BEGIN INSTRUCTION reg0
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx);
        //END INSTRUCTION reg0

        try {
            //BEGIN INSTRUCTION ucode168
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
            //END INSTRUCTION ucode168
        } catch (ProcessorException e) {
            // The address computation is repeated in the handler only for its side effect on
            // address state; its result is discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678977);
            // The faulting store is the block's first instruction, so eip stays at the block start
            // and the exception is raised against that instruction.
            cpu.eip += 0;

            // Return 3 matches getX86Count, the number of x86 instructions this block covers, even
            // when execution stops early.
            cpu.handleProtectedModeException(e);
            return 3;
        }

        //BEGIN INSTRUCTION ebp
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        //END INSTRUCTION ebp

        //BEGIN INSTRUCTION reg1
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        //END INSTRUCTION reg1

        //BEGIN INSTRUCTION reg0
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, reg1);
        //END INSTRUCTION reg0

        //BEGIN INSTRUCTION ebp
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        //END INSTRUCTION ebp

        //BEGIN INSTRUCTION seg0
        seg0 = cpu.cs;
        //END INSTRUCTION seg0

        //BEGIN INSTRUCTION ceip
        int ceip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        //END INSTRUCTION ceip

        //BEGIN INSTRUCTION offset
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16296);
        //END INSTRUCTION offset

        //BEGIN INSTRUCTION sflag
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        //END INSTRUCTION sflag

        int eip;
        try {
            //BEGIN INSTRUCTION eip
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, ceip, offset, sflag);
            //END INSTRUCTION eip
        } catch (ProcessorException e) {
            // the store and the SUB completed, so commit their results before raising
            int ebpWriteback = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            // Flags are derived lazily here because only the jump faulted; the store and the SUB
            // on ebp must appear complete to the exception handler.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            //ADDRESS RESET
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Flag writeback order matches the normal path so both exits leave identical flag
            // state for the completed SUB.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpWriteback;
            // Advancing by 9 points eip at the jump, the third instruction: positions 6 and 9 in
            // getPositions mark the ends of the first two instructions.
            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return 3;
        }

        //BEGIN INSTRUCTION reg2
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        //END INSTRUCTION reg2

        //BEGIN INSTRUCTION cflag
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        //END INSTRUCTION cflag

        //BEGIN INSTRUCTION pflag
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        //END INSTRUCTION pflag

        //BEGIN INSTRUCTION aflag
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        //END INSTRUCTION aflag

        //BEGIN INSTRUCTION zflag
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        //END INSTRUCTION zflag

        //BEGIN INSTRUCTION oflag
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        //END INSTRUCTION oflag

        //ADDRESS RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        //BEGIN WRITEBACK OVERFLOW_FLAG
        cpu.setOverflowFlag(oflag);
        //END WRITEBACK OVERFLOW_FLAG

        //BEGIN WRITEBACK SIGN_FLAG
        cpu.setSignFlag(sflag);
        //END WRITEBACK SIGN_FLAG

        //BEGIN WRITEBACK ZERO_FLAG
        cpu.setZeroFlag(zflag);
        //END WRITEBACK ZERO_FLAG

        //BEGIN WRITEBACK AUXILLIARY_CARRY_FLAG
        cpu.setAuxiliaryCarryFlag(aflag);
        //END WRITEBACK AUXILLIARY_CARRY_FLAG

        //BEGIN WRITEBACK PARITY_FLAG
        cpu.setParityFlag(pflag);
        //END WRITEBACK PARITY_FLAG

        //BEGIN WRITEBACK CARRY_FLAG
        cpu.setCarryFlag(cflag);
        //END WRITEBACK CARRY_FLAG

        //BEGIN WRITEBACK eip
        cpu.eip = eip;
        //END WRITEBACK eip

        //BEGIN WRITEBACK ebp
        cpu.ebp = ebp;
        //END WRITEBACK ebp


        return 3;
    }

    /**
     * Total byte length of the three instructions; the jump target is computed relative to eip
     * plus 15.
     */
    public int getX86Length() { return 15; }
    /**
     * Number of x86 instructions represented; execute returns this same count on every exit.
     */
    public int getX86Count() { return 3; }

    /**
     * Microcode stream the block was compiled from, including immediates such as 2678977 and 16296
     * inline; getPositions has the same length.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[16];
        ret[0] = 175;
        ret[1] = 14;
        ret[2] = 229;
        ret[3] = 2678977;
        ret[4] = 66;
        ret[5] = 0;
        ret[6] = 241;
        ret[7] = 168;
        ret[8] = 4;
        ret[9] = 16;
        ret[10] = 257;
        ret[11] = 167;
        ret[12] = 2;
        ret[13] = 255;
        ret[14] = 16296;
        ret[15] = 422;
        return ret;
    }

    /**
     * For each microcode, the byte offset just past the x86 instruction it belongs to: 6, then 9,
     * then 15, matching getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[16];
        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 9;
        ret[11] = 9;
        ret[12] = 15;
        ret[13] = 15;
        ret[14] = 15;
        ret[15] = 15;
        return ret;

    }

    /**
     * Debug text: the block's toString followed by one "index: microcode" line per entry.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
