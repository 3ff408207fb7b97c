/*
 * Runs a fixed sequence of six guest instructions in protected mode against the Processor it is
 * given, as one ProtectedModeTemplateBlock. execute computes each step into locals through the
 * static micro-op helpers. It pushes EDX, zeroes EAX, loads a word from DS into AX and shifts EAX
 * right arithmetically by 13. It then loads a byte from DS at EAX plus a displacement, compares
 * that byte with zero and branches when it is zero. Registers and flags reach the Processor only
 * after the last step succeeds, or, when a helper throws ProcessorException, only for the steps
 * finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so execute reads and writes only the Processor passed in and keeps no state
 * between calls.
 */
public class FAST_PM__698706088 extends ProtectedModeTemplateBlock {
    /**
     * Returns 6 on every path, success or fault, the same count getX86Count reports.
     */
    public int execute(Processor cpu) {
        // SS and ESP are read once here and passed to every later push helper, so cpu.esp is not
        // advanced until some path commits.
        Segment parameterSS = cpu.ss;
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int parameterESP = cpu.esp;
        try {
            // The stack write runs before any register or flag is computed, so a fault here leaves
            // the Processor unchanged apart from the exception handling.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(parameterSS, pushValue,
                    parameterESP);
        } catch (ProcessorException e) {
            // Adding 0 keeps EIP at the block start, because the very first step faulted and
            // nothing is committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        Segment parameterDS = cpu.ds;
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameterDS);
        // The base passed is 0, so the word address is just the immediate displacement.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int loadedWord;
        try {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        } catch (ProcessorException e) {
            int parameterEAX;
            // A fault on the word load means the push and the EAX self-XOR already completed.
            // Their effects are committed: EAX becomes 0, since any value XOR itself is 0. ESP
            // takes the pushed value, and the five flags come from the bitwise helpers over that
            // zero result.
            int newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX)));
            int newESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, parameterESP);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newESP;
            cpu.eax = newEAX;
            // 3 is one of the offsets getPositions lists, and EIP is moved by it before
            // handleProtectedModeException sees the fault.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameterDS);
        // newEAX is assigned inside the address expression below and reused by both later catch
        // blocks and the final commit. For example, a loaded word of 0x6000 in the cleared EAX
        // shifts right by 13 to 3, giving a byte address of 3 plus 2678448.
        int parameterEAX;
        int newEAX;
        // EAX = (0 with AX replaced by the loaded word) >> 13, then used as index for the byte load
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))), loadedWord)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)))), 2678448);
        int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        } catch (ProcessorException e) {
            // A fault on the byte load means four steps completed, so EAX keeps the shifted value
            // and ESP the pushed one. Each flag is the SAR helper applied on top of the XOR flag
            // helper. Every helper call rebuilds the XOR, AX-store and shift values from
            // parameterEAX and loadedWord instead of reading newEAX.
            int newESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, parameterESP);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))), loadedWord))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))), loadedWord)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))), loadedWord)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameterEAX),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(parameterEAX))), loadedWord)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The overflow flag takes only the bitwise default and the shift count, not the
            // shifted value.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEAX), 2678448);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newESP;
            cpu.eax = newEAX;
            // The offset here is 12, further than in the word-load fault, because more steps
            // completed before this fault.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        // ESP is computed only now that both loads have succeeded, using the same helper and
        // inputs as the catch blocks.
        int newESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, parameterESP);
        Segment parameterCS = cpu.cs;
        // The branch helper gets the EIP just past the whole 21-byte block, the immediate 46 and
        // the zero flag, and returns the EIP to commit.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(46);
        int compareValue;
        int difference;
        boolean zflag;
        // The comparison subtracts 0 from the loaded byte with 8-bit flag helpers, so a byte of 0
        // gives a zero difference, sets zflag and makes takeJump true. Any other byte leaves both
        // false.
        boolean takeJump = zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedByte,
                compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0)));
        int newEIP;
        try {
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(parameterCS, nextEIP, jumpOffset,
                    takeJump);
        } catch (ProcessorException e) {
            // A fault from the branch helper comes after all five earlier steps, so it commits the
            // compare's flags together with EAX and ESP. It also moves EIP by 19 rather than
            // applying newEIP.
            int exceptionESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, parameterESP);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int original;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            // Only the compare paths set the auxiliary carry flag; the earlier fault paths leave
            // it as it was.
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = exceptionESP;
            cpu.eax = newEAX;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        // Only the compare's flags are computed on the success path, because they cover all six
        // flags the XOR and shift would have set. Computing those earlier flags would be wasted
        // work.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int original;
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All values are computed before the first write, so no Processor field changes unless
        // every helper in the block returned normally.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP comes wholly from the branch helper, not from adding the block length, so a taken
        // branch is honoured.
        cpu.eip = newEIP;
        cpu.esp = newESP;
        cpu.eax = newEAX;
        return 6;
    }

    /**
     * 21 matches the length passed to the EIP update in execute and the last entry of
     * getPositions.
     */
    public int getX86Length() { return 21; }
    /**
     * 6 matches the value execute returns on every path.
     */
    public int getX86Count() { return 6; }

    public int[] getMicrocodes() {
 // Always returns a new 33-entry array, one entry per index of the array getPositions returns.
 int[] array = new int [33];
array[0] =  220; 
array[1] =  514; 
array[2] = 152; 
array[3] = 192; 
array[4] = 41; 
array[5] = 155; 
array[6] = 191; 
array[7] = 14; 
array[8] = 229; 
array[9] = 2678880; 
array[10] = 9; 
array[11] = 12; 
array[12] = 0; 
array[13] = 152; 
array[14] = 26; 
array[15] = 13; 
array[16] = 360; 
array[17] = 155; 
array[18] = 646; 
array[19] = 14; 
array[20] = 307; 
array[21] = 229; 
array[22] = 2678448; 
array[23] = 22; 
array[24] = 26; 
array[25] = 0; 
array[26] = 16; 
array[27] = 44; 
array[28] = 0; 
array[29] = 2; 
array[30] = 8; 
array[31] = 46; 
array[32] = 45; 

        return array;
    }
    
    public int[] getPositions() {
     // The 33 values never decrease and step through 1, 3, 9, 12, 19 and 21. The EIP offsets used
     // by execute's fault paths (3, 12, 19) and getX86Length (21) come from the same set.
     int[] array = new int [33];
array[0] =  1; 
array[1] =  1; 
array[2] = 3; 
array[3] = 3; 
array[4] = 3; 
array[5] = 3; 
array[6] = 3; 
array[7] = 9; 
array[8] = 9; 
array[9] = 9; 
array[10] = 9; 
array[11] = 9; 
array[12] = 9; 
array[13] = 12; 
array[14] = 12; 
array[15] = 12; 
array[16] = 12; 
array[17] = 12; 
array[18] = 12; 
array[19] = 19; 
array[20] = 19; 
array[21] = 19; 
array[22] = 19; 
array[23] = 19; 
array[24] = 19; 
array[25] = 19; 
array[26] = 19; 
array[27] = 19; 
array[28] = 19; 
array[29] = 21; 
array[30] = 21; 
array[31] = 21; 
array[32] = 21; 

        return array;
    }
    
    public String getDisplayString() {
        // Writes toString on one line, then one "index: value" line per microcode, in index order.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // getMicrocodes builds a fresh array on each call, so this string always shows all 33
        // entries.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
