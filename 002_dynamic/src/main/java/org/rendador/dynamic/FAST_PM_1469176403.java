/*
 * Runs a fixed block of 18 x86 instructions, 41 bytes long, against a Processor in protected mode.
 * It clears edx and divides by edi, with esi as the low half of the dividend. It limits the
 * unsigned quotient to at most 2048 and uses it to index a dword table in the DS segment. It then
 * sets eax to 2147483647 minus the loaded value, pops ebp, edi, esi, ecx and ebx, and returns
 * through the stack. execute works on local copies and writes registers and flags back to cpu only
 * at the end or inside a fault handler. Each call that can fault has its own catch block, which
 * commits the state of the finished steps, moves eip and hands the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The accessor methods below describe the same block that execute runs: 41 bytes and 18
 * instructions. Their values match the eip offsets and the return value used in execute, so a
 * change to one must be carried into the others.
 */
public class FAST_PM_1469176403 extends ProtectedModeTemplateBlock
{
    /**
     * Threads every intermediate value through locals named after the register they will land in,
     * such as edx_1, eax_2 and esp_3. Nothing is written to cpu until the last step succeeds, or
     * until a handler commits a partial state. Only the helper calls whose names carry hef sit
     * inside try blocks. Every path, normal or faulting, returns 18, the value getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        // The DS segment is taken once, up front, and is used only by the table load further down.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Starts the table address as the fixed displacement 1923716 with no base register. The
        // scaled eax term is added later, at the table load.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716);
        // edx is read once, and both operand loads below take this same value, so the XOR that
        // follows combines edx with itself.
        int edx = cpu.edx;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        // edx_1 is edx XOR edx, which is zero for a plain XOR. It becomes the high half of the
        // dividend, so only esi feeds the division.
        int edx_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1));
        // eax gets a copy of esi and forms the low half of the dividend.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
        // The divisor comes from edi, read straight from cpu.
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int eax_1;
        try
        {
            // Only the quotient is kept, as eax_1. A failing division surfaces as the
            // ProcessorException caught here. Example: esi = 10 and edi = 3 give eax_1 = 3.
            eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edx_1, eax, reg0_1);
        }
        catch(ProcessorException pe)
        {
            // commit the instructions completed before the fault, then raise it
            int eax_1_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            // The handler rebuilds the XOR result from the original edx read rather than from
            // edx_1, so it depends only on values taken before the fault.
            int edx_1_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // For the XOR, the carry and overflow values come from helpers that take no operand.
            // Parity, zero and sign are each computed from the XOR result.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Flags are committed first, then edx and eax. eip moves 4 bytes, past the two
            // instructions already done, before handleProtectedModeException is called, so that
            // call sees the state just before the division.
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx_1_1;
            cpu.eax = eax_1_1;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            // A fault still returns 18 here, like every other exit from execute.
            return 18;
        }
        // The quotient becomes the minuend of the subtraction below.
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_1);
        // Loads the constant 2048 into edx. It is both subtracted and added back below, and edx
        // keeps 2048 until the table value replaces it.
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048);
        int edx_2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_3);
        int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_2);
        // eax_2 = quotient - 2048, with 32-bit wraparound when the quotient is smaller.
        int eax_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1));
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_2);
        // ecx is read only so it can be combined with itself in the SBB. Its original value
        // cancels out, and only the borrow remains.
        int ecx = cpu.ecx;
        int reg0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int reg1_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // The carry of the subtraction is recomputed from its operands: the reg2 form of the
        // quotient and the 2048 in reg1_1. It is set when the quotient is below 2048 as an
        // unsigned value.
        boolean cf_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2), reg1_1);
        // Turns the carry into 0 or 1 so it can be passed to the SBB helper.
        int cflag = cf_1 ? 1 : 0;
        // ecx_1 = ecx - ecx - cflag, so it is 0 when there was no borrow and -1 (all bits set)
        // when there was.
        int ecx_1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
        int reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_1);
        // ANDing with ecx_1 keeps the difference only on a borrow. Otherwise eax becomes 0.
        int eax_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_4, reg1_4));
        int reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_3);
        int reg1_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_2);
        // Adding 2048 back gives the unsigned minimum of the quotient and 2048. Quotient 1000:
        // 1000 - 2048 borrows, the mask is -1, -1048 + 2048 = 1000. Quotient 5000: no borrow, the
        // mask is 0, and 0 + 2048 = 2048.
        int eax_4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_5, reg1_2));
        // The address is 1923716 + 4 * eax_4. Because eax_4 lies between 0 and 2048, the offset
        // from the displacement is at most 8192 bytes. Quotient 3 gives 1923728.
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0, eax_4);
        int reg0_7;
        try
        {
            // Reads the dword at DS:addr0_1. This is the first memory access in the block, and its
            // value ends up in edx.
            reg0_7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0_1);
        }
        catch(ProcessorException pe)
        {
            // The load handler rebuilds eax_4 and ecx_1 by nesting the same helper calls on the
            // saved operands reg0_2, reg1_1, reg0_6, reg1_3 and cflag.
            int eax_4_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2));
            int ecx_1_1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
            // In this handler ebx is committed as the constant 2147483647, the same constant the
            // normal path loads into ebx after the table read.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            // The carry, parity, auxiliary carry, zero, sign and overflow values all describe the
            // final ADD of 2048. The ADD carry and flag helpers get the pre-add value of eax
            // through their reg2 argument.
            boolean cf_1_1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag))))))));
            boolean pf_1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2));
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2), reg1_2, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag))))))));
            boolean zf_1 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2));
            boolean sf_1 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2));
            boolean of_1 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2), reg1_2, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag))))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag)))))), reg1_2)));
            cpu.setOverflowFlag(of_1);
            cpu.setSignFlag(sf_1);
            cpu.setZeroFlag(zf_1);
            // Unlike the division handler, this one also commits the auxiliary carry flag, because
            // the last finished step was an ADD.
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf_1);
            cpu.setCarryFlag(cf_1_1);
            cpu.ebx = ebx;
            cpu.edx = edx_2;
            cpu.ecx = ecx_1_1;
            cpu.eax = eax_4_1;
            // eip moves 24 bytes, and the exception goes out with eax, ecx, edx and ebx already
            // stored.
            cpu.eip += 24;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        // The stack segment and esp are captured once. Each pop below takes the esp left by the
        // previous one, from esp_1 through esp_5.
        Segment seg0_1 = cpu.ss;
        int esp = cpu.esp;
        int reg0_9;
        try
        {
            // The first pop gives the value later stored in ebp. Its hef form reads the stack and
            // may fault, while the matching nef call below only yields the new esp.
            reg0_9 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_1, esp);
        }
        catch(ProcessorException pe)
        {
            // If the first pop faults, the handler rebuilds the steps between the table load and
            // the pop: ebx = 2147483647, eax = ebx, edx = the table value, and eax - edx. Example:
            // a table value of 100 gives eax = 2147483547.
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            // ecx is still the SBB mask at this point, since the pop into ecx has not happened
            // yet.
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            // The SUB flag helpers take the minuend in reg2 form alongside the result and the
            // subtrahend.
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            // MEM_RESET runs before the commit in each pop and return handler, and on the normal
            // exit.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // esp is left untouched because no pop has finished. eip moves 35 bytes.
            cpu.eip += 35;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        // Computes the stack pointer after the first pop. The value popped at 102 came from the
        // old esp.
        int reg1_5 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_1, esp);
        int esp_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_5);
        int reg0_10;
        try
        {
            // The second pop gives the value later stored in edi.
            reg0_10 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_1, esp_1);
        }
        catch(ProcessorException pe)
        {
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            // This handler matches the previous one, except that it also commits ebp from the
            // first pop and esp_1.
            int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.ebp = ebp_1;
            cpu.esp = esp_1;
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // eip moves 36 bytes, one more than the previous handler, matching the one-byte step
            // per pop implied by the 35 to 40 offsets.
            cpu.eip += 36;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        int reg1_6 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_1, esp_1);
        // esp_2 is the stack pointer after two pops.
        int esp_2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_6);
        int reg0_11;
        try
        {
            // The third pop gives the value later stored in esi.
            reg0_11 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_1, esp_2);
        }
        catch(ProcessorException pe)
        {
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            // In addition to the previous handler's state, this one commits edi from the second
            // pop and esp_2.
            int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_10);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.edi = edi_1;
            cpu.ebp = ebp_1;
            cpu.esp = esp_2;
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // eip moves 37 bytes.
            cpu.eip += 37;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        int reg1_7 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_1, esp_2);
        // esp_3 is the stack pointer after three pops.
        int esp_3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_7);
        int reg0_12;
        try
        {
            // The fourth pop gives the value later stored in ecx, replacing the SBB mask.
            reg0_12 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_1, esp_3);
        }
        catch(ProcessorException pe)
        {
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_6, reg1_3, cflag));
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            // In addition to the previous handler's state, this one commits esi from the third pop
            // and esp_3. ecx is still the SBB mask here.
            int esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_11);
            int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_10);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.edi = edi_1;
            cpu.esi = esi_1;
            cpu.ebp = ebp_1;
            cpu.esp = esp_3;
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // eip moves 38 bytes.
            cpu.eip += 38;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        int reg1_8 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_1, esp_3);
        // esp_4 is the stack pointer after four pops.
        int esp_4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_8);
        int reg0_13;
        try
        {
            // The fifth pop gives the value later stored in ebx, replacing the 2147483647
            // constant.
            reg0_13 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_1, esp_4);
        }
        catch(ProcessorException pe)
        {
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            // From this handler on, ecx is committed as the popped value reg0_12 instead of the
            // SBB mask.
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_12);
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
            int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            int esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_11);
            int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_10);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.edi = edi_1;
            cpu.esi = esi_1;
            cpu.ebp = ebp_1;
            cpu.esp = esp_4;
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // eip moves 39 bytes, and esp_4 is committed.
            cpu.eip += 39;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        int reg1_9 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_1, esp_4);
        // esp_5 is the stack pointer after all five pops, where the return address is read.
        int esp_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_9);
        int eip;
        try
        {
            // Reads the return address from SS:esp_5. The stack pointer after the return is
            // computed separately at the commit below.
            eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0_1, esp_5);
        }
        catch(ProcessorException pe)
        {
            int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
            int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
            int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
            int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
            int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
            int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_12);
            // ebx now comes from the fifth pop, so the 2147483647 constant survives only inside
            // the eax subtraction.
            int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_13);
            int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            int esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_11);
            int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_10);
            int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
            boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
            boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
            boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_2);
            cpu.setSignFlag(sf_2);
            cpu.setZeroFlag(zf_2);
            cpu.setAuxiliaryCarryFlag(af_2);
            cpu.setParityFlag(pf_2);
            cpu.setCarryFlag(cf_2);
            cpu.edi = edi_1;
            cpu.esi = esi_1;
            cpu.ebp = ebp_1;
            cpu.esp = esp_5;
            cpu.ebx = ebx_2;
            cpu.edx = edx_3;
            cpu.ecx = ecx_3;
            cpu.eax = eax_5;
            // eip moves 40 bytes, the start of the last byte of the 41-byte block.
            cpu.eip += 40;
            cpu.handleProtectedModeException(pe);
            return 18;
        }
        // The normal exit rebuilds the same final state as the handlers. eax = 2147483647 minus
        // the table value, and edx holds the table value.
        int reg0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647)))));
        int edx_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_7);
        int reg1_10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_3);
        int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_14, reg1_10);
        int eax_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_15);
        int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_12);
        int ebx_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_13);
        // esp_6 is the stack pointer after the return, derived from esp_5 by the RET helper.
        int esp_6 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0_1, esp_5);
        int ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
        int esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_11);
        int edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_10);
        int reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_14);
        // The committed flags are those of the subtraction. The later pops and the return do not
        // change them.
        boolean cf_2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_10);
        boolean pf_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
        boolean af_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
        boolean zf_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
        boolean sf_2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_15);
        boolean of_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_15, reg1_10, reg2_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of_2);
        cpu.setSignFlag(sf_2);
        cpu.setZeroFlag(zf_2);
        cpu.setAuxiliaryCarryFlag(af_2);
        cpu.setParityFlag(pf_2);
        cpu.setCarryFlag(cf_2);
        // eip is replaced with the popped return address rather than advanced, unlike in the
        // handlers.
        cpu.eip = eip;
        cpu.edi = edi_1;
        cpu.esi = esi_1;
        cpu.ebp = ebp_1;
        cpu.esp = esp_6;
        cpu.ebx = ebx_2;
        cpu.edx = edx_3;
        cpu.ecx = ecx_3;
        cpu.eax = eax_5;
        // The normal exit returns the same 18 as the fault paths.
        return 18;
    }

    /**
     * The block's byte length. Every eip offset used in the handlers is below it, and the last
     * getPositions entry equals it.
     */
    public int getX86Length()
    {
        return 41;
    }

    /**
     * The instruction count, equal to the value every path of execute returns.
     */
    public int getX86Count()
    {
        return 18;
    }

    /**
     * Holds 66 entries, the same length as the getPositions table. Entry i here goes with entry i
     * there, so the two must be kept in step.
     */
    public int[] getMicrocodes()
    {
        int[] mcodes = new int[66];
        mcodes[0] = 204;
        mcodes[1] = 155;
        mcodes[2] = 220;
        mcodes[3] = 217;
        mcodes[4] = 41;
        mcodes[5] = 209;
        mcodes[6] = 191;
        mcodes[7] = 208;
        mcodes[8] = 356;
        mcodes[9] = 255;
        mcodes[10] = 2048;
        mcodes[11] = 209;
        mcodes[12] = 152;
        mcodes[13] = 217;
        mcodes[14] = 16;
        mcodes[15] = 155;
        mcodes[16] = 167;
        mcodes[17] = 203;
        mcodes[18] = 219;
        mcodes[19] = 117;
        mcodes[20] = 205;
        mcodes[21] = 644;
        mcodes[22] = 152;
        mcodes[23] = 219;
        mcodes[24] = 57;
        mcodes[25] = 155;
        mcodes[26] = 191;
        mcodes[27] = 152;
        mcodes[28] = 217;
        mcodes[29] = 20;
        mcodes[30] = 155;
        mcodes[31] = 202;
        mcodes[32] = 255;
        mcodes[33] = -1;
        mcodes[34] = 200;
        mcodes[35] = 14;
        mcodes[36] = 229;
        mcodes[37] = 23172;
        mcodes[38] = 327;
        mcodes[39] = 169;
        mcodes[40] = 209;
        mcodes[41] = 0;
        mcodes[42] = 199;
        mcodes[43] = 155;
        mcodes[44] = 152;
        mcodes[45] = 217;
        mcodes[46] = 16;
        mcodes[47] = 155;
        mcodes[48] = 167;
        mcodes[49] = 516;
        mcodes[50] = 257;
        mcodes[51] = 10;
        mcodes[52] = 516;
        mcodes[53] = 206;
        mcodes[54] = 10;
        mcodes[55] = 516;
        mcodes[56] = 207;
        mcodes[57] = 10;
        mcodes[58] = 516;
        mcodes[59] = 205;
        mcodes[60] = 10;
        mcodes[61] = 516;
        mcodes[62] = 200;
        mcodes[63] = 10;
        mcodes[64] = 2;
        mcodes[65] = 475;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode entry. The values never decrease, running from 2 up to 41,
        // which is the value getX86Length returns. Values repeat across the entries of a single
        // step, for example the five entries for 13.
        int[] pos = new int[66];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 11;
        pos[10] = 11;
        pos[11] = 11;
        pos[12] = 13;
        pos[13] = 13;
        pos[14] = 13;
        pos[15] = 13;
        pos[16] = 13;
        pos[17] = 15;
        pos[18] = 15;
        pos[19] = 15;
        pos[20] = 15;
        pos[21] = 15;
        pos[22] = 17;
        pos[23] = 17;
        pos[24] = 17;
        pos[25] = 17;
        pos[26] = 17;
        pos[27] = 19;
        pos[28] = 19;
        pos[29] = 19;
        pos[30] = 19;
        pos[31] = 19;
        pos[32] = 24;
        pos[33] = 24;
        pos[34] = 24;
        pos[35] = 31;
        pos[36] = 31;
        pos[37] = 31;
        pos[38] = 31;
        pos[39] = 31;
        pos[40] = 31;
        pos[41] = 31;
        pos[42] = 33;
        pos[43] = 33;
        pos[44] = 35;
        pos[45] = 35;
        pos[46] = 35;
        pos[47] = 35;
        pos[48] = 35;
        pos[49] = 36;
        pos[50] = 36;
        pos[51] = 36;
        pos[52] = 37;
        pos[53] = 37;
        pos[54] = 37;
        pos[55] = 38;
        pos[56] = 38;
        pos[57] = 38;
        pos[58] = 39;
        pos[59] = 39;
        pos[60] = 39;
        pos[61] = 40;
        pos[62] = 40;
        pos[63] = 40;
        pos[64] = 41;
        pos[65] = 41;
        return pos;
    }
}
