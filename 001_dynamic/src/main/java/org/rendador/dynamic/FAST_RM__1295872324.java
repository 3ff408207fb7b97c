/*
 * Runs six real-mode x86 instructions as one block: push BP, copy SP into BP, add -16 to SP, load
 * a byte from SS at BP+6 into AL, subtract -1 from AL only to set flags, and a jump whose target
 * depends on the zero flag. execute keeps all results in locals and commits them to the Processor
 * at the end. The push and the byte load are the two steps that can raise ProcessorException, and
 * each catch commits only the instructions before the one that failed. getMicrocodes and
 * getPositions describe the same sequence as parallel 27-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1295872324 extends RealModeTemplateBlock
{
    /**
     * Returns 6, the instruction count, on every path, including both fault paths.
     */
    public int execute(Processor cpu)
    {
        final Segment FIELD0 = cpu.ss;
        final int FIELD1 = cpu.ebp;
        final int FIELD2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(FIELD1);
        final int FIELD3 = cpu.esp;

        try {
            // The push writes the old BP at the stack top before ESP changes; if the write faults,
            // no register has been written yet.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(FIELD0, FIELD2, FIELD3);
        } catch (ProcessorException e) {
            // fault on the first instruction: nothing has been committed yet
            cpu.eip += 0;
            cpu.handleRealModeException(e);

            return 6;
        }

        final Segment FIELD8 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(FIELD0);
        // SP after the push becomes the new BP, so BP addresses the slot just written; the later
        // byte load reads BP+6 relative to it.
        final int FIELD6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(FIELD3);
        final int FIELD4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(FIELD6);
        final int FIELD9 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(FIELD1, FIELD4);
        final int FIELD11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, FIELD9);
        // The address is the new BP plus 6, masked to 16 bits; e.g. BP 0xFFFE gives 0x10004, which
        // masks to 0x0004.
        final int FIELD12 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(FIELD11, 6);
        final int FIELD13 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(FIELD12);

        final int FIELD14;
        try {
            // Only the load of the fourth instruction is tried here. Its result goes into AL
            // afterwards. In the normal path the add to SP is computed after this load, even
            // though it is the third instruction.
            FIELD14 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(FIELD8, FIELD13);
        } catch (ProcessorException e) {
            // the load faulted: commit the push, mov and add before handling it
            final int FIELD16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-16);
            final int FIELD17 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(FIELD6), FIELD16);
            final int FIELD18 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(FIELD6, FIELD17);
            // reg2 is taken from SP before the add; the auxiliary-carry and overflow helpers
            // receive the result, the operand and this original value.
            final int FIELD31 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(FIELD6));
            final boolean FIELD41 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(FIELD17);
            final boolean FIELD40 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(FIELD17);
            final boolean FIELD39 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(FIELD17, FIELD16, FIELD31);
            final boolean FIELD36 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(FIELD17);
            final boolean FIELD37 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(FIELD17);
            final boolean FIELD38 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(FIELD17, FIELD16, FIELD31);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, FIELD9), 6));
            cpu.setOverflowFlag(FIELD38);
            cpu.setSignFlag(FIELD37);
            cpu.setZeroFlag(FIELD36);
            cpu.setAuxiliaryCarryFlag(FIELD39);
            cpu.setParityFlag(FIELD40);
            cpu.setCarryFlag(FIELD41);
            cpu.ebp = FIELD9;
            cpu.esp = FIELD18;
            cpu.eip += 6;
            cpu.handleRealModeException(e);

            return 6;
        }

        final int FIELD15 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, FIELD14);
        final int FIELD16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-16);
        final int FIELD17 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(FIELD6), FIELD16);
        final int FIELD18 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(FIELD6, FIELD17);
        // The fall-through address is eip plus the full 13-byte length, because the jump is the
        // last instruction.
        final int FIELD19 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        final int FIELD20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        // AL is read from the updated eax, so the subtraction sees the loaded byte; its result
        // feeds only the flags and is never stored.
        final int FIELD35 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(FIELD15);
        final int FIELD21 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        final int FIELD22 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(FIELD35, FIELD21);
        final boolean FIELD23 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(FIELD22);
        // The jump target is chosen from the fall-through address, the byte offset 17 and the zero
        // flag of the subtraction; the remaining flags are computed after it.
        final int FIELD24 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(FIELD19, FIELD20, FIELD23);
        final boolean FIELD25 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(FIELD22);
        final boolean FIELD26 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(FIELD22);
        final int FIELD27 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(FIELD35);
        final boolean FIELD28 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(FIELD22, FIELD21, FIELD27);
        final boolean FIELD29 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(FIELD22);
        final boolean FIELD30 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(FIELD22, FIELD21, FIELD27);
        // Writeback order: memory bookkeeping is reset, then all six flags are set, then eip, ebp,
        // esp and eax.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(FIELD30);
        cpu.setSignFlag(FIELD29);
        cpu.setZeroFlag(FIELD23);
        cpu.setAuxiliaryCarryFlag(FIELD28);
        cpu.setParityFlag(FIELD26);
        cpu.setCarryFlag(FIELD25);
        cpu.eip = FIELD24;
        cpu.ebp = FIELD9;
        cpu.esp = FIELD18;
        cpu.eax = FIELD15;
        return 6;
    }

    /**
     * Returns the x86 length of this block.
     */
    public int getX86Length()
    {
        // Matches the last offset in getPositions and the length used for the fall-through address
        // in execute.
        return 13;
    }

    /**
     * Returns the number of x86 instructions this method represents.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Returns micro codes
     */
    public int[] getMicrocodes()
    {
        // Inline operands appear in this list, such as -16, 6, -1 and 17, which execute also uses.
        int [] ret = new int[27];

        ret[0] = 31;

        ret[1] = 4;

        ret[2] = 19;

        ret[3] = 17;

        ret[4] = 19;

        ret[5] = 27;

        ret[6] = -16;

        ret[7] = 20;

        ret[8] = 33;

        ret[9] = 35;

        ret[10] = 5;

        ret[11] = 7;

        ret[12] = 3;

        ret[13] = 6;

        ret[14] = 1;

        ret[15] = 22;

        ret[16] = 24;

        ret[17] = 0;

        ret[18] = 34;

        ret[19] = 26;

        ret[20] = -1;

        ret[21] = 16;

        ret[22] = 44;

        ret[23] = 2;

        ret[24] = 8;

        ret[25] = 17;

        ret[26] = 23;
        return ret;
    }

    /**
     * Returns the positions of instructions in the region
     */
    public int[] getPositions()
    {
        // Runs parallel to getMicrocodes; the groups end at offsets 1, 3, 6, 9, 11 and 13, one per
        // instruction, and the 6 that the load's fault path adds to eip is the third group.
        int [] ret = new int[27];

        ret[0] = 1;

        ret[1] = 1;

        ret[2] = 3;

        ret[3] = 3;

        ret[4] = 6;

        ret[5] = 6;

        ret[6] = 6;

        ret[7] = 6;

        ret[8] = 6;

        ret[9] = 6;

        ret[10] = 9;

        ret[11] = 9;

        ret[12] = 9;

        ret[13] = 9;

        ret[14] = 9;

        ret[15] = 9;

        ret[16] = 9;

        ret[17] = 9;

        ret[18] = 11;

        ret[19] = 11;

        ret[20] = 11;

        ret[21] = 11;

        ret[22] = 11;

        ret[23] = 13;

        ret[24] = 13;

        ret[25] = 13;

        ret[26] = 13;

        return ret;
    }

    /**
     * Prints a toString header, then one "index: value" line for each of the 27 microcodes,
     * starting with 0: 31.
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
