/*
 * Runs a fixed three-instruction block on the emulated processor in protected mode. A value read
 * through SS:ESP becomes EAX along with a new ESP, EBP is combined with the immediate 15 by the
 * call named SUB, and a JNS step picks the next EIP from the resulting sign flag and the immediate
 * 24434. execute keeps every result in locals and writes registers, flags and EIP to cpu only
 * after the calls that can throw have returned. The getters report the block's length, instruction
 * count, micro-codes and positions, and getDisplayString prints the codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1542985918 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3, the value of getX86Count(), whether the block finishes normally or a
     * ProcessorException is handed to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment tempSegment0, tempSegment1;
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6, tempInt7, tempInt8, tempInt9, tempInt10, tempInt11;
        boolean tempFlag0, tempFlag1, tempFlag2, tempFlag3, tempFlag4, tempFlag5;

        int x86Count = getX86Count();
        // SS and ESP are captured once, so both calls named POP start from the same stack pointer;
        // cpu.esp is not changed until the commit at the end.
        tempSegment0 = cpu.ss;
        tempInt0 = cpu.esp;

        try
        {

            // If this first throwing call fails, cpu has not been modified at all.
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tempSegment0, tempInt0);

        }
        catch(ProcessorException e)
        {
            // With nothing added, EIP still points at the start of the block when the fault is
            // handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The value from the first POP call is kept as the future EAX, not stored yet, so a fault
        // in the jump can still commit it deliberately.
        tempInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt1);

        tempInt3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0));

        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        // The immediate 15 is the second operand of the SUB call, and the old EBP in tempInt4 is
        // the first.
        tempInt5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);

        tempInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt4, tempInt5);

        tempInt7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt6);

        tempSegment1 = cpu.cs;

        // EIP plus 10, the block length also returned by getX86Length, goes to the jump call along
        // with the immediate 24434.
        tempInt8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

        tempInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(24434);

        // The sign flag must exist before the jump because the JNS call reads it. The other five
        // flags are deferred.
        tempFlag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt6);

        try
        {

            // This is the second call that can throw. Its return value is the new EIP, used only
            // when no exception occurs.
            tempInt10 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempSegment1, tempInt8, tempInt9, tempFlag0);

        }
        catch(ProcessorException e)
        {
            // commit the results of the instructions before the jump, then raise the fault
            tempInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt1);

            tempInt3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0));

            tempInt7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt6);

            // The other five flags are derived from the old EBP, the immediate and the SUB result
            // via tempInt11, exactly as on the normal path.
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

            // Adding 4 matches the position value that getPositions gives micro-codes 3 to 8. The
            // fault is handled with EIP 4 past the block start and the earlier results committed.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // No exception occurred, so the remaining flags are computed and all results are written
        // back.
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
        // EIP is replaced by the jump call's result rather than adjusted in place.
        cpu.eip = tempInt10;
        cpu.ebp = tempInt7;
        cpu.esp = tempInt3;
        cpu.eax = tempInt2;
        return x86Count;
    }


    /**
     * This matches the 10 that execute adds to EIP before the jump.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * execute returns this count on every path, faults included.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * The thirteen codes line up index for index with getPositions. The immediates 15 and 24434
     * used in execute sit at indices 5 and 11.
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

        tempCodes[11] = 24434;

        tempCodes[12] = 422;

        return tempCodes;
    }

    /**
     * Entries 0 to 2 are 1, entries 3 to 8 are 4, and entries 9 to 12 are 10, the last matching
     * getX86Length.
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
     * Produces toString() and then one "index: code" line per micro-code, for example "11: 24434".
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
