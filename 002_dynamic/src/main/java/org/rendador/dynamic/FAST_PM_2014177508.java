/*
 * Emulates, in protected mode, an 8-byte run of two x86 instructions. The first subtracts a dword,
 * read from DS at a fixed immediate address, from EDX and keeps only the flags. The second is a
 * short jump taken when SF equals OF. execute passes the loaded value and the subtraction results
 * through the flag helpers. It writes flags and EIP to the Processor only at the end or on a
 * fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2014177508 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // The same value as getX86Count is returned on every path, including both fault returns.
        int index = 2;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);
        int loaded;
        // A fault here comes before anything is written to cpu, so EIP stays on the first
        // instruction (offset 0) and no flag changes.
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException p) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return index;
        }
        int operand = loaded;
        Segment codeSegment = cpu.cs;
        // EIP is moved past the whole 8-byte block; the jump helper adds the 8-bit offset 70 to
        // this when the condition holds.
        int eipclone = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(70);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int difference;
        int reg2;
        // Only OF and SF are worked out before the jump because the JNL condition needs just those
        // two. The other four flags are derived afterwards on both the fault and the normal path.
        boolean oflagf = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, operand), operand, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue));
        boolean sflagf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int nextEip;
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(codeSegment, eipclone, jumpOffset, oflagf, sflagf);
        } catch (ProcessorException p) {
            boolean cflagc = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, operand);
            boolean pflagc = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflagc = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
            boolean zflagc = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflagf);
            cpu.setSignFlag(sflagf);
            cpu.setZeroFlag(zflagc);
            cpu.setAuxiliaryCarryFlag(aflagc);
            cpu.setParityFlag(pflagc);
            cpu.setCarryFlag(cflagc);
            // The compare has already finished, so its six flags are committed first. 3 << 1 is 6,
            // the offset where getPositions steps from 6 to 8, so the fault is raised with EIP on
            // the jump.
            cpu.eip += 3 << 1;
            cpu.handleProtectedModeException(p);
            return index;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, operand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflagf);
        cpu.setSignFlag(sflagf);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success EIP takes the jump helper's result directly, either eipclone or eipclone plus
        // the offset, instead of being advanced by 8 here.
        cpu.eip = nextEip;
        return index;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Has the same 12 entries as getPositions, which gives each one a byte offset.
        return new int[]{220, 14, 229, 8464, 215, 16, 167, 0, 2, 8, 70, 149};
    }

    public int[] getPositions() {
        // The offsets end at 8, equal to getX86Length. The step from 6 to 8 marks where the second
        // instruction starts, and 6 is the amount the jump-fault path adds to EIP.
        return new int[]{6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
