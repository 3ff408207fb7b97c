/*
 * Runs a compiled block of six protected-mode x86 instructions against the processor state in one
 * call. It ANDs AL with a byte read through DS, builds AH from the resulting flags with LAHF, ANDs
 * and then ORs AH with immediates, subtracts 4 from EBP, and branches with JNS on the sign of that
 * result. Register and flag results are kept in locals and written to cpu only at the end, or in a
 * catch block that commits just the instructions that finished. The getters describe the same
 * block: its 22-byte length, six-instruction count, microcode list and per-step byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_905466064 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the same number as getX86Count, on the normal path and on both fault paths.
     */
    public int execute(final Processor cpu)
    {
        int return_address, linear0, reg12, eax0, reg00, eaxLahf, eaxAh, eaxOr, ebp0, imm4, reg22, ebpStore, eipNext, target, jumpEip, reg2, eaxFault, ebpFault;
        Segment segment0, seg1;
        boolean sflag, cflag, pflag, aflag, zflag, oflag;

        return_address = 6;
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The byte operand is addressed through DS at the fixed offset 2678976, the same value
        // held in mcodes[3].
        linear0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try 
        {
            reg12 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment0, linear0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            // The load is the block's first step, so nothing has been committed when it faults:
            // EIP stays at the first instruction and no register or flag is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return return_address;
        }
        eax0 = cpu.eax;
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0), reg12);
        eaxLahf = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, reg00);
        // AH is built from the flags of the AND just done. Parity, zero and sign come from reg00,
        // carry comes from a bitwise-flags helper that takes no operand, and auxiliary carry is
        // read back from cpu.
        eaxLahf = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eaxLahf,
                ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg00),
                cpu.getAuxiliaryCarryFlag(),
                ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg00),
                ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg00));
        // AH is ANDed with -60 and then ORed with 16 as two separate steps, each reading AH back
        // from the previous eax value, so eaxAh holds the state after the AND and eaxOr the state
        // after both.
        eaxAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLahf,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLahf),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
        eaxOr = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAh,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAh),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        ebp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        imm4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // reg22 is EBP minus 4; for example, an EBP of 0x1000 gives 0xFFC. The branch needs its
        // sign, so sflag is computed before the jump and the other SUB flags only after it.
        reg22 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp0, imm4);
        ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg22);
        seg1 = cpu.cs;
        // The fall-through address is EIP advanced by all 22 bytes of the block; 9223 is the
        // branch immediate, also stored in mcodes[30].
        eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(9223);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg22);
        try 
        {
            // Picks the new EIP from the target or the fall-through address according to sflag; a
            // ProcessorException thrown here is handled below.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg1, eipNext, target, sflag);
        } catch (ProcessorException e) {
            // commit the instructions before the jump, then report the fault
            eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAh,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ebpFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg22);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm4);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg22);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg22, imm4, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg22);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg22, imm4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpFault;
            cpu.eax = eaxFault;
            // 16 is the position getPositions gives for the SUB steps, so EIP is left at the start
            // of the branch instruction, after the committed AND, LAHF, AH and EBP updates.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return return_address;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm4);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg22);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg22, imm4, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg22);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg22, imm4, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, EIP, EBP and EAX are written only here, once every helper has returned, so a
        // throw from an earlier step leaves none of these half-updated.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = jumpEip;
        cpu.ebp = ebpStore;
        cpu.eax = eaxOr;
        return return_address;
    }

    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a new 32-entry array on each call, the same length as getPositions; getDisplayString
     * prints it.
     */
    public int[] getMicrocodes()
    {
        int[] mcodes = new int[32];
        mcodes[0] = 34;
        mcodes[1] = 14;
        mcodes[2] = 229;
        mcodes[3] = 2678976;
        mcodes[4] = 88;
        mcodes[5] = 57;
        mcodes[6] = 24;
        mcodes[7] = 39;
        mcodes[8] = 0;
        mcodes[9] = 173;
        mcodes[10] = 46;
        mcodes[11] = 26;
        mcodes[12] = -60;
        mcodes[13] = 57;
        mcodes[14] = 60;
        mcodes[15] = 39;
        mcodes[16] = 46;
        mcodes[17] = 26;
        mcodes[18] = 16;
        mcodes[19] = 84;
        mcodes[20] = 60;
        mcodes[21] = 39;
        mcodes[22] = 241;
        mcodes[23] = 168;
        mcodes[24] = 4;
        mcodes[25] = 16;
        mcodes[26] = 257;
        mcodes[27] = 167;
        mcodes[28] = 2;
        mcodes[29] = 255;
        mcodes[30] = 9223;
        mcodes[31] = 422;
        return mcodes;
    }

    public int[] getPositions()
    {
        // The entries rise through 6, 7, 10, 13, 16 and 22, one distinct value for each of the six
        // instructions, and the last equals getX86Length.
        int[] tmp = new int[32];
        tmp[0] = 6;
        tmp[1] = 6;
        tmp[2] = 6;
        tmp[3] = 6;
        tmp[4] = 6;
        tmp[5] = 6;
        tmp[6] = 6;
        tmp[7] = 6;
        tmp[8] = 6;
        tmp[9] = 7;
        tmp[10] = 10;
        tmp[11] = 10;
        tmp[12] = 10;
        tmp[13] = 10;
        tmp[14] = 10;
        tmp[15] = 10;
        tmp[16] = 13;
        tmp[17] = 13;
        tmp[18] = 13;
        tmp[19] = 13;
        tmp[20] = 13;
        tmp[21] = 13;
        tmp[22] = 16;
        tmp[23] = 16;
        tmp[24] = 16;
        tmp[25] = 16;
        tmp[26] = 16;
        tmp[27] = 16;
        tmp[28] = 22;
        tmp[29] = 22;
        tmp[30] = 22;
        tmp[31] = 22;
        return tmp;
    }

    public String getDisplayString()
    {
        // Prints super.toString() and then one line per microcode as index, colon and value, so
        // the first line after the header reads 0: 34.
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

}
