/*
 * Runs a precompiled protected-mode block of six steps against a Processor, keeping results in
 * locals until the end. A doubleword is read from SS at ESP+4 and written to DS at ESI+12. Another
 * is read from SS at ESP and written to DS at ESI+16. EAX then takes ESI's value, and an
 * unconditional jump with immediate 59 replaces EIP. Each step that can throw has a catch that
 * commits EAX where earlier steps set it, advances EIP by the step's byte offset and returns the
 * cycle count. The microcode and position arrays describe the same steps in parallel.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1306808195 extends ProtectedModeTemplateBlock {
    public FAST_PM_1306808195() {
    }

    /**
     * Returns 6, matching getX86Count(). Each catch returns cycleCount, which holds the same
     * value, and the normal path returns the literal.
     */
    public int execute(Processor cpu) {
        int cycleCount = 6;
        Segment Reg0_nef;
        Reg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int Reg1_nef;
        Reg1_nef = cpu.esp;
        int Addr0_nef;
        // ESP is read once into Reg1_nef. The catch below rebuilds the address from that saved
        // copy, not from cpu.esp.
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, Reg1_nef);
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 4);
        int Reg0_hef;
        try {
            Reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Reg0_nef, Addr0_nef);
        } catch (ProcessorException e) {
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, Reg1_nef);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 4);
            // A fault on the very first read adds nothing to EIP and commits nothing, since no CPU
            // state has been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        int Reg0_nef_1;
        Reg0_nef_1 = Reg0_hef;
        // Reg1_nef is reused for ESI from here on. The catches for the DS writes rebuild their
        // addresses from this value.
        Reg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        Reg1_nef = cpu.esi;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(Addr0_nef, Reg1_nef);
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 12);
        int Reg0_nef_2;
        int Reg0_nef_3;
        // The loaded doubleword passes through the EAX store and load helpers before being written
        // to memory. Reg0_nef_1 keeps the original value for the catch path.
        Reg0_nef_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_1);
        Reg0_nef_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(Reg0_nef_2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(Reg0_nef, Addr0_nef, Reg0_nef_3);
        } catch (ProcessorException e) {
            Reg0_nef_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_1);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), Reg1_nef);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 12);
            cpu.eax = Reg0_nef_3;
            // A failed write to ESI+12 still commits the EAX value, because the load into it
            // finished. EIP moves 4 bytes in, which matches the first group of getPositions
            // entries, all equal to 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        Reg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        Reg1_nef = cpu.esp;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(Addr0_nef, Reg1_nef);
        int Reg0_hef2;
        try {
            // The second stack read uses offset 0 from ESP with no immediate added. It is taken
            // from a fresh SS load and a re-read of cpu.esp.
            Reg0_hef2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Reg0_nef, Addr0_nef);
        } catch (ProcessorException e) {
            Reg0_nef_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_1);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(Addr0_nef, Reg1_nef);
            cpu.eax = Reg0_nef_3;
            // The offset 7 matches the second group of positions. EAX is restored from the first
            // loaded value because the second load did not finish.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        int Reg0_nef_4;
        Reg0_nef_4 = Reg0_hef2;
        Reg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        Reg1_nef = cpu.esi;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(Addr0_nef, Reg1_nef);
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 16);
        int Reg0_nef_5;
        Reg0_nef_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_4);
        Reg0_nef_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(Reg0_nef_5);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(Reg0_nef, Addr0_nef, Reg0_nef_3);
        } catch (ProcessorException e) {
            Reg0_nef_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_4);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), Reg1_nef);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(Addr0_nef, 16);
            cpu.eax = Reg0_nef_3;
            // After a failed write to ESI+16, EAX holds the second loaded value, Reg0_nef_4, and
            // EIP moves 10 bytes in.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        int Reg0_nef_6;
        Reg0_nef_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(Reg1_nef);
        // Reg0_nef_1 is overwritten here with the ESI value, so from this point EAX receives ESI,
        // not the first stack doubleword.
        Reg0_nef_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_6);
        Segment Reg1_nef_1;
        Reg1_nef_1 = cpu.cs;
        int Reg2_nef;
        Reg2_nef = cpu.eip;
        int Reg2_nef_1;
        // The length 17 equals getX86Length(), so the jump is relative to the EIP just past the
        // whole block.
        Reg2_nef_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(Reg2_nef, 17);
        int Reg4_nef;
        Reg4_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(59);
        int Reg1_hef;
        try {
            // The jump helper takes CS, the updated EIP and the immediate 59. Its result becomes
            // the new EIP.
            Reg1_hef = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(Reg1_nef_1, Reg2_nef_1, Reg4_nef);
        } catch (ProcessorException e) {
            Reg0_nef_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(Reg1_nef);
            Reg0_nef_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(Reg0_nef_6);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = Reg0_nef_1;
            // If the jump throws, the earlier steps count as done. EAX gets ESI and EIP moves 15
            // bytes in, matching the position entries of 15.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        Reg2_nef_1 = Reg1_hef;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP and EAX are the only registers written on the normal path. Both writes come after
        // the last call that can throw.
        cpu.eip = Reg2_nef_1;
        cpu.eax = Reg0_nef_1;
        return 6;
    }

    /**
     * Must agree with the 17 passed to the EIP update and with the last entries of getPositions.
     */
    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Returns a new 32-entry array on each call. Its length and order must match getPositions,
     * which pairs with it index by index.
     */
    public int[] getMicrocodes() {
        int[] mCode = new int[32];
        mCode[0] = 5;
        mCode[1] = 311;
        mCode[2] = 3;
        mCode[3] = 4;
        mCode[4] = 169;
        mCode[5] = 155;
        mCode[6] = 0;
        mCode[7] = 152;
        mCode[8] = 14;
        mCode[9] = 313;
        mCode[10] = 3;
        mCode[11] = 12;
        mCode[12] = 161;
        mCode[13] = 0;
        mCode[14] = 5;
        mCode[15] = 311;
        mCode[16] = 169;
        mCode[17] = 155;
        mCode[18] = 0;
        mCode[19] = 152;
        mCode[20] = 14;
        mCode[21] = 313;
        mCode[22] = 3;
        mCode[23] = 16;
        mCode[24] = 161;
        mCode[25] = 0;
        mCode[26] = 204;
        mCode[27] = 155;
        mCode[28] = 2;
        mCode[29] = 8;
        mCode[30] = 59;
        mCode[31] = 70;
        return mCode;
    }

    /**
     * The values rise in groups, 4, 7, 10, 13, 15 and 17. Every catch offset in execute (0, 4, 7,
     * 10, 15) is either 0 or one of these values. The final 17 equals getX86Length().
     */
    public int[] getPositions() {
        int[] mCode = new int[32];
        mCode[0] = 4;
        mCode[1] = 4;
        mCode[2] = 4;
        mCode[3] = 4;
        mCode[4] = 4;
        mCode[5] = 4;
        mCode[6] = 4;
        mCode[7] = 7;
        mCode[8] = 7;
        mCode[9] = 7;
        mCode[10] = 7;
        mCode[11] = 7;
        mCode[12] = 7;
        mCode[13] = 7;
        mCode[14] = 10;
        mCode[15] = 10;
        mCode[16] = 10;
        mCode[17] = 10;
        mCode[18] = 10;
        mCode[19] = 13;
        mCode[20] = 13;
        mCode[21] = 13;
        mCode[22] = 13;
        mCode[23] = 13;
        mCode[24] = 13;
        mCode[25] = 13;
        mCode[26] = 15;
        mCode[27] = 15;
        mCode[28] = 17;
        mCode[29] = 17;
        mCode[30] = 17;
        mCode[31] = 17;
        return mCode;
    }
}
