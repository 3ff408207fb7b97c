/*
 * Runs a fixed run of guest instructions in protected mode: it reads a dword from the stack
 * segment at esp plus 32, which becomes edx. It ANDs that value with itself to produce flags, then
 * takes a conditional branch with displacement 22 that is decided by the overflow and sign flags.
 * execute stages every result in locals and writes processor state only at the end, or at a fault.
 * At a fault it first writes what the instructions before the fault produced. The getters describe
 * the same block: 8 bytes, 3 instructions, and a 15-entry microcode list with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_718911173 extends ProtectedModeTemplateBlock {
    /**
     * Returns 3, the getX86Count value, on the normal path and on both fault paths.
     */
    public int execute(Processor ___ccpu) {
        // esp, ss and cs are captured once, so every address and the branch target are built from
        // their values at block entry.
        int ___current_esp = ___ccpu.esp;
        Segment ___current_ss = ___ccpu.ss;
        Segment ___current_cs = ___ccpu.cs;
    
    
        Segment seg_0;
        int temp_4;
        int temp_5;
        int temp_6;
        int temp_8;
        int temp_9;
        int temp_12;
        int temp_14;
        boolean overflow_flag, sign_flag, zero_flag, parity_flag, carry_flag;
    
        seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(___current_ss);
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, ___current_esp);
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_6, 32);try {
        // The memory read is the first step that can throw, so it is the first guarded region.
        temp_6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_0, temp_6);
        } catch (ProcessorException e) {
            temp_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, ___current_esp);
            temp_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_12, 32);
            if (true) {
                // No instruction has completed yet, so eip stays at the block start and no
                // register or flag has been written.
                ___ccpu.eip += 0;
                ___ccpu.handleProtectedModeException(e);
                return 3;
            }
        }
        temp_14 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp_6);
        // This is the fall-through eip, built from the current eip and the whole block length 8,
        // the same value getX86Length returns.
        temp_12 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___ccpu.eip, 8);
        temp_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        // The overflow flag is derived without any operand, unlike the sign, parity and zero
        // flags, which are derived from the AND result temp_8.
        overflow_flag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        temp_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp_14); 
        temp_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp_14); 
        // Both operands come from the same staged edx value, so the AND result equals that value
        // and feeds only the flag helpers.
        temp_8 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp_4, temp_5);
        sign_flag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_8);
        try {
        // The helper picks between the fall-through temp_12 and a target built from displacement
        // 22, testing the overflow and sign flags. It can throw, for example when the target falls
        // outside cs.
        temp_12 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(___current_cs, temp_12, temp_9, overflow_flag, sign_flag);
        } catch (ProcessorException e) {
            carry_flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            parity_flag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_8);
            zero_flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_8);            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The flags and edx from the completed instructions are committed before the exception is
        // handled, so the handler sees the state just before the branch.
        ___ccpu.setOverflowFlag(overflow_flag);
        ___ccpu.setSignFlag(sign_flag);
        ___ccpu.setZeroFlag(zero_flag);
        ___ccpu.setParityFlag(parity_flag);
        ___ccpu.setCarryFlag(carry_flag);

            if (true) {
                ___ccpu.edx = temp_14;
        // 6 is where the last microcode group begins (its positions read 0x6 before it and 0x8 for
        // it), so eip points at the faulting branch instruction.
        ___ccpu.eip += 6;
                ___ccpu.handleProtectedModeException(e);
                return 3;
            }
        }
        carry_flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        parity_flag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_8);
        zero_flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_8);        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    
        ___ccpu.setOverflowFlag(overflow_flag);
        ___ccpu.setSignFlag(sign_flag);
        ___ccpu.setZeroFlag(zero_flag);
        ___ccpu.setParityFlag(parity_flag);
        ___ccpu.setCarryFlag(carry_flag);

        // Registers are written only here, after every step that can throw has succeeded, so a
        // fault never leaves partial updates beyond those committed in the catch blocks.
        ___ccpu.eip = temp_12;
        ___ccpu.edx = temp_14;

        return 3;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Paired index-for-index with getPositions; both arrays hold 15 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {0x5, 0x137, 0x3, 0x20, 0xa9, 0xd1, 0x0, 0xdc, 0xd9, 0x39, 0xbf, 0x2, 0x8, 0x16, 0x69};
    }

    public int[] getPositions() {
        // Entries rise through 0x4, 0x6 and 0x8, one value per instruction, and the last equals
        // the block length 8.
        return new int[] {0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x6, 0x6, 0x6, 0x6, 0x8, 0x8, 0x8, 0x8};
    }
}
