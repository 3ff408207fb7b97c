/*
 * Executes three guest instructions in one call. It stores ECX into the data segment at the fixed
 * address 2036528, reads the dword at that address back, and subtracts the immediate 6 to drive a
 * conditional branch whose result becomes the new EIP. No general register changes, so the only
 * state committed to the Processor is the six arithmetic flags and EIP. Each memory access and the
 * branch has its own try block, and a ProcessorException moves EIP to the start of the failing
 * instruction before the cpu's handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1618686434 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, equal to getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment ds, cs, seg0;
        int ecx, addr0, reg0;
        int reg1, reg2, minuend, jumpOffset;
        int jcz_cs_eip_eip;

        ds = cpu.ds;
        // ECX is only read; its value goes to memory and is never written back to the cpu.
        ecx = cpu.ecx;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036528);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036528);
            // Nothing has completed when the store faults, so EIP stays put and no flags are set.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2036528);
        try
        {
            // The value tested by the branch comes from this reload, not directly from ECX, so it
            // is whatever the memory at 2036528 holds after the store.
            minuend = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2036528);
            // 6 ends the first run of getPositions, so EIP points at the instruction whose load
            // faulted.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        cs = cpu.cs;
        // 15 equals getX86Length, making the fall-through EIP the byte just past the block.
        jcz_cs_eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        // Overflow and sign are computed before the branch because the JNL helper takes both; the
        // other flags are left until after it.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        
        try 
        {
            // The helper takes offset 7, oflag and sflag along with the fall-through EIP; its
            // result reaches cpu.eip only if no exception is thrown.
            jcz_cs_eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, jcz_cs_eip_eip, jumpOffset, oflag, sflag);
        } 
        catch (ProcessorException e)
        {
            // On a branch fault the reload and subtraction are complete, so all six flags are
            // computed and written before EIP advances by 13, the end of the second run in
            // getPositions.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            /* pupulateFlags */
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            /* end */
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // Carry, parity, auxiliary and zero come from the reload, the subtrahend 6 and the
        // difference, and both the normal and the fault path leave the same flags.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /* pupulateFlags */
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        /* end */

        cpu.eip = jcz_cs_eip_eip;

        return 3;
    }

    public int getX86Length()
    {
	// Must agree with the 15 used in execute and with the last entry of getPositions.
	return 15;
    }

    public int getX86Count()
    {
	return 3;
    }

    public int[] getMicrocodes()
    {
	// Has 19 entries, the same length as getPositions.
	return new int[] { 203, 14, 229, 4912, 161, 0, 14, 229, 4912, 169, 168, 6, 16, 167, 0, 2, 8, 7, 149, };
    }

    public int[] getPositions()
    {
	// Three runs of equal offsets (ending at 6, 13, 15) match getX86Count, and the fault exits
	// advance EIP by 0, 6 and 13.
	return new int[] { 6, 6, 6, 6, 6, 6, 13, 13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, };
    }

}
