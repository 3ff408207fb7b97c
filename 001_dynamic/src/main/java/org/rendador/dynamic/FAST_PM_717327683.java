/*
 * Runs a fixed run of protected-mode x86 instructions against a Processor and reports their
 * layout. execute reads a 16-bit word from DS at offset 0x1CD6AA, copies EDI into EAX,
 * sign-extends the word into EBP and subtracts 11 from it, builds ESI from EBX with 24 as its SI
 * value, then takes a conditional jump chosen by the subtraction's sign flag. New register values
 * stay in locals until a commit point, so a fault leaves the processor holding only what the
 * matching catch block writes. getMicrocodes and getPositions return parallel 28-entry arrays, and
 * getDisplayString lists the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_717327683
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same count that getX86Count reports, including the two fault
     * paths.
     */
    public int execute(Processor processor)
    {
        int reg0,
            reg1,
            reg2;
        Segment seg0;
        int addr0;
        int x86Count = 7;
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The base argument is 0, so the effective address is just the constant offset 0x1CD6AA
        // within DS.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1CD6AA);
        try {reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);}
        catch (ProcessorException e) {
            // No register has been changed yet, so EIP moves by 0 and the fault is raised against
            // the block's first instruction.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1CD6AA);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Reads processor.edi but leaves processor.eax alone until commit, so a later fault still
        // sees the old EAX.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
        // Widens the loaded 16-bit word to 32 bits, for example 0xFFFE becomes 0xFFFFFFFE and
        // 0x7FFE stays 0x00007FFE.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        // ebpBase keeps the pre-subtraction value, because the carry, auxiliary and overflow flags
        // below need both operands and the result.
        int ebpBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // With ebpBase = 5, reg0 = 5 - 11 = -6 (0xFFFFFFFA), so the sign flag computed below is
        // set.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpBase, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(24));
        seg0 = processor.cs;
        // 26 is the full byte length of the block (see getX86Length), so eipNext is the address
        // just past it.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 26);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x106E);
        // Computed before the jump because the jump decision depends on it, and both commit paths
        // reuse this value for the sign flag.
        boolean bflag9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        int nextEip;
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eipNext, target,
bflag9);
        } 
        catch (ProcessorException e) {
            // commit the state of the instructions before the faulting jump
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            // These recomputations give the same values as before, because processor.edi and
            // processor.ebx have not been written yet.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(24));
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
boolean cflag7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean zflag7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag7 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            // Called on both the fault path and the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag7);
            processor.setSignFlag(bflag9);
            processor.setZeroFlag(zflag7);
            processor.setAuxiliaryCarryFlag(aflag7);
            processor.setParityFlag(pflag7);
            processor.setCarryFlag(cflag7);
            processor.esi = esi;
            processor.ebp = ebp;
            processor.eax = eax;
            // 20 is the byte offset of the jump within the block, matching entries 18 to 23 of
            // getPositions, so the fault is reported at the jump itself.
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining subtraction flags are needed only at commit, so they are computed after
        // the jump succeeds.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
boolean cflag7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean zflag7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag7 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag7);
        processor.setSignFlag(bflag9);
        processor.setZeroFlag(zflag7);
        processor.setAuxiliaryCarryFlag(aflag7);
        processor.setParityFlag(pflag7);
        processor.setCarryFlag(cflag7);
        // The processor is updated only here, after every step that can throw has finished.
        processor.eip = nextEip;
        processor.esi = esi;
        processor.ebp = ebp;
        processor.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 26;
    }
    
    public int getX86Count()
    {
        return 7;
    }
    
    /**
     * Entries 2, 20 and 26 equal the immediates used in execute: 1889962 is 0x1CD6AA, 11 is the
     * subtrahend and 4206 is the jump target 0x106E.
     */
    public int [] getMicrocodes()
    {
        int [] microcodes = new int[28];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1889962;
        microcodes[3] = 9;
        microcodes[4] = 530;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 208;
        microcodes[8] = 155;
        microcodes[9] = 48;
        microcodes[10] = 77;
        microcodes[11] = 40;
        microcodes[12] = 78;
        microcodes[13] = 199;
        microcodes[14] = 207;
        microcodes[15] = 13;
        microcodes[16] = 24;
        microcodes[17] = 40;
        microcodes[18] = 241;
        microcodes[19] = 168;
        microcodes[20] = 11;
        microcodes[21] = 16;
        microcodes[22] = 257;
        microcodes[23] = 167;
        microcodes[24] = 2;
        microcodes[25] = 255;
        microcodes[26] = 4206;
        microcodes[27] = 422;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode. The values never decrease and the last
     * one, 26, equals getX86Length.
     */
    public int [] getPositions()
    {
        int [] positions = new int[28];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 20;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 26;
        positions[25] = 26;
        positions[26] = 26;
        positions[27] = 26;
        return positions;
    }

    /**
     * Gives one line from toString, then one "index: value" line per microcode, for example "0:
     * 14".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int [] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            builder.append(i).append(": ").append(array[i]).append('\n');

        return builder.toString();
    }
}
