/*
 * Runs a fixed run of eight x86 instructions, 31 bytes long, as one protected-mode block. The
 * block reads three dwords from the stack, a word through the loaded ECX and a word through the
 * loaded EBP, sets EAX to a constant and EBX from ESI, then makes a call. execute holds every
 * intermediate value in locals and writes CPU registers only at the end. On a fault, a catch block
 * instead commits only the registers of the instructions already finished, moves eip to the
 * faulting instruction and passes the exception to the processor. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block to the surrounding code-block machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so one instance can run execute any number of times; all state lives in the
 * Processor passed in.
 */
public class FAST_PM_1589639820 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1589639820()
    {
    }

    /**
     * Every exit, normal or through a catch block, returns 8, the same value as getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment seg0_ss;
        Segment segment;
        int esp;
        int addr;
        // SS and ESP are read once and reused for every stack access and for the call, because
        // nothing before the call changes them.
        seg0_ss = cpu.ss;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        esp = cpu.esp;
        // Stack slot at ESP plus 4; for example, with esp 0x1000 the ECX and EBP loads both read
        // SS:0x1004 and the EDX load reads SS:0x1008.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
        int loadedEcx;
        try {
            // A fault here is in the first instruction, so the catch block commits no register and
            // advances eip by 0.
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
            cpu.eip +=  0;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        // The same ESP plus 4 slot is read again, this time as the value for EBP.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        int loadedEbp;
        try {
            loadedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);
        } catch(ProcessorException e) {
            // Only the first instruction has finished, so the catch block commits ECX alone and
            // moves eip to offset 4, where the second instruction starts.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
            cpu.ecx =  ecx;
            cpu.eip +=  4;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
        int loadedEdx;
        try {
            loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);
        } catch(ProcessorException e) {
            // The instruction ending at offset 13 has also finished, so the catch block commits
            // its EAX constant together with ECX and EBP before setting eip to offset 13.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0023AFB0));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
            cpu.ebp =  ebp;
            cpu.ecx =  ecx;
            cpu.eax =  eax;
            cpu.eip +=  13;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address uses the locally loaded ECX value, because cpu.ecx is not written until the
        // block commits.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx));
        int wordAtEcx;
        try {
            wordAtEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, addr);
        } catch(ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0023AFB0));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            // EBX takes the current cpu.esi, which this block never changes, so reading it again
            // in each later catch block gives the same value.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx));
            cpu.ebp =  ebp;
            cpu.ebx =  ebx;
            cpu.edx =  edx;
            cpu.ecx =  ecx;
            cpu.eax =  eax;
            cpu.eip +=  19;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        // The word is read from SS at the locally loaded EBP plus 2, not from cpu.ebp.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp)), 2);
        int wordAtEbp;
        try {
            wordAtEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, addr);
        } catch(ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0023AFB0));
            // By this point ECX holds the word read through ECX, passed through the 16-to-32
            // extension helper, and no longer holds the dword from the stack.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordAtEcx));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp)), 2);
            cpu.ebp =  ebp;
            cpu.ebx =  ebx;
            cpu.edx =  edx;
            cpu.ecx =  ecx;
            cpu.eax =  eax;
            cpu.eip +=  22;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // Built from cpu.eip and the full 31-byte block length. The result is both the value the
        // call writes to the stack and the base for the call target.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
        int newEax;
        int newEcx;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEbp;
        int newEip;
        try {
            // The stack write comes before any other value is computed. If it throws, nothing
            // after it in this try runs and ESP and EIP stay as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_ss, esp, nextEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0023AFB0));
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordAtEcx));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            // The new ESP comes from the same SS and the ESP captured at the start, matching the
            // slot the write above used.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_ss, esp);
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordAtEbp));
            // relative call target from the updated eip
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFEB144));
        } catch(ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0023AFB0));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordAtEcx));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordAtEbp));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp =  ebp;
            cpu.ebx =  ebx;
            cpu.edx =  edx;
            cpu.ecx =  ecx;
            cpu.eax =  eax;
            // Offset 26 is where the call instruction starts. ESP is not committed here because
            // the call did not complete.
            cpu.eip +=  26;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // All new values were computed inside the try, so nothing below can throw and the
        // registers change together or not at all.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip =  newEip;
        cpu.ebp =  newEbp;
        cpu.esp =  newEsp;
        cpu.ebx =  newEbx;
        cpu.edx =  newEdx;
        cpu.ecx =  newEcx;
        cpu.eax =  newEax;
        return 8;
    }

    /**
     * Equals the last entry of getPositions and the length passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 31;
    }

    public int getX86Count()
    {
        // Matches the eight distinct values in getPositions: 4, 8, 13, 17, 19, 22, 26 and 31.
        return 8;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays have 44 entries and entry i of one belongs with
        // entry i of the other. Entries 15 and 42 match the low halves of the two immediates that
        // execute passes to LOAD0_ID_immediate.
        int microcodes[] = new int[44];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 205;
        microcodes[6] = 0;
        microcodes[7] = 5;
        microcodes[8] = 311;
        microcodes[9] = 3;
        microcodes[10] = 4;
        microcodes[11] = 169;
        microcodes[12] = 257;
        microcodes[13] = 0;
        microcodes[14] = 255;
        microcodes[15] = 0xffffafb0;
        microcodes[16] = 155;
        microcodes[17] = 5;
        microcodes[18] = 311;
        microcodes[19] = 3;
        microcodes[20] = 8;
        microcodes[21] = 169;
        microcodes[22] = 209;
        microcodes[23] = 0;
        microcodes[24] = 204;
        microcodes[25] = 200;
        microcodes[26] = 14;
        microcodes[27] = 308;
        microcodes[28] = 9;
        microcodes[29] = 530;
        microcodes[30] = 205;
        microcodes[31] = 0;
        microcodes[32] = 5;
        microcodes[33] = 312;
        microcodes[34] = 3;
        microcodes[35] = 2;
        microcodes[36] = 9;
        microcodes[37] = 530;
        microcodes[38] = 257;
        microcodes[39] = 0;
        microcodes[40] = 2;
        microcodes[41] = 255;
        microcodes[42] = 0xffffb144;
        microcodes[43] = 472;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease, and each run of equal values marks one x86 instruction by the
        // byte offset where it ends. The catch blocks in execute set eip to the end offset of the
        // run before the faulting one. For example, a fault on the EDX load advances eip by 13,
        // the offset where the run of 17s begins.
        int positions[] = new int[44];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 26;
        positions[33] = 26;
        positions[34] = 26;
        positions[35] = 26;
        positions[36] = 26;
        positions[37] = 26;
        positions[38] = 26;
        positions[39] = 26;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 31;
        return positions;
    }
}
