/*
 * Runs a compiled block of three x86 instructions. It reads a byte from DS at a fixed address,
 * subtracts it from AL, and copies the resulting flags into AH through a LAHF-named helper. It
 * then takes a JNO-named conditional jump on the overflow flag. EAX, the six flags and EIP are
 * held in locals and committed together after the jump. A fault on the memory read commits
 * nothing, while a fault on the jump commits the first two instructions. `addr0_nef_MEM_RESET` is
 * called before committing on both of the paths that reach it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1101389012 extends ProtectedModeTemplateBlock{

    public int execute(Processor cpu){
        int cpuContext;
        int positionContext;
        int offsetContext;
        int t0, t1, t2, t3;
        boolean f0, f1, f2, f3;
        boolean signFlag;
        boolean overflowFlag;
        Segment segmentContext;
        segmentContext = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (cpu.ds);
        // The offset is built from base 0 plus the immediate 2678976, and it is read in the DS
        // segment chosen on the line above.
        offsetContext = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate (0, 2678976);
        try {
            // The byte read is the first step that can throw. Its catch block advances EIP by 0
            // and returns 3 without touching any register or flag.
            t1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0 (segmentContext, offsetContext);
        }
        catch ( ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate (0, 2678976);
            cpu.eip +=  0;
            cpu.handleProtectedModeException( e );
            return 3;
        }
        // `t3` keeps the whole original EAX so that the AL store and the LAHF step can merge their
        // results into it.
        t3 = cpu.eax;
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax (t3);
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1 (t0, t1);
        cpuContext = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0 (t3, t2);
        f3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0 (t2);
        f2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0 (t2);
        // `t0` is reused here: it is overwritten with a value derived from the original AL. The
        // auxiliary and overflow helpers then take it alongside the result `t2` and the loaded
        // byte `t1`.
        t0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0 (t0);
        f1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 (t2, t1, t0);
        f0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0 (t2);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0 (t2);
        // The LAHF helper folds the five computed flags into the eax value, on top of the AL
        // result already stored in `cpuContext`.
        cpuContext = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag (cpuContext, f3, f2, f1, f0, signFlag);
        segmentContext = cpu.cs;
        positionContext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (cpu.eip, 9);
        offsetContext = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (8);
        // The overflow flag must be ready before the jump call, because the JNO helper takes it as
        // its condition.
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 (t2, t1, t0);
        try {
            positionContext = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag (segmentContext, positionContext, offsetContext, overflowFlag);
        }
        catch ( ProcessorException e) {
            // commit the instructions before the faulting jump, then raise the fault
            cpuContext = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0 (t3, t2), f3, f2, f1, f0, signFlag);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
            cpu.setOverflowFlag (overflowFlag);
            cpu.setSignFlag (signFlag);
            cpu.setZeroFlag (f0);
            cpu.setAuxiliaryCarryFlag (f1);
            cpu.setParityFlag (f2);
            cpu.setCarryFlag (f3);
            cpu.eax = cpuContext;
            // The entries for the first two instructions end at positions 6 and 7. Adding 7 leaves
            // EIP on the jump that faulted, with EAX and the flags from the subtraction already
            // committed.
            cpu.eip +=  7;
            cpu.handleProtectedModeException( e );
            return 3;
        }
        // On the normal path the memory reset and flag writes happen first, then EIP takes the
        // jump helper's result, and EAX is written last.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
        cpu.setOverflowFlag (overflowFlag);
        cpu.setSignFlag (signFlag);
        cpu.setZeroFlag (f0);
        cpu.setAuxiliaryCarryFlag (f1);
        cpu.setParityFlag (f2);
        cpu.setCarryFlag (f3);
        cpu.eip = positionContext;
        cpu.eax = cpuContext;
        return 3;
    }


    public int getX86Length(){
        return 9;
    }


    public int getX86Count(){
        return 3;
    }


    public int[] getMicrocodes(){
        int[] microcodes = new int[14];
        microcodes[0] = 34;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = 2678976;
        microcodes[4] = 88;
        microcodes[5] = 16;
        microcodes[6] = 24;
        microcodes[7] = 44;
        microcodes[8] = 0;
        microcodes[9] = 173;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 8;
        microcodes[13] = 398;
        return microcodes;
    }


    /**
     * Nine microcodes belong to the instruction ending at byte 6, one to the instruction ending at
     * 7, and four to the jump ending at 9.
     */
    public int[] getPositions(){
        int[] positions = new int[14];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 7;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        return positions;
    }


    public String getDisplayString(){
        StringBuilder build = new StringBuilder ();
        build.append( this.toString() ).append( '\n' );
        int[] microcodes = this.getMicrocodes();
        for (int currentCode = 0; currentCode < microcodes.length; currentCode ++ ) {
            build.append( currentCode ).append( ": " ).append( microcodes[currentCode] ).append( '\n' );
        }
        return build.toString();
    }
}
