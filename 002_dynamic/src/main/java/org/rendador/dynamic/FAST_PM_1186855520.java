/*
 * Runs three x86 instructions in protected mode: edi is loaded from the dword at eax plus 8 in the
 * ds segment, ecx is compared with the new edi, and a conditional jump that takes the zero, sign
 * and overflow flags yields the next eip. Only those three flags are computed before the jump;
 * carry, parity and auxiliary carry are computed afterward on whichever path runs. The load and
 * the jump each have a fault handler, and no register is written to the Processor before the jump
 * succeeds except in those handlers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1186855520
        extends ProtectedModeTemplateBlock {
    public FAST_PM_1186855520() {}

    public int execute(Processor processor) {
        int returnBlock = 3;
        Segment reg_cs;
        int temp_eip;
        Segment seg_ds;
        int temp_edi;
        int loadedValue;
        int addr_0;
        int reg_eip;
        seg_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The effective address is eax plus the byte immediate 8 on a zero base, e.g. eax 0x2000
        // gives offset 0x2008 in ds.
        addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax),
                                                                                     8);
        {
            try {
                loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds,
                                                                                                 addr_0);
            } catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                                                                                                                                                   processor.eax),
                                                                                     8);
                // A load fault is raised with eip still at the block start and no register
                // changed, because the load is the first instruction.
                processor.eip += 0;
                processor.handleProtectedModeException(e);
                return returnBlock;
            }
            // The loaded value stays in temp_edi and feeds the compare before processor.edi is
            // ever set.
            temp_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedValue);
        }
        reg_cs = processor.cs;
        // The fall-through eip is the block start plus 7 bytes, the whole block as reported by
        // getX86Length.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                                                                                      7);
        {
            int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
            int ecxValue;
            int ediValue;
            int difference;
            int reg2Value;
            boolean zeroFlag;
            boolean signFlag;
            boolean overflowFlag;
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
            ediValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(temp_edi);
            difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue,
                                                                                  ediValue);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            // Computed once and shared by the overflow flag here and by the carry and auxiliary
            // carry flags on both paths below.
            reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                                                                                    ediValue,
                                                                                                    reg2Value);
            // Only the jump sits in this try, so a fault here means the load and the compare
            // completed and their results must be committed.
            try {
                reg_eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(reg_cs,
                                                                                                       temp_eip,
                                                                                                       jumpOffset,
                                                                                                       zeroFlag,
                                                                                                       signFlag,
                                                                                                       overflowFlag);
            } catch (ProcessorException e) {
                // The remaining three flags are computed only now, but from the same difference
                // and operands, so they equal what the success path stores.
                boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value,
                                                                                                         ediValue);
                boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                                                                                                       ediValue,
                                                                                                                       reg2Value);
                // Reached on both paths before any flag or register is committed.
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);
                // Committing edi keeps the effect of the completed load; ecx is not written
                // because the compare only reads it.
                processor.edi = temp_edi;
                // point eip at the faulting jump before raising the exception
                processor.eip += 5;
                processor.handleProtectedModeException(e);
                return returnBlock;
            }
            // Same derivation as in the handler, from the same difference, ediValue and reg2Value.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value,
                                                                                                     ediValue);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                                                                                                   ediValue,
                                                                                                                   reg2Value);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
        }
        // eip and edi are written only after all six flags are set.
        processor.eip = reg_eip;
        processor.edi = temp_edi;
        return returnBlock;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        // The 3 matches returnBlock in execute.
        return 3;
    }

    public int[] getMicrocodes() {
        // A new array on each call; it has fifteen entries, as does the positions array.
        return new int[]{14, 307, 3, 8, 169, 206, 0, 203, 223, 16, 167, 2, 8, 12, 138,};
    }

    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7,};
    }
}
