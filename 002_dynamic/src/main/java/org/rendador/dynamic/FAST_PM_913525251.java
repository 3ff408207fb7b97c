/*
 * Executes one fixed run of four guest instructions, 17 bytes long. The first is a dword load from
 * the constant address 2036560 that becomes eax, and the second is a dword load from 1932156 that
 * becomes edx. The third is a dword load addressed from those two new values, compared with zero
 * only to derive flags, and the fourth is a branch with offset 16 that depends on the zero flag.
 * New eax, edx, eip and flag values stay in locals until an exit. Each nested try covers one
 * instruction, so on a fault only completed results are written and eip is moved to the faulting
 * instruction's start before handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so every value execute reads or writes lives in the Processor
 * passed to it.
 */
public class FAST_PM_913525251 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, including after each of the four catch blocks, so the count does
     * not tell a caller whether a fault occurred.
     */
    public int execute(Processor cpuCore)
    {
        final int x86Count = 4;
        {
            // ds is read once at entry, and seg1, seg3 and seg5 are all derived from this single
            // reference.
            final Segment seg0 = cpuCore.ds;
            final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
            final int addr0 = 0;
            // The first address is a constant added to a zero base, so no register feeds it.
            final int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2036560);

            // A fault in this load comes before any register or flag is written, so its catch
            // keeps eip at the block start.
            try {
                // LOAD0_MEM_DWORD/0000
                final int reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
                {
                    // the DS segment read at block entry is reused for every load
                    final Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
                    // The second address is also built only from a constant on a reset base and
                    // does not depend on reg0, so the first two loads are independent of each
                    // other.
                    final int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    final int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr2, 1932156);

                    // If this load faults, only the first instruction has completed. Its catch
                    // recomputes the eax value from reg0 because temp1_11 is not yet declared at
                    // that point.
                    try {
                        // LOAD0_MEM_DWORD/0005
                        final int reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
                        {
                            final Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
                            // STORE0_EDX_reg0/000b
                            final int temp0_11 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
                            // STORE0_EAX_reg0/000c
                            final int temp1_11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                            // The third address is built from temp0_11 and temp1_11 rather than
                            // the Processor fields, because those fields still hold their values
                            // from before the block; edx and eax are not written until an exit.
                            final int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                            final int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr6, temp0_11);
                            final int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr7, temp1_11);

                            // A fault here comes after both earlier loads completed, so its catch
                            // commits both edx and eax and moves eip by 11, which is 5 + 6 for the
                            // first two instructions.
                            try {
                                // LOAD0_MEM_DWORD/000f
                                final int reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr8);
                                {
                                    // eip0_17 is the eip past all 17 bytes. Together with offset
                                    // 16 and the zero flag it is what the branch helper uses to
                                    // produce the exit eip.
                                    final Segment cs = cpuCore.cs;
                                    // EIP_UPDATE/0111
                                    final int eip0_17 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuCore.eip, 17);
                                    // LOAD0_IB/0113
                                    final int reg6_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
                                    // LOAD1_ID/0114
                                    final int reg7_17 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
                                    // SUB/0115
                                    final int reg8_17 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg7_17);
                                    // ZF_SUB/0116
                                    final boolean zf_17 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8_17);

                                    // Because the subtrahend is 0, the difference reg8_17 is zero
                                    // exactly when the dword at the computed address is zero, and
                                    // that zero flag is what the branch helper receives.
                                    try {
                                        // JZ/0117
                                        final int eip_17 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip0_17, reg6_17, zf_17);
                                        {
                                            // SUB/0005
                                            final int reg10_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
                                            // CF_SUB/0006
                                            final boolean cf5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10_5, reg7_17);
                                            // PF_SUB/0008
                                            final boolean pf6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8_17);
                                            // AF_SUB/0009
                                            final boolean af7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_17, reg7_17, reg10_5);
                                            // SF_SUB/000b
                                            final boolean sf5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8_17);
                                            // OF_SUB/000c
                                            final boolean of5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_17, reg7_17, reg10_5);
                                            // MEM_RESET/000d
                                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                                            // OF_STORE/000f
                                            cpuCore.setOverflowFlag(of5);
                                            // SF_STORE/0010
                                            cpuCore.setSignFlag(sf5);
                                            // ZF_STORE/0011
                                            cpuCore.setZeroFlag(zf_17);
                                            // AF_STORE/0012
                                            cpuCore.setAuxiliaryCarryFlag(af7);
                                            // PF_STORE/0013
                                            cpuCore.setParityFlag(pf6);
                                            // CF_STORE/0014
                                            cpuCore.setCarryFlag(cf5);
                                            // eip, edx and eax are written together only after the
                                            // branch helper returns. The third load's value reg2
                                            // never reaches a register; it only produced flags.
                                            cpuCore.eip = eip_17;
                                            cpuCore.edx = temp0_11;
                                            cpuCore.eax = temp1_11;
                                            return x86Count;
                                        }
                                    } catch (ProcessorException e0) {
                                        // SUB/0000
                                        final int reg10_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
                                        // CF_SUB/0001
                                        final boolean cf1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10_0, reg7_17);
                                        // PF_SUB/0003
                                        final boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8_17);
                                        // AF_SUB/0004
                                        final boolean af3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_17, reg7_17, reg10_0);
                                        // SF_SUB/0006
                                        final boolean sf2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8_17);
                                        // OF_SUB/0007
                                        final boolean of2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_17, reg7_17, reg10_0);
                                        // MEM_RESET/0008
                                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                                        // The compare finished before the branch faulted, so the
                                        // six flags are derived and stored here just as on the
                                        // success path.
                                        cpuCore.setOverflowFlag(of2);
                                        // SF_STORE/000a
                                        cpuCore.setSignFlag(sf2);
                                        // ZF_STORE/000b
                                        cpuCore.setZeroFlag(zf_17);
                                        // AF_STORE/000c
                                        cpuCore.setAuxiliaryCarryFlag(af3);
                                        // PF_STORE/000d
                                        cpuCore.setParityFlag(pf3);
                                        // CF_STORE/000e
                                        cpuCore.setCarryFlag(cf1);
                                        // EDX_RESET0/0010
                                        cpuCore.edx = temp0_11;
                                        // EAX_RESET0/0011
                                        cpuCore.eax = temp1_11;
                                        // 15 is the length of the first three instructions, so eip
                                        // points at the faulting branch. edx and eax were
                                        // committed just above because both loads completed.
                                        cpuCore.eip += 15;
                                        cpuCore.handleProtectedModeException(e0);
                                        return x86Count;
                                    }
                                }
                             } catch (ProcessorException e1) {
                                // MEM_RESET/0000
                                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp0_11), temp1_11);
                                // EDX_RESET1/0001
                                cpuCore.edx = temp0_11;
                                // EAX_RESET1/0002
                                cpuCore.eax = temp1_11;
                                // FAULT_EIP_UPDATE/0003
                                cpuCore.eip += 11;
                                // As in the other fault paths, registers and eip are set first,
                                // then the handler runs, then the fixed count is returned.
                                cpuCore.handleProtectedModeException(e1);
                                return x86Count;
                            }
                        }
                     } catch (ProcessorException e2) {
                        // STORE0_EAX_reg0/0000
                        final int temp1_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                        // MEM_RESET/0001
                        final int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr6, 1932156);
                        // EAX_RESET1/0002
                        cpuCore.eax = temp1_5;
                        // FAULT_EIP_UPDATE/0003
                        cpuCore.eip += 5;
                        // Only the first load completed, so eax gets its value, edx keeps the
                        // value it had before the block, and eip moves 5 bytes to the start of the
                        // second load.
                        cpuCore.handleProtectedModeException(e2);
                        return x86Count;
                    }
                }
            } catch (ProcessorException e0) {
                // ADDR_ID/0000
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036560);
                // EIP_RESET/0001
                cpuCore.eip += 0;
                // eip stays at the block start because the very first instruction faulted, and no
                // register was changed before this point.
                cpuCore.handleProtectedModeException(e0);
                return x86Count;
            }
        }
    }

    /**
     * 17 is the same length that execute passes to EIP_UPDATE, and it is the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Matches the x86Count local that execute returns on every path.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Builds a new 25-entry array on each call. Each entry is narrowed to short and widened back
     * to int, so stored values stay within the 16-bit signed range.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[25];
        ucodes[0] = (short)14;
        ucodes[1] = (short)229;
        ucodes[2] = (short)4944;
        ucodes[3] = (short)169;
        ucodes[4] = (short)155;
        ucodes[5] = (short)0;
        ucodes[6] = (short)14;
        ucodes[7] = (short)229;
        ucodes[8] = (short)31612;
        ucodes[9] = (short)169;
        ucodes[10] = (short)209;
        ucodes[11] = (short)0;
        ucodes[12] = (short)14;
        ucodes[13] = (short)309;
        ucodes[14] = (short)327;
        ucodes[15] = (short)169;
        ucodes[16] = (short)168;
        ucodes[17] = (short)0;
        ucodes[18] = (short)16;
        ucodes[19] = (short)167;
        ucodes[20] = (short)0;
        ucodes[21] = (short)2;
        ucodes[22] = (short)8;
        ucodes[23] = (short)16;
        ucodes[24] = (short)45;
        return ucodes;
    }

    /**
     * Has the same 25 entries as getMicrocodes, with values that never decrease. The distinct
     * values 5, 11 and 15 are the offsets the fault paths add to eip, and 17 is the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[25];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        return positions;
    }

}
