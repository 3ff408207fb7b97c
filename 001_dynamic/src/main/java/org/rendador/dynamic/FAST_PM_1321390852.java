/*
 * Runs a fixed five-instruction protected-mode sequence directly on the Processor. It reads a
 * dword from DS at EDX plus 4, passes it into EBX and through the DEC helper, writes it back to
 * the same address, then feeds EBX as both operands of the AND helper to drive the JNL helper's
 * branch. Register and flag results stay in locals and are copied into cpu only at the exit that
 * is reached. A ProcessorException therefore commits just the earlier instructions' work, sets eip
 * to the faulting instruction's start and goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1321390852 extends ProtectedModeTemplateBlock {

    /**
     * Every exit, whether the block finished or faulted, returns 5, the same count that
     * getX86Count reports.
     */
    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx = cpu.edx;
        // The effective address is EDX plus the immediate 4, built on a base of 0.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 4);
        int reg;
        try {

            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);

        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 4);
            // A fault on the first read means no instruction finished, so eip stays at the block
            // start and no register or flag is written.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return 5;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address for the write-back is rebuilt from EDX and 4, this time on the MEM_RESET
        // base rather than 0.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 4);
        // The loaded value passes through the EBX helpers into DEC. decremented is kept on its own
        // because the DEC flag helpers below take it as input.
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg)));
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(decremented);
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try {

            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, reg);

        } catch (ProcessorException e) {
            // When the store faults, the load into EBX and the decrement are already done. Their
            // flags and the new ebx are committed, and eip moves to 4, the second instruction's
            // end offset in getPositions.
            boolean flag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean flag1 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 4);
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag2);
            cpu.setAuxiliaryCarryFlag(flag1);
            cpu.setParityFlag(flag);

            cpu.ebx = ebx;

            cpu.eip += 4;

            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment cs = cpu.cs;
        // nextEip is eip plus 11, the whole block length, so the branch offset 9 counts from the
        // end of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // Overflow and sign are computed before the branch because the JNL helper takes them as
        // its condition inputs.
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // ebx is passed as both operands, and result is used only to derive flags, never stored to
        // a register.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx));
        boolean flag6 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        int target;
        try {

            target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, flag5, flag6);

        } catch (ProcessorException e) {
            // A branch fault comes after the four earlier instructions, so all six flags and ebx
            // are committed, with eip at 9, the branch's start.
            boolean flag7 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            boolean flag9 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean flag10 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag6);
            cpu.setZeroFlag(flag10);
            cpu.setAuxiliaryCarryFlag(flag9);
            cpu.setParityFlag(flag8);
            cpu.setCarryFlag(flag7);

            cpu.ebx = ebx;

            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return 5;
        }
        boolean flag11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean flag12 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        // Auxiliary carry still comes from the decremented value, not from the AND result.
        boolean flag13 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean flag14 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag6);
        cpu.setZeroFlag(flag14);
        cpu.setAuxiliaryCarryFlag(flag13);
        cpu.setParityFlag(flag12);
        cpu.setCarryFlag(flag11);
        cpu.eip = target;

        cpu.ebx = ebx;

        return 5;
    }

    /**
     * This is the byte length of the covered instructions, the same 11 that execute adds to eip
     * for the branch.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Holds 26 entries, and getPositions supplies one offset for each of them.
     */
    public int[] getMicrocodes() {
        int[] ai = new int[26];
        ai[0] = 14;
        ai[1] = 309;
        ai[2] = 3;
        ai[3] = 4;
        ai[4] = 169;
        ai[5] = 200;
        ai[6] = 0;
        ai[7] = 199;
        ai[8] = 77;
        ai[9] = 200;
        ai[10] = 642;
        ai[11] = 199;
        ai[12] = 14;
        ai[13] = 309;
        ai[14] = 3;
        ai[15] = 4;
        ai[16] = 161;
        ai[17] = 0;
        ai[18] = 199;
        ai[19] = 222;
        ai[20] = 57;
        ai[21] = 191;
        ai[22] = 2;
        ai[23] = 8;
        ai[24] = 9;
        ai[25] = 149;
        return ai;
    }

    /**
     * Entry i is an instruction end offset for microcode i. The values never decrease, take five
     * distinct values (3, 4, 7, 9, 11) to match getX86Count, and end at getX86Length.
     */
    public int[] getPositions() {
        int[] ai = new int[26];
        ai[0] = 3;
        ai[1] = 3;
        ai[2] = 3;
        ai[3] = 3;
        ai[4] = 3;
        ai[5] = 3;
        ai[6] = 3;
        ai[7] = 4;
        ai[8] = 4;
        ai[9] = 4;
        ai[10] = 4;
        ai[11] = 7;
        ai[12] = 7;
        ai[13] = 7;
        ai[14] = 7;
        ai[15] = 7;
        ai[16] = 7;
        ai[17] = 7;
        ai[18] = 9;
        ai[19] = 9;
        ai[20] = 9;
        ai[21] = 9;
        ai[22] = 11;
        ai[23] = 11;
        ai[24] = 11;
        ai[25] = 11;
        return ai;
    }

    /**
     * Prints super.toString(), then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(super.toString()).append('\n');
        int[] ai = getMicrocodes();
        for (int i = 0; i < ai.length; i++) {
            stringbuilder.append(i).append(": ").append(ai[i]).append('\n');
        }
        return stringbuilder.toString();
    }
}
