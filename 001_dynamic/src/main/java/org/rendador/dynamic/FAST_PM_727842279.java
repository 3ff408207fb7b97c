/*
 * Runs a fixed block of two guest instructions, nine bytes long, in protected mode. It derives a
 * new EBP from the old EBP and the immediate 7 through the SUB helpers, then resolves a
 * conditional jump that takes the sign flag of that result. Writes to the processor wait until the
 * jump step returns, so a ProcessorException leaves only the first instruction committed. The
 * getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_727842279 extends ProtectedModeTemplateBlock
{
    public FAST_PM_727842279()
    {
    }

    public int execute(Processor processor)
    {
        int x86Count = 2;

        int reg0;
        int reg1;
        int result;
        int temp_ebp;
        int arg0;
        // processor.ebp is not written until the end, so reg0 still holds the incoming EBP when
        // either path recomputes the flags from it.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Held in a local so that nothing is committed before the jump can throw.
        temp_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
        Segment segment;
        int offset;
        int target;
        boolean sflag;
        segment = processor.cs;
        offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13250);
        // Only the sign flag is computed before the jump, because the jump helper consumes it; the
        // other flags wait until after.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            arg0 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment, offset, target, sflag);
        } catch (ProcessorException pe) {
            int catch_ebp;
            // The first instruction finished before the jump failed, so its EBP and flags are
            // committed on this path too.
            catch_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);

            int reg2;
            boolean cflag;
            boolean pflag;
            boolean aflag;
            boolean zflag;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = catch_ebp;
            // Advances past the 3-byte first instruction only, so an EIP of 0x1000 becomes 0x1003,
            // the start of the faulting jump.
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        int reg2;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = arg0;
        processor.ebp = temp_ebp;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            241, 168, 7, 16, 257, 167, 2, 255, 
            13250, 422
        });
    }

    /**
     * Ten entries, one per microcode: the first six carry 3 and the last four 9, matching the
     * 3-byte partial advance in execute and the 9-byte block length.
     */
    public int[] getPositions()
    {
        return (new int[] {
            3, 3, 3, 3, 3, 3, 9, 9, 
            9, 9
        });
    }

    /**
     * Emits toString, then one "index: value" line per microcode, starting "0: 241".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int ucodes[] = getMicrocodes();
        for(int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }
}
