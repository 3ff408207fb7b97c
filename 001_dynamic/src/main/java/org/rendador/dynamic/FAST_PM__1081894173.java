/*
 * Runs a compiled block of four x86 instructions against a Processor. The first two are helper
 * calls named AND and OR, applied to AH. The third is a 4-byte subtraction from EBP, and the
 * fourth is a JNS-named conditional jump. `execute` keeps every intermediate value in locals and
 * writes registers, flags and EIP to the cpu only once the jump has resolved. If the jump throws,
 * the catch block commits just the first three instructions before passing the fault on.
 * `getX86Length`, `getX86Count`, `getMicrocodes` and `getPositions` report fixed facts about the
 * block, and `getDisplayString` prints the microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1081894173 extends ProtectedModeTemplateBlock{

    /**
     * Returns 4 on both the normal path and the fault path, which matches `getX86Count`. Nothing
     * reaches `cpu` until after the jump call, so a fault before that point would leave the
     * registers untouched.
     */
    public int execute(Processor cpu){
        int cpuContext;
        int positionContext;
        int offsetContext;
        int eaxResult;
        int ebpResult;
        int t0, t1, t2, t3;
        boolean f0, f1, f2, f3;
        boolean signFlag;
        Segment segmentContext;
        // AH is read from the live `cpu.eax` and ANDed with the immediate -20. The result is
        // merged back into a copy of the eax value held in `cpuContext`, not into `cpu.eax`.
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax (cpu.eax);
        t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate (-20);
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1 (t0, t1);
        cpuContext = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0 (cpu.eax, t0);
        // The OR step reads from `cpuContext` so that it sees the AND result, and `eaxResult` then
        // carries the effects of both instructions.
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax (cpuContext);
        t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate (1);
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1 (t0, t1);
        eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0 (cpuContext, t0);
        // `t3` keeps the original EBP because the flag helpers after the jump need the
        // pre-subtraction value. `t0` becomes EBP minus 4, and it stays in `t0` until the flags
        // are computed.
        t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp (cpu.ebp);
        t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate (4);
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1 (t3, t1);
        ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (t0);
        segmentContext = cpu.cs;
        // The fall-through address is EIP plus 15, the full block length. The jump helper receives
        // it together with the immediate offset and decides the final EIP.
        positionContext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (cpu.eip, 15);
        offsetContext = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate (20151);
        // Only the sign flag is computed before the jump, because the JNS helper needs it. The
        // other five flags are derived afterwards from `t0`, `t1` and `t3`.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0 (t0);
        try {
            positionContext = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag (segmentContext, positionContext, offsetContext, signFlag);
        }
        catch ( ProcessorException e) {
            // commit the instructions before the faulting jump, then raise the fault
            eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0 (cpuContext, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax (cpuContext), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate (1)));
            ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (t0);
            t2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0 (t3);
            f3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (t2, t1);
            f2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (t0);
            f1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (t0, t1, t2);
            f0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0 (t0);
            cpu.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (t0, t1, t2));
            cpu.setSignFlag (signFlag);
            cpu.setZeroFlag (f0);
            cpu.setAuxiliaryCarryFlag (f1);
            cpu.setParityFlag (f2);
            cpu.setCarryFlag (f3);
            cpu.ebp = ebpResult;
            cpu.eax = eaxResult;
            // The positions recorded for the first three instructions end at 9. Adding 9 therefore
            // points EIP at the jump that faulted, after the AND, OR and SUB results have been
            // committed above.
            cpu.eip +=  9;
            cpu.handleProtectedModeException( e );
            return 4;
        }
        // `t2` is derived from the original EBP in `t3`. It feeds the carry, auxiliary and
        // overflow helpers together with `t1` (4) and the result in `t0`.
        t2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0 (t3);
        f3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (t2, t1);
        f2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (t0);
        f1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (t0, t1, t2);
        f0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0 (t0);
        cpu.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (t0, t1, t2));
        cpu.setSignFlag (signFlag);
        cpu.setZeroFlag (f0);
        cpu.setAuxiliaryCarryFlag (f1);
        cpu.setParityFlag (f2);
        cpu.setCarryFlag (f3);
        // EIP takes the value returned by the jump helper, which is either the fall-through
        // address or the branch target.
        cpu.eip = positionContext;
        cpu.ebp = ebpResult;
        cpu.eax = eaxResult;
        return 4;
    }


    /**
     * 15 bytes, the same length passed to the EIP update in `execute` and the last value in
     * `getPositions`.
     */
    public int getX86Length(){
        return 15;
    }


    public int getX86Count(){
        return 4;
    }


    /**
     * Holds 22 entries that correspond index by index with `getPositions`. The immediates -20, 1,
     * 4 and 20151 used in `execute` appear inline among them.
     */
    public int[] getMicrocodes(){
        int[] microcodes = new int[22];
        microcodes[0] = 46;
        microcodes[1] = 26;
        microcodes[2] = -20;
        microcodes[3] = 57;
        microcodes[4] = 60;
        microcodes[5] = 39;
        microcodes[6] = 46;
        microcodes[7] = 26;
        microcodes[8] = 1;
        microcodes[9] = 84;
        microcodes[10] = 60;
        microcodes[11] = 39;
        microcodes[12] = 241;
        microcodes[13] = 168;
        microcodes[14] = 4;
        microcodes[15] = 16;
        microcodes[16] = 257;
        microcodes[17] = 167;
        microcodes[18] = 2;
        microcodes[19] = 255;
        microcodes[20] = 20151;
        microcodes[21] = 422;
        return microcodes;
    }


    /**
     * Each entry is the byte offset at which the owning instruction ends. Six entries end at 3,
     * six at 6, six at 9 and four at 15.
     */
    public int[] getPositions(){
        int[] positions = new int[22];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        return positions;
    }


    /**
     * Writes `toString()` on one line, followed by one "index: value" line per microcode.
     */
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
