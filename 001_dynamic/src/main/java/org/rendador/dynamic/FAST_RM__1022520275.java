/*
 * Runs a fixed sequence of fifteen 16-bit real-mode instructions against a Processor, and reports
 * the block's size and step codes. execute copies the registers it uses into locals and threads
 * each new value into the next step. It writes to the cpu fields only at the end, or when a step
 * throws ProcessorException. The stack pointer is chained through the pushes and pops, three words
 * are read relative to BP, and one word is written through DS:BX. On a fault, the handler stores
 * the state reached so far, moves eip forward by an amount fixed for that step, passes the
 * exception to handleRealModeException and returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own; execute works only on the Processor passed in, and the other
 * methods return constant data.
 */
public class FAST_RM__1022520275 extends RealModeTemplateBlock
{

    /**
     * Returns 15 on every path, whether the block completes or a handler runs, and that equals
     * getX86Count.
     */
    public int execute(Processor cpu)
    {
        // SS is read once and never written back, so every stack access in the block uses this
        // same segment object.
        Segment ss = cpu.ss;
        // PUSH BP
        int ebp = cpu.ebp;
        int reg0i;
        reg0i = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        // esp is the pointer before any push and goes unchanged to the first write. Each later
        // esp_nef_PUSH call derives the pointer that follows one more push.
        int esp = cpu.esp;
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0i, esp); }
        catch (ProcessorException e) {
            // Unlike every later handler, a fault in the first push leaves eip where it was.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 15;
        }
        // PUSH AX
        int eax = cpu.eax;
        int reg1i;
        reg1i = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int reg1_newValue;
        // reg1_newValue is the pointer after PUSH BP, and PUSH AX writes against it. The same
        // pattern gives reg2_newValue after PUSH AX and reg3_newValue after PUSH BX.
        reg1_newValue = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg1i, reg1_newValue); }
        catch (ProcessorException e) {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(reg1_newValue));
            cpu.esp = reg1_newValue;
            // The amounts added to eip grow step by step: 3 here, then 4, 5, 6, 9, 11, 14, 17, 19,
            // 20, 21, 22 and 23 in the later handlers.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 15;
        }
        // PUSH BX
        int ebx = cpu.ebx;
        int reg2i;
        reg2i = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        int reg2_newValue;
        reg2_newValue = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1_newValue);
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg2i, reg2_newValue); }
        catch (ProcessorException e) {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(reg1_newValue));
            cpu.esp = reg2_newValue;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return 15;
        }
        // PUSH DS
        Segment ds = cpu.ds;
        int reg3_newValue;
        // reg3_newValue is assigned inside the argument list, so it is set before the write can
        // throw. Java still treats it as possibly unassigned inside the catch, so the handler
        // recomputes the same value as espOnFault.
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), (reg3_newValue = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg2_newValue))); }
        catch (ProcessorException e) {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg2_newValue);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(reg1_newValue));
            cpu.esp = espOnFault;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 15;
        }
        // MOV BP,SP then load word at [BP+4]
        Segment reg4;
        // reg4 holds the SS segment for the BP-relative reads and is reloaded before each of the
        // three reads.
        reg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int newEbp;
        int reg5;
        // The address starts from 0, adds BP, then the immediate 4, then goes through the MASK16
        // step. newEbp is captured along the way, and every later step and handler uses it as BP.
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,(newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(reg1_newValue))));
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg5,4);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg5);
        int reg5i;
        // reg5i, the word at [BP+4], becomes AX and then the source for DS.
        try { reg5i = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(reg4, reg5); }
        catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,newEbp),4));
            cpu.ebp = newEbp;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 15;
        }
        // MOV DS,AX
        int newEax;
        int reg6;
        // AX is updated first and the DS value is read back from the updated AX, so DS gets the
        // same word AX just received.
        reg6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,reg5i)));
        Segment newDs;
        // Loading DS can throw, so it has its own try; on failure the handler stores the new AX
        // but leaves cpu.ds as it was.
        try { newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(reg6,ds); }
        catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 15;
        }
        // load word at [BP+6]
        reg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // From here on, addresses start from the value returned by addr0_nef_MEM_RESET instead of
        // a literal 0.
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEbp);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg5,6);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg5);
        int bxValue;
        // bxValue is kept in a local and not yet stored into BX. The [BP+8] handler therefore
        // merges it into ebx itself, since BX is only assigned at the MOV [BX],AX step.
        try { bxValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(reg4, reg5); }
        catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEbp),6));
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return 15;
        }
        // load word at [BP+8]
        reg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEbp);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg5,8);
        reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg5);
        // axValue, the word at [BP+8], replaces AX's [BP+4] word at the next step, so AX and DS
        // stop holding the same value.
        int axValue;
        try { axValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(reg4, reg5); }
        catch (ProcessorException e) {
            int ebxOnFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,bxValue);
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEbp),8));
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.ebx = ebxOnFault;
            cpu.eax = newEax;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return 15;
        }
        // MOV [BX],AX
        Segment reg8;
        // The write goes through newDs, the segment loaded from the [BP+4] word, not the DS in
        // effect on entry.
        reg8 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int newEbx;
        int reg9;
        // BX takes bxValue here, and the address is BX alone, masked, with no displacement.
        reg9 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),(newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,bxValue)));
        reg9 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg9);
        int newEax2;
        int reg10;
        reg10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((newEax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax,axValue)));
        try { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(reg8, reg9, reg10); }
        catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),newEbx));
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.ebx = newEbx;
            cpu.eax = newEax2;
            cpu.eip += 17;
            cpu.handleRealModeException(e);
            return 15;
        }
        // POP DS
        int reg10_newValue;
        // reg10_newValue, one push beyond reg3_newValue, is the pointer after PUSH DS and the
        // starting point for the pops that follow.
        reg10_newValue = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3_newValue);
        Segment poppedDs;
        // The popped word is turned into a segment with newDs as the prior value. poppedDs is what
        // later handlers and the final write-back store into cpu.ds.
        try { poppedDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, reg10_newValue), newDs); }
        catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.esp = reg10_newValue;
            cpu.ebx = newEbx;
            cpu.eax = newEax2;
            cpu.eip += 19;
            cpu.handleRealModeException(e);
            return 15;
        }
        // POP BX
        int reg12;
        // Each pop step first derives the pointer past the previous pop and then reads at it.
        // reg12, reg13, reg14 and reg15 are the successive pointers, and each handler stores the
        // one its read used.
        reg12 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg10_newValue));
        int poppedBx;
        try { poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, reg12); }
        catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = newEbp;
            cpu.esp = reg12;
            cpu.ebx = newEbx;
            cpu.eax = newEax2;
            cpu.eip += 20;
            cpu.handleRealModeException(e);
            return 15;
        }
        // POP AX
        int reg13;
        reg13 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg12));
        int poppedAx;
        try { poppedAx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, reg13); }
        catch (ProcessorException e) {
            // Popped words are merged into registers only by later handlers or the final
            // write-back, so a fault in POP AX still gives BX its popped word.
            int ebxOnFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx,poppedBx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = newEbp;
            cpu.esp = reg13;
            cpu.ebx = ebxOnFault;
            cpu.eax = newEax2;
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return 15;
        }
        // POP BP
        int reg14;
        reg14 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg13));
        int poppedBp;
        try { poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, reg14); }
        catch (ProcessorException e) {
            int eaxOnFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax2,poppedAx);
            int ebxOnFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx,poppedBx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = newEbp;
            cpu.esp = reg14;
            cpu.ebx = ebxOnFault;
            cpu.eax = eaxOnFault;
            cpu.eip += 22;
            cpu.handleRealModeException(e);
            return 15;
        }
        // RET
        int reg15;
        reg15 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg14));
        int returnIp;
        // The return address is read at reg15.
        try { returnIp = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, reg15); }
        catch (ProcessorException e) {
            int eaxOnFault = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax2,poppedAx);
            int ebxOnFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx,poppedBx);
            int ebpOnFault = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp,poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = ebpOnFault;
            cpu.esp = reg15;
            cpu.ebx = ebxOnFault;
            cpu.eax = eaxOnFault;
            cpu.eip += 23;
            cpu.handleRealModeException(e);
            return 15;
        }
        // AX, BX and BP take their popped words, and esp moves past the return address through the
        // RET helper.
        int finalEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax2,poppedAx);
        int finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx,poppedBx);
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(reg15);
        int finalEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp,poppedBp);
        // Called with its result unused, as in the pop handlers.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = poppedDs;
        // eip is assigned, not advanced, because control continues at the popped return address.
        cpu.eip = returnIp;
        cpu.ebp = finalEbp;
        cpu.esp = finalEsp;
        cpu.ebx = finalEbx;
        cpu.eax = finalEax;
        return 15;
    }

    /**
     * 24 equals the largest entry returned by getPositions.
     */
    public int getX86Length()
    {
        return 24;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 15;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls. It holds 56 entries, as many as getPositions returns.
        return new int[] {
                    31, 4, 19, 17, 6, 4, 25, 4, 51, 4,
                    5, 7, 3, 4, 1, 9, 12, 0, 6, 37,
                    5, 7, 3, 6, 1, 9, 15, 0, 5, 7,
                    3, 8, 1, 9, 12, 0, 6, 14, 18, 1,
                    21, 0, 11, 37, 10, 11, 15, 10, 11, 12,
                    10, 11, 17, 10, 2, 32,
        };
    }

    public int[] getPositions()
    {
        // Entries never decrease and run from 1 to 24. Apart from 1 and 24, the distinct values
        // are exactly the nonzero amounts execute's fault handlers add to eip.
        return new int[] {
                    1, 1, 3, 3, 4, 4, 5, 5, 6, 6,
                    9, 9, 9, 9, 9, 9, 9, 9, 11, 11,
                    14, 14, 14, 14, 14, 14, 14, 14, 17, 17,
                    17, 17, 17, 17, 17, 17, 19, 19, 19, 19,
                    19, 19, 20, 20, 20, 21, 21, 21, 22, 22,
                    22, 23, 23, 23, 24, 24,
        };
    }

    public String getDisplayString()
    {
        // The output is toString() and then one line per microcode in the form "index: value", so
        // 57 lines for the 56 entries. Each call builds a fresh array through getMicrocodes.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mi = getMicrocodes();
        for (int i = 0; i < mi.length; i++)
            sb.append(i).append(": ").append(mi[i]).append('\n');
        return (sb.toString());
    }
}
