/*
 * Runs a fixed block of seven x86 instructions, 22 bytes in all, in protected mode as one
 * straight-line Java method. The instructions are two dword loads, a 16-bit read-modify-write
 * through the loaded pointer, a sign-extended word load, a 32-bit compare and a conditional short
 * jump. Each step's result is kept in Java locals and reaches the Processor only at the end, or
 * inside the catch block of the step that faults. A fault therefore leaves registers, flags and
 * eip as they stood after the last completed instruction. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block, and the last two are parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state read and written lives in the Processor handed to execute.
 */
public class FAST_PM_558032117 extends ProtectedModeTemplateBlock {

    // On a fault, the state of the already completed instructions is committed and eip is
    // advanced to the faulting instruction before the exception is handed to the processor.
    public int execute(Processor cpu) {
        // ds is read once, and every memory step below resolves its segment from this same
        // snapshot.
        Segment ds = cpu.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        // The first load's address is eax+12. eax is never written by the block, so this cached
        // value also serves the later loads at eax+12 and eax+20.
        int offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
        int pointer;
        try
        {
            pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, offset);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            // The first instruction faulted, so eip stays at the block start and no register or
            // flag has been changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The loaded dword becomes edx, and the word operand sits at edx+12; for a pointer of
        // 0x1000 the word is read from and written back to 0x100C.
        int wordOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pointer)), 12);
        int word;
        try
        {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordOffset);
            // The sum word+8 is stored back to the same segment and offset. Its flags are not
            // written to the cpu here: they are rebuilt only where a later fault needs them, and
            // on success the final compare sets all six instead.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment, wordOffset, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
        }
        catch (ProcessorException e)
        {
            // Only edx from the first instruction is committed, and eip+3 points at the add, so
            // the add is rerun from its start after the handler.
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pointer);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment reloadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The dword at eax+12 is read again rather than reusing pointer, since the word store at
        // pointer+12 between the two reads may have overlapped it.
        int reloadOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 12);
        int reloadedPointer;
        try
        {
            reloadedPointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reloadSegment, reloadOffset);
        }
        catch (ProcessorException e)
        {
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pointer);
            // All six flags of the completed 16-bit add are rebuilt here from word+8, with 8 and
            // the original word as the other operands, because the fast path never stored them.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxValue;
            // eip+8 is the start of the reloading load. edx still holds the first pointer, which
            // is what the cpu had after the add.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment limitSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth instruction reads the dword at eax+20, which later becomes ecx.
        int limitOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 20);
        int limit;
        try
        {
            limit = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(limitSegment, limitOffset);
        }
        catch (ProcessorException e)
        {
            // edx takes the reloaded pointer here, the last value written to it before this fault
            // at byte 11.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reloadedPointer);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 20);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxValue;
            // eip+11 points at the load from eax+20, and ecx is not committed because that load
            // did not complete.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment valueSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address is built from the reloaded pointer, not the first one, and edx is
        // committed from this same value on every later path.
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reloadedPointer);
        int valueOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxValue), 12);
        int value;
        try
        {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(valueSegment, valueOffset);
        }
        catch (ProcessorException e)
        {
            // ecx gets limit here because the dword load at eax+20 completed before this fault at
            // byte 14.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(limit);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(word, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxValue), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(limit);
        // The loaded word is sign-extended to 32 bits for ebx, so 0xFFF0 becomes -16 while 0x7FF0
        // stays 32752.
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(value));
        Segment cs = cpu.cs;
        // The fall-through target is the byte after the block, eip+22. The value 12 is the 8-bit
        // displacement passed to the branch helper along with it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue);
        int ecxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxValue);
        // The compare computes ebx minus ecx only for its flags, and neither register is changed
        // by it. For ebx -16 and ecx 5 the difference is -21 with no overflow, so sign is set
        // while overflow is clear, the x86 less-than case.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxOperand, ecxOperand);
        int subtrahendSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxOperand);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecxOperand, subtrahendSource);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            // The branch helper receives cs, the fall-through eip, the displacement, and the
            // overflow and sign results of the compare. If it throws, every earlier instruction is
            // committed and only the jump is left.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            // Carry, parity, auxiliary and zero of the compare are computed only after the branch,
            // once in this catch and once on the success path.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource, ecxOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecxOperand, subtrahendSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            // eip+20 is the start of the jump, so after the handler runs only the jump is redone,
            // with every earlier result already in the cpu.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource, ecxOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecxOperand, subtrahendSource);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success eip takes the branch helper's result directly instead of being incremented,
        // because that result already starts from the 22-byte fall-through.
        cpu.eip = newEip;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.ecx = ecxValue;
        // This path and every fault path return 7, the same count getX86Count reports, even when
        // fewer instructions finished.
        return 7;
    }

    /**
     * 22 matches the last entry of getPositions and the length added for the fall-through eip.
     */
    public int getX86Length() { return 22; }
    public int getX86Count() { return 7; }

    /**
     * Holds 48 microcodes in execution order; entry i pairs with entry i of getPositions, so the
     * two arrays must keep equal length and order.
     */
    public int[] getMicrocodes() { return new int[] {
            14, 307, 3, 12, 169, 209,

            0, 14, 309, 3, 12, 9, 27, 8, 20, 21, 35, 0,

            14, 307, 3, 12, 169, 209,

            0, 14, 307, 3, 20, 169, 205,

            0, 14, 309, 3, 12, 9, 530, 200, 0, 199, 219, 16, 167, 2, 8, 12, 105,
    }; }

    /**
     * Gives one entry per microcode, 48 in all, each the byte offset just past the instruction
     * that owns it. The offsets run 3, 8, 11, 14, 18, 20, 22, the running sums of instruction
     * lengths 3, 5, 3, 3, 4, 2, 2. They match the eip increments used in the catch blocks for the
     * instruction after each one.
     */
    public int[] getPositions() { return new int[] {
            3, 3, 3, 3, 3, 3, 3,
            8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
            11, 11, 11, 11, 11, 11, 11,
            14, 14, 14, 14, 14, 14, 14,
            18, 18, 18, 18, 18, 18, 18, 18,
            20, 20, 20, 20,
            22, 22, 22, 22,
    }; }
}
