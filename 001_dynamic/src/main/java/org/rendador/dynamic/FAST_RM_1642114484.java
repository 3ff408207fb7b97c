/*
 * Runs a fixed sequence of five real-mode x86 instructions covering 13 bytes: ADD SP,4, a push of
 * AX, PUSH word [BP+6], PUSH word [BP-2] and a near CALL. getMicrocodes and getPositions describe
 * the same sequence as two index-aligned tables, while execute carries it out directly through
 * static helper calls on the Processor. ESP values are passed from one push to the next in locals
 * and reach cpu.esp only when the block exits. The ADD's flags are computed only at each exit,
 * since no later step here changes them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The getters return constants that must agree with each other and with execute: a length of 13, a
 * count of 5, and position ends 3, 4, 7, 10 and 13 that match the eip steps on the fault paths.
 */
public class FAST_RM_1642114484 extends RealModeTemplateBlock
{
    /**
     * execute adds this same 13 to eip to form the CALL's return address.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * execute returns this count of 5 on every path, including each fault path.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new array on each call; its 28 entries line up index for index with getPositions.
     * 14133 is the same immediate that execute loads as the CALL operand.
     */
    public int[] getMicrocodes()
    {
        return new int[]
            {
                19,
                27,
                4,
                20,
                33,
                35,
                6,
                4,
                5,
                7,
                3,
                6,
                1,
                9,
                4,
                0,
                5,
                7,
                3,
                -2,
                1,
                9,
                4,
                0,
                2,
                13,
                14133,
                28
            };
    }

    /**
     * Gives, for each microcode, the byte offset where its instruction ends. For example, entries
     * 8 to 15 are 7, which places them in the 3-byte PUSH [BP+6] that ends at byte 7.
     */
    public int[] getPositions()
    {
        return new int[]
            {
                3,
                3,
                3,
                3,
                3,
                3,
                4,
                4,
                7,
                7,
                7,
                7,
                7,
                7,
                7,
                7,
                10,
                10,
                10,
                10,
                10,
                10,
                10,
                10,
                13,
                13,
                13,
                13
            };
    }

    /**
     * Lists the block's toString header, then one "index: value" line per microcode, for example
     * "0: 19" and then "1: 27".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] microcodes = getMicrocodes();

        for (int i=0; i<microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }

    /**
     * Each fault path commits the flags, ESP and EIP as they stood before the faulting
     * instruction, then hands the exception to the processor.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;

        // AX is read up front, but it is pushed only after the ADD has changed SP.
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);

        // ADD SP, 4
        int esp = cpu.esp;
        // Worked example: SP 0x0100 plus the immediate 4 gives sum 0x0104. storedEsp merges that
        // sum back into the full esp value.
        int spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
        int storedEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
        try
        {
            // The push write receives the ESP as it stood before this push. The ESP after it is
            // derived separately by esp_nef_PUSH_O16_A16_esp.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, storedEsp);
        }
        catch (ProcessorException e)
        {
            // Only the ADD has completed at this point, so its flags and storedEsp are committed.
            // eip += 3 skips just the ADD, so the push of AX is the instruction reported as
            // faulting.
            boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int addend = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);

            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = storedEsp;
            cpu.eip += 3;

            // The exception is handled only after the registers reflect the completed
            // instructions, so the handler sees consistent state.
            cpu.handleRealModeException(e);
            return 5;
        }

        // PUSH word [BP+6]
        Segment firstSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        int ebp;
        // The offset is BP+6 within SS, for example BP 0x0200 gives 0x0206. ebp is kept so the
        // second push uses the same BP value.
        int firstAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), 6));

        int firstPushEsp;
        try
        {
            // The word is read from SS:firstAddress and pushed in one call. firstPushEsp, the ESP
            // after the AX push, is the base for this push.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSegment, firstAddress),
                    firstPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(storedEsp));
        }
        catch (ProcessorException e)
        {
            // firstPushEsp is assigned inside the try, so Java does not treat it as definitely
            // assigned here; the same value is recomputed from storedEsp instead.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(storedEsp);
            boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int addend = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 6));

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = faultEsp;
            // The ADD and the push of AX have completed, which is 4 bytes in.
            cpu.eip += 4;

            cpu.handleRealModeException(e);
            return 5;
        }

        // PUSH word [BP-2]
        Segment secondSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        // The offset is BP-2, for example BP 0x0200 gives 0x01FE.
        int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));

        int secondPushEsp;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment, secondAddress),
                    secondPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(firstPushEsp));
        }
        catch (ProcessorException e)
        {
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(firstPushEsp);
            boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int addend = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = faultEsp;
            // Three instructions are done, which is 7 bytes; faultEsp includes the completed push
            // of [BP+6].
            cpu.eip += 7;

            cpu.handleRealModeException(e);
            return 5;
        }

        // CALL near, pushing the return address
        int thirdPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(secondPushEsp);
        // The return address is the byte just past the whole block. For example, eip 0x0100 gives
        // 0x010D.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, thirdPushEsp, returnEip);
        }
        catch (ProcessorException e)
        {
            boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int addend = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);

            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = thirdPushEsp;
            // Four instructions are done, which is 10 bytes, so the CALL itself is reported as
            // faulting.
            cpu.eip += 10;

            cpu.handleRealModeException(e);
            return 5;
        }

        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(thirdPushEsp);
        // The target is derived from the return address and the immediate 14133.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14133));

        boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int addend = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
        boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
        boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, addend);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP and ESP are written only after the return-address write has succeeded.
        cpu.eip = targetEip;
        cpu.esp = callEsp;
        // Reports all five instructions as executed.
        return 5;
    }
}
