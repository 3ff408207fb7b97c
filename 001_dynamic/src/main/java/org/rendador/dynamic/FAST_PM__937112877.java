/*
 * Runs a fixed two-instruction sequence against the emulated processor. execute builds an address
 * from EBP and -34, reads a byte through the segment taken from cpu.ss, ANDs it with 1, derives
 * flags from the result and resolves a conditional jump on the zero flag. Intermediate values stay
 * in the local cr variables, and flags and EIP are written to cpu only after the jump call
 * returns. On a fault, EIP is set to the start of the faulting instruction and the exception goes
 * to cpu.handleProtectedModeException. The remaining methods report static metadata: byte length,
 * instruction count, parallel microcode and position tables, and a printable dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * FastCompiler Code block:
 * Template
 *
 * Loads the byte at SS:[BP-34] (16-bit address), ANDs it with 1 and
 * takes a JNZ branch (offset 3) on the resulting zero flag.
 */
public class FAST_PM__937112877 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM__937112877()
    {
    }

    /**
     * Returns 2 on every path, whether it completes or breaks out of label0 after a fault; the
     * value matches getX86Count().
     */
    public int execute(Processor cpu)
    {
        int entrypoint = 2;

// A fault leaves this block through break label0, which skips every later write to cpu; the shared
// return below still runs.
label0: {
            // cr4 holds the segment for the memory read and is later reused to hold cpu.cs for the
            // jump.
            Segment cr4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
            int cr0 = cpu.ebp;
            cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cr0);
            cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(cr0, -34);
            cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(cr0);
            int cr2;
            try
            {
                // The memory read is guarded on its own because nothing in cpu has been modified
                // yet when it runs.
                cr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(cr4, cr0);
            }
            catch (ProcessorException ce)
            {
                cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
                cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(cr0, -34);
                cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(cr0);
                // Adds nothing, so EIP stays at the block's start: the fault belongs to the first
                // instruction.
                cpu.eip += 0;
                cpu.handleProtectedModeException(ce);
                break label0;
            }
            cr0 = cr2;
            cr4 = cpu.cs;
            // cr2 starts as 6, the same value getX86Length returns, and is combined with cpu.eip
            // before being passed to the jump.
            cr2 = 6;
            cr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, cr2);
            int cr3 = 3;
            cr3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(cr3);
            int cr1 = 1;
            cr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(cr1);
            cr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(cr0, cr1);
            // branch holds the zero flag of the AND result; it is both the jump condition and the
            // value later written by setZeroFlag.
            boolean branch = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(cr0);
            boolean oflag;
            try
            {
                // cr2 is overwritten with the EIP that the jump produces.
                cr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cr4, cr2, cr3, branch);
            }
            catch (ProcessorException ce)
            {
                // Flags are still computed and stored, because the AND before the faulting jump
                // has completed.
                boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(cr0);
                boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(cr0);
                oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(branch);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                // Advances EIP by 4, where the first group in getPositions ends, so the fault is
                // reported at the jump instruction.
                cpu.eip += 4;
                cpu.handleProtectedModeException(ce);
                break label0;
            }
            // Normal path: the same flag sequence as the catch block, followed by the EIP commit.
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(cr0);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(cr0);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(branch);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EIP is written last, with the value from the jump call, whether or not the branch
            // was taken.
            cpu.eip = cr2;
        }
        return entrypoint;
    }

    public int getX86Length()
    {
        // 4 bytes for the first instruction plus 2 for the jump, matching the groups in
        // getPositions.
        return 6;
    }

    public int getX86Count()
    {
        // Two x86 instructions; this is also the value execute returns.
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Entries pair by index with getPositions; both arrays have 15 entries and must stay the
        // same length.
        return new int[] {
               5,7,3,-34,1,22,26,1,57,39,
            0,2,8,3,23 
        };
    }

    public int[] getPositions()
    {
        // Indexes 0 to 10 carry 4, the end offset of the first instruction; indexes 11 to 14 carry
        // 6, where the jump ends.
        return new int[] {
               4,4,4,4,4,4,4,4,4,4,
            4,6,6,6,6 
        };
    }

    public String getDisplayString()
    {
        // Example: after the toString() line, the output continues "0: 5", "1: 7", and so on, one
        // line per microcode index.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for(int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
