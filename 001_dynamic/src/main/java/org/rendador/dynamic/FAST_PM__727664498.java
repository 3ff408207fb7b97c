/*
 * Runs a precompiled block of four x86 instructions, 11 bytes long, against a protected-mode
 * Processor: it loads a word from the stack segment at ebp-20, adds the word at ebp-2, compares
 * the sum with the word at ebp-18 and takes a short conditional jump on the result. Every step
 * goes through ProtectedModeUCodeStaticMethods helpers on local values, and cpu.eax, the flags and
 * cpu.eip are written only at the end or in a fault handler. Each memory access and the jump sit
 * in their own try block. Each handler commits the work of the instructions already finished,
 * advances eip by their byte length and passes the exception to handleProtectedModeException. The
 * getters describe the same block as data: instruction count, byte length, a microcode array and a
 * position for each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every execute call starts only from the Processor's current registers and
 * the same instance can be run again.
 */
public class FAST_PM__727664498 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, the count getX86Count also reports, whether the block finishes or a
     * fault is handed off.
     */
    public int execute(Processor cpu)
    {
        int microEip = 4;
        Segment ss;
        Segment flushed;
        // ss is read once and reloaded through LOAD_SEG_SS before each of the three memory
        // accesses, always from this same reference.
        ss = cpu.ss;
        flushed = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp;
        int addrBase;
        // The block never writes ebp, so all three stack addresses are built from this one read.
        ebp = cpu.ebp;
        addrBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        int addr0;
        int addrMod;
        int memValue;
        // The address is ebp plus the signed displacement, then passed through the MASK16 step;
        // with ebp 0x0100 the value before that step is 0x0100 - 20 = 0x00EC.
        addrMod = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBase, -20);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod);
        try
        {
            // If this first load faults, nothing has been committed yet.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(flushed, addr0);
        }
        catch (ProcessorException e)
        {
            // state is rebuilt up to the faulting instruction before the exception is raised
            addrBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addrMod = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBase, -20);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod);
            // The fault is in the first instruction, so eip is advanced by 0 and no register or
            // flag is written before the handoff.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return microEip;
        }
        // memWord0 is kept in a local because cpu.eax is not updated until an exit path.
        int memWord0 = memValue;
        Segment flushed1;
        flushed1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addrReset;
        int addrMod1;
        int addrMod2;
        int addr1;
        int memValue1;
        // The second and third addresses start from MEM_RESET's result instead of the literal 0
        // used for the first.
        addrReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrMod1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrReset, ebp);
        addrMod2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrMod1, -2);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod2);
        try
        {
            memValue1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(flushed1, addr1);
        }
        catch (ProcessorException e)
        {
            int storedEax;
            // The first instruction finished, so its loaded word is put into eax and eip moves 3
            // bytes, the first instruction's length, onto the faulting second one.
            storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, memWord0);
            addrReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addrMod1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrReset, ebp);
            addrMod2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrMod1, -2);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod2);
            cpu.eax = storedEax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return microEip;
        }
        int memWord1 = memValue1;
        Segment flushed2;
        flushed2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2;
        int memValue2;
        addrReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrMod1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrReset, ebp);
        addrMod2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrMod1, -18);
        addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod2);
        try
        {
            memValue2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(flushed2, addr2);
        }
        catch (ProcessorException e)
        {
            int eaxLow;
            int axValue;
            int sum;
            int addOperand;
            int storedEax;
            boolean cf3;
            boolean pf3;
            boolean af3;
            boolean zf3;
            boolean sf3;
            boolean of3;
            // A fault on the third load means the add already finished, so the handler rebuilds
            // the sum from the saved words and commits it with all six add flags before moving eip
            // 6 bytes.
            eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, memWord0);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxLow, sum);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            cf3 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(axValue);
            af3 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, memWord1, addOperand);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            zf3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            sf3 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
            axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
            addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(axValue);
            of3 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, memWord1, addOperand);
            addrReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addrMod1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrReset, ebp);
            addrMod2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrMod1, -18);
            addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrMod2);
            // Flags are committed before eax and eip, and the exception is handed off only once
            // all of them are in place.
            cpu.setOverflowFlag(of3);
            cpu.setSignFlag(sf3);
            cpu.setZeroFlag(zf3);
            cpu.setAuxiliaryCarryFlag(af3);
            cpu.setParityFlag(pf3);
            cpu.setCarryFlag(cf3);
            cpu.eax = storedEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return microEip;
        }
        int memWord2 = memValue2;
        int eaxLow;
        int axValue;
        int sum;
        int storedEax;
        // On the success path the add is rebuilt from the saved words; for example words 0x0005
        // and 0x0003 give a sum of 0x0008.
        eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, memWord0);
        axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLow);
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(axValue, memWord1);
        // The add's flags are never computed here because the compare writes all six flags
        // afterwards; only the third-load handler needs them.
        storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxLow, sum);
        // newEax holds the add result for the final commit, since the compare does not change eax.
        int newEax = storedEax;
        Segment cs;
        cs = cpu.cs;
        int nextEip;
        int jumpOffset;
        int difference;
        int subOperand;
        boolean cf4;
        boolean pf4;
        boolean af4;
        boolean zf4;
        boolean sf4;
        boolean of4;
        // nextEip is eip advanced by the block's full 11 bytes, the address just past the jump.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        // 30 is the jump's signed 8-bit displacement.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(storedEax);
        // The difference only feeds the flags and is never stored, so this step is a compare; with
        // sum 0x0008 and word 0x0008 it is 0.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(axValue, memWord2);
        // Only ZF, SF and OF are computed before the jump because they are its inputs; CF, PF and
        // AF are left until it returns.
        zf4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        sf4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(axValue);
        of4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, memWord2, subOperand);
        int branchTarget;
        try
        {
            // jump if not greater, based on the flags of the comparison
            branchTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zf4, sf4, of4);
        }
        catch (ProcessorException e)
        {
            // A fault in the jump leaves the compare complete, so its six flags and the add result
            // are committed and eip moves 9 bytes onto the jump.
            cf4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            pf4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            af4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, memWord2, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of4);
            cpu.setSignFlag(sf4);
            cpu.setZeroFlag(zf4);
            cpu.setAuxiliaryCarryFlag(af4);
            cpu.setParityFlag(pf4);
            cpu.setCarryFlag(cf4);
            cpu.eax = storedEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return microEip;
        }
        // The deferred compare flags are filled in now that the jump has not faulted.
        cf4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        pf4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        af4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, memWord2, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of4);
        cpu.setSignFlag(sf4);
        cpu.setZeroFlag(zf4);
        cpu.setAuxiliaryCarryFlag(af4);
        cpu.setParityFlag(pf4);
        cpu.setCarryFlag(cf4);
        // branchTarget already includes the 11-byte advance, so eip is assigned rather than added
        // to. With a difference of 0, ZF is set and the not-greater condition holds, since JNG
        // branches when ZF is set or SF differs from OF.
        cpu.eip = branchTarget;
        cpu.eax = newEax;
        return microEip;
    }

    /**
     * 11 is the sum of the instruction lengths 3, 3, 3 and 2 implied by the positions table.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Four instructions, matching the four fault-guarded steps in execute.
     */
    public int getX86Count()
    {
        return 4;
    }
    
    public int[] getMicrocodes()
    {
        // A new 33-entry array is built on each call, parallel by index to getPositions.
        int[] microcodes = new int[33];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -20;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 12;
        microcodes[7] = 0;
        microcodes[8] = 6;
        microcodes[9] = 5;
        microcodes[10] = 7;
        microcodes[11] = 3;
        microcodes[12] = -2;
        microcodes[13] = 1;
        microcodes[14] = 52;
        microcodes[15] = 20;
        microcodes[16] = 12;
        microcodes[17] = 35;
        microcodes[18] = 0;
        microcodes[19] = 6;
        microcodes[20] = 5;
        microcodes[21] = 7;
        microcodes[22] = 3;
        microcodes[23] = -18;
        microcodes[24] = 1;
        microcodes[25] = 52;
        microcodes[26] = 16;
        microcodes[27] = 36;
        microcodes[28] = 0;
        microcodes[29] = 2;
        microcodes[30] = 8;
        microcodes[31] = 30;
        microcodes[32] = 156;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The values form four runs (3, 6, 9, 11) over entries 0-7, 8-18, 19-28 and 29-32; 3, 6
        // and 9 match the eip advances in the fault handlers and 11 matches getX86Length.
        int[] positions = new int[33];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 6;
        positions[17] = 6;
        positions[18] = 6;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        positions[24] = 9;
        positions[25] = 9;
        positions[26] = 9;
        positions[27] = 9;
        positions[28] = 9;
        positions[29] = 11;
        positions[30] = 11;
        positions[31] = 11;
        positions[32] = 11;
        return positions;
    }
    
    public String getDisplayString()
    {
        // The output is the toString line followed by one "index: value" line per microcode.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        // getMicrocodes returns a fresh array, so this loop reads its own copy.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
