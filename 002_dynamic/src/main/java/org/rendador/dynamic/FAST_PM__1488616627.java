/*
 * Runs a fixed run of seven x86 instructions as one block against a Processor. The block zeroes
 * ebp with xor and stores it to two DS addresses. It then loads two dwords into eax and edx, loads
 * from edx + 4 * eax, compares that value with zero and takes a short jnz. Registers and flags
 * live in locals until they are written back to proc, either at the end or in a catch block. Each
 * catch commits only what the completed instructions produced, moves eip to the faulting
 * instruction and calls handleProtectedModeException. getMicrocodes and getPositions return
 * parallel 42-entry arrays whose offsets match the eip advances used in execute.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1488616627 extends ProtectedModeTemplateBlock {
    /**
     * Every exit path returns 7, the same value getX86Count reports, whether the block finishes or
     * faults partway.
     */
    public int execute(Processor proc) {
        int int_temp;
        Segment ds, seg_temp, seg_temp_1;
        int t0, t1, t2, t3, t4, t5, t6;
        int reg2;
        boolean b0, b1, b2, b3, b4, b5;

        // ds is read once and reused for every memory access of the block
        ds = proc.ds;
        // The segment is reloaded before each memory access rather than reused, so each access
        // goes through the same load helper.
        seg_temp = seg0_nef_LOAD_SEG_DS_ds(ds);

        {
            int_temp = 0;
            // The first access uses a zero base plus the immediate displacement; later accesses
            // start from addr0_nef_MEM_RESET() instead of a literal 0.
            int_temp = addr0_nef_ADDR_ID_addr0_immediate(int_temp, 2036500);
            t0 = int_temp;
        }

        // t2 holds the original ebp, t1 the result of xor ebp, ebp
        t2 = proc.ebp;
        {
            int result;

            // Both operands are read from the same ebp value t2, so the result is the xor of a
            // value with itself, which is 0.
            result = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2), reg1_nef_LOAD1_EBP_ebp(t2));

            t1 = ebp_nef_STORE0_EBP_reg0(result);
        }

        // The stored value comes from t1, the xor result, not from proc.ebp, which is not written
        // until a commit point.
        t3 = reg0_nef_LOAD0_EBP_ebp(t1);

        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_temp, t0, t3);
        }
        catch (ProcessorException e) {

            /* cflag */ b0 = cflag_nef_BITWISE_FLAGS_O32();
            /* pflag */ b1 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* zflag */ b2 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* sflag */ b3 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* oflag */ b4 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(0, 2036500);

            proc.setOverflowFlag(b4);
            proc.setSignFlag(b3);
            proc.setZeroFlag(b2);
            proc.setParityFlag(b1);
            proc.setCarryFlag(b0);
            // ebp is committed because the 2-byte xor finished before this store. Example: if the
            // block starts at eip E, eip becomes E + 2, so the store itself is what runs again
            // after the fault is handled.
            proc.ebp = t1;
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return 7;
        }


        seg_temp = seg0_nef_LOAD_SEG_DS_ds(ds);

        {

            int_temp = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036524);
            t0 = int_temp;
        }

        t3 = reg0_nef_LOAD0_EBP_ebp(t1);

        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_temp, t0, t3);
        }
        catch (ProcessorException e) {

            /* cflag */ b0 = cflag_nef_BITWISE_FLAGS_O32();
            /* pflag */ b1 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* zflag */ b2 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* sflag */ b3 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* oflag */ b4 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036524);

            proc.setOverflowFlag(b4);
            proc.setSignFlag(b3);
            proc.setZeroFlag(b2);
            proc.setParityFlag(b1);
            proc.setCarryFlag(b0);
            proc.ebp = t1;
            // Offset 8 marks the second store; both ebp and the xor flags were already in effect
            // when it faulted.
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return 7;
        }


        seg_temp = seg0_nef_LOAD_SEG_DS_ds(ds);

        {

            int_temp = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036588);
            t0 = int_temp;
        }

        try {
            // t3 is reused here, since the value stored from ebp is no longer needed.
            t3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_temp, t0);
        }
        catch (ProcessorException e) {

            /* cflag */ b0 = cflag_nef_BITWISE_FLAGS_O32();
            /* pflag */ b1 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* zflag */ b2 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* sflag */ b3 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* oflag */ b4 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036588);

            proc.setOverflowFlag(b4);
            proc.setSignFlag(b3);
            proc.setZeroFlag(b2);
            proc.setParityFlag(b1);
            proc.setCarryFlag(b0);
            proc.ebp = t1;
            // At offset 14 only ebp and the flags have changed; eax is not yet assigned, so it is
            // not written back.
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return 7;
        }


        seg_temp = seg0_nef_LOAD_SEG_DS_ds(ds);

        {

            int_temp = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1932152);
            t0 = int_temp;
        }

        try {
            // The second dword goes into t4, which later becomes the new edx.
            t4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_temp, t0);
        }
        catch (ProcessorException e) {

            // eax already holds the first loaded value at this point
            int_temp = eax_nef_STORE0_EAX_reg0(t3);

            /* cflag */ b0 = cflag_nef_BITWISE_FLAGS_O32();
            /* pflag */ b1 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* zflag */ b2 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* sflag */ b3 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* oflag */ b4 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1932152);

            proc.setOverflowFlag(b4);
            proc.setSignFlag(b3);
            proc.setZeroFlag(b2);
            proc.setParityFlag(b1);
            proc.setCarryFlag(b0);
            proc.ebp = t1;
            // eax is committed but edx is not, because the fault at offset 19 comes after the move
            // into eax and before the move into edx.
            proc.eax = int_temp;
            proc.eip += 19;
            proc.handleProtectedModeException(e);
            return 7;
        }


        seg_temp = seg0_nef_LOAD_SEG_DS_ds(ds);

        // address = edx + 4 * eax, with t5 = new edx and t6 = new eax
        t0 = addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(),
                t5 = edx_nef_STORE0_EDX_reg0(t4)),
                t6 = eax_nef_STORE0_EAX_reg0(t3));

        try {
            t3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_temp, t0);
        }
        catch (ProcessorException e) {

            /* cflag */ b0 = cflag_nef_BITWISE_FLAGS_O32();
            /* pflag */ b1 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* zflag */ b2 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* sflag */ b3 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(t2),
                        reg1_nef_LOAD1_EBP_ebp(t2)));
            /* oflag */ b4 = oflag_nef_BITWISE_FLAGS_O32();
            // The address helpers are called again with the saved t5 and t6, matching the path
            // taken before the fault.
            addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), t5), t6);

            proc.setOverflowFlag(b4);
            proc.setSignFlag(b3);
            proc.setZeroFlag(b2);
            proc.setParityFlag(b1);
            proc.setCarryFlag(b0);
            proc.ebp = t1;
            // Both moved registers are committed, since the faulting load at offset 25 follows the
            // moves into edx and eax.
            proc.edx = t5;
            proc.eax = t6;
            proc.eip += 25;
            proc.handleProtectedModeException(e);
            return 7;
        }


        // cs is captured here because the conditional jump checks its target against the code
        // segment.
        seg_temp_1 = proc.cs;

        // eip of the instruction following the block
        t4 = eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 31);

        {

            int imm;

            // 17 is the signed 8-bit jump displacement given to the jnz helper together with the
            // fall-through eip.
            imm = reg0_nef_LOAD0_IB_immediate(17);

            int_temp = reg1_nef_LOAD1_ID_immediate(0);

            // compare the loaded value with 0
            t0 = reg0_nef_SUB_reg0_reg1(t3, int_temp);

            /* zflag */ b3 = zflag_nef_SUB_O32_FLAGS_reg0(t0);

            try {
                // t4 keeps the fall-through address when zflag is set. Otherwise it becomes a
                // target built from that address and imm. Example: if t3 is 0, t0 is 0 and b3 is
                // true, so eip ends at start + 31.
                t4 = eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg_temp_1, t4, imm, b3);
            }
            catch (ProcessorException e) {

                // The subtraction flags are computed only here in the handler, because the compare
                // at offset 29 completed before the jump faulted.
                reg2 = reg2_nef_SUB_reg0(t3);
                /* cflag */ b0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, int_temp);
                /* pflag */ b1 = pflag_nef_SUB_O32_FLAGS_reg0(t0);
                /* aflag */ b2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, int_temp, reg2);
                /* sflag */ b4 = sflag_nef_SUB_O32_FLAGS_reg0(t0);
                /* oflag */ b5 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, int_temp, reg2);
                addr0_nef_MEM_RESET();

                proc.setOverflowFlag(b5);
                proc.setSignFlag(b4);
                proc.setZeroFlag(b3);
                proc.setAuxiliaryCarryFlag(b2);
                proc.setParityFlag(b1);
                proc.setCarryFlag(b0);
                proc.ebp = t1;
                proc.edx = t5;
                proc.eax = t6;
                // Offset 29 is where the jnz begins; every earlier instruction, including the
                // compare and its six flags, is committed.
                proc.eip += 29;
                proc.handleProtectedModeException(e);
                return 7;
            }
        }


        // These subtraction flags for t3 - 0 are computed after the jump, which only needed zflag.
        // The other flags are not needed until they are written to proc.
        reg2 = reg2_nef_SUB_reg0(t3);
        /* cflag */ b0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, int_temp);
        /* pflag */ b1 = pflag_nef_SUB_O32_FLAGS_reg0(t0);
        /* aflag */ b2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, int_temp, reg2);
        /* sflag */ b4 = sflag_nef_SUB_O32_FLAGS_reg0(t0);
        /* oflag */ b5 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, int_temp, reg2);

        addr0_nef_MEM_RESET();

        // Flags and registers are written only now, on the success path. Before this point proc
        // still held the pre-block state apart from eip updates done by a handler.
        proc.setOverflowFlag(b5);
        proc.setSignFlag(b4);
        proc.setZeroFlag(b3);
        proc.setAuxiliaryCarryFlag(b2);
        proc.setParityFlag(b1);
        proc.setCarryFlag(b0);
        // eip takes the absolute value t4 here rather than an increment, because it is either the
        // fall-through or the jump target.
        proc.eip = t4;
        proc.ebp = t1;
        proc.edx = t5;
        proc.eax = t6;
        return 7;
    }

    /**
     * 31 is the total byte length: the same value passed to the eip update and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 31;
    }

    /**
     * 7 equals the number of distinct offsets in getPositions (2, 8, 14, 19, 25, 29, 31), one per
     * x86 instruction.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * The array has 42 entries with the same indexing as getPositions; entries with equal
     * positions belong to the same instruction.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[42];

        codes[0] = 0xf1;
        codes[1] = 0x10f;
        codes[2] = 0x29;
        codes[3] = 0x101;
        codes[4] = 0xbf;
        codes[5] = 0xf1;
        codes[6] = 0xe;
        codes[7] = 0xe5;
        codes[8] = 0x1314;
        codes[9] = 0xa1;
        codes[10] = 0x0;
        codes[11] = 0xf1;
        codes[12] = 0xe;
        codes[13] = 0xe5;
        codes[14] = 0x132c;
        codes[15] = 0xa1;
        codes[16] = 0x0;
        codes[17] = 0xe;
        codes[18] = 0xe5;
        codes[19] = 0x136c;
        codes[20] = 0xa9;
        codes[21] = 0x9b;
        codes[22] = 0x0;
        codes[23] = 0xe;
        codes[24] = 0xe5;
        codes[25] = 0x7b78;
        codes[26] = 0xa9;
        codes[27] = 0xd1;
        codes[28] = 0x0;
        codes[29] = 0xe;
        codes[30] = 0x135;
        codes[31] = 0x147;
        codes[32] = 0xa9;
        codes[33] = 0xa8;
        codes[34] = 0x0;
        codes[35] = 0x10;
        codes[36] = 0xa7;
        codes[37] = 0x0;
        codes[38] = 0x2;
        codes[39] = 0x8;
        codes[40] = 0x11;
        codes[41] = 0x17;

        return codes;
    }

    public int[] getPositions() {
        // pos[i] is the byte offset from the block start at which the instruction owning codes[i]
        // ends. For example, codes 0 to 4 end at 2, where the first store begins and where the
        // first handler moves eip.
        int[] pos = new int[42];

        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 2;
        pos[5] = 8;
        pos[6] = 8;
        pos[7] = 8;
        pos[8] = 8;
        pos[9] = 8;
        pos[10] = 8;
        pos[11] = 14;
        pos[12] = 14;
        pos[13] = 14;
        pos[14] = 14;
        pos[15] = 14;
        pos[16] = 14;
        pos[17] = 19;
        pos[18] = 19;
        pos[19] = 19;
        pos[20] = 19;
        pos[21] = 19;
        pos[22] = 19;
        pos[23] = 25;
        pos[24] = 25;
        pos[25] = 25;
        pos[26] = 25;
        pos[27] = 25;
        pos[28] = 25;
        pos[29] = 29;
        pos[30] = 29;
        pos[31] = 29;
        pos[32] = 29;
        pos[33] = 29;
        pos[34] = 29;
        pos[35] = 29;
        pos[36] = 29;
        pos[37] = 29;
        // The last four entries share offset 31, the full block length, matching the fall-through
        // eip computed in execute.
        pos[38] = 31;
        pos[39] = 31;
        pos[40] = 31;
        pos[41] = 31;

        return pos;
    }
}
