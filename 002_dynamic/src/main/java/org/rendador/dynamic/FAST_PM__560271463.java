/*
 * Runs a fixed sequence of seven x86 instructions, 23 bytes long, as one protected-mode block. The
 * helpers it calls are named for two word stores of DX to stack addresses built from ESP and ECX,
 * an EAX increment, a dword load from DS at ESI+12 into EBX, adding 2 to ECX, a compare of EAX
 * with EBX and a short conditional jump. Registers are read from cpu into locals and written back
 * only at the end or in a fault handler. Each handler commits just the instructions already
 * finished before it passes the fault on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Keeps no fields, so one instance holds no state between calls to execute.
 */
public class FAST_PM__560271463 extends ProtectedModeTemplateBlock
{
    public FAST_PM__560271463()
    {
    }

    /**
     * Walks the instructions in byte order. Each try block wraps one step that can throw
     * ProcessorException.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        Segment stackSegment = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addressBase = 0;
        int address = 0;
        int esp = cpu.esp;
        // The stack offset is built as ESP plus ECX plus 640. For example, ESP 0x8000 and ECX 4
        // give 0x8284.
        address = addr0_nef_ADDR_ESP_addr0_esp(addressBase, esp);
        int ecx = cpu.ecx;
        address = addr0_nef_ADDR_ECX_addr0_ecx(address, ecx);
        int immediateAddress = addr0_nef_ADDR_ID_addr0_immediate(address, 640);
        address = immediateAddress;
        int edx = cpu.edx;
        int dx = reg0_nef_LOAD0_DX_edx(edx);
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stackSegment, address, dx);
        } catch (ProcessorException e) {
            // The first instruction faulted, so nothing has finished. eip stays at the block start
            // and no register is written back.
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_ADDR_ESP_addr0_esp(addressBase, esp), ecx), 640);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment stackSegment2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address2 = addr0_nef_MEM_RESET();
        address2 = addr0_nef_ADDR_ESP_addr0_esp(address2, esp);
        address2 = addr0_nef_ADDR_ECX_addr0_ecx(address2, ecx);
        int writeAddress2 = address2;
        int dx2 = reg0_nef_LOAD0_DX_edx(edx);
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stackSegment2, writeAddress2, dx2);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), ecx);
            // The first store has already reached memory, and no register has changed yet. So only
            // eip moves, by 8 bytes, onto the second store.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment ds = cpu.ds;
        Segment dataSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
        int address3 = addr0_nef_MEM_RESET();
        address3 = addr0_nef_ADDR_ESI_addr0_esi(address3, cpu.esi);
        address3 = addr0_nef_ADDR_IB_addr0_immediate(address3, 12);
        int readAddress = address3;
        int loaded;
        try {
            loaded = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, readAddress);
        } catch (ProcessorException e) {
            // The EAX increment came before this load and is complete, so its result is rebuilt
            // from cpu.eax and committed along with overflow, sign, zero, auxiliary and parity.
            // Carry is left alone, matching INC, which does not touch carry.
            int faultEax = cpu.eax;
            int faultIncremented = reg0_nef_LOAD0_EAX_eax(faultEax);
            faultIncremented = reg0_nef_INC_reg0(faultIncremented);
            faultIncremented = eax_nef_STORE0_EAX_reg0(faultIncremented);
            int faultNewEax = faultIncremented;
            int parityEax = cpu.eax;
            int parityResult = reg0_nef_LOAD0_EAX_eax(parityEax);
            parityResult = reg0_nef_INC_reg0(parityResult);
            boolean parityFlag = pflag_nef_INC_O32_FLAGS_reg0(parityResult);
            int auxEax = cpu.eax;
            int auxResult = reg0_nef_LOAD0_EAX_eax(auxEax);
            auxResult = reg0_nef_INC_reg0(auxResult);
            boolean auxFlag = aflag_nef_INC_O32_FLAGS_reg0(auxResult);
            int zeroEax = cpu.eax;
            int zeroResult = reg0_nef_LOAD0_EAX_eax(zeroEax);
            zeroResult = reg0_nef_INC_reg0(zeroResult);
            boolean zeroFlag = zflag_nef_INC_O32_FLAGS_reg0(zeroResult);
            int signEax = cpu.eax;
            int signResult = reg0_nef_LOAD0_EAX_eax(signEax);
            signResult = reg0_nef_INC_reg0(signResult);
            boolean signFlag = sflag_nef_INC_O32_FLAGS_reg0(signResult);
            int overflowEax = cpu.eax;
            int overflowResult = reg0_nef_LOAD0_EAX_eax(overflowEax);
            overflowResult = reg0_nef_INC_reg0(overflowResult);
            boolean overflowFlag = oflag_nef_INC_O32_FLAGS_reg0(overflowResult);
            int resetAddress = addr0_nef_MEM_RESET();
            resetAddress = addr0_nef_ADDR_ESI_addr0_esi(resetAddress, cpu.esi);
            addr0_nef_ADDR_IB_addr0_immediate(resetAddress, 12);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxFlag);
            cpu.setParityFlag(parityFlag);
            cpu.eax = faultNewEax;
            // 13 bytes is the start of the faulting load. It comes after the 8-byte store, the
            // 4-byte store and the 1-byte increment.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The loaded dword becomes the new EBX value. It is committed only after the jump step
        // succeeds or faults.
        int ebxSource = loaded;
        int eaxValue = cpu.eax;
        int newEax = reg0_nef_LOAD0_EAX_eax(eaxValue);
        newEax = reg0_nef_INC_reg0(newEax);
        newEax = eax_nef_STORE0_EAX_reg0(newEax);
        int storedEax = newEax;
        int immediateTwo = reg1_nef_LOAD1_ID_immediate(2);
        // This uses the ECX read at the start, which is still current because no earlier step
        // writes ECX. ECX 4 becomes 6.
        int newEcx = reg0_nef_LOAD0_ECX_ecx(ecx);
        newEcx = reg0_nef_ADD_reg0_reg1(newEcx, immediateTwo);
        newEcx = ecx_nef_STORE0_ECX_reg0(newEcx);
        int storedEcx = newEcx;
        int storedEbx = ebx_nef_STORE0_EBX_reg0(ebxSource);
        Segment cs = cpu.cs;
        int nextEip = cpu.eip;
        // nextEip is the address just past the block, eip plus 23. With the offset of -23 applied
        // to it, a taken jump lands back on the block's first byte. For example, eip 0x1000 gives
        // 0x1017, and 0x1017 minus 23 returns to 0x1000.
        nextEip = eip_nef_EIP_UPDATE_eip_x86length(nextEip, 23);
        int jumpTarget = nextEip;
        int jumpOffset = reg0_nef_LOAD0_IB_immediate(-23);
        int minuend = reg0_nef_LOAD0_EAX_eax(storedEax);
        int subtrahend = reg1_nef_LOAD1_EBX_ebx(storedEbx);
        // The difference feeds only the flags and is never stored, so EAX and EBX keep their
        // values as a compare leaves them.
        int difference = reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        boolean zero = zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // subReg2 keeps the minuend for the overflow, carry and auxiliary-carry helpers. Those
        // helpers need the operands as well as the result.
        int subReg2 = reg2_nef_SUB_reg0(minuend);
        boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2);
        try {
            // The taken test uses zero, sign and overflow, as JNG does: zero set, or sign differs
            // from overflow. EAX 5 and EBX 5 set zero, while EAX 6 and EBX 5 leave it clear with
            // sign equal to overflow.
            jumpTarget = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, jumpTarget, jumpOffset, zero, sign, overflow);
        } catch (ProcessorException e) {
            // Every instruction before the jump has finished. The handler commits ECX plus 2, EBX,
            // EAX and all six compare flags, then sets eip 21 bytes in, on the jump.
            int faultTwo = reg1_nef_LOAD1_ID_immediate(2);
            int faultEcx = reg0_nef_LOAD0_ECX_ecx(ecx);
            faultEcx = reg0_nef_ADD_reg0_reg1(faultEcx, faultTwo);
            faultEcx = ecx_nef_STORE0_ECX_reg0(faultEcx);
            boolean carry = cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, subtrahend);
            boolean parity = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = storedEbx;
            cpu.ecx = faultEcx;
            cpu.eax = storedEax;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Carry, parity and auxiliary carry are not needed for the jump test, so they are computed
        // only once the jump has passed.
        boolean carry = cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, subtrahend);
        boolean parity = pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subReg2);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is taken from the jump helper's result rather than added to, since that result is
        // already an absolute address.
        cpu.eip = jumpTarget;
        cpu.ebx = storedEbx;
        cpu.ecx = storedEcx;
        cpu.eax = storedEax;
        // Every exit path returns 7, which equals getX86Count.
        return 7;
    }

    /**
     * Matches the 23 passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 23;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a fresh 39-entry array on each call. Index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int [] microcodes = new int[39];        microcodes[0] = 38;
        microcodes[1] = 5;
        microcodes[2] = 311;
        microcodes[3] = 308;
        microcodes[4] = 229;
        microcodes[5] = 640;
        microcodes[6] = 21;
        microcodes[7] = 0;
        microcodes[8] = 38;
        microcodes[9] = 5;
        microcodes[10] = 311;
        microcodes[11] = 308;
        microcodes[12] = 21;
        microcodes[13] = 0;
        microcodes[14] = 152;
        microcodes[15] = 54;
        microcodes[16] = 155;
        microcodes[17] = 170;
        microcodes[18] = 14;
        microcodes[19] = 313;
        microcodes[20] = 3;
        microcodes[21] = 12;
        microcodes[22] = 169;
        microcodes[23] = 200;
        microcodes[24] = 0;
        microcodes[25] = 203;
        microcodes[26] = 168;
        microcodes[27] = 2;
        microcodes[28] = 20;
        microcodes[29] = 205;
        microcodes[30] = 202;
        microcodes[31] = 152;
        microcodes[32] = 222;
        microcodes[33] = 16;
        microcodes[34] = 167;
        microcodes[35] = 2;
        microcodes[36] = 8;
        microcodes[37] = -23;
        microcodes[38] = 156;
        return microcodes;
    }

    /**
     * The values never decrease and fall into seven runs that end at 8, 12, 13, 16, 19, 21 and 23.
     * That is one run per counted instruction, and the last equals getX86Length. The fault offsets
     * 0, 8, 13 and 21 used in execute are the starts of their runs.
     */
    public int[] getPositions()
    {
        int [] positions = new int[39];
        positions[0] = 8;
        positions[1] = 8;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 16;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 19;
        positions[31] = 21;
        positions[32] = 21;
        positions[33] = 21;
        positions[34] = 21;
        positions[35] = 23;
        positions[36] = 23;
        positions[37] = 23;
        positions[38] = 23;
        return positions;
    }

}
