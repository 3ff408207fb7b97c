/*
 * Runs a fixed run of five x86 instructions in protected mode against a Processor: a byte store of
 * 1 through DS, an XOR that clears EAX, a 16-bit load through DS into AX, a compare of AX with
 * 256, and a branch on the zero flag. Register and flag results stay in locals and reach cpu only
 * after the step that can fault has passed, so a ProcessorException leaves the processor as if
 * only the instructions before the faulting one had run. Each exception path moves eip to the
 * start of the faulting instruction, hands the exception to handleProtectedModeException and
 * returns. The remaining methods describe the same run as a byte length, an instruction count and
 * parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1684602618 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every return path yields 5, the same value getX86Count reports, whether or not an
        // exception was raised.
        int r = 5;
        Segment ds;
        // ds is kept so the word load below reuses the same segment object read here.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889858);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);

// STORE0_MEM_BYTE_seg0_addr0_reg0
        try {
            // The store is the first instruction, so nothing has been written to cpu when it
            // faults.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889858);
            // eip stays at the block start because the faulting store begins at offset 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return r;
        }

// LOAD0_MEM_WORD_seg0_addr0
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889938);
        int word;
        try {
            // Only this load can fault before the XOR results are committed, so the catch must
            // commit them itself.
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            /*Execute previous instructions: XOR EAX,EAX and its flags */
            int eax;
            // XOR of a value with itself is 0, so xorResult is 0 whatever cpu.eax held; each flag
            // helper below redoes the same XOR to get its input.
            int xorResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889938);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = xorResult;
            // 9 is where the XOR ends in getPositions, which is the start of the faulting word
            // load.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return r;
        }
        /*Populate flags and variables */
        int eax;
        // The loaded word is merged into the low 16 bits of the cleared EAX, so a loaded word of
        // 256 gives ax 256.
        int ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), word);

        Segment cs = cpu.cs;
        // nextEip is the address just past all 22 bytes of the block and is the fall-through point
        // of the branch.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        // 7 is the branch displacement passed to the jump helper together with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int cmpLeft;
        int cmpRight;
        int difference;
        // Only the zero flag is needed by the branch, so the other compare flags are derived
        // afterwards. Example: ax 256 minus 256 gives difference 0 and zflag true, while ax 255
        // gives -1 and zflag false.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cmpLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ax),
                cmpRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(256)));

// JNZ_O8_cs_eip_reg0_zflag
        int targetEip;
        try {
            // The jump helper takes cs and can throw ProcessorException; until it returns, no
            // compare flag and no eax value has been written to cpu.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
            /*Execute previous instructions: compare flags and the loaded AX */
            int reg2;
            // reg2 feeds the carry, auxiliary carry and overflow helpers together with difference
            // and cmpRight.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLeft),
                    cmpRight);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, cmpRight, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, cmpRight, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = ax;
            // 20 is where the branch starts in getPositions, so the word load and the compare
            // count as done and the branch is the faulting instruction.
            cpu.eip += 20;
            cpu.handleProtectedModeException(pe);
            return r;
        }
        /*Populate flags and variables */
        int reg2;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLeft),
                cmpRight);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, cmpRight, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, cmpRight, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags reach cpu only after the branch helper returned without an exception, in the same
        // order as in the catch path.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // eip is assigned, not incremented, so targetEip becomes the next fetch address whether
        // the branch was taken or not.
        cpu.eip = targetEip;
        cpu.eax = ax;
        return r;
    }

    /**
     * Byte length of the x86 code this block covers; it equals the last entry of getPositions.
     */
    public int getX86Length() {
        return 22;
    }

    /**
     * Number of x86 instructions covered, also the value execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions, and both arrays have 27
     * entries; a new array is built on every call.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[27];
        codes[0] = 8;
        codes[1] = 1;
        codes[2] = 14;
        codes[3] = 229;
        codes[4] = 1889858;
        codes[5] = 66;
        codes[6] = 0;
        codes[7] = 152;
        codes[8] = 192;
        codes[9] = 41;
        codes[10] = 155;
        codes[11] = 191;
        codes[12] = 14;
        codes[13] = 229;
        codes[14] = 1889938;
        codes[15] = 9;
        codes[16] = 12;
        codes[17] = 0;
        codes[18] = 152;
        codes[19] = 168;
        codes[20] = 256;
        codes[21] = 16;
        codes[22] = 167;
        codes[23] = 2;
        codes[24] = 8;
        codes[25] = 7;
        codes[26] = 23;
        return codes;
    }

    /**
     * Entry i is the byte offset from the block start at which the instruction owning microcode i
     * ends: indices 0 to 6 give 7, 7 to 11 give 9, 12 to 17 give 15, 18 to 22 give 20, and 23 to
     * 26 give 22.
     */
    public int[] getPositions() {
        int[] codes = new int[27];
        codes[0] = 7;
        codes[1] = 7;
        codes[2] = 7;
        codes[3] = 7;
        codes[4] = 7;
        codes[5] = 7;
        codes[6] = 7;
        codes[7] = 9;
        codes[8] = 9;
        codes[9] = 9;
        codes[10] = 9;
        codes[11] = 9;
        codes[12] = 15;
        codes[13] = 15;
        codes[14] = 15;
        codes[15] = 15;
        codes[16] = 15;
        codes[17] = 15;
        codes[18] = 20;
        codes[19] = 20;
        codes[20] = 20;
        codes[21] = 20;
        codes[22] = 20;
        codes[23] = 22;
        codes[24] = 22;
        codes[25] = 22;
        codes[26] = 22;
        return codes;
    }

    /**
     * Produces toString() followed by one "index: code" line per microcode, the first being "0:
     * 8".
     */
    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            result.append(i).append(": ").append(codes[i]).append('\n');
        return result.toString();
    }
}
