/*
 * Emulates a fixed run of 17 x86 instructions in protected mode as one Java method. It works on
 * local copies of the registers and writes them back to the Processor only when the run finishes
 * or an instruction faults. The sequence clears edx, divides ecx by ebp, and clamps the unsigned
 * quotient to at most 2048 without a branch. It uses the clamped value to index a dword table in
 * DS, forms eax from a constant plus the loaded entry, pops ebp, edi, esi, ecx and ebx, and
 * returns. The division, the table read, each pop and the return sit in their own try, and the
 * remaining methods describe the same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only from the Processor passed in and the static
 * helper methods.
 */
public class FAST_PM__193823229 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole block against procRef. It keeps each instruction's result in a local so later
     * instructions and every catch block can reuse it. Execute itself assigns no procRef field
     * until a catch block or the final commit, so the registers in procRef keep their entry values
     * until then.
     */
    public int execute(Processor procRef)
    {
        // Same value getX86Count returns; every exit of execute, normal or through a catch,
        // returns it.
        int x86Count = 17;
        // DS is read once here, and the table read later uses this copy.
        Segment segTmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(procRef.ds);
        // Base displacement of the table: the clamped eax is scaled by 4 and added to it, so
        // entries are dwords at base + 4 * index.
        int addrBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716);
        int edxReg;
        // XOR of edx with itself gives the high half of the dividend. edxReg keeps the entry value
        // so the first catch block can recompute the same result and its flags.
        int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxReg = procRef.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxReg)));
        int ecxReg;
        // eax is loaded from ecx, so the 64-bit dividend is edx:eax with the high half cleared,
        // which is just the value of ecx.
        int eaxDividend = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg = procRef.ecx));
        // The divisor is read straight from ebp. The division is the first instruction that can
        // fault, so it is wrapped on its own.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(procRef.ebp);
        int quotient;
        // each catch block commits the state reached before the faulting instruction
        try
        {
            // Only the quotient is kept. Whatever the instruction would leave in edx is never
            // used, because the next instruction overwrites edx with 2048.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxDividend, divisor);
        }
        catch(ProcessorException e)
        {
            // Only the two instructions before the division have completed, so eax is rebuilt from
            // ecx and edx from the XOR. ebp and ecx are left untouched in procRef because nothing
            // before the fault changed them.
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg));
            int edxRestored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxReg)));
            // Flags are those of the XOR, the last flag-setting instruction before the division;
            // overflow comes from the same no-argument bitwise helper, and unlike the later
            // catches no auxiliary-carry flag is written here.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxReg)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxReg)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxReg)));
            procRef.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.edx = edxRestored;
            procRef.eax = eaxRestored;
            // eip moves 4 bytes into the block, to the division. The offsets used by the catch
            // blocks (4, 24 and 34 to 39) all appear in getPositions.
            procRef.eip += 4;
            // The handler runs after registers and eip are written, so it sees the state at the
            // faulting instruction; execute then returns without running the rest of the block.
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        int subMinuend;
        int edxConst;
        int subSubtrahend;
        int addLeft;
        int addRight;
        int sum;
        // Chains SUB, SBB, AND and ADD to clamp the quotient. Subtracting 2048 sets carry when the
        // quotient is below 2048 unsigned, SBB ecx,ecx turns that carry into -1 or 0, AND keeps or
        // clears eax, and adding 2048 back gives min(quotient, 2048). Example: 100 borrows, ecx =
        // -1, and 100 - 2048 + 2048 = 100. With 5000 there is no borrow, so ecx = 0, eax = 0, and
        // the result is 2048.
        int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addrBase, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subMinuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient), subSubtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxConst = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0)))))), addRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxConst))));
        int tableValue;
        try
        {
            // The table read can fault, so it gets its own try. A fault here leaves tableValue
            // unassigned, and the catch never uses it.
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segTmp, tableAddr);
        }
        catch(ProcessorException e)
        {
            // SUB, SBB, AND, ADD and the move of the constant into ebx have all completed by now.
            // So eax holds the clamped sum, ecx the SBB result and edx the 2048 constant.
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            // ecx is recomputed from the saved SBB inputs, not read from a local, which gives the
            // same 0 or -1 the clamp used.
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0));
            // ebx is committed in this catch, so the instruction that loads this constant counts
            // as completed before the table read.
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            int addend;
            // Flags come from the ADD of edx into eax, the last flag-setting instruction. addend
            // re-derives the left operand through the helper so carry, auxiliary carry and
            // overflow can be computed from the sum and both operands.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // eip moves to offset 24, the table read, before the handler runs.
            procRef.eip += 24;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // ss and esp are read once. Each pop below computes the next esp from the previous local,
        // so procRef.esp only changes at a commit.
        Segment ssSeg = procRef.ss;
        int espStart = procRef.esp;
        int poppedEbp;
        try
        {
            // Each pop is split into two helper calls. The read of the dword at ss:esp sits in the
            // try, and the esp advance is computed only after the read succeeds.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSeg, espStart);
        }
        catch(ProcessorException e)
        {
            // Replays the instruction that forms eax from the ebx constant plus the loaded table
            // value through the address helpers. LOAD0_ADDR takes no segment argument, so this is
            // offset arithmetic on the two values.
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0));
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            // The pop has not completed, so ebp still holds the table value from the earlier move,
            // not a popped one.
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.ebp = ebpRestored;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // Offset 34 is the pop into ebp. esp is not written because that pop did not finish.
            procRef.eip += 34;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // esp after the first pop. The second pop reads from it, and its catch commits it as esp.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSeg, espStart));
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSeg, esp1);
        }
        catch(ProcessorException e)
        {
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0));
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            // ebp is now the popped value, since the pop into ebp has completed.
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.ebp = ebpRestored;
            // esp1 counts only the completed pop; the faulting pop's advance is not applied.
            procRef.esp = esp1;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // The offsets rise by one per pop (34 to 38) and reach 39 at the return, so each of
            // these instructions is one byte long in this block.
            procRef.eip += 35;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // Second advance; the pop into esi reads from esp2.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSeg, esp1));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSeg, esp2);
        }
        catch(ProcessorException e)
        {
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0));
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // edi is committed from its completed pop, one more register than the previous catch.
            int ediRestored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.edi = ediRestored;
            procRef.ebp = ebpRestored;
            procRef.esp = esp2;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // Offset 36, the pop into esi.
            procRef.eip += 36;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // Third advance; the pop into ecx reads from esp3.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSeg, esp2));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSeg, esp3);
        }
        catch(ProcessorException e)
        {
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxReg), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend), subSubtrahend) ? 1 : 0));
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // esi joins the committed registers now that its pop is done.
            int esiRestored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediRestored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.edi = ediRestored;
            procRef.esi = esiRestored;
            procRef.ebp = ebpRestored;
            procRef.esp = esp3;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // Offset 37, the pop into ecx.
            procRef.eip += 37;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // Fourth advance; the pop into ebx reads from esp4.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSeg, esp3));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSeg, esp4);
        }
        catch(ProcessorException e)
        {
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            // ecx now comes from its pop, replacing the SBB result that the earlier catches
            // stored.
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824));
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiRestored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediRestored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.edi = ediRestored;
            procRef.esi = esiRestored;
            procRef.ebp = ebpRestored;
            procRef.esp = esp4;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            // Offset 38, the pop into ebx.
            procRef.eip += 38;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // After five pops, esp5 is where the return reads its target.
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSeg, esp4));
        int returnAddress;
        try
        {
            // The return reads its target from ss:esp5. It is the last instruction that can fault,
            // at offset 39.
            returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ssSeg, esp5);
        }
        catch(ProcessorException e)
        {
            int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
            int ecxRestored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            // All five pops are complete, so every popped register is committed. esp stays at esp5
            // because the return itself did not finish.
            int ebxRestored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiRestored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediRestored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            procRef.setOverflowFlag(overflow);
            procRef.setSignFlag(sign);
            procRef.setZeroFlag(zero);
            procRef.setAuxiliaryCarryFlag(auxCarry);
            procRef.setParityFlag(parity);
            procRef.setCarryFlag(carry);
            procRef.edi = ediRestored;
            procRef.esi = esiRestored;
            procRef.ebp = ebpRestored;
            procRef.esp = esp5;
            procRef.ebx = ebxRestored;
            procRef.edx = edxConst;
            procRef.ecx = ecxRestored;
            procRef.eax = eaxRestored;
            procRef.eip += 39;
            procRef.handleProtectedModeException(e);
            return x86Count;
        }
        // On normal completion, eax is the ebx constant plus the table value, which replaces the
        // clamped index. ebx itself ends as the popped value, not the constant.
        int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tableValue))));
        int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // Stack pointer after the return's own pop, computed from esp5 by a helper separate from
        // the one that read the target.
        int espResult = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ssSeg, esp5);
        // ebp ends as the popped value. Moving the table value into ebp only matters for eax's
        // computation and for the catch blocks.
        int ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int addend;
        // Flags still come from the ADD that finished the clamp. The moves, pops and return after
        // it leave the arithmetic flags alone under x86 rules, so nothing later replaces them.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRight, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLeft));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRight, addend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before the registers here and in every catch.
        procRef.setOverflowFlag(overflow);
        procRef.setSignFlag(sign);
        procRef.setZeroFlag(zero);
        procRef.setAuxiliaryCarryFlag(auxCarry);
        procRef.setParityFlag(parity);
        procRef.setCarryFlag(carry);
        // eip takes the popped return address outright, not an offset added to it, so the next
        // block starts at the return target.
        procRef.eip = returnAddress;
        procRef.edi = ediResult;
        procRef.esi = esiResult;
        procRef.ebp = ebpResult;
        procRef.esp = espResult;
        procRef.ebx = ebxResult;
        // edx keeps the 2048 constant; nothing after that move changes it.
        procRef.edx = edxConst;
        procRef.ecx = ecxResult;
        procRef.eax = eaxResult;
        // Reached only when no instruction faulted; the 17 returned matches getX86Count.
        return x86Count;
    }

    /**
     * Size in bytes of the instruction run, equal to the last value in getPositions.
     */
    public int getX86Length()
    {
        return 40;
    }

    /**
     * Matches the 17 distinct offsets in getPositions and the count execute returns.
     */
    public int getX86Count()
    {
        return 17;
    }

    /**
     * Builds a new 65-entry array on each call, aligned index for index with getPositions. Entry
     * 10 holds 2048, the same constant execute loads into edx.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[65];
        microcodes[0] = 203;
        microcodes[1] = 155;
        microcodes[2] = 220;
        microcodes[3] = 217;
        microcodes[4] = 41;
        microcodes[5] = 209;
        microcodes[6] = 191;
        microcodes[7] = 241;
        microcodes[8] = 356;
        microcodes[9] = 255;
        microcodes[10] = 2048;
        microcodes[11] = 209;
        microcodes[12] = 152;
        microcodes[13] = 217;
        microcodes[14] = 16;
        microcodes[15] = 155;
        microcodes[16] = 167;
        microcodes[17] = 203;
        microcodes[18] = 219;
        microcodes[19] = 117;
        microcodes[20] = 205;
        microcodes[21] = 644;
        microcodes[22] = 152;
        microcodes[23] = 219;
        microcodes[24] = 57;
        microcodes[25] = 155;
        microcodes[26] = 191;
        microcodes[27] = 152;
        microcodes[28] = 217;
        microcodes[29] = 20;
        microcodes[30] = 155;
        microcodes[31] = 202;
        microcodes[32] = 255;
        microcodes[33] = 0;
        microcodes[34] = 200;
        microcodes[35] = 14;
        microcodes[36] = 229;
        microcodes[37] = 23172;
        microcodes[38] = 327;
        microcodes[39] = 169;
        microcodes[40] = 257;
        microcodes[41] = 0;
        microcodes[42] = 14;
        microcodes[43] = 310;
        microcodes[44] = 312;
        microcodes[45] = 79;
        microcodes[46] = 155;
        microcodes[47] = 0;
        microcodes[48] = 516;
        microcodes[49] = 257;
        microcodes[50] = 10;
        microcodes[51] = 516;
        microcodes[52] = 206;
        microcodes[53] = 10;
        microcodes[54] = 516;
        microcodes[55] = 207;
        microcodes[56] = 10;
        microcodes[57] = 516;
        microcodes[58] = 205;
        microcodes[59] = 10;
        microcodes[60] = 516;
        microcodes[61] = 200;
        microcodes[62] = 10;
        microcodes[63] = 2;
        microcodes[64] = 475;

        return microcodes;
    }

    /**
     * Gives the byte offset paired with each getMicrocodes entry. The values never decrease, run
     * from 2 to 40, and take exactly 17 distinct values, including every eip offset used by
     * execute's catch blocks.
     */
    public int[] getPositions()
    {
        int[] positions = new int[65];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 19;
        positions[31] = 19;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 24;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 34;
        positions[43] = 34;
        positions[44] = 34;
        positions[45] = 34;
        positions[46] = 34;
        positions[47] = 34;
        positions[48] = 35;
        positions[49] = 35;
        positions[50] = 35;
        positions[51] = 36;
        positions[52] = 36;
        positions[53] = 36;
        positions[54] = 37;
        positions[55] = 37;
        positions[56] = 37;
        positions[57] = 38;
        positions[58] = 38;
        positions[59] = 38;
        positions[60] = 39;
        positions[61] = 39;
        positions[62] = 39;
        // The last two entries share offset 40, the block's full length from getX86Length.
        positions[63] = 40;
        positions[64] = 40;
        return positions;
    }

}
