/*
 * Runs a fixed sequence of eight real-mode x86 instructions, 19 bytes long, as one straight-line
 * Java method against a Processor. execute reads registers into locals and does every
 * stack-segment memory access first. It writes registers, flags and eip back to the Processor only
 * after all of those accesses succeed. Each access has its own try block; its catch commits the
 * state of the instructions before the faulting one, moves eip to that instruction's byte offset,
 * and passes the exception to handleRealModeException. The getters describe the block: its byte
 * length, its instruction count, and the paired microcode and position arrays that
 * getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A template block whose execute works only on locals until the last memory access is done.
 * Because of that, any failing access leaves the Processor holding exactly the work of the
 * instructions before it.
 */
public class FAST_RM__1665205053 extends RealModeTemplateBlock {

public int execute(Processor mcp)
    {
        // Every exit path returns this same count, whether it completes or faults. It equals
        // getX86Count.
        int microcodeCount = 8;
        Segment ss = mcp.ss;
        Segment storeSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = mcp.ebp;
        // The store offset is BP minus 10, masked to 16 bits. For example, BP 0x0004 gives -6,
        // which wraps to 0xFFFA.
        int storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(storeAddress, -10);
        storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(storeAddress);
        int eax = mcp.eax;
        // Both XOR operands come from AH of the same eax value, so the XOR clears AH whatever it
        // held. For example, 0x3C XOR 0x3C is 0.
        int xorAh = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        int xorOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax);
        int xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(xorAh, xorOperand);
        int eaxAfterXor = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, xorResult);
        // AX is read from the updated eax, so the stored word carries the cleared high byte. For
        // example, AX 0x3C41 is stored as 0x0041.
        int storeValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterXor);
        try {
            // This is the first access that can fault. Nothing has been written to mcp yet, so the
            // catch has to rebuild all earlier register effects itself.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        } catch (ProcessorException e) {
            // commit the state reached so far before raising the fault
            int esp = mcp.esp;
            // The two SP increments come before the store in instruction order, so they must be
            // committed even though the store failed.
            int firstInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
            int espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, firstInc);
            int secondInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc));
            int espAfterIncs = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc, secondInc);
            // Carry and overflow come from argument-free helpers. Parity, zero and sign come from
            // the XOR result, and auxiliary carry comes from the second SP increment. All exits
            // compute the flags the same way.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(secondInc);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
            mcp.setOverflowFlag(oflag);
            mcp.setSignFlag(sflag);
            mcp.setZeroFlag(zflag);
            mcp.setAuxiliaryCarryFlag(aflag);
            mcp.setParityFlag(pflag);
            mcp.setCarryFlag(cflag);
            mcp.esp = espAfterIncs;
            mcp.eax = eaxAfterXor;
            // Offset 4 is the start of the faulting store. The fault handler therefore sees eip at
            // that instruction, with SP, AX and the flags already showing the instructions before
            // it.
            mcp.eip += 4;
            mcp.handleRealModeException(e);
            return microcodeCount;
        }


        // The AX load reads from BP minus 4 in the stack segment. It uses the same 16-bit masking
        // as the store.
        Segment axSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int axAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        axAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(axAddress, -4);
        axAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(axAddress);
        int loadedAx;
        try {
            // The loaded word stays in a local here. eax is not updated until every later access
            // has succeeded or a later catch commits it.
            loadedAx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(axSegment, axAddress);
        } catch (ProcessorException e) {
            int esp = mcp.esp;
            int firstInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
            int espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, firstInc);
            int secondInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc));
            int espAfterIncs = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc, secondInc);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(secondInc);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
            mcp.setOverflowFlag(oflag);
            mcp.setSignFlag(sflag);
            mcp.setZeroFlag(zflag);
            mcp.setAuxiliaryCarryFlag(aflag);
            mcp.setParityFlag(pflag);
            mcp.setCarryFlag(cflag);
            mcp.esp = espAfterIncs;
            mcp.eax = eaxAfterXor;
            // Offset 7 is the start of the AX load. This catch commits the same state as the
            // store's catch, because the store is the only thing that finished in between.
            mcp.eip += 7;
            mcp.handleRealModeException(e);
            return microcodeCount;
        }


        Segment siSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int siAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        siAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(siAddress, -2);
        siAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(siAddress);
        int loadedSi;
        try {
            loadedSi = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(siSegment, siAddress);
        } catch (ProcessorException e) {
            // By this point the AX load has finished, so its value goes into AX. This is the first
            // catch that commits it.
            int eaxWithAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor, loadedAx);
            int esp = mcp.esp;
            int firstInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
            int espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, firstInc);
            int secondInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc));
            int espAfterIncs = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc, secondInc);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(secondInc);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            mcp.setOverflowFlag(oflag);
            mcp.setSignFlag(sflag);
            mcp.setZeroFlag(zflag);
            mcp.setAuxiliaryCarryFlag(aflag);
            mcp.setParityFlag(pflag);
            mcp.setCarryFlag(cflag);
            mcp.esp = espAfterIncs;
            mcp.eax = eaxWithAx;
            // Offset 10 is the start of the SI load. The BX update is not committed here, because
            // it belongs to a later instruction.
            mcp.eip += 10;
            mcp.handleRealModeException(e);
            return microcodeCount;
        }


        // The success path recomputes the two SP increments here. The CALL's push needs the SP
        // value after both of them.
        int esp = mcp.esp;
        int firstInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
        int espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, firstInc);
        int secondInc = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc));
        int espAfterIncs = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc, secondInc);
        // The return address is eip plus the full block length of 19. That is the byte just after
        // the CALL, which is the block's last instruction.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(mcp.eip, 19);
        try {
            // The return address is written at SS:SP, using SP after the two increments. SP is
            // lowered for the push only in the success path, so if this write faults, mcp.esp
            // keeps the incremented value.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterIncs, returnEip);
        } catch (ProcessorException e) {
            // When the CALL faults, every earlier instruction is committed. BX gets the masked
            // BP-4 offset itself, not the word stored at that offset, and SI gets the loaded word.
            int eaxWithAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor, loadedAx);
            int ebxWithAddress = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(mcp.ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4))));
            int esiWithSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(mcp.esi, loadedSi);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(secondInc);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            mcp.setOverflowFlag(oflag);
            mcp.setSignFlag(sflag);
            mcp.setZeroFlag(zflag);
            mcp.setAuxiliaryCarryFlag(aflag);
            mcp.setParityFlag(pflag);
            mcp.setCarryFlag(cflag);
            mcp.esi = esiWithSi;
            mcp.esp = espAfterIncs;
            mcp.ebx = ebxWithAddress;
            mcp.eax = eaxWithAx;
            // Offset 16 is the start of the CALL. The fault handler therefore resumes at the CALL
            // with all of the preceding register work in place.
            mcp.eip += 16;
            mcp.handleRealModeException(e);
            return microcodeCount;
        }


        // All memory accesses have now succeeded, so the AX, BX and SI results are built from the
        // locals. They are then committed together with the new SP and eip.
        int eaxWithAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor, loadedAx);
        int ebxWithAddress = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(mcp.ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4))));
        // SP is adjusted for the pushed return address only here, after the push write has
        // succeeded.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterIncs);
        int esiWithSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(mcp.esi, loadedSi);
        // The call target is derived from the return address and the immediate word operand. The
        // call is relative to the byte after the block.
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(58765));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(secondInc);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        mcp.setOverflowFlag(oflag);
        mcp.setSignFlag(sflag);
        mcp.setZeroFlag(zflag);
        mcp.setAuxiliaryCarryFlag(aflag);
        mcp.setParityFlag(pflag);
        mcp.setCarryFlag(cflag);
        // eip is replaced rather than advanced, so execution continues at the call target instead
        // of after the block.
        mcp.eip = callTarget;
        mcp.esi = esiWithSi;
        mcp.esp = espAfterCall;
        mcp.ebx = ebxWithAddress;
        mcp.eax = eaxWithAx;

        return microcodeCount;
    }

/**
 * This is the byte length that also feeds the return-address calculation and the last entry of
 * getPositions.
 */
public int getX86Length()
    {
        return 19;
    }

/**
 * The instruction count, which is the same value execute returns.
 */
public int getX86Count()
    {
        return 8;
    }

/**
 * This array is paired by index with getPositions. Both arrays have 49 entries.
 */
public int[] getMicrocodes()
    {
        return new int[]{19, 54, 33, 56, 19, 54, 33, 56, 46, 68, 41,
                60, 39, 6, 5, 7, 3, -10, 1, 21, 0, 5,
                7, 3, -4, 1, 9, 12, 0, 5, 7, 3, -2,
                1, 9, 40, 0, 5, 7, 3, -4, 1, 79, 15,
                0, 2, 13, 58765, 28};
    }

/**
 * These are nondecreasing byte offsets from 1 up to 19, matching getX86Length. The offsets 4, 7,
 * 10 and 16 are the same values the fault paths add to eip.
 */
public int[] getPositions()
    {
        return new int[]{1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4,
                4, 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10,
                10, 10, 10, 10, 10, 13, 13, 13, 13, 13,
                13, 13, 13, 16, 16, 16, 16, 16, 16, 16,
                16, 19, 19, 19, 19};
    }

/**
 * Produces the block's toString on the first line, followed by one "index: value" line per
 * microcode, in array order.
 */
public String getDisplayString()
    {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            display.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return display.toString();
    }

}
