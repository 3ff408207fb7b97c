/*
 * Runs six protected-mode instructions as one block. It reads a dword from the DS segment at a
 * constant offset, sets EAX from EBX, puts the loaded value in ECX, adds 8 to EBX, derives EDI
 * from ECX plus 8, subtracts ECX from EAX and picks the next EIP with the zero-flag jump helper.
 * Results stay in locals and reach proc only at the end, so a ProcessorException from the load or
 * the jump leaves later registers untouched. The four getters describe the same block as fixed
 * values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_878609513 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count (6) on the normal path and on both fault paths, so the caller counts the
     * block the same however it ends.
     */
    public int execute(Processor proc)
    {
        int x86Count = 6;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // The address is the constant 2056352 applied to a freshly reset address. This DS load is
        // the first step that can throw, and it runs before any register is written.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056352);
        int memValue;
        try
        {
            // If this throws, no later local exists yet, so the catch rebuilds the EAX and EDI
            // values straight from proc.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // commit the registers written before the faulting load
            int faultEbx = proc.ebx;
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(faultEbx));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    proc.ecx), 8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056352);
            proc.edi = faultEdi;
            proc.eax = faultEax;
            // EIP moves by 5, not the full 18, before the exception is handed over, so the
            // processor sees a position inside the block.
            proc.eip += 5;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        int ebx = proc.ebx;
        // EAX takes the old EBX, and EBX is bumped by 8 from the same saved value, so these stores
        // do not depend on each other. Example: EBX 0x100 gives newEax 0x100 and newEbx 0x108.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(memValue);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        // EDI is built from proc.ecx as read here, before newEcx is written back to proc.
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                proc.ecx), 8)));
        Segment cs = proc.cs;
        // nextEip is EIP moved by the block length 18. The jump helper combines it with the byte
        // offset 8 and the zero flag.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(newEcx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        // Only the zero flag is derived before the jump, because the jump helper needs it.
        // Example: if the loaded dword equals EBX, then EAX minus ECX is 0 and zeroFlag is true,
        // so the zero-flag jump is fed a set flag.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            // If this throws, the catch recomputes EBX, EDI and all six flags from the same inputs
            // and commits them together with ECX and EAX.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe)
        {
            // commit registers and flags of the instructions before the faulting jump
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    proc.ecx), 8)));
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subRight, subOperand);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subRight, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.edi = faultEdi;
            proc.ebx = faultEbx;
            proc.ecx = newEcx;
            proc.eax = newEax;
            // EIP moves by 16, two short of the 18-byte block, before the exception is handled.
            proc.eip += 16;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        // subOperand comes from the left operand. It feeds the carry, auxiliary carry and overflow
        // helpers along with the difference and the right operand.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subRight, subOperand);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subRight, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before the registers, and all six come from the single subtraction of
        // ECX from EAX.
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // Registers are committed only here, once both the load and the jump have returned without
        // an exception.
        proc.eip = newEip;
        proc.edi = newEdi;
        proc.ebx = newEbx;
        proc.ecx = newEcx;
        proc.eax = newEax;
        return x86Count;
    }
    /**
     * Agrees with the 18 passed to the EIP update and with the last entry of getPositions.
     */
    public int getX86Length() { return 18; }
    /**
     * Agrees with the x86Count value returned by execute.
     */
    public int getX86Count() { return 6; }
    /**
     * Builds a new 29-entry array on each call, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {int[] codes = new int[29];
codes[0] = 199;
codes[1] = 155;
codes[2] = 14;
codes[3] = 308;
codes[4] = 3;
codes[5] = 8;
codes[6] = 79;
codes[7] = 206;
codes[8] = 0;
codes[9] = 14;
codes[10] = 229;
codes[11] = 24736;
codes[12] = 169;
codes[13] = 205;
codes[14] = 0;
codes[15] = 199;
codes[16] = 168;
codes[17] = 8;
codes[18] = 20;
codes[19] = 200;
codes[20] = 202;
codes[21] = 152;
codes[22] = 219;
codes[23] = 16;
codes[24] = 167;
codes[25] = 2;
codes[26] = 8;
codes[27] = 8;
codes[28] = 45;
return codes; }
    /**
     * Entries never decrease and the last one equals getX86Length, 18. Each entry is the position
     * tied to the microcode at the same index.
     */
    public int[] getPositions() {int[] codes = new int[29];
codes[0] = 2;
codes[1] = 2;
codes[2] = 5;
codes[3] = 5;
codes[4] = 5;
codes[5] = 5;
codes[6] = 5;
codes[7] = 5;
codes[8] = 5;
codes[9] = 11;
codes[10] = 11;
codes[11] = 11;
codes[12] = 11;
codes[13] = 11;
codes[14] = 11;
codes[15] = 14;
codes[16] = 14;
codes[17] = 14;
codes[18] = 14;
codes[19] = 14;
codes[20] = 14;
codes[21] = 16;
codes[22] = 16;
codes[23] = 16;
codes[24] = 16;
codes[25] = 18;
codes[26] = 18;
codes[27] = 18;
codes[28] = 18;
return codes; }
}
