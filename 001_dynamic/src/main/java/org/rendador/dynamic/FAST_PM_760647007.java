/*
 * Runs two x86 instructions in protected mode. It reads a byte from the DS segment at a fixed
 * immediate address, subtracts it from CL and keeps only the resulting flags, then takes a
 * conditional jump with an 8-bit displacement of 12 that depends on the zero flag. The zero flag
 * is computed first because the jump needs it. The other five flags are computed afterwards on
 * both exit paths and written to the processor together with it. A fault in the load or the jump
 * goes to handleProtectedModeException with eip set to the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_760647007 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int ecx, diff, addr, loaded, src, reg2, target;
        boolean flag;
        Segment seg0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28B3E2);

        try {
            // A fault here comes before any processor state changes, so the handler sees the flags
            // untouched.
            loaded = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr);
        } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28B3E2);
        // Adding 0 leaves eip at the start of the block, which is the address of the faulting
        // load.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return 2;
    }

        src = loaded;
        Segment cs = cpu.cs;
        // Address just past all 8 bytes of the block; the relative jump displacement is measured
        // from here.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);

        ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx);
        // Only the difference feeds the flag helpers and it is never written back, so ECX keeps
        // its value.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx, src);

        flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean zF = flag;

        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, imm, zF);
        } catch (ProcessorException e) {
        // The jump faulted after the subtraction had completed, so all six flags are still
        // committed before the handler runs.
        flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean cF = flag;
        flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean pF = flag;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
        boolean aF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, src, reg2);
        boolean sF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean oF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, src, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oF);
        cpu.setSignFlag(sF);
        cpu.setZeroFlag(zF);
        cpu.setAuxiliaryCarryFlag(aF);
        cpu.setParityFlag(pF);
        cpu.setCarryFlag(cF);
        // Adding 6 points eip at the jump, whose bytes follow the 6-byte load-and-compare;
        // getPositions records the same boundary.
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
        return 2;
    }
        // Normal path: same flag computation as the fault path, then eip takes whatever address
        // the jump helper returned.
        flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean cF = flag;
        flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean pF = flag;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
        boolean aF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, src, reg2);
        boolean sF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean oF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, src, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oF);
        cpu.setSignFlag(sF);
        cpu.setZeroFlag(zF);
        cpu.setAuxiliaryCarryFlag(aF);
        cpu.setParityFlag(pF);
        cpu.setCarryFlag(cF);
        cpu.eip = target;
        // Every exit of execute returns 2, the value getX86Count reports, including the early load
        // fault.
        return 2;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0x89, 0x0E, 0xE5, 0x28B3E2, 0x58, 0x10, 0x2C, 0x0, 0x2, 0x8, 0xC, 0x17};
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes with 12 entries: the first eight steps carry 6 and the last
        // four carry 8, matching the eip offset used on a jump fault and the full block length.
        return new int[] {
            6, 6, 6, 6, 6, 6, 6, 6,
            8, 8, 8, 8
        };
    }

    public String getDisplayString()
    {
        // Prints toString, then each microcode index with its value in decimal, one per line.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
