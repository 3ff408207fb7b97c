/*
 * Runs three guest instructions in protected mode as one block: a byte store of DH to ds:[eax +
 * 1], a decrement of ecx, and a short jump taken when the decrement reaches zero. execute reads
 * guest registers from the Processor and computes each result through the static microcode
 * helpers. It writes registers, flags and eip back only once the jump target is known. Each fault
 * path moves eip to the instruction that faulted, keeps the effects of instructions already
 * finished, and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1059068471 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        //store DH to byte at ds:[eax + 1]
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 1);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx);
        // A fault in the store happens before anything is written back, so eip stays at the block
        // start (the += 0) and ecx and the flags keep their old values.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 1);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e); return (3);
        }
        //decrement ecx, then jump if zero
        int decremented;
        // The decremented value is kept apart from newEcx so the flag helpers below can read it,
        // while ecx itself is only written after the jump succeeds. For example, ecx = 1 gives
        // decremented = 0 and zflag true, so the jump is taken.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // zflag is computed before the branch because the jump condition needs it; the other flags
        // are computed afterwards, on whichever path runs.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
        } catch (ProcessorException e) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ecx = faultEcx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e); return (3);
        }
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Carry is never set here, since x86 DEC leaves the carry flag unchanged.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.eip = targetEip;
        cpu.ecx = newEcx;
        // The normal path and both fault paths return 3, the same instruction count as
        // getX86Count.
        return (3);
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[15];
        codes[0] = 175;
        codes[1] = 14;
        codes[2] = 307;
        codes[3] = 3;
        codes[4] = 1;
        codes[5] = 66;
        codes[6] = 0;
        codes[7] = 203;
        codes[8] = 77;
        codes[9] = 205;
        codes[10] = 642;
        codes[11] = 2;
        codes[12] = 8;
        codes[13] = 3;
        codes[14] = 45;
        return codes;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode, giving where its instruction ends: 3
     * after the store, 4 after the decrement and 6 after the jump, which equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] codes = new int[15];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 4;
        codes[8] = 4;
        codes[9] = 4;
        codes[10] = 4;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 6;
        return codes;
    }

    /**
     * Produces toString followed by one "index: code" line per microcode, for example "0: 175" as
     * the second line.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
