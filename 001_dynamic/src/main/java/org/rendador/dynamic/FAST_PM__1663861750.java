/*
 * Runs three guest instructions as one precompiled protected-mode block. It loads a dword from the
 * stack segment at ESP+8 and moves it into EBX. It then subtracts EBX from EDX only to set the
 * flags, and takes a conditional short jump decided by the carry and zero flags. Results stay in
 * locals until the block commits them to the Processor. If a step faults, only the instructions
 * that finished before it are written back, eip is advanced past their bytes, and the exception
 * goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1663861750
    extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
    {
        // The same count of 3 that getX86Count reports is returned on every exit, including both
        // fault paths.
        int returnedBlockCount = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is built from 0 plus ESP plus the immediate 8, so no other base register
        // adds to it; it is read through the SS segment loaded just above.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                cpu.esp), 8);
        int loaded;
        try {
            // The memory load can throw before anything is committed, so that handler leaves
            // registers and flags untouched and adds 0 to eip, reporting the fault at the block's
            // first instruction.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException proc) {
            // fault on the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    cpu.esp), 8);
            cpu.eip += 0;
            cpu.handleProtectedModeException(proc);
            return returnedBlockCount;
        }
        // The moved value stays in a local and reaches cpu.ebx only at one of the two commit
        // points below.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded);
        Segment cs = cpu.cs;
        // nextEip is eip plus the block's full 8 bytes and is passed to the jump with the
        // displacement 2.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
        int subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // Only carry and zero are computed before the jump because the jump step takes just these
        // two; the difference edx - ebx feeds the flags and is never written to EDX.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subOperand);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, subOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, nextEip, jumpOffset, cflag, zflag);
        } catch (ProcessorException proc) {
            // fault on the jump: commit the earlier instructions first
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(proc);
            return returnedBlockCount;
        }
        // The other four flags are derived only once the jump has not thrown, and the same
        // derivation is repeated in the handler above.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subOperand, subSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the value returned by the jump step instead of being advanced by the block
        // length.
        cpu.eip = jumpTarget;
        cpu.ebx = ebx;
        return returnedBlockCount;
    }

    @Override
    public int getX86Length() {
        // The 8 here matches the length passed to the eip update and the last offset in
        // getPositions.
        return 8;
    }

    @Override
    public int getX86Count() {
        return 3;
    }

    @Override
    public String getDisplayString() {
        // The display text has the toString line followed by one "index: value" line for each
        // microcode.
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
        // Fifteen entries, one for each entry of getPositions at the same index.
        int[] micro = new int[15];
        micro[0] = 5;
        micro[1] = 311;
        micro[2] = 3;
        micro[3] = 8;
        micro[4] = 169;
        micro[5] = 200;
        micro[6] = 0;
        micro[7] = 220;
        micro[8] = 222;
        micro[9] = 16;
        micro[10] = 167;
        micro[11] = 2;
        micro[12] = 8;
        micro[13] = 2;
        micro[14] = 99;
        return micro;
    }

    @Override
    public int[] getPositions() {
        // Entries fall in three runs, 4, 6 and 8, which match the eip advance of 6 on a jump fault
        // and the total length of 8.
        int[] positions = new int[15];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        return positions;
    }
}
