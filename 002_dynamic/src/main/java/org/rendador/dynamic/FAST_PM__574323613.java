/*
 * Runs a fixed sequence of three protected-mode x86 instructions, 13 bytes long, as one block. It
 * reads a dword from the stack at ESP+4 and moves it into EAX. It then reads a dword at
 * DS:EAX+2032768, subtracts 0 from it to set the arithmetic flags, and branches on the zero flag
 * with an 8-bit offset. Each step calls a static microcode helper and keeps its result in locals
 * until the end, so a fault commits only the state that earlier instructions produced. The getters
 * report the block's byte length, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__574323613 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on every path, including the fault paths after the
     * processor's exception handler has run.
     */
    public int execute(Processor proc)
    {
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        // The stack address is ESP+4 built from a zero base; ESP itself is never written.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp), 4);
        int stackValue;
        try
        {
            stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment, stackAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp), 4);
            // A fault in the first instruction commits nothing, so EIP stays at the block start,
            // which is that instruction's address.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 3;
        }

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int newEax;
        // The stack value becomes the new EAX in a local first, and the data address is that value
        // plus 2032768; for example, a stack value of 16 gives DS offset 2032784.
        int dataAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackValue)), 2032768);
        int dataValue;
        try
        {
            dataValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, dataAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax), 2032768);
            // The 4-byte first instruction has completed, so its EAX result is committed and EIP
            // moves past it before the handler runs.
            proc.eax = newEax;
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return 3;
        }

        Segment codeSegment = proc.cs;
        // The fall-through address is the block start plus the full 13-byte length, and the branch
        // helper receives it together with offset 19 and the zero flag.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 13);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        int operand;
        int difference;
        // Subtracting 0 leaves the difference equal to dataValue, so the zero flag is set exactly
        // when the loaded dword is 0.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dataValue, operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int jumpTarget;
        try
        {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e)
        {
            int original;
            // On a branch fault the comparison has already finished, so all six flags and EAX are
            // committed and EIP advances 11 bytes, to the end of the second instruction.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dataValue), operand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.eax = newEax;
            proc.eip += 11;
            proc.handleProtectedModeException(e);
            return 3;
        }
        int original;
        // The flags other than zero are derived from the same difference, operand and reg2 value
        // only after the branch helper returns, and then all six are stored together.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dataValue), operand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // On success, EIP takes the branch helper's result rather than a length-based advance.
        proc.eip = jumpTarget;
        proc.eax = newEax;
        return 3;
    }
    /**
     * This matches the 13 bytes used for the fall-through EIP in execute.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * This equals the value that execute returns.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Lists the block's 21 microcode entries; the array runs index for index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] trace = new int[21];
        trace[0] = 5;
        trace[1] = 311;
        trace[2] = 3;
        trace[3] = 4;
        trace[4] = 169;
        trace[5] = 155;
        trace[6] = 0;
        trace[7] = 14;
        trace[8] = 307;
        trace[9] = 229;
        trace[10] = 1152;
        trace[11] = 169;
        trace[12] = 168;
        trace[13] = 0;
        trace[14] = 16;
        trace[15] = 167;
        trace[16] = 0;
        trace[17] = 2;
        trace[18] = 8;
        trace[19] = 19;
        trace[20] = 45;
        return trace;
    }

    /**
     * Gives, for each microcode entry, the byte offset where its instruction ends: 4 for the first
     * seven, 11 for the next ten and 13 for the last four, matching the EIP advances in the fault
     * paths.
     */
    public int[] getPositions()
    {
        int[] trace = new int[21];
        trace[0] = 4;
        trace[1] = 4;
        trace[2] = 4;
        trace[3] = 4;
        trace[4] = 4;
        trace[5] = 4;
        trace[6] = 4;
        trace[7] = 11;
        trace[8] = 11;
        trace[9] = 11;
        trace[10] = 11;
        trace[11] = 11;
        trace[12] = 11;
        trace[13] = 11;
        trace[14] = 11;
        trace[15] = 11;
        trace[16] = 11;
        trace[17] = 13;
        trace[18] = 13;
        trace[19] = 13;
        trace[20] = 13;
        return trace;
    }


}
