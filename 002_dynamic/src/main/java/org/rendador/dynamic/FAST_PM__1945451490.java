/*
 * Runs three guest instructions as one protected-mode unit. It loads the dword at ds:[ecx+4] into
 * eax, compares eax with the dword at ds:[esi+12], and takes a jump-if-greater whose offset of 354
 * counts from the end of the 12-byte block. Results are kept in locals and only written to the
 * Processor at the end. Each fault path first commits just the instructions already finished,
 * moves eip past them and hands the exception to handleProtectedModeException. The other methods
 * describe the same block: 12 bytes, 3 instructions, and a 20-entry microcode array paired with a
 * position array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1945451490 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1945451490()
    {
    }

    /**
     * Returns 3 on all four exits, including the fault paths, which is the same value getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment segment;
        int address;
        int firstValue;
        int secondValue;
        int eaxValue;
        Segment cs;
        int nextEip;
        int jumpOffset;
        int loaded;
        int difference;
        int reg2;
        boolean zeroFlag;
        boolean signFlag;
        boolean overflowFlag;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryCarryFlag;
        int newEip;

        // Load the dword at ds:[ecx + 4]
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
            // Nothing has finished when this first load faults, so no register is written and eip
            // stays at the block start so the guest resumes at the first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // Load the dword at ds:[esi + 12]
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This address starts from addr0_nef_MEM_RESET() instead of the literal 0 used for the
        // first address.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 12);
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // By this point the first instruction is complete, so its eax value is committed and
            // eip moves 3 bytes, past that instruction only. The flags are left alone because the
            // compare has not run yet.
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 12);
            cpu.eax = eaxValue;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // eax stays in a local and reaches cpu.eax only at the end, so a fault in the jump below
        // can still commit it together with the flags.
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);

        // Compare eax with the second value and jump if greater
        cs = cpu.cs;
        // The jump is the last instruction, so its fall-through address is the block start plus
        // the full 12-byte length. The 354 offset is measured from that address.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(354);
        // The difference is loaded eax minus the second value. For example, eax = 5 and second = 7
        // give -2, so ZF is false, SF is true and OF is false.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), secondValue));
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // reg2 keeps the original eax, the minuend, so that OF, and later CF and AF, can be
        // derived from minuend, subtrahend and difference.
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded));
        // Only ZF, SF and OF exist before the jump. Under x86 jump-if-greater the branch is taken
        // when ZF is clear and SF equals OF. So the example above (SF true, OF false) falls
        // through, while eax = 5 and second = 3 (difference 2, all three flags clear) branch.
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // If the jump faults, the compare has still completed. All six flags and eax are
            // committed, and eip moves 6 bytes, to the start of the jump, before the exception is
            // handled.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, secondValue);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = eaxValue;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // CF, PF and AF are computed only after the jump succeeds, because the branch does not
        // read them. They are still written back so the guest sees the compare's full flag state.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, secondValue);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is assigned outright rather than advanced, because newEip is already either the
        // fall-through address or the taken target.
        cpu.eip = newEip;
        cpu.eax = eaxValue;
        return 3;
    }

    /**
     * Byte length of the three instructions together. execute uses the same 12 when it computes
     * the fall-through address.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Holds 20 entries, the same count as getPositions, whose entries line up with these by index.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes;
        microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 14;
        microcodes[9] = 313;
        microcodes[10] = 3;
        microcodes[11] = 12;
        microcodes[12] = 215;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 255;
        microcodes[18] = 354;
        microcodes[19] = 428;
        return microcodes;
    }

    /**
     * Values step through 3, 6 and 12 across entries 0–6, 7–15 and 16–19. These match the 3- and
     * 6-byte eip advances used on faults in execute and the 12-byte block length.
     */
    public int[] getPositions()
    {
        int[] positions;
        positions = new int[20];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        return positions;
    }
}
