/*
 * Runs six real-mode x86 instructions as one block against a Processor, working on local copies of
 * registers and flags and writing them back only at exits. The block stores AL into the
 * stack-segment byte at BP-4 and reads it back into AL. It XORs AH with itself, adds 4 to SP,
 * pushes AX and makes a near call. Each memory access is wrapped so that a ProcessorException
 * commits the state built so far, moves eip forward and passes the exception to
 * handleRealModeException. getMicrocodes, getPositions, getX86Length and getX86Count describe the
 * same block as data.
 */
package org.rendador.dynamic;

/**
 * The constructor holds no state, so every call to execute reads all its inputs from the Processor
 * it is given.
 */
public class FAST_RM__289345961 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public FAST_RM__289345961()
    {
    }

    /**
     * Returns 6 on every path, the same value getX86Count reports, whether the block finishes or
     * stops on an exception. Registers are read once into locals, and cpu.esp, cpu.eax, cpu.eip
     * and the six flags are only assigned just before a return. A fault therefore never leaves the
     * Processor half-updated mid-instruction.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // These six locals stand in for the processor flags until one of the exit paths copies
        // them out with the setter calls.
        boolean cflag, oflag, aflag, pflag, sflag, zflag;
        int esp, spValue, immediate, sum, newEsp;
        int ebp, eax;
        org.rendador.emulator.processor.Segment ss;
        // BLOCK ENTRY
        org.rendador.emulator.processor.Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -4));
        int al = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        // Wraps the byte store, the first memory access, which can fault.
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, al);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // On this path the SP+4 result and its ADD flags are computed from the current
            // cpu.esp, then committed along with eip moved by 3.
            newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, sum = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -4));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            cpu.eip += 3;
            // Hands the exception to the processor only after registers and eip are written, so
            // the handler sees the committed state.
            cpu.handleRealModeException(pe);
            // Reports the full instruction count even though the block stopped early.
            return 6;
        }

        org.rendador.emulator.processor.Segment seg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
        int loaded;
        try {
            loaded = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // This catch repeats the first one but moves eip by 6 instead of 3, one position
            // further in the block.
            newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, sum = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return 6;
        }

        int alStored, xorResult, ahStored;
        // Three steps nest here. The loaded byte replaces AL in eax, giving alStored. AH is XORed
        // with itself, both operands coming from alStored, so a plain XOR yields zero. That result
        // is written as AH, giving ahStored, and AX is read from ahStored for the push.
        int ax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ahStored = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(alStored = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loaded), xorResult = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(alStored), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(alStored))));

        // newEsp is SP+4. sum, spValue and immediate are kept because every later exit derives the
        // auxiliary carry flag from this addition.
        newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, sum = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        try {
            // The push is handed ss, the AX value and newEsp, so it writes relative to the already
            // adjusted stack pointer.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, newEsp);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // From here on, carry and overflow come from BITWISE_FLAGS_O8 with no inputs, while
            // parity, zero and sign come from xorResult. Only aflag still comes from the SP
            // addition.
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            // Called for its side effect; the return value is discarded.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // Commits AL and AH together through ahStored, since both were changed before the
            // push.
            cpu.eax = ahStored;
            // Moves eip by 11. The values committed by the five exits are 3, 6, 11, 12 and finally
            // targetEip, and 3, 6, 11 and 12 all appear in getPositions.
            cpu.eip += 11;
            cpu.handleRealModeException(pe);
            return 6;
        }

        int pushedEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
        // The return address is cpu.eip updated by 15, the full block length also reported by
        // getX86Length, so the call returns to the byte after the block.
        int returnEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);

        try {
            // Writes the return address to the stack; this is the last access that can fault.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, pushedEsp, returnEip);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Commits pushedEsp rather than newEsp, because the push of AX has already succeeded
            // when this catch runs.
            cpu.esp = pushedEsp;
            cpu.eax = ahStored;
            // Moves eip by 12.
            cpu.eip += 12;
            cpu.handleRealModeException(pe);
            return 6;
        }

        // calledEsp is the stack pointer after the return address has been pushed.
        int calledEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(pushedEsp);
        // The target is computed from returnEip and the word immediate 7128, not from cpu.eip.
        // Changing the block length therefore changes both the return address and the call target.
        int targetEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7128));

        // The final flags follow the same split as the late catch blocks: XOR result for parity,
        // zero and sign, the SP addition for aflag.
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The success path commits the flags first, then eip, esp and eax. None of these writes
        // depend on each other, since all values were computed above.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set absolutely to the call target instead of being incremented as in the catch
        // blocks.
        cpu.eip = targetEip;
        cpu.esp = calledEsp;
        cpu.eax = ahStored;
        // Reports six instructions run.
        return 6;

    }

    /**
     * Returns a new array on each call. It has 33 entries, the same count as getPositions, and the
     * two arrays are read as parallel by index.
     */
    public int[] getMicrocodes()
    {
        return new int[] {19,27,4,20,33,35,34,5,7,3,-4,1,66,0,5,7,3,-4,1,22,24,0,46,68,41,60,39,6,4,2,13,7128,28};
    }

    /**
     * Each entry pairs with the microcode at the same index. The values never decrease: six 3s,
     * eight 6s, eight 9s, five 11s, two 12s and four 15s. That gives six distinct values, matching
     * getX86Count, and the last value equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {3,3,3,3,3,3,6,6,6,6,6,6,6,6,9,9,9,9,9,9,9,9,11,11,11,11,11,12,12,15,15,15,15};
    }

    /**
     * Matches the 15 passed to EIP_UPDATE in execute and the final value in getPositions.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * Matches the value returned by every exit of execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a debug dump: the toString line, then one "index: code" line per microcode, for
     * example "0: 19" and "1: 27".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        // Calls getMicrocodes once before the loop, so the loop walks a single fresh array.
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }

}
