/*
 * Runs two x86 instructions as one protected-mode block: EDX is compared with the constant 224,
 * and a conditional jump with a 32-bit displacement of 137 chooses the next EIP. The compare only
 * produces flags, so EDX is read but never written. If the jump helper throws ProcessorException,
 * its handler commits the compare flags, sets EIP to the jump instruction and passes the exception
 * to the processor. The normal path commits the same flags followed by the jump result, and the
 * layout methods describe the same 6 + 6 byte split the EIP arithmetic uses.
 */
package org.rendador.dynamic;

public class FAST_PM_76302176 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    /**
     * Returns 2 on both the normal and the fault path.
     */
    public int execute(org.rendador.emulator.processor.Processor proc) {
        int instructionCount = 2;
        do {
            org.rendador.emulator.processor.Segment loadcs0_cs;
            loadcs0_cs = proc.cs;
            int eip_eip;
            // 12 is the full block length, so eip_eip points just past the jump, the base for its
            // relative displacement.
            eip_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 12);
            int reg0_reg0;
            reg0_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(137);
            int edx_reg0;
            // EDX is only read; the compare result goes to locals, not to proc.edx.
            edx_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx);
            int reg1_reg1;
            reg1_reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(224);
            int sub_reg0;
            // Example: EDX = 224 gives 0, so the zero flag is true and the jump goes to eip_eip +
            // 137 in CS; EDX = 225 gives 1 and the flag is false.
            sub_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_reg0, reg1_reg1);
            boolean zflag_zflag;
            zflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_reg0);
            int cs_eip;
            try {
                // Only the jump step can throw, and nothing has been written to proc before it.
                cs_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(loadcs0_cs, eip_eip, reg0_reg0, zflag_zflag);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int reg2_reg0;
                reg2_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_reg0);
                boolean cflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg0, reg1_reg1);
                boolean pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_reg0);
                boolean aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_reg0, reg1_reg1, reg2_reg0);
                boolean sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_reg0);
                boolean oflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_reg0, reg1_reg1, reg2_reg0);
                proc.setOverflowFlag(oflag_zflag);
                proc.setSignFlag(sflag_zflag);
                proc.setZeroFlag(zflag_zflag);
                proc.setAuxiliaryCarryFlag(aflag_zflag);
                proc.setParityFlag(pflag_zflag);
                proc.setCarryFlag(cflag_cflag);
                // EIP advances 6 bytes, past the compare, to the jump that threw; 6 is the first
                // offset in getPositions.
                proc.eip += 6;
                proc.handleProtectedModeException(e);
                break;
            }
            int reg2_reg0;
            reg2_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_reg0);
            boolean cflag_cflag;
            cflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg0, reg1_reg1);
            boolean pflag_zflag;
            pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_reg0);
            boolean aflag_zflag;
            aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_reg0, reg1_reg1, reg2_reg0);
            boolean sflag_zflag;
            sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_reg0);
            boolean oflag_zflag;
            oflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_reg0, reg1_reg1, reg2_reg0);
            // All six compare flags are set before EIP, so the block exits at a complete
            // instruction boundary.
            proc.setOverflowFlag(oflag_zflag);
            proc.setSignFlag(sflag_zflag);
            proc.setZeroFlag(zflag_zflag);
            proc.setAuxiliaryCarryFlag(aflag_zflag);
            proc.setParityFlag(pflag_zflag);
            proc.setCarryFlag(cflag_cflag);
            proc.eip = cs_eip;
        } while(false);
        return instructionCount;
    }

    /**
     * Nine microcode steps, paired index by index with the nine entries of getPositions.
     */
    public int[] getMicrocodes() { return new int[] {
    0x0dc, 0x0a8, 0x0e0, 0x010, 0x0a7, 0x002, 0x0ff, 0x089, 0x1a1, };
    }

    /**
     * Offsets 0x006 and 0x00c mark the ends of the compare and the jump.
     */
    public int[] getPositions() { return new int[] {
    0x006, 0x006, 0x006, 0x006, 0x006, 0x00c, 0x00c, 0x00c, 0x00c, };
    }

    /**
     * Total of 12 bytes, the same value passed to the EIP update.
     */
    public int getX86Length() { return 0x00c; }
    /**
     * Matches the instructionCount returned by execute.
     */
    public int getX86Count() { return 0x002; }
}
