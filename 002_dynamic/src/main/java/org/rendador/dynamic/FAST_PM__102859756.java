/*
 * Runs a fixed sequence of protected-mode operations against a Processor: four 32-bit reads from
 * the DS segment at constant offsets, a chain of OR helpers that merges them into EAX, EDI and
 * EDX, a 32-bit write of the merged value back through DS, and a conditional jump decided by the
 * zero flag of that value. Intermediate register and flag values are kept in locals and copied to
 * the cpu only at the end or inside a failure handler. Each memory access and the jump sit in
 * their own try block. When one throws ProcessorException, its handler commits the registers and
 * flags derived so far, advances eip by an amount specific to that step, hands the exception to
 * handleProtectedModeException and returns. The remaining methods return constant metadata: a
 * length of 40, a count of 9 and two 49-entry integer tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state lives in the Processor argument and in locals of execute, and
 * the same instance can run again without reset.
 */
public class FAST_PM__102859756 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the same value, 9, on the normal path and on every failure path, and that value
     * equals what getX86Count returns. No cpu register is changed until all computation for the
     * reached step is done, so a throwing step leaves the cpu holding only the values committed by
     * its handler.
     */
    public int execute(Processor cpu)
    {
        // Never reassigned; it is the return value on every path.
        int cpl = 9;
        // Amount added to eip when a step fails; each handler sets it first, with 0, 5, 11, 21, 28
        // and 34 for the successive steps, so a later failure moves eip further.
        int ret = 0;
        Segment reg_seg_DS = cpu.ds;
        // Reassigned before each memory access: DS for the reads and the write, CS for the jump.
        Segment reg_seg_SEG_SELECTOR = null;
        int reg_local_ADDR = 0;
        // Each temp starts at 0, but a handler only reads temps whose load already succeeded, so
        // those zeros never reach the cpu.
        int reg_hef_MEM_TEMP0 = 0;
        int reg_hef_MEM_TEMP1 = 0;
        int reg_hef_MEM_TEMP2 = 0;
        int reg_hef_MEM_TEMP3 = 0;
        // The DS segment is passed through the helper again before every access instead of reusing
        // the earlier result.
        reg_seg_SEG_SELECTOR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_seg_DS);

        // The first address uses a literal 0 as base; every later address uses the result of
        // addr0_nef_MEM_RESET instead.
        reg_local_ADDR = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228656);

        try
        {
         // A fault here is the earliest possible, so its handler commits no registers and leaves
         // eip unchanged, because ret is 0.
         reg_hef_MEM_TEMP0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_seg_SEG_SELECTOR, reg_local_ADDR);
        } catch (ProcessorException e)
        {
            ret = 0;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228656);
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        reg_seg_SEG_SELECTOR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_seg_DS);

        // Same address pattern as the first read, with a different constant offset.
        reg_local_ADDR = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228664);

        try
        {
         reg_hef_MEM_TEMP1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_seg_SEG_SELECTOR, reg_local_ADDR);
        } catch (ProcessorException e)
        {
            // Only the first read succeeded, so only EAX, taken from the first temp, is committed
            // before eip advances by 5.
            ret = 5;
            int reg_local_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228664);
            cpu.eax = reg_local_EAX;
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        reg_seg_SEG_SELECTOR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_seg_DS);

        reg_local_ADDR = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);

        try
        {
         reg_hef_MEM_TEMP2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_seg_SEG_SELECTOR, reg_local_ADDR);
        } catch (ProcessorException e)
        {
            // Two reads succeeded: EAX gets the first temp and EDI the second, and eip advances by
            // 11.
            ret = 11;
            int reg_local_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0);
            int reg_local_EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg_hef_MEM_TEMP1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
            cpu.edi = reg_local_EDI;
            cpu.eax = reg_local_EAX;
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        reg_seg_SEG_SELECTOR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_seg_DS);

        reg_local_ADDR = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);

        try
        {
         reg_hef_MEM_TEMP3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_seg_SEG_SELECTOR, reg_local_ADDR);
        } catch (ProcessorException e)
        {
            // Three reads succeeded, so this handler rebuilds the partial merge: EAX becomes first
            // temp OR second temp, and EDX becomes third temp OR that EAX. For example, with temps
            // 1, 2 and 4, EAX is 3, EDX is 7 and the zero flag is false.
            ret = 21;
            // Assigned inside the EAX expression below and read again by the later EDX and flag
            // expressions, so the EAX line must stay first.
            int reg_local_EDI;
            int reg_local_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg_hef_MEM_TEMP1))));
            int reg_local_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_hef_MEM_TEMP2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI))))));
            // Carry and overflow come from helpers that take no operand. Parity, zero and sign are
            // each computed from a fresh rebuild of the EDX value.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_hef_MEM_TEMP2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI))))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_hef_MEM_TEMP2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI))))));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_hef_MEM_TEMP2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI))))));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // The address helper runs again before the flags and registers are committed, matching
            // the order in the other handlers.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = reg_local_EDI;
            cpu.edx = reg_local_EDX;
            cpu.eax = reg_local_EAX;
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        // The write goes through DS again, at the fifth constant offset.
        reg_seg_SEG_SELECTOR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_seg_DS);

        reg_local_ADDR = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228720);

        int reg_local_EDI;
        int reg_local_EAX;
        int reg_local_OR;
        int reg_local_EDX;
        // Computed before the write's try block, so the merged registers are known if the write
        // faults. Reading inside out: EDI gets the second temp, EAX is first OR second, EDX is
        // third OR that, then EAX is replaced by the fourth temp and the OR of EDX with it becomes
        // reg_local_OR and the new EDX. With temps 1, 2, 4 and 8, EDX and the stored value are 15,
        // EAX is 8 and EDI is 2.
        int reg_local_STORE = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg_local_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_local_OR = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_hef_MEM_TEMP2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_local_EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg_hef_MEM_TEMP1)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg_local_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_hef_MEM_TEMP3)))));

        try
        {
            // Writes the merged value; this is the only memory write in the block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(reg_seg_SEG_SELECTOR, reg_local_ADDR, reg_local_STORE);
        } catch (ProcessorException e)
        {
            // Everything except the write succeeded, so all five flags and the three registers are
            // committed, with parity, zero and sign taken from reg_local_OR, and eip advances by
            // 28.
            ret = 28;
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228720);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = reg_local_EDI;
            cpu.edx = reg_local_EDX;
            cpu.eax = reg_local_EAX;
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        // The jump is resolved against the code segment rather than DS.
        reg_seg_SEG_SELECTOR = cpu.cs;

        // Moves past the whole block, using the same 40 that getX86Length returns.
        int reg_local_EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 40);

        // Immediate branch operand passed to the conditional jump helper along with the next eip
        // and the zero flag.
        int reg_local_0_BRANCH = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(260);

        // Computed once here and reused by the jump, its failure handler and the final commit.
        boolean reg_local_Z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);

        int reg_local_JUMP;
        try
        {
         // The JZ helper may throw, so the new eip is held in reg_local_JUMP and only assigned to
         // cpu.eip after the call returns.
         reg_local_JUMP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(reg_seg_SEG_SELECTOR, reg_local_EIP, reg_local_0_BRANCH, reg_local_Z);
        } catch (ProcessorException e)
        {
            // The jump failed after the write completed, so all registers and flags are committed
            // and eip advances by 34 rather than to the jump target.
            ret = 34;
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Unlike the other handlers, only MEM_RESET is called here, with no address
            // computation.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(reg_local_Z);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = reg_local_EDI;
            cpu.edx = reg_local_EDX;
            cpu.eax = reg_local_EAX;
            cpu.eip += ret;
            cpu.handleProtectedModeException(e);
            return cpl;
        }
        // The flags other than zero are computed only after the jump succeeds, from reg_local_OR
        // as in the handlers.
        boolean reg_local_C = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean reg_local_P = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
        boolean reg_local_S = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_local_OR);
        boolean reg_local_O = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(reg_local_O);
        cpu.setSignFlag(reg_local_S);
        cpu.setZeroFlag(reg_local_Z);
        cpu.setParityFlag(reg_local_P);
        cpu.setCarryFlag(reg_local_C);
        // On success eip is replaced with the jump result rather than incremented by ret.
        cpu.eip = reg_local_JUMP;
        cpu.edi = reg_local_EDI;
        cpu.edx = reg_local_EDX;
        cpu.eax = reg_local_EAX;
        return cpl;
    }

    /**
     * The same constant 40 is passed to the eip update in execute, so the two must change
     * together.
     */
    public int getX86Length()
    {
        return 40;
    }

    /**
     * Equals the cpl value that execute returns on every path.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * A new 49-entry array is built on every call, so a caller can change it without affecting
     * later calls.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[49];
        ret[0] = 0x0000000e;
        ret[1] = 0x000000e5;
        ret[2] = 0x000001b0;
        ret[3] = 0x000000a9;
        ret[4] = 0x0000009b;
        ret[5] = 0x00000000;
        ret[6] = 0x0000000e;
        ret[7] = 0x000000e5;
        ret[8] = 0x000001b8;
        ret[9] = 0x000000a9;
        ret[10] = 0x000000ce;
        ret[11] = 0x00000000;
        ret[12] = 0x0000000e;
        ret[13] = 0x000000e5;
        ret[14] = 0x000001b4;
        ret[15] = 0x000000a9;
        ret[16] = 0x000000d1;
        ret[17] = 0x00000000;
        ret[18] = 0x00000098;
        ret[19] = 0x000000df;
        ret[20] = 0x00000054;
        ret[21] = 0x0000009b;
        ret[22] = 0x000000bf;
        ret[23] = 0x000000dc;
        ret[24] = 0x000000c0;
        ret[25] = 0x00000054;
        ret[26] = 0x000000d1;
        ret[27] = 0x000000bf;
        ret[28] = 0x0000000e;
        ret[29] = 0x000000e5;
        ret[30] = 0x000001bc;
        ret[31] = 0x000000a9;
        ret[32] = 0x0000009b;
        ret[33] = 0x00000000;
        ret[34] = 0x000000dc;
        ret[35] = 0x000000c0;
        ret[36] = 0x00000054;
        ret[37] = 0x000000d1;
        ret[38] = 0x000000bf;
        ret[39] = 0x000000dc;
        ret[40] = 0x0000000e;
        ret[41] = 0x000000e5;
        ret[42] = 0x000001f0;
        ret[43] = 0x000000a1;
        ret[44] = 0x00000000;
        ret[45] = 0x00000002;
        ret[46] = 0x000000ff;
        ret[47] = 0x00000104;
        ret[48] = 0x000001a1;
        return ret;
    }

    /**
     * Also 49 entries, built fresh on each call. The values never decrease, and the last one,
     * 0x28, is the same 40 that getX86Length returns.
     */
    public int[] getPositions()
    {
        int[] ret = new int[49];
        ret[0] = 0x00000005;
        ret[1] = 0x00000005;
        ret[2] = 0x00000005;
        ret[3] = 0x00000005;
        ret[4] = 0x00000005;
        ret[5] = 0x00000005;
        ret[6] = 0x0000000b;
        ret[7] = 0x0000000b;
        ret[8] = 0x0000000b;
        ret[9] = 0x0000000b;
        ret[10] = 0x0000000b;
        ret[11] = 0x0000000b;
        ret[12] = 0x00000011;
        ret[13] = 0x00000011;
        ret[14] = 0x00000011;
        ret[15] = 0x00000011;
        ret[16] = 0x00000011;
        ret[17] = 0x00000011;
        ret[18] = 0x00000013;
        ret[19] = 0x00000013;
        ret[20] = 0x00000013;
        ret[21] = 0x00000013;
        ret[22] = 0x00000013;
        ret[23] = 0x00000015;
        ret[24] = 0x00000015;
        ret[25] = 0x00000015;
        ret[26] = 0x00000015;
        ret[27] = 0x00000015;
        ret[28] = 0x0000001a;
        ret[29] = 0x0000001a;
        ret[30] = 0x0000001a;
        ret[31] = 0x0000001a;
        ret[32] = 0x0000001a;
        ret[33] = 0x0000001a;
        ret[34] = 0x0000001c;
        ret[35] = 0x0000001c;
        ret[36] = 0x0000001c;
        ret[37] = 0x0000001c;
        ret[38] = 0x0000001c;
        ret[39] = 0x00000022;
        ret[40] = 0x00000022;
        ret[41] = 0x00000022;
        ret[42] = 0x00000022;
        ret[43] = 0x00000022;
        ret[44] = 0x00000022;
        ret[45] = 0x00000028;
        ret[46] = 0x00000028;
        ret[47] = 0x00000028;
        ret[48] = 0x00000028;
        return ret;
    }
}
