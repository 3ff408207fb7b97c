/*
 * Runs a fixed 55-byte stretch of x86 code against a protected-mode Processor in one call. It
 * loads operands from the stack at ESP, ESP+4, ESP+8 and ESP+20 and from two fixed data-segment
 * offsets, writes one byte to an I/O port, shifts, adds, compares EDI with ESI and ends in a
 * conditional jump. Register results live in locals and reach the Processor only on the success
 * path or in the catch block of the step that throws. getX86Length, getX86Count, getMicrocodes and
 * getPositions return fixed values that agree with the eip offsets and return value execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so execute keeps all working state in locals and the only state it shares is
 * the Processor passed in; calls on one instance affect each other only through what they write to
 * that Processor.
 */
public class FAST_PM__1606365246 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 17 on every exit, both the success path and all nine catch blocks. Each step that
     * can fault sits in its own try, so its handler knows exactly which earlier results exist and
     * can rebuild them from the locals already computed.
     */
    public int execute(Processor cpu)
    {
        // On a fault, every step commits the registers written by the instructions before it,
        // advances eip past them and hands the exception to the processor.
        Segment ss       = cpu.ss;
        // SS and ESP are read once at entry and cpu.esp is never assigned here, so every stack
        // operand below is addressed from the same entry ESP; this one is ESP plus 8, so an ESP of
        // 0x1000 gives 0x1008.
        Segment seg0     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int     esp      = cpu.esp;
        int     address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 8);
        // Declared outside the try so the loaded byte stays in scope for every later handler and
        // for the ECX value built at the end.
        int     cl;
        try
        {
            cl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 8);
            // The faulting load is the first instruction of the block, so no register has changed
            // yet and eip stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        // Reads the same ESP plus 8 slot again, this time as a full dword for EBX, so a dword of 3
        // stored there yields CL 3 and EBX 3 from one slot.
        Segment seg1     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int     address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
        int     ebxValue;
        try
        {
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, address1);
        }
        catch (ProcessorException e)
        {
            // Before this load the code also set EAX to 1 and EDX to the immediate 965 without
            // touching memory, so the handler rebuilds both from those immediates and advances eip
            // 14 bytes to land on this dword load.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // Writes the loaded byte into CL of the live ECX, keeping bits 8 to 31, so ECX
            // 0x12345678 with a byte of 0x9A becomes 0x1234569A.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        Segment seg2     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Third stack read, ESP plus 20, fills ESI and uses the same entry ESP as the first two.
        int     address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
        int     esiValue;
        try
        {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, address2);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            // EBX now holds the dword from the previous step, so this handler commits it along
            // with the earlier three registers and advances eip 18 bytes.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        // CPL, IOPL and the task-state segment are gathered just before the port write because x86
        // decides whether OUT is allowed from the privilege level, the I/O privilege level and the
        // TSS I/O permission bitmap.
        int           cpl     = cpu.getCPL();
        int           iopl    = cpu.eflagsIOPrivilegeLevel;
        Segment       tss     = cpu.tss;
        // The port is the DX half of EDX after EDX was set to 965; that value is below 65536, so
        // DX equals it unchanged.
        int           port    = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965)));
        // The byte written is AL of 1 shifted left by CL: CL 3 gives EAX 8 and AL 8, while CL 9
        // gives EAX 512 and AL 0, so any CL from 8 to 31 writes a zero byte.
        int           value   = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl)))));
        IOPortHandler ioports = cpu.ioports;
        try
        {
            // May throw ProcessorException, in which case the handler below treats the OUT as not
            // yet done.
            ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, port, value, ioports);
        }
        catch (ProcessorException e)
        {
            // By the port write the shift has finished and EBP has already been copied from EDI,
            // so EAX is recomputed as 1 shifted by CL and EBP as the current EDI, and eip advances
            // 26 bytes to the OUT itself.
            int     eax   = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            int     ecx   = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            int     edx   = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            int     ebx   = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int     ebp   = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int     esi   = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // Each SHL flag helper is given the flag's current value along with the shift
            // operands; x86 leaves flags unchanged for a zero shift count, so the old value is one
            // of the inputs.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebp;
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        Segment seg3     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // EDX is reloaded from ESP plus 4 only after the port write, which used the 965 held in
        // EDX; the handler below therefore still commits 965 for EDX and advances 27 bytes, one
        // past where the OUT started.
        int     address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        int     edxValue;
        try
        {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, address3);
        }
        catch (ProcessorException e)
        {
            int     eax   = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            int     ecx   = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            int     edx   = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            int     ebx   = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int     ebp   = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int     esi   = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebp;
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        // DS is first needed here; the source is a fixed offset in DS with no register added,
        // unlike the ESP-based stack reads.
        Segment ds       = cpu.ds;
        Segment seg4     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int     address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338756);
        int     eaxValue;
        try
        {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, address4);
        }
        catch (ProcessorException e)
        {
            int     eax   = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            int     ecx   = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            // EDX now comes from the stack dword at ESP plus 4 rather than the immediate, because
            // that load succeeded before this one.
            int     edx   = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int     ebx   = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int     ebp   = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int     esi   = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338756);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebp;
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        Segment seg5     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads the dword at ESP itself, with no displacement, into ECX, again from the entry ESP.
        int     address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        int     ecxValue;
        try
        {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, address5);
        }
        catch (ProcessorException e)
        {
            // The DS load has replaced the shifted EAX, so this handler commits the loaded value
            // and no longer rebuilds 1 shifted by CL, although the flags it sets still come from
            // that shift.
            int     eax   = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            // ECX has not been reloaded yet, so it is still the entry ECX with the loaded byte
            // merged into CL.
            int     ecx   = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl);
            int     edx   = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int     ebx   = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int     ebp   = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int     esi   = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, cl))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebp;
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        Segment seg6     = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second fixed DS offset, loaded for EDX; before this load the code adds EDX to EAX, and
        // the handler below reflects that sum.
        int     address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027852);
        int     edxLoad;
        try
        {
            edxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, address6);
        }
        catch (ProcessorException e)
        {
            // EAX here is eaxValue plus edxValue, for example 10 plus 5 giving 15, and ECX is now
            // the full stack dword, replacing the merged CL; eip advances 41 bytes.
            int     eax   = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            int     ecx   = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int     edx   = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int     ebx   = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int     ebp   = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int     esi   = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // From here on the flags come from that addition: 0xFFFFFFFF plus 1 wraps to 0,
            // setting carry, zero, parity and auxiliary carry and clearing sign and overflow; the
            // helpers take the sum, the addend from EDX and the original EAX.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027852);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            // Auxiliary carry is written only on the ADD and SUB paths; the shift handlers above
            // leave whatever value the Processor already had.
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebp;
            cpu.ebx  = ebx;
            cpu.edx  = edx;
            cpu.ecx  = ecx;
            cpu.eax  = eax;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        // Assigned inside the EAX expression on the next line rather than on its own; the jump
        // handler and the success path both read ebx, so that embedded assignment must stay.
        int ebx;
        // EAX takes two additions in order, first EDX then EBX, wrapping at 32 bits: 10, 5 and 3
        // give 18, and 0xFFFFFFFF, 1 and 2 give 2.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        // EDX is the second DS dword plus the ECX stack value, for example 100 plus 7 giving 107;
        // it must use edxLoad, because the stack value in edxValue was overwritten by that load.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
        int edi = cpu.edi;
        // EBP is a copy of the EDI read here; EDI itself is never written back to the Processor.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);

        Segment cs          = cpu.cs;
        // The fall-through eip is the block start plus 55, the value getX86Length reports, which
        // is the address just after the last instruction.
        int     nextEip     = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 55);
        // 56 is the signed 8-bit jump displacement, taken relative to nextEip, so a taken jump
        // lands at block start plus 111.
        int     offset      = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(56);
        int     subLeft     = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        int     subRight    = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        // EDI minus ESI with 32-bit wraparound: 7 minus 5 gives 2, and 5 minus 7 gives 0xFFFFFFFE;
        // subOriginal keeps the left operand because carry, overflow and auxiliary carry need the
        // value from before the subtraction.
        int     difference  = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        int     subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        // Only OF and SF are computed before the jump because the jump condition reads just those
        // two; the other four flags are computed afterwards, in the handler or on the success
        // path.
        boolean oflag       = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
        boolean sflag       = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int     newEip;
        try
        {
            // Branches when SF equals OF, meaning EDI is not less than ESI as signed numbers: EDI
            // 7 and ESI 5 give SF 0 and OF 0, so newEip is nextEip plus 56, while EDI 5 and ESI 7
            // give SF 1 and OF 0, so newEip is nextEip. cs is passed in and the call may throw
            // ProcessorException.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            // A fault at the jump comes after every other instruction has finished, so the handler
            // commits the final EAX, EDX and EBP, all six flags from the subtraction, and points
            // eip at the jump 53 bytes in.
            int     eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            int     edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            int     ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
            boolean cflag      = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
            boolean pflag      = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag      = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
            boolean zflag      = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi  = esi;
            cpu.ebp  = ebpOnFault;
            cpu.ebx  = ebx;
            cpu.edx  = edxOnFault;
            cpu.ecx  = ecx;
            cpu.eax  = eaxOnFault;
            cpu.eip += 53;
            cpu.handleProtectedModeException(e);
            return 17;
        }

        // The subtraction is the last step that writes flags, so these values, not the ADD or SHL
        // ones, are what the Processor ends with; the earlier flag values appear only in fault
        // handlers.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced, not advanced, because newEip already includes the fall-through length
        // and, when the branch is taken, the displacement.
        cpu.eip = newEip;
        // The difference is never stored and neither EDI nor ESP is written, so the subtraction
        // acts as a compare that only sets flags.
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        // The same 17 that every fault path returns and that getX86Count reports.
        return 17;
    }

    /**
     * Returns the byte count that execute adds to eip on fall-through, which is also the last
     * value in getPositions.
     */
    public int getX86Length()
    {
        return 55;
    }

    /**
     * Matches the value every exit of execute returns, and the number of distinct values in
     * getPositions.
     */
    public int getX86Count()
    {
        return 17;
    }

    /**
     * Builds a new 84-entry array on each call, so a caller may change the result without
     * affecting later calls; it has the same length as the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[84];
        microcodes[ 0] = 5;
        microcodes[ 1] = 311;
        microcodes[ 2] = 3;
        microcodes[ 3] = 8;
        microcodes[ 4] = 22;
        microcodes[ 5] = 94;
        microcodes[ 6] = 0;
        microcodes[ 7] = 255;
        microcodes[ 8] = 1;
        microcodes[ 9] = 155;
        microcodes[10] = 255;
        microcodes[11] = 965;
        microcodes[12] = 209;
        microcodes[13] = 5;
        microcodes[14] = 311;
        microcodes[15] = 3;
        microcodes[16] = 8;
        microcodes[17] = 169;
        microcodes[18] = 200;
        microcodes[19] = 0;
        microcodes[20] = 5;
        microcodes[21] = 311;
        microcodes[22] = 3;
        microcodes[23] = 20;
        microcodes[24] = 169;
        microcodes[25] = 207;
        microcodes[26] = 0;
        microcodes[27] = 152;
        microcodes[28] = 92;
        microcodes[29] = 80;
        microcodes[30] = 155;
        microcodes[31] = 216;
        microcodes[32] = 208;
        microcodes[33] = 257;
        microcodes[34] = 38;
        microcodes[35] = 73;
        microcodes[36] = 103;
        microcodes[37] = 5;
        microcodes[38] = 311;
        microcodes[39] = 3;
        microcodes[40] = 4;
        microcodes[41] = 169;
        microcodes[42] = 209;
        microcodes[43] = 0;
        microcodes[44] = 14;
        microcodes[45] = 229;
        microcodes[46] = -20540;
        microcodes[47] = 169;
        microcodes[48] = 155;
        microcodes[49] = 0;
        microcodes[50] = 5;
        microcodes[51] = 311;
        microcodes[52] = 169;
        microcodes[53] = 205;
        microcodes[54] = 0;
        microcodes[55] = 152;
        microcodes[56] = 217;
        microcodes[57] = 20;
        microcodes[58] = 155;
        microcodes[59] = 202;
        microcodes[60] = 14;
        microcodes[61] = 229;
        microcodes[62] = -3764;
        microcodes[63] = 169;
        microcodes[64] = 209;
        microcodes[65] = 0;
        microcodes[66] = 152;
        microcodes[67] = 222;
        microcodes[68] = 20;
        microcodes[69] = 155;
        microcodes[70] = 202;
        microcodes[71] = 220;
        microcodes[72] = 219;
        microcodes[73] = 20;
        microcodes[74] = 209;
        microcodes[75] = 202;
        microcodes[76] = 208;
        microcodes[77] = 272;
        microcodes[78] = 16;
        microcodes[79] = 167;
        microcodes[80] = 2;
        microcodes[81] = 8;
        microcodes[82] = 56;
        microcodes[83] = 149;
        return microcodes;
    }

    /**
     * Also builds a fresh 84-entry array on each call. The values never decrease, run from 4 to 55
     * (the length getX86Length reports) and take 17 distinct values; every nonzero eip advance
     * used by execute's fault handlers (14, 18, 26, 27, 31, 36, 41 and 53) appears among them.
     */
    public int[] getPositions()
    {
        int[] positions = new int[84];
        positions[ 0] = 4;
        positions[ 1] = 4;
        positions[ 2] = 4;
        positions[ 3] = 4;
        positions[ 4] = 4;
        positions[ 5] = 4;
        positions[ 6] = 4;
        positions[ 7] = 9;
        positions[ 8] = 9;
        positions[ 9] = 9;
        positions[10] = 14;
        positions[11] = 14;
        positions[12] = 14;
        positions[13] = 18;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 22;
        positions[21] = 22;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 24;
        positions[32] = 26;
        positions[33] = 26;
        positions[34] = 27;
        positions[35] = 27;
        positions[36] = 27;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 31;
        positions[44] = 36;
        positions[45] = 36;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        positions[49] = 36;
        positions[50] = 39;
        positions[51] = 39;
        positions[52] = 39;
        positions[53] = 39;
        positions[54] = 39;
        positions[55] = 41;
        positions[56] = 41;
        positions[57] = 41;
        positions[58] = 41;
        positions[59] = 41;
        positions[60] = 47;
        positions[61] = 47;
        positions[62] = 47;
        positions[63] = 47;
        positions[64] = 47;
        positions[65] = 47;
        positions[66] = 49;
        positions[67] = 49;
        positions[68] = 49;
        positions[69] = 49;
        positions[70] = 49;
        positions[71] = 51;
        positions[72] = 51;
        positions[73] = 51;
        positions[74] = 51;
        positions[75] = 51;
        positions[76] = 53;
        positions[77] = 53;
        positions[78] = 53;
        positions[79] = 53;
        positions[80] = 55;
        positions[81] = 55;
        positions[82] = 55;
        positions[83] = 55;
        return positions;
    }

}
