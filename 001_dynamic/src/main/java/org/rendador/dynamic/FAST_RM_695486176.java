/*
 * Runs three guest instructions as a single block: it sets AH to 1, adds the byte at CS:251 to AH,
 * then takes an interrupt through the IDTR table. Each step that can fault sits in its own try
 * block, and the new register and flag values are kept in locals until everything has succeeded. A
 * fault inside a try block commits only the instructions that had already finished, moves eip to
 * the end of the last one, and passes the exception to the processor. The other methods describe
 * the block: its byte length, its instruction count, its microcode list, and the byte position of
 * each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_695486176
extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        // The instruction count, the same value getX86Count reports, is returned on every path,
        // including both fault paths.
        int count = 3;
        Segment cs = processor.cs;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        // The operand address is the immediate 251 masked to 16 bits, and it is read relative to
        // CS.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 251));
        int reg1;
        try {
            reg1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            // The byte read faulted, so only the first instruction is committed: AH becomes 1 and
            // eip moves past its 2 bytes before the exception is handled.
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 251));
            processor.eax = faultEax;
            processor.eip += 2;
            processor.handleRealModeException(e);
            return count;
        }
        Segment idtr = processor.idtr;
        // The immediate 22 is passed along with idtr to the INT helpers, which produce the new eip
        // and cs.
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int newEip;
        int esp;
        Segment newCs;
        int eaxWithAh;
        int sum;
        int cflag;
        int pflag;
        int aflag;
        int zflag;
        int sflag;
        int oflag;
        try {
            newEip = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(idtr, reg0);
            Segment ss;
            newCs = RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtr, reg0, ss = processor.ss, esp = processor.esp, cs);
            int ah;
            int reg2;
            // The pushed return address is the block's start eip advanced by its 9 bytes, for
            // example 0x100 becomes 0x109. The pushed flags image combines the flags of the add
            // (AH, already set to 1, plus the loaded byte) with the current trap, interrupt,
            // direction, IOPL and nested-task bits.
            RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9), esp, ss,
                    cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ah = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAh = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1))), reg1)) ? 1 : 0,
                    pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(sum) ? 1 : 0,
                    aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, reg1, reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(ah)) ? 1 : 0,
                    zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(sum) ? 1 : 0,
                    sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(sum) ? 1 : 0,
                    processor.eflagsTrap ? 1 : 0,
                    processor.eflagsInterruptEnable ? 1 : 0,
                    processor.eflagsDirection ? 1 : 0,
                    oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, reg1, reg2) ? 1 : 0,
                    processor.eflagsIOPrivilegeLevel,
                    processor.eflagsNestedTask ? 1 : 0);
        }
        catch (ProcessorException e) {
            // The interrupt step faulted, so the first two instructions are committed. AH is set
            // to 1 and then to its sum with the byte, the six arithmetic flags are taken from that
            // sum, and eip advances 7 bytes to the start of the interrupt instruction.
            int loadedEax;
            int loadedAh;
            int faultSum;
            int storedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1)), faultSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedAh = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(loadedEax), reg1));
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(faultSum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(faultSum);
            int faultReg2;
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(faultSum, reg1, faultReg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedAh));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(faultSum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(faultSum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(faultSum, reg1, faultReg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.eax = storedEax;
            processor.eip += 7;
            processor.handleRealModeException(e);
            return count;
        }
        // Nothing has been written to the processor before this line, so neither fault path has to
        // undo partial state.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAh, sum);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(esp);
        boolean tflag = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        boolean acflag = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.cs = newCs;
        processor.eflagsAlignmentCheck = acflag;
        processor.setOverflowFlag(oflag != 0);
        processor.eflagsInterruptEnable = iflag;
        // The delayed interrupt-enable flag receives the same value as the interrupt-enable flag.
        processor.eflagsInterruptEnableSoon = iflag;
        processor.eflagsTrap = tflag;
        processor.setSignFlag(sflag != 0);
        processor.setZeroFlag(zflag != 0);
        processor.setAuxiliaryCarryFlag(aflag != 0);
        processor.setParityFlag(pflag != 0);
        processor.setCarryFlag(cflag != 0);
        // eip is taken from the idtr lookup; the start-plus-9 value is only pushed onto the stack.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.eax = newEax;
        return count;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // A new array is built on every call, so callers cannot change the block's copy.
        int[] microcodes = new int[]{8, 1, 60, 46, 76, 49, 251, 1, 88, 20, 60, 62, 0, 2, 8, 22, 100};
        return microcodes;
    }

    public int[] getPositions() {
        // Each entry is paired with the microcode at the same index. The values 2, 7 and 9 are the
        // same byte offsets used by the two fault paths and by getX86Length.
        int[] positions = new int[]{2, 2, 2, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
        return positions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The output is toString, followed by one "index: value" line for each microcode.
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; ++i) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
