/*
 * Runs a fixed sequence of emulated protected-mode steps against a Processor as one block: it
 * reads a memory word through DS, pops a value from the stack, subtracts 17, and jumps
 * conditionally on the sign flag. All register and flag results are held in locals and written to
 * aCPU only after the last step that can fault has succeeded. Each catch commits the results of
 * the steps already done, advances eip by a fixed amount, and passes the exception to
 * handleProtectedModeException. The length, count, microcode and position getters describe the
 * same block to the surrounding code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so each execute call stands alone and instances share no state.
 */
public class FAST_PM_1252751014 extends ProtectedModeTemplateBlock
{



    /**
     * Returns 7 on every path, the same value as getX86Count, whether the block finished or
     * stopped on an exception.
     */
    public int execute(Processor aCPU)
    {
    Segment dataSegment;
    int address;
    int memoryWord;
    Segment stackSegment;
    int stackPointer;
    int poppedValue;
    int newEax;
    int newEsp;
    int oldEbp;
    int immediate;
    int difference;
    int newEbp;
    int newEsi;
    Segment codeSegment;
    int nextEip;
    int jumpOffset;
    boolean signFlag;
    int newEip;
    int reverseDifference;
    boolean carryFlag;
    boolean parityFlag;
    boolean auxiliaryCarryFlag;
    boolean zeroFlag;
    boolean overflowFlag;
    // The address is the constant 1889962 with no register added, so this read depends only on DS
    // and that constant.
    dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(aCPU.ds);
    address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
    // A fault here comes before any result is kept, so the catch leaves registers and eip
    // unchanged and only reports the exception.
    try    {
        memoryWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        }
    
    catch (ProcessorException processorException)
        {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        aCPU.eip+=0;
        aCPU.handleProtectedModeException(processorException);
        return 7;
        }
    // SS and ESP are captured once, so the pop, the later ESP update and the ESP recompute in the
    // jump's catch all use the same stack pointer.
    stackSegment = aCPU.ss;
    stackPointer = aCPU.esp;
    try    {
        // This read can fault, so ESP is not moved here; the new ESP is computed separately after
        // the pop succeeds.
        poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, stackPointer);
        }
    
    catch (ProcessorException processorException)
        {
        // commit the state of the instructions completed before the faulting pop
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(aCPU.edi));
        // These are the results of the steps before the pop: EAX copied from EDI, EBP from the
        // sign-extended memory word, ESI from EBX, and the flags from decrementing SI.
        int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memoryWord));
        int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(aCPU.ebx));
        // Each flag recomputes the same SI decrement; carry is not set on this path, so aCPU keeps
        // its earlier carry value.
        boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(aCPU.esi)));
        boolean faultAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(aCPU.esi)));
        boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(aCPU.esi)));
        boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(aCPU.esi)));
        boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(aCPU.esi)));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aCPU.setOverflowFlag(faultOverflow);
        aCPU.setSignFlag(faultSign);
        aCPU.setZeroFlag(faultZero);
        aCPU.setAuxiliaryCarryFlag(faultAuxiliary);
        aCPU.setParityFlag(faultParity);
        aCPU.esi = faultEsi;
        aCPU.ebp = faultEbp;
        aCPU.eax = faultEax;
        // eip moves forward 13 past the steps whose results were just committed, and only then is
        // the exception handled.
        aCPU.eip+=13;
        aCPU.handleProtectedModeException(processorException);
        return 7;
        }
    
    // From here on the pop has succeeded, so the remaining results go into locals and none reach
    // aCPU until after the jump.
    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(aCPU.edi));
    // The new ESP comes from the same captured stackSegment and stackPointer as the popped value,
    // not from a fresh read of aCPU.esp.
    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
    // EBP becomes the sign-extended memory word minus 17, and the intermediate values are kept for
    // the flags: a word of 20 gives oldEbp 20, immediate 17 and difference 3, which is stored as
    // the new EBP.
    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memoryWord))), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(17)));
    // The popped value replaces ESI, so the EBX copy and SI decrement that the pop's catch commits
    // never reach ESI on this path.
    newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedValue);
    codeSegment = aCPU.cs;
    // nextEip is eip advanced by the whole block length of 23, the same value getX86Length
    // returns.
    nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCPU.eip, 23);
    jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5927);
    // The sign flag is computed before the jump because the jump reads it; the other flags wait
    // until the jump can no longer fault.
    signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    try    {
        // newEip depends on nextEip, jumpOffset and signFlag; with a difference of 3 the sign flag
        // passed in is clear.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSegment, nextEip, jumpOffset, signFlag);
        }
    
    catch (ProcessorException processorException)
        {
        // commit the state of the instructions completed before the faulting jump
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(aCPU.edi));
        // On a jump fault every earlier result is committed, including the popped ESI, the new ESP
        // and all six flags from the subtraction.
        int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
        int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedValue);
        boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reverseDifference = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
        boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean faultAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reverseDifference);
        boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reverseDifference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aCPU.setOverflowFlag(faultOverflow);
        aCPU.setSignFlag(signFlag);
        aCPU.setZeroFlag(faultZero);
        aCPU.setAuxiliaryCarryFlag(faultAuxiliary);
        aCPU.setParityFlag(faultParity);
        aCPU.setCarryFlag(faultCarry);
        aCPU.esi = faultEsi;
        aCPU.ebp = faultEbp;
        aCPU.esp = faultEsp;
        aCPU.eax = faultEax;
        // eip advances by 17 rather than the full 23, because the jump's result was never
        // produced.
        aCPU.eip+=17;
        aCPU.handleProtectedModeException(processorException);
        return 7;
        }
    
    // Computed after the jump succeeds, so on each path the flag inputs are worked out once: here
    // or in the jump's catch.
    reverseDifference = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
    carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reverseDifference, immediate);
    parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reverseDifference);
    zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reverseDifference);
    // MEM_RESET runs before the commits here and in the pop and jump catches, but not in the catch
    // of the memory read.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    aCPU.setOverflowFlag(overflowFlag);
    aCPU.setSignFlag(signFlag);
    aCPU.setZeroFlag(zeroFlag);
    aCPU.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
    aCPU.setParityFlag(parityFlag);
    aCPU.setCarryFlag(carryFlag);
    // These register writes happen only after every step that can fault has passed, so a fault
    // never leaves a partial mix of old and new values.
    aCPU.eip = newEip;
    aCPU.esi = newEsi;
    aCPU.ebp = newEbp;
    aCPU.esp = newEsp;
    aCPU.eax = newEax;
    return 7;
    }



    /**
     * Byte length of the block; it equals the last value in getPositions and the increment used
     * for nextEip.
     */
    public int getX86Length()
    {
    return 23;
    }



    /**
     * Number of emulated instructions in the block, the same 7 that execute returns.
     */
    public int getX86Count()
    {
    return 7;
    }



    /**
     * Builds a new 28-entry array on every call, so a caller can change it without affecting later
     * calls; the constants 1889962, 17 and 5927 used by execute appear at indexes 2, 20 and 26.
     */
    public int[] getMicrocodes()
    {
    int[] microcodes;
    microcodes = new int[28];
    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 1889962;
    microcodes[3] = 9;
    microcodes[4] = 530;
    microcodes[5] = 257;
    microcodes[6] = 0;
    microcodes[7] = 208;
    microcodes[8] = 155;
    microcodes[9] = 48;
    microcodes[10] = 77;
    microcodes[11] = 40;
    microcodes[12] = 78;
    microcodes[13] = 199;
    microcodes[14] = 207;
    microcodes[15] = 516;
    microcodes[16] = 207;
    microcodes[17] = 10;
    microcodes[18] = 241;
    microcodes[19] = 168;
    microcodes[20] = 17;
    microcodes[21] = 16;
    microcodes[22] = 257;
    microcodes[23] = 167;
    microcodes[24] = 2;
    microcodes[25] = 255;
    microcodes[26] = 5927;
    microcodes[27] = 422;
    return microcodes;
    }



    /**
     * Each entry pairs with the microcode at the same index; the values never decrease and end at
     * 23, the block length, and 13 and 17 match the eip increments used in execute's catches.
     */
    public int[] getPositions()
    {
    int[] positions;
    positions = new int[28];
    positions[0] = 7;
    positions[1] = 7;
    positions[2] = 7;
    positions[3] = 7;
    positions[4] = 7;
    positions[5] = 7;
    positions[6] = 7;
    positions[7] = 9;
    positions[8] = 9;
    positions[9] = 11;
    positions[10] = 11;
    positions[11] = 11;
    positions[12] = 11;
    positions[13] = 13;
    positions[14] = 13;
    positions[15] = 14;
    positions[16] = 14;
    positions[17] = 14;
    positions[18] = 17;
    positions[19] = 17;
    positions[20] = 17;
    positions[21] = 17;
    positions[22] = 17;
    positions[23] = 17;
    positions[24] = 23;
    positions[25] = 23;
    positions[26] = 23;
    positions[27] = 23;
    return positions;
    }



    /**
     * Returns toString followed by one "index: value" line per microcode, so the first line after
     * the header is "0: 14".
     */
    public String getDisplayString()
    {
    StringBuilder builder;
    int[] microcodes;
    int index;
    builder = new StringBuilder();
    builder.append(this.toString());
    builder.append('\n');
    microcodes = this.getMicrocodes();
    index = 0;
    while (index < microcodes.length)
        {
        builder.append(index);
        builder.append(": ");
        builder.append(microcodes[index]);
        builder.append('\n');
        index=(index+1);
        }
    return builder.toString();
    }


}
