/*
 * Runs a precompiled three-instruction protected-mode block on a Processor: a dword load from
 * DS:2341324 into EAX, a second dword load from DS at EAX plus 216, a subtraction of zero from it,
 * and a short jump when the result is zero. It differs from FAST_PM_1401015651 only in its jump
 * offset, 87 instead of 9, both in execute and in entry 18 of its microcode table. execute holds
 * all results in locals and commits EAX, the six arithmetic flags and EIP at the end. When a step
 * throws, execute first commits the instructions before it, then hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1401018069 extends ProtectedModeTemplateBlock {


/**
 * Every exit returns 3, the block's instruction count, whether the block finished or faulted.
 */
public int execute(Processor processor) {
    //UOp: [0, 2, 3]
    int instructionCounter = 3;
    //UOP: 0
    //LOAD_SEG_DS_ds
    Segment ds = processor.ds;
    Segment u0s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    //ADDR_ID_addr0_immediate
    int u0a0 = 0;
    // A zero base plus the immediate, so the read is at DS:2341324.
    u0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u0a0, 2341324);
    //LOAD0_MEM_DWORD_seg0_addr0
    int u0r0;
    try {
        // If this first load throws, no instruction has completed, so EIP advances by 0 and EAX is
        // left as it was.
        u0r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(u0s0, u0a0);
    } catch (ProcessorException e) {
        u0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2341324);
        processor.eip += 0;
        processor.handleProtectedModeException(e);
        return instructionCounter;
    }
    //STORE0_EAX_reg0
    int u2v0 = u0r0;
    //UOP: 2
    //LOAD_SEG_DS_ds
    Segment u2s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    //MEM_RESET
    //ADDR_EAX_addr0_eax
    int u2a0 = 0;
    // The address is the reset base, plus the pending EAX, plus 216. For example, EAX = 100 reads
    // DS:316.
    u2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    int u2v1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(u2v0);
    int u2a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(u2a0, u2v1);
    //ADDR_ID_addr0_immediate
    //Sign extended Value: 216
    int u2a3 = 0;
    u2a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u2a2, 216);
    //LOAD0_MEM_DWORD_seg0_addr0
    int u2r0;
    try {
        u2r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(u2s0, u2a3);
    } catch (ProcessorException e) {
        u2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        u2a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(u2a0, u2v1);
        u2a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u2a2, 216);
        // The load at EAX+216 is the second instruction, so the first one's EAX is kept and EIP
        // skips its 5 bytes before the exception is handled.
        processor.eax = u2v1;
        processor.eip += 5;
        processor.handleProtectedModeException(e);
        return instructionCounter;
    }
    int u3v0 = u2r0;
    //UOP: 3
    //LOAD_SEG_CS_cs
    Segment u3s0 = processor.cs;
    //EIP_UPDATE_eip_x86length
    int u3r0 = processor.eip;
    // EIP plus 14, the address just past the block, from which the 87-byte short jump is measured.
    u3r0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u3r0, 14);
    //LOAD0_IB_immediate
    int u3r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(87);
    //LOAD1_ID_immediate
    int u3v2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
    //SUB_reg0_reg1
    int u3v3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u3v0, u3v2);
    //SUB_O32_FLAGS_reg0
    boolean u3f3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(u3v3);
    //JZ_O8_cs_eip_reg0_zflag
    int u3r6;
    try {
        // The jump only needs the zero flag, so the carry, parity, auxiliary, sign and overflow
        // flags are computed after it, in the catch or below.
        u3r6 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(u3s0, u3r0, u3r2, u3f3);
    } catch (ProcessorException e) {
        int u3v1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u3v0);
        boolean u3f6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u3v1, u3v2);
        boolean u3f12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u3v3);
        boolean u3f7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u3v3, u3v2, u3v1);
        boolean u3f9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(u3v3);
        boolean u3f10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u3v3, u3v2, u3v1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(u3f10);
        processor.setSignFlag(u3f9);
        processor.setZeroFlag(u3f3);
        processor.setAuxiliaryCarryFlag(u3f7);
        processor.setParityFlag(u3f12);
        processor.setCarryFlag(u3f6);
        processor.eax = u2v1;
        // By this point the compare has completed, so its flags and EAX are written, and EIP is
        // set 12 bytes in, the start of the jump, matching positions 13-15.
        processor.eip += 12;
        processor.handleProtectedModeException(e);
        return instructionCounter;
    }
    // These flags are recomputed the same way as in the catch, now for the successful path.
    int u3v1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u3v0);
    boolean u3f13 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u3v1, u3v2);
    boolean u3f19 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u3v3);
    boolean u3f14 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u3v3, u3v2, u3v1);
    boolean u3f16 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(u3v3);
    boolean u3f17 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u3v3, u3v2, u3v1);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(u3f17);
    processor.setSignFlag(u3f16);
    processor.setZeroFlag(u3f3);
    processor.setAuxiliaryCarryFlag(u3f14);
    processor.setParityFlag(u3f19);
    processor.setCarryFlag(u3f13);
    // EIP is only assigned here, so no fault path above leaves a jump target behind.
    processor.eip = u3r6;
    processor.eax = u2v1;
    return instructionCounter;
}


/**
 * Equals the EIP_UPDATE length and the final value in getPositions.
 */
public int getX86Length() {
    return 14;
}


/**
 * Equals the counter returned by execute.
 */
public int getX86Count() {
    return 3;
}


/**
 * Twenty entries, index-aligned with getPositions. Entry 18 holds the 87 that execute uses as the
 * jump offset.
 */
public int[] getMicrocodes() {
    int[] codes = new int[20];
    //START 0
    
    /* 0 */ codes[0] = 14;
    /* 1 */ codes[1] = 229;
    /* 2 */ codes[2] = -17972;
    /* 3 */ codes[3] = 169;
    /* 4 */ codes[4] = 155;
    /* 5 */ codes[5] = 0;
    //START 2
    
    /* 6 */ codes[6] = 14;
    /* 7 */ codes[7] = 307;
    /* 8 */ codes[8] = 229;
    /* 9 */ codes[9] = 216;
    /* 10 */ codes[10] = 169;
    /* 11 */ codes[11] = 168;
    /* 12 */ codes[12] = 0;
    //START 3
    
    /* 13 */ codes[13] = 16;
    /* 14 */ codes[14] = 167;
    /* 15 */ codes[15] = 0;
    /* 16 */ codes[16] = 2;
    /* 17 */ codes[17] = 8;
    /* 18 */ codes[18] = 87;
    /* 19 */ codes[19] = 45;
    return codes;
}


/**
 * For each microcode entry, gives the byte end of its x86 instruction within the block: 5, then
 * 12, then 14. These are the same offsets the fault paths use when advancing EIP past instructions
 * that completed.
 */
public int[] getPositions() {
    int[] positions = new int[20];
    //START 0
    
    /* 0 */ positions[0] = 5;
    /* 1 */ positions[1] = 5;
    /* 2 */ positions[2] = 5;
    /* 3 */ positions[3] = 5;
    /* 4 */ positions[4] = 5;
    /* 5 */ positions[5] = 5;
    //START 2
    
    /* 6 */ positions[6] = 12;
    /* 7 */ positions[7] = 12;
    /* 8 */ positions[8] = 12;
    /* 9 */ positions[9] = 12;
    /* 10 */ positions[10] = 12;
    /* 11 */ positions[11] = 12;
    /* 12 */ positions[12] = 12;
    //START 3
    
    /* 13 */ positions[13] = 12;
    /* 14 */ positions[14] = 12;
    /* 15 */ positions[15] = 12;
    /* 16 */ positions[16] = 14;
    /* 17 */ positions[17] = 14;
    /* 18 */ positions[18] = 14;
    /* 19 */ positions[19] = 14;
    return positions;
}


}
