/*
 * Runs three real-mode x86 instructions as one block: an AND that clears bit 0 of the byte at
 * ES:(SI+22), then a subtraction of 89 from the byte at SS:(BP-21) whose result only feeds the
 * flags, then a jump taken when the zero flag is set. execute passes the loaded byte through reg0
 * and keeps every derived flag and the new EIP in locals. It writes them to the Processor only
 * once no later step can fault. If a memory access faults, only the instructions already finished
 * are committed, EIP is moved to the faulting instruction, and the Processor handles the
 * exception. The getters describe the same block to the RealModeTemplateBlock caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1065296821 extends RealModeTemplateBlock
{
    /**
     * Returns 3 on every path, the same count as getX86Count, including the paths that pass a
     * fault to handleRealModeException.
     */
    public int execute(Processor cpu)
    {
        int temp0_sem_addr, reg0;
        Segment temp0_sem_seg;
        temp0_sem_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        
        // The offset is SI plus the signed byte 22, masked to 16 bits so it wraps inside the
        // segment; SI=0xFFF0 gives 0x0006.
        temp0_sem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), (byte)22));
        try {
            // The load and the store share one try block, so a fault on either leaves no register
            // or flag change from this block.
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp0_sem_seg, temp0_sem_addr);
            // -2 is 0xFE as a byte, so the AND clears only bit 0; a stored 0x37 becomes 0x36.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temp0_sem_seg, temp0_sem_addr, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)-2)));
        } catch(ProcessorException e) {
            // EIP stays at the block start because the first instruction did not complete.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 3;
        }
        int temp1_sem_eip, temp2_sem_eip, temp5_sem_addr;
        boolean temp7_sem_zf;
        Segment temp5_sem_seg;
        temp5_sem_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        
        // The offset is BP minus 21 in the stack segment, masked to 16 bits; BP=0x0010 wraps to
        // 0xFFFB.
        temp5_sem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), (byte)-21));
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp5_sem_seg, temp5_sem_addr);
        } catch(ProcessorException e) {
            // The AND has already written memory, so its flags are rebuilt here and committed
            // before the fault is handled. reg0 still holds the byte that the AND loaded, because
            // the failed load never assigned it. Auxiliary carry is not set on this path.
            boolean temp3_sem_cf, temp4_sem_pf, temp6_sem_sf, temp8_sem_of;
            temp3_sem_cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            temp4_sem_pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)-2)));
            temp7_sem_zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)-2)));
            temp6_sem_sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)-2)));
            temp8_sem_of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            temp5_sem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), (byte)-21));
            cpu.setOverflowFlag(temp8_sem_of);
            cpu.setSignFlag(temp6_sem_sf);
            cpu.setZeroFlag(temp7_sem_zf);
            cpu.setParityFlag(temp4_sem_pf);
            cpu.setCarryFlag(temp3_sem_cf);
            // 5 is the length of the finished AND, so EIP points at the faulting instruction; this
            // matches the first boundary in getPositions.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 3;
        }
        boolean temp13_sem_zf;
        // The zero flag of reg0 - 89 is computed first because the jump below needs it; a loaded
        // byte of 89 gives 0 and the jump is taken.
        temp7_sem_zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)));
        // The jump is relative to the end of the whole 11-byte block: with EIP=0x100 the
        // fall-through is 0x10B and a taken jump lands at 0x111.
        temp1_sem_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, (byte)11);
        temp2_sem_eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(temp1_sem_eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((byte)6), temp7_sem_zf);
        boolean temp9_sem_cf, temp10_sem_pf, temp11_sem_af, temp12_sem_sf, temp14_sem_of;
        temp9_sem_cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)));
        temp10_sem_pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)));
        // Auxiliary carry, and overflow below, need the result, the subtrahend 89 and the original
        // operand, not just the result.
        temp11_sem_af = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        temp12_sem_sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)));
        temp13_sem_zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)));
        temp14_sem_of = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)89), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        temp5_sem_addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written only after every value is computed, and EIP last, so the block's
        // effects land together.
        cpu.setOverflowFlag(temp14_sem_of);
        cpu.setSignFlag(temp12_sem_sf);
        cpu.setZeroFlag(temp13_sem_zf);
        cpu.setAuxiliaryCarryFlag(temp11_sem_af);
        cpu.setParityFlag(temp10_sem_pf);
        cpu.setCarryFlag(temp9_sem_cf);
        cpu.eip = temp2_sem_eip;
        return 3;
    }

    /**
     * The three instructions take 5 + 4 + 2 bytes, matching the boundaries in getPositions.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Returns one entry per microcode, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[27];
        ret[0] = 59;
        ret[1] = 43;
        ret[2] = 3;
        ret[3] = 22;
        ret[4] = 1;
        ret[5] = 22;
        ret[6] = 26;
        ret[7] = -2;
        ret[8] = 57;
        ret[9] = 66;
        ret[10] = 39;
        ret[11] = 0;
        ret[12] = 5;
        ret[13] = 7;
        ret[14] = 3;
        ret[15] = -21;
        ret[16] = 1;
        ret[17] = 22;
        ret[18] = 26;
        ret[19] = 89;
        ret[20] = 16;
        ret[21] = 44;
        ret[22] = 0;
        ret[23] = 2;
        ret[24] = 8;
        ret[25] = 6;
        ret[26] = 45;
        return ret;
    }

    /**
     * For each microcode index, gives the byte offset in the block where its x86 instruction ends:
     * 5 for the AND, 9 for the subtraction, 11 for the jump.
     */
    public int[] getPositions() {
        int[] ret = new int[27];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 9;
        ret[13] = 9;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 9;
        ret[19] = 9;
        ret[20] = 9;
        ret[21] = 9;
        ret[22] = 9;
        ret[23] = 11;
        ret[24] = 11;
        ret[25] = 11;
        ret[26] = 11;
        return ret;
    }
    
    /**
     * Builds toString() followed by one "index: code" line per microcode, such as "0: 59".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
