/*
 * Runs one compiled block of three x86 instructions in protected mode. First the STORE0_MEM_BYTE
 * helper stores DL at DS:EAX. Then the DEC helper runs on ECX, and finally a JZ helper is driven
 * by the DEC's zero flag. Register and flag results stay in locals and reach the Processor only
 * after every step that can throw has returned. Each catch commits the effects of the earlier
 * instructions, sets EIP to the start of the faulting instruction and passes the fault to
 * handleProtectedModeException. The length, count, microcode and position methods describe the
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_992818770 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, normal or fault, returns 3, the same count that getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int addr00;
        int reg00;
        int temp;
        boolean PF;
        boolean AF;
        boolean ZF;
        boolean SF;
        boolean OF;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( cpu.ds );
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax( 0, cpu.eax );
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx( cpu.edx );
        try {
            // The store is the block's first instruction, so a fault here commits nothing and EIP
            // keeps offset 0, the block's start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0( seg0, addr0, reg00 );
        } catch (ProcessorException e) {
            /*restore*/ ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax( 0, cpu.eax );
            int realEip = cpu.eip + 0; cpu.eip = realEip;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // temp keeps the DEC result for the flag helpers, and addr00 carries the new ECX. cpu.ecx
        // itself is not written until a commit point.
        addr00 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0( temp = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx( cpu.ecx ) ) );
        seg0 = cpu.cs;
        // addr0 and reg00 are reused. addr0 holds the EIP past all 5 block bytes, which goes to
        // the JZ helper with immediate 9 and ZF.
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 5 );
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 9 );
        ZF = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0( temp );
        int eip;
        try {
            // If the jump throws, the DEC has already run, so its ECX and flag results are
            // committed before EIP is set to cpu.eip + 3, where the jump starts.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag( seg0, addr0, reg00, ZF );
        } catch (ProcessorException e) {
            /*restore*/ addr00 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0( temp );
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0( temp );
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0( temp );
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0( temp );
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0( temp );
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.ecx = addr00;
            int realEip = cpu.eip + 3; cpu.eip = realEip;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        PF = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0( temp );
        AF = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0( temp );
        SF = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0( temp );
        OF = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0( temp );
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
            // EIP takes the JZ helper's result only on this path, and ECX is committed after it.
            cpu.eip = eip;
        cpu.ecx = addr00;
        return 3;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Thirteen codes. Entry i pairs with getPositions()[i].
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[13];
        codes[0] = 110;
        codes[1] = 14;
        codes[2] = 307;
        codes[3] = 66;
        codes[4] = 0;
        codes[5] = 203;
        codes[6] = 77;
        codes[7] = 205;
        codes[8] = 642;
        codes[9] = 2;
        codes[10] = 8;
        codes[11] = 9;
        codes[12] = 45;
        return codes;
    }

    /**
     * Codes 0-4 carry 2, codes 5-8 carry 3 and codes 9-12 carry 5. There are three distinct
     * values, matching getX86Count. The last value matches getX86Length, and the middle one is the
     * offset the jump's fault path adds to EIP.
     */
    public int[] getPositions()
    {
        int[] codes = new int[13];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 2;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 3;
        codes[8] = 3;
        codes[9] = 5;
        codes[10] = 5;
        codes[11] = 5;
        codes[12] = 5;
        return codes;
    }
    
    /**
     * Gives toString() followed by one "index: code" line per microcode, for example "0: 110".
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
