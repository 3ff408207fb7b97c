/*
 * Runs a fixed sequence of 17 real-mode x86 instructions, 41 bytes long, as one straight-line Java
 * method against a Processor. execute keeps every register and flag result in locals and writes
 * cpu fields only in a catch or in the final run of assignments. As a result, a fault partway
 * through leaves the registers as they stood after the last finished step. Each step that can
 * raise ProcessorException has its own catch, which commits the earlier results, advances eip by
 * that step's byte offset within the block and passes the exception to handleRealModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions report the block's size, instruction
 * count and two index-paired tables, and getDisplayString prints the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so each call to execute reads all its inputs from the Processor
 * passed in and keeps nothing between runs.
 */
public class FAST_RM__1134724185 extends RealModeTemplateBlock {

    /**
     * Each step reads registers into locals, computes new values through
     * RealModeUCodeStaticMethods helpers, and wraps any helper that can throw ProcessorException
     * in its own try. Register and flag results never reach cpu until a catch or the end of the
     * method. Memory writes such as the pushes and the frame stores take effect at once, so a
     * later fault does not undo them.
     */
    public int execute(Processor cpu) {
        // SS is read once and reused for all four pushes and as the source of the segment for
        // every BP-relative store, so the whole block sees a single SS value.
        Segment value = cpu.ss;

        int value0 = cpu.esi;

        // SI is taken from its entry value, so the first push stores SI as it was before the block
        // began.
        int value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(value0);

        // value2 is the entry ESP. The first push receives it unchanged, and each later push gets
        // its pointer from esp_nef_PUSH applied to the previous one (value2, value5, value8,
        // value11, value13), so these steps must stay in this order.
        int value2 = cpu.esp;

        // Each try wraps exactly one call that can raise ProcessorException; helpers called
        // outside a try are the ones the block treats as unable to fault.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(value, value1, value2);
        } catch (ProcessorException pe0) {
            // A fault on the first push happens before anything is committed, so registers stay
            // untouched and eip is left at the block's first instruction, offset 0.
            cpu.eip += 0;
            cpu.handleRealModeException(pe0);
            return 17;
        }

        // The entry EDI is kept as value3; it is pushed here and later passed again when DI is
        // replaced by BX.
        int value3 = cpu.edi;

        int value4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(value3);

        // value5 is ESP after the first push. It is both the address base for the second push and
        // the value committed if that push faults.
        int value5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(value2);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(value, value4, value5);
        } catch (ProcessorException pe1) {
            // Only the first push's stack pointer is committed and eip moves to offset 1; DI has
            // not been changed, so no other register is written.
            cpu.esp = value5;
            cpu.eip += 1;
            cpu.handleRealModeException(pe1);
            return 17;
        }

        // The entry ES is pushed and also kept as value6, which the ES load at offset 26 receives
        // as an argument.
        Segment value6 = cpu.es;

        // Declared outside the try so the value can be used after it. Because every catch returns,
        // the code after the try only runs once value8 has been assigned.
        int value8;

        try {
            // value8 is assigned inside the argument list, before the write runs, so it holds the
            // post-push pointer on the path where the write succeeds.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(value, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(value6), value8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(value5));
        } catch (ProcessorException pe2) {
            // This recomputes the same pointer as value8 because Java's definite-assignment rules
            // do not let the catch read value8.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(value5);
            cpu.eip += 2;
            cpu.handleRealModeException(pe2);
            return 17;
        }

        // The entry EBP is kept as value9; it feeds both the fourth push and the later BP update.
        int value9 = cpu.ebp;

        int value10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(value9);

        // value11 is the stack pointer after three pushes; it is the base for the fourth push's
        // write and is committed if that write fails.
        int value11 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(value8);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(value, value10, value11);
        } catch (ProcessorException pe3) {
            // Offset 3 is the fourth instruction; committing value11 records the three pushes that
            // finished.
            cpu.esp = value11;
            cpu.eip += 3;
            cpu.handleRealModeException(pe3);
            return 17;
        }

        // Segment for the BP-relative stores, derived from SS; it is derived again from the same
        // value before each later store (value31, value45, value58).
        Segment value12 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(value);

        // value13 is ESP after all four pushes. The new BP is taken from it, and so is the SP
        // minus 22 committed later, so both the frame pointer and the lowered stack pointer depend
        // on it.
        int value13 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(value11);

        // The new BP is the post-push SP read through LOAD0_SP, with the old BP in value9 passed
        // alongside. value14 is the BP that every later commit writes.
        int value14 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(value9, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13));

        int value15 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, value14);

        // Address of the word at BP-22: base 0 plus BP, plus the signed byte -22, then masked to
        // 16 bits. For example, with BP = 0x0010 the sum is -6, and masking to 16 bits gives
        // 0xFFFA, so the offset wraps inside the segment.
        int value16 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(value15, -22));

        // The entry EDX is read once. DX is stored at BP-22, and the same entry DX later becomes
        // the new ES before EDX itself is overwritten by the word loaded at offset 28.
        int value18 = cpu.edx;

        int value19 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(value18);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(value12, value16, value19);
        } catch (ProcessorException pe4) {
            // commit the state of the instructions completed before the fault
            int value20 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            // This catch rebuilds the steps that were held back between the pushes and this store:
            // SP minus 22, SI taken from AX, and the flags of that subtraction. None of these had
            // reached cpu yet.
            int value21 = cpu.eax;

            // EAX is read from cpu at this point; no earlier step writes it, so this matches the
            // entry AX.
            int value22 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value21));

            // Each flag comes from SP-22, the immediate 22 and the SP before subtraction, the same
            // inputs the normal path gives these helpers.
            boolean value23 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value24 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value25 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value26 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value27 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value28 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, value14), -22));

            // Flags and registers are committed first and eip is advanced last, right before the
            // handler runs, so the handler sees the full committed state with eip at offset 11.
            cpu.setOverflowFlag(value28);

            cpu.setSignFlag(value27);

            cpu.setZeroFlag(value26);

            cpu.setAuxiliaryCarryFlag(value25);

            cpu.setParityFlag(value24);

            cpu.setCarryFlag(value23);

            cpu.esi = value22;

            cpu.ebp = value14;

            cpu.esp = value20;

            cpu.eip += 11;
            cpu.handleRealModeException(pe4);
            return 17;
        }

        Segment value31 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(value);

        // The entry EBX is read once; BX is stored at BP-8 and is also the value later copied into
        // DI.
        int value32 = cpu.ebx;

        // Address of BP-8; here the base comes from MEM_RESET rather than the literal 0 used for
        // the BP-22 address.
        int value33 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -8));

        int value34 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(value31, value33, value34);
        } catch (ProcessorException pe5) {
            // This catch commits the same state as the previous one, with eip at offset 14. The DX
            // word already stored at BP-22 stays in memory.
            int value35 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value36 = cpu.eax;

            int value37 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value36));

            boolean value38 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value39 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value40 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value41 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value42 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value43 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -8));

            cpu.setOverflowFlag(value43);

            cpu.setSignFlag(value42);

            cpu.setZeroFlag(value41);

            cpu.setAuxiliaryCarryFlag(value40);

            cpu.setParityFlag(value39);

            cpu.setCarryFlag(value38);

            cpu.esi = value37;

            cpu.ebp = value14;

            cpu.esp = value35;

            cpu.eip += 14;
            cpu.handleRealModeException(pe5);
            return 17;
        }

        Segment value45 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(value);

        // Address of BP-2, formed the same way as BP-8 and BP-22.
        int value46 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -2));

        // The value stored at BP-2 is the immediate 0, and this is the only byte-sized store in
        // the block.
        int value47 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(value45, value46, value47);
        } catch (ProcessorException pe6) {
            // Offset 17 is the byte store; the committed registers and flags are the same as in
            // the two catches before it.
            int value48 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value49 = cpu.eax;

            int value50 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value49));

            boolean value51 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value52 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value53 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value54 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value55 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value56 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -2));

            cpu.setOverflowFlag(value56);

            cpu.setSignFlag(value55);

            cpu.setZeroFlag(value54);

            cpu.setAuxiliaryCarryFlag(value53);

            cpu.setParityFlag(value52);

            cpu.setCarryFlag(value51);

            cpu.esi = value50;

            cpu.ebp = value14;

            cpu.esp = value48;

            cpu.eip += 17;
            cpu.handleRealModeException(pe6);
            return 17;
        }

        Segment value58 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(value);

        // CX is stored at BP-20. ECX is never written to cpu anywhere in the block.
        int value59 = cpu.ecx;

        int value60 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -20));

        int value61 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(value59);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(value58, value60, value61);
        } catch (ProcessorException pe7) {
            int value62 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value63 = cpu.eax;

            int value64 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value63));

            // From offset 23 onward, the catches also commit DI as BX, covering the DI step
            // between the byte store and this store; earlier catches leave DI alone.
            int value65 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(value3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32));

            boolean value66 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value67 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value68 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value69 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value70 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value71 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value14), -20));

            cpu.setOverflowFlag(value71);

            cpu.setSignFlag(value70);

            cpu.setZeroFlag(value69);

            cpu.setAuxiliaryCarryFlag(value68);

            cpu.setParityFlag(value67);

            cpu.setCarryFlag(value66);

            cpu.edi = value65;

            cpu.esi = value64;

            cpu.ebp = value14;

            cpu.esp = value62;

            cpu.eip += 23;
            cpu.handleRealModeException(pe7);
            return 17;
        }

        // DX is taken from the entry EDX (value18) to become the new ES, not from the word loaded
        // later.
        int value74 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(value18);

        Segment es;

        try {
            // The ES load can fault without touching memory. On success its result is held only in
            // the local es until a later commit.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(value74, value6);
        } catch (ProcessorException pe8) {
            int value75 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value76 = cpu.eax;

            int value77 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value76));

            int value78 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(value3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32));

            boolean value79 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value80 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value81 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value82 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value83 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value84 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(value84);

            cpu.setSignFlag(value83);

            cpu.setZeroFlag(value82);

            cpu.setAuxiliaryCarryFlag(value81);

            cpu.setParityFlag(value80);

            cpu.setCarryFlag(value79);

            cpu.edi = value78;

            cpu.esi = value77;

            cpu.ebp = value14;

            cpu.esp = value75;

            // Offset 26 is the ES load. cpu.es is not written in this catch because the load did
            // not complete, so ES keeps its entry value.
            cpu.eip += 26;
            cpu.handleRealModeException(pe8);
            return 17;
        }

        // Later loads use the new ES from the local es, because cpu.es still holds the entry value
        // at this point.
        Segment value86 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);

        int value87 = cpu.eax;

        // On the normal path SI becomes AX here; value88 is the SI both later loads use as their
        // base.
        int value88 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(value0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87));

        // Word address SI+13, masked to 16 bits; for example, SI = 0xFFF8 gives 0x10005, which
        // becomes 0x0005.
        int value89 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value88), 13));

        int value90;

        try {
            // value90 is the first loaded word. It becomes the new DX, but reaches cpu only in the
            // next catch or the final commit.
            value90 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(value86, value89);
        } catch (ProcessorException pe9) {
            int value91 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value92 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(value3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32));

            boolean value93 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value94 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value95 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value96 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value97 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            boolean value98 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value88), 13));

            // From offset 28 onward, ES is committed as the loaded value, since the ES load
            // finished before this fault.
            cpu.es = es;

            cpu.setOverflowFlag(value98);

            cpu.setSignFlag(value97);

            cpu.setZeroFlag(value96);

            cpu.setAuxiliaryCarryFlag(value95);

            cpu.setParityFlag(value94);

            cpu.setCarryFlag(value93);

            cpu.edi = value92;

            cpu.esi = value88;

            cpu.ebp = value14;

            cpu.esp = value91;

            cpu.eip += 28;
            cpu.handleRealModeException(pe9);
            return 17;
        }

        // The first loaded word is kept under a new name; STORE0_DX turns it into the EDX
        // committed by the next catch and at the end.
        int value100 = value90;

        Segment value101 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);

        int value102 = value88;

        // Address of the second word, SI+15, two bytes above the first load and using the same new
        // ES.
        int value103 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value102), 15));

        int value104;

        try {
            value104 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(value101, value103);
        } catch (ProcessorException pe10) {
            // The offset-34 catch also commits the two finished steps at 28 and 32: DX from the
            // first loaded word, and AX from XOR with itself. The AX helpers both read value87, so
            // those 16 bits become zero.
            int value105 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(value87, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(value87)));

            int value106 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(value18, value100);

            int value107 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

            int value108 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(value3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32));

            // Carry and overflow come from the zero-argument bitwise helpers, so they do not
            // depend on the XOR result; parity, zero and sign are computed from the XOR result.
            boolean value109 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();

            boolean value110 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(value87)));

            boolean value111 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13)));

            boolean value112 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(value87)));

            boolean value113 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(value87)));

            boolean value114 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), value102), 15));

            // ES is committed here too, because the ES load completed before the second word load.
            cpu.es = es;

            cpu.setOverflowFlag(value114);

            cpu.setSignFlag(value113);

            cpu.setZeroFlag(value112);

            cpu.setAuxiliaryCarryFlag(value111);

            cpu.setParityFlag(value110);

            cpu.setCarryFlag(value109);

            cpu.edi = value108;

            cpu.esi = value102;

            cpu.ebp = value14;

            cpu.esp = value107;

            cpu.edx = value106;

            cpu.eax = value105;

            // Offset 34 is the second load. EDX and EAX are written only in this catch and in the
            // final commit.
            cpu.eip += 34;
            cpu.handleRealModeException(pe10);
            return 17;
        }

        int value116 = value104;

        // The normal path commits the same AX, DX, SP and DI results the last catch computes.
        // Nothing from here on can throw, so no further try is needed.
        int value118 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(value87, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(value87), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(value87)));

        int value119 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(value18, value100);

        int value120 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(value13, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(value13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(22)));

        int value121 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(value3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(value32));

        // compare the second loaded word with zero
        int value122 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);

        // value123 is the loaded word minus 0. The flags below come from it, so ZF is set exactly
        // when the word is zero.
        int value123 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value116, value122);

        // The zero flag is computed before the jump because the jump helper takes it as its
        // condition.
        boolean value124 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(value123);

        // conditional short jump (rel8 = 8) taken when the word was non-zero
        int value125 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 41), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8), value124);

        // The remaining flags come from the same comparison result, so every flag committed at the
        // end reflects this last comparison.
        boolean value126 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(value123);

        boolean value127 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(value123);

        // value128 is derived from the word before subtraction; auxiliary carry and overflow take
        // the result, the subtrahend and this value together.
        int value128 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(value116);

        boolean value129 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(value123, value122, value128);

        boolean value130 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(value123);

        boolean value131 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(value123, value122, value128);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Final commit of segment, flags, eip and general registers. Every value was computed into
        // locals beforehand, so the order of these assignments does not change the outcome.
        cpu.es = es;

        cpu.setOverflowFlag(value131);

        cpu.setSignFlag(value130);

        cpu.setZeroFlag(value124);

        cpu.setAuxiliaryCarryFlag(value129);

        cpu.setParityFlag(value127);

        cpu.setCarryFlag(value126);

        // Unlike the catches, which add an offset to eip, this sets eip outright to the value from
        // the jump helper. That value is built from eip plus the 41-byte length and a displacement
        // of 8, for example 0x0100 becomes 0x0129 when the word is zero or 0x0131 when it is not.
        cpu.eip = value125;

        cpu.edi = value121;

        // value102 is the same value as value88, the SI set from AX.
        cpu.esi = value102;

        cpu.ebp = value14;

        cpu.esp = value120;

        cpu.edx = value119;

        cpu.eax = value118;

        // Every path through execute returns 17, equal to getX86Count, so the return value does
        // not show whether a fault occurred.
        return 17;
    }

    /**
     * Byte length of the instruction run. It equals the length passed to the EIP update before the
     * jump and the last entry of getPositions.
     */
    public int getX86Length() {
        return 41;
    }

    /**
     * Number of x86 instructions the block covers; every return in execute gives this same value.
     */
    public int getX86Count() {
        return 17;
    }

    /**
     * Builds a new 83-entry array on every call, so a caller that changes the result does not
     * affect later calls. Entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[83];

        temp[0] = 48;
        temp[1] = 4;
        temp[2] = 53;
        temp[3] = 4;
        temp[4] = 67;
        temp[5] = 4;
        temp[6] = 31;
        temp[7] = 4;
        temp[8] = 19;
        temp[9] = 17;
        temp[10] = 19;
        temp[11] = 27;
        temp[12] = 22;
        temp[13] = 16;
        temp[14] = 33;
        temp[15] = 36;
        temp[16] = 6;
        temp[17] = 40;
        temp[18] = 38;
        temp[19] = 5;
        temp[20] = 7;
        temp[21] = 3;
        temp[22] = -22;
        temp[23] = 1;
        temp[24] = 21;
        temp[25] = 0;
        temp[26] = 25;
        temp[27] = 5;
        temp[28] = 7;
        temp[29] = 3;
        temp[30] = -8;
        temp[31] = 1;
        temp[32] = 21;
        temp[33] = 0;
        temp[34] = 8;
        temp[35] = 0;
        temp[36] = 5;
        temp[37] = 7;
        temp[38] = 3;
        temp[39] = -2;
        temp[40] = 1;
        temp[41] = 66;
        temp[42] = 0;
        temp[43] = 25;
        temp[44] = 47;
        temp[45] = 30;
        temp[46] = 5;
        temp[47] = 7;
        temp[48] = 3;
        temp[49] = -20;
        temp[50] = 1;
        temp[51] = 21;
        temp[52] = 0;
        temp[53] = 38;
        temp[54] = 55;
        temp[55] = 59;
        temp[56] = 43;
        temp[57] = 3;
        temp[58] = 13;
        temp[59] = 1;
        temp[60] = 9;
        temp[61] = 42;
        temp[62] = 0;
        temp[63] = 6;
        temp[64] = 63;
        temp[65] = 41;
        temp[66] = 12;
        temp[67] = 50;
        temp[68] = 59;
        temp[69] = 43;
        temp[70] = 3;
        temp[71] = 15;
        temp[72] = 1;
        temp[73] = 9;
        temp[74] = 27;
        temp[75] = 0;
        temp[76] = 16;
        temp[77] = 36;
        temp[78] = 0;
        temp[79] = 2;
        temp[80] = 8;
        temp[81] = 8;
        temp[82] = 23;

        return temp;
    }

    /**
     * Paired with getMicrocodes by index. Its values never decrease, run from 1 up to 41 (the
     * block length), and every nonzero offset that a catch in execute adds to eip appears among
     * them.
     */
    public int[] getPositions() {
        int[] temp = new int[83];

        temp[0] = 1;
        temp[1] = 1;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 3;
        temp[5] = 3;
        temp[6] = 4;
        temp[7] = 4;
        temp[8] = 6;
        temp[9] = 6;
        temp[10] = 9;
        temp[11] = 9;
        temp[12] = 9;
        temp[13] = 9;
        temp[14] = 9;
        temp[15] = 9;
        temp[16] = 11;
        temp[17] = 11;
        temp[18] = 14;
        temp[19] = 14;
        temp[20] = 14;
        temp[21] = 14;
        temp[22] = 14;
        temp[23] = 14;
        temp[24] = 14;
        temp[25] = 14;
        temp[26] = 17;
        temp[27] = 17;
        temp[28] = 17;
        temp[29] = 17;
        temp[30] = 17;
        temp[31] = 17;
        temp[32] = 17;
        temp[33] = 17;
        temp[34] = 21;
        temp[35] = 21;
        temp[36] = 21;
        temp[37] = 21;
        temp[38] = 21;
        temp[39] = 21;
        temp[40] = 21;
        temp[41] = 21;
        temp[42] = 21;
        temp[43] = 23;
        temp[44] = 23;
        temp[45] = 26;
        temp[46] = 26;
        temp[47] = 26;
        temp[48] = 26;
        temp[49] = 26;
        temp[50] = 26;
        temp[51] = 26;
        temp[52] = 26;
        temp[53] = 28;
        temp[54] = 28;
        temp[55] = 32;
        temp[56] = 32;
        temp[57] = 32;
        temp[58] = 32;
        temp[59] = 32;
        temp[60] = 32;
        temp[61] = 32;
        temp[62] = 32;
        temp[63] = 34;
        temp[64] = 34;
        temp[65] = 34;
        temp[66] = 34;
        temp[67] = 34;
        temp[68] = 39;
        temp[69] = 39;
        temp[70] = 39;
        temp[71] = 39;
        temp[72] = 39;
        temp[73] = 39;
        temp[74] = 39;
        temp[75] = 39;
        temp[76] = 39;
        temp[77] = 39;
        temp[78] = 39;
        temp[79] = 41;
        temp[80] = 41;
        temp[81] = 41;
        temp[82] = 41;

        return temp;
    }

    /**
     * Text form for inspection: toString on the first line, then one line per microcode giving the
     * index, a colon and the value, for example "0: 48" for the first entry.
     */
    public String getDisplayString() {
        StringBuilder temp = new StringBuilder();
        temp.append(this.toString()).append('\n');
        // Calls getMicrocodes once, which builds a new array for each display.
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            temp.append(i).append(": ").append(microcodes[i]).append('\n');
        return temp.toString();
    }
}
