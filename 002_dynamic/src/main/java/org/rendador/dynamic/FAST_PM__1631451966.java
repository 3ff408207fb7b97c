/*
 * Runs a fixed, precompiled three-instruction sequence in protected mode. It reads a word through
 * SS at ESP plus EAX and sign-extends it through a helper, which yields the value destined for
 * EDX. That value is run through the SUB helper with the immediate -2 to obtain a zero flag for a
 * conditional-jump helper with displacement 11. The jump target is measured from the end of the
 * nine-byte block. EDX, eip and the flags are held in locals and written to the processor only
 * after the jump helper returns or throws.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1631451966
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // Every return yields 3, which matches getX86Count.
        int x86Count = 3;
        Segment ssSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The stack-relative address is formed from processor.esp and processor.eax as they stood
        // at entry.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), processor.eax);
        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSegment, address);
        } catch (ProcessorException e) {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), processor.eax);
            // A fault on the word load happens before EDX or any flag changes, so eip gets no
            // offset and the handler sees the first instruction as the one that faulted.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int edxValue;
        // The sign-extended value is only held in edxValue here. processor.edx is assigned later,
        // on the jump-fault path or the normal path, so a load fault leaves EDX untouched.
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(value));
        int result;
        Segment codeSegment = processor.cs;
        // The jump target is computed from eip advanced by 9, the block length returned by
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int result2;
        int result3;
        // result holds the -2 operand, result3 holds the EDX value, and result2 holds the
        // difference. Only the zero flag is computed now, because the jump helper reads it; the
        // other five flags are derived after the jump from these three values.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(result3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue), result = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2)));
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, immediate, zeroFlag);
        } catch (ProcessorException e) {
            int result5;
            // Even when the jump helper faults, the earlier instructions are complete. All six
            // flags and EDX are therefore committed before the handler runs.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(result5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(result3), result);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result2);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result2, result, result5);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result2);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result2, result, result5);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edx = edxValue;
            // Advancing by 7 places eip at the offset that getPositions lists for entries 7 to 11.
            // For example, a block entered at eip E is reported to the handler at E+7.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        int result4;
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(result4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(result3), result);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result2);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result2, result, result4);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result2);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result2, result, result4);
        // This reset call comes before any flag write on both the normal path and the jump-fault
        // path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // On the normal path eip takes the helper's result directly rather than being incremented,
        // and EDX is stored alongside it.
        processor.eip = jumpEip;
        processor.edx = edxValue;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // A fresh 16-entry array is returned on each call, so callers cannot alter the block's
        // stored data through it.
        int[] microcodes = new int[16];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 307;
        microcodes[3] = 9;
        microcodes[4] = 530;
        microcodes[5] = 209;
        microcodes[6] = 0;
        microcodes[7] = 220;
        microcodes[8] = 168;
        microcodes[9] = -2;
        microcodes[10] = 16;
        microcodes[11] = 167;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = 11;
        microcodes[15] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // This array has the same length, 16, as getMicrocodes. Its values step through 4, 7 and
        // 9, and the final value equals getX86Length.
        int[] positions = new int[16];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        return positions;
    }
}
