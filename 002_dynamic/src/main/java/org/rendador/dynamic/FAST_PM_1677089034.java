/*
 * Runs one fixed block of guest code in protected mode against a Processor. It does two dword
 * loads through DS at fixed addresses and a divide through the IDIV helper, with the first value
 * as dividend and the second as divisor. It then adds EDI through ADD, subtracts the new EAX from
 * ESI through SUB and chooses the next eip with the JNL helper from the resulting OF and SF.
 * execute keeps all intermediate values in locals and writes no register, flag or eip until the
 * end. Each call that can fault sits in its own try. The accessor methods describe the same block:
 * 29 bytes, 8 instructions, and 35 microcodes beside 35 positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields. execute reads its inputs from the Processor it is given, and each accessor
 * returns a constant or builds a fresh array.
 */
public class FAST_PM_1677089034
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on every exit, success or fault, the same value getX86Count returns. On success
     * eip is replaced outright by the value the JNL helper returns.
     */
    public int execute(Processor proc)
    {
        // On a fault each step commits the state reached so far, advances eip to the
        // faulting instruction and hands the exception to the processor.
        Segment                reg0_nef_SEG_DS_1908113033 = proc.ds;
        Segment                reg0_nef_LOAD_SEG_DS_ds_172793223 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg0_nef_SEG_DS_1908113033);
        int                    reg0_nef_IMMEDIATE_APPLY_50_193609859 = 0;
        // The address helper receives an index term of 0 * 1 and this fixed displacement as
        // separate arguments.
        int                    reg0_nef_IMMEDIATE_ADDRESS = 2036668;

        int
        addr0_nef_ADDR_ID_addr0_immediate_875729865 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg0_nef_IMMEDIATE_APPLY_50_193609859
                                                                              * 1,
                                                                              reg0_nef_IMMEDIATE_ADDRESS);
        int                addr0_nef_LOAD_MEM_DWORD_seg0_addr0_375627221;
        // First memory read of the block; if it faults, no earlier step has produced anything to
        // commit.
        try {
            addr0_nef_LOAD_MEM_DWORD_seg0_addr0_375627221
                = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_nef_LOAD_SEG_DS_ds_172793223,
                                                                                      addr0_nef_ADDR_ID_addr0_immediate_875729865);
        }
        catch (ProcessorException e_208249510) {

            int                    reg0_nef_Immediate_Apply_71_308583489 = 0;

            int
            addr0_nef_ADDR_ID_addr0_immediate_321425214 =
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg0_nef_Immediate_Apply_71_308583489
                                                                                  * 1,
                                                                                  reg0_nef_IMMEDIATE_ADDRESS);
            // The faulting step is at offset 0 of the block, so eip stays where it is and no
            // register is written before the processor takes the exception.
            proc.eip += 0;
            proc.handleProtectedModeException(e_208249510);
            return 8;
        }

        // The first loaded value feeds EDX, a copy in EAX and the SAR input, so it stays in a
        // local instead of going to proc.
        int                    reg0_nef_STORE_50_774090976 = addr0_nef_LOAD_MEM_DWORD_seg0_addr0_375627221;
        Segment                reg0_nef_SEG_DS_1181173310 = reg0_nef_SEG_DS_1908113033;
        Segment                reg0_nef_LOAD_SEG_DS_ds_1631875866 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg0_nef_SEG_DS_1181173310);
        int                    reg0_nef_IMMEDIATE_ADDRESS_1956957194 = 2033508;

        // Unlike the first address, the index term here is the return value of MEM_RESET rather
        // than a literal 0.
        int
        addr0_nef_ADDR_ID_addr0_immediate_208205822 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                                                              reg0_nef_IMMEDIATE_ADDRESS_1956957194);
        int                addr0_nef_LOAD_MEM_DWORD_seg0_addr0_1363924015;
        // Second memory read; it takes the DS segment and the address built just above.
        try {
            addr0_nef_LOAD_MEM_DWORD_seg0_addr0_1363924015
                = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_nef_LOAD_SEG_DS_ds_1631875866,
                                                                                      addr0_nef_ADDR_ID_addr0_immediate_208205822);
        }
        catch (ProcessorException e_63115896) {

            // When the second load faults, the first step has finished, so only its result, routed
            // through the EDX store helper, is committed.
            int                reg0_nef_STORE_56_615100685 =
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_STORE_50_774090976);

            int
            addr0_nef_ADDR_ID_addr0_immediate_1031591140 =
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                                                                  reg0_nef_IMMEDIATE_ADDRESS_1956957194);
            proc.edx = reg0_nef_STORE_56_615100685;
            // Moves eip 6 bytes forward, to the step that faulted.
            proc.eip += 6;
            proc.handleProtectedModeException(e_63115896);
            return 8;
        }
        // The second value goes through the EBX store helper and then back out through the EBX
        // load helper. The loaded form is the IDIV divisor operand; the stored form is what
        // proc.ebx receives.
        int                    reg0_nef_STORE_EBX_1078088604 =
            ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(addr0_nef_LOAD_MEM_DWORD_seg0_addr0_1363924015);
        int                    reg0_nef_LOAD_56_340776410 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0_nef_STORE_EBX_1078088604);
        // EDX takes the first value. It is loaded twice below from this one local: once copied
        // into EAX, once fed to SAR.
        int                    reg0_nef_STORE_edx_1120988290 =
            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_STORE_50_774090976);
        int                    reg0_nef_LOAD_EDX_2134579220 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_STORE_edx_1120988290);
        int                    reg0_nef_STORE_EAX_1327945221 =
            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD_EDX_2134579220);
        int                    reg0_nef_LOAD_EDX_221825090 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_STORE_edx_1120988290);
        // Shift count 31, passed through the byte-immediate load helper. An arithmetic right shift
        // by 31 maps 5 to 0 and -5 to -1, filling the word with its sign bit.
        int                    reg1_nef_IMMEDIATE_APPLY_66_137598350 = 31;
        int                    reg1_nef_LOAD_66_1742263277 =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1_nef_IMMEDIATE_APPLY_66_137598350);
        int
        reg0_nef_SAR_32_reg0_reg1_792464505 =
            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD_EDX_221825090,
                                                                       reg1_nef_LOAD_66_1742263277);
        // The shifted value becomes the EDX operand of IDIV, beside the unshifted copy in EAX.
        int
        reg0_nef_STORE_EDX_1610296026 =
            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_SAR_32_reg0_reg1_792464505);

        int    eax_nef_IDIV_32_reg0_eax_edx_forCatch;
        // Only the quotient helper is inside this try. The remainder helper further down takes the
        // same three operands after this call has returned.
        try {
            eax_nef_IDIV_32_reg0_eax_edx_forCatch
                = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD_56_340776410,
                                                                                reg0_nef_STORE_EAX_1327945221,
                                                                                reg0_nef_STORE_EDX_1610296026);
        }
        catch (ProcessorException e_457480618) {
            // SAR finished before IDIV, so its flag results are computed only on this exit. Each
            // takes the processor's current flag along with the shift operands. The normal path
            // skips them because the SUB step sets OF, SF, ZF, AF, PF and CF itself.
            boolean	UpdateFlagVoidNode_cflag_nef_SAR_32_FLAGS_cflag_1090834830 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                                                                                        ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD_EDX_221825090),
                                                                                        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD_66_1742263277));

            boolean	UpdateFlagVoidNode_pflag_nef_SAR_32_FLAGS_pflag_1627438865 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                                                                                        reg0_nef_SAR_32_reg0_reg1_792464505,
                                                                                        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD_66_1742263277));

            boolean	UpdateFlagVoidNode_zflag_nef_SAR_32_FLAGS_zflag_1291359714 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                                                                                        reg0_nef_SAR_32_reg0_reg1_792464505,
                                                                                        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD_66_1742263277));

            boolean	UpdateFlagVoidNode_sflag_nef_SAR_32_FLAGS_sflag_west_1240915306_1629786096 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                                                                                        reg0_nef_SAR_32_reg0_reg1_792464505,
                                                                                        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD_66_1742263277));

            boolean	UpdateFlagVoidNode_oflag_nef_SAR_32_FLAGS_oflag_west_1454112763_1445908238 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(proc.getOverflowFlag(),
                                                                                   ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD_66_1742263277));
            // Called after the flag values are computed and before any write to proc, as on both
            // SUB exits.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(UpdateFlagVoidNode_oflag_nef_SAR_32_FLAGS_oflag_west_1454112763_1445908238);
            proc.setSignFlag(UpdateFlagVoidNode_sflag_nef_SAR_32_FLAGS_sflag_west_1240915306_1629786096);
            proc.setZeroFlag(UpdateFlagVoidNode_zflag_nef_SAR_32_FLAGS_zflag_1291359714);

            proc.setParityFlag(UpdateFlagVoidNode_pflag_nef_SAR_32_FLAGS_pflag_1627438865);
            proc.setCarryFlag(UpdateFlagVoidNode_cflag_nef_SAR_32_FLAGS_cflag_1090834830);
            // Commits EBX, the shifted EDX and the EAX copy, which are the results of every step
            // before IDIV.
            proc.ebx = reg0_nef_STORE_EBX_1078088604;

            proc.edx = reg0_nef_STORE_EDX_1610296026;
            proc.eax = reg0_nef_STORE_EAX_1327945221;
            // Moves eip 17 bytes forward, to the IDIV step.
            proc.eip += 17;
            proc.handleProtectedModeException(e_457480618);
            return 8;
        }
        // The IDIV quotient, routed through the EAX load helper before the addition.
        int                    reg0_nef_STORE_EAX_1894702661 = eax_nef_IDIV_32_reg0_eax_edx_forCatch;
        // EDI is only read in this block, never written.
        int                    reg0_nef_LOAD_EDI_1632038047 = proc.edi;
        int
        reg0_nef_STORE_EAX_290661741 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_nef_STORE_EAX_1894702661);
        int                    reg1_nef_LOAD_EDI_2093628764 =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg0_nef_LOAD_EDI_1632038047);
        // Quotient plus EDI. This sum is what proc.eax holds on both the normal exit and the
        // branch-fault exit.
        int
        reg0_nef_ADD_reg0_reg1_935450136 =
            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_STORE_EAX_290661741,
                                                                   reg1_nef_LOAD_EDI_2093628764);
        int                    reg0_nef_STORE_EAX_390405663 =
            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1_935450136);

        // Remainder for EDX, from the same divisor, EAX and shifted EDX operands as the quotient.
        int
        reg0_nef_STORE_EDX_573140653 =
            ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD_56_340776410,
                                                                          reg0_nef_STORE_EAX_1327945221,
                                                                          reg0_nef_STORE_EDX_1610296026);
        Segment                reg0_nef_SEG_CS_125249086 = proc.cs;
        // proc.eip has not been written yet, so this is the same value the fault exits add their
        // offsets to.
        int                    reg0_nef_STORE_eip_65076782 = proc.eip;
        int                    reg0_nef_Immediate_Apply_29_1795748913 = 29;
        // The update helper combines the starting eip with 29, the block length getX86Length also
        // returns. Its result is the base eip handed to the JNL helper.
        int
        eip_nef_EIP_UPDATE_eip_1747084935 =
            ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0_nef_STORE_eip_65076782,
                                                                             reg0_nef_Immediate_Apply_29_1795748913);
        // Immediate 131 for the branch, passed through the dword-immediate load helper.
        int                    reg0_nef_IMMEDIATE_APPLY_29_572651954 = 131;
        int                    reg0_nef_LOAD_eip_362221899 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(reg0_nef_IMMEDIATE_APPLY_29_572651954);
        int                    reg0_nef_STORE_esi_1647657610 = proc.esi;
        int
        reg0_nef_LOAD_ESI_728073400 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_nef_STORE_esi_1647657610);
        // EAX at this point is the post-addition value, so the subtraction uses quotient plus EDI.
        int                    reg0_nef_STORE_EAX_66058051 = reg0_nef_STORE_EAX_390405663;
        int                    reg0_nef_LOAD_EAX_586616630 =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_nef_STORE_EAX_66058051);
        // ESI minus the new EAX. The difference serves only the flags and the branch decision;
        // proc.esi is never written.
        int
        reg0_nef_SUB_reg0_reg1_559918913 =
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD_ESI_728073400,
                                                                   reg0_nef_LOAD_EAX_586616630);
        int                    reg0_nef_STORE_EAX_1262255098 = reg0_nef_LOAD_EAX_586616630;
        int                    reg0_nef_STORE_ESI_139595960 = reg0_nef_LOAD_ESI_728073400;
        // reg2 is ESI passed through this SUB helper. The carry, overflow and auxiliary-carry
        // helpers combine it with the difference and the subtrahend.
        int
        reg0_nef_SUB_reg2_reg1273663575 =
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_STORE_ESI_139595960);
        boolean
        oflag_nef_SUB_32_FLAGS_reg0_reg1_reg2_533565869 =
            ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_559918913,
                                                                                   reg0_nef_STORE_EAX_1262255098,
                                                                                   reg0_nef_SUB_reg2_reg1273663575);
        // OF and SF feed the branch, so they are computed ahead of the try. The other four SUB
        // flags are computed afterwards, separately on each exit.
        boolean                oflag_nef_SUB_32_FLAGS_oflag_west_2120425287 =
            oflag_nef_SUB_32_FLAGS_reg0_reg1_reg2_533565869;
        boolean                sflag_nef_SUB_32_FLAGS_sflag_west_1424266592_1642388012 =
            ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_559918913);

        int    eip_nef_JNL_32_cs_eip_reg0_sflag_oflag_forCatch;
        // The JNL helper takes CS, the updated eip, the immediate, OF and SF, and returns the eip
        // that execute installs.
        try {
            eip_nef_JNL_32_cs_eip_reg0_sflag_oflag_forCatch
                = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(reg0_nef_SEG_CS_125249086,
                                                                                          eip_nef_EIP_UPDATE_eip_1747084935,
                                                                                          reg0_nef_LOAD_eip_362221899,
                                                                                          oflag_nef_SUB_32_FLAGS_oflag_west_2120425287,
                                                                                          sflag_nef_SUB_32_FLAGS_sflag_west_1424266592_1642388012);
        }
        catch (ProcessorException e_610075007) {
            // IDIV finished before the branch step, so the remainder is computed again here with
            // the same operands for the EDX commit.
            int
            reg0_nef_STORE_EDX_1355531311 =
                ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD_56_340776410,
                                                                              reg0_nef_STORE_EAX_1327945221,
                                                                              reg0_nef_STORE_EDX_1610296026);
            boolean	UpdateFlagVoidNode_cflag_nef_SUB_32_FLAGS_reg2_reg1_1519444500 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_nef_SUB_reg2_reg1273663575,
                                                                                  reg0_nef_STORE_EAX_1262255098);

            boolean	UpdateFlagVoidNode_pflag_nef_SUB_32_FLAGS_pflag_west_1418256831_798719086 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_559918913);

            boolean	UpdateFlagVoidNode_aflag_nef_SUB_32_FLAGS_aflag_292366557 =
                ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_559918913,
                                                                                       reg0_nef_STORE_EAX_1262255098,
                                                                                       reg0_nef_SUB_reg2_reg1273663575);

            boolean	UpdateFlagVoidNode_zflag_nef_SUB_32_FLAGS_zflag_west_1716220748_2054386540 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_559918913);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // Every step before the branch completed, so all SUB flags, EBX, the remainder and the
            // summed EAX are committed.
            proc.setOverflowFlag(oflag_nef_SUB_32_FLAGS_oflag_west_2120425287);
            proc.setSignFlag(sflag_nef_SUB_32_FLAGS_sflag_west_1424266592_1642388012);
            proc.setZeroFlag(UpdateFlagVoidNode_zflag_nef_SUB_32_FLAGS_zflag_west_1716220748_2054386540);
            proc.setAuxiliaryCarryFlag(UpdateFlagVoidNode_aflag_nef_SUB_32_FLAGS_aflag_292366557);
            proc.setParityFlag(UpdateFlagVoidNode_pflag_nef_SUB_32_FLAGS_pflag_west_1418256831_798719086);
            proc.setCarryFlag(UpdateFlagVoidNode_cflag_nef_SUB_32_FLAGS_reg2_reg1_1519444500);
            proc.ebx = reg0_nef_STORE_EBX_1078088604;

            proc.edx = reg0_nef_STORE_EDX_1355531311;
            proc.eax = reg0_nef_STORE_EAX_390405663;
            // Moves eip 23 bytes forward, to the branch step.
            proc.eip += 23;
            proc.handleProtectedModeException(e_610075007);
            return 8;
        }

        // The normal exit recomputes the remaining flags from the same SUB inputs as the fault
        // exit. It writes them in the same order, before eip and the registers.
        boolean
        cflag_nef_SUB_32_FLAGS_reg2_reg1_62760457 =
            ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_nef_SUB_reg2_reg1273663575,
                                                                              reg0_nef_STORE_EAX_1262255098);
        boolean
        pflag_nef_SUB_32_FLAGS_pflag_east_351110237_1418256831 =
            ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_559918913);
        boolean
        aflag_nef_SUB_32_FLAGS_aflag_1611577899 =
            ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_559918913,
                                                                                   reg0_nef_STORE_EAX_1262255098,
                                                                                   reg0_nef_SUB_reg2_reg1273663575);
        boolean
        zflag_nef_SUB_32_FLAGS_zflag_east_1660715711_87993049 =
            ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_559918913);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag_nef_SUB_32_FLAGS_oflag_west_2120425287);
        proc.setSignFlag(sflag_nef_SUB_32_FLAGS_sflag_west_1424266592_1642388012);
        proc.setZeroFlag(zflag_nef_SUB_32_FLAGS_zflag_east_1660715711_87993049);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_32_FLAGS_aflag_1611577899);
        proc.setParityFlag(pflag_nef_SUB_32_FLAGS_pflag_east_351110237_1418256831);
        proc.setCarryFlag(cflag_nef_SUB_32_FLAGS_reg2_reg1_62760457);

        // eip takes the branch helper's result directly; nothing here adds the block length again.
        proc.eip = eip_nef_JNL_32_cs_eip_reg0_sflag_oflag_forCatch;

        // EBX holds the second loaded value, EDX the remainder and EAX the quotient plus EDI. ESI
        // and EDI keep their prior values.
        proc.ebx = reg0_nef_STORE_EBX_1078088604;

        proc.edx = reg0_nef_STORE_EDX_573140653;

        proc.eax = reg0_nef_STORE_EAX_390405663;

        // Same count the fault exits return.
        return 8;
    } // execute

    /**
     * Matches the 29 passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 29;
    }

    /**
     * Eight, equal to the number of distinct values in getPositions and to what every exit of
     * execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 35-entry array on each call, the same length as the array getPositions returns,
     * so a caller changing it does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        int[]	microcodes = new int[35];
            microcodes[0] = 14;
            microcodes[1] = 229;
            microcodes[2] = 5052;
            microcodes[3] = 169;
            microcodes[4] = 209;
            microcodes[5] = 0;
            microcodes[6] = 14;
            microcodes[7] = 229;
            microcodes[8] = 1892;
            microcodes[9] = 169;
            microcodes[10] = 200;
            microcodes[11] = 0;
            microcodes[12] = 220;
            microcodes[13] = 155;
            microcodes[14] = 220;
            microcodes[15] = 26;
            microcodes[16] = 31;
            microcodes[17] = 360;
            microcodes[18] = 209;
            microcodes[19] = 646;
            microcodes[20] = 199;
            microcodes[21] = 358;
            microcodes[22] = 152;
            microcodes[23] = 223;
            microcodes[24] = 20;
            microcodes[25] = 155;
            microcodes[26] = 202;
            microcodes[27] = 204;
            microcodes[28] = 192;
            microcodes[29] = 16;
            microcodes[30] = 167;
            microcodes[31] = 2;
            microcodes[32] = 255;
            microcodes[33] = 131;
            microcodes[34] = 426;
        return microcodes;
    }

    public int[] getPositions()
    {
        // A new, nondecreasing 35-entry array in runs: 6 six times, 12 six times, 14 twice, 17 six
        // times, 19 twice, 21 five times, 23 four times, 29 four times. That is eight runs,
        // matching getX86Count, ending at 29, matching getX86Length. The eip offsets on the fault
        // exits of execute are 0, 6, 17 and 23, each 0 or a value in this list.
        int[]	positions = new int[35];
            positions[0] = 6;
            positions[1] = 6;
            positions[2] = 6;
            positions[3] = 6;
            positions[4] = 6;
            positions[5] = 6;
            positions[6] = 12;
            positions[7] = 12;
            positions[8] = 12;
            positions[9] = 12;
            positions[10] = 12;
            positions[11] = 12;
            positions[12] = 14;
            positions[13] = 14;
            positions[14] = 17;
            positions[15] = 17;
            positions[16] = 17;
            positions[17] = 17;
            positions[18] = 17;
            positions[19] = 17;
            positions[20] = 19;
            positions[21] = 19;
            positions[22] = 21;
            positions[23] = 21;
            positions[24] = 21;
            positions[25] = 21;
            positions[26] = 21;
            positions[27] = 23;
            positions[28] = 23;
            positions[29] = 23;
            positions[30] = 23;
            positions[31] = 29;
            positions[32] = 29;
            positions[33] = 29;
            positions[34] = 29;
        return positions;
    }
}
