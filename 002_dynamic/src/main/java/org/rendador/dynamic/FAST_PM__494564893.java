/*
 * Runs a fixed run of five x86 instructions, 23 bytes in all, as one block against a Processor in
 * protected mode. It reads three dwords through DS: one at an immediate address, one at ECX and
 * one at another immediate address. It then subtracts 3 from the ECX-addressed value and picks the
 * next eip from the carry and zero results. Loaded values stay in locals until the end, so a fault
 * midway writes back only the registers of the instructions that finished, moves eip to the
 * faulting instruction and passes the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__494564893 extends ProtectedModeTemplateBlock {

    /**
     * Each path, normal or faulting, returns 5, the count getX86Count reports. On the normal path
     * no cpu register, flag or eip is written until the last step that can throw has passed.
     */
    public int execute(Processor cpu) {
        // DS is read once, and the same Segment feeds all three loads.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_ID_addr0_immediate(0, 2036700);
        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods
                    .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException _pex_) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    0, 2036700);
            // Nothing has executed yet, so eip stays at offset 0, the first instruction, before
            // the cpu handles the fault.
            cpu.eip += 0;
            cpu.handleProtectedModeException(_pex_);
            return 5;
        }
        // The second instruction, at byte offset 6, adds ECX to a freshly reset address, so the
        // address depends on ECX as it was at block entry.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_ECX_addr0_ecx(
                        ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET(),
                        cpu.ecx);
        int eaxValue;
        try {
            eaxValue = ProtectedModeUCodeStaticMethods
                    .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException _pex_) {
            // The first instruction finished, so its ESI value is committed and eip moves 6 bytes
            // to the faulting second instruction.
            int newEsi = ProtectedModeUCodeStaticMethods
                    .esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods
                                    .addr0_nef_MEM_RESET(),
                            cpu.ecx);
            cpu.esi = newEsi;
            cpu.eip += 6;
            cpu.handleProtectedModeException(_pex_);
            return 5;
        }
        // The third instruction, at byte offset 8, reads from immediate address 2036696, four
        // below the first load's address.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods
                                .addr0_nef_MEM_RESET(),
                        2036696);
        int ebxValue;
        try {
            ebxValue = ProtectedModeUCodeStaticMethods
                    .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException _pex_) {
            // Two instructions are done, so EAX and ESI are written back and eip advances 8 bytes;
            // EBX keeps its old value.
            int newEax = ProtectedModeUCodeStaticMethods
                    .eax_nef_STORE0_EAX_reg0(eaxValue);
            int newEsi = ProtectedModeUCodeStaticMethods
                    .esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods
                    .addr0_nef_ADDR_ID_addr0_immediate(
                            ProtectedModeUCodeStaticMethods
                                    .addr0_nef_MEM_RESET(),
                            2036696);
            cpu.esi = newEsi;
            cpu.eax = newEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(_pex_);
            return 5;
        }
        // All three loads succeeded; the values are staged here but reach the cpu fields only at
        // the end.
        int newEax = ProtectedModeUCodeStaticMethods
                .eax_nef_STORE0_EAX_reg0(eaxValue);
        int newEbx = ProtectedModeUCodeStaticMethods
                .ebx_nef_STORE0_EBX_reg0(ebxValue);
        int newEsi = ProtectedModeUCodeStaticMethods
                .esi_nef_STORE0_ESI_reg0(esiValue);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the block's 23 bytes, so eip 0x1000 gives 0x1017;
        // the branch receives both this and the immediate 117.
        int nextEip = ProtectedModeUCodeStaticMethods
                .eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                        23);
        int jumpOffset = ProtectedModeUCodeStaticMethods
                .reg0_nef_LOAD0_ID_immediate(117);
        // The fourth instruction, at offset 14, subtracts 3 from EAX, so an EAX of 10 gives a
        // difference of 7. subMinuend keeps the operand for the flag calculations that need both
        // inputs and the result.
        int minuend = ProtectedModeUCodeStaticMethods
                .reg0_nef_LOAD0_EAX_eax(newEax);
        int subMinuend = ProtectedModeUCodeStaticMethods
                .reg2_nef_SUB_reg0(minuend);
        int subtrahend = ProtectedModeUCodeStaticMethods
                .reg1_nef_LOAD1_ID_immediate(3);
        // Carry and zero are computed before the branch because the branch reads them; the other
        // four flags wait until after it.
        boolean carryFlag = ProtectedModeUCodeStaticMethods
                .cflag_nef_SUB_O32_FLAGS_reg2_reg1(subMinuend, subtrahend);
        int difference = ProtectedModeUCodeStaticMethods
                .reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods
                .zflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The fifth instruction, at offset 17, chooses between the fall-through and the target
        // using only the carry and zero flags.
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods
                    .eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(cs,
                            nextEip, jumpOffset, carryFlag, zeroFlag);
        } catch (ProcessorException _pex_) {
            // The subtraction completed, so this path commits all six flags and the three loaded
            // registers before pointing eip 17 bytes in, at the branch.
            int faultEbx = ProtectedModeUCodeStaticMethods
                    .ebx_nef_STORE0_EBX_reg0(ebxValue);
            int faultEsi = ProtectedModeUCodeStaticMethods
                    .esi_nef_STORE0_ESI_reg0(esiValue);
            boolean parityFlag = ProtectedModeUCodeStaticMethods
                    .pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods
                    .aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                            difference,
                            subtrahend,
                            subMinuend);
            boolean signFlag = ProtectedModeUCodeStaticMethods
                    .sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods
                    .oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                            difference,
                            subtrahend,
                            subMinuend);
            ProtectedModeUCodeStaticMethods
                    .addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = faultEsi;
            cpu.ebx = faultEbx;
            cpu.eax = newEax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(_pex_);
            return 5;
        }
        // These are the same four flags the fault path computes, all derived from the difference,
        // the subtrahend and the saved minuend.
        boolean parityFlag = ProtectedModeUCodeStaticMethods
                .pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods
                .aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                        difference,
                        subtrahend,
                        subMinuend);
        boolean signFlag = ProtectedModeUCodeStaticMethods
                .sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods
                .oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                        difference,
                        subtrahend,
                        subMinuend);
        ProtectedModeUCodeStaticMethods
                .addr0_nef_MEM_RESET();
        // Flags are set in the same order as on the fault path, so both exits leave the cpu in a
        // matching state apart from eip.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip takes the branch result instead of being incremented, so this one assignment covers
        // both the jump and the fall-through.
        cpu.eip = jumpEip;
        cpu.esi = newEsi;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        // All five instructions completed.
        return 5;
    }

    /**
     * Byte length of the five instructions, the same 23 added to eip for the fall-through.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Number of x86 instructions in the block, matching what execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Holds 26 entries, the same count as getPositions, so each entry lines up with the position
     * at the same index.
     */
    public int[] getMicrocodes() {
        return new int[] { 0x00 | 14, 0x00 | 229, 0x00 | 5084,

                0x00 | 169, 0x00 | 207, 0x00 | 0,

                0x00 | 14, 0x00 | 308, 0x00 | 169,
                0x00 | 155, 0x00 | 0,

                0x00 | 14, 0x00 | 229, 0x00 | 5080,
                0x00 | 169, 0x00 | 200, 0x00 | 0,

                0x00 | 152, 0x00 | 168, 0x00 | 3,
                0x00 | 16, 0x00 | 167, 0x00 | 2, 0x00 | 255,
                0x00 | 117, 0x00 | 420,

        };
    }

    /**
     * Each entry is the offset where its instruction ends: 6, 8, 14, 17 and 23, making the
     * instructions 6, 2, 6, 3 and 6 bytes long. The fault paths in execute move eip to the
     * matching start offsets 0, 6, 8 and 17.
     */
    public int[] getPositions() {
        return new int[] { 0x00 | 6, 0x00 | 6, 0x00 | 6, 0x00 | 6, 0x00 | 6, 0x00 | 6, 0x00 | 8, 0x00 | 8, 0x00 | 8, 0x00 | 8, 0x00 | 8, 0x00 | 14, 0x00 | 14, 0x00 | 14, 0x00 | 14, 0x00 | 14, 0x00 | 14, 0x00 | 17, 0x00 | 17, 0x00 | 17, 0x00 | 17, 0x00 | 17, 0x00 | 23, 0x00 | 23, 0x00 | 23, 0x00 | 23, };
    }
}
