/*
 * Runs three guest instructions as one block against a Processor. It loads a dword from a fixed DS
 * offset into a pending EAX value. It then reads a byte at that value plus 106 and ANDs it with 1
 * to set flags. A jump is taken on a non-zero result. EAX, the flags and eip are written to the
 * cpu only at the end, or in the fault handler for the step that failed. Each handler sets eip to
 * the start of the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1544906554 extends ProtectedModeTemplateBlock {

    public FAST_PM__1544906554() {
    }

    public int execute(Processor cpu) {
        // Returns 3 on every path, matching getX86Count.
        int microcodesExecuted = 3;
        Segment tmpsegment0;
        tmpsegment0 = cpu.ds;
        tmpsegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmpsegment0);
        int tmpaddr0;
        tmpaddr0 = 0;
        tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpaddr0, 2038236);
        int microcode3_tmpreg0;
        try {
            // First possible fault: nothing has been committed, so eip stays at the block start.
            microcode3_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpsegment0, tmpaddr0);
        } catch (ProcessorException e) {
            tmpaddr0 = 0;
            tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpaddr0, 2038236);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return microcodesExecuted;
        }
        Segment tmpsegment1;
        tmpsegment1 = cpu.ds;
        tmpsegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmpsegment1);
        int tmpaddr1;
        tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int microcode2_tmpreg0;
        // The loaded value becomes the new EAX, but only as a local; cpu.eax is still untouched
        // here.
        microcode2_tmpreg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(microcode3_tmpreg0);
        // The byte address uses the pending EAX value, not cpu.eax, so the second instruction sees
        // the first one's result.
        tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmpaddr1, microcode2_tmpreg0);
        tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpaddr1, 106);
        int microcode5_tmpreg0;
        // If the byte read faults, the first instruction has completed. The handler writes the
        // pending EAX and advances eip by 5 so it points at the second instruction.
        try {
            microcode5_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tmpsegment1, tmpaddr1);
        } catch (ProcessorException e) {
            tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmpaddr1, microcode2_tmpreg0);
            tmpaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpaddr1, 106);
            cpu.eax = microcode2_tmpreg0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return microcodesExecuted;
        }
        Segment tmpsegment2;
        tmpsegment2 = cpu.cs;
        int microcode4_tmpeip;
        // The fall-through eip is the block start plus the whole length, 11.
        microcode4_tmpeip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int microcode6_tmpreg0;
        microcode6_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int microcode6_tmpreg1;
        microcode6_tmpreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int microcode7_tmpreg0;
        // The loaded byte is ANDed with the constant 1 from the LOAD1 helper. The zero flag comes
        // from that result and drives the jump helper.
        microcode7_tmpreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(microcode5_tmpreg0, microcode6_tmpreg1);
        boolean tmpflagZero;
        tmpflagZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(microcode7_tmpreg0);
        int microcode6_tmpeip;
        // A fault here comes after both earlier instructions. The catch commits the flags and EAX
        // and sets eip 9 bytes in, at the jump. Unlike the first file, no auxiliary carry flag is
        // derived or written.
        try {
            microcode6_tmpeip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tmpsegment2, microcode4_tmpeip, microcode6_tmpreg0, tmpflagZero);
        } catch (ProcessorException e) {
            boolean tmpflagCarry;
            tmpflagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean tmpflagParity;
            tmpflagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microcode7_tmpreg0);
            boolean tmpflagSign;
            tmpflagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microcode7_tmpreg0);
            boolean tmpflagOverflow;
            tmpflagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpflagOverflow);
            cpu.setSignFlag(tmpflagSign);
            cpu.setZeroFlag(tmpflagZero);
            cpu.setParityFlag(tmpflagParity);
            cpu.setCarryFlag(tmpflagCarry);
            cpu.eax = microcode2_tmpreg0;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return microcodesExecuted;
        }
        // Carry and overflow come from helpers given no operand, so they do not depend on the byte
        // that was loaded.
        boolean tmpflagCarry;
        tmpflagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean tmpflagParity;
        tmpflagParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microcode7_tmpreg0);
        boolean tmpflagSign;
        tmpflagSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microcode7_tmpreg0);
        boolean tmpflagOverflow;
        tmpflagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        tmpaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpflagOverflow);
        cpu.setSignFlag(tmpflagSign);
        cpu.setZeroFlag(tmpflagZero);
        cpu.setParityFlag(tmpflagParity);
        cpu.setCarryFlag(tmpflagCarry);
        // Eip and EAX are written only after all reads and the jump helper have succeeded.
        cpu.eip = microcode6_tmpeip;
        cpu.eax = microcode2_tmpreg0;

        return microcodesExecuted;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Twenty entries, paired index by index with getPositions.
        int microcodes[] = {14, 229, 6620, 169, 155, 0, 14, 307, 3, 106, 22, 26, 1, 57, 39, 0, 2, 8, 33, 23};
        return microcodes;
    }

    public int[] getPositions() {
        // The values 5, 9 and 11 are the instruction boundaries also used for the fault-path eip
        // advances and the block length.
        int microcodePositions[] = {5, 5, 5, 5, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
        return microcodePositions;
    }
}
