/*
 * Executes a fixed protected-mode block, getX86Count says six guest instructions, as one
 * straight-line method. It exchanges AL and AH through the static microcode helpers, writes AX to
 * a DS word, shifts AX and exchanges it with DI, then loads a code-segment word and uses it as a
 * 16-bit jump target. Intermediate register values stay in locals and reach the Processor only on
 * exit. Each of the two memory accesses sits in a try block whose handler commits just the state
 * computed so far, moves eip partway and passes the ProcessorException to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1390528212 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int eaxI;
        int eaxLow;
        int eaxXor;
        int eaxShl;
        boolean signFlag;
        Segment dsSeg;
        int ax;
        int addr0;
        int ones;
        int xorResult;
        int edi;
        int newEdi;
        Segment cs;
        Segment csSeg;
        int eax;
        int eip;
        int target;
        int shlSource;
        int shiftCount;
        int shlResult;
        int shlCount;
        boolean zeroFlag;
        int newEax;
        boolean parityFlag;
        boolean overflowFlag;
        boolean carryFlag;
        int aux;
        // Every exit returns length, including both fault paths, and its value equals getX86Count.
        int length = 6;

        // The DS store address is the fixed offset 2430 masked to 16 bits.
        dsSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2430);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        eax = cpu.eax;
        // Both XOR operands are read from AL of the same eax value; xorResult is kept because
        // every later flag calculation starts from it.
        aux = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        ones = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(aux, ones);
        eaxI = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, xorResult);
        // AH of eaxI goes into AL and AL of eaxI into AH; reading both from eaxI rather than
        // eaxLow keeps the first AL value from being overwritten, so the two bytes are exchanged.
        aux = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxI);
        eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxI, aux);
        ones = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxI);
        eaxXor = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AH_eax_reg1(eaxLow, ones);
        // ax is read after the exchange, so memory receives the swapped word.
        ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxXor);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsSeg, addr0, ax);
        } catch (ProcessorException e) {
            // Only the XOR has produced flags at this point, because the shift has not run; eax is
            // committed as eaxXor and edi stays untouched.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2430);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = eaxXor;
            // eip advances by 4, not to the end of the block, so exception handling starts from a
            // position inside the block.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return length;

        }
        cs = cpu.cs;
        csSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        // addr0 is reset so the earlier DS offset does not carry into the DI-based address built
        // below.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        edi = cpu.edi;
        // shlSource keeps the unshifted AX because the overflow calculation later reads it through
        // reg2_nef_SHL_reg0.
        shlSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxXor);
        shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        shlResult = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlSource, shiftCount);
        eaxShl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxXor, shlResult);
        // DI receives the shifted AX while newEax below takes the old DI from edi, exchanging the
        // pair; newEdi then bases the table address, e.g. DI 0x0010 gives 0x0010 + 1642 before the
        // 16-bit mask.
        newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShl));
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(addr0, newEdi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 1642);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            // The CS word becomes an absolute 16-bit target held only in the local eip, so cpu.eip
            // is unchanged if this load fails.
            target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(csSeg, addr0);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShl, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(cs, target);
        } catch (ProcessorException e) {
            // The shift and exchange have already taken effect, so this handler rebuilds newEax
            // and the SHL flags before committing them with newEdi.
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShl, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            // Each SHL flag helper takes the XOR-derived flag as its prior value together with the
            // shifted result and count.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(carryFlag, shlResult, shlCount);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(parityFlag, shlResult, shlCount);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zeroFlag, shlResult, shlCount);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(signFlag, shlResult, shlCount);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflowFlag, ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shlSource), shlCount);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 1642);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // eip advances by 10 here, further than the first handler's 4, because more of the
            // block has completed.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return length;

        }

        // With both accesses done, flags are computed in the same XOR-then-SHL order as the second
        // handler.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(carryFlag, shlResult, shlCount);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(parityFlag, shlResult, shlCount);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(zeroFlag, shlResult, shlCount);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(signFlag, shlResult, shlCount);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(overflowFlag, ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shlSource), shlCount);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced by the loaded target rather than advanced, so the block ends with the
        // jump.
        cpu.eip = eip;
        cpu.edi = newEdi;
        cpu.eax = newEax;
        return length;

    }

    public int getX86Length() {
        // 15 matches the last value in getPositions.
        return 15;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * The table has 35 entries and includes the immediates 2430 and 1642 that execute also uses.
     */
    public int[] getMicrocodes() {
        return new int[] {
            34, 73, 41, 24, 39, 46, 73, 24,
            287, 6, 14, 49, 2430, 1, 21, 0,
            6, 26, 1, 80, 12, 82, 6, 87,
            47, 86, 2, 76, 95, 49, 1642, 1,
            9, 93, 0,

        };
    }

    /**
     * Same 35-entry length as getMicrocodes, never decreasing and ending at 15, the value
     * getX86Length returns.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 4, 4, 4,
            4, 7, 7, 7, 7, 7, 7, 7,
            9, 9, 9, 9, 9, 9, 10, 10,
            10, 10, 15, 15, 15, 15, 15, 15,
            15, 15, 15,

        };
    }

    /**
     * Produces toString() on the first line, then one line per microcode as index and value, such
     * as "0: 34" and "1: 73".
     */
    public String getDisplayString() {

        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();

    }

}
