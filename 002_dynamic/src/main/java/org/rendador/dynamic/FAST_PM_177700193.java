/*
 * Runs three guest instructions as one unit against a Processor. It reads a dword from DS at a
 * fixed offset and stores it back through the INC helper, then reads the dword four bytes higher
 * and subtracts it from ECX. It passes the zero flag and an immediate to the JZ helper to pick the
 * next EIP. Register and flag results stay in locals until the end, so a throw in any memory step
 * or in the jump commits only the finished instructions' state, moves EIP to the failing
 * instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_177700193 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, including after a handled exception, which matches getX86Count.
     */
    public int execute(Processor cpu)
    {
        int startX86ICount = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1866336);
        int reg00;
        try {
        // The load and the store share one try, so a throw in either leaves EIP at the block start
        // with no flags set.
        reg00 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg00));

        } catch (ProcessorException e)
        {
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        // The second dword is read from 1866340, four bytes past the first address 1866336.
        Segment seg00 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr00, 1866340);
        int reg000;
        try {
        reg000 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg00, addr00);

        } catch (ProcessorException e)
        {
            // commit the flags of the completed increment before raising the fault
            reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg00);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg00);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg00);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg00);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg00);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg00);
            addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr00, 1866340);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            // 10 is the first value in getPositions, so EIP moves past the increment, whose flags
            // were committed just above.
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        int reg1 = reg000;
        Segment seg1 = cpu.cs;
        // The helper gets the block length 18 from getX86Length; eipTemp is the address JZ falls
        // through to.
        int eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        int reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // reg00 is reused for ECX minus the second loaded dword; every SUB flag helper below reads
        // it.
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg20, reg1);
        // Only the zero flag is computed before the jump, because JZ needs it; the other flags are
        // derived afterwards on both the throw path and the normal path.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg00);
        int eip = 0;
        try {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eipTemp, reg0, zflag);

        } catch (ProcessorException e)
        {
            reg20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg20);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg20, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg00);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg00, reg1, reg20);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg00);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg00, reg1, reg20);
            addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // 16 is the jump's value in getPositions, so EIP points at the jump while the
            // subtraction's flags are committed.
            cpu.eip = cpu.eip + 16;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg20);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg00);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg00, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg00);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg00, reg1, reg2);
        addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cpu.eip is written last, so every catch block above can add its offset to the unchanged
        // block start.
        cpu.eip = eip;
        return startX86ICount;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Each entry lines up with the entry at the same index in getPositions; both arrays hold
        // 20 entries.
        return new int[] {14, 229, 31328, 169, 54, 161, 170, 0, 203, 14, 229, 31332, 215, 16, 167, 0, 2, 8, 39, 45};
    }

    public int[] getPositions()
    {
        // 10 and 16 are the offsets the catch blocks add to EIP, and 18 equals getX86Length.
        return new int[] {10, 10, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18};
    }

}
