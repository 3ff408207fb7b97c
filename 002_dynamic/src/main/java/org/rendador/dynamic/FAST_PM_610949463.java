/*
 * Runs a fixed, pre-translated run of seven x86 instructions against a protected-mode Processor in
 * one call. It copies the registers into locals and works on those, writing results back to the
 * cpu only when a path finishes. There are three points that can fault: the byte load from
 * DS:[EBX], the byte store to DS:[EDX+1], and the conditional jump. Each catch commits only the
 * work of the instructions before that point, moves eip to match, and hands the exception to the
 * cpu. The other methods report the block's byte length, instruction count and the microcode and
 * position tables that describe it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_610949463 extends ProtectedModeTemplateBlock {
    /**
     * Every exit returns 7, the same count getX86Count reports, including the paths that end in a
     * processor exception.
     */
    public int execute(Processor cpu) {
        int memory, memory_addr, new_eip, eax_dec;
        Segment normal_ds;

        // These are local copies; cpu fields stay untouched until a success or fault path stores
        // them back, so a fault never leaves half-updated registers.
        int eax = cpu.eax;
        int ebx = cpu.ebx;
        int ecx = cpu.ecx;
        int edx = cpu.edx;
        Segment ds = cpu.ds;
        Segment cs = cpu.cs;
        int eip = cpu.eip;

        normal_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        memory_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);

        try {
            // This read can throw ProcessorException, so its result is taken before any other
            // register is changed on the normal path.
            memory = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(normal_ds, memory_addr);
        } catch (ProcessorException pe) {

            /* DEC EDX */
            boolean temp_O32_PTY = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            // Each flag is computed from the same decremented EDX value, so all five agree with
            // the single stored result below.
            boolean temp_O32_AFW = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean temp_O32_ZFW = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean temp_O32_SFW = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean temp_O32_OFW = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));

            /* Handle the processor exception */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
            // Only the flags of DEC EDX are committed here; carry is left unchanged, matching DEC.
            cpu.setOverflowFlag(temp_O32_OFW);
            cpu.setSignFlag(temp_O32_SFW);
            cpu.setZeroFlag(temp_O32_ZFW);
            cpu.setAuxiliaryCarryFlag(temp_O32_AFW);
            cpu.setParityFlag(temp_O32_PTY);
            cpu.edx = edx;
            // eip moves one byte past the block start, so the exception is reported against the
            // instruction after the one-byte DEC EDX.
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        /* DEC EAX */
        eax_dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        // The decremented value is kept in eax_dec because later flag writes, in both fault paths
        // and on success, reuse it instead of recomputing.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_dec);

        /* DEC EBX */
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));

        /* Byte loaded from [EBX] goes into CL */
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, memory);

        /* DEC EDX */
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));

        /* Store CL at [EDX + 1] */
        normal_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address uses edx after its decrement, plus the immediate 1; for example EDX 0x1000
        // becomes 0xFFF, giving address 0x1000.
        memory_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 1);

        try {
            // This write can fault; at that point EAX, EBX, ECX and EDX have all been updated in
            // locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(normal_ds, memory_addr, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx));
        } catch (ProcessorException pe) {

            /* Flags of DEC EAX */
            boolean temp_O32_PTY = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(eax_dec);
            // On a store fault the committed flags come from DEC EAX, the last flag-setting step
            // finished before the store.
            boolean temp_O32_AFW = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(eax_dec);
            boolean temp_O32_ZFW = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(eax_dec);
            boolean temp_O32_SFW = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(eax_dec);
            boolean temp_O32_OFW = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(eax_dec);

            /* Handle the processor exception */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 1);
            cpu.setOverflowFlag(temp_O32_OFW);
            cpu.setSignFlag(temp_O32_SFW);
            cpu.setZeroFlag(temp_O32_ZFW);
            cpu.setAuxiliaryCarryFlag(temp_O32_AFW);
            cpu.setParityFlag(temp_O32_PTY);
            // All four registers are written back because every one has changed since the block
            // began.
            cpu.eax = eax;
            cpu.ecx = ecx;
            cpu.edx = edx;
            cpu.ebx = ebx;
            // eip advances 5 bytes, the offset of the faulting store within this block.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        /* EAX AND EAX, then jump back by 12 if not less */
        try {
            // The jump is computed from eip plus the block length 12 and a displacement of -12, so
            // if taken it lands back on this block's start, e.g. 0x400 + 12 - 12 = 0x400. JNL is
            // taken when the sign flag equals the overflow flag, both here taken from EAX AND EAX.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 12), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12), ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(), ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
        } catch (ProcessorException pe) {

            /* Handle the processor exception */
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // eip advances 10 bytes, the start of the jump instruction, so the fault is reported
            // against it with all earlier work committed.
            cpu.eip += 10;
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
            // The auxiliary carry flag keeps the value from DEC EAX, since it is not taken from
            // the AND result.
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(eax_dec));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Carry, zero, sign, overflow and parity are set from EAX AND EAX, the last flag-setting
        // instruction of the block.
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(eax_dec));
        // new_eip is either the block start, when the jump is taken, or the address just past the
        // block.
        cpu.eip = new_eip;
        cpu.eax = eax;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        cpu.edx = edx;
        return 7;
    }

    /**
     * The block covers 12 bytes of x86 code, the same 12 used in the jump calculation and the last
     * entries of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * Seven x86 instructions are covered, matching the value every execute path returns.
     */
    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        // The 32 entries pair by index with the 32 entries of getPositions.
        int[] ucodes = new int[32];
        ucodes[0] = 220;
        ucodes[1] = 77;
        ucodes[2] = 209;
        ucodes[3] = 642;
        ucodes[4] = 14;
        ucodes[5] = 310;
        ucodes[6] = 22;
        ucodes[7] = 94;
        ucodes[8] = 0;
        ucodes[9] = 199;
        ucodes[10] = 77;
        ucodes[11] = 200;
        ucodes[12] = 642;
        ucodes[13] = 152;
        ucodes[14] = 77;
        ucodes[15] = 155;
        ucodes[16] = 642;
        ucodes[17] = 137;
        ucodes[18] = 14;
        ucodes[19] = 309;
        ucodes[20] = 3;
        ucodes[21] = 1;
        ucodes[22] = 66;
        ucodes[23] = 0;
        ucodes[24] = 152;
        ucodes[25] = 192;
        ucodes[26] = 57;
        ucodes[27] = 191;
        ucodes[28] = 2;
        ucodes[29] = 8;
        ucodes[30] = -12;
        ucodes[31] = 149;
        return ucodes;
    }

    public int[] getPositions() {
        // The entries never decrease, running from 1 to 12 across the 32 slots, so the last group
        // ends at the block length that getX86Length reports.
        int[] position = new int[32];
        position[0] = 1;
        position[1] = 1;
        position[2] = 1;
        position[3] = 1;
        position[4] = 3;
        position[5] = 3;
        position[6] = 3;
        position[7] = 3;
        position[8] = 3;
        position[9] = 4;
        position[10] = 4;
        position[11] = 4;
        position[12] = 4;
        position[13] = 5;
        position[14] = 5;
        position[15] = 5;
        position[16] = 5;
        position[17] = 8;
        position[18] = 8;
        position[19] = 8;
        position[20] = 8;
        position[21] = 8;
        position[22] = 8;
        position[23] = 8;
        position[24] = 10;
        position[25] = 10;
        position[26] = 10;
        position[27] = 10;
        position[28] = 12;
        position[29] = 12;
        position[30] = 12;
        position[31] = 12;
        return position;
    }
}
