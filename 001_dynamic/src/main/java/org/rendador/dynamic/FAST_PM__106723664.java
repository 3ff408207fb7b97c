/*
 * Runs a fixed protected-mode x86 sequence of five instructions, 19 bytes long, as one Java
 * method: XOR AL with a byte read through DS at a constant address, copy the flags into AH and
 * mask them, subtract 4 from EBP, then branch with JNS on that result. execute first computes
 * every result into locals and writes EAX, EBP, the flags and EIP into the Processor only at the
 * end. Each of the two fault paths writes back only the instructions that finished, points EIP at
 * the faulting instruction and passes the exception to the Processor. The microcode and position
 * arrays describe the same sequence, and getX86Length and getX86Count report its size.
 */
package org.rendador.dynamic;

public class FAST_PM__106723664 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, on success and on both faults, the same value getX86Count reports.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        org.rendador.emulator.processor.Segment segment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        int memoryByte;
        // The memory read belongs to the first instruction and can fault; nothing in cpu has
        // changed yet, so the handler leaves EIP where it is (adds 0) before handing the exception
        // on.
        try {
            memoryByte = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment, address);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // AL ^= memory byte, then LAHF and mask AH with 0xC4
        int eax;
        int xorResult;
        int flags;
        // LAHF gets CF, PF, ZF and SF computed from the XOR result, plus the processor's current
        // auxiliary carry, because the bitwise helpers supply no AF. The AND keeps only the 0xC4
        // bits of AH, which are SF (bit 7), ZF (bit 6) and PF (bit 2); for example AH 0x57 becomes
        // 0x44. These XOR flags reach only AH; the processor's flag register is later set from the
        // SUB.
        int eaxResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
            flags = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                    eax = cpu.eax,
                    xorResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                        memoryByte
                    )
                ),
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult),
                cpu.getAuxiliaryCarryFlag(),
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult),
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult)
            ),
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(flags),
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)
            )
        );
        // EBP -= 4
        int ebpValue;
        int subtrahend;
        int difference;
        // Example: EBP 0x00000002 gives a difference of 0xFFFFFFFE with the sign bit set, while
        // EBP 0x10 gives 0x0C with the sign bit clear. The result stays in locals until the
        // commit.
        int ebpResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), subtrahend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // JNS taken on the sign of the subtraction result
        boolean signFlag;
        boolean jnsCondition = signFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jnsEip;
        // The fall-through address is EIP plus the whole 19-byte length. The JNS helper chooses
        // between it and the 8732 displacement using the sign flag, and it may throw.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        try {
            jnsEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs, nextEip, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8732), jnsCondition);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            // The jump faulted after the first four instructions completed, so their EAX, EBP and
            // SUB flags are committed. EIP then advances 13 bytes, the offset where the jump
            // starts according to getPositions, before the exception is handled.
            int eaxResult1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                flags,
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(flags),
                    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)
                )
            );
            int ebpResult1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int minuend;
            boolean carryFlag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), subtrahend);
            boolean parityFlag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxillaryCarryFlag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zeroFlag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag1);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag1);
            cpu.setAuxiliaryCarryFlag(auxillaryCarryFlag1);
            cpu.setParityFlag(parityFlag1);
            cpu.setCarryFlag(carryFlag1);
            cpu.ebp = ebpResult1;
            cpu.eax = eaxResult1;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // Flags from SUB EBP, 4
        int minuend;
        // The SUB flags are evaluated only once the jump target is known. minuend is the original
        // EBP, which the carry, auxiliary-carry and overflow helpers all need alongside the
        // difference and the subtrahend 4.
        boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), subtrahend);
        boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zeroFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // All Processor writes on the success path happen here, after every step that can throw
        // has succeeded. EIP takes the value chosen by JNS, either the fall-through or the branch
        // target.
        cpu.eip = jnsEip;
        cpu.ebp = ebpResult;
        cpu.eax = eaxResult;
        return 5;
    }

    public int getX86Length() {
        // The sum of the five instruction lengths 6, 1, 3, 3 and 6, which are the gaps between the
        // distinct offsets in getPositions.
        return 19;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        return new int[] {
            34, 14, 229, 2678976, 88, 41, 24, 39, 0, 173, 46, 26, -60, 57, 60
            , 39, 241, 168, 4, 16, 257, 167, 2, 255, 8732, 422
        };
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes, with 26 entries in each. Every entry is the byte offset
        // reached after the instruction its microcode belongs to, so the distinct values 6, 7, 10,
        // 13 and 19 mark the five instructions.
        return new int[] {
            6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13
            , 13, 13, 19, 19, 19, 19
        };
    }

    public String getDisplayString() {
        // Writes the block's toString line, then one "index: value" line per microcode, for
        // example "0: 34".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0 ; i < microcodes.length ; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }

}
