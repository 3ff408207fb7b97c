/*
 * Runs a fixed group of seven emulated x86 instructions in protected mode against a Processor.
 * execute shifts esi right by 13 into edi, then loads a dword from DS at an address built from
 * that edi and the immediate 1890416, and makes that dword the new edi. It loads a byte from DS at
 * that dword plus esi into the DH part of edx, subtracts 7 from ebp, increments SI, and takes a
 * JNS that depends on the subtraction's sign. Results stay in locals until the end, so each of the
 * three steps that can throw has a catch that commits only the earlier instructions, advances eip
 * by 5, 12 or 20 and hands the exception to the processor. The getters describe the same group:
 * byte length, instruction count, microcode list and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call to execute starts from the registers and segments it reads from
 * cpu.
 */
public class FAST_PM_1100197776 extends ProtectedModeTemplateBlock {

    public FAST_PM_1100197776() {}

    /**
     * Returns the instruction count 7 on every path, whether the group completes or a fault is
     * passed to cpu.handleProtectedModeException. On success cpu.eip takes the jump's result
     * instead of being incremented.
     */
    public int execute(Processor cpu) {
        int count = 7;
        Segment ds;
        // ds is read once here and reused for the second load, so both memory reads go through the
        // same segment value.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // The shifted esi becomes the pending edi and is combined with the immediate 1890416
        // through the 4EDI helper; nothing in cpu has changed yet.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                                        esi = cpu.esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dwordValue;
        try {
            // First step that can throw; at this point only the shift into edi has happened, and
            // only in locals.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // No intermediate shift result was kept, so each flag is rebuilt here from the saved
            // esi and the same count 13, with the current cpu flag passed in.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Only the five flags the shift produces are committed; the auxiliary carry flag keeps
            // its old value.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eip advances by 5, the last position in getPositions before the dword load's entries
            // at 12, so the instructions up to the shift count as done.
            cpu.edi = shiftedEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Same ds as the first load, read again through the segment helper.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // The byte address adds the loaded dword and the original esi onto a reset address. edi is
        // kept because it is committed both on success and on a later fault.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)),
                esi);
        int byteValue;
        try {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Unlike the first fault path, edi here is the loaded dword, because that load
            // completed.
            cpu.edi = edi;
            // eip advances by 12, the position listed for the dword load's microcodes, so the byte
            // load is the instruction reported.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The current edx is passed in with the byte, so the DH store can keep the other bits of
        // the register.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx, byteValue);
        int ebpLoaded;
        int subImmediate;
        int subResult;
        // ebpLoaded and subImmediate are kept because the carry, auxiliary carry and overflow
        // flags of the subtraction are derived from them only after the jump.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                        subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        // The old esi is passed with the incremented SI so the store can keep the bits outside SI.
        // The byte address above used esi before this increment.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = cpu.cs;
        // nextEip is eip advanced by 26, the value getX86Length returns, and the jump offset 19053
        // is applied relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19053);
        boolean sign;
        // The subtraction's sign is computed before the jump because JNS needs it, and the same
        // value is later committed as the sign flag.
        boolean signForJump = sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int targetEip;
        try {
            // If computing the target throws, every earlier instruction has completed, so the
            // catch commits all of them.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signForJump);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx, byteValue);
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int subOperand;
            // Flags come from the subtraction, not the shift, because the subtraction is the later
            // instruction; auxiliary carry is now set as well.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), subImmediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = esiOnFault;
            cpu.ebp = ebpOnFault;
            cpu.edx = edxOnFault;
            // eip advances by 20, the last position in getPositions before the entries at 26,
            // leaving eip at the jump.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Flag work waits until the jump has succeeded, since the fault path above computes the
        // same values itself.
        int subOperand;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), subImmediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // cpu is written only here, after every throwing step has passed, so a fault never leaves
        // cpu partly updated beyond what its catch commits.
        cpu.eip = targetEip;
        cpu.edi = edi;
        cpu.esi = newEsi;
        cpu.ebp = ebp;
        cpu.edx = edx;
        return count;
    }

    /**
     * Must agree with the 26 passed to the eip update in execute and with the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Matches count in execute and the seven distinct values in getPositions: 2, 5, 12, 15, 17, 20
     * and 26.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Builds a new array of 35 entries on each call; its length must equal that of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 174, 0,
                48, 54, 40, 56, 241, 168, 7, 16, 257, 167, 2, 255, 19053, 422};
    }

    /**
     * One byte offset per microcode, in the same order as getMicrocodes. The offsets 5, 12 and 20
     * are the eip advances used by the fault paths in execute.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 20, 20, 20, 20, 20, 20, 26, 26, 26, 26};
    }

    /**
     * Prints the block's toString, then one "index: value" line per microcode; here that gives 35
     * lines numbered 0 to 34 after the header.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            sb.append(i).append(": ").append(m[i]).append('\n');
        return sb.toString();
    }
}
