/*
 * Runs a fixed four-instruction x86 sequence: it loads a dword from DS at ECX + 2040944 into EAX,
 * loads a word from DS at EAX + 18 into DX, compares DX with 48 and jumps short if they differ.
 * Each memory load and the jump can throw ProcessorException. Each has its own catch, which
 * commits only the work finished before it, sets eip to the faulting instruction and hands the
 * exception to the processor. On success all registers and flags are written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_968676108 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, including each of the three fault paths.
     */
    public int execute(Processor proc)
    {
        int x86Count = 4;
        Segment ds = proc.ds;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The effective address is ECX + 2040944, starting from a zero base.
        int add1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                proc.ecx), 2040944);

        int res1;
        try
        {
            // If this first load faults, no register result exists yet, so the catch commits
            // nothing.
            res1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, add1);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    proc.ecx), 2040944);
            // The offset is zero because the faulting load is the first instruction of the block.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxres;
        // eaxres is assigned inside the argument list, so the loaded dword is both committed to
        // EAX later and used as the base here; a loaded 0x1000 gives address 0x1012.
        int add2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxres = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(res1)), 18);

        int res2;
        try
        {
            res2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, add2);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eaxres), 18);
            // The first load completed, so its EAX result is committed before the fault is
            // reported.
            proc.eax = eaxres;
            // Offset 6 is where the second instruction starts; the first group of positions ends
            // at 6.
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // The helper takes proc.edx as well as the loaded word because only DX, the low 16 bits,
        // changes; EDX 0xAAAA0000 with word 0x0030 gives 0xAAAA0030.
        int edxres = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, res2);
        Segment cs = proc.cs;
        // This is the fall-through EIP after all 16 bytes.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 16);
        int immd1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);

        int arg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxres);
        int arg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(48);
        // This is a 16-bit compare: a word of 48 gives res3 0, which sets ZF, so the jump is not
        // taken and eip becomes eipNext.
        int res3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(arg1, arg2);
        // Only ZF is computed before the jump because JNZ reads nothing else; the other flags wait
        // until the jump helper returns.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(res3);

        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eipNext, immd1, zflag);
        }
        catch (ProcessorException e)
        {
            // commit the state before the jump and point eip at it
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(res3);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(res3);
            int arg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(arg1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res3, arg2, arg3);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(res3);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res3, arg2, arg3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.edx = edxres;
            proc.eax = eaxres;
            // Offset 14 points at the jump itself, since positions show the compare ends at 14.
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(res3);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(res3);
        int arg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(arg1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res3, arg2, arg3);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(res3);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res3, arg2, arg3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // This commits the jump result and both loaded registers; until here proc held its values
        // from before the block.
        proc.eip = newEip;
        proc.edx = edxres;
        proc.eax = eaxres;
        return x86Count;
    }

    public int getX86Length()
    {
        // This equals the 16 used for eipNext and the last entry of getPositions.
        return 16;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int [] getMicrocodes()
    {
        // This array is index-aligned with getPositions, and both have 23 entries.
        int [] microcodes = new int [23];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 229;
        microcodes[3] = 9328;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 307;
        microcodes[9] = 3;
        microcodes[10] = 18;
        microcodes[11] = 9;
        microcodes[12] = 42;
        microcodes[13] = 0;
        microcodes[14] = 38;
        microcodes[15] = 27;
        microcodes[16] = 48;
        microcodes[17] = 16;
        microcodes[18] = 36;
        microcodes[19] = 2;
        microcodes[20] = 8;
        microcodes[21] = 18;
        microcodes[22] = 23;
        return microcodes;
    }

    public int [] getPositions()
    {
        // It has four distinct values, matching getX86Count; the last equals getX86Length.
        int [] positions = new int [23];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        return positions;
    }
}
