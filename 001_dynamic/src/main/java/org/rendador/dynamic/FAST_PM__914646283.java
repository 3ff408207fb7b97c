/*
 * Runs two instructions in one call. It takes the fall-through eip from processor.eip and the
 * block length 5, then ANDs the AH load of eax with the byte immediate 1. The zero flag of that
 * result goes to the JZ helper along with displacement 65 and the cs segment. The flags are
 * written back on both the normal path and the fault path. getMicrocodes and getPositions describe
 * the same nine steps as parallel arrays, and getDisplayString prints the codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914646283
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
    // This eip is only a local candidate; processor.eip stays untouched until the jump returns or
    // faults.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,5);
    immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(65);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
    // The AND result stays in reg0 and later feeds the parity and sign helpers. Only flag_zf is
    // computed before the jump, because the branch needs it.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax), reg1);
    flag_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    try {
    // Any ProcessorException thrown by the jump helper goes to the catch below; otherwise the low
    // 32 bits of its result become the local eip.
    eip = (int) (ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment0,eip, immediate, flag_zf ) & 0xFFFFFFFFl);
    } catch (ProcessorException e) {
    // The catch repeats the flag writes of the normal path, so the handler runs with the first
    // instruction's flags already set.
    flag_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    flag_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
    flag_so = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    processor.setOverflowFlag(flag_so);
    processor.setSignFlag(flag_sf);
    processor.setZeroFlag(flag_zf);
    processor.setParityFlag(flag_pf);
    processor.setCarryFlag(flag_cf);
    // Adding 3 rather than 5 leaves eip at the second instruction, the same offset 3 that
    // getPositions gives the first five steps.
    processor.eip += 3;
    processor.handleProtectedModeException(e);
    // Both exits return 2, the same count that getX86Count reports.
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
    // Only the path without a fault stores the jump result into processor.eip.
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
        codes[i++] = 65;
        codes[i++] = 45;
        return codes;
    }

    /**
     * The entries pair index for index with getMicrocodes. The first five hold 3, matching the
     * fault path's eip += 3, and the last four hold 5, the value getX86Length returns.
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
        // With the codes above, the first line after the toString text reads "0: 46" and the last
        // reads "8: 45".
        for (int i=0; i<x.length; i++) sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }
}
