/*
 * Runs a straight-line group of four x86 instructions against a Processor in one call: it moves
 * EBP up by 4, ESI up by 1 and EDI up by 2, then takes a relative 32-bit jump. Every new register
 * and flag value is kept in locals and written back only at the end, so a fault raised by the jump
 * leaves the processor untouched until the catch block commits the work of the three instructions
 * before it. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block and
 * must stay consistent with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__352637467 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of x86 instructions handled, 4, on the normal path and on the fault path
     * alike; the new EIP reaches the processor only through ___ctx.eip.
     */
    public int execute(Processor ___ctx) {
        final int x86Count = 4;
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        // The loaded EBP and the immediate 4 are kept in named locals so that the carry flag and
        // the fault path can reuse them without reading ___ctx.ebp again.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___ctx.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int reg0_nef_INC_reg0;
        // The incremented ESI value stays in reg0_nef_INC_reg0 because the sign, zero, parity,
        // auxiliary and overflow flags are all computed from it later.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(___ctx.esi)));
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(___ctx.edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        Segment cs = ___ctx.cs;
        // The jump is resolved relative to the address after the whole 12-byte block, which is why
        // this uses the block length and not the offset of the jump itself.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___ctx.eip,
                12);
        // Signed displacement of the jump; it is passed together with CS and the updated EIP to
        // the jump helper, which produces the final EIP.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-191);
        int eip_nef_JUMP_O32_cs_eip_reg0;
        try {
            // This is the only call in the block that can throw ProcessorException, so it is the
            // only one wrapped in try.
            eip_nef_JUMP_O32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate);
        } catch (ProcessorException pex1) {
            // Commit the state of the instructions before the faulting jump, then hand the fault over
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp,
                    reg1_nef_LOAD1_ID_immediate));
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_INC_reg0);
            // Recomputing EDI from ___ctx.edi gives the same result as before only because nothing
            // has written ___ctx.edi yet; an earlier write-back would add 2 twice.
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(___ctx.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            // Carry comes from the ADD on EBP, while the other five flags come from the INC on
            // ESI, which leaves carry untouched.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            ___ctx.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0));
            ___ctx.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            ___ctx.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            ___ctx.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            ___ctx.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            ___ctx.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            ___ctx.edi = edi_nef_STORE0_EDI_reg01;
            ___ctx.esi = esi_nef_STORE0_ESI_reg01;
            ___ctx.ebp = ebp_nef_STORE0_EBP_reg01;
            // Per getPositions the first three instructions end at bytes 3, 6 and 7, so adding 7
            // points EIP at the start of the faulting jump before the exception is handed to the
            // processor.
            ___ctx.eip += 7;
            ___ctx.handleProtectedModeException(pex1);
            return x86Count;
        }
        // The flags are computed only after the jump succeeded, in the same way as in the catch
        // block, so both paths commit identical flag values.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp));
        boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        ___ctx.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0));
        ___ctx.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
        ___ctx.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
        ___ctx.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
        ___ctx.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
        ___ctx.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // EIP takes the jump target outright, replacing the old value, unlike the fault path,
        // which only adds an offset.
        ___ctx.eip = eip_nef_JUMP_O32_cs_eip_reg0;
        ___ctx.edi = edi_nef_STORE0_EDI_reg0;
        ___ctx.esi = esi_nef_STORE0_ESI_reg0;
        ___ctx.ebp = ebp_nef_STORE0_EBP_reg0;
        return x86Count;
    }

    /**
     * Total byte length of the four instructions; it matches the 12 passed to the EIP update and
     * the last entry of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Twenty micro-operation codes for the block, one per entry, in execution order; index i pairs
     * with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] ___ucodes = new int[20];

        ___ucodes[0] = 0xd0;
        ___ucodes[1] = 0xa8;
        ___ucodes[2] = 0x2;
        ___ucodes[3] = 0x14;
        ___ucodes[4] = 0xce;
        ___ucodes[5] = 0xca;
        ___ucodes[6] = 0xf1;
        ___ucodes[7] = 0xa8;
        ___ucodes[8] = 0x4;
        ___ucodes[9] = 0x14;
        ___ucodes[10] = 0x101;
        ___ucodes[11] = 0xca;
        ___ucodes[12] = 0xcc;
        ___ucodes[13] = 0x36;
        ___ucodes[14] = 0xcf;
        ___ucodes[15] = 0xaa;
        ___ucodes[16] = 0x2;
        ___ucodes[17] = 0xff;
        ___ucodes[18] = 0xffffff41;
        ___ucodes[19] = 0x1ae;

        return ___ucodes;
    }

    /**
     * For each microcode, the byte offset where its x86 instruction ends: six entries end at 3,
     * six at 6, four at 7 and four at 12, one group per instruction. The length must stay 20 to
     * match getMicrocodes.
     */
    public int[] getPositions() {
        int[] ___x86positions = new int[20];

        ___x86positions[0] = 3;
        ___x86positions[1] = 3;
        ___x86positions[2] = 3;
        ___x86positions[3] = 3;
        ___x86positions[4] = 3;
        ___x86positions[5] = 3;
        ___x86positions[6] = 6;
        ___x86positions[7] = 6;
        ___x86positions[8] = 6;
        ___x86positions[9] = 6;
        ___x86positions[10] = 6;
        ___x86positions[11] = 6;
        ___x86positions[12] = 7;
        ___x86positions[13] = 7;
        ___x86positions[14] = 7;
        ___x86positions[15] = 7;
        ___x86positions[16] = 12;
        ___x86positions[17] = 12;
        ___x86positions[18] = 12;
        ___x86positions[19] = 12;

        return ___x86positions;
    }
}
