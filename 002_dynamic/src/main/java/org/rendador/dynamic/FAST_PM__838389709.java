/*
 * Runs a fixed two-instruction sequence against a Processor in protected mode. It reads a dword
 * from the stack segment at ESP plus 36, subtracts 4 from it in scratch registers, and picks the
 * next EIP with a conditional jump that tests the carry and zero flags. Results stay in locals
 * until a step succeeds. Each fault path therefore commits only what finished before the fault,
 * moves EIP to the faulting instruction and passes the exception to the processor. getX86Length,
 * getX86Count and the two arrays describe the same 7-byte, 2-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__838389709 extends ProtectedModeTemplateBlock {

    /**
     * Every return, including both fault exits, yields x86InstructionCount, which is 2.
     */
    public int execute(Processor cpu) {
        int reg0Load;
        boolean cflag, zflag;

        int x86InstructionCount = 2;

        Segment sb;
        sb = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        int addr0;
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, cpu.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 36);

        try {
            reg0Load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sb, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 36);

            // EIP is not advanced because the faulting load belongs to the first instruction, so
            // the handler sees the block's starting address.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86InstructionCount;
        }

        int reg0;
        reg0 = reg0Load;

        Segment cs;
        cs = cpu.cs;

        int eip;
        eip = cpu.eip;
        // The fall-through EIP is the block start plus the full 7-byte length, the same value
        // getX86Length returns; the jump helper receives it together with the 13 loaded below.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 7);


        int reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int reg2, reg3;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Carry is derived from reg2 and the constant 4 in reg3 before reg0 is overwritten on the
        // next line; reg3 is kept for the auxiliary and overflow helpers later.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg3);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        int newEip;
        try {
            // Only carry and zero feed the jump decision; parity, auxiliary, sign and overflow are
            // derived afterwards, and only on the paths that write them back.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, eip, reg1, cflag, zflag);
        } catch (ProcessorException e) {
            {
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg3, reg2);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg3, reg2);


                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);


                // Advancing by 5 places EIP at the jump instruction, because the first instruction
                // ends at offset 5 in getPositions and its flags were just committed.
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
            }
            return x86InstructionCount;
        }

        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg3, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg3, reg2);


        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);


        // EIP is written after all six flags, so a successful run leaves the subtraction's flags
        // in place at the jump's chosen address.
        cpu.eip = newEip;
        return x86InstructionCount;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * A new 14-entry array is built on each call, the same length as getPositions.
     */
    public int[] getMicrocodes() {
        int[] us = new int[14];
        us[0] = 5;
        us[1] = 311;
        us[2] = 3;
        us[3] = 36;
        us[4] = 169;
        us[5] = 168;
        us[6] = 4;
        us[7] = 16;
        us[8] = 167;
        us[9] = 0;
        us[10] = 2;
        us[11] = 8;
        us[12] = 13;
        us[13] = 99;
        return us;
    }

    /**
     * Values step from 5 to 7. The last equals getX86Length, and 5 matches the EIP advance used
     * when the jump faults.
     */
    public int[] getPositions() {
        int[] us = new int[14];
        us[0] = 5;
        us[1] = 5;
        us[2] = 5;
        us[3] = 5;
        us[4] = 5;
        us[5] = 5;
        us[6] = 5;
        us[7] = 5;
        us[8] = 5;
        us[9] = 5;
        us[10] = 7;
        us[11] = 7;
        us[12] = 7;
        us[13] = 7;
        return us;
    }
}
