/*
 * Runs a compiled block of four x86 instructions: the XOR helper on EBX with itself, a store of DL
 * into BL, the INC helper on DL, and an absolute jump. The jump target is a dword loaded from CS
 * at immediate 1740132 combined with the new EBX by the ADDR_4EBX helper. Register results are
 * held in locals, addr00 for EBX and reg00 for EDX. They are written to cpu together with the
 * INC's byte flags and CF only after the load and jump both return. If either throws, the catch
 * commits those same results and points EIP at the jump before raising the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1000001329 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        Segment cs;
        int addr0;
        int addr00;
        int reg00;
        int reg01;
        int temp;
        boolean CF;
        boolean PF;
        boolean AF;
        boolean ZF;
        boolean SF;
        boolean OF;
        // cs is captured once and serves both as the load segment and as the jump helper's code
        // segment.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs( cs = cpu.cs );
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 1740132 );
        // Reads cpu.ebx and cpu.edx but writes neither. addr00 carries the new EBX to the commit
        // points.
        addr00 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0( ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx( cpu.ebx ), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx( cpu.ebx ) ) ), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx( cpu.edx ) );
        // The address uses addr00, the EBX value this block computed, because cpu.ebx still holds
        // the old value at this point.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx( addr0, addr00 );
        int eip;
        try {
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg0, addr0 );
            // reg01 keeps the INC result for the byte flag helpers, while reg00 is the full EDX
            // with that result placed in DL.
            reg00 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0( cpu.edx, reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx( cpu.edx ) ) );
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0( cs, temp );
        } catch (ProcessorException e) {
            /*restore*/ reg00 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0( cpu.edx, reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx( cpu.edx ) ) );
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0( reg01 );
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0( reg01 );
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0( reg01 );
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0( reg01 );
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0( reg01 );
            // This rebuilds the load address from the same immediate and addr00 that the try block
            // used.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 1740132 );
            /*restore*/ ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx( addr0, addr00 );
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.ebx = addr00;
            cpu.edx = reg00;
            // Instructions end at bytes 2, 4 and 6 in getPositions, so the jump starts at byte 6.
            // EIP points there after the first three instructions' effects are stored.
            int realEip = cpu.eip + 6; cpu.eip = realEip;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        PF = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0( reg01 );
        AF = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0( reg01 );
        ZF = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0( reg01 );
        SF = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0( reg01 );
        OF = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0( reg01 );
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
            // EIP takes the jump helper's result from the loaded dword only on this path. EBX and
            // EDX follow.
            cpu.eip = eip;
        cpu.ebx = addr00;
        cpu.edx = reg00;
        return 4;
    }

    public int getX86Length()
    {
        // 14 bytes, the last value in getPositions.
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Entry 15 holds the same 1740132 used as the load address immediate. The array size, 20,
        // matches getPositions.
        int[] codes = new int[20];
        codes[0] = 199;
        codes[1] = 222;
        codes[2] = 41;
        codes[3] = 200;
        codes[4] = 191;
        codes[5] = 110;
        codes[6] = 81;
        codes[7] = 110;
        codes[8] = 54;
        codes[9] = 115;
        codes[10] = 151;
        codes[11] = 2;
        codes[12] = 76;
        codes[13] = 76;
        codes[14] = 229;
        codes[15] = 1740132;
        codes[16] = 330;
        codes[17] = 169;
        codes[18] = 345;
        codes[19] = 0;
        return codes;
    }

    public int[] getPositions()
    {
        // The distinct values 2, 4, 6 and 14 number four, one per instruction counted by
        // getX86Count. Entries 11-19 share 14, the end of the jump.
        int[] codes = new int[20];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 2;
        codes[5] = 4;
        codes[6] = 4;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 14;
        codes[12] = 14;
        codes[13] = 14;
        codes[14] = 14;
        codes[15] = 14;
        codes[16] = 14;
        codes[17] = 14;
        codes[18] = 14;
        codes[19] = 14;
        return codes;
    }
    
    /**
     * Gives toString() followed by one "index: code" line per microcode, for example "15:
     * 1740132".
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
