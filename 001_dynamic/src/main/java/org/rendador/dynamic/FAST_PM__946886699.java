/*
 * Runs a fixed three-instruction sequence: it ANDs the AH byte of EAX with -23, subtracts 16 from
 * EBP, and takes a conditional jump on the sign flag of that subtraction. execute keeps every new
 * value in local cr variables and writes flags, EIP, EBP and EAX to cpu only after the jump call
 * returns. If the jump throws, the catch block rebuilds the AND result from the still-unmodified
 * cpu.eax. It then commits the results of the first two instructions, moves EIP to the jump and
 * passes the exception to cpu.handleProtectedModeException. The other methods return static
 * length, count and microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * FastCompiler Code block:
 * Template
 *
 * ANDs AH with 0xE9, subtracts 16 from EBP and takes a JNS branch
 * (offset 36722) on the resulting sign flag.
 */
public class  FAST_PM__946886699
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM__946886699()
    {
    }

    /**
     * Returns 3 on both the normal and the fault path, the same value as getX86Count().
     */
    public int execute(Processor cpu)
    {
        int entrypoint = 3;
        int cr0 = cpu.eax;
        cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cr0);
        int cr1 = -23;
        cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(cr1);
        cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(cr0, cr1);
        // cr1 holds the whole new EAX value; cpu.eax is assigned from it only at the end.
        cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, cr0);
        // cr0 keeps the original EBP from here on; the flag calculations after the jump read it
        // again through reg2_nef_SUB_reg0.
        cr0 = cpu.ebp;
        cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cr0);
        int cr2 = 16;
        cr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(cr2);
        // cr3 is the subtraction result; it feeds the new EBP in cr8, the sign flag and later the
        // remaining flags.
        int cr3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cr0, cr2);
        int cr8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cr3);
        // Only the sign flag is computed before the jump, since it is the jump condition; the
        // other flags follow afterwards.
        boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cr3);
        Segment cr4 = cpu.cs;
        // 12 equals getX86Length(), the byte length of all three instructions.
        int cr5 = 12;
        cr5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, cr5);
        int cr6 = 36722;
        cr6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(cr6);
        int cr7;
        try
        {
            // Guarded so that a ProcessorException here is reported with the AND and SUB results
            // already committed.
            cr7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cr4, cr5, cr6, sflag);
        }
        catch (ProcessorException ce)
        {
            // cpu.eax has not been written yet, so the AH AND is recomputed from it; cr1 and cr6
            // are reused as scratch because the jump operands are no longer needed.
            cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
            cr6 = -23;
            cr6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(cr6);
            cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(cr1, cr6);
            cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, cr1);
            cr8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cr3);
            // cr5, no longer needed as the jump input, now holds the value derived from the
            // original EBP in cr0 for the carry, auxiliary and overflow calculations.
            cr5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cr0);
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cr5, cr2);
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cr3);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cr3, cr2, cr5);
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(cr3);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cr3, cr2, cr5);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = cr8;
            cpu.eax = cr1;
            // Moves EIP past the 3-byte AND and the 3-byte SUB (the getPositions groups end at 3
            // and 6), so the fault is reported at the jump.
            cpu.eip += 6;
            cpu.handleProtectedModeException(ce);
            // Returns directly, so the commits below the catch block do not run a second time.
            return entrypoint;
        }
        // Normal path: the same flag calculations as in the catch block, using the result cr3, the
        // subtrahend cr2 and cr5.
        cr5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cr0);
        boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cr5, cr2);
        boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cr3);
        boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cr3, cr2, cr5);
        boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(cr3);
        boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cr3, cr2, cr5);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the jump result whether or not the branch was taken; EBP and EAX follow.
        cpu.eip = cr7;
        cpu.ebp = cr8;
        cpu.eax = cr1;
        return entrypoint;
    }

    public int getX86Length()
    {
        // 3 + 3 + 6 bytes, matching the last offset in getPositions.
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // 16 entries, paired by index with getPositions.
        return new int[] {
               46,26,-23,57,60,39,241,168,16,16,
            257,167,2,255,36722,422
        };
    }

    public int[] getPositions()
    {
        // Indexes 0 to 5 end at offset 3 (AND), indexes 6 to 11 at offset 6 (SUB), and indexes 12
        // to 15 at offset 12 (jump).
        return new int[] {
               3,3,3,3,3,3,6,6,6,6,
            6,6,12,12,12,12 
        };
    }

    public String getDisplayString()
    {
        // Example: after the toString() line, the output continues "0: 46", "1: 26", and so on,
        // one line per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for(int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
