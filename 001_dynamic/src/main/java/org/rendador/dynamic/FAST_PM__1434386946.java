/*
 * Runs three x86 instructions with 16-bit addressing against a Processor in protected mode.
 * execute reads a word from SS at BP+38, puts it in AX, writes AX to DS at BX+38, and then returns
 * through a 16-bit pop of eip from the stack. Results are kept in locals until the end. If a
 * memory access or the return faults, the state reached so far is written back, eip is moved to
 * the start of the faulting instruction and the cpu's exception handler is called. getPositions
 * gives the instruction ends as offsets 3, 6 and 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1434386946 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1434386946()
    {
    }

    /**
     * Always returns 3, even when a fault path ends the block early.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment ss;
        Segment loadSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The address wraps to 16 bits. For example, EBP 0xFFF0 plus 38 (0x26) gives 0x10016,
        // which is masked to 0x0016.
        int loadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), 38));
        int word;
        try {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg, loadAddr);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), 38));
            // The first instruction faulted and nothing has completed, so eip stays where it is
            // and no registers are written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The store address uses BX+38, also masked to 16 bits, starting from a reset base rather
        // than from the load address.
        int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.ebx), 38));
        int newEax;
        // Only the low 16 bits of EAX take the loaded word. ax is then read back from that value
        // for the store.
        int ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                word));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSeg, storeAddr, ax);
        } catch(ProcessorException e) {
            // commit the state reached before the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.ebx), 38));
            cpu.eax = newEax;
            // The load into AX has completed, so EAX is written back, and eip moves to offset 3,
            // the start of the store.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int esp = cpu.esp;
        int returnEip;
        try {
            // SS was captured at the start of execute and is reused here to read the return
            // address at ESP.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = newEax;
            // Offset 6 is the start of the return. The store has already reached memory, and EAX
            // is written back.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The new ESP is computed only after the return address has been read without a fault, so
        // a fault leaves ESP unchanged.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(ss, esp);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = returnEip;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return x86Count;

    }

    /**
     * Agrees with the last value in getPositions, 7.
     */
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Builds a new 18-entry array on each call, parallel to getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[18];

        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = 38;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 12;
        codes[7] = 0;
        codes[8] = 6;
        codes[9] = 14;
        codes[10] = 18;
        codes[11] = 3;
        codes[12] = 38;
        codes[13] = 1;
        codes[14] = 21;
        codes[15] = 0;
        codes[16] = 2;
        codes[17] = 32;

        return codes;
    }

    /**
     * Offsets 3, 6 and 7 mark the ends of the three instructions. They match the eip steps of 3
     * and 6 used in the fault paths.
     */
    public int[] getPositions()
    {
        int[] positions = new int[18];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 7;
        positions[17] = 7;

        return positions;
    }

    /**
     * Gives toString, then one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');

        int[] ustream = getMicrocodes();
        for (int i = 0; i < ustream.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(ustream[i]);
            builder.append('\n');
        }

        return builder.toString();
    }
}
