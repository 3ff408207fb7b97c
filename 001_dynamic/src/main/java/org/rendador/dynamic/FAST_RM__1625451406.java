/*
 * Runs six real-mode instructions as one block against a Processor. It stores AX at the word
 * SS:BP-2, XORs AX with itself, pushes AX and the words at BP+6 and BP-2, and then makes the CALL
 * stack write and changes eip. execute keeps registers and flags in locals and writes eax, esp,
 * eip and five flags to the cpu only when it leaves. Each catch first writes back the state
 * reached before the failing step, then moves eip to that step's byte offset and passes the
 * exception to handleRealModeException. getMicrocodes and getPositions describe the same block as
 * two parallel 35-entry arrays, and getX86Length and getX86Count give its 15-byte, six-instruction
 * size.
 */
package org.rendador.dynamic;

/**
 * Declares no fields, so all state between steps lives in execute's locals and in the Processor
 * passed to it.
 */
public class FAST_RM__1625451406 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Returns 6 on every path, including each exception exit, which matches getX86Count. The steps
     * must stay in this order, because each catch block's write-back assumes exactly the earlier
     * steps have completed.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        org.rendador.emulator.processor.Segment ss;
        org.rendador.emulator.processor.Segment seg0;
        int ebp;
        int eax;
        int esp;
        int eip;
        int result;
        int newEax;
        int addr0;
        int reg0;
        int reg1;
        int imm0;
        boolean flag0, flag1, flag2, flag3, flag4;

        // ss and ebp are read once and reused by every later address computation, since no step in
        // this block changes either register.
        ss = cpu.ss;
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        imm0 = -2;
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
        // The BP-relative offset is masked after the displacement is added, so the 16-bit address
        // is formed from the sum.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        eax = cpu.eax;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // This write is the first step. If it faults, nothing has been committed yet, so eip stays
        // at the block start and no register or flag is written.
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            imm0 = -2;
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 6;
        }
        // AX is read again from the original eax local, not from the cpu. This is the value the
        // store above just used.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax);
        result = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // newEax carries AX's new value in place of the old. It stays local and is written to
        // cpu.eax by every exit after this point.
        newEax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, result);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        // esp is read here, after the store, and from then on is only updated locally.
        esp = cpu.esp;
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The flags from the XOR are derived from result here, so a fault in the push still
            // leaves the XOR's flag effects and new AX on the cpu. Carry and overflow take no
            // argument.
            flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            // esp is not written here because the failed push's adjustment has not been applied
            // yet.
            cpu.eax = newEax;
            // Offset 5 is where this push starts in the 15-byte block. For example, a block
            // starting at eip 0x100 resumes at 0x105 after handling.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 6;
        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        imm0 = 6;
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
        // Reads the word at SS:BP+6 as the value to push.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, reg1);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // reg1 is recomputed because the exception may come from the load before reg1 was
            // assigned.
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
            imm0 = 6;
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            // cpu.esp receives the value after the AX push only. The faulting push has not moved
            // the stack, so re-executing it from eip+6 starts from a consistent stack.
            cpu.esp = reg1;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 6;
        }
        // The AX push's adjustment is now made on the local esp, and the third push is computed
        // from this point.
        esp = reg1;
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        imm0 = -2;
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
        // Reads the word at SS:BP-2, which is where the first step stored the original AX.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, reg1);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
            imm0 = -2;
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, imm0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.esp = reg1;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 6;
        }
        esp = reg1;
        // This applies the pending adjustment of the last push, so esp now reflects all three
        // pushes before the CALL write uses it.
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        eip = cpu.eip;
        imm0 = 15;
        // eip is moved past the whole block (15 bytes, equal to getX86Length) before the CALL
        // write, so the value written to the stack points after this block.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, imm0);
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result);
            flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            // esp here already includes all three push adjustments but not the CALL's. With eip
            // moved to offset 12, the CALL is re-executed against that stack.
            cpu.esp = esp;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return 6;
        }
        // The CALL's stack adjustment is applied only after its write succeeded.
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        imm0 = 14186;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(imm0);
        // The immediate word 14186, placed in reg0, is combined with the updated eip to form the
        // new eip.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, reg0);
        // Every instruction has completed, so the flags from the XOR's result are computed once
        // here and committed along with the registers.
        flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result);
        flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result);
        flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result);
        flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        // Called here with its result ignored, on the success path just as in the exception paths
        // above.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        // eip is assigned outright, not incremented, because the CALL has given it its final
        // value.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.eax = newEax;
        // The value returned equals getX86Count.
        return 6;
    }


    /**
     * Get the byte-length of the original x86 instruction sequence
     */
    public int getX86Length() {
        return 15;
    }

    /**
     * Get the number of instructions this block represents
     */
    public int getX86Count() {
        // Equals the value execute returns on each path.
        return 6;
    }

    /**
     * Get the intermediate representation arguments
     */
    public int[] getMicrocodes()
    {
        // All 35 slots are filled in order by tempi. The length matches getPositions, so index i
        // in one array pairs with index i in the other.
        int[] microcodes = new int[35];
        int tempi = 0;

        microcodes[tempi++] = 6;
        microcodes[tempi++] = 5;
        microcodes[tempi++] = 7;
        microcodes[tempi++] = 3;
        microcodes[tempi++] = -2;
        microcodes[tempi++] = 1;
        microcodes[tempi++] = 21;
        microcodes[tempi++] = 0;
        microcodes[tempi++] = 6;
        microcodes[tempi++] = 63;
        microcodes[tempi++] = 41;
        microcodes[tempi++] = 12;
        microcodes[tempi++] = 50;
        microcodes[tempi++] = 6;
        microcodes[tempi++] = 4;
        microcodes[tempi++] = 5;
        microcodes[tempi++] = 7;
        microcodes[tempi++] = 3;
        microcodes[tempi++] = 6;
        microcodes[tempi++] = 1;
        microcodes[tempi++] = 9;
        microcodes[tempi++] = 4;
        microcodes[tempi++] = 0;
        microcodes[tempi++] = 5;
        microcodes[tempi++] = 7;
        microcodes[tempi++] = 3;
        microcodes[tempi++] = -2;
        microcodes[tempi++] = 1;
        microcodes[tempi++] = 9;
        microcodes[tempi++] = 4;
        microcodes[tempi++] = 0;
        microcodes[tempi++] = 2;
        microcodes[tempi++] = 13;
        microcodes[tempi++] = 14186;
        microcodes[tempi++] = 28;
        return microcodes;
    }

    /**
     * Get the x86 positions for each ucode instruction
     */
    public int[] getPositions()
    {
        // Each entry gives a byte offset within the block for the microcode at the same index. The
        // values only rise, through 3, 5, 6, 9, 12 and 15, and the last equals getX86Length.
        int[] positions = new int[35];
        int pc = 0;

        // The offsets at which the catch blocks in execute resume (0, 5, 6, 9, 12) are the values
        // that come before each of these steps.
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 3;
        positions[pc++] = 5;
        positions[pc++] = 5;
        positions[pc++] = 5;
        positions[pc++] = 5;
        positions[pc++] = 5;
        positions[pc++] = 6;
        positions[pc++] = 6;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 9;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 12;
        positions[pc++] = 15;
        positions[pc++] = 15;
        positions[pc++] = 15;
        positions[pc++] = 15;
        return positions;
    }

    /**
     * Builds text with toString on the first line, then one "index: value" line per microcode. The
     * 35 microcodes give 36 lines in all.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // The microcode array is rebuilt on each call, since getMicrocodes allocates a new array
        // every time.
        int[] blah = getMicrocodes();
        for (int i = 0; i < blah.length; i++)
            builder.append(i).append(": ").append(blah[i]).append('\n');

        return builder.toString();
    }
}
