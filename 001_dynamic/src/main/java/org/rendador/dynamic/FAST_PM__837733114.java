/*
 * Executes a fused pair of protected-mode x86 instructions, 6 bytes in all. A byte is loaded from
 * the ss segment at the 16-bit address bp - 52 and ANDed with 64, and a JNZ with offset 3 picks
 * the next eip. A fault in the load leaves eip and the flags untouched. A fault in the jump first
 * writes the flags and moves eip past the 4-byte first instruction. Both paths that follow a
 * successful load call MEM_RESET, and all three exits return 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected mode microcode TemplateBlock class.
 *
 */
public class FAST_PM__837733114 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0, new_eip, new_eip2, immb, op0, zop, value0;
        int reg0, result;
        boolean cflag, oflag, pflag, sflag, zflag;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        zop = 0;
        immb = -52;
        // The address is 0 + ebp - 52; for example, ebp = 0x20 gives -20, which the 16-bit mask on
        // the next line turns into 0xFFEC.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(zop, cpu.ebp), immb);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
           {
           reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
           }
        catch (ProcessorException pe)
           {
           addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(zop, cpu.ebp), immb);
           addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
           // eip stays at the first instruction because the faulting read belongs to it. No flags
           // are written, since the AND never ran.
           cpu.eip += 0;
           cpu.handleProtectedModeException(pe);
           return 2;
           }
        // The loaded byte moves to op0 because reg0 is reused next for the jump offset.
        op0 = reg0;
        seg0 = cpu.cs;
        // Fall-through address is eip + 6, the end of the pair; a taken branch lands 3 bytes
        // further.
        new_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        immb = 3;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(immb);
        zop = 64;
        value0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(zop);
        // flags come from the AND of the loaded byte, the jump uses the immediate offset in reg0
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(op0, value0);
        // A loaded byte of 0x41 ANDs to 0x40, so zflag is false and the jump goes to new_eip + 3.
        // A byte of 0x3F gives 0 and falls through to new_eip.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        try
           {
           new_eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, new_eip, reg0, zflag);
           }
        catch (ProcessorException pe)
           {
           cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
           pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
           sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
           oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
           ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
           cpu.setOverflowFlag(oflag);
           cpu.setSignFlag(sflag);
           cpu.setZeroFlag(zflag);
           cpu.setParityFlag(pflag);
           cpu.setCarryFlag(cflag);
           // Advances eip by the 4 bytes of the first instruction, the position getPositions lists
           // for its microcodes, so the fault is raised at the jump.
           cpu.eip += 4;
           cpu.handleProtectedModeException(pe);
           return 2;
           }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = new_eip2;
        return 2;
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
        // Parallel to getPositions, 15 entries each; position 4 marks the load-and-AND microcodes
        // and 6 the jump's, matching the 4-byte and 6-byte offsets used in execute.
        return new int[] {0x5, 0x7, 0x3, -52, 0x1, 0x16, 0x1a, 0x40, 0x39, 0x27, 0x0, 0x2, 0x8, 0x3, 0x17};
    }

    public int[] getPositions()
    {
        return new int[] {0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x6, 0x6, 0x6, 0x6};
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buf.append(i).append(": ").append(ucodes[i]).append('\n');
        return buf.toString();
    }
}
