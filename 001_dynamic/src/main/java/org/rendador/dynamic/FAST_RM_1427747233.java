/*
 * Runs one fixed sequence of 25 real-mode x86 instructions against a Processor. It pushes the
 * flags, DS and BX, and copies SP into BX. It loads a new DS and a new BX from stack slots, then
 * stores AX, the pushed BX, CX, DX, SI, DI, BP, the pushed DS, ES and the pushed flags into memory
 * at that BX. Finally it pops DS, ES, DX, CX, BX, DI, SI and BP and returns with an immediate of
 * 4. Every changed register is kept in a local and written to cpu only at the end, or in the catch
 * of the step that threw. The other methods return constants for the same sequence: byte length,
 * instruction count, and a microcode table with a matching position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields. Everything execute reads or changes lives in the Processor passed to it, and
 * the other methods return constants.
 */
public class FAST_RM_1427747233 extends RealModeTemplateBlock
{
    public FAST_RM_1427747233()
    {
        super();
    }

    // Each catch block commits the register state reached before the faulting
    // instruction and advances eip to that instruction before raising the exception.
    public int execute(Processor cpu)
    {
        // ss is read once and reused for every stack access below, since nothing in execute
        // assigns cpu.ss.
        Segment ss = cpu.ss;
        // PUSHF needs the flags as one word, so the eleven flag fields are packed here: each
        // boolean becomes 0 or 1, and IOPL is passed as its stored number. The packed word only
        // goes to the stack; execute never writes any flag back to cpu.
        int flags = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0, cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0, cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0, cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0, cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask ? 1 : 0);
        // esp is threaded through locals (esp, espAfterPushf, espAfterPushDs, espPop1 and so on).
        // cpu.esp is set only on exit, so a throw at one step can commit exactly the pointer the
        // previous step left.
        int esp = cpu.esp;
        try {
            // Writes the flags word through ss at the current esp. The moved esp is only computed
            // in the next step, so a throw here leaves cpu.esp untouched.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(ss, flags, esp);
        } catch (ProcessorException e) {
            // The first instruction sits at offset 0, so nothing is committed and eip stays at the
            // block start.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            // Every exit, normal or through a catch, returns 25, the same number getX86Count
            // reports.
            return 25;
        }

        Segment ds = cpu.ds;
        int espAfterPushf;
        try {
            // The DS value is read before espAfterPushf is assigned within the same argument list.
            // A throw from that read would leave espAfterPushf unassigned.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), espAfterPushf = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp));
        } catch (ProcessorException e) {
            // Java does not treat espAfterPushf as assigned inside this catch, so the post-PUSHF
            // pointer is recomputed from esp. The one-byte PUSHF finished, so its push is kept and
            // eip moves to offset 1.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp);
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return 25;
        }

        // The upper part of ebx carries through to the final BX only through the chain of merges
        // starting at stackBx.
        int ebx = cpu.ebx;
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // The pointer after PUSH DS is computed before the BX write, so the catch below can commit
        // it if that write throws.
        int espAfterPushDs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPushf);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bx, espAfterPushDs);
        } catch (ProcessorException e) {
            cpu.esp = espAfterPushDs;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 25;
        }

        // The stack segment is taken again for the two loads addressed through BX that follow.
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int espAfterPushBx;
        int stackBx;
        // Read inside out: SP after the three pushes is copied into BX as stackBx, then 6 is added
        // and the sum is masked to a 16-bit offset. With 2-byte slots, BX+0 holds the pushed BX,
        // +2 the pushed DS, +4 the pushed flags, and +6 the first word already on the stack. That
        // same word is popped into DS later.
        int dsAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, stackBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterPushBx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPushDs)))), 6));
        Segment newDs;
        try {
            // Loads the new DS from the stack word at BX+6. newDs addresses every store after
            // this, and cpu.ds receives it only in a catch.
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, dsAddress), ds);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, stackBx), 6));
            // The copy of SP into BX ran before this load, so the catch keeps that BX and the
            // post-push esp but no new DS. Offset 5 to 9 gives this load 4 bytes.
            cpu.esp = espAfterPushBx;
            cpu.ebx = stackBx;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment stackSegment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second stack read, at stackBx+24. With 2-byte slots this lies past the return address at
        // +22, inside the 4 bytes the closing RET discards. The word read becomes the new BX.
        int bxAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), stackBx), 24));
        int loadedBx;
        try {
            loadedBx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment2, bxAddress);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), stackBx), 24));
            // The DS load completed, so this catch and every later one commit newDs.
            cpu.ds = newDs;
            cpu.esp = espAfterPushBx;
            cpu.ebx = stackBx;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 25;
        }

        // The segment comes from newDs, not cpu.ds, because the loaded DS has not been committed
        // yet.
        Segment dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int pointerBx;
        // pointerBx, the word just loaded, is merged into stackBx and becomes the base of all ten
        // stores into DS. The offsets are AX +0, pushed BX +2, CX +4, DX +6, SI +8, DI +10, BP
        // +12, pushed DS +14, ES +16 and pushed flags +22. Offsets +18 and +20 are never written.
        int axAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(stackBx, loadedBx)));
        // AX is only read for this store; execute never assigns cpu.eax.
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dataSegment, axAddress, ax);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx));
            cpu.ds = newDs;
            cpu.esp = espAfterPushBx;
            cpu.ebx = pointerBx;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return 25;
        }

        try {
            // The word read at espAfterPushBx is the BX pushed earlier, and it is written to
            // DS:[BX+2]. esp is not advanced inside this try, so a throw from either the read or
            // the store keeps the pre-pop pointer.
            int oldBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterPushBx);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 2)), oldBx);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esp = espAfterPushBx;
            cpu.ebx = pointerBx;
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment cxSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int cxAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 4));
        int ecx = cpu.ecx;
        int cx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(cxSegment, cxAddress, cx);
        } catch (ProcessorException e) {
            // The pop into [BX+2] finished before this store, so esp is committed one slot above
            // espAfterPushBx. The next four catches repeat this recomputation.
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 4));
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 18;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment dxSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int dxAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 6));
        int edx = cpu.edx;
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dxSegment, dxAddress, dx);
        } catch (ProcessorException e) {
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 6));
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment siSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int siAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 8));
        int esi = cpu.esi;
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(siSegment, siAddress, si);
        } catch (ProcessorException e) {
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 8));
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 24;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment diSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int diAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 10));
        int edi = cpu.edi;
        int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(diSegment, diAddress, di);
        } catch (ProcessorException e) {
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 10));
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 27;
            cpu.handleRealModeException(e);
            return 25;
        }

        Segment bpSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int bpAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 12));
        int ebp = cpu.ebp;
        int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(bpSegment, bpAddress, bp);
        } catch (ProcessorException e) {
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 12));
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 30;
            cpu.handleRealModeException(e);
            return 25;
        }

        // espPop1 is the pointer after that first memory pop. The slot it addresses holds the
        // pushed DS, which is written to DS:[BX+14] without moving esp further inside the try.
        int espPop1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPushBx));
        try {
            int oldDs = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop1);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 14)), oldDs);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esp = espPop1;
            cpu.ebx = pointerBx;
            cpu.eip += 33;
            cpu.handleRealModeException(e);
            return 25;
        }

        // The es read here serves twice: its selector word is stored at [BX+16], and it is the ES
        // being replaced by the ES pop further down.
        Segment es = cpu.es;
        try {
            int esSelector = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 16)), esSelector);
        } catch (ProcessorException e) {
            // Popping the DS word finished, so esp is advanced one slot past espPop1 before
            // committing.
            int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop1));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esp = poppedEsp;
            cpu.ebx = pointerBx;
            cpu.eip += 36;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop1));
        try {
            // espPop2 addresses the flags word pushed at the start. It goes to DS:[BX+22], not
            // back into cpu.
            int oldFlags = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop2);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pointerBx), 22)), oldFlags);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esp = espPop2;
            cpu.ebx = pointerBx;
            cpu.eip += 39;
            cpu.handleRealModeException(e);
            return 25;
        }

        // From espPop3 on, each pop reads a word that was on the stack before the block began, one
        // 2-byte slot higher each time. The order is DS, ES, DX, CX, BX, DI, SI, BP, then the
        // return offset.
        int espPop3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop2));
        Segment poppedDs;
        try {
            // newDs is passed in as the DS being replaced. From the next catch on, cpu.ds is set
            // to poppedDs, while the stores above all used newDs.
            poppedDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop3), newDs);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esp = espPop3;
            cpu.ebx = pointerBx;
            cpu.eip += 42;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop3));
        Segment poppedEs;
        try {
            poppedEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop4), es);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.esp = espPop4;
            cpu.ebx = pointerBx;
            cpu.eip += 43;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop4));
        int poppedDx;
        try {
            // Register pops keep only the 16-bit value in a local. Merging into the 32-bit
            // register waits for a later catch or the commit phase.
            poppedDx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop5);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.esp = espPop5;
            cpu.ebx = pointerBx;
            cpu.eip += 44;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop5));
        int poppedCx;
        try {
            poppedCx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop6);
        } catch (ProcessorException e) {
            // The DX pop completed, so its word is merged into the original edx before committing.
            // Each later catch also merges the register popped just before it.
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.esp = espPop6;
            cpu.ebx = pointerBx;
            cpu.edx = newEdx;
            cpu.eip += 45;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop7 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop6));
        int poppedBx;
        try {
            poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop7);
        } catch (ProcessorException e) {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.esp = espPop7;
            cpu.ebx = pointerBx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eip += 46;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop8 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop7));
        int poppedDi;
        try {
            poppedDi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop8);
        } catch (ProcessorException e) {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            // BX is merged over pointerBx, not the ebx read at the start, because BX was replaced
            // twice earlier in the block.
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(pointerBx, poppedBx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.esp = espPop8;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eip += 47;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop9 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop8));
        int poppedSi;
        try {
            poppedSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop9);
        } catch (ProcessorException e) {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(pointerBx, poppedBx);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, poppedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.edi = newEdi;
            cpu.esp = espPop9;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eip += 48;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop10 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop9));
        int poppedBp;
        try {
            poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPop10);
        } catch (ProcessorException e) {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(pointerBx, poppedBx);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, poppedSi);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, poppedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = espPop10;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eip += 49;
            cpu.handleRealModeException(e);
            return 25;
        }

        int espPop11 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPop10));
        int returnEip;
        try {
            // Reads the return offset at espPop11, the slot just above the eight popped registers.
            // cpu.eip is only replaced once nothing else can throw.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(ss, espPop11);
        } catch (ProcessorException e) {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(pointerBx, poppedBx);
            // Every pop has completed, so this catch commits all eight popped values and leaves
            // esp at the return-address slot. Offset 50 is the RET itself, three bytes before
            // getX86Length.
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, poppedSi);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, poppedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.es = poppedEs;
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espPop11;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eip += 50;
            cpu.handleRealModeException(e);
            return 25;
        }

        // Commit phase: every read and write that can throw is done, so the merged registers are
        // computed and stored to cpu in one pass.
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, poppedCx);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(pointerBx, poppedBx);
        // esp moves past the return address and then by the immediate 4. Taking each push and pop
        // as 2 bytes, SP ends 22 bytes above its starting value. The three pushes and three memory
        // pops cancel, the eight register pops add 16, the return offset 2 and the immediate 4.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4), espPop11);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, poppedSi);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, poppedDi);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = poppedDs;
        cpu.es = poppedEs;
        // eip is replaced outright by the popped offset rather than advanced by 53.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        return 25;
    }

    /**
     * Byte length of the sequence: the RET starts at offset 50 and takes three bytes.
     */
    public int getX86Length()
    {
        return 53;
    }

    /**
     * Instruction count. execute returns this same number on every path, including those ending in
     * handleRealModeException.
     */
    public int getX86Count()
    {
        return 25;
    }

    /**
     * A new array is built on each call, 133 entries long, so a caller can change its copy without
     * affecting later calls.
     */
    public int[] getMicrocodes()
    {
        return new int[] {120, 521, 51, 4, 25, 4, 19, 15, 5, 18, 3, 6, 1, 9, 37, 0, 5, 18, 3, 24, 1, 9, 15, 0, 6, 14, 18, 1, 21, 0, 11, 14, 18, 3, 2, 1, 21, 10, 0, 30, 14, 18, 3, 4, 1, 21, 0, 38, 14, 18, 3, 6, 1, 21, 0, 48, 14, 18, 3, 8, 1, 21, 0, 53, 14, 18, 3, 10, 1, 21, 0, 31, 14, 18, 3, 12, 1, 21, 0, 11, 14, 18, 3, 14, 1, 21, 10, 0, 67, 14, 18, 3, 16, 1, 21, 0, 11, 14, 18, 3, 22, 1, 21, 10, 0, 11, 37, 10, 11, 55, 10, 11, 42, 10, 11, 29, 10, 11, 15, 10, 11, 47, 10, 11, 40, 10, 11, 17, 10, 2, 13, 4, 114};
    }

    /**
     * Same length as getMicrocodes, 133 entries. The values never decrease and end at 53, which
     * getX86Length returns. From 5 on, every distinct value below 53 also appears as an eip
     * increment in execute's catches.
     */
    public int[] getPositions()
    {
        return new int[] {1, 1, 2, 2, 3, 3, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 24, 24, 24, 24, 24, 24, 27, 27, 27, 27, 27, 27, 27, 27, 30, 30, 30, 30, 30, 30, 30, 30, 33, 33, 33, 33, 33, 33, 33, 33, 36, 36, 36, 36, 36, 36, 36, 36, 36, 39, 39, 39, 39, 39, 39, 39, 39, 42, 42, 42, 42, 42, 42, 42, 42, 42, 43, 43, 43, 44, 44, 44, 45, 45, 45, 46, 46, 46, 47, 47, 47, 48, 48, 48, 49, 49, 49, 50, 50, 50, 53, 53, 53, 53};
    }

    public String getDisplayString()
    {
        // Output is toString() on the first line, then one "index: value" line per microcode
        // entry, starting "0: 120".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }

}
