/*
 * Runs a fixed run of guest instructions as one protected-mode block on the Processor. It loads a
 * word from DS at a fixed immediate offset, pops a 32-bit value from SS:ESP, copies EDI to EAX,
 * sign-extends the word into EBP and subtracts 17, stores the popped value in ESI, and finally
 * takes a JNS-style branch on the sign of the result. Results stay in locals and reach cpu only
 * just before a return, so a ProcessorException from the load, the pop or the branch commits just
 * the instructions completed before it, moves EIP to that byte offset and passes the exception to
 * handleProtectedModeException. The accessors describe the block by its byte length, its
 * instruction count, a microcode list and a position list that runs in parallel with it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1252757121 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1252757121()
    {
    }

    /**
     * Returns 7 on every path, including all three fault paths, matching getX86Count. Registers
     * and flags are written only in the commit sequences right before each return.
     */
    public int execute(Processor cpu)
    {
        int cumulativeX86Count = 7;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int memoryWord;
        try
        {
            memoryWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // Nothing has completed yet, so EIP is advanced by 0 and stays at the block's first
            // byte, and no register or flag is written before the exception is handed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cumulativeX86Count;
        }
        // SS and ESP are captured once, and the same pair feeds both the faulting pop below and
        // the later value for ESP, so ESP is unchanged until a commit.
        Segment stackSegment = cpu.ss;
        int stackPointer = cpu.esp;
        int poppedValue;
        try
        {
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, stackPointer);
        }
        catch(ProcessorException e)
        {
            // commit the effects of the instructions completed before the fault
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // EBP takes the loaded word sign-extended to 32 bits, e.g. 0xFFF0 becomes 0xFFFFFFF0
            // (-16) while 0x0010 stays 16; ESI is then set from EBX.
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memoryWord));
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            // Each flag recomputes the 16-bit decrement of SI from cpu.esi, which is still the old
            // value because ESI is only overwritten below; the carry flag is not set here, so it
            // keeps its previous value.
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.esi = esiValue;
            cpu.ebp = ebpValue;
            cpu.eax = eaxValue;
            // EIP moves to byte offset 13, the same value as in getPositions, so the handler sees
            // the pop as the faulting instruction.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return cumulativeX86Count;
        }
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
        // ebpBase is the sign-extended word as stored to EBP, and difference subtracts 17 from it:
        // a word of 0x0005 gives 5 - 17 = -12 (0xFFFFFFF4), which sets the sign flag.
        int ebpBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memoryWord)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(17);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpBase, immediate);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedValue);
        Segment codeSegment = cpu.cs;
        // nextEip lies past all 23 bytes of the block. JNS branches only when the sign flag is
        // clear, so newEip depends on whether difference is negative, as it is for -12 above.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6124);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSegment, nextEip, jumpOffset, signFlag);
        }
        catch(ProcessorException e)
        {
            // commit the effects of the instructions completed before the fault
            int faultEaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // A fault in the branch commits every earlier result, including the full set of
            // subtraction flags, and advances EIP by 17 to the offset of the branch instruction.
            int faultEspValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
            int faultEbpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultEsiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedValue);
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = faultEsiValue;
            cpu.ebp = faultEbpValue;
            cpu.esp = faultEspValue;
            cpu.eax = faultEaxValue;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return cumulativeX86Count;
        }
        // subtrahend comes from ebpBase and, with immediate and difference, feeds the carry,
        // auxiliary-carry and overflow helpers; parity and zero depend on difference alone, so -12
        // leaves the zero flag clear.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpBase);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP is assigned the branch result rather than incremented, so the block ends wherever
        // the JNS resolved.
        cpu.eip = newEip;
        cpu.esi = esiValue;
        cpu.ebp = ebpValue;
        cpu.esp = espValue;
        cpu.eax = eaxValue;
        return cumulativeX86Count;
    }

    public int getX86Length()
    {
        // This matches the 23 used for nextEip and the last value in getPositions.
        return 23;
    }

    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // The 28 entries pair by index with the 28 entries returned by getPositions.
        return (new int[] {
            14, 229, 1889962, 9, 530, 257, 0, 208, 155, 48, 
            77, 40, 78, 199, 207, 516, 207, 10, 241, 168, 
            17, 16, 257, 167, 2, 255, 6124, 422
        });
    }

    public int[] getPositions()
    {
        // Values never decrease and run from 7 to 23, the block length; the intermediate values 13
        // and 17 are the EIP advances used in the fault paths.
        return (new int[] {
            7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 
            11, 11, 11, 13, 13, 14, 14, 14, 17, 17, 
            17, 17, 17, 17, 23, 23, 23, 23
        });
    }

    public String getDisplayString()
    {
        // Output is toString() followed by one "index: value" line per microcode, so it begins "0:
        // 14" and then "1: 229".
        StringBuilder displayStringBuilder = new StringBuilder();
        displayStringBuilder.append(toString()).append('\n');
        int microCodes[] = getMicrocodes();
        for(int x = 0; x < microCodes.length; x++)
        {
            displayStringBuilder.append(x).append(": ").append(microCodes[x]).append('\n');
        }

        return displayStringBuilder.toString();
    }
}
