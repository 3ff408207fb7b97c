/*
 * Runs a fixed, pre-translated run of three x86 instructions spanning 14 bytes on a protected-mode
 * Processor. It loads one byte through the DS segment into the low byte of EAX, subtracts 4 from
 * EBP with 32-bit flag results, and then takes a sign-flag conditional branch. Intermediate
 * results stay in locals and are written to cpu only after each step that can throw has passed, so
 * a fault commits just the instructions finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1134546017 extends ProtectedModeTemplateBlock {
    
    /**
     * Returns 3 both when the block completes and when a fault is passed to
     * handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        int instructionCount = 3;
        
        int address, memoryByte, newEax;
        int oldEbp, immediate, difference, newEbp, minuend;
        int nextEip, jumpOffset, newEip;
        boolean signFlag, carryFlag, parityFlag, auxiliaryCarryFlag, zeroFlag, overflowFlag;
        Segment dataSegment, codeSegment;
        
        dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        // The byte load belongs to the first instruction, so when it faults nothing has been
        // committed and eip is left at the block start (offset 0).
        try {
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, address);
        } catch (ProcessorException  pe0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return instructionCount;
        }
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memoryByte);
        oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        codeSegment = cpu.cs;
        // nextEip is eip plus 14, the end of the whole block, and it is the base for the branch
        // offset.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11905);
        // Only the sign flag is computed before the branch, because the JNS helper needs it; the
        // remaining flags wait until the branch has not faulted.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSegment, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException  pe1) {
            // Commit the state of the instructions completed before the faulting jump
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memoryByte);
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = newEbp;
            cpu.eax = newEax;
            // 8 is the second instruction's end offset in getPositions (5, 8, 14), so eip is left
            // pointing at the faulting branch itself.
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe1);
            return instructionCount;
        }
        // The minuend is taken again from the old EBP so the carry, auxiliary and overflow helpers
        // can see both operands and the result; for example, EBP 2 minus 4 gives 0xFFFFFFFE.
        minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // Registers are assigned after the flags, so cpu changes only once every step that can
        // fault has succeeded.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return instructionCount;
    }
    
    public int getX86Length() {
        return 14;
    }
    
    public int getX86Count() {
        return 3;
    }
    
    /**
     * Sixteen values, each paired by index with the same entry of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229, 2678977, 22, 24, 0, 241, 168, 4, 16, 257, 167, 2, 255, 11905, 422
        };
    }
    
    /**
     * Each value is the byte offset where the instruction owning the matching microcode ends: six
     * entries at 5, six at 8, and four at 14.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14
        };
    }
    
    /**
     * Prints toString, then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++) {
            sb.append(i).append(": ").append(ops[i]).append('\n');
        }
        return sb.toString();
    }
}
