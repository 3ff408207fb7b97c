/*
 * Runs a block of three instructions as one unit: it reads two doublewords at EBP+12 and EBP+16
 * through the stack segment, subtracts one from the other to derive the status flags, and lets a
 * conditional-jump helper choose the next EIP. Results stay in locals until every step that can
 * throw has passed, and only then are EAX, the flags and EIP written to the Processor. If a step
 * throws, only the work of the instructions before it is committed, EIP is moved to the faulting
 * instruction, and the exception goes to the processor's handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1707020114 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1707020114()
    {
    }

    /**
     * Every exit returns 3, the value of getX86Count, whether the block finishes or faults
     * part-way.
     */
    public int execute(Processor cpu)
    {
        Segment tempSeg, tempcs;
        int tempEIP, temp0, temp1, temp2, temp3;
        boolean zf, sf, of, cf, pf, af;

        Segment ss = cpu.ss;
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss) ;
        int ebp = cpu.ebp;
        temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp) ;
        // The effective offset is EBP plus 12; for example, EBP 0x1000 gives 0x100C within the
        // stack segment.
        temp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp2, 12) ;

        try
        {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, temp1) ;
        }
        catch (ProcessorException e)
        {
            // replay the address calculation of the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), 12) ;
            // The first instruction faulted, so nothing has been committed and EIP stays at the
            // block's start (offset 0).
            tempEIP = 0;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        temp2 = temp0;
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss) ;
        temp3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp) ;
        // The second operand sits 4 bytes past the first, at EBP+16.
        temp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp3, 16) ;

        try
        {
            temp1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tempSeg, temp1) ;
        }
        catch (ProcessorException e)
        {
            // The first load has finished, so its value is committed to EAX and EIP moves 3 bytes
            // to the start of the second instruction.
            temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp2) ;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 16) ;
            cpu.eax = temp0;
            tempEIP = 3;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp2) ;
        tempcs = cpu.cs;
        tempEIP = 12;
        temp0 = cpu.eip;
        // Fall-through EIP is the current EIP plus 12, the block length reported by getX86Length.
        tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp0, tempEIP) ;
        // 403 is the branch operand handed unchanged to the jump helper.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(403) ;
        temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue) ;
        // ZF, SF and OF are derived before the jump because the jump helper takes them; CF, PF and
        // AF are left until they must be committed.
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp2, temp1) ;
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp0) ;
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp0) ;
        temp3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp2) ;
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp0, temp1, temp3) ;

        try
        {
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(tempcs, tempEIP, target, zf, sf, of) ;
        }
        catch (ProcessorException e)
        {
            // The subtraction finished before the jump faulted, so all six flags and EAX are
            // committed, with EIP at offset 6, the jump's start.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp1) ;
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp0) ;
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp0, temp1, temp3) ;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() ;
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = eaxValue;
            tempEIP = 6;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp1) ;
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp0) ;
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp0, temp1, temp3) ;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() ;
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP takes the jump helper's result, either the fall-through address or the branch
        // destination.
        cpu.eip = tempEIP;
        cpu.eax = eaxValue;

        return 3;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[20];
        codes [0] = 5;
        codes [1] = 312;
        codes [2] = 3;
        codes [3] = 12;
        codes [4] = 169;
        codes [5] = 155;
        codes [6] = 0;
        codes [7] = 152;
        codes [8] = 5;
        codes [9] = 312;
        codes [10] = 3;
        codes [11] = 16;
        codes [12] = 215;
        codes [13] = 16;
        codes [14] = 167;
        codes [15] = 0;
        codes [16] = 2;
        codes [17] = 255;
        codes [18] = 403;
        codes [19] = 428;

        return codes;
    }
    public int[] getPositions()
    {
        // Entries pair by index with getMicrocodes and give the end offset of each microcode's
        // instruction: 3, 6 and 12. These are the next starts after the 0, 3 and 6 used in
        // execute's fault paths, and the last equals the block length.
        int[] pos = new int[20];
        pos [0] = 3;
        pos [1] = 3;
        pos [2] = 3;
        pos [3] = 3;
        pos [4] = 3;
        pos [5] = 3;
        pos [6] = 3;
        pos [7] = 6;
        pos [8] = 6;
        pos [9] = 6;
        pos [10] = 6;
        pos [11] = 6;
        pos [12] = 6;
        pos [13] = 6;
        pos [14] = 6;
        pos [15] = 6;
        pos [16] = 12;
        pos [17] = 12;
        pos [18] = 12;
        pos [19] = 12;

        return pos;
    }

}
