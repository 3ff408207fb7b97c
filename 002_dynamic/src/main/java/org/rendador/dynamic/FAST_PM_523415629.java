/*
 * Executes a fixed two-instruction x86 sequence in protected mode: a 32-bit compare of ebx with
 * the dword at ds:[ecx + 8], then a short jump on the zero flag with an 8-bit offset of 10. The
 * loaded value, the subtraction result and the jump target are first kept in locals. Registers and
 * flags are written to the processor only after the step that can fault has succeeded, so a
 * ProcessorException leaves the state of the last completed instruction. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same 5-byte, two-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_523415629 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        // Returned on every path, including both fault paths, so the caller always receives the
        // block's full instruction count.
        int x86Count = 2;

        // CMP ebx, [ecx + IB]
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is built from a base of 0 plus ecx, then the immediate 8; for example, ecx =
        // 0x1000 reads the dword at ds offset 0x1008.
        int memoryIndex0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                processor.ecx), 8);
        int regIndex1;
        try {
            regIndex1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment0, memoryIndex0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    processor.ecx), 8);
            // Adds nothing because the CMP is the first instruction and is the one that faulted,
            // so eip stays at the block start when the exception is handled.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // JZ O8
        Segment cs = processor.cs;
        // EIP_UPDATE is derived from eip and the block's 5-byte length, and it is the base the
        // relative jump is computed from.
        int EIP_UPDATE = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int aluIndex0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // CMP is a subtraction whose result is kept only for flags; for example, ebx = 7 and a
        // loaded dword of 7 give 0, so the zero flag passed to the jump helper is true.
        int aluIndex1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(aluIndex0, regIndex1);
        // Only the zero flag is needed to resolve the jump, so it alone is derived ahead of the
        // try.
        boolean ZFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(aluIndex1);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, EIP_UPDATE, jumpOffset, ZFLAG_SUB_O32_FLAGS);
        } catch (ProcessorException pe) {
            // The CMP had already completed when the jump faulted, so its full flag set is derived
            // here and committed exactly as on the normal path.
            int aluIndex2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(aluIndex0);
            boolean CFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(aluIndex2, regIndex1);
            boolean PFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(aluIndex1);
            boolean AFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluIndex1, regIndex1, aluIndex2);
            boolean SFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(aluIndex1);
            boolean OFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluIndex1, regIndex1, aluIndex2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OFLAG_SUB_O32_FLAGS);
            processor.setSignFlag(SFLAG_SUB_O32_FLAGS);
            processor.setZeroFlag(ZFLAG_SUB_O32_FLAGS);
            processor.setAuxiliaryCarryFlag(AFLAG_SUB_O32_FLAGS);
            processor.setParityFlag(PFLAG_SUB_O32_FLAGS);
            processor.setCarryFlag(CFLAG_SUB_O32_FLAGS);

            // Moves eip past the 3-byte CMP so that it points at the faulting JZ.
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // the remaining CMP flags are committed only after the jump has been resolved
        int aluIndex2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(aluIndex0);
        boolean CFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(aluIndex2, regIndex1);
        boolean PFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(aluIndex1);
        boolean AFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluIndex1, regIndex1, aluIndex2);
        boolean SFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(aluIndex1);
        boolean OFLAG_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(aluIndex1, regIndex1, aluIndex2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(OFLAG_SUB_O32_FLAGS);
        processor.setSignFlag(SFLAG_SUB_O32_FLAGS);
        processor.setZeroFlag(ZFLAG_SUB_O32_FLAGS);
        processor.setAuxiliaryCarryFlag(AFLAG_SUB_O32_FLAGS);
        processor.setParityFlag(PFLAG_SUB_O32_FLAGS);
        processor.setCarryFlag(CFLAG_SUB_O32_FLAGS);

        // Written after every flag, so eip changes only once the whole block has succeeded.
        processor.eip = jumpTarget;

        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            199, 14, 308, 3, 8, 215, 16, 167, 0, 2, 8, 10, 45
        };
    }

    /**
     * Each entry pairs with the microcode at the same index in getMicrocodes and gives the byte
     * offset where its instruction ends: 3 for the CMP and 5 for the JZ, which matches the fault
     * path's eip advance and getX86Length.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5
        };
    }
}
