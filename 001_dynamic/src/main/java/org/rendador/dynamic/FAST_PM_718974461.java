/*
 * Runs a fixed run of protected-mode x86 instructions against a Processor and reports their
 * layout. execute XORs DL into AL, packs the resulting 8-bit flags into AH and ANDs AH with -60,
 * subtracts 4 from EBP, then takes a conditional jump chosen by the sign of that difference. There
 * is no memory access, so only the jump can fault. Register values stay in locals until commit,
 * and getMicrocodes and getPositions return parallel 22-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_718974461
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on both paths, matching getX86Count.
     */
    public int execute(Processor processor)
    {
        int reg0,
            reg1,
            reg2;
        Segment seg0;
        int x86Count = 5;
        
        int eax = processor.eax;
        // Only the low byte of EAX is used here, for example AL = 0x3C XOR DL = 0x0F gives 0x33.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(processor.edx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        // These flags are never written to the processor. They feed only the LAHF step, and the
        // final flags come from the EBP subtraction.
        boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // The bitwise step keeps the current auxiliary-carry flag as it is instead of computing a
        // new one.
        boolean aflag1 = processor.getAuxiliaryCarryFlag();
        boolean zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        int lahfEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax, cflag1, pflag1, aflag1, zflag1, sflag1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax);
        // As a byte, -60 is 0xC4, so the AND below keeps only bits 7, 6 and 2 of AH.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, reg0);
        // ebpBase is kept because the later carry, auxiliary and overflow flags need the operand
        // from before the subtraction.
        int ebpBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // With ebpBase = 2, reg0 = 2 - 4 = -2, so bflag4 is set.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpBase, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        seg0 = processor.cs;
        // 15 is the block's full byte length, so eipNext points just past it.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 15);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x216C);
        // Worked out before the jump because the jump decision depends on it, and both commit
        // paths set the sign flag from it.
        boolean bflag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        int nextEip;
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eipNext, target,
bflag4);
        } 
        catch (ProcessorException e) {
            // commit the state of the instructions before the faulting jump
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
            // reg0 still holds the EBP difference at this point, because the jump call does not
            // reassign it.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
boolean cflag3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean zflag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            processor.setOverflowFlag(oflag3);
            processor.setSignFlag(bflag4);
            processor.setZeroFlag(zflag3);
            processor.setAuxiliaryCarryFlag(aflag3);
            processor.setParityFlag(pflag3);
            processor.setCarryFlag(cflag3);
            processor.ebp = ebp;
            processor.eax = eax;
            // 9 is the jump's byte offset, matching entries 12 to 17 of getPositions, so the fault
            // is reported at the jump.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Computed only after the jump returns, since these flags matter only once the block
        // commits.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
boolean cflag3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean zflag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        processor.setOverflowFlag(oflag3);
        processor.setSignFlag(bflag4);
        processor.setZeroFlag(zflag3);
        processor.setAuxiliaryCarryFlag(aflag3);
        processor.setParityFlag(pflag3);
        processor.setCarryFlag(cflag3);
        // The only place the normal path writes registers, after the one call that can throw.
        processor.eip = nextEip;
        processor.ebp = ebp;
        processor.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 15;
    }
    
    public int getX86Count()
    {
        return 5;
    }
    
    public int [] getMicrocodes()
    {
        // Entries 8, 14 and 20 equal the immediates in execute: -60, 4 and 8556, which is 0x216C.
        int [] microcodes = new int[22];
        microcodes[0] = 34;
        microcodes[1] = 126;
        microcodes[2] = 41;
        microcodes[3] = 24;
        microcodes[4] = 39;
        microcodes[5] = 173;
        microcodes[6] = 46;
        microcodes[7] = 26;
        microcodes[8] = -60;
        microcodes[9] = 57;
        microcodes[10] = 60;
        microcodes[11] = 39;
        microcodes[12] = 241;
        microcodes[13] = 168;
        microcodes[14] = 4;
        microcodes[15] = 16;
        microcodes[16] = 257;
        microcodes[17] = 167;
        microcodes[18] = 2;
        microcodes[19] = 255;
        microcodes[20] = 8556;
        microcodes[21] = 422;
        return microcodes;
    }

    public int [] getPositions()
    {
        // One entry per microcode. The values never decrease and end at 15, equal to getX86Length.
        int [] positions = new int[22];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        return positions;
    }

    public String getDisplayString()
    {
        // Gives one line from toString, then one "index: value" line per microcode, for example
        // "8: -60".
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int [] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            builder.append(i).append(": ").append(array[i]).append('\n');

        return builder.toString();
    }
}
