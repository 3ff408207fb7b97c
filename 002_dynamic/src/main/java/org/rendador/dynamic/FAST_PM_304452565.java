/*
 * Executes a two-instruction protected-mode block. It loads a dword from DS at EDI minus 12,
 * subtracts the constant 1919505 from it to set flags, and takes a conditional jump on the zero
 * flag of that subtraction. Only flags and EIP are committed, and no general register is written.
 * A fault on the load is reported at the block start with nothing committed, while a fault in the
 * jump first commits the subtraction's flags and advances EIP by 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_304452565 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    /**
     * Returns 2, matching getX86Count, on every exit.
     */
    public int execute(Processor cpu)
    {
        int cycles = 2;
        org.rendador.emulator.processor.Segment loc3 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is EDI plus the signed immediate -12; with EDI = 0x1000 the read offset is
        // 0xFF4.
        int loc4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), -12);
        int loc5 = 0;
        try
        {
            loc5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loc3, loc4);
            
        }
        catch (ProcessorException pe0_0)
        {
            // fault on the first instruction: nothing to commit
            loc4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), -12);
            
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe0_0);
        return cycles;
        }
        int value0 = loc5;
        org.rendador.emulator.processor.Segment cs0_0 = cpu.cs;
        // EIP advanced by 9, the whole block length, is the fall-through address the conditional
        // jump starts from.
        int offset0_0 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int loc8 = reg0_nef_LOAD0_IB_immediate(18);
        int loc9 = reg1_nef_LOAD1_ID_immediate(1919505);
        int loc10 = reg0_nef_SUB_reg0_reg1(value0, loc9);
        // Only the zero flag is computed before the jump, because the jump takes it as its
        // condition; the other five flags are derived afterwards from the same operands.
        boolean loc11 = zflag_nef_SUB_O32_FLAGS_reg0(loc10);
        int loc6 = 0;
        try
        {
            // The jump receives the immediate 18 and the flag loc11; it can throw, so it sits
            // inside the try.
            loc6 = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs0_0, offset0_0, loc8, loc11);
        }
        catch (ProcessorException pe0_1)
        {
            // commit the flags of the compare completed before the fault
            int loc7 = reg2_nef_SUB_reg0(value0);
            boolean loc0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(loc7, loc9);
            boolean loc1 = pflag_nef_SUB_O32_FLAGS_reg0(loc10);
            boolean loc2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(loc10, loc9, loc7);
            boolean loc4_0 = sflag_nef_SUB_O32_FLAGS_reg0(loc10);
            boolean loc5_0 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(loc10, loc9, loc7);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(loc5_0);
            cpu.setSignFlag(loc4_0);
            cpu.setZeroFlag(loc11);
            cpu.setAuxiliaryCarryFlag(loc2);
            cpu.setParityFlag(loc1);
            cpu.setCarryFlag(loc0);
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe0_1);
            return cycles;
        }
        int eip = loc6;
        // loc7 is derived from the loaded value; it feeds the carry, auxiliary-carry and overflow
        // helpers together with the result loc10 and the subtrahend loc9.
        int loc7 = reg2_nef_SUB_reg0(value0);
        int value1 = loc7;
        boolean loc0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(loc7, loc9);
        boolean loc1 = pflag_nef_SUB_O32_FLAGS_reg0(loc10);
        boolean loc2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(loc10, loc9, value1);
        boolean loc4_0 = sflag_nef_SUB_O32_FLAGS_reg0(loc10);
        boolean loc5_0 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(loc10, loc9, value1);
        int finalMoff = addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(loc5_0);
        cpu.setSignFlag(loc4_0);
        // The zero flag stored here is the same loc11 that decided the jump, so the committed flag
        // always agrees with the branch taken.
        cpu.setZeroFlag(loc11);
        cpu.setAuxiliaryCarryFlag(loc2);
        cpu.setParityFlag(loc1);
        cpu.setCarryFlag(loc0);
        cpu.eip = eip;
        return cycles;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Returns 14 microcodes, one per entry of getPositions.
        int[] codes = new int[14];
        codes[ 0] = 14;
        codes[ 1] = 314;
        codes[ 2] = 3;
        codes[ 3] = -12;
        codes[ 4] = 169;
        codes[ 5] = 168;
        codes[ 6] = 18961;
        codes[ 7] = 16;
        codes[ 8] = 167;
        codes[ 9] = 0;
        codes[ 10] = 2;
        codes[ 11] = 8;
        codes[ 12] = 18;
        codes[ 13] = 45;
        return codes;
    }

    public int[] getPositions()
    {
        // The first ten positions are 7 and the last four are 9; the final value equals
        // getX86Length.
        int[] positions = new int[14];
        positions[ 0] = 7;
        positions[ 1] = 7;
        positions[ 2] = 7;
        positions[ 3] = 7;
        positions[ 4] = 7;
        positions[ 5] = 7;
        positions[ 6] = 7;
        positions[ 7] = 7;
        positions[ 8] = 7;
        positions[ 9] = 7;
        positions[ 10] = 9;
        positions[ 11] = 9;
        positions[ 12] = 9;
        positions[ 13] = 9;
        return positions;
    }

}
