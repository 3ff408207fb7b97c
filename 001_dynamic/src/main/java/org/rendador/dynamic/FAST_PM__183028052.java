/*
 * Runs three x86 instructions as one protected-mode block. It reads a byte at a fixed offset in DS
 * into CL, subtracts 4 from EBP, and then jumps if the sign flag is clear. All results stay in
 * local variables until every step that can throw has passed, and only then are they written to
 * the Processor. If the memory read faults, nothing is committed; if the jump faults, the first
 * two instructions are committed. The getter methods describe the same run: its byte length,
 * instruction count, microcode list and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__183028052 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the x86 instruction count, 3, on both the normal path and each fault path, so the
     * caller sees the same count whether or not a fault occurred.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        Segment cs;
        int byteValue;
        int reg0;
        int reg1;
        int reg2;
        int addr0;
        int ecx;
        int ebpOld;
        int ebp;
        int eip;
        int target;
        boolean oflag;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;

        seg0                           = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The byte address is an immediate offset with no base register, taken relative to the DS
        // segment loaded above.
        addr0                          = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try {
            byteValue                  = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            // A fault on the read leaves every register and flag untouched, and eip += 0 reports
            // the fault at the block's first instruction.
            addr0                      = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Builds the new ECX from the old value and the loaded byte; it is written back only at
        // commit time.
        ecx                            = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, byteValue);
        ebpOld                         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1                           = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP is reduced by 4; for example, EBP 0x10 gives 0x0C, while EBP 2 gives -2, which sets
        // the sign flag so the jump is not taken.
        reg0                           = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpOld, reg1);
        ebp                            = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        cs                             = cpu.cs;
        // Fall-through address: the current eip plus the full 15-byte length reported by
        // getX86Length.
        eip                            = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        target                         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15247);
        // Only the sign flag is computed before the jump, because the jump needs it; the other
        // five flags are deferred until after it.
        boolean sflag                  = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eip                        = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
        } catch(ProcessorException e) {
            // commit the instructions before the jump, then raise the fault at the jump
            ecx                        = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, byteValue);
            ebp                        = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            // The deferred flags are computed here too, because the normal path computes them only
            // after the try block, which this path skips.
            reg2                       = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld);
            cflag                      = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag                      = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag                      = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag                      = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag                      = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.ecx = ecx;
            // Nine is where the jump begins (see getPositions), so the fault is reported at the
            // jump with the first two instructions already committed.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // reg2 is derived from the value EBP had before the subtraction; the carry, auxiliary and
        // overflow flags need both operands and the result.
        reg2                           = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld);
        cflag                          = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag                          = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag                          = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag                          = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag                          = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Every Processor write comes after the last call that can throw, so a fault never leaves
        // a partial update outside what the catch blocks commit.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.ecx = ecx;
        return 3;
    }

    /**
     * The byte length of the three instructions, matching the last position value, 15.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Sixteen microcode entries; immediates sit inline after the codes that use them, such as the
     * address and jump target seen in execute.
     */
    public int[] getMicrocodes()
    {
        int[] tempArray = new int[16];
        tempArray[0] = 14;
        tempArray[1] = 229;
        tempArray[2] = 2678976;
        tempArray[3] = 22;
        tempArray[4] = 94;
        tempArray[5] = 0;
        tempArray[6] = 241;
        tempArray[7] = 168;
        tempArray[8] = 4;
        tempArray[9] = 16;
        tempArray[10] = 257;
        tempArray[11] = 167;
        tempArray[12] = 2;
        tempArray[13] = 255;
        tempArray[14] = 15247;
        tempArray[15] = 422;
        return tempArray;
    }

    /**
     * Each entry matches the same index in getMicrocodes and gives the byte offset where its
     * instruction ends: 6, then 9, then 15.
     */
    public int[] getPositions()
    {
        int[] tempArray = new int[16];
        tempArray[0] = 6;
        tempArray[1] = 6;
        tempArray[2] = 6;
        tempArray[3] = 6;
        tempArray[4] = 6;
        tempArray[5] = 6;
        tempArray[6] = 9;
        tempArray[7] = 9;
        tempArray[8] = 9;
        tempArray[9] = 9;
        tempArray[10] = 9;
        tempArray[11] = 9;
        tempArray[12] = 15;
        tempArray[13] = 15;
        tempArray[14] = 15;
        tempArray[15] = 15;
        return tempArray;
    }

    /**
     * Prints toString, then one "index: value" line per microcode, e.g. "0: 14".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] up = getMicrocodes();
        for (int i = 0; i < up.length; i++)
            sb.append(i).append(": ").append(up[i]).append('\n');
        return sb.toString();
    }
}
