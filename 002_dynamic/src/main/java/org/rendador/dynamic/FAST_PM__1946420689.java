/*
 * Executes three guest instructions as one protected-mode unit. It loads the dword at ds:[esi+8]
 * into ebp, compares ebp with the dword at ds:[esi+12], and branches if greater by a byte offset
 * of 64 from the end of the 8-byte block. esi is read once into a local, so both addresses use the
 * same base. Results reach the Processor only at the end, or in a fault path that commits just the
 * finished instructions, advances eip past them and calls handleProtectedModeException. The other
 * methods report the length 8, the count 3, and a 20-entry microcode array with matching
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1946420689 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1946420689()
    {
    }

    /**
     * Returns 3, the value getX86Count reports, on each of its four exits.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment segment;
        int esi;
        int address;
        int firstValue;
        int secondValue;
        int ebpValue;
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

        // Load the dword at ds:[esi + 8]
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // esi is captured here and reused for the second address and in the fault handlers, so
        // every address in the block comes from one reading of esi.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi = cpu.esi), 8);
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi), 8);
            // No instruction has finished when this load faults, so no register changes and eip
            // stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // Load the dword at ds:[esi + 12]
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 12);
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // Here the first instruction is done, so ebp receives the loaded value and eip
            // advances 3 bytes before the fault is passed on. The compare has not run, so the
            // flags are untouched.
            ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 12);
            cpu.ebp = ebpValue;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // ebp is written to cpu only later, which lets the jump's fault path commit it together
        // with the flags.
        ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(firstValue);

        // Compare ebp with the second value and jump if greater
        cs = cpu.cs;
        // 8 is the whole block length, so this is the address after the final jump, and the
        // 64-byte offset is measured from it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        // The offset is a byte immediate and is paired with the O8 jump helper below.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(64);
        // The difference is ebp minus the second value. For example, ebp = 0x7FFFFFFF and second =
        // -1 wrap to 0x80000000, so SF and OF are both true. SF then equals OF, and with ZF clear
        // the greater branch is taken, as a signed compare of those values requires.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue), secondValue));
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // reg2 holds the ebp value from before the subtraction, the minuend needed together with
        // the difference and subtrahend for OF, CF and AF.
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded));
        try {
            // The jump helper takes cs and can throw ProcessorException. Only ZF, SF and OF are
            // computed before it, because the greater test reads just those three.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // On a jump fault the compare is already complete, so all six flags and ebp are
            // committed and eip moves 6 bytes, to the jump itself, before the exception is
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
            cpu.ebp = ebpValue;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // CF, PF and AF are derived after the branch succeeds. They are not inputs to the jump,
        // but they are written so the guest sees the full set of compare flags.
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
        // eip is assigned, not incremented, because newEip is already either the fall-through
        // address or the branch target.
        cpu.eip = newEip;
        cpu.ebp = ebpValue;
        return 3;
    }

    /**
     * Eight bytes across the three instructions. execute uses the same figure as its fall-through
     * step.
     */
    public int getX86Length()
    {
        return 8;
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
        microcodes[1] = 313;
        microcodes[2] = 3;
        microcodes[3] = 8;
        microcodes[4] = 169;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 241;
        microcodes[8] = 14;
        microcodes[9] = 313;
        microcodes[10] = 3;
        microcodes[11] = 12;
        microcodes[12] = 215;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 64;
        microcodes[19] = 138;
        return microcodes;
    }

    /**
     * Values step through 3, 6 and 8 across entries 0–6, 7–15 and 16–19. These match the 3- and
     * 6-byte eip advances used on faults in execute and the 8-byte block length.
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
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;
        return positions;
    }
}
