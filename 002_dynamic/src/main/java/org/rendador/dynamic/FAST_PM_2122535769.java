/*
 * Runs a fixed 27-byte stretch of guest code as one protected-mode block. It sets EAX to 4*EDX,
 * adds EAX into EDX with flags, loads a dword from a fixed DS offset into EAX, sets EDX to 4*EDX,
 * loads the dword at EDX+EAX+16, pops EDX and returns. execute keeps every intermediate value in
 * locals and writes registers, flags, ESP and EIP to the Processor only at the end. A fault in any
 * of the four memory or stack steps therefore lands in a catch block that commits just the guest
 * work finished before it. The other four methods report the block's byte length, instruction
 * count, microcode list and a per-microcode byte offset table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state lives in the Processor passed to execute and in that method's
 * locals.
 */
public class FAST_PM_2122535769 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, faulting or not, returns 7, the same value getX86Count reports.
     */
    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The first load uses only the fixed offset 2338724 against DS, with no register part, so
        // it can run before the arithmetic that guest order puts first.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2338724);
        int firstLoad;
        try
        {
            // This helper throws ProcessorException, as the catch shows; it runs before any
            // register or flag has been written, so a fault here leaves the Processor untouched
            // until the handler commits.
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException pe)
        {
            // write back register and flag state, then hand the fault to the processor
            int indexAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
            // The first fault handler rebuilds the scale and add that precede this load in guest
            // order: EAX becomes 4*EDX and EDX becomes EDX+EAX. For example, EDX=3 gives EAX=12
            // and EDX=15.
            int edx = cpu.edx;
            indexAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(indexAddress, edx);
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(indexAddress));
            int loadedEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
            eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(eaxAddress, edx);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(eaxAddress)));
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedEdx, loadedEax);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
            // addend keeps a copy of EDX from before the add; every flag helper takes the sum, EAX
            // and this copy, so the flags match a 32-bit add of the old EDX and EAX.
            int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEdx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loadedEax, addend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338724);
            // Flags are committed from the recomputed add because nothing has written them yet in
            // this block.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // Advancing EIP by 9 leaves it on the faulting load, past the two instructions already
            // committed; 9 is one of the offsets in getPositions.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            // The block still reports its count of 7 after handing the fault on.
            return 7;
        }
        // DS is loaded again for the second memory read; the first load's value is now known to be
        // valid.
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int innerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The next steps redo the 4*EDX and EDX+EAX work from the first handler, since no register
        // has been written yet; sum is the EDX value after the add.
        innerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(innerAddress, 0);
        int edx = cpu.edx;
        int loadedEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(eaxAddress, edx);
        int loadedEax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(eaxAddress)));
        // With EDX=3 this gives loadedEax=12 and sum=15.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedEdx, loadedEax);
        // Scaling sum by 4 is the step that follows the fixed load in guest order; with sum=15,
        // innerAddress is 60.
        innerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(innerAddress, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum));
        // indexedEdx holds the scaled value as the new EDX, 60 in the example, but it is only a
        // local until a commit writes cpu.edx.
        int indexedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(innerAddress));
        // The second address adds the new EDX, the value from the first load as EAX, and 16. With
        // indexedEdx=60 and firstLoad=100 it is 176, read against DS.
        secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(secondAddress, indexedEdx);
        secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(secondAddress, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad));
        secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(secondAddress, 16);
        int secondLoad;
        try
        {
            // This read can also throw ProcessorException; by now EAX holds firstLoad in guest
            // terms, which the handler must write back.
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
        }
        catch (ProcessorException pe)
        {
            // write back register and flag state, then hand the fault to the processor
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
            // The second handler recomputes EDX as 4*sum, because the scaling step finished before
            // this faulting load, and EAX as firstLoad.
            int reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reloadAddress, 0);
            reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(reloadAddress, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum));
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(reloadAddress));
            int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEdx);
            // Flags still come from the earlier add: the fixed load and the scaling do not change
            // them, so the same sum, EAX and addend apply.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loadedEax, addend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            int repeatAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int repeatInner = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            repeatInner = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(repeatInner, 0);
            repeatInner = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(repeatInner, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum));
            repeatAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(repeatAddress, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(repeatInner)));
            repeatAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(repeatAddress, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(repeatAddress, 16);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // ESP is not written here because the pop comes after the faulting load.
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // 21 bytes puts EIP on the second load, the offset just after the scaling step.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return 7;
        }
        Segment ss = cpu.ss;
        // ESP is read once and used for both the popped value and the new stack pointer, so
        // neither helper sees a half-updated register.
        int esp = cpu.esp;
        int popped;
        try
        {
            // Reads the popped value only; ESP moves in a separate step below, so a fault here
            // leaves the stack pointer as it was.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException pe)
        {
            // write back register and flag state, then hand the fault to the processor
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
            // On a pop fault, EAX is the second loaded value and EDX is still 4*sum; ESP stays
            // unchanged because the pop never completed.
            int reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reloadAddress, 0);
            reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(reloadAddress, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum));
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(reloadAddress));
            int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEdx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loadedEax, addend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // 25 bytes places EIP on the pop.
            cpu.eip += 25;
            cpu.handleProtectedModeException(pe);
            return 7;
        }
        // newEsp is the stack pointer after the pop; the return reads its target from this new top
        // of stack.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int returnEip;
        try
        {
            // Reads the return target from SS at newEsp; a fault here happens after the pop, so
            // the handler must commit the pop's effects.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, newEsp);
        }
        catch (ProcessorException pe)
        {
            // write back register and flag state, then hand the fault to the processor
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
            // After the pop, EDX is the popped value rather than 4*sum.
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
            int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEdx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loadedEax, addend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Unlike the earlier handlers this one writes ESP, since the pop completed before the
            // return faulted.
            cpu.esp = newEsp;
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            // 26 bytes puts EIP on the return, the last step before the block's end.
            cpu.eip += 26;
            cpu.handleProtectedModeException(pe);
            return 7;
        }
        // Normal commit: EAX from the second load, EDX from the pop, and the stack pointer after
        // the return.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
        // returnEsp is derived from newEsp, not from the original ESP, so it accounts for both the
        // pop and the return.
        int returnEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, newEsp);
        int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEdx);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loadedEax, addend);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, loadedEax, addend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the return target rather than advanced, because the block ends in a
        // transfer of control.
        cpu.eip = returnEip;
        cpu.esp = returnEsp;
        cpu.edx = storedEdx;
        cpu.eax = storedEax;
        return 7;
    }

    /**
     * 27 matches the last value in getPositions and is the block's byte span that the handlers'
     * EIP steps stay within.
     */
    public int getX86Length() {
        return 27;
    }

    /**
     * 7 is the same value execute returns on every path.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Builds a fresh 38-entry array on each call, the same length as getPositions, so entries pair
     * up by index.
     */
    public int[] getMicrocodes() {
        int microcodes [] = new int[38];
        microcodes[0] = 0x0000000e; microcodes[1] = 0x000000e5; microcodes[2] = 0x00000000; microcodes[3] = 0x00000149; microcodes[4] = 0x0000004f; microcodes[5] = 0x0000009b; microcodes[6] = 0x00000000; microcodes[7] = 0x000000dc; microcodes[8] = 0x000000c0;
        microcodes[9] = 0x00000014; microcodes[10] = 0x000000d1; microcodes[11] = 0x000000ca; microcodes[12] = 0x0000000e; microcodes[13] = 0x000000e5; microcodes[14] = 0xffffafa4; microcodes[15] = 0x000000a9; microcodes[16] = 0x0000009b; microcodes[17] = 0x00000000; microcodes[18] = 0x0000000e;
        microcodes[19] = 0x000000e5; microcodes[20] = 0x00000000; microcodes[21] = 0x00000149; microcodes[22] = 0x0000004f; microcodes[23] = 0x000000d1; microcodes[24] = 0x00000000; microcodes[25] = 0x0000000e; microcodes[26] = 0x00000135; microcodes[27] = 0x00000133;
        microcodes[28] = 0x00000003; microcodes[29] = 0x00000010; microcodes[30] = 0x000000a9; microcodes[31] = 0x0000009b; microcodes[32] = 0x00000000; microcodes[33] = 0x00000204; microcodes[34] = 0x000000d1; microcodes[35] = 0x0000000a; microcodes[36] = 0x00000002; microcodes[37] = 0x000001db;
        return microcodes;
    }

    /**
     * Pairs each microcode with a byte offset into the block. The values never decrease and run 7,
     * 9, 14, 21, 25, 26, 27, ending at getX86Length. The handlers' EIP steps of 9, 21, 25 and 26
     * are among these offsets.
     */
    public int[] getPositions() {
        int positions [] = new int[38];
        positions[0] = 0x00000007; positions[1] = 0x00000007; positions[2] = 0x00000007; positions[3] = 0x00000007; positions[4] = 0x00000007; positions[5] = 0x00000007; positions[6] = 0x00000007; positions[7] = 0x00000009; positions[8] = 0x00000009;
        positions[9] = 0x00000009; positions[10] = 0x00000009; positions[11] = 0x00000009; positions[12] = 0x0000000e; positions[13] = 0x0000000e; positions[14] = 0x0000000e; positions[15] = 0x0000000e; positions[16] = 0x0000000e; positions[17] = 0x0000000e; positions[18] = 0x00000015;
        positions[19] = 0x00000015; positions[20] = 0x00000015; positions[21] = 0x00000015; positions[22] = 0x00000015; positions[23] = 0x00000015; positions[24] = 0x00000015; positions[25] = 0x00000019; positions[26] = 0x00000019; positions[27] = 0x00000019; positions[28] = 0x00000019;
        positions[29] = 0x00000019; positions[30] = 0x00000019; positions[31] = 0x00000019; positions[32] = 0x00000019; positions[33] = 0x0000001a; positions[34] = 0x0000001a; positions[35] = 0x0000001a; positions[36] = 0x0000001b; positions[37] = 0x0000001b;
        return positions;
    }


}
