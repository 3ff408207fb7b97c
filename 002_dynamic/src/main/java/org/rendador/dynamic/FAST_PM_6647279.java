/*
 * Runs a seven-instruction, 24-byte x86 sequence in protected mode. It stores EAX to
 * DS:[0x220150], loads EAX from SS:[EBP+8] and EBX from DS:[0x1ff014], shifts EAX right
 * arithmetically by 4, adds EBX, compares the sum with 0x10 and takes a less-than jump. EAX and
 * EBX are carried in temp0 and temp1 and reach the processor only at the end or on a fault path.
 * Each fault path sets EIP to the start of the faulting instruction and commits the state the
 * earlier instructions produced, and every path returns 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_6647279 extends ProtectedModeTemplateBlock
{
public int execute (Processor p0)
    {
    Segment seg;
    int addr, dest;
    int temp0, temp1, temp2;
    boolean Cf;
    boolean Pf;
    boolean Af;
    boolean Zf;
    boolean Sf;
    boolean Of;
    int supportReg0, supportReg1, supportReg2;
    int eip = p0.eip;
    // ds is read once and reused for both DS accesses.
    Segment ds = p0.ds;
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220150);
    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p0.eax);
    try
        {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, temp0);
        }
    catch (ProcessorException e)
        {
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220150);
        // The store is the first instruction, so a fault leaves nothing to undo and EIP stays at
        // the block start.
        p0.eip = eip + 0;
        p0.handleProtectedModeException(e);
        return 7;
        }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p0.ss);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p0.ebp);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 8);
    try
        {
        temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
    catch (ProcessorException e)
        {
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p0.ebp);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 8);
        // The store has already reached memory, so EIP moves past its 5 bytes to avoid repeating
        // it. EAX has not changed yet, so nothing else is committed.
        p0.eip = eip + 5;
        p0.handleProtectedModeException(e);
        return 7;
        }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff014);
    try
        {
        temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
    catch (ProcessorException e)
        {
        temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff014);
        // The EAX load finished, so its value is committed, and EIP points 8 bytes in, at the EBX
        // load, which alone is retried.
        p0.eax = temp0;
        p0.eip = eip + 8;
        p0.handleProtectedModeException(e);
        return 7;
        }
    temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
    // The arithmetic shift keeps the sign: a loaded 0xFFFFFFE0 (-32) becomes 0xFFFFFFFE (-2),
    // while 0x100 becomes 0x10.
    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(supportReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp0), supportReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));                
    temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
    // EAX = shifted value + EBX. Continuing the examples, -2 plus EBX 3 gives 1, and 0x10 plus EBX
    // 0 gives 0x10.
    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(supportReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp0), supportReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(temp1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp1)));                
    temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
    seg = p0.cs;
    addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 24);
    // The jump offset 5 goes into temp2 because temp0 and temp1 still carry EAX and EBX for
    // write-back.
    temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
    supportReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp0);
    supportReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x10);
    // The compare is a subtraction whose result only feeds flags. For example, 1 - 0x10 = -15 sets
    // Sf with Of clear, so JL jumps, while 0x10 - 0x10 = 0 leaves both clear and execution falls
    // through.
    dest = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(supportReg0, supportReg1);
    supportReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(supportReg0);
    Of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(dest, supportReg1, supportReg2);                
    Sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(dest);                
    try
        {
        addr = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, addr, temp2, Of, Sf);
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
        p0.ebx = temp1;
        p0.eax = temp0;
        // The compare finished, so all six flags plus EAX and EBX are committed, and EIP points 22
        // bytes in, at the jump.
        p0.eip = eip + 22;
        p0.handleProtectedModeException(e);
        return 7;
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
    // EIP takes the jump helper's result, taken or fall-through. On the success path EAX and EBX
    // are written to the processor only here.
    p0.eip = addr;
    p0.ebx = temp1;
    p0.eax = temp0;
    return 7;
    }
    
    public FAST_PM_6647279()
    {
        super();
    }
    
    public int getX86Length()
    {
        return 24;
    }
    
    public int getX86Count()
    {
        return 7;
    }
    
    public int[] getMicrocodes()
    {
        return new int[]{
            152, 14, 229, 336, 161, 0, 5, 312, 3, 8, 169, 155, 0, 14, 229, -4076, 169, 200, 0, 152, 26, 
            4, 360, 155, 646, 152, 222, 20, 155, 202, 152, 168, 16, 16, 167, 2, 8, 5, 105};
    }
    
    /**
     * There is one entry per microcode value, 39 of each. The values 5, 8, 14, 17, 19, 22 and 24
     * match the instruction boundaries, and 5, 8 and 22 are the offsets the fault paths give EIP.
     */
    public int[] getPositions()
    {
        return new int[]{
            5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14, 14, 14, 17, 17, 17, 
            17, 17, 17, 19, 19, 19, 19, 19, 22, 22, 22, 22, 22, 24, 24, 24, 24};
    }
}
