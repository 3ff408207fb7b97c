/*
 * Runs a fixed straight-line block of real-mode x86 code as one unit, a block that reports 12
 * instructions in 19 bytes. It pushes BP, copies SP into BP, pushes SI, DI, BX, CX, DX, ES and DS,
 * loads a word from the stack at BP+6 into AX, stores AL at a fixed code-segment offset and ends
 * with a short jump. execute keeps every register change in locals and writes them to the
 * Processor only when the block completes or a memory access throws. The other methods describe
 * the same block: its byte length, instruction count, and two parallel 37-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1289677071 extends RealModeTemplateBlock
{
    /**
     * Byte length of the whole block; execute passes the same 19 to the EIP update so the next EIP
     * lands past the block.
     */
    public int getX86Length()
    {
        return 19;
    }

    /**
     * Instruction count of the block; execute returns this same 12 on every path, including after
     * an exception has been handed to the processor.
     */
    public int getX86Count()
    {
        return 12;
    }

    public int[] getMicrocodes()
    {
        // Builds a new array on each call; entry i pairs with entry i of getPositions.
        int[] ret = new int[37];
        ret[0] = 31;
        ret[1] = 4;
        ret[2] = 19;
        ret[3] = 17;
        ret[4] = 48;
        ret[5] = 4;
        ret[6] = 53;
        ret[7] = 4;
        ret[8] = 25;
        ret[9] = 4;
        ret[10] = 30;
        ret[11] = 4;
        ret[12] = 38;
        ret[13] = 4;
        ret[14] = 67;
        ret[15] = 4;
        ret[16] = 51;
        ret[17] = 4;
        ret[18] = 5;
        ret[19] = 7;
        ret[20] = 3;
        ret[21] = 6;
        ret[22] = 1;
        ret[23] = 9;
        ret[24] = 12;
        ret[25] = 0;
        ret[26] = 34;
        ret[27] = 76;
        ret[28] = 49;
        ret[29] = 41625;
        ret[30] = 1;
        ret[31] = 66;
        ret[32] = 0;
        ret[33] = 2;
        ret[34] = 8;
        ret[35] = 0;
        ret[36] = 70;
        return ret;
    }

    public int[] getPositions()
    {
        // Values never decrease, running from 1 up to 19, which equals getX86Length; the offsets 3
        // to 10 and 13 found here are the same amounts execute adds to EIP when an access in that
        // instruction fails.
        int[] ret = new int[37];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 10;
        ret[17] = 10;
        ret[18] = 13;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        ret[23] = 13;
        ret[24] = 13;
        ret[25] = 13;
        ret[26] = 17;
        ret[27] = 17;
        ret[28] = 17;
        ret[29] = 17;
        ret[30] = 17;
        ret[31] = 17;
        ret[32] = 17;
        ret[33] = 19;
        ret[34] = 19;
        ret[35] = 19;
        ret[36] = 19;
        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // One header line from toString, then one "index: value" line per microcode, so entry 0
        // prints as "0: 31".
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i=0; i<microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }

    public int execute(Processor cpu)
    {
        // Registers are read once into locals here, and the Processor is updated only at the end
        // or in a catch block, so a failed access never leaves half-applied register writes.
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = cpu.esp;

        // push bp
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        }
        catch (ProcessorException pe)
        {
            // The first push failed, so no register has changed yet and EIP stays at the start of
            // the block.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push si
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        // esp1 is SP after the BP push; each write receives the SP from before its own push, so
        // this write uses esp1 and the next push writes with esp2.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp1);
        }
        catch (ProcessorException pe)
        {
            // State at the start of push si: BP already holds SP after the BP push, SP reflects
            // that one push, and EIP is advanced 3 bytes to this instruction.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp1;
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push di
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp2);
        }
        catch (ProcessorException pe)
        {
            // Same pattern as above: BP always comes from esp1, while SP and EIP advance one
            // completed push each, here to esp2 and offset 4.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp2;
            cpu.eip += 4;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push bx
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp3);
        }
        catch (ProcessorException pe)
        {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp3;
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push cx
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp4);
        }
        catch (ProcessorException pe)
        {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp4;
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push dx
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp5);
        }
        catch (ProcessorException pe)
        {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = esp5;
            cpu.eip += 7;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push es
        Segment es = cpu.es;
        int esp6;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5));
        }
        catch (ProcessorException pe)
        {
            // esp6 is assigned inside the try, so Java does not treat it as definitely assigned in
            // the catch; the same value is recomputed from esp5.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = faultEsp;
            cpu.eip += 8;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // push ds
        Segment ds = cpu.ds;
        int esp7;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    esp7 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6));
        }
        catch (ProcessorException pe)
        {
            // Recomputed from esp6 for the same definite-assignment reason; SP here reflects the
            // completed ES push.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            cpu.esp = faultEsp;
            cpu.eip += 9;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // load word from ss:[bp+6]
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP is taken from SP after the first push, so BP+6 addresses the stack as it stood after
        // only that push, not after the later ones.
        int newEbp;
        // Offset is BP plus the 8-bit immediate 6, masked to 16 bits so it wraps within the
        // segment.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                                newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                                        RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1))), 6));
        int loadedWord;
        try
        {
            loadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, addr0);
        }
        catch (ProcessorException pe)
        {
            // The load failed after all eight pushes, so SP reflects every push; EAX is left
            // untouched because nothing was loaded.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp7);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 6));
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.eip += 10;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // store al to cs:[41625]
        Segment codeSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cpu.cs);
        // A fixed 16-bit offset built from an immediate word after clearing the address, not from
        // any register.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 41625));
        // The loaded word is placed into AX within EAX, and only its low byte (AL) is written to
        // memory.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedWord);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(codeSegment, addr1, reg0);
        }
        catch (ProcessorException pe)
        {
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp7);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 41625));
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            // Unlike the load fault, the load into AX completed here, so EAX is committed together
            // with BP and SP before EIP moves to offset 13.
            cpu.eax = eax;
            cpu.eip += 13;
            cpu.handleRealModeException(pe);
            return 12;
        }

        // Final SP after the DS push, the same value each later fault handler computed.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp7);
        // EIP advances by the block length 19 and then takes an 8-bit jump with displacement 0, so
        // control continues just past the block.
        int eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(
                RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Commits EIP, BP, SP and EAX only after every memory access has succeeded.
        cpu.eip = eip;
        cpu.ebp = newEbp;
        cpu.esp = finalEsp;
        cpu.eax = eax;

        // Reports the 12 instructions the block covers, matching getX86Count.
        return 12;
    }

}
