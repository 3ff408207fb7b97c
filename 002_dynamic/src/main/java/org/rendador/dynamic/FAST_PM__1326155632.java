/*
 * Runs ten x86 instructions as one compiled protected-mode block. Seven DS-relative reads fill
 * eax, ecx and ebx, then eax again from a sign-extended word, then edx and esi, and the last read
 * feeds a compare; between them come a shift right by 4, an add of ecx into eax, and a conditional
 * short jump. Register values stay in locals until the jump target is known, and only then are
 * they written to the Processor. Each access has its own try block. Its handler commits only the
 * finished instructions and moves eip to the faulting one. The four getters describe the same
 * block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so every run depends only on the Processor passed to execute and on the
 * static helpers it calls.
 */
public class FAST_PM__1326155632 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1326155632()
    {
        super();
    }

    /**
     * Reads cpu.ds, cpu.edx, cpu.cs and cpu.eip, plus current flags inside some handlers, then
     * writes eax, ebx, ecx, edx, esi, six flags and eip. Every exit, normal or fault, returns 10,
     * the same number getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment segmentReg;
        Segment cs;
        // Reused for every effective address; each step rebuilds it from MEM_RESET, except the
        // first, which starts from 0.
        int address;
        int edx;
        int loadedEax;
        int loadedEcx;
        int loadedEbx;
        int loadedWord;
        int loadedEdx;
        int loadedEsi;
        // The dword read from the new edx plus 4, which the compare subtracts from esi; both the
        // jump test and the SUB flag helpers use it.
        int reg1;
        int eax_z0;
        int ecx_z0;
        int ebx_z0;
        int edx_z0;
        int esi_z0;
        // Block start plus the block length, so the short jump offset is taken relative to the end
        // of the block.
        int nextEip;
        int jumpOffset;
        int esiValue;
        int difference;
        int finalJumpAddress;

        // Each fault handler commits the registers written by the instructions
        // completed so far, advances eip past them and reports the exception.
        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first read uses only the absolute immediate 0x001F60B0, with no register part; its
        // dword becomes the block's first eax.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001F60B0);
        try
        {
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // Nothing has completed yet, so no register is written and eip is left unchanged. The
            // address helper is run again here, and its result is discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001F60B0);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second read also uses an absolute immediate, 0x001FF014; its dword becomes ecx.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001FF014);
        try
        {
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // Only the first read has finished, so only eax is committed, and eip moves 5 bytes to
            // the start of the faulting instruction.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001FF014);
            cpu.eax = eax_z0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is edx plus 4, using edx captured from the cpu here. That same captured
        // value is reused for the later read at plain edx, which is correct because edx is not
        // replaced until that read.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edx = cpu.edx), 4);
        try
        {
            loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // Two reads are done, so eax and ecx are committed and eip moves to 11.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 4);
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the first loaded eax plus 12; only a 16-bit word is read.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), 12);
        try
        {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // The sign extension never ran, so eax still commits as the first loaded dword; ebx,
            // loaded by the previous read, is committed too, and eip moves to 14.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            ebx_z0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), 12);
            cpu.ebx = ebx_z0;
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 14;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The read at plain edx uses the original edx captured above; its result becomes the new
        // edx and the base of the compare's address.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
        try
        {
            loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // The word read finished, so eax is committed as the word sign-extended to 32 bits,
            // for example 0xFFF0 becoming 0xFFFFFFF0. edx is not written, so it keeps its old cpu
            // value, and eip moves to 18.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            ebx_z0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            cpu.ebx = ebx_z0;
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the loaded ebx plus 4. ebx_z0 is assigned here, so later handlers and the
        // final commit see it set.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ebx_z0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), 4);
        try
        {
            loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // The shift right by 4 ran after the edx read, so eax becomes the sign-extended word
            // shifted arithmetically. For example, 0xFFFFFFF0 becomes 0xFFFFFFFF, and 0x00000120
            // becomes 0x00000012. eip moves to 23.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            edx_z0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            boolean oflag;
            boolean sflag;
            boolean zflag;
            boolean pflag;
            boolean cflag;
            // Each SAR flag helper gets that flag's current cpu value along with the shift
            // operands, so the helper decides what the shift leaves there. Five flags are set
            // here, and auxiliary carry is not touched.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_z0), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx_z0;
            cpu.edx = edx_z0;
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 23;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        segmentReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the new edx plus 4; edx_z0 is assigned here, so the jump handler and the
        // final commit use it.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edx_z0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)), 4);
        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segmentReg, address);
        }
        catch (ProcessorException pe)
        {
            // The add has run, so eax is the shifted value plus the loaded ecx in 32-bit
            // arithmetic. For example, 0xFFFFFFFF plus 2 gives 0x00000001. The esi read has also
            // finished, so esi is committed, and eip moves to 28.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx))));
            esi_z0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            boolean sflag;
            boolean zflag;
            boolean pflag;
            boolean cflag;
            boolean oflag;
            boolean aflag;
            // The ADD flag helpers receive ecx, the pre-add eax and the sum, and they set all six
            // arithmetic flags, including auxiliary carry. This replaces what the shift produced.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)));
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_z0), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi_z0;
            cpu.ebx = ebx_z0;
            cpu.edx = edx_z0;
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe);
            return 10;
        }

        // The final eax is rebuilt from loadedWord through the whole chain rather than from a
        // shared intermediate. A change to the shift count or the added register must therefore be
        // repeated here, in the compare-read handler and in the jump handler.
        eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx))));
        // esi comes straight from the read at ebx plus 4, with no arithmetic in between.
        esi_z0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);

        // compare esi with the last loaded value and take the conditional jump
        cs = cpu.cs;
        // The 33 added here equals getX86Length, so nextEip points just past the jump.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 33);
        // The short jump displacement is 3; when the jump is taken, the helper adds it to nextEip.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // Only the zero flag is needed before the jump, so it is computed here from esi minus
        // reg1. When esi equals reg1, the difference is 0, zflag is set and the jump is not taken.
        // Any other difference takes it.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_z0),
            reg1));
        try
        {
            // The jump helper receives cs along with the target inputs and can throw
            // ProcessorException; the remaining SUB flags wait until after this call.
            finalJumpAddress = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException pe)
        {
            // All nine earlier instructions have finished, so every register and the compare's six
            // flags are committed. eip moves to 31, the start of the jump.
            eax_z0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_z0)));
            int reg2;
            // reg2 keeps esi's value as the SUB helpers see it, since the carry, auxiliary-carry
            // and overflow helpers need both operands as well as the difference.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiValue), reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            // Only a call with no result is needed here, as on the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi_z0;
            cpu.ebx = ebx_z0;
            cpu.edx = edx_z0;
            cpu.ecx = ecx_z0;
            cpu.eax = eax_z0;
            cpu.eip += 31;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        // On success, the same SUB flags as in the handler are computed, so the two copies must
        // stay identical.
        int reg2;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiValue), reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        // The reset mirrors the handler; its result is not used.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set to the absolute target from the jump helper rather than increased, so the
        // taken and fall-through cases are both covered by that one value.
        cpu.eip = finalJumpAddress;
        // The registers are written last, once no fault can occur; ebx_z0 and edx_z0 were already
        // assigned as address bases.
        cpu.esi = esi_z0;
        cpu.ebx = ebx_z0;
        cpu.edx = edx_z0;
        cpu.ecx = ecx_z0;
        cpu.eax = eax_z0;
        // Returns 10 on this path as well, matching the fault paths.
        return 10;
    }


    /**
     * The 33 here is the same length execute adds to eip to get the fall-through address, so the
     * two values must change together.
     */
    public int getX86Length() {
        return 33;
    }

    /**
     * Ten matches what execute performs: seven reads (the word read includes its sign extension,
     * and the last read belongs to the compare), the shift, the add and the jump.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Returns a fresh 63-entry array each time. It is grouped into nine numbered blocks plus a
     * last group of sizes 6, 6, 7, 8, 5, 6, 7, 5, 9 and 4, which sum to 63. getPositions uses
     * exactly the same grouping, index by index.
     */
    public int[] getMicrocodes() {
        // i stays 0, so each index written below is the literal number shown.
        int i = 0;
        // The length 63 must match getPositions, because entries pair up by index.
        int [] code = new int[63];

//Block 1
code [0+i] = 0x000E;
// The entries are fixed constants and are not computed from anything in execute.
code [1+i] = 0x00E5;
code [2+i] = 0x60B0;
code [3+i] = 0x00A9;
code [4+i] = 0x009B;
code [5+i] = 0x0000;
//Block 2
code [6+i] = 0x000E; 
// Block 2 fills indices 6 to 11, the same indices as block 2 of getPositions.
code [7+i] = 0x00E5; 
code [8+i] = 0xFFFFF014;
code [9+i] = 0x00A9; 
code [10+i] = 0x00CD; 
code [11+i] = 0x0000; 
//Block 3
code [12+i] = 0x000E; 
// Block 3 covers indices 12 to 18.
code [13+i] = 0x0135;
code [14+i] = 0x0003; 
code [15+i] = 0x0004; 
code [16+i] = 0x00A9; 
code [17+i] = 0x00C8; 
code [18+i] = 0x0000;
//Block 4
code [19+i] = 0x000E; 
// Block 4 covers indices 19 to 26, the largest numbered block except block 9.
code [20+i] = 0x0133;
code [21+i] = 0x0003; 
code [22+i] = 0x000C; 
code [23+i] = 0x0009; 
code [24+i] = 0x0212; 
code [25+i] = 0x009B;
code [26+i] = 0x0000;
//Block 5
code [27+i] = 0x000E; 
// Block 5 covers indices 27 to 31.
code [28+i] = 0x0135;
code [29+i] = 0x00A9;
code [30+i] = 0x00D1; 
code [31+i] = 0x0000;
//Block 6
code [32+i] = 0x0098; 
// Block 6 covers indices 32 to 37 and begins with a different entry from blocks 1 to 5.
code [33+i] = 0x001A; 
code [34+i] = 0x0004; 
code [35+i] = 0x0168;
code [36+i] = 0x009B;
code [37+i] = 0x0286;
//Block 7
code [38+i] = 0x000E; 
// Block 7 covers indices 38 to 44.
code [39+i] = 0x0136;
code [40+i] = 0x0003; 
code [41+i] = 0x0004; 
code [42+i] = 0x00A9; 
code [43+i] = 0x00CF; 
code [44+i] = 0x0000;
//Block 8
code [45+i] = 0x0098; 
// Block 8 covers indices 45 to 49.
code [46+i] = 0x00DB;
code [47+i] = 0x0014; 
code [48+i] = 0x009B; 
code [49+i] = 0x00CA; 
//Block 9
code [50+i] = 0x00CC; 
// Block 9 covers indices 50 to 58.
code [51+i] = 0x000E; 
code [52+i] = 0x0135; 
code [53+i] = 0x0003; 
code [54+i] = 0x0004; 
code [55+i] = 0x00D7; 
code [56+i] = 0x0010;
code [57+i] = 0x00A7;
code [58+i] = 0x0000;  
//Last little part
code [59+i] = 0x0002;
// The last group covers indices 59 to 62, which fills the array.
code [60+i] = 0x0008;
code [61+i] = 0x0003;
code [62+i] = 0x0017;
        return code;
    }

    /**
     * Returns a fresh 63-entry array with one constant per block. The values rise block by block:
     * 5, 11, 14, 18, 20, 23, 26, 28, 31 and 33. Among them are 5, 11, 14, 18, 23, 28 and 31, the
     * eip advances used by the fault handlers, and the last, 33, equals getX86Length.
     */
    public int [] getPositions() {
        // i stays 0 here as well, so the indices are literal and line up with getMicrocodes.
        int i = 0;
        int [] x = new int [63];
        //block 1
        x[0+i] = 0x0005;
        // Block 1 holds 5 at indices 0 to 5; 5 is also the eip advance in the handler for the
        // second read.
        x[1+i] = 0x0005;
        x[2+i] = 0x0005;
        x[3+i] = 0x0005;
        x[4+i] = 0x0005;
        x[5+i] = 0x0005;
        //Block 2
        x[6+i] = 0x000B; 
        // 0x0B is 11, the eip advance in the handler for the ebx read.
        x[7+i] = 0x000B; 
        x[8+i] = 0x000B;
        x[9+i] = 0x000B; 
        x[10+i] = 0x000B; 
        x[11+i] = 0x000B; 
        //Block 3
        x[12+i] = 0x000E; 
        // 0x0E is 14, the advance in the handler for the word read.
        x[13+i] = 0x000E; 
        x[14+i] = 0x000E; 
        x[15+i] = 0x000E; 
        x[16+i] = 0x000E; 
        x[17+i] = 0x000E; 
        x[18+i] = 0x000E;
        //Block 4
        x[19+i] = 0x0012; 
        // 0x12 is 18, the advance in the handler for the read at plain edx.
        x[20+i] = 0x0012; 
        x[21+i] = 0x0012; 
        x[22+i] = 0x0012; 
        x[23+i] = 0x0012; 
        x[24+i] = 0x0012; 
        x[25+i] = 0x0012; 
        x[26+i] = 0x0012;
        //Block 5
        x[27+i] = 0x0014; 
        // 0x14 is 20; no handler advances eip by this amount.
        x[28+i] = 0x0014; 
        x[29+i] = 0x0014;
        x[30+i] = 0x0014; 
        x[31+i] = 0x0014;
        //block 6
        x[32+i] = 0x0017; 
        // 0x17 is 23, the advance in the handler for the esi read.
        x[33+i] = 0x0017; 
        x[34+i] = 0x0017;
        x[35+i] = 0x0017;
        x[36+i] = 0x0017; 
        x[37+i] = 0x0017;  
        //Block 7
        x[38+i] = 0x001A; 
        // 0x1A is 26; no handler advances eip by this amount.
        x[39+i] = 0x001A; 
        x[40+i] = 0x001A; 
        x[41+i] = 0x001A; 
        x[42+i] = 0x001A; 
        x[43+i] = 0x001A; 
        x[44+i] = 0x001A;
        //block 8
        x[45+i] = 0x001C; 
        // 0x1C is 28, the advance in the handler for the compare read.
        x[46+i] = 0x001C;
        x[47+i] = 0x001C; 
        x[48+i] = 0x001C; 
        x[49+i] = 0x001C;  
        //block 9
        x[50+i] = 0x001F; 
        // 0x1F is 31, the advance in the jump handler.
        x[51+i] = 0x001F; 
        x[52+i] = 0x001F; 
        x[53+i] = 0x001F; 
        x[54+i] = 0x001F; 
        x[55+i] = 0x001F; 
        x[56+i] = 0x001F; 
        x[57+i] = 0x001F;
        x[58+i] = 0x001F; 
        //Last little part
        x[59+i] = 0x0021;
        // 0x21 is 33, equal to getX86Length and to the length execute adds to eip for the
        // fall-through.
        x[60+i] = 0x0021;
        x[61+i] = 0x0021;
        x[62+i] = 0x0021;
        // Each array has 63 entries, and neither method checks that the two lengths agree.
        return x;
    }
}
