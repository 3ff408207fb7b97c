/*
 * Runs a precompiled protected-mode block of seven x86 instructions spanning 22 bytes. It loads a
 * 16-bit value from DS at EAX+12 and sign-extends it, loads a dword from a fixed DS offset, shifts
 * the first value right by 4 and adds the second, stores EBX to DS at EAX+66, then tests the sum
 * and takes a short conditional branch. Results stay in locals and reach the Processor only at the
 * end or in a catch block. When an access or the branch throws ProcessorException, its catch
 * commits only the work of earlier instructions, moves EIP to the faulting instruction and hands
 * the exception to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1119469654 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7, the instruction count, on every path, whether the block completes or stops at a
     * fault.
     */
    public int execute(Processor cpu)
    {
        Segment ds, segment, cs;
        int eax, addr, word, dword, ebx, ecx, edx, shifted, edxOperand, ecxOperand, sum, nextEip, jumpOffset, testResult, newEip;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;
        ds = cpu.ds;
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        eax = cpu.eax;
        addr = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
        try {
            word = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, addr);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            // The first load faults before any instruction completes, so nothing is committed and
            // EIP stays on the block's first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2093076);
        try {
            dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);
        } catch (ProcessorException e) {
            // The 4-byte first instruction finished, so only its sign-extended EDX is committed
            // and EIP moves by 4 onto the faulting dword load.
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2093076);
            cpu.edx = edx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax), 66);
        ebx = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, ebx);
        } catch (ProcessorException e) {
            // commit the register work scheduled before the faulting write
            ecx = ecx_nef_STORE0_ECX_reg0(dword);
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word));
            shifted = reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_IB_immediate(4));
            edx = edx_nef_STORE0_EDX_reg0(shifted);
            edxOperand = reg0_nef_LOAD0_EDX_edx(edx);
            ecxOperand = reg1_nef_LOAD1_ECX_ecx(ecx);
            sum = reg0_nef_ADD_reg0_reg1(edxOperand, ecxOperand);
            edx = edx_nef_STORE0_EDX_reg0(sum);
            cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxOperand, reg2_nef_ADD_reg0(edxOperand));
            pflag = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxOperand, reg2_nef_ADD_reg0(edxOperand));
            zflag = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sflag = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxOperand, reg2_nef_ADD_reg0(edxOperand));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax), 66);
            // Four instructions precede the store, taking 4+6+3+2 = 15 bytes, so EIP advances by
            // 15. The flags committed are those of the ADD, the last flag-writing step before the
            // store.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // With the store done, the shift and add are replayed from the loaded values. For example,
        // a word of 0xFFF0 sign-extends to -16 and shifts right by 4 to -1; with ECX holding 5,
        // EDX becomes 4.
        ecx = ecx_nef_STORE0_ECX_reg0(dword);
        edx = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word));
        shifted = reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_IB_immediate(4));
        edx = edx_nef_STORE0_EDX_reg0(shifted);
        edxOperand = reg0_nef_LOAD0_EDX_edx(edx);
        ecxOperand = reg1_nef_LOAD1_ECX_ecx(ecx);
        sum = reg0_nef_ADD_reg0_reg1(edxOperand, ecxOperand);
        edx = edx_nef_STORE0_EDX_reg0(sum);
        cs = cpu.cs;
        // The branch target is relative to the address just past the block's 22 bytes, with 12 as
        // the 8-bit displacement.
        nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        jumpOffset = reg0_nef_LOAD0_IB_immediate(12);
        oflag = oflag_nef_BITWISE_FLAGS_O32();
        // ANDing EDX with itself gives the TEST result, and its sign, with the overflow flag from
        // the bitwise helper, decides the not-less branch.
        testResult = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx));
        sflag = sflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        try {
            newEip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        } catch (ProcessorException e) {
            cflag = cflag_nef_BITWISE_FLAGS_O32();
            pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxOperand, reg2_nef_ADD_reg0(edxOperand));
            zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            // The jump is the seventh instruction and starts 20 bytes in, so EIP is set there
            // after ECX, EDX and the TEST flags are committed.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        cflag = cflag_nef_BITWISE_FLAGS_O32();
        pflag = pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        // The auxiliary-carry flag comes from the earlier ADD operands, not from the TEST result.
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ecxOperand, reg2_nef_ADD_reg0(edxOperand));
        zflag = zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the branch helper's result instead of being advanced, and it is written only
        // after no step has faulted.
        cpu.eip = newEip;
        cpu.edx = edx;
        cpu.ecx = ecx;
        return 7;
    }

    public int getX86Length()
    {
        // Byte length of the block, matching the nextEip computation in execute.
        return 22;
    }

    public int getX86Count()
    {
        // Number of x86 instructions in the block, the same value execute returns.
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Forty entries, each paired by index with an entry of getPositions.
        return new int[]
            {
                14, 307, 3, 12, 9, 530, 209, 0, 14, 229, -4076, 169, 205, 0, 220, 26, 4, 360, 209, 646, 220, 219, 20, 209, 202, 199, 14, 307, 3, 66, 161, 0, 220, 217, 57, 191, 2, 8, 12, 149
            };
    }

    public int[] getPositions()
    {
        // For each microcode, this gives the byte offset at which its instruction ends. The EIP
        // steps of 4, 15 and 20 in execute's catch blocks are among these boundaries.
        return new int[]
            {
                4, 4, 4, 4, 4, 4, 4, 4, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 22, 22, 22, 22
            };
    }
}
