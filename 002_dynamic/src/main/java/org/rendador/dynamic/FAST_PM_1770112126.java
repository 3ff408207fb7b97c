/*
 * Runs a fixed straight-line block of seven guest instructions, 18 bytes long, against a Processor
 * in protected mode, ending in a conditional branch whose result becomes the new eip. The getters
 * report the block's size, its microcode list and a parallel table of byte offsets, while execute
 * carries out the same work directly through ProtectedModeUCodeStaticMethods helpers. execute
 * reads every register it needs into locals and writes nothing back to the Processor until the
 * block finishes or a helper throws ProcessorException. Each of the three fault handlers commits
 * only the results of the instructions finished before the faulting step, advances eip by that
 * many bytes, and then hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock and declares no fields; every method gives the same fixed
 * answer for this one block on every call.
 */
public class FAST_PM_1770112126 extends ProtectedModeTemplateBlock
{
        /**
         * Byte length of the guest code covered; it equals the last entry of getPositions, 18, and
         * the advance passed to the eip update helper in execute.
         */
        public int getX86Length()
        {
                return 18;
        }

        /**
         * Number of guest instructions: the positions table steps through exactly seven distinct
         * offsets (2, 5, 7, 10, 13, 16, 18), and execute returns this same count on every path,
         * including after a fault.
         */
        public int getX86Count()
        {
                return 7;
        }

        /**
         * Builds a fresh 39-entry array on each call, so a caller may change the result without
         * affecting later calls. Entry i pairs with entry i of getPositions, which has the same
         * length; the values are opaque codes and are not interpreted here.
         */
        public int[] getMicrocodes()
        {
                    int[] microcodes = new int[39];
                    microcodes[0] = 152;
                    microcodes[1] = 192;
                    microcodes[2] = 41;
                    microcodes[3] = 155;
                    microcodes[4] = 191;
                    microcodes[5] = 14;
                    microcodes[6] = 313;
                    microcodes[7] = 3;
                    microcodes[8] = 1;
                    microcodes[9] = 22;
                    microcodes[10] = 24;
                    microcodes[11] = 0;
                    microcodes[12] = 204;
                    microcodes[13] = 192;
                    microcodes[14] = 20;
                    microcodes[15] = 207;
                    microcodes[16] = 202;
                    microcodes[17] = 14;
                    microcodes[18] = 313;
                    microcodes[19] = 3;
                    microcodes[20] = 4;
                    microcodes[21] = 22;
                    microcodes[22] = 115;
                    microcodes[23] = 0;
                    microcodes[24] = 204;
                    microcodes[25] = 168;
                    microcodes[26] = 4;
                    microcodes[27] = 20;
                    microcodes[28] = 207;
                    microcodes[29] = 202;
                    microcodes[30] = 110;
                    microcodes[31] = 26;
                    microcodes[32] = -1;
                    microcodes[33] = 16;
                    microcodes[34] = 44;
                    microcodes[35] = 2;
                    microcodes[36] = 8;
                    microcodes[37] = -69;
                    microcodes[38] = 23;
                    return microcodes;
        }

        /**
         * Parallel to getMicrocodes by index: the entries never decrease, and a run of equal
         * values groups the microcodes of one instruction. For example entries 0 to 4 all hold 2,
         * so the first five codes belong to the 2-byte first instruction, and entries 35 to 38
         * hold 18, the block's full length.
         */
        public int[] getPositions()
        {
                    int[] positions = new int[39];
                    positions[0] = 2;
                    positions[1] = 2;
                    positions[2] = 2;
                    positions[3] = 2;
                    positions[4] = 2;
                    positions[5] = 5;
                    positions[6] = 5;
                    positions[7] = 5;
                    positions[8] = 5;
                    positions[9] = 5;
                    positions[10] = 5;
                    positions[11] = 5;
                    positions[12] = 7;
                    positions[13] = 7;
                    positions[14] = 7;
                    positions[15] = 7;
                    positions[16] = 7;
                    positions[17] = 10;
                    positions[18] = 10;
                    positions[19] = 10;
                    positions[20] = 10;
                    positions[21] = 10;
                    positions[22] = 10;
                    positions[23] = 10;
                    positions[24] = 13;
                    positions[25] = 13;
                    positions[26] = 13;
                    positions[27] = 13;
                    positions[28] = 13;
                    positions[29] = 13;
                    positions[30] = 16;
                    positions[31] = 16;
                    positions[32] = 16;
                    positions[33] = 16;
                    positions[34] = 16;
                    positions[35] = 18;
                    positions[36] = 18;
                    positions[37] = 18;
                    positions[38] = 18;
                    return positions;
        }

        /**
         * Performs the whole block in one pass. The two memory loads and the branch can throw
         * ProcessorException, and each sits in its own try so its handler knows exactly how many
         * instructions had completed. Results are threaded from one helper call to the next
         * through locals, and Processor fields are assigned only in a handler or in the final
         * commit.
         */
        public int execute(Processor cpu)
        {
                // Returned on the normal path and on every fault path; partial progress is
                // expressed through eip instead.
                int x86Count = 7;
                Segment ds;
                // DS is read once and the saved ds is reused for the second load; likewise esi is
                // captured once for every later address and sum. This is valid because nothing is
                // written to cpu before a commit point.
                Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
                int esi;
                // First address is built from ESI and the immediate 1. It is computed before the
                // EAX XOR work that the handler counts as already done, because that work lives
                // only in locals and the handler can recompute it if this load throws.
                int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                        esi = cpu.esi), 1);
                int firstLoadedByte;

                // each fault handler commits the state of the instructions completed before the fault
                try
                {
                        // First of three calls that can throw; on success the byte feeds the AL
                        // store below.
                        firstLoadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstSegment,
                                firstAddress);
                }
                catch (ProcessorException e)
                {
                        // Fault in the first load: the XOR of EAX with itself is recomputed from a
                        // fresh read of cpu.eax together with its five flags, and those are
                        // committed. The auxiliary-carry flag is left untouched here, unlike in
                        // the two later handlers.
                        int eax;
                        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
                        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
                        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
                        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
                        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                                esi), 1);
                        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
                        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
                        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
                        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
                        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
                        cpu.eax = eax_nef_STORE0_EAX_reg0;
                        // Moves eip past the first 2 bytes, the first distinct offset in
                        // getPositions; with eip at 1000 it becomes 1002.
                        cpu.eip += 2;
                        // Called only after all completed state is in cpu, so the exception
                        // handling starts from the committed registers and eip.
                        cpu.handleProtectedModeException(e);
                        return x86Count;
                }
                // From here the zeroed EAX is recomputed, the loaded byte is merged in through the
                // AL store, that value is added to ESI and stored as the new ESI, and the second
                // address is the new ESI plus 4 from a reset address. Example: ESI 0x100 and a
                // loaded byte 0x20 give EAX 0x20, ESI 0x120 and an address of 0x124.
                int loadedByte = firstLoadedByte;
                // Uses the saved ds rather than a new read of cpu.ds.
                Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int eax;
                int eax_nef_STORE0_AL_eax_reg0;
                int esi_nef_STORE0_ESI_reg0;
                int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), loadedByte))))), 4);
                int secondLoadedByte;

                try
                {
                        // Second throwing call; its byte goes into EDX below.
                        secondLoadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSegment,
                                secondAddress);
                }
                catch (ProcessorException e)
                {
                        // Fault in the second load: the XOR, the AL load and the ADD are done, so
                        // the ADD's six flags are recomputed from the original esi and the stored
                        // EAX value. The XOR flags are not committed because the ADD flags replace
                        // them.
                        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
                        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0)));
                        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
                        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0)));
                        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0)));
                        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_AL_eax_reg0),
                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                esi_nef_STORE0_ESI_reg0), 4);
                        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                        // ESI and EAX are committed, but EDX is not, since the load into DL had
                        // not completed.
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.eax = eax_nef_STORE0_AL_eax_reg0;
                        // Advances by 7, the third distinct offset in getPositions; eip 1000
                        // becomes 1007.
                        cpu.eip += 7;
                        cpu.handleProtectedModeException(e);
                        return x86Count;
                }
                int edx_nef_STORE0_DL_edx_reg0;
                // Combines cpu.edx with the second loaded byte. newEdx and
                // edx_nef_STORE0_DL_edx_reg0 hold the same value: the first is used in the final
                // commit, the second by the compare and the branch handler.
                int newEdx = edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                        secondLoadedByte);
                // ESI advances by a further 4 on top of the value after the ADD; in the example
                // above 0x120 becomes 0x124.
                int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
                Segment cs = cpu.cs;
                // Fall-through eip: current eip plus the full block length 18, the base the branch
                // helper works from.
                int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                        18);
                // Branch immediate -69; the same value appears near the end of getMicrocodes.
                int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-69);
                int reg0_nef_LOAD0_DL_edx;
                int reg1_nef_LOAD1_IB_immediate;
                int reg0_nef_SUB_reg0_reg1;
                boolean zflag_nef_SUB_O8_FLAGS_reg0;
                // Only the zero flag of the byte subtraction of -1 from DL is needed before the
                // branch. The subtraction result and both operands are kept in locals so the other
                // five flags can be derived later, either in the handler or after the branch
                // succeeds.
                boolean zeroFlag = zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_DL_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0),
                        reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1)));
                int eip_nef_JNZ_O8_cs_eip_reg0_zflag;

                try
                {
                        // Third throwing call; it takes cs, the fall-through eip, the immediate
                        // and the zero flag and returns the next eip.
                        eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                                eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
                }
                catch (ProcessorException e)
                {
                        // Branch fault: every instruction before the branch has finished, so ESI
                        // with the extra 4, EDX, EAX and all six compare flags are committed.
                        int esi_nef_STORE0_ESI_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
                        boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        int reg2_nef_SUB_reg0;
                        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                                reg1_nef_LOAD1_IB_immediate,
                                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_DL_edx));
                        boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                                reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0);
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                        cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
                        cpu.esi = esi_nef_STORE0_ESI_reg02;
                        cpu.edx = edx_nef_STORE0_DL_edx_reg0;
                        cpu.eax = eax_nef_STORE0_AL_eax_reg0;
                        // Advances 16, the offset just before the final 2-byte instruction; eip
                        // 1000 becomes 1016.
                        cpu.eip += 16;
                        cpu.handleProtectedModeException(e);
                        return x86Count;
                }
                // Normal path: the remaining compare flags are derived from the same locals the
                // handler uses, so both paths commit identical flags.
                boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                int reg2_nef_SUB_reg0;
                boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                        reg1_nef_LOAD1_IB_immediate,
                        reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_DL_edx));
                boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                        reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
                cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
                cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
                cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
                cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
                cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
                // eip comes from the branch helper rather than eip plus 18, so the taken and
                // untaken outcomes are both decided there. All registers are written only here,
                // after every throwing call has passed.
                cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
                cpu.esi = esi_nef_STORE0_ESI_reg01;
                cpu.edx = newEdx;
                cpu.eax = eax_nef_STORE0_AL_eax_reg0;
                // Returns 7 whether or not the branch was taken.
                return x86Count;
        }
}
