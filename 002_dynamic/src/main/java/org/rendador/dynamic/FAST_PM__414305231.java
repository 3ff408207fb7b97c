/*
 * Runs a fixed four-instruction protected-mode block: two 32-bit pushes, a dword load from DS at
 * EBX plus 8, a subtraction of zero from that dword for flags, and a conditional jump on the zero
 * flag. ESP and EIP are kept in locals and written to cpu only when the block ends or faults. Each
 * catch block rebuilds the state reached before its faulting step and then passes the exception to
 * the processor. Each fault path adds to EIP the position recorded for the preceding instruction's
 * microcodes: 0, 1, 2 and 6.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__414305231 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int block_x86_count = 4;
        boolean argFlags = false;
        Segment seg = null, seg0 = null, cs = null;
        int seg_eip = 0, addr0 = 0, reg0 = 0, reg1 = 0, reg2 = 0, imm = 0;
        int ss_esp = 0, ss_esp1 = 0, ds_ebx = 0;
        // The entry stack pointer is captured once, and both pushes derive from this copy rather
        // than from cpu.esp.
        int esp = cpu.esp;

        // push ecx
        seg = cpu.ss;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try
        {
            // The first write uses the untouched esp, so a fault here leaves cpu.esp and cpu.eip
            // as they were on entry.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, esp);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        // push esi
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // ss_esp is the stack pointer after the first push, and it is also the base for the second
        // write.
        ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, ss_esp);
        }
        catch (ProcessorException e)
        {
            // When the second write faults, ESP reflects only the first push.
            cpu.esp = ss_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        // load dword at ds:[ebx + 8]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        ds_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ds_ebx, 8);
        try
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ss_esp);
            ds_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ds_ebx, 8);
            // Both pushes completed before the load faulted, so ESP takes the value after the
            // second push.
            cpu.esp = ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        // stack pointer after both pushes
        ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ss_esp);

        // jump base and displacement
        cs = cpu.cs;
        seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(46);

        // compare loaded value with 0
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // The difference lands only in reg0 for the flags and the jump test; no general register
        // receives it.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        // The zero flag is derived before the jump because the jump call takes it; the remaining
        // flags follow once the jump has returned or thrown.
        argFlags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try
        {
            seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, seg_eip, imm, argFlags);
        }
        catch (ProcessorException e)
        {
            ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, ss_esp);
            // reg2 is replaced here, so the carry, auxiliary and overflow calls see the replaced
            // value rather than the loaded dword.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            boolean argFlags1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean argFlags2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean argFlags3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean argFlags4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean argFlags5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(argFlags5);
            cpu.setSignFlag(argFlags4);
            cpu.setZeroFlag(argFlags);
            cpu.setAuxiliaryCarryFlag(argFlags3);
            cpu.setParityFlag(argFlags2);
            cpu.setCarryFlag(argFlags1);
            cpu.esp = ss_esp1;
            // A jump fault still commits both pushes and all six compare flags, then advances EIP
            // by 6, the load's recorded position.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean argFlags6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean argFlags7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean argFlags8 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean argFlags9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean argFlags10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(argFlags10);
        cpu.setSignFlag(argFlags9);
        cpu.setZeroFlag(argFlags);
        cpu.setAuxiliaryCarryFlag(argFlags8);
        cpu.setParityFlag(argFlags7);
        cpu.setCarryFlag(argFlags6);
        // The success path writes EIP and ESP to cpu only here, after the flags.
        cpu.eip = seg_eip;
        cpu.esp = ss_esp1;

        return block_x86_count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[] ret =
        {
            203, 514, 204, 514, 14, 310, 3, 8, 169, 168, 0, 16, 167, 0, 2, 8, 46, 23
        };
        return ret;
    }

    public int[] getPositions()
    {
        // The table holds eighteen entries, one per microcode, and rises to 8, the value
        // getX86Length returns.
        int[] ret =
        {
            1, 1, 2, 2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8
        };
        return ret;
    }
}
