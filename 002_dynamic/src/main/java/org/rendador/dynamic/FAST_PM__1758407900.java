/*
 * Runs a fixed sequence of seven protected-mode x86 instructions as one block against a Processor.
 * It loads a dword from DS into EBP, sets EAX to 1 if that value is zero and to 0 otherwise, and
 * stores EAX to DS. It then loads a second DS dword, compares it with zero, and either takes or
 * skips a short conditional jump. New register and flag values stay in locals until the block
 * exits, either at the end or in the catch of whichever memory access or jump faults. The length,
 * count, microcode and position methods all describe the same 30-byte span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so execute reads and writes all state through the Processor passed to it.
 */
public class FAST_PM__1758407900 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, the same value getX86Count reports, including after a fault has
     * been passed to handleProtectedModeException. ds is read once and reused for all three memory
     * accesses.
     */
    public int execute(Processor cpu) {
        Segment ds = cpu.ds;

        Segment seg0/*ds*/ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036732);

        int data0;
        try {
            // A fault here comes before any register or flag has changed, so the catch writes
            // nothing back and leaves EIP at the block start before raising the exception.
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036732);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment seg1/*ds*/ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339924);

        // The new EBP is kept in ebpValue and copied to cpu.ebp only on exit, so later fault paths
        // restore it from this local.
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(data0);
        int eaxValue;
        // Reading inside out: EBP AND EBP sets the zero flag only when the loaded value is 0. SETZ
        // turns that flag into 1 or 0, which replaces AL of the current cpu.eax. ANDing with 255
        // then gives the new EAX, which is also the value stored. Example: a loaded 0 gives EAX 1,
        // and a loaded 0x40 gives EAX 0, whatever EAX held before.
        int data1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))));

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, data1);
        } catch (ProcessorException e0) {
            // flags are only written back to the processor when leaving the block
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

            // cpu.eax has not been written yet, so repeating the chain over cpu.eax and ebpValue
            // reproduces data1, and each flag comes from that same value.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339924);

            // All state is written back before handleProtectedModeException runs, so the handler
            // sees the processor as it was just before the store.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebp = ebpValue;
            cpu.eax = eaxValue;

            // 0x10 is 16, where the AND with 255 ends in getPositions, so EIP points at the
            // faulting store.
            cpu.eip += 0x10;
            cpu.handleProtectedModeException(e0);
            return 7;
        }

        Segment seg2/*ds*/ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339888);

        int data2;
        try {
            // The store between the two loads changes no registers or flags. This catch therefore
            // restores the same EBP, EAX and AND flags, and sets EIP to 21, where the store ends.
            data2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));

            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339888);

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebp = ebpValue;
            cpu.eax = eaxValue;

            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment cs = cpu.cs;
        // index starts as the fall-through address, EIP plus 0x1e (30 bytes, as getX86Length
        // gives). It is replaced by the jump target only if the branch is taken.
        int index/*eip*/ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1e);

        // The jump displacement is an 8-bit immediate of 0x11. data2 minus 0 acts as a compare:
        // the difference goes to no register, only into the flags.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x11);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(data2, immediate);
        // subZero is computed before the jump so that the branch, the fault path and the exit all
        // use the same zero flag. Example: data2 = 0 gives difference 0, subZero is true, and the
        // jump lands 0x11 bytes past the fall-through, at block start plus 47. Any other value
        // leaves index at block start plus 30.
        boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        try {
            // The jump is checked against cs and can fault. In that case the compare flags,
            // including auxiliary carry, are written back, and EIP points at the jump 28 bytes in.
            index = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, index, offset, subZero);
        } catch (ProcessorException e) {
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(data2);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);

            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);

            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(subZero);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebp = ebpValue;
            cpu.eax = eaxValue;

            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        // On success the same compare flags are computed from difference, immediate and reg2,
        // exactly as in the jump's fault path.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(data2);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);

        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);

        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(subZero);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // EIP takes index, which already includes the 30-byte advance, instead of having an offset
        // added as in the fault paths.
        cpu.eip = index;
        cpu.ebp = ebpValue;
        cpu.eax = eaxValue;
        return 7;
    }

    /**
     * Byte length of the instruction run. It equals the last entry of getPositions and the EIP
     * advance used in execute.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Instruction count. It matches the seven distinct end offsets in getPositions and the value
     * execute returns.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Builds a new 37-entry array on each call, so a caller that changes it does not affect later
     * calls. Entries pair by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[37];
        temp[0] = 14;
        temp[1] = 229;
        temp[2] = 5116;
        temp[3] = 169;
        temp[4] = 257;
        temp[5] = 0;
        temp[6] = 241;
        temp[7] = 271;
        temp[8] = 57;
        temp[9] = 191;
        temp[10] = 434;
        temp[11] = 24;
        temp[12] = 152;
        temp[13] = 168;
        temp[14] = 255;
        temp[15] = 57;
        temp[16] = 155;
        temp[17] = 191;
        temp[18] = 152;
        temp[19] = 14;
        temp[20] = 229;
        temp[21] = -19372;
        temp[22] = 161;
        temp[23] = 0;
        temp[24] = 14;
        temp[25] = 229;
        temp[26] = -19408;
        temp[27] = 169;
        temp[28] = 168;
        temp[29] = 0;
        temp[30] = 16;
        temp[31] = 167;
        temp[32] = 0;
        temp[33] = 2;
        temp[34] = 8;
        temp[35] = 17;
        temp[36] = 45;
        return temp;
    }

    /**
     * For each microcode index, gives the x86 byte offset where its instruction ends: 6, 8, 11,
     * 16, 21, 28 or 30. Each fault path in execute sets EIP to the end of the previous
     * instruction, which is the start of the faulting one: 0 for the first load, 16 for the store,
     * 21 for the second load and 28 for the jump.
     */
    public int[] getPositions() {
        int[] temp = new int[37];
        // The first six microcodes belong to the first load, which occupies bytes 0 to 6.
        temp[0] = 6;
        temp[1] = 6;
        temp[2] = 6;
        temp[3] = 6;
        temp[4] = 6;
        temp[5] = 6;
        temp[6] = 8;
        temp[7] = 8;
        temp[8] = 8;
        temp[9] = 8;
        temp[10] = 11;
        temp[11] = 11;
        temp[12] = 16;
        temp[13] = 16;
        temp[14] = 16;
        temp[15] = 16;
        temp[16] = 16;
        temp[17] = 16;
        temp[18] = 21;
        temp[19] = 21;
        temp[20] = 21;
        temp[21] = 21;
        temp[22] = 21;
        temp[23] = 21;
        temp[24] = 28;
        temp[25] = 28;
        temp[26] = 28;
        temp[27] = 28;
        temp[28] = 28;
        temp[29] = 28;
        temp[30] = 28;
        temp[31] = 28;
        temp[32] = 28;
        // The last four entries belong to the two-byte jump from offset 28 to 30.
        temp[33] = 30;
        temp[34] = 30;
        temp[35] = 30;
        temp[36] = 30;
        return temp;
    }
}
