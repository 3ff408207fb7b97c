/*
 * Runs two guest instructions as one protected-mode block: a 16-bit OR of AX with itself, which
 * sets the flags from AX, then a short jump taken on the zero flag. The new AX is merged into EAX
 * and held in a local with the flags until the jump is resolved. It is then committed together
 * with EIP. If the jump faults, the OR's effects are still committed and EIP is set to the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2093735953 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {

        // Returns 2, the instruction count, on every path, including after a fault.
        int count = 2;

        int reg0_eax$; int reg0_eax; int eax_stored; boolean oflag$; boolean sflag$; boolean pflag$; boolean cflag$; int eip_jnz;

        reg0_eax$ = processor.eax;
        reg0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0_eax$);
        int reg1_or = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(reg0_eax$);
        reg0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_eax, reg1_or);
        // The store takes both the original EAX and the result, so only the low 16 bits of EAX are
        // replaced.
        eax_stored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg0_eax$, reg0_eax);
        int reg0_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(35);
        Segment seg0_cs = processor.cs;
        eip_jnz = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        // For x86 OR AX,AX, zero depends on AX alone: EAX 0x12340000 gives zero set.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_eax);
        try {
            eip_jnz = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_cs, eip_jnz, reg0_imm, zflag);
        }catch(ProcessorException e) {
            // The same merge as eax_stored is done again, so the committed EAX matches the success
            // path.
            int eax_restored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg0_eax$, reg0_eax);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_eax);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_eax);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax_restored;
            // EIP moves 2 bytes, past the OR, onto the jump that faulted.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return count;
        }
        oflag$ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag$ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_eax);
        sflag$ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_eax);
        cflag$ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        processor.setOverflowFlag(cflag$);
        processor.setSignFlag(sflag$);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag$);
        processor.setCarryFlag(oflag$);
        // EIP takes the jump result, worked out from EIP plus the block's 4 bytes and the
        // displacement 35.
        processor.eip = eip_jnz;
        processor.eax = eax_stored;
        return count;
    }

    public int getX86Length() {
        // 4 is the end offset of the last instruction in getPositions.
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Nine microcodes, each paired by index with an entry of getPositions; offsets 2 and 4
        // mark two 2-byte instructions.
        return new int[] { 6, 63, 84, 12, 50, 2, 8, 35, 45 };
    }

    public int[] getPositions() {
        return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4 };
    }

}
