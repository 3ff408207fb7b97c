/*
 * Runs a fixed sequence of 18 protected-mode x86 instructions as one block over the processor's DS
 * segment and its EAX, EBX and EDX registers. It copies words and bytes between fixed DS addresses
 * and increments BH, then reads a dword from a small table indexed by high bits of AX and adds it
 * to the masked EDX. It stores AL at DS:EDX, loads a mask word into AX, keeps only bit 7 of AL and
 * ends with a conditional short jump on the result. Register and flag values travel as local ints
 * and booleans and reach the Processor only at the normal exit or in a fault handler, but each
 * memory write takes effect at once. The remaining methods describe the block: its 81-byte length,
 * its instruction count, and two parallel 102-entry lists with a text dump of one of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__233440151 extends ProtectedModeTemplateBlock {
    /**
     * Returns 18 on every path, the same value getX86Count reports, not the 81-byte length. Before
     * returning it either commits the full result or hands a ProcessorException to
     * handleProtectedModeException. A fault handler first moves eip to the start of the faulting
     * instruction. Memory stores that already finished before a fault stay in place.
     */
    public int execute(Processor x86)

    {
        int x86Length = 18;

        // each fault handler commits the register and flag state reached before the faulting instruction
        Segment ds;
        // DS is read from the processor once here, and every later segment load reuses this same
        // reference.
        Segment bxSourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = x86.ds);
        int bxSourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        int loadedWord;
        try
        {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(bxSourceSegment, bxSourceAddress);
        }
        catch(ProcessorException p1)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            // The first instruction faulted, so no register has changed yet and eip stays at the
            // block start.
            x86.eip += 0;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }
        int bxValue = loadedWord;

        Segment bxTargetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int bxTargetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678950);
        int ebxAfterBx;
        // The loaded word is merged into EBX as BX, and the merged value is read back as the word
        // to store. ebxAfterBx is the EBX that later fault handlers commit until the BH increment
        // takes effect.
        int bxToStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxAfterBx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(x86.ebx, bxValue));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(bxTargetSegment, bxTargetAddress, bxToStore);
        }
        catch(ProcessorException p1)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678950);
            // The first instruction, the BX load, has completed, so its EBX is committed and eip
            // moves 7 bytes to the faulting store.
            x86.ebx = ebxAfterBx;
            x86.eip += 7;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }

        Segment bhSourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int bhSourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678964);
        int loadedByte;
        try
        {
            // The byte is only held here. It is not merged into EBX until after the AX store, or
            // inside that store's fault handler.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(bhSourceSegment, bhSourceAddress);
        }
        catch(ProcessorException p1)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678964);
            x86.ebx = ebxAfterBx;
            x86.eip += 14;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }
        int bhValue = loadedByte;

        Segment axTargetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int axTargetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        int eax;
        // EAX is read from the processor only here. The same value feeds both this store and the
        // table index computed later.
        int axToStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = x86.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(axTargetSegment, axTargetAddress, axToStore);
        }
        catch(ProcessorException p1)
        {
            int ebxAfterBh;
            // In instruction order, the BH load and an INC BH come before this AX store, so a
            // fault here must commit both. EBX gets BH replaced by the loaded byte, then BH
            // replaced again by that byte plus one.
            int ebxAfterInc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxAfterBh = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxAfterBx, bhValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            // INC flags are derived from the incremented BH. The carry flag is not written, since
            // INC leaves CF unchanged. If the 8-bit increment wraps as the helper name suggests,
            // 0xFF becomes 0x00, which sets the zero flag.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            // eip advances 22 bytes, to the start of the AX store, past the BX load, the BX store,
            // the BH load and the INC.
            x86.ebx = ebxAfterInc;
            x86.eip += 22;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }

        Segment bhTargetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int bhTargetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678964);
        int ebxAfterBh;
        int ebxAfterInc;
        // This repeats the BH merge and increment from the handler above on the normal path.
        // ebxAfterInc becomes the EBX committed from here to the end of the block, and the
        // incremented BH is the byte stored back.
        int bhToStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterInc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxAfterBh = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxAfterBx, bhValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(bhTargetSegment, bhTargetAddress, bhToStore);
        }
        catch(ProcessorException p1)
        {
            // These are the same INC flags as before, because INC BH is still the most recent
            // flag-setting instruction when this store faults.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678964);
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.ebx = ebxAfterInc;
            x86.eip += 28;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }

        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // AX is isolated with an AND by 65535 and shifted right arithmetically by 13, then
        // combined with the base 1890320. Since the masked value cannot exceed 65535, the shift
        // leaves only 0 to 7. For example, EAX 0x1234ABCD gives 43981 after the mask and 5 after
        // the shift. The address helper then combines that index with 1890320.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890320),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadedDword;
        try
        {
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        }
        catch(ProcessorException p1)
        {
            // Before the table read, the instructions AND EAX, SAR EAX and AND EDX with 65535 have
            // already run, so a fault commits all three.
            int shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            int maskedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // The CF and OF helpers take no operand. The other flags come from the masked EDX,
            // which is the last bitwise result before the load.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // AF is not recomputed from the AND. It keeps the value produced by the earlier INC
            // BH.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBh)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890320),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.setCarryFlag(cflag);
            x86.ebx = ebxAfterInc;
            x86.edx = maskedEdx;
            x86.eax = shiftedEax;
            // An offset of 48 puts eip at the table load itself, after the AND EDX that precedes
            // it.
            x86.eip += 48;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }
        // tableEntry becomes the new EAX and the value added to EDX, and its low byte is later
        // replaced by AL.
        int tableEntry = loadedDword;

        Segment alSourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int alSourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678950);
        int loadedAlByte;
        try
        {
            loadedAlByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(alSourceSegment, alSourceAddress);
        }
        catch(ProcessorException p1)
        {
            // A fault on the AL byte load comes after the table entry has been moved into EAX and
            // added to the masked EDX. Both results and the ADD flags are committed.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableEntry);
            int edxBeforeAdd;
            int addend;
            int sum;
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxBeforeAdd = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax)));
            // Carry, auxiliary carry and overflow are derived from the two addends as well as the
            // sum. Parity, zero and sign use only the sum.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678950);
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.setCarryFlag(cflag);
            x86.ebx = ebxAfterInc;
            x86.edx = newEdx;
            x86.eax = newEax;
            x86.eip += 57;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }
        int alValue = loadedAlByte;

        Segment alTargetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxBeforeAdd;
        int eaxAfterLoad;
        int addend;
        int sum;
        int edxAfterAdd;
        // The store address is DS:EDX, where EDX is the masked EDX plus tableEntry. For example,
        // EDX 0x00051000 masks to 0x1000, and adding a tableEntry of 0x2000 gives address 0x3000.
        // sum, addend and edxBeforeAdd are kept because every later flag computation reuses them.
        int alTargetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edxAfterAdd = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxBeforeAdd = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x86.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxAfterLoad = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableEntry)))));
        int eaxAfterAl;
        // EAX becomes tableEntry with its low byte replaced by the byte loaded from 2678950, and
        // that byte is what gets written.
        int alToStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterLoad, alValue));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(alTargetSegment, alTargetAddress, alToStore);
        }
        catch(ProcessorException p1)
        {
            // The ADD is still the last flag-setting instruction at this store, so its flags are
            // committed again.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxAfterAdd);
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.setCarryFlag(cflag);
            x86.ebx = ebxAfterInc;
            x86.edx = edxAfterAdd;
            x86.eax = eaxAfterAl;
            x86.eip += 62;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }

        Segment maskSourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int maskSourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int maskWord;
        try
        {
            // The word loaded here becomes the new AX in the final EAX computation.
            maskWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(maskSourceSegment, maskSourceAddress);
        }
        catch(ProcessorException p1)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(zflag);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.setCarryFlag(cflag);
            x86.ebx = ebxAfterInc;
            x86.edx = edxAfterAdd;
            x86.eax = eaxAfterAl;
            // An offset of 64 is the start of this load, which is 2 bytes after the AL store that
            // begins at 62.
            x86.eip += 64;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }

        int eaxAfterAx;
        int eaxAfterAh;
        int maskedResult;
        // AX is set to maskWord and AH is XORed with itself, which gives 0. AL is then ANDed with
        // -128, keeping only bit 7, and the whole register is ANDed with 65535. So maskedResult is
        // 0x80 or 0, depending only on bit 7 of maskWord's low byte. For example, maskWord 0x12C5
        // becomes 0x00C5, then 0x0080, which is non-zero.
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAl,
                maskWord),
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAx))),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
        Segment cs = x86.cs;
        // nextEip is eip plus the 81-byte block length, that is, the address just past the last
        // instruction, from which the jump displacement counts.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(x86.eip, 81);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        boolean resultZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedResult);
        int jumpTarget;
        try
        {
            // This is a JNZ with a displacement of 16. The jump is taken when resultZero is false.
            // The helper receives CS and can throw a ProcessorException.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, resultZero);
        }
        catch(ProcessorException p1)
        {
            // A fault on the jump commits the final EAX. eip advances 79 bytes, to the start of
            // the 2-byte jump, so the jump is not counted as done.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedResult);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedResult);
            // AF is again taken from the earlier ADD, not from the bitwise ops, because the
            // helpers only provide AF through the ADD path. The zero flag uses resultZero, the
            // same value that decided the jump.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            x86.setOverflowFlag(oflag);
            x86.setSignFlag(sflag);
            x86.setZeroFlag(resultZero);
            x86.setAuxiliaryCarryFlag(aflag);
            x86.setParityFlag(pflag);
            x86.setCarryFlag(cflag);
            x86.ebx = ebxAfterInc;
            x86.edx = edxAfterAdd;
            x86.eax = eaxOnFault;
            x86.eip += 79;
            x86.handleProtectedModeException(p1);
            return x86Length;
        }
        // On the normal exit, the flags come from the final masked result, except AF, which is
        // kept from the ADD.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                addend, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxBeforeAdd));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        x86.setOverflowFlag(oflag);
        x86.setSignFlag(sflag);
        x86.setZeroFlag(resultZero);
        x86.setAuxiliaryCarryFlag(aflag);
        x86.setParityFlag(pflag);
        x86.setCarryFlag(cflag);
        // jumpTarget holds either the fall-through address or the taken branch target. Either way,
        // the block always leaves eip at the result of the jump.
        x86.eip = jumpTarget;
        x86.ebx = ebxAfterInc;
        x86.edx = edxAfterAdd;
        x86.eax = finalEax;
        return x86Length;
        }

        /**
         * The block covers 81 bytes of instructions, the same count added to eip at the jump and
         * the largest value in getPositions.
         */
        public int getX86Length() {
        return 81;
        }

        /**
         * Counts the 18 instructions in the block. execute returns this same value.
         */
        public int getX86Count() {
        return 18;
        }

        /**
         * Returns 102 entries in the same order as getPositions. Some entries repeat the
         * immediates execute uses, such as 2678970, 1890320, 65535 and 1889962. A fresh array is
         * built on each call, so callers may modify it.
         */
        public int[] getMicrocodes() {
        int[] codes = new int[102];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 2678970;
        codes[3] = 9;
        codes[4] = 15;
        codes[5] = 0;
        codes[6] = 25;
        codes[7] = 14;
        codes[8] = 229;
        codes[9] = 2678950;
        codes[10] = 21;
        codes[11] = 0;
        codes[12] = 14;
        codes[13] = 229;
        codes[14] = 2678964;
        codes[15] = 22;
        codes[16] = 58;
        codes[17] = 0;
        codes[18] = 65;
        codes[19] = 54;
        codes[20] = 58;
        codes[21] = 151;
        codes[22] = 6;
        codes[23] = 14;
        codes[24] = 229;
        codes[25] = 2678958;
        codes[26] = 21;
        codes[27] = 0;
        codes[28] = 65;
        codes[29] = 14;
        codes[30] = 229;
        codes[31] = 2678964;
        codes[32] = 66;
        codes[33] = 0;
        codes[34] = 152;
        codes[35] = 168;
        codes[36] = 65535;
        codes[37] = 57;
        codes[38] = 155;
        codes[39] = 191;
        codes[40] = 152;
        codes[41] = 26;
        codes[42] = 13;
        codes[43] = 360;
        codes[44] = 155;
        codes[45] = 646;
        codes[46] = 220;
        codes[47] = 168;
        codes[48] = 65535;
        codes[49] = 57;
        codes[50] = 209;
        codes[51] = 191;
        codes[52] = 14;
        codes[53] = 229;
        codes[54] = 1890320;
        codes[55] = 327;
        codes[56] = 169;
        codes[57] = 155;
        codes[58] = 0;
        codes[59] = 220;
        codes[60] = 192;
        codes[61] = 20;
        codes[62] = 209;
        codes[63] = 202;
        codes[64] = 14;
        codes[65] = 229;
        codes[66] = 2678950;
        codes[67] = 22;
        codes[68] = 24;
        codes[69] = 0;
        codes[70] = 34;
        codes[71] = 14;
        codes[72] = 309;
        codes[73] = 66;
        codes[74] = 0;
        codes[75] = 14;
        codes[76] = 229;
        codes[77] = 1889962;
        codes[78] = 9;
        codes[79] = 12;
        codes[80] = 0;
        codes[81] = 46;
        codes[82] = 68;
        codes[83] = 41;
        codes[84] = 60;
        codes[85] = 39;
        codes[86] = 34;
        codes[87] = 26;
        codes[88] = -128;
        codes[89] = 57;
        codes[90] = 24;
        codes[91] = 39;
        codes[92] = 152;
        codes[93] = 168;
        codes[94] = 65535;
        codes[95] = 57;
        codes[96] = 155;
        codes[97] = 191;
        codes[98] = 2;
        codes[99] = 8;
        codes[100] = 16;
        codes[101] = 23;
        return codes;
        }

        /**
         * Parallel to getMicrocodes, index for index. The values never decrease, going from 7 up
         * to 81. The eip offsets in the fault handlers of execute (7, 14, 22, 28, 48, 57, 62, 64
         * and 79) each equal one of the values found here.
         */
        public int[] getPositions() {
        int[] positions = new int[102];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 14;
        positions[7] = 14;
        positions[8] = 14;
        positions[9] = 14;
        positions[10] = 14;
        positions[11] = 14;
        positions[12] = 20;
        positions[13] = 20;
        positions[14] = 20;
        positions[15] = 20;
        positions[16] = 20;
        positions[17] = 20;
        positions[18] = 22;
        positions[19] = 22;
        positions[20] = 22;
        positions[21] = 22;
        positions[22] = 28;
        positions[23] = 28;
        positions[24] = 28;
        positions[25] = 28;
        positions[26] = 28;
        positions[27] = 28;
        positions[28] = 34;
        positions[29] = 34;
        positions[30] = 34;
        positions[31] = 34;
        positions[32] = 34;
        positions[33] = 34;
        positions[34] = 39;
        positions[35] = 39;
        positions[36] = 39;
        positions[37] = 39;
        positions[38] = 39;
        positions[39] = 39;
        positions[40] = 42;
        positions[41] = 42;
        positions[42] = 42;
        positions[43] = 42;
        positions[44] = 42;
        positions[45] = 42;
        positions[46] = 48;
        positions[47] = 48;
        positions[48] = 48;
        positions[49] = 48;
        positions[50] = 48;
        positions[51] = 48;
        positions[52] = 55;
        positions[53] = 55;
        positions[54] = 55;
        positions[55] = 55;
        positions[56] = 55;
        positions[57] = 55;
        positions[58] = 55;
        positions[59] = 57;
        positions[60] = 57;
        positions[61] = 57;
        positions[62] = 57;
        positions[63] = 57;
        positions[64] = 62;
        positions[65] = 62;
        positions[66] = 62;
        positions[67] = 62;
        positions[68] = 62;
        positions[69] = 62;
        positions[70] = 64;
        positions[71] = 64;
        positions[72] = 64;
        positions[73] = 64;
        positions[74] = 64;
        positions[75] = 70;
        positions[76] = 70;
        positions[77] = 70;
        positions[78] = 70;
        positions[79] = 70;
        positions[80] = 70;
        positions[81] = 72;
        positions[82] = 72;
        positions[83] = 72;
        positions[84] = 72;
        positions[85] = 72;
        positions[86] = 74;
        positions[87] = 74;
        positions[88] = 74;
        positions[89] = 74;
        positions[90] = 74;
        positions[91] = 74;
        positions[92] = 79;
        positions[93] = 79;
        positions[94] = 79;
        positions[95] = 79;
        positions[96] = 79;
        positions[97] = 79;
        positions[98] = 81;
        positions[99] = 81;
        positions[100] = 81;
        positions[101] = 81;
        return positions;
        }

        /**
         * Builds the block's toString line followed by one "index: value" line for each of the 102
         * microcode entries, and calls getMicrocodes once to do so.
         */
        public String getDisplayString() {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i=0; i< microcodes.length; i++)
        {
        stringBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return stringBuilder.toString();
        }
}
