/*
 * Runs one fixed sequence of ten protected-mode x86 instructions, 32 bytes long, as straight-line
 * Java built from microcode helper calls, and reports the microcode and byte-position tables that
 * describe that sequence. execute keeps every register result in a local and writes the processor
 * only at an exit. A fault in either memory load or in the conditional jump therefore commits only
 * the work of the instructions before it, advances eip to the faulting instruction and passes the
 * fault to the processor. The eip advances 5, 12 and 26 in the fault handlers are values from
 * getPositions. The 32 and 10 from the length and count methods are its last value and its number
 * of distinct values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Bound to one fixed instruction sequence: the immediates and offsets in execute match the two
 * tables below, so a change to one must be mirrored in the others.
 */
public class FAST_PM__1582625386 extends ProtectedModeTemplateBlock {
    /** Executes the generated microcode sequence. */
    public int execute(Processor cpu) {
        // cachedEsi is esi read once at entry; every recomputation in the fault handlers starts
        // from it, and esi is only written back with its low 16 bits replaced by the incremented
        // SI.
        int cachedEsi;
        int tmpA;
        int tmpB;
        Segment dataSegment;
        Segment seg0;
        // cpu.ds is read once here, and both data loads take their segment from this saved value.
        dataSegment = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The first address starts as the immediate 1890416; the next step combines it with the
        // shifted edi through ADDR_4EDI.
        tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
        cachedEsi = cpu.esi;
        // Copies esi into edi, shifts that copy right by 13, and uses the shifted value as the
        // index part of the address. For example, esi = 0x40000 gives edi = 0x20, since 262144 >>
        // 13 = 32.
        tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                tmpB, 
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                            )
                        ),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                    )
                )
            );

        // Only this dword load can fault in the block; everything before it works on locals, so
        // nothing has reached cpu yet.
        try {
            tmpA = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, tmpB);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            // Carry and overflow are computed from the unshifted copy and the count, while parity,
            // zero and sign below use the shifted result; each helper also receives the
            // processor's current value of its flag.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                cpu.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                cpu.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                cpu.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                cpu.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
            tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                    tmpB, 
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                                )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                        )
                    )
                );

            // Commits only what the first two instructions produced: the shifted edi and the five
            // shift flags, leaving eax, ebx, ebp and esi untouched. eip += 5 moves eip to byte 5,
            // the boundary before the faulting load in getPositions.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = shiftedEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            // Every exit path, faulting or not, returns 10, the value of getX86Count.
            return 10;
        }
        // seg0 is rebuilt from the saved DS rather than from cpu.ds, so both loads use the segment
        // seen at entry.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        int ediValue;
        // The second address is the loaded dword plus the original esi, built from MEM_RESET
        // rather than from the table address; ediValue keeps the dword because it becomes the
        // final edi on every later exit.
        tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpA)
        );
        tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
            tmpB, 
            cachedEsi
        );

        // Byte load at the dword-plus-esi address; on success tmpA holds the byte that goes into
        // BL.
        try {
            tmpA = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, tmpB);
        } catch (ProcessorException e) {
            // The flags committed after this fault are the same five shift flags as in the first
            // handler, rebuilt from cachedEsi and the count 13.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                cpu.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                cpu.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                cpu.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                cpu.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cachedEsi)
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)
                )
            );
            tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                    ediValue
                );
            tmpB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                    tmpB, 
                    cachedEsi
                );

            // Commits the first three instructions: the shift flags and edi holding the loaded
            // dword. eip += 12 reaches the faulting byte load.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        int eaxValue;
        int ebxValue;
        int orResult;
        int incrementedSi;
        int lahfValue;
        // Stores the loaded byte into BL of ebx, ORs AL with BL and writes the result back into
        // AL; orResult is kept because the AH step below takes parity, zero and sign from it.
        int alStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
            eaxValue = cpu.eax,
            orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
                    eaxValue
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(
                    ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(
                        cpu.ebx, 
                        tmpA
                    )
                )
            )
        );
        // Builds AH from flags that exist only as locals. Carry comes from BITWISE_FLAGS_O8 with
        // no operand; parity, zero and sign come from the byte OR; auxiliary carry comes from the
        // 16-bit increment of SI. That increment also yields incrementedSi, later merged into esi.
        // None of these flags is written to cpu, because the SUB below supplies every committed
        // flag.
        lahfValue = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
            alStored, 
            ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), 
            ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(orResult), 
            ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(
                incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(
                        cachedEsi
                    )
                )
            ), 
            ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(orResult), 
            ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(orResult)
        );
        // ANDs AH with the byte immediate -60, which is 0xC4, so bits 7, 6 and 2 of AH survive and
        // the rest are cleared; ahStored is the eax written on the normal exit.
        int ahStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
            lahfValue, 
            ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfValue), 
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)
            )
        );
        int ebpLoaded;
        int subtrahend;
        int ebpDifference;
        // Subtracts 7 from ebp. ebpLoaded and subtrahend stay in locals because the carry,
        // auxiliary and overflow helpers need the operands as well as the difference. For example,
        // ebp = 5 gives ebpDifference = -2, whose sign bit then drives the jump.
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
            ebpDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(
                    cpu.ebp
                ),
                subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)
            )
        );
        // Merges incrementedSi into cachedEsi through the SI store, so only the low half of esi
        // changes.
        int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
            cachedEsi, 
            incrementedSi
        );
        // The jump helper gets CS and eip advanced by the full run length of 32, the same value
        // getX86Length returns.
        seg0 = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip, 
            32
        );
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1202);
        // The jump condition is the sign of the SUB result, taken from locals so it is known
        // before anything is committed.
        boolean jumpSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        int jumpTarget;

        // The jump helper can fault, so it runs before any register write-back; its result, not
        // eip + 32, becomes the new eip.
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
                seg0, 
                nextEip, 
                jumpOffset, 
                jumpSignFlag
            );
        } catch (ProcessorException e) {
            // Commits the nine earlier instructions with the same values the normal path would
            // write, including all six SUB flags with auxiliary carry. eip += 26 lands on the jump
            // instruction itself, the last group in getPositions.
            int ahStoredOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                lahfValue, 
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfValue), 
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)
                )
            );
            int ebpStoredOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpDifference);
            int esiStoredOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                cachedEsi, 
                incrementedSi
            );
            int ebpBefore;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                ebpBefore = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded),
                subtrahend
            );
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                ebpDifference,
                subtrahend,
                ebpBefore
            );
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                ebpDifference,
                subtrahend,
                ebpBefore
            );
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(jumpSignFlag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiStoredOnFault;
            cpu.ebp = ebpStoredOnFault;
            cpu.ebx = ebxValue;
            cpu.eax = ahStoredOnFault;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // Normal exit: the SUB flags are computed only after the jump helper has returned. They
        // are the only flags written, so the shift, OR and increment flags never reach cpu.
        int ebpBefore;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            ebpBefore = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded),
            subtrahend
        );
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            ebpDifference,
            subtrahend,
            ebpBefore
        );
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            ebpDifference,
            subtrahend,
            ebpBefore
        );
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(jumpSignFlag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the helper's jumpTarget instead of being advanced here; the registers
        // follow in any order because no step after this point can fault.
        cpu.eip = jumpTarget;
        cpu.edi = ediValue;
        cpu.esi = esiStored;
        cpu.ebp = ebpStored;
        cpu.ebx = ebxValue;
        cpu.eax = ahStored;
        return 10;
    }

    /**
     * Byte length of the run; it equals the last entry of getPositions and the advance given to
     * the jump helper.
     */
    public int getX86Length()
    { return 32; }

    /**
     * Instruction count: the number of distinct values in getPositions, and the value each path of
     * execute returns.
     */
    public int getX86Count()
    { return 10; }

    /**
     * 47 codes in run order; a new array is built on each call. The immediates 13, 1890416, -60, 7
     * and 1202 used in execute appear here at indices 4, 10, 33, 39 and 45.
     */
    public int[] getMicrocodes() {
        int[] dest = new int[47];
        dest[0] = 204;
        dest[1] = 206;
        dest[2] = 208;
        dest[3] = 26;
        dest[4] = 13;
        dest[5] = 96;
        dest[6] = 206;
        dest[7] = 210;
        dest[8] = 14;
        dest[9] = 229;
        dest[10] = 1890416;
        dest[11] = 334;
        dest[12] = 169;
        dest[13] = 206;
        dest[14] = 0;
        dest[15] = 14;
        dest[16] = 314;
        dest[17] = 313;
        dest[18] = 22;
        dest[19] = 81;
        dest[20] = 0;
        dest[21] = 48;
        dest[22] = 54;
        dest[23] = 40;
        dest[24] = 56;
        dest[25] = 34;
        dest[26] = 154;
        dest[27] = 84;
        dest[28] = 24;
        dest[29] = 39;
        dest[30] = 173;
        dest[31] = 46;
        dest[32] = 26;
        dest[33] = -60;
        dest[34] = 57;
        dest[35] = 60;
        dest[36] = 39;
        dest[37] = 241;
        dest[38] = 168;
        dest[39] = 7;
        dest[40] = 16;
        dest[41] = 257;
        dest[42] = 167;
        dest[43] = 2;
        dest[44] = 255;
        dest[45] = 1202;
        dest[46] = 422;

        return dest;
    }

    /**
     * Parallel to getMicrocodes, with the same length of 47: entry i is a byte offset for
     * microcode i. The values never decrease and take ten distinct values from 2 to 32. Codes
     * sharing a value form one group; for example, indices 8 to 14 all have 12. The values 5, 12
     * and 26 are the eip advances in the fault handlers.
     */
    public int[] getPositions() {
        int[] dest = new int[47];
        dest[0] = 2;
        dest[1] = 2;
        dest[2] = 5;
        dest[3] = 5;
        dest[4] = 5;
        dest[5] = 5;
        dest[6] = 5;
        dest[7] = 5;
        dest[8] = 12;
        dest[9] = 12;
        dest[10] = 12;
        dest[11] = 12;
        dest[12] = 12;
        dest[13] = 12;
        dest[14] = 12;
        dest[15] = 15;
        dest[16] = 15;
        dest[17] = 15;
        dest[18] = 15;
        dest[19] = 15;
        dest[20] = 15;
        dest[21] = 17;
        dest[22] = 17;
        dest[23] = 17;
        dest[24] = 17;
        dest[25] = 19;
        dest[26] = 19;
        dest[27] = 19;
        dest[28] = 19;
        dest[29] = 19;
        dest[30] = 20;
        dest[31] = 23;
        dest[32] = 23;
        dest[33] = 23;
        dest[34] = 23;
        dest[35] = 23;
        dest[36] = 23;
        dest[37] = 26;
        dest[38] = 26;
        dest[39] = 26;
        dest[40] = 26;
        dest[41] = 26;
        dest[42] = 26;
        dest[43] = 32;
        dest[44] = 32;
        dest[45] = 32;
        dest[46] = 32;

        return dest;
    }

    /**
     * One header line from toString, then one "index: code" line per microcode, for example "0:
     * 204" and then "1: 206"; positions are not included.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        // The array is fetched once, since getMicrocodes builds a new one on every call.
        final int[] microcodes = getMicrocodes();
        for (int microIndex = 0; microIndex < microcodes.length; microIndex++)
            sb.append(microIndex).append(": ").append(microcodes[microIndex]).append('\n');

        return sb.toString();
    }
}
