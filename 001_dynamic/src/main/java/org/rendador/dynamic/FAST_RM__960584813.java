/*
 * Executes a fixed run of twelve real-mode x86 instructions, 27 bytes long, directly against a
 * Processor, and reports data about that run. execute reads a word at BP+8, clears BX, pushes BX
 * and AX, reads words at BP-4 and BP-2, moves bytes between AX and BX, subtracts BH from itself,
 * loads DI with 3, and finally pushes a return address and jumps to a call target. Intermediate
 * results live in locals and reach the Processor only at the end. Each memory access that can
 * throw ProcessorException has its own catch: it commits what the earlier instructions produced,
 * moves eip to the faulting instruction and passes the exception to handleRealModeException.
 * getMicrocodes and getPositions return parallel 51-entry tables, and getDisplayString prints the
 * first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every run of execute works only from the Processor it is given and the
 * static helper methods.
 */
public class FAST_RM__960584813
    extends RealModeTemplateBlock
{
    /**
     * Returns 12 on every path, the same value as getX86Count. On the success path no Processor
     * field is written until every memory access has succeeded. A fault therefore leaves the
     * registers exactly as its catch block commits them.
     */
    public int execute(Processor cpu)
    {
        // Never reassigned, so fault paths also return 12 even though fewer instructions
        // completed.
        int ret = 12;
        Segment ss = cpu.ss;
        Segment argSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The offset is built in steps: BP is added to a zero base, then the byte displacement 8,
        // then the sum is masked. Real-mode offsets are 16-bit, so BP 0xFFFC gives 0x10004, which
        // the mask brings back to 0x0004.
        int argAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 0x8));
        int argValue;
        try {
            // First access that can fault. Its value is not merged into EAX until after the BX
            // push, so the catch for that push computes the merge itself.
            argValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(argSegment, argAddress);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 0x8));
            // An offset of zero means the faulting load is the block's first instruction, so eip
            // stays at the block start and no register or flag is committed.
            cpu.eip += 0x0;
            // eip is adjusted before the handler is called, and every catch below keeps this
            // order.
            cpu.handleRealModeException(e);
            return ret;
        }
        int ebx = cpu.ebx;
        int clearedEbx;
        // clearedEbx stores into EBX the XOR of two reads of BX. pushedBx is then read from that
        // new value, so the push stores the XOR result, not the old BX.
        int pushedBx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(clearedEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx))));
        int esp = cpu.esp;
        try {
            // Only writes memory at esp. The new stack pointer (espAfterBx) is derived afterwards,
            // so a failed write leaves esp unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedBx, esp);
        } catch (ProcessorException e) {
            // on a fault, commit the state reached before the faulting instruction
            int eaxWithArg = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, argValue);
            // Carry and overflow come from calls with no operand. Parity, zero and sign are
            // recomputed from the same XOR of two BX reads that the main path uses.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            // Called in this and every later catch, and on the success path, before any flag is
            // set.
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // esp is not written because the faulting push never took effect. Only BX, AX and the
            // flags from the first two instructions are committed.
            cpu.ebx = clearedEbx;
            cpu.eax = eaxWithArg;
            // Advances eip by 5, the offset of the push that faulted. Later catches use 6, 7, 0xa
            // and 0x18 in the same way.
            cpu.eip += 0x5;
            cpu.handleRealModeException(e);
            return ret;
        }
        int eaxWithArg;
        // The argument is merged into EAX here, and the word to push is read back from that merged
        // value.
        int pushedAx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithArg = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, argValue));
        // espAfterAx is not derived here. The catches below that need it derive it themselves from
        // espAfterBx.
        int espAfterBx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, espAfterBx);
        } catch (ProcessorException e) {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The first push completed, so esp commits espAfterBx even though the second write
            // failed.
            cpu.esp = espAfterBx;
            cpu.ebx = clearedEbx;
            cpu.eax = eaxWithArg;
            cpu.eip += 0x6;
            cpu.handleRealModeException(e);
            return ret;
        }
        Segment lowSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same BP-plus-displacement pattern as the argument offset, but with -4, and with
        // MEM_RESET's return value as the starting value in place of the literal 0.
        int lowAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
        int lowWord;
        try {
            // lowWord stays in a local until both loads succeed, so a fault here leaves AX holding
            // the argument.
            lowWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(lowSegment, lowAddress);
        } catch (ProcessorException e) {
            // Both pushes completed, so the second stack adjustment is derived here and committed.
            int espAfterAx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterAx;
            cpu.ebx = clearedEbx;
            cpu.eax = eaxWithArg;
            cpu.eip += 0x7;
            cpu.handleRealModeException(e);
            return ret;
        }
        Segment highSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int highAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int highWord;
        try {
            highWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(highSegment, highAddress);
        } catch (ProcessorException e) {
            // The low-word load finished, so AX commits lowWord. BX keeps the cleared value
            // because the high word was never read.
            int eaxWithLow = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithArg, lowWord);
            int espAfterAx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterAx;
            cpu.ebx = clearedEbx;
            cpu.eax = eaxWithLow;
            cpu.eip += 0xa;
            cpu.handleRealModeException(e);
            return ret;
        }
        int espAfterAx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBx);
        // 0x1b equals getX86Length (27), so the return address is the first byte after the block.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1b);
        try {
            // Writes the return address at espAfterAx. The call's stack adjustment and jump target
            // are derived only after this write succeeds.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterAx, returnEip);
        } catch (ProcessorException e) {
            int eaxWithLow;
            int ebxWithHigh;
            // Fault on the final push commits everything before it. AX and BX get their rearranged
            // bytes, DI gets 3 and the SUB flags are set. esp stays at espAfterAx and eip moves to
            // offset 0x18.
            int eaxResult = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithLow = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithArg, lowWord), RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithLow)),
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithHigh = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(clearedEbx, highWord)));
            int ebxWithBl;
            int bhValue;
            int bhOperand;
            int bhDifference;
            int ebxResult = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxWithBl = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxWithHigh, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxWithHigh)),
                    bhDifference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bhValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxWithBl), bhOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxWithBl)));
            int ediResult = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x3));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
            int subOperand;
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(bhDifference, bhOperand, subOperand = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(bhValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(bhDifference, bhOperand, subOperand);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediResult;
            cpu.esp = espAfterAx;
            cpu.ebx = ebxResult;
            cpu.eax = eaxResult;
            // 24 of the block's 27 bytes precede the call, leaving 3 for it.
            cpu.eip += 0x18;
            cpu.handleRealModeException(e);
            return ret;
        }
        int eaxWithLow;
        int ebxWithHigh;
        // Nested so each step uses the previous result: AX takes the low word, then AL takes AH
        // from that value, then AH takes BL after BX has taken the high word. Example: low word
        // 0x1234 and high word 0xABCD give 0x1212, then AX 0xCD12.
        int eaxResult = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithLow = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithArg, lowWord), RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithLow)),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithHigh = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(clearedEbx, highWord)));
        int ebxWithBl;
        int bhValue;
        int bhOperand;
        int bhDifference;
        // BL takes BH from the new BX, then BH is replaced by BH minus BH. bhValue and bhOperand
        // keep both operands for the flag calls. Continuing the example, BX 0xABCD becomes 0xABAB,
        // and the subtraction works on 0xAB against 0xAB.
        int ebxResult = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxWithBl = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxWithHigh, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxWithHigh)),
                bhDifference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bhValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxWithBl), bhOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxWithBl)));
        // Derived from espAfterAx only after the return-address write succeeded.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterAx);
        int ediResult = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x3));
        // The target comes from returnEip and the immediate 0xe4a2, not from cpu.eip.
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xe4a2));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
        int subOperand;
        // Auxiliary carry and overflow need a third operand, obtained from bhValue and shared by
        // both calls. Carry, parity, zero and sign depend only on the difference.
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(bhDifference, bhOperand, subOperand = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(bhValue));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(bhDifference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(bhDifference, bhOperand, subOperand);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit point: flags first, then eip and the registers. Nothing earlier on the success
        // path writes a Processor field.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced with the call target rather than advanced by the block length.
        cpu.eip = callTarget;
        cpu.edi = ediResult;
        cpu.esp = espAfterCall;
        cpu.ebx = ebxResult;
        cpu.eax = eaxResult;
        return ret;
    }

    /**
     * execute uses the same 0x1b to form the return address, and it equals the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 27;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a fresh 51-entry array on every call, so a caller may change the result without
     * affecting later calls.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[51];

        ret[0] = 0x5;
        ret[1] = 0x7;
        ret[2] = 0x3;
        ret[3] = 0x8;
        ret[4] = 0x1;
        ret[5] = 0x9;
        ret[6] = 0xc;
        ret[7] = 0x0;
        ret[8] = 0x19;
        ret[9] = 0x53;
        ret[10] = 0x29;
        ret[11] = 0xf;
        ret[12] = 0x32;
        ret[13] = 0x19;
        ret[14] = 0x4;
        ret[15] = 0x6;
        ret[16] = 0x4;
        ret[17] = 0x5;
        ret[18] = 0x7;
        ret[19] = 0x3;
        // As a Java int, 0xfffffffc is -4, and 0xfffffffe below is -2.
        ret[20] = 0xfffffffc;
        ret[21] = 0x1;
        ret[22] = 0x9;
        ret[23] = 0xc;
        ret[24] = 0x0;
        ret[25] = 0x5;
        ret[26] = 0x7;
        ret[27] = 0x3;
        ret[28] = 0xfffffffe;
        ret[29] = 0x1;
        ret[30] = 0x9;
        ret[31] = 0xf;
        ret[32] = 0x0;
        ret[33] = 0x2e;
        ret[34] = 0x18;
        ret[35] = 0x83;
        ret[36] = 0x3c;
        ret[37] = 0x41;
        ret[38] = 0x51;
        ret[39] = 0x41;
        ret[40] = 0x40;
        ret[41] = 0x10;
        ret[42] = 0x3a;
        ret[43] = 0x2c;
        ret[44] = 0xd;
        ret[45] = 0x3;
        ret[46] = 0x2f;
        ret[47] = 0x2;
        ret[48] = 0xd;
        ret[49] = 0xe4a2;
        ret[50] = 0x1c;

        return ret;
    }

    /**
     * Parallel to getMicrocodes: 51 entries, one per microcode index. The values never decrease
     * and end at 27, the value of getX86Length. They take twelve distinct values, matching
     * getX86Count.
     */
    public int[] getPositions()
    {
        int[] ret = new int[51];

        ret[0] = 0x3;
        ret[1] = 0x3;
        ret[2] = 0x3;
        ret[3] = 0x3;
        ret[4] = 0x3;
        ret[5] = 0x3;
        ret[6] = 0x3;
        ret[7] = 0x3;
        ret[8] = 0x5;
        ret[9] = 0x5;
        ret[10] = 0x5;
        ret[11] = 0x5;
        ret[12] = 0x5;
        ret[13] = 0x6;
        ret[14] = 0x6;
        ret[15] = 0x7;
        ret[16] = 0x7;
        ret[17] = 0xa;
        ret[18] = 0xa;
        ret[19] = 0xa;
        ret[20] = 0xa;
        ret[21] = 0xa;
        ret[22] = 0xa;
        ret[23] = 0xa;
        ret[24] = 0xa;
        ret[25] = 0xd;
        ret[26] = 0xd;
        ret[27] = 0xd;
        ret[28] = 0xd;
        ret[29] = 0xd;
        ret[30] = 0xd;
        ret[31] = 0xd;
        ret[32] = 0xd;
        ret[33] = 0xf;
        ret[34] = 0xf;
        ret[35] = 0x11;
        ret[36] = 0x11;
        ret[37] = 0x13;
        ret[38] = 0x13;
        ret[39] = 0x15;
        ret[40] = 0x15;
        ret[41] = 0x15;
        ret[42] = 0x15;
        ret[43] = 0x15;
        ret[44] = 0x18;
        ret[45] = 0x18;
        ret[46] = 0x18;
        ret[47] = 0x1b;
        ret[48] = 0x1b;
        ret[49] = 0x1b;
        ret[50] = 0x1b;

        return ret;
    }

    /**
     * Puts toString() on the first line, then one "index: value" line per microcode in decimal, so
     * entry 20 prints as "20: -4".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');

        // Calls getMicrocodes, so each display builds a new array.
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }

        return sb.toString();
    }

}
