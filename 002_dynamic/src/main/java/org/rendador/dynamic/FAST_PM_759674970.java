/*
 * Runs eight guest x86 instructions, 31 bytes in all, in protected mode as one straight-line Java
 * method over a Processor's registers, data segment and stack segment. execute keeps each new
 * register and flag value in locals and writes them to cpu only at a commit point. Each memory
 * access has its own try block. When an access throws ProcessorException, its handler rebuilds the
 * results of the instructions that already finished and commits only those. It then moves eip to
 * the end of the last finished instruction and passes the exception to
 * handleProtectedModeException. The other four methods describe the same block: its byte length,
 * its instruction count, and two equal-length tables of microcodes and their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The methods must agree on instruction boundaries. getPositions lists 2, 8, 11, 15, 18, 21, 26
 * and 31. Each fault handler in execute advances eip by the boundary just before the access that
 * failed. getX86Length gives the final 31.
 */
public class FAST_PM_759674970 extends ProtectedModeTemplateBlock {
    /**
     * Returns 8 on every path, both when all eight instructions complete and from each fault
     * handler after the partial state is committed.
     */
    public int execute(final Processor cpu) {
        int x86Count = 8;
        Segment ds;
        // The DS segment is read from cpu once and kept in ds, so each later DS access reuses that
        // same Segment object.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first memory operand is absolute: base 0 plus the immediate 2033520, with no
        // register part.
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2033520);
        int dwordValue;
        try {
            // The loaded dword stays in dwordValue and only becomes EDX at a commit point. cpu.edx
            // is not written before then.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment,
                    dwordAddress);
        } catch (ProcessorException e) {
            // on a fault, commit the state of the instructions completed so far
            int ebx;
            // Only the first instruction has finished here. It XORs EBX with itself, so both
            // operands come from the single saved cpu.ebx, and the result becomes the new EBX.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            // Flags follow the 32-bit XOR result. The carry and overflow helpers take no operand,
            // while parity, zero and sign are each recomputed from the same XOR.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
            // Flags and EBX reach cpu only after all values are computed. eip then moves past the
            // 2-byte first instruction, so it points at the instruction whose load failed.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = newEbx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Reuses the ds captured at the start rather than reading cpu.ds again.
        Segment firstByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // Address is EAX + 6, built from a reset address. eax is captured here and reused by the
        // EAX + 5 load and by the AL store before the call.
        int firstByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = cpu.eax), 6);
        int firstByte;
        try {
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstByteSegment,
                    firstByteAddress);
        } catch (ProcessorException e) {
            // Two instructions have finished: EDX takes the dword loaded earlier. EBX and all
            // flags repeat the XOR results because nothing since then changed them.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordValue);
            int ebx;
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 6);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            // Advances eip by 8, the end of the second instruction, so eip lands on the byte load
            // that faulted.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address is the loaded dword plus 8, not cpu.edx plus 8, because the load into
        // EDX has not been committed to cpu yet.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordValue)), 8);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment,
                    wordAddress);
        } catch (ProcessorException e) {
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordValue);
            int ebx;
            // Three instructions have finished: the zeroed EBX has its low byte replaced by
            // firstByte. The flags are still those of the XOR.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), firstByte);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordValue)), 8);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            // eip advances 11 bytes, to the start of the instruction whose word load failed.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment secondByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second byte comes from EAX + 5, using the same eax captured for the EAX + 6 load.
        int secondByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 5);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondByteSegment,
                    secondByteAddress);
        } catch (ProcessorException e) {
            // Five instructions have finished. EDX now holds the loaded word sign-extended to 32
            // bits, so 0xFFFE becomes 0xFFFFFFFE while 0x7FFE stays 0x00007FFE.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            int ebx;
            int ebxWithBl;
            // ebxWithBl is EBX after firstByte is stored in BL. Its BL is read back, ANDed with
            // 127 and stored again. A firstByte of 0xC5 leaves BL as 0x45, and the upper 24 bits
            // stay zero from the XOR.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), firstByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            // Flags now come from the 8-bit AND on BL, so the O8 helpers are used instead of the
            // O32 ones.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 5);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            // eip advances 18 bytes, past the AND on BL, to the instruction whose byte load
            // failed.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ss;
        // SS and ESP are read once here for the push and for the ESP update. Both use these
        // snapshots rather than cpu fields.
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int returnEip;
        // The pushed return address is derived from cpu.eip and 31, the full block length, so it
        // points just past the block's last instruction.
        int pushedEip = returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                31);
        int maskedEax;
        int newEax;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try {
            // The stack write comes first. If it throws, none of the locals below are assigned,
            // and Java treats them as unassigned in the catch, which therefore recomputes each
            // value under its own name.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, pushedEip);
            // AL is replaced by secondByte and EAX is then ANDed with 255, so only that byte
            // survives. For example, EAX 0x12345678 with secondByte 0x9A gives 0x0000009A.
            // maskedEax also feeds the flags.
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedEax = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    secondByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            // The sign-extended word becomes the committed EDX, the same value the previous fault
            // handler would have written.
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            int ebx;
            int ebxWithBl;
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), firstByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            // The new ESP and the call target are computed only after the push has succeeded. The
            // target is formed from cpu.cs, the return address and the immediate -960.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-960));
        } catch (ProcessorException e) {
            int faultMaskedEax;
            // Seven instructions have finished when the push fails. EAX, EDX and EBX are rebuilt
            // exactly as in the try block, from the same captured inputs.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultMaskedEax = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    secondByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            int ebx;
            int ebxWithBl;
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), firstByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(127)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Flags come from the 32-bit AND on EAX, which overrides the earlier 8-bit AND on BL.
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultMaskedEax);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultMaskedEax);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultMaskedEax);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // eip advances 26 bytes, to the start of the last instruction, whose stack write
            // failed. ESP is left unchanged.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // All accesses succeeded, so flags again follow maskedEax, the last flag-setting result
        // before the final instruction.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // The single commit point for the full run: eip takes the call target and esp takes the
        // post-push value, along with the three general registers.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }


	/**
	 * Must equal the 31 used for the pushed return address and the last entry of getPositions.
	 */
	public int getX86Length() {
	    return 31;
	}

	/**
	 * Must equal the x86Count that execute returns.
	 */
	public int getX86Count() {
	    return 8;
	}

	/**
	 * A new array is built on each call. Its 49 entries pair one-to-one with the 49 entries of
	 * getPositions.
	 */
	public int[] getMicrocodes() {
	    return new int[] { 199, 222, 41, 200, 191, 14, 229, 1904, 169, 209, 0, 14, 307, 3, 6, 22, 81, 0, 14, 309, 3, 8, 9, 530, 209, 0, 131, 26, 127, 57, 81, 39, 14, 307, 3, 5, 22, 24, 0, 152, 168, 255, 57, 155, 191, 2, 255, -960, 472 };
	}

	/**
	 * Entries rise from 2 to 31. They include each eip offset the fault handlers use (2, 8, 11,
	 * 18, 26), plus 15 and 21, and the final 31 equals getX86Length.
	 */
	public int[] getPositions() {
	    return new int[] { 2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 26, 26, 26, 26, 26, 26, 31, 31, 31, 31 };
	}

}
