/*
 * Runs a fixed translation of 16 protected-mode x86 instructions, 56 bytes long, as one Java
 * method that works on local variables. execute reads a word from a fixed DS offset and increments
 * it. It splits the result into a table index, the top three bits of AX, and a 13-bit offset,
 * loads a dword from a table at DS offset 1890320 and adds the offset to it. It then writes a byte
 * read from another fixed DS offset to that computed address. Finally it tests bit 7 of a word
 * read from DS offset 1889962 and ends with a short conditional jump. Registers, flags and EIP
 * reach the Processor only at the end or in a fault handler, which commits the state reached
 * before the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1509806269 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1509806269() {
        super();
    }

    /**
     * The returned count is 16 on every path, including each one that ends in
     * handleProtectedModeException, so a faulting run reports the same instruction count as a
     * completed one.
     */
    public int execute(Processor cpu) {
        int x86Count = 16;
        Segment ds;
        // DS is read from the processor once and reused for every memory access in the block, five
        // in all. Nothing here writes cpu.ds, so the captured segment stays valid throughout.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first operand address is a plain immediate offset with no register part. This word
        // load is the first instruction of the block and starts at offset 0.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        } catch(ProcessorException exception) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            // Nothing has completed before the first instruction, so EIP stays at the block start
            // and no register or flag is written before the fault is passed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        // Same captured ds as the first load; only the address differs.
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        int incrementedEax;
        // AX receives the loaded word, EAX is incremented and EDX is cleared by XOR with itself.
        // DX then takes AX, and EDX is shifted right by 13. Because the upper half of EDX is zero
        // before the shift, the index is the top three bits of AX, 0 to 7, and the dword address
        // is 1890320 + 4 * index. Example: word 0x3FFF becomes 0x4000, index 2, address 1890328.
        // Word 0xFFFF wraps AX to 0 and gives index 0.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890320),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                                                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
                                                        incrementedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                                                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                                                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordValue))))))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableValue;
        try {
            // A fault on this table load rewinds EIP to offset 23, where this instruction starts.
            // The two ANDs on EAX have completed by then, which is why the handler commits the
            // masked value.
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        } catch(ProcessorException exception) {
            // Commit the registers and flags of the instructions completed before the fault
            int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // EDX is recomputed from the same chain that built the table address, so the committed
            // EDX holds the index 0 to 7, not the caller's original EDX.
            int shiftedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(incrementedEax))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow come from calls that take no operand. Parity, zero and sign are
            // taken from the masked EAX of the last AND.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // The auxiliary carry keeps the value from the INC, recomputed from the loaded word,
            // instead of one produced by the ANDs.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordValue))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890320),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                                                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(incrementedEax))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and registers are committed before handleProtectedModeException is called, so
            // the exception is raised against the state at the start of the faulting instruction.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = shiftedEdx;
            cpu.eax = maskedEax;
            // 23 is where the preceding instruction ends in getPositions, so EIP points at the
            // table load itself.
            cpu.eip += 23;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address of the byte that is later copied to the computed destination. It reuses the same
        // ds.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678951);
        int byteValue;
        try {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        } catch(ProcessorException exception) {
            // AND AH,31 followed by AND EAX,0xFFFF keeps only the low 13 bits of the incremented
            // AX, giving 0 to 8191. Example: AX 0x2345 gives AH 0x23 & 31 = 3, so EAX becomes
            // 0x0345.
            int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            int edxOperand;
            int eaxOperand;
            int sum;
            // By offset 32 the ADD has completed. EDX is loaded with the table dword, and the
            // masked EAX is added to it to give the destination of the byte.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tableValue)),
                            eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(maskedEax)));
            // Carry, auxiliary carry and overflow need both ADD operands, and parity, zero and
            // sign need only the sum. All six are the 32-bit ADD flags.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678951);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = newEdx;
            cpu.eax = maskedEax;
            // 32 is the start of the faulting byte load. EAX is committed without the byte, since
            // AL has not been replaced yet.
            cpu.eip += 32;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxOperand;
        int maskedEax;
        int eaxOperand;
        int sum;
        int newEdx;
        // Recomputes the masked EAX and the sum on the normal path, and the store address is EDX
        // itself: table dword + (AX & 0x1FFF). Example: dword 0x5000 and AX 0x2345 give 0x5000 +
        // 0x0345 = 0x5345.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tableValue)),
                                eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(
                                        maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(incrementedEax,
                                                                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(incrementedEax),
                                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))))));
        int eaxWithByte;
        // AL of the masked EAX is replaced with the loaded byte, and that AL is the byte written.
        // eaxWithByte is what the later fault handlers commit as EAX.
        int byteToStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
                eaxWithByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(maskedEax, byteValue));
        try {
            // This memory write is the one side effect made before the end of the block. A later
            // fault leaves the written byte in place while EIP is set to that later instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, byteToStore);
        } catch(ProcessorException exception) {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // EDX already holds the store address and AL the loaded byte, both finished before the
            // store began.
            cpu.edx = newEdx;
            cpu.eax = eaxWithByte;
            // 37 is the start of the faulting store, which ends at 39.
            cpu.eip += 37;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        Segment maskSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The test word comes from a fixed offset. A fault here commits the same EDX and EAX as
        // the store handler but sets EIP to 39.
        int maskAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int maskWord;
        try {
            maskWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(maskSegment, maskAddress);
        } catch(ProcessorException exception) {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = newEdx;
            cpu.eax = eaxWithByte;
            cpu.eip += 39;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        int eaxWithWord;
        int eaxWithAh;
        int andResult;
        // AX takes the test word, AH is cleared by XOR with itself, and AL is masked with -128,
        // which as a byte keeps only bit 7. EAX is then masked to 16 bits, so finalEax is 0 or
        // 0x80. Example: test word 0x12C4 gives AH 0 and AL 0xC4 & 0x80 = 0x80, so finalEax is
        // 0x80.
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                                        eaxWithAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                                                eaxWithWord = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithByte, maskWord),
                                                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithWord),
                                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithWord))),
                                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAh),
                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
        Segment cs = cpu.cs;
        // The next EIP is taken past the whole 56-byte block. It is the base to which the 8-bit
        // relative offset 22 is applied.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 56);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        // The zero flag comes from the AND result and is what the jump tests. A set bit 7 in the
        // test word, finalEax 0x80, clears it.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch(ProcessorException exception) {
            // If the jump itself faults, the ANDs have completed, so EAX is the AND result and EIP
            // is set to offset 54, the start of the two-byte jump.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary carry keeps the ADD's value rather than one produced by the ANDs, on
            // this path and on the normal path alike.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 54;
            cpu.handleProtectedModeException(exception);
            return x86Count;
        }
        // Carry and overflow come from calls that take no operand. Parity, sign and zero are taken
        // from the AND result.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the normal path Processor state is written only from here on. Everything before works
        // on locals, apart from the byte store.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP is assigned the jump's result instead of being advanced by 56, so both the taken and
        // the fall-through exit come from the JNZ call.
        cpu.eip = jumpTarget;
        cpu.edx = newEdx;
        cpu.eax = finalEax;
        return x86Count;
    }

    /**
     * Must equal the 56 passed to the EIP update in execute and the last value returned by
     * getPositions.
     */
    public int getX86Length() {
        return 56;
    }

    /**
     * Matches x86Count in execute and the number of distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Each call builds a new array. The operand values used in execute, such as 2678958, 1890320,
     * 13, 31, 65535, -128 and 22, appear inline among the codes, so a change to one side has to be
     * matched on the other.
     */
    public int[] getMicrocodes() {
        return new int[] { 14,229,2678958,9,12,0,220,217,41,209,191,152,54,155,170,6,42,220,26,13,360,209,646,46,26,31,57,60,39,152,168,65535,57,155,191,14,229,1890320,329,169,209,0,220,192,20,209,202,14,229,2678951,22,24,0,34,14,309,66,0,14,229,1889962,9,12,0,46,68,41,60,39,34,26,-128,57,24,39,152,168,65535,57,155,191,2,8,22,23 };
    }

    /**
     * Holds one entry per microcode, 85 in each array, in non-decreasing order. Its 16 distinct
     * values, 6 to 56, are the byte offsets where each instruction ends. The fault handlers set
     * EIP to the end of the previous instruction, 0, 23, 32, 37, 39 or 54.
     */
    public int[] getPositions() {
        return new int[] { 6,6,6,6,6,6,8,8,8,8,8,9,9,9,9,12,12,15,15,15,15,15,15,18,18,18,18,18,18,23,23,23,23,23,23,30,30,30,30,30,30,30,32,32,32,32,32,37,37,37,37,37,37,39,39,39,39,39,45,45,45,45,45,45,47,47,47,47,47,49,49,49,49,49,49,54,54,54,54,54,54,56,56,56,56 };
    }

    /**
     * Puts toString on the first line, then one line per microcode in the form index, colon,
     * value, for example 0: 14 for the first entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
