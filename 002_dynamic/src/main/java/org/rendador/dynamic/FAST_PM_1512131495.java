/*
 * Runs, as one precompiled block, a protected-mode subtraction of an immediate from a doubleword
 * read through DS at a fixed address, followed by a conditional short jump. The difference is used
 * only for flags and is never stored. execute works on locals and writes the six flags and eip to
 * the Processor only at the end. Each fault path first sets proc.eip to the instruction that
 * faulted, then passes the ProcessorException to the processor. The getters report the block's
 * byte length, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1512131495 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        // All three return statements return count, so the block reports two instructions even
        // when a fault ends it early.
        int count = 2; int immediate; int reg0; int reg1; int reg2; int result; int addr0; int eip; int target; Segment seg0; Segment cs; boolean oflag; boolean sflag; boolean zflag; boolean aflag; boolean pflag; boolean cflag; 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
        try {
        // A fault here comes before anything is written, so the catch leaves registers and flags
        // as they were.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
        // Adding zero keeps eip at the start of the block, which is the address of the faulting
        // load.
        proc.eip += 0;
        proc.handleProtectedModeException(e);
        return count;
        }
        cs = proc.cs;
        // This local eip points past all nine bytes of the block and is the base the jump helper
        // works from; proc.eip itself is not changed until commit.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // reg2 keeps the operand before the subtraction
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Only overflow and sign are computed before the jump because the jump helper reads just
        // these two; carry, parity, auxiliary carry and zero come after the call.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
        target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, immediate, oflag, sflag);
        }
        catch (ProcessorException e) {
        // The subtraction finished before the jump faulted, so all six of its flags must still
        // reach the processor.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // 7 is the length of the first instruction (positions step from 7 to 9 in a 9-byte block),
        // so eip ends on the faulting jump.
        proc.eip += 7;
        proc.handleProtectedModeException(e);
        return count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // target replaces eip outright, whether or not the jump is taken.
        proc.eip = target;
        return count;
    }

    public int getX86Length(){return 9;}

    public int getX86Count(){return 2;}

    public int[] getMicrocodes() {
        return new int[]{14, 229, -25676, 169, 168, 5, 16, 167, 0, 2, 8, 52, 149};
    }

    public int[] getPositions() {
        return new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
    }
}
