/*
 * Emulates a 19-byte sequence of five x86 instructions in protected mode. It ORs a byte read from
 * DS at offset 2678976 into AL, copies the resulting flags into AH with LAHF, masks AH with -60,
 * subtracts 4 from EBP, and then runs a JNS jump. Results stay in local variables until the end,
 * when flags, EBP, EAX and EIP are written to the processor. A fault on the memory read commits
 * nothing. A fault in the jump commits everything except the jump target and advances EIP by 13.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_391418324 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Five instructions, the value getX86Count also returns; every exit, including both fault
        // paths, returns it.
        int instructionLength = 5;
        Segment seg0;
        int addr0;
        int eip_nef;
        int reg0;
        int reg1;
        int reg2;
        int ebp;
        int oldEbp;
        boolean aflag_nef;
        boolean aflag_nef0;
        boolean cflag_nef;
        boolean oflag_nef;
        int eax_nef;
        int reg1_hef;
        int ebp_nef;
        boolean sflag_nef;
        boolean pflag_nef;
        boolean zflag_nef;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try {
            // The byte read can fault; no register or flag has been touched at this point, so the
            // handler runs with EIP at the block's start.
            reg1_hef = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionLength;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1_hef);
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        // These 8-bit flag values from the OR only feed the LAHF step; the flags later written to
        // the processor all come from the SUB.
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // No auxiliary carry is computed for the OR, so the processor's current value goes into
        // AH.
        aflag_nef0 = cpu.getAuxiliaryCarryFlag();
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // LAHF builds on eax_nef, which already holds the OR result in AL, rather than on cpu.eax,
        // so the AL update is not lost.
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax_nef, cflag_nef, pflag_nef, aflag_nef0, zflag_nef, sflag_nef);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef, reg0);
        // ebp keeps the value from before the subtraction; reg2 becomes EBP minus 4, e.g. 0x1000
        // gives 0x0FFC, and that is what ebp_nef stores.
        ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        seg0 = cpu.cs;
        // 19 is the whole block length, so the fall-through address is the byte after the last
        // instruction.
        eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8323);
        // Sign is needed before the jump because JNS tests it, while the other SUB flags wait
        // until the jump has returned; e.g. EBP of 0 gives reg2 0xFFFFFFFC, sign set, so the
        // branch is not taken.
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        try {
            // The immediate 8323 goes in as reg0, alongside CS and the fall-through address.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eip_nef, reg0, sflag_nef);
        } catch (ProcessorException e) {
            // flags of the SUB still need the EBP value from before the subtraction
            oldEbp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            // This path writes the same flags, EBP and EAX as the success path below, but it never
            // stores eip_nef.
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(oldEbp, reg1);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, oldEbp);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, oldEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.ebp = ebp_nef;
            cpu.eax = eax_nef;
            // Adding 13 puts EIP at offset 0x0D, the position getPositions lists for the SUB's
            // microcodes, which is where the jump begins.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return instructionLength;
        }
        // On success, the remaining SUB flags come from the pre-subtraction EBP, the subtrahend 4
        // and the result reg2.
        oldEbp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(oldEbp, reg1);
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, oldEbp);
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, oldEbp);
        // MEM_RESET runs in both exit paths before any processor state is written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef);
        cpu.setSignFlag(sflag_nef);
        cpu.setZeroFlag(zflag_nef);
        cpu.setAuxiliaryCarryFlag(aflag_nef);
        cpu.setParityFlag(pflag_nef);
        cpu.setCarryFlag(cflag_nef);
        // EIP is assigned only here, after the jump returned, so neither fault path can leave the
        // jump target in EIP.
        cpu.eip = eip_nef;
        cpu.ebp = ebp_nef;
        cpu.eax = eax_nef;

        return instructionLength;
    }

    public int getX86Length()
    {
        // The sum of all five instructions, equal to the last position value 0x13.
        return 19;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            0x00000022,
            0x0000000E,
            0x000000E5,
            0x0028E0C0,
            0x00000058,
            0x00000054,
            0x00000018,
            0x00000027,
            0x00000000,
            0x000000AD,
            0x0000002E,
            0x0000001A,
            0xFFFFFFC4,
            0x00000039,
            0x0000003C,
            0x00000027,
            0x000000F1,
            0x000000A8,
            0x00000004,
            0x00000010,
            0x00000101,
            0x000000A7,
            0x00000002,
            0x000000FF,
            0x00002083,
            0x000001A6,
        };
    }

    public int[] getPositions()
    {
        // The values never decrease, going from 6 to 19, and each one belongs to the microcode at
        // the same index.
        return new int[] {
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000007,
            0x0000000A,
            0x0000000A,
            0x0000000A,
            0x0000000A,
            0x0000000A,
            0x0000000A,
            0x0000000D,
            0x0000000D,
            0x0000000D,
            0x0000000D,
            0x0000000D,
            0x0000000D,
            0x00000013,
            0x00000013,
            0x00000013,
            0x00000013,
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micros = getMicrocodes();
        for (int i = 0; i < micros.length; i++)
            sb.append(i).append(": ").append(micros[i]).append('\n');
        return sb.toString();
    }
}
