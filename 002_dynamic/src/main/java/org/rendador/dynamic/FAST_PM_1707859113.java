/*
 * Runs three instructions as one block. It loads a dword from DS at EAX and a dword from DS at
 * EDX+4, then subtracts the second from the first. A conditional branch then picks the next EIP
 * from the overflow and sign flags. Results are kept in locals and copied into the Processor only
 * at the end. Each of the three faulting steps has its own handler, which commits just the
 * instructions already finished, moves EIP to the faulting one and passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1707859113 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        // Every return path, fault or not, reports this count, which equals getX86Count().
        int x86Count = 3;

        //seg0_nef_LOAD_SEG_DS
        Segment ds;
        // The DS reference is kept in ds so the second load below uses the same segment object
        // without reading proc.ds again.
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);

        //addr0_nef_ADDR_EAX
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                proc.eax);

        //reg0_hef_LOAD0_MEM_DWORD
        int firstValue;
        try
        {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment,
                    firstAddress);
        }
        catch (ProcessorException e)
        {
            //raise-exception
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
            // Nothing is committed yet, so EIP stays at the block start (offset 0) and the fault
            // points at the first instruction.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        //seg0_nef_LOAD_SEG_DS
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        //addr0_nef_MEM_RESET, addr0_nef_ADDR_EDX, addr0_nef_ADDR_IB
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                proc.edx), 4);

        //reg1_hef_LOAD1_MEM_DWORD
        int secondValue;
        try
        {
            secondValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(secondSegment,
                    secondAddress);
        }
        catch (ProcessorException e)
        {
            //eax_nef_STORE0_EAX
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            //raise-exception
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    proc.edx), 4);
            // The first load finished, so its value goes to EAX. EIP moves by 2, the first offset
            // in getPositions(), so it points at the second load that faulted.
            proc.eax = eax;
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        //eax_nef_STORE0_EAX
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);

        //seg0_nef_LOAD_SEG_CS
        Segment cs = proc.cs;

        //eip_nef_EIP_UPDATE
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                7);

        //reg0_nef_LOAD0_IB
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);

        //reg0_nef_LOAD0_EAX
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

        //reg0_nef_SUB
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, secondValue);
        // The minuend is kept apart from the difference because the overflow, carry and
        // auxiliary-carry helpers need the value from before the subtraction.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);

        //oflag_nef_SUB_O32_FLAGS
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                secondValue, original);

        //sflag_nef_SUB_O32_FLAGS
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        //eip_nef_JL_O8
        int jumpEip;
        // Only the branch target can fault after this point. Overflow and sign are computed first
        // because the branch needs them. The other four flags are computed only after it, in
        // whichever path follows.
        try
        {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    nextEip, jumpOffset, overflowFlag, signFlag);
        }
        catch (ProcessorException e)
        {
            //cflag_nef_SUB_O32_FLAGS
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                    secondValue);
            //pflag_nef_SUB_O32_FLAGS
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

            //aflag_nef_SUB_O32_FLAGS
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    secondValue, original);

            //zflag_nef_SUB_O32_FLAGS
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

            //addr0_nef_MEM_RESET
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // The subtraction finished, so all six flags and EAX are committed before the
            // exception is handed on. EIP then moves by 5, the second offset in getPositions(), to
            // point at the branch.
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);

            proc.eax = eax;
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        //cflag_nef_SUB_O32_FLAGS
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                secondValue);
        //pflag_nef_SUB_O32_FLAGS
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        //aflag_nef_SUB_O32_FLAGS
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                secondValue, original);

        //zflag_nef_SUB_O32_FLAGS
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        //addr0_nef_MEM_RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // jumpEip covers both outcomes of the branch, so this one assignment sets the next EIP
        // whether or not the branch was taken.
        proc.eip = jumpEip;
        proc.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        // Must match the 7 passed to the EIP update in execute().
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Holds 18 entries, one for each entry of getPositions(), in the same order.
        return new int[] { 14, 0x133, 0xa9, 0x9b, 0x0, 0x98, 14, 0x135, 3, 4, 0xd7, 16, 0xa7, 0x0, 2, 8, 15, 0x69 };
    }

    public int[] getPositions()
    {
        // The values rise through 2, 5 and 7, the same EIP steps the fault handlers add, and end
        // at the block length 7.
        return new int[] { 2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7 };
    }
}
