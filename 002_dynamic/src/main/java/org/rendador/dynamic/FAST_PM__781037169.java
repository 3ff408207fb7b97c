/*
 * Reads a dword from DS at an immediate address, compares it with zero by subtraction, and takes a
 * JNZ-style branch, covering 9 bytes and two guest instructions. Only the flags and EIP change in
 * cpu, and the subtraction result is never stored to a register. Flags are computed into locals
 * and committed together, either on the success path or in the branch's catch block. Every exit
 * returns 2 to match getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__781037169 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        boolean zero, sign, parity, auxiliary, carry, overflow;
        Segment t8, t20;
        int t0, t1, t2, t3, t4, t14, t15, t16, t18;
        // A zero base plus the immediate 1940116 makes the read address independent of guest
        // registers.
        t20 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        t1 = 1940116;
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, t1);
        
try {
t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t20, t0);
} catch (ProcessorException pe) {
        t3 = 1940116;
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, t3);
        
// A fault on the read means no cpu state was written yet, so EIP stays at the block start.
cpu.eip+=0;
cpu.handleProtectedModeException(pe);
return 2;}
        
        t0 = t2;
        t8 = cpu.cs;
        // t14 is EIP advanced past all 9 bytes, and t15 holds the byte immediate 51 that is passed
        // to the branch with it.
        t1 = 9;
        t14 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, t1);
        
        t2 = 51;
        t15 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(t2);
        
        t1 = 0;
        t16 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(t1);
        
        // Subtracting 0 leaves the loaded value unchanged, so zero is set exactly when that dword
        // is 0; for example, a loaded 0 sets it and a loaded 5 clears it.
        t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0, t16);
        
        zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);
        
try {
// Only the zero flag is needed by the branch, so carry, parity, auxiliary, sign and overflow are
// derived afterwards on both paths.
t18 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(t8, t14, t15, zero);
} catch (ProcessorException pe) {
        t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0);
        carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t4, t16);
        
        parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        auxiliary = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t16, t4);
        
        sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t16, t4);
        
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxiliary);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
// EIP advances by 7, the offset where getPositions switches from 7 to 9, so the handler sees EIP
// at the branch with all six flags committed.
cpu.eip+=7;
cpu.handleProtectedModeException(pe);
return 2;}
        
        // t4 comes from the SUB_reg0 helper applied to the loaded value. It feeds carry, auxiliary
        // and overflow together with the zero operand t16.
        t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0);
        carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t4, t16);
        
        parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        auxiliary = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t16, t4);
        
        sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t16, t4);
        
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // The branch result replaces EIP directly, because t18 was derived from the
        // already-advanced t14.
        cpu.eip = t18;
        return 2;
    }
    
    /**
     * Matches the 9 added to EIP for t14 and the last entry of getPositions.
     */
    public int getX86Length() {
        return 9;
    }
    
    public int getX86Count() {
        return 2;
    }
    
    /**
     * Holds 13 entries, one for each of the 13 offsets returned by getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{0xe,0xe5,0xffff9a94,0xa9,0xa8,0x0,0x10,0xa7,0x0,0x2,0x8,0x33,0x17};
    }
    
    public int[] getPositions() {
        return new int[]{7,7,7,7,7,7,7,7,7,9,9,9,9};
    }
}
