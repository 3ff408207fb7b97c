/*
 * Runs a fixed stretch of seven protected-mode x86 instructions, 23 bytes long, against a
 * Processor in a single call. execute reads two dwords at fixed offsets in the DS segment. It puts
 * the first plus one in EDX and writes it back to memory, puts the second minus one in EAX,
 * subtracts EAX from EBX to set the flags, and picks the next EIP from the zero flag. Register and
 * flag results stay in locals until a path ends, so each catch block commits only what the earlier
 * steps produced, moves EIP to the faulting instruction and hands the exception to the processor.
 * The four getters report the length, count and per-step layout of the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1516097532 extends ProtectedModeTemplateBlock
{
    /**
     * The return value is an instruction count, not a status; faults are reported only through
     * handleProtectedModeException.
     */
    public int execute(Processor proc)
    {
        // DS is read once here, and every memory access in the block goes through this one segment
        // reference.
        Segment dssegment = proc.ds;
        Segment segment;
        int address;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dssegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13bc);
        int x1, x2, reg0, reg1, reg2;
        int edx, eax, diff, target;
        boolean zflag;

        try {
            // If the first load faults, nothing has run yet, so the handler leaves EIP at the
            // block start and commits no registers.
            x1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException e) {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13bc);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 7;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dssegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0764);
        try {
            // The second load reads from DS offset 0x1f0764; MEM_RESET clears the address before
            // the new immediate is applied.
            x2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException e) {
            // The first load has finished, so only its value reaches EDX, and EIP moves 6 bytes
            // in, to the start of the faulting load.
            reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(x1);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0764);
            proc.edx = reg0;
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return 7;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dssegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f13bc);
        // Increments the first value into edx (for example 0x7 becomes 0x8) and then stores it
        // back at the offset it was read from.
        reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(x1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, reg0);
        }
        catch (ProcessorException e) {
            // By the time of the store, the increment and the decrement have both run. The handler
            // therefore recomputes the decremented second value and its five flags and commits
            // them with EDX and EAX, leaving carry untouched. It sets EIP 13 bytes in, at the
            // store.
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean zflagDec = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f13bc);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflagDec);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.edx = edx;
            proc.eax = eax;
            proc.eip += 13;
            proc.handleProtectedModeException(e);
            return 7;
        }
        // The decremented value is held in eax, and proc.eax stays unchanged until the path ends.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(x2);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment cssegment = proc.cs;
        // proc.eip still holds the block start here, so the fall-through address is 23 bytes past
        // it, and 0x4a is the short jump displacement.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 23);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x4a);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        // Compares EBX with the decremented value by subtraction; for example, ebx 5 and x2 6 give
        // eax 5, diff 0 and zflag true, so the jump is taken.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cssegment, nextEip, offset, zflag);
        }
        catch (ProcessorException e) {
            // The compare has run but the jump faulted, so the handler commits all six compare
            // flags with EDX and EAX and points EIP 21 bytes in, at the jump.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.edx = edx;
            proc.eax = eax;
            proc.eip += 21;
            proc.handleProtectedModeException(e);
            return 7;
        }
        // Carry, parity, auxiliary, sign and overflow are derived from diff and the two operands
        // only once the jump has succeeded, and are then written together with the zero flag.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // EIP is replaced by the jump result rather than advanced, which covers both the taken and
        // the fall-through case.
        proc.eip = target;
        proc.edx = edx;
        proc.eax = eax;
        // Every path, each exception path included, returns 7, the same value getX86Count reports.
        return 7;
    }

    /**
     * This is the byte length of the covered run, and it matches the 23 passed to the EIP update
     * and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 23;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * Holds one entry per micro-operation in execution order, 34 in all, and its indexes line up
     * one-to-one with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] mcodes = new int[34];
        mcodes[0] = 14;
        mcodes[1] = 229;
        mcodes[2] = 5052;
        mcodes[3] = 169;
        mcodes[4] = 209;
        mcodes[5] = 0;
        mcodes[6] = 14;
        mcodes[7] = 229;
        mcodes[8] = 1892;
        mcodes[9] = 169;
        mcodes[10] = 155;
        mcodes[11] = 0;
        mcodes[12] = 220;
        mcodes[13] = 54;
        mcodes[14] = 209;
        mcodes[15] = 170;
        mcodes[16] = 152;
        mcodes[17] = 77;
        mcodes[18] = 155;
        mcodes[19] = 642;
        mcodes[20] = 220;
        mcodes[21] = 14;
        mcodes[22] = 229;
        mcodes[23] = 5052;
        mcodes[24] = 161;
        mcodes[25] = 0;
        mcodes[26] = 199;
        mcodes[27] = 192;
        mcodes[28] = 16;
        mcodes[29] = 167;
        mcodes[30] = 2;
        mcodes[31] = 8;
        mcodes[32] = 74;
        mcodes[33] = 45;
        return mcodes;
    }

    /**
     * Each entry gives the byte offset at which the x86 instruction of the matching microcode
     * ends. The groups are six at 6, six at 11, four at 12, four at 13, six at 19, four at 21 and
     * four at 23, which makes seven groups for seven instructions. The handlers' EIP offsets of 0,
     * 6, 13 and 21 are the starts of four of these groups.
     */
    public int[] getPositions()
    {
        int[] p = new int[34];
        p[0] = 6;
        p[1] = 6;
        p[2] = 6;
        p[3] = 6;
        p[4] = 6;
        p[5] = 6;
        p[6] = 11;
        p[7] = 11;
        p[8] = 11;
        p[9] = 11;
        p[10] = 11;
        p[11] = 11;
        p[12] = 12;
        p[13] = 12;
        p[14] = 12;
        p[15] = 12;
        p[16] = 13;
        p[17] = 13;
        p[18] = 13;
        p[19] = 13;
        p[20] = 19;
        p[21] = 19;
        p[22] = 19;
        p[23] = 19;
        p[24] = 19;
        p[25] = 19;
        p[26] = 21;
        p[27] = 21;
        p[28] = 21;
        p[29] = 21;
        p[30] = 23;
        p[31] = 23;
        p[32] = 23;
        p[33] = 23;
        return p;
    }
}
