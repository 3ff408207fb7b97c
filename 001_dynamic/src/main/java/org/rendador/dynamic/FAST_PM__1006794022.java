/*
 * Runs a compiled block of two x86 instructions. The first loads a byte from DS at immediate
 * address 2678996 and passes it through the AND helper with immediate 1. The second is a JZ helper
 * with immediate -85, driven by the AND's zero flag. Flags reach cpu only after the jump helper
 * returns, so a fault in the load changes no register or flag. A fault in the jump commits the
 * AND's flags first and sets EIP to the jump's start at byte 7. The other methods give the block's
 * 9-byte length, its count of 2 and its microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1006794022 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg00;
        int temp;
        boolean CF;
        boolean PF;
        boolean ZF;
        boolean SF;
        boolean OF;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( cpu.ds );
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2678996 );
        try {
            // A fault here is in the first instruction, so EIP keeps offset 0 and nothing else is
            // committed.
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0( seg0, addr0 );
        } catch (ProcessorException e) {
            /*restore*/ ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2678996 );
            int realEip = cpu.eip + 0; cpu.eip = realEip;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        seg0 = cpu.cs;
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 9 );
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( -85 );
        // temp is overwritten with the AND result, which the parity and sign helpers read later.
        // ZF is taken now because the jump helper needs it.
        ZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0( temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1( temp, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( 1 ) ) );
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag( seg0, addr0, reg00, ZF );
        } catch (ProcessorException e) {
            // No auxiliary carry is set in this block, so cpu keeps its prior AF on both paths.
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( temp );
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( temp );
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            // Byte 7 is where getPositions steps from 7 to 9, the start of the jump.
            int realEip = cpu.eip + 7; cpu.eip = realEip;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        PF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( temp );
        SF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( temp );
        OF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
            // EIP takes the JZ helper's result only once every flag has been committed on this
            // path.
            cpu.eip = eip;
        return 2;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Entries 2 and 11 hold the same immediates used in execute, 2678996 and -85.
        int[] codes = new int[13];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 2678996;
        codes[3] = 22;
        codes[4] = 26;
        codes[5] = 1;
        codes[6] = 57;
        codes[7] = 39;
        codes[8] = 0;
        codes[9] = 2;
        codes[10] = 8;
        codes[11] = -85;
        codes[12] = 45;
        return codes;
    }

    public int[] getPositions()
    {
        // Entries 0-8 end at 7 and entries 9-12 end at 9, matching the two instructions and the
        // 9-byte length.
        int[] codes = new int[13];
        codes[0] = 7;
        codes[1] = 7;
        codes[2] = 7;
        codes[3] = 7;
        codes[4] = 7;
        codes[5] = 7;
        codes[6] = 7;
        codes[7] = 7;
        codes[8] = 7;
        codes[9] = 9;
        codes[10] = 9;
        codes[11] = 9;
        codes[12] = 9;
        return codes;
    }
    
    /**
     * Gives toString() followed by one "index: code" line per microcode, for example "11: -85".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
