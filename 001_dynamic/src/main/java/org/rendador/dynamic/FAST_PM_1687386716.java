/*
 * Applies the same four-instruction x86 sequence as a protected-mode block: mask AH with 0xf9, OR
 * it with 0x02, subtract 4 from EBP, then branch on the sign of the new EBP. execute keeps every
 * result in locals until the branch helper has returned, then commits the flags, EIP, EBP and EAX
 * to proc. If that helper throws, the catch block commits the arithmetic results, moves eip by 9
 * and passes the exception to the processor. The two microcode arrays run in parallel, and
 * getDisplayString lists one of them. Only the branch displacement, 7888, sets this block apart
 * from one whose code is otherwise the same.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687386716 extends ProtectedModeTemplateBlock {

    public FAST_PM_1687386716() {
    }

    public int execute(org.rendador.emulator.processor.Processor proc) {
        
        int cycles = 4;
        
        // Example: AH 0x07 masks to 0x01 and then ORs to 0x03.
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
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP 0x2000 yields 0x1FFC; EBP 2 wraps to 0xFFFFFFFE.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, subtrahend);
        int ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = proc.cs;
        // Measured from the end of the 15-byte block, not from the start of the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        // Mirrored at index 20 of getMicrocodes; keep both equal.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7888);
        // The jump helper receives this flag: 0x1FFC has it clear and 0xFFFFFFFE has it set.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Throwing here leaves proc unmodified so far, because all earlier work went to
            // locals.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException _pe) {
            // Same result as eaxResult, derived again from eaxMasked.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxMasked,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxMasked),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // Taken from the EBP value before subtraction; the carry, auxiliary-carry and overflow
            // helpers take it with subtrahend and difference.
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
            proc.ebp = faultEbp;
            proc.eax = faultEax;
            // Nine bytes matches the getPositions value for the group before the jump group; the
            // flags and registers are already committed when the handler runs.
            proc.eip += 9;
            proc.handleProtectedModeException(_pe);
            return cycles;
        }
        // The normal path computes the same flags as the catch block and then commits them.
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
        // Assigned only on this path; the fault path instead adjusts eip relatively.
        proc.eip = newEip;
        proc.ebp = ebpResult;
        proc.eax = eaxResult;
        return cycles;
    }

    public int getX86Length() { return 15; }

    public int getX86Count() { return 4; }

    /**
     * Apart from 7888 at index 20, the entries match the other block's array; the inline values
     * -7, 2 and 4 equal the mask, OR and subtraction constants in execute.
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
        ret[20] = 7888;
        ret[21] = 422;
        
        return ret;
    }

    /**
     * Grouped values 3, 6, 9 and 15, six entries each except the last four, index for index with
     * getMicrocodes.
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
     * Prints toString() followed by lines such as "0: 46", one per microcode.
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
