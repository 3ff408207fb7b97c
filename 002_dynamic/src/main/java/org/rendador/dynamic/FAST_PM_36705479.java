/*
 * Emulates a fixed run of ten x86 instructions in protected mode, starting at the current EIP:
 * three stack pushes, a subtract from ESP, a register copy, a byte store to the stack, a dword
 * load, an XOR, a test and a conditional jump. execute reads the CPU registers into locals,
 * computes every result with the static micro-operation helpers, and writes registers and flags
 * back to the Processor only at the end. Each memory access or jump is wrapped in its own try
 * block. If one faults, that handler commits exactly the state of the instructions that completed
 * before it, moves EIP to the faulting instruction and passes the exception to the processor.
 * getX86Length, getX86Count, getMicrocodes and getPositions report the block's size and its
 * micro-operation layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected-mode block whose state changes are staged in locals so that a fault partway through
 * leaves the processor at a precise instruction boundary.
 */
public class FAST_PM_36705479 extends ProtectedModeTemplateBlock {
    // Runs the compiled block; on a fault the state reached so far is committed
    // and the exception is handed to the processor.
    public int execute(Processor cpu) {
        // Returned on every exit, fault paths included, and kept equal to getX86Count.
        final int x86Count = 10;

        // Every intermediate register, address and flag is held in a local until commit, so the
        // Processor fields keep their old values while the instructions are in progress.
        Segment ss;
        int esp;
        int esi;
        int ebxValue;
        int ecxValue;
        int esiValue;
        int espAfterFirstPush;
        int espAfterSecondPush;
        Segment stackSegment;
        int espBeforeSub;
        int subtrahend;
        int difference;
        int newEsp;
        int stackAddress;
        int dlValue;
        int newEcx;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxCarryFlag;
        boolean zeroFlag;
        boolean signFlag;
        boolean overflowFlag;
        Segment dataSegment;
        int memoryAddress;
        int loadedValue;
        int newEdx;
        int newEsi;
        Segment cs;
        int nextEip;
        int jumpOffset;
        int andResult;
        boolean testZeroFlag;
        int targetEip;

        // SS and ESP are read once; the three pushes then chain ESP through locals instead of
        // re-reading cpu.esp.
        ss = cpu.ss;
        ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp);
        } catch (ProcessorException e) {
            // The first push faulted, so no instruction has finished and EIP is left at the block
            // start, 0 bytes in.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espAfterFirstPush);
        } catch (ProcessorException e) {
            // The first push completed, so only its ESP change is committed, and EIP moves 1 byte
            // to the second push.
            cpu.esp = espAfterFirstPush;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        esi = cpu.esi;
        esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
        espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFirstPush);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espAfterSecondPush);
        } catch (ProcessorException e) {
            // Two pushes completed: ESP after the second push is committed and EIP is placed 2
            // bytes in, at the third push.
            cpu.esp = espAfterSecondPush;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The third push's ESP adjustment is folded straight into the value the subtraction starts
        // from.
        espBeforeSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterSecondPush));
        subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // The subtraction's operands and result are kept so that the six arithmetic flags can be
        // derived from them later, only on the paths that commit.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(espBeforeSub, subtrahend);
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(difference);
        stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
        // Only the low byte of EDX is stored, through SS at the freshly lowered ESP.
        dlValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(stackSegment, stackAddress, dlValue);
        } catch (ProcessorException e) {
            // The register copy into ECX comes before this store in the instruction stream, so ECX
            // is recomputed here from EAX and committed with it.
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // Flags from the completed subtraction are recomputed from the saved operands and
            // result, because the later test has not run yet.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subtrahend);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = newEsp;
            cpu.ecx = newEcx;
            // EIP moves 8 bytes to the byte store, the instruction that faulted, after ESP, ECX
            // and the subtraction flags are committed.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The dword is read from DS at a fixed immediate displacement, with no base or index
        // register added.
        memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1947616);
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, memoryAddress);
        } catch (ProcessorException e) {
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subtrahend);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1947616);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = newEsp;
            cpu.ecx = newEcx;
            // Same commit as the byte-store fault, but EIP moves 11 bytes to the faulting load;
            // EDX and ESI are still untouched.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // From here no memory access remains, so the results of the copy, load and XOR are
        // computed as plain values.
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        // The XOR helper is given the same ESI value as both operands.
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        cs = cpu.cs;
        // EIP after all 23 bytes of the block is the base for the conditional jump.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(95);
        // The test ANDs the loaded EDX value with itself, so its zero flag is set exactly when the
        // loaded dword is 0.
        andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx));
        testZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
            // The jump helper receives CS, the end-of-block EIP, the byte offset 95 and the zero
            // flag, and returns the EIP to continue at; it may throw, so it gets its own handler.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, testZeroFlag);
        } catch (ProcessorException e) {
            // All instructions but the jump have completed, so ESP, ECX, EDX and ESI are committed
            // along with flags that now come from the AND.
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary carry flag is still taken from the earlier subtraction, while carry,
            // parity, sign and overflow come from the bitwise helpers and zero from the test.
            auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(testZeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = newEsi;
            cpu.esp = newEsp;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            // EIP moves 21 bytes to the jump instruction itself.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The normal exit commits the same flag set as the jump-fault path.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(testZeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP takes the jump helper's result instead of being advanced by a byte count.
        cpu.eip = targetEip;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        return x86Count;
    }

    /**
     * Byte length of the whole block; it matches the 23 used for the end-of-block EIP and the last
     * entry of getPositions.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Instruction count; it matches the x86Count returned by execute.
     */
    public int getX86Count() {
        return 10;
    }
    /**
     * Returns a new 38-entry array on each call; its length matches getPositions, which pairs with
     * it entry by entry.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[38];
        microcodes[0] = 199; microcodes[1] = 514; microcodes[2] = 203; microcodes[3] = 514; microcodes[4] = 204; microcodes[5] = 514; microcodes[6] = 240; microcodes[7] = 168; microcodes[8] = 4; microcodes[9] = 16; microcodes[10] = 256; microcodes[11] = 167; microcodes[12] = 152; microcodes[13] = 205; microcodes[14] = 110; microcodes[15] = 5; microcodes[16] = 311; microcodes[17] = 66; microcodes[18] = 0; microcodes[19] = 14; microcodes[20] = 229; microcodes[21] = -18464; microcodes[22] = 169; microcodes[23] = 209; microcodes[24] = 0; microcodes[25] = 204; microcodes[26] = 272; microcodes[27] = 41; microcodes[28] = 207; microcodes[29] = 191; microcodes[30] = 220; microcodes[31] = 217; microcodes[32] = 57; microcodes[33] = 191; microcodes[34] = 2; microcodes[35] = 8; microcodes[36] = 95; microcodes[37] = 45;

        return microcodes;
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes: each entry gives a byte offset in the block. Values never
        // decrease and run from 1 to 23, grouping consecutive microcodes into ten runs, one per
        // distinct offset, the same ten offsets as the instruction boundaries used above.
        int[] positions = new int[38];
        positions[0] = 1; positions[1] = 1; positions[2] = 2; positions[3] = 2; positions[4] = 3; positions[5] = 3; positions[6] = 6; positions[7] = 6; positions[8] = 6; positions[9] = 6; positions[10] = 6; positions[11] = 6; positions[12] = 8; positions[13] = 8; positions[14] = 11; positions[15] = 11; positions[16] = 11; positions[17] = 11; positions[18] = 11; positions[19] = 17; positions[20] = 17; positions[21] = 17; positions[22] = 17; positions[23] = 17; positions[24] = 17; positions[25] = 19; positions[26] = 19; positions[27] = 19; positions[28] = 19; positions[29] = 19; positions[30] = 21; positions[31] = 21; positions[32] = 21; positions[33] = 21; positions[34] = 23; positions[35] = 23; positions[36] = 23; positions[37] = 23;

        return positions;
    }
}
