/*
 * Emulates three x86 instructions, 16 bytes in all, as one protected-mode unit. It increments a
 * 16-bit word at a fixed DS offset, subtracts 6 from EBP, then takes a JNS relative jump on the
 * sign of that difference. EBP and the flag results stay in locals until the jump helper returns.
 * Each fault path commits only what the earlier instructions produced, sets eip to the faulting
 * instruction's offset and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_854526641 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the block's instruction count, on every exit including faults; exceptions go to
     * the processor and are not rethrown.
     */
    public int execute(Processor cpu)
    {
        int executedCount = 3;
        Segment seg0;
        // The load and the store use the same DS segment and address, so the word is read,
        // incremented and written back in place.
        Segment loadSeg0 = seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0;
        int loadAddr0 = addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try {
            // Increment the word in memory
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg0, loadAddr0)));
        } catch (ProcessorException e) {
            // A fault here belongs to the first instruction at offset 0, so eip stays on it and no
            // register or flag has been changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // ebp = ebp - 6
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        Segment cs = cpu.cs;
        // The jump is relative to the block end: eip plus 16, the length getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21216);
        // Only the sign flag is needed for the branch, so it is computed before the jump; for
        // example EBP 3 gives 3 - 6 = -3 with sign set and JNS falls through, while EBP 10 gives 4
        // with sign clear and JNS goes to eip + 16 + 21216.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException e) {
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = faultEbp;
            // The SUB has completed, so its flags and EBP are committed and eip moves to offset
            // 10, where the JNS begins, before the exception is handled.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // No flags are kept from the word increment: the SUB sets overflow, sign, zero, auxiliary
        // carry, parity and carry, which covers every flag the increment would change.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = jumpTarget;
        cpu.ebp = newEbp;
        return executedCount;
    }
    
    public int getX86Length() { return 16; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes()
    {
    return new int[] { 14, 229, 2678976, 9, 54, 21, 56, 0, 241, 168, 6, 16, 257, 167, 2, 255, 21216, 422 };
    }

    public int[] getPositions()
    {
    // The 18 entries pair index for index with getMicrocodes; offsets 7, 10 and 16 end the three
    // instructions, and 10 is the eip step on a jump fault.
    return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16 };
    }
    /**
     * Prints toString() and then one "index: microcode" line per entry.
     */
    public String getDisplayString()
    {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] microcodes = getMicrocodes();
    for (int i = 0; i < microcodes.length; i++) {
        sb.append(i).append(": ").append((microcodes[i])).append('\n');
    }

    return sb.toString();
    }
    

}
