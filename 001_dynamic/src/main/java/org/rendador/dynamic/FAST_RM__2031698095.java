/*
 * Runs a fixed real-mode x86 sequence as one straight-line block. It pushes BP, BX and DS on the
 * SS stack, sets BP from the stack pointer, and loads the words at [BP+4] (through AX into DS) and
 * [BP+6] (into BX). It then reads the word at [BX] in the new DS into AX, pops DS, BX and BP back
 * and returns through RET. execute keeps every register in locals and writes them to the Processor
 * only when it finishes or inside a fault handler. The metadata methods describe the same block:
 * 19 bytes, 12 instructions, and two parallel arrays pairing each microcode with a byte position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The eip offsets added in execute's handlers are the same byte positions listed by getPositions,
 * so changing the sequence means changing both.
 */
public class FAST_RM__2031698095 extends RealModeTemplateBlock
{
    // On a fault, each handler writes back the registers computed so far and moves eip by the
    // byte offset of the faulting instruction before handing the exception to the processor.
    public int execute(Processor cpu)
    {
        // Every exit returns 12, the same value as getX86Count, whether the block completes or
        // faults part way.
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = cpu.esp;
        // The first push can fault before any state has changed, so its handler adds 0 to eip and
        // writes back no register.
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpValue, esp); }
        catch (ProcessorException pe) { cpu.eip += 0; cpu.handleRealModeException(pe); return 12; }
        int ebx = cpu.ebx;
        int bxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // Each push is computed from the previous local stack value, so esp, esp1 and esp2 carry
        // the running stack pointer without touching cpu.esp.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bxValue, esp1); }
        catch (ProcessorException pe) 
        { 
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp1;
            cpu.eip += 3; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        Segment ds = cpu.ds;
        int esp2;
        // esp2 is assigned inside the try, so Java does not treat it as set in the catch; the
        // handler recomputes the same value from esp1 as faultEsp.
        try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1)); }
        catch (ProcessorException pe) 
        { 
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = faultEsp;
            cpu.eip += 4; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // The BP-based loads go through SS: the address is BP plus a byte immediate, then masked
        // to 16 bits, so BP 0xFFFE plus 4 gives 0x0002.
        Segment stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int newEbp;
        int addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1)));
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 4);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        int dsWord;
        try { dsWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg, addr); }
        catch (ProcessorException pe) 
        { 
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 4));
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.eip += 5; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // The word read at [BP+4] goes into AX first, and DS is then loaded from AX; if the DS
        // store faults, the handler still commits the new eax because that step already happened.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, dsWord);
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        Segment newDs;
        try { newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(axValue, ds); }
        catch (ProcessorException pe) 
        { 
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.eax = eax;
            cpu.eip += 8; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is rebuilt from a MEM_RESET result rather than from 0, as the [BP+4] load
        // uses; offset 6 reaches the word just above [BP+4].
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 6);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        int bxWord;
        try { bxWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg, addr); }
        catch (ProcessorException pe) 
        { 
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), 6));
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.eax = eax;
            // A fault at this load adds 10 to eip, the same value getPositions gives the two
            // microcodes of this step.
            cpu.eip += 10; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // This read uses the DS just loaded from the stack, not the DS on entry.
        Segment dataSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        int newEbx;
        // BX takes the word from [BP+6] and is used at once as the offset of the read into AX.
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxWord));
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        int axWord;
        try { axWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSeg, addr); }
        catch (ProcessorException pe) 
        { 
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx));
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.ebx = newEbx;
            cpu.eax = eax;
            cpu.eip += 13; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // esp3 equals the faultEsp values above: the stack pointer after all three pushes, from
        // which the pops start.
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        Segment poppedDs;
        // The popped word restores DS into poppedDs, while newDs stays the value committed if this
        // pop faults.
        try { poppedDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp3), newDs); }
        catch (ProcessorException pe) 
        { 
            // AX's final value from the [BX] read is applied only in handlers after that read
            // succeeded; here it is built as faultEax.
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.ebp = newEbp;
            cpu.esp = esp3;
            cpu.ebx = newEbx;
            cpu.eax = faultEax;
            cpu.eip += 15; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // Each pop reads at the current local stack pointer and then advances it, so DS, BX and BP
        // come off in reverse of their push order.
        int esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp3));
        int poppedBx;
        try { poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp4); }
        catch (ProcessorException pe) 
        { 
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.ebx = newEbx;
            cpu.eax = faultEax;
            cpu.eip += 16; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        int esp5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp4));
        int poppedBp;
        try { poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp5); }
        catch (ProcessorException pe) 
        { 
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
            // By now BX has been popped, so the handler commits the restored BX rather than the
            // one loaded from [BP+6].
            int faultEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx, poppedBx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = newEbp;
            cpu.esp = esp5;
            cpu.ebx = faultEbx;
            cpu.eax = faultEax;
            cpu.eip += 17; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        int esp6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp5));
        int returnEip;
        // The last step reads the return target from the stack; its handler commits every restored
        // register and adds 18.
        try { returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp6); }
        catch (ProcessorException pe) 
        { 
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
            int faultEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx, poppedBx);
            int faultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp, poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = poppedDs;
            cpu.ebp = faultEbp;
            cpu.esp = esp6;
            cpu.ebx = faultEbx;
            cpu.eax = faultEax;
            cpu.eip += 18; 
            cpu.handleRealModeException(pe); 
            return 12; 
        }
        // On success eip is replaced by the return target instead of being advanced by 19, and all
        // six registers are written together.
        int finalEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
        int finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newEbx, poppedBx);
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp6);
        int finalEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp, poppedBp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = poppedDs;
        cpu.eip = returnEip;
        cpu.ebp = finalEbp;
        cpu.esp = finalEsp;
        cpu.ebx = finalEbx;
        cpu.eax = finalEax;
        return 12;
    }

    /**
     * Matches the highest entry in getPositions, 19.
     */
    public int getX86Length()
    {
        return 19;
    }

    /**
     * Equal to the value every path of execute returns.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Entry i pairs with entry i of getPositions; both arrays hold 43 values and must keep the
     * same length and order.
     */
    public int[] getMicrocodes()
    {
        return new int[] {31, 4, 19, 0x11, 0x19, 4, 0x33, 4, 5, 7, 3, 4, 1, 9, 0xc, 0, 6, 0x25, 5, 7, 3, 6, 1, 9, 0x0f, 0, 0x0e, 0x12, 1, 9, 0x0c, 0, 0x0b, 0x25, 0x0a, 0x0b, 0x0f, 0x0a, 0x0b, 0x11, 0x0a, 2, 0x20};
    }

    /**
     * Values rise from 1 to 19 and repeat for each microcode of one step; for example eight
     * microcodes share position 8, the offset the DS-store handler adds to eip.
     */
    public int[] getPositions()
    {
        return new int[] {1, 1, 3, 3, 4, 4, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 15, 16, 16, 16, 17, 17, 17, 18, 18, 18, 19, 19};
    }

    /**
     * Lists the block's toString line, then one line per microcode as index and decimal value, so
     * the first line after the header is 0: 31.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
