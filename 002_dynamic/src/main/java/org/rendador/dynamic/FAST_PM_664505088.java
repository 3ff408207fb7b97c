/*
 * Runs a two-instruction x86 sequence in protected mode. It compares ESI with the dword at
 * SS:[ESP+32] as a 32-bit subtraction, then takes a less-than conditional jump on the result.
 * Intermediate values stay in locals, and the processor's flags and EIP are written only after the
 * jump helper returns, or just before a fault is handed to the processor's exception handler.
 * Every path returns 2, the same count getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_664505088 extends ProtectedModeTemplateBlock
{
public int execute (Processor p0)
    {
    Segment seg;
    int addr, dest;
    int temp0;
    boolean Cf;
    boolean Pf;
    boolean Af;
    boolean Zf;
    boolean Sf;
    boolean Of;
    int supportReg0, supportReg1, supportReg2;
    int eip = p0.eip;
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p0.ss);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p0.esp);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 32);
    try
        {
        temp0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg, addr);
        }
    catch (ProcessorException e)
        {
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p0.esp);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 32);
        // The faulting load belongs to the first instruction and nothing has been written yet, so
        // EIP stays at the block start and the compare reruns after the handler.
        p0.eip = eip + 0;
        p0.handleProtectedModeException(e);
        return 2;
        }
    supportReg1 = temp0;
    seg = p0.cs;
    addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 6);
    // temp0 is free again because the loaded operand now sits in supportReg1, so it is reused for
    // the jump offset 92.
    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(92);
    supportReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p0.esi);
    // dest = ESI - operand. Example: ESI 1 and operand 2 give 0xFFFFFFFF, so Sf is true and Of
    // false, and because JL jumps when Sf differs from Of the branch is taken.
    dest = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(supportReg0, supportReg1);
    // supportReg2 keeps the original ESI so the overflow, carry and auxiliary-carry helpers can
    // relate it to the result.
    supportReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(supportReg0);
    // Only Of and Sf are needed by the jump, so the other four flags are computed later on each
    // exit path.
    Of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(dest, supportReg1, supportReg2);                
    Sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(dest);                
    try
        {
        addr = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, addr, temp0, Of, Sf);
        }
    catch (ProcessorException e)
        {
        Cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(supportReg2, supportReg1);
        Pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(dest);
        Af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(dest, supportReg1, supportReg2);
        Zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(dest);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p0.setOverflowFlag(Of);
        p0.setSignFlag(Sf);
        p0.setZeroFlag(Zf);
        p0.setAuxiliaryCarryFlag(Af);
        p0.setParityFlag(Pf);
        p0.setCarryFlag(Cf);
        // The compare completed, so its flags are committed, and EIP points 4 bytes in, at the
        // jump, so only the jump is retried.
        p0.eip = eip + 4;
        p0.handleProtectedModeException(e);
        return 2;
        }
    Cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(supportReg2, supportReg1);
    Pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(dest);
    Af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(dest, supportReg1, supportReg2);
    Zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(dest);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    p0.setOverflowFlag(Of);
    p0.setSignFlag(Sf);
    p0.setZeroFlag(Zf);
    p0.setAuxiliaryCarryFlag(Af);
    p0.setParityFlag(Pf);
    p0.setCarryFlag(Cf);
    p0.eip = addr;
    return 2;
    }
    
    public FAST_PM_664505088()
    {
        super();
    }
    
    public int getX86Length()
    {
        return 6;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        return new int[]{
            204, 5, 311, 3, 32, 215, 16, 167, 0, 2, 8, 92, 105};
    }
    
    /**
     * There is one entry per microcode value, 13 of each. The entries step from 4 to 6, which are
     * the offsets used for EIP on the jump's fault path and at the block end.
     */
    public int[] getPositions()
    {
        return new int[]{
            4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
