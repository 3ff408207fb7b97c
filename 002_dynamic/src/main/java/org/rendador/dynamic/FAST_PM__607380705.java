/*
 * Runs six guest instructions as one protected-mode block. ECX is set from the old EAX, EDX from
 * the old EBX and EBX from ESP. EAX is then loaded with the dword at DS, addressed from EAX plus
 * byte immediate 4. The new EBX is subtracted from it to get the flags, and a conditional jump on
 * the zero flag with displacement -20 picks the next eip. New register values stay in locals and
 * reach the Processor only at the end or in a fault path. Each fault path commits the instructions
 * finished before the fault and sets eip to the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__607380705 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 6, the count from getX86Count; eax is snapshotted first so that ECX and
     * the address both use its value from block entry.
     */
    public int execute(Processor cpu)
    {
        Segment seg0_nef;
        int addr0_nef;
        int reg0_nef, reg0_hef, reg0_sub;
        int reg2_nef;
        int reg1_nef;
        Segment cs;
        int eax, eax_nef, ebx_nef, ecx_nef, edx_nef;
        int newEIP;
        boolean sflag_nef, aflag_nef, oflag_nef, cflag_nef, pflag_nef, zflag_nef;

        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        eax = cpu.eax;
        // The address is built from the entry eax and the byte immediate 4, with base 0.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 4);
        try {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException e) {
            // A fault in the load, the fourth instruction, commits the three register moves before
            // it, rebuilt from the still-unchanged processor registers; EAX is left alone and eip
            // moves 6 bytes to the load's start.
            ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 4);
            cpu.ebx = ebx_nef;
            cpu.edx = edx_nef;
            cpu.ecx = ecx_nef;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef);
        ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        // cpu.ebx is read here before anything writes it, so EDX gets EBX from block entry;
        // writing cpu.ebx earlier would give EDX the ESP value instead.
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
        ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
        cs = cpu.cs;
        // Subtracts the new EBX (the old ESP) from the loaded EAX; reg0 keeps the minuend and reg1
        // the subtrahend for the flag helpers, while reg0_sub holds the difference.
        reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef)), (reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef)));
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_nef, (reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef)));
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_nef, reg2_nef);
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        try {
            // Passes eip advanced by the 13-byte block length, the byte displacement -20 and
            // zflag; an exception here belongs to the jump, the sixth instruction.
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-20), zflag_nef);
        }
        catch (ProcessorException e) {
            // ECX and EDX are recomputed from the same inputs; eip += 11 points at the jump, and
            // the results of the five earlier instructions (flags and four registers) are
            // committed before the exception is handled.
            ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            cpu.eip += 11;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.ebx = ebx_nef;
            cpu.edx = edx_nef;
            cpu.ecx = ecx_nef;
            cpu.eax = eax_nef;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        // Flags, eip and registers are written together only after every helper has returned.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef);
        cpu.setSignFlag(sflag_nef);
        cpu.setZeroFlag(zflag_nef);
        cpu.setAuxiliaryCarryFlag(aflag_nef);
        cpu.setParityFlag(pflag_nef);
        cpu.setCarryFlag(cflag_nef);
        cpu.eip = newEIP;
        cpu.ebx = ebx_nef;
        cpu.edx = edx_nef;
        cpu.ecx = ecx_nef;
        cpu.eax = eax_nef;
        return 6;
    }

    /**
     * Total bytes of all six instructions, the same 13 that execute uses for the eip update.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * Index-aligned with getMicrocodes; each entry is the end offset of its microcode's
     * instruction, giving instruction ends at 2, 4, 6, 9, 11 and 13, and 6 and 11 are the fault
     * offsets in execute.
     */
    public int[] getPositions()
    {
        int[] rc = new int[21];
        rc[0] = 2;
        rc[1] = 2;
        rc[2] = 4;
        rc[3] = 4;
        rc[4] = 6;
        rc[5] = 6;
        rc[6] = 9;
        rc[7] = 9;
        rc[8] = 9;
        rc[9] = 9;
        rc[10] = 9;
        rc[11] = 9;
        rc[12] = 9;
        rc[13] = 11;
        rc[14] = 11;
        rc[15] = 11;
        rc[16] = 11;
        rc[17] = 13;
        rc[18] = 13;
        rc[19] = 13;
        rc[20] = 13;
        return rc;
    }

    /**
     * Twenty-one values aligned with getPositions; rc[19] holds -20, the displacement that execute
     * passes to the jump helper.
     */
    public int[] getMicrocodes()
    {
        int[] rc = new int[21];
        rc[0] = 199;
        rc[1] = 209;
        rc[2] = 152;
        rc[3] = 205;
        rc[4] = 240;
        rc[5] = 200;
        rc[6] = 14;
        rc[7] = 307;
        rc[8] = 3;
        rc[9] = 4;
        rc[10] = 169;
        rc[11] = 155;
        rc[12] = 0;
        rc[13] = 152;
        rc[14] = 222;
        rc[15] = 16;
        rc[16] = 167;
        rc[17] = 2;
        rc[18] = 8;
        rc[19] = -20;
        rc[20] = 23;
        return rc;
    }
}
