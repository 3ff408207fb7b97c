/*
 * Emulates one fixed run of ten x86 instructions in protected mode, as a single block that acts
 * directly on the Processor's registers and flags. It reads two dwords at fixed DS-relative
 * addresses and sign-extends eax into edx. It then does a signed divide of edx:eax by the first
 * dword and writes the quotient back over the second dword's location. It subtracts the second
 * dword from the quotient into ecx, tests ecx and takes a conditional branch. Results are held in
 * locals and written to cpu only at the end or in a fault handler. Each handler commits exactly
 * the state of the instructions finished before the fault, then passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The sibling methods getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * instruction run that execute performs.
 */
public class FAST_PM_1320324808 extends ProtectedModeTemplateBlock {

    /**
     * Steps run in instruction order, and each step that can raise ProcessorException (memory
     * reads, the write, the divide, the branch) has its own try block. Its catch can then rebuild
     * the registers and flags that were already final at that point. Anything computed after the
     * failing step is not written to cpu.
     */
    public int execute(Processor cpu) {
        // Every exit path, normal or faulting, returns this same value.
        int returnCode = 10;
        Segment ds;
        // The DS segment is read from cpu once and reused for all three memory accesses, so all of
        // them use the same segment even though cpu.ds is not read again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
        int divisor;
        try {
            // This dword becomes the idiv divisor. If the read faults, only the earlier register
            // copy into edx is committed.
            divisor = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Only the copy of eax into edx had completed before the faulting read, so edx is the
            // single register updated here.
            int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
            cpu.edx = edxResult;
            // Each handler advances eip by a different amount (2, 13, 11, 23, 30). Each of these
            // equals an end offset listed in getPositions, so eip lands on a recorded instruction
            // boundary before handleProtectedModeException runs.
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033488);
        int subtrahend;
        try {
            // This second dword is used later as the value subtracted from the quotient. Its
            // address is built from the same DS segment but a different immediate.
            subtrahend = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // ebx = divisor, sign-extend eax into edx, then idiv ebx
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(divisor);
            int ebx0Result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxResult);
            int eax = cpu.eax;
            // The nested calls copy eax into edx and shift it right arithmetically by 0x1f (31),
            // so edx becomes all sign bits. For example, eax = -7 gives edx = 0xFFFFFFFF, and eax
            // = 5 gives edx = 0.
            int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            // The quotient and remainder come from two separate helper calls on the same edx:eax
            // and divisor. Under x86 signed division, which truncates toward zero, edx:eax = -7
            // with divisor 2 gives quotient -3 and remainder -1.
            int quotient = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
            // The carry, parity, zero, sign and overflow flags are rebuilt from the same 31-bit
            // SAR of eax. Each helper receives the current cpu flag, so any flag the shift leaves
            // alone keeps its old value.
            boolean cfResult = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean pfResult = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean zfResult = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean sfResult = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean ofResult = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033488);
            cpu.setOverflowFlag(ofResult);
            cpu.setSignFlag(sfResult);
            cpu.setZeroFlag(zfResult);
            cpu.setParityFlag(pfResult);
            cpu.setCarryFlag(cfResult);
            cpu.ebx = ebxResult;
            cpu.edx = remainder;
            cpu.eax = quotient;
            // Unlike the other handlers, this path commits the divide result into eax and edx as
            // well as ebx and the shift flags before the exception is handled.
            cpu.eip += 0xd;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This uses the same immediate as addr1, so the later write stores the quotient over the
        // dword that subtrahend was read from.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033488);
        // ebx = divisor, sign-extend eax into edx, then idiv ebx
        int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(divisor);
        int ebx0Result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxResult);
        int eax = cpu.eax;
        // This sign-extends eax into edx again on the fault-free path, exactly as in the earlier
        // handler. edxResult is the high half of the dividend for both IDIV helper calls that
        // follow.
        int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
        int quotient;
        try {
            // The divide helper can raise ProcessorException. When that happens, eax and the
            // memory write are left untouched.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
        } catch (ProcessorException e) {
            // The SAR flags are rebuilt here because the sign-extension finished before the divide
            // failed.
            boolean cfResult = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean pfResult = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean zfResult = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean sfResult = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            boolean ofResult = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ofResult);
            cpu.setSignFlag(sfResult);
            cpu.setZeroFlag(zfResult);
            cpu.setParityFlag(pfResult);
            cpu.setCarryFlag(cfResult);
            cpu.ebx = ebxResult;
            // edx receives the sign-extended value rather than a remainder, and eax keeps its old
            // value, because the divide did not complete.
            cpu.edx = edxResult;
            cpu.eip += 0xb;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        int eax0Result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        try {
            // If the write faults, the handler still commits the later subtraction and divide
            // results along with eip += 0x17.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, eax0Result);
        } catch (ProcessorException e) {
            // ecx = quotient - subtrahend, with esi = subtrahend
            int ecx0Result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient)));
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(subtrahend);
            int esi0Result = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiResult);
            // ecx holds the quotient minus the value read at the second address, using 32-bit
            // wraparound. For example, quotient 3 and subtrahend 5 give ecx = -2 (0xFFFFFFFE).
            int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx0Result, esi0Result);
            int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(subResult);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
            // Carry, aux carry and overflow use the original minuend (reg2_nef_SUB_reg0 of
            // ecx0Result), the subtrahend and the result, because SUB flags depend on all three
            // operands.
            boolean cfResult = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx0Result), esi0Result);
            boolean pfResult = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean afResult = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, esi0Result, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx0Result));
            boolean zfResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sfResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean ofResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, esi0Result, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx0Result));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033488);
            cpu.setOverflowFlag(ofResult);
            cpu.setSignFlag(sfResult);
            cpu.setZeroFlag(zfResult);
            cpu.setAuxiliaryCarryFlag(afResult);
            cpu.setParityFlag(pfResult);
            cpu.setCarryFlag(cfResult);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = remainder;
            cpu.ecx = ecxResult;
            cpu.eax = quotient;
            cpu.eip += 0x17;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // ecx = quotient - subtrahend, with esi = subtrahend
        int ecx0Result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient)));
        int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(subtrahend);
        int esi0Result = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiResult);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx0Result, esi0Result);
        int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(subResult);
        // The remainder is computed only after the quotient helper has returned without throwing,
        // and it uses the same inputs.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
        // test ecx, ecx followed by a conditional jump (jng)
        Segment cs = cpu.cs;
        // The length 0x24 (36) equals getX86Length, so nextEip is the address just past the whole
        // block and serves as the fall-through target.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x24);
        // This immediate is the branch operand passed as reg0 to the JNG helper along with
        // nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x19d);
        // ecx is ANDed with itself, so andResult equals ecxResult. Only the flags it produces
        // matter.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxResult), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxResult));
        boolean zfResult = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sfResult = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // Under x86 TEST rules, OF and CF are cleared. The JNG condition (ZF set, or SF different
        // from OF) then holds when ecx is zero or negative as a signed value, such as -2 in the
        // example above.
        boolean ofResult = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int newEip;
        try {
            // The helper returns either nextEip or the branch target and may throw
            // ProcessorException, for instance while validating the target against cs.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zfResult, sfResult, ofResult);
        } catch (ProcessorException e) {
            // When the branch faults, every earlier instruction has finished, so all registers and
            // TEST flags are committed. Aux carry is carried over from the SUB, because the TEST
            // does not recompute it here.
            int faultRemainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ebx0Result, eax, edxResult);
            boolean cfResult = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pfResult = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean afResult = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, esi0Result, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx0Result));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ofResult);
            cpu.setSignFlag(sfResult);
            cpu.setZeroFlag(zfResult);
            cpu.setAuxiliaryCarryFlag(afResult);
            cpu.setParityFlag(pfResult);
            cpu.setCarryFlag(cfResult);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = faultRemainder;
            cpu.ecx = ecxResult;
            cpu.eax = quotient;
            cpu.eip += 0x1e;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // These flags are computed only after the branch succeeds, and they are committed together
        // with every register in one step.
        boolean cfResult = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pfResult = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean afResult = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, esi0Result, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx0Result));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ofResult);
        cpu.setSignFlag(sfResult);
        cpu.setZeroFlag(zfResult);
        cpu.setAuxiliaryCarryFlag(afResult);
        cpu.setParityFlag(pfResult);
        cpu.setCarryFlag(cfResult);
        // On success, eip is replaced by the helper's result rather than incremented, because it
        // already holds either the end-of-block address or the branch target.
        cpu.eip = newEip;
        cpu.esi = esiResult;
        cpu.ebx = ebxResult;
        cpu.edx = remainder;
        cpu.ecx = ecxResult;
        cpu.eax = quotient;
        return returnCode;
    }

    /**
     * This matches the 0x24 passed to the eip update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 36;
    }

    /**
     * This equals the number of distinct end offsets in getPositions (2, 8, 11, 13, 19, 21, 23,
     * 28, 30, 36).
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Each of these 43 entries pairs with the entry at the same index in getPositions, so the two
     * arrays must stay the same length and in step.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[43];
        microcodes[0] = (152);
        microcodes[1] = (209);
        microcodes[2] = (0x000e);
        microcodes[3] = (229);
        microcodes[4] = (1892);
        microcodes[5] = (169);
        microcodes[6] = (0x00c8);
        microcodes[7] = (0x0000);
        microcodes[8] = (220);
        microcodes[9] = (26);
        microcodes[10] = (31);
        microcodes[11] = (((45) << 3) | 0x000);
        microcodes[12] = (209);
        microcodes[13] = (646);
        microcodes[14] = (199);
        microcodes[15] = (358);
        microcodes[16] = (0x000e);
        microcodes[17] = (229);
        microcodes[18] = (1872);
        microcodes[19] = (169);
        microcodes[20] = (207);
        microcodes[21] = (0x0000);
        microcodes[22] = (152);
        microcodes[23] = ((0xcd) | 0x000);
        microcodes[24] = (203);
        microcodes[25] = (0x0110 | 0x000);
        microcodes[26] = (16);
        microcodes[27] = (205);
        microcodes[28] = (167);
        microcodes[29] = ((0x98) | 0x000);
        microcodes[30] = (0x000e);
        microcodes[31] = (229);
        microcodes[32] = (1872);
        microcodes[33] = (161);
        microcodes[34] = (0x0000);
        microcodes[35] = (203);
        microcodes[36] = (219);
        microcodes[37] = (57);
        microcodes[38] = (191);
        microcodes[39] = (0x0002);
        microcodes[40] = (255);
        microcodes[41] = ((0x019d) | 0x000);
        microcodes[42] = (427);
        return microcodes;
    }

    /**
     * The values never decrease. Each one gives the byte offset at which the instruction owning
     * that microcode ends, and the last one is 36, the block length.
     */
    public int[] getPositions() {
        int[] positions = new int[43];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 23;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 30;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        return positions;
    }
}
