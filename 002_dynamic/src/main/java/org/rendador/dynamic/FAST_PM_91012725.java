/*
 * Executes one fixed run of three guest instructions, 11 bytes long, against the processor state
 * in a single call. The first is a dword load addressed by ecx whose result becomes the new eax.
 * The second is a dword load at that new eax plus 100, which is compared with the constant 1952372
 * by a subtraction that only feeds the flags. The third is a branch with offset 10 that depends on
 * the zero flag. Each nested try covers one instruction, and new register values stay in locals
 * until an exit, so a fault commits only the results of completed instructions before
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so everything execute reads or changes lives in the Processor it
 * is given.
 */
public class FAST_PM_91012725 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, including all three fault paths, so a caller gets the same count
     * whether the block finished or stopped at a faulting instruction.
     */
    public int execute(Processor cpuCore)
    {
        final int x86Count = 3;
        {
            final Segment seg0 = cpuCore.ds;
            final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
            final int addr0 = 0;
            // The first address is ecx added to a zero base, with no displacement.
            final int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpuCore.ecx);
            // A fault in this load happens before any register or flag is written, so its catch
            // leaves eip at the block's first byte.
            try {
                // LOAD0_MEM_DWORD/0000
                final int reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
                {
                    // the DS segment read at block entry is reused for every load
                    final Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
                    // STORE0_EAX_reg0/0001
                    final int temp0_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                    // The second address is rebuilt from a reset base as the new eax value plus
                    // 100. It uses temp0_1 rather than cpuCore.eax because the Processor field
                    // still holds the value eax had before the block.
                    final int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    final int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr2, temp0_1);
                    final int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3, 100);

                    // If this load faults, the first instruction has already completed, so its
                    // fault path must commit that instruction's eax result.
                    try {
                        // LOAD0_MEM_DWORD/0002
                        final int reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr4);
                        {
                            // eip0_8 is the current eip advanced past all 11 bytes. The branch
                            // helper receives it together with the offset 10 and the zero flag,
                            // and its return value is the block's exit eip.
                            final Segment cs = cpuCore.cs;
                            // EIP_UPDATE/0100
                            final int eip0_8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuCore.eip, 11);
                            // LOAD0_IB/0102
                            final int reg6_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
                            // LOAD1_ID/0103
                            final int reg7_8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1952372);
                            // SUB/0104
                            final int reg8_8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, reg7_8);
                            // ZF_SUB/0105
                            final boolean zf_8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8_8);

                            // The difference reg8_8 is never written to a register, so the compare
                            // leaves every register unchanged and is used only for flags. For
                            // example, a loaded dword equal to 1952372 gives a difference of 0.
                            try {
                                // JNZ/0106
                                final int eip_8 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip0_8, reg6_8, zf_8);
                                {
                                    // SUB/0005
                                    final int reg10_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
                                    // CF_SUB/0006
                                    final boolean cf5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10_5, reg7_8);
                                    // PF_SUB/0008
                                    final boolean pf6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8_8);
                                    // AF_SUB/0009
                                    final boolean af7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_8, reg7_8, reg10_5);
                                    // SF_SUB/000b
                                    final boolean sf5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8_8);
                                    // OF_SUB/000c
                                    final boolean of5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_8, reg7_8, reg10_5);
                                    // MEM_RESET/000d
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                                    // OF_STORE/000f
                                    cpuCore.setOverflowFlag(of5);
                                    // SF_STORE/0010
                                    cpuCore.setSignFlag(sf5);
                                    // ZF_STORE/0011
                                    cpuCore.setZeroFlag(zf_8);
                                    // AF_STORE/0012
                                    cpuCore.setAuxiliaryCarryFlag(af7);
                                    // PF_STORE/0013
                                    cpuCore.setParityFlag(pf6);
                                    // CF_STORE/0014
                                    cpuCore.setCarryFlag(cf5);
                                    // Writeback happens only after every helper that can throw has
                                    // returned, so eip never holds the branch result while a fault
                                    // is still possible.
                                    cpuCore.eip = eip_8;
                                    // eax is committed last on the success path, using the same
                                    // temp0_1 value that the second address was built from.
                                    cpuCore.eax = temp0_1;
                                    // Flags, eip and eax have all been written at this point, so
                                    // returning the count ends the block with consistent state.
                                    return x86Count;
                                }
                            } catch (ProcessorException e0) {
                                // SUB/0000
                                final int reg10_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
                                // CF_SUB/0001
                                final boolean cf1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg10_0, reg7_8);
                                // PF_SUB/0003
                                final boolean pf3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8_8);
                                // AF_SUB/0004
                                final boolean af3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_8, reg7_8, reg10_0);
                                // SF_SUB/0006
                                final boolean sf2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8_8);
                                // OF_SUB/0007
                                final boolean of2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8_8, reg7_8, reg10_0);
                                // MEM_RESET/0008
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                                // The subtraction finished before the branch faulted, so this path
                                // derives and stores the same six flags as the success path before
                                // the fault is reported.
                                cpuCore.setOverflowFlag(of2);
                                // SF_STORE/000a
                                cpuCore.setSignFlag(sf2);
                                // ZF_STORE/000b
                                cpuCore.setZeroFlag(zf_8);
                                // AF_STORE/000c
                                cpuCore.setAuxiliaryCarryFlag(af3);
                                // PF_STORE/000d
                                cpuCore.setParityFlag(pf3);
                                // CF_STORE/000e
                                cpuCore.setCarryFlag(cf1);
                                // EAX_RESET0/0010
                                cpuCore.eax = temp0_1;
                                // 9 is the combined length of the first two instructions (2 + 7),
                                // so eip lands on the faulting branch. eax is already committed
                                // just above because the first load completed.
                                cpuCore.eip += 9;
                                // The handler runs only after flags, eax and eip reflect the two
                                // completed instructions.
                                cpuCore.handleProtectedModeException(e0);
                                return x86Count;
                            }
                        }
                     } catch (ProcessorException e1) {
                        // MEM_RESET/0000
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp0_1), 100);
                        // EAX_RESET1/0001
                        cpuCore.eax = temp0_1;
                        // FAULT_EIP_UPDATE/0002
                        cpuCore.eip += 2;
                        // eax and eip are updated before the handler runs, so it sees the state
                        // after the completed first instruction, with eip 2 bytes in at the
                        // faulting load.
                        cpuCore.handleProtectedModeException(e1);
                        return x86Count;
                    }
                }
            } catch (ProcessorException e0) {
                // ADDR_ECX/0000
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpuCore.ecx);
                // EIP_RESET/0001
                cpuCore.eip += 0;
                // eip is left unchanged and no register has been touched, so the handler sees the
                // processor exactly as it was at block entry.
                cpuCore.handleProtectedModeException(e0);
                return x86Count;
            }
        }
    }

    /**
     * 11 is the same length that execute passes to EIP_UPDATE, and it is the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Matches the x86Count local that execute returns on every path.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Builds a new array on each call. Each entry is narrowed to short and then widened back to
     * int, so every stored value lies in the 16-bit signed range.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[19];
        ucodes[0] = (short)14;
        ucodes[1] = (short)308;
        ucodes[2] = (short)169;
        ucodes[3] = (short)155;
        ucodes[4] = (short)0;
        ucodes[5] = (short)14;
        ucodes[6] = (short)307;
        ucodes[7] = (short)3;
        ucodes[8] = (short)100;
        ucodes[9] = (short)169;
        ucodes[10] = (short)168;
        ucodes[11] = (short)-13708;
        ucodes[12] = (short)16;
        ucodes[13] = (short)167;
        ucodes[14] = (short)0;
        ucodes[15] = (short)2;
        ucodes[16] = (short)8;
        ucodes[17] = (short)10;
        ucodes[18] = (short)23;
        return ucodes;
    }

    /**
     * Has the same 19 entries as getMicrocodes. The values 2, 9 and 11 never decrease; 2 and 9 are
     * the offsets the fault paths add to eip, and 11 is the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[19];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        return positions;
    }

}
