/*
 * Runs four x86 instructions in protected mode as one block. It loads a dword from the stack
 * segment at ESP+4, shifts it arithmetically right by 20 into ECX, subtracts 128 from ECX only to
 * set flags, and takes a short conditional jump on the carry flag. Results stay in locals and
 * reach cpu only at the end or on a fault path. A fault therefore leaves registers and EIP as they
 * were after the last finished instruction. getMicrocodes and getPositions describe the same
 * 15-byte span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__536780866 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned on every path, fault paths included, and equal to getX86Count.
        int x86Count = 4;
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is ESP+4 built on a zero base; ESP itself is read but never changed.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                cpu.esp), 4);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment,
                    stackAddress);
        } catch (ProcessorException e) {
            // replay the address calculation before reporting the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    cpu.esp), 4);
            // The faulting load belongs to the first instruction, which starts at offset 0, so EIP
            // stays at the block start and nothing has been committed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Example: a loaded 0x08000000 shifted right by 20 gives 0x80 (128), while a negative
        // value such as 0x80000000 keeps its sign and gives 0xFFFFF800.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(20)));
        Segment cs = cpu.cs;
        // EIP past all 15 bytes of the block, handed to the jump helper as the fall-through
        // address.
        int fallThroughEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int subLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);
        int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs);
        int subRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(128);
        // The jump needs only the carry flag, so the other flags are derived later from the same
        // operands; with ECX equal to 128 the difference is 0.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, subRhs);
        int nextBlockAddress;
        try {
            nextBlockAddress = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs,
                    fallThroughEip, jumpOffset, carryFlag);
        } catch (ProcessorException e) {
            // The three earlier instructions are complete, so the remaining SUB flags are built
            // here so that the new ECX and all six flags can be committed before the fault is
            // reported.
            int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLhs, subRhs);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subRhs, subReg2);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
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
            cpu.ecx = newEcx;
            // Offset 13 is where the jump instruction starts, matching the positions table.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLhs, subRhs);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subRhs, subReg2);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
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
        // Every instruction finished, so EIP takes the jump helper's result and ECX and the flags
        // are committed together.
        cpu.eip = nextBlockAddress;
        cpu.ecx = newEcx;
        return x86Count;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Parallel to getPositions: both arrays hold 22 entries, matched index by index.
     */
    public int[] getMicrocodes() {
        return new int[]{ // protected mode
                5, 311, 3, 4, 169, 205, 0, 203, 26, 20, 360, 205, 646, 203, 168,
                128, 16, 167, 2, 8, 5, 72 
            };
    }

    /**
     * Each entry is the byte offset at which the instruction of the matching micro-op ends: 4, 7,
     * 13 and 15, the last equal to getX86Length.
     */
    public int[] getPositions() {
        return new int[]{ // protected mode
                4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 15, 15, 15, 15
        };
    }
}
