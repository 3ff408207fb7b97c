/*
 * Executes a three-instruction protected-mode block: EBP minus 10, ESI plus 2, then a jump driven
 * by the sign of the subtraction. execute keeps every result in locals and writes EIP, ESI, EBP
 * and the flags only once the jump has returned. If the jump throws, the catch path commits the
 * first two instructions, moves EIP to the jump and passes the exception to the processor. The
 * remaining methods report the block's length, count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494798518 extends ProtectedModeTemplateBlock {

    /**
     * The value 3 is returned whether or not the jump faulted.
     */
    public int execute(Processor processor)
    {
        int x86count = 3;

        int ebpp;
        int immIDa;
        int res;
        // res = EBP - 10, so EBP = 100 gives 90. The operands ebpp and immIDa are kept for the
        // carry, auxiliary and overflow flags.
        int this_update_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                immIDa = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));

        int esi;
        // Computes ESI + 2 (0x10 becomes 0x12) but defers the store until the jump succeeds.
        int this_update_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = processor.esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));

        Segment csOld = processor.cs;
        // Address after the block's 13 bytes, which the jump starts from.
        int eip_update_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 13);
        // 5512 is the jump operand; it matches microcode entry 14.
        int immDa = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5512);
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);

        int this_update_eip;
        try {
            // A ProcessorException here leaves the processor untouched, because every store so far
            // went into locals.
            this_update_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(csOld, eip_update_eip, immDa, sFlag);
        } catch (ProcessorException e) {
            // commit the two instructions before the faulting jump, then raise the fault
            int faulted_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(res);
            int faulted_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            int reg2;
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpp), immIDa);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, immIDa, reg2);
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, immIDa, reg2));
            processor.setSignFlag(sFlag);
            processor.setZeroFlag(zFlag);
            processor.setAuxiliaryCarryFlag(aFlag);
            processor.setParityFlag(pFlag);
            processor.setCarryFlag(cFlag);
            processor.esi = faulted_esi;
            processor.ebp = faulted_ebp;
            // 7 is the byte offset of the jump, matching positions 6 to 11.
            processor.eip += 7;
            // Called after the two earlier instructions are committed.
            processor.handleProtectedModeException(e);
            return x86count;
        }

        int reg2;
        // The flags are computed only after the jump has returned.
        boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpp), immIDa);
        boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
        boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, immIDa, reg2);
        boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, immIDa, reg2));
        processor.setSignFlag(sFlag);
        processor.setZeroFlag(zFlag);
        processor.setAuxiliaryCarryFlag(aFlag);
        processor.setParityFlag(pFlag);
        processor.setCarryFlag(cFlag);
        // Registers are committed last, as one group.
        processor.eip = this_update_eip;
        processor.esi = this_update_esi;
        processor.ebp = this_update_ebp;
        return x86count;
    }

    public int getX86Length()
    {
        // 13 bytes, the final position value.
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Index 14 holds 5512, the operand execute loads.
        int[] microcodes = new int[16];

        microcodes[0] = 48;
        microcodes[1] = 27;
        microcodes[2] = 2;
        microcodes[3] = 20;
        microcodes[4] = 40;
        microcodes[5] = 35;
        microcodes[6] = 241;
        microcodes[7] = 168;
        microcodes[8] = 10;
        microcodes[9] = 16;
        microcodes[10] = 257;
        microcodes[11] = 167;
        microcodes[12] = 2;
        microcodes[13] = 255;
        microcodes[14] = 5512;
        microcodes[15] = 422;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Offsets step 4, 7, 13 across the three groups of entries; the last equals getX86Length.
        int[] nextX = new int[16];

        nextX[0] = 4;
        nextX[1] = 4;
        nextX[2] = 4;
        nextX[3] = 4;
        nextX[4] = 4;
        nextX[5] = 4;
        nextX[6] = 7;
        nextX[7] = 7;
        nextX[8] = 7;
        nextX[9] = 7;
        nextX[10] = 7;
        nextX[11] = 7;
        nextX[12] = 13;
        nextX[13] = 13;
        nextX[14] = 13;
        nextX[15] = 13;

        return nextX;
    }

    public String getDisplayString()
    {
        // Builds a debug listing from toString and getMicrocodes.
        StringBuilder output = new StringBuilder();

        output.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');

        return output.toString();
    }
}
