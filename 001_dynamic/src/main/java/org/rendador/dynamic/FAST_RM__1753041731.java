/*
 * Runs a fixed sequence of four real-mode instructions, 11 bytes long, against a Processor. It
 * reads a byte from the SS segment at an address built from ebp and the offset -10, then ANDs it
 * into AL with the immediate -128. It writes the result to an address built from ebp and -11, then
 * computes a 16-bit relative jump. Register and flag results stay in locals and reach the task
 * only at the end, or just before a fault is passed to handleRealModeException. getMicrocodes and
 * getPositions describe the same sequence as two parallel 26-entry tables, and getDisplayString
 * prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1753041731 extends RealModeTemplateBlock {
    @Override
    public int execute(Processor task) {
        // Every exit path returns 4, the same count that getX86Count reports.
        final int returnVal = 4;
        int tempInt, addr0, addr1;
        boolean reg0z, reg0s, reg0o, reg0p, reg0c;
        Segment ss, seg0, seg1;

        ss = task.ss;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ebp is read once, so the catch blocks rebuild their addresses from the same value the
        // normal path used.
        int old_ebp = task.ebp;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, old_ebp);

        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -10);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        // If this read faults, nothing has been written to task yet, so eip advances by 0 and the
        // handler sees the state from before the block.
        try {
            tempInt = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, old_ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -10);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            task.eip += 0;
            task.handleRealModeException(e);
            return returnVal;
        }
        // The destination gets its own segment and address pair with offset -11, still based on
        // old_ebp, so it sits one byte below the source.
        seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), old_ebp);

        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -11);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);

        // AL = loaded byte, then AL &= 0x80
        int eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(task.eax, tempInt);
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, reg0);
        tempInt = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1);

        // Carry and overflow come from calls that take no operand, while parity, zero and sign are
        // derived from the AND result reg0.
        reg0c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        reg0p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        reg0z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        reg0s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        reg0o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // A fault here comes after the load and AND have finished, so their flags and eax1 are
        // committed first. eip then moves by 5, the position getPositions records for the
        // microcodes just before the store.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, tempInt);
        } catch (ProcessorException e) {
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), old_ebp);
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -11);
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
            task.setOverflowFlag(reg0o);
            task.setSignFlag(reg0s);
            task.setZeroFlag(reg0z);
            task.setParityFlag(reg0p);
            task.setCarryFlag(reg0c);
            task.eax = eax1;
            task.eip += 5;
            task.handleRealModeException(e);
            return returnVal;
        }
        // The fall-through eip is formed from the full 11-byte length, and the JUMP helper then
        // applies the 16-bit immediate 148 to it.
        tempInt = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(task.eip, 11), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(148));

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the normal path, flags, eip and eax are written only here, after the memory write has
        // succeeded.
        task.setOverflowFlag(reg0o);
        task.setSignFlag(reg0s);
        task.setZeroFlag(reg0z);
        task.setParityFlag(reg0p);
        task.setCarryFlag(reg0c);

        task.eip = tempInt;
        task.eax = eax1;
        return returnVal;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Has 26 entries, read index by index together with the 26 entries from getPositions.
        int[] ret = new int[26];

        ret[0] = 5;
        ret[1] = 7;
        ret[2] = 3;
        ret[3] = -10;
        ret[4] = 1;
        ret[5] = 22;
        ret[6] = 24;
        ret[7] = 0;
        ret[8] = 34;
        ret[9] = 26;
        ret[10] = -128;
        ret[11] = 57;
        ret[12] = 24;
        ret[13] = 39;
        ret[14] = 34;
        ret[15] = 5;
        ret[16] = 7;
        ret[17] = 3;
        ret[18] = -11;
        ret[19] = 1;
        ret[20] = 66;
        ret[21] = 0;
        ret[22] = 2;
        ret[23] = 13;
        ret[24] = 148;
        ret[25] = 75;

        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[26];

        // Values never decrease and end at 11, the same value getX86Length returns.
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 5;
        ret[13] = 5;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;
        ret[17] = 8;
        ret[18] = 8;
        ret[19] = 8;
        ret[20] = 8;
        ret[21] = 8;
        ret[22] = 11;
        ret[23] = 11;
        ret[24] = 11;
        ret[25] = 11;

        return ret;
    }

    public String getDisplayString() {
        StringBuilder sb;
        sb = new StringBuilder();
        // Output is toString() followed by one "index: value" line per microcode, starting with
        // "0: 5".
        sb.append(toString() + '\n');
        int[] microcodes;
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i + ": " + microcodes[i] + '\n');

        return sb.toString();
    }
}
