/*
 * Runs the same five-instruction block as its sibling, differing only in the jump offset 2684: a
 * DS word load from 1889962, an EAX update from EDI, a BX update, EBP set to the loaded word minus
 * 11, then JNS on the sign flag. Every result is held in locals and written to cpu together at the
 * end. A fault at the load or the jump therefore leaves only the completed instructions' state in
 * cpu. getMicrocodes and getPositions are index-paired descriptions of the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__712362846 extends ProtectedModeTemplateBlock {
    /**
     * Every path returns 5, the count from getX86Count, even when a fault is handed over.
     */
    public int execute(Processor cpu) {
        int eipCount = 5;
        Segment segTemp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addrTemp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int load = 0;
        try {
            // This is the first instruction's only fault point, and cpu is still untouched, so eip
            // stays at offset 0 before the exception is handed over.
            load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segTemp, addrTemp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return eipCount;
        }

        int loadedWord = load;
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        // Captured once so the catch block after the jump can derive the identical BX result.
        int ebx = cpu.ebx;
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        // SIGN_EXTEND_16_32 feeds the loaded word into the EBP slot, which is read back as the SUB
        // operand. For example, a word of 20 gives 20 − 11 = 9, a nonnegative result, so signFlag
        // stays clear.
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the 20 bytes from getX86Length. 2684 is the offset
        // passed to the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2684);
        // The jump needs the sign flag, so it is derived first. The remaining flags are only
        // derived once the jump returns.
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
            // 14 places eip at the jump, the last offset before 20 in getPositions.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return eipCount;
        }

        // The first SUB operand is kept because carry, auxiliary-carry and overflow need both
        // operands and the result.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        // All writes to cpu happen here, after the jump has succeeded, so there is no partial
        // commit.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // Assigned rather than added to, because newEip is already the address the jump selected.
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
        // There are 23 entries matched by index with getPositions. Entry 21 is the jump offset
        // 2684.
        return new int[]{14, 229, 1889962, 9, 530, 257, 0, 208, 155, 25, 77, 15, 78, 241, 168, 11, 16, 257, 167, 2, 255, 2684, 422};
    }

    public int[] getPositions() {
        // The values climb from 7 to 20, the total length. The four entries at 20 follow the 14
        // used on the jump's fault path.
        return new int[]{7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 20, 20, 20, 20};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Each line is "index: value", e.g. "21: 2684".
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
