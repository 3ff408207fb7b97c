/*
 * Runs three x86 instructions as one compiled protected-mode block, 11 bytes long. First it
 * increments the dword at SS:[ESP+12]. Then it ANDs the low byte at that same address with 3 and
 * sets the zero flag. Last comes a short conditional jump on the zero flag. Work goes through
 * ProtectedModeUCodeStaticMethods helpers, and the flags are written to the Processor only once a
 * step has succeeded. If a step throws ProcessorException, EIP is set to the start of that
 * instruction, the flags of the completed instructions are committed, and the exception goes to
 * the processor's protected-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_768063513 extends ProtectedModeTemplateBlock
{
    public FAST_PM_768063513()
    {
    }

    /**
     * Returns 3, the number of x86 instructions in the block, on every path, including the fault
     * paths.
     */
    public int execute(Processor cpu)
    {
        int x86Count;
        x86Count = 3;
        // Every fault path and the jump rebuild EIP from this start value, so cpu.eip is never
        // changed mid-block.
        int saved_eip = cpu.eip;

        int address0, saved_address0;
        int data0;
        Segment seg0;

        Segment ss = cpu.ss;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = cpu.esp;
        // ESP is read once and never written by this block, so the second instruction recomputes
        // exactly the same effective address, ESP + 12.
        saved_address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(saved_address0, 12);
        boolean zeroFlag;
        boolean overflowFlag;
        boolean carryFlag;
        boolean signFlag;
        boolean auxiliaryCarryFlag;
        boolean parityFlag;
        int immediate;
        try {
            // Read-modify-write of the dword: the loaded value plus one is kept in data0, because
            // the flag helpers after it derive INC's flags from the result alone.
            data0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0));
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, address0, data0);
        } catch (ProcessorException e) {
            // Offset 0 points EIP back at the increment itself, and no flags have been changed
            // yet.
            cpu.eip = saved_eip + 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The address state is reset and rebuilt from the saved ESP before the byte load, giving
        // the same SS:[ESP+12] as the dword just stored.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        saved_address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(saved_address0, 12);
        int data1;
        try {
            data1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            // The byte read faulted after the increment finished, so INC's flags are committed
            // from data0. Carry is left untouched, because INC does not change CF.
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(data0);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(data0);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(data0);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(data0);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(data0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            // The increment is 4 bytes, so EIP is left pointing at the byte test at offset 4.
            cpu.eip = saved_eip + 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        seg0 = cpu.cs;
        // The fall-through address is the end of the block. For example, if EIP is 0x1000, nextEip
        // is 0x100B.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        // Only the low two bits of the byte decide the branch. For example, a byte of 0x06 gives
        // 0x06 & 3 = 2, which is nonzero, so zeroFlag is false.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(data1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3));
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        int target;
        try {
            // The jump helper gets CS, nextEip, the 8-bit displacement 1 and the zero flag, and
            // returns the next EIP. The helper can throw, so it is inside a try.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, nextEip, immediate, zeroFlag);
        } catch (ProcessorException e) {
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            // The auxiliary carry is still taken from the INC result data0, not from the AND
            // result.
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(data0);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // Offset 9 is the start of the 2-byte jump, the last instruction in the 11-byte block.
            cpu.eip = saved_eip + 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // This is the success path: the AND's flags (with CF and OF taken from the bitwise
        // helpers) are committed together with AF from the increment.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(data0);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP takes the branch helper's result, not nextEip, so both the taken and not-taken
        // outcomes come from that single call.
        cpu.eip = target;
        return x86Count;
    }

    public int getX86Length() { return 11; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes()
    {
        // The 23 values are the block's micro-operations in execution order. They line up index by
        // index with getPositions.
        int[] microcodes = new int[23];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 12;
        microcodes[4] = 169;
        microcodes[5] = 54;
        microcodes[6] = 161;
        microcodes[7] = 170;
        microcodes[8] = 0;
        microcodes[9] = 5;
        microcodes[10] = 311;
        microcodes[11] = 3;
        microcodes[12] = 12;
        microcodes[13] = 22;
        microcodes[14] = 26;
        microcodes[15] = 3;
        microcodes[16] = 57;
        microcodes[17] = 39;
        microcodes[18] = 0;
        microcodes[19] = 2;
        microcodes[20] = 8;
        microcodes[21] = 1;
        microcodes[22] = 23;

        return microcodes;
    }
    public int[] getPositions()
    {
        // Each entry gives the end offset of the x86 instruction that owns the micro-op at the
        // same index. The offsets are 4, 9 and 11, and 11 matches getX86Length.
        int[] pos = new int[23];
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 4;
        pos[9] = 9;
        pos[10] = 9;
        pos[11] = 9;
        pos[12] = 9;
        pos[13] = 9;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 9;
        pos[19] = 11;
        pos[20] = 11;
        pos[21] = 11;
        pos[22] = 11;

        return pos;
    }
}
