/*
 * Performs a read-modify-write on one memory byte followed by a conditional jump. The byte at the
 * SS-based address built from ebp and -6 is loaded, passed through the DEC helper and stored back.
 * The JNZ helper then chooses eip from the zero flag of the decremented value. The memory write
 * happens inside the try block, before any register or flag is committed. Only overflow, sign,
 * zero, auxiliary and parity flags and eip are written at the end; carry is not touched. The other
 * methods report length 5, count 2 and two parallel 14-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_484148813 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int x86RealMicrocodeCount = 2;
        final Segment reg2_a871022;
        reg2_a871022 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        final int reg3_a871023;
        reg3_a871023 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
            0,
            cpu.ebp),
            -6));
        final int reg0_a871025;
        try
        {
            // Load, DEC and store use the same segment and address. reg0_a871025 is assigned
            // inside the argument list so the decremented byte stays available to the flag
            // helpers. Because it is final, the catch must return for it to be definitely assigned
            // after the try.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                reg2_a871022,
                reg3_a871023,
                reg0_a871025 = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                reg2_a871022,
                reg3_a871023)));
        }
        catch (ProcessorException pe871024)
        {
            // If the load or store throws, no cpu field has been changed yet, so eip stays at the
            // block start when the exception is handed to the processor.
            cpu.eip += 0;
            cpu.handleRealModeException(pe871024);
            return x86RealMicrocodeCount;
        }
        final int reg0_a871027;
        final int reg0_a871028;
        final boolean zflag_a871029;
        reg0_a871027 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
            -99);
        zflag_a871029 = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(
            reg0_a871025);
        // eip is advanced by 5 (getX86Length). The JNZ helper then combines it with the immediate
        // -99 and zflag_a871029 to give the committed eip.
        reg0_a871028 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip,
            5);
        final int reg0_a871030;
        final boolean sflag_a871031;
        reg0_a871030 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
            reg0_a871028,
            reg0_a871027,
            zflag_a871029);
        sflag_a871031 = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(
            reg0_a871025);
        final boolean oflag_a871032;
        oflag_a871032 = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(
            reg0_a871025);
        final boolean pflag_a871033;
        pflag_a871033 = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(
            reg0_a871025);
        final boolean aflag_a871034;
        aflag_a871034 = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(
            reg0_a871025);
        // Only flags and eip remain to commit, because the decremented byte already reached memory
        // inside the try.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_a871032);
        cpu.setSignFlag(sflag_a871031);
        cpu.setZeroFlag(zflag_a871029);
        cpu.setAuxiliaryCarryFlag(aflag_a871034);
        cpu.setParityFlag(pflag_a871033);
        cpu.eip = reg0_a871030;
        return x86RealMicrocodeCount;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[14];
        code[0] = 5;
        code[1] = 7;
        code[2] = 3;
        code[3] = -6;
        code[4] = 1;
        code[5] = 22;
        code[6] = 77;
        code[7] = 66;
        code[8] = 150;
        code[9] = 0;
        code[10] = 2;
        code[11] = 8;
        code[12] = -99;
        code[13] = 23;
        return code;
    }

    public int[] getPositions()
    {
        // Same length as getMicrocodes, 14. There are two distinct values, 3 and 5, matching
        // getX86Count, and the last one equals getX86Length.
        int[] positions = new int[14];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 3;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 5;
        return positions;
    }

    public String getDisplayString()
    {
        // One header line from toString, then one "index: value" line for each of the 14 microcode
        // entries.
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            buf.append(i).append(": ").append(code[i]).append('\n');
        
        return buf.toString();
    }
}
