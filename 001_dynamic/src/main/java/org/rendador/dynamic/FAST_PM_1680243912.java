/*
 * Runs a fixed block of four guest instructions, 18 bytes long, against a Processor, using
 * ProtectedModeUCodeStaticMethods for each micro-step. execute first works out every new register
 * value in locals and writes them to the processor only after the try has finished. A
 * ProcessorException inside the try therefore leaves the processor fields untouched. The catch
 * then rebuilds the first three instructions from that same state, commits them with their flags,
 * moves eip past them and hands the exception to the processor. getMicrocodes and getPositions are
 * parallel arrays that describe the block, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1680243912 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1680243912()
    {
    }

    /**
     * Returns 4 on both the normal and the fault path, the same count that getX86Count reports.
     */
    public int execute(Processor processor)
    {
        int tempReg00, tempReg10, tempReg20, tempReg30;
        int newEax, xorResult, newEdx, newEbx, newEsp, newEip;
        Segment tempSS;
        Segment tempCS;

        int PC = processor.eip;
        tempCS = processor.cs;
        tempSS = processor.ss;

        // Kept in a local because the stack write and the new ESP are both computed from the value
        // held before the call.
        int oldEsp = processor.esp;
        // Return address for the call, derived from the starting eip and the length 18 that
        // getX86Length reports; it is pushed and also passed to the final eip computation.
        tempReg10 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(PC, 18);

        try
        {
            // The stack write comes first, so if it throws, none of the register locals below have
            // been assigned and the catch has to rebuild them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSS, oldEsp, tempReg10);

            tempReg00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            tempReg00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempReg00, 336);
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(tempReg00);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempReg00);
            // Both XOR operands come from this single EDX read.
            tempReg20 = processor.edx;
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempReg20);
            tempReg30 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tempReg20);
            xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempReg00, tempReg30);
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4);
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tempReg00);
            // Only computed here; processor.esp changes only after the whole try succeeds.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSS, oldEsp);
            tempReg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(52967);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(tempCS, tempReg10, tempReg20);
        }
        catch (ProcessorException e)
        {
            // The call failed: commit the preceding instructions before handling the fault
            tempReg00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            // Reads processor.ecx and processor.edx again, which is sound because nothing in the
            // try has written to the processor yet.
            tempReg00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempReg00, 336);
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(tempReg00);
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempReg00);
            tempReg20 = processor.edx;
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempReg20);
            tempReg30 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tempReg20);
            int faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempReg00, tempReg30);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultXor);
            tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tempReg00);

            // The sign, zero and parity flags take the XOR result, while the overflow and carry
            // helpers take no operand.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = faultEbx;
            processor.edx = faultEdx;
            processor.eax = faultEax;
            // Adds 13, the getPositions value just before the final 18, so the three instructions
            // committed above count as done and the faulting call does not.
            processor.eip += 13;

            // The exception is passed on only after the partial state is stored, so the handler
            // sees the registers and eip as they stand at the call.
            processor.handleProtectedModeException(e);
            return 4;
        }

        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On success, eip, esp and the three general registers are written together after the
        // flags, the only point where this path writes to the processor.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.eax = newEax;
        return 4;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Nineteen entries, read index by index alongside getPositions.
     */
    public int[] getMicrocodes()
    {
        return (
                 new int[]
                {
                    255, 4, 200, 14, 308, 229,
                    336, 79, 155, 0, 220, 217,
                    41, 209, 191, 2, 255, 52967,
                    472
                }
               );
    }

    /**
     * Same length as getMicrocodes. The values rise in groups of 5, 11, 13 and 18, the last equals
     * getX86Length, and 13 is what the fault path adds to eip.
     */
    public int[] getPositions()
    {
        return (
                 new int[]
                {
                    5, 5, 5, 11, 11, 11,
                    11, 11, 11, 11, 13, 13,
                    13, 13, 13, 18, 18, 18,
                    18
                }
               );
    }

    /**
     * Builds toString() followed by one "index: code" line per microcode, for example "0: 255" and
     * then "1: 4".
     */
    public String getDisplayString()
    {
        StringBuilder sb;
        int codes[];

        sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }

        return sb.toString();
    }
}
