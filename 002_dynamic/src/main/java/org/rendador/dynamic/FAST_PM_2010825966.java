/*
 * Runs two guest instructions as one protected-mode block. It loads a dword from DS at EDX
 * combined with the 32-bit immediate 2036440 and compares it against immediate 0 through a SUB
 * call. It then takes a conditional 8-bit jump with displacement 7 that depends on the zero flag.
 * No general register changes, and the block writes only six flags and EIP. zflag is computed
 * before the jump because the jump needs it, while the other five flags are computed afterwards,
 * on both the success path and the jump-fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2010825966 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor cpu)
    {
        // Returned on every path, matching getX86Count.
        int x86Count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                cpu.edx), 2036440);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                    cpu.edx), 2036440);
            // A failed load leaves every flag and EIP as they were before the exception is passed
            // on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int value = loaded;
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                9);
        // 7 is the byte displacement for the O8 conditional jump, counted from the base computed
        // with length 9.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // difference is never stored to a register; it only feeds the flag calls.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
        // Computed ahead of the jump because the jump takes zflag as an argument.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try {
            // The target depends on cs, the base, the displacement 7 and zflag, and the call can
            // throw, so no flag is written until it returns.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // a faulting jump still commits the flags of the compare
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            // reg2 is derived from the loaded value and, together with reg1, feeds the carry,
            // auxiliary and overflow flags; pflag and sflag use only difference.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,
                    reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EIP moves by a fixed 7 instead of being set to a target, because the jump produced
            // none.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // This flag set mirrors the jump-fault path, so a change to one must be made in the other
        // as well.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,
                reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Only EIP and the flags change on success; the loaded value is discarded.
        cpu.eip = jumpTarget;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Fourteen entries, paired by index with getPositions.
        return new int[]{   0xe,
                        0x135,
                        0xe5,
                        0x12d8,
                        0xa9,
                        0xa8,
                        0x0,
                        0x10,
                        0xa7,
                        0x0,
                        0x2,
                        0x8,
                        0x7,
                        0x2d,    };
    }

    public int[] getPositions()
    {
        // The values never decrease and the last equals getX86Length, 9.
        return new int[]{   7,
                        7,
                        7,
                        7,
                        7,
                        7,
                        7,
                        7,
                        7,
                        7,
                        9,
                        9,
                        9,
                        9,    };
    }
}
