/*
 * Reads a 32-bit value from DS at a fixed immediate address, subtracts zero from it and takes a
 * conditional jump on the zero flag with displacement 15, covering 9 bytes as 2 instructions. Only
 * the zero flag is derived before the jump, because the jump needs it. The other five flags are
 * derived afterwards and written together with eip. A fault in the load or in the jump leaves
 * through handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__467803535 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 2, the same count that getX86Count reports, whether the block finishes or
     * hands an exception on.
     */
    public int execute(Processor __cpu_arg) 
    {
        Segment seg0, segment;
        int addr0, linearEIP;
        int reg0, reg00, reg1;
        boolean flag0, flag1, flag2, flag3, flag4, flag5;
        int aluOperand10;
        int aluOperand0, aluOperand20;


        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu_arg.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228668);

        // A fault in this load comes before any flag or register is written, so the catch only
        // passes the exception on, with eip left at the block start.
        try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0); }
        catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228668);
            __cpu_arg.eip += 0;
            __cpu_arg.handleProtectedModeException(e);
            return 2;
        }


        reg00 = reg0;
        segment = __cpu_arg.cs;
        // linearEIP is eip moved by the block's 9 bytes, and the jump displacement is added to it.
        linearEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu_arg.eip, 9);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // With reg1 zero, the difference equals the loaded value. A loaded 0 sets the zero flag
        // and sends the jump to linearEIP plus 15, while any other value falls through.
        aluOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg00, reg1);
        flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(aluOperand0);

        // If the jump faults, its catch rebuilds the remaining flags from the same operands and
        // commits all six. It then moves eip by 7 to the jump's start before handing the exception
        // on.
        try { reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment, linearEIP, reg0, flag0); }
        catch (ProcessorException e) {
            aluOperand10 = reg1;
            aluOperand20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00);
            flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(aluOperand20, aluOperand10);
            flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(aluOperand0);
            flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluOperand0, aluOperand10, aluOperand20);
            flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(aluOperand0);
            flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluOperand0, aluOperand10, aluOperand20);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __cpu_arg.setOverflowFlag(flag5);
            __cpu_arg.setSignFlag(flag4);
            __cpu_arg.setZeroFlag(flag0);
            __cpu_arg.setAuxiliaryCarryFlag(flag3);
            __cpu_arg.setParityFlag(flag2);
            __cpu_arg.setCarryFlag(flag1);
            __cpu_arg.eip += 7;
            __cpu_arg.handleProtectedModeException(e);
            return 2;
        }


        // aluOperand20 comes from the original loaded value and feeds the carry, auxiliary and
        // overflow results.
        aluOperand10 = reg1;
        aluOperand20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00);
        flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(aluOperand20, aluOperand10);
        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(aluOperand0);
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluOperand0, aluOperand10, aluOperand20);
        flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(aluOperand0);
        flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluOperand0, aluOperand10, aluOperand20);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __cpu_arg.setOverflowFlag(flag5);
        __cpu_arg.setSignFlag(flag4);
        __cpu_arg.setZeroFlag(flag0);
        __cpu_arg.setAuxiliaryCarryFlag(flag3);
        __cpu_arg.setParityFlag(flag2);
        __cpu_arg.setCarryFlag(flag1);
        // eip is written after the flags and holds either the jump target or the fall-through
        // address.
        __cpu_arg.eip = reg0;

        return 2;
    }


    public FAST_PM__467803535() {
        super();
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Each microcode pairs with the position at the same index, and positions 7 and 9 mark where
     * the two instructions end.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229, 444, 169, 168, 0, 16, 167, 0, 2, 8, 15, 45
        };
    }

    public int[] getPositions() {
        return new int[] {
            7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9
        };
    }
}
