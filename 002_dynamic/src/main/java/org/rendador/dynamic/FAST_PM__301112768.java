/*
 * Runs four x86 instructions as one protected-mode block: it loads eax and esi from fixed ds
 * addresses, reads the dword at ds:[eax+4], compares esi with it and takes a signed less-than
 * branch. Results stay in locals and are written to cpu only at the end, so a fault leaves state
 * as of the instruction boundary. Each catch commits only the registers and flags of instructions
 * that already finished, moves eip to the faulting instruction's byte offset (0, 5, 11 or 14),
 * passes the exception to cpu.handleProtectedModeException and returns the count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__301112768 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // The value is returned on every path, faulting or not, and equals getX86Count.
        int x86Count = 4;
        // The segment is read from cpu once here and reused by all three loads.
        Segment ds;

        //load a dword from ds:0x1f60b0 (destined for eax)
        Segment eaxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
        int eaxValue;
        try
        {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(eaxSegment, eaxAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
            // The first instruction faulted, so eip stays at the block start and no register has
            // been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        //load a dword from ds:0x1ff548 (destined for esi)
        Segment esiSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
        int esiValue;
        try
        {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(esiSegment, esiAddress);
        }
        catch (ProcessorException e)
        {
            // The eax load already finished, so eax is committed and eip moves past its 5 bytes
            // before the fault is handled.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
            cpu.eax = storedEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        //load the comparison operand from ds:[eax + 4]
        Segment operandSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEax;
        // storedEax is assigned inside the address expression and then reused by the catch below
        // and by the final write-back.
        int operandAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), 4);
        int operand;
        try
        {
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(operandSegment, operandAddress);
        }
        catch (ProcessorException e)
        {
            // Both loads finished, so esi and eax are committed and eip is placed 11 bytes in, at
            // the compare.
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax), 4);
            cpu.esi = storedEsi;
            cpu.eax = storedEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // esi is committed only after the operand load succeeded, so the catch above recomputes it
        // itself.
        int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);

        //compare esi with the operand, then jump back 21 bytes if less (signed)
        Segment cs = cpu.cs;
        // The length 16 is the same value getX86Length reports, so nextEip is cpu.eip plus the
        // block size.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int branchOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(storedEsi);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, operand);
        // The minuend is kept as a separate value because the overflow, carry and auxiliary-carry
        // helpers below take it alongside the difference and operand.
        int originalEsi = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        // Overflow and sign are computed before the branch because the JL helper takes them as
        // inputs, while the other four flags wait until afterwards.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, originalEsi);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try
        {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, branchOffset, overflowFlag, signFlag);
        }
        catch (ProcessorException e)
        {
            // The compare has completed even though the jump faulted, so all six flags are derived
            // from the same inputs as on the normal path and committed before eip is set 14 bytes
            // in.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEsi, operand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, originalEsi);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = storedEsi;
            cpu.eax = storedEax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEsi, operand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, originalEsi);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // On success eip is taken from the JL helper, not incremented, and the flags are set
        // before it.
        cpu.eip = jumpTarget;
        cpu.esi = storedEsi;
        cpu.eax = storedEax;
        return x86Count;
    }

    /**
     * This matches the 16 passed to the eip update in execute and the largest value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * This matches x86Count in execute.
     */
    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The array has 25 entries, the same length as the one from getPositions, and both are
        // filled entry by entry with constants.
        int[] array = new int[25];
        array[0] = 0xe;
        array[1] = 0xe5;
        array[2] = 0x60b0;
        array[3] = 0xa9;
        array[4] = 0x9b;
        array[5] = 0x0;
        array[6] = 0xe;
        array[7] = 0xe5;
        array[8] = 0xfffff548;
        array[9] = 0xa9;
        array[10] = 0xcf;
        array[11] = 0x0;
        array[12] = 0xcc;
        array[13] = 0xe;
        array[14] = 0x133;
        array[15] = 0x3;
        array[16] = 0x4;
        array[17] = 0xd7;
        array[18] = 0x10;
        array[19] = 0xa7;
        array[20] = 0x0;
        array[21] = 0x2;
        array[22] = 0x8;
        array[23] = 0x15;
        array[24] = 0x69;
        return array;
    }

    public int[] getPositions()
    {
        // The values 0x5, 0xb, 0xe and 0x10 are 5, 11, 14 and 16, which are the offsets execute
        // adds to eip in its fault handlers and the block length.
        int[] array = new int[25];
        // Entries 0 to 5 hold 5, entries 6 to 11 hold 11, entries 12 to 20 hold 14 and entries 21
        // to 24 hold 16, so the values never decrease across the array.
        array[0] = 0x5;
        array[1] = 0x5;
        array[2] = 0x5;
        array[3] = 0x5;
        array[4] = 0x5;
        array[5] = 0x5;
        array[6] = 0xb;
        array[7] = 0xb;
        array[8] = 0xb;
        array[9] = 0xb;
        array[10] = 0xb;
        array[11] = 0xb;
        array[12] = 0xe;
        array[13] = 0xe;
        array[14] = 0xe;
        array[15] = 0xe;
        array[16] = 0xe;
        array[17] = 0xe;
        array[18] = 0xe;
        array[19] = 0xe;
        array[20] = 0xe;
        array[21] = 0x10;
        array[22] = 0x10;
        array[23] = 0x10;
        array[24] = 0x10;
        return array;
    }
}
