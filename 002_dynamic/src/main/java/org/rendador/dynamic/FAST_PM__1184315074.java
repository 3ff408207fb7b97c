/*
 * Runs a fixed run of five protected-mode x86 instructions as one precompiled block. In order they
 * increment ECX, load a DWORD from DS into EBP, add 320 to EBX, subtract EBP from ECX keeping only
 * the flags, and take a conditional short branch on overflow and sign. Results stay in locals and
 * reach the Processor only at the end, so a ProcessorException from the load or the branch leaves
 * registers and flags as if only the earlier instructions had run, with EIP on the faulting
 * instruction. The getters report the block's byte length, instruction count and matching
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1184315074 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5, the block's instruction count, on every path, including both fault paths after
     * handleProtectedModeException.
     */
    public int execute(Processor cpu) 
    {
        int x86Count = 5;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
        int loaded;
        try {
            // The load is the first step that can throw; everything before it only fills locals,
            // so nothing on cpu has changed yet.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, offset);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the faulting load
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            // Each flag line recomputes cpu.ecx + 1 on its own, giving the same value each time;
            // the carry flag is left alone because x86 INC does not change CF.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean auxcarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxcarry);
            cpu.setParityFlag(parity);
            cpu.ecx = ecx;
            // Moves EIP past the one-byte increment so it points at the faulting load, the
            // boundary recorded as position 1 in getPositions.
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // ecx, ebx and ebp are committed to cpu only at the end, after the branch has also
        // succeeded.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320)));
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded);
        Segment codeSegment = cpu.cs;
        // Uses 17, the same length returned by getX86Length, as the fall-through address.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-26);
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
        // Example: ecx = 1 and ebp = 2 give difference 0xFFFFFFFF, so sign is set, overflow is
        // clear and, under x86 unsigned rules, carry is set.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        // Keeps the left operand so the overflow and auxiliary-carry helpers can see both inputs
        // alongside the difference.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOperand);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEIP;
        try {
            // Only overflow and sign feed the branch, so the other four flags are computed after
            // it on both paths.
            targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment,
                    nextEIP, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            // A branch fault commits all four earlier instructions, including the EBX sum and the
            // loaded EBP.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxcarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subRight, subOperand);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxcarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebp;
            cpu.ebx = faultEbx;
            cpu.ecx = ecx;
            // 15 is the start of the branch, the boundary before the last group of positions.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxcarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subRight, subOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxcarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // targetEIP is either the fall-through address or the branch target, as chosen by the JL
        // helper from overflow and sign.
        cpu.eip = targetEIP;
        cpu.ebp = ebp;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        return x86Count;
    }

    /**
     * Must equal the 17 passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Must equal x86Count in execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Holds 24 entries, one for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes() {
        int[] microcodes_ = new int[24];
        microcodes_[0] = 203;
        microcodes_[1] = 54;
        microcodes_[2] = 205;
        microcodes_[3] = 170;
        microcodes_[4] = 14;
        microcodes_[5] = 229;
        microcodes_[6] = -31996;
        microcodes_[7] = 169;
        microcodes_[8] = 257;
        microcodes_[9] = 0;
        microcodes_[10] = 199;
        microcodes_[11] = 168;
        microcodes_[12] = 320;
        microcodes_[13] = 20;
        microcodes_[14] = 200;
        microcodes_[15] = 202;
        microcodes_[16] = 203;
        microcodes_[17] = 271;
        microcodes_[18] = 16;
        microcodes_[19] = 167;
        microcodes_[20] = 2;
        microcodes_[21] = 8;
        microcodes_[22] = -26;
        microcodes_[23] = 105;
        return microcodes_;
    }

    /**
     * Values never decrease, and they step through 1, 7, 13, 15 and 17, forming five groups for
     * the five instructions. The last value equals getX86Length, and the fault-path EIP offsets 1
     * and 15 come from these boundaries.
     */
    public int[] getPositions() {
        int[] positions_ = new int[24];
        positions_[0] = 1;
        positions_[1] = 1;
        positions_[2] = 1;
        positions_[3] = 1;
        positions_[4] = 7;
        positions_[5] = 7;
        positions_[6] = 7;
        positions_[7] = 7;
        positions_[8] = 7;
        positions_[9] = 7;
        positions_[10] = 13;
        positions_[11] = 13;
        positions_[12] = 13;
        positions_[13] = 13;
        positions_[14] = 13;
        positions_[15] = 13;
        positions_[16] = 15;
        positions_[17] = 15;
        positions_[18] = 15;
        positions_[19] = 15;
        positions_[20] = 17;
        positions_[21] = 17;
        positions_[22] = 17;
        positions_[23] = 17;
        return positions_;
    }

}
