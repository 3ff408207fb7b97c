/*
 * Runs one precompiled protected-mode block that reads a byte at a fixed DS offset, subtracts the
 * immediate 0 from it, and branches on the zero flag. Only the zero flag is computed before the
 * branch; the other five flags are derived afterwards from the result, the subtrahend and the
 * saved operand. A failed read returns at once with EIP unchanged and no flags written. A failed
 * branch first commits all six flags, then moves EIP forward to the branch step and passes the
 * exception on. The descriptor methods give the length 9, the count 2 and the matching microcode
 * and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1803580327 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0;
        int reg1;
        int reg2;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        boolean aflag;
        Segment seg0;
        int addr0;
        // Each exit returns 2, which is the same count that getX86Count reports.
        int ret = 2;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd653);
        // If the byte read throws, no flags are written and EIP stays at the start of the block.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException __pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd653);
            cpu.eip += 0;
            cpu.handleProtectedModeException(__pe);
            return ret;
        }
        // original byte value, needed again for the SUB flag computation
        int operand = reg0;
        Segment cs = cpu.cs;
        // This is the fall-through EIP past all 9 bytes; the jump call chooses between it and the
        // 0x1e target.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);
        int new_eip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x1e);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0);
        // The subtrahend is 0, so reg0 keeps the operand's value; a stored byte of 0 gives a zero
        // result and sets zflag, and any other byte clears it.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand, reg1);
        // The zero flag is the only flag the branch needs, so it is computed before the jump and
        // the rest are left until after it.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
        try { cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, new_eip, zflag); }
        catch (ProcessorException __pe) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Moving EIP forward by 7 points it at the branch step, which matches the position
            // value 7 that getPositions gives for the first nine microcodes.
            cpu.eip += (0x7);
            cpu.handleProtectedModeException(__pe);
            return ret;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // The saved operand feeds reg2, and the auxiliary and overflow flags need it along with
        // reg0 and reg1.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        return ret;
    }
    public int getX86Length()
    { return 0x9; }

    public int getX86Count()
    { return 0x2; }

    /**
     * A new 13-entry array is built on every call, and its entries pair by index with the 13
     * entries from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = {
            14,  0xe5,  0x1cd653,  0x16,  0x1a,  0,  0x10,  0x2c, 
            0,  2,  8,  30,  0x2d
        };
        return temp;
    }

    /**
     * The position values rise from 7 to 9, and 9 equals the block length that getX86Length
     * returns.
     */
    public int[] getPositions()
    {
        int[] temp = {
            7, 7, 7, 7, 7, 7, 7, 7, 7, 9,
            9, 9, 9
        };
        return temp;
    }

    /**
     * Prints toString() followed by one "index: value" line per microcode, for example "0: 14" for
     * the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] args = getMicrocodes();
        for (int i = 0; i<args.length; i++)
            builder.append(i).append(": ").append(args[i]).append('\n');
        return builder.toString();
    }
}
