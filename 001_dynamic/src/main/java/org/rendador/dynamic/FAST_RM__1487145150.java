/*
 * Runs a fixed run of six real-mode x86 instructions, 16 bytes long, as one block against a
 * Processor. execute loads four 16-bit words through DS, from BX, BX+2 and the fixed offsets 50
 * and 52, and keeps them in locals bound for DI, DX, SI and AX. It then subtracts AX from DX to
 * set the six arithmetic flags and uses a zero-flag branch to pick the next EIP. Registers are
 * written back to cpu only at the end, or, when a load faults, only those set by the instructions
 * before the fault. getMicrocodes and getPositions return parallel 36-entry arrays describing the
 * same steps, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1487145150 extends RealModeTemplateBlock {
    
    /**
     * Returns 6, the instruction count, on every path, including after a fault has been passed to
     * handleRealModeException. The locals act as a shadow copy of the registers, so cpu is left
     * unchanged until a commit point.
     */
    public int execute(Processor cpu) {
        
        Segment ds, seg0;
        int addr0, ebx;
        int reg0_tmp0;
        int addr0_tmp0, reg1;
        int reg0_tmp1;
        int reg2;
        int reg0_tmp2;
        int reg3;
        int reg0_tmp3;
        int eax_store, edx_store, esi_store, edi_store;
        int reg0_dx, reg1_ax, reg0_sub, reg2_sub, imm;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;
        int eip_next;

        int excep_index_x86count = 6;
        
        ds = cpu.ds;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        ebx = cpu.ebx;
        // The first load reads DS:[BX]; the offset passes through the 16-bit mask step before use,
        // as every address in this block does.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0_tmp0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_tmp0);
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return excep_index_x86count;
        }
        // reg1 holds the first word until a commit; it is the value later stored into DI.
        reg1 = reg0_tmp0;
        
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
        // The second load reads DS:[BX+2], the word just after the first one.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0_tmp1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            edi_store = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg1);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_tmp0, 2);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_tmp0);
            cpu.edi = edi_store;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return excep_index_x86count;
        }
        reg2 = reg0_tmp1;
        
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The third load uses a fixed offset of 50 with no base register.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 50);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0_tmp2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            edx_store = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg2);
            edi_store = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg1);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0_tmp0, 50);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_tmp0);
            cpu.edi = edi_store;
            cpu.edx = edx_store;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return excep_index_x86count;
        }
        reg3 = reg0_tmp2;
        
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 52);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0_tmp3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            edx_store = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg2);
            esi_store = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg3);
            edi_store = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg1);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0_tmp0, 52);
            addr0_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_tmp0);
            cpu.edi = edi_store;
            cpu.esi = esi_store;
            cpu.edx = edx_store;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return excep_index_x86count;
        }
        
        // All loads succeeded. Each store step merges a loaded word into the current value of its
        // 32-bit register, and EIP advances by the whole 16-byte length before the branch is
        // applied.
        eax_store = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_tmp3);
        edx_store = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg2);
        esi_store = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg3);
        edi_store = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg1);
        eip_next = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        // The last two instructions compute DX minus AX only for its flags, then branch with 8-bit
        // displacement 4 when the zero flag is clear. For example, if DX equals AX the difference
        // is 0, zflag is true and eip_next stays at EIP+16; otherwise it becomes EIP+20.
        imm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        reg0_dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_store);
        reg1_ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_store);
        reg0_sub = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_dx, reg1_ax);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_sub);
        eip_next = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_next, imm, zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_sub);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_sub);
        // reg2_sub keeps the first operand, DX, because the auxiliary-carry and overflow steps
        // need both operands as well as the difference.
        reg2_sub = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_dx);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_ax, reg2_sub);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_sub);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_ax, reg2_sub);
        
        // This is the commit point: flags, EIP and then the four registers are written to cpu, and
        // nothing earlier on the success path changes cpu.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_next;
        cpu.edi = edi_store;
        cpu.esi = esi_store;
        cpu.edx = edx_store;
        cpu.eax = eax_store;

        return excep_index_x86count;
    }
    
    /**
     * Equals the last entry of getPositions and the EIP step used at the commit.
     */
    public int getX86Length() {
        return 16;
    }
    
    /**
     * Matches the six distinct values in getPositions and the value execute returns.
     */
    public int getX86Count() {
        return 6;
    }
    
    /**
     * Holds one entry per step; its length of 36 matches getPositions, whose entries line up with
     * these index by index.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[36];
        ret[0] = 14; ret[1] = 18; ret[2] = 1;
        ret[3] = 9; ret[4] = 47; ret[5] = 0;
        ret[6] = 14; ret[7] = 18; ret[8] = 3;
        ret[9] = 2; ret[10] = 1; ret[11] = 9;
        ret[12] = 42; ret[13] = 0;
        ret[14] = 14; ret[15] = 49; ret[16] = 50;
        ret[17] = 1; ret[18] = 9;
        ret[19] = 40; ret[20] = 0;
        ret[21] = 14; ret[22] = 49; ret[23] = 52;
        ret[24] = 1; ret[25] = 9;
        ret[26] = 12; ret[27] = 0;
        ret[28] = 38; ret[29] = 63; ret[30] = 16;
        ret[31] = 36; ret[32] = 2; ret[33] = 8;
        ret[34] = 4; ret[35] = 23;
        
        return ret;
    }
    
    /**
     * Each entry is the byte offset at which the instruction owning the matching microcode ends:
     * 2, 5, 9, 12, 14 and 16. The instructions are therefore 2, 3, 4, 3, 2 and 2 bytes long, and
     * the starts 0, 2, 5 and 9 are the EIP steps used by the fault handlers.
     */
    public int[] getPositions() {
        int[] ret = new int[36];
        
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 2;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 5;
        ret[13] = 5;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 9;
        ret[19] = 9;
        ret[20] = 9;
        ret[21] = 12;
        ret[22] = 12;
        ret[23] = 12;
        ret[24] = 12;
        ret[25] = 12;
        ret[26] = 12;
        ret[27] = 12;
        ret[28] = 14;
        ret[29] = 14;
        ret[30] = 14;
        ret[31] = 14;
        ret[32] = 16;
        ret[33] = 16;
        ret[34] = 16;
        ret[35] = 16;
        
        return ret;
    }
    
    /**
     * Produces toString() on its own line, followed by one "index: value" line per microcode, such
     * as "0: 14".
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
