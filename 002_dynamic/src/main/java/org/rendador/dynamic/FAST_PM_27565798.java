/*
 * Runs a fixed straight-line run of fourteen protected-mode x86 instructions, 30 bytes long,
 * directly against a Processor. The run is a dword store of EAX to DS:[ECX+20], dword loads from
 * DS:[ECX+60], [ECX+56] and [ECX+68], two subtractions, a set-if-not-less, a mask with 255, five
 * pops and a return. execute holds every register result in locals and writes them to the
 * processor only at the end. The exception is the catch block of whichever memory access throws:
 * it first commits the effects of every earlier instruction and moves eip to the faulting
 * instruction's byte offset. getMicrocodes and getPositions describe the same block as two
 * parallel 62-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so all per-run state lives in locals of execute and one instance can be run any
 * number of times. The four methods must agree with each other: 14 instructions, 30 bytes, and 62
 * microcode entries matched one-to-one with 62 position entries.
 */
public class FAST_PM_27565798 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing to set up, because the block keeps no state between runs.
     */
    public FAST_PM_27565798()
    {
    }

    /**
     * Every memory access and stack read that can throw ProcessorException sits in its own try.
     * Register writes that cannot throw are held in locals, and so are the arithmetic instructions
     * at offsets 12 to 19, which are only evaluated in a catch block or on the final path. This
     * keeps the processor untouched until either the whole block succeeds or a fault needs a
     * precise state. Every path returns 14.
     */
    public int execute(Processor processor)
    {
        // Left unassigned here; each path that reaches the setFlag calls (the five pop/return
        // handlers and the normal end) assigns all six before use. The three earlier handlers
        // never touch them.
        boolean cflag, pflag, aflag, zflag, sflag, oflag;

        // DS and ECX are read once and reused for all four memory operands. ECX is not written
        // back until the end or a late handler, so every address is computed from the value ECX
        // had on entry.
        Segment ucodeTemp0 = processor.ds;
        Segment ucodeTemp1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ucodeTemp0);
        int ucodeTemp2 = processor.ecx;
        // The first address starts from a literal 0, adds ECX, then the byte displacement 20. With
        // ECX = 0x1000, for example, the store goes to DS offset 0x1014.
        int ucodeTemp3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ucodeTemp2);
        int ucodeTemp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ucodeTemp3, 20);
        // EAX goes through LOAD0 into reg0 because the store helper takes its data from that value
        // rather than from the processor.
        int ucodeTemp5 = processor.eax;
        int ucodeTemp6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp5);
        try {
            // This store is the only side effect of the first instruction. Once it returns, the
            // dword is already in memory, and no later handler undoes it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ucodeTemp1, ucodeTemp4, ucodeTemp6);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp7) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ucodeTemp2), 20);
            // The store is the first instruction of the block, at offset 0, so eip is left
            // pointing at the block start and the instruction can be retried once the exception is
            // handled.
            processor.eip += 0;
            processor.handleProtectedModeException(ucodeTemp7);
            // Every handler returns the full instruction count, 14, the same value as the normal
            // path and getX86Count.
            return 14;
        }

        // Second instruction, a dword load from DS:[ECX+60] whose result becomes the new EAX.
        // Later addresses restart from MEM_RESET instead of the literal 0 used for the first
        // address.
        Segment ucodeTemp8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ucodeTemp0);
        int ucodeTemp9 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ucodeTemp10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ucodeTemp9, ucodeTemp2);
        int ucodeTemp11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ucodeTemp10, 60);
        int ucodeTemp12;
        try {
            // The loaded dword is kept in ucodeTemp12 and not yet written to EAX. Every later
            // handler and the final path feed it to STORE0_EAX.
            ucodeTemp12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucodeTemp8, ucodeTemp11);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp13) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ucodeTemp2), 60);
            // The faulting load starts 3 bytes into the block. Nothing else needs committing,
            // because the earlier store has already reached memory and no register has changed.
            processor.eip += 3;
            processor.handleProtectedModeException(ucodeTemp13);
            return 14;
        }

        Segment ucodeTemp14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ucodeTemp0);
        int ucodeTemp15 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ucodeTemp16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ucodeTemp15, ucodeTemp2);
        // Third instruction, a dword load from DS:[ECX+56] that becomes the new EBP.
        int ucodeTemp17 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ucodeTemp16, 56);
        int ucodeTemp18;
        try {
            ucodeTemp18 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucodeTemp14, ucodeTemp17);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp19) {
            // A fault here means the EAX load at offset 3 completed, so its value is committed
            // before eip moves to offset 6. Without this the handler would see the old EAX.
            int ucodeTemp20 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ucodeTemp2), 56);
            processor.eax = ucodeTemp20;
            processor.eip += 6;
            processor.handleProtectedModeException(ucodeTemp19);
            return 14;
        }

        Segment ucodeTemp21 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ucodeTemp0);
        int ucodeTemp22 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ucodeTemp23 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ucodeTemp22, ucodeTemp2);
        // Fourth instruction, a dword load from DS:[ECX+68] that becomes the new EDX.
        int ucodeTemp24 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ucodeTemp23, 68);
        int ucodeTemp25;
        try {
            ucodeTemp25 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucodeTemp21, ucodeTemp24);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp26) {
            int ucodeTemp27 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            // A fault at offset 9 commits both earlier loads, EAX and EBP, but not EDX, because
            // this load is the one that failed.
            int ucodeTemp28 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ucodeTemp2), 68);
            processor.ebp = ucodeTemp28;
            processor.eax = ucodeTemp27;
            processor.eip += 9;
            processor.handleProtectedModeException(ucodeTemp26);
            return 14;
        }

        // SS and ESP are captured once. The stack pointer is then carried in locals (ucodeTemp55,
        // 80, 106, 132, 159) and only written to the processor by a late handler or at the end.
        Segment ucodeTemp29 = processor.ss;
        int ucodeTemp30 = processor.esp;
        int ucodeTemp31;
        try {
            // First pop, at offset 24. Only the read from SS:ESP is in the try. The new ESP is
            // computed after the read succeeds, so a fault here leaves ESP unchanged.
            ucodeTemp31 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp30);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp32) {
            // The pop at offset 24 can only fault after the instructions at offsets 12 to 19 have
            // run. This handler therefore replays them here: EAX minus EBP, minus EDX, set AL if
            // not less, mask with 255.
            int ucodeTemp33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp33);
            int ucodeTemp35 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp36 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp35);
            // First subtraction, loaded EAX minus loaded EBP. Its flags are never computed,
            // because the second subtraction overwrites them before anything reads them.
            int ucodeTemp37 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp34, ucodeTemp36);
            int ucodeTemp38 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp37);
            int ucodeTemp39 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp38);
            int ucodeTemp40 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp41 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp40);
            // Second subtraction, the difference minus loaded EDX. Its sign and overflow flags
            // drive the set-if-not-less, and its auxiliary-carry flag is later reused for the
            // final flags.
            int ucodeTemp42 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp39, ucodeTemp41);
            boolean ucodeTemp43 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp42);
            // The reg2 value derived from the minuend is the third operand that the overflow and
            // auxiliary-carry helpers use alongside the result and the subtrahend.
            int ucodeTemp44 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp39);
            boolean ucodeTemp45 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp42, ucodeTemp41, ucodeTemp44);
            // Not-less means signed greater-or-equal, true when the sign and overflow flags agree.
            // With EAX = 10, EBP = 3 and EDX = 4: 10 − 3 = 7, 7 − 4 = 3, sign 0 and overflow 0, so
            // the result is true.
            boolean ucodeTemp46 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp43, ucodeTemp45);
            // Only AL is replaced, with 1 or 0, and the upper 24 bits of the difference survive.
            // For 2 − 3 − 4 = −5 (0xFFFFFFFB), AL becomes 0, giving 0xFFFFFF00.
            int ucodeTemp47 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp38, ucodeTemp46 ? 1 : 0);
            int ucodeTemp48 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp47);
            int ucodeTemp49 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            // The AND with 255 clears those upper bits, so EAX ends as exactly 0 or 1. In the −5
            // example, 0xFFFFFF00 becomes 0, and in the 10, 3, 4 example it stays 1.
            int ucodeTemp50 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp48, ucodeTemp49);
            int ucodeTemp51 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp50);
            int ucodeTemp52 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp53 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            // The final flags come from the AND: carry and overflow from the bitwise helpers
            // without operands, and parity, zero and sign from the masked result. Auxiliary carry
            // alone is carried over from the second subtraction.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp50);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp42, ucodeTemp41, ucodeTemp44);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp50);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp50);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Flags are written before the registers and before handleProtectedModeException. The
            // handler then sees the state as it stood just before the faulting pop.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // ESP is not written, because the faulting pop never moved it. EBP and EDX still get
            // their loaded values, since no pop has completed yet.
            processor.ebp = ucodeTemp53;
            processor.edx = ucodeTemp52;
            processor.eax = ucodeTemp51;
            // Offset 24 is where the first pop begins, after the 5-byte AND that starts at offset
            // 19.
            processor.eip += 24;
            processor.handleProtectedModeException(ucodeTemp32);
            return 14;
        }

        // The reg1 POP helper turns the old ESP into the stack pointer after the first pop. That
        // value is the address the second pop reads from.
        int ucodeTemp54 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp30);
        int ucodeTemp55 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ucodeTemp54);
        int ucodeTemp56;
        try {
            // Second pop, at offset 25, reading at the advanced stack pointer.
            ucodeTemp56 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp55);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp57) {
            int ucodeTemp58 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp59 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp58);
            int ucodeTemp60 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp61 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp60);
            int ucodeTemp62 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp59, ucodeTemp61);
            int ucodeTemp63 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp62);
            int ucodeTemp64 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp63);
            int ucodeTemp65 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp66 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp65);
            int ucodeTemp67 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp64, ucodeTemp66);
            boolean ucodeTemp68 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp67);
            int ucodeTemp69 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp64);
            boolean ucodeTemp70 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp67, ucodeTemp66, ucodeTemp69);
            boolean ucodeTemp71 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp68, ucodeTemp70);
            int ucodeTemp72 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp63, ucodeTemp71 ? 1 : 0);
            int ucodeTemp73 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp72);
            int ucodeTemp74 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int ucodeTemp75 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp73, ucodeTemp74);
            int ucodeTemp76 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp75);
            int ucodeTemp77 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            // The first pop succeeded, so EBP now takes the popped dword (ucodeTemp31) instead of
            // the value loaded from [ECX+56]. Every later handler and the final path do the same.
            int ucodeTemp78 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp75);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp67, ucodeTemp66, ucodeTemp69);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp75);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp75);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = ucodeTemp78;
            // ESP is committed as it stood after the first pop, because the second pop never
            // completed.
            processor.esp = ucodeTemp55;
            processor.edx = ucodeTemp77;
            processor.eax = ucodeTemp76;
            // Each pop is one byte, so the faulting offsets run 24, 25, 26, 27, 28 and the return
            // sits at 29.
            processor.eip += 25;
            processor.handleProtectedModeException(ucodeTemp57);
            return 14;
        }

        // Third pop, at offset 26. Its result becomes EDX, replacing the value loaded from
        // [ECX+68].
        int ucodeTemp79 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp55);
        int ucodeTemp80 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ucodeTemp79);
        int ucodeTemp81;
        try {
            ucodeTemp81 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp80);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp82) {
            int ucodeTemp83 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp84 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp83);
            int ucodeTemp85 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp86 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp85);
            int ucodeTemp87 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp84, ucodeTemp86);
            int ucodeTemp88 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp87);
            int ucodeTemp89 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp88);
            int ucodeTemp90 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp91 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp90);
            int ucodeTemp92 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp89, ucodeTemp91);
            boolean ucodeTemp93 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp92);
            int ucodeTemp94 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp89);
            boolean ucodeTemp95 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp92, ucodeTemp91, ucodeTemp94);
            boolean ucodeTemp96 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp93, ucodeTemp95);
            int ucodeTemp97 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp88, ucodeTemp96 ? 1 : 0);
            int ucodeTemp98 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp97);
            int ucodeTemp99 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int ucodeTemp100 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp98, ucodeTemp99);
            int ucodeTemp101 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp100);
            int ucodeTemp102 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp103 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
            // The second pop's dword becomes ESI. EDX still takes the loaded value, because the
            // pop that would replace it is the one that faulted.
            int ucodeTemp104 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ucodeTemp56);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp100);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp92, ucodeTemp91, ucodeTemp94);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp100);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp100);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = ucodeTemp104;
            processor.ebp = ucodeTemp103;
            processor.esp = ucodeTemp80;
            processor.edx = ucodeTemp102;
            processor.eax = ucodeTemp101;
            processor.eip += 26;
            processor.handleProtectedModeException(ucodeTemp82);
            return 14;
        }

        // Fourth pop, at offset 27, whose result becomes ECX.
        int ucodeTemp105 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp80);
        int ucodeTemp106 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ucodeTemp105);
        int ucodeTemp107;
        try {
            ucodeTemp107 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp106);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp108) {
            int ucodeTemp109 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp110 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp109);
            int ucodeTemp111 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp112 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp111);
            int ucodeTemp113 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp110, ucodeTemp112);
            int ucodeTemp114 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp113);
            int ucodeTemp115 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp114);
            int ucodeTemp116 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp117 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp116);
            int ucodeTemp118 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp115, ucodeTemp117);
            boolean ucodeTemp119 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp118);
            int ucodeTemp120 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp115);
            boolean ucodeTemp121 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp118, ucodeTemp117, ucodeTemp120);
            boolean ucodeTemp122 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp119, ucodeTemp121);
            int ucodeTemp123 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp114, ucodeTemp122 ? 1 : 0);
            int ucodeTemp124 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp123);
            int ucodeTemp125 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int ucodeTemp126 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp124, ucodeTemp125);
            int ucodeTemp127 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp126);
            // From this handler on, EDX holds the third pop's dword (ucodeTemp81) rather than the
            // loaded one.
            int ucodeTemp128 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp81);
            int ucodeTemp129 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
            int ucodeTemp130 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ucodeTemp56);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp126);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp118, ucodeTemp117, ucodeTemp120);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp126);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp126);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = ucodeTemp130;
            processor.ebp = ucodeTemp129;
            processor.esp = ucodeTemp106;
            processor.edx = ucodeTemp128;
            processor.eax = ucodeTemp127;
            processor.eip += 27;
            processor.handleProtectedModeException(ucodeTemp108);
            return 14;
        }

        // Fifth pop, at offset 28, whose result becomes EBX.
        int ucodeTemp131 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp106);
        int ucodeTemp132 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ucodeTemp131);
        int ucodeTemp133;
        try {
            ucodeTemp133 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp132);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp134) {
            int ucodeTemp135 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp136 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp135);
            int ucodeTemp137 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp138 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp137);
            int ucodeTemp139 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp136, ucodeTemp138);
            int ucodeTemp140 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp139);
            int ucodeTemp141 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp140);
            int ucodeTemp142 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp143 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp142);
            int ucodeTemp144 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp141, ucodeTemp143);
            boolean ucodeTemp145 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp144);
            int ucodeTemp146 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp141);
            boolean ucodeTemp147 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp144, ucodeTemp143, ucodeTemp146);
            boolean ucodeTemp148 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp145, ucodeTemp147);
            int ucodeTemp149 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp140, ucodeTemp148 ? 1 : 0);
            int ucodeTemp150 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp149);
            int ucodeTemp151 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int ucodeTemp152 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp150, ucodeTemp151);
            int ucodeTemp153 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp152);
            // ECX is committed only from here on, as the fourth pop's dword. Earlier handlers
            // leave ECX at its entry value, which is also the value every address used.
            int ucodeTemp154 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ucodeTemp107);
            int ucodeTemp155 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp81);
            int ucodeTemp156 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
            int ucodeTemp157 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ucodeTemp56);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp152);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp144, ucodeTemp143, ucodeTemp146);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp152);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp152);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = ucodeTemp157;
            processor.ebp = ucodeTemp156;
            processor.esp = ucodeTemp132;
            processor.edx = ucodeTemp155;
            processor.ecx = ucodeTemp154;
            processor.eax = ucodeTemp153;
            processor.eip += 28;
            processor.handleProtectedModeException(ucodeTemp134);
            return 14;
        }

        // The stack pointer after the fifth pop is where the return address is read from.
        int ucodeTemp158 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ucodeTemp29, ucodeTemp132);
        int ucodeTemp159 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ucodeTemp158);
        int ucodeTemp160;
        try {
            // The return reads the target eip from SS:[ucodeTemp159]. On success the value is kept
            // and only assigned at the very end, after all other state is ready.
            ucodeTemp160 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ucodeTemp29, ucodeTemp159);
        } catch (org.rendador.emulator.processor.ProcessorException ucodeTemp161) {
            int ucodeTemp162 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
            int ucodeTemp163 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp162);
            int ucodeTemp164 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
            int ucodeTemp165 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp164);
            int ucodeTemp166 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp163, ucodeTemp165);
            int ucodeTemp167 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp166);
            int ucodeTemp168 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp167);
            int ucodeTemp169 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
            int ucodeTemp170 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp169);
            int ucodeTemp171 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp168, ucodeTemp170);
            boolean ucodeTemp172 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp171);
            int ucodeTemp173 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp168);
            boolean ucodeTemp174 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp171, ucodeTemp170, ucodeTemp173);
            boolean ucodeTemp175 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp172, ucodeTemp174);
            int ucodeTemp176 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp167, ucodeTemp175 ? 1 : 0);
            int ucodeTemp177 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp176);
            int ucodeTemp178 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int ucodeTemp179 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp177, ucodeTemp178);
            int ucodeTemp180 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp179);
            int ucodeTemp181 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ucodeTemp107);
            int ucodeTemp182 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp81);
            // Every pop has completed, so this handler commits all five popped registers, ESP
            // after the fifth pop, and eip at the return's offset, 29.
            int ucodeTemp183 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ucodeTemp133);
            int ucodeTemp184 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
            int ucodeTemp185 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ucodeTemp56);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp179);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp171, ucodeTemp170, ucodeTemp173);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp179);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp179);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = ucodeTemp185;
            processor.ebp = ucodeTemp184;
            processor.esp = ucodeTemp159;
            processor.ebx = ucodeTemp183;
            processor.edx = ucodeTemp182;
            processor.ecx = ucodeTemp181;
            processor.eax = ucodeTemp180;
            processor.eip += 29;
            processor.handleProtectedModeException(ucodeTemp161);
            return 14;
        }

        // Normal completion: no access threw. The same arithmetic is replayed once more to produce
        // EAX and the flags, and everything is committed together.
        int ucodeTemp186 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp12);
        int ucodeTemp187 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp186);
        int ucodeTemp188 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp18);
        int ucodeTemp189 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ucodeTemp188);
        int ucodeTemp190 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp187, ucodeTemp189);
        int ucodeTemp191 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp190);
        int ucodeTemp192 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp191);
        int ucodeTemp193 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp25);
        int ucodeTemp194 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ucodeTemp193);
        int ucodeTemp195 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ucodeTemp192, ucodeTemp194);
        boolean ucodeTemp196 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ucodeTemp195);
        int ucodeTemp197 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ucodeTemp192);
        boolean ucodeTemp198 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp195, ucodeTemp194, ucodeTemp197);
        boolean ucodeTemp199 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(ucodeTemp196, ucodeTemp198);
        int ucodeTemp200 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ucodeTemp191, ucodeTemp199 ? 1 : 0);
        int ucodeTemp201 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucodeTemp200);
        int ucodeTemp202 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        int ucodeTemp203 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ucodeTemp201, ucodeTemp202);
        int ucodeTemp204 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ucodeTemp203);
        int ucodeTemp205 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ucodeTemp107);
        int ucodeTemp206 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ucodeTemp81);
        int ucodeTemp207 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ucodeTemp133);
        // The new ESP after the return is derived from the stack pointer the return read from, and
        // replaces the value left by the fifth pop.
        int ucodeTemp208 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ucodeTemp29, ucodeTemp159);
        int ucodeTemp209 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ucodeTemp31);
        int ucodeTemp210 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ucodeTemp56);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp203);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ucodeTemp195, ucodeTemp194, ucodeTemp197);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp203);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ucodeTemp203);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On success eip is replaced by the popped return address rather than advanced by the
        // block length.
        processor.eip = ucodeTemp160;
        processor.esi = ucodeTemp210;
        processor.ebp = ucodeTemp209;
        processor.esp = ucodeTemp208;
        processor.ebx = ucodeTemp207;
        processor.edx = ucodeTemp206;
        processor.ecx = ucodeTemp205;
        processor.eax = ucodeTemp204;
        // Reports 14, the number of instructions executed.
        return 14;
    }

    /**
     * Byte length of the block. It equals the last entry of getPositions, the end of the 1-byte
     * return that starts at offset 29.
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Instruction count. It matches the 14 distinct values in getPositions and the value execute
     * returns on every path.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Returns a new array on each call. Entry i belongs to the instruction whose end offset is
     * entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        // The length must stay equal to the getPositions array, 62, so the two can be read by
        // index together.
        int[] codes = new int[62];
        codes[0] = 152;
        codes[1] = 14;
        codes[2] = 308;
        codes[3] = 3;
        codes[4] = 20;
        codes[5] = 161;
        codes[6] = 0;
        codes[7] = 14;
        codes[8] = 308;
        codes[9] = 3;
        codes[10] = 60;
        codes[11] = 169;
        codes[12] = 155;
        codes[13] = 0;
        codes[14] = 14;
        codes[15] = 308;
        codes[16] = 3;
        codes[17] = 56;
        codes[18] = 169;
        codes[19] = 257;
        codes[20] = 0;
        codes[21] = 14;
        codes[22] = 308;
        codes[23] = 3;
        codes[24] = 68;
        codes[25] = 169;
        codes[26] = 209;
        codes[27] = 0;
        codes[28] = 152;
        codes[29] = 271;
        codes[30] = 16;
        codes[31] = 155;
        codes[32] = 167;
        codes[33] = 152;
        codes[34] = 217;
        codes[35] = 16;
        codes[36] = 167;
        codes[37] = 443;
        codes[38] = 24;
        codes[39] = 152;
        codes[40] = 168;
        codes[41] = 255;
        codes[42] = 57;
        codes[43] = 155;
        codes[44] = 191;
        codes[45] = 516;
        codes[46] = 257;
        codes[47] = 10;
        codes[48] = 516;
        codes[49] = 207;
        codes[50] = 10;
        codes[51] = 516;
        codes[52] = 209;
        codes[53] = 10;
        codes[54] = 516;
        codes[55] = 205;
        codes[56] = 10;
        codes[57] = 516;
        codes[58] = 200;
        codes[59] = 10;
        codes[60] = 2;
        codes[61] = 475;
        return codes;
    }

    /**
     * Gives, for each microcode entry, the byte offset at which its x86 instruction ends. The
     * values never decrease and take exactly 14 distinct values, one per instruction.
     */
    public int[] getPositions()
    {
        // Same length as getMicrocodes. Entries 0 to 6 belong to the store ending at byte 3.
        int[] codes = new int[62];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        // Entries 7 to 13 end at 6 and entries 14 to 20 end at 9; these are the three loads
        // together with the entries 21 to 27 ending at 12.
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 9;
        codes[15] = 9;
        codes[16] = 9;
        codes[17] = 9;
        codes[18] = 9;
        codes[19] = 9;
        codes[20] = 9;
        codes[21] = 12;
        codes[22] = 12;
        codes[23] = 12;
        codes[24] = 12;
        codes[25] = 12;
        codes[26] = 12;
        codes[27] = 12;
        // Entries 28 to 32 end at 14 and entries 33 to 36 end at 16, the two subtractions. Entries
        // 37 and 38 end at 19, the set-if-not-less.
        codes[28] = 14;
        codes[29] = 14;
        codes[30] = 14;
        codes[31] = 14;
        codes[32] = 14;
        codes[33] = 16;
        codes[34] = 16;
        codes[35] = 16;
        codes[36] = 16;
        codes[37] = 19;
        codes[38] = 19;
        // Entries 39 to 44 end at 24, the AND that spans offsets 19 to 24.
        codes[39] = 24;
        codes[40] = 24;
        codes[41] = 24;
        codes[42] = 24;
        codes[43] = 24;
        codes[44] = 24;
        // Each 1-byte pop has three entries: 45 to 47 end at 25, and so on up to 57 to 59 ending
        // at 29.
        codes[45] = 25;
        codes[46] = 25;
        codes[47] = 25;
        codes[48] = 26;
        codes[49] = 26;
        codes[50] = 26;
        codes[51] = 27;
        codes[52] = 27;
        codes[53] = 27;
        codes[54] = 28;
        codes[55] = 28;
        codes[56] = 28;
        codes[57] = 29;
        codes[58] = 29;
        codes[59] = 29;
        // The return's two entries end at 30, the value getX86Length reports.
        codes[60] = 30;
        codes[61] = 30;
        return codes;
    }
}
