/*
 * Runs four x86 instructions on a Processor in protected mode, compiled into calls on
 * ProtectedModeUCodeStaticMethods: a dword load from DS into EAX, a subtraction of a second DS
 * dword from EAX, a comparison of EAX against an immediate, and a conditional short jump. Results
 * stay in locals and are written to the processor only at the end. If a memory read or the jump
 * raises a ProcessorException, state is written only up to the last completed instruction, and EIP
 * is moved to the start of the faulting one before the exception is handled. getMicrocodes and
 * getPositions are parallel arrays pairing each microcode with the end offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_8771214 extends ProtectedModeTemplateBlock {

    // Always reports the block's full x86 instruction count, also when an exception was handled.
    public int execute(final Processor par_cpu) {
        int tempXX;
        int eaxXX;
        Segment segDS;
        Segment seg0XX;
        int addrXX;
        int reg0XX;
        int reg1XX;
        Segment segCS;
        int eipXX;
        int subXX;
        boolean zflagXX;
        boolean sflagXX;
        boolean oflagXX;
        int reg2XX;
        boolean cflagXX;
        boolean pflagXX;
        boolean aflagXX;
        
        // The DS segment is read once and reused for both memory loads.
        segDS = par_cpu.ds;
        seg0XX = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segDS);
        addrXX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256);
        try {
            // A fault here means no instruction has completed, so EIP stays at the block start and
            // no register is written.
            reg0XX = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0XX, addrXX);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256);
            par_cpu.eip += 0;
            par_cpu.handleProtectedModeException(pe);
            return 4;
        }
        seg0XX = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segDS);
        tempXX = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrXX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempXX, 2038244);
        try {
            reg1XX = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0XX, addrXX);
        } catch (ProcessorException pe) {
            // The first instruction finished, so its EAX value is committed and EIP is advanced 5
            // bytes to the second instruction, which runs again after the exception is handled.
            tempXX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0XX);
            addrXX = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addrXX, 2038244);
            par_cpu.eax = tempXX;
            par_cpu.eip += 5;
            par_cpu.handleProtectedModeException(pe);
            return 4;
        }
        // EAX minus the second dword; only the comparison's flags below are stored, so this
        // subtraction's result reaches only EAX.
        tempXX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0XX);
        tempXX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempXX);
        tempXX = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempXX, reg1XX);
        eaxXX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempXX);
        segCS = par_cpu.cs;
        // Fall-through address, EIP plus the block's 18 bytes; when the jump is taken it adds the
        // displacement of 10 held in reg0.
        eipXX = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(par_cpu.eip, 18);
        tempXX = 10;
        reg0XX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(tempXX);
        tempXX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxXX);
        reg1XX = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1572864);
        // The comparison is done as a subtraction whose result is kept only for the flags; reg2
        // holds the left operand for the overflow, carry and auxiliary-carry checks.
        subXX = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempXX, reg1XX);
        zflagXX = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subXX);
        sflagXX = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subXX);
        reg2XX = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempXX);
        oflagXX = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subXX, reg1XX, reg2XX);
        
        try {
            // JNG is taken when ZF is set or SF differs from OF, as in x86.
            eipXX = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(segCS, eipXX, reg0XX, zflagXX, sflagXX, oflagXX);
        } catch (ProcessorException pe) {
            // If the jump faults, the three earlier instructions are complete, so all six flags
            // and EAX are committed and EIP points 16 bytes in, at the jump.
            cflagXX = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2XX, reg1XX);
            pflagXX = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subXX);
            aflagXX = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subXX, reg1XX, reg2XX);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            par_cpu.setOverflowFlag(oflagXX);
            par_cpu.setSignFlag(sflagXX);
            par_cpu.setZeroFlag(zflagXX);
            par_cpu.setAuxiliaryCarryFlag(aflagXX);
            par_cpu.setParityFlag(pflagXX);
            par_cpu.setCarryFlag(cflagXX);
            par_cpu.eax = eaxXX;
            par_cpu.eip += 16;
            par_cpu.handleProtectedModeException(pe);
            return 4;
        }
        // Carry, parity and auxiliary-carry flags are computed only after the jump, since the jump
        // does not read them.
        cflagXX = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2XX, reg1XX);
        pflagXX = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subXX);
        aflagXX = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subXX, reg1XX, reg2XX);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        par_cpu.setOverflowFlag(oflagXX);
        par_cpu.setSignFlag(sflagXX);
        par_cpu.setZeroFlag(zflagXX);
        par_cpu.setAuxiliaryCarryFlag(aflagXX);
        par_cpu.setParityFlag(pflagXX);
        par_cpu.setCarryFlag(cflagXX);
        // eipXX holds either the fall-through address or the jump target.
        par_cpu.eip = eipXX;
        par_cpu.eax = eaxXX;
        return 4;
        
    }

    /**
     * Byte length of the four instructions; matches the last entry in getPositions and the EIP
     * update in execute.
     */
    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {
            14, 229, 6640, 169, 155, 0,
            152, 14, 229, 6628, 215, 16, 155, 167, 0,
            152, 168, 0, 16, 167,
            2, 8, 10, 156
        };
    }

    /**
     * One entry per microcode, each the byte offset just past its instruction: 6 entries at 5, 9
     * at 11, 5 at 16 and 4 at 18, 24 in all, like getMicrocodes.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5, 
            11, 11, 11, 11, 11, 11, 11, 11, 11, 
            16, 16, 16, 16, 16, 
            18, 18, 18, 18
        };
    }
}
