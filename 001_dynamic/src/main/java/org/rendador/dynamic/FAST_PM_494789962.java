/*
 * Runs three x86 instructions in protected mode as one block: it subtracts 10 from EBP, adds 2 to
 * ESI, then takes a conditional jump that reads only the sign of that subtraction. execute first
 * computes new register and flag values into locals. It writes them to the Processor only after
 * the jump has returned a new EIP, so if the jump throws, nothing has been committed yet. The
 * other methods describe the block: byte length, instruction count, microcodes and per-entry byte
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494789962 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the instruction count, from both the normal path and the fault path.
     */
    public int execute(Processor processor)
    {
        int x86count = 3;

        int ebpp;
        int immIDa;
        int res;
        // EBP minus 10 goes into res, and ebpp and immIDa keep the operands for the flag
        // calculations below. For example, EBP = 100 gives res = 90.
        int this_update_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                immIDa = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));

        int esi;
        // ESI plus 2, so 0x10 becomes 0x12; the value is held in a local and not stored yet.
        int this_update_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = processor.esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));

        Segment csOld = processor.cs;
        // Fall-through address: EIP advanced past all 13 bytes of the block.
        int eip_update_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 13);
        int immDa = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5236);
        // Only the sign flag is needed before the jump, because it is the only flag the jump
        // reads.
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);

        int this_update_eip;
        try {
            // This call may throw; no register has been written yet, so the processor still holds
            // its state from before the block.
            this_update_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(csOld, eip_update_eip, immDa, sFlag);
        } catch (ProcessorException e) {
            // commit the two instructions before the faulting jump, then raise the fault
            int faulted_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(res);
            int faulted_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            int reg2;
            // Only the subtraction's six flags are set here; the ESI addition contributes no
            // flags.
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
            // Advances EIP by 7, the offset getPositions gives for entries 6 to 11, so EIP points
            // at the start of the jump when the exception is handled.
            processor.eip += 7;
            // Runs only after registers and flags are committed, so the handler sees the state
            // after the first two instructions.
            processor.handleProtectedModeException(e);
            return x86count;
        }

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
        // EIP, ESI and EBP are written last, together, so the block commits as a unit.
        processor.eip = this_update_eip;
        processor.esi = this_update_esi;
        processor.ebp = this_update_ebp;
        return x86count;
    }

    public int getX86Length()
    {
        // Equals the last offset in getPositions.
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Index 14 holds 5236, the jump operand that execute also loads.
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
        microcodes[14] = 5236;
        microcodes[15] = 422;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Gives a byte offset for each microcode index: 4 for entries 0 to 5, 7 for entries 6 to
        // 11 and 13 for entries 12 to 15.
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
        // Lists toString, then one "index: value" line per entry, reading getMicrocodes so the
        // listing matches it.
        StringBuilder output = new StringBuilder();

        output.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');

        return output.toString();
    }
}
