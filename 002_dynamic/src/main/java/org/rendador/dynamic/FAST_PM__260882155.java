/*
 * Runs one precompiled protected-mode block of eight x86 instructions against the Processor's
 * registers and memory. It reads a word from DS at EDX+22 and a dword from a fixed DS address,
 * then sign-extends the word and multiplies it by 18, adds the dword, and stores the dword at
 * SS:ESP. It then loads EDI from DS at the sum plus 14, compares EBX with it, and picks the next
 * eip with a jump-if-not-zero. Results stay in locals and are written back to p only at the end,
 * or in a catch block when a memory access or the jump throws ProcessorException. Each catch
 * commits only what the instructions before the faulting one produced, moves eip to the start of
 * the faulting instruction, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The getters below describe the block to its caller: its byte length, its instruction count, and
 * two microcode and position arrays matched by index.
 */
public class FAST_PM__260882155 extends ProtectedModeTemplateBlock {
    /**
     * The method reads p's registers, segments and memory, and writes p's registers and flags. The
     * return value is the instruction count of the block.
     */
    public int execute(Processor p) {
        // Every path returns this value, including the fault paths, so it matches getX86Count
        // rather than the number of instructions that actually finished.
        int executedCount = 8;
        // On a fault, the state of the instructions completed so far is written back
        // and eip is advanced past them before the exception is handled.
        Segment ds;
        // The DS segment is read from p once and reused for all three DS accesses, since nothing
        // in the block writes p.ds.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
        // The address is EDX plus the byte immediate 22, built on a zero base; for example, EDX
        // 0x1000 gives 0x1016.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                p.edx), 22);
        int loadedWordResult;
        // This is the first access that can fault, and nothing has been computed before it.
        try {
            loadedWordResult = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,
                    addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                    p.edx), 22);
            // No instruction has finished, so eip stays at the start of the block and no register
            // or flag is touched.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return executedCount;
        }
        // The loaded word is kept raw; the sign-extend and multiply that use it are rebuilt inline
        // wherever a later path needs them.
        int loadedWord = loadedWordResult;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is absolute: MEM_RESET gives the base and the 32-bit immediate is added, so
        // no register is involved.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040088);
        int loadedDwordResult;
        try {
            loadedDwordResult = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,
                    addr1);
        } catch (ProcessorException e) {
            // The main path has not yet stored EAX when this load faults, so EAX is rebuilt here
            // as the sign-extended word times 18. For example, word 0xFFFE sign-extends to -2, and
            // -2 times 18 gives -36.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            // The product of a sign-extended 16-bit value and 18 lies within ±589,824, so it
            // always fits in 32 bits. CF and OF come from the multiply microcodes on the same
            // operands.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040088);
            // Only OF and CF are written because the multiply is the only flag-setting step that
            // has finished; the other flags keep their values from before the block.
            p.setOverflowFlag(oflag);
            p.setCarryFlag(cflag);
            p.eax = eax;
            // An offset of 7 is where the instruction that loads the dword begins, which is also
            // the second distinct value in getPositions.
            p.eip += 7;
            p.handleProtectedModeException(e);
            return executedCount;
        }
        // The SS segment is read directly from p; the address is ESP with no displacement.
        int loadedDword = loadedDwordResult;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p.ss);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                p.esp);
        int ediValue;
        // The dword passes through the microcode that stores to EDI, and the result is kept in
        // ediValue. The value to store is then read back from it, so the value stored equals the
        // value later committed to p.edi.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword));
        try {
            // The write goes to memory at once. If a later step faults, the write stays done,
            // which agrees with those paths setting eip past this instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2,
                    addr2, pushValue);
        } catch (ProcessorException e) {
            // EAX is rebuilt as the sign-extended word times 18, plus EDI. Java int addition wraps
            // the same way 32-bit x86 addition does; for example, -36 plus 100 gives 64.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            // Each flag of the addition is computed from the same operands: the product as one
            // input and ediValue as the other. CF and AF also take the unchanged product through
            // the reg2 microcode.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    p.esp);
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.edi = ediValue;
            p.eax = eax;
            // An offset of 15 is the start of the store instruction. EAX, EDI and all six
            // arithmetic flags are committed because the add and the EDI load both come before it.
            p.eip += 15;
            p.handleProtectedModeException(e);
            return executedCount;
        }
        // The address is EAX plus 14. The sum of the product and EDI is computed once here and
        // saved in eaxValue, which the later paths commit as EAX; for example, EAX 64 gives
        // address 78.
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxValue;
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)))), 14);
        int loadedEdiSource;
        try {
            // The dword read here becomes the new EDI. It replaces the EDI value used in the add,
            // which is why ediValue and newEdi are kept separate.
            loadedEdiSource = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3,
                    addr3);
        } catch (ProcessorException e) {
            // The flags are the same as in the store fault, since no flag-setting instruction lies
            // between the two. Only eip differs, and EAX comes from the saved eaxValue.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eaxValue), 14);
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            // At this point EDI still holds the earlier dword, because the load that would replace
            // it is the one that faulted.
            p.edi = ediValue;
            p.eax = eaxValue;
            // An offset of 18 is where the instruction that loads EDI from [EAX+14] begins.
            p.eip += 18;
            p.handleProtectedModeException(e);
            return executedCount;
        }
        // From here to the jump nothing touches memory, so the only remaining fault point is the
        // jump microcode.
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdiSource);
        Segment cs = p.cs;
        // The next eip is computed from the current eip and the block's full 25-byte length,
        // matching getX86Length. The jump offset is relative to this value, not to the start of
        // the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,
                25);
        // The signed byte offset 15 is loaded for the conditional jump.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        int ebxValue;
        int ediOperand;
        int difference;
        // The difference EBX minus the new EDI feeds the zero flag now, because the jump needs it.
        // The operands and the difference are saved in locals so the remaining compare flags can
        // be computed later without redoing the subtraction. For example, EBX 5 and EDI 5 give a
        // difference of 0 and a set zero flag.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(p.ebx),
                ediOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)));
        int jumpTarget;
        try {
            // The jump microcode takes CS, the next eip, the offset and the zero flag, and it may
            // throw ProcessorException, so it is guarded like the memory accesses.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            int subSource;
            // CF, PF, AF, SF and OF of the compare are taken from the saved difference, the EDI
            // operand and a copy of EBX made by the reg2 microcode.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxValue),
                    ediOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ediOperand, subSource);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ediOperand, subSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.edi = newEdi;
            p.eax = eaxValue;
            // An offset of 23 is the start of the jump itself, so the compare's flags and both
            // register results are committed, but eip does not move past the jump.
            p.eip += 23;
            p.handleProtectedModeException(e);
            return executedCount;
        }
        int subSource;
        // On success the same compare flags are computed after the jump, because only the zero
        // flag was needed to decide it.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxValue),
                ediOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                ediOperand, subSource);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                ediOperand, subSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All flag updates go to p before eip and the registers, and none of them happens until
        // the jump has succeeded. This way a fault in the jump never leaves a partly updated state
        // from this path.
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setAuxiliaryCarryFlag(aflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // eip is replaced by the jump result rather than advanced, because the microcode already
        // returned either the next eip or the jump target.
        p.eip = jumpTarget;
        p.edi = newEdi;
        p.eax = eaxValue;
        return executedCount;
    }
    /**
     * This value matches the length passed to the eip update and the last value in getPositions.
     */
    public int getX86Length() { return 25; }
    /**
     * This value matches executedCount and the number of distinct values in getPositions.
     */
    public int getX86Count() { return 8; } 
    /**
     * The array has 44 entries, the same count as getPositions; entries with the same index belong
     * together.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 309,
			   3, 22, 9, 530,
			   155, 0, 152, 168,
			   18, 353, 155, 14,
			   229, 8472, 169, 206,
			   0, 152, 223, 20,
			   155, 202, 208, 5,
			   311, 161, 0, 14,
			   307, 3, 14, 169,
			   206, 0, 199, 223,
			   16, 167, 2, 8,
			   15, 23 };
    }
    /**
     * The values rise through eight steps, 4, 7, 13, 15, 18, 21, 23 and 25, and end at the block
     * length. The offsets 7, 15, 18 and 23 are exactly the eip increments the fault paths in
     * execute use.
     */
    public int[] getPositions() {
        return new int[] { 4, 4, 4, 4, 4, 4, 4, 
			   4, 7, 7, 7, 7, 7, 13,
			   13, 13, 13, 13, 13, 15, 15,
			   15, 15, 15, 18, 18, 18, 18,
			   18, 21, 21, 21, 21, 21, 21,
			   21, 23, 23, 23, 23, 25, 25,
		       25, 25 };
    }
}
