/*
 * Executes two x86 instructions in protected mode. It reads a dword from DS at the fixed address
 * 1940404 and subtracts the immediate 7 from it. It then takes a conditional jump with 8-bit
 * immediate 97, chosen from the overflow and sign flags of that subtraction. The difference is
 * never stored in a register, so only the six arithmetic flags and EIP change. Flags are written
 * to the CPU both on success and when the jump faults; a fault in the memory read comes before any
 * state changes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_702786264 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment;
        int value;
        int address;
        int x86Length;
        int eip;
        int gpr;
        int result;
        int res;
        int left;
        int right;
        boolean set0;
        boolean set1;
        boolean set2;
        boolean set3;
        boolean set4;
        boolean set;

        // Returned on every exit, including both fault paths, and equal to getX86Count.
        result = 2;
        segment = cpu.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);

        try
        {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException e)
        {
            // A fault in the load leaves eip and every flag untouched, since the first instruction
            // starts at offset 0.
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }

        gpr = value;
        segment = cpu.cs;
        eip = cpu.eip;
        x86Length = 9;
        // The jump is measured from eip + 9, the byte after the whole block.
        address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);
        left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(97);
        right = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // res is gpr - 7; for example a loaded value of 5 gives res = -2, with sign set and
        // overflow clear, and those two values reach the jump helper below.
        res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(gpr, right);
        // value is derived from the original operand gpr and is passed, with right and res, to the
        // overflow, carry and auxiliary-flag helpers.
        value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(gpr);
        set0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, right, value);
        set1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);

        try
        {
            // Only overflow and sign are computed before the jump because only they feed it; the
            // other four flags are computed afterwards on either path.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(segment, address, left, set0, set1);
        }
        catch (ProcessorException e)
        {
            set2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value, right);
            set3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
            set = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, right, value);
            set4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
            value = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(set0);
            cpu.setSignFlag(set1);
            cpu.setZeroFlag(set4);
            cpu.setAuxiliaryCarryFlag(set);
            cpu.setParityFlag(set3);
            cpu.setCarryFlag(set2);
            // The jump starts at byte 9 - 2 = 7, the offset that ends the load-and-subtract
            // microcodes in getPositions, so the handler sees eip on the jump with the
            // subtraction's flags already applied.
            cpu.eip += x86Length - 2;
            cpu.handleProtectedModeException(e);
            return result;
        }

        set2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value, right);
        set3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
        set = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, right, value);
        set4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and eip are written only after the jump helper has returned, so the CPU never
        // holds the new eip without the new flags.
        cpu.setOverflowFlag(set0);
        cpu.setSignFlag(set1);
        cpu.setZeroFlag(set4);
        cpu.setAuxiliaryCarryFlag(set);
        cpu.setParityFlag(set3);
        cpu.setCarryFlag(set2);
        cpu.eip = eip;

        return result;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Entries 0 to 8 belong to the 7-byte first instruction and entries 9 to 12 to the jump;
        // entry 11 equals the immediate 97 used in execute.
        int[] microcodes = new int[13];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -25676;
        microcodes[3] = 169;
        microcodes[4] = 168;
        microcodes[5] = 7;
        microcodes[6] = 16;
        microcodes[7] = 167;
        microcodes[8] = 0;
        microcodes[9] = 2;
        microcodes[10] = 8;
        microcodes[11] = 97;
        microcodes[12] = 149;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the same index in getMicrocodes: the first nine end at 7, the last
        // four at 9, the block length.
        int[] positions = new int[13];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        return positions;
    }

}
