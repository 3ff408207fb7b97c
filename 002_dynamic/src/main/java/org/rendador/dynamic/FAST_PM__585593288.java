/*
 * Runs a fixed run of four x86 instructions, 17 bytes long, directly against the emulated
 * Processor in protected mode. execute loads a dword from DS:0x1f1380 into a staged EAX value and
 * a dword from DS:0x1d7b78 into a staged EDX value. It then loads the dword at EDX plus four times
 * EAX, subtracts zero from it to set the arithmetic flags, and takes the short conditional branch
 * chosen by the zero flag. Register and flag results stay in locals until an exit, where they are
 * copied to cpu along with the new eip. Each memory load and the branch sit in their own try
 * block, whose handler commits only the work finished before it, moves eip to the faulting
 * instruction and passes the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__585593288 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment cs;
        Segment seg0;
        int reg0;
        int reg1;
        int reg2;
        int res0;
        int addr0;
        int eip0;
        int eip1;
        int eaxl_0;
        int edxl_0;
        boolean oflg;
        boolean sflg;
        boolean zflg;
        boolean aflg;
        boolean pflg;
        boolean cflg;
        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1380);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe1) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1380);
            // The first load is the block's first instruction, so eip stays at the block start and
            // no register has been changed yet.
            cpu.eip += 0;/* x86 offset=5 */
            cpu.handleProtectedModeException(pe1);
            return 4;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d7b78);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe2) {
            eaxl_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d7b78);
            // The second instruction starts five bytes in; the first load's result is committed to
            // eax before the fault is handled, since that instruction completed.
            cpu.eip += 5;/* x86 offset=11 */
            cpu.eax = eaxl_0;
            cpu.handleProtectedModeException(pe2);
            return 4;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // address = edx + 4 * eax, with both registers taken from the loads above
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The loaded values go into the staged eaxl_0 and edxl_0 rather than cpu, so a later fault
        // can decide how much state to commit.
        edxl_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edxl_0);
        eaxl_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0, eaxl_0);
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe3) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxl_0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0, eaxl_0);
            // The third instruction starts eleven bytes in; both earlier loads are committed, so
            // the handler sees eax and edx as the first two instructions left them.
            cpu.eip += 11;/* x86 offset=15 */
            cpu.eax = eaxl_0;
            cpu.edx = edxl_0;
            cpu.handleProtectedModeException(pe3);
            return 4;
        }
        cs = cpu.cs;
        // eip0 is the current eip advanced by the whole 17-byte length; the branch helper works
        // from it together with the displacement 17 loaded just below.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x0);
        res0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        // The zero flag must be known before the branch, so it is computed here while the other
        // flags wait. Subtracting 0 leaves the loaded value unchanged, so zflg is true only when
        // that value is zero.
        zflg = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res0);
        try {
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip0, reg0, zflg);
        } catch (ProcessorException pe4) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            cflg = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflg = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res0);
            aflg = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, reg1, reg2);
            sflg = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res0);
            oflg = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, reg1, reg2);
            // Even when the branch faults, the subtraction has completed, so all six flags and
            // both registers are committed and eip is moved to offset 15, the start of the branch.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflg);
            cpu.setSignFlag(sflg);
            cpu.setZeroFlag(zflg);
            cpu.setAuxiliaryCarryFlag(aflg);
            cpu.setParityFlag(pflg);
            cpu.setCarryFlag(cflg);
            cpu.edx = edxl_0;
            cpu.eax = eaxl_0;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe4);
            return 4;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        cflg = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflg = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res0);
        aflg = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, reg1, reg2);
        sflg = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res0);
        oflg = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflg);
        cpu.setSignFlag(sflg);
        cpu.setZeroFlag(zflg);
        cpu.setAuxiliaryCarryFlag(aflg);
        cpu.setParityFlag(pflg);
        cpu.setCarryFlag(cflg);
        // On normal exit eip is replaced rather than incremented, taking the target or
        // fall-through address returned by the branch helper.
        cpu.eip = eip1;
        cpu.edx = edxl_0;
        cpu.eax = eaxl_0;
        // Every path, faulting or not, returns 4, the same value getX86Count reports.
        return 4;
    }
    
    public int getX86Length()
    {
	return 17;
    }
    
    public int getX86Count()
    {
	return 4;
    }
    
    /**
     * The 25 entries are grouped per instruction as indices 0–5, 6–11, 12–20 and 21–24, matching
     * the runs of equal values in getPositions.
     */
    public int[] getMicrocodes()
    {
	int[] codes = new int[25];
	codes[0] =  0x000e;
	codes[1] =  0x00e5;
	codes[2] =  0x1380;
	codes[3] =  0x00a9;
	codes[4] =  0x009b;
	codes[5] =  0x0000;
	codes[6] =  0x000e;
	codes[7] =  0x00e5;
	codes[8] =  0x7b78;
	codes[9] =  0x00a9;
	codes[10] =  0x00d1;
	codes[11] =  0x0000;
	codes[12] =  0x000e;
	codes[13] =  0x0135;
	codes[14] =  0x0147;
	codes[15] =  0x00a9;
	codes[16] =  0x00a8;
	codes[17] =  0x0000;
	codes[18] =  0x0010;
	codes[19] =  0x00a7;
	codes[20] =  0x0000;
	codes[21] =  0x0002;
	codes[22] =  0x0008;
	codes[23] =  0x0011;
	codes[24] =  0x0017;

	return codes;
    }
    /**
     * Each entry gives the byte offset at which the instruction owning the same-index microcode
     * ends: 5, 11, 15 and 17. The four instructions are therefore 5, 6, 4 and 2 bytes long,
     * summing to getX86Length. The handlers' eip increments of 0, 5, 11 and 15 are the end offsets
     * of the instructions before each fault.
     */
    public int[] getPositions()
    {
	int[] codes = new int[25];
	codes[0] =  5;
	codes[1] =  5;
	codes[2] =  5;
	codes[3] =  5;
	codes[4] =  5;
	codes[5] =  5;
	codes[6] =  11;
	codes[7] =  11;
	codes[8] =  11;
	codes[9] =  11;
	codes[10] =  11;
	codes[11] =  11;
	codes[12] =  15;
	codes[13] =  15;
	codes[14] =  15;
	codes[15] =  15;
	codes[16] =  15;
	codes[17] =  15;
	codes[18] =  15;
	codes[19] =  15;
	codes[20] =  15;
	codes[21] =  17;
	codes[22] =  17;
	codes[23] =  17;
	codes[24] =  17;

	return codes;
    }

}
