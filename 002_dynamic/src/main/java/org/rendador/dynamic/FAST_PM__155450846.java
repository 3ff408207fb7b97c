/*
 * Runs a fixed two-instruction sequence for protected mode. It reads a dword from DS at the
 * address held in EAX and subtracts the immediate 0 from it. It then takes the conditional jump,
 * which depends on the zero flag, with an 8-bit offset of 72 from the end of the 5-byte block.
 * Processor registers and flags are written only after every step that can throw has passed, or
 * inside the catch block for the step that threw. Each catch block sets EIP to the start of the
 * instruction that failed before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__155450846 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2, the same number getX86Count reports, on both the normal path and the exception
     * paths.
     */
    public int execute(Processor proc) {
        int ret = 2;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int reg3compare = 0;
        int reg1compare = 0;
        // The load segment is DS, and the offset is EAX with no displacement (the first argument
        // is 0).
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        reg1 = proc.eax;
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, reg1);
        try {
            // The memory read is the only step of the first instruction that can throw, so nothing
            // has been written to proc yet when it fails.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, reg0);
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
            // The failure is in the first instruction, so EIP stays at the block start and the
            // handler sees the load as the faulting instruction.
            proc.eip += 0;
            proc.handleProtectedModeException(e0);
            return ret;
        }
        Segment cs = proc.cs;
        reg1compare = proc.eip;
        // The jump base is the address just past the whole block: eip + 5.
        reg1compare = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1compare, 5);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(72);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Keeps the subtrahend (0) so the carry, auxiliary and overflow helpers can use it after
        // reg1 is overwritten with the difference.
        reg3compare = reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean bZF = false;
        // Only ZF is computed before the jump, because the jump needs it. The other flags are
        // deferred until the jump has succeeded or failed.
        bZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg1);
        int eipTarget;
        try {
            // For example, if the loaded dword is 0, ZF is true, and the helper receives next eip
            // eip+5, offset 72 and that flag.
            eipTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, reg1compare, reg2, bZF);
        } catch (ProcessorException e1) {
            boolean bCF = false;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            bCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg3compare);
            boolean bPF = false;
            bPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg1);
            boolean bAF = false;
            bAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg3compare, reg2);
            boolean bSF = false;
            bSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg1);
            boolean bOF = false;
            bOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg3compare, reg2);
            // The flags of the completed subtraction are committed before the exception is
            // handled, because the compare instruction has already retired.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(bOF);
            proc.setSignFlag(bSF);
            proc.setZeroFlag(bZF);
            proc.setAuxiliaryCarryFlag(bAF);
            proc.setParityFlag(bPF);
            proc.setCarryFlag(bCF);
            // A step of 3 moves EIP to the second instruction, which matches the positions array
            // switching from 3 to 5.
            proc.eip += 3;
            proc.handleProtectedModeException(e1);
            return ret;
        }
        boolean bCF = false;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        bCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg3compare);
        boolean bPF = false;
        bPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg1);
        boolean bAF = false;
        bAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg3compare, reg2);
        boolean bSF = false;
        bSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg1);
        boolean bOF = false;
        bOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg1, reg3compare, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(bOF);
        proc.setSignFlag(bSF);
        proc.setZeroFlag(bZF);
        proc.setAuxiliaryCarryFlag(bAF);
        proc.setParityFlag(bPF);
        proc.setCarryFlag(bCF);
        proc.eip = eipTarget;
        return ret;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Returns 12 entries. getPositions returns an array of the same length, one entry per index.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[12];
        ret[0] = 14;
        ret[1] = 307;
        ret[2] = 169;
        ret[3] = 168;
        ret[4] = 0;
        ret[5] = 16;
        ret[6] = 167;
        ret[7] = 0;
        ret[8] = 2;
        ret[9] = 8;
        ret[10] = 72;
        ret[11] = 23;
        return ret;
    }

    /**
     * The values never decrease and end at 5, which equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[12];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        return ret;
    }

}
