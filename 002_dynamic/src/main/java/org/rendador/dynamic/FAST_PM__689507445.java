/*
 * Runs three guest instructions in protected mode as one compiled block. It adds 4 to ebx,
 * subtracts ecx from the new ebx to derive six flags, and takes a conditional relative branch
 * decided by the overflow and sign flags. Intermediate results stay in locals until the end, so a
 * fault in the branch helper goes through a separate commit path. The four methods at the end
 * report the block's length, instruction count and two paired tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__689507445 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0;
        int reg1;
        int reg2;
        int eip0;
        ProcessorException prote = null;

        // ebx is read here but written back only through ebxNew at the end, which is why the
        // compare below loads ebxNew and not cpu.ebx.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        Segment seg1 = cpu.cs;
        eip0 = cpu.eip;
        // The next-instruction address is built from the full block length 7, the same as
        // getX86Length, and is then handed to the branch helper with the offset.
        int eipBranch = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 7);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-62);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxNew);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        // Starts at 0 only so Java sees it assigned; if the helper throws, this value is never
        // stored.
        int branchPos = 0;
        try {
            // A fault is captured instead of rethrown, so the remaining flags are still computed
            // and written before the fault is handled.
            branchPos = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg1, eipBranch, imm, oflag, sflag);
        } catch (ProcessorException e) {
            prote = e;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        if (prote != null) {
            // the jump faulted: the add and the compare before it are committed
            cpu.ebx = ebxNew;
            // The 5 is the value getPositions gives to the entries just before the final group,
            // whose position is 7.
            cpu.eip += 5;
            cpu.handleProtectedModeException(prote);
            // Both paths return 3, equal to getX86Count.
            return 3;
        }

        cpu.eip = branchPos;
        cpu.ebx = ebxNew;

        return 3;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {
            0xc7, 0xa8, 0x4, 0x14,
            0xc8,
            0xca, 0xc7, 0xdb, 0x10,
            0xa7, 0x2, 0x8, -62,
            0x69};
    }

    /**
     * One entry per microcode, 14 in each array; the values never decrease and end at 7, the block
     * length.
     */
    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 3,
            5, 5, 5, 5,
            7, 7, 7, 7};
    }
}
