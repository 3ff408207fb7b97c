/*
 * Emulates a seventeen-byte run of eleven real-mode x86 instructions. These are pushes of SI, DI,
 * ES and BP, BP set from SP, three pushes of AX, DI set from DX, BX stored at SS:[BP-4], and a
 * near call. New register values stay in locals until the end. Each memory write that can throw
 * has a fallback that commits only the completed instructions, advances EIP to the failing
 * instruction's byte offset, and calls handleRealModeException. cpu.eip holds the block start
 * throughout, so every EIP step is an offset from that start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__483791629 extends RealModeTemplateBlock
{
    public FAST_RM__483791629()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        // esp1..esp7 hold the stack pointer after each successive push
        Segment ss = cpu.ss;
        // When the first push fails nothing has completed, so the handler adds 0 to EIP and leaves
        // ESP untouched.
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        int esp = cpu.esp;
        try {
            // The write receives the pre-push ESP. The decremented value is computed separately by
            // esp_nef_PUSH_O16_A16_esp just afterwards.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, esp);
        }
        catch (ProcessorException e) {
            cpu.eip += 0;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        int edi = cpu.edi;
        int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, di, esp1);
        }
        catch (ProcessorException e) {
            cpu.esp = esp1;
            cpu.eip++;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        Segment es = cpu.es;
        int esp2;
        try {
            // Java evaluates arguments left to right. If reading ES throws, esp2 is never
            // assigned, so the handler recomputes the same value from esp1.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es), esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1));
        }
        catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            cpu.eip += 2;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        int ebp = cpu.ebp;
        int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bp, esp3);
        }
        catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip += 3;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        int eax = cpu.eax;
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp4);
        }
        catch (ProcessorException e) {
            // The move of SP into BP at offset 4 has finished when the first AX push faults. BP is
            // therefore committed from esp4, the SP after four pushes, and EIP moves to 6.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            cpu.esp = esp4;
            cpu.eip += 6;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        // eax is read once, and AX is not changed in between, so all three pushes store the low
        // word of the same value.
        int ax1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax1, esp5);
        }
        catch (ProcessorException e) {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            cpu.esp = esp5;
            cpu.eip += 7;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        int ax2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax2, esp6);
        }
        catch (ProcessorException e) {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            cpu.esp = esp6;
            cpu.eip += 8;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        // store BX to [BP - 4]
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // newEbp is used instead of cpu.ebp because the BP update has not been written back yet.
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), -4));
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stackSegment, address, bx);
        }
        catch (ProcessorException e) {
            // The store starts at offset 11, after DI has taken DX at offset 9. DI, BP and ESP
            // after all seven pushes are therefore committed.
            int esp7 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), -4));

            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = esp7;
            cpu.eip += 11;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        // near call: push the return address
        int esp7 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
        // cpu.eip still holds the block start, so adding 17 gives the address of the instruction
        // right after the block.
        int returnAddress = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp7, returnAddress);
        }
        catch (ProcessorException e) {
            // The call fails after everything before offset 14 has completed. ESP is left at esp7,
            // without the return address word.
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = esp7;
            cpu.eip += 14;

            cpu.handleRealModeException(e);
            return 0xb;
        }

        // callEsp moves ESP one more word down to cover the pushed return address.
        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp7);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx));
        // The target is derived from the return address and the immediate word 65206. EIP is
        // overwritten with it rather than advanced.
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnAddress, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65206));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // save registers to memory
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.ebp = newEbp;
        cpu.esp = callEsp;

        // 0xb is 11, which matches getX86Count on every exit path.
        return 0xb;
    }

    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 11;
    }

    public int[] getMicrocodes()
    {
        // Thirty entries, paired index by index with the thirty offsets returned by getPositions.
        return new int[] { 48, 4, 53, 4, 67, 4, 31, 4, 19, 17, 6, 4, 6, 4, 6, 4, 38, 47, 25, 5, 7, 3, -4, 1, 21, 0, 2, 13, 65206, 28 };
    }

    public int[] getPositions()
    {
        // Offsets climb from 1 to 17. The values 1, 2, 3, 6, 7, 8, 11 and 14 match the EIP steps
        // used on the fault paths.
        return new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 7, 7, 8, 8, 9, 9, 11, 11, 14, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17 };
    }

    public String getDisplayString()
    {
        // Produces toString followed by one line per micro-op in the form index, colon, value. For
        // example, the first line is 0: 48.
        StringBuilder uopDisplay = new StringBuilder();
        int[] microcodes;

        uopDisplay.append(toString()).append('\n');
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            uopDisplay.append(i).append(": ").append(microcodes[i]).append('\n');

        return uopDisplay.toString();
    }
}
