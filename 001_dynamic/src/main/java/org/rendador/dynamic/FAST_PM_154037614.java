/*
 * Runs one precompiled block of fourteen x86 instructions in protected mode as a single Java
 * method, reading and writing the emulated processor's registers, flags and memory through static
 * helper calls. Every register result is kept in a local until the end, so the processor object is
 * only written in one final commit or in the fault handler of whichever memory access or jump
 * throws. Each handler rebuilds exactly the values that the instructions before the fault would
 * have produced, moves EIP to the faulting instruction's offset, and hands the exception to the
 * processor. The length, count, microcode and position methods describe the same block and must
 * stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block for one fixed 57-byte x86 instruction run; all addresses, immediates and
 * offsets below are baked in and must agree with getMicrocodes, getPositions, getX86Length and
 * getX86Count.
 */
public class FAST_PM_154037614 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count of the block, 14, on both the normal path and on every fault
     * path, because each handler returns x86_executed as well. The method reads cpu fields only at
     * the start, except for cpu.eip and cpu.ebx, which are read where they are used. On success it
     * writes flags, EIP, EDI, ESP, EBX and EAX in one group at the end.
     */
    public int execute(Processor cpu)
    {
        // Matches getX86Count, and also the 14 distinct offsets listed in getPositions.
        int x86_executed = 14;
        // Each fault handler commits the state reached so far before passing the exception to the processor.
        Segment ss0_temp = cpu.ss;
        // EAX is captured once: it is both the value pushed and the base into which AL is later
        // written, so both uses see the value from before the block.
        int eax_temp = cpu.eax;
        // The pushed value is taken from EAX before any other instruction changes it.
        int push_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_temp);
        int esp_temp = cpu.esp;
        // The stack write happens before ESP is updated; the new ESP is only computed later, from
        // the original ESP, so a fault here leaves ESP untouched.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0_temp, push_value, esp_temp);
        } catch (ProcessorException pe1) {
            // The push is the first instruction, at offset 0, so EIP stays put and no register has
            // been changed yet; nothing else needs committing.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe1);
            return x86_executed;
        }
        // DS is read once and the same segment is reused for every later memory access in the
        // block.
        Segment ds0_temp = cpu.ds;
        Segment seg0_temp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        // A direct address built from a constant displacement with no base or index register.
        int addr0_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byte_value;
        try {
            // The byte loaded here is needed later both by the sign-extension into BX and by every
            // handler that replays that step.
            byte_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_temp, addr0_temp);
        } catch (ProcessorException pe2) {
            // In this handler only the push has completed, so only ESP is committed, recomputed
            // from the original ESP exactly as on the normal path.
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            // ESP is written before EIP and before the exception is handled, so the processor sees
            // the stack as it stood after the push.
            cpu.esp = esp_pushed;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // Each access rebuilds its segment and address from scratch; the address value is first
        // reset, then the new displacement is applied.
        Segment seg0_temp_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        // Like the earlier load, the address is a fixed displacement; a different constant reaches
        // a separate word in the same segment.
        int addr0_temp_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int word_value;
        try {
            word_value = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0_temp_1, addr0_temp_1);
        } catch (ProcessorException pe2) {
            // The sign-extension into BX that follows the byte load has already run when this word
            // load faults, so the handler redoes it and commits EBX with only its low 16 bits
            // replaced.
            int ebx_new = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byte_value));
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_new;
            // Offset 9 is the start of the word load in getPositions; offsets 1 and 9 both sit in
            // the table, so EIP lands on the instruction that faulted.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // The next address is a constant base plus a scaled index; the index is the shifted EBX
        // value worked out below.
        Segment seg0_temp_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        int addr0_base = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416);
        // BX receives the sign-extended byte while the upper half of EBX is kept from the incoming
        // register; a byte of 0xF0 would become 0xFFF0 in BX.
        int ebx_sign_extended = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byte_value));
        int bx_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_sign_extended);
        // A 16-bit add of BX and the loaded word; add_result, word_value and bx_value are kept
        // because the auxiliary-carry and overflow helpers need all three operands and are called
        // again in later handlers.
        int add_result = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx_value, word_value);
        int ebx_sum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_sign_extended, add_result);
        // EDI is loaded from the full EBX after the add and then shifted right by 13; with a
        // logical shift, an EBX of 90112 gives 90112 >> 13 = 11 in EDI.
        int edi_shifted = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        // The shifted EDI is combined with the constant base to form the address of a doubleword
        // table entry; the loaded entry then becomes the next EDI.
        int addr0_temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0_base, edi_shifted);
        int dword_value;
        try {
            dword_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_temp_2, addr0_temp_2);
        } catch (ProcessorException pe2) {
            // From here on the push, the BX writes and the shift have all completed, so every
            // handler commits ESP, EBX, EDI and the arithmetic flags.
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            int edi_new = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each flag helper for the shift receives the flag produced by the 16-bit add as its
            // first argument along with the shift operands, so the committed flag depends on both
            // instructions; the shifted value is recomputed inline rather than reused from
            // edi_shifted.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary-carry flag is taken from the add alone; no shift helper is involved,
            // unlike the other five flags.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // The six flags are written before the registers and EIP, in the same order in every
            // handler and in the final commit.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_new;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            // Offset 21 matches the entry in getPositions for the doubleword table load.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // This byte load uses EDI set to the doubleword just read plus EBX as the address, so it
        // depends on both earlier results.
        Segment seg0_temp_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        // EDI and EBX are both added to a reset address; EDI comes from dword_value, not from the
        // shifted value, because the table load has already replaced EDI.
        int addr0_temp_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword_value)), ebx_sum);
        int al_source;
        try {
            al_source = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_temp_3, addr0_temp_3);
        } catch (ProcessorException pe2) {
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            // At this point EDI holds the loaded doubleword, so that value is committed instead of
            // the shift result.
            int edi_new = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword_value);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(add_result),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword_value)), ebx_sum);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_new;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            // Offset 28 is the start of the byte load that uses the combined EDI and EBX address.
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // A second table lookup at a nearby constant base reuses the same shifted index,
        // recomputed inline from ebx_sum.
        Segment seg0_temp_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        // The index expression is identical to the one built for the first table load; only the
        // base displacement differs.
        int addr0_temp_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword_value_1;
        try {
            dword_value_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_temp_4, addr0_temp_4);
        } catch (ProcessorException pe2) {
            // When this load faults, the byte read into AL and the AND on AL have both completed,
            // so the handler rebuilds EAX by writing al_source into AL of the original EAX.
            int eax_loaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_temp, al_source);
            // The AND immediate -65 has 0xBF as its low byte, so it clears bit 6 of AL and keeps
            // the other seven bits; an AL of 0x7F becomes 0x3F.
            int eax_masked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_loaded,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65)));
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            // EDI is committed as the shifted value here, because in this run of instructions the
            // shift into EDI is replayed after the byte store and before this table load.
            int edi_new = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow now come from the AND (through the parameterless bitwise-flag
            // helper) passed into the shift helper, instead of from the add.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry still comes from the 16-bit add, because the AND and shift helpers
            // used here do not supply it.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_new;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            cpu.eax = eax_masked;
            // Offset 38 is the position of the second table load.
            cpu.eip += 38;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // The byte store goes to the second table entry plus EBX, mirroring the earlier byte load
        // that used the first entry.
        Segment seg0_temp_5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        int addr0_reset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDI now holds the second loaded doubleword; this value is the one committed at the end
        // of the block.
        int edi_final = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword_value_1);
        int addr0_temp_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0_reset, edi_final), ebx_sum);
        // EAX is built on the normal path the same way the handler rebuilt it: AL from the loaded
        // byte, then masked by the AND.
        int eax_loaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_temp, al_source);
        int eax_masked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_loaded,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65)));
        // The stored byte is the masked AL, so the store writes back the byte with bit 6 cleared.
        int al_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_masked);
        try {
            // The store is the only memory write after the push; if it faults, no byte has been
            // recorded in the locals, so the handler commits the same state as the previous
            // handler apart from EDI and EIP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_temp_5, addr0_temp_5, al_value);
        } catch (ProcessorException pe2) {
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_final), ebx_sum);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_final;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            cpu.eax = eax_masked;
            // Offset 45 is the position of the byte store.
            cpu.eip += 45;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // The last memory read fetches a byte from a fixed address; only its lowest bit is tested
        // afterwards.
        Segment seg0_temp_6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0_temp);
        int addr0_temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int test_byte;
        try {
            // A fault here leaves the earlier store in memory and commits the same register state
            // as the store handler, with EIP at offset 48.
            test_byte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_temp_6, addr0_temp_6);
        } catch (ProcessorException pe2) {
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_loaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_sum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The address rebuilt here matches the one used for the byte load that faulted.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_final;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            cpu.eax = eax_masked;
            cpu.eip += 48;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // ESP is derived again from the original ESP, just as in every handler, so the push
        // adjusts it exactly once.
        int esp_final = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
        Segment cs0_temp = cpu.cs;
        // The next-instruction EIP is computed from the block's full length, 57, which is the same
        // value getX86Length returns.
        int eip_next = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
        // The branch displacement 29 is passed to the jump helper together with the next EIP; the
        // helper decides whether it is applied.
        int jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // Masking with 1 keeps only bit 0; a test byte of 0x06 gives 0 and one of 0x07 gives 1.
        int test_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(test_byte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // The zero flag is true when bit 0 is clear, so for 0x06 the jump condition holds and for
        // 0x07 it does not.
        boolean zero_flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(test_result);
        int eip_target;
        try {
            // The jump helper receives CS and can throw, so EIP is taken from its result only
            // after it returns.
            eip_target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs0_temp, eip_next, jump_offset, zero_flag);
        } catch (ProcessorException pe2) {
            int esp_pushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0_temp, esp_temp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // After the TEST-style AND, parity, sign and zero come from test_result, and carry and
            // overflow come from the parameterless bitwise-flag helpers.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(test_result);
            // Auxiliary carry is still taken from the earlier 16-bit add, not from the AND.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(test_result);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zero_flag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_final;
            cpu.esp = esp_pushed;
            cpu.ebx = ebx_sum;
            cpu.eax = eax_masked;
            // Offset 55 is the position of the conditional jump; all registers it depends on are
            // committed first.
            cpu.eip += 55;
            cpu.handleProtectedModeException(pe2);
            return x86_executed;
        }
        // The final flag values are computed the same way as in the jump handler, so either exit
        // leaves identical flags.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(test_result);
        // As in the handlers, auxiliary carry comes from the 16-bit add of BX and the loaded word.
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(add_result, word_value, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx_value));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(test_result);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zero_flag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced outright by the jump helper's result, which was built from cpu.eip plus
        // 57, rather than being incremented.
        cpu.eip = eip_target;
        cpu.edi = edi_final;
        cpu.esp = esp_final;
        cpu.ebx = ebx_sum;
        cpu.eax = eax_masked;
        // On the normal path every instruction ran, so the same count of 14 is returned.
        return x86_executed;
    }

    /**
     * Total byte length of the block; it must match the length used for the next EIP in execute
     * and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 57;
    }

    /**
     * Number of x86 instructions in the block; it equals x86_executed in execute and the count of
     * distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Returns a new array on every call, so a caller can change its copy without affecting later
     * calls.
     */
    public int[] getMicrocodes()
    {
        // 79 entries, the same length as getPositions; entry i here pairs with entry i there, and
        // some entries are the same displacements and immediates used in execute.
        int[] microcodes = new int[79];
        microcodes[0] = 152;
        microcodes[1] = 514;
        microcodes[2] = 14;
        microcodes[3] = 229;
        microcodes[4] = 2667492;
        microcodes[5] = 22;
        microcodes[6] = 111;
        microcodes[7] = 15;
        microcodes[8] = 0;
        microcodes[9] = 25;
        microcodes[10] = 14;
        microcodes[11] = 229;
        microcodes[12] = 2678968;
        microcodes[13] = 52;
        microcodes[14] = 20;
        microcodes[15] = 15;
        microcodes[16] = 35;
        microcodes[17] = 0;
        microcodes[18] = 199;
        microcodes[19] = 206;
        microcodes[20] = 208;
        microcodes[21] = 26;
        microcodes[22] = 13;
        microcodes[23] = 96;
        microcodes[24] = 206;
        microcodes[25] = 210;
        microcodes[26] = 14;
        microcodes[27] = 229;
        microcodes[28] = 1890416;
        microcodes[29] = 334;
        microcodes[30] = 169;
        microcodes[31] = 206;
        microcodes[32] = 0;
        microcodes[33] = 14;
        microcodes[34] = 314;
        microcodes[35] = 310;
        microcodes[36] = 22;
        microcodes[37] = 24;
        microcodes[38] = 0;
        microcodes[39] = 34;
        microcodes[40] = 26;
        microcodes[41] = -65;
        microcodes[42] = 57;
        microcodes[43] = 24;
        microcodes[44] = 39;
        microcodes[45] = 199;
        microcodes[46] = 206;
        microcodes[47] = 208;
        microcodes[48] = 26;
        microcodes[49] = 13;
        microcodes[50] = 96;
        microcodes[51] = 206;
        microcodes[52] = 210;
        microcodes[53] = 14;
        microcodes[54] = 229;
        microcodes[55] = 1890448;
        microcodes[56] = 334;
        microcodes[57] = 169;
        microcodes[58] = 206;
        microcodes[59] = 0;
        microcodes[60] = 34;
        microcodes[61] = 14;
        microcodes[62] = 314;
        microcodes[63] = 310;
        microcodes[64] = 66;
        microcodes[65] = 0;
        microcodes[66] = 14;
        microcodes[67] = 229;
        microcodes[68] = 1889858;
        microcodes[69] = 22;
        microcodes[70] = 26;
        microcodes[71] = 1;
        microcodes[72] = 57;
        microcodes[73] = 39;
        microcodes[74] = 0;
        microcodes[75] = 2;
        microcodes[76] = 8;
        microcodes[77] = 29;
        microcodes[78] = 45;
        return microcodes;
    }

    /**
     * For each microcode entry, gives the byte offset within the block of the end of the
     * instruction it belongs to; offsets rise from 1 to 57, and the fault handlers in execute move
     * EIP to the previous offset in this list.
     */
    public int[] getPositions()
    {
        // Must have the same length as the microcode array, since the two are read index by index.
        int[] positions = new int[79];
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
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 35;
        positions[46] = 35;
        positions[47] = 38;
        positions[48] = 38;
        positions[49] = 38;
        positions[50] = 38;
        positions[51] = 38;
        positions[52] = 38;
        positions[53] = 45;
        positions[54] = 45;
        positions[55] = 45;
        positions[56] = 45;
        positions[57] = 45;
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 48;
        positions[61] = 48;
        positions[62] = 48;
        positions[63] = 48;
        positions[64] = 48;
        positions[65] = 48;
        positions[66] = 55;
        positions[67] = 55;
        positions[68] = 55;
        positions[69] = 55;
        positions[70] = 55;
        positions[71] = 55;
        positions[72] = 55;
        positions[73] = 55;
        positions[74] = 55;
        positions[75] = 57;
        positions[76] = 57;
        positions[77] = 57;
        positions[78] = 57;
        return positions;
    }

    /**
     * Builds a listing of toString followed by one line per microcode, numbered from 0; it calls
     * getMicrocodes, so it always reflects that table.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Each line has the form index, colon, value; for example the first line after the header
        // reads 0: 152.
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
