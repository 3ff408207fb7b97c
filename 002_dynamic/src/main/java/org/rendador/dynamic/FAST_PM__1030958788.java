/*
 * Runs four guest instructions in protected mode as one loop step. It loads a dword from DS at EAX
 * plus 12 into ESI, adds 8 to EAX, and subtracts ESI from EDX to produce flags. It then takes a
 * greater-than branch whose offset of -10 leads back to the block's start. Only the load and the
 * branch sit in try blocks; every other result stays in locals until the commit at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1030958788 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, faulting ones included, and equal to getX86Count.
        int executedCount = 4;

        // On a fault, each handler replays the pending micro-ops, commits the registers
        // that were already updated and advances eip to the faulting instruction.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax;
        // eax captures EAX at block entry, so the load address and the later add of 8 both start
        // from the same value.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax = cpu.eax), 12);
        int loadedValue;
        try
        {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, loadAddress);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // For example, an entry EAX of 0x100 gives a load address of 0x10C and a newEax of 0x108.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // nextEip is the block start plus 10, so an offset of -10 lands back on the first
        // instruction, and a taken branch re-runs this block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-10);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esiValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, esiValue);
        // The flags come from difference = EDX - ESI; minuend keeps EDX for the overflow, carry
        // and auxiliary checks.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, minuend);
        int jumpTarget;
        try
        {
            // By the usual x86 greater-than rule, the branch is taken when zeroFlag is false and
            // signFlag equals overflowFlag. For example, EDX 5 and ESI 3 give a difference of 2
            // with both flags false, so jumpTarget becomes the block start.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        }
        catch(ProcessorException e)
        {
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            // The branch needs only three of the flags, so carry, parity and auxiliary carry are
            // first computed here. The handler still commits all six flags plus ESI and EAX,
            // because the instructions before the branch completed.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, esiValue);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = newEsi;
            cpu.eax = restoredEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // The same three flags as in the handler, computed only after the branch has resolved
        // without a fault.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, esiValue);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip takes jumpTarget, which is either the loop start or the fall-through address,
        // instead of being advanced.
        cpu.eip = jumpTarget;
        cpu.esi = newEsi;
        cpu.eax = newEax;
        return executedCount;
    }

    public int getX86Length() {return 10;}

    public int getX86Count() {return 4;}

    /**
     * Holds 21 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {return new int[] {
        0x0000000e, 0x00000133, 0x00000003, 0x0000000c, 0x000000a9, 0x000000cf, 0x00000000, 0x00000098, 0x000000a8, 0x00000008, 0x00000014, 0x0000009b, 0x000000ca, 0x000000dc, 0x00000110, 0x00000010, 0x000000a7, 0x00000002, 0x00000008, 0xfffffff6, 0x0000008a
    };}

    /**
     * Values never decrease, and the last one equals getX86Length, 10.
     */
    public int[] getPositions() {return new int[] {
        0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a
    };}

}
