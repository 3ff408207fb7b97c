/*
 * Runs three guest instructions, 15 bytes in all, as one compiled block. It reads a byte through
 * DS at offset 0x28E0C0 and stores it with the ECX "CH" helper, subtracts 4 from EBP, and jumps on
 * a sign condition relative to the address after the block. All work goes into locals through
 * ProtectedModeUCodeStaticMethods helpers, and cpu is written only at the end, so each fault path
 * chooses how much state to commit. getMicrocodes and getPositions are parallel arrays describing
 * the block, and getDisplayString lists the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute returns 3 on every path, the same value getX86Count reports.
 */
public class FAST_PM_1976151359 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int temp_int;
        Segment temp_Segment;
        boolean temp_boolean;
        int temp_32;
        Segment temp_S;
        int temp0_32, temp1_32, temp2_32;
        int ecx_value, ebp_value, difference;
        int eip;

        temp_Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        temp_32 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28E0C0);

        try {
            // No register or flag has been written yet when this load faults. The handler
            // therefore sees eip still at the first instruction (the += 0) and unchanged
            // registers.
            temp0_32 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_Segment, temp_32);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28E0C0);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }

        temp_int = temp0_32;
        // Only locals change here. ecx_value reaches cpu.ecx only in the final commit or the fault
        // path below.
        ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx, temp_int);
        temp0_32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        temp1_32 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0_32, temp1_32);
        ebp_value = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        temp_S = cpu.cs;
        // temp_32 is reused here to hold cpu.eip advanced by all 15 bytes, the fall-through
        // address the jump is computed from.
        temp_32 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        temp2_32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x3CEA);
        // The sign of ebp - 4 drives both the jump condition and the sign flag committed later.
        // For example, EBP = 2 gives a negative difference, so the sign is set.
        temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        try {
            // After the first load, this is the only call that can raise ProcessorException.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(temp_S, temp_32, temp2_32, temp_boolean);
        } catch (ProcessorException pe) {
            // commit the first two instructions before handing over the fault
            int ecx_retry = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx, temp_int);
            int ebp_retry = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The flags are recomputed from the same inputs as the success path, because these
            // catch-local variables are separate from those below.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0_32);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, temp1_32);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1_32, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1_32, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(temp_boolean);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebp_retry;
            cpu.ecx = ecx_retry;
            // 9 is where the second instruction ends, the value of the middle group in
            // getPositions. The handler thus runs with eip at the jump, with CH, EBP and flags
            // already applied.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 3;
        }

        // reg2 and temp1_32 (the immediate 4) feed carry, auxiliary and overflow, while difference
        // alone feeds parity and zero.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0_32);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, temp1_32);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1_32, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1_32, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(temp_boolean);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip comes from the jump helper, either the fall-through address or the jump target.
        cpu.eip = eip;
        cpu.ebp = ebp_value;
        cpu.ecx = ecx_value;
        return 3;
    }

    public int getX86Length() { return 15; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes()
    {
        return new int[]
        {
          14,
          0xe5,
          2678976,
          0x16,
          0x90,
          0,
          0xf1,
          0xa8,
          4,
          0x10,
          0x101,
          0xa7,
          0x2,
          0xff,
          15594,
          0x1a6,
        };
    }

    /**
     * This array has one entry per microcode, in the same order. Each entry is where that
     * microcode's instruction ends: 6, then 9, then 15, which equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
          6,
          6,
          6,
          6,
          6,
          6,
          9,
          9,
          9,
          9,
          9,
          9,
          15,
          15,
          15,
          15,
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');

        // Only the microcodes are printed, each as its index and decimal value. Positions are not
        // shown.
        int[] x86 = getMicrocodes();
        for (int i = 0; i < x86.length; i++)
            sb.append(i).append(": ").append(x86[i]).append('\n');
        return sb.toString();
    }
}
