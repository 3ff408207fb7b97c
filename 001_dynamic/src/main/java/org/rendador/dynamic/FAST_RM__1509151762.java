/*
 * Runs three real-mode x86 instructions, 7 bytes long, as one block. A byte is loaded from SS at
 * BP+4 into AL, AL is compared with 2 by an 8-bit subtraction that sets the six arithmetic flags,
 * and a zero-flag branch with displacement 21 picks the next EIP. Locals shadow the registers
 * until the end, where flags, EIP and EAX are written to cpu together. getMicrocodes and
 * getPositions return parallel 17-entry arrays describing the same steps.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1509151762 extends RealModeTemplateBlock {
    
    /**
     * Returns 3, the instruction count, both when the block completes and when the load faults.
     */
    public int execute(Processor cpu) {
        
        Segment seg0;
        int addr0, reg0;
        int reg0_tmp0;
        int addr0_tmp0, reg1;
        int reg0_tmp1, reg2;
        int eax_store, imm, reg2_sub;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;

        int excep_index_x86count = 3;
        
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        reg0 = cpu.ebp;
        // The BP-based address goes through the stack segment, with byte displacement 4 added
        // before the 16-bit mask step.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0_tmp0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_tmp0, 4);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_tmp0);
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return excep_index_x86count;
        }
        reg1 = reg0_tmp0;
        
        // Only AL is replaced; the store step merges the loaded byte into the current EAX.
        eax_store = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg1);
        // reg0 is reused from here to hold the next EIP, the start address plus the 7-byte length.
        reg0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        imm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        reg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_store);
        reg0_tmp1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // Computes AL minus 2, which only feeds the flags and is not stored. For example, AL = 2
        // gives 0, so zflag is true and EIP stays at start+7; any other AL takes the branch to
        // start+7+21 = start+28.
        reg0_tmp0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg0_tmp1);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_tmp0);
        reg0 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(reg0, imm, zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_tmp0);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_tmp0);
        // reg2_sub keeps the first operand, AL, for the auxiliary-carry and overflow steps.
        reg2_sub = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_tmp0, reg0_tmp1, reg2_sub);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_tmp0);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_tmp0, reg0_tmp1, reg2_sub);
        
        // This is the commit point: flags, EIP and EAX reach cpu only here on the success path.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = reg0;
        cpu.eax = eax_store;

        return excep_index_x86count;
    }
    
    /**
     * Equals the last entry of getPositions, 7, and the EIP step used at the commit.
     */
    public int getX86Length() {
        return 7;
    }
    
    public int getX86Count() {
        return 3;
    }
    
    public int[] getMicrocodes() {
        int[] ret = new int[17];
        ret[0] = 5; ret[1] = 7; ret[2] = 3;
        ret[3] = 4; ret[4] = 1; ret[5] = 22;
        ret[6] = 24; ret[7] = 0; ret[8] = 34;
        ret[9] = 26; ret[10] = 2; ret[11] = 16;
        ret[12] = 44; ret[13] = 2; ret[14] = 8;
        ret[15] = 21; ret[16] = 23;
        return ret;
    }
    
    /**
     * Each entry is the byte offset where its microcode's instruction ends: 3, 5 and 7, so the
     * instructions are 3, 2 and 2 bytes long. The three distinct values match getX86Count.
     */
    public int[] getPositions() {
        int[] ret = new int[17];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 5;
        ret[13] = 7;
        ret[14] = 7;
        ret[15] = 7;
        ret[16] = 7;
        return ret;
    }
    
    /**
     * Produces toString() on its own line, then one "index: value" line per microcode, such as "0:
     * 5".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');

        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
        sb.append(i); sb.append(": "); sb.append(ucodes[i]); sb.append('\n');
        }
        
        return sb.toString();
    }
}
