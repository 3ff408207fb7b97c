/*
 * Runs a fixed, pre-translated block of three guest instructions in protected mode. It adds 36 to
 * ebx, subtracts 3924 from the new ebx using the result only for flags, and then runs a
 * conditional jump that the JNZ helper decides from the zero flag. Register and flag results stay
 * in locals and reach the Processor only on the normal exit or in the fault path. The accessor
 * methods describe the same 11-byte, three-instruction block for the surrounding framework.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class  FAST_PM__1232831635 extends ProtectedModeTemplateBlock {

    /**
     * Returns the block's instruction count, 3, on both the normal and the fault path.
     */
    public int execute(Processor processor) {
        int x86Count = 3;
        int reg0 = processor.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        int reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        int ebx;
        // The new ebx stays in this local, and processor.ebx is written only when the block
        // commits.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0)
        ;        Segment seg0;
        seg0 = processor.cs;
        int addr0;
        addr0 = processor.eip;
        int x86Offset;
        x86Offset = 11;
        // The jump base is eip plus the whole block length of 11, the address just past the last
        // instruction. With eip at 500, the helper receives base 511 and offset -121.
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(addr0, x86Offset)
        ;        int addr1;
        int jumpOffset;
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-121)
        ;        boolean zflag;
        int reg3;
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3924);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg1);
        // Only the zero flag is computed before the jump because the jump helper needs it; the
        // other five flags are derived afterwards on whichever path runs.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0)
        ;        try {
            // The jump helper can throw ProcessorException; the catch commits the effects of the
            // first two instructions before passing the fault on.
            addr1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, addr0, jumpOffset, zflag);
        } catch (ProcessorException pe){
            // commit the completed instructions before handling the fault
            boolean aflag;
            boolean cflag;
            boolean pflag;
            boolean sflag;
            boolean oflag;
            int reg2;
            // reg2 keeps the subtraction result for parity, sign, aux and overflow, while reg0 is
            // refilled through the helper from reg3, the updated ebx, for the carry, aux and
            // overflow inputs.
            reg2 = reg0;
            reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebx;
            // The second instruction's microcode entries end at position 9 and the jump's at 11,
            // so adding 9 leaves eip on the faulting jump rather than past the block.
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        boolean aflag;
        boolean cflag;
        boolean pflag;
        boolean sflag;
        boolean oflag;
        int reg2;
        reg2 = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg0);
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On the normal exit eip comes wholly from the jump helper's result rather than from an
        // increment.
        processor.eip = addr1;
        processor.ebx = ebx;
        return x86Count;
    }

    /**
     * Byte length 11 equals the last getPositions value and the offset used for the jump base.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * Three, one per distinct position value: 3, 9 and 11.
     */
    public int getX86Count() {
        return 3;
    }

    /**
     * Fifteen entries, index-aligned with the fifteen positions returned by getPositions.
     */
    public int[] getMicrocodes() {
        int [] ret = new int[15];
        ret[0] = 199;
        ret[1] = 168;
        ret[2] = 36;
        ret[3] = 20;
        ret[4] = 200;
        ret[5] = 202;
        ret[6] = 199;
        ret[7] = 168;
        ret[8] = 3924;
        ret[9] = 16;
        ret[10] = 167;
        ret[11] = 2;
        ret[12] = 8;
        ret[13] = -121;
        ret[14] = 23;
        return ret;
    }

    /**
     * Each entry is the byte offset within the block at which the instruction owning the matching
     * microcode entry ends: 3 for entries 0–5, 9 for entries 6–10 and 11 for entries 11–14.
     */
    public int[] getPositions() {
        int [] ret = new int[15];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 9;
        ret[11] = 11;
        ret[12] = 11;
        ret[13] = 11;
        ret[14] = 11;
        return ret;
    }

}
