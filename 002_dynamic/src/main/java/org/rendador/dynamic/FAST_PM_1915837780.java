/*
 * Runs four x86 instructions as one block: a dword load from SS:[ESP+4] into EDX, an add of ECX
 * into EDX, a signed compare of EDX against 0x140, and a short jump taken when EDX is greater. The
 * sum and every flag are held in locals and written to the Processor only after the jump resolves
 * or faults. The compare's difference is used for flags only and is never stored. The remaining
 * methods report the same block: 14 bytes long, 4 instructions, and two 21-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1915837780 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on both the fault paths and the normal path.
        int x86Count = 0x4;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Stack-relative address: ESP plus 4, read through SS rather than DS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                cpu.esp), 0x4);
        int loaded;
        // memory access
        try
        {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    cpu.esp), 0x4);
            // Nothing is committed yet, so EIP stays on the first instruction for the handler.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // The loaded value becomes EDX, then ECX is added to it; for example, a loaded 0x100 and
        // an ECX of 0x50 give EDX 0x150.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xE);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x1E);
        // minuend is EDX after the add; subSource keeps the same operand for the overflow, carry
        // and auxiliary-carry calculations.
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x140);
        // Worked cases: EDX 0x150 gives difference 0x10 with zero, sign and overflow clear, so the
        // greater-than jump is taken; EDX 0x140 gives 0 and sets zero, so it falls through; EDX
        // 0xFFFFFFFF (-1) gives a negative difference without overflow, so the signed compare
        // finds it not greater.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
        int newEip;
        try
        {
            // The target is relative to nextEip, the end of the 14-byte block, with offset 0x1E.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset,
                    zeroFlag, signFlag, overflowFlag);
        }
        catch (ProcessorException pe)
        {
            // The compare has completed when the jump faults, so all six flags and EDX are
            // committed and EIP moves 0xC to the jump instruction; the add's result stays in EDX.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
            // memory reset
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = edx;
            cpu.eip += 0xC;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // Carry, parity and auxiliary carry are not needed by the jump, so they are computed only
        // once it has resolved.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
        // memory reset
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP takes the jump's result directly; EDX keeps the sum, not the difference.
        cpu.eip = newEip;
        cpu.edx = edx;
        return x86Count;
    }

    /**
     * Matches the 0xE given to the EIP update in execute and the final value in getPositions.
     */
    public int getX86Length()
    {
        return 0xE;
    }

    public int getX86Count()
    {
        return 0x4;
    }

    public int[] getMicrocodes()
    {
        // Twenty-one entries, parallel by index to getPositions.
        int[] i = new int[0x15];
        i[0x0] = 0X5;
        i[0x1] = 0X137;
        i[0x2] = 0X3;
        i[0x3] = 0X4;
        i[0x4] = 0XA9;
        i[0x5] = 0XD1;
        i[0x6] = 0X0;
        i[0x7] = 0XDC;
        i[0x8] = 0XDB;
        i[0x9] = 0X14;
        i[0xA] = 0XD1;
        i[0xB] = 0XCA;
        i[0xC] = 0XDC;
        i[0xD] = 0XA8;
        i[0xE] = 0X140;
        i[0xF] = 0X10;
        i[0x10] = 0XA7;
        i[0x11] = 0X2;
        i[0x12] = 0X8;
        i[0x13] = 0X1E;
        i[0x14] = 0X8A;
        return i;
    }

    /**
     * Values rise 4, 6, 12, 14; 12 is the EIP offset execute uses when the jump faults, and 14
     * equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] i = new int[0x15];
        i[0x0] = 0X4;
        i[0x1] = 0X4;
        i[0x2] = 0X4;
        i[0x3] = 0X4;
        i[0x4] = 0X4;
        i[0x5] = 0X4;
        i[0x6] = 0X4;
        i[0x7] = 0X6;
        i[0x8] = 0X6;
        i[0x9] = 0X6;
        i[0xA] = 0X6;
        i[0xB] = 0X6;
        i[0xC] = 0XC;
        i[0xD] = 0XC;
        i[0xE] = 0XC;
        i[0xF] = 0XC;
        i[0x10] = 0XC;
        i[0x11] = 0XE;
        i[0x12] = 0XE;
        i[0x13] = 0XE;
        i[0x14] = 0XE;
        return i;
    }
}
