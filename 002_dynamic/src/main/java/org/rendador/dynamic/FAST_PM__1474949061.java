/*
 * Runs four guest instructions in one call: EAX is copied into EBX, a dword read from SS:ESP goes
 * into EDI, EDI is subtracted from EBX for its flags, and a jump on a nonzero result is resolved
 * against CS. Register and flag values stay in locals until a path commits them, so each fault
 * path writes back only what the instructions before the fault produced, then moves EIP to the
 * faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1474949061 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, matching getX86Count, whether the block finishes or a fault is
     * handled.
     */
    public int execute(final Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int eip;
        int src0;
        int imm0;
        int ebx;
        int edi;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        // If the stack read faults, the EAX copy at bytes 0 to 2 has already completed, so EBX is
        // written and EIP is moved by 2 onto the read; EDI and the flags are left untouched.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe1) {
            src0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(src0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            cpu.ebx = ebx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe1);
            return 4;
        }
        src0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(src0);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        // The subtraction reads the local ebx and edi rather than the Processor fields, because
        // the locals hold the not-yet-committed results of the first two instructions.
        src0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(src0, reg1);
        // The jump needs only the zero flag, so the other five flags are derived after it on both
        // paths.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // A jump fault still commits all six flags plus EDI and EBX, then moves EIP by 7, the
        // jump's start offset per getPositions (entries step 2, 5, 7, 9).
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, imm0, zflag);
        } catch (ProcessorException pe1) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe1);
            return 4;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the jump result, the fall-through address or the taken target, alongside the
        // EDI and EBX write-backs.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.ebx = ebx;
        return 4;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            0x00000098, 0x000000c8, 0x00000005, 0x00000137, 
            0x000000a9, 0x000000ce, 0x00000000, 0x000000c7, 
            0x000000df, 0x00000010, 0x000000a7, 0x00000002, 
            0x00000008, 0x0000000a, 0x00000017,
        };
    }

    /**
     * Entry i is the byte offset past the instruction that owns microcode entry i; the first two
     * entries, 2, belong to the EAX copy and the last four, 9, to the jump, matching getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            2, 2, 5, 5, 
            5, 5, 5, 7, 
            7, 7, 7, 9, 
            9, 9, 9,
        };
    }
}
