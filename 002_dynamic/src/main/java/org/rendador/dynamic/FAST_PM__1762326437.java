/*
 * Runs two protected-mode x86 instructions, 6 bytes long: it loads a dword from SS at ESP+24,
 * subtracts it from ECX, and takes a conditional jump of 60 bytes depending on the zero flag. The
 * difference is used only to set flags and is never written back to ECX. The jump step can throw.
 * If it does, the flags from the completed subtraction are still committed, eip is set to the
 * jump's offset and the exception is passed on. Otherwise the same flags are committed and eip
 * takes the jump step's result.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1762326437 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
// The address is ESP plus 24. For example, ESP 0x1000 gives 0x1018.
final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 24);
final int reg1;
try {
reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
}
catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 24);
// Adding 0 keeps eip at the start of the block, since the load is the first instruction.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return 2;
}
final Segment seg1 = cpu.cs;
// nextEip is the first byte after the whole 6-byte block, and the jump offset is applied relative
// to it.
final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
final int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(60);
final int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
// The difference feeds only the flag helpers. If ECX is 5 and the loaded dword is 5, reg0 is 0 and
// z_reg0 is true.
final int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx, reg1);
final boolean z_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
final int targetEip;
try {
targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, nextEip, offset, z_reg0);
}
catch (ProcessorException e) {
// The subtraction finished before the jump failed, so all six flags are rebuilt and committed, and
// eip is set to offset 4, where the jump starts.
int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(z_reg0);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip += 4;
cpu.handleProtectedModeException(e);
return 2;
}
// On the normal path the flags are computed only after the jump has succeeded, using the same
// inputs as in the catch block.
final int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
final boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(z_reg0);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
/**
* Commit register values and eip to the CPU
*/
cpu.eip = targetEip;
return 2;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // The table is cloned so that callers cannot change the static array.
        return FAST_PM__1762326437.microcodes__73_1762326437.clone();
    }

    public int[] getPositions() {
        return FAST_PM__1762326437.eipTargets__93_1762326437.clone();
    }

    private static final int microcodes__73_1762326437[] = new int[] {203, 5, 311, 3, 24, 215, 16, 167, 0, 2, 8, 60, 45
    };
    /**
     * This table has 13 entries, the same count as the microcode table, and ends at 6, the block
     * length.
     */
    private static final int eipTargets__93_1762326437[] = new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6
    };
}
