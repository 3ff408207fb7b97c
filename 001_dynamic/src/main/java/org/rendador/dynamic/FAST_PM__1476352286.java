/*
 * Runs one fixed run of fifteen x86 instructions against a Processor in protected mode, ending in
 * a conditional jump. The fifteen are: a word load into SI, two passes of copying esi to edi,
 * shifting it right by 13 and loading a dword from a scaled table, a byte load into BL then BH, an
 * increment and decrement of SI, an add of 2 to a memory word, a copy of ebx to esi, a subtraction
 * of 10 from ebp and a jump on sign clear. execute keeps register and flag results in locals and
 * writes them into the Processor only at the end or inside the handler of the access that faulted.
 * getMicrocodes and getPositions describe the same block as two 78-entry arrays. getX86Length and
 * getX86Count report its 60 bytes and 15 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every result of execute lands in the Processor passed to it and nowhere
 * else.
 */
public class FAST_PM__1476352286 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 15 on every path, both on success and from each of the seven fault handlers. No cpu
     * register is written before a handler runs, so a fault never leaves cpu holding results from
     * the faulting instruction or any later one.
     */
    public int execute(Processor cpu)
    {
        // On a fault, each handler commits the results of the instructions finished so far,
        // moves eip past them and passes the exception on to the processor.
        Segment ds = cpu.ds;
        // Every memory access here goes through the same ds read once at the top; each
        // instruction's reload passes that local and does not read cpu.ds again.
        Segment thisSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // A fixed displacement with no register part; the add of 2 near the end reads and writes
        // this same address.
        int address01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        int temp00;
        try
         {
        // A fault here is in the first instruction, so there is nothing to commit yet.
        temp00 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(thisSegment, address01);
         }
        catch (ProcessorException e)
         {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            // Adding 0 leaves eip at the block's first byte, because the faulting instruction is
            // the first one; no register or flag is written before hand-off.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int value03 = temp00;
        Segment thisSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiValue1;
        // Chains three instructions in one expression. SI takes the loaded word, edi copies all of
        // esi, edi is shifted right by 13, and that index times 4 is added to 1890416 to give the
        // table address. Example: a loaded word of 0x6000 (24576) with esi's upper half zero gives
        // 24576 >> 13 = 3 and an address of 1890416 + 12 = 1890428. The shifted edi exists only
        // inside this expression; the handler below rebuilds it, and on success the loaded dword
        // replaces it.
        int address12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, value03)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int temp10;
        try
         {
        // If this dword load faults, the SI load, the copy and the shift have already completed
        // and must be committed.
        temp10 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thisSegment1, address12);
         }
        catch (ProcessorException e)
         {
            // Rebuilds the shifted edi from esiValue1 and the fixed count 13 instead of keeping it
            // from the address expression, so the handler depends on nothing but esiValue1 and the
            // cpu.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow are computed from the value before the shift (the reg2 argument)
            // and the count. Parity, zero and sign, in the next three calls, use the shifted
            // result. Each call also takes the flag the cpu holds now as an input.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Only the shift's five flags are written; auxiliary carry keeps whatever the cpu
            // already holds.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            // The SI load completed, so esi is committed with its new low word.
            cpu.esi = esiValue1;
            // 12 is the byte offset of the faulting load: 7 bytes for the SI load, 2 for the copy
            // and 3 for the shift, which matches the 7, 9 and 12 in getPositions.
            cpu.eip += 12;
            // Called only after every completed result is in cpu and eip points at the faulting
            // instruction.
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int value12 = temp10;
        Segment thisSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is the dword just loaded, which becomes edi, plus esi. Here edi takes
        // the loaded value whole, so the shifted index no longer matters.
        int address20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value12)), esiValue1);
        int temp20;
        try
         {
        temp20 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(thisSegment2, address20);
         }
        catch (ProcessorException e)
         {
            // edi now holds the loaded dword. The flags are still those of the shift, because the
            // dword load changes none.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value12);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value12)), esiValue1);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue1;
            // 19 is 12 plus the 7 bytes of the table load, so eip lands on the byte load that
            // faulted.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int value21 = temp20;
        Segment thisSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiValue2;
        // SI is incremented as a 16-bit register, so only esi's low word changes. The same copy to
        // edi, right shift by 13 and scale-and-add onto 1890416 then give the second table
        // address. esiValue2 is captured here because it is needed by every later handler.
        int address30 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiValue1, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int temp30;
        try
         {
        temp30 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thisSegment3, address30);
         }
        catch (ProcessorException e)
         {
            // The byte load completed, so BL takes value21 and the other 24 bits of ebx keep
            // cpu.ebx's value.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, value21);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Nests two shift carries: the first shift's carry feeds the second shift's carry
            // calculation. The INC between them does not appear, because a 16-bit INC leaves carry
            // unchanged on x86.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // For parity, zero, sign and overflow, the INC's flag is fed as the prior value into
            // the second shift's calculation. The result therefore reflects the most recent
            // instruction that touched each flag.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes from the INC alone, since neither shift in this block computes
            // it.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue2;
            cpu.ebx = ebxValue;
            // 29 is 19 plus 3 for the byte load, 2 for the increment, 2 for the copy and 3 for the
            // shift, matching the 22, 24, 26 and 29 in getPositions.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int value30 = temp30;
        Segment thisSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ediValue;
        // ediValue is declared outside the try blocks because no later instruction changes edi.
        // The last three handlers and the final commit all write this same value.
        int address40 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value30)), esiValue2);
        int temp40;
        try
         {
        temp40 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(thisSegment4, address40);
         }
        catch (ProcessorException e)
         {
            // The second byte load is the one that faulted, so only BL is committed here and BH is
            // left as cpu.ebx holds it.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, value21);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue1))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediValue), esiValue2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue2;
            cpu.ebx = ebxValue;
            // 36 is 29 plus the 7 bytes of the second table load.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int value40 = temp40;
        Segment thisSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address50 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        try
         {
        // Adds 2 to the 16-bit word at the fixed address by loading, adding the immediate 2 and
        // storing. Java evaluates the load argument before the store call, so a fault in the read
        // happens before any write is attempted. The add's own flags are never computed: on
        // success the following SUB replaces them, and a fault here reports the flags left by the
        // decrement.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(thisSegment5, address50, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(thisSegment5, address50), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
         }
        catch (ProcessorException e)
         {
            // BL then BH: both loaded bytes go into bx. Example: bytes 0x12 then 0x34 give a low
            // word of 0x3412 in ebx.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, value21), value40);
            // The decrement of SI finished before the add faulted, so esi is committed with its
            // low word reduced by one.
            int esiValue3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiValue2, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2)));
            // Carry still comes from the chain of two shifts, because the 16-bit increment and
            // decrement leave it untouched.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue2)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, auxiliary carry, zero, sign and overflow come from the decrement alone,
            // because it sets them and replaces what the shifts and the increment left.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue2))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue3;
            cpu.ebx = ebxValue;
            // 41 is 36 plus 3 for the second byte load and 2 for the decrement, matching the 39
            // and 41 in getPositions.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        // The success path assembles ebx the same way as the last handler: BL first, then BH.
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, value21), value40);
        int oldEbp;
        int immediate;
        int difference;
        // A 32-bit ebp minus 10. oldEbp and immediate are kept because carry, auxiliary carry and
        // overflow need the operands as well as the difference. Example: ebp 4 gives 4 - 10 =
        // 0xFFFFFFFA, with the sign bit set.
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // esi takes all 32 bits of the new ebx, so on this path the decremented SI never reaches
        // cpu.esi.
        int esiFromEbx = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue));
        // cs is the only segment here read straight from cpu rather than through the loaded ds.
        Segment thisSegment7 = cpu.cs;
        // The eip just past all 60 bytes of the block; the jump works from this value and the
        // displacement below.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 60);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6385);
        // Sign is computed before the jump because the jump tests it. The SUB's other flags are
        // only committed to cpu, so they are computed afterwards.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
         {
        // The jump can itself throw ProcessorException, so choosing the new eip goes through the
        // same fault path as the memory accesses.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(thisSegment7, nextEip, target, sign);
         }
        catch (ProcessorException e)
         {
            // The jump faulted but the SUB before it finished, so the new ebp, the esi copied from
            // ebx and all six SUB flags are committed.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue));
            int faultMinuend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultMinuend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultMinuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;
            cpu.ebx = ebxValue;
            // 54 is 41 plus 8 for the add, 2 for the copy to esi and 3 for the SUB, matching the
            // 49, 51 and 54 in getPositions; eip lands on the jump.
            cpu.eip += 54;
            cpu.handleProtectedModeException(e);
            return 15;
         }
        int minuend;
        // The SUB sets all six arithmetic flags, so on success none of the shift, increment or
        // decrement flags are needed; these values replace them.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced outright, because newEip already covers the block's 60 bytes and any
        // jump.
        cpu.eip = newEip;
        cpu.edi = ediValue;
        cpu.esi = esiFromEbx;
        cpu.ebp = ebpValue;
        cpu.ebx = ebxValue;
        // Returns the same 15 as the fault exits.
        return 15;
        
    }
    /**
     * Matches the last value in getPositions and the length passed when computing nextEip in
     * execute.
     */
    public int getX86Length()
    {
        return 60;
    }
    /**
     * Matches the fifteen distinct end offsets in getPositions (7 through 60).
     */
    public int getX86Count()
    {
        return 15;
    }
    /**
     * Builds a new 78-entry array on every call, so a caller that changes the result does not
     * affect later calls.
     */
    public int[] getMicrocodes()
    {
        int[] code = new int[78];
        code[0] = 14;
        code[1] = 229;
        code[2] = 2678958;
        code[3] = 9;
        code[4] = 40;
        code[5] = 0;
        code[6] = 204;
        code[7] = 206;
        code[8] = 208;
        code[9] = 26;
        code[10] = 13;
        code[11] = 96;
        code[12] = 206;
        code[13] = 210;
        code[14] = 14;
        code[15] = 229;
        code[16] = 1890416;
        code[17] = 334;
        code[18] = 169;
        code[19] = 206;
        code[20] = 0;
        code[21] = 14;
        code[22] = 314;
        code[23] = 313;
        code[24] = 22;
        code[25] = 81;
        code[26] = 0;
        code[27] = 48;
        code[28] = 54;
        code[29] = 40;
        code[30] = 56;
        code[31] = 204;
        code[32] = 206;
        code[33] = 208;
        code[34] = 26;
        code[35] = 13;
        code[36] = 96;
        code[37] = 206;
        code[38] = 210;
        code[39] = 14;
        code[40] = 229;
        code[41] = 1890416;
        code[42] = 334;
        code[43] = 169;
        code[44] = 206;
        code[45] = 0;
        code[46] = 14;
        code[47] = 314;
        code[48] = 313;
        code[49] = 22;
        code[50] = 58;
        code[51] = 0;
        code[52] = 48;
        code[53] = 77;
        code[54] = 40;
        code[55] = 78;
        code[56] = 14;
        code[57] = 229;
        code[58] = 2678958;
        code[59] = 9;
        code[60] = 27;
        code[61] = 2;
        code[62] = 20;
        code[63] = 21;
        code[64] = 35;
        code[65] = 0;
        code[66] = 199;
        code[67] = 207;
        code[68] = 241;
        code[69] = 168;
        code[70] = 10;
        code[71] = 16;
        code[72] = 257;
        code[73] = 167;
        code[74] = 2;
        code[75] = 255;
        code[76] = 6385;
        code[77] = 422;
        return code;
    }
    public int[] getPositions()
    {
        // Has the same length, 78, as getMicrocodes. Its values never decrease, run from 7 to 60,
        // and include each eip offset the fault handlers in execute use.
        int[] code = new int[78];
        code[0] = 7;
        code[1] = 7;
        code[2] = 7;
        code[3] = 7;
        code[4] = 7;
        code[5] = 7;
        code[6] = 9;
        code[7] = 9;
        code[8] = 12;
        code[9] = 12;
        code[10] = 12;
        code[11] = 12;
        code[12] = 12;
        code[13] = 12;
        code[14] = 19;
        code[15] = 19;
        code[16] = 19;
        code[17] = 19;
        code[18] = 19;
        code[19] = 19;
        code[20] = 19;
        code[21] = 22;
        code[22] = 22;
        code[23] = 22;
        code[24] = 22;
        code[25] = 22;
        code[26] = 22;
        code[27] = 24;
        code[28] = 24;
        code[29] = 24;
        code[30] = 24;
        code[31] = 26;
        code[32] = 26;
        code[33] = 29;
        code[34] = 29;
        code[35] = 29;
        code[36] = 29;
        code[37] = 29;
        code[38] = 29;
        code[39] = 36;
        code[40] = 36;
        code[41] = 36;
        code[42] = 36;
        code[43] = 36;
        code[44] = 36;
        code[45] = 36;
        code[46] = 39;
        code[47] = 39;
        code[48] = 39;
        code[49] = 39;
        code[50] = 39;
        code[51] = 39;
        code[52] = 41;
        code[53] = 41;
        code[54] = 41;
        code[55] = 41;
        code[56] = 49;
        code[57] = 49;
        code[58] = 49;
        code[59] = 49;
        code[60] = 49;
        code[61] = 49;
        code[62] = 49;
        code[63] = 49;
        code[64] = 49;
        code[65] = 49;
        code[66] = 51;
        code[67] = 51;
        code[68] = 54;
        code[69] = 54;
        code[70] = 54;
        code[71] = 54;
        code[72] = 54;
        code[73] = 54;
        code[74] = 60;
        code[75] = 60;
        code[76] = 60;
        code[77] = 60;
        return code;
    }
    /**
     * Lists the block's toString followed by one "index: value" line for each of the 78 microcode
     * entries.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        // getMicrocodes builds its array afresh, so each call here produces a new copy.
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            buf.append(i).append(": ").append(m[i]).append('\n');
        return buf.toString();
    }
}
