/*
 * Runs one fixed block of twelve 32-bit protected-mode instructions, 38 bytes long, against the
 * Processor passed in. execute reads two dwords through DS at fixed addresses and stores EAX at
 * EBX+16. It then computes ECX minus EBP and EAX minus the second dword, widens that difference
 * into EDX with an arithmetic shift by 31, divides by the new ECX, stores the quotient twice and
 * ends with a short jump. Results stay in locals until the end, or until a catch commits the state
 * reached so far, sets eip to the failing instruction's offset and calls
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1321743483 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count on every path, whether the block finishes or a ProcessorException is handed
     * off. No cpu register, flag or eip is written until the step that can throw has run, so a
     * fault never exposes a later instruction's results.
     */
    public int execute(Processor cpu)
    {
        // Never changed below and equal to getX86Count, so every return reports all twelve
        // instructions.
        int count = 12;

        // DS is read once, and all four memory accesses in this block go through it.
        Segment ds = cpu.ds;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        int loaded0;
        try
        {
            // May throw; the loaded value is not written to EBX until later, so a fault here
            // leaves cpu untouched.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        } catch (ProcessorException processor_exception)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            // The first instruction faulted, so eip stays at the block start and no register is
            // committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }
        // firstValue becomes EBX, used as the base for the stores at EBX+16 and EBX+20.
        int firstValue = loaded0;

        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
        int loaded1;
        try
        {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException processor_exception)
        {
            // The first load finished, so EBX gets firstValue and eip moves 6 bytes, the first
            // value getPositions reports.
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
            cpu.ebx = storedEbx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }
        // secondValue becomes EDI and is the subtrahend of the EDX subtraction below.
        int secondValue = loaded1;

        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The address is EBX+16, with EBX taken from firstValue; ebx is assigned inside the call
        // so the later catches and the final commit reuse it.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue)), 16);
        // This is the EAX value from block entry. It is both stored at EBX+16 and copied into EDX
        // for the subtraction, so it must be read before EAX is reassigned.
        int eax = cpu.eax;
        int eaxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, address2, eaxOperand);
        } catch (ProcessorException processor_exception)
        {
            // The store at EBX+16 begins at offset 18, after ECX-EBP, the copy of EAX into EDX and
            // EDX-EDI, yet it runs here before those steps. This catch therefore computes those
            // three results and the SUB flags itself before committing them with eip at 18.
            int storedEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp)));
            int edxOperand;
            int storedEdi;
            int ediOperand;
            int difference;
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))),
                    ediOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondValue))));
            int subtrahend;
            // Every flag helper uses the same three inputs: the difference, the EDI operand, and
            // what reg2_nef_SUB_reg0 returns for the EDX operand.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16);
            // Flags, registers and eip are all written before handleProtectedModeException, so the
            // handler sees the state exactly as it stood at the faulting store.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebx = ebx;
            cpu.edx = storedEdx;
            cpu.ecx = storedEcx;
            cpu.eip += 18;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }

        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
        int ecx;
        // divisor is ECX minus EBP. It is kept in ecx for committing and loaded again as the
        // division operand.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp))));
        int edxOperand;
        int edi;
        int ediOperand;
        int difference;
        int edx;
        // Chain: EDX takes EAX, EDX-EDI gives difference, EDX keeps it, and EAX copies EDX. So
        // storedEax, edx and difference hold the same value, the low half of the dividend.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))),
                ediOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondValue))))));
        int shiftOperand;
        int shiftCount;
        int shifted;
        // An arithmetic shift by 31 fills dividendHigh with the difference's sign bit. A
        // difference of 100 gives 0 and -10 gives -1, so EDX:EAX holds the difference widened to
        // 64 bits.
        int dividendHigh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(shiftOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int quotientResult;
        try
        {
            // Only the quotient comes from this call. The remainder for EDX is taken from a
            // separate helper with the same three operands wherever it is needed.
            quotientResult = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor, storedEax, dividendHigh);
        } catch (ProcessorException processor_exception)
        {
            // The division raised the exception. EAX and EDX are committed with the values they
            // held just before it, and eip moves to 26, the division's start offset.
            int subtrahend;
            int sarCount;
            // The SUB carry is passed into the SAR carry helper along with the shift operand and
            // count. The final carry therefore depends on the SAR helper's treatment of the prior
            // value; parity, zero, sign and overflow are chained the same way below.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftOperand),
                    sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            // Only the auxiliary flag skips a SAR helper and comes straight from the subtraction.
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend), sarCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.edx = dividendHigh;
            cpu.ecx = ecx;
            cpu.eax = storedEax;
            cpu.eip += 26;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }
        // From here on, quotient is the EAX value committed on every remaining path.
        int quotient = quotientResult;
        int quotientOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotientResult);
        try
        {
            // Stores the quotient to a fixed DS address; the division has already finished, so its
            // results stay valid if this faults.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3, address3, quotientOperand);
        } catch (ProcessorException processor_exception)
        {
            // The division finished, so EDX must hold the remainder rather than dividendHigh; it
            // is recomputed from the same divisor, low half and high half.
            int faultRemainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, storedEax, dividendHigh);
            int subtrahend;
            int sarCount;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftOperand),
                    sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend), sarCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.edx = faultRemainder;
            cpu.ecx = ecx;
            cpu.eax = quotient;
            // The store started at offset 28, after the 2-byte division that ended the previous
            // instruction at 26.
            cpu.eip += 28;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }

        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same EBX base as the first store, now at offset 20, so both dwords land beside each
        // other at EBX+16 and EBX+20.
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 20);
        int quotientOperand2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, address4, quotientOperand2);
        } catch (ProcessorException processor_exception)
        {
            // Same commit as the previous catch, but eip is 33 because the failing store starts
            // after the fixed-address store.
            int faultRemainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, storedEax, dividendHigh);
            int subtrahend;
            int sarCount;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftOperand),
                    sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend), sarCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 20);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.edx = faultRemainder;
            cpu.ecx = ecx;
            cpu.eax = quotient;
            cpu.eip += 33;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }
        // Reached only after both stores succeed; this is the EDX value committed on the normal
        // path.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, storedEax, dividendHigh);

        Segment cs = cpu.cs;
        // nextEip is eip moved past the whole 38-byte block, the point the short jump is taken
        // from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
        // The jump helper is given cs, nextEip and the 8-bit offset 3, and any ProcessorException
        // it raises is caught below.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int jumpTarget;
        try
        {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
        } catch (ProcessorException processor_exception)
        {
            // Every data step finished, so all results are committed and eip moves to 36, the
            // jump's start offset.
            int faultRemainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, storedEax, dividendHigh);
            int subtrahend;
            int sarCount;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftOperand),
                    sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend), sarCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.edx = faultRemainder;
            cpu.ecx = ecx;
            cpu.eax = quotient;
            cpu.eip += 36;
            cpu.handleProtectedModeException(processor_exception);
            return count;
        }

        int subtrahend;
        int sarCount;
        // On the normal path the flags are derived once, in the same way as in the catches: SUB
        // results feed the SAR helpers.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand), ediOperand),
                ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftOperand),
                sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference), shifted, sarCount);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediOperand, subtrahend), sarCount);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the jump target rather than advanced, so the next block starts
        // wherever the jump leads.
        cpu.eip = jumpTarget;
        cpu.edi = edi;
        cpu.ebx = ebx;
        cpu.edx = remainder;
        cpu.ecx = ecx;
        cpu.eax = quotient;
        return count;
    }
    /**
     * Matches the 38 used for nextEip and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 38;
    }
    /**
     * Twelve instructions, matching the count that execute returns.
     */
    public int getX86Count()
    {
        return 12;
    }
    /**
     * The returned array has 58 entries, the same length as getPositions, and entries are paired
     * by index.
     */
    public int[] getMicrocodes()
    {
        int[] rv = new int[58];
        rv[0] = 14;
        rv[1] = 229;
        rv[2] = 24744;
        rv[3] = 169;
        rv[4] = 200;
        rv[5] = 0;
        rv[6] = 14;
        rv[7] = 229;
        rv[8] = 480;
        rv[9] = 169;
        rv[10] = 206;
        rv[11] = 0;
        rv[12] = 152;
        rv[13] = 209;
        rv[14] = 203;
        rv[15] = 271;
        rv[16] = 16;
        rv[17] = 205;
        rv[18] = 167;
        rv[19] = 220;
        rv[20] = 223;
        rv[21] = 16;
        rv[22] = 209;
        rv[23] = 167;
        rv[24] = 152;
        rv[25] = 14;
        rv[26] = 310;
        rv[27] = 3;
        rv[28] = 16;
        rv[29] = 161;
        rv[30] = 0;
        rv[31] = 220;
        rv[32] = 155;
        rv[33] = 220;
        rv[34] = 26;
        rv[35] = 31;
        rv[36] = 360;
        rv[37] = 209;
        rv[38] = 646;
        rv[39] = 203;
        rv[40] = 358;
        rv[41] = 152;
        rv[42] = 14;
        rv[43] = 229;
        rv[44] = 420;
        rv[45] = 161;
        rv[46] = 0;
        rv[47] = 152;
        rv[48] = 14;
        rv[49] = 310;
        rv[50] = 3;
        rv[51] = 20;
        rv[52] = 161;
        rv[53] = 0;
        rv[54] = 2;
        rv[55] = 8;
        rv[56] = 3;
        rv[57] = 70;
        return rv;
    }
    /**
     * Values never decrease from 6 to 38 and take twelve distinct values, one per instruction,
     * ending at getX86Length. Each nonzero eip offset a catch in execute adds is among them; for
     * example, entries 0 to 5 hold 6, the offset used when the second load faults.
     */
    public int[] getPositions()
    {
        int[] rv = new int[58];
        rv[0] = 6;
        rv[1] = 6;
        rv[2] = 6;
        rv[3] = 6;
        rv[4] = 6;
        rv[5] = 6;
        rv[6] = 12;
        rv[7] = 12;
        rv[8] = 12;
        rv[9] = 12;
        rv[10] = 12;
        rv[11] = 12;
        rv[12] = 14;
        rv[13] = 14;
        rv[14] = 16;
        rv[15] = 16;
        rv[16] = 16;
        rv[17] = 16;
        rv[18] = 16;
        rv[19] = 18;
        rv[20] = 18;
        rv[21] = 18;
        rv[22] = 18;
        rv[23] = 18;
        rv[24] = 21;
        rv[25] = 21;
        rv[26] = 21;
        rv[27] = 21;
        rv[28] = 21;
        rv[29] = 21;
        rv[30] = 21;
        rv[31] = 23;
        rv[32] = 23;
        rv[33] = 26;
        rv[34] = 26;
        rv[35] = 26;
        rv[36] = 26;
        rv[37] = 26;
        rv[38] = 26;
        rv[39] = 28;
        rv[40] = 28;
        rv[41] = 33;
        rv[42] = 33;
        rv[43] = 33;
        rv[44] = 33;
        rv[45] = 33;
        rv[46] = 33;
        rv[47] = 36;
        rv[48] = 36;
        rv[49] = 36;
        rv[50] = 36;
        rv[51] = 36;
        rv[52] = 36;
        rv[53] = 36;
        rv[54] = 38;
        rv[55] = 38;
        rv[56] = 38;
        rv[57] = 38;
        return rv;
    }
}
