/*
 * Runs four guest instructions in protected mode. A dword read from the data segment at the fixed
 * address 2238688 becomes ebp, and a dword read at esi plus 36 becomes eax. Their difference (eax
 * minus ebp) is computed only for flags. A carry-conditioned branch with displacement 14 then
 * follows. Results stay in locals until every step that can throw has passed. Each catch block
 * commits the registers and flags of the instructions completed so far, advances eip to the
 * failing instruction and passes the exception to the processor. The getters report 13 bytes, 4
 * instructions and 21 paired microcode and position entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_721580913 extends ProtectedModeTemplateBlock {
    /**
     * Returns 4, equal to getX86Count, on every exit.
     */
    public int execute(Processor ___ccpu) {
        // esi, ds and cs are read once at entry, so both addresses and the branch use entry
        // values.
        int ___current_esi = ___ccpu.esi;
        Segment ___current_ds = ___ccpu.ds;
        Segment ___current_cs = ___ccpu.cs;
    
    
        Segment seg_0;
        int temp_4;
        int temp_5;
        int temp_6;
        int temp_7;
        int temp_9;
        int temp_10;
        int temp_12;
        int temp_13;
        int temp_14;
        boolean overflow_flag, sign_flag, zero_flag, parity_flag, carry_flag, auxiliary_carry_flag;
    
        seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___current_ds);
        // The address uses base 0 plus the displacement 2238688, so it does not depend on any
        // register.
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2238688);try {
        temp_6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_0, temp_6);
        } catch (ProcessorException e) {
            temp_13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2238688);
            if (true) {
                // Nothing has completed, so eip is left at the block start.
                ___ccpu.eip += 0;
                ___ccpu.handleProtectedModeException(e);
                return 4;
            }
        }
        // The first loaded value is kept in temp_14 because temp_6 is reused for the second
        // address and load.
        temp_14 = temp_6;
        seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___current_ds);
        // The addressing state is reset before the second address is built; the new address starts
        // from the reset value rather than from the first address.
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(temp_6, ___current_esi);
        temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_6, 36);try {
        temp_6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_0, temp_6);
        } catch (ProcessorException e) {
            // If the second load faults, ebp still receives the first value, since that
            // instruction finished.
            temp_9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_14);
            temp_12 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(temp_12, ___current_esi);
            temp_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_12, 36);
            if (true) {
                ___ccpu.ebp = temp_9;
        // 6 is the end position of the first instruction's microcodes, so eip lands on the
        // faulting load.
        ___ccpu.eip += 6;
                ___ccpu.handleProtectedModeException(e);
                return 4;
            }
        }
        temp_13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_6);
        temp_9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_14);
        // The fall-through eip covers all 13 bytes of the block.
        temp_12 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___ccpu.eip, 13);
        temp_10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        temp_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_13); 
        // A third operand is derived from eax and passed with the ebp operand to the carry,
        // auxiliary-carry and overflow helpers.
        temp_6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_4);
        temp_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(temp_9); 
        // Only the carry flag is computed before the branch, because the branch helper reads
        // nothing else.
        carry_flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_6, temp_5); 
        try {
        // The helper returns either the fall-through temp_12 or a target using displacement 14,
        // depending on carry_flag, and can throw.
        temp_12 = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(___current_cs, temp_12, temp_10, carry_flag);
        } catch (ProcessorException e) {
            // The remaining flags are computed here too, so the handler receives a complete flag
            // state for the subtraction.
            temp_7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_4, temp_5);
            parity_flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_7);
            auxiliary_carry_flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_7, temp_5, temp_6);
            zero_flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_7);
            sign_flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_7);
            overflow_flag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_7, temp_5, temp_6);            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        ___ccpu.setOverflowFlag(overflow_flag);
        ___ccpu.setSignFlag(sign_flag);
        ___ccpu.setZeroFlag(zero_flag);
        ___ccpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
        ___ccpu.setParityFlag(parity_flag);
        ___ccpu.setCarryFlag(carry_flag);

            if (true) {
                ___ccpu.ebp = temp_9;
                ___ccpu.eax = temp_13;
        // 11 is where the branch instruction's microcodes begin, so eip points at it.
        ___ccpu.eip += 11;
                ___ccpu.handleProtectedModeException(e);
                return 4;
            }
        }
        // The difference is used only for flags; no register receives it.
        temp_7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_4, temp_5);
        parity_flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_7);
        auxiliary_carry_flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_7, temp_5, temp_6);
        zero_flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_7);
        sign_flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_7);
        overflow_flag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_7, temp_5, temp_6);        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    
        ___ccpu.setOverflowFlag(overflow_flag);
        ___ccpu.setSignFlag(sign_flag);
        ___ccpu.setZeroFlag(zero_flag);
        ___ccpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
        ___ccpu.setParityFlag(parity_flag);
        ___ccpu.setCarryFlag(carry_flag);

        // The branch result, ebp and eax are committed together after every fallible step has
        // passed.
        ___ccpu.eip = temp_12;
        ___ccpu.ebp = temp_9;
        ___ccpu.eax = temp_13;

        return 4;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Paired index-for-index with getPositions; both arrays have 21 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {0xe, 0xe5, 0x28e0, 0xa9, 0x101, 0x0, 0xe, 0x139, 0x3, 0x24, 0xa9, 0x9b, 0x0, 0x98, 0x10f, 0x10, 0xa7, 0x2, 0x8, 0xe, 0x48};
    }

    public int[] getPositions() {
        // Positions rise through 0x6, 0x9, 0xb and 0xd, one group per instruction, ending at the
        // block length 13.
        return new int[] {0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0xb, 0xb, 0xb, 0xb, 0xd, 0xd, 0xd, 0xd};
    }
}
