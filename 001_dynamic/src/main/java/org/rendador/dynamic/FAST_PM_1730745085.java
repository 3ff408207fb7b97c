/*
 * Runs a fixed sequence of eleven x86 instructions, 42 bytes long, in protected mode as one
 * compiled block. execute keeps every register and flag in locals and builds each value with the
 * microcode helpers. It writes results back into the Processor only when it returns. The sequence
 * pushes ECX, loads a byte and a word from fixed DS addresses, derives a table index from EBX,
 * fetches a dword and then a byte through it, adjusts AH, tests CL and ends on a conditional short
 * jump. The getters describe the same block as a length, an instruction count and a microcode
 * listing with a byte position for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute and the four describing getters must agree: 42 bytes, 11 instructions, and 60 microcodes
 * each paired with a position.
 */
public class FAST_PM_1730745085 extends ProtectedModeTemplateBlock {
// Each fault handler commits the registers and flags produced so far,
// moves eip to the faulting instruction and reports the exception.
public int execute(Processor processor) {
    // count is returned unchanged from every exit, faulting or not, and equals getX86Count. ss,
    // ds, ecx and esp are read from the processor once and reused, since the block writes none of
    // those registers back before an exit.
    int count = 11;
    Segment ss = processor.ss;
    int ecx = processor.ecx;
    // The value to push is read from ECX before anything else changes it.
    int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
    int esp = processor.esp;
    try {
        // The stack write comes first. If it faults, eip stays on the push and no register has
        // been touched, so only the exception is reported.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
    } catch (ProcessorException pe) {
        processor.eip += 0;
        processor.handleProtectedModeException(pe);
        return count;
    }
    Segment ds = processor.ds;
    Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Source of the byte that is sign-extended into BX; the address is an absolute displacement
    // with no base or index register.
    int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
    int byteValue;
    try {
        byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
    } catch (ProcessorException pe) {
        // The push store has completed by now, so the handler commits the new ESP and advances eip
        // by 1, the length of the push, to point at this load.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        processor.esp = newEsp;
        processor.eip++;
        processor.handleProtectedModeException(pe);
        return count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // MEM_RESET clears the address before the displacement is applied, as for each later address
    // built from scratch.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            2678968);
    int wordValue;
    try {
        // The 16-bit memory operand of the ADD into BX. The byte load above has succeeded, so BX
        // can already be written if this faults.
        wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
    } catch (ProcessorException pe) {
        // Commits the sign-extended byte into BX and moves eip to offset 9, where the ADD starts.
        // Example: byte 0x80 becomes 0xFF80 in BX while the upper half of EBX stays.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678968);
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.eip += 9;
        processor.handleProtectedModeException(pe);
        return count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // tableBase is the constant base of the scaled-index address. DS is reloaded for each access,
    // but the ds local never changes within the block.
    int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            1890416);
    // BX first gets the sign-extended byte and then BX plus the word; both are 16-bit stores that
    // keep EBX's upper half. sum is kept separately because the ADD flags are derived from it
    // later. Example: byte 0xF0 gives BX 0xFFF0, and a word 0x0020 then leaves 0x0010 in BX.
    int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
            ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
    int bx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
    int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, wordValue);
    int ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, sum);
    // EDI is loaded from the whole of EBX and shifted right by 13, then used as the index on the
    // constant base. Example: EBX 0x00006000 gives EDI 3.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase,
            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int tableValue;
    try {
        // The dword read from the table replaces EDI and becomes the base for the next byte load.
        tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    } catch (ProcessorException pe) {
        // A fault on the table read means the move and the shift into EDI have finished, so EDI
        // holds the shifted value. Carry, parity, zero, sign and overflow come from the shift by
        // 13, while the auxiliary flag still comes from the 16-bit ADD. eip moves to offset 21.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // Flags are written only on fault paths and at the final exit. Between instructions they
        // exist only as locals.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.edi = newEdi;
        processor.esp = newEsp;
        processor.ebx = ebxSum;
        processor.eip += 21;
        processor.handleProtectedModeException(pe);
        return count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int edi;
    // The byte address is EDI plus EBX with no displacement. edi is captured in the assignment so
    // the later fault handlers and the final commit reuse the table value without reloading it.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue)),
            ebxSum);
    int lookupByte;
    try {
        // The loaded byte becomes CL and feeds the TEST below.
        lookupByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
    } catch (ProcessorException pe) {
        // Same commit as the table fault, except that EDI now holds the loaded table value and eip
        // advances to offset 28.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx)),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), ebxSum);
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.edi = edi;
        processor.esp = newEsp;
        processor.ebx = ebxSum;
        processor.eip += 28;
        processor.handleProtectedModeException(pe);
        return count;
    }
    int eax;
    int eaxMasked;
    // AH is first ANDed with 57 and then ORed with 16. eaxMasked keeps the intermediate so the
    // jump fault handler can rebuild the OR result. Example: AH 255 becomes 57, which already has
    // the 16 bit set, so the result stays 57; AH 0 becomes 16.
    int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = processor.eax,
            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57))),
            ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
    // Only CL changes; the rest of ECX stays as read at the start.
    int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lookupByte);
    // The new ESP is recomputed from the original ESP rather than carried from the push, so every
    // exit path derives the same value.
    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
    Segment cs = processor.cs;
    // The jump target is relative to the end of the whole 42-byte block, because the JNZ is its
    // last instruction.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 42);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
    // The TEST only sets flags; testValue is not stored in any register. zflag is true when bit 5
    // of CL is clear. Example: CL 0x25 ANDed with 32 gives 32, so zflag is false and the JNZ takes
    // the 3-byte offset.
    int testValue = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxResult),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32));
    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testValue);
    int jumpEip;
    try {
        // The jump helper receives cs and can throw. In that case every instruction before it,
        // including the TEST flags, is committed and eip lands on the JNZ at offset 40.
        jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
    } catch (ProcessorException pe) {
        int eaxRetry = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int espRetry = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testValue);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testValue);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.edi = edi;
        processor.esp = espRetry;
        processor.ebx = ebxSum;
        processor.ecx = ecxResult;
        processor.eax = eaxRetry;
        processor.eip += 40;
        processor.handleProtectedModeException(pe);
        return count;
    }
    // Carry and overflow come from the bitwise helpers that take no argument, and parity, sign and
    // zero come from the TEST result. The auxiliary flag is still the one the 16-bit ADD produced.
    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testValue);
    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
            wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testValue);
    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(oflag);
    processor.setSignFlag(sflag);
    processor.setZeroFlag(zflag);
    processor.setAuxiliaryCarryFlag(aflag);
    processor.setParityFlag(pflag);
    processor.setCarryFlag(cflag);
    // eip takes the jump helper's result, either the block end or 3 bytes past it, instead of
    // being incremented.
    processor.eip = jumpEip;
    processor.edi = edi;
    processor.esp = newEsp;
    processor.ebx = ebxSum;
    processor.ecx = ecxResult;
    processor.eax = eaxResult;
    return count;
}

/**
 * Byte length of the instruction run, matching the 42 passed to the EIP update in execute.
 */
public int getX86Length() {
    return 42;
}

/**
 * Number of x86 instructions. It equals the count execute returns and the number of distinct
 * values in getPositions.
 */
public int getX86Count() {
    return 11;
}

/**
 * Microcode stream for the block, 60 entries. The three absolute displacements used by execute
 * appear inline among the codes.
 */
public int[] getMicrocodes() {
    return new int[]
    {203, 514, 14, 229, 2667492, 22, 111, 15, 0, 25, 14, 229, 2678968, 52, 20, 15, 35, 0, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 310, 22, 94, 0, 46, 26, 57, 57, 60, 39, 46, 26, 16, 84, 60, 39, 137, 26, 32, 57, 39, 2, 8, 3, 23};

}

/**
 * Runs parallel to getMicrocodes with 60 entries; each is the byte offset at which the instruction
 * owning that microcode ends. The 11 distinct values 1, 9, 16, 18, 21, 28, 31, 34, 37, 40 and 42
 * line up with the offsets the fault handlers in execute move eip to, and the last equals
 * getX86Length.
 */
public int[] getPositions() {
    return new int[]
    {1, 1, 9, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 16, 16, 16, 18, 18, 21, 21, 21, 21, 21, 21, 28, 28, 28, 28, 28, 28, 28, 31, 31, 31, 31, 31, 31, 34, 34, 34, 34, 34, 34, 37, 37, 37, 37, 37, 37, 40, 40, 40, 40, 40, 42, 42, 42, 42};

}

/**
 * Prints the block's toString followed by one "index: value" line per microcode, so entry i here
 * pairs with entry i of getPositions.
 */
public String getDisplayString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] micro = getMicrocodes();
    for (int i = 0; i < micro.length; i++) {
        sb.append(i).append(": ").append(micro[i]).append('\n');
    }
    return sb.toString();
}

}
