/*
 * Runs a fixed sequence of four x86 instructions in protected mode as plain Java: ecx and esi are
 * each added to the immediate 32, ecx is compared with edi, and a short conditional jump yields
 * the next eip. Each result is held in locals and written to the Processor only after the jump
 * succeeds, or in the jump's fault handler, so no register changes while the block is partly done.
 * The four getter methods describe this same block to the code that loads and runs it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1180760317
        extends ProtectedModeTemplateBlock {
    public FAST_PM_1180760317() {}

    public int execute(Processor processor) {
        // Returned on both the normal and the fault path; the 4 matches getX86Count.
        int returnBlock = 4;
        int temp_ecx;
        int temp_esi;
        Segment reg_cs;
        int reg_eip;
        int temp_eip;
        int reg_edi;
        // ecx is advanced here but stored only at the end, so the compare below sees the new
        // value, e.g. ecx 5 becomes 37 before it is compared with edi.
        temp_ecx =
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(
                                processor.ecx),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32)));
        temp_esi =
                ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                processor.esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32)));
        reg_cs = processor.cs;
        // The fall-through eip is the block start plus the 10 bytes reported by getX86Length, e.g.
        // 0x1000 gives 0x100A; it goes to the jump together with the offset -28.
        temp_eip =
                ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                        10);
        reg_edi = processor.edi;
        {
            int ecxValue =
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(temp_ecx);
            int ediValue =
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_edi);
            boolean zeroFlag;
            boolean carryFlag;
            int jumpOffset;
            boolean parityFlag;
            boolean auxiliaryCarryFlag;
            boolean signFlag;
            boolean overflowFlag;
            // All six flags come from this one difference and its operands, e.g. ecx 37 and edi 37
            // give 0, from which the zero flag fed to the jump is taken.
            int difference =
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue,
                            ediValue);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue),
                    ediValue);
            jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-28);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ediValue,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue));
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    ediValue,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue));
            // Only the jump sits in this try, and every flag is computed before it, so the handler
            // has all values the earlier instructions produced.
            try {
                reg_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(reg_cs,
                        temp_eip,
                        jumpOffset,
                        zeroFlag);
            } catch (ProcessorException e) {
                // Recomputes esi plus 32 from the unchanged processor.esi, the same value as
                // temp_esi, so the handler commits the esi and ecx updates and the compare's
                // flags, which all completed before the jump.
                int esiValue =
                        ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                processor.esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32)));
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);
                processor.esi = esiValue;
                processor.ecx = temp_ecx;
                // point eip at the faulting jump before raising the exception
                processor.eip += 8;
                // Runs only after flags, esi, ecx and eip are set, so the handler sees the state
                // as of the faulting jump.
                processor.handleProtectedModeException(e);
                return returnBlock;
            }
            // On success the flags are written first, then eip, esi and ecx; nothing reaches the
            // processor before this point.
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
        }
        processor.eip = reg_eip ;
        processor.esi = temp_esi ;
        processor.ecx = temp_ecx ;
        return returnBlock;
    }

    /**
     * Matches the 10 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting later calls;
     * it has twenty entries, as does the positions array.
     */
    public int[] getMicrocodes() {
        return new int[]{203, 168, 32, 20, 205, 202, 204, 168, 32, 20, 207, 202, 203, 223, 16, 167, 2, 8, -28, 23,};
    }

    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10,};
    }
}
