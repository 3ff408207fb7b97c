/*
 * Runs five guest instructions as one straight block against a Processor: a word load from DS at
 * address 1889962, updates to EAX and BX, an EBP value built from the loaded word minus 11, and a
 * JNS step on that result's sign flag. Results stay in locals and reach cpu only at the end. A
 * fault at the load or at the jump therefore leaves cpu holding just the work of the instructions
 * already finished. getMicrocodes and getPositions describe the same run and are paired by index,
 * and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__712288043 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, including both fault paths, which matches getX86Count.
     */
    public int execute(Processor cpu) {
        int eipCount = 5;
        Segment segTemp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addrTemp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int load = 0;
        try {
            // Nothing has been written to cpu yet, so on a fault the catch leaves eip at the block
            // start (offset 0) and hands the exception over.
            load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segTemp, addrTemp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return eipCount;
        }

        int loadedWord = load;
        // EAX takes the EDI value here, but it is stored into cpu.eax only at commit.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        // ebx is read once so that the fault path below can rebuild the same BX result from the
        // untouched register.
        int ebx = cpu.ebx;
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        // The loaded word passes through SIGN_EXTEND_16_32 into the EBP slot and is read back as
        // the SUB operand. For example, a word of 5 gives 5 − 11 = −6, so signFlag is set.
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // nextEip is eip advanced by the full 20-byte length from getX86Length. 5097 is the offset
        // handed to the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5097);
        // Only the sign flag is derived before the jump because the jump reads it. The other SUB
        // flags wait until the jump has not faulted.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip = 0;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand over the fault
            int eaxValue1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebxValue1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            int ebpValue1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = ebpValue1;
            cpu.ebx = ebxValue1;
            cpu.eax = eaxValue1;
            // 14 is the jump's offset inside the 20-byte block, the last position before 20 in
            // getPositions, so the fault is raised at the jump itself.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return eipCount;
        }

        // minuend keeps the first SUB operand, because carry, auxiliary-carry and overflow need
        // both operands as well as the result.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        // Flags and registers are written only after every value is computed and the jump
        // succeeded, so this path never leaves a partial update.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced, not advanced, since newEip already holds the address the jump chose.
        cpu.eip = newEip;
        cpu.ebp = ebpValue;
        cpu.ebx = ebxValue;
        cpu.eax = eaxValue;
        return eipCount;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // The 23 entries are paired by index with getPositions and include the operands 1889962,
        // 11 and 5097 used in execute.
        return new int[]{14, 229, 1889962, 9, 530, 257, 0, 208, 155, 25, 77, 15, 78, 241, 168, 11, 16, 257, 167, 2, 255, 5097, 422};
    }

    public int[] getPositions() {
        // The values rise from 7 to 20 and end at the length from getX86Length. 14 is the offset
        // that the jump's fault path adds to eip.
        return new int[]{7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 20, 20, 20, 20};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Prints one "index: value" line per microcode, e.g. "21: 5097" for the jump offset.
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
