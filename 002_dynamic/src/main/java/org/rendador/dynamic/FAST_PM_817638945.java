/*
 * Runs a two-instruction block against the Processor state in one call. It loads a dword from the
 * DS segment at ecx plus 4, subtracts that dword from edi, and takes a short jump when the result
 * is nonzero. execute writes the six arithmetic flags and eip only after the jump target is known,
 * so a fault leaves the processor at an instruction boundary. The other methods report the block's
 * byte length, its instruction count, and its microcode list with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_817638945 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Executed = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The operand address is ecx plus the 8-bit displacement 4, taken in DS; for example, ecx
        // 0x2000 gives address 0x2004.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                cpu.ecx), 4);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    cpu.ecx), 4);
            cpu.eip += 0;
            // Nothing has been committed yet, so eip stays at the block's start and the fault is
            // raised against the load itself.
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        Segment seg1 = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edi, reg1);
        // Only the zero flag decides the branch, so it is computed now, while the other five flags
        // wait until the jump has resolved or faulted.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            // The jump is taken when zflag is false, that is, when edi differed from the loaded
            // dword; for example, cpu.eip 0x1000 gives base 0x1005 and a taken target of 0x100A.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
            // commit the flags of the compare before handling the fault at the jump
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edi);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The compare has completed and its flags are committed, so eip moves 3 bytes past it
            // and the fault is raised at the jump instruction instead.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        // reg2 is derived from edi and, with reg1 and difference, feeds the carry, auxiliary and
        // overflow tests, which need both operands and not only the result.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edi);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = target;
        return x86Executed;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Holds thirteen entries, paired by index with the array from getPositions.
        int[] ucodes = new int[13];
        ucodes[0] = 0xd0;
        ucodes[1] = 0xe;
        ucodes[2] = 0x134;
        ucodes[3] = 0x3;
        ucodes[4] = 0x4;
        ucodes[5] = 0xd7;
        ucodes[6] = 0x10;
        ucodes[7] = 0xa7;
        ucodes[8] = 0x0;
        ucodes[9] = 0x2;
        ucodes[10] = 0x8;
        ucodes[11] = 0x5;
        ucodes[12] = 0x17;
        return ucodes;
    }

    public int[] getPositions() {
        // The first nine entries use 3, the boundary the jump-fault path moves eip to, and the
        // last four use 5, the full length from getX86Length.
        int[] pos = new int[13];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 3;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 5;
        pos[12] = 5;
        return pos;
    }
}
