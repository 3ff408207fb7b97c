/*
 * Runs a fixed three-instruction block on the emulated processor in protected mode. A value read
 * through SS:ESP becomes EAX along with a new ESP, EBP is combined with the immediate 15 by the
 * call named SUB, and a JNS step picks the next EIP from the resulting sign flag and the immediate
 * 27770. execute works on local copies and writes registers, flags and EIP back to cpu only after
 * the calls that can throw have returned. The getters describe the same block as fixed numbers,
 * and getDisplayString prints its micro-code list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1542882502 extends ProtectedModeTemplateBlock
{

    /**
     * Returns getX86Count(), which is 3, on every path. That includes both fault paths, after the
     * ProcessorException has been passed to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment tempSegment0, tempSegment1;
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6, tempInt7, tempInt8, tempInt9, tempInt10, tempInt11;
        boolean tempFlag0, tempFlag1, tempFlag2, tempFlag3, tempFlag4, tempFlag5;

        int x86Count = getX86Count();
        // SS and ESP are read once, so both calls named POP see the same stack pointer; cpu.esp
        // itself is only overwritten at the end.
        tempSegment0 = cpu.ss;
        tempInt0 = cpu.esp;

        try
        {

            // This is the first call that can throw. If it does, nothing has been written to cpu
            // yet.
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tempSegment0, tempInt0);

        }
        catch(ProcessorException e)
        {
            // Adding 0 leaves EIP at the start of the block, so the fault is handled with
            // registers and flags untouched.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // Results stay in locals rather than going to cpu, so a later fault can still decide what
        // to commit.
        tempInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt1);

        tempInt3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0));

        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        // The immediate 15 is the second operand of the SUB call, with the old EBP in tempInt4 as
        // the first.
        tempInt5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);

        tempInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt4, tempInt5);

        tempInt7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt6);

        tempSegment1 = cpu.cs;

        // EIP is advanced by 10, the same value getX86Length returns, and the result is handed to
        // the jump call together with the immediate 27770.
        tempInt8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

        tempInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(27770);

        // Only the sign flag is computed before the jump, because the JNS call takes it as an
        // argument. The other five flags wait until the jump has returned or thrown.
        tempFlag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

        try
        {

            // This is the second call that can throw. Its result becomes the new EIP only on the
            // normal path.
            tempInt10 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempSegment1, tempInt8, tempInt9, tempFlag0);

        }
        catch(ProcessorException e)
        {
            // commit the results of the instructions before the jump, then raise the fault
            tempInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt1);

            tempInt3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0));

            tempInt7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt6);

            // The remaining flags come from the old EBP, the immediate and the SUB result through
            // tempInt11. This is the same sequence the normal path runs after the jump.
            tempInt11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt4);

            tempFlag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt11, tempInt5);

            tempFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

            tempFlag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt6, tempInt5, tempInt11);

            tempFlag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

            tempFlag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt6, tempInt5, tempInt11);

            cpu.setOverflowFlag(tempFlag5);
            cpu.setSignFlag(tempFlag0);
            cpu.setZeroFlag(tempFlag4);
            cpu.setAuxiliaryCarryFlag(tempFlag3);
            cpu.setParityFlag(tempFlag2);
            cpu.setCarryFlag(tempFlag1);
            cpu.ebp = tempInt7;
            cpu.esp = tempInt3;
            cpu.eax = tempInt2;

            // Adding 4 matches the position value that getPositions records for micro-codes 3 to
            // 8. The fault is therefore handled with EIP 4 past the block start and the earlier
            // results already committed.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // On the normal path the jump has returned, so the remaining flags are computed and
        // everything is written back.
        tempInt11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt4);

        tempFlag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt11, tempInt5);

        tempFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

        tempFlag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt6, tempInt5, tempInt11);

        tempFlag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

        tempFlag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt6, tempInt5, tempInt11);

        cpu.setOverflowFlag(tempFlag5);
        cpu.setSignFlag(tempFlag0);
        cpu.setZeroFlag(tempFlag4);
        cpu.setAuxiliaryCarryFlag(tempFlag3);
        cpu.setParityFlag(tempFlag2);
        cpu.setCarryFlag(tempFlag1);
        // Here EIP comes from the jump call instead of being adjusted in place.
        cpu.eip = tempInt10;
        cpu.ebp = tempInt7;
        cpu.esp = tempInt3;
        cpu.eax = tempInt2;
        return x86Count;
    }


    /**
     * This is the same 10 that execute adds to EIP before the jump.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * There are thirteen codes, each paired with the getPositions entry at the same index. The
     * immediates 15 and 27770 used in execute appear at indices 5 and 11.
     */
    public int[] getMicrocodes()
    {
        int[] tempCodes = new int[13];

        tempCodes[0] = 516;

        tempCodes[1] = 155;

        tempCodes[2] = 10;

        tempCodes[3] = 241;

        tempCodes[4] = 168;

        tempCodes[5] = 15;

        tempCodes[6] = 16;

        tempCodes[7] = 257;

        tempCodes[8] = 167;

        tempCodes[9] = 2;

        tempCodes[10] = 255;

        tempCodes[11] = 27770;

        tempCodes[12] = 422;

        return tempCodes;
    }

    /**
     * Indices 0 to 2 hold 1, indices 3 to 8 hold 4, and indices 9 to 12 hold 10. The last value
     * equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] tempCodes = new int[13];

        tempCodes[0] = 1;

        tempCodes[1] = 1;

        tempCodes[2] = 1;

        tempCodes[3] = 4;

        tempCodes[4] = 4;

        tempCodes[5] = 4;

        tempCodes[6] = 4;

        tempCodes[7] = 4;

        tempCodes[8] = 4;

        tempCodes[9] = 10;

        tempCodes[10] = 10;

        tempCodes[11] = 10;

        tempCodes[12] = 10;

        return tempCodes;
    }

    /**
     * Builds toString() followed by one "index: code" line per micro-code, for example "0: 516"
     * for the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString());
        buf.append('\n');
        int[] tempCodes = getMicrocodes();

        for (int i = 0; i < tempCodes.length; i++)
        {
            buf.append(i);
            buf.append(": ");
            buf.append(tempCodes[i]);
            buf.append('\n');
        }
        return buf.toString();
    }


}
