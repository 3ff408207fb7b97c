/*
 * Emulates in one pass three protected-mode x86 instructions: a word load from a fixed DS offset
 * into CX, a subtraction of -1 from EDX that only updates flags, and a jump taken on the resulting
 * zero flag. execute stages every value in locals and commits registers and flags only at an exit.
 * A fault in the load commits nothing. A fault in the jump commits the CX load and the six
 * subtraction flags and leaves EIP at the jump. The accessors report 16 bytes, 3 instructions and
 * 15 microcodes with their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Dynamically generated protected mode block: loads a word from DS:[0x1f16d4] into CX,
 * subtracts -1 from EDX and jumps conditionally on the zero flag.
 **/
public class FAST_PM_795811398 extends ProtectedModeTemplateBlock {

    /**
     * Construct the FAST_PM_795811398 instance.
     **/
    public FAST_PM_795811398() {}

    /**
     * Executes 3 x86 instructions.
     * The longest execution path is 16 x86 bytes long.
     **/
    public int execute(Processor cpu) {
        final int x86Count = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is absolute: a base of 0 plus the 32-bit immediate 2037460, with no register
        // part.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037460);
        int mem0;
        try {
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037460);
            // EIP stays put because the load is the first instruction, so the exception refers to
            // the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int reg0 = mem0;
        // The CX result is built from the current ECX and the loaded word. It is written only
        // after a successful jump or in the jump's fault path.
        int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg0);
        Segment seg1 = cpu.cs;
        int addr1 = cpu.eip;
        // The fall-through address is EIP plus 16, the end of the block, since the jump is the
        // last instruction.
        addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(addr1, 16);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2707);
        int edx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // diff is EDX minus -1, that is EDX + 1. EDX = 0xFFFFFFFF wraps to 0 and sets zflag, while
        // EDX = 4 gives 5 and clears it. EDX itself is never written back.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx0, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        int eip1;
        try {
            // Chooses, according to zflag, between the target built from the 2707 immediate and
            // the fall-through addr1.
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, addr1, target, zflag);
        } catch (ProcessorException pe) {
            // The load and the subtraction precede the jump, so CX and all six flags are committed
            // before the exception is handled.
            int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg0);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecx1;
            // 10 matches the position getPositions records for the subtraction's microcodes, which
            // leaves EIP at the jump.
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // reg2 carries the original EDX, so carry, auxiliary and overflow are computed from both
        // operands and the result.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP becomes either the jump target or the fall-through address. ECX is the only general
        // register that changes.
        cpu.eip = eip1;
        cpu.ecx = ecx0;
        return x86Count;
    }

    /**
     * Returns the number of x86 bytes this block spans.
     **/
    public int getX86Length() {
        // This is the same 16 that execute adds to EIP for the fall-through address.
        return 16;
    }

    /**
     * Returns the number of x86 instructions this block spans.
     **/
    public int getX86Count() {
        return 3;
    }

    /**
     * Returns an array containing 1 <code>int</code> for each microcode executed in this block.
     **/
    public int[] getMicrocodes() {
        // Fifteen entries, paired by index with getPositions; codes[8] and codes[13] hold the -1
        // and 2707 immediates used in execute.
        int[] codes = new int[15];

        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 5844;
        codes[3] = 9;
        codes[4] = 29;
        codes[5] = 0;
        codes[6] = 220;
        codes[7] = 168;
        codes[8] = -1;
        codes[9] = 16;
        codes[10] = 167;
        codes[11] = 2;
        codes[12] = 255;
        codes[13] = 2707;
        codes[14] = 417;

        return codes;
    }

    /**
     * Returns an array containing 1 <code>int</code> for each microcode in this block,
     * giving the x86 position associated with that microcode.
     **/
    public int[] getPositions() {
        // The positions take three distinct values, 7, 10 and 16, one group per instruction; the
        // last equals getX86Length.
        int[] ps = new int[15];

        ps[0] = 7;
        ps[1] = 7;
        ps[2] = 7;
        ps[3] = 7;
        ps[4] = 7;
        ps[5] = 7;
        ps[6] = 10;
        ps[7] = 10;
        ps[8] = 10;
        ps[9] = 10;
        ps[10] = 10;
        ps[11] = 16;
        ps[12] = 16;
        ps[13] = 16;
        ps[14] = 16;

        return ps;
    }
}
