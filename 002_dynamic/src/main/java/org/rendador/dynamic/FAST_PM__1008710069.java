/*
 * Runs a two-instruction x86 block: it loads a dword from a fixed DS address, compares it with 200
 * and takes a conditional short jump. Only flags and eip change. The loaded value and the
 * subtraction result are never written to a register. A fault in the load leaves eip at the block
 * start. A fault in the jump first commits the compare's flags and moves eip to the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1008710069 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // Equals getX86Count and is returned on every exit.
        int incr = 2;
        
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is the immediate 2065140 on a zero base, read through DS.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
        int loadedValue;
        try
        {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
            // Advance eip to the faulting instruction before raising the fault
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return incr;
        }
        Segment cs = processor.cs;
        // eip plus the full 12 bytes, so the jump offset of 33 is measured from the end of the
        // block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(200);
        // Compares with 200 by subtracting; only the flags derived from this result are kept.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedValue, subRight);
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedValue);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int jumpTarget;
        try
        {
            // By x86 JL rules a loaded 150 gives 150 - 200 = -50 with sign set and no overflow, so
            // the jump is taken to nextEip + 33, while a loaded 250 gives 50 and falls through to
            // nextEip.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        }
        catch (ProcessorException e)
        {
            // The compare has completed, so all six of its flags are committed, and eip moves by
            // 10 to the jump's start in getPositions before the fault is handled.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return incr;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On success only the flags and eip change; no general register is written.
        processor.eip = jumpTarget;
        return incr;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 2;
    }
    /**
     * Thirteen entries, each paired with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229 << 0, -32012 << 0,
            169, 168 << 0, 200,
            16, 167 << 0,
            0, 2,
            8, 33 << 0, 105 << 0,
        };
    }

    public int[] getPositions() {
        // The value 10 marks the start of the jump used by the fault path, and the final 12 equals
        // getX86Length.
        return new int[] {
            10, 10, 10,
            10, 10, 10,
            10, 10, 10,
            12, 12, 12, 12,
        };
    }

}
