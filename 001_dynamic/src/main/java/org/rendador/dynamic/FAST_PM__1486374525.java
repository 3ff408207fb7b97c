/*
 * Runs five precompiled 16-bit x86 instructions in protected mode. They store AX to the word at
 * SS:[BP-22], store DX to SS:[BP-20], load the word at [BP-20] into AX, OR AX with the word at
 * [BP-22], and then take a conditional jump on the zero flag. Every step that can fault runs in
 * its own try block. Each catch commits only the results of instructions that already finished,
 * advances EIP by the byte offset where the faulting instruction starts, passes the exception to
 * handleProtectedModeException, and returns. On success, the flags, EAX and EIP are written
 * together at the end, and the metadata methods describe the same 14-byte, five-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1486374525 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 5, including the early exits after a fault, which matches getX86Count.
     */
    public int execute(Processor cpu) {
        int reg0;
        int reg1;
        boolean cflag, oflag, sflag, zflag, pflag;
        int temp_eip;
        Segment temp_seg0;
        int temp_addr0;
        Segment ss = cpu.ss;
        int ebp;
        int eax;
        // SS is read once and reused as the segment for all four memory accesses.
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        temp_addr0 = 0;
        ebp = cpu.ebp;
        // Each address is 0 plus EBP plus a signed displacement, then masked. For example, EBP
        // 0x1000 gives 0x1000 - 22 = 0x0FEA before masking.
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -22);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
        // EAX is read once. Every later AX store is computed from this copy and reg0, and it
        // reaches cpu.eax only at a commit point.
        eax = cpu.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            // If this first instruction faults, no instruction has completed, so EIP advances by 0
            // and no registers or flags are written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg0, temp_addr0, reg0);
        } catch (ProcessorException e) {
            temp_addr0 = 0;
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -22);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -20);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg0, temp_addr0, reg0);
        } catch (ProcessorException e) {
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -20);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
            // 3 is where the first instruction ends in getPositions. Its word is already in
            // memory, and no register has changed, so only EIP moves.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -20);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
        try {
            // The loaded word enters AX only further down. A fault here therefore leaves cpu.eax
            // unchanged and rewinds EIP to offset 6.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg0, temp_addr0);
        } catch (ProcessorException e) {
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -20);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -22);
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
        try {
            // This second OR operand is read from [BP-22] after the word at [BP-20] has already
            // been loaded.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(temp_seg0, temp_addr0);
        } catch (ProcessorException e) {
            // the load faulted: commit the completed word move into AX, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp_addr0, ebp);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, -22);
            temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_addr0);
            // The load into AX had finished, so its result is committed before raising the fault.
            // EIP advances 9 to the start of the OR.
            cpu.eax = faultEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The loaded word is merged into AX, and AX is then reloaded into reg0 so that the OR
        // operates on that word.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        // The OR result is kept in result and is not written to cpu.eax until the jump computation
        // succeeds.
        int result = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);

        // The base is the end of the 14-byte block, and the jump call decides from zflag between
        // that address and the one reached with offset 3.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // The zero flag is computed before the jump because the jump consumes it. The remaining
        // flags are computed only after the jump succeeds or faults.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        int eip2;
        try {
            eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cpu.cs, temp_eip, offset, zflag);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = faultEax;
            // The OR completed, so AX and all five flags are committed, and EIP advances 12 to the
            // start of the jump.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip2 comes from the jump call and replaces EIP outright instead of being added to it.
        cpu.eip = eip2;
        cpu.eax = result;
        return 5;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Holds 39 microcode values, each paired with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes() {
        int[] data = new int[39];
        data[0] = 6;
        data[1] = 5;
        data[2] = 7;
        data[3] = 3;
        data[4] = -22;
        data[5] = 1;
        data[6] = 21;
        data[7] = 0;
        data[8] = 38;
        data[9] = 5;
        data[10] = 7;
        data[11] = 3;
        data[12] = -20;
        data[13] = 1;
        data[14] = 21;
        data[15] = 0;
        data[16] = 5;
        data[17] = 7;
        data[18] = 3;
        data[19] = -20;
        data[20] = 1;
        data[21] = 9;
        data[22] = 12;
        data[23] = 0;
        data[24] = 6;
        data[25] = 5;
        data[26] = 7;
        data[27] = 3;
        data[28] = -22;
        data[29] = 1;
        data[30] = 52;
        data[31] = 84;
        data[32] = 12;
        data[33] = 50;
        data[34] = 0;
        data[35] = 2;
        data[36] = 8;
        data[37] = 3;
        data[38] = 23;
        return data;
    }

    /**
     * The distinct values 3, 6, 9, 12 and 14 mark five instruction ends. The EIP advances used by
     * the catch blocks, 0, 3, 6, 9 and 12, are the end offsets of the instruction before each
     * faulting one.
     */
    public int[] getPositions() {
        int[] data = new int[39];
        data[0] = 3;
        data[1] = 3;
        data[2] = 3;
        data[3] = 3;
        data[4] = 3;
        data[5] = 3;
        data[6] = 3;
        data[7] = 3;
        data[8] = 6;
        data[9] = 6;
        data[10] = 6;
        data[11] = 6;
        data[12] = 6;
        data[13] = 6;
        data[14] = 6;
        data[15] = 6;
        data[16] = 9;
        data[17] = 9;
        data[18] = 9;
        data[19] = 9;
        data[20] = 9;
        data[21] = 9;
        data[22] = 9;
        data[23] = 9;
        data[24] = 12;
        data[25] = 12;
        data[26] = 12;
        data[27] = 12;
        data[28] = 12;
        data[29] = 12;
        data[30] = 12;
        data[31] = 12;
        data[32] = 12;
        data[33] = 12;
        data[34] = 12;
        data[35] = 14;
        data[36] = 14;
        data[37] = 14;
        data[38] = 14;
        return data;
    }

    /**
     * Emits toString, then one "index: value" line per microcode, for example "0: 6".
     */
    public String getDisplayString() {
        StringBuilder output = new StringBuilder();
        output.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++)
            output.append(i).append(": ").append(uCodes[i]).append('\n');
        return output.toString();
    }
}
