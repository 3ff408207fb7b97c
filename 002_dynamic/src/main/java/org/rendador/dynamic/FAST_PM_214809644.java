/*
 * Runs a fixed three-instruction sequence in protected mode against a Processor. It stores ebx to
 * ds:[ecx], loads the dword at ds:[ecx+4], compares ebp with that value and takes a conditional
 * short jump. Register results and flags are built in locals and only then written to the
 * processor. Each instruction has its own catch block, which commits what earlier instructions
 * finished, moves eip to the faulting instruction, passes the exception to
 * handleProtectedModeException and returns. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same sequence and must agree with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_214809644 extends ProtectedModeTemplateBlock
{
    /**
     * Every return yields x86Count 3, whether the block finishes or stops at a fault partway
     * through.
     */
    public int execute(Processor processor) {
        int x86Count = 3;
        Segment temp_cs, temp_ds, temp_gs;
        int temp_ecx;

        // store ebx to dword ds:[ecx]
        temp_gs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds = processor.ds);
        // ecx is read once into temp_ecx, so the store, the later load and the fault paths all use
        // the same base value.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx = processor.ecx);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_gs, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx);
            // A fault in the first instruction leaves eip where it is, since nothing before it has
            // completed.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // load dword ds:[ecx+4]
        temp_gs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(temp_gs, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            // The load is the second instruction, so eip moves by 2, the end offset of the first
            // instruction in getPositions, to the start of the faulting load.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // reg0 is reused for the subtraction result, so the loaded value is kept in reg1 as the
        // value subtracted from ebp.
        int reg1 = reg0;

        // compare ebp with the loaded value, then jump if not greater
        temp_cs = processor.cs;
        int eip;
        // The fall-through eip skips all 7 bytes of the block; a block starting at eip 100 falls
        // through to 107.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(84);
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 keeps the original ebp, which the overflow, carry and auxiliary-carry helpers need
        // alongside the difference and the subtrahend.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        try {
            // Only the zero, sign and overflow flags are computed before the jump because the
            // not-greater condition uses just those three.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(temp_cs, eip, jumpOffset, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // The compare has finished before the jump faults, so this path still commits all six
            // flags and moves eip by 5 to the start of the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is written last, after the flags, so a fault above never leaves the branch target in
        // place.
        processor.eip = eip;
        return x86Count;
    }


    /**
     * Must match the 7 given to the eip update and the x86Count of 3 in execute.
     */
    public int getX86Length() { return 7; }
    public int getX86Count() { return 3; }
    /**
     * Parallel to getPositions: both arrays have 18 entries, one per microcode slot.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[18];
        microcodes[0] = 199;
        microcodes[1] = 14;
        microcodes[2] = 308;
        microcodes[3] = 161;
        microcodes[4] = 0;
        microcodes[5] = 241;
        microcodes[6] = 14;
        microcodes[7] = 308;
        microcodes[8] = 3;
        microcodes[9] = 4;
        microcodes[10] = 215;
        microcodes[11] = 16;
        microcodes[12] = 167;
        microcodes[13] = 0;
        microcodes[14] = 2;
        microcodes[15] = 8;
        microcodes[16] = 84;
        microcodes[17] = 156;
        return microcodes;
    }
    /**
     * Each entry holds the end offset of the instruction its microcode belongs to: 5 entries end
     * at 2, 9 at 5 and 4 at 7. These values match the eip offsets used in the catch blocks.
     */
    public int[] getPositions() {
        int[] positions = new int[18];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 5;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        return positions;
    }

}
