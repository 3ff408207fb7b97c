/*
 * Runs a fixed run of six x86 instructions as one block against a Processor. In order, it
 * multiplies EAX by 62, loads a dword from DS into EBX, adds EBX to EAX, loads a dword into EDI,
 * compares EDI with the dword at EAX+54, and takes a short conditional jump on the zero flag. The
 * memory loads run before the register work that precedes them, and registers and flags are
 * written back only once every step has succeeded. Each load or jump that can throw has its own
 * catch. That catch commits just the instructions before the failing one, moves EIP past them and
 * hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.ProcessorException;

/**
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same six instructions
 * that execute runs. Their numbers must agree with the EIP steps used inside execute.
 */
public class FAST_PM_1793314676 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, including the four fault paths, which matches getX86Count.
     * Processor fields are not written until a path finishes, so a fault leaves only the committed
     * instructions' effects visible.
     */
    public int execute(org.rendador.emulator.processor.Processor processor)
    {
        // DS is read once, and each load re-derives its segment from this reference through the
        // segment helper.
        org.rendador.emulator.processor.Segment ds = processor.ds;
        org.rendador.emulator.processor.Segment seg0_ = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the bare displacement 2040096 from a base of 0; this dword ends up in
        // EBX.
        int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040096);
        int reg0;
        try
        {
            // This load runs before the 3-byte IMUL it follows, so the catch below must replay
            // that IMUL itself.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_, addr0);
        }
        catch (ProcessorException e)
        {
            // commit the instructions that precede the faulting load, then raise the fault
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
            // The immediate 62 is the IMUL multiplier used on every path.
            int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg0, reg1);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);

            // Carry and overflow are computed from processor.eax, which still holds the pre-block
            // value because processor.eax is not assigned until after these flags. Moving that
            // assignment above these lines would make the flags come from the product instead.
            boolean cf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62));
            boolean of = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62));
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040096);
            processor.setOverflowFlag(of);
            processor.setCarryFlag(cf);

            // EIP grows by 3, the length of the IMUL alone, so it points at the faulting load at
            // offset 3. That equals the first value in getPositions.
            processor.eax = reg0;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // reg0 is reused for the next load, so the first loaded dword is kept here for the later
        // EBX store.
        int old_reg0_block_0 = reg0;
        seg0_ = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is rebuilt from a reset base plus the displacement 1938816; this
        // dword ends up in EDI.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
        try
        {
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_, addr0);
        }
        catch (ProcessorException e)
        {
            // A fault here commits IMUL, the EBX load and the ADD, which are three instructions
            // ending at offset 11.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
            int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg0, reg1);
            int product = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // EBX receives the first loaded dword even on this path, because its load already
            // succeeded.
            int ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(old_reg0_block_0);
            int ebxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            int sum = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(product), ebxOperand);
            int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            // The ADD flag helpers take the sum plus the EBX operand and a second operand derived
            // from the product. The sum alone cannot recover the inputs that carry, auxiliary
            // carry and overflow need.
            int addend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(product));
            boolean cf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxOperand, addend);
            boolean pf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean af = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxOperand, addend);
            boolean zf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean of = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxOperand, addend);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
            // Unlike the IMUL-only path, six flags are set here, and these ADD flags supersede the
            // IMUL carry and overflow.
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);

            processor.ebx = ebx;
            processor.eax = eax;
            // 11 is the offset after the ADD, the third distinct value in getPositions.
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // Second loaded dword, kept for the EDI store because reg0 is not used again but the name
        // is reused in the catch paths.
        int old_reg0_block_1 = reg0;
        seg0_ = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The IMUL is evaluated only now, after both hoisted loads succeeded. It reads
        // processor.eax, which is still unchanged, so the result matches what the fault paths
        // compute.
        int product = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62)));
        int ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(old_reg0_block_0);
        int ebxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // EAX plus EBX as a 32-bit sum; for example, a product of 62 (EAX 1) plus an EBX of 10
        // gives 72.
        int sum = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(product), ebxOperand);
        int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // The third address is EAX+54 using the new sum, so the multiply and add must be finished
        // before this load. With a sum of 72 it reads DS:126.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 54);
        int reg1;
        try
        {
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_, addr0);
        }
        catch (ProcessorException e)
        {
            // A fault on the compare's memory operand commits the EDI load, so four instructions
            // end at offset 17.
            int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(old_reg0_block_1);
            int addend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(product));
            boolean cf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxOperand, addend);
            boolean pf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean af = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxOperand, addend);
            boolean zf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean of = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxOperand, addend);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 54);
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);

            processor.edi = edi;
            processor.ebx = ebx;
            processor.eax = eax;
            // 17 is the offset of the compare instruction, the fourth distinct value in
            // getPositions.
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // Dword read from EAX+54, used as the subtrahend of the compare.
        int old_reg1_block_2 = reg1;
        // EDI gets the second loaded dword; the subtraction below does not write its difference
        // back to EDI.
        int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(old_reg0_block_1);
        org.rendador.emulator.processor.Segment cs = processor.cs;
        // The helper takes the current EIP and the block length of 22, so the jump is measured
        // from the end of the whole block.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 22 /* 16 */);
        // 10 is the signed byte displacement of the conditional jump.
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int ediOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        // EDI minus the loaded dword. The difference only feeds flags, and no register receives
        // it.
        int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediOperand, old_reg1_block_2);
        // Only the zero flag is needed before the jump, so the other five compare flags are
        // computed after it.
        boolean zf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jmp0Eip;
        try
        {
            // The jump helper can throw, so it has its own catch.
            jmp0Eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        }
        catch (ProcessorException e)
        {
            // The jump failed, so the compare is committed in full and its six flags are derived
            // here from the same operands as on the normal path.
            int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediOperand);
            boolean cf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, old_reg1_block_2);
            boolean pf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean af = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, old_reg1_block_2, reg2);
            boolean sf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean of = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, old_reg1_block_2, reg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);

            processor.edi = edi;
            processor.ebx = ebx;
            processor.eax = eax;
            // 20 is the offset of the jump instruction. The compare is committed, but the jump is
            // not.
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // This operand is derived from the EDI value and pairs with the loaded dword for the
        // carry, auxiliary carry and overflow helpers.
        int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediOperand);
        boolean cf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, old_reg1_block_2);
        boolean pf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean af = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, old_reg1_block_2, reg2);
        boolean sf = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean of = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, old_reg1_block_2, reg2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The compare flags replace the ADD flags, and the ADD flags are never written on the
        // success path.
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);

        // EIP takes whatever the jump helper returned, whether or not the branch was taken. The
        // registers are written last, after the flags.
        processor.eip = jmp0Eip;
        processor.edi = edi;
        processor.ebx = ebx;
        processor.eax = eax;
        return 6;
    }

    /**
     * Byte length of all six instructions. It equals the last getPositions value and the length
     * passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * Six instructions, which is also the value execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Holds 35 entries, which are paired index by index with getPositions. Changing either array's
     * length or order breaks that pairing.
     */
    public int[] getMicrocodes()
    {
        return new int[]
{
152, 168, 62, 353, 155, 14, 229, 8480, 169, 200, 0, 152, 222, 20, 155, 202, 14, 229, -27264, 169, 206, 0, 208, 14, 
307, 3, 54, 215, 16, 167, 0, 2, 8, 10, 45
};
    }

    /**
     * Each entry is the byte offset reached after the instruction its microcode belongs to. The
     * runs are 5 entries of 3, 6 of 9, 5 of 11, 6 of 17, 9 of 20 and 4 of 22, which gives six
     * distinct offsets, one per instruction. The fault paths in execute advance EIP by 3, 11, 17
     * and 20, which are exactly these offsets.
     */
    public int[] getPositions()
    {
        return new int[]
{
3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 17, 17, 17, 17, 17, 17, 20, 20, 
20, 20, 20, 20, 20, 20, 20, 22, 22, 22, 22
};
    }
}
