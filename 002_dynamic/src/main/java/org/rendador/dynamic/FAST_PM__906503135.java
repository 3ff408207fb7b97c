/*
 * Executes a compiled protected-mode block of two instructions that is 3 bytes long. ECX is
 * decremented through the DEC helper, and the resulting zero flag drives a JZ helper with an 8-bit
 * offset of 41. The new ECX and the flags are kept in locals and written to the Processor either
 * after the jump helper returns or in its catch block before the exception is handed on. The carry
 * flag is never set by this block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__906503135 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int temp_eip = processor.eip;

        int x86_count = 2;

        int reg0 = 0;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // reg0 holds the decremented value and feeds both the ECX store and every flag helper
        // below.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        int new_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_eip, 3);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41);

        // Only the zero flag is computed before the jump, because it is the only flag the jump
        // helper takes.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);

        // If the jump helper throws, the decrement is already complete, so ECX and five flags are
        // written and EIP moves by 1 before the exception is handled. That 1 is the first value in
        // getPositions.
        try {
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(processor.cs, temp_eip, offset, zeroFlag);
        } catch( ProcessorException e ) {
            int temp_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            boolean parityFlag   = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean adjustFlag   = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean signFlag     = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);

            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(adjustFlag);
            processor.setParityFlag(parityFlag);
            processor.ecx = temp_ecx;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        boolean parityFlag   = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean adjustFlag   = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean signFlag     = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);

        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(adjustFlag);
        processor.setParityFlag(parityFlag);
        // EIP and ECX are both updated only after the jump helper has returned without throwing.
        processor.eip = temp_eip;
        processor.ecx = new_ecx;
        return x86_count;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
          203,
          77,
          205,
          642,
          2,
          8,
          41,
          45,
        };
    }

    /**
     * Four entries of 1 are followed by four entries of 3, one for each microcode. The 1 is the
     * EIP step used when the jump faults, and the 3 is getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
         1,
         1,
         1,
         1,
         3,
         3,
         3,
         3,
        };
    }
}
