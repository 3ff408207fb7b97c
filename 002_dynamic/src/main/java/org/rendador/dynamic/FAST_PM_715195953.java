/*
 * Runs a fixed block of three instructions spanning six bytes: it copies eax into edx, subtracts
 * ecx from eax only to set flags, and settles a conditional jump that reads the zero, sign and
 * overflow results. Everything is computed into locals first, and the processor's edx, eip and
 * flags change only after the jump helper returns or throws. If it throws, the catch commits the
 * effects of the first two instructions, sets eip after them and passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_715195953 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 3;/* x86 instruction count*/

        int reg0, reg1, reg2, reg3;

        int eax = cpu.eax;
        // newEdx is held back, and cpu.edx changes only after the jump helper has finished.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));

        Segment seg0 = cpu.cs;
        int reg2_1 = cpu.eip;
        // The jump base is the starting eip advanced by the full block length of 6.
        reg2_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg2_1, 6);

        int addr4 = 4;
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(addr4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // The difference in reg3 only feeds the flags; no register receives it.
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

        // Zero, sign and overflow are computed before the jump because the jump helper consumes
        // all three, while carry, parity and auxiliary carry wait until after it.
        boolean zf3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
        boolean sf3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg3);
        // reg2 is derived from the original eax and feeds the overflow, carry and auxiliary carry
        // helpers.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean of3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);

        int o5;
        try { o5 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, reg2_1, reg6, zf3, sf3, of3); }
        catch (ProcessorException pe)
        {
            // 4 bytes past the block start covers the copy and the subtraction but not the jump,
            // which runs again after handling; count still returns 3.
            o5 = cpu.eip + 4/* updates two x86 instructions*/;

            // Recomputed from the same saved eax, so it equals newEdx.
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
            boolean af3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            
            /* Update pertinent EFLAGS */
            cpu.setOverflowFlag(of3);
            cpu.setSignFlag(sf3);
            cpu.setZeroFlag(zf3);
            cpu.setAuxiliaryCarryFlag(af3);
            cpu.setParityFlag(pf3);
            cpu.setCarryFlag(cf3);

            cpu.edx = edx1;
            cpu.eip = o5;
            cpu.handleProtectedModeException(pe);
            
            return count;
        }

        boolean cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
        boolean af3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
       
        /* Update pertinent EFLAGS */
        cpu.setOverflowFlag(of3);
        cpu.setSignFlag(sf3);
        cpu.setZeroFlag(zf3);
        cpu.setAuxiliaryCarryFlag(af3);
        cpu.setParityFlag(pf3);
        cpu.setCarryFlag(cf3);
        
        cpu.eip = o5;
        cpu.edx = newEdx;
            
        return count;
    }

    public int getX86Length() { return 6; }
    public int getX86Count() { return 3; }

    /**
     * Both arrays hold 10 entries, and the positions rise through 2, 4 and 6, the last matching
     * getX86Length.
     */
    public int[] getMicrocodes() { return new int[] { 152, 209, 152, 219, 16, 167, 2, 8, 4, 156 }; }
    public int[] getPositions() { return new int[] { 2, 2, 4, 4, 4, 4, 6, 6, 6, 6 }; }
}
