/*
 * Executes a fixed run of twelve protected-mode x86 instructions, 41 bytes in all, as one Java
 * method, with each micro-step delegated to ProtectedModeUCodeStaticMethods. Register results are
 * held in local variables and written to cpu only when the block finishes, so a ProcessorException
 * at any step commits just the results of the instructions before it, moves eip to the faulting
 * instruction and passes the exception to cpu.handleProtectedModeException. The block loads two
 * dwords and a byte from fixed DS offsets, stores the byte at EAX+6, divides one loaded dword by
 * another, clears EBX, copies the quotient into EBP and then branches on ECX. The other three
 * methods report the length, instruction count and micro-step layout for the same instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four methods must agree: the 41 used in execute's eip update equals getX86Length, and
 * execute's count equals getX86Count.
 */
public class FAST_PM_1260226128 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count on every path, both after a normal finish and after a handled
     * fault, so the caller gets the same count either way.
     */
    public int execute(Processor cpu)
    {
        // Twelve instructions: five moves, MOV EAX,EDX, SAR, IDIV, XOR, MOV EBP,EAX, TEST and JNG,
        // whose end offsets (5, 11, 14, 20, 26, 28, 31, 33, 35, 37, 39, 41) match getPositions.
        int x86Count = 12;

        // EAX <- [ds:2033516]
        Segment ds;
        // cpu.ds is read once here and the same segment is reused for every memory access in the
        // block.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
            // The very first instruction faulted, so no register has changed and eip stays at the
            // start of the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // EAX is held only in this local until the block commits or a later instruction faults.
        int eax_DDRS = reg0;

        // DL <- byte [ds:2036700]
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Each absolute address starts from the reset base and adds only the immediate
        // displacement.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // The first load finished, so its EAX value must reach cpu before the fault is
            // handled.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
            cpu.eax = eax;
            // eip moves past the 5 bytes of the completed first instruction, so the fault reports
            // the DL load as the failing instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int dl_DDRS = reg1;

        // byte [ds:EAX + 6] <- DL
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address uses the EAX value loaded by the first instruction, not cpu.eax; if that
        // dword held 1000, the byte goes to ds:1006.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS)), 6);
        // Loading DL writes only part of EDX, so the byte is combined with the current cpu.edx and
        // then read back as DL for the store.
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, dl_DDRS));
        try {
            // Unlike register results, this memory write takes effect at once, so a fault in any
            // later instruction leaves the byte already stored.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg2, addr2, reg3);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS);
            // EDX is rebuilt from cpu.edx plus the loaded byte, matching what the completed DL
            // load left in the register.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, dl_DDRS);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS)), 6);
            cpu.edx = edx;
            cpu.eax = eax;
            // Offset 11 is the end of the DL load, where the faulting byte store begins.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // EDX <- [ds:2036668]
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036668);
        int reg4;
        try {
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS);
            // The byte store completed, so EAX and the DL-merged EDX are committed; the stored
            // byte needs no undo.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, dl_DDRS);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036668);
            cpu.edx = edx;
            cpu.eax = eax;
            // Offset 14 is the end of the byte store, where the faulting EDX load begins.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_DDRS = reg4;

        // EBX <- [ds:2033508]
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033508);
        int reg5;
        try {
            reg5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_DDRS);
            // EDX is now the full dword loaded from 2036668, which replaces the earlier DL value,
            // so cpu.edx is not needed here.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_DDRS);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033508);
            cpu.edx = edx;
            cpu.eax = eax;
            // Offset 20 is where the EBX load begins; EBX itself is not committed because that
            // load failed.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // EAX <- EDX; EDX <- EDX >> 31 (sign extension), then IDIV EBX
        int ebx_DDRS;
        // ebx_DDRS keeps the loaded EBX for the later XOR and for the commit in the division
        // handler.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_DDRS = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg5));
        int edx_DDRS2;
        // MOV EAX,EDX copies the loaded EDX value into EAX; the earlier EAX from the first
        // instruction is no longer needed after this.
        int eax_DDRS2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_DDRS)));
        // An arithmetic shift right by 31 turns EDX into its sign fill: 7 gives 0 and -7 gives -1,
        // so EDX:EAX holds the same value as a signed 64-bit dividend.
        int edx_DDRS3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int quotient;
        try {
            // The divisor is the dword loaded into EBX; with EDX:EAX holding -7 and a divisor of
            // 2, x86 IDIV truncates toward zero, giving quotient -3 and remainder -1.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor, eax_DDRS2, edx_DDRS3);
        } catch (ProcessorException e) {
            // The SAR has completed, so its flag results must be committed; each flag is
            // recomputed from the same shift inputs, starting from cpu's current flag value.
            boolean cflag_ad = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_ad = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag_ad = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_ad = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_DDRS2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_ad = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_ad);
            cpu.setSignFlag(sflag_ad);
            cpu.setZeroFlag(zflag_ad);
            cpu.setParityFlag(pflag_ad);
            cpu.setCarryFlag(cflag_ad);
            // EBX, the shifted EDX and the copied EAX are the state left by the instructions
            // before the division.
            cpu.ebx = ebx_DDRS;
            cpu.edx = edx_DDRS3;
            cpu.eax = eax_DDRS2;
            // Offset 31 is the end of the SAR, where the faulting IDIV begins.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The remainder uses the same operands and runs only after the quotient call returned
        // without an exception.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, eax_DDRS2, edx_DDRS3);

        // EBX <- EBX ^ EBX; EBP <- EAX
        int ebx_DDRS2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_DDRS), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_DDRS)));
        int ebp_DDRS = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient));

        // TEST ECX, ECX; JNG +74
        Segment cs = cpu.cs;
        // The base for the jump is the address just past the block, eip plus its 41-byte length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 41);
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(74);
        int ecx;
        int reg7;
        // TEST ANDs ECX with itself, so the result equals ECX and only the flags derived from it
        // are kept.
        boolean reg8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
        boolean reg9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg7);
        // For a bitwise result OF is computed without an operand; x86 TEST clears OF and CF.
        boolean reg10 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int newEip;
        try {
            // With OF clear, JNG is taken when ZF or SF is set, that is when ECX is 0 or negative:
            // ECX = 0 jumps 74 bytes past the block end, and ECX = 5 falls through to the block
            // end.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, reg6, reg8, reg9, reg10);
        } catch (ProcessorException e) {
            // The division, XOR and EBP copy have completed, so their results and the TEST flags
            // are committed before the jump fault is handled.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, eax_DDRS2, edx_DDRS3);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_DDRS), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_DDRS)));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient));
            boolean reg11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean reg12 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(reg10);
            cpu.setSignFlag(reg9);
            cpu.setZeroFlag(reg8);
            cpu.setParityFlag(reg12);
            cpu.setCarryFlag(reg11);
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = quotient;
            // Offset 39 is the end of the TEST, where the faulting jump begins.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // CF and PF are not inputs to JNG, so they are computed only after the jump succeeds and
        // are needed only for the commit.
        boolean flag2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg7);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(reg10);

        cpu.setSignFlag(reg9);

        cpu.setZeroFlag(reg8);

        cpu.setParityFlag(flag3);

        cpu.setCarryFlag(flag2);

        // This replaces eip with the jump's target or fall-through address instead of adding an
        // offset as the fault paths do.
        cpu.eip = newEip;

        cpu.ebp = ebp_DDRS;

        cpu.ebx = ebx_DDRS2;

        // EDX ends as the division remainder and EAX as the quotient, which EBP also holds.
        cpu.edx = remainder;

        cpu.eax = quotient;

        return x86Count;
    }

    /** Returns the x86 length in bytes for this block */
    public int getX86Length()
    {
        // Must equal the 41 passed to the eip update in execute and the last entry of
        // getPositions.
        return 41;
    }

    /** Returns the number of x86 instructions for this block */
    public int getX86Count()
    {
        // Must equal x86Count in execute, which is returned on every path.
        return 12;
    }

    /** Returns the micro-code indices for this block */
    public int[] getMicrocodes()
    {
        // Holds 56 entries, matched index by index with getPositions, which has the same length.
        int[] microcodes = new int[56];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1900;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 5084;
        microcodes[9] = 22;
        microcodes[10] = 115;
        microcodes[11] = 0;
        microcodes[12] = 110;
        microcodes[13] = 14;
        microcodes[14] = 307;
        microcodes[15] = 3;
        microcodes[16] = 6;
        microcodes[17] = 66;
        microcodes[18] = 0;
        microcodes[19] = 14;
        microcodes[20] = 229;
        microcodes[21] = 5052;
        microcodes[22] = 169;
        microcodes[23] = 209;
        microcodes[24] = 0;
        microcodes[25] = 14;
        microcodes[26] = 229;
        microcodes[27] = 1892;
        microcodes[28] = 169;
        microcodes[29] = 200;
        microcodes[30] = 0;
        microcodes[31] = 220;
        microcodes[32] = 155;
        microcodes[33] = 220;
        microcodes[34] = 26;
        microcodes[35] = 31;
        microcodes[36] = 360;
        microcodes[37] = 209;
        microcodes[38] = 646;
        microcodes[39] = 199;
        microcodes[40] = 358;
        microcodes[41] = 152;
        microcodes[42] = 257;
        microcodes[43] = 199;
        microcodes[44] = 222;
        microcodes[45] = 41;
        microcodes[46] = 200;
        microcodes[47] = 191;
        microcodes[48] = 203;
        microcodes[49] = 219;
        microcodes[50] = 57;
        microcodes[51] = 191;
        microcodes[52] = 2;
        microcodes[53] = 8;
        microcodes[54] = 74;
        microcodes[55] = 156;
        return microcodes;
    }

    /** Returns the micro-code x86 positions for this block */
    public int[] getPositions()
    {
        // Entries never decrease, and each group's value is the end offset of one instruction; the
        // offsets 5, 11, 14, 20, 31 and 39 are the same ones the fault handlers in execute add to
        // eip.
        int[] positions = new int[56];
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
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 20;
        positions[25] = 26;
        positions[26] = 26;
        positions[27] = 26;
        positions[28] = 26;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 31;
        positions[34] = 31;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 35;
        positions[42] = 35;
        positions[43] = 37;
        positions[44] = 37;
        positions[45] = 37;
        positions[46] = 37;
        positions[47] = 37;
        positions[48] = 39;
        positions[49] = 39;
        positions[50] = 39;
        positions[51] = 39;
        positions[52] = 41;
        positions[53] = 41;
        positions[54] = 41;
        positions[55] = 41;
        return positions;
    }

}
