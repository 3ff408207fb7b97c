/*
 * Runs a fixed two-instruction protected-mode x86 sequence in one call. It reads a dword at DS:EAX
 * and subtracts it from EBX only to set flags, then takes a conditional short jump that tests the
 * overflow and sign results. Values move through local temporaries, and the Processor is written
 * only at the end or in a fault path. Each fault path sets EIP to the faulting instruction and
 * then calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1856569889 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tempInt, tempInt2, tempInt3, tempInt4, tempInt5;
        boolean tempBoolean, tempBoolean1, tempBoolean2, tempBoolean3, tempBoolean4, tempBoolean5;
        Segment tempSeg;

        /* LOAD_SEG_DS */
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        /* ADDR_EAX */
        tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        /* LOAD1_MEM_DWORD */
        try {
            // The memory read is the only step before the jump that can throw. It runs before
            // anything writes to the Processor, so a fault here leaves registers and flags as they
            // were when the block started.
            tempInt2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tempSeg, tempInt);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            cpu.eip += 0;
            // EIP is still at the block start, so the handler treats the first instruction, which
            // never finished, as the one that faulted. No flags have been changed.
            cpu.handleProtectedModeException(e);
            // Fault exits also return 2, so every exit of execute returns the same count that
            // getX86Count reports.
            return 2;
        }
        /* EIP_UPDATE */
        tempSeg = cpu.cs;
        // The next-instruction EIP is built from the current EIP and the block length of 4, the
        // value getX86Length returns. It is the fall-through target when the jump is not taken.
        tempInt = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        /* LOAD0_IB */
        tempInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        /* LOAD0_EBX */
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        /* SUB */
        tempInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt4, tempInt2);
        // tempInt4 is overwritten only after the subtraction has read it. From here on, it is the
        // third operand passed to the overflow, carry and auxiliary-carry helpers.
        tempInt4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt4);
        /* SUB_O32_FLAGS needed by JL_O8 */
        tempBoolean = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        // Only overflow and sign are computed before the jump, because the JL test reads only
        // those. Under x86 rules it branches when SF differs from OF: EBX 5 minus dword 7 gives
        // -2, SF set and OF clear, so the jump is taken to the next EIP plus 14.
        tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        /* JL_O8 */
        try {
            tempInt = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(tempSeg, tempInt, tempInt3, tempBoolean, tempBoolean1);
        } catch (ProcessorException e) {
            // The other four flags are also computed when the jump faults, so the first
            // instruction's full flag result is committed before the fault is handled.
            tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
            tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
            tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(tempBoolean5);
            cpu.setAuxiliaryCarryFlag(tempBoolean4);
            cpu.setParityFlag(tempBoolean3);
            cpu.setCarryFlag(tempBoolean2);
            // The first instruction has completed, so EIP moves past its 2 bytes to the jump,
            // which is the instruction the handler must see as faulting.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
        tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBoolean);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean5);
        cpu.setAuxiliaryCarryFlag(tempBoolean4);
        cpu.setParityFlag(tempBoolean3);
        cpu.setCarryFlag(tempBoolean2);
        // All six flags are written before EIP. The difference itself is never stored in a
        // register; only its flags survive.
        cpu.eip = tempInt;

        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
                /*0*/                199,
                /*1*/                14,
                /*2*/                307,
                /*3*/                215,
                /*4*/                16,
                /*5*/                167,
                /*6*/                0,
                /*7*/                2,
                /*8*/                8,
                /*9*/                14,
                /*10*/               105
        };
    }

    /**
     * There is one position per microcode entry. Seven entries carry 2 and four carry 4, matching
     * the 2-byte EIP step on a jump fault and the block's 4-byte length.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4};
    }
}
