/*
 * Runs a fixed block of three x86 instructions, six bytes long, against a protected-mode Processor
 * and returns the instruction count. execute reads a dword at DS:EDI+38 and increments ESI. It
 * subtracts that dword from the incremented ESI to get flags, then makes a branch decision through
 * CS with an immediate of -31. On each fault path it completes the instructions that finished,
 * moves EIP to the faulting instruction and hands the exception to the processor. getMicrocodes
 * and getPositions return parallel 17-entry arrays whose boundaries match getX86Length and
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_653755113 extends ProtectedModeTemplateBlock
{
    public int execute( Processor cpu )
    {
        // Every return path gives back 3, the count getX86Count reports, even when an exception is
        // handed off partway through the block.
        int eip_count = 3;


        Segment seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef;
        int reg0_nef;
        int esi_value_397591968;
        int esi_552350339;
        // The memory read happens before ESI is touched, so a fault here leaves the processor's
        // ESI and flags as they were on entry until the catch block fills them in.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 38);
        try {
        reg0_nef = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        }
        catch (ProcessorException e)
        {
        // Load fault: the one-byte first instruction counts as done. ESI plus one and that
        // increment's parity, auxiliary, zero, sign and overflow flags are written, and carry is
        // left as it was. EIP then moves by 1, the first position boundary, before the exception
        // is dispatched.
        esi_value_397591968 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        boolean tmpBoolean_547368987 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        boolean tmpBoolean_1455902455 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        boolean tmpBoolean_683446261 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        boolean tmpBoolean_263312584 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        boolean tmpBoolean_1973828553 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 38);
        cpu.setOverflowFlag(tmpBoolean_1973828553);
        cpu.setSignFlag(tmpBoolean_263312584);
        cpu.setZeroFlag(tmpBoolean_683446261);
        cpu.setAuxiliaryCarryFlag(tmpBoolean_1455902455);
        cpu.setParityFlag(tmpBoolean_547368987);
        cpu.esi = esi_value_397591968;
        cpu.eip += 1;
        cpu.handleProtectedModeException(e);
        return eip_count;
        }
        // The new ESI stays in a local and reaches the processor only on the branch-fault or
        // normal exit, so processor state changes only once the block's outcome is known.
        esi_552350339 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
        Segment seg0_hef = cpu.cs;
        // The base for the branch is computed from EIP and the block's six-byte length, not from
        // the start of the branch instruction.
        int eip_value_297815701 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int reg0_hef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-31);
        int reg_loadSrc_1312501318 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_552350339);
        // The difference feeds only the flag helpers and is never stored, so ESI keeps just the
        // incremented value.
        int reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_loadSrc_1312501318, reg0_nef);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        // A further value derived from the incremented ESI goes into the overflow, carry and
        // auxiliary computations, together with the difference and the loaded dword.
        int reg_loadSrc_1451916014 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_loadSrc_1312501318);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg0_nef, reg_loadSrc_1451916014);
        try {
        // Only zero, sign and overflow are passed to the branch, so carry, parity and auxiliary
        // are computed afterwards on each of the two exits.
        eip_value_297815701 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0_hef, eip_value_297815701, reg0_hef, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
        // Branch fault: the first two instructions are complete, so all six arithmetic flags and
        // ESI are committed. EIP then advances by 4, the second position boundary, which leaves it
        // on the branch when the exception is handled.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_loadSrc_1451916014, reg0_nef);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg0_nef, reg_loadSrc_1451916014);
        // The helper is called on both exits after the branch, but never on the load-fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.esi = esi_552350339;
        cpu.eip += 4;
        cpu.handleProtectedModeException(e);
        return eip_count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_loadSrc_1451916014, reg0_nef);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg0_nef, reg_loadSrc_1451916014);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Normal exit: EIP takes the value the branch helper returned from the six-byte-advanced
        // base.
        cpu.eip = eip_value_297815701;
        cpu.esi = esi_552350339;
        return eip_count;
    }

    /**
     * Byte length of the block, equal to the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        // Three instructions, matching the three distinct boundaries 1, 4 and 6 in getPositions.
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Seventeen entries, kept parallel to getPositions. The -31 entry equals the immediate
        // given to the branch in execute, and 38 equals the displacement added to EDI.
        int[] ret = new int[17];
        ret[0] = 204;
        ret[1] = 54;
        ret[2] = 207;
        ret[3] = 170;
        ret[4] = 204;
        ret[5] = 14;
        ret[6] = 314;
        ret[7] = 3;
        ret[8] = 38;
        ret[9] = 215;
        ret[10] = 16;
        ret[11] = 167;
        ret[12] = 0;
        ret[13] = 2;
        ret[14] = 8;
        ret[15] = -31;
        ret[16] = 156;
        return ret;
    }

    public int[] getPositions()
    {
        // For each microcode entry, gives the byte offset where its instruction ends: entries 0 to
        // 3 end at 1, 4 to 12 at 4, and 13 to 16 at 6. The first two values are the EIP increments
        // used on the fault paths.
        int[] ret = new int[17];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 1;
        ret[3] = 1;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 4;
        ret[11] = 4;
        ret[12] = 4;
        ret[13] = 6;
        ret[14] = 6;
        ret[15] = 6;
        ret[16] = 6;
        return ret;
    }
}
