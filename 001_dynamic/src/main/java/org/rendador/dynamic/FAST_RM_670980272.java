/*
 * Runs a fixed sequence of 15 real-mode instructions against the Processor in one call. The
 * sequence sets the interrupt-enable state from an STI step and pushes nine registers on SS. It
 * then sets BP from the new SP, loads DX from the word at CS offset 49, moves DX into DS, compares
 * AH with 37 and takes a conditional short jump. Intermediate results stay in locals and reach cpu
 * only at the end. Each step that can throw has its own handler, which commits just the earlier
 * steps, moves eip to the failing step and calls handleRealModeException. getMicrocodes and
 * getPositions describe the same block as two index-aligned arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_670980272 extends RealModeTemplateBlock {

    /**
     * Every exit, including each fault path, returns 15, the same count that getX86Count reports.
     */
    public int execute(Processor cpu) {
        int x86Count = 15;
        Segment ss, ds, cs, newDs, es;
        int nexteip, esp, ebp, edx, eax, newEsp, newEbp, newEdx, reg0, pushedEsp, addr0, memoryWord;
        boolean iflag, oflag, sflag, zflag, aflag, cflag, pflag;

        // Push ES, DS, BP, DI, SI, DX, CX, BX and AX in turn
        es = cpu.es;
        // ss and esp are read inside this first try and reused by every later push; the catch
        // returns, so both are assigned whenever execution gets past it.
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            ss = cpu.ss;
            esp = cpu.esp;
            // The push helper is given the stack pointer from before the push, so esp lags one
            // push behind and is only moved past a push when the next step starts; on a fault
            // cpu.esp therefore reflects only the pushes that completed.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            // Nothing has been pushed yet, so only the interrupt state and eip are committed;
            // later handlers add 2 to 9 for the pushes, then 12 and 17, the same values that
            // appear in getPositions.
            cpu.eip++;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        ds = cpu.ds;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            // pushedEsp is kept apart from esp so that the handler below can still derive the
            // post-ES stack pointer from the unchanged esp.
            pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, pushedEsp);
        } catch (ProcessorException P) {
            // Only the ES push finished, so cpu.esp is left one push below its entry value.
            newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = newEsp;
            cpu.eip += 2;
            cpu.handleRealModeException(P);

            return x86Count;
        }
        esp = pushedEsp;

        ebp = cpu.ebp;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        // esp is first moved past the push that just succeeded; the BP write then uses that value,
        // and a fault stores it, leaving ES and DS on the stack.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 3;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 4;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 5;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        // edx and eax are kept in locals because the DX load, the AH compare and the later
        // handlers reuse them.
        edx = cpu.edx;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 6;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 7;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 8;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        eax = cpu.eax;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException P) {
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = esp;
            cpu.eip += 9;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        // Load a word from CS:49 into DX and then into DS
        cs = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cpu.cs);
        // Built from a zero base plus the immediate 49 and masked to 16 bits: 0 + 49 = 49, which
        // the mask leaves unchanged, so the word comes from CS:49.
        int tempaddr_int = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 49);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempaddr_int);
        try {
            memoryWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(cs, addr0);
        } catch (ProcessorException P) {
            // The load failed before DX changed, so the handler finishes only the AX push and BP =
            // SP, neither of which can fault, and commits EBP and ESP with eip 12 bytes in.
            newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(newEsp));
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 49));

            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.ebp = newEbp;
            cpu.esp = newEsp;
            cpu.eip += 12;
            cpu.handleRealModeException(P);

            return x86Count;
        }
        // STORE0_DX merges the loaded word into the existing edx, and DX is read back from the
        // merged value to feed the DS load.
        newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, memoryWord);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(newEdx);
        try {
            // Loading DS can throw; its handler also commits edx because the DX load completed,
            // but it leaves cpu.ds unchanged.
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(reg0, ds);
        } catch (ProcessorException P) {
            newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(newEsp));
            iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.ebp = newEbp;
            cpu.esp = newEsp;
            cpu.edx = newEdx;
            cpu.eip += 17;
            cpu.handleRealModeException(P);

            return x86Count;
        }

        // BP = SP, then compare AH with 37 and jump if equal
        newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(newEsp));

        // The fall-through address is eip plus the block length 24, and JZ adds the signed byte 25
        // only when zflag is set. For example, an AH of 37 gives a difference of 0, so zflag is
        // set and eip becomes eip + 24 + 25; any other AH leaves eip + 24.
        nexteip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        int ah = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(37);
        // All six arithmetic flags come from this one 8-bit difference; aflag and oflag also take
        // the immediate and reg2, which SUB_reg0 computes from AH.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ah, immediate);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        nexteip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(nexteip, jumpOffset, zflag);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ah);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // State is written back only here, after every step that can throw has passed, so a fault
        // above leaves DS, the flags and eip at the values set by its handler.
        cpu.ds = newDs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.eip = nexteip;

        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.edx = newEdx;

        return x86Count;
    }    
    
    /**
     * This is the same 24 used for the fall-through eip, and it matches the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 24;
    }
    
    public int getX86Count() {
        return 15;
    }
    
    /**
     * Each call builds a new 39-entry array, so a caller's changes do not carry over; entry i
     * pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[39];
        ucodes[0] = 101;
        ucodes[1] = 67;
        ucodes[2] = 4;
        ucodes[3] = 51;
        ucodes[4] = 4;
        ucodes[5] = 31;
        ucodes[6] = 4;
        ucodes[7] = 53;
        ucodes[8] = 4;
        ucodes[9] = 48;
        ucodes[10] = 4;
        ucodes[11] = 38;
        ucodes[12] = 4;
        ucodes[13] = 30;
        ucodes[14] = 4;
        ucodes[15] = 25;
        ucodes[16] = 4;
        ucodes[17] = 6;

        ucodes[18] = 4;
        ucodes[19] = 19;
        ucodes[20] = 17;
        ucodes[21] = 76;
        ucodes[22] = 49;
        ucodes[23] = 49;

        ucodes[24] = 1;
        ucodes[25] = 9;
        ucodes[26] = 42;

        ucodes[27] = 0;
        ucodes[28] = 38;

        ucodes[29] = 37;
        ucodes[30] = 46;

        ucodes[31] = 26;
        ucodes[32] = 37;

        ucodes[33] = 16;
        ucodes[34] = 44;

        ucodes[35] = 2;
        ucodes[36] = 8;
        
        ucodes[37] = 25;
        ucodes[38] = 45;

        return ucodes;
    }
    
    /**
     * The values never decrease and run from 1 to 24, with many steps sharing a value; the eip
     * offsets used by the fault handlers in execute all appear here.
     */
    public int[] getPositions() {
        int[] positions = new int[39];

        positions[0] = 1;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 17;
        positions[22] = 17; 
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        positions[35] = 24;
        positions[36] = 24;
        positions[37] = 24;
        positions[38] = 24;
        return positions;
    }

    /**
     * The output is toString() on the first line, then one "index: value" line per microcode,
     * which gives 40 lines for this block.
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();

        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int ucodeIndex = 0; ucodeIndex < ucodes.length; ucodeIndex++) {
            buffer.append(ucodeIndex).append(": ").append(ucodes[ucodeIndex]).append('\n');
        }
        return buffer.toString();
    }

}
