/*
 * Runs a fixed straight-line run of 23 guest instructions spanning 97 bytes in protected mode, and
 * ends in a conditional jump. It reads two dwords through DS and divides the first by the second
 * with signed division. It divides that quotient by 12, turns the remainder into EAX, EBX and EBP
 * values, and writes four dwords to the stack at ESP, ESP+8, ESP+12 and ESP+16. It then reads
 * ESP+12 back as an index and compares a DS dword at that index plus a fixed displacement with
 * zero. Results stay in Java locals and reach the Processor only at the end or in a catch block;
 * each catch writes back what the instructions before the faulting one would have left and moves
 * eip to that instruction. getX86Length, getX86Count, getMicrocodes and getPositions describe the
 * same block in numbers that must agree with the offsets used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock with one fixed block; it declares no fields, so all state
 * lives in the Processor passed to execute and in the locals of a single call.
 */
public class FAST_PM_135501025 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 23 on every path, whether the block reaches its jump or stops on a fault, so the
     * caller counts the same number of instructions either way. Apart from the catch blocks, the
     * registers and flags of cpu are not touched until the last step that can throw has passed.
     */
    public int execute(final Processor cpu)
    {
        // Instruction count for the whole block, matched by getX86Count and by the 23 distinct
        // offsets in getPositions.
        int x86count = 23;
        // On a fault, the registers and flags computed so far are written back before the exception is handled.
        Segment ds;
        // ds is read from cpu once and the same Segment is passed again for the later DS accesses,
        // so every DS read in the block uses the segment as it was on entry.
        Segment dsSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first source address is a base of 0 plus a fixed displacement; no register takes
        // part, so the address is the same on every run.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036668);
        // valueA becomes the dividend of the first division, by way of EDX and EAX.
        int valueA;
        try
        {
            // First memory read and the first step that can fault; nothing has been computed yet
            // at this point.
            valueA = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036668);
            // A fault on the first instruction leaves eip at the start of the block, and no
            // register needs writing back because none has changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment dsSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is built like the first, but its base comes from MEM_RESET() instead
        // of a literal 0.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2033508);
        int valueB;
        try
        {
            // Second DS read; its value becomes the divisor of the first division.
            valueB = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment1, addr1);
        }
        catch (ProcessorException e)
        {
            // The first instruction has finished by now, so its result, valueA, belongs in EDX,
            // and that is the only register this catch writes.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(valueA);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2033508);
            cpu.edx = edxValue;
            // Six bytes, the first instruction, completed before this read, so eip moves to where
            // the second read begins; 6 is also the first offset listed in getPositions.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment ss;
        // ss is read once and passed again for all five stack accesses, in the same way as ds
        // above.
        Segment ssSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // esp is captured once; every later stack address is this same value plus 0, 8, 12 or 16,
        // which holds because nothing in the block assigns cpu.esp.
        int stackAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = cpu.esp);
        // EBX gets the immediate 12 through a store followed by a load, so ebxDivisor is 12 on
        // every run and the second division never has a zero divisor.
        int ebxDivisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12)));
        // EBP takes valueB, the divisor of the first division.
        int ebpDivisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(valueB));
        int edxLow;
        // EAX is loaded from EDX, which holds valueA, so the low half of the dividend is valueA;
        // edxLow keeps valueA for the catch blocks below.
        int eaxDividend = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(valueA)));
        // EDX is rebuilt as valueA shifted arithmetically right by 31, which fills it with the
        // sign bit: valueA = 100 gives 0, and valueA = -7 gives -1 (all ones). EDX:EAX is then the
        // 64-bit sign extension of valueA.
        int edxHigh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int quotient1;
        try
        {
            // Signed division of EDX:EAX by valueB, keeping the quotient, which is truncated
            // toward zero. For example, valueA = 100 and valueB = 7 give quotient1 = 14, and
            // valueA = -100 gives -14. Under x86 rules a zero divisor, or a quotient outside 32
            // bits such as -2147483648 / -1, raises a divide error; a ProcessorException from this
            // call goes to the catch below.
            quotient1 = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ebpDivisor, eaxDividend, edxHigh);
        }
        catch (ProcessorException e)
        {
            // The instructions before the division have run, so EAX goes back to valueA, EDX to
            // the sign fill and EBP to valueB. Each value is recomputed from the saved inputs
            // instead of being taken from the locals above.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(valueB);
            // The shift also sets flags, so each flag helper is given the flag cpu holds now,
            // together with the shifted value and the shift count of 31.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Flags are written to cpu first, then the general registers, then eip, and only after
            // all of them does cpu receive the exception. The handler therefore sees the state as
            // of the start of the faulting instruction.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // 17 bytes precede the first division, so eip points at the division, with EDX:EAX and
            // EBP holding the values it reads.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EDX is set to quotient1 and then shifted right by 31, the same sign fill as before, so
        // EDX:EAX is quotient1 as a 64-bit value. quotient1 = 14 gives edxHigh2 = 0, and quotient1
        // = -14 gives -1.
        int edxHigh2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient1))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int quotient2;
        try
        {
            // Divides quotient1 by 12. For example, quotient1 = 14 gives quotient2 = 1 and, from
            // the matching EDX call further down, a remainder of 2. quotient1 = -14 gives -1 and a
            // remainder of -2, because the remainder takes the sign of the dividend.
            quotient2 = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ebxDivisor, quotient1, edxHigh2);
        }
        catch (ProcessorException e)
        {
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(valueB);
            // Two shifts have run by now, so each flag is the second shift's helper applied to the
            // result of the first shift's helper, and both start from the flag cpu holds now.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            // EDX gets the second sign fill and EAX gets quotient1, the two values the second
            // division reads; EBX is back to 12 and EBP is back to valueB.
            cpu.edx = edxHigh2;
            cpu.eax = quotient1;
            // 29 bytes precede the second division, so eip points at it.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // XOR of quotient2 with itself gives 0 for any value, so zeroedEax is 0 and quotient2
        // serves only as the input to this step.
        int zeroedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient2),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(quotient2))));
        try
        {
            // Writes EAX, now 0, to the stack slot at ESP; this is the first of the four stack
            // writes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment0, stackAddr0, zeroedEax);
        }
        catch (ProcessorException e)
        {
            // Every step up to the XOR has run, so this catch rebuilds each register that changed
            // between the second division and this store.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(quotient2)));
            // The remainder is taken from the same divisor and EDX:EAX inputs as quotient2, so it
            // matches what EDX held after the second division.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebxDivisor, quotient1, edxHigh2);
            // EBX has been set to 8, but the later addition to it has not run yet, so 8 is written
            // back instead of the sum used at the end.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            // EBP receives a value formed from base 0 and the remainder through ADDR_2EDX and
            // LOAD0_ADDR, a chain that is passed no segment. The same expression sets EBP in every
            // later catch and on the normal path.
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edxValue)));
            // The carry and overflow helpers take no input, while parity, zero and sign are
            // computed from the XOR result; this catch does not set the auxiliary carry flag.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(quotient2)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(quotient2)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(quotient2)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // 45 bytes precede this store, which is also where its group starts in getPositions.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment ssSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second stack slot, ESP+8, again taken from the esp captured at the top.
        int stackAddr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int remainder;
        // EAX is the ADDR_8EDX value of the remainder plus the fixed 2033064. The remainder is
        // produced here from the second division's inputs and kept in remainder for every later
        // step and catch.
        int tableSum = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebxDivisor,
                quotient1, edxHigh2))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064))));
        try
        {
            // Stores tableSum at ESP+8.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment1, stackAddr8, tableSum);
        }
        catch (ProcessorException e)
        {
            // The ADD to EAX has finished before this store, so EAX is written back as tableSum,
            // rebuilt with the same expression.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
            // EDX is cleared by XOR with itself just before this store, so a fault here already
            // has EDX at 0. The XOR also supplies carry, overflow, parity, zero and sign.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            // EBX is 8 plus 2035320, which gives 2035328; from this point on it equals the final
            // EBX.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            // The auxiliary carry alone comes from the ADD to EAX. Its helper is given the sum,
            // the added constant 2033064, and the EAX value before the addition.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // 68 bytes precede the store to ESP+8.
            cpu.eip += 68;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment ssSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Third stack slot, ESP+12.
        int stackAddr12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int zeroedEdx;
        // zeroedEdx is EDX after the XOR with itself, which is 0; it is written to ESP+12 and
        // ESP+16, and it is the final EDX.
        int zeroedEdxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(zeroedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder))));
        try
        {
            // Stores 0 at ESP+12.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment2, stackAddr12, zeroedEdxLoaded);
        }
        catch (ProcessorException e)
        {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            // From this catch on, EDX is written back as zeroedEdx and EAX as the rebuilt
            // tableSum, because neither changes again until the read from ESP+12.
            cpu.edx = zeroedEdx;
            cpu.eax = eaxValue;
            // 72 bytes precede this store.
            cpu.eip += 72;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment ssSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fourth stack slot, ESP+16.
        int stackAddr16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        // The same zero is loaded again as the value for ESP+16.
        int zeroedEdxReloaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(zeroedEdx);
        try
        {
            // Stores 0 at ESP+16, the last stack write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment3, stackAddr16, zeroedEdxReloaded);
        }
        catch (ProcessorException e)
        {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = zeroedEdx;
            cpu.eax = eaxValue;
            // 76 bytes precede this store.
            cpu.eip += 76;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment ssSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads back ESP+12, the slot written with zeroedEdx two stores earlier; the value read
        // becomes the new EAX and the index for the table read.
        int stackAddr12Again = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int stackValue;
        try
        {
            // The only stack read, and the last use of a stack segment in the block.
            stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment4, stackAddr12Again);
        }
        catch (ProcessorException e)
        {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = zeroedEdx;
            cpu.eax = eaxValue;
            // 80 bytes precede this read. EAX still holds tableSum, because the read that would
            // replace it is the step that faulted.
            cpu.eip += 80;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxValue;
        // EAX takes the value read from ESP+12, and the table address is that value plus the fixed
        // 2036440. For example, a read value of 0 gives the address 2036440.
        int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackValue)), 2036440);
        int tableValue;
        try
        {
            // Reads the dword that decides the final jump; a fault here still writes back the new
            // EAX, because the read of ESP+12 has completed.
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment2, tableAddr);
        }
        catch (ProcessorException e)
        {
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(remainder)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eaxValue), 2036440);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = zeroedEdx;
            cpu.eax = eaxValue;
            // 84 bytes precede the comparison that reads the table. No flag from it exists yet, so
            // the flags written back are those left by the XOR and the ADD.
            cpu.eip += 84;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // On the normal path EBX and EBP are computed only now, with the same expressions the
        // catches use, so the values written at the end equal those a catch would write back.
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), remainder)));
        // cs is needed only by the jump helper.
        Segment cs = cpu.cs;
        // nextEip is eip advanced past all 97 bytes of the block, the same length that
        // getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 97);
        // 346 is the jump displacement, passed alongside nextEip so the target is measured from
        // the end of the block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(346);
        int compareOperand;
        int compareResult;
        // Subtracts 0 from tableValue, so compareResult equals tableValue and subZeroFlag is true
        // only when tableValue is 0. For example, tableValue = 5 gives false and tableValue = 0
        // gives true.
        boolean subZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(compareResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tableValue,
                compareOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int targetEip;
        try
        {
            // Chooses the next eip from the zero flag by the JZ rule: nextEip + 346 when the flag
            // is set, nextEip otherwise. A ProcessorException from this step goes to the catch
            // below.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, subZeroFlag);
        }
        catch (ProcessorException e)
        {
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2035320)));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), remainder)));
            int subOperand;
            // The comparison completes before the jump, so all six of its flags are written back
            // along with the final registers; only eip differs from the normal path.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableValue),
                    compareOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(compareResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                    compareOperand, subOperand);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(compareResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                    compareOperand, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(subZeroFlag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpOnFault;
            cpu.ebx = ebxOnFault;
            cpu.edx = zeroedEdx;
            cpu.eax = eaxValue;
            // 91 bytes precede the jump, so eip is left pointing at it.
            cpu.eip += 91;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        int subOperand;
        // The remaining flags of the subtraction are computed only after the jump target is known.
        // subOperand comes from tableValue through reg2_nef_SUB_reg0, and compareOperand is 0.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableValue),
                compareOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(compareResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                compareOperand, subOperand);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(compareResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(compareResult,
                compareOperand, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(subZeroFlag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is assigned outright here, while the catches add an offset, because targetEip is
        // already derived from cpu.eip.
        cpu.eip = targetEip;
        cpu.ebp = ebpValue;
        cpu.ebx = ebxValue;
        cpu.edx = zeroedEdx;
        cpu.eax = eaxValue;
        // Returns the full count because all 23 instructions ran.
        return x86count;
    }

    /**
     * Byte length of the guest code the block covers; it is the same 97 passed to the eip update
     * in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 97;
    }

    /**
     * Must equal the count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 23;
    }

    /**
     * Builds a new 121-entry array on each call, paired index by index with getPositions. No
     * meaning of the values is given here, so any change must be made together with getPositions
     * and the offsets in execute.
     */
    public int[] getMicrocodes()
    {
        // Same length as the array from getPositions, which keeps the two aligned.
        int[] ops = new int[121];

        ops[0] = 14;
        ops[1] = 229;
        ops[2] = 5052;
        ops[3] = 169;
        ops[4] = 209;
        ops[5] = 0;
        ops[6] = 14;
        ops[7] = 229;
        ops[8] = 1892;
        ops[9] = 169;
        ops[10] = 257;
        ops[11] = 0;
        ops[12] = 220;
        ops[13] = 155;
        ops[14] = 220;
        ops[15] = 26;
        ops[16] = 31;
        ops[17] = 360;
        ops[18] = 209;
        ops[19] = 646;
        ops[20] = 241;
        ops[21] = 358;
        ops[22] = 152;
        ops[23] = 209;
        ops[24] = 255;
        ops[25] = 12;
        ops[26] = 200;
        ops[27] = 220;
        ops[28] = 26;
        ops[29] = 31;
        ops[30] = 360;
        ops[31] = 209;
        ops[32] = 646;
        ops[33] = 199;
        ops[34] = 358;
        ops[35] = 255;
        ops[36] = 8;
        ops[37] = 200;
        ops[38] = 152;
        ops[39] = 192;
        ops[40] = 41;
        ops[41] = 155;
        ops[42] = 191;
        ops[43] = 14;
        ops[44] = 229;
        ops[45] = 0;
        ops[46] = 321;
        ops[47] = 79;
        ops[48] = 257;
        ops[49] = 0;
        ops[50] = 152;
        ops[51] = 5;
        ops[52] = 311;
        ops[53] = 161;
        ops[54] = 0;
        ops[55] = 14;
        ops[56] = 229;
        ops[57] = 0;
        ops[58] = 337;
        ops[59] = 79;
        ops[60] = 155;
        ops[61] = 0;
        ops[62] = 199;
        ops[63] = 168;
        ops[64] = 3704;
        ops[65] = 20;
        ops[66] = 200;
        ops[67] = 202;
        ops[68] = 152;
        ops[69] = 168;
        ops[70] = 1448;
        ops[71] = 20;
        ops[72] = 155;
        ops[73] = 202;
        ops[74] = 220;
        ops[75] = 217;
        ops[76] = 41;
        ops[77] = 209;
        ops[78] = 191;
        ops[79] = 152;
        ops[80] = 5;
        ops[81] = 311;
        ops[82] = 3;
        ops[83] = 8;
        ops[84] = 161;
        ops[85] = 0;
        ops[86] = 220;
        ops[87] = 5;
        ops[88] = 311;
        ops[89] = 3;
        ops[90] = 12;
        ops[91] = 161;
        ops[92] = 0;
        ops[93] = 220;
        ops[94] = 5;
        ops[95] = 311;
        ops[96] = 3;
        ops[97] = 16;
        ops[98] = 161;
        ops[99] = 0;
        ops[100] = 5;
        ops[101] = 311;
        ops[102] = 3;
        ops[103] = 12;
        ops[104] = 169;
        ops[105] = 155;
        ops[106] = 0;
        ops[107] = 14;
        ops[108] = 307;
        ops[109] = 229;
        ops[110] = 4824;
        ops[111] = 169;
        ops[112] = 168;
        ops[113] = 0;
        ops[114] = 16;
        ops[115] = 167;
        ops[116] = 0;
        ops[117] = 2;
        ops[118] = 255;
        ops[119] = 346;
        ops[120] = 417;
        return ops;
    }

    /**
     * Returns, for each of the 121 entries of getMicrocodes, the byte offset within the block that
     * its group reaches. The values never decrease, take 23 distinct values to match getX86Count,
     * and end at 97 to match getX86Length. Each eip offset added in a catch in execute, such as 17
     * or 84, appears among them.
     */
    public int[] getPositions()
    {
        // Built fresh on each call, with the same length as the microcode array.
        int[] offs = new int[121];

        // Entries 0 to 5 share offset 6, the first DS read; the second read's catch adds that same
        // 6.
        offs[0] = 6;
        offs[1] = 6;
        offs[2] = 6;
        offs[3] = 6;
        offs[4] = 6;
        offs[5] = 6;
        offs[6] = 12;
        offs[7] = 12;
        offs[8] = 12;
        offs[9] = 12;
        offs[10] = 12;
        offs[11] = 12;
        offs[12] = 14;
        offs[13] = 14;
        // Entries 14 to 19 end at 17, the offset the first division's catch adds.
        offs[14] = 17;
        offs[15] = 17;
        offs[16] = 17;
        offs[17] = 17;
        offs[18] = 17;
        offs[19] = 17;
        offs[20] = 19;
        offs[21] = 19;
        offs[22] = 21;
        offs[23] = 21;
        offs[24] = 26;
        offs[25] = 26;
        offs[26] = 26;
        offs[27] = 29;
        offs[28] = 29;
        offs[29] = 29;
        offs[30] = 29;
        offs[31] = 29;
        offs[32] = 29;
        // Entries 33 and 34 end at 31, two bytes past 29, where the second division's catch
        // points.
        offs[33] = 31;
        offs[34] = 31;
        offs[35] = 36;
        offs[36] = 36;
        offs[37] = 36;
        offs[38] = 38;
        offs[39] = 38;
        offs[40] = 38;
        offs[41] = 38;
        offs[42] = 38;
        // Entries 43 to 49 end at 45, where the store to ESP begins and the offset its catch adds.
        offs[43] = 45;
        offs[44] = 45;
        offs[45] = 45;
        offs[46] = 45;
        offs[47] = 45;
        offs[48] = 45;
        offs[49] = 45;
        offs[50] = 48;
        offs[51] = 48;
        offs[52] = 48;
        offs[53] = 48;
        offs[54] = 48;
        offs[55] = 55;
        offs[56] = 55;
        offs[57] = 55;
        offs[58] = 55;
        offs[59] = 55;
        offs[60] = 55;
        offs[61] = 55;
        offs[62] = 61;
        offs[63] = 61;
        offs[64] = 61;
        offs[65] = 61;
        offs[66] = 61;
        offs[67] = 61;
        offs[68] = 66;
        offs[69] = 66;
        offs[70] = 66;
        offs[71] = 66;
        offs[72] = 66;
        offs[73] = 66;
        offs[74] = 68;
        offs[75] = 68;
        offs[76] = 68;
        offs[77] = 68;
        offs[78] = 68;
        offs[79] = 72;
        offs[80] = 72;
        offs[81] = 72;
        offs[82] = 72;
        offs[83] = 72;
        offs[84] = 72;
        offs[85] = 72;
        offs[86] = 76;
        offs[87] = 76;
        offs[88] = 76;
        offs[89] = 76;
        offs[90] = 76;
        offs[91] = 76;
        offs[92] = 76;
        offs[93] = 80;
        offs[94] = 80;
        offs[95] = 80;
        offs[96] = 80;
        offs[97] = 80;
        offs[98] = 80;
        offs[99] = 80;
        offs[100] = 84;
        offs[101] = 84;
        offs[102] = 84;
        offs[103] = 84;
        offs[104] = 84;
        offs[105] = 84;
        offs[106] = 84;
        // Entries 107 to 116 end at 91, where the jump begins.
        offs[107] = 91;
        offs[108] = 91;
        offs[109] = 91;
        offs[110] = 91;
        offs[111] = 91;
        offs[112] = 91;
        offs[113] = 91;
        offs[114] = 91;
        offs[115] = 91;
        offs[116] = 91;
        // The last four entries end at 97, the full length of the block.
        offs[117] = 97;
        offs[118] = 97;
        offs[119] = 97;
        offs[120] = 97;
        return offs;
    }
}
