/*
 * Runs four guest x86 instructions in protected mode as one compiled block. The first two are
 * doubleword loads through DS, one from EBX + 96 into ESI and one from EDX + 16 into EDX. Then ESI
 * is ANDed with itself to set flags, followed by a short jump-if-not-zero with displacement 6.
 * Each step that can fault has its own try block, and its catch commits only the registers and
 * flags produced by earlier instructions. It then moves EIP to the faulting instruction's start,
 * hands the exception to the processor and returns. On success, ESI, EDX, the flags and EIP are
 * written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1696262224 extends ProtectedModeTemplateBlock {

    /**
     * Every return reports 4 retired instructions, even when a fault stops the block partway.
     */
    public int execute(Processor cpu) {
        int count = 4;
        Segment ds = cpu.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address starts at 0 and accumulates EBX, then the byte displacement 96, so with EBX
        // = 0x1000 the load reads DS:0x1060.
        int ebxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ebxAddress, 96);
        int loadedEsi = 0;
        try {
            loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, sourceAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 96);
            // A fault in the first load commits nothing, and EIP stays on the block's first
            // instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int esiValue = loadedEsi;
        Segment secondDs = cpu.ds;
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(secondDs);
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDX is read from the processor here, before the loaded value replaces it, so the second
        // address uses the original EDX. The accumulator is rebuilt from a reset value rather than
        // reusing the EBX-based address.
        int edxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(resetAddress, cpu.edx);
        int edxSourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(edxAddress, 16);
        int loadedEdx = 0;
        try {
            loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, edxSourceAddress);
        } catch (ProcessorException e) {
            // commit the state up to the faulting instruction before handling the exception
            int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 16);
            cpu.esi = storedEsi;
            // The first load is 3 bytes, so EIP moves to the second load, and ESI is committed
            // because its load already completed.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int edxValue = loadedEdx;
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // Both operands are the new ESI, so the AND yields ESI itself, which only feeds flags and
        // is not stored. Example: a loaded ESI of 0 sets zero, JNZ does not branch, and execution
        // continues at nextEip, 10 bytes on; any nonzero ESI takes the branch.
        int andLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi);
        int andRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andLeft, andRight);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int targetEip;

        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            // The carry and overflow helpers take no operands, so those flags do not depend on the
            // loaded data.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = newEsi;
            cpu.edx = storedEdx;
            // The two loads and the AND span 8 bytes, so EIP lands on the 2-byte jump, with both
            // loaded registers and the AND's flags already committed.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Loaded values stay in locals until the jump target is known, so no fault can leave the
        // processor partly updated except through its catch block.
        cpu.eip = targetEip;
        cpu.esi = newEsi;
        cpu.edx = newEdx;
        return count;
    }

    /**
     * Total bytes of the four instructions: 3 + 3 + 2 + 2, matching the EIP steps in the catch
     * blocks.
     */
    public int getX86Length ()
        {return 10;
    }

    public int getX86Count ()
        {return 4;
    }

    /**
     * The 22 microcode words pair index by index with the 22 positions below.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 310, 3, 96, 169, 207, 0, 14, 309, 3, 16, 169, 209, 0, 204, 272, 57, 191, 2, 8, 6, 23};
    }

    /**
     * Positions step through 3, 6, 8 and 10, the byte offsets where each instruction ends. Seven
     * words sit at 3 for the first load, seven at 6 for the second load, four at 8 for the AND and
     * four at 10 for the jump.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
    }

}
