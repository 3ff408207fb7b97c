/*
 * Runs one fixed block of four instructions against a Processor: it ANDs AH with an immediate,
 * subtracts 21 from EBP, subtracts 2 from SI and takes a sign-conditioned jump, each step through
 * a ProtectedModeUCodeStaticMethods helper. The results stay in locals and reach the processor
 * only after the jump helper returns. If that helper throws, the catch block commits the first
 * three instructions and hands the exception to the processor. The other methods report the
 * block's byte length, instruction count, microcode list and per-microcode positions, and
 * getDisplayString prints the list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__660508202 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of instructions counted as executed, which is 4 on both the normal path
     * and the fault path.
     */
    public int execute(Processor processor)
    {
        // Matches getX86Count, so the caller counts the same number of instructions whichever way
        // the method returns.
        int executedCount = 4;
        int eax;
        // Reads eax once and keeps it in a local, so the catch block can rebuild the same AH
        // result from the same input.
        int eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = processor.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-19)));
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // The loaded EBP value, the immediate and the difference are each kept in their own
        // variable, because the flag helpers later need all three. For example, with ebp = 10 the
        // result is -11.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(21)));
        int esi;
        int esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = processor.esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        Segment cs = processor.cs;
        // Advances eip by the full 16 bytes of the block. The jump helper takes this value, not
        // processor.eip, as its starting point.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                16);
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(36701);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign flag is computed early because the conditional jump depends on it. With ebp =
        // 10 the result -11 is negative, so the flag is set and JNS does not branch. The other
        // flags wait until the jump has succeeded.
        boolean jumpSignFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        // Nothing has been written to the processor yet, so a fault here leaves every register as
        // it was on entry.
        try {
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, jumpSignFlag);
        } catch (ProcessorException e) {
            // The jump faulted: commit the state of the preceding instructions, then raise the exception
            int eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-19)));
            // Reuses the EBP difference already computed before the jump rather than working it
            // out again.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            int reg2_nef_SUB_reg0;
            // The carry flag is derived from reg2, a value produced from the loaded EBP, and from
            // the immediate 21.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            // Sets the same six flags as the normal path, so a fault still leaves the flags of the
            // EBP subtraction.
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.esi = esi_nef_STORE0_SI_esi_reg01;
            processor.ebp = ebp_nef_STORE0_EBP_reg01;
            processor.eax = eax_nef_STORE0_AH_eax_reg01;
            // Moves eip by 10 rather than 16. 10 is also the third distinct value in getPositions,
            // the offset reached after the first three instructions.
            processor.eip += 10;
            // Raised only after the registers and eip are committed, so the handler sees the state
            // as it stood before the jump.
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        // On the normal path the remaining flags are computed only once the jump has returned
        // without an exception.
        int reg2_nef_SUB_reg0;
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // Takes the eip chosen by the jump helper, replacing the +16 value computed earlier.
        processor.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        processor.esi = esi_nef_STORE0_SI_esi_reg0;
        processor.ebp = ebp_nef_STORE0_EBP_reg0;
        processor.eax = eax_nef_STORE0_AH_eax_reg0;
        return executedCount;
    }


    /**
     * The 0x10 (16) bytes match the length passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 0x10;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Holds 22 entries, one for each entry in getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0x2e,
            0x1a,
            0xffffffed,
            0x39,
            0x3c,
            0x27,
            0x30,
            0x1b,
            0x2,
            0x10,
            0x28,
            0x24,
            0xf1,
            0xa8,
            0x15,
            0x10,
            0x101,
            0xa7,
            0x2,
            0xff,
            0x8f5d,
            0x1a6,
        };
    }

    /**
     * Each entry pairs with the microcode at the same index. The values 3, 7, 10 and 16 appear 6,
     * 6, 6 and 4 times, and the last equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x3,
            0x3,
            0x3,
            0x3,
            0x3,
            0x3,
            0x7,
            0x7,
            0x7,
            0x7,
            0x7,
            0x7,
            0xa,
            0xa,
            0xa,
            0xa,
            0xa,
            0xa,
            0x10,
            0x10,
            0x10,
            0x10,
        };
    }

    /**
     * Builds a listing of toString() followed by one line per microcode in the form "index:
     * value".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();

        for (int i = 0; i < ops.length; i++) {
            // Values print as signed decimals, so 0xffffffed appears as "2: -19".
            sb.append(i).append(": ").append(ops[i]).append('\n');
        }

        return sb.toString();
    }
}
