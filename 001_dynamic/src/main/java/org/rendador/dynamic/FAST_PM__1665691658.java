/*
 * Runs two guest instructions as one precompiled protected-mode block. It reads a 16-bit word
 * through SS at a masked EBP-18 address and subtracts the immediate 4096 from it, keeping only the
 * 16-bit flags. A conditional short jump then decides on the overflow and sign flags. No general
 * register is written; the block commits only flags and eip. On a fault, eip is moved past the
 * instructions that completed and the exception is passed to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1665691658
    extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
    {
        // This count of 2 is returned on every exit, fault or not, and equals getX86Count.
        int returnedBlockCount = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is 0 plus EBP plus the immediate -18, passed through a 16-bit mask step
        // before the word load.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), -18));
        int loaded;
        try {
            // If the load throws, nothing has been committed, so eip gains 0 and the fault is
            // reported at the first instruction.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException proc) {
            // fault on the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), -18));
            cpu.eip += 0;
            cpu.handleProtectedModeException(proc);
            return returnedBlockCount;
        }
        Segment cs = cpu.cs;
        // nextEip is eip plus the block's 7 bytes, and the jump gets the displacement 23 relative
        // to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4096);
        // The loaded word minus 4096 is kept only for flag computation and never stored.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, subOperand);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        // Overflow and sign come first because the jump step takes only these two flags.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        } catch (ProcessorException proc) {
            // fault on the jump: commit the earlier instructions first
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 5;
            cpu.handleProtectedModeException(proc);
            return returnedBlockCount;
        }
        // Carry, parity, auxiliary carry and zero are derived only after the jump has not thrown,
        // mirroring the handler above.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the jump step's result rather than being advanced by the length 7.
        cpu.eip = jumpTarget;
        return returnedBlockCount;
    }

    @Override
    public int getX86Length() {
        // This 7 is also the length passed to the eip update and the last offset in getPositions.
        return 7;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public String getDisplayString() {
        // The output is the toString line followed by "index: value" lines for each microcode.
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
            display.append(i).append(": ").append(micro[i]).append('\n');
        }
        return display.toString();
    }

    @Override
    public int[] getMicrocodes() {
        // Fifteen entries, paired by index with those of getPositions.
        int[] micro = new int[15];
        micro[0] = 5;
        micro[1] = 7;
        micro[2] = 3;
        micro[3] = -18;
        micro[4] = 1;
        micro[5] = 9;
        micro[6] = 27;
        micro[7] = 4096;
        micro[8] = 16;
        micro[9] = 36;
        micro[10] = 0;
        micro[11] = 2;
        micro[12] = 8;
        micro[13] = 23;
        micro[14] = 149;
        return micro;
    }

    @Override
    public int[] getPositions() {
        // Eleven entries of 5 and four of 7: the 5 matches the eip advance on a jump fault, and
        // the 7 matches the total length.
        int[] positions = new int[15];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        return positions;
    }
}
