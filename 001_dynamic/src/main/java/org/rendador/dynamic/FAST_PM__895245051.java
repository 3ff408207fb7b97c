/*
 * Runs a fixed block of six x86 instructions (18 bytes) in protected mode against the Processor.
 * It loads two words relative to ebp through ss into AX and DX, and stores those registers back at
 * lower ebp offsets. It then loads a word, compares it with 7 by subtraction and takes a short
 * conditional jump on the zero flag. execute keeps every result in locals and writes eax, edx, eip
 * and the six arithmetic flags to cpu only at the end. Each fault handler commits the register
 * changes of the instructions that already finished, moves eip to the faulting instruction and
 * passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every method returns either constants or values computed from cpu during the
 * call.
 */
public class FAST_PM__895245051
    extends ProtectedModeTemplateBlock
{
    public FAST_PM__895245051() { }

    /**
     * ss, ebp, eax, edx and cs are read from cpu and used as local copies, so every address in the
     * block uses the ebp value from entry. Both the normal path and each fault path return 6, the
     * same value as getX86Count.
     */
    public int execute(final Processor cpu)
    {
        Segment ss, seg5, seg7, seg9, seg11, seg13;
        int ebp;
        int addr4, addr5, addr6, addr7, addr8, addr9, addr10, addr11, addr12, addr13, addr14, addr15;
        int immediate16, immediate17;
        int reg18, reg19, reg20, reg21, reg22, reg23, reg24, reg25, reg26, reg27, reg28;
        boolean flag29, flag30, flag31, flag32, flag33, flag35;
        Segment seg36;
        int nextEip;
        // Returned on the fault-free path; it equals the instruction count from getX86Count.
        int cleanEip = 6;

        ss = cpu.ss;
        seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        // The first address starts from ebp with a reset value of 0, adds the byte displacement 18
        // and then goes through the 16-bit mask step. The result is the ss-relative offset of the
        // word that goes into AX.
        addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr4, 18);
        addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr5);
        try {
            // If this first load faults, nothing in cpu has changed yet. The handler therefore
            // adds 0 to eip, leaving it at the block start, before passing the exception on.
            reg20 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg5, addr6);
        } catch (ProcessorException e) {
            {
                {
                    addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 18));
                    cpu.eip += 0;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the same address chain with displacement 20, for the word that ends up in DX.
        // Here MEM_RESET supplies the starting value that the first address took as a literal 0.
        addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 20));
        try {
            reg21 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7, addr8);
        } catch (ProcessorException e) {
            {
                {
                    // The AX load already succeeded, so its merge into eax is committed, and eip
                    // moves 3 bytes to the faulting instruction.
                    reg22 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg20);
                    addr9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 20));
                    cpu.eax = reg22;
                    cpu.eip += 3;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        seg9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -10));
        // reg20 is merged into eax as AX (reg23) and read back for the store to [bp-10]. reg23 is
        // what is later committed to cpu.eax.
        reg23 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg20);
        reg24 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg23);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg9, addr10, reg24);
        } catch (ProcessorException e) {
            {
                {
                    // A failed store at offset 6 comes after both loads, so DX goes into edx and
                    // AX into eax before the handoff.
                    reg25 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg21);
                    addr11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -10));
                    cpu.edx = reg25;
                    cpu.eax = reg23;
                    cpu.eip += 6;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        seg11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
        // reg21 is merged into edx the same way, giving reg26; this value is stored at [bp-8] and
        // committed later.
        reg26 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg21);
        reg27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(reg26);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg11, addr12, reg27);
        } catch (ProcessorException e) {
            {
                {
                    addr13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
                    cpu.edx = reg26;
                    cpu.eax = reg23;
                    cpu.eip += 9;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        seg13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Displacement 14 addresses the word compared with 7. That word is only compared and never
        // written to a register.
        addr14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 14));
        try {
            reg28 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg13, addr14);
        } catch (ProcessorException e) {
            {
                {
                    addr15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 14));
                    cpu.edx = reg26;
                    cpu.eax = reg23;
                    // The fault comes at offset 12, before the comparison has run, so the flags
                    // are left unchanged.
                    cpu.eip += 12;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        seg36 = cpu.cs;
        immediate16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // nextEip lies past all 18 bytes of the block, and the jump is taken relative to it with
        // displacement 5 (immediate16).
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        immediate17 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(7);
        // reg19 is the loaded word minus 7; for a loaded word of 7, reg19 is 0. Only the zero flag
        // is computed before the branch, because it is the only flag the jump reads.
        reg19 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg28, immediate17);
        flag35 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg19);
        try {
            // Writing cpu.eip is the branch itself. If it throws, the compare has already
            // finished, so the handler computes and commits all six flags plus edx and eax, then
            // sets eip 16 bytes in.
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg36, nextEip, immediate16, flag35);
        } catch (ProcessorException e) {
            {
                {
                    flag29 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg19);
                    flag30 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg19);
                    reg18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg28);
                    flag31 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg19, immediate17, reg18);
                    flag32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg19);
                    flag33 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg19, immediate17, reg18);
                    addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(flag33);
                    cpu.setSignFlag(flag32);
                    cpu.setZeroFlag(flag35);
                    cpu.setAuxiliaryCarryFlag(flag31);
                    cpu.setParityFlag(flag30);
                    cpu.setCarryFlag(flag29);
                    cpu.edx = reg26;
                    cpu.eax = reg23;
                    cpu.eip += 16;
                    cpu.handleProtectedModeException(e);
                    return 6;
                }
            }
        }
        // The other five flags are derived only after the jump, from reg19, the original word
        // reg28 and the constant 7. reg18 is a further value taken from reg28 for the
        // auxiliary-carry and overflow results.
        flag29 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg19);
        flag30 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg19);
        reg18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg28);
        flag31 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg19, immediate17, reg18);
        flag32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg19);
        flag33 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg19, immediate17, reg18);
        addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are committed last, so after an exception cpu holds only what the
        // matching handler wrote.
        cpu.setOverflowFlag(flag33);
        cpu.setSignFlag(flag32);
        cpu.setZeroFlag(flag35);
        cpu.setAuxiliaryCarryFlag(flag31);
        cpu.setParityFlag(flag30);
        cpu.setCarryFlag(flag29);
        cpu.edx = reg26;
        cpu.eax = reg23;
        return cleanEip;
    }

    public int getX86Length()
    {
        // This is the same 18 that execute passes to the EIP update when computing nextEip.
        return 18;
    }

    public int getX86Count()
    {
        // There is one handler per instruction, with eip offsets 0, 3, 6, 9, 12 and 16.
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Each index pairs with the same index of getPositions, so both arrays keep length 47 and
        // the same order.
        int[] array = new int[47];
        array[0] = 5;
        array[1] = 7;
        array[2] = 3;
        array[3] = 18;
        array[4] = 1;
        array[5] = 9;
        array[6] = 12;
        array[7] = 0;
        array[8] = 5;
        array[9] = 7;
        array[10] = 3;
        array[11] = 20;
        array[12] = 1;
        array[13] = 9;
        array[14] = 42;
        array[15] = 0;
        array[16] = 6;
        array[17] = 5;
        array[18] = 7;
        array[19] = 3;
        array[20] = -10;
        array[21] = 1;
        array[22] = 21;
        array[23] = 0;
        array[24] = 38;
        array[25] = 5;
        array[26] = 7;
        array[27] = 3;
        array[28] = -8;
        array[29] = 1;
        array[30] = 21;
        array[31] = 0;
        array[32] = 5;
        array[33] = 7;
        array[34] = 3;
        array[35] = 14;
        array[36] = 1;
        array[37] = 9;
        array[38] = 27;
        array[39] = 7;
        array[40] = 16;
        array[41] = 36;
        array[42] = 0;
        array[43] = 2;
        array[44] = 8;
        array[45] = 5;
        array[46] = 23;
        return array;
    }

    public int[] getPositions()
    {
        // The values step through 3, 6, 9, 12, 16 and 18, the end offsets of the six instructions.
        // Entries 0–7 go with the first instruction and 8–15 with the second, continuing in that
        // pattern. The last two instructions get eleven entries at 16 and four at 18.
        int[] array = new int[47];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 3;
        array[7] = 3;
        array[8] = 6;
        array[9] = 6;
        array[10] = 6;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        array[14] = 6;
        array[15] = 6;
        array[16] = 9;
        array[17] = 9;
        array[18] = 9;
        array[19] = 9;
        array[20] = 9;
        array[21] = 9;
        array[22] = 9;
        array[23] = 9;
        array[24] = 12;
        array[25] = 12;
        array[26] = 12;
        array[27] = 12;
        array[28] = 12;
        array[29] = 12;
        array[30] = 12;
        array[31] = 12;
        array[32] = 16;
        array[33] = 16;
        array[34] = 16;
        array[35] = 16;
        array[36] = 16;
        array[37] = 16;
        array[38] = 16;
        array[39] = 16;
        array[40] = 16;
        array[41] = 16;
        array[42] = 16;
        array[43] = 18;
        array[44] = 18;
        array[45] = 18;
        array[46] = 18;
        return array;
    }

    public String getDisplayString()
    {
        // The output is toString of the block followed by one "index: value" line per microcode
        // entry.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i=0; i <micro.length; i++)
            builder.append(i).append(": ").append(micro[i]).append('\n');
        return builder.toString();
    }
}
