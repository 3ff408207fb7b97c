/*
 * Runs a two-instruction real-mode block. The first instruction increments a 32-bit value in
 * memory, read and written through the stack segment at the masked BX address. The second is a
 * near return that pops the new eip from the stack. The flags that the increment sets are worked
 * out from the incremented value but are stored only after the return has read its address, or in
 * the return's fault handler. A fault in the increment therefore leaves both the flags and
 * memory's register view untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__345174124
        extends RealModeTemplateBlock {

    public FAST_RM__345174124() {
    }

    /**
     * Returns 2 on every path, the same as getX86Count.
     */
    public int execute(Processor processor) {
        int count = 2;
        Segment ss = processor.ss;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, processor.ebx));
        int incremented;
        try
        {
            // The load, the increment and the store share one try block. A fault in either memory
            // access exits with eip unchanged, and no flags are set.
            incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address));
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, incremented);
        }
        catch(ProcessorException processorexception)
        {
            processor.eip += 0;
            processor.handleRealModeException(processorexception);
            return count;
        }
        int esp = processor.esp;
        int returnEip;
        try
        {
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        }
        catch(ProcessorException processorexception1)
        {
            // The return faulted, but the increment has already finished, so its overflow, sign,
            // zero, auxiliary-carry and parity results are still committed before eip moves to the
            // return at byte 4.
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.eip += 4;
            processor.handleRealModeException(processorexception1);
            return count;
        }
        // The stack pointer is moved past the popped return address only after the read succeeds,
        // so a fault keeps the original esp.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only five flags are written here. The carry flag keeps whatever value it had before the
        // block.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        // eip is replaced outright with the popped address rather than advanced, so the block's
        // length plays no part on this path.
        processor.eip = returnEip;
        processor.esp = newEsp;
        return count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Builds a new array of 10 entries on each call. It lines up with getPositions: eight entries
     * belong to the increment (position 4) and two to the return (position 5).
     */
    public int[] getMicrocodes()
    {
        int codes[] = new int[10];
        codes[0] = 5;
        codes[1] = 18;
        codes[2] = 1;
        codes[3] = 169;
        codes[4] = 54;
        codes[5] = 161;
        codes[6] = 170;
        codes[7] = 0;
        codes[8] = 2;
        codes[9] = 32;
        return codes;
    }

    public int[] getPositions()
    {
        int positions[] = new int[10];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        return positions;
    }

    /**
     * Prints toString, then one "index: code" line per microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(toString()).append('\n');
        int codes[] = getMicrocodes();
        for(int i = 0; i < codes.length; i++)
            stringbuilder.append(i).append(": ").append(codes[i]).append('\n');

        return stringbuilder.toString();
    }
}
