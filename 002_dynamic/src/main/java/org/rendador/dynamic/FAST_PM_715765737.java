/*
 * Runs a fixed block of three instructions spanning eight bytes: it loads a value into eax from an
 * address built from edx and the displacement -1, ANDs one byte of that value with -128, and
 * settles a conditional jump on whether the result is zero. The load sits outside the try block,
 * so only the jump helper's exceptions reach the catch. Both paths write five flags and eax, then
 * eip, and the exception path also hands the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_715765737 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 3;/* x86 instruction count*/

        int reg0, reg1, reg2, reg3;

        int addr0 = cpu.edx;
        int addr1 = 0;
        // The address starts from a zero base plus edx, and the byte immediate -1 is then added,
        // so edx 0x2000 gives 0x1FFF.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr1, addr0);
        addr1 = -1;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0 ,addr1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        // reg0 keeps the loaded value, and cpu.eax is written only at the end of either path.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);

        Segment seg0 = cpu.cs;
        int reg2_1 = cpu.eip;
        // The jump base is the starting eip advanced by 8, the whole block.
        reg2_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg2_1, 8);

        int addr4 = 37;
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(addr4);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        // Only bits set in both the selected byte and -128 survive, and the zero flag below tests
        // that result.
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, reg2);
        boolean zf3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg3);

        int o5;
        try { o5 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, reg2_1, reg6, zf3); }
        catch (ProcessorException pe)
        {
            // 6 bytes past the start covers the load and the test, so the jump runs again after
            // handling.
            o5 = cpu.eip + 6/* updates first two x86 instruction*/;

            // The carry and overflow helpers take no operand, so their values do not depend on the
            // AND result.
            boolean cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
            boolean sf3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
            boolean of3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // Called on both paths after the flags are derived and before any state is committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            /* Update pertinent EFLAGS */
            cpu.setOverflowFlag(of3);
            // Auxiliary carry is not touched here, and only five flags are written.
            cpu.setSignFlag(sf3);
            cpu.setZeroFlag(zf3);
            cpu.setParityFlag(pf3);
            cpu.setCarryFlag(cf3);

            cpu.eax = reg0;
            cpu.eip = o5;
            
            cpu.handleProtectedModeException(pe);

            return count;
        }

        boolean cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
        boolean sf3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
        boolean of3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        /* Update pertinent EFLAGS */
        cpu.setOverflowFlag(of3);
        cpu.setSignFlag(sf3);
        cpu.setZeroFlag(zf3);
        cpu.setParityFlag(pf3);
        cpu.setCarryFlag(cf3);

        cpu.eip = o5;
        cpu.eax = reg0;

        return count;
    }

    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }

    /**
     * Both arrays hold 16 entries, and the positions rise through 3, 6 and 8, the last matching
     * getX86Length.
     */
    public int[] getMicrocodes() { return new int[] { 14, 309, 3, -1, 79, 155, 0, 46, 26, -128, 57, 39 , 2, 8, 37, 23 }; }
    public int[] getPositions() { return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8 }; }
}
