/*
 * Runs four x86 instructions as one precompiled block: a 16-bit load from the data segment at
 * 1889962, a copy of EDI into EAX, a subtraction of 7 from the sign-extended value in EBP, and a
 * JNS on the sign of the result. execute keeps every result in locals. It writes registers, flags
 * and EIP into the Processor only at the end, or at the point where a fault is raised.
 * getMicrocodes and getPositions return parallel 19-entry arrays describing the same four
 * instructions, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Loads a word from DS:1889962, sign-extends it into EBP, subtracts 7 and takes JNS
@SuppressWarnings("unused")
public class FAST_PM_914999416 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 4 on every path, the same count as getX86Count, whether the block completes or stops
     * at a fault.
     */
    public int execute(Processor cpu)
    {
        // Working copies of registers and flags; the Processor is only written in the commit
        // steps, so a fault never leaves a register half-updated.
        int var_reg0;
        int var_reg1;
        int var_reg2;
        int var_word;
        int var_loadedEbp;
        int var_target;
        Segment var_seg0;
        Segment var_cs;
        int var_addr0;
        int var_eip;
        int var_eax;
        int var_edi;
        int var_ebp;
        boolean var_sflag;
        boolean var_zflag;
        boolean var_aflag;
        boolean var_pflag;
        boolean var_cflag;
        boolean var_oflag;
        int var_nextEip;

        // The address is offset 0 plus the immediate 1889962 within DS; this word read is the only
        // memory access and the first step that can fault.
        var_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        var_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        try
        {
            var_word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(var_seg0, var_addr0);
        }
        catch (ProcessorException e)
        {
            // No instruction has completed when the load faults, so EIP stays at the block start
            // (+0) and the handler sees the first instruction as the faulting one.
            var_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        var_edi = cpu.edi;
        // EDI is copied to EAX only after the load succeeded, so a load fault also leaves EAX
        // unchanged.
        var_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(var_edi);
        var_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(var_reg0);
        // Sign extension keeps negative words negative: 0x8000 becomes 0xFFFF8000 (-32768), while
        // 0x7FFF stays 32767.
        var_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(var_word);
        var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_reg0);
        var_loadedEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(var_ebp);
        // Subtracting 7 from a word of 5 gives -2 with the sign flag set, so JNS falls through; a
        // word of 7 gives 0 with the sign flag clear.
        var_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        var_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_loadedEbp, var_reg1);
        var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_reg0);
        // Only the sign flag is computed before the jump because JNS reads no other flag; the
        // remaining five are derived after the jump has not faulted.
        var_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_reg0);
        var_cs = cpu.cs;
        // 18 is the block length, so this is the address after the JNS; the helper gets it
        // together with the immediate 13527 and chooses by the sign flag.
        var_nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        var_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13527);
        try
        {
            var_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(var_cs, var_nextEip, var_target, var_sflag);
        }
        catch (ProcessorException e)
        {
            // On a jump fault the first three instructions have completed, so EAX, EBP and all six
            // subtraction flags are committed before the fault is handed over.
            var_edi = cpu.edi;
            var_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(var_edi));
            var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_reg0);
            var_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_loadedEbp);
            var_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_reg2, var_reg1);
            var_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg0);
            var_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg0, var_reg1, var_reg2);
            var_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_reg0);
            var_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg0, var_reg1, var_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(var_oflag);
            cpu.setSignFlag(var_sflag);
            cpu.setZeroFlag(var_zflag);
            cpu.setAuxiliaryCarryFlag(var_aflag);
            cpu.setParityFlag(var_pflag);
            cpu.setCarryFlag(var_cflag);
            cpu.ebp = var_ebp;
            cpu.eax = var_eax;
            // 12 is the byte position where the JNS begins, the position listed for microcodes 9
            // to 14, so EIP points at the faulting jump.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // reg2 keeps the original EBP so carry, auxiliary carry and overflow can be derived from
        // both operands as well as the result.
        var_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_loadedEbp);
        var_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_reg2, var_reg1);
        var_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg0);
        var_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg0, var_reg1, var_reg2);
        var_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_reg0);
        var_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg0, var_reg1, var_reg2);
        // Called on both exit paths before the register commit.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(var_oflag);
        cpu.setSignFlag(var_sflag);
        cpu.setZeroFlag(var_zflag);
        cpu.setAuxiliaryCarryFlag(var_aflag);
        cpu.setParityFlag(var_pflag);
        cpu.setCarryFlag(var_cflag);
        // Commit: EIP from the jump helper, EBP holding the extended word minus 7, EAX holding the
        // old EDI.
        cpu.eip = var_eip;
        cpu.ebp = var_ebp;
        cpu.eax = var_eax;
        return 4;

    }

    /**
     * Byte length of all four instructions, the same 18 used to compute the fall-through EIP.
     */
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Entry 2 is the load address and entry 17 the jump immediate used in execute; a new array is
     * built on each call.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[19];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 1889962;
        codes[3] = 9;
        codes[4] = 530;
        codes[5] = 257;
        codes[6] = 0;
        codes[7] = 208;
        codes[8] = 155;
        codes[9] = 241;
        codes[10] = 168;
        codes[11] = 7;
        codes[12] = 16;
        codes[13] = 257;
        codes[14] = 167;
        codes[15] = 2;
        codes[16] = 255;
        codes[17] = 13527;
        codes[18] = 422;
        return codes;
    }

    /**
     * Parallel to getMicrocodes: each entry is the byte offset where that microcode's instruction
     * ends, giving instruction ends at 7, 9, 12 and 18.
     */
    public int[] getPositions()
    {
        int[] positions = new int[19];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        return positions;
    }

    /**
     * One line with toString, then one "index: code" line per microcode, such as "2: 1889962".
     */
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString())
                .append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            str.append(i)
                    .append(": ")
                    .append(codes[i])
                    .append('\n');
        return str.toString();
    }

}
