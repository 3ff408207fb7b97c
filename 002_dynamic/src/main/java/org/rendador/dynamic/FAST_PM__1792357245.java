/*
 * Runs one fixed sequence of eight x86 instructions, 39 bytes long, as a single protected-mode
 * block. It offsets and shifts edx and eax to form two indices, loads a dword from the data
 * segment at each scaled index into ecx and esi, subtracts esi from ecx and branches on the zero
 * flag. execute keeps every new register and flag value in locals and writes them to the Processor
 * only at an exit point, so a fault in either load or in the jump leaves the processor showing
 * exactly the instructions that finished before it. The four other methods describe the same
 * sequence: its byte length, its instruction count, its microcode entries and the byte offset at
 * which each entry's instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call of execute works only on the Processor passed in and on the
 * constants written into the method bodies.
 */
public class FAST_PM__1792357245 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8 on every path, whether the block reaches the jump or stops at a fault. Each
     * faulting path first commits the finished work and hands its ProcessorException to the
     * processor, then returns normally rather than letting the exception propagate.
     */
    public int execute(final Processor processor) {

        // ds is read from the processor once, and both loads derive their segment from this same
        // reference.
        Segment ds = processor.ds;
        // s0 is the segment for the first load only; the second load derives its own segment s1
        // from ds again further down.
        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // edx0 is assigned inside the address expression below and is kept because every exit
        // point, faulting or not, writes it back to processor.edx.
        int edx0;
        // Computes edx as (edx + 1073741824) shifted right by 19, keeps that in edx0, then forms
        // the address as 2076640 plus four times that index. For edx = 0: 0 + 1073741824 =
        // 1073741824, shifted by 19 gives 2048, and the address is 2076640 + 4 * 2048 = 2084832.
        // Nothing has been written to the processor yet, so a fault in the read below can still
        // commit a consistent state.
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2076640),
                edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                )
                                        )
                                ),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                        )));
        // value0 holds the first loaded dword; it reaches ecx only when a later exit point commits
        // it.
        int value0;
        try {
            // First point that can fail. If the dword read throws ProcessorException, control
            // moves to the handler below before any register or flag has been written to the
            // processor.
            value0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
        } catch (ProcessorException e1) {
            // By the time of this load both adds and both shifts have finished, so eax0 recomputes
            // (eax + 1073741824) shifted right by 19 from the untouched processor.eax. It is
            // committed together with edx0.
            int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ));
            // Built inside out: the carry from the add to eax, then a step that takes that result
            // with the edx shift operand and count, then a step that takes it with the eax shift
            // operand and count. The outermost result therefore reflects the last of these
            // instructions, the shift of eax.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            // Nested like cflag, but the innermost step is given the sum eax + 1073741824 itself
            // rather than the operand helper that cflag uses. Each outer step gets the shifted
            // value and the shift count 19.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            // Depends only on the add to eax: it receives the sum, the immediate 1073741824 and
            // the original eax. Unlike the other five flags it is not passed through either shift
            // step.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                    )
            );
            // Same three-level nesting as pflag: first the eax sum, then the edx shift result,
            // then the eax shift result. Each outer step is also given the count 19.
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            // Same three-level nesting as zflag and pflag, built from the same sums and shift
            // results.
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            // Combines both patterns. Its innermost step, like aflag, takes the sum, the immediate
            // and the original eax. Its two outer steps, like cflag, take the shift operands of
            // edx and then eax together with the count.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2076640),
                    edx0
            );
            // Commits the flags first and then edx and eax. ecx and esi are left as they were
            // because neither load has completed.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edx0;
            processor.eax = eax0;
            // Adding 17 moves eip to the first byte of the faulting load, since the four
            // instructions before it end at offset 17 in getPositions. The handler therefore sees
            // the load as the current instruction.
            processor.eip = (processor.eip + 17);
            // The exception is passed on only after all finished work has been committed, so the
            // handler sees registers that match the instruction that faulted.
            processor.handleProtectedModeException(e1);
            return 8;
        }
        // The second load takes its segment from the same ds reference, derived again rather than
        // reusing s0.
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax1 is assigned inside the address expression below. Every later exit point commits it
        // as processor.eax.
        int eax1;
        // Builds the second address from eax the same way the first was built from edx. eax1 is
        // (eax + 1073741824) shifted right by 19, and the address is 2076640 plus four times eax1,
        // with MEM_RESET supplying the first argument where the first address passes 0. For eax =
        // 524288: 524288 + 1073741824 = 1074266112, shifted by 19 gives 2049, and the address is
        // 2076640 + 8196 = 2084836.
        int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        2076640
                ),
                eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                )
                                        )
                                ),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                        ))
        );
        // value1 holds the second loaded dword and becomes esi only when the block commits.
        int value1;
        try {
            // Second point that can fail. The first load has already succeeded, so value0 is
            // available to the handler.
            value1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s1, a1);
        } catch (ProcessorException e2) {
            // At this fault the first load has finished, so ecx is committed from value0 as well.
            int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value0);
            // These flags repeat the first handler's expressions term for term. The only step
            // between the two loads is the store to ecx, which sets no flag here. Any change to
            // the flag logic has to be made in both handlers.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            // As in the first handler, aflag comes from the add to eax alone, with no shift step
            // applied.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                    )
            );
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                            ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                    ),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
                                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                                    )
                                            )
                                    )
                            ),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)
                                            )
                                    )
                            )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
            );
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            2076640
                    ),
                    eax1
            );
            // Same commit order as the first handler, with ecx added. esi is still not written
            // because the second load did not complete.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edx0;
            processor.ecx = ecx0;
            processor.eax = eax1;
            // Adding 24 lands on the first byte of the second load, which is the offset where the
            // first load ends in getPositions.
            processor.eip = (processor.eip + 24);
            processor.handleProtectedModeException(e2);
            return 8;
        }
        // Both loads succeeded. ecx and esi take the loaded values, still only as locals until the
        // final commit.
        int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value0);
        // esi0 is committed at both remaining exit points, the jump fault and the normal end.
        int esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(value1);

        // The jump is resolved against cs, unlike the two loads, which use ds.
        Segment s2 = processor.cs;
        // a2 is derived from the current eip and 39, the block length also returned by
        // getX86Length. It is the eip value the jump helper starts from.
        int a2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 39);
        // target holds the immediate 117, which the jump helper receives together with a2 and
        // zflag.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(117);
        // The compare operands are read back from the local ecx0 and esi0, not from the processor,
        // whose registers still hold their values from before the block.
        int ecxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx0);
        int esiOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi0);
        // The compare computes ecx minus esi. Only zflag is needed before the jump; the other five
        // flags are computed after the jump helper returns, or in its handler. If value0 equals
        // value1, difference is 0 and zflag is set.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxOperand, esiOperand);
        // zflag is computed once here and used three ways: by the jump helper, by the handler's
        // commit and by the final commit.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        // jumpEip is written only if the jump helper returns. On failure the handler sets eip
        // itself.
        int jumpEip;
        try {
            // Third point that can fail. The helper is given cs and may throw ProcessorException
            // while working out the new eip. The catch commits everything up to and including the
            // compare.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(s2, a2, target, zflag);
        } catch (ProcessorException e3) {
            // reg2 is derived from ecxOperand, the first operand of the subtraction. Carry,
            // auxiliary carry and overflow take it together with esiOperand, and the latter two
            // also take difference.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxOperand);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esiOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Commits every compare flag before the registers, so the handler sees the flags the
            // compare left behind.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esi0;
            processor.edx = edx0;
            processor.ecx = ecx0;
            processor.eax = eax1;
            // Adding 33 points eip at the jump itself, the offset where the compare ends in
            // getPositions. By now both loads have finished, so esi is committed as well.
            processor.eip = (processor.eip + 33);
            processor.handleProtectedModeException(e3);
            return 8;
        }
        // Normal path. The remaining compare flags come from the same operands as in the jump
        // handler, and are computed only once the jump helper has returned.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxOperand);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esiOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are committed first, then eip takes the value the jump helper returned, then the
        // four general registers changed by the block.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = jumpEip;
        // esi, edx, ecx and eax are committed in the same order as in the jump handler. This is
        // the only exit point at which eip comes from the jump helper rather than from a fixed
        // increment.
        processor.esi = esi0;
        processor.edx = edx0;
        processor.ecx = ecx0;
        processor.eax = eax1;

        return 8;
    }

    /**
     * Byte length of the instruction sequence. execute uses the same 39 for a2, and it equals the
     * last entry of getPositions.
     */
    public int getX86Length() {
        return 39;
    }

    /**
     * Instruction count. It matches execute's return value on every path and the eight distinct
     * end offsets in getPositions: 6, 11, 14, 17, 24, 31, 33 and 39.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a new 46-entry array on each call, so a caller's changes never reach later calls.
     * Entries are grouped by instruction and line up index by index with getPositions.
     */
    public int[] getMicrocodes() {
        // 46 equals the length of the positions array, which gives one end offset for each entry
        // here.
        int[] microcodes = new int[46];
        // Entries 0 to 11 belong to the instructions ending at offsets 6 and 11, six entries each.
        microcodes[0] = 220;
        microcodes[1] = 168;
        microcodes[2] = 0;
        microcodes[3] = 20;
        microcodes[4] = 209;
        microcodes[5] = 202;
        microcodes[6] = 152;
        microcodes[7] = 168;
        microcodes[8] = 0;
        microcodes[9] = 20;
        microcodes[10] = 155;
        microcodes[11] = 202;
        // Entries 12 to 23 belong to the instructions ending at offsets 14 and 17, six entries
        // each.
        microcodes[12] = 220;
        microcodes[13] = 26;
        // Entry 14 holds 19, the same count execute uses for the edx shift; entry 20 repeats it
        // for the eax shift.
        microcodes[14] = 19;
        microcodes[15] = 96;
        microcodes[16] = 209;
        microcodes[17] = 210;
        microcodes[18] = 152;
        microcodes[19] = 26;
        microcodes[20] = 19;
        microcodes[21] = 96;
        microcodes[22] = 155;
        microcodes[23] = 210;
        // Entries 24 to 37 belong to the two loads, seven entries each, ending at offsets 24 and
        // 31.
        microcodes[24] = 14;
        microcodes[25] = 229;
        microcodes[26] = -20512;
        microcodes[27] = 329;
        microcodes[28] = 169;
        microcodes[29] = 205;
        microcodes[30] = 0;
        microcodes[31] = 14;
        microcodes[32] = 229;
        microcodes[33] = -20512;
        microcodes[34] = 327;
        microcodes[35] = 169;
        microcodes[36] = 207;
        microcodes[37] = 0;
        // Entries 38 to 41 belong to the compare ending at offset 33, and entries 42 to 45 to the
        // jump ending at offset 39.
        microcodes[38] = 203;
        microcodes[39] = 272;
        microcodes[40] = 16;
        microcodes[41] = 167;
        microcodes[42] = 2;
        microcodes[43] = 255;
        // Entry 44 holds 117, the same immediate execute passes to the jump helper as target.
        microcodes[44] = 117;
        microcodes[45] = 417;
        return microcodes;
    }

    /**
     * Builds a new 46-entry array giving, for each microcode index, the byte offset within the
     * 39-byte sequence at which that entry's instruction ends. Equal values mark entries of the
     * same instruction.
     */
    public int[] getPositions() {
        int[] positions = new int[46];
        // Values never decrease along the array, and the last one, 39, equals getX86Length.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        // Offset 17 ends the fourth instruction. execute adds the same 17 to eip when the first
        // load faults.
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        // Offset 24 ends the first load. execute adds the same 24 to eip when the second load
        // faults.
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 24;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 31;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        // Offset 33 ends the compare. execute adds the same 33 to eip when the jump helper faults.
        positions[38] = 33;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        // Offset 39 ends the jump and the whole sequence.
        positions[42] = 39;
        positions[43] = 39;
        positions[44] = 39;
        positions[45] = 39;
        return positions;
    }
}
