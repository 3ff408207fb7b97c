/*
 * Emulates one fixed block of eleven protected-mode x86 instructions, 42 bytes long, as one
 * straight-line Java method. It reads registers from the Processor and computes every intermediate
 * value in locals through ProtectedModeUCodeStaticMethods helpers. Registers, flags and eip are
 * written back only at a commit point. Each memory access and the final jump sit in their own try
 * block; a fault commits only the register state of instructions already finished, moves eip to
 * the faulting instruction and hands the exception to the processor. The block pushes ECX, builds
 * BX from a signed byte plus a word, uses EBX shifted right by 13 to pick a dword from a table,
 * loads CL from that dword plus EBX, adjusts AH, and tests CL bit 6 for a conditional jump.
 * getMicrocodes and getPositions return parallel 60-entry arrays for the same block, and
 * getDisplayString lists the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute returns 11, the value getX86Count reports, on the normal path and on every fault path
 * alike.
 */
public class FAST_PM_66091805 extends ProtectedModeTemplateBlock
{
    /**
     * Works in locals so that cpu fields keep their entry values until a commit point. The only
     * effect before that is the stack write of the pushed ECX, and every later fault path matches
     * it by committing the lowered ESP.
     */
    public int execute(Processor cpu)
    {
       // Returned unchanged on each of the seven return paths, including every fault return.
       int x86Count = 11;

       Segment ss = cpu.ss;
       int ecx = cpu.ecx;
       // ECX is read once; the same entry value is both the pushed value and, later, the base into
       // which the new CL byte is merged.
       int pushedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
       // Entry ESP; each later push helper call derives the lowered stack pointer from this same
       // value, so every commit of ESP agrees.
       int esp = cpu.esp;

        try {
            // The value is written to the stack now, but cpu.esp itself is only changed later
            // through pushedEsp, so a fault here leaves the stack pointer untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedValue, esp);
        }
        catch (ProcessorException pe)
        {
            // No instruction has finished, so eip stays at the block start and no register is
            // committed before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment ds = cpu.ds;
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byteValue;
        try {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException pe)
        {
            // The push finished, so its ESP change is committed, and eip moves by 1, the offset at
            // which the push's microcodes end in getPositions.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            cpu.esp = pushedEsp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // Each memory access gets the DS segment from its own helper call, but all of them start
        // from the ds read at entry.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        2678968);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException pe)
        {
            // BX takes the sign-extended byte, so 0x80 becomes 0xFF80 and 0x05 becomes 0x0005,
            // while the upper half of EBX keeps its entry value. This is committed with ESP
            // because that instruction already finished, and eip moves to offset 9.
            int partialEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        2678968);
            cpu.esp = pushedEsp;
            cpu.ebx = partialEbx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        1890416);
        // Recomputes the sign-extended BX now that both loads succeeded; with byte 0x05 and word
        // 0x0100, bx is 0x0005 and bxSum is 0x0105.
        int extendedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
        int bx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(extendedEbx);
        int bxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, wordValue);
        // ebx is EBX after the add, and both the shift below and the indexed byte address read it.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(extendedEbx, bxSum);
        // EDI = EBX >> 13, used as a dword index into the table
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase,
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dwordValue;
        try {
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment, dwordAddress);
        }
        catch (ProcessorException pe)
        {
            // A fault on the table load commits the push, the new EBX, EDI = EBX >> 13 and the
            // flags of that shift, then moves eip to offset 21.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry, parity, zero, sign and overflow each pass the ADD's flag from bxSum into the
            // matching SHR helper, together with the shift's operand or result and the count 13.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                        ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes from the 16-bit add alone, from bxSum, wordValue and bx, and
            // is not passed through any SHR helper.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                        ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        1890416),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // All six flags, then the registers, are set before handleProtectedModeException, so
            // the processor state is that at the end of the shift when the handler is called.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebx;
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment indexedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // EDI is replaced by the loaded table entry, and the byte address is that entry plus the
        // full EBX; edi is assigned inside the expression so the fault path below and the final
        // commit both use it.
        int indexedAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)),
                        ebx);
        int indexedByte;
        try {
            indexedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(indexedSegment, indexedAddress);
        }
        catch (ProcessorException pe)
        {
            // Same flag set as the previous fault path, since the last finished instruction is
            // still the shift; here EDI holds the table entry and eip moves to offset 28.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                        ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                        ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        edi),
                        ebx);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebx;
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        int eax = cpu.eax;
        // AH is masked with 57 (0x39) and then ORed with 16 (0x10): AH 0xC6 gives 0x00 then 0x10,
        // and AH 0xFF gives 0x39 both times because bit 4 is already set. The other bytes of EAX
        // keep their entry values.
        int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57)));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax,
                        ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        // The indexed byte replaces only CL; the rest of ECX is the entry value.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, indexedByte);
        // The push's stack-pointer change is computed again from the entry ESP and committed only
        // at the end.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // nextEip is the address just past the block's 42 bytes, the length getX86Length reports;
        // the jump helper below gets it with the 8-bit offset 3.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // TEST CL, 0x40 decides the conditional jump
        int testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(newEcx),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64));
        // CL 0x41 gives 0x41 & 0x40 = 0x40 and zero false; CL 0x01 gives 0 and zero true. This
        // flag both drives the jump helper and becomes the committed zero flag.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        int eip;
        try {
            // The jump is the only guarded step after the loads; its result stays in a local and
            // reaches cpu.eip only after every other value is ready.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException pe)
        {
            // A failed jump commits everything the test and earlier instructions produced,
            // recomputing the AH result and ESP from the same inputs, and moves eip to offset 40,
            // where the jump starts.
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax,
                        ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int exceptionEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // Carry and overflow take what the argument-free 8-bit logic helpers return, while
            // parity and sign come from the test result; auxiliary carry is still the one from the
            // BX add.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = exceptionEsp;
            cpu.ebx = ebx;
            cpu.ecx = newEcx;
            cpu.eax = restoredEax;
            cpu.eip += 40;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // Same flag sources as the jump fault path: the test result for parity, sign and zero, the
        // fixed logic helpers for carry and overflow, and the BX add for auxiliary carry.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                        wordValue,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned rather than advanced, since the jump helper already returned a full
        // value built from cpu.eip.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esp = pushedEsp;
        cpu.ebx = ebx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * Matches the 42 passed to the eip update in execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 42;
    }

    /**
     * Matches x86Count in execute and the eleven distinct values in getPositions.
     */
    public int getX86Count()
    {
       return 11;
    }

    /**
     * Builds a new 60-entry array on each call, so a caller can change the result without
     * affecting later calls. Entries 4, 12 and 28 repeat the three immediate addresses that
     * execute loads from.
     */
    public int[] getMicrocodes() {
       int [] ops = new int[60];
       ops[0] = 203;
       ops[1] = 514;
       ops[2] = 14;
       ops[3] = 229;
       ops[4] = 2667492;
       ops[5] = 22;
       ops[6] = 111;
       ops[7] = 15;
       ops[8] = 0;
       ops[9] = 25;
       ops[10] = 14;
       ops[11] = 229;
       ops[12] = 2678968;
       ops[13] = 52;
       ops[14] = 20;
       ops[15] = 15;
       ops[16] = 35;
       ops[17] = 0;
       ops[18] = 199;
       ops[19] = 206;
       ops[20] = 208;
       ops[21] = 26;
       ops[22] = 13;
       ops[23] = 96;
       ops[24] = 206;
       ops[25] = 210;
       ops[26] = 14;
       ops[27] = 229;
       ops[28] = 1890416;
       ops[29] = 334;
       ops[30] = 169;
       ops[31] = 206;
       ops[32] = 0;
       ops[33] = 14;
       ops[34] = 314;
       ops[35] = 310;
       ops[36] = 22;
       ops[37] = 94;
       ops[38] = 0;
       ops[39] = 46;
       ops[40] = 26;
       ops[41] = 57;
       ops[42] = 57;
       ops[43] = 60;
       ops[44] = 39;
       ops[45] = 46;
       ops[46] = 26;
       ops[47] = 16;
       ops[48] = 84;
       ops[49] = 60;
       ops[50] = 39;
       ops[51] = 137;
       ops[52] = 26;
       ops[53] = 64;
       ops[54] = 57;
       ops[55] = 39;
       ops[56] = 2;
       ops[57] = 8;
       ops[58] = 3;
       ops[59] = 23;
       return ops;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode index. The values never decrease and take
     * eleven distinct values from 1 to 42. Among them are 1, 9, 21, 28 and 40, the offsets the
     * fault paths in execute add to eip.
     */
    public int[] getPositions() {
       int [] positions  = new int [60];
       positions[0] = 1;
       positions[1] = 1;
       positions[2] = 9;
       positions[3] = 9;
       positions[4] = 9;
       positions[5] = 9;
       positions[6] = 9;
       positions[7] = 9;
       positions[8] = 9;
       positions[9] = 16;
       positions[10] = 16;
       positions[11] = 16;
       positions[12] = 16;
       positions[13] = 16;
       positions[14] = 16;
       positions[15] = 16;
       positions[16] = 16;
       positions[17] = 16;
       positions[18] = 18;
       positions[19] = 18;
       positions[20] = 21;
       positions[21] = 21;
       positions[22] = 21;
       positions[23] = 21;
       positions[24] = 21;
       positions[25] = 21;
       positions[26] = 28;
       positions[27] = 28;
       positions[28] = 28;
       positions[29] = 28;
       positions[30] = 28;
       positions[31] = 28;
       positions[32] = 28;
       positions[33] = 31;
       positions[34] = 31;
       positions[35] = 31;
       positions[36] = 31;
       positions[37] = 31;
       positions[38] = 31;
       positions[39] = 34;
       positions[40] = 34;
       positions[41] = 34;
       positions[42] = 34;
       positions[43] = 34;
       positions[44] = 34;
       positions[45] = 37;
       positions[46] = 37;
       positions[47] = 37;
       positions[48] = 37;
       positions[49] = 37;
       positions[50] = 37;
       positions[51] = 40;
       positions[52] = 40;
       positions[53] = 40;
       positions[54] = 40;
       positions[55] = 40;
       positions[56] = 42;
       positions[57] = 42;
       positions[58] = 42;
       positions[59] = 42;
       return positions;
    }

    /**
     * Output is the toString text, then one "index: value" line for each of the 60 microcodes,
     * every line ending in a newline.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int []mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
        {
            sb.append(i).append(": ").append(mc[i]).append('\n');
        }
        return sb.toString();
    }
}
