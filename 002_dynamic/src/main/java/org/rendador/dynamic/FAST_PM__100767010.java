/*
 * Runs a fixed run of seven x86 instructions as one block against a Processor, keeping every
 * intermediate value in locals until the block's outcome is known. The instructions run in order:
 * a dword store to DS at an ebx-based address, then a dword load from a fixed DS address into esi.
 * Then come updates to ecx, ebx and ebp, and a compare of ebp with esi that drives a conditional
 * jump. Each step that can throw has its own catch, which commits whatever earlier instructions
 * finished, moves eip to the failing instruction, hands the fault to the processor and returns.
 * The microcode and position tables describe the same seven instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__100767010 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // Matches getX86Count and is returned on every path, fault or not.
        int incr = 7;
        
        Segment ds = processor.ds;
        
        // ebx is read once here, before any register is written, so both the store address and the
        // later ebx update use the value the block started with.
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx = processor.ebx;
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 50);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        // Nothing has been committed yet, so a fault here leaves registers and flags exactly as
        // they were and eip at the block start.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 50);
            // Advance eip to the faulting instruction before raising the fault
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return incr;
        }
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the store, this address is the fixed immediate 2040116 on a reset base, with no
        // register involved.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040116);
        int loadedValue;
        try
        {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040116);
            // Seven is the end of the first instruction in getPositions, so eip lands on the load
            // when the fault is raised.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return incr;
        }
        // The new register values stay in locals, and only the normal exit and the jump's catch
        // write them back to the processor.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(14)));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62)));
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
        // esi takes the loaded dword unchanged.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        Segment cs = processor.cs;
        // nextEip is the address just past all 28 bytes, so the offset -295 is measured from the
        // end of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 28);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-295);
        // The subtraction only sets flags and its result is never stored, so it acts as a compare;
        // it uses the already updated ebp and esi.
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        // The untouched left operand is kept because the overflow, carry and auxiliary-carry
        // helpers need it along with the result and right operand.
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int jumpTarget;
        try
        {
            // By x86 JL rules the branch is taken when sign and overflow differ, so with eip 4096
            // nextEip is 4124 and a taken jump goes to 4124 - 295 = 3829; otherwise execution
            // continues at 4124.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        }
        catch (ProcessorException e)
        {
            // Every instruction before the jump has finished, so this path commits all four
            // registers and all six flags, then sets eip to offset 22, the jump's start in
            // getPositions.
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(14)));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62)));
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
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eip += 22;
            processor.handleProtectedModeException(e);
            return incr;
        }
        // The rest of the flags are computed only once the jump has resolved, since the branch
        // needed only overflow and sign.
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
        // eip is replaced outright with the resolved target instead of being advanced.
        processor.eip = jumpTarget;
        processor.esi = newEsi;
        processor.ebp = newEbp;
        processor.ebx = newEbx;
        processor.ecx = newEcx;
        return incr;
    }

    public int getX86Length()
    {
        // Equals the last entry in getPositions and the length passed when computing nextEip.
        return 28;
    }

    public int getX86Count()
    {
        return 7;
    }
    /**
     * Holds 38 entries, one for each entry at the same index in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            255,
            0, 14 << 0, 310 << 0,
            3, 50 << 0,
            161,
            0, 14 << 0, 229 << 0, 8500 << 0,
            169, 207 << 0, 0 << 0,
            241, 54 << 0,
            257,
            170, 203 << 0,
            168, 14 << 0, 20,
            205, 202 << 0,
            199, 168 << 0, 62,
            20, 200 << 0,
            202, 241 << 0,
            272, 16 << 0, 167 << 0,
            2,
            255,
            -295 << 0,
            425,
        };
    }

    /**
     * Offsets never decrease and end at 28; the fault-path eip steps 7 and 22 are among them.
     */
    public int[] getPositions() {
        return new int[] {
            7, 7, 7, 7, 7, 7, 7, 7,
            13, 13, 13, 13, 13, 13,
            14, 14, 14, 14,
            17, 17, 17, 17, 17, 17,
            20, 20, 20, 20, 20, 20,
            22, 22, 22, 22,
            28, 28, 28, 28,
        };
    }

}
