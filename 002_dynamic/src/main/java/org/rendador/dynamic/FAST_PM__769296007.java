/*
 * Runs a fixed straight-line run of eleven x86 instructions in protected mode as one unit. It
 * loads four dwords through DS into EAX, ESI, EDI and EBP, and builds a 12-bit index in ECX from
 * EBP with two SHLDs and an AND. It then reads a byte at ESI+ECX into AL and a byte at the
 * resulting EAX into DL, stores DL at EDI, and takes a short jump. Register results stay in local
 * variables and are written to cpu only at the end or in the catch for the instruction that
 * faulted. getX86Length, getX86Count, getMicrocodes and getPositions describe the same run to
 * ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block: execute does the work, and the four getters report the block's byte length,
 * instruction count and its microcode-to-position table.
 */
public class FAST_PM__769296007 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 11 on every path, including each fault path, the same value getX86Count reports. The
     * only incoming registers read are ECX, EDX, EIP and CS; every other register value used is
     * produced inside the block.
     */
    public int execute(Processor cpu)
    {
        int blockLength = 11;
        // DS is read once, and every memory access in the block goes through this same segment
        // object.
        final Segment ds = cpu.ds;
        final Segment currentI0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Plain immediate address with no register part: offset 2065108 in DS, loaded as a dword
        // that becomes EAX.
        final int currentI1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065108);
        final int currentI2;
        try
        {
            currentI2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentI0, currentI1);
        }
        catch (ProcessorException pe0)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065108);
            // Fault in the first instruction: nothing has finished, so no register is written and
            // EIP stays at the block start so the instruction can be restarted.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return blockLength;
        }
        final int currentI3 = currentI2;
        final Segment currentI4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int currentI5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int currentI6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(currentI5, 2065124);
        final int currentI7;
        try
        {
            currentI7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentI4, currentI6);
        }
        catch (ProcessorException pe1)
        {
            // Each catch commits only the registers written by instructions that have already
            // finished; here only the first load into EAX is done.
            final int currentI8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(currentI3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065124);
            cpu.eax = currentI8;
            // 5 is the byte length of the first instruction, so EIP points at the start of the
            // second, faulting one, matching positions[0..5] = 5.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe1);
            return blockLength;
        }
        final int currentI9 = currentI7;
        final Segment currentI10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int currentI11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866336);
        final int currentI12;
        try
        {
            currentI12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentI10, currentI11);
        }
        catch (ProcessorException pe2)
        {
            final int currentI13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(currentI3);
            final int currentI14 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(currentI9);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866336);
            cpu.esi = currentI14;
            cpu.eax = currentI13;
            // The pattern repeats: the first two loads (EAX, ESI) are committed and EIP moves past
            // both, to byte offset 11.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe2);
            return blockLength;
        }
        final int currentI15 = currentI12;
        final Segment currentI16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int currentI17 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int currentI18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(currentI17, 1866348);
        final int currentI19;
        try
        {
            currentI19 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentI16, currentI18);
        }
        catch (ProcessorException pe3)
        {
            final int currentI20 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(currentI3);
            final int currentI21 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(currentI9);
            final int currentI22 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(currentI15);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
            cpu.edi = currentI22;
            cpu.esi = currentI21;
            cpu.eax = currentI20;
            // Three loads are done (EAX, ESI, EDI), so EIP moves to offset 17, the start of the
            // fourth load, which targets EBP.
            cpu.eip += 17;
            cpu.handleProtectedModeException(pe3);
            return blockLength;
        }
        final int currentI23 = currentI19;
        final Segment currentI24 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int currentI25 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ESI is passed through STORE0 and reused as the base of the address ESI+ECX built on the
        // next line and finished on the AND result below.
        final int currentI26 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(currentI9);
        final int currentI27 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(currentI25, currentI26);
        // The old ECX enters here as the destination of the first SHLD; its bits are all shifted
        // out of the low 12 by the time of the AND, so the result depends on EBP alone.
        final int currentI29 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        final int currentI30 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(currentI23);
        final int currentI31 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(currentI30);
        final int currentI32 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22);
        // As x86 SHLD: ECX is shifted left by 22 and filled from the top of EBP. The flags of this
        // and the next SHLD are never committed; only the AND result below feeds the flags.
        final int currentI33 = ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(currentI29, currentI31, currentI32);
        final int currentI34 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(currentI33);
        final int currentI35 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(currentI34);
        final int currentI36 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(currentI30);
        final int currentI37 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6);
        // Second SHLD by 6. Together the two shifts leave EBP bits 10..15 in ECX bits 6..11 and
        // EBP bits 26..31 in ECX bits 0..5.
        final int currentI38 = ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(currentI35, currentI36, currentI37);
        final int currentI39 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(currentI38);
        final int currentI40 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(currentI39);
        final int currentI41 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095);
        // Masks ECX to 0..4095. Example: EBP = 0x04000400 gives 0x00400041 | old ECX << 28 after
        // the shifts, and 0x041 = 65 after the AND.
        final int currentI42 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(currentI40, currentI41);
        final int currentI43 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(currentI42);
        // The final byte address is ESI plus the masked ECX, so it is at most ESI + 4095.
        final int currentI45 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(currentI27, currentI43);
        final int currentI46;
        try
        {
            currentI46 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(currentI24, currentI45);
        }
        catch (ProcessorException pe4)
        {
            final int currentI47 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(currentI3);
            final int currentI48 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(currentI15);
            // From here on the AND has finished, so every later catch also commits flags. P, Z and
            // S are derived from the AND result currentI42, and C and O come from calls that take
            // no operand.
            final boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentI26), currentI43);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = currentI48;
            cpu.esi = currentI26;
            cpu.ebp = currentI30;
            cpu.ecx = currentI43;
            cpu.eax = currentI47;
            // Offset 37 is where this byte load starts, after the AND ends; positions[38..43] = 37
            // mark that boundary.
            cpu.eip += 37;
            cpu.handleProtectedModeException(pe4);
            return blockLength;
        }
        final int currentI49 = currentI46;
        final Segment currentI50 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int currentI54 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int currentI53 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(currentI3);
        // Only AL changes: the loaded byte replaces the low 8 bits of the value loaded first, and
        // the upper 24 bits stay. Example: EAX = 0x00401200 and byte 0x7F give 0x0040127F.
        final int currentI52 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(currentI53, currentI49);
        // The AL-patched EAX is then used whole as the next DS address, so this load depends on
        // the previous byte load.
        final int currentI55 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(currentI54, currentI52);
        final int currentI56;
        try
        {
            currentI56 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(currentI50, currentI55);
        }
        catch (ProcessorException pe5)
        {
            final int currentI57 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(currentI15);
            final boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentI52);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = currentI57;
            cpu.esi = currentI26;
            cpu.ebp = currentI30;
            cpu.ecx = currentI43;
            // AL already holds the first byte, so EAX is committed in its patched form while EIP
            // stays on the second byte load at offset 40.
            cpu.eax = currentI52;
            cpu.eip += 40;
            cpu.handleProtectedModeException(pe5);
            return blockLength;
        }
        final int currentI58 = currentI56;
        final Segment currentI59 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int currentI60 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(currentI15);
        final int currentI61 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddress, currentI60);
        // The loaded byte goes into DL inside the incoming EDX, leaving the other 24 bits of EDX
        // as they were, and is read back out as the value to store.
        final int currentI62 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, currentI58);
        final int currentI63 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(currentI62);
        try
        {
            // The only memory write in the block, one byte at DS:EDI. If it faults, every register
            // computed so far is committed and the write is retried from offset 42.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(currentI59, currentI61, currentI63);
        }
        catch (ProcessorException pe6)
        {
            final boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentI60);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = currentI60;
            cpu.esi = currentI26;
            cpu.ebp = currentI30;
            cpu.edx = currentI62;
            cpu.ecx = currentI43;
            cpu.eax = currentI52;
            // Offset 42 is the start of the store. The two-byte store ends at 44, where the jump
            // begins.
            cpu.eip += 42;
            cpu.handleProtectedModeException(pe6);
            return blockLength;
        }
        final Segment currentI64 = cpu.cs;
        final int currentI65 = cpu.eip;
        // The jump displacement is measured from the end of the whole 46-byte run, so EIP is first
        // advanced by the block length.
        final int currentI66 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentI65, 46);
        final int currentI67 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(94);
        final int currentI68;
        try
        {
            // An 8-bit relative jump of 94 taken from CS at the advanced EIP. If it faults, EIP is
            // left at offset 44 with all other results committed.
            currentI68 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(currentI64, currentI66, currentI67);
        }
        catch (ProcessorException pe7)
        {
            final boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
            final boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = currentI60;
            cpu.esi = currentI26;
            cpu.ebp = currentI30;
            cpu.edx = currentI62;
            cpu.ecx = currentI43;
            cpu.eax = currentI52;
            cpu.eip += 44;
            cpu.handleProtectedModeException(pe7);
            return blockLength;
        }
        // The success path commits the same flags as the fault paths after the AND, so state
        // matches whichever way the block ends.
        final boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
        final boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
        final boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(currentI42);
        final boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // EIP takes the jump target directly instead of being advanced by an offset, since the
        // last instruction is the jump.
        cpu.eip = currentI68;
        cpu.edi = currentI60;
        cpu.esi = currentI26;
        cpu.ebp = currentI30;
        cpu.edx = currentI62;
        cpu.ecx = currentI43;
        cpu.eax = currentI52;
        return blockLength;
    }

    /**
     * Total byte length of the eleven instructions; it equals the last value in getPositions and
     * the amount EIP is advanced before the jump.
     */
    public int getX86Length()
    {
        return 46;
    }

    /**
     * Number of x86 instructions in the block and the value execute returns.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Builds a new 64-entry array on each call. It is read in step with getPositions, which has
     * the same length, so the two must keep matching indexes.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[64];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -32044;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = -32028;
        microcodes[9] = 169;
        microcodes[10] = 207;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 229;
        microcodes[14] = 31328;
        microcodes[15] = 169;
        microcodes[16] = 206;
        microcodes[17] = 0;
        microcodes[18] = 14;
        microcodes[19] = 229;
        microcodes[20] = 31340;
        microcodes[21] = 169;
        microcodes[22] = 257;
        microcodes[23] = 0;
        microcodes[24] = 203;
        microcodes[25] = 271;
        microcodes[26] = 300;
        microcodes[27] = 22;
        microcodes[28] = 372;
        microcodes[29] = 205;
        microcodes[30] = 216;
        microcodes[31] = 203;
        microcodes[32] = 271;
        microcodes[33] = 300;
        microcodes[34] = 6;
        microcodes[35] = 372;
        microcodes[36] = 205;
        microcodes[37] = 216;
        microcodes[38] = 203;
        microcodes[39] = 168;
        microcodes[40] = 4095;
        microcodes[41] = 57;
        microcodes[42] = 205;
        microcodes[43] = 191;
        microcodes[44] = 14;
        microcodes[45] = 313;
        microcodes[46] = 308;
        microcodes[47] = 22;
        microcodes[48] = 24;
        microcodes[49] = 0;
        microcodes[50] = 14;
        microcodes[51] = 307;
        microcodes[52] = 22;
        microcodes[53] = 115;
        microcodes[54] = 0;
        microcodes[55] = 110;
        microcodes[56] = 14;
        microcodes[57] = 314;
        microcodes[58] = 66;
        microcodes[59] = 0;
        microcodes[60] = 2;
        microcodes[61] = 8;
        microcodes[62] = 94;
        microcodes[63] = 70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // For each microcode index, the byte offset just past the x86 instruction that index
        // belongs to. The 11 distinct values run 5, 11, 17, 23, 27, 31, 37, 40, 42, 44, 46, one
        // per instruction, and they agree with the EIP advances in execute's catch blocks.
        int[] positions = new int[64];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 17;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 23;
        positions[19] = 23;
        positions[20] = 23;
        positions[21] = 23;
        positions[22] = 23;
        positions[23] = 23;
        positions[24] = 27;
        positions[25] = 27;
        positions[26] = 27;
        positions[27] = 27;
        positions[28] = 27;
        positions[29] = 27;
        positions[30] = 27;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 31;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 37;
        positions[39] = 37;
        positions[40] = 37;
        positions[41] = 37;
        positions[42] = 37;
        positions[43] = 37;
        positions[44] = 40;
        positions[45] = 40;
        positions[46] = 40;
        positions[47] = 40;
        positions[48] = 40;
        positions[49] = 40;
        positions[50] = 42;
        positions[51] = 42;
        positions[52] = 42;
        positions[53] = 42;
        positions[54] = 42;
        positions[55] = 44;
        positions[56] = 44;
        positions[57] = 44;
        positions[58] = 44;
        positions[59] = 44;
        // The last four entries belong to the jump and end at 46, the block's full length.
        positions[60] = 46;
        positions[61] = 46;
        positions[62] = 46;
        positions[63] = 46;
        return positions;
    }
}
