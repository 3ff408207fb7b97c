/*
 * Runs one precompiled block of four protected-mode x86 instructions that span 18 bytes, and
 * reports the block's size and microcode layout. execute first does the call's stack write, then
 * computes the other results into locals: eax loaded from ecx+656, edx from XOR-ing edx with
 * itself, ebx set to 2, and the new esp and call target. Registers and flags reach the Processor
 * only after the whole try block succeeds. On a ProcessorException, only the first three
 * instructions' effects are committed and the fault is passed to the processor. getMicrocodes and
 * getPositions return parallel 19-entry arrays.
 */
package org.rendador.dynamic;

/**
 * Supplies one fixed block's executable body and metadata to the protected-mode template block it
 * extends.
 */
public class FAST_PM__20260964 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    
    /**
     * Returns 4 on both the normal and the fault path, so callers see the same count either way.
     */
    public int execute(final org.rendador.emulator.processor.Processor cpu) {
        // Despite its name this holds the instruction count, equal to getX86Count, not the byte
        // length of 18.
        int x86dataBytesExecuted = 4;
        // Stack segment and esp are captured before anything runs, so the pushed slot and the new
        // esp both come from the same original esp.
        org.rendador.emulator.processor.Segment cpu_eseg0 = cpu.ss;
        int cpu_eo0 = cpu.esp;
        // The address just past this 18-byte block serves as the return address pushed by the call
        // and as the base passed to the call-target computation.
        int cpu_eip_update0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int return_data0;
        int cpu_eax_eax0;
        int cpu_edx_edx0;
        int cpu_ebx_ebx0;
        int cpu_esp_esp0;
        int return_eip_target;
        try {
            // The call's stack write runs before any register result is computed; until the try
            // block ends, memory is the only state touched.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(cpu_eseg0, cpu_eo0, cpu_eip_update0);
            // The effective address is ecx plus 656, starting from an address of 0. With ecx =
            // 0x1000 the load reads offset 0x1290.
            cpu_eax_eax0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 656)));
            // Both XOR operands come from cpu.edx, and the result is also kept in return_data0
            // because the parity, zero and sign flags are computed from it.
            cpu_edx_edx0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(return_data0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            cpu_ebx_ebx0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            // The new esp is only held in a local here; cpu.esp is not changed unless the try
            // block completes.
            cpu_esp_esp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(cpu_eseg0, cpu_eo0);
            // The target is built from cs, the post-block eip and the immediate 52949, which also
            // appears in getMicrocodes.
            return_eip_target = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, cpu_eip_update0,org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(52949));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // recompute and commit the instructions preceding the faulting call, then hand the fault over
            final int cpu_eax_final37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 656)));
            final int cpu_edx_final37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(return_data0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            final int cpu_ebx_final37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            // The flags come from the same XOR result as on the normal path, so the state
            // committed before the fault matches what the third instruction leaves.
            final boolean new_cf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean new_pf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
            final boolean new_zf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
            final boolean new_sf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
            final boolean new_of37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            // Called on both paths before any register or flag is written back.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(new_of37);
            cpu.setSignFlag(new_sf37);
            cpu.setZeroFlag(new_zf37);
            cpu.setParityFlag(new_pf37);
            cpu.setCarryFlag(new_cf37);

             cpu.ebx = cpu_ebx_final37;
             cpu.edx = cpu_edx_final37;
             cpu.eax = cpu_eax_final37;
             // Offset 13 is the last position that getPositions gives before 18, so eip points at
             // the call when the exception is handled.
             cpu.eip += 13;
            // esp and the call target are not committed here; only eax, ebx, edx, the flags and
            // the partial eip advance have been written.
            cpu.handleProtectedModeException(pe);
            return x86dataBytesExecuted;
        }
        // Carry and overflow take no operand, while parity, zero and sign are derived from
        // return_data0.
        final boolean new_cf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean new_pf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
        final boolean new_zf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
        final boolean new_sf37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(return_data0);
        final boolean new_of37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

 org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(new_of37);
        cpu.setSignFlag(new_sf37);
        cpu.setZeroFlag(new_zf37);
        cpu.setParityFlag(new_pf37);
        cpu.setCarryFlag(new_cf37);

        // eip goes straight to the call target rather than to eip plus 18; the return address
        // already sits on the stack from the earlier write.
        cpu.eip = return_eip_target;
         cpu.esp = cpu_esp_esp0;
         cpu.ebx = cpu_ebx_ebx0;
         cpu.edx = cpu_edx_edx0;
         cpu.eax = cpu_eax_eax0;
return x86dataBytesExecuted;

    }

    
    /**
     * Matches the 18 passed to the eip update in execute and the largest value in getPositions.
     */
    public int getX86Length() {
        return 18;
    }

    
    /**
     * Matches the value execute returns and the four distinct values in getPositions.
     */
    public int getX86Count() {
return 4;
    }

    
    /**
     * A new array is built on every call; the immediates 656, 2 and 52949 used by execute appear
     * at indices 6, 15 and 17.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[19];
        ucodes[0] = 255;
        ucodes[1] = 2;
        ucodes[2] = 200;
        ucodes[3] = 14;
        ucodes[4] = 308;
        ucodes[5] = 229;
        ucodes[6] = 656;
        ucodes[7] = 79;
        ucodes[8] = 155;
        ucodes[9] = 0;
        ucodes[10] = 220;
        ucodes[11] = 217;
        ucodes[12] = 41;
        ucodes[13] = 209;
        ucodes[14] = 191;
        ucodes[15] = 2;
        ucodes[16] = 255;
        ucodes[17] = 52949;
        ucodes[18] = 472;
        return ucodes;
    }

    
    /**
     * Entry i pairs with microcode i; the values never decrease (5, 11, 13, 18) and end at
     * getX86Length.
     */
    public int[] getPositions() {
        int[] ucodes = new int[19];
        ucodes[0] = 5;
        ucodes[1] = 5;
        ucodes[2] = 5;
        ucodes[3] = 11;
        ucodes[4] = 11;
        ucodes[5] = 11;
        ucodes[6] = 11;
        ucodes[7] = 11;
        ucodes[8] = 11;
        ucodes[9] = 11;
        ucodes[10] = 13;
        ucodes[11] = 13;
        ucodes[12] = 13;
        ucodes[13] = 13;
        ucodes[14] = 13;
        ucodes[15] = 18;
        ucodes[16] = 18;
        ucodes[17] = 18;
        ucodes[18] = 18;
        return ucodes;
    }

    
        /**
         * Prints toString followed by one "index: value" line per microcode, for example "0: 255"
         * first and "18: 472" last.
         */
        public String getDisplayString() {
            StringBuilder sb = new StringBuilder();
            sb.append(toString()).append('\n');
            int[] uops = getMicrocodes();
            for (int i = 0; i < uops.length; i++)
                sb.append(i).append(": ").append(uops[i]).append('\n');
            return sb.toString();
        }

    }
