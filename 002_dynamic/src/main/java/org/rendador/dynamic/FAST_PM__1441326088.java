/*
 * Runs a fixed block of two x86 instructions, nine bytes long, in protected mode. It reads a dword
 * from DS at a constant address, subtracts the constant 3 only to set flags, and branches if the
 * result is non-zero. Values stay in locals until the end, when the six flags and EIP are written
 * to the processor. The read and the branch each have a catch block that commits what the finished
 * instruction produced and points EIP at the faulting instruction before passing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1441326088 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1441326088()
    {
        super();
    }

    /**
     * Returns the instruction count 2 on every path, including after a handled exception.
     */
    public int execute(Processor processor) 
    {
        int count=2;
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int result;
        int offset;
        int eip;
        Segment cs;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        seg0=processor.ds;
        seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0=0;
        // The address is the fixed value 2036724, with no register added.
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2036724);
        try
        {
        reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
        // No instruction has finished, so EIP stays at the block start (plus 0) and nothing else
        // is stored.
        addr0=0;
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2036724);
        eip=processor.eip;
        eip=eip + 0;
        processor.eip=eip;
        processor.handleProtectedModeException(pe);
        return count;
        }
        cs=processor.cs;
        eip=processor.eip;
        // EIP moves past all 9 bytes before the branch, so a block at 0x2000 hands 0x2009, along
        // with offset 71, to the JNZ helper.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
        offset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(71);
        reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        // The difference is kept only for flags; neither the loaded dword nor the difference is
        // ever written to a register.
        result=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The JNZ helper needs only the zero flag, so the other five flags wait until after it;
        // for example, a loaded value of 3 gives a difference of 0 and sets zflag.
        zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try
        {
        eip=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zflag);
        }
        catch (ProcessorException pe)
        {
        // The first instruction is 7 bytes long and has finished, so all six flags from the
        // subtraction are committed and EIP is set 7 bytes in, at the branch.
        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        eip=processor.eip;
        eip=eip + 7;
        processor.eip=eip;
        processor.handleProtectedModeException(pe);
        return count;
        }
        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP comes from the branch helper, and the subtraction result is dropped.
        processor.eip=eip;
        return count;
    }
    /**
     * Matches the 9 added to EIP in execute: 7 bytes for the first instruction plus 2 for the
     * branch, as getPositions shows.
     */
    public int getX86Length()
    {
    return 9;
    }
    public int getX86Count()
    {
    return 2;
    }
    /**
     * Holds thirteen micro-operation codes, one for each entry of getPositions.
     */
    public int[] getMicrocodes()
    {
    int[] ret = new int[13];
    ret[0]=14;
    ret[1]=229;
    ret[2]=5108;
    ret[3]=169;
    ret[4]=168;
    ret[5]=3;
    ret[6]=16;
    ret[7]=167;
    ret[8]=0;
    ret[9]=2;
    ret[10]=8;
    ret[11]=71;
    ret[12]=23;
    return ret;
    }

    /**
     * Nine micro-operations map to byte 7 and four to byte 9, the same boundaries the catch blocks
     * and the EIP update use.
     */
    public int[] getPositions()
    {
    int[] ret = new int[13];
    ret[0]=7;
    ret[1]=7;
    ret[2]=7;
    ret[3]=7;
    ret[4]=7;
    ret[5]=7;
    ret[6]=7;
    ret[7]=7;
    ret[8]=7;
    ret[9]=9;
    ret[10]=9;
    ret[11]=9;
    ret[12]=9;
    return ret;
    }

}
