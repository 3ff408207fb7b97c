/*
 * Runs one fixed sequence of guest x86 instructions against a Processor, passing intermediate
 * register values through Java locals. This method assigns cpu register fields only in the final
 * commit or in a fault handler. Each step that can fault sits in its own try block. When one
 * throws a ProcessorException, the catch writes back the registers computed so far, moves eip to
 * the offset of the faulting instruction, calls handleProtectedModeException and returns. Memory
 * written by earlier steps is not undone. The remaining methods report the block's byte length
 * (62), its instruction count (19), a microcode list, a per-microcode position list and a debug
 * dump of the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/*
    Compiled protected mode block: pushes ESI, EBP, DS and EFLAGS, loads DS from
    selector 0x98, stores segment and general registers into the structure at DS:SI,
    exchanges EAX with the dword at [SI + 40] and branches on AH compared to 9.
*/

public class FAST_PM__1847628347 extends ProtectedModeTemplateBlock {
    /**
     * Returns 19, the same value as getX86Count, on the normal path and from every fault handler.
     * The stack pointer advances in locals (esp, espAfterEsi, espAfterEbp, espAfterDs,
     * espAfterFlags), and each fault handler commits the one in effect when the faulting
     * instruction began.
     */
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esi;
        // The incoming ESI is kept in esi so that the later SI load can merge the 16-bit immediate
        // into it.
        int pushedEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi);
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, pushedEsi, esp);
        } catch (ProcessorException e) {
            // The first push faults at offset 0, so eip is left where the block started and no
            // register has changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        int pushedEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, pushedEbp, espAfterEsi);
        } catch (ProcessorException e) {
            // The ESI push has already completed, so the committed ESP includes it and eip moves
            // to the second instruction at offset 2.
            cpu.esp = espAfterEsi;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment ds = cpu.ds;
        int espAfterEbp;
        try {
            // Pushes DS as a 16-bit value. The new stack pointer is captured inline in espAfterEbp
            // because later steps build on it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, espAfterEsi));
        } catch (ProcessorException e) {
            // Recomputes the ESP after the EBP push, since the assignment to espAfterEbp inside
            // the failed call cannot be relied on here.
            cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, espAfterEsi);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Packs every flag bit and IOPL into one EFLAGS value for the 32-bit PUSHF. Each boolean
        // flag is passed as 0 or 1.
        int eflags = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EFLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag_rflag_vmflag_acflag_viflag_vipflag_idflag(
                cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0, cpu.getAuxiliaryCarryFlag() ? 1 : 0,
                cpu.getZeroFlag() ? 1 : 0, cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0,
                cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0,
                cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel,
                cpu.eflagsNestedTask ? 1 : 0, cpu.eflagsResume ? 1 : 0,
                cpu.eflagsVirtual8086Mode ? 1 : 0, cpu.eflagsAlignmentCheck ? 1 : 0,
                cpu.eflagsVirtualInterrupt ? 1 : 0, cpu.eflagsVirtualInterruptPending ? 1 : 0,
                cpu.eflagsID ? 1 : 0);
        // Steps past the 2-byte DS push. Given the O32, O32, O16 and O32 pushes, the block moves
        // the stack by 4+4+2+4 = 14 bytes in total.
        int espAfterDs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterEbp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSHF_O32_A16_ss_reg0_esp(ss, eflags, espAfterDs);
        } catch (ProcessorException e) {
            cpu.esp = espAfterDs;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;
        // Writes the immediate 152 into the SI part of esi and reads it back as the selector for
        // the DS load. The same merge is redone in the fault handler below because no ESI value is
        // committed before this point.
        int selector = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(152)));
        Segment newDs;
        try {
            // Resolves the selector through the LDT and GDT segments into a new DS Segment. A
            // fault here leaves cpu.ds unchanged.
            newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr, selector);
        } catch (ProcessorException e) {
            // The PUSHF finished before the DS load failed, so ESP, the merged SI and eip offset
            // 10 are committed.
            int espAfterFlags = ProtectedModeUCodeStaticMethods.esp_nef_PUSHF_O32_A16_ss_esp(ss, espAfterDs);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(152));
            cpu.esp = espAfterFlags;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // The word read at [BP+8] goes through SS, not the new DS.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int espAfterFlags;
        int ebp;
        // Builds two values from the inside out. First EBP = SP after the four pushes, then EBP =
        // EBP + 14, which lands back on the entry stack pointer, e.g. SP 0x1000 after the pushes
        // gives EBP 0x100E. Then frameAddress = (BP + 8) masked to 16 bits. Both espAfterFlags and
        // ebp are captured inline for the commits that follow.
        int frameAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0,
                ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFlags = ProtectedModeUCodeStaticMethods.esp_nef_PUSHF_O32_A16_ss_esp(ss,
                espAfterDs)))), 14)))), 8));
        int loadedWord;
        try {
            // The loaded word becomes the new ESI below, so every later DS:[SI+n] store addresses
            // the structure whose offset was passed on the stack.
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, frameAddress);
        } catch (ProcessorException e) {
            int siValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(152));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 8));
            // From here on, every fault handler commits the new DS, ESI, EBP and ESP, because
            // those instructions completed before the faulting one.
            cpu.ds = newDs;
            cpu.esi = siValue;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            // Offset 21 is the word load from SS:[BP+8]. The SI and EBP updates before it are
            // committed, but ESI does not yet hold the loaded word.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment es = cpu.es;
        int newEsi;
        try {
            // Stores the ES selector at DS:[SI+6]. The offset wraps to 16 bits, so SI 0xFFFE plus
            // 6 gives 0x0004.
            int esSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedWord)), 6)),
                    esSelector);
        } catch (ProcessorException e) {
            // The ESI assignment comes before the store in this instruction, so the handler
            // commits the loaded word as ESI even though the ES store failed.
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = esiValue;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment fs = cpu.fs;
        try {
            // FS goes to [SI+8], right after the ES word at [SI+6]. If this store faults, the ES
            // word already written stays in memory.
            int fsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_FS_fs(fs);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 8)), fsSelector);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment gs = cpu.gs;
        try {
            int gsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_GS_gs(gs);
            // GS goes to [SI+10], completing three consecutive 16-bit selector slots at 6, 8 and
            // 10.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 10)), gsSelector);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // EBX is stored as a dword at [SI+28]. The segment and address are computed outside the
        // try block because neither step can fault.
        Segment ebxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int ebxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi), 28));
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ebxSegment, ebxAddress, ebx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 28));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // ECX goes to [SI+36], with the same 16-bit-wrapped SI addressing as the other stores.
        Segment ecxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi), 36));
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ecxSegment, ecxAddress, ecx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 36));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // EDX goes to [SI+32], which is written after ECX even though it sits at the lower offset.
        Segment edxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int edxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi), 32));
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(edxSegment, edxAddress, edx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 32));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // EDI goes to [SI+12], just past the selector slots.
        Segment ediSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int ediAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi), 12));
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ediSegment, ediAddress, edi);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 12));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment xchgSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // The exchange slot is [SI+40]. Its address is computed once and used for both the read
        // and the write.
        int xchgAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi), 40));
        int loadedDword;
        try {
            // exchange EAX with the dword at [SI + 40]
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(xchgSegment, xchgAddress);
            // The old memory dword is read before EAX is written over it. If the write faults,
            // cpu.eax is not touched because the handler does not commit eax.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_DWORD_seg0_addr0_reg1(xchgSegment, xchgAddress,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax));
        } catch (ProcessorException e) {
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eip += 51;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // EAX takes the dword previously held at [SI+40].
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedDword);
        Segment cs = cpu.cs;
        // nextEip is the address just past this 62-byte block and is the fall-through target of
        // the closing JNZ.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 62);
        // 38 is the JNZ displacement that the jump helper applies relative to nextEip when it
        // branches.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(38);
        int ah;
        int immediate;
        int difference;
        // Computes AH - 9 as an 8-bit SUB. Only the zero flag is needed before the branch. For AH
        // = 9, difference is 0 and zFlag is true, so the branch is not taken.
        boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(9)));
        int jumpTarget;
        try {
            // Takes the branch when zFlag is false, i.e. when AH differs from 9. The helper
            // receives CS and can throw, so this step has its own handler.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O16_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zFlag);
        } catch (ProcessorException e) {
            // The compare completed before the jump faulted, so its remaining flags are derived
            // from the same difference, immediate and original AH and committed along with EAX.
            boolean flagc = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean flagp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int originalAh;
            boolean flaga = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate,
                    originalAh = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ah));
            boolean flags = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean flago = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, originalAh);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.setOverflowFlag(flago);
            cpu.setSignFlag(flags);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(flaga);
            cpu.setParityFlag(flagp);
            cpu.setCarryFlag(flagc);
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.esp = espAfterFlags;
            cpu.eax = eax;
            // Offset 58 is the JNZ. The 62 - 58 = 4 bytes after it end the block.
            cpu.eip += 58;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // On the normal path, the remaining arithmetic flags are computed only after the branch
        // succeeds. They are derived exactly as in the fault handler so that both paths commit
        // identical flag state.
        boolean flagc_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean flagp_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int originalAh;
        boolean flaga_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate,
                originalAh = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ah));
        boolean flags_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean flago_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, originalAh);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit: DS, all six arithmetic flags, eip, ESI, EBP, ESP and EAX are written back
        // together from the locals.
        cpu.ds = newDs;
        cpu.setOverflowFlag(flago_2);
        cpu.setSignFlag(flags_2);
        cpu.setZeroFlag(zFlag);
        cpu.setAuxiliaryCarryFlag(flaga_2);
        cpu.setParityFlag(flagp_2);
        cpu.setCarryFlag(flagc_2);
        // eip becomes the resolved target, either nextEip or the branch destination, instead of
        // being incremented.
        cpu.eip = jumpTarget;
        cpu.esi = newEsi;
        cpu.ebp = ebp;
        cpu.esp = espAfterFlags;
        cpu.eax = eax;
        return 19;
    }

    /**
     * Byte length of the guest code this block covers. It matches the 62 passed to the EIP update
     * in execute.
     */
    public int getX86Length() {
        return 62;
    }

    /**
     * Number of guest instructions in the block, equal to the value execute returns.
     */
    public int getX86Count() {
        return 19;
    }

    public int[] getMicrocodes() {
        // The array literal is created fresh on each call, so callers may modify the returned
        // array without affecting later calls.
        int[] temp = {
            204,
            165,
            241,
            165,
            51,
            4,
            121,
            522,
            13,
            152,
            40,
            48,
            37,
            19,
            257,
            5,
            312,
            3,
            14,
            79,
            257,
            0,
            5,
            7,
            3,
            8,
            1,
            9,
            207,
            0,
            67,
            14,
            43,
            3,
            6,
            1,
            21,
            0,
            242,
            14,
            43,
            3,
            8,
            1,
            21,
            0,
            243,
            14,
            43,
            3,
            10,
            1,
            21,
            0,
            199,
            14,
            43,
            3,
            28,
            1,
            161,
            0,
            203,
            14,
            43,
            3,
            36,
            1,
            161,
            0,
            220,
            14,
            43,
            3,
            32,
            1,
            161,
            0,
            208,
            14,
            43,
            3,
            12,
            1,
            161,
            0,
            14,
            43,
            3,
            40,
            1,
            169,
            192,
            155,
            295,
            0,
            46,
            26,
            9,
            16,
            44,
            2,
            13,
            38,
            136
        };
        // Each call returns a separate array.
        return temp;
    }

    public int[] getPositions() {
        // Positions never decrease, running from 2 up to 62, the block length. Offsets such as 2,
        // 4, 5, 10, 21 and 58 also appear as the eip increments in execute's fault handlers.
        int[] temp = {
            2,
            2,
            4,
            4,
            5,
            5,
            7,
            7,
            10,
            10,
            10,
            12,
            12,
            16,
            16,
            21,
            21,
            21,
            21,
            21,
            21,
            21,
            26,
            26,
            26,
            26,
            26,
            26,
            26,
            26,
            29,
            29,
            29,
            29,
            29,
            29,
            29,
            29,
            32,
            32,
            32,
            32,
            32,
            32,
            32,
            32,
            35,
            35,
            35,
            35,
            35,
            35,
            35,
            35,
            39,
            39,
            39,
            39,
            39,
            39,
            39,
            39,
            43,
            43,
            43,
            43,
            43,
            43,
            43,
            43,
            47,
            47,
            47,
            47,
            47,
            47,
            47,
            47,
            51,
            51,
            51,
            51,
            51,
            51,
            51,
            51,
            55,
            55,
            55,
            55,
            55,
            55,
            55,
            55,
            55,
            55,
            58,
            58,
            58,
            58,
            58,
            62,
            62,
            62,
            62
        };
        return temp;
    }

    /**
     * Builds a debug dump: toString() on the first line, then one "index: value" line per entry of
     * getMicrocodes.
     */
    public String getDisplayString() {
        StringBuilder string = new StringBuilder();
        string.append(toString()).append('\n');
        int[] temp = getMicrocodes();
        // Calls getMicrocodes once before the loop and reuses that array, so the list is built a
        // single time per dump.
        for (int i = 0; i < temp.length; i++) {
            string.append(i).append(": ").append(temp[i]).append('\n');
        }
        return string.toString();
    }

}
