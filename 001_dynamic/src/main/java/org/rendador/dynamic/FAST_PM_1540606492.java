/*
 * Runs three x86 instructions spanning 12 bytes as one protected-mode block. It lowers ebp by 4,
 * sets esi from edx, and then uses a sign-conditional jump with immediate 2354 to choose the next
 * eip. Results are held in final locals and are written to the Processor only after the jump
 * helper returns. If that helper throws, the effects of the first two instructions and the flags
 * are committed, eip is moved to the jump, and the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1540606492 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        // Number of x86 instructions in the block, matching getX86Count; it is returned on both
        // the normal and the exception path.
        int count=3;
        final int reg0_0; //ebpOrig
        final int reg0_1; //immediate
        final int reg0_2; //difference
        final int reg0_3; //ebpResult
        final int reg0_4; //edxOrig
        final int reg0_5; //esiResult
        final Segment seg0_7; //cs
        final int addr0_8_tmp; //tmp
        final int reg0_8; //immediate
        final int reg0_10; //reg2
        final boolean reg0_11; //carry
        final boolean reg0_12; //parity
        final boolean value0_13; //sign
        final int reg0_15; //ebpResult
        final int reg0_16; //edxOrig
        final int reg0_17; //esiResult
        final boolean reg0_19; //auxiliary carry
        final boolean reg0_20; //zero
        final boolean reg_flag0_21; //overflow
        int eip_new;
        
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p0.ebp);
        reg0_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // The difference becomes the new ebp, gives the sign flag for the jump, and later gives
        // every other flag; for example, an ebp of 0x10 gives 0xC.
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0,reg0_1);
        reg0_3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_2);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(p0.edx);
        reg0_5 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(p0.esi, reg0_4);
        seg0_7 = p0.cs;
        // Address just past the block's 12 bytes, which the jump helper combines with the
        // immediate below.
        addr0_8_tmp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 12);
        reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2354);
        // Only the sign flag is needed by the jump, so the remaining flags wait until afterwards;
        // a difference of 0xC has its top bit clear, so false is passed.
        value0_13 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        try
        {
            eip_new = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0_7, addr0_8_tmp, reg0_8, value0_13);
        }
        catch (ProcessorException e)
        {
            // The first two instructions finished before the fault, so ebp and esi are rebuilt
            // from the same unchanged inputs and committed along with the flags.
            reg0_15 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_2);
            reg0_16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(p0.edx);
            reg0_17 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(p0.esi, reg0_16);
            reg0_10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
            reg0_11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_10,reg0_1);
            reg0_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            reg0_19 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2,reg0_1,reg0_10);
            reg0_20 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            reg_flag0_21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2,reg0_1,reg0_10);
            p0.setOverflowFlag(reg_flag0_21);
            p0.setSignFlag(value0_13);
            p0.setZeroFlag(reg0_20);
            p0.setAuxiliaryCarryFlag(reg0_19);
            p0.setParityFlag(reg0_12);
            p0.setCarryFlag(reg0_11);
            p0.esi = reg0_17;
            p0.ebp = reg0_15;
            // Advances eip past the first two instructions (6 bytes) so it points at the jump that
            // faulted.
            p0.eip += 6;
            p0.handleProtectedModeException(e);
            return count;
        }
        // reg0_10 is derived from the original ebp and, together with the immediate 4, yields
        // carry, auxiliary carry and overflow for the subtraction.
        reg0_10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
        reg0_11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_10,reg0_1);
        reg0_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        reg0_19 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2,reg0_1,reg0_10);
        reg0_20 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        reg_flag0_21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2,reg0_1,reg0_10);
        p0.setOverflowFlag(reg_flag0_21);
        p0.setSignFlag(value0_13);
        p0.setZeroFlag(reg0_20);
        p0.setAuxiliaryCarryFlag(reg0_19);
        p0.setParityFlag(reg0_12);
        p0.setCarryFlag(reg0_11);
        // Processor registers change on this path only here, after the jump resolved without a
        // fault.
        p0.eip = eip_new;
        p0.esi = reg0_5;
        p0.ebp = reg0_3;
        return count;
    }
    
    public int getX86Length()
    {
        return 12;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    /**
     * The value 2354 here is the same jump immediate used in execute.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 38,40,241,168,4,16,257,167,2,255,2354,422 };
    }
    
    public int[] getPositions()
    {
        // One entry per microcode, parallel to getMicrocodes (12 each); 6 matches the
        // exception-path eip advance and 12 matches getX86Length.
        return new int[] { 3,3,6,6,6,6,6,6,12,12,12,12 };
    }
    
    public String getDisplayString()
    {
        // Writes the toString line, then one "index: microcode" line per entry, for example "0:
        // 38".
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            b.append(i).append(": ").append(microcodes[i]).append('\n');
        return b.toString();
    }
    
}
