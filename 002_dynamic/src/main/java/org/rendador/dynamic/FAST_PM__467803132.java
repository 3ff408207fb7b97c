/*
 * Executes a nine-byte, two-instruction protected-mode block. It loads a dword from DS at offset
 * 0x2201BC, subtracts the immediate 0 for flags only, and branches on the zero flag using the
 * operand 28. Flags and EIP reach the Processor only after every step succeeds. If a step faults,
 * EIP is set to the start of that step first, and then the exception goes to
 * cpu.handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions
 * report figures matching those used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__467803132 extends ProtectedModeTemplateBlock
{
    /**
     * Always answers 2, matching getX86Count, whether the block completes or stops on a fault.
     */
    public int execute (Processor cpu)
    {
        int __eip;
        Segment seg0;
        int addr0;
        int load0;
        int reg0;
        int reg1;
        int reg2;
        Segment cs;
        boolean zflag;
        int tempEIP;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean sflag;
        boolean oflag;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201BC);
        try {
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201BC);
            // A fault here comes before any state change, so EIP keeps the block's starting value.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        cs = cpu.cs;
        // Adds the block's 9 bytes to the current EIP to get the fall-through address, held
        // locally until the final commit.
        __eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // The operand 28 goes to the jump as tempEIP and is repeated in element 11 of
        // getMicrocodes.
        tempEIP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // With reg1 zero, reg0 equals the loaded value. No register receives it; only the flags
        // computed from it persist.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(load0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // If the jump faults, the first instruction is already complete. The catch therefore
        // writes its six flags and advances EIP by 7, the offset of the jump, before the processor
        // sees the fault.
        try {
            __eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, __eip, tempEIP, zflag);
        } catch (ProcessorException pe) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(load0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        // The remaining five flags are derived only once the jump succeeds, then all six are
        // written before EIP changes.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(load0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // __eip is the jump target when zflag selected it, otherwise the fall-through address.
        cpu.eip = __eip;
        return 2;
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
        // Element 11 matches the jump operand 28 used in execute.
        int[] block = new int[13];
        block[0] = 14;
        block[1] = 229;
        block[2] = 444;
        block[3] = 169;
        block[4] = 168;
        block[5] = 0;
        block[6] = 16;
        block[7] = 167;
        block[8] = 0;
        block[9] = 2;
        block[10] = 8;
        block[11] = 28;
        block[12] = 45;
        return block;
    }

    public int[] getPositions()
    {
        // Nine entries at 7 and four at 9 mirror the offsets execute uses: 7 when the jump faults,
        // 9 for the full block length.
        int[] block = new int[13];
        block[0] = 7;
        block[1] = 7;
        block[2] = 7;
        block[3] = 7;
        block[4] = 7;
        block[5] = 7;
        block[6] = 7;
        block[7] = 7;
        block[8] = 7;
        block[9] = 9;
        block[10] = 9;
        block[11] = 9;
        block[12] = 9;
        return block;
    }
}
