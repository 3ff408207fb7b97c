/*
 * Runs two instructions as one block. The first is a 32-bit load from DS at ECX+8. The second
 * subtracts the immediate 0 from that value, and its zero flag drives a conditional jump with
 * offset 7. Intermediate values stay in locals and reach the Processor only once a step is
 * complete, so each fault handler commits just the work done before the faulting instruction.
 * getPositions pairs each getMicrocodes entry with the byte offset where its instruction ends: 4
 * for the first instruction and 6 for the second.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_180482473 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int reg0, reg1, reg2, addr0, eip, offset, result;
        Segment seg0;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is built in two steps: ECX on a zero base, then the byte immediate 8, which
        // gives ECX+8 in the DS segment.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, 8);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pex1) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
            // A faulting load means nothing has completed yet, so eip stays at the block start and
            // no flags or registers are written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pex1);
            return 2;
        }
        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        // The loaded value is never stored to a register; it only feeds the subtraction against
        // the immediate 0.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The jump helper needs only the zero flag, so the other five flags are derived
        // afterwards, on whichever path is taken.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, offset, zflag);
        } catch (ProcessorException pex1) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The subtraction has finished by this point, so its flags are committed. eip then
            // advances by 4, the end offset of the first instruction in getPositions, before the
            // fault is handled.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pex1);
            return 2;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Flags are set in the same order as on the fault path, and then eip takes the jump
        // helper's result.
        cpu.eip = eip;
        return 2;
    }
    
    public int getX86Length() {
        return 6;
    }
    
    /**
     * Matches the value execute returns on every path, including both fault paths.
     */
    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        return new int[] { 14, 308, 3, 8, 169, 168, 0, 16, 167, 0, 2, 8, 7, 23 };
    }
    
    public int[] getPositions() {
        return new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6 };
    }
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for ( int i = 0; i < array.length; i++ )
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
