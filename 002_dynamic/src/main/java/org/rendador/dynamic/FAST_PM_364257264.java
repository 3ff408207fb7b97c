/*
 * Runs a fixed two-instruction protected-mode sequence as one block. It reads a 32-bit value from
 * DS at a constant address, subtracts an immediate zero, and passes the resulting zero flag to a
 * conditional jump with a byte offset. execute does the memory read first and keeps the new flags
 * and eip in locals. It writes them to the Processor only once the jump step has not faulted. Both
 * fault paths put eip at the start of the faulting instruction before handing the exception to the
 * processor. The getters report the block's byte length, its instruction count, and its microcode
 * and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_364257264 extends ProtectedModeTemplateBlock
{

    /**
     * Returns inst_length, which is 2 on every path, including both fault paths.
     */
    public int execute(Processor cpu)
    {
    int cpu_Address_TempValue13 = 0;
    boolean cpu_Flags_TempValue17 = false;
    int cpu_Jumpz32_temp49 = 0;
    int cpu_Add32_TempValue6 = 0;
    int cpu_Load0b8_temp27 = 0;
    int cpu_Sub32_TempValue5 = 0;
    int cpu_Load1id32_temp33 = 0;
    Segment cpu_Reg0LoadMem_TempValue4 = null;
    int cpu_Sub32_TempValue8 = 0;
    boolean cpu_Sub32Flags_TempValue9 = false;
    boolean cpu_Sub32Flags_TempValue10 = false;
    boolean cpu_Sub32Flags_TempValue11 = false;
    boolean cpu_Sub32Flags_TempValue12 = false;
    boolean cpu_Sub32Flags_TempValue13 = false;
    int cpu_Sub32_TempValue7 = 0;
    int inst_length = 2;


    cpu_Reg0LoadMem_TempValue4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    cpu_Address_TempValue13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039844);
    try
    {
    // This read is the first step that touches guest memory, so if it faults, no flag or register
    // of the Processor has changed yet.
    cpu_Sub32_TempValue5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(cpu_Reg0LoadMem_TempValue4, cpu_Address_TempValue13);
    }
    catch (ProcessorException  e)
    {
    cpu_Address_TempValue13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039844);
    // Adding 0 leaves eip at the start of the first instruction, which the load belongs to, so
    // that instruction is the one that faults.
    cpu.eip += 0;
    cpu.handleProtectedModeException(e);
    return inst_length;
    }
    // The loaded value also stays in TempValue5 because the SUB flag helpers below need the
    // original operand as well as the difference in TempValue7.
    cpu_Sub32_TempValue7 = cpu_Sub32_TempValue5;
    cpu_Reg0LoadMem_TempValue4 = cpu.cs;
    // The jump base is eip advanced by 9, the block's full length as getX86Length reports, and the
    // byte immediate 24 is passed alongside it.
    cpu_Add32_TempValue6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
    cpu_Load0b8_temp27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
    cpu_Load1id32_temp33 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
    // Subtracting the immediate 0 leaves the value unchanged, so the zero flag computed next
    // depends only on the loaded dword.
    cpu_Sub32_TempValue7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cpu_Sub32_TempValue7, cpu_Load1id32_temp33);
    cpu_Flags_TempValue17 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(cpu_Sub32_TempValue7);
    try
    {
    // Only the zero flag is computed before this call because the jump needs it; the other five
    // flags are derived afterwards, in the catch or on success.
    cpu_Jumpz32_temp49 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cpu_Reg0LoadMem_TempValue4, cpu_Add32_TempValue6, cpu_Load0b8_temp27, cpu_Flags_TempValue17);
    }
    catch (ProcessorException  e)
    {
    // fault on the jump: commit the SUB flags and leave eip at the jump instruction
    cpu_Sub32_TempValue8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cpu_Sub32_TempValue5);
    cpu_Sub32Flags_TempValue9 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cpu_Sub32_TempValue8, cpu_Load1id32_temp33);
    cpu_Sub32Flags_TempValue10 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cpu_Sub32_TempValue7);
    cpu_Sub32Flags_TempValue11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cpu_Sub32_TempValue7, cpu_Load1id32_temp33, cpu_Sub32_TempValue8);
    cpu_Sub32Flags_TempValue12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cpu_Sub32_TempValue7);
    cpu_Sub32Flags_TempValue13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cpu_Sub32_TempValue7, cpu_Load1id32_temp33, cpu_Sub32_TempValue8);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(cpu_Sub32Flags_TempValue13);
    cpu.setSignFlag(cpu_Sub32Flags_TempValue12);
    cpu.setZeroFlag(cpu_Flags_TempValue17);
    cpu.setAuxiliaryCarryFlag(cpu_Sub32Flags_TempValue11);
    cpu.setParityFlag(cpu_Sub32Flags_TempValue10);
    cpu.setCarryFlag(cpu_Sub32Flags_TempValue9);
    // 7 is the offset of the jump within the block, the same 7 held by the first nine entries of
    // getPositions, so the exception is taken at the jump with the SUB already applied.
    cpu.eip += 7;
    cpu.handleProtectedModeException(e);
    return inst_length;
    }
    // All six SUB flags are written to the Processor before eip, so the state is complete at the
    // moment the jump commits.
    cpu_Sub32_TempValue8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cpu_Sub32_TempValue5);
    cpu_Sub32Flags_TempValue9 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cpu_Sub32_TempValue8, cpu_Load1id32_temp33);
    cpu_Sub32Flags_TempValue10 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cpu_Sub32_TempValue7);
    cpu_Sub32Flags_TempValue11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cpu_Sub32_TempValue7, cpu_Load1id32_temp33, cpu_Sub32_TempValue8);
    cpu_Sub32Flags_TempValue12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cpu_Sub32_TempValue7);
    cpu_Sub32Flags_TempValue13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cpu_Sub32_TempValue7, cpu_Load1id32_temp33, cpu_Sub32_TempValue8);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(cpu_Sub32Flags_TempValue13);
    cpu.setSignFlag(cpu_Sub32Flags_TempValue12);
    cpu.setZeroFlag(cpu_Flags_TempValue17);
    cpu.setAuxiliaryCarryFlag(cpu_Sub32Flags_TempValue11);
    cpu.setParityFlag(cpu_Sub32Flags_TempValue10);
    cpu.setCarryFlag(cpu_Sub32Flags_TempValue9);
    // eip is committed last, so any fault above leaves the earlier eip in place.
    cpu.eip = cpu_Jumpz32_temp49;
    return inst_length;
    }

    /**
     * Nine bytes span both instructions, and execute uses the same 9 as the jump base.
     */
    public int getX86Length()
    {
        return 9;
    }

    /**
     * Matches the inst_length that execute returns.
     */
    public int getX86Count()
    {
        return 2;
    }

    /**
     * A new 13-entry array is built on each call, so a caller can change it without affecting
     * later calls; getPositions returns the same number of entries.
     */
    public int[] getMicrocodes()
    {
    int[] microcodes = new int[13];
    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 8228;
    microcodes[3] = 169;
    microcodes[4] = 168;
    microcodes[5] = 0;
    microcodes[6] = 16;
    microcodes[7] = 167;
    microcodes[8] = 0;
    microcodes[9] = 2;
    microcodes[10] = 8;
    microcodes[11] = 24;
    microcodes[12] = 45;
    return microcodes;
    }

    /**
     * Entries 0 to 8 hold 7, and entries 9 to 12 hold 9, the offsets execute uses for eip on the
     * jump fault and as the jump base.
     */
    public int[] getPositions()
    {
    int[] positions = new int[13];
    positions[0] = 7;
    positions[1] = 7;
    positions[2] = 7;
    positions[3] = 7;
    positions[4] = 7;
    positions[5] = 7;
    positions[6] = 7;
    positions[7] = 7;
    positions[8] = 7;
    positions[9] = 9;
    positions[10] = 9;
    positions[11] = 9;
    positions[12] = 9;
    return positions;
    }

}
