/*
 * A protected-mode block that runs five x86 instructions (18 bytes) as one unit. It stores EBX and
 * ESI at two fixed DS offsets, loads a dword from DS:[ECX] into EDI, ANDs EDI with itself to set
 * the flags, and takes a short zero-conditional jump. getMicrocodes and getPositions describe the
 * same instructions as two parallel 25-entry arrays. If any memory or jump step throws, execute
 * first commits the register and flag state of the instructions already done. It then moves EIP to
 * the faulting instruction's start and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1676924286 extends ProtectedModeTemplateBlock {
    public FAST_PM_1676924286() {
        super();
    }

    public int execute(Processor cpu) {
        // Returned on every path, including fault paths, so callers always see the full block
        // count.
        int x86Count = 5;
        Segment ds = cpu.ds;
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            // The first instruction has not finished when this store faults, so EIP stays at the
            // block start and no register is written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, ebxValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx);
            // Offset 6 is where the first instruction ends in getPositions, so EIP points at the
            // faulting load.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int source = loadedValue;
        Segment secondStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // 2036700 is 2036696 + 4, so the two stores write adjacent dwords.
        int secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(secondStoreSegment, secondStoreAddress, esiValue);
        } catch (ProcessorException e) {
            // The load has already completed when the second store faults. EDI is committed so
            // state matches everything before offset 8.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(source);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
            cpu.edi = ediValue;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(source);
        Segment cs = cpu.cs;
        // The jump is relative to the end of the block. For a block at EIP E, this yields E + 18,
        // to which the 8-bit immediate 30 is applied.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int ib_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        // Both operands are the same EDI value, so the AND result equals EDI and the zero flag is
        // set only when EDI is 0.
        int leftOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediValue);
        int rightOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(leftOperand, rightOperand);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, ib_immediate, zeroFlag);
        } catch (ProcessorException e) {
            // Carry and overflow take no operand, so they do not depend on the AND result; parity
            // and sign do.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = ediValue;
            // The flag-setting instruction ends at offset 16, so its flags and EDI are committed
            // before EIP points at the faulting jump.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // On success EIP becomes the computed target, either the fall-through address or the jump
        // destination, instead of being advanced by an offset.
        cpu.eip = jumpTarget;
        cpu.edi = ediValue;
        return x86Count;
    }

    /**
     * Equals the last value in getPositions, the end offset of the final instruction.
     */
    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Entries are grouped per instruction, and the group sizes follow getPositions: six, five,
     * six, four and four entries. The indices must stay aligned with that array.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[25];
        microcodes[0] = 199;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = 5080;
        microcodes[4] = 161;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 308;
        microcodes[8] = 169;
        microcodes[9] = 206;
        microcodes[10] = 0;
        microcodes[11] = 204;
        microcodes[12] = 14;
        microcodes[13] = 229;
        microcodes[14] = 5084;
        microcodes[15] = 161;
        microcodes[16] = 0;
        microcodes[17] = 208;
        microcodes[18] = 223;
        microcodes[19] = 57;
        microcodes[20] = 191;
        microcodes[21] = 2;
        microcodes[22] = 8;
        microcodes[23] = 30;
        microcodes[24] = 45;
        return microcodes;
    }

    public int[] getPositions() {
        // Each entry is the byte offset where the instruction owning the microcode at the same
        // index ends. The distinct values 6, 8, 14, 16 and 18 mark five instructions, and the
        // fault handlers in execute reuse the earlier ones as restart offsets.
        int[] positions = new int[25];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 14;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        return positions;
    }
}
