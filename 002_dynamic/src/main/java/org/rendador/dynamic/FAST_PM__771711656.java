/*
 * Runs a fixed sequence of guest x86 work for one 18-byte protected-mode code block. A dword read
 * from DS at an immediate address goes to EBX, and EBP grows by 12. ESI passes through the INC
 * helper, and then ESI minus EBX sets the flags that drive a JL-style branch. New register and
 * flag values are held in locals and written to cpu only at an exit, so a ProcessorException
 * leaves cpu holding just what that exit's catch block commits. Every exit returns 5, the same
 * value getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__771711656 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        boolean zero, sign, parity, auxiliary, carry, overflow;
        Segment t8, t41;
        int t0, t1, t2, t3, t6, t15, t16, t17, t20, t21, t22, t24;
        // t41 is the DS segment for the read below, and 2342036 is passed as the immediate with a
        // zero base, so the address does not depend on any guest register.
        t41 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        t1 = 2342036;
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, t1);
        
try {
t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t41, t0);
} catch (ProcessorException pe) {
        t3 = 2342036;
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, t3);
        
// If the first read faults, nothing has been written to cpu yet, so EIP gains 0 and the handler
// sees the block's starting EIP.
cpu.eip+=0;
cpu.handleProtectedModeException(pe);
return 5;}
        
        t0 = t2;
        t17 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(t0);
        
        // EBP plus 12 is kept in t16 and committed only on success; for example, EBP 0x1000
        // becomes 0x100C.
        t0 = cpu.ebp;
        t2 = 12;
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(t0);
        
        t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(t2);
        
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0, t2);
        
        t16 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(t0);
        
        // The updated ESI in t15 is both the value stored back and the left operand of the
        // comparison below.
        t0 = cpu.esi;
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(t0);
        
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(t0);
        
        t15 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(t0);
        
        t8 = cpu.cs;
        t0 = cpu.eip;
        // t20 is EIP advanced past all 18 bytes of the block, and it is handed to the branch
        // together with t21, which carries the immediate -184.
        t1 = 18;
        t20 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(t0, t1);
        
        t2 = -184;
        t21 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(t2);
        
        t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(t15);
        
        t22 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(t17);
        
        // t3 is ESI minus EBX. Only overflow and sign are needed by the branch, so the other four
        // flags are derived afterwards, on whichever path runs.
        t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t1, t22);
        
        t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t1);
        
        overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t22, t6);
        
        sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t3);
        
try {
// t24 is the next EIP, chosen from t20, t21 and the overflow and sign flags. It stays local until
// every flag is ready.
t24 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(t8, t20, t21, overflow, sign);
} catch (ProcessorException pe) {
        // cpu.ebp is still unchanged here, so adding 12 again yields the same value as t16, and
        // that result is what the catch block stores into cpu.ebp.
        t0 = cpu.ebp;
        t2 = 12;
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(t0);
        
        t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(t2);
        
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0, t2);
        
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(t0);
        
        carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t6, t22);
        
        parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        auxiliary = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t22, t6);
        
        zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxiliary);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.esi=t15;
cpu.ebp=t0;
cpu.ebx=t17;
// EIP advances by 12, the last offset in getPositions before the 18 shared by the final entries,
// so the handler sees EIP at the branch with the earlier register writes already committed.
cpu.eip+=12;
cpu.handleProtectedModeException(pe);
return 5;}
        
        carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t6, t22);
        
        parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        auxiliary = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t22, t6);
        
        zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);
        
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // The branch result replaces EIP outright rather than being added, because t24 was derived
        // from the already-advanced t20.
        cpu.eip = t24;
        cpu.esi = t15;
        cpu.ebp = t16;
        cpu.ebx = t17;
        return 5;
    }
    
    /**
     * Matches the 18 used to build t20 and the final entry of getPositions.
     */
    public int getX86Length() {
        return 18;
    }
    
    public int getX86Count() {
        return 5;
    }
    
    /**
     * Holds 24 entries, lining up one to one with the 24 offsets returned by getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{0xe,0xe5,0xffffbc94,0xa9,0xc8,0x0,0xcc,0x36,0xcf,0xaa,0xf1,0xa8,0xc,0x14,0x101,0xca,0xcc,0xde,0x10,0xa7,0x2,0xff,0xffffff48,0x1a9};
    }
    
    /**
     * Offsets never decrease and end at 18, the block length. The 12 here is the EIP increment
     * used by the second catch block.
     */
    public int[] getPositions() {
        return new int[]{6,6,6,6,6,6,7,7,7,7,10,10,10,10,10,10,12,12,12,12,18,18,18,18};
    }
}
