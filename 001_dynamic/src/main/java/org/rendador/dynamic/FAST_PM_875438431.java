/*
 * Emulates a fixed run of eleven x86 instructions in protected mode as one straight-line Java
 * method built from static micro-operation helpers. execute reads the registers it needs from the
 * Processor into locals and does each memory access or jump in its own try block. Registers, flags
 * and EIP are written back only after the last step succeeds. Each catch commits the register and
 * flag values produced by the instructions before the faulting one, moves EIP to that
 * instruction's start offset, passes the exception to the processor and still returns the
 * instruction count. The other methods report the block's byte length, its instruction count, a
 * micro-code table with a parallel position table, and a text dump of that table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The byte length (42) and instruction count (11) returned below are constants and must agree with
 * the EIP arithmetic and the value returned by execute.
 */
public class FAST_PM_875438431 extends ProtectedModeTemplateBlock {
    // Runs the compiled block of 11 x86 instructions; on a fault the registers reached so far are committed first.
    public int execute(Processor cpu)
    {
        // Returned unchanged on every exit, including each fault path, so callers get eleven
        // whether or not all the instructions ran.
        int x86Count = 11;
        Segment ss;
        // SS is read once and reused both for the stack write and for every later computation of
        // the pushed ESP.
        Segment pushSegment = ss = cpu.ss;
        int ecx;
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
        int esp;
        // ESP is captured at block entry and every new ESP is derived from this snapshot, because
        // cpu.esp is not written until a commit.
        int pushEsp = esp = cpu.esp;
        try {
            // This is the block's only memory write, and it happens before any register is
            // committed; if it faults, nothing in cpu has been changed yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(pushSegment, pushValue, pushEsp);
        }
        catch (ProcessorException pe) {
            // The fault is in the first instruction, so the EIP offset is zero and no register is
            // written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment ds;
        // DS is read once here; the later loads all reuse the local ds.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byteValue;
        try {
            // This byte is sign-extended into BX only after the next load, so if this load faults,
            // only the push has completed.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException pe) {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            cpu.esp = pushedEsp;
            // The push finished, so ESP is committed, and EIP moves by one to the start of the
            // faulting instruction, matching the first entry of getPositions.
            ++cpu.eip;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException pe) {
            // The word load belongs to the third instruction, so the completed second one is
            // replayed here: the loaded byte is sign-extended to 16 bits and stored into BX. For
            // example, byte 200 becomes 65336 (0xFF38).
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            cpu.esp = pushedEsp;
            cpu.ebx = storedEbx;
            // Offset 9 is where the third instruction starts, as the position table also shows.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxWithByte;
        int bxValue;
        int bxSum;
        int ebxWithSum;
        // One nested expression runs several instructions, innermost call first: BX gets the
        // sign-extended byte, BX is added to the loaded word, the 16-bit sum is stored back into
        // BX, EBX is copied to EDI, EDI is shifted right by 13, and the result is combined with an
        // immediate through ADDR_4EDI to form the dword address. For example, EBX = 16384 gives
        // EDI = 2 after the shift. The intermediate locals are kept because the fault paths and
        // flag helpers need them.
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxWithByte = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue)),
                bxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithByte),
                wordValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableBase;
        try {
            // If this dword load faults, the add and the shift before it have completed, so the
            // handler below must rebuild EDI and all six arithmetic flags.
            tableBase = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment, dwordAddress);
        }
        catch (ProcessorException pe) {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper takes the matching ADD flag as its first argument, so each flag
            // result depends on both the 16-bit add and the shift by 13, not on the shift alone.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // AF is computed from the 16-bit add alone, using the sum, the word operand and the
            // original BX, with no SHR step, unlike the other five flags here.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebxWithSum;
            // Offset 21 is the start of the faulting dword load, after the move and the shift of
            // EDI.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi;
        // EDI is replaced by the loaded dword, and the next byte address is EDI plus EBX, whose
        // low half holds the sum.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableBase)),
                ebxWithSum);
        int tableByte;
        try {
            // The byte read here is stored into CL later; if this load faults, EDI already holds
            // the loaded dword and is committed as newEdi below.
            tableByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tableSegment, tableAddress);
        }
        catch (ProcessorException pe) {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi), ebxWithSum);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebxWithSum;
            // Offset 28 is the start of the faulting byte load. The flags still come from the add
            // and shift pair, because nothing between the shift and this load computes flags.
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int eax;
        int eaxMasked;
        // AH is ANDed with 57 and then ORed with 16, each a separate instruction with its own
        // store. For example, AH = 0 gives 0 and then 16, and AH = 255 gives 57 and stays 57.
        // eaxMasked is kept because the jump's fault path rebuilds the OR step from it.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57))),
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        // CL takes the loaded table byte, and the rest of ECX keeps its value from block entry.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, tableByte);
        // ESP after the push, computed from the entry snapshot; it is committed at the end or on a
        // jump fault.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // nextEip is EIP advanced by the full 42-byte length, the address just past the block; the
        // conditional jump's displacement of 3 is relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int testResult;
        // CL is ANDed with 2, and the result goes only into testResult, which then drives ZF, PF
        // and SF. For example, CL = 6 gives 2 and ZF clear, so JNZ goes to nextEip + 3; CL = 5
        // gives 0 and ZF set, so JNZ stays at nextEip.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(newEcx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
        int targetEip;
        try {
            // The jump helper can throw, so its result is held in targetEip and EIP is changed
            // only after it returns.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException pe) {
            // On a jump fault every earlier instruction has run, so all registers except EIP are
            // committed. The OR on AH is redone from eaxMasked, giving the same value as newEax.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // Carry and overflow come from the operand-less byte bitwise helpers, and parity and
            // sign come from testResult, while AF is still taken from the earlier 16-bit add.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebxWithSum;
            cpu.ecx = newEcx;
            cpu.eax = storedEax;
            // Offset 40 is the start of the jump instruction, the last one in the block.
            cpu.eip += 40;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // The flag sources are the same as on the jump's fault path: the bitwise byte helpers for
        // five flags and the earlier 16-bit add for AF.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is set to the jump target instead of being incremented, so the block ends at either
        // nextEip or nextEip plus 3.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;
        cpu.ebx = ebxWithSum;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }
    
    public int getX86Length() {
        // Matches the 42 passed to the EIP update in execute and the last entry of getPositions.
        return 42;
    }
    
    public int getX86Count() {
        // Matches x86Count in execute.
        return 11;
    }
    
    public int[] getMicrocodes() {
        // Sixty entries, each paired with the entry of getPositions at the same index; the
        // immediates used in execute (2667492, 2678968, 1890416, 13, 57, 16, 2, 3) also appear in
        // this list.
        return new int[] { 203, 514, 14, 229, 2667492, 22, 111, 15, 0, 25, 14, 229, 2678968, 52, 20, 15, 35, 0, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 310, 22, 94, 0, 46, 26, 57, 57, 60, 39, 46, 26, 16, 84, 60, 39, 137, 26, 2, 57, 39, 2, 8, 3, 23 };
    }
    
    public int[] getPositions() {
        // Sixty non-decreasing values, each repeated over a run of entries. The eleven distinct
        // values (1, 9, 16, 18, 21, 28, 31, 34, 37, 40, 42) match the instruction count, and the
        // fault offsets used in execute (1, 9, 21, 28, 40) are among them.
        return new int[] { 1, 1, 9, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 16, 16, 16, 18, 18, 21, 21, 21, 21, 21, 21, 28, 28, 28, 28, 28, 28, 28, 31, 31, 31, 31, 31, 31, 34, 34, 34, 34, 34, 34, 37, 37, 37, 37, 37, 37, 40, 40, 40, 40, 40, 42, 42, 42, 42 };
    }
    
    public String getDisplayString() {
        final StringBuilder b = new StringBuilder();
        // The header line is the object's toString, followed by one "index: value" line per entry
        // of getMicrocodes, so the result has sixty-one lines.
        b.append(this.toString()).append('\n');
        final int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; ++i) {
            b.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return b.toString();
    }
}
