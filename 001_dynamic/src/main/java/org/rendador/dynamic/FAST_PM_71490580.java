/*
 * Runs a fixed straight-line block of eight guest x86 instructions, 22 bytes long, in protected
 * mode, as one Java method built from ProtectedModeUCodeStaticMethods helpers. Data flows from ESI
 * through the SHR helper with immediate 13 into EDI, then through a dword load into EDI, then
 * through a byte load at EDI plus ESI into BL, then through SUB flags on AL and BL that LAHF packs
 * into EAX, then through an SI increment and finally a JNO branch. Every result is held in locals
 * and written to the Processor only after the last step, so each of the three fault points can
 * commit just the instructions already finished. The accessor methods describe the same block: its
 * byte length, its instruction count, and parallel arrays of microcodes and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so execute keeps no state between calls; every value it needs is read from the
 * Processor passed in.
 */
public class FAST_PM_71490580
    extends
        ProtectedModeTemplateBlock
{
    /**
     * Returns the number of guest instructions accounted for, 8, on every exit path, including the
     * three fault exits. Register and flag writes to cpu are deferred to the end, so any
     * ProcessorException leaves cpu unchanged until its catch block commits the partial state.
     */
    public int execute(Processor cpu) {
        // Each return gives this value, whether the block completed or a fault cut it short.
        int x86Count = 8;
        Segment ds;
        // The DS segment is kept in ds so that the second load can reuse the same segment without
        // reading cpu.ds again.
        Segment base1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // Computes the first load address without touching cpu: ESI is copied into EDI, the SHR
        // helper is applied with 13, and the result is combined with the immediate by the 4EDI
        // address helper. The original ESI is kept in esi so that later steps and catch blocks can
        // recompute from it.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dest1;
        try
        {
            // This is the first point at which execution can fault; nothing has been written to
            // cpu yet.
            dest1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(base1,
                    address1);
        }
        catch (ProcessorException e)
        {
            // Recompute the state reached before the faulting load and commit it
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // SHR is the only flag-setting step finished before this load, so the five SHR flags
            // are rebuilt from the saved ESI and the incoming flag values. AF is not included.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Commits the state left by the two instructions that finished before the load: the
            // SHR flags and the shifted EDI.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // The two finished instructions end at byte 5, matching getPositions entries 2 to 7.
            // This advance therefore points EIP at the start of the faulting 7-byte load.
            cpu.eip += 5;
            // EIP and registers must be committed before the handler is called, because it
            // receives the processor in the state of the faulting instruction.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The loaded dword becomes the new EDI value, replacing the shifted index.
        int memoryDword = dest1;
        Segment base2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The second address is EDI, now holding the loaded dword, plus the original ESI, built
        // from a reset address. edi_nef_STORE0_EDI_reg0 is assigned here and later written to
        // cpu.edi on both the fault path and the normal path.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memoryDword)), esi);
        int dest2;
        try
        {
            // This is the second fault point; it loads one byte that feeds BL.
            dest2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(base2,
                    address2);
        }
        catch (ProcessorException e)
        {
            // The flags again come from SHR, because neither load computes flags. EDI, however, is
            // now the loaded dword rather than the shifted value.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // Three instructions have finished by byte 12, the position of getPositions entries 8
            // to 14. EIP therefore lands on the faulting 3-byte byte load.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eax;
        int reg0_nef_LOAD0_AL_eax;
        int ebx_nef_STORE0_BL_ebx_reg0;
        int reg1_nef_LOAD1_BL_ebx;
        int reg0_nef_SUB_reg0_reg1;
        boolean cflag_nef_SUB_O8_FLAGS_reg0;
        boolean pflag_nef_SUB_O8_FLAGS_reg0;
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2;
        boolean zflag_nef_SUB_O8_FLAGS_reg0;
        boolean sflag_nef_SUB_O8_FLAGS_reg0;
        // One nested expression evaluates, in order: the BL store into EBX from the loaded byte,
        // the SUB of BL from AL, the CF, PF, AF, ZF and SF flags of that difference, and finally
        // the LAHF merge of those flags into EAX. Each intermediate value is kept in its own local
        // for reuse by the OF computation and the JNO catch block. The difference itself is used
        // only for flags and is never stored into a register.
        int eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax = cpu.eax,
                cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                reg1_nef_LOAD1_BL_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                dest2)))),
                pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_BL_ebx,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AL_eax)),
                zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1));
        // The STORE0_SI helper receives the old ESI together with the incremented SI value, so it
        // has what it needs to keep the bits outside SI.
        int esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = cpu.cs;
        // Advances past the whole 22-byte block, which is the fall-through address for the branch.
        // For a block starting at E, falling through gives E+22, and a taken 8-byte displacement
        // gives E+30.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                22);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2;
        // Overflow is computed from the same three SUB inputs as AF. It is both the JNO condition
        // and the OF value committed afterwards.
        boolean overflow = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_BL_ebx, reg2_nef_SUB_reg0);
        int eip_nef_JNO_O8_cs_eip_reg0_oflag;
        try
        {
            // This is the third fault point: the branch helper can throw, most likely while
            // checking the target against CS.
            eip_nef_JNO_O8_cs_eip_reg0_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflow);
        }
        catch (ProcessorException e)
        {
            // Every earlier instruction has finished, so the catch block commits the full SUB flag
            // set, the LAHF result, the incremented SI, the new BL and the loaded EDI. It then
            // leaves EIP at the branch.
            int eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag1 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax,
                    cflag_nef_SUB_O8_FLAGS_reg0, pflag_nef_SUB_O8_FLAGS_reg0, aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2,
                    zflag_nef_SUB_O8_FLAGS_reg0, sflag_nef_SUB_O8_FLAGS_reg0);
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eax = eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag1;
            // Instructions ending at bytes 2, 5, 12, 15, 17, 19 and 20 have completed. The advance
            // of 20 therefore points at the 2-byte branch, the last entry in getPositions.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // On the normal path, all writes happen here at once, after the last point that can throw.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
        // EIP takes the branch helper's result, either the fall-through E+22 or the taken target.
        // It does not take the local eip_nef_EIP_UPDATE_eip_x86length directly.
        cpu.eip = eip_nef_JNO_O8_cs_eip_reg0_oflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        cpu.eax = eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag;
        return x86Count;
    }

    /**
     * Byte length of the guest code covered, equal to the final getPositions value and to the
     * length passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * Must match the x86Count that execute returns on every path. It counts eight distinct end
     * positions in getPositions: 2, 5, 12, 15, 17, 19, 20 and 22.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 34-entry array on each call, so callers may modify it freely. Entries are
     * microcode numbers, with inline operands such as 13, 1890416, 22 and 8 appearing in sequence
     * alongside them.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes= new int[34];
        ucodes[0]= 204;
        ucodes[1]= 206;
        ucodes[2]= 208;
        ucodes[3]= 26;
        ucodes[4]= 13;
        ucodes[5]= 96;
        ucodes[6]= 206;
        ucodes[7]= 210;
        ucodes[8]= 14;
        ucodes[9]= 229;
        ucodes[10]= 1890416;
        ucodes[11]= 334;
        ucodes[12]= 169;
        ucodes[13]= 206;
        ucodes[14]= 0;
        ucodes[15]= 14;
        ucodes[16]= 314;
        ucodes[17]= 313;
        ucodes[18]= 22;
        ucodes[19]= 81;
        ucodes[20]= 0;
        ucodes[21]= 48;
        ucodes[22]= 54;
        ucodes[23]= 40;
        ucodes[24]= 56;
        ucodes[25]= 34;
        ucodes[26]= 154;
        ucodes[27]= 16;
        ucodes[28]= 44;
        ucodes[29]= 173;
        ucodes[30]= 2;
        ucodes[31]= 8;
        ucodes[32]= 8;
        ucodes[33]= 398;
        return ucodes;
    }

    /**
     * Built in parallel with getMicrocodes: entry i gives the byte offset within the block of the
     * guest instruction that contains microcode i. Values never decrease and end at 22. For
     * example, entries 8 to 14 are all 12, so they belong to the instruction ending at byte 12.
     */
    public int[] getPositions()
    {
        int[] ucodes= new int[34];
        ucodes[0]= 2;
        ucodes[1]= 2;
        ucodes[2]= 5;
        ucodes[3]= 5;
        ucodes[4]= 5;
        ucodes[5]= 5;
        ucodes[6]= 5;
        ucodes[7]= 5;
        ucodes[8]= 12;
        ucodes[9]= 12;
        ucodes[10]= 12;
        ucodes[11]= 12;
        ucodes[12]= 12;
        ucodes[13]= 12;
        ucodes[14]= 12;
        ucodes[15]= 15;
        ucodes[16]= 15;
        ucodes[17]= 15;
        ucodes[18]= 15;
        ucodes[19]= 15;
        ucodes[20]= 15;
        ucodes[21]= 17;
        ucodes[22]= 17;
        ucodes[23]= 17;
        ucodes[24]= 17;
        ucodes[25]= 19;
        ucodes[26]= 19;
        ucodes[27]= 19;
        ucodes[28]= 19;
        ucodes[29]= 20;
        ucodes[30]= 22;
        ucodes[31]= 22;
        ucodes[32]= 22;
        ucodes[33]= 22;
        return ucodes;
    }

    /**
     * Produces toString() followed by one line per microcode, in the form "index: value". For
     * example, the first line after the header reads "0: 204".
     */
    public String getDisplayString()
    {
        StringBuilder sb= new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes= getMicrocodes();
        // Iterates over a fresh copy from getMicrocodes, so the output always has 34 numbered
        // lines after the header.
        for (int i= 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
