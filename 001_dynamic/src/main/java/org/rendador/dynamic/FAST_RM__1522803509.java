/*
 * Runs a fixed run of fifteen real-mode instructions as one straight-line execute call: seven
 * stack pushes, a stack-frame setup, two word loads that fill BX and ES, a load through that ES, a
 * store into the frame, a compare of a loaded word and a conditional jump. New register values
 * stay in locals and reach the Processor only at the end, or inside the catch block of the step
 * that throws ProcessorException. Memory writes take effect as they run. getMicrocodes and
 * getPositions describe the same run as two parallel 67-entry arrays, which getDisplayString
 * prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state lives in the Processor passed to execute and in that method's
 * locals.
 */
public class FAST_RM__1522803509 extends RealModeTemplateBlock {

    /**
     * Each catch block writes back exactly the registers and flags of the steps before the
     * faulting one, adds that step's byte offset to eip, then calls handleRealModeException. Every
     * path, fault or not, returns 15, so the return value does not show whether the whole run
     * finished.
     */
    public int execute(Processor cpu) {
        int x86op;
        int reg0;

        // Matches getX86Count and is returned unchanged on every exit.
        int x86count = 15;
        //PUSH BX, CX, DX, SI, DI, ES, BP
        Segment ss= cpu.ss;
        // The old ebx is kept because it is later the base into which the loaded BX word is merged
        // by STORE0_BX.
        int ebx= cpu.ebx;
        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        int esp= cpu.esp;
        try {
            // The first write receives the untouched esp, and esp1 below is passed to the next
            // write and committed as SP if that next push faults, so esp1 is the stack pointer
            // after this push.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp);
        } catch (ProcessorException e) {
            // No register has changed yet, so nothing is committed and adding 0 leaves eip at the
            // start of the run.
            x86op = 0;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        int esp1= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp1);
        } catch (ProcessorException e) {
            // One push has reached memory, so SP is set to its post-push value esp1 and eip moves
            // past the one-byte first push.
            cpu.esp=esp1;
            x86op = 1;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        int esp2= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp2);
        } catch (ProcessorException e) {
            // Same pattern as the other pushes: SP reflects the pushes already written, and eip
            // advances by the faulting push's offset.
            cpu.esp=esp2;
            x86op = 2;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // The old esi is kept because SI is later replaced from AX, and this value is the base for
        // that merge.
        int esi= cpu.esi;
        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int esp3= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp3);
        } catch (ProcessorException e) {
            cpu.esp=esp3;
            x86op = 3;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        int esp4= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp4);
        } catch (ProcessorException e) {
            cpu.esp=esp4;
            x86op = 4;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // Reading ES goes inside the try, as every hef call here does, while the nef helpers run
        // outside any try.
        Segment es= cpu.es;
        int esp5;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp5);
        } catch (ProcessorException e) {
            // esp5 is assigned inside the try, so Java's definite-assignment rule bars the handler
            // from reading it; the same value is recomputed from esp4 instead.
            cpu.esp= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            x86op = 5;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // ebp is both pushed here and later used as the base for the new BP value.
        int ebp= cpu.ebp;
        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        // esp6 is passed to the BP push, and pushing once more from it gives frameEsp, the SP
        // after all seven pushes.
        int esp6= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,esp6);
        } catch (ProcessorException e) {
            cpu.esp=esp6;
            x86op = 6;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // SI takes AX, then BX and ES are loaded from DS:[SI+44]
        Segment ds= cpu.ds;
        Segment dsSeg= RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax= cpu.eax;
        // newEsi is SI with AX's word merged in; it stays local and is committed only by later
        // handlers or the final write-back.
        int newEsi= RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        // Example: newEsi 0x1000 gives 0x1000 + 44 = 0x102C for the BX word, and the ES word is
        // read at addr0 + 2 = 0x102E.
        int addr0= RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, newEsi), 44));
        int bxWord;
        Segment loadedEs;
        try {
            bxWord= RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg,addr0);
            // loadedEs is built from the second word with the current es as base; cpu.es is not
            // touched here, so later steps must use loadedEs.
            loadedEs= RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(dsSeg, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,2)), es);
        } catch (ProcessorException e) {
            // the fault handlers commit the frame setup (BP = SP, SP -= 6) and its flags
            int frameEsp= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
            // SP becomes frameEsp minus the word immediate 6; for example frameEsp 0x00F0 gives
            // 0x00EA.
            int newEsp= RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(frameEsp, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // BP takes SP as it stands after the BP push, before the subtraction.
            int newEbp= RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
            // All six flags come from the SP-minus-6 subtraction, since no step between it and
            // this fault computes flags.
            boolean cflag= RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean pflag= RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Auxiliary carry and overflow also need the subtrahend 6 and the reg2 value derived
            // from the original SP, while the other flags need only the result.
            boolean aflag= RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            boolean zflag= RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean sflag= RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp))));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // SI, BP and SP are committed, but BX and ES are not, because the load that sets them
            // is the step that failed; eip advances by 14.
            cpu.esi=newEsi;
            cpu.ebp=newEbp;
            cpu.esp=newEsp;
            x86op = 14;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // The segment comes from loadedEs rather than cpu.es, because ES has not been written back
        // yet.
        Segment esSeg= RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(loadedEs);
        int resetAddr= RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // newEbx merges the loaded word into the old ebx.
        int newEbx= RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxWord);
        // The address restarts from MEM_RESET and is BX + 2; for example newEbx 0x0200 gives
        // 0x0202.
        int addr1= RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(resetAddr, newEbx), 2));
        int axWord;
        try {
            // This read goes through the newly loaded ES segment.
            axWord= RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esSeg, addr1);
        } catch (ProcessorException e) {
            int frameEsp= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
            int newEsp= RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(frameEsp, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            int newEbp= RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
            boolean cflag= RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean pflag= RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean aflag= RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            boolean zflag= RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean sflag= RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean oflag= RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx), 2));
            // The BX/ES load finished before this fault, so ES and BX are committed here along
            // with the frame state, and eip advances by 17.
            cpu.es = loadedEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi=newEsi;
            cpu.ebp=newEbp;
            cpu.esp=newEsp;
            cpu.ebx=newEbx;
            x86op = 17;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // The stack segment is the ss read at the start, unchanged by anything in this run.
        Segment ssSeg= RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int resetAddr2= RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // frameEsp is computed again here because the earlier copies were local to catch blocks;
        // this one is shared by the remaining handlers and the final write-back.
        int frameEsp= RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
        int newEbp= RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
        // The store address is BP - 4; for example newEbp 0x00F0 gives 0x00EC.
        int addr2= RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(resetAddr2, newEbp), -4));
        // newEax merges the word read through ES into eax, and reg0 is reloaded from it so the
        // stored word is AX as it now stands.
        int newEax= RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
        reg0= RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        try {
            // The write reaches memory immediately, before any register is written back.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ssSeg, addr2, reg0);
        } catch (ProcessorException e) {
            int newEsp= RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(frameEsp, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag= RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean pflag= RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean aflag= RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            boolean zflag= RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean sflag= RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean oflag= RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -4));
            cpu.es = loadedEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi=newEsi;
            cpu.ebp=newEbp;
            cpu.esp=newEsp;
            cpu.ebx=newEbx;
            // AX is committed because the load into it completed, even though the store of it
            // failed; eip advances by 21.
            cpu.eax=newEax;
            x86op = 21;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        Segment dsSeg2= RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Uses the new SI, so for example newEsi 0x1000 reads from DS at 0x1000 + 38 = 0x1026.
        int addr3= RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 38));
        int siWord;
        try {
            // This word is only compared; it never goes into cpu.esi, whose final value is newEsi.
            siWord= RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg2, addr3);
        } catch (ProcessorException e) {
            int newEsp= RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(frameEsp, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag= RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean pflag= RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean aflag= RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            boolean zflag= RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean sflag= RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean oflag= RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 38));
            cpu.es = loadedEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi=newEsi;
            cpu.ebp=newEbp;
            cpu.esp=newEsp;
            cpu.ebx=newEbx;
            cpu.eax=newEax;
            // Every step up to the store at SS:[BP-4] has completed, so the full set of earlier
            // results is committed and eip advances by 24.
            x86op = 24;
            cpu.eip += x86op;
            cpu.handleRealModeException(e);
            return x86count;
        }


        // Success path: SP gets the same frameEsp minus 6 as in the handlers.
        int newEsp= RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(frameEsp, RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        // compare the loaded word against 0xFFFF and take the short jump on carry
        x86op = 30;
        // x86op 30 equals getX86Length, so nextEip is eip moved past the whole run.
        int nextEip= RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86op);
        // The JC helper receives nextEip, the byte offset 6 and the carry flag, and its result is
        // assigned to eip directly instead of being added.
        int jumpOffset= RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int minusOne= RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-1);
        // The subtrahend is -1 loaded through the word-immediate helper; reg2 below is derived
        // from the loaded word, and both feed the auxiliary carry and overflow flags.
        int difference= RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(siWord, minusOne);
        // These six flags replace the frame subtraction's flags, which is why the success path
        // never computes the subtraction's flags.
        boolean cflag= RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        int newEip= RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(nextEip, jumpOffset, cflag);
        boolean pflag= RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int reg2= RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(siWord);
        boolean aflag= RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, minusOne, reg2);
        boolean zflag= RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean sflag= RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag= RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, minusOne, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final write-back of ES, flags, eip, SI, BP, SP, BX and AX; the pushes and the frame
        // store are already in memory.
        cpu.es = loadedEs;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.esi=newEsi;
        cpu.ebp=newEbp;
        cpu.esp=newEsp;
        cpu.ebx=newEbx;
        cpu.eax=newEax;
        // Same count as on every fault path.
        return x86count;
    }

    /**
     * Equals the eip advance on the success path and the last value in getPositions.
     */
    public int getX86Length() {
        return 30 ;
    }

    /**
     * Same as the x86count returned by execute.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * Builds a new array on each call; its 67 entries pair index by index with the 67 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[67];
        temp[0] = 25 ;
        temp[1] = 4 ;
        temp[2] = 30 ;
        temp[3] = 4 ;
        temp[4] = 38 ;
        temp[5] = 4 ;
        temp[6] = 48 ;
        temp[7] = 4 ;
        temp[8] = 53 ;
        temp[9] = 4 ;
        temp[10] = 67 ;
        temp[11] = 4 ;
        temp[12] = 31 ;
        temp[13] = 4 ;
        temp[14] = 19 ;
        temp[15] = 17 ;
        temp[16] = 19 ;
        temp[17] = 27 ;
        temp[18] = 6 ;
        temp[19] = 16;
        temp[20] = 33 ;
        temp[21] = 36 ;
        temp[22] = 6 ;
        temp[23] = 40;
        temp[24] = 14 ;
        temp[25] = 43 ;
        temp[26] = 3 ;
        temp[27] = 44 ;
        temp[28] = 1 ;
        temp[29] = 9 ;
        temp[30] = 3 ;
        temp[31] = 2;
        temp[32] = 52 ;
        temp[33] = 15 ;
        temp[34] = 85;
        temp[35] = 0 ;
        temp[36] = 59 ;
        temp[37] = 18 ;
        temp[38] = 3 ;
        temp[39] = 2;
        temp[40] = 1 ;
        temp[41] = 9 ;
        temp[42] = 12 ;
        temp[43] = 0 ;
        temp[44] = 6 ;
        temp[45] = 5 ;
        temp[46] = 7 ;
        temp[47] = 3;
        temp[48] = -4 ;
        temp[49] = 1 ;
        temp[50] = 21 ;
        temp[51] = 0 ;
        temp[52] = 14 ;
        temp[53] = 43 ;
        temp[54] = 3 ;
        temp[55] = 38 ;
        temp[56] = 1 ;
        temp[57] = 9 ;
        temp[58] = 27 ;
        temp[59] = -1 ;
        temp[60] = 16;
        temp[61] = 36 ;
        temp[62] = 0 ;
        temp[63] = 2 ;
        temp[64] = 8 ;
        temp[65] = 6 ;
        temp[66] = 72 ;
        return temp;
    }

    /**
     * Values never decrease and run from 1 to 30. Each eip offset used by a fault handler equals
     * the position of the step just before the faulting one: the handler adding 14 follows the
     * entries at position 14, and the one adding 0 follows no entries.
     */
    public int[] getPositions() {
        int[] temp = new int[67];
        temp[0] = 1 ;
        temp[1] = 1 ;
        temp[2] = 2 ;
        temp[3] = 2 ;
        temp[4] = 3 ;
        temp[5] = 3 ;
        temp[6] = 4 ;
        temp[7] = 4 ;
        temp[8] = 5 ;
        temp[9] = 5 ;
        temp[10] = 6 ;
        temp[11] = 6 ;
        temp[12] = 7 ;
        temp[13] = 7 ;
        temp[14] = 9 ;
        temp[15] = 9 ;
        temp[16] = 12 ;
        temp[17] = 12 ;
        temp[18] = 12 ;
        temp[19] = 12;
        temp[20] = 12 ;
        temp[21] = 12 ;
        temp[22] = 14 ;
        temp[23] = 14 ;
        temp[24] = 17 ;
        temp[25] = 17 ;
        temp[26] = 17 ;
        temp[27] = 17 ;
        temp[28] = 17 ;
        temp[29] = 17 ;
        temp[30] = 17 ;
        temp[31] = 17 ;
        temp[32] = 17 ;
        temp[33] = 17 ;
        temp[34] = 17 ;
        temp[35] = 17 ;
        temp[36] = 21 ;
        temp[37] = 21 ;
        temp[38] = 21 ;
        temp[39] = 21 ;
        temp[40] = 21 ;
        temp[41] = 21 ;
        temp[42] = 21 ;
        temp[43] = 21 ;
        temp[44] = 24 ;
        temp[45] = 24 ;
        temp[46] = 24 ;
        temp[47] = 24 ;
        temp[48] = 24 ;
        temp[49] = 24 ;
        temp[50] = 24 ;
        temp[51] = 24 ;
        temp[52] = 28 ;
        temp[53] = 28 ;
        temp[54] = 28 ;
        temp[55] = 28 ;
        temp[56] = 28 ;
        temp[57] = 28 ;
        temp[58] = 28 ;
        temp[59] = 28 ;
        temp[60] = 28 ;
        temp[61] = 28 ;
        temp[62] = 28 ;
        temp[63] = 30 ;
        temp[64] = 30 ;
        temp[65] = 30 ;
        temp[66] = 30;
        return temp;
    }

    /**
     * Output is toString on its own line, then one "index: value" line per microcode, such as "0:
     * 25"; positions are not printed.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n') ;
        int[] in = getMicrocodes();
        for (int i = 0; i < in.length; i++) {
            sb.append(i).append(": ").append(in[i]).append('\n');
        }
        return sb.toString();
    }
}
