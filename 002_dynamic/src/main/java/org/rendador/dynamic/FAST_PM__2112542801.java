/*
 * Runs three guest instructions, 8 bytes in all, as one compiled block on a Processor with
 * protected-mode fault handling. It reads a doubleword from the stack segment at an ESP-based
 * address. It then derives a value for ESI from p.eax, subtracts the loaded doubleword from it to
 * get flags, and takes a conditional jump that reads the overflow and sign results. All work is
 * held in locals and written to p only at the end or inside a handler, so a fault leaves p holding
 * just the steps already committed. The getter methods describe the same block to its caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2112542801 extends ProtectedModeTemplateBlock
{

    public FAST_PM__2112542801()
    {
    }

    /**
     * Every path returns 3, the same number getX86Count reports, so the caller cannot tell a
     * faulting run from a full one by this value.
     */
    public int execute(Processor p)
    {
        int cycles = 3;
        Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p.ss);
        // The address comes from p.esp plus offset 24 and is used by the load below, so ESP must
        // not change between here and that load.
        int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p.esp), 24);
        int reg0_0;
        int reg1_0;
        int _esi;
        boolean oflag_0;
        boolean aflag_0;
        boolean pflag_0;
        boolean sflag_0;
        boolean zflag_0;
        boolean cflag_0;
        // The load is the first step that can throw, and p has not been written yet, so this
        // handler only commits ESI and moves eip.
        try
        {
            reg1_0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        }
        catch(ProcessorException pe)
        {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax);
            _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p.esp), 24);
            // ESI is committed and eip moved 2 bytes on before handleProtectedModeException runs,
            // so the handler sees the state after that step.
            p.esi = _esi;
            p.eip += 2;
            p.handleProtectedModeException(pe);
            return cycles;
        }
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax);
        _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_0);
        Segment seg1_0 = p.cs;
        // _eip is the address past all 8 block bytes; the jump call gets it with displacement 14
        // and returns the address execution continues at.
        int _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 8);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(_esi);
        // The flag calls below all read reg0_2, reg1_0 and reg2_0, so these must stay unchanged
        // until every flag is derived.
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg1_0);
        int reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
        // Only overflow and sign are derived before the jump, since those two are what the jump
        // call reads; the other four wait until it returns.
        oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        int _eip0;
        // The jump call can throw too; by then the subtraction is complete, so the handler writes
        // all six flags and ESI and moves eip 6 bytes.
        try
        {
            _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg1_0, _eip, reg0_0, oflag_0, sflag_0);
        }
        catch(ProcessorException pe)
        {
            cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
            pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
            zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag_0);
            p.setSignFlag(sflag_0);
            p.setZeroFlag(zflag_0);
            p.setAuxiliaryCarryFlag(aflag_0);
            p.setParityFlag(pflag_0);
            p.setCarryFlag(cflag_0);
            p.esi = _esi;
            p.eip += 6;
            p.handleProtectedModeException(pe);
            return cycles;
        }
        cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
        pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        // MEM_RESET runs on both paths that commit flags; keep it paired with them.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag_0);
        p.setSignFlag(sflag_0);
        p.setZeroFlag(zflag_0);
        p.setAuxiliaryCarryFlag(aflag_0);
        p.setParityFlag(pflag_0);
        p.setCarryFlag(cflag_0);
        // eip is set from the jump result rather than incremented, so it holds either the
        // fall-through address or the branch target.
        p.eip = _eip0;
        p.esi = _esi;
        return cycles;
    }

    /**
     * This 8 must match the length passed to the eip update in execute; change both together.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Both arrays hold 15 entries, and the positions rise from 2 to 8, the block length.
     */
    public int[] getMicrocodes()
    {
        return (new int[] {
            152, 207, 204, 5, 311, 3, 24, 215, 16, 167, 
            0, 2, 8, 14, 105
        });
    }

    public int[] getPositions()
    {
        return (new int[] {
            2, 2, 6, 6, 6, 6, 6, 6, 6, 6, 
            6, 8, 8, 8, 8
        });
    }
}
