/*
 * Runs two instructions in one call. It takes the fall-through eip from processor.eip and length
 * 5, then ANDs the AH load of eax with the byte immediate 1. The resulting zero flag goes to the
 * JNZ helper with displacement 50 relative to cs. The flags are committed to the processor both
 * when the jump completes and when it throws. getMicrocodes and getPositions hold the nine steps
 * and their offsets side by side, and getDisplayString lists the codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914646770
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
    // The candidate eip lives in a local, so a faulting jump leaves processor.eip for the catch to
    // adjust.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,5);
    immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax), reg1);
    // Only flag_zf is needed by the branch. Parity and sign are derived later from reg0, and carry
    // and overflow from helpers without arguments.
    flag_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    try {
    // A ProcessorException from the jump helper goes to the catch; a normal return keeps the low
    // 32 bits as the local eip.
    eip = (int) (ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment0,eip, immediate, flag_zf ) & 0xFFFFFFFFl);
    } catch (ProcessorException e) {
    flag_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    flag_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_so = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    processor.setOverflowFlag(flag_so);
    processor.setSignFlag(flag_sf);
    processor.setZeroFlag(flag_zf);
    processor.setParityFlag(flag_pf);
    processor.setCarryFlag(flag_cf);
    // Moving eip forward by 3, not 5, points it at the second instruction before the exception
    // handler runs, matching offset 3 in getPositions.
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
    processor.eip = (int) (eip & 0xFFFFFFFFl);
    // Both exits return 2, the same value getX86Count gives.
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
        codes[i++] = 23;
        return codes;
    }

    /**
     * Paired by index with getMicrocodes: the first five steps carry 3, the fault-path advance,
     * and the last four carry 5, the block length.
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
        // The listing has nine lines, from "0: 46" through "8: 23", after the toString line.
        for (int i=0; i<x.length; i++) sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }
}
