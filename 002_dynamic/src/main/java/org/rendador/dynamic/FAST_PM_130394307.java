/*
 * Runs a fixed, precompiled sequence of steps against a Processor as one protected-mode block. A
 * doubleword is loaded from DS at a constant offset and used to build an address. The AND of EDI
 * with itself sets the flags, and the zero flag feeds a conditional jump. Intermediate values stay
 * in locals and are written to the CPU only after the last step that can throw. On a
 * ProcessorException, EIP is advanced to the failing step, some results may be committed, and the
 * exception goes to the CPU's handler. The two arrays describe the same block step by step.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_130394307 extends ProtectedModeTemplateBlock {
    public FAST_PM_130394307() {
    }

    /**
     * Returns the block's cycle count, 4, which equals getX86Count(). This holds both on normal
     * completion and when a step throws and the exception is handed to
     * cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // Only the first catch returns this variable. Every other exit returns the literal 4, so a
        // change here must be mirrored there.
        int cycleCount = 4;
        Segment Reg0_nef;
        Reg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int Addr0_nef;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036628);
        int Reg0_hef;
        try {
            // This is the first step that can throw. Nothing has been written to the CPU yet, so
            // the catch only advances EIP and hands off the exception.
            Reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Reg0_nef, Addr0_nef);
        } catch (ProcessorException e) {
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036628);
            // Adding 0 leaves EIP at the block start, matching a fault in the first group of
            // steps, whose getPositions entries are 6.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cycleCount;
        }
        int Reg0_nef_1;
        Reg0_nef_1 = Reg0_hef;
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(Addr0_nef, 0);
        // The doubleword just loaded from memory goes through the EDX store helper, and its result
        // becomes a component of the new address. The address, not a memory read, then becomes the
        // value that ends up in EDX.
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(Addr0_nef, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(Reg0_nef_1));
        int Reg0_nef_3;
        Reg0_nef_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(Addr0_nef);
        int Reg0_nef_4;
        Reg0_nef_4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(Reg0_nef_3);
        Segment Reg1_nef;
        Reg1_nef = cpu.cs;
        int Reg1_nef_1;
        Reg1_nef_1 = cpu.eip;
        int Reg1_nef_2;
        // The length passed here is 17, equal to getX86Length(), so the jump is computed from the
        // EIP just past the whole block.
        Reg1_nef_2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(Reg1_nef_1, 17);
        int Reg2_nef;
        Reg2_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(72);
        int Reg3_nef;
        // Reg3_nef and Reg4_nef both read cpu.edi, so the AND below combines EDI with itself. The
        // zero flag is set only when EDI is zero.
        Reg3_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int Reg4_nef;
        Reg4_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        int Reg0_nef_2;
        Reg0_nef_2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(Reg3_nef, Reg4_nef);
        boolean Flag_nef;
        Flag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(Reg0_nef_2);
        int Reg1_hef;
        try {
            // The conditional jump takes the CS segment, the updated EIP, the immediate 72 and the
            // zero flag. It is the only step here that can throw after the first load.
            Reg1_hef = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(Reg1_nef, Reg1_nef_2, Reg2_nef, Flag_nef);
        } catch (ProcessorException e) {
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(Addr0_nef, 0);
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(Addr0_nef, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(Reg0_nef_1));
            Reg0_nef_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(Addr0_nef);
            Reg0_nef_4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(Reg0_nef_3);
            boolean Flag_nef_1;
            Flag_nef_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean Flag_nef_2;
            Flag_nef_2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(Reg0_nef_2);
            boolean Flag_nef_3;
            Flag_nef_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(Reg0_nef_2);
            boolean Flag_nef_4;
            Flag_nef_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The steps before the jump are treated as done, so their flags and EDX are committed
            // before the handler runs, and EIP is moved 15 bytes in. That offset matches the
            // getPositions entries of 15 that belong to the jump's group.
            cpu.setOverflowFlag(Flag_nef_4);
            cpu.setSignFlag(Flag_nef_3);
            cpu.setZeroFlag(Flag_nef);
            cpu.setParityFlag(Flag_nef_2);
            cpu.setCarryFlag(Flag_nef_1);
            cpu.edx = Reg0_nef_4;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Reg1_nef_2 = Reg1_hef;
        boolean Flag_nef_1;
        Flag_nef_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean Flag_nef_2;
        Flag_nef_2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(Reg0_nef_2);
        boolean Flag_nef_3;
        Flag_nef_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(Reg0_nef_2);
        boolean Flag_nef_4;
        Flag_nef_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        Addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All CPU writes happen here, after every throwing call has returned. A fault earlier
        // leaves these registers as the catch blocks set them.
        cpu.setOverflowFlag(Flag_nef_4);
        cpu.setSignFlag(Flag_nef_3);
        cpu.setZeroFlag(Flag_nef);
        cpu.setParityFlag(Flag_nef_2);
        cpu.setCarryFlag(Flag_nef_1);
        // EIP takes the jump helper's result, not the value from the EIP update. The not-taken
        // case therefore depends on what that helper returns.
        cpu.eip = Reg1_nef_2;
        cpu.edx = Reg0_nef_4;
        return 4;
    }

    /**
     * The byte length 17 must agree with the length passed to the EIP update in execute and with
     * the last getPositions entries.
     */
    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Returns a fresh 21-entry array on each call. Entry i is paired with entry i of getPositions,
     * so both arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] mCode = new int[21];
        mCode[0] = 14;
        mCode[1] = 229;
        mCode[2] = 5012;
        mCode[3] = 169;
        mCode[4] = 209;
        mCode[5] = 0;
        mCode[6] = 14;
        mCode[7] = 229;
        mCode[8] = 0;
        mCode[9] = 329;
        mCode[10] = 79;
        mCode[11] = 209;
        mCode[12] = 0;
        mCode[13] = 208;
        mCode[14] = 223;
        mCode[15] = 57;
        mCode[16] = 191;
        mCode[17] = 2;
        mCode[18] = 8;
        mCode[19] = 72;
        mCode[20] = 45;
        return mCode;
    }

    /**
     * Holds one value per microcode entry; the values only rise, in groups of 6, 13, 15 and 17.
     * The last group ends at 17, equal to getX86Length(), and the catch offset 15 in execute
     * matches a group boundary.
     */
    public int[] getPositions() {
        int[] mCode = new int[21];
        mCode[0] = 6;
        mCode[1] = 6;
        mCode[2] = 6;
        mCode[3] = 6;
        mCode[4] = 6;
        mCode[5] = 6;
        mCode[6] = 13;
        mCode[7] = 13;
        mCode[8] = 13;
        mCode[9] = 13;
        mCode[10] = 13;
        mCode[11] = 13;
        mCode[12] = 13;
        mCode[13] = 15;
        mCode[14] = 15;
        mCode[15] = 15;
        mCode[16] = 15;
        mCode[17] = 17;
        mCode[18] = 17;
        mCode[19] = 17;
        mCode[20] = 17;
        return mCode;
    }
}
