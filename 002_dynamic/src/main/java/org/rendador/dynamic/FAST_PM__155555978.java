/*
 * Runs a fixed four-instruction sequence for protected mode. It copies EBP into EAX, increments
 * EBP, compares the copied value with 2, and takes a zero-flag conditional jump with an 8-bit
 * offset of 14 from the end of the 8-byte block. The new EAX and EBP values are held in locals and
 * written to proc only after the jump step has completed or thrown, together with the six flags.
 * If the jump throws, the catch block commits the register and flag results of the first three
 * instructions, points EIP at the jump, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__155555978 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4, equal to getX86Count, on both paths.
     */
    public int execute(Processor proc) {
        int ret = 4;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int reg3compare = 0;
        int reg0compare = 0;
        int reg1compare = 0;
        // EBP is read once. Both the copy and the increment start from this original value, so EAX
        // receives EBP before the increment.
        int ebp = proc.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        // ebpValue holds EBP plus 1. proc.ebp is not touched until the end of the method.
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment cs = proc.cs;
        reg3compare = proc.eip;
        // The jump base is eip + 8, the address just past all four instructions.
        reg3compare = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg3compare, 8);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        // compares the value just stored into eax, not the previous register contents
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
        // reg1compare keeps the immediate 2 for the flag helpers. reg0 receives eaxValue - 2.
        reg1compare = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, reg1compare);
        boolean bZF = false;
        bZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        int eipTarget;
        try {
            // For example, with EBP = 2: EAX becomes 2, EBP becomes 3, 2 - 2 = 0 sets ZF, and the
            // helper receives offset 14 from eip + 8.
            eipTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, reg3compare, reg2, bZF);
        } catch (ProcessorException e2) {
            // ebpValue is recomputed here from the original ebp, giving the same EBP + 1.
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
            boolean bCF = false;
            reg0compare = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
            bCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0compare, reg1compare);
            boolean bPF = false;
            bPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean bAF = false;
            bAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1compare, reg0compare);
            boolean bSF = false;
            bSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean bOF = false;
            bOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1compare, reg0compare);
            proc.setOverflowFlag(bOF);
            proc.setSignFlag(bSF);
            proc.setZeroFlag(bZF);
            proc.setAuxiliaryCarryFlag(bAF);
            proc.setParityFlag(bPF);
            proc.setCarryFlag(bCF);
            // The register writes of the first three instructions are applied before the handler
            // runs, because those instructions completed before the jump.
            proc.ebp = reg2;
            proc.eax = eaxValue;
            // A step of 6 places EIP at the jump instruction, where the positions array moves from
            // 6 to 8.
            proc.eip += 6;
            proc.handleProtectedModeException(e2);
            return ret;
        }
        boolean bCF = false;
        reg0compare = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
        bCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0compare, reg1compare);
        boolean bPF = false;
        bPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean bAF = false;
        bAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1compare, reg0compare);
        boolean bSF = false;
        bSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean bOF = false;
        bOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1compare, reg0compare);
        proc.setOverflowFlag(bOF);
        proc.setSignFlag(bSF);
        proc.setZeroFlag(bZF);
        proc.setAuxiliaryCarryFlag(bAF);
        proc.setParityFlag(bPF);
        proc.setCarryFlag(bCF);
        // Normal path: EIP, EBP and EAX are written only here, after the last step that can throw.
        proc.eip = eipTarget;
        proc.ebp = ebpValue;
        proc.eax = eaxValue;
        return ret;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Returns 15 entries. getPositions has the same length, so index i refers to the same entry in
     * both arrays.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[15];
        ret[0] = 241;
        ret[1] = 155;
        ret[2] = 241;
        ret[3] = 54;
        ret[4] = 257;
        ret[5] = 170;
        ret[6] = 152;
        ret[7] = 168;
        ret[8] = 2;
        ret[9] = 16;
        ret[10] = 167;
        ret[11] = 2;
        ret[12] = 8;
        ret[13] = 14;
        ret[14] = 45;
        return ret;
    }

    /**
     * The values rise through 2, 3, 6 and 8, and the last one equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[15];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 8;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 8;
        return ret;
    }

}
