/*
 * Runs a fixed five-instruction real-mode sequence against a Processor in a single call. It reads
 * a word from ES:[BX] and a word from DS:[109], copies them into AX, DX and then BX, and subtracts
 * DX from AX to set six flags. A conditional-jump helper then picks the next EIP. Registers are
 * built in local temporaries and copied into proc only at the end, so a memory fault partway
 * through commits only what earlier instructions produced. The length, count, microcode and
 * position accessors describe the same sequence, and getDisplayString lists the microcode array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1750746132 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
        // instructionCount is never changed, so every exit, including both fault paths, reports 5
        // even when the block stops early.
        int instructionCount = 5;
        Segment seg0Op;
        int addr0Op;
        int reg0Op, reg1Op, reg2Op, imm8Op;
        boolean branchFlag;
        seg0Op = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(proc.es);
        addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, proc.ebx);
        addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0Op);
        try {
            reg0Op = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0Op, addr0Op);
        } catch (ProcessorException pe) {
            addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, proc.ebx));
            // A fault on the first load leaves every register untouched and EIP moved by 0, so the
            // exception is raised at the start of the block.
            proc.eip += 0;
            proc.handleRealModeException(pe);
            return instructionCount;

        }
        seg0Op = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 109);
        addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0Op);
        try {
            reg1Op = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0Op, addr0Op);
        } catch (ProcessorException pe) {
            // The second load fails after the first word is already read, so AX and BX are
            // committed from that word and EIP is advanced by 5 before the handler runs; EDX, the
            // flags and the jump are not applied.
            int eaxTemp = proc.eax;
            eaxTemp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxTemp, reg0Op);
            int ebxTemp = proc.ebx;
            ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxTemp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxTemp));
            proc.ebx = ebxTemp;
            addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 109);
            addr0Op = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0Op);
            proc.eax = eaxTemp;
            proc.eip += 5;
            proc.handleRealModeException(pe);
            return instructionCount;

        }
        // From here on, register writes go only to local copies, and proc is updated after every
        // flag has been computed.
        int eaxTemp = proc.eax;
        eaxTemp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxTemp, reg0Op);
        int edxTemp = proc.edx;
        edxTemp = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxTemp, reg1Op);
        int ebxTemp = proc.ebx;
        // BX is filled from the new AX temporary, not from the older proc.eax, so it receives the
        // word read from ES:[BX].
        ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxTemp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxTemp));
        int eipTemp = proc.eip;
        // EIP is first moved past all 13 bytes of the sequence, and the jump helper works from
        // that advanced value.
        eipTemp = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipTemp, 13);
        reg0Op = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxTemp);
        reg1Op = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxTemp);
        // keep the minuend before it is replaced by the difference
        reg2Op = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Op);
        // The difference exists only in reg0Op and feeds the flag helpers and the branch; eaxTemp
        // still holds the loaded word, and that word is what goes to EAX.
        reg0Op = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Op, reg1Op);
        // -81 is the byte displacement handed to the jump helper together with the zero flag.
        imm8Op = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-81);
        // The zero flag is computed once and used both for the jump decision and for setZeroFlag.
        branchFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0Op);
        eipTemp = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eipTemp, imm8Op, branchFlag);
        boolean cflagResult = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0Op);
        boolean pflagResult = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0Op);
        // Auxiliary carry and overflow need the saved minuend in reg2Op as well as the difference
        // and the subtrahend, which is why reg2Op was taken before the subtraction.
        boolean aflagResult = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0Op, reg1Op, reg2Op);
        boolean sflagResult = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0Op);
        boolean oflagResult = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0Op, reg1Op, reg2Op);
        addr0Op = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflagResult);
        proc.setSignFlag(sflagResult);
        proc.setZeroFlag(branchFlag);
        proc.setAuxiliaryCarryFlag(aflagResult);
        proc.setParityFlag(pflagResult);
        proc.setCarryFlag(cflagResult);
        // EIP and the registers are written after the flags, so none of them reach proc unless
        // both loads succeeded.
        proc.eip = eipTemp;
        proc.ebx = ebxTemp;
        proc.edx = edxTemp;
        proc.eax = eaxTemp;
        return instructionCount;

    }

    /**
     * 13 equals the last entry of getPositions and the EIP advance used in execute.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int [] getMicrocodes() {

        // Holds 23 entries, index-aligned with getPositions; entry 10 holds the same 109 used as
        // the DS offset, and entry 21 holds the same -81 passed to the jump helper.
        int [] ret = new int[23];
        ret[0] = 59;
        ret[1] = 18;
        ret[2] = 1;
        ret[3] = 9;
        ret[4] = 12;
        ret[5] = 0;
        ret[6] = 6;
        ret[7] = 15;
        ret[8] = 14;
        ret[9] = 49;
        ret[10] = 109;
        ret[11] = 1;
        ret[12] = 9;
        ret[13] = 42;
        ret[14] = 0;
        ret[15] = 6;
        ret[16] = 108;
        ret[17] = 16;
        ret[18] = 36;
        ret[19] = 2;
        ret[20] = 8;
        ret[21] = -81;
        ret[22] = 23;
        return ret;
    }

    /**
     * Each entry pairs with the microcode at the same index. The values never decrease and form
     * five runs ending at 3, 5, 9, 11 and 13: the run count matches getX86Count and the last value
     * equals getX86Length.
     */
    public int [] getPositions() {

        int [] ret = new int[23];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 9;
        ret[11] = 9;
        ret[12] = 9;
        ret[13] = 9;
        ret[14] = 9;
        ret[15] = 11;
        ret[16] = 11;
        ret[17] = 11;
        ret[18] = 11;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        return ret;
    }

    /**
     * Builds a fresh string on each call, with the object's toString on the first line followed by
     * one "index: microcode" line per entry.
     */
    public String getDisplayString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.toString()).append('\n');
        int [] microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++) {
            stringBuilder.append(i).append(": ").append(microCodes[i]).append('\n');
        }
        return stringBuilder.toString();
    }

}
