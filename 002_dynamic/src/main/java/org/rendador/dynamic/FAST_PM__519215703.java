/*
 * Runs one fixed run of five x86 instructions in protected mode. The run stores EBX at SS:[ESP],
 * copies EDX into EAX and EBP into EBX, compares EDX with the new EBX, and takes a conditional
 * short jump. execute keeps results in locals, and the subtraction feeds only flags, never a
 * register. It writes flags, EAX, EBX and EIP to cpu only after the jump's target is known. The
 * first store and the jump can throw ProcessorException. In each case execute commits what came
 * earlier, sets EIP to the faulting instruction and hands off to cpu.handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__519215703 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0i;
        // Equals getX86Count and is returned on every path, faulting or not.
        int microcodesUsed = 5;
        Segment seg0ref;
        seg0ref = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0ref, addr0, reg0i);
        } catch (ProcessorException e) {
            // On a fault, commit the state reached before the faulting instruction and hand the exception over
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            // The store is the first instruction, so EIP stays at the block start and no register
            // is committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return microcodesUsed;
        }
        // EDX is read once into a local. Both the EAX copy and the subtraction use this value, and
        // the block never writes EDX.
        int edx = cpu.edx;
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0i);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // reg0_1 now holds EBP's value as the new EBX. It is written to cpu.ebx only at the end or
        // in the catch.
        reg0_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_1);
        Segment seg1ref = cpu.cs;
        // 11 is the full block length, so eip_0 is the fall-through address after the jump.
        int eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int reg1i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        // The compare uses reg0_1, the EBX just set from EBP, not cpu.ebx, which still holds the
        // old value.
        int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(reg0_1);
        // The difference goes only into the flag routines. No register receives it, so the
        // instruction acts as a compare.
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg1_1, reg2);
        int eip_2;
        try {
            // The jump chooses between eip_0 and a target built from displacement 14, using ZF, SF
            // and OF. Only this step in the tail can throw.
            eip_2 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg1ref, eip_0, reg1i, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // The two moves and the compare completed, so EAX, EBX and all six flags are committed
            // before the handler runs.
            int reg0_010 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg0_010 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_010);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0i);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg1_1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = reg0_1;
            cpu.eax = reg0_010;
            // 9 is where the compare ends and the jump begins, matching positions 9 and 11 in
            // getPositions.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return microcodesUsed;
        }

        // CF, PF and AF are needed only for commit, so they are derived after the jump succeeds.
        // ZF, SF and OF had to exist earlier for the jump itself.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg1_1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the jump's result, either eip_0 or the branch target, rather than being
        // advanced by an offset.
        cpu.eip = eip_2;
        cpu.ebx = reg0_1;
        cpu.eax = eax_0;

        return microcodesUsed;
    }
    public int getX86Length()
    {
        // The byte count of the five instructions, equal to the last entry of getPositions.
        return 11;
    }
    public int getX86Count()
    {
        return 5;
    }
    public int[] getMicrocodes()
    {
        // Indexed in step with getPositions, so both arrays must stay 17 long.
        int[] microcodes = new int[17];
        microcodes[0] = 199;
        microcodes[1] = 5;
        microcodes[2] = 311;
        microcodes[3] = 161;
        microcodes[4] = 0;
        microcodes[5] = 241;
        microcodes[6] = 200;
        microcodes[7] = 220;
        microcodes[8] = 155;
        microcodes[9] = 220;
        microcodes[10] = 222;
        microcodes[11] = 16;
        microcodes[12] = 167;
        microcodes[13] = 2;
        microcodes[14] = 8;
        microcodes[15] = 14;
        microcodes[16] = 138;
        return microcodes;
    }
    public int[] getPositions()
    {
        // Entries give the end offset of each microcode's instruction: 3, 5, 7, 9 and 11 for the
        // five instructions.
        int[] microcodePositions = new int[17];
        microcodePositions[0] = 3;
        microcodePositions[1] = 3;
        microcodePositions[2] = 3;
        microcodePositions[3] = 3;
        microcodePositions[4] = 3;
        microcodePositions[5] = 5;
        microcodePositions[6] = 5;
        microcodePositions[7] = 7;
        microcodePositions[8] = 7;
        microcodePositions[9] = 9;
        microcodePositions[10] = 9;
        microcodePositions[11] = 9;
        microcodePositions[12] = 9;
        microcodePositions[13] = 11;
        microcodePositions[14] = 11;
        microcodePositions[15] = 11;
        microcodePositions[16] = 11;
        return microcodePositions;
    }
}
