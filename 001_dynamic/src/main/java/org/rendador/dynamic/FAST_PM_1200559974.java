/*
 * Runs two x86 instructions in protected mode as one step. It reads a byte from DS at offset
 * 1889565, subtracts the immediate 0, and passes the resulting zero flag and the displacement 37
 * to a conditional jump helper. All state is shared through the Processor: execute reads ds, cs
 * and eip, and it writes the six arithmetic flags and eip. The microcode and position arrays
 * describe the same sequence, and getDisplayString lists the microcodes. Every path through
 * execute returns 2, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1200559974 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1200559974()
    {
    }

    /**
     * execute passes this same value, 9, to the eip update helper, and the last entries of
     * getPositions are also 9.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * The steps run in order: load, subtract, jump, then commit the flags. cpu.eip is written only
     * at the end or on a fault path, so a failed load leaves both eip and the flags untouched.
     */
    public int execute(final Processor cpu)
    {
        int reg0;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int reg1_immediate;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889565);

        // If the load throws, nothing has been written to cpu yet. eip stays at the block start
        // (+0) because the first instruction did not complete.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889565);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // cs is captured here because the jump helper takes it as its first argument.
        Segment seg1 = cpu.cs;

        // This eip is a local copy, cpu.eip + 9, and it is written back only after the jump
        // succeeds.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);

        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(37);

        reg1_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);

        // keep the loaded operand; reg0 holds the difference from here on
        int operand = reg0;
        // Subtracting 0 leaves the value as it was, e.g. 0x80 stays 0x80, so the zero flag is true
        // only when the loaded byte is 0.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_immediate);

        // Only the zero flag is computed before the jump because the helper needs it; the other
        // flags wait until the jump has returned.
        boolean flag0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
           try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip, reg2, flag0_zflag);
           } catch (ProcessorException e) {
            // If the jump helper throws, the subtraction has already finished. The same six flags
            // are computed and committed as on the success path, and eip moves forward by 7, the
            // offset where getPositions changes from 7 to 9.
            boolean eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
            boolean eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
            boolean eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
            boolean eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
            boolean eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(eflags_of);
            cpu.setSignFlag(eflags_sf);
            cpu.setZeroFlag(flag0_zflag);
            cpu.setAuxiliaryCarryFlag(eflags_af);
            cpu.setParityFlag(eflags_pf);
            cpu.setCarryFlag(eflags_cf);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 2;
           }


        // On the success path the flags are built from reg0, the immediate and the reg2 derived
        // from the kept operand, then cpu.eip takes the helper's result.
        boolean eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
        boolean eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        boolean eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
        boolean eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
        boolean eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(eflags_of);
        cpu.setSignFlag(eflags_sf);
        cpu.setZeroFlag(flag0_zflag);
        cpu.setAuxiliaryCarryFlag(eflags_af);
        cpu.setParityFlag(eflags_pf);
        cpu.setCarryFlag(eflags_cf);
        cpu.eip = eip;


        return 2;
    }

    public int[] getMicrocodes()
    {
        // There are 13 entries, matched index by index with getPositions; codes[2] repeats the
        // address used in execute and codes[11] repeats the displacement 37.
        int[] codes = new int[13];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 1889565;
        codes[3] = 22;
        codes[4] = 26;
        codes[5] = 0;
        codes[6] = 16;
        codes[7] = 44;
        codes[8] = 0;
        codes[9] = 2;
        codes[10] = 8;
        codes[11] = 37;
        codes[12] = 23;
        return codes;
    }

    public int[] getPositions()
    {
        // The first nine entries are 7 and the last four are 9, the same offsets execute uses for
        // the jump fault path and for the whole block length.
        int[] positions = new int[13];
        positions[0] = 0x7;
        positions[1] = 0x7;
        positions[2] = 0x7;
        positions[3] = 0x7;
        positions[4] = 0x7;
        positions[5] = 0x7;
        positions[6] = 0x7;
        positions[7] = 0x7;
        positions[8] = 0x7;
        positions[9] = 0x9;
        positions[10] = 0x9;
        positions[11] = 0x9;
        positions[12] = 0x9;
        return positions;
    }

    public String getDisplayString()
    {
        // The output is the toString line, then one "index: value" line per microcode, e.g. "0:
        // 14".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }

        return sb.toString();
    }
}
