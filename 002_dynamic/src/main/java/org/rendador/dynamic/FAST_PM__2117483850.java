/*
 * Runs three guest instructions, 14 bytes in all, as one compiled block with protected-mode fault
 * handling. It loads a doubleword from the data segment at fixed address 0x222894 into a local EDX
 * value and subtracts the constant 0x222010 from it. It then takes a conditional jump decided by
 * the zero result alone. The other five flags are derived only after the jump call, on both its
 * normal and faulting paths, and then written to p along with EDX and eip. Nothing touches p
 * before the load succeeds, so a failing load leaves every register as it was.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2117483850 extends ProtectedModeTemplateBlock
{

    public FAST_PM__2117483850()
    {
    }

    /**
     * Each path returns 3, matching getX86Count.
     */
    public int execute(Processor p)
    {
        int cycles = 3;
        Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x222894);
        int reg0_0;
        int reg2_0;
        boolean oflag_0;
        boolean aflag_0;
        boolean pflag_0;
        boolean sflag_0;
        boolean zflag_0;
        boolean cflag_0;
        // If the read throws, no register or flag has been written, so the handler passes the
        // exception on with eip left where it was.
        try
        {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        }
        catch(ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x222894);
            p.eip += 0;
            p.handleProtectedModeException(pe);
            return cycles;
        }
        int _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_0);
        Segment seg1_0 = p.cs;
        // _eip is the address past the 14-byte block; the jump call gets it with displacement 7
        // and returns the address execution continues at.
        int _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 14);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(_edx);
        int reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x222010);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg1_0);
        // Only the zero result is derived before the jump, because it is the single flag the jump
        // call reads.
        zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        int _eip0;
        // A fault here comes after the subtraction and EDX store, so the handler finishes the five
        // deferred flags, commits them with EDX, and moves eip 12 of the 14 bytes.
        try
        {
            _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1_0, _eip, reg0_0, zflag_0);
        }
        catch(ProcessorException pe)
        {
            reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
            cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
            pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
            sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag_0);
            p.setSignFlag(sflag_0);
            p.setZeroFlag(zflag_0);
            p.setAuxiliaryCarryFlag(aflag_0);
            p.setParityFlag(pflag_0);
            p.setCarryFlag(cflag_0);
            p.edx = _edx;
            p.eip += 12;
            p.handleProtectedModeException(pe);
            return cycles;
        }
        // The same five flags are derived in the same order as in the handler above; edits to one
        // path must be mirrored in the other.
        reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
        cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
        pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag_0);
        p.setSignFlag(sflag_0);
        p.setZeroFlag(zflag_0);
        p.setAuxiliaryCarryFlag(aflag_0);
        p.setParityFlag(pflag_0);
        p.setCarryFlag(cflag_0);
        // eip comes from the jump result, either the fall-through address or the target, not from
        // adding the length.
        p.eip = _eip0;
        p.edx = _edx;
        return cycles;
    }

    /**
     * This 14 must match the length given to the eip update in execute.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Both arrays hold 15 entries, and the positions rise from 6 to 14, the block length.
     */
    public int[] getMicrocodes()
    {
        return (new int[] {
            14, 229, 10388, 169, 209, 0, 220, 168, 8208, 16, 
            167, 2, 8, 7, 23
        });
    }

    public int[] getPositions()
    {
        return (new int[] {
            6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 
            12, 14, 14, 14, 14
        });
    }
}
