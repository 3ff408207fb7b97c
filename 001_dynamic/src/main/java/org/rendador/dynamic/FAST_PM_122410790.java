/*
 * Runs three x86 instructions, 9 bytes in all: a byte is read through DS at a fixed address and
 * subtracted from AL, the resulting flags are packed into EAX by a LAHF step, and a JNO-style jump
 * is taken on the overflow of that byte subtraction. Results stay in locals until the end. A fault
 * on the memory read returns with cpu unchanged. A fault on the jump first commits the flags and
 * EAX of the first two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_122410790 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        // Returned on every path, including both fault paths, and equal to getX86Count.
        int count = 3;

        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        int operand;
        try {
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            // The read belongs to the first instruction, so eip stays at the block start and the
            // fault is reported there.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Only the LAHF result is later written to EAX; the byte difference feeds the flags alone.
        int oldEax = cpu.eax;
        int al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(oldEax);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, operand);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, minuend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(oldEax, carry, parity, auxCarry, zero, sign);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the block length of 9.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // The 8-bit immediate passed as the jump's operand, with the segment and the fall-through
        // address.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, minuend);
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, nextEip, offset, overflow);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand the fault over
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(oldEax, carry, parity, auxCarry, zero, sign);
            // Called before committing on this path and on the normal path, but not on the earlier
            // memory-read fault path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = faultEax;
            // Instruction boundaries fall at offsets 6, 7 and 9, so adding 7 points eip at the
            // faulting jump.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = jumpEip;
        cpu.eax = newEax;
        return count;
    }
    
    public int getX86Length() {
        return 9;
    }
    
    public int getX86Count() {
        return 3;
    }
    
    public int[] getMicrocodes() {
        // Holds 13 entries, one for each entry of getPositions.
        return new int[] {34,14,229,2678976,88,16,44,0,173,2,8,8,398};
    }
    
    public int[] getPositions() {
        // Eight microcodes belong to the instruction ending at offset 6, one to the instruction
        // ending at 7, and four to the jump ending at 9.
        return new int[] {6,6,6,6,6,6,6,6,7,9,9,9,9};
    }
    
    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            b.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return b.toString();
    }
}
