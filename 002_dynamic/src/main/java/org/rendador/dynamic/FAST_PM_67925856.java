/*
 * Executes an 8-byte, two-instruction protected-mode block in one call. It feeds EBP and EDI
 * through the SUB helpers, derives six flags from the result, and stores them on the processor.
 * The JG helper then picks the next EIP from ZF, SF, OF and the immediate. The reg0 result feeds
 * only the flag helpers, and no register is written back. The getters describe this same block, so
 * their numbers must match execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_67925856 extends ProtectedModeTemplateBlock
{
    public FAST_PM_67925856() {}


    public int getX86Length()
    { return 8; }


    public int getX86Count()
    { return 2; }


    public int[] getMicrocodes()
    {
        // Entry 6 repeats the immediate 174 passed to the load helper in execute, so the two must
        // change together or the block disagrees with its own description.
        int[] args = new int[8];

        args[0] = 241;
        args[1] = 223;
        args[2] = 16;
        args[3] = 167;
        args[4] = 2;
        args[5] = 255;
        args[6] = 174;
        args[7] = 428;

        return args;
    }


    public int[] getPositions()
    {
        // Pairs index by index with getMicrocodes: the first four entries sit at offset 2 and the
        // last four at 8, the block end. The 2 matches the eip += 2 used when the jump faults.
        int[] args = new int[8];

        args[0] = 2;
        args[1] = 2;
        args[2] = 2;
        args[3] = 2;
        args[4] = 8;
        args[5] = 8;
        args[6] = 8;
        args[7] = 8;

        return args;
    }


    public int execute(Processor cpu)
    {
        int x86Count = 2;
        boolean flag;
        Segment codeSegment = cpu.cs;
        // Fall-through address: the current eip plus the full block length of 8, used when the
        // jump is not taken.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);

        // LOAD0_ID_immediate
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(174);

        // LOAD0_EBP_ebp
        int EBP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        // LOAD1_EDI_edi
        int EDI = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);

        // SUB_reg0_reg1
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(EBP, EDI);

        // SUB_reg0
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(EBP);

        // SUB_O32_FLAGS_reg0
        flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean ZF = flag;

        // SUB_O32_FLAGS_reg0
        flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean SF = flag;

        // SUB_O32_FLAGS_reg0_reg1_reg2
        flag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, EDI, reg2);
        boolean OF = flag;

        // SUB_O32_FLAGS_reg2_reg1
        flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, EDI);
        boolean CF = flag;

        // SUB_O32_FLAGS_reg0
        flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean PF = flag;

        // SUB_O32_FLAGS_reg0_reg1_reg2
        flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, EDI, reg2);
        boolean AF = flag;

        // SET_O32_FLAGS_OFSFZFAFPFCF
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);

        // JG_O32_cs_eip_reg0ZFSFOF
        int outEIP = -1;
        // All six flags are already stored on cpu here, so a fault in the jump leaves them set as
        // the first instruction produced them.
        try
        {
            // The -1 in outEIP is never stored, because the catch returns before the EIP update.
            outEIP = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(codeSegment, nextEIP, immediate, ZF, SF, OF);
        }
        catch(ProcessorException e)
        {
        // Moves eip 2 bytes forward onto the jump instruction, so the exception handler sees the
        // faulting instruction rather than the block start.
        cpu.eip += 2;

        cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // EIP_UPDATE
        cpu.eip = outEIP;

        return x86Count;
    }
}
