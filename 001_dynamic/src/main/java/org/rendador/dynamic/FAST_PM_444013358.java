/*
 * Runs a fixed protected-mode loop body of four x86 instructions against a Processor in one call:
 * a dword store of EDX through DS at address EAX, a load of EAX from EAX+4, a decrement of ECX,
 * and a short conditional jump taken while ECX is non-zero. Intermediate values stay in locals and
 * are copied into the cpu fields only at the end, or inside a catch when a step throws
 * ProcessorException, just before handleProtectedModeException runs. The accessors describe the
 * same sequence as fixed tables, and getDisplayString prints the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected-mode block of four x86 instructions (8 bytes): stores EDX at [EAX],
 * loads EAX from [EAX+4], decrements ECX and jumps back while ECX is not zero.
 */
public class FAST_PM_444013358
        extends ProtectedModeTemplateBlock {
    public FAST_PM_444013358() { }

    /**
     * Returns x86Count, which is never changed, so the result is 4 on every path, including both
     * paths that hand an exception to the processor.
     */
    public int execute(Processor cpu) {
        int eip, ecx, eax;
        boolean flg2, flg3, flg4, flg5;
        int reg0, reg1, reg2, addr0;
        Segment seg0;
        int x86Count = 4; // successful instructions

        // On a fault, the results of the completed instructions are written back
        // before the processor handles the exception.

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // EAX is read once here and reused for both address computations, so the load address is
        // based on the value before the load replaces EAX.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax = cpu.eax);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // If the store throws, no cpu register has been written yet, so EIP stays at the start of
        // the block and only the handler runs.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0); } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e); return x86Count; }
        // The new EAX is the dword at EAX+4, for example EAX 0x1000 reads from 0x1004; it stays in
        // reg2 until the commit.
        reg2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
        // ZF comes from the decremented value, so ECX 1 becomes 0, sets ZF and the loop falls
        // through, while ECX 5 becomes 4 and the jump is taken.
        boolean test = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
        // In x86 a relative jump adds its displacement to the next instruction's address, so with
        // a fall-through of start+8 and reg1 -12, a taken jump lands at start-4. If the jump
        // throws, the first three instructions count as done, so their flags, ECX and EAX are
        // committed and EIP moves forward by 6 to the jump instruction.
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, reg1, test); } catch (ProcessorException e) {
            reg2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            flg3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            flg4 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            flg5 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flg5);
            // Sign Flag assigned here
            cpu.setSignFlag(flg4);
            // ZF updated by previous instruction
            cpu.setZeroFlag(test);
            cpu.setAuxiliaryCarryFlag(flg3);
            cpu.setParityFlag(flg2);
            // CF left unchanged
            cpu.ecx = ecx;
            cpu.eax = reg2;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e); return x86Count; }
        flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
        flg3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
        flg4 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
        flg5 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Nothing reaches cpu until the jump helper has returned, so cpu.eip still holds the block
        // start here; the catch paths rely on that when they add 0 or 6.
        cpu.setOverflowFlag(flg5);
        // Sign Flag assigned here
        cpu.setSignFlag(flg4);
        // ZF updated by previous instruction
        cpu.setZeroFlag(test);
        cpu.setAuxiliaryCarryFlag(flg3);
        cpu.setParityFlag(flg2);
        // CF left unchanged
        cpu.eip = eip;
        cpu.ecx = ecx;
        cpu.eax = reg2;

        return x86Count;
    }

    /**
     * Matches the 8 passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[20];
        ret[0] = 220;
        ret[1] = 14;
        ret[2] = 307;
        ret[3] = 161;
        ret[4] = 0;
        ret[5] = 14;
        ret[6] = 307;
        ret[7] = 3;
        ret[8] = 4;
        ret[9] = 79;
        ret[10] = 155;
        ret[11] = 0;
        ret[12] = 203;
        ret[13] = 77;
        ret[14] = 205;
        ret[15] = 642;
        ret[16] = 2;
        ret[17] = 8;
        ret[18] = -12;
        ret[19] = 23;
        return ret;
    }

    /**
     * Parallel to getMicrocodes, with one entry per microcode. The values step through 2, 5, 6 and
     * 8; 6 is the offset the jump's catch path adds to EIP, and 8 is the block length.
     */
    public int[] getPositions() {
        int[] ret = new int[20];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 6;
        ret[13] = 6;
        ret[14] = 6;
        ret[15] = 6;
        ret[16] = 8;
        ret[17] = 8;
        ret[18] = 8;
        ret[19] = 8;
        return ret;
    }

    /**
     * Writes toString(), then one "index: value" line per microcode, for example "0: 220".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
