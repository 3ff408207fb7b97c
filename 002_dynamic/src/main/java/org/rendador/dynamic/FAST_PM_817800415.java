/*
 * Runs a two-instruction block in one call. It subtracts eax from ecx and takes a jump with a
 * 32-bit offset of 203 when the two are equal. The flags and eip are written only once the jump
 * target is known, so a fault at the jump leaves the processor there with the compare's flags
 * committed. The other methods report the byte length, the instruction count, and the microcode
 * list with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_817800415 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Executed = 2;
        Segment seg = cpu.cs;
        // The jump base is the eip after all 8 bytes of the block, the same length getX86Length
        // returns.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(203);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag decides the branch; for example, ecx 5 and eax 5 give difference 0
        // and zf true, so the jump is taken to the base plus 203.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        // No operand is read from memory, so the jump is the only step here that is guarded by a
        // try.
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg, eip, jumpOffset, zf);
        } catch (ProcessorException pe) {
            // commit the flags of the compare before handling the fault at the jump
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // eip moves 2 bytes past the completed compare, so the fault is raised at the jump
            // instruction.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        // The remaining flags come from difference and both operands, with reg2 derived from ecx
        // for the carry, auxiliary and overflow tests.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = target;
        return x86Executed;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ucodes = new int[8];
        ucodes[0] = 0xcb;
        ucodes[1] = 0xc0;
        ucodes[2] = 0x10;
        ucodes[3] = 0xa7;
        ucodes[4] = 0x2;
        ucodes[5] = 0xff;
        ucodes[6] = 0xcb;
        ucodes[7] = 0x1a1;
        return ucodes;
    }

    public int[] getPositions() {
        // Entries pair by index with getMicrocodes: the first four use 2, the boundary the
        // jump-fault path moves eip to, and the last four use 8, the block's full length.
        int[] pos = new int[8];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 8;
        pos[5] = 8;
        pos[6] = 8;
        pos[7] = 8;
        return pos;
    }
}
