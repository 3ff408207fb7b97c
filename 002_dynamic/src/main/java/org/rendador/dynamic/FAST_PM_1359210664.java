/*
 * Runs three x86 instructions as one compiled protected-mode block covering 11 bytes. It loads a
 * dword from DS at EBX plus a constant into EDI, then subtracts 1 from that value only to set
 * flags, as a compare does. Last comes a JNL with an 8-bit offset of 99. Everything is built in
 * locals first and written to the Processor only at the end, or on the fault path of the jump, so
 * a fault in the load leaves the processor untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1359210664 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1359210664()
    {
        super();
    }

    /**
     * Returns 3 on every path, the block's instruction count, whether it completes or a fault is
     * handed to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        Segment cs;
        int addr0;
        int memValue;
        int edi;
        int nextEip;
        int jumpOffset;
        int ediLoaded;
        int reg1;
        int diff;
        int reg2;
        int newEip;

        // microcode template: -- begin 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is EBX plus the fixed displacement 1943720, read through the DS segment.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 1943720);
        try{
        // Only this load can fault before any state changes, so the handler adds 0 to EIP, leaving
        // it at the block start, and commits no register or flag.
        memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }catch(ProcessorException __pe){
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 1943720);
        cpu.eip += 0;
            cpu.handleProtectedModeException(__pe);
            return 3;
        }
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memValue);
        cs = cpu.cs;
        // The fall-through address is the block start plus all 11 bytes; the branch target is that
        // plus 99.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(99);
        ediLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        // diff is EDI minus 1 and is used only for flags; EDI keeps the loaded value. Example: EDI
        // = 0 gives diff = -1, SF set and OF clear, so JNL (taken when SF equals OF) falls
        // through; EDI = 5 gives diff = 4 and the jump is taken.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediLoaded, reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediLoaded);
        boolean __pfg_k_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean __pfg_k_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
        // If the jump faults, the load and compare are already complete, so their flags and EDI
        // are committed. EIP moves 9 bytes, the end of the compare, so it points at the jump.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, __pfg_k_1, __pfg_k_2);
        }
        catch(ProcessorException pe) {
            boolean __pfg_k_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean __pfg_k_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean __pfg_k_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean __pfg_k_6 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(__pfg_k_1);
            cpu.setSignFlag(__pfg_k_2);
            cpu.setZeroFlag(__pfg_k_6);
            cpu.setAuxiliaryCarryFlag(__pfg_k_5);
            cpu.setParityFlag(__pfg_k_4);
            cpu.setCarryFlag(__pfg_k_3);
            cpu.edi = edi;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        boolean __pfg_k_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean __pfg_k_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean __pfg_k_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean __pfg_k_6 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(__pfg_k_1);
        cpu.setSignFlag(__pfg_k_2);
        cpu.setZeroFlag(__pfg_k_6);
        cpu.setAuxiliaryCarryFlag(__pfg_k_5);
        cpu.setParityFlag(__pfg_k_4);
        cpu.setCarryFlag(__pfg_k_3);
        // microcode template: -- end 
        cpu.eip = newEip;
        cpu.edi = edi;

        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] u = new int[16];
        u[0] = 14;
        u[1] = 310;
        u[2] = 229;
        u[3] = -22360;
        u[4] = 169;
        u[5] = 206;
        u[6] = 0;
        u[7] = 208;
        u[8] = 168;
        u[9] = 1;
        u[10] = 16;
        u[11] = 167;
        u[12] = 2;
        u[13] = 8;
        u[14] = 99;
        u[15] = 149;
        return u;
    }

    /**
     * Each microcode is tagged with the byte end of its instruction: seven at 6, five at 9 and
     * four at 11, matching instruction lengths of 6, 3 and 2.
     */
    public int[] getPositions()
    {
        int[] p = new int[16];
        p[0] = 6; p[1] = 6; p[2] = 6;
        p[3] = 6; p[4] = 6; p[5] = 6;
        p[6] = 6; p[7] = 9; p[8] = 9;
        p[9] = 9; p[10] = 9; p[11] = 9;
        p[12] = 11; p[13] = 11; p[14] = 11;
        p[15] = 11;
        return p;
    }
}
