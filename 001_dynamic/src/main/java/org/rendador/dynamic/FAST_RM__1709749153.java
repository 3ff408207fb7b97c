/*
 * Runs a fixed stretch of ten real-mode x86 instructions, 26 bytes long, directly against the
 * Processor. The instructions copy SS into DX and SP into AX, load SS and SP from memory, push the
 * old SS and SP, load AX, subtract it from a memory word, push the flags, and far-call through a
 * pointer at [DS:BX+16]. execute builds every register and flag result in locals and writes them
 * to p only at an exit, while memory writes happen as each instruction runs. Each try block has
 * its own catch, which commits the results of the instructions already finished, moves eip to the
 * start of the faulting instruction and passes the exception to handleRealModeException. On
 * success everything is committed at once and eip jumps to the call target; the remaining methods
 * report the block's length, its count and two parallel 53-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1709749153 extends RealModeTemplateBlock
{
    public int execute(Processor p)
    {
        // Every exit path returns this same value, the fault paths included, and it matches
        // getX86Count.
        int x86Count = 10;
        // The SS in effect on entry is captured once; its value later goes into DX and onto the
        // new stack, and it is also the base the new SS is built from.
        Segment seg_nef_LOAD_SEG_SS_ss_save = p.ss;
        int reg0_hef_LOAD0_SS_ss;
        try
        {
            // Reading the old SS is the first step that can throw; nothing has been committed to p
            // yet, so the handler leaves eip at the block's start.
            reg0_hef_LOAD0_SS_ss = RealModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(seg_nef_LOAD_SEG_SS_ss_save);
        } catch (ProcessorException e)
        {
            p.eip += 0;
            p.handleRealModeException(e);
            return x86Count;
        }
        // load SS from [DS:86]
        Segment seg_nef_LOAD_SEG_DS_ds = p.ds;
        // Each memory operand in the block derives its segment from the same DS snapshot taken
        // just above, so every load and store sees one DS.
        Segment seg0_ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_nef_LOAD_SEG_DS_ds);
        // The offset is built from the immediate 86 and then passed through the mask step before
        // use.
        int addr0_ss = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 86));
        Segment newSs;
        try
        {
            // The new SS stays in a local; p.ss keeps the old segment until an exit assigns it, so
            // a fault here leaves SS unchanged.
            newSs = RealModeUCodeStaticMethods.ss_hef_STORE0_SS_reg0_ss(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_ss, addr0_ss), seg_nef_LOAD_SEG_SS_ss_save);
        } catch (ProcessorException e)
        {
            // The two register copies (SP into AX, old SS into DX) finished before the faulting
            // load, so the handler rebuilds and commits them.
            int eaxFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(p.esp));
            int edxFault = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(p.edx, reg0_hef_LOAD0_SS_ss);
            // This recomputes the operand address and discards the result; no state is changed by
            // it.
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 86));
            p.edx = edxFault;
            p.eax = eaxFault;
            // Advancing by 4 skips the two finished 2-byte instructions, leaving eip on the SS
            // load that faulted.
            p.eip += 4;
            p.handleRealModeException(e);
            return x86Count;
        }
        // load SP from [DS:82]
        Segment seg0_sp = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_nef_LOAD_SEG_DS_ds);
        int addr0_sp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 82));
        int newSp;
        try
        {
            newSp = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_sp, addr0_sp);
        } catch (ProcessorException e)
        {
            int eaxFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(p.esp));
            int edxFault = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(p.edx, reg0_hef_LOAD0_SS_ss);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 82));
            // The SS load finished, so the new SS is committed; p.esp is left alone because the SP
            // load is the one that failed.
            p.ss = newSs;
            p.edx = edxFault;
            p.eax = eaxFault;
            // Offset 8 is where the SP load starts, just past the 4-byte SS load at offset 4.
            p.eip += 8;
            p.handleRealModeException(e);
            return x86Count;
        }
        // push DX (old SS)
        int edx_nef_STORE0_DX_edx_reg0 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(p.edx, reg0_hef_LOAD0_SS_ss);
        int reg0_nef_LOAD0_DX_edx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0);
        int oldEsp = p.esp;
        // The new stack pointer combines the old ESP with the word read from [DS:82]; oldEsp is
        // kept separately so AX can still be given the pre-block SP.
        int esp_nef_STORE0_SP_esp_reg0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(oldEsp, newSp);
        try
        {
            // Each stack write receives the stack pointer as it stands before that push, and the
            // pointer after it is produced by the following esp step; this pattern repeats for
            // every push below.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(newSs, reg0_nef_LOAD0_DX_edx, esp_nef_STORE0_SP_esp_reg0);
        } catch (ProcessorException e)
        {
            int eaxFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(oldEsp));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.ss = newSs;
            // The push faulted, so ESP is committed as the freshly loaded SP, not a decremented
            // one.
            p.esp = esp_nef_STORE0_SP_esp_reg0;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eaxFault;
            p.eip += 12;
            p.handleRealModeException(e);
            return x86Count;
        }
        // push AX (old SP)
        int eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(oldEsp));
        int reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0);
        // Pointer after the DX push, which is also where the AX push writes.
        int esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(newSs, reg0_nef_LOAD0_AX_eax, esp_nef_PUSH_O16_A16_esp);
        } catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.ss = newSs;
            // Only the DX push completed, so ESP is committed as the pointer after that first
            // push.
            p.esp = esp_nef_PUSH_O16_A16_esp;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eax_nef_STORE0_AX_eax_reg0;
            p.eip += 13;
            p.handleRealModeException(e);
            return x86Count;
        }
        // load AX from [DS:80]
        Segment seg0_ax = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_nef_LOAD_SEG_DS_ds);
        int addr0_ax = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 80));
        int newAx;
        try
        {
            newAx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_ax, addr0_ax);
        } catch (ProcessorException e)
        {
            // Both pushes finished, so the handler applies the push step once more to reach the
            // pointer after the second push.
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 80));
            p.ss = newSs;
            p.esp = espFault;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eax_nef_STORE0_AX_eax_reg0;
            p.eip += 14;
            p.handleRealModeException(e);
            return x86Count;
        }
        // subtract AX from [DS:82]
        Segment seg0_sub = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_nef_LOAD_SEG_DS_ds);
        int addr0_sub = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 82));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        int eax_nef_STORE0_AX_eax_reg01;
        int reg1_nef_LOAD1_AX_eax;
        int reg0_nef_SUB_reg0_reg1;
        try
        {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_sub, addr0_sub);
            // AX is first given the word just loaded from [DS:80], so the subtraction uses that
            // value rather than the old SP held in AX.
            eax_nef_STORE0_AX_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0, newAx);
            reg1_nef_LOAD1_AX_eax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg01);
            reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_MEM_WORD_seg0_addr0, reg1_nef_LOAD1_AX_eax);
            // The difference is written back to the same [DS:82] word it was read from; if the
            // read or write throws, AX is rebuilt in the handler instead.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_sub, addr0_sub, reg0_nef_SUB_reg0_reg1);
        } catch (ProcessorException e)
        {
            // The AX load had completed, so the handler commits AX as that loaded word while
            // memory may or may not hold the difference.
            int eaxFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0, newAx);
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
            p.ss = newSs;
            p.esp = espFault;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eaxFault;
            p.eip += 17;
            p.handleRealModeException(e);
            return x86Count;
        }
        // push flags
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // reg2 is derived from the original memory word; the auxiliary-carry and overflow steps
        // below need it together with the result and the subtrahend.
        int reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_AX_eax, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_AX_eax, reg2_nef_SUB_reg0);
        // The pushed flag word joins the six arithmetic flags from the subtraction with the trap,
        // interrupt, direction, IOPL and nested-task values currently in p.
        int reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(cflag_nef_SUB_O16_FLAGS_reg0 ? 1 : 0, pflag_nef_SUB_O16_FLAGS_reg0 ? 1 : 0, aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 ? 1 : 0, zflag_nef_SUB_O16_FLAGS_reg0 ? 1 : 0, sflag_nef_SUB_O16_FLAGS_reg0 ? 1 : 0, p.eflagsTrap ? 1 : 0, p.eflagsInterruptEnable ? 1 : 0, p.eflagsDirection ? 1 : 0, oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 ? 1 : 0, p.eflagsIOPrivilegeLevel, p.eflagsNestedTask ? 1 : 0);
        // Pointer after both earlier pushes; the flag push writes here.
        int esp_nef_PUSH_O16_A16_esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(newSs, reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag, esp_nef_PUSH_O16_A16_esp1);
        } catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.ss = newSs;
            // The subtraction finished before the flag push faulted, so its six flags are
            // committed even though the push is not.
            p.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            p.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            p.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            p.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            p.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            p.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            // ESP is committed as it stood after the two register pushes, since the flag push did
            // not complete.
            p.esp = esp_nef_PUSH_O16_A16_esp1;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eax_nef_STORE0_AX_eax_reg01;
            p.eip += 21;
            p.handleRealModeException(e);
            return x86Count;
        }
        // far call through [DS:BX+16]
        Segment seg0_call = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_nef_LOAD_SEG_DS_ds);
        // The far pointer's address is BX plus 16, starting from a reset address, then passed
        // through the mask step.
        int addr0_call = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p.ebx), 16));
        int callTarget;
        int esp_nef_PUSHF_O16_A16_esp;
        Segment hef_CALL_FAR_O16_A16_reg1_ss_esp_cs;
        try
        {
            callTarget = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_call, addr0_call);
            // The offset word is read at the computed address and the segment word two bytes
            // higher.
            int reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0_call, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_call, 2));
            esp_nef_PUSHF_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            // The new CS is built from the segment word, with the stack and current CS also passed
            // in; it stays in a local until success.
            hef_CALL_FAR_O16_A16_reg1_ss_esp_cs = RealModeUCodeStaticMethods.cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs(reg1_hef_LOAD1_MEM_WORD_seg0_addr0, newSs, esp_nef_PUSHF_O16_A16_esp, p.cs);
            // The return address pushed is eip plus 26, the byte just after this block, written at
            // the pointer left by the flag push.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_FAR_O16_A16_ss_eip_esp(newSs, RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 26), esp_nef_PUSHF_O16_A16_esp);
        } catch (ProcessorException e)
        {
            // The three pushes before the call completed, so ESP is committed as the pointer after
            // the flag push.
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            p.ss = newSs;
            p.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            p.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            p.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            p.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            p.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            p.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            p.esp = espFault;
            p.edx = edx_nef_STORE0_DX_edx_reg0;
            p.eax = eax_nef_STORE0_AX_eax_reg01;
            // Offset 22 is the start of the 4-byte far call, and 22 plus 4 gives the block length
            // of 26.
            p.eip += 22;
            p.handleRealModeException(e);
            return x86Count;
        }
        // The final stack pointer is the one after the call pushes its return address.
        int esp_nef_CALL_FAR_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_CALL_FAR_O16_A16_esp(esp_nef_PUSHF_O16_A16_esp);
        int eip_nef_CALL_FAR_O16_A16_reg0 = RealModeUCodeStaticMethods.eip_nef_CALL_FAR_O16_A16_reg0(callTarget);
        // This reset is called for its effect only; its return value is not used.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.ss = newSs;
        p.cs = hef_CALL_FAR_O16_A16_reg1_ss_esp_cs;
        p.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        p.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
        p.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
        p.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        p.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
        p.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        // eip is replaced rather than advanced, so execution continues at the offset word read
        // from the far pointer.
        p.eip = eip_nef_CALL_FAR_O16_A16_reg0;
        p.esp = esp_nef_CALL_FAR_O16_A16_esp;
        p.edx = edx_nef_STORE0_DX_edx_reg0;
        p.eax = eax_nef_STORE0_AX_eax_reg01;
        return x86Count;
    }

    /**
     * Same 26 that execute adds to eip when it pushes the return address.
     */
    public int getX86Length()
    {
        return 26;
    }

    /**
     * Same 10 that execute returns from every exit.
     */
    public int getX86Count()
    {
        return 10;
    }

    public int[] getMicrocodes()
    {
        // A fresh array is built on every call, so a caller can change the result without
        // affecting later calls; it has 53 entries, as getPositions does.
        int[] temp = new int[53];
        temp[0] = 134;
        temp[1] = 42;
        temp[2] = 19;
        temp[3] = 12;
        temp[4] = 14;
        temp[5] = 49;
        temp[6] = 86;
        temp[7] = 1;
        temp[8] = 9;
        temp[9] = 141;
        temp[10] = 0;
        temp[11] = 14;
        temp[12] = 49;
        temp[13] = 82;
        temp[14] = 1;
        temp[15] = 9;
        temp[16] = 33;
        temp[17] = 0;
        temp[18] = 38;
        temp[19] = 4;
        temp[20] = 6;
        temp[21] = 4;
        temp[22] = 14;
        temp[23] = 49;
        temp[24] = 80;
        temp[25] = 1;
        temp[26] = 9;
        temp[27] = 12;
        temp[28] = 0;
        temp[29] = 14;
        temp[30] = 49;
        temp[31] = 82;
        temp[32] = 1;
        temp[33] = 9;
        temp[34] = 63;
        temp[35] = 16;
        temp[36] = 21;
        temp[37] = 36;
        temp[38] = 0;
        temp[39] = 120;
        temp[40] = 521;
        temp[41] = 2;
        temp[42] = 14;
        temp[43] = 18;
        temp[44] = 49;
        temp[45] = 16;
        temp[46] = 1;
        temp[47] = 9;
        temp[48] = 3;
        temp[49] = 2;
        temp[50] = 52;
        temp[51] = 139;
        temp[52] = 0;
        return temp;
    }

    public int[] getPositions()
    {
        // The values never decrease and the last is 26, the block length; each eip advance that
        // execute's fault paths add (4, 8, 12, 13, 14, 17, 21, 22) also appears here.
        int[] temp = new int[53];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 4;
        temp[3] = 4;
        temp[4] = 8;
        temp[5] = 8;
        temp[6] = 8;
        temp[7] = 8;
        temp[8] = 8;
        temp[9] = 8;
        temp[10] = 8;
        temp[11] = 12;
        temp[12] = 12;
        temp[13] = 12;
        temp[14] = 12;
        temp[15] = 12;
        temp[16] = 12;
        temp[17] = 12;
        temp[18] = 13;
        temp[19] = 13;
        temp[20] = 14;
        temp[21] = 14;
        temp[22] = 17;
        temp[23] = 17;
        temp[24] = 17;
        temp[25] = 17;
        temp[26] = 17;
        temp[27] = 17;
        temp[28] = 17;
        temp[29] = 21;
        temp[30] = 21;
        temp[31] = 21;
        temp[32] = 21;
        temp[33] = 21;
        temp[34] = 21;
        temp[35] = 21;
        temp[36] = 21;
        temp[37] = 21;
        temp[38] = 21;
        temp[39] = 22;
        temp[40] = 22;
        temp[41] = 26;
        temp[42] = 26;
        temp[43] = 26;
        temp[44] = 26;
        temp[45] = 26;
        temp[46] = 26;
        temp[47] = 26;
        temp[48] = 26;
        temp[49] = 26;
        temp[50] = 26;
        temp[51] = 26;
        temp[52] = 26;
        return temp;
    }

    public java.lang.String getDisplayString()
    {
        // The text is toString followed by one line per microcode entry, written as index, colon
        // and value.
        java.lang.StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
