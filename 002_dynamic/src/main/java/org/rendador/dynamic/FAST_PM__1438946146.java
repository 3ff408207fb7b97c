/*
 * Runs a fixed block of three x86 instructions, six bytes long, in protected mode. It reads a
 * dword from DS:[ECX] into EDX, reads a second dword from DS:[EDX], subtracts that dword from EAX
 * only to set flags, and then takes a signed greater-than branch. All values stay in locals until
 * the end, when the flags, EDX and EIP are written back to the processor together. Each memory
 * read and the branch has its own catch block. Each catch block commits only what the finished
 * instructions produced and points EIP at the faulting instruction before passing the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1438946146 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1438946146()
    {
        super();
    }

    /**
     * Returns the instruction count 3 on every path, including after a handled exception.
     */
    public int execute(Processor processor) 
    {
        int count=3;
        Segment ds;
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int offset;
        int eip;
        int eax;
        int edx;
        Segment cs;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        ds=processor.ds;
        seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0=0;
        reg0=processor.ecx;
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, reg0);
        try
        {
        reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
        // Nothing has finished yet, so only EIP is restored, to the block start (plus 0), before
        // the processor handles the exception.
        addr0=0;
        reg0=processor.ecx;
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, reg0);
        eip=processor.eip;
        eip=eip + 0;
        processor.eip=eip;
        processor.handleProtectedModeException(pe);
        return count;
        }
        seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDX is held in a local and reaches the processor only in a later catch block or at the
        // end, so a fault in the first read leaves the real EDX untouched.
        edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
        try
        {
        reg1=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
        // The first instruction, two bytes long, has finished, so its EDX result is committed and
        // EIP is set 2 bytes in, matching position 2 in getPositions.
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
        processor.edx=edx;
        eip=processor.eip;
        eip=eip + 2;
        processor.eip=eip;
        processor.handleProtectedModeException(pe);
        return count;
        }
        cs=processor.cs;
        eip=processor.eip;
        // EIP is moved past all 6 bytes before the branch, so a block at 0x1000 hands 0x1006 to
        // the branch helper.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        offset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        eax=processor.eax;
        eax=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // The difference only feeds the flags; EAX itself is never written back.
        reg0=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax, reg1);
        // The JG helper takes only zero, sign and overflow, so only these are computed before it;
        // carry, parity and auxiliary carry are derived afterwards on each path.
        zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 is derived from EAX and, together with reg1 and the difference, feeds the overflow,
        // carry and auxiliary-carry helpers.
        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
        oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        try
        {
        eip=ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, offset, zflag, sflag, oflag);
        }
        catch (ProcessorException pe)
        {
        // A fault in the branch leaves the first two instructions complete, so all six flags and
        // EDX are committed and EIP points 4 bytes in, at the branch itself.
        cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.edx=edx;
        eip=processor.eip;
        eip=eip + 4;
        processor.eip=eip;
        processor.handleProtectedModeException(pe);
        return count;
        }
        cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On success, EIP takes whatever value the branch helper returned.
        processor.eip=eip;
        processor.edx=edx;
        return count;
    }
    /**
     * Total byte length, the same 6 that execute adds to EIP.
     */
    public int getX86Length()
    {
    return 6;
    }
    public int getX86Count()
    {
    return 3;
    }
    /**
     * Holds one micro-operation code per entry, 16 in all, the same length as the array from
     * getPositions.
     */
    public int[] getMicrocodes()
    {
    int[] ret = new int[16];
    ret[0]=14;
    ret[1]=308;
    ret[2]=169;
    ret[3]=209;
    ret[4]=0;
    ret[5]=152;
    ret[6]=14;
    ret[7]=309;
    ret[8]=215;
    ret[9]=16;
    ret[10]=167;
    ret[11]=0;
    ret[12]=2;
    ret[13]=8;
    ret[14]=17;
    ret[15]=138;
    return ret;
    }

    /**
     * Entry i gives the byte offset for microcode i: five entries at 2, seven at 4 and four at 6,
     * the same boundaries the catch blocks use when they set EIP.
     */
    public int[] getPositions()
    {
    int[] ret = new int[16];
    ret[0]=2;
    ret[1]=2;
    ret[2]=2;
    ret[3]=2;
    ret[4]=2;
    ret[5]=4;
    ret[6]=4;
    ret[7]=4;
    ret[8]=4;
    ret[9]=4;
    ret[10]=4;
    ret[11]=4;
    ret[12]=6;
    ret[13]=6;
    ret[14]=6;
    ret[15]=6;
    return ret;
    }

}
