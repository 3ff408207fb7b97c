/*
 * Loads one byte from DS at a fixed address into the low part of EAX, subtracts 4 from EBP, and
 * lets a branch step use that subtraction's sign flag to choose the next eip. Two steps can throw,
 * and each has its own catch that commits a different amount of state. A fault on the load commits
 * nothing. A fault on the branch commits EAX, EBP and all six flags. The metadata methods give 14
 * bytes, 3 instructions and 16 microcodes with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__628987981 extends ProtectedModeTemplateBlock {

    public int execute(Processor p) {
        int x86_length = getX86Length();
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // The address is base 0 plus the immediate 2678976.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        int memByte;
        try {
            memByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // The first instruction faulted, so no register is written; the address is recomputed
            // with its result discarded, and eip stays unchanged (+0).
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            p.eip += 0;
            p.handleProtectedModeException(pe);
            return 3;
        }
        int eax = p.eax;
        // The loaded byte is merged into the local copy of EAX, and p.eax is left untouched until
        // a commit point.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, memByte);
        int ebp = p.ebp;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        // Subtrahend 4, so an EBP of 0x20 becomes 0x1C.
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
        Segment seg1 = p.cs;
        // The fall-through address is eip + 14, the full block length.
        int eip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, x86_length);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11886);
        // This is computed before the branch because the branch step consumes it.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg1, eip2, reg0_1, sflag);
        } catch (ProcessorException pe) {
            // EAX is rebuilt from p.eax, which is still unwritten, and memByte, so it matches the
            // earlier merge.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(p.eax, memByte);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
            // The memory reset runs before the flags are written, here and on the normal path; the
            // load-fault path skips it.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.ebp = ebp;
            p.eax = eax;
            // point eip at the faulting jump instruction
            p.eip += 8;
            p.handleProtectedModeException(pe);
            return 3;
        }
        // reg2 is derived from the original EBP and feeds the carry, auxiliary and overflow flags.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setAuxiliaryCarryFlag(aflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // Registers are written only after both throwing steps have passed.
        p.eip = eip;
        p.ebp = ebp;
        p.eax = eax;
        return 3;
    }

    public int getX86Length() {
        // Equals the last entry of getPositions.
        return 14;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Entry 2 repeats the address 2678976, entry 8 the subtrahend 4 and entry 14 the branch
        // immediate 11886.
        int[] ucodes = new int[16];
        ucodes[0] = 14;
        ucodes[1] = 229;
        ucodes[2] = 2678976;
        ucodes[3] = 22;
        ucodes[4] = 24;
        ucodes[5] = 0;
        ucodes[6] = 241;
        ucodes[7] = 168;
        ucodes[8] = 4;
        ucodes[9] = 16;
        ucodes[10] = 257;
        ucodes[11] = 167;
        ucodes[12] = 2;
        ucodes[13] = 255;
        ucodes[14] = 11886;
        ucodes[15] = 422;
        return ucodes;
    }

    public int[] getPositions() {
        // Offsets are 5 for entries 0-5, 8 for 6-11 and 14 for 12-15; the 8 matches the eip += 8
        // in the branch-fault path.
        int[] positions = new int[16];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        return positions;
    }

    public String getDisplayString() {
        // Prints toString, then each microcode with its index, one per line.
        final StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            str.append(i).append(": ").append(mcodes[i]).append('\n');
        return str.toString();
    }
}
