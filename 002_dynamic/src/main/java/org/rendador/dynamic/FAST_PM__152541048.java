/*
 * Runs four processor instructions as one protected-mode block. It reads a dword through DS at a
 * fixed address into EAX, adds the constant 30, subtracts ESI from that sum to derive flags, and
 * picks the next EIP from a conditional step fed by cs, an updated eip, a byte immediate and the
 * overflow and sign flags. Two calls are guarded. If the memory read throws, nothing has been
 * written to cpu and eip is left as it was. If the conditional step throws, EAX and the flags are
 * committed and eip advances by 10 before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__152541048 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 from every exit, including both exception paths.
     */
    public int execute(Processor cpu) {
        int x86Count;
        x86Count = 4;
        Segment seg0_LOAD_SEG_DS_ds__0_;
        int addr0_ADDR_ID_addr0_immediate__0_;
        int ADDR_immediate__0_;
        int ID_immediate__0_;
        int hreg0_LOAD0_MEM_DWORD_seg0_addr0__0_;
        int reg0_EAX__0_;
        int reg0_LOAD0_EAX_eax__0_;
        int reg0_EAX__1_;
        int reg0_ADD_reg0_reg1__0_;
        int reg1_LOAD1_ID_immediate__0_;
        Segment cs_CS__0_;
        int eip_EIP_UPDATE_eip_x86length__0_;
        int reg0_IB_immediate__0_;
        ID_immediate__0_ = 30;
        ADDR_immediate__0_ = 1934872;
        // The segment and the offset (base 0 plus the immediate address) are prepared outside the
        // try, so the memory read is the only step guarded here.
        seg0_LOAD_SEG_DS_ds__0_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0_ADDR_ID_addr0_immediate__0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, ADDR_immediate__0_);
        // A failure here returns before EAX or any flag has been touched.
        try {
            hreg0_LOAD0_MEM_DWORD_seg0_addr0__0_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_LOAD_SEG_DS_ds__0_, addr0_ADDR_ID_addr0_immediate__0_);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, ADDR_immediate__0_);
            // Adding 0 leaves cpu.eip where it was, so handleProtectedModeException sees an
            // unchanged eip and no register written by this block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The loaded dword becomes the EAX value, is reloaded into reg0 and combined with the
        // constant 30 in reg1; the result reg0_EAX__1_ is what both later paths commit to cpu.eax.
        reg0_EAX__0_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(hreg0_LOAD0_MEM_DWORD_seg0_addr0__0_);
        reg0_LOAD0_EAX_eax__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_EAX__0_);
        reg1_LOAD1_ID_immediate__0_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(ID_immediate__0_);
        reg0_ADD_reg0_reg1__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_LOAD0_EAX_eax__0_, reg1_LOAD1_ID_immediate__0_);
        reg0_EAX__1_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_ADD_reg0_reg1__0_);
        cs_CS__0_ = cpu.cs;
        // Based on cpu.eip and 12, the same value getX86Length returns, and computed before the
        // flags because the conditional step needs it.
        eip_EIP_UPDATE_eip_x86length__0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        reg0_IB_immediate__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(36);
        boolean oflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_;
        boolean oflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_;
        boolean sflag_SUB_O32_FLAGS_reg0__1_;
        boolean sflag_SUB_O32_FLAGS_reg0__2_;
        int reg1_LOAD1_ESI_esi__0_;
        int reg2_SUB_reg0__0_;
        int reg0_LOAD0_EAX_eax__1_;
        int reg0_SUB_reg0_reg1__0_;
        // The subtraction reads the updated EAX value and cpu.esi. reg2 keeps the EAX operand
        // because reg0 is overwritten by the difference. ESI is never written back.
        reg0_LOAD0_EAX_eax__1_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_EAX__1_);
        reg1_LOAD1_ESI_esi__0_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
        reg0_SUB_reg0_reg1__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_LOAD0_EAX_eax__1_, reg1_LOAD1_ESI_esi__0_);
        reg2_SUB_reg0__0_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_LOAD0_EAX_eax__1_);
        // Only overflow and sign are computed before the try, since the conditional step reads
        // just those two; each double assignment gives both exit paths a copy.
        oflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_ = oflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_LOAD1_ESI_esi__0_, reg2_SUB_reg0__0_);
        sflag_SUB_O32_FLAGS_reg0__1_ = sflag_SUB_O32_FLAGS_reg0__2_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        int eip_JNL_O8_cs_eip_reg0_oflag_sflag__0_;
        try {
            eip_JNL_O8_cs_eip_reg0_oflag_sflag__0_ = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs_CS__0_, eip_EIP_UPDATE_eip_x86length__0_, reg0_IB_immediate__0_, oflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_, sflag_SUB_O32_FLAGS_reg0__1_);
        } catch (ProcessorException e) {
            boolean cflag_SUB_O32_FLAGS_reg2_reg1__1_;
            boolean pflag_SUB_O32_FLAGS_reg0__0_;
            boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_;
            boolean zflag_SUB_O32_FLAGS_reg0__0_;
            // Carry, parity, auxiliary carry and zero are computed only after the conditional
            // step's outcome is known, once on each path, from the same difference and operands.
            cflag_SUB_O32_FLAGS_reg2_reg1__1_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_SUB_reg0__0_, reg1_LOAD1_ESI_esi__0_);
            pflag_SUB_O32_FLAGS_reg0__0_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
            aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_LOAD1_ESI_esi__0_, reg2_SUB_reg0__0_);
            zflag_SUB_O32_FLAGS_reg0__0_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
            // addr0_nef_MEM_RESET runs on this path and on the normal path, in both cases after
            // the memory read succeeded and before any flag is committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_);
            cpu.setSignFlag(sflag_SUB_O32_FLAGS_reg0__1_);
            cpu.setZeroFlag(zflag_SUB_O32_FLAGS_reg0__0_);
            cpu.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_);
            cpu.setParityFlag(pflag_SUB_O32_FLAGS_reg0__0_);
            cpu.setCarryFlag(cflag_SUB_O32_FLAGS_reg2_reg1__1_);
            cpu.eax = reg0_EAX__1_;
            // eip moves by a fixed 10 instead of taking the conditional result; e.g. cpu.eip = 200
            // becomes 210 before handleProtectedModeException sees it.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag_SUB_O32_FLAGS_reg2_reg1__2_;
        boolean pflag_SUB_O32_FLAGS_reg0__1_;
        boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_;
        boolean zflag_SUB_O32_FLAGS_reg0__1_;
        cflag_SUB_O32_FLAGS_reg2_reg1__2_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_SUB_reg0__0_, reg1_LOAD1_ESI_esi__0_);
        pflag_SUB_O32_FLAGS_reg0__1_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_LOAD1_ESI_esi__0_, reg2_SUB_reg0__0_);
        zflag_SUB_O32_FLAGS_reg0__1_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_);
        cpu.setSignFlag(sflag_SUB_O32_FLAGS_reg0__2_);
        cpu.setZeroFlag(zflag_SUB_O32_FLAGS_reg0__1_);
        cpu.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_);
        cpu.setParityFlag(pflag_SUB_O32_FLAGS_reg0__1_);
        cpu.setCarryFlag(cflag_SUB_O32_FLAGS_reg2_reg1__2_);
        // On success eip takes the conditional step's result, and EAX gets the same sum the
        // exception path commits.
        cpu.eip = eip_JNL_O8_cs_eip_reg0_oflag_sflag__0_;
        cpu.eax = reg0_EAX__1_;
        return x86Count;
    }

    /**
     * Matches the 12 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * Matches the x86Count that execute returns.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * Builds a new 20-entry array on every call, so changing one result does not affect later
     * calls.
     */
    public int[] getMicrocodes() {
        int retval[] = new int[20];
        retval[0] = 14;
        retval[1] = 229;
        retval[2] = -31208;
        retval[3] = 169;
        retval[4] = 155;
        retval[5] = 0;
        retval[6] = 152;
        retval[7] = 168;
        retval[8] = 30;
        retval[9] = 20;
        retval[10] = 155;
        retval[11] = 202;
        retval[12] = 152;
        retval[13] = 272;
        retval[14] = 16;
        retval[15] = 167;
        retval[16] = 2;
        retval[17] = 8;
        retval[18] = 36;
        retval[19] = 149;
        return retval;
    }

    /**
     * Has as many entries as getMicrocodes; its values never decrease, stepping 5, 8, 10, 12, and
     * the last equals getX86Length.
     */
    public int[] getPositions() {
        int retval[] = new int[20];
        retval[0] = 5;
        retval[1] = 5;
        retval[2] = 5;
        retval[3] = 5;
        retval[4] = 5;
        retval[5] = 5;
        retval[6] = 8;
        retval[7] = 8;
        retval[8] = 8;
        retval[9] = 8;
        retval[10] = 8;
        retval[11] = 8;
        retval[12] = 10;
        retval[13] = 10;
        retval[14] = 10;
        retval[15] = 10;
        retval[16] = 12;
        retval[17] = 12;
        retval[18] = 12;
        retval[19] = 12;
        return retval;
    }
}
