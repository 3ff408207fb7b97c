/*
 * Runs a fixed sequence of 13 x86 instructions, 32 bytes long, as one protected-mode block against
 * a Processor. execute reads four dwords from DS at ECX+0, +8, +12 and +4, computes new EBX, EDI,
 * EDX, EAX and EBP values in locals, tests bit 31 of the new EAX and ends with a conditional 8-bit
 * jump. Processor fields are written only at the end of a path. A ProcessorException from any load
 * or from the jump therefore leaves p unchanged until its handler writes the partial results,
 * advances eip and passes the exception to handleProtectedModeException. The other four methods
 * return fixed metadata describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute depends only on the Processor passed in.
 */
public class FAST_PM__1879133212 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 13 on every path, the same value as getX86Count, whether the block completes or a
     * fault handler runs.
     */
    public int execute(Processor p)
    {
        // each fault handler commits the state reached before the faulting instruction
        Segment ds;
        // DS is read into ds once and reused for all four loads. ECX is captured the same way on
        // the next line, so every address is based on the value on entry.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
        int ecx;
        // The first address is ECX plus 0. Each later address starts from MEM_RESET and then adds
        // ECX and an 8-bit immediate.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx = p.ecx);
        int load0;
        try
        {
            // First memory read, the dword at DS:ECX, which becomes EDI.
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            // Only the first instruction, which copies ESI into EBX, has completed here. eip moves
            // forward 2 bytes to the faulting instruction.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            p.ebx = ebxValue;
            p.eip += 2;
            p.handleProtectedModeException(e);
            return 13;
        }

        Segment seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address for the second load: a fresh base from MEM_RESET, plus ECX, plus 8, so ECX =
        // 0x1000 gives 0x1008. This value becomes EDX.
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
        int load8;
        try
        {
            load8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg8, addr8);
        }
        catch(ProcessorException e)
        {
            // Two instructions have completed here, EBX = ESI and EDI = [ECX], so eip advances 4
            // bytes.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
            p.edi = ediValue;
            p.ebx = ebxValue;
            p.eip += 4;
            p.handleProtectedModeException(e);
            return 13;
        }

        // Third load, at ECX+12. This value becomes EAX.
        Segment seg12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
        int load12;
        try
        {
            load12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg12, addr12);
        }
        catch(ProcessorException e)
        {
            // Before the third load the block has done EBX = ESI, EDI = [ECX], EBX -= EDI, EDX =
            // [ECX+8] and EDI = EAX. The handler rebuilds those results and the six subtraction
            // flags. Example: ESI = 5 and [ECX] = 8 give EBX = 0xFFFFFFFD.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load8);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax));
            // The carry, auxiliary-carry and overflow helpers take the subtraction's operands (the
            // ESI-derived minuend through reg2 and the EDI subtrahend), not only its result. All
            // six flags are rebuilt from the same ESI and load0 inputs.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
            // Every value written here comes from a local, so the order of these setters does not
            // change the committed state.
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zero);
            p.setAuxiliaryCarryFlag(auxiliaryCarry);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.edi = ediValue;
            p.ebx = ebxValue;
            p.edx = edxValue;
            // Eleven bytes of instructions completed before the faulting load at ECX+12.
            p.eip += 11;
            p.handleProtectedModeException(e);
            return 13;
        }

        // Fourth load, at ECX+4. This value becomes EBP.
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
        int load4;
        try
        {
            load4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        }
        catch(ProcessorException e)
        {
            // Same state as the previous handler plus EAX = [ECX+12], so eip advances 14 bytes.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load12);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load8);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            // EDI still holds EAX from entry, because the EDI = EDI - EBP step comes after EBP is
            // loaded.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zero);
            p.setAuxiliaryCarryFlag(auxiliaryCarry);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.edi = ediValue;
            p.ebx = ebxValue;
            p.edx = edxValue;
            p.eax = eaxValue;
            p.eip += 14;
            p.handleProtectedModeException(e);
            return 13;
        }

        // Declared without values so the nested assignments inside the eaxValue expression can
        // capture intermediate results. These are needed for the flags and the final register
        // writes.
        int edxValue;
        int ebxValue;
        int ediBefore;
        int ebpValue;
        int ebpOperand;
        int ediDifference;
        int ediValue;
        // Read from the inside out: EDX = [ECX+8], EBX = ESI - [ECX], EBP = [ECX+4], EDI = entry
        // EAX - EBP, then EAX = [ECX+12] XOR EDX XOR EBX XOR EDI. Example: EAX = 10 and [ECX+4] =
        // 3 give EDI = 7. ediBefore and ebpOperand keep that subtraction's inputs for the
        // auxiliary carry.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load12)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load8))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load0)))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax))),
                ebpOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(load4)))))));
        Segment cs = p.cs;
        // nextEip is eip past the whole 32-byte block, the fall-through address for the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 32);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int andResult;
        // ANDing with Integer.MIN_VALUE (0x80000000) keeps only bit 31. The result goes to
        // andResult, not to EAX, so EAX keeps the XOR value. EAX = 0x80000001 gives 0x80000000 and
        // zeroFlag false. EAX = 0x7FFFFFFF gives 0 and zeroFlag true.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)));
        int newEip;
        try
        {
            // The jump helper receives cs and may raise ProcessorException while forming the
            // target. It chooses between nextEip and the 8-bit displacement 13 according to
            // zeroFlag.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch(ProcessorException e)
        {
            // On a jump fault every register result is committed and eip advances 30 bytes to the
            // jump itself. The exception handler then sees only the jump left to run.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // Auxiliary carry comes from the EDI = EAX - EBP subtraction, using its saved minuend,
            // subtrahend and difference, because the bitwise helpers supply none.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ediDifference,
                    ebpOperand, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediBefore));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxiliaryCarry);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.edi = ediValue;
            p.ebp = ebpValue;
            p.ebx = ebxValue;
            p.edx = edxValue;
            p.eax = eaxValue;
            p.eip += 30;
            p.handleProtectedModeException(e);
            return 13;
        }

        // Carry and overflow come from the bitwise helpers, which take no operand. Parity and sign
        // come from andResult.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ediDifference,
                ebpOperand, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediBefore));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zeroFlag);
        p.setAuxiliaryCarryFlag(auxiliaryCarry);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // eip is replaced by the jump helper's result rather than incremented, because the block
        // length is already included in nextEip.
        p.eip = newEip;
        p.edi = ediValue;
        p.ebp = ebpValue;
        p.ebx = ebxValue;
        p.edx = edxValue;
        p.eax = eaxValue;
        return 13;
    }


    /**
     * Byte length of the instructions that execute covers, the same 32 passed to EIP_UPDATE.
     */
    public int getX86Length()
    {
        return 32;
    }


    /**
     * Instruction count of the block, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 13;
    }


    /**
     * Holds 64 entries, matched one-to-one by index with the 64 entries of getPositions. A new
     * array is allocated on each call.
     */
    public int[] getMicrocodes()
    {
        return new int[] {204, 200, 14, 308, 169, 206, 0, 14, 308, 3, 8, 169, 209, 0, 199, 223, 16, 200, 167, 152, 206, 14, 308, 3, 12, 169, 155, 0, 14, 308, 3, 4, 169, 257, 0, 152, 217, 41, 155, 191, 208, 271, 16, 206, 167, 152, 222, 41, 155, 191, 152, 223, 41, 155, 191, 152, 168, 0, 57, 191, 2, 8, 13, 45, };

    }


    /**
     * Holds 64 values that never decrease, running from 2 up to 32. The last equals getX86Length,
     * and entry i pairs with microcode entry i. A new array is allocated on each call.
     */
    public int[] getPositions()
    {
        return new int[] {2, 2, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 17, 19, 19, 19, 19, 19, 21, 21, 21, 21, 21, 23, 23, 23, 23, 23, 25, 25, 25, 25, 25, 30, 30, 30, 30, 30, 32, 32, 32, 32, };

    }


}
