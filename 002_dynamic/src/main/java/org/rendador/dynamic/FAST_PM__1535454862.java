/*
 * Runs two guest instructions as one block against a Processor, using
 * ProtectedModeUCodeStaticMethods helpers. First it reads a dword from DS at EAX plus a fixed
 * displacement and subtracts it from EBP to get flags. Then it takes a conditional jump on the
 * zero flag. Results are kept in locals and written to the cpu only at the end, or in the fault
 * handler that matches the point reached.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1535454862 extends ProtectedModeTemplateBlock {

    public FAST_PM__1535454862() {
    }

    /**
     * Returns 2 on every path, including both fault paths, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int microcodesExecuted = 2;
        Segment tmpsegment0;
        tmpsegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int tmpaddr0;
        tmpaddr0 = 0;
        // The effective address is built in two steps: EAX first, then the immediate displacement
        // is added through the helper.
        tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmpaddr0, cpu.eax);
        tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpaddr0, 2032936);
        int microcode3_tmpreg1;
        // The memory read is the first step that can fault, and no cpu field has been written yet.
        // So the handler leaves eip at the block start (+0) before passing the exception on.
        try {
            microcode3_tmpreg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tmpsegment0, tmpaddr0);
        } catch (ProcessorException e) {
            tmpaddr0 = 0;
            tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmpaddr0, cpu.eax);
            tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpaddr0, 2032936);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return microcodesExecuted;
        }
        Segment tmpsegment1;
        tmpsegment1 = cpu.cs;
        int microcode2_tmpeip;
        // The fall-through address is eip plus the whole block length of 8, not just the jump's
        // own length.
        microcode2_tmpeip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int microcode0_tmpreg0;
        // This value is the jump displacement, handed to the jump helper below together with the
        // fall-through eip.
        microcode0_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int microcode4_tmpreg0;
        microcode4_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int microcode3_tmpreg0;
        // EBP minus the loaded dword is used only to derive flags; EBP itself is never written
        // back.
        microcode3_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(microcode4_tmpreg0, microcode3_tmpreg1);
        boolean tmpflagZero;
        // Only the zero flag is computed before the jump, because the jump helper needs it; the
        // other flags are derived afterwards on each path.
        tmpflagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(microcode3_tmpreg0);
        int microcode1_tmpeip;
        // If the jump helper throws, the first instruction has already finished. The catch
        // therefore commits all six flags and advances eip by 6, which is the offset in
        // getPositions for the first instruction's entries. Eip then points at the jump.
        try {
            microcode1_tmpeip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmpsegment1, microcode2_tmpeip, microcode0_tmpreg0, tmpflagZero);
        } catch (ProcessorException e) {
            int microcode2_tmpreg2;
            microcode2_tmpreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(microcode4_tmpreg0);
            boolean tmpflagCarry;
            tmpflagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(microcode2_tmpreg2, microcode3_tmpreg1);
            boolean tmpflagParity;
            tmpflagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(microcode3_tmpreg0);
            boolean tmpflagAuxiliary;
            tmpflagAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(microcode3_tmpreg0, microcode3_tmpreg1, microcode2_tmpreg2);
            boolean tmpflagSign;
            tmpflagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(microcode3_tmpreg0);
            boolean tmpflagOverflow;
            tmpflagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(microcode3_tmpreg0, microcode3_tmpreg1, microcode2_tmpreg2);
            tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpflagOverflow);
            cpu.setSignFlag(tmpflagSign);
            cpu.setZeroFlag(tmpflagZero);
            cpu.setAuxiliaryCarryFlag(tmpflagAuxiliary);
            cpu.setParityFlag(tmpflagParity);
            cpu.setCarryFlag(tmpflagCarry);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return microcodesExecuted;
        }
        int microcode2_tmpreg2;
        microcode2_tmpreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(microcode4_tmpreg0);
        boolean tmpflagCarry;
        tmpflagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(microcode2_tmpreg2, microcode3_tmpreg1);
        boolean tmpflagParity;
        tmpflagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(microcode3_tmpreg0);
        boolean tmpflagAuxiliary;
        tmpflagAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(microcode3_tmpreg0, microcode3_tmpreg1, microcode2_tmpreg2);
        boolean tmpflagSign;
        tmpflagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(microcode3_tmpreg0);
        boolean tmpflagOverflow;
        tmpflagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(microcode3_tmpreg0, microcode3_tmpreg1, microcode2_tmpreg2);
        // The flags are committed before eip, so state is complete once eip takes the jump
        // helper's result.
        tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpflagOverflow);
        cpu.setSignFlag(tmpflagSign);
        cpu.setZeroFlag(tmpflagZero);
        cpu.setAuxiliaryCarryFlag(tmpflagAuxiliary);
        cpu.setParityFlag(tmpflagParity);
        cpu.setCarryFlag(tmpflagCarry);
        cpu.eip = microcode1_tmpeip;

        return microcodesExecuted;
    }

    /**
     * Byte length of the block, also used above as the fall-through eip advance.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Thirteen entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int microcodes[] = {241, 14, 307, 229, 1320, 215, 16, 167, 0, 2, 8, 12, 45};
        return microcodes;
    }

    /**
     * The value 6 marks the first instruction's entries and 8 the second's, matching the
     * fault-path eip advance and the block length.
     */
    public int[] getPositions() {
        int microcodePositions[] = {6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
        return microcodePositions;
    }
}
