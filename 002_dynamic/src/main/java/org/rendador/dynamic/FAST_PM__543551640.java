/*
 * Runs four x86 instructions in protected mode as one block. It loads a dword from DS at
 * displacement 2036588 into EDX and a dword at displacement 1932152 into EAX. It then loads the
 * dword at EAX+4*EDX, subtracts 0 from it to set flags, and takes a short conditional jump on the
 * zero flag. Register results stay in locals until the end. If a load or the jump faults, the
 * registers of the instructions already finished are committed and EIP moves to the start of the
 * faulting instruction (offset 0, 6, 11 or 15) before the cpu handles the exception. getMicrocodes
 * and getPositions describe the same 17 bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__543551640 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86Count = 4;
        // cpu.ds is read once and reused for all three segment loads.
        Segment ds = cpu.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2036588);
        int firstValue;
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment,
                    firstAddress);
        } catch (ProcessorException e) {
            // replay the address calculation before reporting the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036588);
            // The first load starts at offset 0 and no register has changed yet, so EIP stays at
            // the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment dataSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1932152);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment1,
                    secondAddress);
        } catch (ProcessorException e) {
            // Only the first instruction, bytes 0 to 6, has finished, so only EDX is committed and
            // EIP moves to offset 6.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1932152);
            cpu.edx = faultEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEax;
        int newEdx;
        // Example: EAX=0x1000 and EDX=3 give 0x1000+4*3=0x100C. The assignments inside the
        // argument list keep the new EAX and EDX for the later commit steps.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)),
                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue));
        int tableValue;
        try {
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2,
                    tableAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEax), newEdx);
            // Two instructions have finished, so EDX and EAX are committed and EIP is set to
            // offset 11, where the table load starts.
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = cpu.cs;
        // EIP past all 17 bytes, handed to the jump helper as the fall-through address.
        int fallThroughEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int subRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tableValue, subRhs);
        // With subRhs 0 the difference equals tableValue. The zero flag taken from it is the only
        // flag the jump needs, so the others wait until after the jump.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int nextBlockAddress;
        try {
            nextBlockAddress = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    fallThroughEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The flags are completed here only because the jump faulted. The third instruction is
            // done, so its six flags are committed with EDX and EAX, and EIP moves to 15, the
            // start of the jump.
            int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2,
                    subRhs);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subRhs, subReg2);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subRhs, subReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // On success the remaining flags come from the same operands after the jump, mirroring the
        // fault path so both leave identical flag state.
        int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2,
                subRhs);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subRhs, subReg2);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subRhs, subReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // All four instructions finished, so EIP takes the jump helper's result and both registers
        // are committed.
        cpu.eip = nextBlockAddress;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * 25 entries, matched index by index with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] { // protected mode
                14, 229, 4972, 169, 209, 0, 14, 229, 31608, 169, 155, 0, 14, 307,
                329, 169, 168, 0, 16, 167, 0, 2, 8, 17, 23 
            };
    }

    /**
     * End offsets 6, 11, 15 and 17 of the four instructions; the last equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] { // protected mode
                6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15,
                15, 15, 15, 17, 17, 17, 17
        };
    }
}
