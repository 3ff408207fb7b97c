/*
 * Runs the same byte load from DS offset 1889871 and the same 8-bit SUB against 0 as a
 * two-instruction compare-and-branch. Here the JZ carries a 32-bit displacement, so the block is
 * 13 bytes long. Flags and EIP are held in locals and committed together on success. If the branch
 * helper throws, only the flags from the completed compare are written before the exception is
 * handled. If the load throws, nothing is written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1089501969 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Progress variables
        int x86Executed = 2;

        Segment seg0;
        int addr0;
        int reg0;

        // Segments
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // Addresses
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0/*addr0*/, 1889871/*addr0_immediate*/);

        // BOI
        try {
            // This is the first helper that can throw. Because no register, flag or EIP has
            // changed yet, the catch just hands the exception on with EIP still at the block
            // start.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0/*addr0*/, 1889871/*addr0_immediate*/);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        int reg2 = reg0;
        Segment seg1;
        seg1 = cpu.cs;
        int eip3;
        // The fall-through EIP is the current EIP plus 13, the combined length of the 7-byte
        // compare and the 6-byte branch.
        eip3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13/*x86Length*/);
        // The displacement 237 is loaded with the 32-bit (ID) loader, paired with the O32 jump
        // helper below.
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(237/*reg0_immediate*/);
        int reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0/*reg1_immediate*/);
        int reg6;
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        boolean zflag7;
        // Computed ahead of the other flags because the jump helper needs it as its condition.
        zflag7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg6);
        int eip4;
        try {
            // Returns either eip3 or the taken target; any ProcessorException goes to the catch.
            eip4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, eip3, reg5, zflag7);
        }
        catch (ProcessorException pe) {
            boolean cflag8;
            cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg6);
            boolean pflag9;
            pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg6);
            int reg10;
            reg10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            boolean aflag11;
            aflag11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
            boolean sflag12;
            sflag12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg6);
            boolean oflag13;
            oflag13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag13);
            cpu.setSignFlag(sflag12);
            cpu.setZeroFlag(zflag7);
            cpu.setAuxiliaryCarryFlag(aflag11);
            cpu.setParityFlag(pflag9);
            cpu.setCarryFlag(cflag8);

            // The compare has completed, so its flags are committed and EIP advances 7 bytes to
            // the branch's own start before the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }

        boolean cflag8;
        cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg6);
        boolean pflag9;
        pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg6);
        int reg10;
        reg10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean aflag11;
        aflag11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
        boolean sflag12;
        sflag12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg6);
        boolean oflag13;
        oflag13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag13);
        cpu.setSignFlag(sflag12);
        cpu.setZeroFlag(zflag7);
        cpu.setAuxiliaryCarryFlag(aflag11);
        cpu.setParityFlag(pflag9);
        cpu.setCarryFlag(cflag8);

        // On success EIP takes the branch result, which is past the block or the jump target.
        cpu.eip = eip4;
        return x86Executed;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] { 14, 229, 1889871, 22, 26, 0, 16, 44, 0, 2, 255, 237, 417 };
    }

    public int[] getPositions() {
        // Offsets 7 and 13 are the ends of the two instructions and agree with eip += 7 and
        // getX86Length.
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13 };
    }

    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
