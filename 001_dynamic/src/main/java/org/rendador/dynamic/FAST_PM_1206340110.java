/*
 * Runs a fixed sequence of seven protected-mode x86 instructions, 25 bytes long, as one block that
 * ends in a call. execute reads a byte from the stack and a word from a fixed data address, then
 * works out new register and flag values in locals. It pushes a return address, and on the normal
 * path it writes registers back only after every step that can fault has passed. Each fault path
 * first commits the instructions that finished before the fault, then sets EIP to the start of the
 * faulting instruction and passes the exception to the processor. getMicrocodes and getPositions
 * describe the same block as two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1206340110 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7, the same value as getX86Count, on the normal path and on each of the three fault
     * paths.
     */
    public int execute(Processor fastProcessor32)
    {
        Segment ss = fastProcessor32.ss;
        // Segment used for the stack read; the plain ss is kept as well, because the later call
        // pushes through it.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = fastProcessor32.esp;
        // Stack address is ESP plus 4; this read leaves ESP unchanged.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
        int byteValue;
        try
        {
            // This is the first step that can fault; nothing has been computed yet, so its handler
            // has nothing to commit.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(stackSegment, stackAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
            // Adding 0 keeps EIP at the block start, because the first instruction is the one that
            // faulted.
            fastProcessor32.eip += 0;
            fastProcessor32.handleProtectedModeException(e);
            return 7;
        }

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(fastProcessor32.ds);
        // Absolute data address taken from an immediate after the address register is reset; the
        // same value is at index 20 of getMicrocodes.
        int dataAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678946);
        int wordValue;
        try
        {
            // If this load faults, the byte read above has already succeeded, so the handler must
            // still move its result into EDI.
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, dataAddress);
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the faulting word load
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(fastProcessor32.esi));
            int ecx = fastProcessor32.ecx;
            int faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx));
            // ECX gets ECX xor ECX. Parity, zero and sign below are taken from that value, while
            // carry and overflow come from helpers that take no operand.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(faultXor);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(byteValue);
            // EDX copies the new EDI, not the old one, so EDI has to be worked out first.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(faultEdi));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fastProcessor32.ebp));
            final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678946);
            // These writes replay the instructions ending at offsets 5, 7, 9, 11 and 13 in
            // getPositions. CX is not loaded from wordValue, because the load that supplies it is
            // the one that faulted.
            fastProcessor32.setOverflowFlag(oflag);
            fastProcessor32.setSignFlag(sflag);
            fastProcessor32.setZeroFlag(zflag);
            fastProcessor32.setParityFlag(pflag);
            fastProcessor32.setCarryFlag(cflag);
            fastProcessor32.edi = faultEdi;
            fastProcessor32.ebx = faultEbx;
            fastProcessor32.edx = faultEdx;
            fastProcessor32.ecx = faultEcx;
            fastProcessor32.eax = faultEax;
            // 13 is where the faulting instruction starts: getPositions gives its microcodes
            // (indices 18 to 23) the end offset 20, and the instruction before it ends at 13.
            fastProcessor32.eip += 13;
            fastProcessor32.handleProtectedModeException(e);
            return 7;
        }

        // Return address is EIP plus the block's 25-byte length, so the call is the last
        // instruction and returns to the first byte after the block.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(fastProcessor32.eip, 25);
        int newEax;
        int xorResult;
        int newEcx;
        int newEdi;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try
        {
            // Pushes the return address through ss at the old ESP. This happens before any
            // register is committed, and the new ESP below is computed from the same old ESP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(fastProcessor32.esi));
            int ecx = fastProcessor32.ecx;
            xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx));
            // ECX is built in two steps. The xor result is stored first, then its CX part is
            // stored from wordValue, so the word load has to succeed before this point.
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(xorResult), wordValue);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(byteValue);
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fastProcessor32.ebp));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // Call target is computed from returnEip with the immediate -2407, the value also held
            // at index 26 of getMicrocodes.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(fastProcessor32.cs, returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2407));
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the faulting call
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(fastProcessor32.esi));
            int ecx = fastProcessor32.ecx;
            int faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx));
            // Unlike the earlier handler, ECX here also takes wordValue, because the word load
            // finished before the call faulted.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(faultXor), wordValue);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(byteValue);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(faultEdi));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fastProcessor32.ebp));
            final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // ESP and EIP's call target are not written on this path, so the stack pointer keeps
            // its value from before the call.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            fastProcessor32.setOverflowFlag(oflag);
            fastProcessor32.setSignFlag(sflag);
            fastProcessor32.setZeroFlag(zflag);
            fastProcessor32.setParityFlag(pflag);
            fastProcessor32.setCarryFlag(cflag);
            fastProcessor32.edi = faultEdi;
            fastProcessor32.ebx = faultEbx;
            fastProcessor32.edx = faultEdx;
            fastProcessor32.ecx = faultEcx;
            fastProcessor32.eax = faultEax;
            // 20 is where the call starts; getPositions gives its microcodes (indices 24 to 27)
            // the end offset 25.
            fastProcessor32.eip += 20;
            fastProcessor32.handleProtectedModeException(e);
            return 7;
        }

        // Flags come from xorResult; the call helpers produce no flag values that are used here.
        final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        fastProcessor32.setOverflowFlag(oflag);
        fastProcessor32.setSignFlag(sflag);
        fastProcessor32.setZeroFlag(zflag);
        fastProcessor32.setParityFlag(pflag);
        fastProcessor32.setCarryFlag(cflag);
        // Reached only after all three try blocks succeed. EIP becomes the call target, not the
        // end of the block.
        fastProcessor32.eip = newEip;
        fastProcessor32.edi = newEdi;
        fastProcessor32.esp = newEsp;
        fastProcessor32.ebx = newEbx;
        fastProcessor32.edx = newEdx;
        fastProcessor32.ecx = newEcx;
        fastProcessor32.eax = newEax;
        return 7;
    }
    
    public int getX86Length()
    {
        // Byte length of the code the block covers; it equals the largest value in getPositions
        // and the step used to compute returnEip.
        return 25;
    }
    
    public int getX86Count()
    {
        // Instruction count; it matches the seven distinct end offsets in getPositions (5, 7, 9,
        // 11, 13, 20, 25) and the value execute returns.
        return 7;
    }
    
    public int[] getMicrocodes()
    {
        // Builds a new 28-entry array on each call, index for index with getPositions. Immediates
        // used by execute appear inline, such as 2678946 at index 20 and -2407 at index 26.
        int[] tmpMicrocodes = new int[28];
        tmpMicrocodes[0] = 5;
        tmpMicrocodes[1] = 311;
        tmpMicrocodes[2] = 3;
        tmpMicrocodes[3] = 4;
        tmpMicrocodes[4] = 22;
        tmpMicrocodes[5] = 206;
        tmpMicrocodes[6] = 0;
        tmpMicrocodes[7] = 241;
        tmpMicrocodes[8] = 200;
        tmpMicrocodes[9] = 204;
        tmpMicrocodes[10] = 155;
        tmpMicrocodes[11] = 203;
        tmpMicrocodes[12] = 219;
        tmpMicrocodes[13] = 41;
        tmpMicrocodes[14] = 205;
        tmpMicrocodes[15] = 191;
        tmpMicrocodes[16] = 208;
        tmpMicrocodes[17] = 209;
        tmpMicrocodes[18] = 14;
        tmpMicrocodes[19] = 229;
        tmpMicrocodes[20] = 2678946;
        tmpMicrocodes[21] = 9;
        tmpMicrocodes[22] = 29;
        tmpMicrocodes[23] = 0;
        tmpMicrocodes[24] = 2;
        tmpMicrocodes[25] = 255;
        tmpMicrocodes[26] = -2407;
        tmpMicrocodes[27] = 472;
        return tmpMicrocodes;
    }
    
    public int[] getPositions()
    {
        // Each entry is the block-relative end offset of the instruction its microcode belongs to.
        // For example, indices 18 to 23 all hold 20, the instruction starting at 13 that the
        // word-load handler points EIP to.
        int[] tmpPositions = new int[28];
        tmpPositions[0] = 5;
        tmpPositions[1] = 5;
        tmpPositions[2] = 5;
        tmpPositions[3] = 5;
        tmpPositions[4] = 5;
        tmpPositions[5] = 5;
        tmpPositions[6] = 5;
        tmpPositions[7] = 7;
        tmpPositions[8] = 7;
        tmpPositions[9] = 9;
        tmpPositions[10] = 9;
        tmpPositions[11] = 11;
        tmpPositions[12] = 11;
        tmpPositions[13] = 11;
        tmpPositions[14] = 11;
        tmpPositions[15] = 11;
        tmpPositions[16] = 13;
        tmpPositions[17] = 13;
        tmpPositions[18] = 20;
        tmpPositions[19] = 20;
        tmpPositions[20] = 20;
        tmpPositions[21] = 20;
        tmpPositions[22] = 20;
        tmpPositions[23] = 20;
        tmpPositions[24] = 25;
        tmpPositions[25] = 25;
        tmpPositions[26] = 25;
        tmpPositions[27] = 25;
        return tmpPositions;
    }
    
    public String getDisplayString()
    {
        // Writes the object's toString, then one "index: value" line per microcode, from "0: 5" to
        // "27: 472".
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] tmpMC = getMicrocodes();
        for (int i = 0; i < tmpMC.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(tmpMC[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
