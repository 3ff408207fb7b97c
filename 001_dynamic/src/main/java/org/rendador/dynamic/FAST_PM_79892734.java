/*
 * Runs three instructions spanning 15 bytes as one block. First it stores the CH part of ecx as a
 * byte at a DS-relative immediate address. Next it derives a new ebp from its old value and the
 * immediate 4. Last it calls a conditional jump helper with target 16388 and the sign flag
 * computed from that new ebp value. Register and flag results live in locals and reach the
 * Processor only at the end or in the jump's fault path, so a fault in the store leaves ebp, flags
 * and eip untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_79892734 extends ProtectedModeTemplateBlock {

    public FAST_PM_79892734() {
    }

    public int execute(Processor cpu) {
        int reg0;
        int addr0;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        int reg2;
        int reg1;
        Segment seg0;
        // seg0 and addr0 together name the store's destination; addr0 is built from a base of 0
        // plus the immediate 2678977.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch( ProcessorException e ) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            // The store is the first instruction, so this path adds 0 to eip and commits nothing
            // else; cpu.ebp and the flags keep their old values, and 3 is returned as on success.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // ebpOrig keeps the pre-update value because reg2, and through it the carry, auxiliary and
        // overflow flags, are derived from it rather than from reg0.
        int ebpOrig = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpOrig, reg1);
        // ebpLoc holds the new ebp; cpu.ebp is not written until the block finishes or the jump
        // faults.
        int ebpLoc = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment segLoc = cpu.cs;
        // eipLoc is the fall-through address: the block start plus all 15 bytes.
        int eipLoc = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16388);
        // Only the sign flag is computed before the jump, because the jump helper takes it; the
        // other five flags are computed after the jump returns or throws.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eipLoc = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segLoc, eipLoc, target, sflag);
        } catch( ProcessorException e ) {
            // the jump faulted: commit the SUB result and flags before handling it
            ebpLoc = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOrig);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpLoc;
            // Moves to offset 9, where the jump instruction begins according to getPositions. For
            // example, a block starting at eip 0x1000 reports 0x1009 to the handler, while ebp and
            // the flags already hold the second instruction's results.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOrig);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip and ebp are committed last, after all six flags.
        cpu.eip = eipLoc;
        cpu.ebp = ebpLoc;
        return 3;
    }

    /**
     * Matches the 15 added to cpu.eip for eipLoc, and the count of 3 matches what execute returns.
     */
    public int getX86Length() { return 15; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
        int[] microcodes = new int[16];
        microcodes[0] = 146;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = 2678977;
        microcodes[4] = 66;
        microcodes[5] = 0;
        microcodes[6] = 241;
        microcodes[7] = 168;
        microcodes[8] = 4;
        microcodes[9] = 16;
        microcodes[10] = 257;
        microcodes[11] = 167;
        microcodes[12] = 2;
        microcodes[13] = 255;
        microcodes[14] = 16388;
        microcodes[15] = 422;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[16];
        // Each microcode is tagged with the byte offset at which its instruction ends: indices 0-5
        // with 6, 6-11 with 9, and 12-15 with 15, the block length.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        return positions;
    }

    public String getDisplayString() {
        // Output is toString() followed by one "index: value" line per microcode, e.g. "3:
        // 2678977".
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
