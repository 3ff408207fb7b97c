/*
 * Runs a fixed run of seven guest instructions, 25 bytes long, against the Processor as one
 * straight-line pass. A dword read from the stack segment becomes EDI, whose low half is XORed
 * with 1. A word loaded through EBX and EDI is sign-extended and multiplied by 18 to index a dword
 * load through ECX, and that dword is stored through EAX. The block ends with a relative jump.
 * Values stay in locals until each step has succeeded, and every memory access or jump that can
 * raise a ProcessorException has its own handler that writes back only what the finished steps
 * produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One precompiled protected-mode block; the three getters below must agree with the offsets and
 * counts used in execute.
 */
public class FAST_PM__1303525528 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1303525528()
    {
    }

    /**
     * Returns the number of guest instructions it accounts for, 7, whether it finishes normally or
     * stops at a fault, so callers cannot tell the two outcomes apart from the return value.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 7;

        // The first address is stack-based: SS with ESP plus the byte immediate 8.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
        int stackValue;
        try
        {
            // If this first read faults, no step has completed yet, so the handler writes back no
            // registers or flags.
            stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 8);
            cpu.eip += 0;
            // With nothing committed, EIP still points at the block's first byte when the
            // exception is handled.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // DS is read from the Processor once and reused for all three later data-segment accesses.
        Segment ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);
        // The loaded stack value becomes the working EDI, and only its low 16 bits are XORed with
        // the word immediate 1; newEdi keeps the upper half of edi and takes the XOR result as its
        // low half.
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue);
        int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1));
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, xorResult);
        // The word address is built from EBX, then newEdi passed to the 2EDI helper, then the byte
        // displacement 22, so it depends on the XOR result just computed.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDI_addr0_edi(addr0, newEdi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        int wordValue;
        try
        {
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            // The XOR has completed when this load faults, so its flags are committed: parity,
            // zero and sign come from xorResult, while the carry and overflow helpers take no
            // operand.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), newEdi), 22);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            // 8 is the byte offset at which the faulting instruction starts, so a restart
            // re-executes the load and not the XOR before it.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpu.ecx);
        // The loaded word is sign-extended to 32 bits and passed through the EBX store and load
        // helpers before it becomes the multiplicand.
        int multiplicand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue)));
        int multiplier = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18);
        // The product goes straight into the next address together with ECX and the displacement
        // 14, without first being written to cpu.ebx.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier)));
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 14);
        int dwordValue;
        try
        {
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            // The product is recomputed here because it only ever existed inside the address
            // expression; it is what cpu.ebx must hold once the multiply has completed.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            // From this point carry and overflow come from the 32-bit multiply, while parity, zero
            // and sign still come from the earlier XOR result.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier))), 14);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebx = ebx;
            // Offset 16 is the start of the dword load, so the sign-extend and multiply stay
            // committed and only the load is retried.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, cpu.eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);
        // The loaded dword replaces the product as EBX, and that is the value written to DS at EAX
        // plus 28.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(dwordValue);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try
        {
            // A fault on this store commits EBX as the loaded dword, not as the product.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
        }
        catch(ProcessorException e)
        {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 28);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebx = ebx;
            // For example, a block starting at EIP 0x1000 that faults on this store is left at
            // 0x1014, the start of the store.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment cs = cpu.cs;
        // nextEip is the address just past the block (current EIP plus getX86Length), which the
        // relative jump is measured from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int targetEip;
        try
        {
            // The jump helper receives CS along with the offset, so this step can also raise a
            // ProcessorException.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
        }
        catch(ProcessorException e)
        {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebx = ebx;
            // Offset 23 is the start of the jump, so all six data instructions before it stay
            // committed.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The normal path writes back the same flag sources as the later handlers, then the
        // registers, in one place at the end.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(multiplicand, multiplier);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the jump target rather than advanced, so execution continues wherever
        // the jump resolved.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.ebx = ebx;
        return x86Count;
    }

    /**
     * Must match the 25 used to compute nextEip in execute.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Must match x86Count in execute.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Holds 46 entries, one for each entry of getMicrocodes, in nondecreasing order. Its seven
     * distinct values, 4, 8, 13, 16, 20, 23 and 25, equal getX86Count, and the last one equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            8,
            8,
            8,
            8,
            8,
            8,
            13,
            13,
            13,
            13,
            13,
            13,
            13,
            13,
            13,
            16,
            16,
            16,
            16,
            16,
            20,
            20,
            20,
            20,
            20,
            20,
            20,
            20,
            23,
            23,
            23,
            23,
            23,
            23,
            23,
            25,
            25,
            25,
            25
        };
    }

    /**
     * Parallel to getPositions: entry i here lines up with entry i of that array, so both must
     * keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            5,
            311,
            3,
            8,
            169,
            206,
            0,
            53,
            27,
            1,
            41,
            47,
            50,
            14,
            310,
            326,
            3,
            22,
            9,
            530,
            200,
            0,
            199,
            168,
            18,
            353,
            200,
            14,
            308,
            310,
            3,
            14,
            169,
            200,
            0,
            199,
            14,
            307,
            3,
            28,
            161,
            0,
            2,
            8,
            7,
            70
        };
    }
}
