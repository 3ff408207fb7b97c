/*
 * Runs a fixed four-instruction x86 sequence against a Processor: it rewrites AH with a mask and
 * then an OR, subtracts 4 from EBP, and branches on the sign of that result. execute first
 * computes each new register and flag value into locals. It writes them to proc only after the
 * branch helper has returned or thrown, so a fault there still commits the AH and EBP results.
 * getMicrocodes and getPositions are parallel 22-entry arrays describing the same sequence, and
 * getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687378036 extends ProtectedModeTemplateBlock {

    public FAST_PM_1687378036() {
    }

    public int execute(org.rendador.emulator.processor.Processor proc) {
        
        // Returned unchanged on both exits; it equals getX86Count.
        int cycles = 4;
        
        // Worked example for the two AH steps: AH 0xFF becomes 0xF9 after the mask and 0xFB after
        // the OR; AH 0x00 stays 0x00 then becomes 0x02.
        int eax = proc.eax;
        // AH &= 0xf9
        int eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xfffffff9)));
        // AH |= 0x02
        int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
        // EBP -= 4
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        // Kept in its own local because the carry, auxiliary-carry and overflow helpers below need
        // it as well as the result.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // In 32-bit int arithmetic, EBP 0x1000 gives 0xFFC, and EBP 0 wraps to 0xFFFFFFFC.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, subtrahend);
        int ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = proc.cs;
        // Given the full block length 15, the same as getX86Length, so the fall-through address is
        // the end of the whole sequence.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        // The same value is stored at index 20 of getMicrocodes, so the two must change together.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7608);
        // Computed before the jump because the branch decision takes it; for an x86 JNS, 0xFFC has
        // the sign clear and branches, while 0xFFFFFFFC has it set and falls through.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // The only call here that can throw ProcessorException; everything before it works on
            // locals, so proc is still untouched when it throws.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException _pe) {
            // Yields the same value as eaxResult, rebuilt from eaxMasked.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // Derived from EBP before the subtraction, so the carry, auxiliary-carry and overflow
            // helpers see both operands and the difference.
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            // The flags are set to the same values as on the normal path below.
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend));
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.ebp = faultEbp;
            proc.eax = faultEax;
            // Advances eip by 9, the position getPositions gives entries 12 to 17, the group just
            // before the final group at 15, and only then hands the exception to the processor.
            proc.eip += 9;
            proc.handleProtectedModeException(_pe);
            return cycles;
        }
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend));
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // Either the fall-through address or the branch target, as chosen by the helper.
        proc.eip = newEip;
        proc.ebp = ebpResult;
        proc.eax = eaxResult;
        return cycles;
    }

    public int getX86Length() { return 15; }

    public int getX86Count() { return 4; }

    /**
     * The immediates used in execute appear inline: -7 at index 2 equals 0xfffffff9 as a Java int,
     * 2 at index 8, 4 at index 14 and 7608 at index 20.
     */
    public int [] getMicrocodes() {
        int [] ret = new int[22];
        
        ret[0] = 46;
        ret[1] = 26;
        ret[2] = -7;
        ret[3] = 57;
        ret[4] = 60;
        ret[5] = 39;
        ret[6] = 46;
        ret[7] = 26;
        ret[8] = 2;
        ret[9] = 84;
        ret[10] = 60;
        ret[11] = 39;
        ret[12] = 241;
        ret[13] = 168;
        ret[14] = 4;
        ret[15] = 16;
        ret[16] = 257;
        ret[17] = 167;
        ret[18] = 2;
        ret[19] = 255;
        ret[20] = 7608;
        ret[21] = 422;
        
        return ret;
    }

    /**
     * One entry per microcode: entries 0 to 5 hold 3, 6 to 11 hold 6, 12 to 17 hold 9, and 18 to
     * 21 hold 15, the block length.
     */
    public int [] getPositions() {
        int [] ret = new int[22];
        
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 9;
        ret[13] = 9;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 15;
        
        return ret;
    }
    
    /**
     * Output is toString() and then one "index: value" line per microcode, from "0: 46" to "21:
     * 422"; positions are not printed.
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');

        int [] microcodes = getMicrocodes();
        for(int i=0; i<microcodes.length; i++) {
            buffer.append(i);
            buffer.append(": ");
            buffer.append(microcodes[i]);
            buffer.append('\n');
        }
        return buffer.toString();
    }
}
