/*
 * Runs one compiled real-mode block and keeps every register change in locals, so a fault is
 * reported with exactly the earlier instructions applied. Three steps can throw
 * ProcessorException: the ES load, the word store through SS and the byte read through ES. Each
 * catch recomputes the finished instructions' effects, commits them, sets EIP to the last finished
 * instruction's end, and calls handleRealModeException. getMicrocodes and getPositions are
 * parallel tables for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Six instructions in 16 bytes: copy AX to BX and to SI, load ES from DX, store DX to SS:[BP-2],
 * read the byte at ES:[BX+5], test bit 0, and jump if zero.
 */
public class FAST_RM__1866836412 extends RealModeTemplateBlock {
    public int execute(Processor context) {
        int reg0;
        int reg1;
        Segment seg0;
        Segment seg1;
        Segment es;
        int addr0;
        int eax;
        int ebx;
        int esi;

        // DX is read once and reused for both the ES load and the store, since no instruction here
        // changes DX.
        int edx = context.edx;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        seg0 = context.es;
        try {
            // Loading ES can fault; the order of work in the catch comes from the microcode
            // order, not from the Java order here.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, seg0);
        } catch (ProcessorException pe) {
            // The copies of AX into BX and SI come before the ES load, so they are applied before
            // the fault is reported and EIP moves 4 bytes.
            eax = context.eax;
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(context.ebx, reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            context.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(context.esi, reg0);
            context.ebx = ebx;
            context.eip += 4;
            context.handleRealModeException(pe);
            return 6;
        }
        // The store address is built from context.ebp, because nothing earlier in the block
        // changes BP.
        seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(context.ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, context.ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            // When the store faults, the ES load has already succeeded, so es is committed along
            // with the BX and SI copies and EIP advances 6.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr0, reg0);
        } catch (ProcessorException pe) {
            // The main path has not yet computed the BX and SI copies at this point, so the catch
            // computes them from AX itself.
            eax = context.eax;
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(context.ebx, reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(context.esi, reg0);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, context.ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            context.es = es;
            context.esi = esi;
            context.ebx = ebx;
            context.eip += 6;
            context.handleRealModeException(pe);
            return 6;
        }
        // The read goes through the newly loaded es local, because context.es is not updated until
        // commit.
        seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        eax = context.eax;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // The address uses this new BX (the AX copy), not context.ebx, because the BX move comes
        // first in the block.
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(context.ebx, reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, ebx);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 5);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr0);
        } catch (ProcessorException pe) {
            reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(context.esi, reg1);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, ebx);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 5);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            context.es = es;
            context.esi = esi;
            context.ebx = ebx;
            context.eip += 9;
            context.handleRealModeException(pe);
            return 6;
        }
        // The SI copy is computed here, after the read. It is still committed on every path, so
        // the later timing has no visible effect.
        reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(context.esi, reg1);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // The AND result only feeds the flags and is written nowhere, so the byte in memory is
        // unchanged.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // For example, if the block starts at EIP 0x100, EIP is 0x110 here, and the jump may add
        // 71. A read fault instead leaves EIP at 0x109.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(context.eip, 16);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(71), zflag);
        // The carry and overflow helpers take no argument, so their values do not depend on the
        // byte read.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are committed only after all three faulting steps have succeeded.
        context.es = es;
        context.setOverflowFlag(oflag);
        context.setSignFlag(sflag);
        context.setZeroFlag(zflag);
        context.setParityFlag(pflag);
        context.setCarryFlag(cflag);
        context.eip = eip;
        context.esi = esi;
        context.ebx = ebx;
        // Every path returns 6, equal to getX86Count.
        return 6;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // There are 29 entries, parallel to getPositions.
        int[] microcodes = new int[29];
        microcodes[0] = 6;
        microcodes[1] = 15;
        microcodes[2] = 6;
        microcodes[3] = 40;
        microcodes[4] = 38;
        microcodes[5] = 55;
        microcodes[6] = 38;
        microcodes[7] = 5;
        microcodes[8] = 7;
        microcodes[9] = 3;
        microcodes[10] = -2;
        microcodes[11] = 1;
        microcodes[12] = 21;
        microcodes[13] = 0;
        microcodes[14] = 59;
        microcodes[15] = 18;
        microcodes[16] = 3;
        microcodes[17] = 5;
        microcodes[18] = 1;
        microcodes[19] = 22;
        microcodes[20] = 26;
        microcodes[21] = 1;
        microcodes[22] = 57;
        microcodes[23] = 39;
        microcodes[24] = 0;
        microcodes[25] = 2;
        microcodes[26] = 8;
        microcodes[27] = 71;
        microcodes[28] = 45;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[29];
        // The offsets group at 2, 4, 6, 9, 14 and 16, which are the instruction ends. The catches
        // use 4, 6 and 9, and 16 equals getX86Length.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 16;
        positions[26] = 16;
        positions[27] = 16;
        positions[28] = 16;
        return positions;
    }

    public String getDisplayString() {
        // This builds the same "index: value" listing as in the other blocks.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        }
        return sb.toString();
    }
}
