/*
 * Runs five x86 instructions (19 bytes of protected-mode code) as one Java step. It reads the byte
 * at SS:[ESP+12] into BL, decrements it, writes it back, compares BL with -1 and branches on the
 * zero flag. Results stay in local variables and reach the Processor (EBX, flags, EIP) only after
 * the instructions that produce them have finished. So when a memory access or the branch throws a
 * ProcessorException, the processor holds exactly the effects of the instructions before the
 * faulting one. Every exit path returns 5, the instruction count reported by getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__142805192 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Load the byte at SS:[ESP + 12] into BL
        Segment ss_0 = cpu.ss;
        Segment seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_0);
        // ESP is read only once, and both the load and the later store compute SS:[ESP+12] from
        // this value.
        int ESP_address_2 = cpu.esp;
        int ESP_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, ESP_address_2), 12);

        int BL_9;
        try {
          int BL_7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_1, ESP_8);
          BL_9 = BL_7;
        }
        catch (ProcessorException pe_suspend_10) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, ESP_address_2), 12);
            // The load is the first instruction, so EIP stays at the block start and no register
            // or flag is committed before the fault is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe_suspend_10);
            return 5;
        }

        
        Segment ss_14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_0);
        int ESP_18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ESP_address_2), 12);

        // Decrement BL and write it back to SS:[ESP + 12]
        int EBX_7 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, BL_9);
        int BL_22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(EBX_7);
        int reg0_24 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(BL_22);

        int EBX_26 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(EBX_7, reg0_24);
        int BL_27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(EBX_26);
        try {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(ss_14, ESP_18, BL_27);
        }
        catch (ProcessorException pe_suspend_28) {
            // The decrement finished before the store faulted, so its flags and the decremented
            // EBX are committed. The carry flag is not set on this path, in line with DEC leaving
            // carry unchanged.
            boolean pflag_29 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(reg0_24);
            boolean aflag_30 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(reg0_24);
            boolean zflag_31 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(reg0_24);
            boolean sflag_32 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(reg0_24);
            boolean oflag_33 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(reg0_24);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ESP_address_2), 12);
            cpu.setOverflowFlag(oflag_33);
            cpu.setSignFlag(sflag_32);
            cpu.setZeroFlag(zflag_31);
            cpu.setAuxiliaryCarryFlag(aflag_30);
            cpu.setParityFlag(pflag_29);
            cpu.ebx = EBX_26;
            // 6 is the byte offset of the faulting store within the block, so EIP points at that
            // instruction when the exception is handled.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe_suspend_28);
            return 5;
        }
        
        

        Segment cs_37 = cpu.cs;

        // Subtract -1 from BL and jump by 615 when the result is zero
        int EIP_38 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int ID_immediate_40 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(615);

        int reg0_43 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(EBX_26);
        int IB_immediate_44 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        // This result only feeds the flags and is never merged into EBX, so BL keeps its
        // decremented value. For example, a stored byte of 0 becomes 0xFF after the decrement,
        // which equals -1 as a byte, so the zero flag is set and the branch is taken.
        int reg0_45 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_43, IB_immediate_44);

        boolean zflag_42 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_45);

        // reg2_50 holds BL before the subtraction, and the auxiliary-carry and overflow
        // calculations need it together with the result and the operand.
        int reg2_50 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_43);

        int eip_52;
        try {
          eip_52 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs_37, EIP_38, ID_immediate_40, zflag_42);
        }
        catch (ProcessorException pe_suspend_53) {
            // The compare finished before the branch faulted, so all six of its flags are
            // committed and EIP moves to offset 13, where the branch starts.
            boolean cflag_46 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
            boolean pflag_47 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
            boolean aflag_48 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_45, IB_immediate_44, reg2_50);
            boolean sflag_49 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
            boolean oflag_51 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_45, IB_immediate_44, reg2_50);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_51);
            cpu.setSignFlag(sflag_49);
            cpu.setZeroFlag(zflag_42);
            cpu.setAuxiliaryCarryFlag(aflag_48);
            cpu.setParityFlag(pflag_47);
            cpu.setCarryFlag(cflag_46);
            cpu.ebx = EBX_26;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe_suspend_53);
            return 5;
        }
        
        

        // On the normal path the flags are computed only after the branch has succeeded, then
        // committed together with the new EIP and EBX.
        boolean cflag_46 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
        boolean pflag_47 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
        boolean aflag_48 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_45, IB_immediate_44, reg2_50);
        boolean sflag_49 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_45);
        boolean oflag_51 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_45, IB_immediate_44, reg2_50);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_51);
        cpu.setSignFlag(sflag_49);
        cpu.setZeroFlag(zflag_42);
        cpu.setAuxiliaryCarryFlag(aflag_48);
        cpu.setParityFlag(pflag_47);
        cpu.setCarryFlag(cflag_46);
        // eip_52 already includes the 19-byte advance through EIP_38, so it is assigned rather
        // than added to EIP.
        cpu.eip = eip_52;
        cpu.ebx = EBX_26;

        return 5;
    }
    
    public int getX86Length()
    {
        // Matches the 19 passed to the EIP update in execute and the last entry of getPositions.
        return 19;
    }
    
    public int getX86Count()
    {
        // Matches the value execute returns on every path.
        return 5;
    }
    
    public int[] getMicrocodes()
    {
        return new int[]{5,311,3,12,22,81,0,131,77,81,150,131,5,311,3,12,66,0,131,26,-1,16,44,2,255,615,417,};
    }
    
    public int[] getPositions()
    {
        // Has one entry per entry of getMicrocodes (27 each). Its values step through 4, 6, 10, 13
        // and 19, the boundaries between the five instructions, which agree with the 6 and 13 EIP
        // adjustments in the fault paths.
        return new int[]{4,4,4,4,4,4,4,6,6,6,6,10,10,10,10,10,10,10,13,13,13,13,13,19,19,19,19,};
    }
    
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        
        // The first line is toString, followed by one "index: value" line per microcode entry.
        builder.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            builder.append(i).append(": ").append(mc[i]).append('\n');
            
        return builder.toString();
    }
}
