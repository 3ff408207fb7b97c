/*
 * Runs two protected-mode x86 instructions as one block. ESI is ANDed with itself and the flags
 * are set, then a jump is taken on zero. Only zflag is worked out before the jump, because it is
 * the only flag the condition reads; cflag, pflag and sflag wait until the jump has returned. A
 * fault in the jump writes back the finished AND's flags and moves EIP past it before the
 * exception is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1742179279 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // This value 2 is returned on both the normal exit and the fault exit.
        int exit_index = 2;
        Segment parameterCS = cpu.cs;
        int local0_nef_AND_reg0_reg1;
        int local1_nef_LOAD1_ESI_esi;
        int parameterESI = cpu.esi;
        int local0_nef_LOAD0_ESI_esi;
        int local0_nef_LOAD0_IB_immediate;
        // The fall-through address is the block start plus 4, the total length given by
        // getX86Length.
        int temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        local0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(78);
        local0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(parameterESI);
        local1_nef_LOAD1_ESI_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(parameterESI);
        // Both operands are ESI, so the result equals ESI and zflag is true only when ESI is 0;
        // ESI is not written back.
        local0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(local0_nef_LOAD0_ESI_esi, local1_nef_LOAD1_ESI_esi);
        boolean local0_nef_BITWISE_FLAGS_O32_reg0_zflag;
        local0_nef_BITWISE_FLAGS_O32_reg0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(local0_nef_AND_reg0_reg1);
        try {
            // The jump helper gets the fall-through EIP, displacement 78 and zflag, and returns
            // the next EIP.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(parameterCS, temp_eip, local0_nef_LOAD0_IB_immediate, local0_nef_BITWISE_FLAGS_O32_reg0_zflag);
        } catch (ProcessorException e) {
            boolean local0_nef_BITWISE_FLAGS_O32_cflag;
            boolean local0_nef_BITWISE_FLAGS_O32_pflag;
            boolean local0_nef_BITWISE_FLAGS_O32_sflag;
            local0_nef_BITWISE_FLAGS_O32_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            local0_nef_BITWISE_FLAGS_O32_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(local0_nef_AND_reg0_reg1);
            local0_nef_BITWISE_FLAGS_O32_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(local0_nef_AND_reg0_reg1);
            // The overflow flag comes from a helper that takes no operand, so it does not depend
            // on ESI.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(local0_nef_BITWISE_FLAGS_O32_sflag);
            cpu.setZeroFlag(local0_nef_BITWISE_FLAGS_O32_reg0_zflag);
            cpu.setParityFlag(local0_nef_BITWISE_FLAGS_O32_pflag);
            cpu.setCarryFlag(local0_nef_BITWISE_FLAGS_O32_cflag);
            // The two-byte AND has finished, so EIP moves to the start of the faulting jump,
            // matching the 0x2 entries in getPositions.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return exit_index;
        }

        boolean local0_nef_BITWISE_FLAGS_O32_cflag;
        boolean local0_nef_BITWISE_FLAGS_O32_pflag;
        local0_nef_BITWISE_FLAGS_O32_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        local0_nef_BITWISE_FLAGS_O32_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(local0_nef_AND_reg0_reg1);
        boolean local0_nef_BITWISE_FLAGS_O32_sflag;
        local0_nef_BITWISE_FLAGS_O32_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(local0_nef_AND_reg0_reg1);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(local0_nef_BITWISE_FLAGS_O32_sflag);
        cpu.setZeroFlag(local0_nef_BITWISE_FLAGS_O32_reg0_zflag);
        cpu.setParityFlag(local0_nef_BITWISE_FLAGS_O32_pflag);
        cpu.setCarryFlag(local0_nef_BITWISE_FLAGS_O32_cflag);
        // EIP is written only after the jump helper returns without a fault.
        cpu.eip = temp_eip;
        return exit_index;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{ 0xcc,0x110,0x39,0xbf,0x2,0x8,0x4e,0x2d };
    }

    public int[] getPositions() {
        // Each entry is the byte offset reached after its microcode's instruction: 2 after the AND
        // and 4 at the block end.
        return new int[]{ 0x2,0x2,0x2,0x2,0x4,0x4,0x4,0x4 };
    }
}
