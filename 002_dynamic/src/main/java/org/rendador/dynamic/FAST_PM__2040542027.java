/*
 * Runs a fixed sequence of 13 x86 instructions against a Processor in one call: a stack load into
 * eax, four pushes, loads into ebx and ecx, register copies, an IMUL into ecx, an address
 * computation into edi, and finally a CALL that replaces eip. Register results are held in locals
 * and written to cpu only at the end, so cpu's registers stay unchanged until completion or a
 * fault. Each step that can raise ProcessorException has its own catch, which commits just the
 * results of instructions that finished, moves eip to the faulting instruction's offset and passes
 * the exception to the processor. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled protected mode block: 13 x86 instructions, 39 bytes, ending in a relative CALL.
// On a fault, the registers committed so far are written back and eip is advanced
// to the faulting instruction before the exception is handled.

public class FAST_PM__2040542027 extends ProtectedModeTemplateBlock {

    public FAST_PM__2040542027 () {
    }

    /**
     * Returns getX86Count() on the normal path and on every fault path, so the caller is told all
     * 13 instructions were consumed either way.
     */
    public int execute(Processor cpu) {
        Segment ss;
        // ss is captured once and reused for every push, both stack loads and the CALL's write;
        // seg0 is the segment used for the first load.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // The first load's address is the entry esp plus 8; esp keeps the entry value, and every
        // later stack pointer is derived from it rather than from cpu.esp.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = cpu.esp), 8);
        int loaded0;
        try {
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 8);
            // The very first instruction faulted, so no register has changed and eip stays at the
            // block start (offset 0).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }
        int newEax = loaded0;

        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        } catch (ProcessorException e) {
            // The first load completed, so its eax result is committed, while esp is left alone
            // because the push did not take effect; eip moves 4 bytes to the push.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eaxStore;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address for the next load is built from newEax, the value just loaded, plus 4,
        // because cpu.eax has not been written yet.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax)), 4);
        int loaded1;
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            // Here the first push did complete, so its lowered stack pointer is committed along
            // with eax, and eip points 6 bytes in, at the load into ebx.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax)), 4);
            cpu.esp = pushedEsp;
            cpu.eax = eaxStore;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }

        int newEbx;
        // newEbx holds the loaded value for the commit; ebxValue is the same value read back as
        // the operand of the following push.
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded1));
        // Each push writes using the stack pointer from before it and computes the lowered pointer
        // separately; with 32-bit pushes esp1 is esp minus 4, esp2 minus 8, esp3 minus 12 and esp4
        // minus 16.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp1);
        } catch (ProcessorException e) {
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // esp1, not a further lowered value, is committed because the ebx push is the one that
            // faulted.
            cpu.esp = esp1;
            cpu.ebx = newEbx;
            cpu.eax = eaxStore;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }

        int edx;
        // edx is kept in a local because the final section copies this original value into eax.
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, esp2);
        } catch (ProcessorException e) {
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp2;
            cpu.ebx = newEbx;
            cpu.eax = eaxStore;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }

        // ecx is read from cpu before the later stack load replaces it, so the original value only
        // reaches the stack.
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, esp3);
        } catch (ProcessorException e) {
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp3;
            cpu.ebx = newEbx;
            cpu.eax = eaxStore;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp4;
        // With four pushes done, esp4 plus 20 reaches back above the entry stack: for an entry esp
        // of 0x1000, esp4 is 0x0FF0 and this reads 0x1004, while the first load read 0x1008.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3)), 20);
        int loaded2;
        try {
            loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(newEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp4), 20);
            cpu.esp = esp4;
            cpu.ebx = newEbx;
            cpu.eax = eaxStore;
            // The ecx push completed, so esp4 is committed and eip points at offset 12, the start
            // of this load.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }
        int loadedEcx = loaded2;

        // return address pushed by the final CALL
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 39);
        // These hold the results of the instructions ahead of the CALL and of the CALL itself;
        // they are assigned inside the try so the commit after it can use them.
        int eaxResult;
        int reg0;
        int reg1;
        int ecxResult;
        int ediResult;
        int edxResult;
        int ebxResult;
        int esp_temp;
        int eip_temp;
        try {
            // The return-address write comes first in the try, so a fault here happens before any
            // of the later results are taken.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp4, returnEip);
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            // reg0 and reg1 keep the IMUL operands, the loaded ecx and the current ebp, because
            // carry and overflow are computed from them after the try.
            ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp)));
            // edi gets the address newEbx plus -168, and edx then takes that same edi value.
            edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbx), -168)))));
            ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp4);
            // The new eip is computed from cs, the return address and the immediate -8641, not by
            // adding to cpu.eip.
            eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-8641));
        } catch (ProcessorException e) {
            // The handler recomputes every result of the instructions ahead of the CALL from the
            // same inputs, since locals assigned in the try are not definitely assigned in a
            // catch.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int faultReg0;
            int faultReg1;
            int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(faultReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    faultReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp)));
            int ediStore;
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbx), -168)))));
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(faultReg0, faultReg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(faultReg0, faultReg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStore;
            // esp4, not the CALL's lowered pointer, is committed because the CALL did not
            // complete; eip moves to offset 34, where the 5-byte CALL starts (39 minus 34).
            cpu.esp = esp4;
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            cpu.ecx = ecxStore;
            cpu.eax = eaxStore;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return this.getX86Count();
        }
        // Flags come from the saved IMUL operands and are set before the registers; nothing else
        // in the block touches them.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0, reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(reg0, reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setCarryFlag(cflag);
        // eip is assigned the call target outright instead of being advanced, so the block exits
        // at the CALL destination.
        cpu.eip = eip_temp;
        cpu.edi = ediResult;
        cpu.esp = esp_temp;
        cpu.ebx = ebxResult;
        cpu.edx = edxResult;
        cpu.ecx = ecxResult;
        cpu.eax = eaxResult;
        return this.getX86Count();
    }

    /**
     * Matches the 39 added to eip for the return address and the last entry of getPositions.
     */
    public int getX86Length() {
        return 39;
    }

    /**
     * Also the value execute returns on every path.
     */
    public int getX86Count() {
        return 13;
    }

    /**
     * Parallel to getPositions, entry for entry; entries 37 and 50 carry the same -168 and -8641
     * immediates that execute applies.
     */
    public int[] getMicrocodes() {
        int[] microCodes = new int[52];
        microCodes[0] = 5;
        microCodes[1] = 311 ;
        microCodes[2] = 3;
        microCodes[3] = 8;
        microCodes[4] = 169;
        microCodes[5] = 155;
        microCodes[6] = 0;
        microCodes[7] = 255;
        microCodes[8] = 0;
        microCodes[9] = 514;
        microCodes[10] = 14;
        microCodes[11] = 307;
        microCodes[12] = 3;
        microCodes[13] = 4;
        microCodes[14] = 169;
        microCodes[15] = 200;
        microCodes[16] = 0;
        microCodes[17] = 199;
        microCodes[18] = 514 ;
        microCodes[19] = 220;
        microCodes[20] = 514 ;
        microCodes[21] = 203 ;
        microCodes[22] = 514;
        microCodes[23] = 5 ;
        microCodes[24] = 311;
        microCodes[25] = 3;
        microCodes[26] = 20 ;
        microCodes[27] = 169;
        microCodes[28] = 205 ;
        microCodes[29] = 0;
        microCodes[30] = 203;
        microCodes[31] = 271;
        microCodes[32] = 353 ;
        microCodes[33] = 205;
        microCodes[34] = 14;
        microCodes[35] = 310 ;
        microCodes[36] = 229;
        microCodes[37] = -168 ;
        microCodes[38] = 79 ;
        microCodes[39] = 206 ;
        microCodes[40] = 0 ;
        microCodes[41] = 220 ;
        microCodes[42] = 155 ;
        microCodes[43] = 255 ;
        microCodes[44] = 4 ;
        microCodes[45] = 200 ;
        microCodes[46] = 208 ;
        microCodes[47] = 209 ;
        microCodes[48] = 2 ;
        microCodes[49] = 255 ;
        microCodes[50] = -8641 ;
        microCodes[51] = 472 ;
        return microCodes;
    }

    /**
     * Each value is a byte offset in the block; they only rise, take 13 distinct values ending at
     * 39, and include the offsets 4, 6, 9, 10, 11, 12 and 34 that the fault handlers add to eip,
     * so an entry marks the end of the instruction its microcode belongs to.
     */
    public int[] getPositions() {
        int[] positions = new int[52];

        positions[0] = 4 ;
        positions[1] = 4 ;
        positions[2] = 4 ;
        positions[3] = 4 ;
        positions[4] = 4 ;
        positions[5] = 4 ;
        positions[6] = 4 ;
        positions[7] = 6 ;
        positions[8] = 6 ;
        positions[9] = 6 ;
        positions[10] = 9 ;
        positions[11] = 9 ;
        positions[12] = 9 ;
        positions[13] = 9 ;
        positions[14] = 9 ;
        positions[15] = 9 ;
        positions[16] = 9 ;
        positions[17] = 10 ;
        positions[18] = 10 ;
        positions[19] = 11 ;
        positions[20] = 11 ;
        positions[21] = 12 ;
        positions[22] = 12 ;
        positions[23] = 16 ;
        positions[24] = 16 ;
        positions[25] = 16 ;
        positions[26] = 16 ;
        positions[27] = 16 ;
        positions[28] = 16 ;
        positions[29] = 16 ;
        positions[30] = 19 ;
        positions[31] = 19 ;
        positions[32] = 19 ;
        positions[33] = 19 ;
        positions[34] = 25 ;
        positions[35] = 25 ;
        positions[36] = 25 ;
        positions[37] = 25 ;
        positions[38] = 25 ;
        positions[39] = 25 ;
        positions[40] = 25 ;
        positions[41] = 27 ;
        positions[42] = 27 ;
        positions[43] = 32 ;
        positions[44] = 32 ;
        positions[45] = 32 ;
        positions[46] = 34 ;
        positions[47] = 34 ;
        positions[48] = 39 ;
        positions[49] = 39 ;
        positions[50] = 39 ;
        positions[51] = 39 ;
        return positions;
    }

}
