/*
 * Runs a fixed run of protected-mode x86 instructions against a Processor in one call, as a
 * ProtectedModeTemplateBlock. execute reads memory at fixed DS offsets, then writes EBP, EAX and
 * ESI, compares a byte with zero and branches on the result. When a step throws, only the
 * registers of instructions that already finished are written back, EIP is moved to the start of
 * the failing instruction, and the Processor handles the exception. getMicrocodes and getPositions
 * return parallel 28-entry arrays describing the same block, and getDisplayString prints the
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_183906332 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, matching getX86Count, including paths where an exception was passed
     * to the processor. Register results are held in locals and only stored to cpu at the end, so
     * a fault leaves the processor state as it was before the faulting instruction.
     */
    public int execute(Processor cpu)
    {
	Segment ds, seg0, seg1, seg2;

	int reg0A, reg0B, reg0D, reg0E, reg0F, reg0G, reg0H, reg0I, reg0J, reg0L, reg1A, reg1D, reg1I;
	int reg2C;

	int addr0A, addr0B, addr1A;
	boolean reg0K, reg0M, reg1H, reg1J, reg1K, reg1L;

	ProcessorException ex;

	// Five x86 instructions (25 bytes): three memory loads through DS, then a compare and JNZ
        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0A = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001CD6AA);
        try
        {
            // A fault here happens in the first instruction, so nothing is written back and EIP is
            // advanced by 0, leaving it on the block's first byte.
            reg0A = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0A);
        }
        catch (ProcessorException ae0)
        {
            ex = ae0;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001CD6AA);
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return 5;
        }
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0B = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x0028E0BA);
        try
        {
            reg1A = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr0B);
        }
        catch (ProcessorException ae1)
        {
            ex = ae1;
            // The first instruction has finished by now, so its EBP result (the loaded word
            // sign-extended to 32 bits) is committed before EIP moves 7 bytes to the second
            // instruction.
            reg0G = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0A);
            reg0H = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0G);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x0028E0BA);
            cpu.ebp = reg0H;
            cpu.eip += 7;
            cpu.handleProtectedModeException(ex);
            return 5;
        }
        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr1A = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001CD668);
        try
        {
            reg0E = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr1A);
        }
        catch (ProcessorException ae2)
        {
            ex = ae2;
            // Three instructions have finished before this byte load: EAX takes EDI, EBP takes the
            // sign-extended first word, and ESI combines its current value with the second word.
            // EIP then moves 16 bytes, to the byte-loading instruction.
            reg0D = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0F = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0D);
            reg0G = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0A);
            reg0H = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0G);
            reg2C = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg1A);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001CD668);
            cpu.esi = reg2C;
            cpu.ebp = reg0H;
            cpu.eax = reg0F;
            cpu.eip += 16;
            cpu.handleProtectedModeException(ex);
            return 5;
        }
        reg0D = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        reg0F = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0D);
        reg0G = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0A);
        reg0H = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0G);
        reg2C = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg1A);
        // Fall-through address: current EIP plus the block's full 25 bytes, used when the branch
        // is not taken.
        reg0B = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        // Branch displacement 0x16 (22), applied relative to the fall-through address when the
        // branch is taken.
        reg0I = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x16);
        reg1D = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x00);
        // The loaded byte minus 0 gives the comparison result. For example, byte 0 yields 0, which
        // sets the zero flag, so JNZ falls through to EIP + 25; byte 5 leaves the zero flag clear
        // and the branch is taken.
        reg0J = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0E, reg1D);
        // Only the zero flag is needed before the jump. The other five flags are derived after it,
        // on both the normal and the exception path.
        reg0K = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0J);
        try
        {
            // The jump takes the code segment and can throw. By then the compare has finished, so
            // the catch commits all six flags as well as the registers, and points EIP 23 bytes
            // in, at the jump itself.
            reg0L = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cpu.cs, reg0B, reg0I, reg0K);
        }
        catch (ProcessorException ae3)
        {
            ex = ae3;
            reg0D = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0F = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0D);
            reg0G = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0A);
            reg0H = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0G);
            reg2C = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg1A);
            reg0M = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0J);
            reg1H = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0J);
            reg1I = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0E);
            reg1J = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0J, reg1D, reg1I);
            reg1K = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0J);
            reg1L = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0J, reg1D, reg1I);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(reg1L);
            cpu.setSignFlag(reg1K);
            cpu.setZeroFlag(reg0K);
            cpu.setAuxiliaryCarryFlag(reg1J);
            cpu.setParityFlag(reg1H);
            cpu.setCarryFlag(reg0M);
            cpu.esi = reg2C;
            cpu.ebp = reg0H;
            cpu.eax = reg0F;
            cpu.eip += 23;
            cpu.handleProtectedModeException(ex);
            return 5;
        }
        reg0M = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0J);
        reg1H = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0J);
        reg1I = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0E);
        reg1J = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0J, reg1D, reg1I);
        reg1K = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0J);
        reg1L = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0J, reg1D, reg1I);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(reg1L);
        cpu.setSignFlag(reg1K);
        cpu.setZeroFlag(reg0K);
        cpu.setAuxiliaryCarryFlag(reg1J);
        cpu.setParityFlag(reg1H);
        cpu.setCarryFlag(reg0M);
        // Unlike the fault paths, EIP is replaced with the absolute address computed by the jump,
        // not incremented.
        cpu.eip = reg0L;
        cpu.esi = reg2C;
        cpu.ebp = reg0H;
        cpu.eax = reg0F;
        return 5;
    }

    /**
     * Byte length of the covered instructions, equal to the fall-through offset added to EIP in
     * execute.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Instruction count, also the value execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Each call builds a new 28-entry array, the same length as getPositions, so callers may
        // modify it.
        int[] array = new int[28];
        array[0] = 0x0000000e;
        array[1] = 0x000000e5;
        array[2] = 0x001cd6aa;
        array[3] = 0x00000009;
        array[4] = 0x00000212;
        array[5] = 0x00000101;
        array[6] = 0x00000000;
        array[7] = 0x0000000e;
        array[8] = 0x000000e5;
        array[9] = 0x0028e0ba;
        array[10] = 0x00000009;
        array[11] = 0x00000028;
        array[12] = 0x00000000;
        array[13] = 0x000000d0;
        array[14] = 0x0000009b;
        array[15] = 0x0000000e;
        array[16] = 0x000000e5;
        array[17] = 0x001cd668;
        array[18] = 0x00000016;
        array[19] = 0x0000001a;
        array[20] = 0x00000000;
        array[21] = 0x00000010;
        array[22] = 0x0000002c;
        array[23] = 0x00000000;
        array[24] = 0x00000002;
        array[25] = 0x00000008;
        array[26] = 0x00000016;
        array[27] = 0x00000017;
        return array;
    }

    public int[] getPositions()
    {
        // Entry i gives the byte offset at which the instruction owning microcode i ends. The
        // values rise through 7, 14, 16, 23 and 25, and the last equals getX86Length.
        int[] array = new int[28];
        array[0] = 0x00000007;
        array[1] = 0x00000007;
        array[2] = 0x00000007;
        array[3] = 0x00000007;
        array[4] = 0x00000007;
        array[5] = 0x00000007;
        array[6] = 0x00000007;
        array[7] = 0x0000000e;
        array[8] = 0x0000000e;
        array[9] = 0x0000000e;
        array[10] = 0x0000000e;
        array[11] = 0x0000000e;
        array[12] = 0x0000000e;
        array[13] = 0x00000010;
        array[14] = 0x00000010;
        array[15] = 0x00000017;
        array[16] = 0x00000017;
        array[17] = 0x00000017;
        array[18] = 0x00000017;
        array[19] = 0x00000017;
        array[20] = 0x00000017;
        array[21] = 0x00000017;
        array[22] = 0x00000017;
        array[23] = 0x00000017;
        array[24] = 0x00000019;
        array[25] = 0x00000019;
        array[26] = 0x00000019;
        array[27] = 0x00000019;
        return array;
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        // Starts with the object's toString, then one line per microcode showing its index and its
        // decimal value.
        buffer.append(this.toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            buffer.append(i).append(": ").append(array[i]).append('\n');
        return buffer.toString();
    }

}
