/*
 * Executes a fixed run of three real-mode x86 instructions as one block: a byte load from the
 * stack segment at BP-2 into AL, an XOR on AH, and a near call that pushes a return IP. execute
 * keeps every result in locals and writes registers and flags back to the Processor only at the
 * end. If a ProcessorException is raised, cpu holds only the instructions that finished before the
 * fault, with eip moved past them. getMicrocodes and getPositions describe the same run as
 * parallel 17-entry arrays, and getDisplayString prints the microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1292805916 extends RealModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on every path: when the block completes and when a fault
     * is passed to handleRealModeException.
     */
    public int execute(Processor cpu)
    {
        final Segment FIELD0 = cpu.ss;
        final Segment FIELD1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(FIELD0);
        final int FIELD2 = cpu.ebp;
        final int FIELD4 = -2;
        // The effective address is BP plus the signed byte -2, masked to 16 bits, so it wraps;
        // e.g. BP 0x0001 gives -1, which masks to 0xFFFF.
        final int FIELD5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, FIELD2);
        final int FIELD6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(FIELD5, FIELD4);
        final int FIELD7 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(FIELD6);

        final int FIELD8;
        try {
            // The memory read is the only step of the first instruction that can fault, so it runs
            // before anything else is computed.
            FIELD8 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(FIELD1, FIELD7);
        } catch (ProcessorException e) {
            // fault on the first instruction: nothing has been committed yet
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), FIELD4));
            // No register or flag has been written on this path, so cpu still holds its state from
            // before the block.
            cpu.eip += 0;
            cpu.handleRealModeException(e);

            return 3;
        }

        final int FIELD9 = cpu.esp;
        final int FIELD10 = cpu.eip;
        final int FIELD11 = 8;
        // The return address is eip plus the block's full 8-byte length, because the call is the
        // last instruction, so the pushed value points just past the block.
        final int FIELD12 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(FIELD10, FIELD11);

        try {
            // Only the stack write of the return address is tried here; ESP and EIP are updated
            // later, so a failed push leaves them untouched.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(FIELD0, FIELD9, FIELD12);
        } catch (ProcessorException e) {
            // the call faulted: commit the preceding instructions before handling it
            final int FIELD23 = cpu.eax;
            // The catch repeats the AL store and the AH XOR from the success path so that the
            // first two instructions are committed, then moves eip by 5, the end offset of the
            // second instruction in getPositions.
            final int FIELD24 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(FIELD23, FIELD8);
            final int FIELD14 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(FIELD24);
            final int FIELD15 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(FIELD24);
            final int FIELD16 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(FIELD14, FIELD15);
            final int FIELD25 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(FIELD24, FIELD16);
            final boolean FIELD26 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            final boolean FIELD27 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16);
            final boolean FIELD28 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16);
            final boolean FIELD29 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16);
            final boolean FIELD30 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(FIELD30);
            cpu.setSignFlag(FIELD29);
            cpu.setZeroFlag(FIELD28);
            cpu.setParityFlag(FIELD27);
            cpu.setCarryFlag(FIELD26);
            cpu.eax = FIELD25;
            cpu.eip += 5;
            cpu.handleRealModeException(e);

            return 3;
        }

        final int FIELD23a = cpu.eax;
        final int FIELD24a = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(FIELD23a, FIELD8);
        final int FIELD14a = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(FIELD24a);
        final int FIELD15a = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(FIELD24a);
        final int FIELD16a = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(FIELD14a, FIELD15a);
        final int FIELD25a = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(FIELD24a, FIELD16a);
        // ESP is lowered only after the push succeeded; the new EIP combines the return address
        // with the immediate word operand loaded here.
        final int FIELD32a = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(FIELD9);
        final int FIELD34a = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(FIELD12, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32711));
        final boolean FIELD26a = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        final boolean FIELD27a = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16a);
        final boolean FIELD28a = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16a);
        final boolean FIELD29a = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(FIELD16a);
        final boolean FIELD30a = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // Memory bookkeeping is reset before the writeback; flags are set first, then eip, esp and
        // eax, each from values computed above.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(FIELD30a);
        cpu.setSignFlag(FIELD29a);
        cpu.setZeroFlag(FIELD28a);
        cpu.setParityFlag(FIELD27a);
        cpu.setCarryFlag(FIELD26a);
        cpu.eip = FIELD34a;
        cpu.esp = FIELD32a;
        cpu.eax = FIELD25a;
        return 3;
    }

    /**
     * Returns the x86 length of this block.
     */
    public int getX86Length()
    {
        // Equals the final offset in getPositions and the length used for the return address in
        // execute.
        return 8;
    }

    /**
     * Returns the number of x86 instructions this method represents.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns micro codes
     */
    public int[] getMicrocodes()
    {
        // Operands sit inline in this list, such as -2 and the word 32711 that execute also uses.
        int [] ret = new int[17];
            ret[0] = 5;
            ret[1] = 7;
            ret[2] = 3;
            ret[3] = -2;
            ret[4] = 1;
            ret[5] = 22;
            ret[6] = 24;
            ret[7] = 0;
            ret[8] = 46;
            ret[9] = 68;
            ret[10] = 41;
            ret[11] = 60;
            ret[12] = 39;
            ret[13] = 2;
            ret[14] = 13;
            ret[15] = 32711;
            ret[16] = 28;
        return ret;
    }

    /**
     * Returns the positions of instructions in the region
     */
    public int[] getPositions()
    {
        // Runs parallel to getMicrocodes index by index; the values never decrease, they group
        // entries by instruction, and the last group ends at 8, the block length.
        int [] ret = new int[17];

        ret[0] = 3;

        ret[1] = 3;

        ret[2] = 3;

        ret[3] = 3;

        ret[4] = 3;

        ret[5] = 3;

        ret[6] = 3;

        ret[7] = 3;

        ret[8] = 5;

        ret[9] = 5;

        ret[10] = 5;

        ret[11] = 5;

        ret[12] = 5;

        ret[13] = 8;

        ret[14] = 8;

        ret[15] = 8;

        ret[16] = 8;

        return ret;
    }

    /**
     * Prints a toString header line, then one "index: value" line per microcode; here the first
     * line after the header reads 0: 5.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
        {
            sb.append(i).append(": ").append(code[i]).append('\n');
        }
        return sb.toString();
    }


}
