/*
 * Runs a two-instruction block as one unit. It reads a dword from DS at the fixed offset 2094408,
 * then combines it with ECX through the SUB flag helpers. It then picks the next EIP with a
 * conditional jump that reads only the overflow and sign results. The difference itself is never
 * stored, so only the six arithmetic flags and EIP change. Each path returns 2, the count
 * getX86Count also reports, and a fault in either step reaches handleProtectedModeException after
 * EIP is moved to the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_270992350 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment_var;
        segment_var = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        int address0_var;
        address0_var = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
        
        int reg1_var;
        try 
        {
            // A fault here is attributed to the first instruction, before any flag is set, so EIP
            // stays at the block start (the += 0 below) when the exception is handled.
            reg1_var = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment_var, address0_var);
        } catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        
        Segment segment_var1;
        segment_var1 = cpu.cs;
        
        int next_eip_var;
        // The helper gets the current EIP and 8, the same byte length getX86Length reports; the
        // jump helper takes this value together with the displacement of 21.
        next_eip_var = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        
        int disp;
        disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        
        int reg0_var;
        reg0_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int result_var;
        // result_var only feeds the flag helpers; it is never written back to ECX or to memory.
        result_var = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_var, reg1_var);
        int reg2_var;
        // reg2_var comes from the ECX value alone and is paired with reg1_var in the overflow,
        // auxiliary-carry and carry helpers.
        reg2_var = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_var);
        
        // Only the overflow and sign flags are computed before the jump, because the jump helper
        // reads just these two; the other four wait until the jump has returned or faulted.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_var, reg1_var, reg2_var);
        
        
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result_var);
        
        
        int eip_var;
        try 
        {
            // The jump helper receives CS, so a fault here belongs to the second instruction,
            // after the load has already finished.
            eip_var = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(segment_var1, next_eip_var, disp, oflag, sflag);
        } catch (ProcessorException pe)
        {
            // the CMP flags are committed before the fault is handled
            boolean flag_var__;
            // These are recomputed here because the normal-path flag locals are declared after the
            // try statement and are not in scope inside this handler.
            flag_var__ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_var, reg1_var);
            boolean pflag_var;
            pflag_var = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result_var);
            
            boolean aflag_var;
            aflag_var = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_var, reg1_var, reg2_var);
            boolean zflag_var_;
            zflag_var_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result_var);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag_var_);
            cpu.setAuxiliaryCarryFlag(aflag_var);
            cpu.setParityFlag(pflag_var);
            cpu.setCarryFlag(flag_var__);
            // 6 is the offset of the jump within the block, and also the value getPositions gives
            // for the first eight entries, so the handler sees EIP at the jump.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        
        boolean flag_var__;
        flag_var__ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_var, reg1_var);
        boolean pflag_var;
        pflag_var = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result_var);
        
        boolean aflag_var;
        aflag_var = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_var, reg1_var, reg2_var);
        boolean zflag_var_;
        zflag_var_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result_var);
        // Flags are set only after the jump helper returns and before EIP is replaced, so the
        // committed flags match the fault path and only EIP differs.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag_var_);
        cpu.setAuxiliaryCarryFlag(aflag_var);
        cpu.setParityFlag(pflag_var);
        cpu.setCarryFlag(flag_var__);
        
        // eip_var is the target the helper chose; it replaces EIP outright rather than being added
        // to it.
        cpu.eip = eip_var;
        
        return 2;
    }


    public int getX86Length()
    {
        // Covers the bytes of both instructions; execute passes the same 8 when it derives the
        // fall-through EIP.
        return 8;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        int[] ret_val = new int [12];
        
        // Has the same 12 entries as getPositions; entry 10 is the 21 that execute passes as the
        // jump displacement.
        ret_val[0] = 203;
        ret_val[1] = 14;
        ret_val[2] = 229;
        ret_val[3] = -2744;
        ret_val[4] = 215;
        ret_val[5] = 16;
        ret_val[6] = 167;
        ret_val[7] = 0;
        ret_val[8] = 2;
        ret_val[9] = 8;
        ret_val[10] = 21;       //disp
        ret_val[11] = 149;
        
        return ret_val;
    }
    
    public int[] getPositions()
    {
        int[] ret_val = new int [12];
        // Holds 6 for the first eight entries and 8 for the last four. These are the EIP offset
        // added on a jump fault and the block length used in execute.
        ret_val[0] = 6;
        ret_val[1] = 6;
        ret_val[2] = 6;
        ret_val[3] = 6;
        ret_val[4] = 6;
        ret_val[5] = 6;
        ret_val[6] = 6;
        ret_val[7] = 6;
        ret_val[8] = 8;
        ret_val[9] = 8;
        ret_val[10] = 8;
        ret_val[11] = 8;
        
        return ret_val;
    }
}
