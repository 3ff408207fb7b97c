/*
 * Runs a fixed, precompiled run of five protected-mode x86 instructions spanning 10 bytes as one
 * block. execute chains ProtectedModeUCodeStaticMethods helpers: it loads from memory at
 * DS:(ECX+8) through EBX, decrements the loaded value into EDX, subtracts it from EBP to get
 * flags, and evaluates a JL-style branch with immediate 24. New register values stay in locals and
 * reach cpu only at one of three commit points. Each fault path writes back only the state
 * finished so far, adjusts EIP, and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1641388038 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns x86Count (5), including both fault paths that end in
     * handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 5;
        int seg0;
        Segment seg0seg;
        int corr0;
        int reg0, eip, reg1, addr0, reg2, diff, minuend;
        boolean oflag, sflag, cflag, pflag, aflag, zflag;
        
        seg0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // corr0 is the new EBX value. It is kept local and written to cpu.ebx only at a commit
        // point, so nothing half-done is stored before the memory read succeeds.
        corr0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        
        addr0 =
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, corr0), 8);
        
        try {
            
            // The dword read is the first step that can throw. Until it succeeds, only the EBX
            // update has happened.
            seg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0seg, addr0);
            
        } catch (ProcessorException e) {
            
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, corr0), 8);
            
            cpu.ebx = corr0;
            
            // Moving EIP forward by 2 before handing off the exception commits the completed EBX
            // step, so the faulting access becomes the reported instruction.
            cpu.eip += 2;
            
            cpu.handleProtectedModeException(e);
            
            return x86Count;
        }
        
        int corr1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(seg0))));
        
        Segment cs = cpu.cs;
        // The branch-fallthrough EIP is computed locally from cpu.eip plus 10. cpu.eip itself
        // changes only at the final commit, so both fault paths still add to the block's starting
        // address.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(corr1);
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg2);
        // minuend keeps the pre-subtraction EBP value, because the overflow, carry and auxiliary
        // flag helpers need both operands as well as diff.
        minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        
        // Overflow and sign are computed before the branch because the JL helper takes exactly
        // these two flags.
        oflag =
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg2, minuend);
        
        sflag =
                ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        
        try {
            
            // The jump helper can throw ProcessorException. If it does, all arithmetic results are
            // already known and are committed in the catch block.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, reg1, oflag, sflag);
            
        } catch (ProcessorException e) {
            
            cflag =
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg2);
            
            pflag =
                    ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            
            aflag =
                    ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg2, minuend);
            
            zflag =
                    ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = corr0;
            cpu.edx = corr1;
            
            // At this point EBX, EDX and all six flags have been written. EIP moves 8 bytes ahead,
            // so the branch is the instruction that faults.
            cpu.eip += 8;
            
            cpu.handleProtectedModeException(e);
            
            return x86Count;
        }
        
        // The remaining flags feed only the commit and not the branch, so they are computed after
        // the jump succeeds.
        cflag =
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg2);
        
        pflag =
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        
        aflag =
                ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg2, minuend);
        
        zflag =
                ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success, eip is either the fallthrough value (start plus 10) or the target returned
        // by the jump helper.
        cpu.eip = eip;
        cpu.ebx = corr0;
        cpu.edx = corr1;
        
        return x86Count;
    }
    
    public int getX86Length()
    {
        return 10;
    }
    
    public int getX86Count()
    {
        return 5;
        
    }
    
    /**
     * A new array is built on each call. It has 21 entries, matching getPositions index by index.
     */
    public int[] getMicrocodes()
    {
        int[] mc = {
            203, 200, 14, 310, 3, 8, 169, 209, 0, 220, 77, 209, 642, 241, 217, 16, 167, 2, 8, 24, 105
        };
        
        return mc;
    }
    
    public int[] getPositions()
    {
        int[] pos = {
            2, 2, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10
        };
        
        return pos;
    }
}
