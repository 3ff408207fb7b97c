/*
 * Runs a fixed five-instruction protected-mode sequence as straight-line Java. It reads a dword
 * from DS at offset 2040272, moves it through ECX and increments it, and writes ECX back to the
 * same DS offset. It then XORs EAX with itself and takes a jump whose result becomes the new EIP.
 * Results stay in locals and reach the Processor only at the end, so a fault commits just what its
 * catch block lists, advances EIP by a fixed byte count and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_302400507 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    /**
     * Returns 5, the count getX86Count reports, on every exit path, faulting or not.
     */
    public int execute(Processor cpu)
    {
        int cycles = 5;
        // DS is read once and reused for both the load segment and the store segment.
        org.rendador.emulator.processor.Segment os = cpu.ds;
        org.rendador.emulator.processor.Segment loc3 = seg0_nef_LOAD_SEG_DS_ds(os);
        int loc4 = addr0_nef_ADDR_ID_addr0_immediate(0, 2040272);
        int loc5 = 0;
        try
        {
            loc5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loc3, loc4);
            
        }
        catch (ProcessorException pe0_0)
        {
            // fault on the first instruction: nothing to commit
            loc4 = addr0_nef_ADDR_ID_addr0_immediate(0, 2040272);
            
        // Adding 0 leaves EIP on the block's first instruction, so the faulting load is where the
        // exception is raised from.
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe0_0);
        return cycles;
        }
        int value0 = loc5;
        org.rendador.emulator.processor.Segment storeSeg0_0 = seg0_nef_LOAD_SEG_DS_ds(os);
        int storeOffset0_0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040272);
        // value0 goes through a store to ECX and a load from ECX before the increment; loc6 is
        // kept because the auxiliary-carry flag is later derived from it.
        int loc6 = reg0_nef_INC_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(value0)));
        int ecx0 = ecx_nef_STORE0_ECX_reg0(loc6);
        int loc7 = reg0_nef_LOAD0_ECX_ecx(ecx0);
        try
        {
            // The segment and offset were computed before the increment, and the offset 2040272
            // matches the load's offset.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSeg0_0, storeOffset0_0, loc7);
            
        }
        catch (ProcessorException pe0_1)
        {
            // commit the state of the instructions completed before the fault
            int loc8 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_EAX_eax(cpu.eax));
            int loc9 = eax_nef_STORE0_EAX_reg0(loc8);
            // Carry and overflow come from helpers that take no operand; parity, zero and sign
            // come from the XOR result loc8, and auxiliary carry comes from the incremented value
            // loc6.
            boolean loc0 = cflag_nef_BITWISE_FLAGS_O32();
            boolean loc1 = pflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc2 = aflag_nef_INC_O32_FLAGS_reg0(loc6);
            boolean loc3_0 = zflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc4_0 = sflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc5_0 = oflag_nef_BITWISE_FLAGS_O32();
            int loc6_0_0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040272);
            cpu.setOverflowFlag(loc5_0);
            cpu.setSignFlag(loc4_0);
            cpu.setZeroFlag(loc3_0);
            cpu.setAuxiliaryCarryFlag(loc2);
            cpu.setParityFlag(loc1);
            cpu.setCarryFlag(loc0);
            cpu.ecx = ecx0;
            cpu.eax = loc9;
            // EIP moves 9 bytes forward before the exception is handled, whereas the success path
            // takes EIP from the jump result.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe0_1);
            return cycles;
        }
        int loc8 = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax(cpu.eax), reg1_nef_LOAD1_EAX_eax(cpu.eax));
        int eax0 = eax_nef_STORE0_EAX_reg0(loc8);
        org.rendador.emulator.processor.Segment cs0_0 = cpu.cs;
        // Adding 20, the block length that getX86Length reports, gives the address just past the
        // block.
        int offset0_0 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int loc9 = 0;
        try
        {
            // The jump helper gets the code segment, that advanced EIP and the immediate 151; it
            // can throw, so its result is assigned inside the try.
            loc9 = eip_nef_JUMP_O32_cs_eip_reg0(cs0_0, offset0_0, reg0_nef_LOAD0_ID_immediate(151));
        }
        catch (ProcessorException pe0_2)
        {
            // commit the state of the instructions completed before the fault
            int loc10 = eax_nef_STORE0_EAX_reg0(loc8);
            boolean loc0 = cflag_nef_BITWISE_FLAGS_O32();
            boolean loc1 = pflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc2 = aflag_nef_INC_O32_FLAGS_reg0(loc6);
            boolean loc3_0 = zflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc4_0 = sflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
            boolean loc5_0 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(loc5_0);
            cpu.setSignFlag(loc4_0);
            cpu.setZeroFlag(loc3_0);
            cpu.setAuxiliaryCarryFlag(loc2);
            cpu.setParityFlag(loc1);
            cpu.setCarryFlag(loc0);
            cpu.ecx = ecx0;
            cpu.eax = loc10;
            // The offset here is 15, not 9, because this fault comes from the jump, later in the
            // block.
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe0_2);
            return cycles;
        }
        int eip = loc9;
        boolean loc0 = cflag_nef_BITWISE_FLAGS_O32();
        boolean loc1 = pflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
        boolean loc2 = aflag_nef_INC_O32_FLAGS_reg0(loc6);
        boolean loc3_0 = zflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
        boolean loc4_0 = sflag_nef_BITWISE_FLAGS_O32_reg0(loc8);
        boolean loc5_0 = oflag_nef_BITWISE_FLAGS_O32();
        int finalMoff = addr0_nef_MEM_RESET();
        // On success, state is committed only here: six flags, then EIP from the jump, ECX from
        // the increment and EAX from the XOR.
        cpu.setOverflowFlag(loc5_0);
        cpu.setSignFlag(loc4_0);
        cpu.setZeroFlag(loc3_0);
        cpu.setAuxiliaryCarryFlag(loc2);
        cpu.setParityFlag(loc1);
        cpu.setCarryFlag(loc0);
        cpu.eip = eip;
        cpu.ecx = ecx0;
        cpu.eax = eax0;
        return cycles;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 25-entry array on each call.
        int[] codes = new int[25];
        codes[ 0] = 14;
        codes[ 1] = 229;
        codes[ 2] = 8656;
        codes[ 3] = 169;
        codes[ 4] = 205;
        codes[ 5] = 0;
        codes[ 6] = 203;
        codes[ 7] = 54;
        codes[ 8] = 205;
        codes[ 9] = 170;
        codes[ 10] = 152;
        codes[ 11] = 192;
        codes[ 12] = 41;
        codes[ 13] = 155;
        codes[ 14] = 191;
        codes[ 15] = 203;
        codes[ 16] = 14;
        codes[ 17] = 229;
        codes[ 18] = 8656;
        codes[ 19] = 161;
        codes[ 20] = 0;
        codes[ 21] = 2;
        codes[ 22] = 255;
        codes[ 23] = 151;
        codes[ 24] = 430;
        return codes;
    }

    public int[] getPositions()
    {
        // Holds one position per microcode, 25 entries, as getMicrocodes does; the values never
        // decrease and the last equals the block length 20.
        int[] positions = new int[25];
        positions[ 0] = 6;
        positions[ 1] = 6;
        positions[ 2] = 6;
        positions[ 3] = 6;
        positions[ 4] = 6;
        positions[ 5] = 6;
        positions[ 6] = 7;
        positions[ 7] = 7;
        positions[ 8] = 7;
        positions[ 9] = 7;
        positions[ 10] = 9;
        positions[ 11] = 9;
        positions[ 12] = 9;
        positions[ 13] = 9;
        positions[ 14] = 9;
        positions[ 15] = 15;
        positions[ 16] = 15;
        positions[ 17] = 15;
        positions[ 18] = 15;
        positions[ 19] = 15;
        positions[ 20] = 15;
        positions[ 21] = 20;
        positions[ 22] = 20;
        positions[ 23] = 20;
        positions[ 24] = 20;
        return positions;
    }

}
