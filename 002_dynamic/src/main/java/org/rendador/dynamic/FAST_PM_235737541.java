/*
 * Runs a fixed run of four protected-mode instructions against a Processor. It loads a dword from
 * the stack segment at ESP+4 and a dword from the data segment at ESI+136, subtracts the second
 * from the first only to set flags, then picks the next EIP from a conditional branch on the zero
 * flag. Results are kept in locals and written to the processor only at the end. Each call that
 * can throw has its own handler, which commits exactly the state of the instructions already
 * finished and moves EIP past them before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_235737541 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on every exit, including after a fault has been passed to the
        // processor; it equals getX86Count.
        int count = 4;

        // Stack read at SS:ESP+4, so with ESP 0x7FF0 the offset is 0x7FF4.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);
        int reg0;
        try
        {
            // A fault here happens before anything is written to the processor, so EIP is left at
            // the block start (+0) and no register changes.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int stackValue = reg0;

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Data read at DS:ESI+136, e.g. ESI 0x1000 gives offset 0x1088.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 136);
        int memValue;
        try
        {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException pe)
        {
            // When the second read faults, the first load has already finished, so only EBX is
            // committed and EIP moves 4 bytes, the end of the first group in getPositions.
            int ebxExc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 136);
            cpu.ebx = ebxExc;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // Both loaded values stay in locals until the branch succeeds, so a later fault can still
        // choose which of them to commit.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue);

        Segment cs = cpu.cs;
        // Fall-through address is built from the current EIP and the block length 14, the same
        // value getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int eaxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        int ebxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx);
        // The difference feeds only the flags; EAX keeps the loaded memory value, not the result
        // of the subtraction.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxOperand, ebxOperand);
        // Zero flag is computed before the branch because the branch decision needs it.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try
        {
            // The returned value becomes the new EIP outright; this call can throw, so the flags
            // below are only committed once it has returned or inside the handler.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException pe)
        {
            // A faulting branch means the subtraction has completed, so all six flags and both
            // registers are committed and EIP moves 12 bytes, the end of the third group in
            // getPositions.
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxOperand);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, ebxOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ebxOperand, subtrahend);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ebxOperand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // Same flag formulas as the handler; carry and the others use both the difference and
        // operands rather than the zero result alone.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxOperand);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, ebxOperand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                ebxOperand, subtrahend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                ebxOperand, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the branch result rather than incremented, since the branch already
        // folded in the block length.
        cpu.eip = target;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return count;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: 22 entries each, with entry i of both arrays describing the
        // same step.
        int[] microcodes = new int[22];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 200;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 313;
        microcodes[9] = 229;
        microcodes[10] = 136;
        microcodes[11] = 169;
        microcodes[12] = 155;
        microcodes[13] = 0;
        microcodes[14] = 152;
        microcodes[15] = 222;
        microcodes[16] = 16;
        microcodes[17] = 167;
        microcodes[18] = 2;
        microcodes[19] = 8;
        microcodes[20] = 7;
        microcodes[21] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease and fall into four runs ending at 4, 10, 12 and 14, one per
        // instruction counted by getX86Count; the last equals getX86Length, and the fault handlers
        // in execute advance EIP by these run ends.
        int[] positions = new int[22];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        return positions;
    }
}
