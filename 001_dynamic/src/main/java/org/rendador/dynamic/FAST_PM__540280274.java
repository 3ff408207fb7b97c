/*
 * Runs four x86 instructions as one block: it loads a byte from DS at offset 2678994 into AL,
 * masks AL with 2, masks EAX with 255, and branches with JNZ on that result. Only the byte load
 * and the branch sit in try blocks. EAX, flags and eip are held in locals and written to the
 * processor only after the branch or in its catch. All flags are taken from the final AND result,
 * so the branch decision and the stored zero flag agree.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__540280274 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int execute(Processor processor)
    {
        Segment seg0;
        int reg0, reg1, eax_post, eip_post;
        int addr0;
        boolean zflag;

        seg0 = seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2678994);
        try {
            reg0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2678994);
            // A faulting load comes before any change, so eip stays at the block start.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return 4;
        }     
        eax_post = eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0);
        reg0 = reg0_nef_LOAD0_AL_eax(eax_post);
        reg1 = reg1_nef_LOAD1_IB_immediate(2);
        reg0 = reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax_post = eax_nef_STORE0_AL_eax_reg0(eax_post, reg0);
        reg0 = reg0_nef_LOAD0_EAX_eax(eax_post);
        reg1 = reg1_nef_LOAD1_ID_immediate(255);
        // AL is masked with 2 and then EAX with 255, so EAX ends as 0 or 2. A loaded byte of 7
        // gives AL 2, then EAX 2, so the zero flag is clear and JNZ branches.
        reg0 = reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax_post = eax_nef_STORE0_EAX_reg0(reg0);
        seg0 = processor.cs;
        eip_post = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 18);
        reg1 = reg0_nef_LOAD0_ID_immediate(672);
        // The zero flag must exist before the jump because JNZ tests it. The other flags are
        // derived afterwards.
        zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try {
            // Takes eip past all 18 bytes, the displacement 672 and CS, and chooses the next eip
            // from zflag.
            eip_post = eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg0, eip_post, reg1, zflag);
        } catch (ProcessorException pe) {
            eax_post = eax_nef_STORE0_EAX_reg0(reg0);
            // Carry and overflow are computed with no operand, unlike parity and sign.
            boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax_post;
            // EAX and the AND flags are committed, and eip moves 12 bytes, the last position below
            // 18 in getPositions.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return 4;
        }     
        boolean cflag = cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean oflag = oflag_nef_BITWISE_FLAGS_O32();
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip_post;
        processor.eax = eax_post;

        return 4;
    }

    /**
     * Parallel to getPositions: both hold 22 entries, and the last position, 18, equals
     * getX86Length.
     */
    public int[] getMicrocodes()
    {
        return new int[]{14, 229, 2678994, 22, 24, 0, 34, 26, 2, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 255, 672, 418};
    }

    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18};
    }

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
