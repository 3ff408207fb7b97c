/*
 * Runs three real-mode instructions as one block: it loads the byte at SS:BP-11 into AL, ANDs AL
 * with itself to set the logical flags, and uses a zero-flag conditional jump to pick the next
 * EIP. Results sit in locals and are committed together at the end, so the only fault point, the
 * byte load, leaves the processor's registers and flags unchanged. The other methods describe the
 * same 7-byte, 3-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1107730995 extends RealModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on both the fault path and the normal path.
     */
    public int execute(Processor processor)
    {
        Segment seg0_nef_LOAD_SEG_SS_ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // Offset BP-11 is computed before the try, so only the memory read inside it can raise the
        // exception.
        int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), -11));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0
                (seg0_nef_LOAD_SEG_SS_ss, addr0_nef_ADDR_MASK16_addr0);
        }
        catch (ProcessorException pe)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                    (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), -11));
            // The load is the first instruction, so EIP keeps its block-start value and neither
            // EAX nor any flag is touched.
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return 3;
        }
        // The loaded byte is merged into the current eax by the AL store helper; this value
        // supplies both AND operands and is the EAX written at commit.
        int eax_nef_STORE0_AL_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0
                           (processor.eax, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // Next EIP: the block length 7 is applied through EIP_UPDATE, then the JZ helper uses the
        // zero flag of AL AND AL to decide on displacement 6. The AND result is used only for
        // flags and is never stored.
        int eip_nef_JZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag
                (RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7),
                 RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6),
                 zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0
                     (reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1
                         (RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                          RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_AL_eax_reg0))));
        // Carry and overflow helpers take no arguments, so those flags do not depend on the data;
        // sign, parity and zero come from the AND result.
        boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // This block writes five flags, EIP and EAX; it does not write the auxiliary carry flag.
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        processor.eip = eip_nef_JZ_O8_eip_reg0_zflag;
        processor.eax = eax_nef_STORE0_AL_eax_reg0;
        return 3;
    }
    /**
     * Matches the last getPositions entry, 7.
     */
    public int getX86Length()
    {
        return 7;
    }
    public int getX86Count()
    {
        return 3;
    }
    /**
     * Sixteen entries, index-aligned with getPositions; a new array is built on each call.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[16];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = -11;
        ucodes[4] = 1;
        ucodes[5] = 22;
        ucodes[6] = 24;
        ucodes[7] = 0;
        ucodes[8] = 34;
        ucodes[9] = 73;
        ucodes[10] = 57;
        ucodes[11] = 39;
        ucodes[12] = 2;
        ucodes[13] = 8;
        ucodes[14] = 6;
        ucodes[15] = 45;
        return ucodes;
    }
    /**
     * Byte offsets where each microcode's instruction ends. The groups 3, 5 and 7 give three
     * instructions of 3, 2 and 2 bytes.
     */
    public int[] getPositions()
    {
        int[] positions = new int[16];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        return positions;
    }
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            sb.append(i).append(": ").append(ucode[i]).append('\n');
        return sb.toString();
    }
}
