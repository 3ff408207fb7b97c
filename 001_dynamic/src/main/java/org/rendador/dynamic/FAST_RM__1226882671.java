/*
 * Runs a fixed real-mode sequence of five x86 instructions spanning 13 bytes: BX takes DI, CX
 * takes the word at SS:[BP-20], AX takes SI, DX takes the word at SS:[BP-22], and a near call
 * follows. execute keeps every new register value in locals and writes them to the Processor only
 * at the end. Each memory access that can fault has its own catch, which commits just the
 * instructions finished before it, moves EIP to the faulting instruction and hands the exception
 * to the processor. getMicrocodes and getPositions describe the same block as parallel arrays, and
 * getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1226882671 extends RealModeTemplateBlock
{
    /**
     * Returns the instruction count 5 on every path, including the fault paths, matching
     * getX86Count.
     */
    public int execute(Processor cpu)
    {
        int count = 5;
        Segment ss;
        int ebp, esp;
        int offset20Value, offset22Value, returnEip;
        int newEax, newEbx, newEcx, newEdx;

        // SS and BP are read once and reused for both stack loads, since none of the five
        // instructions changes them.
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The offset is BP plus the signed byte -20, kept to 16 bits, so BP = 0x0100 reads the
        // word at SS:0x00EC.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -20));
        try {offset20Value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);}
        catch (ProcessorException e)
        {
            // The first load faulted, so only the preceding BX-from-DI move is committed, and EIP
            // advances 2 bytes to the start of the faulting load.
            newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -20));
            cpu.ebx = newEbx;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return count;
        }

        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
        try {offset22Value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);}
        catch (ProcessorException e)
        {
            // The second load faulted after three instructions finished, so BX, CX and AX are
            // committed and EIP advances 7 bytes to the DX load.
            newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, offset20Value);
            newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
            cpu.ebx = newEbx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }

        esp = cpu.esp;
        // The return address is the byte just past the 13-byte block, so EIP 0x0200 gives 0x020D.
        returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        // The return address is pushed before any register is written, so a faulting push leaves
        // the CPU changed only by the four completed moves.
        try {RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, returnEip);}
        catch (ProcessorException e)
        {
            // The push faulted, so the four moves are committed, ESP is left as it was, and EIP
            // advances 10 bytes to the call instruction.
            newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, offset20Value);
            newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, offset22Value);
            newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return count;
        }

        newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, offset20Value);
        newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, offset22Value);
        newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));
        // ESP is adjusted for the pushed word only once the push has succeeded.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The call target is computed from the return address and the 16-bit immediate, not from
        // the block's start.
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64969));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All registers are committed together, only after every step that can fault has
        // succeeded.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return count;
    }
    public int getX86Length()
    {
        // 13 equals the last entry in getPositions and the return-address offset used in execute.
        return 13;
    }
    public int getX86Count()
    {
        return 5;
    }
    public int[] getMicrocodes()
    {
        // There are 24 entries, read in order and paired index by index with getPositions.
        int[] microcodes = new int[24];
        microcodes[0] = 53;
        microcodes[1] = 15;
        microcodes[2] = 5;
        microcodes[3] = 7;
        microcodes[4] = 3;
        microcodes[5] = -20;
        microcodes[6] = 1;
        microcodes[7] = 9;
        microcodes[8] = 29;
        microcodes[9] = 0;
        microcodes[10] = 48;
        microcodes[11] = 12;
        microcodes[12] = 5;
        microcodes[13] = 7;
        microcodes[14] = 3;
        microcodes[15] = -22;
        microcodes[16] = 1;
        microcodes[17] = 9;
        microcodes[18] = 42;
        microcodes[19] = 0;
        microcodes[20] = 2;
        microcodes[21] = 13;
        microcodes[22] = 64969;
        microcodes[23] = 28;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset where the instruction owning the matching microcode ends;
        // the distinct values 2, 5, 7, 10 and 13 are the five instruction boundaries, and 2, 7 and
        // 10 are the EIP advances used by the fault paths.
        int[] positions = new int[24];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        return positions;
    }

    public String getDisplayString()
    {
        // The output is toString on the first line, then one "index: value" line per microcode,
        // such as "0: 53".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] code = getMicrocodes();

        for (int i = 0; i < code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');

        return sb.toString();
    }
}
