/*
 * Runs five protected-mode x86 instructions as one block: ESI receives the immediate 1, EBP is
 * XORed with itself, EDI is loaded with a dword from DS at the constant address 2036740, EDI is
 * subtracted from EBP, and a jump with a 32-bit offset is taken or not depending on the zero flag.
 * The two steps that can throw, the memory load and the jump, each have a catch that recomputes
 * and commits the state of the instructions that finished before it, moves EIP forward by a fixed
 * byte count and passes the exception to the processor. Every path returns 5, the value of
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_310347595 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address comes from the constant 2036740 alone, with no register added.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036740);
        int loaded;
        try
        {
            // The catch below still commits ESI and EBP, because in the block those two
            // instructions come before the load even though this method computes them after it.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // commit the state reached before the faulting load
            int oldEbp = cpu.ebp;
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(oldEbp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(oldEbp)));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(oldEbp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(oldEbp)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(oldEbp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(oldEbp)));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(oldEbp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(oldEbp)));
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036740);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            // EIP moves 7 bytes, the position value just before the load's group of 13 in
            // getPositions; EDI is not written since the load never completed.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // EBP is read once before any write, so both XOR operands see the incoming value.
        int oldEbp = cpu.ebp;
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(oldEbp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(oldEbp)));
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        // EDI gets the loaded dword, which is also the right operand of the subtraction below.
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded);
        Segment cs = cpu.cs;
        // nextEip is EIP plus 21, the block's length; it goes to the jump together with the offset
        // 226 and zf.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(226);
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        // Only the zero flag is needed before the jump because it decides the branch; the other
        // SUB flags are derived afterwards on whichever path follows.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // commit the state reached before the faulting jump
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edi = newEdi;
            cpu.esi = faultEsi;
            cpu.ebp = newEbp;
            // The load and the subtraction both completed, so EDI, ESI, EBP and all six SUB flags
            // are committed, and EIP moves 15 bytes, matching the position value just before the
            // jump's group of 21.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // cf, af and of each need the operand rebuilt from subLeft together with subRight and, for
        // af and of, the difference, not the difference alone.
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // Registers and EIP are written only here, after both throwing calls have returned, so the
        // normal path cannot leave a half-finished update.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        return 5;
    }

    public int getX86Length()
    {
        // Matches the 21 passed to the EIP update in execute.
        return 21;
    }
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // 22 entries, paired index by index with the 22 returned by getPositions.
        return new int[]{255,1,207,241,271,41,257,191,14,229,5124,169,206,0,241,223,16,167,2,255,226,417};
    }

    public int[] getPositions()
    {
        // Values rise in groups 5, 7, 13, 15 and 21; 7 and 15 equal the EIP advances used by the
        // load and jump fault paths.
        return new int[]{
            5, 5, 5, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 21, 21, 21, 21
        };
    }
}
