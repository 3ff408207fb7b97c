/*
 * Runs a fixed two-instruction x86 sequence in protected mode. It reads the byte at DS:ESI+41 and
 * masks it with an 8-bit AND whose result only sets flags and is never written back to a register.
 * It then takes a jump that depends on the zero flag. Flags and EIP are computed into locals and
 * written to the Processor only at the end. Each fault path therefore commits just the state of
 * the instructions that finished before the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_243749939 extends ProtectedModeTemplateBlock
{
    public FAST_PM_243749939()
    {
        super();
    }

    public int execute(final Processor cpu)
    {
        // Returned unchanged on every path, fault paths included, and equal to getX86Count.
        int nextInstruction = 2;
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, 41);
        int t0;
        try
        {
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s1, t1);
        }
        catch(ProcessorException ee)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 41);
            // A fault in the byte read means nothing has completed, so EIP stays at the block
            // start and the first instruction runs again after the handler.
            cpu.eip = cpu.eip+0;
            cpu.handleProtectedModeException(ee);
            return nextInstruction;
        }
        Segment s2 = cpu.cs;
        // Address just past the block's 6 bytes; the jump offset 7 is applied from here, so a
        // taken jump lands at eip+13 and a fall-through at eip+6.
        int t2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        // -128 leaves only bit 7 of the loaded byte in the low eight bits, so the zero flag
        // reports whether that bit is clear; for example, 0x7F masks to 0 and sets ZF, while 0x80
        // does not.
        int t4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t0, t4);
        boolean f1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t1);
        int t5;
        try
        {
            t5 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s2, t2, t3, f1);
        }
        catch(ProcessorException ee)
        {
            boolean f0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean f2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t1);
            boolean f3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t1);
            boolean f4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f4);
            cpu.setSignFlag(f3);
            cpu.setZeroFlag(f1);
            cpu.setParityFlag(f2);
            cpu.setCarryFlag(f0);
            // The first instruction has finished, so its flags are committed and EIP moves 4 bytes
            // to the jump, the offset getPositions gives for it.
            cpu.eip = cpu.eip+4;
            cpu.handleProtectedModeException(ee);
            return nextInstruction;
        }
        // Carry and overflow are derived without the result, because an 8-bit bitwise operation
        // fixes them whatever the value.
        boolean f0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean f2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t1);
        boolean f3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t1);
        boolean f4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(f4);
        cpu.setSignFlag(f3);
        cpu.setZeroFlag(f1);
        cpu.setParityFlag(f2);
        cpu.setCarryFlag(f0);
        cpu.eip = t5;
        return nextInstruction;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {14, 313, 3, 41, 22, 26, -128, 57, 39, 0, 2, 8, 7, 45};
    }

    public int[] getPositions()
    {
        return new int[]
        {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
