/*
 * Runs a fixed sequence of five protected-mode x86 instructions, 20 bytes long, as one Java
 * method. It loads a dword from a fixed DS offset as EAX, loads the dword at SS:ESP as EDX, and
 * loads the sign-extended word at DS:[EAX+12] into EAX. It then subtracts EDX from EAX only to set
 * flags, and branches if greater. Results are held in locals and written to the Processor only at
 * the end or inside a fault handler. Each handler commits what the earlier instructions produced,
 * moves EIP to the start of the faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1993627676 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5, the block's instruction count, on every exit. EIP is left either at the branch
     * result or at the start of the instruction that faulted.
     */
    public int execute(Processor cpu)
    {
        int currentInstruction = 5;
        int x86Length = 20;
        int temp0, temp1, temp2;
        int address;
        Segment currentSegment;
        // DS is read once and reused for both DS-relative loads.
        Segment dataSegment = cpu.ds;

        currentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The first load's address is a fixed displacement on a zero base, so no register feeds
        // it.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentSegment, address);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
            // Nothing has completed yet, so EIP stays at the block start and no register is
            // written before the fault is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
        }
        currentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Reads the dword at the top of the stack, using ESP as it stands. This value later
        // becomes EDX.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
        try {
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentSegment, address);
        }
        catch (ProcessorException e) {
            // The first load has completed, so its value is committed to EAX and EIP moves 5 bytes
            // to the start of the faulting stack load.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
            cpu.eax = storedEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
        }
        currentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // Addresses DS:[EAX+12] using the first load's value as EAX, so temp0 must be loaded
        // before this step.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0)), 12);
        try {
            temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(currentSegment, address);
        }
        catch (ProcessorException e) {
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0)), 12);
            // Both earlier loads have completed, so EAX and EDX get their values and EIP moves 8
            // bytes to the start of the word load.
            cpu.edx = storedEdx;
            cpu.eax = storedEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
        }
        // Sign-extends the 16-bit value into EAX, replacing the first load's value. For example, a
        // word of 0xFFFE becomes -2.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(temp2));
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp1);
        currentSegment = cpu.cs;
        // The branch is relative to the address just past all 20 bytes. A taken jump therefore
        // lands at EIP + 20 - 238, which is 218 bytes before the block start.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86Length);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-238);
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue);
        // EAX - EDX is computed only for its flags; the difference is never stored to a register.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        // The branch needs only ZF, SF and OF: greater means ZF clear and SF equal to OF. With EAX
        // 5 and EDX 3 the difference is 2, all three flags are clear and the jump is taken. With
        // EAX 3 and EDX 5 the difference is -2, SF is set and OF is clear, so execution falls
        // through.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subOperand);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(currentSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        }
        catch (ProcessorException e) {
            // The compare has completed, so all six arithmetic flags and both registers are
            // committed and EIP moves 14 bytes to the start of the branch.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
        }
        // CF, PF and AF are computed only after the branch because the branch does not read them.
        // On success the same flags are committed and EIP takes the branch result instead of an
        // increment.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = jumpTarget;
        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        return currentInstruction;
    }

    /**
     * Must agree with the x86Length local used as the branch base in execute.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Matches the count that execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays have 27 entries and are read by the same index.
        int[] tempArray = new int[27];
        tempArray[0] = 14;
        tempArray[1] = 229;
        tempArray[2] = 1904;
        tempArray[3] = 169;
        tempArray[4] = 155;
        tempArray[5] = 0;
        tempArray[6] = 5;
        tempArray[7] = 311;
        tempArray[8] = 169;
        tempArray[9] = 209;
        tempArray[10] = 0;
        tempArray[11] = 14;
        tempArray[12] = 307;
        tempArray[13] = 3;
        tempArray[14] = 12;
        tempArray[15] = 9;
        tempArray[16] = 530;
        tempArray[17] = 155;
        tempArray[18] = 0;
        tempArray[19] = 152;
        tempArray[20] = 217;
        tempArray[21] = 16;
        tempArray[22] = 167;
        tempArray[23] = 2;
        tempArray[24] = 255;
        tempArray[25] = -238;
        tempArray[26] = 428;
        return tempArray;
    }

    public int[] getPositions()
    {
        // Each entry gives the byte offset, within the 20-byte block, where the instruction owning
        // the same-index microcode ends. The boundaries 5, 8 and 14 equal the EIP advances used by
        // execute's fault handlers, and the last group ends at 20.
        int[] tempArray = new int[27];
        tempArray[0] = 5;
        tempArray[1] = 5;
        tempArray[2] = 5;
        tempArray[3] = 5;
        tempArray[4] = 5;
        tempArray[5] = 5;
        tempArray[6] = 8;
        tempArray[7] = 8;
        tempArray[8] = 8;
        tempArray[9] = 8;
        tempArray[10] = 8;
        tempArray[11] = 12;
        tempArray[12] = 12;
        tempArray[13] = 12;
        tempArray[14] = 12;
        tempArray[15] = 12;
        tempArray[16] = 12;
        tempArray[17] = 12;
        tempArray[18] = 12;
        tempArray[19] = 14;
        tempArray[20] = 14;
        tempArray[21] = 14;
        tempArray[22] = 14;
        tempArray[23] = 20;
        tempArray[24] = 20;
        tempArray[25] = 20;
        tempArray[26] = 20;
        return tempArray;
    }

}
