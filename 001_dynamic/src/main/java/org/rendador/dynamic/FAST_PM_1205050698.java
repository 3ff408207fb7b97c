/*
 * Runs two x86 instructions in protected mode as one step. It reads a 16-bit word from DS at
 * offset 1889974, subtracts a word immediate of 0, and passes the zero flag and the displacement
 * 70 to a jump-if-zero helper. All state is shared through the Processor, which supplies ds, cs
 * and eip and receives the six arithmetic flags and the new eip. getMicrocodes and getPositions
 * describe the same sequence in parallel arrays. Every return in execute yields 2, matching
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1205050698 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1205050698()
    {
    }

    /**
     * This value, 10, is the advance passed to the eip update helper in execute, and it matches
     * the final entries of getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * cpu is changed only after the load succeeds. Flags and eip are committed together either
     * after the jump or in the jump's fault path.
     */
    public int execute(final Processor cpu)
    {
        int reg0;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int reg1_immediate;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889974);

        // A fault while reading the word leaves cpu.eip at the block start (+0) and leaves the
        // flags unchanged before the exception is handed to the processor.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889974);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // cs is taken after the load because only the jump helper uses it.
        Segment seg1 = cpu.cs;

        // Local eip is cpu.eip + 10; cpu.eip itself stays unchanged until the end of the method.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(70);

        reg1_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);

        // keep the loaded operand; reg0 holds the difference from here on
        int operand = reg0;
        // With an immediate of 0 the difference equals the operand, e.g. 0x1234 stays 0x1234, so
        // the zero flag is set only for a word of 0.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_immediate);

        // The O16 flag helpers work on the 16-bit result. Only the zero flag is needed before the
        // jump; the rest are computed after it.
        boolean flag0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
           try {
            // reg2 carries the displacement 70 into the helper alongside the zero flag.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip, reg2, flag0_zflag);
           } catch (ProcessorException e) {
            // A fault in the jump happens after the subtraction has finished, so all six flags are
            // still set, and eip advances by 8, where getPositions moves from 8 to 0xa.
            boolean eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
            boolean eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
            boolean eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
            boolean eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
            boolean eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(eflags_of);
            cpu.setSignFlag(eflags_sf);
            cpu.setZeroFlag(flag0_zflag);
            cpu.setAuxiliaryCarryFlag(eflags_af);
            cpu.setParityFlag(eflags_pf);
            cpu.setCarryFlag(eflags_cf);
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 2;
           }


        // The same flag sequence as the fault path runs here; the only difference is that cpu.eip
        // takes the helper's result instead of an increment.
        boolean eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        boolean eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        boolean eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
        boolean eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        boolean eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1_immediate, reg2);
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
        // There are 13 entries paired with getPositions; codes[2] is the address used in execute
        // and codes[11] is the displacement 70.
        int[] codes = new int[13];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 1889974;
        codes[3] = 9;
        codes[4] = 27;
        codes[5] = 0;
        codes[6] = 16;
        codes[7] = 36;
        codes[8] = 0;
        codes[9] = 2;
        codes[10] = 8;
        codes[11] = 70;
        codes[12] = 45;
        return codes;
    }

    public int[] getPositions()
    {
        // The first nine entries are 8 and the last four are 0xa (10), matching the jump fault
        // increment and getX86Length.
        int[] positions = new int[13];
        positions[0] = 0x8;
        positions[1] = 0x8;
        positions[2] = 0x8;
        positions[3] = 0x8;
        positions[4] = 0x8;
        positions[5] = 0x8;
        positions[6] = 0x8;
        positions[7] = 0x8;
        positions[8] = 0x8;
        positions[9] = 0xa;
        positions[10] = 0xa;
        positions[11] = 0xa;
        positions[12] = 0xa;
        return positions;
    }

    public String getDisplayString()
    {
        // Prints toString, then each microcode as "index: value", e.g. "2: 1889974".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }

        return sb.toString();
    }
}
