/*
 * Runs a fixed four-instruction piece of emulated protected-mode code in one call. EAX is combined
 * with itself through the XOR helper, and a word read from DS at offset 0x1cd692 is merged in
 * through the AX store helper. That value minus 64 sets the flags, and the jump helper picks the
 * next EIP from the zero flag. The memory load and the jump are the two calls that can throw. Each
 * has a catch that commits the results computed before it, moves EIP to a fixed offset and passes
 * the exception to handleProtectedModeException, while the other methods report the same block's
 * length, count, codes, positions and a decimal dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1912847830 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6, tempInt7, tempInt8, tempInt9, tempInt10;
        Segment tempSegment0, tempSegment1;
        boolean tempBool0, tempBool1, tempBool2, tempBool3, tempBool4, tempBool5;

        tempSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is the immediate 0x1cd692 added to a zero base; the same constant
        // appears at index 7 of getMicrocodes.
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd692);
        try {
            // The word load is the first call that can throw, and EAX has not been read yet, so
            // the catch builds the EAX result and its flags from scratch.
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSegment0, tempInt0);
        } catch (ProcessorException pe) {
            // Inside the catch, EAX is read and its XOR with itself is evaluated four times: once
            // for the stored value and once each for parity, zero and sign.
            tempInt2 = cpu.eax;
            tempInt3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tempInt2)));
            tempBool0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            tempBool1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tempInt2)));
            tempBool2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tempInt2)));
            tempBool3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tempInt2)));
            tempBool4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // The address is recomputed here and the result discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd692);
            cpu.setOverflowFlag(tempBool4);
            cpu.setSignFlag(tempBool3);
            cpu.setZeroFlag(tempBool2);
            cpu.setParityFlag(tempBool1);
            cpu.setCarryFlag(tempBool0);
            cpu.eax = tempInt3;
            // EIP advances only 2 bytes, the first offset in getPositions, since only the first
            // instruction's EAX and flags are committed.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            // This path returns 4, as every path does, matching getX86Count.
            return 4;
        }
        tempInt2 = cpu.eax;
        // The cleared EAX and the loaded word both go to the AX store helper; tempInt3 is the EAX
        // value written back on the success path and in the jump's catch.
        tempInt3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tempInt2))), tempInt1);
        tempSegment1 = cpu.cs;
        // The next EIP is 13 bytes on, the full block length, and is the base the jump helper
        // receives together with the immediate 7.
        tempInt4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        tempInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        tempInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt3);
        tempInt7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(64);
        // tempInt8 is tempInt6 minus 64, so if tempInt6 is 0x40 the difference is 0; only its zero
        // flag is needed before the jump.
        tempInt8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt6, tempInt7);
        tempBool0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt8);
        try {
            // The jump reads only tempBool0, so the remaining subtraction flags are computed after
            // this call on both paths.
            tempInt9 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tempSegment1, tempInt4, tempInt5, tempBool0);
        } catch (ProcessorException pe) {
            // tempInt10 is derived from the minuend tempInt6 and is passed with the difference and
            // 64 to the carry, auxiliary and overflow helpers.
            tempInt10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt6);
            tempBool1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt10, tempInt7);
            tempBool2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt8);
            tempBool3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt8, tempInt7, tempInt10);
            tempBool4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt8);
            tempBool5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt8, tempInt7, tempInt10);
            // MEM_RESET runs on both paths after the load has succeeded, before any flag is
            // written.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBool5);
            cpu.setSignFlag(tempBool4);
            cpu.setZeroFlag(tempBool0);
            cpu.setAuxiliaryCarryFlag(tempBool3);
            cpu.setParityFlag(tempBool2);
            cpu.setCarryFlag(tempBool1);
            cpu.eax = tempInt3;
            // EIP moves 11 bytes, the offset 0x0b in getPositions, with EAX and all six flags
            // already committed before the handler runs.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 4;
        }
        tempInt10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt6);
        tempBool1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt10, tempInt7);
        tempBool2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt8);
        tempBool3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt8, tempInt7, tempInt10);
        tempBool4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt8);
        tempBool5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt8, tempInt7, tempInt10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBool5);
        cpu.setSignFlag(tempBool4);
        cpu.setZeroFlag(tempBool0);
        cpu.setAuxiliaryCarryFlag(tempBool3);
        cpu.setParityFlag(tempBool2);
        cpu.setCarryFlag(tempBool1);
        // EIP comes from the jump helper and EAX from tempInt3; the subtraction's difference
        // tempInt8 is never stored to a register.
        cpu.eip = tempInt9;
        cpu.eax = tempInt3;
        return 4;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Builds a new array on each call, with 20 entries that pair index by index with
        // getPositions.
        return new int[]{0x98, 0xc0, 0x29, 0x9b, 0xbf, 0x0e, 0xe5, 0x1cd692, 0x09, 0x0c, 0x00, 0x98, 0xa8, 0x40, 0x10, 0xa7, 0x02, 0x08, 0x07, 0x17, };
    }

    public int[] getPositions()
    {
        // Offsets 2, 8, 11 and 13 appear in runs; 2 and 11 equal the EIP advances in the two catch
        // paths, and 13 equals getX86Length.
        return new int[]{0x02, 0x02, 0x02, 0x02, 0x02, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x0b, 0x0b, 0x0b, 0x0b, 0x0b, 0x0d, 0x0d, 0x0d, 0x0d, };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();

        // Values print in decimal, so 0x1cd692 at index 7 prints as "7: 1889938".
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');

        return sb.toString();
    }
}
