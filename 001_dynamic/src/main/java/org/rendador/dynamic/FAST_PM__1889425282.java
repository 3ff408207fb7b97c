/*
 * Runs one fixed run of eight x86 instructions, 22 bytes long, against a Processor. ESI is copied
 * into EDI and shifted right by 13, then scaled by 4 and added to a constant to index a dword
 * table in DS. The loaded entry becomes EDI and, added to ESI, addresses a byte loaded into BL. AL
 * minus BL is stored in AL, AH takes the flags, SI is incremented, and a conditional jump on the
 * overflow flag picks the next EIP. Register and flag results stay in locals and reach the
 * Processor only at one of four exits, so a fault leaves exactly the state of the instructions
 * that finished before it.
 */
package org.rendador.dynamic;

public class FAST_PM__1889425282 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 8 on every path, including the three fault exits, which each
     * hand the exception to the processor and return early.
     */
    public int execute(org.rendador.emulator.processor.Processor processor)
    {
        // Same value as getX86Count; each return reports it, whether or not the block ran to the
        // end.
        int x86Count = 8;
        // DS is read once and backs both memory loads below.
        org.rendador.emulator.processor.Segment ds = processor.ds;
        org.rendador.emulator.processor.Segment tableSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ESI is read once; both address calculations and the SI increment use this snapshot, so
        // nothing in the block writes processor.esi before its exits.
        int esi = processor.esi;
        // EDI becomes ESI shifted right by 13; for example ESI 0x00012345 gives 9. The value lives
        // only in this local until an exit writes it.
        int shiftedEdi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        // Table address is the constant base plus 4 times the shifted EDI; with EDI 9 that is
        // 1890416 + 36 = 1890452.
        int tableAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), shiftedEdi);
        int tableEntry;
        try
        {
            // The dword read is the first step that can fault, and so far nothing has been written
            // to the processor.
            tableEntry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // The shifted EDI is computed again here because the try-block local is out of scope;
            // it gives the same value as before.
            int faultEdi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry, parity, zero, sign and overflow are derived from the shift by 13 against the
            // current flag values, so the flags match a completed shift.
            boolean shrCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrZero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), faultEdi);
            // Only the shift's effects are committed, the five flags and EDI, because the faulting
            // table load has not changed anything yet.
            processor.setOverflowFlag(shrOverflow);
            processor.setSignFlag(shrSign);
            processor.setZeroFlag(shrZero);
            processor.setParityFlag(shrParity);
            processor.setCarryFlag(shrCarry);
            processor.edi = faultEdi;
            // The two finished instructions take 5 bytes, so EIP is left at the start of the
            // faulting load, ready to restart it.
            processor.eip = (processor.eip + 5);
            // The exception is handed over only after registers and EIP are committed, so the
            // handler sees the state at the faulting instruction.
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // DS is fetched again through the same loader for the second access; it is the same
        // segment as tableSegment.
        org.rendador.emulator.processor.Segment sourceSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int sourceAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The loaded table entry replaces the shifted value as EDI; from here on EDI is the entry,
        // and the shifted value is never written back on this path.
        int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
        // Byte address is the reset base plus EDI plus ESI, so the entry works as an offset from
        // ESI.
        sourceAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(sourceAddress, edi);
        sourceAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(sourceAddress, esi);
        int sourceByte;
        try
        {
            // The second point that can fault; flags still reflect the shift, since the
            // subtraction has not run.
            sourceByte = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sourceSegment, sourceAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // The shift flags are rebuilt from ESI again because only the byte load failed and the
            // shift is the last instruction that changed flags.
            boolean shrCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrZero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);
            processor.setOverflowFlag(shrOverflow);
            processor.setSignFlag(shrSign);
            processor.setZeroFlag(shrZero);
            processor.setParityFlag(shrParity);
            processor.setCarryFlag(shrCarry);
            // EDI holds the table entry here, not the shifted value, because the table load
            // already finished.
            processor.edi = edi;
            // Offset 12 covers the copy, the shift and the 7-byte table load, so EIP lands on the
            // byte load that faulted.
            processor.eip = (processor.eip + 12);
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // EAX is read only after both loads succeed; a fault before here leaves EAX and EBX
        // untouched.
        int eax = processor.eax;
        // AL is the low byte of the EAX snapshot and is the minuend of the subtraction.
        int al = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        // The loaded byte replaces BL inside the old EBX; the rest of EBX is passed through from
        // processor.ebx.
        int ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx, sourceByte);
        // BL is read back from the updated EBX, so the subtrahend is exactly the loaded byte.
        int bl = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx);
        // AL minus BL as an 8-bit subtraction; with AL 0x10 and BL 0x20 it borrows, giving the
        // byte 0xF0, with carry and sign set and zero clear.
        int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, bl);
        // All six flags are computed with 8-bit width rules, from the difference alone or from the
        // difference with its operands.
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // The original AL is kept as a separate operand because auxiliary carry and overflow need
        // both inputs next to the result.
        int minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, bl, minuend);
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        // AL receives the difference, then LAHF copies the new flags into AH
        int newEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, difference), carry, parity, auxiliaryCarry, zero, sign);
        // SI is loaded from the ESI snapshot, incremented and stored back into ESI through the SI
        // store; this increment sets no flags here, so only the subtraction's flags are committed.
        int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        org.rendador.emulator.processor.Segment cs = processor.cs;
        // EIP of the following instruction is the block start plus the full 22 bytes.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 22);
        // The 8-bit jump displacement is 8, so with EIP E the taken target is E + 22 + 8 = E + 30
        // and the not-taken target is E + 22.
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        // Overflow is derived last, just before the jump that tests it; it uses the same
        // difference, BL and minuend as the auxiliary carry.
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, bl, minuend);
        int targetEip;
        try
        {
            // Picks the taken target when overflow is clear and the next EIP otherwise, checked
            // against CS, which can throw ProcessorException.
            targetEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, nextEip, jumpOffset, overflow);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // A jump fault still commits all subtraction flags, EDI, SI, BL and AL with AH, since
            // seven of the eight instructions finished.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = edi;
            processor.esi = newEsi;
            processor.ebx = ebx;
            processor.eax = newEax;
            // Offset 20 is the start of the 2-byte jump, so the handler restarts only the jump.
            processor.eip = (processor.eip + 20);
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Normal exit: flags first, then EIP and the four registers; nothing before this point
        // writes processor state on the success path.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP is either E + 30 or E + 22 depending on the overflow flag, never the block's fault
        // offsets.
        processor.eip = targetEip;
        processor.edi = edi;
        processor.esi = newEsi;
        processor.ebx = ebx;
        processor.eax = newEax;
        // Same count as on every fault path, matching getX86Count.
        return x86Count;
    }

    /**
     * Byte length of the whole run; the success path advances EIP by this same amount before the
     * jump.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * Instruction count; each return in execute yields this same value.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 35-entry array on every call, so callers can change it without affecting later
     * calls; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[35];
        microcodes[0] = 204;
        microcodes[1] = 206;
        microcodes[2] = 208;
        microcodes[3] = 26;
        microcodes[4] = 13;
        microcodes[5] = 96;
        microcodes[6] = 206;
        microcodes[7] = 210;
        microcodes[8] = 14;
        microcodes[9] = 229;
        // Holds the same constant execute uses as the base of the dword table.
        microcodes[10] = 1890416;
        microcodes[11] = 334;
        microcodes[12] = 169;
        microcodes[13] = 206;
        microcodes[14] = 0;
        microcodes[15] = 14;
        microcodes[16] = 314;
        microcodes[17] = 313;
        microcodes[18] = 22;
        microcodes[19] = 81;
        microcodes[20] = 0;
        microcodes[21] = 48;
        microcodes[22] = 54;
        microcodes[23] = 40;
        microcodes[24] = 56;
        microcodes[25] = 34;
        microcodes[26] = 154;
        microcodes[27] = 16;
        microcodes[28] = 24;
        microcodes[29] = 44;
        microcodes[30] = 173;
        microcodes[31] = 2;
        microcodes[32] = 8;
        microcodes[33] = 8;
        microcodes[34] = 398;
        return microcodes;
    }

    /**
     * Builds a new 35-entry array parallel to getMicrocodes; values never decrease, start at 2 and
     * end at 22, which equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[35];
        // The offsets 5, 12 and 20 that appear here are also the EIP adjustments used by the fault
        // exits in execute.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 20;
        // The last four entries share offset 22, the end of the run and of the closing 2-byte
        // jump.
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        return positions;
    }

    /**
     * Returns toString on the first line, then one line per microcode as index, colon and value,
     * such as "0: 204".
     */
    public String getDisplayString()
    {
        final StringBuilder builder = new StringBuilder();
        // toString comes first so each dump can be matched to the object that produced it.
        builder.append(toString()).append('\n');
        // getMicrocodes builds a new array each call, so the dump reads this local copy only.
        final int[] microcodes = getMicrocodes();
        // Runs once per entry, 35 times here; an empty array would leave only the header line.
        for (int i = 0; (i < microcodes.length); i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
