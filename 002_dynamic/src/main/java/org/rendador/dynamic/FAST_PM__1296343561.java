/*
 * Runs a fixed three-instruction protected-mode sequence as one compiled block. It reads a dword
 * from the stack at esp+12 into eax, compares the dword at ds:eax+2036440 with zero, and jumps
 * when that dword is zero. execute works on local copies and writes eax, the flags and eip to the
 * Processor only at the end, or in the handler of the step that faults, so after a fault the state
 * is what the last finished instruction left. The other four methods describe the same block: 17
 * bytes of x86 code, three instructions, and two parallel 21-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1296343561 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the x86 code this block covers; execute adds the same 17 to eip to get the
     * address just past the block.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Number of x86 instructions in the block, which is also the value execute returns on every
     * path, the fault paths included.
     */
    public int getX86Count()
    {
        return 3;
    }

    // Loads eax from [ss:esp+12], reads the dword at [ds:eax+2036440] and jumps if it is zero.
    public int execute(Processor cpu)
    {
        // Stack reads go through SS, and the address is esp plus the displacement 12; for example,
        // esp 0x1000 gives 0x100C.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 12);
        int stackLoad;
        try {
            stackLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment, stackAddress);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 12);
            // The first instruction faulted, so eip stays at the block start and no register or
            // flag has changed before the processor handles the exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int stackDword = stackLoad;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int tableOffset = 2036440;
        // eax is kept in a local and written to cpu.eax only on the later paths, so the change
        // shows only once the first instruction has completed.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackDword);
        // The compared dword's address is the loaded value plus 2036440; for example, 0x100 gives
        // 2036696.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax), tableOffset);
        int tableLoad;
        try {
            tableLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, tableAddress);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax), tableOffset);
            // The first instruction completed, so its eax is written and eip moves 4 bytes to the
            // start of the faulting compare.
            cpu.eax = newEax;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int tableEntry = tableLoad;
        Segment codeSegment = cpu.cs;
        // This is the address after the block, eip plus 17; under x86 jz rules the 32-bit offset
        // 346 is counted from here.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(346);
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Compares the table dword with 0 by subtracting. The zero flag is set only when the dword
        // is 0: 0 gives difference 0 and the jump is taken, while 5 gives 5 and it is not.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tableEntry, compareValue);
        boolean zeroResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean zeroFlag = zeroResult;
        int targetEip;
        try {
            // The jump helper is given CS and can raise ProcessorException, which the handler
            // below catches.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe) {
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableEntry);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, compareValue);
            boolean parityResult = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean parityFlag = parityResult;
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
            boolean signResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean signFlag = signResult;
            boolean overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
            boolean overflowFlag = overflowResult;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = newEax;
            // The compare completed, so all six flags and eax are written before eip moves 11
            // bytes to the faulting jump.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableEntry);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, compareValue);
        boolean parityResult = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean parityFlag = parityResult;
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
        boolean signResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = signResult;
        boolean overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
        boolean overflowFlag = overflowResult;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Same flag writes as the fault path; after them, eip takes the jump helper's result
        // instead of a fixed offset.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = targetEip;
        cpu.eax = newEax;
        return 3;
    }

    /**
     * Holds one entry per microcode, index by index with getMicrocodes, and both arrays are 21
     * long. Its values 4, 11 and 17 are the same offsets the fault handlers and the block length
     * use.
     */
    public int[] getPositions()
    {
        return new int[] {
            4, 4, 4, 4, 4, 4, 4, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 17, 17, 17,
            17 };
    }

    /**
     * Microcode sequence for the block, read index by index together with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            5, 311, 3, 12, 169, 155, 0, 14, 307, 229,
            4824, 169, 168, 0, 16, 167, 0, 2, 255, 346,
            417 };
    }

}
