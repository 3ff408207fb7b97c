/*
 * Runs four x86 instructions as one precompiled protected-mode block: a one-bit right shift of
 * EAX, a dword store of the shifted value through DS, a decrement of EAX and a jump taken on the
 * sign flag. execute computes each step in locals through ProtectedModeUCodeStaticMethods helpers.
 * It writes registers, flags and EIP back to the Processor only at the end, or at the step where a
 * ProcessorException is raised. The four getters describe the same block: 14 bytes, 4
 * instructions, and 20 microcode entries, each tagged with a byte offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_593405321
        extends ProtectedModeTemplateBlock {

    // Shifts EAX right by one, stores it to memory, decrements EAX and branches on the sign flag.
    public int execute(Processor proc) {
        int count, addr, op1, op2, shifted, input, decremented, result, nextEIP, updatedEIP, target;
        Segment segment, cs;
        boolean sign;
        
        // count matches getX86Count and is returned on every path, including both exception paths.
        count = 4;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866368);
        op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
        op2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // shifted holds EAX after the shift, but proc.eax is left unchanged here; later steps read
        // shifted instead.
        shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(op1, op2));
        input = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shifted);
        // The memory store is the first step that can fault, and nothing has been written to proc
        // yet, so this catch must commit exactly the shift's effects.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, input);
        } catch (ProcessorException e) {
            // Only the shift has finished, so its five flags are rebuilt from the original op1 and
            // op2 rather than from the shifted result alone.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(op1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    proc.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(op1, op2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    proc.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(op1, op2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    proc.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(op1, op2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    proc.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(op1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866368);
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.eax = shifted;
            // Adding 2 moves EIP past the 2-byte shift to the start of the faulting store, the
            // offset 2 given to the first six entries in getPositions, before the exception
            // handler runs.
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return count;
        }
        
        // DEC starts from shifted, not proc.eax, because EAX has not been committed to the
        // processor at this point.
        decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shifted));
        result = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
        cs = proc.cs;
        // updatedEIP is EIP moved past all 14 bytes of the block, which is the fall-through
        // address when the jump is not taken.
        updatedEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 14);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(189);
        // The sign of the decremented value both decides the jump and becomes the committed sign
        // flag.
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        try {
            // The helper returns either updatedEIP or an address built from cs and target,
            // depending on sign, and may throw.
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JS_O32_cs_eip_reg0_sflag(
                    cs, updatedEIP, target, sign);
        } catch (ProcessorException e) {
            // If the jump faults, the shift, store and decrement have all finished, so EAX takes
            // the decremented value. EIP is moved forward by 8, the offset given to the
            // decrement's entries in getPositions, so it points at the jump.
            int stored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(op1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.eax = stored;
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return count;
        }
        
        // On x86, DEC leaves the carry flag alone, so carry still comes from the shift. The other
        // flags come from the decrement, which overwrites the shift's sign, zero, parity and
        // overflow flags.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(op1),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(op2));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setAuxiliaryCarryFlag(auxCarry);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        
        // EIP and EAX are committed only after every step that can throw has succeeded.
        proc.eip = nextEIP;
        proc.eax = result;
        
        return count;
    }

    /**
     * The same 14 is used as the instruction length when updatedEIP is computed in execute.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * There are twenty entries, and each index pairs with the same index in getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[20];
        microcodes[0] = 152;
        microcodes[1] = 26;
        microcodes[2] = 1;
        microcodes[3] = 96;
        microcodes[4] = 155;
        microcodes[5] = 210;
        microcodes[6] = 152;
        microcodes[7] = 14;
        microcodes[8] = 229;
        microcodes[9] = 31360;
        microcodes[10] = 161;
        microcodes[11] = 0;
        microcodes[12] = 152;
        microcodes[13] = 77;
        microcodes[14] = 155;
        microcodes[15] = 642;
        microcodes[16] = 2;
        microcodes[17] = 255;
        microcodes[18] = 189;
        microcodes[19] = 421;
        return microcodes;
    }

    /**
     * Each entry is the byte offset, inside the 14-byte block, at which the instruction owning the
     * matching microcode ends. There are four distinct values (2, 7, 8, 14), one per instruction,
     * which agrees with getX86Count.
     */
    public int[] getPositions() {
        int[] positions = new int[20];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        return positions;
    }
}
