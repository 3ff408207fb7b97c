/*
 * Runs one fixed stretch of protected-mode x86 work against a Processor by chaining
 * ProtectedModeUCodeStaticMethods helpers on local values. The stretch shifts eax, reads a dword
 * from ds, and combines an IMULA-named multiply of that dword by esi with edx through a SHRD-named
 * step. It then stores that result, reads again, subtracts, compares against Integer.MIN_VALUE,
 * and lets a JNC-named helper produce the new eip. Registers, flags and eip stay in locals until a
 * commit point, where they are written to ctx in one batch. Each memory access and the branch sit
 * in their own try block, whose handler commits the state reached so far, advances eip by a fixed
 * offset and passes the ProcessorException to ctx.handleProtectedModeException. The other methods
 * return constant sizes and tables for the same stretch.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so each call to execute works only from the Processor it is given
 * and the constants written in the code.
 */
public class FAST_PM_805921202 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12 on every path, the value getX86Count reports, whether the stretch finishes or a
     * handler catches a ProcessorException. Nothing in ctx is written before a commit, so every
     * handler can still read ctx.eax, ctx.edx, ctx.esi and the flag getters exactly as they were
     * on entry.
     */
    public int execute(Processor ctx) {
        // temp_int and temp_boolean are scratch slots that the next helper call overwrites. Every
        // value that must survive is copied into a named local right after it is produced.
        int temp_int;
        boolean temp_boolean;
        Segment temp_Segment;

        // ds is read once and passed through the LOAD_SEG_DS helper again before each memory
        // access, giving ds0, ds1, ds2 and ds4. All four come from this one reference.
        Segment ds = ctx.ds;
        Segment ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax goes through the SHR-named helpers with the immediate 19. The result, kept in
        // reg0_ctx003, feeds only the first address on the normal path; the first handler rebuilds
        // the same expression to commit it as eax.
        temp_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
            )
        );
        int reg0_ctx003 = temp_int;
        // The first address starts from the literal 0 and the fixed displacement 1882756.
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
            0, 1882756
        );
        // addr0_ctx026 adds the shifted value from reg0_ctx003 through the 4EAX-named helper, not
        // the original ctx.eax. This is the address for the first read.
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
            temp_int, reg0_ctx003
        );
        int addr0_ctx026 = temp_int;
        // First memory read. If it throws, ctx has not been written at all, so the handler only
        // has to commit the shift result and its five flags.
        try {
            temp_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                ds0, addr0_ctx026
            );
        } catch (ProcessorException e) {
            // Rebuilds the shift from ctx.eax instead of reusing reg0_ctx003. Both come from the
            // same untouched ctx.eax and immediate 19.
            temp_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            int eax_res = temp_int;
            // Each flag helper gets the flag's current value from ctx as its first argument. Carry
            // takes the unshifted eax through the reg2 SHR helper, and every flag takes the count
            // 19 through the reg1 SHR helper.
            temp_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                ctx.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            boolean cflag_res = temp_boolean;
            // Parity, zero and sign each take the shifted eax rather than the original. They
            // differ only in which ctx getter supplies the starting value.
            temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                ctx.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            boolean pflag_res = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                ctx.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            boolean zflag_res = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                ctx.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            boolean sflag_res = temp_boolean;
            // Overflow mirrors carry: the unshifted eax through SHR_reg0 and the count through
            // SHR_reg1.
            temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                ctx.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                )
            );
            boolean oflag_res = temp_boolean;
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 1882756
            );
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                temp_int, reg0_ctx003
            );
            temp_int = eax_res;
            int eax_ctx005 = temp_int;
            boolean overflowFlag = oflag_res;
            // The handler commits the five flags first, then eax, then eip, and only then calls
            // the exception handler. The auxiliary carry flag is left as it was.
            ctx.setOverflowFlag(overflowFlag);
            boolean signFlag = sflag_res;
            ctx.setSignFlag(signFlag);
            boolean zeroFlag = zflag_res;
            ctx.setZeroFlag(zeroFlag);
            boolean parityFlag = pflag_res;
            ctx.setParityFlag(parityFlag);
            boolean carryFlag = cflag_res;
            ctx.setCarryFlag(carryFlag);
            int eax = eax_ctx005;
            ctx.eax = eax;
            // The advance of 3 is the smallest value in getPositions.
            ctx.eip += 3;
            // Runs after every write above, so the exception handling sees ctx with the committed
            // registers and the advanced eip.
            ctx.handleProtectedModeException(e);
            // Returns 12 even though only part of the stretch ran, the same value as every other
            // exit.
            return 12;
        }
        // reg0_ctx004 is the dword read at the first address. It feeds the ebx value used by the
        // multiply on the normal path and in the second handler.
        int reg0_ctx004 = temp_int;
        // The second read builds its address from a fresh base: the MEM_RESET result is passed as
        // the value to which 2228708 is applied. The first address, by contrast, started from a
        // literal 0.
        Segment ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
            temp_int, 2228708
        );
        int addr0_ctx030 = temp_int;
        // This read runs ahead of the multiply and SHRD, which do not depend on it. Its result,
        // reg0_ctx006, is not used until ebx is reassigned after the store.
        try {
            temp_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                ds1, addr0_ctx030
            );
        } catch (ProcessorException e1) {
            // The handler replays work that the normal path only does after this read, since it
            // commits that work with an eip advance of 18. ebx takes the first loaded dword, eax
            // takes esi, and IMULA-named helpers multiply them with ctx.edx as the extra input.
            temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx004)
            );
            int reg0_ctx009 = temp_int;
            temp_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
            );
            int eax_ctx008 = temp_int;
            // eax becomes the SHRD-named combination of the product from the eax IMULA helper with
            // the edx IMULA result as second operand, using the count 16.
            temp_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx009, eax_ctx008
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx009, eax_ctx008
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            int eax_ctx009 = temp_int;
            // The edx IMULA helper is called again with the same arguments as inside the SHRD. Its
            // result, edx_ctx009, is the value committed as edx and fed to the parity, zero and
            // sign chains.
            temp_int = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                ctx.edx, reg0_ctx009, eax_ctx008
            );
            int edx_ctx009 = temp_int;
            // ebx_ctx007 repeats the EBX store of reg0_ctx004; this is the value committed as ebx.
            temp_int = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx004);
            int ebx_ctx007 = temp_int;
            // Carry chains two helpers. The IMULA-named carry is computed first and passed as the
            // prior flag into the SHR_O32_FLAGS-named helper, with the pre-SHRD product through
            // SHRD_O32_reg0 and the count 16 through SHRD_O32_reg2.
            temp_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_ctx007),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                ebx_ctx007
                            ),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean cflag_ctx014 = temp_boolean;
            // Parity chains differently. The SHR-by-19 flag from ctx.eax and ctx's current parity
            // becomes the prior value for a second call, which takes the SHRD result and the count
            // 16.
            temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ctx.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                ebx_ctx007
                            ),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_ctx009),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean pflag_ctx025 = temp_boolean;
            // Zero flag follows the same two-stage chain as parity, starting from ctx.getZeroFlag.
            temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ctx.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                ebx_ctx007
                            ),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_ctx009),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean zflag_ctx025 = temp_boolean;
            // Sign flag follows the same two-stage chain, starting from ctx.getSignFlag.
            temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ctx.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                ebx_ctx007
                            ),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_ctx009),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean sflag_ctx025 = temp_boolean;
            // Overflow starts from the IMULA-named overflow flag as its prior value, matching the
            // carry chain rather than the parity chain.
            temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_ctx007),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                ebx_ctx007
                            ),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean oflag_ctx025 = temp_boolean;
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                temp_int, 2228708
            );
            // Commits five flags, then ebx, edx and eax, before eip moves by 18, which is one of
            // the offsets listed in getPositions.
            boolean overflowFlag = oflag_ctx025;
            ctx.setOverflowFlag(overflowFlag);
            boolean signFlag = sflag_ctx025;
            ctx.setSignFlag(signFlag);
            boolean zeroFlag = zflag_ctx025;
            ctx.setZeroFlag(zeroFlag);
            boolean parityFlag = pflag_ctx025;
            ctx.setParityFlag(parityFlag);
            boolean carryFlag = cflag_ctx014;
            ctx.setCarryFlag(carryFlag);
            int ebx = ebx_ctx007;
            ctx.ebx = ebx;
            int edx = edx_ctx009;
            ctx.edx = edx;
            int eax = eax_ctx009;
            ctx.eax = eax;
            ctx.eip += 18;
            ctx.handleProtectedModeException(e1);
            return 12;
        }
        // reg0_ctx006 holds the second loaded dword. It becomes ebx in the later handlers and on
        // the normal path.
        int reg0_ctx006 = temp_int;
        Segment ds2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The store target 2228700 is 8 below the address read just before it (2228708 minus 8).
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
            temp_int, 2228700
        );
        int addr0_ctx036 = temp_int;
        // Normal-path form of the multiply the second handler replayed. reg0_ctx010 is built from
        // the first loaded dword, and eax_ctx010 is ctx.esi passed through the STORE0/LOAD0
        // helpers.
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
            ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx004)
        );
        int reg0_ctx010 = temp_int;
        temp_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
        );
        int eax_ctx010 = temp_int;
        // eax_ctx011 is the SHRD result with count 16. It is the value stored, the committed eax
        // on every later path, and the source of edx from here on.
        int eax_ctx011 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                    ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                        reg0_ctx010,
                        eax_ctx010
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                    ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                        ctx.edx,
                        reg0_ctx010,
                        eax_ctx010
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
            )
        );
        // Store of eax_ctx011. If it throws, the handler commits the registers and flags from all
        // steps before it and advances eip by 26.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(
                ds2, addr0_ctx036,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx011)
            );
        } catch (ProcessorException e2) {
            // edx copies eax_ctx011, so after this handler both edx and eax hold the SHRD result.
            // ebx takes the second loaded dword.
            temp_int = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx011)
            );
            int edx_ctx011 = temp_int;
            temp_int = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx006);
            int ebx_ctx010 = temp_int;
            // Flags use the same chains as in the second handler. reg0_ctx010 and ebx_ctx007 both
            // come from reg0_ctx004 through the EBX store helper.
            temp_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(
                    reg0_ctx010,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean cflag_ctx014 = temp_boolean;
            // The parity, zero and sign chains rebuild the edx operand inline from ctx.edx,
            // reg0_ctx010 and eax_ctx010 instead of reading a saved local.
            temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ctx.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean pflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ctx.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean zflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ctx.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean sflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(
                    reg0_ctx010,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean oflag_ctx025 = temp_boolean;
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                temp_int, 2228700
            );
            boolean overflowFlag = oflag_ctx025;
            ctx.setOverflowFlag(overflowFlag);
            boolean signFlag = sflag_ctx025;
            ctx.setSignFlag(signFlag);
            boolean zeroFlag = zflag_ctx025;
            ctx.setZeroFlag(zeroFlag);
            boolean parityFlag = pflag_ctx025;
            ctx.setParityFlag(parityFlag);
            boolean carryFlag = cflag_ctx014;
            ctx.setCarryFlag(carryFlag);
            int ebx = ebx_ctx010;
            ctx.ebx = ebx;
            int edx = edx_ctx011;
            ctx.edx = edx;
            int eax = eax_ctx011;
            ctx.eax = eax;
            // 26 is the offset in getPositions just before 31.
            ctx.eip += 26;
            ctx.handleProtectedModeException(e2);
            return 12;
        }
        // Third read, at 2228732, which is 24 above the second read's address. ds4 again comes
        // from the captured ds.
        Segment ds4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
            temp_int, 2228732
        );
        int addr0_ctx040 = temp_int;
        // A failure here commits the same register and flag values as the store handler. Only the
        // eip advance differs, 31 instead of 26.
        try {
            temp_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                ds4, addr0_ctx040
            );
        } catch (ProcessorException e3) {
            // edx copies eax_ctx011 and ebx takes the second loaded dword, exactly as in the store
            // handler.
            temp_int = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx011)
            );
            int edx_ctx013 = temp_int;
            temp_int = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx006);
            int ebx_ctx012 = temp_int;
            temp_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(
                    reg0_ctx010,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean cflag_ctx014 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ctx.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean pflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ctx.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean zflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ctx.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ctx.eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
                        ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                            ctx.edx, reg0_ctx010, eax_ctx010
                        )
                    ),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean sflag_ctx025 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(
                    reg0_ctx010,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ctx.esi)
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                        ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_ctx010,
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                    ctx.esi
                                )
                            )
                        )
                    )
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)
                )
            );
            boolean oflag_ctx025 = temp_boolean;
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                temp_int, 2228732
            );
            boolean overflowFlag = oflag_ctx025;
            ctx.setOverflowFlag(overflowFlag);
            boolean signFlag = sflag_ctx025;
            ctx.setSignFlag(signFlag);
            boolean zeroFlag = zflag_ctx025;
            ctx.setZeroFlag(zeroFlag);
            boolean parityFlag = pflag_ctx025;
            ctx.setParityFlag(parityFlag);
            boolean carryFlag = cflag_ctx014;
            ctx.setCarryFlag(carryFlag);
            int ebx = ebx_ctx012;
            ctx.ebx = ebx;
            int edx = edx_ctx013;
            ctx.edx = edx;
            int eax = eax_ctx011;
            ctx.eax = eax;
            ctx.eip += 31;
            ctx.handleProtectedModeException(e3);
            return 12;
        }
        // reg0_ctx008 is the third loaded dword.
        int reg0_ctx008 = temp_int;
        // From here on, ebx is the second loaded dword.
        int ebx_ctx014 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ctx006);
        // eax becomes the third dword minus ebx through the SUB-named helpers. The SHRD result in
        // eax_ctx011 survives only in edx.
        int eax_ctx018 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_ctx008)
                ),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_ctx014)
            )
        );
        // edx takes eax_ctx011, matching what the store and third-read handlers commit.
        int edx_ctx014 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx011)
        );
        // cs is read directly and passed only to the branch helper; no segment-load helper wraps
        // it, unlike ds.
        temp_Segment = ctx.cs;
        Segment cs0 = temp_Segment;
        // The EIP_UPDATE helper takes ctx.eip and 45, the value getX86Length returns. Its result,
        // not ctx.eip itself, is the eip handed to the branch helper.
        temp_int = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ctx.eip, 45);
        int eip_ctx007 = temp_int;
        // The immediate 10, cs, eip_ctx007 and the carry below are all the JNC-named helper
        // receives to produce the resulting eip.
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int reg0_ctx016 = temp_int;
        // Carry is the only flag the branch helper takes, so it is computed before the branch from
        // eax_ctx018 and Integer.MIN_VALUE, whose int bit pattern is 0x80000000. The other SUB
        // flags are computed only after the helper returns.
        temp_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018)
            ),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)
        );
        boolean cflag_ctx022 = temp_boolean;
        // The branch helper can throw ProcessorException. In that case its result is never used,
        // and the handler advances eip by 43 instead.
        try {
            temp_int = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(
                cs0, eip_ctx007, reg0_ctx016, cflag_ctx022
            );
        } catch (ProcessorException e4) {
            temp_int = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx011)
            );
            int edx_ctx015 = temp_int;
            // reg0_ctx017 is eax_ctx018 minus Integer.MIN_VALUE through the SUB helper. In Java's
            // wrapping int arithmetic that difference flips the top bit: 5 becomes -2147483643,
            // and -1 becomes 2147483647. It feeds flags only, and eax keeps eax_ctx018.
            temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)
            );
            int reg0_ctx017 = temp_int;
            // Parity, zero and sign take only the difference. Auxiliary and overflow also take the
            // immediate and the original eax through the reg2 SUB helper.
            temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_ctx017);
            boolean pflag_ctx022 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                reg0_ctx017,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE),
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018)
                )
            );
            boolean aflag_ctx023 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_ctx017);
            boolean zflag_ctx028 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_ctx017);
            boolean sflag_ctx028 = temp_boolean;
            temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                reg0_ctx017,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE),
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018)
                )
            );
            boolean oflag_ctx029 = temp_boolean;
            temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // This handler also sets the auxiliary carry flag, unlike the earlier ones. Carry is
            // cflag_ctx022, the same value already passed to the branch helper.
            boolean overflowFlag = oflag_ctx029;
            ctx.setOverflowFlag(overflowFlag);
            boolean signFlag = sflag_ctx028;
            ctx.setSignFlag(signFlag);
            boolean zeroFlag = zflag_ctx028;
            ctx.setZeroFlag(zeroFlag);
            boolean auxiliaryFlag = aflag_ctx023;
            ctx.setAuxiliaryCarryFlag(auxiliaryFlag);
            boolean parityFlag = pflag_ctx022;
            ctx.setParityFlag(parityFlag);
            boolean carryFlag = cflag_ctx022;
            ctx.setCarryFlag(carryFlag);
            int ebx = ebx_ctx014;
            ctx.ebx = ebx;
            int edx = edx_ctx015;
            ctx.edx = edx;
            int eax = eax_ctx018;
            ctx.eax = eax;
            // 43 is the offset in getPositions just before the final 45.
            ctx.eip += 43;
            ctx.handleProtectedModeException(e4);
            return 12;
        }
        // eip_ctx008 is the branch helper's result and becomes ctx.eip directly, with no further
        // advance.
        int eip_ctx008 = temp_int;
        // The difference is recomputed here for the remaining flags. These helpers run only when
        // the branch helper returned without throwing.
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)
        );
        int _SUB2 = temp_int;
        temp_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_SUB2);
        boolean pflag_ctx023 = temp_boolean;
        temp_boolean = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            _SUB2,
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE),
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018)
            )
        );
        boolean aflag_ctx024 = temp_boolean;
        temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_SUB2);
        boolean zflag_ctx029 = temp_boolean;
        temp_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_SUB2);
        boolean sflag_ctx029 = temp_boolean;
        temp_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            _SUB2,
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE),
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_ctx018)
            )
        );
        boolean oflag_ctx030 = temp_boolean;
        temp_int = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Single commit point of the normal path: six flags, then eip, ebx, edx and eax. Here
        // ctx.eip is replaced with the branch result rather than incremented, unlike in the
        // handlers.
        boolean overflowFlag = oflag_ctx030;
        ctx.setOverflowFlag(overflowFlag);
        boolean signFlag = sflag_ctx029;
        ctx.setSignFlag(signFlag);
        boolean zeroFlag = zflag_ctx029;
        ctx.setZeroFlag(zeroFlag);
        boolean auxiliaryFlag = aflag_ctx024;
        ctx.setAuxiliaryCarryFlag(auxiliaryFlag);
        boolean parityFlag = pflag_ctx023;
        ctx.setParityFlag(parityFlag);
        boolean carryFlag = cflag_ctx022;
        ctx.setCarryFlag(carryFlag);
        int eip = eip_ctx008;
        ctx.eip = eip;
        int ebx = ebx_ctx014;
        ctx.ebx = ebx;
        int edx = edx_ctx014;
        ctx.edx = edx;
        int eax = eax_ctx018;
        ctx.eax = eax;
        // Same count of 12 as every handler and getX86Count.
        return 12;
    }

    /**
     * 45 is also the length passed to the EIP_UPDATE helper in execute and the last value in
     * getPositions.
     */
    public int getX86Length() {
        return 45;
    }

    /**
     * 12 matches execute's return value on every path and the number of distinct values in the
     * getPositions array.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Builds a new 58-entry array on each call, so a caller that changes it does not alter later
     * results. Its length matches the array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[58];
        temp[0] = 152;
        temp[1] = 26;
        temp[2] = 19;
        temp[3] = 96;
        temp[4] = 155;
        temp[5] = 210;
        temp[6] = 14;
        temp[7] = 229;
        temp[8] = -17788;
        temp[9] = 327;
        temp[10] = 169;
        temp[11] = 200;
        temp[12] = 0;
        temp[13] = 204;
        temp[14] = 155;
        temp[15] = 199;
        temp[16] = 355;
        temp[17] = 152;
        temp[18] = 217;
        temp[19] = 300;
        temp[20] = 16;
        temp[21] = 374;
        temp[22] = 155;
        temp[23] = 210;
        temp[24] = 14;
        temp[25] = 229;
        temp[26] = 484;
        temp[27] = 169;
        temp[28] = 200;
        temp[29] = 0;
        temp[30] = 152;
        temp[31] = 209;
        temp[32] = 152;
        temp[33] = 14;
        temp[34] = 229;
        temp[35] = 476;
        temp[36] = 161;
        temp[37] = 0;
        temp[38] = 14;
        temp[39] = 229;
        temp[40] = 508;
        temp[41] = 169;
        temp[42] = 155;
        temp[43] = 0;
        temp[44] = 152;
        temp[45] = 222;
        temp[46] = 16;
        temp[47] = 155;
        temp[48] = 167;
        temp[49] = 152;
        temp[50] = 168;
        temp[51] = 0;
        temp[52] = 16;
        temp[53] = 167;
        temp[54] = 2;
        temp[55] = 8;
        temp[56] = 10;
        temp[57] = 71;
        return temp;
    }

    /**
     * Returns a new 58-entry array whose values never decrease, from 3 to 45. It holds twelve
     * distinct values: 3, 10, 12, 14, 18, 24, 26, 31, 36, 38, 43 and 45. The eip advances used by
     * execute's handlers (3, 18, 26, 31 and 43) are all among them.
     */
    public int[] getPositions() {
        int[] temp = new int[58];
        temp[0] = 3;
        temp[1] = 3;
        temp[2] = 3;
        temp[3] = 3;
        temp[4] = 3;
        temp[5] = 3;
        temp[6] = 10;
        temp[7] = 10;
        temp[8] = 10;
        temp[9] = 10;
        temp[10] = 10;
        temp[11] = 10;
        temp[12] = 10;
        temp[13] = 12;
        temp[14] = 12;
        temp[15] = 14;
        temp[16] = 14;
        temp[17] = 18;
        temp[18] = 18;
        temp[19] = 18;
        temp[20] = 18;
        temp[21] = 18;
        temp[22] = 18;
        temp[23] = 18;
        temp[24] = 24;
        temp[25] = 24;
        temp[26] = 24;
        temp[27] = 24;
        temp[28] = 24;
        temp[29] = 24;
        temp[30] = 26;
        temp[31] = 26;
        temp[32] = 31;
        temp[33] = 31;
        temp[34] = 31;
        temp[35] = 31;
        temp[36] = 31;
        temp[37] = 31;
        temp[38] = 36;
        temp[39] = 36;
        temp[40] = 36;
        temp[41] = 36;
        temp[42] = 36;
        temp[43] = 36;
        temp[44] = 38;
        temp[45] = 38;
        temp[46] = 38;
        temp[47] = 38;
        temp[48] = 38;
        temp[49] = 43;
        temp[50] = 43;
        temp[51] = 43;
        temp[52] = 43;
        temp[53] = 43;
        // The last four entries are 45, equal to getX86Length and to the length execute passes to
        // the EIP_UPDATE helper.
        temp[54] = 45;
        temp[55] = 45;
        temp[56] = 45;
        temp[57] = 45;
        return temp;
    }
}
