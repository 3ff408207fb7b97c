/*
 * Runs, in one call, a protected-mode pair of x86 instructions: it reads a dword at DS:EAX,
 * subtracts it from EBX only for flags, and then takes a short jump when the result is not
 * greater. Values move through local temporaries. The Processor changes only at the end, or in a
 * fault path that sets EIP to the faulting instruction before calling
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1856570210 extends ProtectedModeTemplateBlock {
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
            // This read is the first step that can throw. Nothing in the Processor has been
            // written yet, so a fault leaves the machine state exactly as it was at the block
            // start.
            tempInt2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tempSeg, tempInt);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            cpu.eip += 0;
            // EIP stays at the block start, so the handler reports the unfinished first
            // instruction. No flags have been changed.
            cpu.handleProtectedModeException(e);
            return 2;
        }
        /* EIP_UPDATE */
        tempSeg = cpu.cs;
        // The fall-through EIP is the current EIP plus the 4-byte length that getX86Length
        // returns. The jump helper gets it as its base.
        tempInt = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        /* LOAD0_IB */
        tempInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        /* LOAD0_EBX */
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        /* SUB */
        tempInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt4, tempInt2);
        /* SUB_O32_FLAGS needed by JNG_O8 */
        tempBoolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        // Zero, sign and overflow are computed before the jump because the JNG test reads all
        // three. Under x86 rules it branches when ZF is set or SF differs from OF: EBX 7 minus
        // dword 7 gives 0, ZF is set, and the jump goes to the next EIP plus 2.
        tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        // tempInt4 is replaced only after the subtraction and the zero and sign helpers have used
        // it. The overflow helper on the next line then gets it as its third operand.
        tempInt4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt4);
        tempBoolean2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        /* JNG_O8 */
        try {
            tempInt = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tempSeg, tempInt, tempInt3, tempBoolean, tempBoolean1, tempBoolean2);
        } catch (ProcessorException e) {
            // Carry, parity and auxiliary carry are not needed by the jump. They are computed in
            // both paths so that a faulting jump still leaves the full result of the first
            // instruction in the flags.
            tempBoolean3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
            tempBoolean5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean2);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(tempBoolean);
            cpu.setAuxiliaryCarryFlag(tempBoolean5);
            cpu.setParityFlag(tempBoolean4);
            cpu.setCarryFlag(tempBoolean3);
            // Advancing 2 bytes skips the completed first instruction and points EIP at the jump
            // that faulted.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            // Every exit of execute returns 2, the same value getX86Count reports.
            return 2;
        }
        tempBoolean3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        tempBoolean5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBoolean2);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean);
        cpu.setAuxiliaryCarryFlag(tempBoolean5);
        cpu.setParityFlag(tempBoolean4);
        cpu.setCarryFlag(tempBoolean3);
        // All flags are set before EIP takes the jump result. The difference is never written back
        // to EBX or any other register.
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
                /*9*/                2,
                /*10*/               156
        };
    }

    /**
     * Each microcode entry has one position. The values 2 and 4 match the jump-fault EIP step and
     * the 4-byte block length.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4};
    }
}
