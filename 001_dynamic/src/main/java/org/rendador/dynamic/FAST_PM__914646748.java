/*
 * Runs two instructions in one call. It computes the fall-through eip from processor.eip and
 * length 5, then ANDs the AH load of eax with the byte immediate 1. The zero flag of the result,
 * displacement 50 and the cs segment are passed to the JZ helper. The processor's flags are set on
 * both the normal and the exception path. getMicrocodes and getPositions give the nine steps and
 * their offsets as parallel arrays, and getDisplayString prints the codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914646748
extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor) {
    int eip=0;
    boolean flag_so;
    boolean flag_sf;
    boolean flag_zf;
    boolean flag_pf;
    boolean flag_cf;
    int immediate;
    int reg0;
    int reg1;
    Segment segment0;
    segment0 = processor.cs;
    // This is a local value only; processor.eip changes just once, at the end of whichever path
    // runs.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,5);
    immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax), reg1);
    // The branch needs only the zero flag, so the remaining flags are computed after the jump from
    // the same reg0.
    flag_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    try {
    // If the jump helper throws, control goes to the catch; otherwise the low 32 bits of its
    // result are kept.
    eip = (int) (ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment0,eip, immediate, flag_zf ) & 0xFFFFFFFFl);
    } catch (ProcessorException e) {
    // These flag writes mirror the normal path, so the exception handler sees the flags of the
    // AND.
    flag_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    flag_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_so = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    processor.setOverflowFlag(flag_so);
    processor.setSignFlag(flag_sf);
    processor.setZeroFlag(flag_zf);
    processor.setParityFlag(flag_pf);
    processor.setCarryFlag(flag_cf);
    // The 3-byte advance places eip at the second instruction, the offset getPositions records for
    // the first five steps.
    processor.eip += 3;
    processor.handleProtectedModeException(e);
    return 2;
    }
    flag_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    flag_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_so = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    processor.setOverflowFlag(flag_so);
    processor.setSignFlag(flag_sf);
    processor.setZeroFlag(flag_zf);
    processor.setParityFlag(flag_pf);
    processor.setCarryFlag(flag_cf);
    // Stores the jump result; the fault path never reaches this line.
    processor.eip = (int) (eip & 0xFFFFFFFFl);
    return 2;
    }

    public int getX86Length() { return 5; }

    public int getX86Count() { return 2; }

    public int [] getMicrocodes() {
        int [] codes = new int[9];
        int i=0;
        codes[i++] = 46;
        codes[i++] = 26;
        codes[i++] = 1;
        codes[i++] = 57;
        codes[i++] = 39;
        codes[i++] = 2;
        codes[i++] = 8;
        codes[i++] = 50;
        codes[i++] = 45;
        return codes;
    }

    /**
     * Entries align with getMicrocodes by index. Indices 0 to 4 hold 3 and indices 5 to 8 hold 5,
     * which equals getX86Length.
     */
    public int [] getPositions() {
        int [] positions = new int[9];
        int i=0;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 5;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int [] x = getMicrocodes();
        for (int i=0; i<x.length; i++) sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }
}
