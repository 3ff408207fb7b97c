/*
 * Runs a fixed, pre-translated run of seven x86 instructions spanning 17 bytes as one
 * protected-mode block; getMicrocodes and getPositions describe it and execute carries it out.
 * execute first adds the immediate 2 to the loaded stack pointer, then pushes three stack-segment
 * words read at fixed offsets from ebp and the CS value, and ends with a call step that writes a
 * return address and yields a new eip. Register, flag and eip results stay in locals and reach the
 * Processor only at the end or when a step throws a ProcessorException. Each handler commits what
 * the instructions before the failing one produced, then passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every getter returns constants fixed for this one block; nothing is read from processor state,
 * and the class declares no fields.
 */
public class FAST_PM_354924037 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the whole block; it equals the last entry of getPositions and the 17 passed
     * to the eip update before the call step.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * getPositions has exactly seven distinct end offsets (3, 6, 9, 12, 13, 14, 17), and execute
     * returns this same count from every exit, including the exception paths.
     */
    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Each index pairs with the same index in getPositions, so both arrays must keep length 37
        // and stay in step when either is edited.
        int[] array = new int[37];

        array[0] = 19;
        array[1] = 27;
        array[2] = 2;
        array[3] = 20;
        array[4] = 33;
        array[5] = 35;
        array[6] = 5;
        array[7] = 7;
        array[8] = 3;
        array[9] = 8;
        array[10] = 1;
        array[11] = 9;
        array[12] = 4;
        array[13] = 0;
        array[14] = 5;
        array[15] = 7;
        array[16] = 3;
        array[17] = 6;
        array[18] = 1;
        array[19] = 9;
        array[20] = 4;
        array[21] = 0;
        array[22] = 5;
        array[23] = 7;
        array[24] = 3;
        array[25] = 4;
        array[26] = 1;
        array[27] = 9;
        array[28] = 4;
        array[29] = 0;
        array[30] = 0;
        array[31] = 171;
        array[32] = 4;
        array[33] = 2;
        array[34] = 13;
        array[35] = 61220;
        array[36] = 28;

        return array;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset where the instruction owning the matching microcode ends;
        // values never decrease, e.g. entries 6 to 13 all read 6, marking the second instruction
        // as bytes 3 to 5.
        int[] array = new int[37];

        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 6;
        array[7] = 6;
        array[8] = 6;
        array[9] = 6;
        array[10] = 6;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        array[14] = 9;
        array[15] = 9;
        array[16] = 9;
        array[17] = 9;
        array[18] = 9;
        array[19] = 9;
        array[20] = 9;
        array[21] = 9;
        array[22] = 12;
        array[23] = 12;
        array[24] = 12;
        array[25] = 12;
        array[26] = 12;
        array[27] = 12;
        array[28] = 12;
        array[29] = 12;
        // Entry 30 alone ends at 13, a one-byte instruction that execute gives no step of its own,
        // so a failure in the CS push commits eip + 13.
        array[30] = 13;
        array[31] = 14;
        array[32] = 14;
        array[33] = 17;
        array[34] = 17;
        array[35] = 17;
        array[36] = 17;

        return array;
    }

    /**
     * Builds toString followed by one "index: microcode" line per entry, e.g. "35: 61220"; it
     * calls getMicrocodes, so a fresh array is built on each call.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();

        for(int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }

    /**
     * Returns the instruction count on every path; a caught ProcessorException is handed to the
     * processor rather than rethrown, so callers see only the returned count.
     */
    public int execute(Processor processor)
    {
        int instructionCount = 7;
        Segment ss;
        // ss is read once and reused by all four pushes and the call step, so they all address the
        // same stack Segment.
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int ebp;
        // The first push's source offset, ebp plus 8, is computed before the try; ebp is read once
        // here and reused for the offsets 6 and 4 below.
        int address8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = processor.ebp), 8));
        // Declared outside the try so later steps and the final flag computation can use the ADD
        // operands and result once the try completes normally.
        int reg0_nef_LOAD0_SP_esp;
        int reg1_nef_LOAD1_IW_immediate;
        int reg0_nef_ADD_reg0_reg1;
        int esp_nef_STORE0_SP_esp_reg0;
        // On a fault, each step commits the state reached before it and hands the exception to the processor
        try
        {
            int esp;
            // The stack-pointer ADD and the first push run as one expression: the sum is stored as
            // the new stack pointer and that value feeds the push write, so the push sees the
            // pointer after the add.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment8, address8),
                    esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    reg1_nef_LOAD1_IW_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2))));
        }
        catch (ProcessorException e)
        {
            int esp;
            int loadedEsp;
            int immediate;
            int sum;
            // Java's definite-assignment rules keep the try's locals out of this handler, so the
            // ADD is redone from processor.esp, which execute has not yet changed.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedEsp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            // Flags come only from the ADD: its sum, its immediate 2 and a value derived from the
            // stack pointer before the add; no later step changes them, so every commit path below
            // computes the same six flags.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), 8));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // The stack pointer is committed with the add applied but without the push, since the
            // push is the instruction that threw.
            processor.esp = newEsp;
            // Offset 3 is where the first instruction ends in getPositions, so eip points at the
            // push that threw.
            processor.eip += 3;
            // The processor handles the exception only after its registers reflect the completed
            // add; the full count 7 is still returned.
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        // The second and third source offsets start from addr0_nef_MEM_RESET() instead of 0 before
        // adding ebp and the immediate byte.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 6));
        // Holds the stack pointer that the second push write receives; the third push and its
        // handler derive their pointer from it.
        int espAfterSecondPush;
        try
        {
            // The pushes chain: each write receives the pointer computed from the step before,
            // starting from the post-add value esp_nef_STORE0_SP_esp_reg0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment6, address6),
                    espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    esp_nef_STORE0_SP_esp_reg0));
        }
        catch (ProcessorException e)
        {
            // On an exception the committed stack pointer is exactly the one this push write
            // received, reflecting only the add and the first push.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    esp_nef_STORE0_SP_esp_reg0);
            // These flags reuse the ADD values held from the first try, giving the same result as
            // the first handler's recomputation.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 6));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = newEsp;
            // Offset 6 ends the first push, so eip lands on the push that threw.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 4));
        int espAfterThirdPush;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment4, address4),
                    espAfterThirdPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterSecondPush));
        }
        catch (ProcessorException e)
        {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterSecondPush);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 4));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = newEsp;
            // Offset 9 ends the second push; the third push itself ends at 12 in getPositions.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        // CS is read just before its push, and the same Segment is later passed to the call step
        // to compute the new eip.
        Segment cs = processor.cs;
        int espAfterFourthPush;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs),
                    espAfterFourthPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterThirdPush));
        }
        catch (ProcessorException e)
        {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterThirdPush);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = newEsp;
            // The pushes of ebp+8, ebp+6 and ebp+4 end at 12 and the one-byte instruction after
            // them ends at 13, so eip + 13 lands on the CS push.
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        // The call step's write uses the pointer derived from the CS push's value, the same way
        // each push used its predecessor's value.
        int callEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                espAfterFourthPush);
        // The return address is eip plus the block length 17, the address just past the last
        // instruction of the block.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                17);
        int esp_nef_CALL_O16_A16_ss_esp;
        int eip_nef_CALL_O16_A16_cs_eip_reg0;
        try
        {
            // The return address is written before any new esp or eip is computed; if the write
            // throws, neither call result is ever assigned.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, returnEip);
            esp_nef_CALL_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss,
                    callEsp);
            // The target eip is derived from cs, the return address and the immediate word; it is
            // kept in a local and assigned to the processor only at the end.
            eip_nef_CALL_O16_A16_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs,
                    returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(61220));
        }
        catch (ProcessorException e)
        {
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // On an exception, esp is the value the call write received, and eip + 14 points at
            // the call instruction, whose bytes run from 14 to 16.
            processor.esp = callEsp;
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        // The normal path commits the same ADD flags as the exception paths, then the call's eip
        // and esp.
        boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        int reg2_nef_ADD_reg0;
        boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate,
                reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp));
        boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
        // eip is replaced outright rather than advanced; the call step's result was computed from
        // returnEip, which already counts the 17 block bytes.
        processor.eip = eip_nef_CALL_O16_A16_cs_eip_reg0;
        processor.esp = esp_nef_CALL_O16_A16_ss_esp;
        // Seven instructions are reported as run, matching getX86Count.
        return instructionCount;
    }
}
