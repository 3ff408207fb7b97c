/*
 * Runs a fixed block of 11 guest instructions spanning 29 bytes against a Processor in protected
 * mode. It keeps every intermediate value in locals and writes registers, flags and eip back only
 * on exit. The block reads two words through ds at edx and edx+2 and turns each into an ecx value
 * with the sign-extend and shift-by-16 helpers. It writes those values as dwords through ds at
 * addresses derived from eax, steps eax by 8, edx by 4 and ebx by one, then compares ebx with esi
 * and lets the JL helper pick the next eip. Each memory access and the jump sit in a try block,
 * and each catch commits a fixed partial state and a fixed eip step before handing the exception
 * to handleProtectedModeException. The getters report the same block's length, instruction count
 * and two parallel 62-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so the values each method returns depend only on its arguments and the
 * processor it is given.
 */
public class FAST_PM_135551765 extends ProtectedModeTemplateBlock
{
/**
 * Returns x86Count on every path, including the five fault exits, so the caller is always told 11
 * no matter how far execution got. No processor register, flag or eip is written before a fault or
 * the final commit.
 */
public int execute(Processor processor)
{
    // Equals getX86Count, and is returned unchanged from each exit.
    int x86Count = 11;
    Segment ds;
    // ds is read from the processor once and reused for each later segment load, so all four
    // memory accesses go through the same descriptor.
    Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
    int edx;
    // edx is cached here because processor.edx stays untouched until a commit, so the local is
    // reused in later address and ADD steps and in the catch blocks.
    int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
            edx = processor.edx);
    int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
    try {
        reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment,
                addr0_nef_ADDR_EDX_addr0_edx);
    } catch (ProcessorException e) {
        // on a fault, commit the state reached before the faulting instruction
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
        // Adding 0 leaves eip at the block's start, and no register or flag has been written yet,
        // so the guest restarts from the first instruction.
        processor.eip += 0;
        processor.handleProtectedModeException(e);
        return x86Count;
    }
    // Kept in a local because the fault handlers below rebuild the first ecx value from it instead
    // of storing that value.
    int firstWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
    // Loaded again from the cached ds rather than from processor.ds, so a change made by a helper
    // to the processor field would not be seen here.
    Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eax;
    // The address starts from addr0_nef_MEM_RESET and then takes eax as read at entry, so with eax
    // at 0x1000 the first dword goes to offset 0x1000 in ds.
    int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            eax = processor.eax);
    // Builds the first ecx value from firstWord through sign extension and a shift with immediate
    // 16. It lives only in a local: the normal exit replaces it with the value built from the
    // second word, so only the catches for the first store and second load commit it.
    int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
    try {
        // If this store throws, nothing reaches memory from this block and the catch below commits
        // only ecx and flags.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
                addr0_nef_ADDR_EAX_addr0_eax, reg0_nef_LOAD0_ECX_ecx);
    } catch (ProcessorException e) {
        // Commits the state after the first ecx update: the ecx value and the SHL flags, with eip
        // moved 6 bytes. eax, ebx and edx keep their entry values because their updates come later
        // in the block.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        // Each flag helper receives the processor's current flag as its first argument. Carry and
        // overflow use the reg2 and reg1 SHL forms, while parity, zero and sign use the shifted
        // result itself.
        boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax);
        // All state is written before handleProtectedModeException runs, so the handler sees the
        // registers and eip that match the completed instructions.
        processor.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
        processor.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
        processor.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
        processor.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
        processor.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eip += 6;
        processor.handleProtectedModeException(e);
        return x86Count;
    }
    Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The second word comes from edx with immediate 2, using the entry edx, so with edx at 0x2000
    // it reads at 0x2002.
    int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edx), 2);
    int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
    try {
        reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2,
                addr0_nef_ADDR_IB_addr0_immediate);
    } catch (ProcessorException e) {
        // Commits ecx from the first word and ebx incremented once, with eip moved 9 bytes. eax
        // and edx still keep their entry values.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int ebx_nef_STORE0_EBX_reg0;
        // processor.ebx is read directly rather than cached, which gives the same value as at
        // entry because ebx is not written before a commit.
        int incrementedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 2);
        processor.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
        processor.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
        processor.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
        // Carry comes from the SHL computation, while overflow, sign, zero, auxiliary carry and
        // parity come from the INC helpers, so carry keeps the value the earlier shift produced.
        processor.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
        processor.ebx = incrementedEbx;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eip += 9;
        processor.handleProtectedModeException(e);
        return x86Count;
    }
    // secondWord feeds the second ecx value and is not needed by any catch, since the only fault
    // after this point commits ecx from its own local.
    int secondWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
    Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eax_nef_STORE0_EAX_reg0;
    // eax goes through the ADD helper with immediate 8, and the store address comes from that new
    // value with offset -4. With eax at 0x1000 this gives 0x1008 and then 0x1008 + -4 = 0x1004,
    // four bytes past the first store.
    int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))), -4);
    int ecx_nef_STORE0_ECX_reg0;
    // Replaces the first ecx value with one built the same way from secondWord.
    // ecx_nef_STORE0_ECX_reg0 is kept because both the catch below and the final commit write it
    // to processor.ecx.
    int reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(secondWord))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_ECX_ecx1);
    } catch (ProcessorException e) {
        // A fault in the second store commits edx+4, ebx+1, the second ecx value and eax+8 with
        // eip moved 22 bytes. Those steps count as done here even though, in normal flow, edx and
        // ebx are computed only after this store.
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int ebx_nef_STORE0_EBX_reg0;
        int incrementedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        // Flags in this handler all come from the ADD of edx and 4, not from the eax ADD, so the
        // edx step is the last flag-setting one before the faulting store.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), -4);
        processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        processor.ebx = incrementedEbx;
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;
        processor.eip += 22;
        processor.handleProtectedModeException(e);
        return x86Count;
    }
    // edx is advanced only after the second load, so both loads used the entry edx, and the next
    // pass of the block sees edx 4 higher.
    int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
    int ebx_nef_STORE0_EBX_reg0;
    // incrementedEbx and ebx_nef_STORE0_EBX_reg0 hold the same value through the chained
    // assignment. The SUB below reads the latter and the final commit writes the former.
    int incrementedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
    // cs is read here only to pass to the JL helper.
    Segment cs = processor.cs;
    // The updated eip adds the block length 29 to the entry eip, so with eip at 0x500 it is 0x51D.
    int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
            29);
    // The -29 immediate cancels the +29 above. With eip at 0x500, 0x51D plus -29 gives 0x500
    // again, the block's own start.
    int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-29);
    int reg0_nef_LOAD0_EBX_ebx;
    int reg1_nef_LOAD1_ESI_esi;
    int reg0_nef_SUB_reg0_reg1;
    int reg2_nef_SUB_reg0;
    // Only overflow and sign are computed before the jump because the JL helper takes just those
    // two. The other SUB flags are built afterward or in the catch.
    boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
    // compare ebx with esi for the closing conditional jump
    boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
            reg1_nef_LOAD1_ESI_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi)),
            reg1_nef_LOAD1_ESI_esi,
            reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
    boolean sflag_nef_SUB_O32_FLAGS_reg0;
    // The sign flag is taken from the same SUB result that the overflow helper used.
    boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
    try {
        // The JL helper receives cs along with the updated eip and may throw, so its result is not
        // written to processor.eip until after the try.
        eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflowFlag, signFlag);
    } catch (ProcessorException e) {
        // Commits every register and all six SUB flags but moves eip only 27 bytes, so the jump is
        // the one instruction left to run again.
        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // Carry uses the reg2 SUB form (the ebx operand) with esi, as in the normal path below.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ESI_esi);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg01;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;
        processor.eip += 27;
        processor.handleProtectedModeException(e);
        return x86Count;
    }
    // The remaining four SUB flags are built only once the jump succeeded. Together with overflow
    // and sign, they make all six flags written below.
    boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
            reg1_nef_LOAD1_ESI_esi);
    boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
    boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
    processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
    processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
    processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
    processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
    processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
    // eip is replaced by the JL result rather than increased, so it is either the updated eip or
    // the -29 target chosen by the helper.
    processor.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
    processor.ebx = incrementedEbx;
    processor.edx = edx_nef_STORE0_EDX_reg0;
    processor.ecx = ecx_nef_STORE0_ECX_reg0;
    // eax is committed as entry eax plus 8, the value whose -4 offset addressed the second store.
    processor.eax = eax_nef_STORE0_EAX_reg0;
    return x86Count;
}
/**
 * Must agree with the 29 passed to the eip update and the -29 jump offset, or the computed branch
 * target would not cancel back to the block start.
 */
public int getX86Length()
{
    return 29;
}
/**
 * Must stay equal to x86Count in execute, which every exit returns.
 */
public int getX86Count()
{
    return 11;
}
/**
 * Builds a new 62-entry array on each call, so callers may change the result without affecting
 * later calls. Entry i pairs with entry i of getPositions.
 */
public int[] getMicrocodes()
{
    // The length must match the positions array, which also has 62 entries.
    int[] microcodes=new int[62];
    microcodes[0]=14;
    microcodes[1]=309;
    microcodes[2]=9;
    microcodes[3]=530;
    microcodes[4]=205;
    microcodes[5]=0;
    microcodes[6]=203;
    microcodes[7]=26;
    microcodes[8]=16;
    microcodes[9]=80;
    microcodes[10]=205;
    microcodes[11]=216;
    microcodes[12]=203;
    microcodes[13]=14;
    microcodes[14]=307;
    microcodes[15]=161;
    microcodes[16]=0;
    microcodes[17]=199;
    microcodes[18]=54;
    microcodes[19]=200;
    microcodes[20]=170;
    microcodes[21]=14;
    microcodes[22]=309;
    microcodes[23]=3;
    microcodes[24]=2;
    microcodes[25]=9;
    microcodes[26]=530;
    microcodes[27]=205;
    microcodes[28]=0;
    microcodes[29]=152;
    microcodes[30]=168;
    microcodes[31]=8;
    microcodes[32]=20;
    microcodes[33]=155;
    microcodes[34]=202;
    microcodes[35]=203;
    microcodes[36]=26;
    microcodes[37]=16;
    microcodes[38]=80;
    microcodes[39]=205;
    microcodes[40]=216;
    microcodes[41]=220;
    microcodes[42]=168;
    microcodes[43]=4;
    microcodes[44]=20;
    microcodes[45]=209;
    microcodes[46]=202;
    microcodes[47]=203;
    microcodes[48]=14;
    microcodes[49]=307;
    microcodes[50]=3;
    microcodes[51]=-4;
    microcodes[52]=161;
    microcodes[53]=0;
    microcodes[54]=199;
    microcodes[55]=272;
    microcodes[56]=16;
    microcodes[57]=167;
    microcodes[58]=2;
    microcodes[59]=8;
    microcodes[60]=-29;
    microcodes[61]=105;
    return microcodes;
}
/**
 * Builds a new 62-entry array parallel to getMicrocodes on each call. Its values never decrease,
 * running from 3 up to 29.
 */
public int[] getPositions()
{
    // The eip steps used by the fault handlers (6, 9, 22 and 27) each appear among these values.
    int[] positions=new int[62];
    positions[0]=3;
    positions[1]=3;
    positions[2]=3;
    positions[3]=3;
    positions[4]=3;
    positions[5]=3;
    positions[6]=6;
    positions[7]=6;
    positions[8]=6;
    positions[9]=6;
    positions[10]=6;
    positions[11]=6;
    positions[12]=8;
    positions[13]=8;
    positions[14]=8;
    positions[15]=8;
    positions[16]=8;
    positions[17]=9;
    positions[18]=9;
    positions[19]=9;
    positions[20]=9;
    positions[21]=13;
    positions[22]=13;
    positions[23]=13;
    positions[24]=13;
    positions[25]=13;
    positions[26]=13;
    positions[27]=13;
    positions[28]=13;
    positions[29]=16;
    positions[30]=16;
    positions[31]=16;
    positions[32]=16;
    positions[33]=16;
    positions[34]=16;
    positions[35]=19;
    positions[36]=19;
    positions[37]=19;
    positions[38]=19;
    positions[39]=19;
    positions[40]=19;
    positions[41]=22;
    positions[42]=22;
    positions[43]=22;
    positions[44]=22;
    positions[45]=22;
    positions[46]=22;
    positions[47]=25;
    positions[48]=25;
    positions[49]=25;
    positions[50]=25;
    positions[51]=25;
    positions[52]=25;
    positions[53]=25;
    positions[54]=27;
    positions[55]=27;
    positions[56]=27;
    positions[57]=27;
    // The last four entries equal 29, the same as getX86Length.
    positions[58]=29;
    positions[59]=29;
    positions[60]=29;
    positions[61]=29;
    return positions;
}
}
