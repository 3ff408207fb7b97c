/*
 * Runs a fixed run of protected-mode work against a Processor in one call, and also reports fixed
 * descriptive data about that run. execute first reads a dword from the DS segment at an
 * EBX-derived offset. It then does two stack pops and a return-address read through SS, then
 * derives EAX and the arithmetic flags from the loaded dword. It keeps every intermediate value in
 * locals and writes processor registers only at an exit point. Each read that can throw has its
 * own handler. That handler commits only the state that depends on the reads that already
 * succeeded, moves EIP forward, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies execute plus four methods returning constant data. getX86Count and the return value of
 * execute agree at 6, and getX86Length agrees with the last getPositions entries at 15.
 */
public class FAST_PM__859467076 extends ProtectedModeTemplateBlock {
    /**
     * Computes every result into locals before touching the processor. A fault in any of the four
     * throwing reads therefore leaves registers untouched, except for what that read's handler
     * writes on purpose. All five exits return 6.
     */
    public int execute(final Processor processor) {
        // The segment comes from DS, while the offset starts from the EBX helper on a zero base
        // and then passes through the immediate-8 helper. This offset is used only for the dword
        // load below.
        final Segment seg0_reg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        final int addr0_reg3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx);
        final int addr0_reg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_reg3, 8);
        final int reg0_reg3;
        try {
            // The first read that can throw. Nothing has been computed that needs committing yet,
            // so its handler writes no registers or flags.
            reg0_reg3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_reg3, addr0_reg2);
        }
        catch(ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx), 8);
            // EIP moves forward by 0 here, the smallest of the four advances used by the handlers
            // (0, 12, 13, 14).
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        // SS and the starting ESP are captured once. Every pop and the return-address read below
        // go through this same segment, each using the stack pointer produced by the step before
        // it.
        final Segment seg0_reg2 = processor.ss;
        final int addr0_reg5 = processor.esp;
        final int reg0_reg4;
        try {
            // Reads the first popped value at the original ESP. If it throws, the handler rebuilds
            // only the EAX and flag work, which depends solely on the dword loaded above.
            reg0_reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_reg2, addr0_reg5);
        }
        catch(ProcessorException pe) {
            // commit the state of the instructions completed before the fault
            final int reg1_reg5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            // Subtracts the immediate 0 from the loaded dword. The sign and overflow results of
            // that subtraction feed the SETL helper, and its boolean becomes 1 or 0. That value is
            // stored into the AL part of the current EAX, and the result is then reloaded and
            // passed through the AND helper with 255 before becoming the new EAX.
            final int reg0_reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg3, reg1_reg5);
            final boolean sflag_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg10);
            final int reg2_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg3);
            final boolean oflag_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg10, reg1_reg5, reg2_reg0);
            final int reg0_reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag_reg0, oflag_reg0) ? 1 : 0;
            final int reg0_reg6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0_reg8);
            final int reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_reg6);
            final int reg1_reg9 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            final int reg0_reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_reg11, reg1_reg9);
            final int reg0_reg7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg12);
            // Carry and overflow come from the parameterless bitwise helpers, while parity, zero
            // and sign are taken from the masked EAX value. Auxiliary carry is taken from the
            // subtraction operands instead. The same mix is repeated on every path that commits
            // flags.
            final boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg12);
            final boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg10, reg1_reg5, reg2_reg0);
            final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg12);
            final boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg12);
            final boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // The memory reset helper is called before any processor write on each path that
            // commits flags, including the normal exit.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag1);
            processor.setSignFlag(sflag1);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag1);
            processor.eax = reg0_reg7;
            // Advances EIP by 12 before reporting the fault. A fault in the second pop advances by
            // 13 instead, and one in the return-address read by 14.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        // Calls a second pop helper with the same segment and ESP to get the value that becomes
        // the next stack pointer. The value read just above, by contrast, is what ends up in ESI.
        final int reg0_reg3_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_reg2, addr0_reg5);
        final int esp_reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg0_reg3_0);
        final int reg0_reg1_0;
        try {
            // The second pop reads at the stack pointer left by the first pop, not at the original
            // ESP.
            reg0_reg1_0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_reg2, esp_reg13);
        }
        catch(ProcessorException pe) {
            final int reg1_reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            final int reg0_reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg3, reg1_reg3);
            final boolean sflag_reg2_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg9);
            final int reg2_reg0_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg3);
            final boolean oflag_reg2_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg9, reg1_reg3, reg2_reg0_1);
            final int reg0_reg6_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag_reg2_1, oflag_reg2_1) ? 1 : 0;
            final int reg0_reg5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0_reg6_0);
            final int reg0_reg7_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_reg5);
            final int reg1_reg7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            final int reg0_reg9_1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_reg7_1, reg1_reg7);
            final int reg0_reg4_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg9_1);
            // This handler also commits the first pop. ESI gets its value, and ESP becomes
            // esp_reg13, the pointer after one pop only.
            final int reg0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_reg4);
            final boolean cflag1_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_1);
            final boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg9, reg1_reg3, reg2_reg0_1);
            final boolean zflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_1);
            final boolean sflag1_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_1);
            final boolean oflag1_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag1_1);
            processor.setSignFlag(sflag1_1);
            processor.setZeroFlag(zflag2);
            processor.setAuxiliaryCarryFlag(aflag2);
            processor.setParityFlag(pflag2);
            processor.setCarryFlag(cflag1_1);
            processor.esi = reg0_reg0;
            processor.esp = esp_reg13;
            processor.eax = reg0_reg4_1;
            processor.eip += 13;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        // Repeats the pop-then-advance pattern for the second pop. esp_reg12 is the pointer after
        // both pops, and the return-address read uses it.
        final int reg0_reg0_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_reg2, esp_reg13);
        final int esp_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg0_reg0_0);
        final int reg1_reg8;
        try {
            // Reads the return target at esp_reg12. A fault here commits both pops, putting the
            // first value in ESI and the second in ECX, with ESP left at esp_reg12.
            reg1_reg8 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0_reg2, esp_reg12);
        }
        catch(ProcessorException pe) {
            final int reg1_reg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            final int reg0_reg8_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg3, reg1_reg6);
            final boolean sflag_reg2_3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg8_1);
            final int reg2_reg0_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg3);
            final boolean oflag_reg2_3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg8_1, reg1_reg6, reg2_reg0_2);
            final int reg0_reg7_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag_reg2_3, oflag_reg2_3) ? 1 : 0;
            final int reg0_reg8_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0_reg7_0);
            final int reg0_reg11_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_reg8_0);
            final int reg1_reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            final int reg0_reg10_0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_reg11_0, reg1_reg10);
            final int reg0_reg9_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg10_0);
            // The second pop's value goes to ECX only on this fault path and on the normal exit.
            final int reg0_reg4_2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg1_0);
            final int reg0_reg5_0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_reg4);
            final boolean cflag1_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg10_0);
            final boolean aflag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg8_1, reg1_reg6, reg2_reg0_2);
            final boolean zflag3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg10_0);
            final boolean sflag1_2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg10_0);
            final boolean oflag1_2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag1_2);
            processor.setSignFlag(sflag1_2);
            processor.setZeroFlag(zflag3);
            processor.setAuxiliaryCarryFlag(aflag3);
            processor.setParityFlag(pflag3);
            processor.setCarryFlag(cflag1_2);
            processor.esi = reg0_reg5_0;
            processor.esp = esp_reg12;
            processor.ecx = reg0_reg4_2;
            processor.eax = reg0_reg9_2;
            processor.eip += 14;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        // All throwing reads have succeeded at this point. The rest of the method has no try
        // blocks and commits the full result.
        final int eip_reg1 = reg1_reg8;
        final int reg1_reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        final int reg0_reg6_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg3, reg1_reg4);
        final boolean sflag_reg2_5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg6_2);
        final int reg2_reg0_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg3);
        final boolean oflag_reg2_5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg6_2, reg1_reg4, reg2_reg0_3);
        final int reg0_reg6_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag_reg2_5, oflag_reg2_5) ? 1 : 0;
        final int reg0_reg3_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0_reg6_1);
        final int reg0_reg10_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_reg3_1);
        final int reg1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        final int reg0_reg9_3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_reg10_1, reg1_reg1);
        final int reg0_reg8_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg9_3);
        final int reg0_reg9_4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg1_0);
        // The final stack pointer comes from the RET helper applied to esp_reg12, so it reflects
        // both pops plus the return-address read.
        final int esp_reg14 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0_reg2, esp_reg12);
        final int esp_reg4 = esp_reg14;
        final int reg0_reg4_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_reg4);
        final boolean cflag1_3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pflag4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_3);
        final boolean aflag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg6_2, reg1_reg4, reg2_reg0_3);
        final boolean zflag4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_3);
        final boolean sflag1_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_reg9_3);
        final boolean oflag1_3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag1_3);
        processor.setSignFlag(sflag1_3);
        processor.setZeroFlag(zflag4);
        processor.setAuxiliaryCarryFlag(aflag4);
        processor.setParityFlag(pflag4);
        processor.setCarryFlag(cflag1_3);
        // Unlike the handlers, which add a fixed amount, EIP is replaced outright with the target
        // from the return-address read.
        processor.eip = eip_reg1;
        processor.esi = reg0_reg4_3;
        processor.esp = esp_reg4;
        processor.ecx = reg0_reg9_4;
        processor.eax = reg0_reg8_2;
        // Returns 6 like every fault exit, matching getX86Count.
        return 6;
    }
    
    /**
     * The last two getPositions entries equal this value. The EIP advances used by the fault
     * handlers (12, 13, 14) all lie below it.
     */
    public int getX86Length() {
        return 15;
    }
    
    /**
     * Matches the constant that execute returns on every path.
     */
    public int getX86Count() {
        return 6;
    }
    
    /**
     * Builds a fresh array of 26 entries on each call, so callers may modify it without affecting
     * later calls. Index i here pairs with index i of getPositions.
     */
    public int[] getMicrocodes() {
        final int[] ret = new int[26];
        ret[0] = 14;
        ret[1] = 310;
        ret[2] = 3;
        ret[3] = 8;
        ret[4] = 169;
        ret[5] = 168;
        ret[6] = 0;
        ret[7] = 16;
        ret[8] = 167;
        ret[9] = 0;
        ret[10] = 442;
        ret[11] = 24;
        ret[12] = 152;
        ret[13] = 168;
        ret[14] = 255;
        ret[15] = 57;
        ret[16] = 155;
        ret[17] = 191;
        ret[18] = 516;
        ret[19] = 207;
        ret[20] = 10;
        ret[21] = 516;
        ret[22] = 205;
        ret[23] = 10;
        ret[24] = 2;
        ret[25] = 475;
        return ret;
    }
    
    /**
     * Returns 26 values in non-decreasing order, from 4 up to 15, paired by index with
     * getMicrocodes. The values 12, 13 and 14 are the same amounts that the fault handlers in
     * execute add to EIP.
     */
    public int[] getPositions() {
        final int[] ret = new int[26];
        ret[0] = 4;
        ret[1] = 4;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 12;
        ret[13] = 12;
        ret[14] = 12;
        ret[15] = 12;
        ret[16] = 12;
        ret[17] = 12;
        ret[18] = 13;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 14;
        ret[22] = 14;
        ret[23] = 14;
        ret[24] = 15;
        ret[25] = 15;
        return ret;
    }
}
