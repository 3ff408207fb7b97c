/*
 * Runs a fixed run of nine guest instructions, 18 bytes long, as one block against the Processor's
 * registers, chaining each helper's return value into the next step instead of writing the cpu
 * between steps. The steps include stack pops and pushes, a stack segment reload, a word load from
 * DS, an 8-bit AND on DH and a final jump through BP. Each step that can throw a
 * ProcessorException has its own handler. Each handler writes back the registers finished so far,
 * advances eip to the faulting instruction, passes the exception to
 * cpu.handleProtectedModeException and returns. The last three methods describe the block's size
 * and its microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__544787058 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every path, normal or fault, returns this same value 9, which also equals getX86Count.
        int exitIndex=9;
        // ss and esp are read once at entry, and later steps take their stack pointer from earlier
        // return values rather than from cpu.esp.
        Segment seg_2 = cpu.ss;
        int reg0_0 = cpu.esp;
        int reg0_1;
        try {
            reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg_2, reg0_0);
        } catch (ProcessorException e) {
            // A fault in the first instruction commits nothing, so eip stays at the block start.
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        int reg0_3 = reg0_1;
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32);
        // The post-pop stack pointer is recomputed from the entry value reg0_0, not taken from the
        // earlier pop call.
        int reg0_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(seg_2, reg0_0));
        int reg0_6 = reg0_5;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_2, reg0_4, reg0_6);
        } catch (ProcessorException e) {
            // The popped value is already committed into BP here, and eip moves 1 byte to the
            // start of the second instruction.
            int reg0_7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
            cpu.ebp = reg0_7;
            cpu.esp = reg0_5;
            cpu.eip+=1;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        int reg0_8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_2, reg0_5);
        int reg0_9 = reg0_8;
        Segment seg_10;
        try {
            int reg0_11 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg_2, reg0_9);
            // The new stack segment is resolved through ldtr and gdtr, and cpu.ss is not written
            // by this handler, so a failed load leaves the old segment in place.
            seg_10 = ProtectedModeUCodeStaticMethods.ss_hef_STORE0_SS_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr, cpu.gdtr, reg0_11);
        } catch (ProcessorException e) {
            int reg0_12 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
            cpu.ebp = reg0_12;
            cpu.esp = reg0_8;
            cpu.eip+=3;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        // From here every push goes through the new segment, and every later handler and the
        // normal exit write it into cpu.ss.
        Segment seg_13 = seg_10;
        int reg0_14 = cpu.edx;
        int reg0_15 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(reg0_14);
        // The new SP is ebx plus -50, masked to 16 bits, and placed into esp. For example, BX
        // 0x0010 gives 16 - 50 = -34, which masks to 0xFFDE.
        int reg0_16 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(seg_2, reg0_9)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), -50))));
        int reg0_17 = reg0_16;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_13, reg0_15, reg0_17);
        } catch (ProcessorException e) {
            int reg0_18 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
            // Handlers from this point reset the address accumulator before returning, and the
            // normal exit does the same.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = seg_13;
            cpu.ebp = reg0_18;
            cpu.esp = reg0_16;
            cpu.eip+=7;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        int reg0_19 = cpu.edi;
        int reg0_20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(reg0_19);
        int reg0_21 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_13, reg0_16);
        int reg0_22 = reg0_21;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_13, reg0_20, reg0_22);
        } catch (ProcessorException e) {
            int reg0_23 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = seg_13;
            cpu.ebp = reg0_23;
            cpu.esp = reg0_21;
            cpu.eip+=8;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        Segment seg_24 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address starts from the value MEM_RESET returns, adds esi, then adds the immediate
        // 32.
        int reg0_25 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
        int reg0_26 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0_25, 32);
        int reg0_27;
        try {
            reg0_27 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg_24, reg0_26);
        } catch (ProcessorException e) {
            int reg0_28 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_13, reg0_21);
            int reg0_29 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
            // The address chain is rebuilt here and its result is discarded. The fault offset of 9
            // marks the word load as the faulting instruction.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 32);
            cpu.ss = seg_13;
            cpu.ebp = reg0_29;
            cpu.esp = reg0_28;
            cpu.eip+=9;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        // The loaded word replaces the low 16 bits of the edx value read at entry.
        int reg0_31 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(reg0_14, reg0_27);
        int reg0_32 = reg0_31;
        int reg0_33 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(reg0_32);
        // An AND with -2 (0xFE) clears only bit 0 of DH. For example, DH 0x37 becomes 0x36.
        int reg0_34 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2);
        int reg0_35 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_33, reg0_34);
        int reg0_36 = reg0_35;
        int reg0_37 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(reg0_31, reg0_36);
        // The final esp is one more push step past reg0_21, the same value the handlers at 93 and
        // 119 compute.
        int reg0_39 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_13, reg0_21);
        int reg0_40 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0_3);
        Segment seg_41 = cpu.cs;
        int reg0_42 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(reg0_40);
        int reg0_43;
        try {
            // The jump target is the 16-bit BP value checked against cs. This is the only step
            // that replaces eip instead of adding an offset to it.
            reg0_43 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(seg_41, reg0_42);
        } catch (ProcessorException e) {
            // A fault on the jump still commits the AND result, its flags and the new stack state,
            // and eip advances 16 bytes to the jump instruction.
            int reg0_44 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(reg0_31, reg0_35);
            int reg0_45 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_13, reg0_21);
            // Parity, zero and sign come from the 8-bit AND result, while carry and overflow come
            // from calls that take no operand.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = seg_13;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = reg0_40;
            cpu.esp = reg0_45;
            cpu.edx = reg0_44;
            cpu.eip+=16;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }
        int reg0_46 = reg0_43;
        // Flags are written only at the end of the block or in the jump handler, after the last
        // instruction that produces them.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_35);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = seg_13;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success eip becomes the jump target rather than advancing by the block length of 18.
        cpu.eip = reg0_46;
        cpu.ebp = reg0_40;
        cpu.esp = reg0_39;
        cpu.edx = reg0_37;
        return exitIndex;
    }
    public int getX86Length()
    {
        // This 18 matches the last entry of getPositions.
        return 18;
    }
    public int getX86Count()
    {
        // This 9 equals the count of distinct values in getPositions: 1, 3, 4, 7, 8, 9, 13, 16 and
        // 18.
        return 9;
    }
    public int[] getMicrocodes()
    {
        // This array runs parallel to getPositions, and both hold 37 entries.
        return new int[]{11, 17, 10, 13, 32, 4, 11, 141, 10, 14, 18, 3, -50, 1, 79, 33, 0, 38, 4, 53, 4, 14, 313, 3, 32, 9, 42, 0, 175, 26, -2, 57, 174, 39, 2, 31, 93};
    }
    public int[] getPositions()
    {
        // The values never decrease and end at 18. The fault offsets 1, 3, 7, 8, 9 and 16 used in
        // execute all appear among them.
        return new int[]{1, 1, 1, 3, 3, 3, 4, 4, 4, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 9, 9, 13, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 18, 18, 18};
    }
}
