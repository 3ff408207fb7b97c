/*
 * Runs a byte test and a conditional jump as one block. The byte at ES:(SI+5) is ANDed with 32,
 * and the result only sets flags. EIP then jumps 33 bytes past the end of the 7-byte block when
 * that bit is clear. Memory is only read. The zero flag is computed inside the jump call and
 * reused when the flags are committed. A fault on the load leaves EIP at the block start and hands
 * the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1072837399 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int temp0_sem_addr, reg0;
        Segment temp0_sem_seg;
        temp0_sem_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        
        // SI plus 5, masked to 16 bits, so SI=0xFFFD wraps to 0x0002.
        temp0_sem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), (byte)5));
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp0_sem_seg, temp0_sem_addr);
        } catch(ProcessorException e) {
            temp0_sem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), (byte)5));
            // Nothing has completed yet, so EIP is not advanced.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        int temp1_sem_eip, temp2_sem_eip;
        boolean temp5_sem_zf;
        // The fall-through EIP is the block start plus 7, and the displacement 33 is applied to
        // that value.
        temp1_sem_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, (byte)7);
        // AND with 32 keeps only bit 5, so the zero flag is set exactly when that bit is clear. A
        // byte of 0x41 gives zero and a jump to start+40; 0x20 gives nonzero and start+7.
        temp2_sem_eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(temp1_sem_eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((byte)33), temp5_sem_zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)32))));
        boolean temp0_sem_cf, temp1_sem_pf, temp2_sem_sf, temp3_sem_of;
        // Carry and overflow come from calls that take no operand, so they do not depend on the
        // loaded byte; auxiliary carry is left as it was.
        temp0_sem_cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temp1_sem_pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)32)));
        temp2_sem_sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((byte)32)));
        temp3_sem_of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        temp0_sem_addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp3_sem_of);
        cpu.setSignFlag(temp2_sem_sf);
        cpu.setZeroFlag(temp5_sem_zf);
        cpu.setParityFlag(temp1_sem_pf);
        cpu.setCarryFlag(temp0_sem_cf);
        cpu.eip = temp2_sem_eip;
        return 2;
    }

    /**
     * A 5-byte test plus a 2-byte jump, matching positions 5 and 7.
     */
    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[15];
        ret[0] = 59;
        ret[1] = 43;
        ret[2] = 3;
        ret[3] = 5;
        ret[4] = 1;
        ret[5] = 22;
        ret[6] = 26;
        ret[7] = 32;
        ret[8] = 57;
        ret[9] = 39;
        ret[10] = 0;
        ret[11] = 2;
        ret[12] = 8;
        ret[13] = 33;
        ret[14] = 45;
        return ret;
    }

    /**
     * The first eleven microcodes map to the test ending at byte 5, and the last four to the jump
     * ending at byte 7.
     */
    public int[] getPositions() {
        int[] ret = new int[15];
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
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 7;
        return ret;
    }
    
    /**
     * Produces toString() followed by one "index: code" line per microcode from getMicrocodes.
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
