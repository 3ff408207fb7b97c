/*
 * Runs twelve guest x86 instructions (47 bytes) in protected mode as one block, and every load,
 * address, arithmetic, flag and jump step goes through the microcode helper methods. The steps
 * are: add EDX into EAX; load EDI, EBX and an EBX-indexed dword (into EDX) from DS; read a byte at
 * EDX+EAX and mask it; copy EDI to ECX; use ECX plus that byte plus 1536 to fetch a second byte;
 * write it to [EAX]; increment EBX; compare EBX with 50; then branch. Register and flag results
 * stay in locals and reach the Processor only at the normal exit or in a fault handler. Each fault
 * handler commits exactly the work finished before the faulting step. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block: its byte length, its instruction count,
 * and two parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own. execute reads and writes only the Processor it is given, and the
 * other four methods return constants that must agree with execute: 47 bytes and 12 instructions.
 */
public class FAST_PM__833653309 extends ProtectedModeTemplateBlock
{
    // On a fault, each handler commits the instructions completed so far and points eip at the faulting one.
    public int execute(Processor cpu)
    {
        // Returned unchanged from every exit, each fault handler included, and equal to
        // getX86Count, so a caller sees twelve whether or not the block ran to the end.
        int count = 12;
        Segment ds;
        // DS is read from cpu.ds once and held in ds. Every later memory access in this block,
        // including the final store, goes through this same Segment.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first dword load, whose value becomes EDI, uses the absolute offset 2056452 added to
        // a zero base, with no base register.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2056452);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // Memory reads can throw ProcessorException. Each read has its own try, so the
            // matching catch knows exactly which earlier instructions have finished.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            // Fault on the EDI load: only the leading ADD has completed, so EAX gets cpu.eax +
            // cpu.edx and all six flags come from that addition. cpu.eax and cpu.edx still hold
            // their entry values here, because nothing has been written back yet, so every
            // handler's recomputed sum matches.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056452);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // Registers and eip are set before handleProtectedModeException is called, so that
            // call sees the state left by the ADD. The advance of 2 is the ADD's length.
            cpu.eax = newEax;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The loaded dword is the new EDI. It stays local and is written to cpu only by a later
        // handler or at the normal exit.
        int loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Each access calls the DS load helper again on the captured ds rather than rereading
        // cpu.ds.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET starts a fresh address before the absolute offset 1938812 is added; the dword
        // read there becomes EBX.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1938812);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        }
        catch (ProcessorException e)
        {
            // Fault on the EBX load: the ADD and the EDI load have finished, so EAX and EDI are
            // committed, and the flags still come from the ADD.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1938812);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // 8 is where the EBX load starts: the 2-byte ADD plus the 6-byte EDI load.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The loaded value becomes EBX and is also the index for the next address.
        int loadedEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_EBX_reg0;
        // The address is 1938612 plus four times the freshly loaded EBX; for example, EBX = 3
        // gives 1938612 + 12 = 1938624, and the dword read there becomes EDX. The new EBX is
        // caught in ebx_nef_STORE0_EBX_reg0 inside the argument list, so every later path can
        // commit it.
        int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1938612), ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_4EBX_addr0_ebx);
        }
        catch (ProcessorException e)
        {
            // Fault on the indexed load: EAX, EDI and the new EBX are committed with the ADD's
            // flags. EDX keeps its entry value because its load did not finish.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1938612), ebx_nef_STORE0_EBX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = newEdi;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = newEax;
            // 14 = 8 + 6, the end of the 6-byte EBX load.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The indexed dword becomes the new EDX.
        int loadedEdx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        int eax_nef_STORE0_EAX_reg0;
        // The byte address is the new EDX plus the ADD's sum. That sum is computed here from the
        // entry cpu.eax and cpu.edx and kept as the final EAX. For example, entry EAX 0x10 and EDX
        // 0x20 give EAX 0x30, and a loaded EDX of 0x100 puts the read at DS offset 0x130. The sum
        // uses the entry EDX, not the loaded one, because the ADD runs first.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx))));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment3,
                    addr0_nef_ADDR_EAX_addr0_eax);
        }
        catch (ProcessorException e)
        {
            // Fault on that byte read: everything up to the indexed load is committed. The EAX and
            // EDX values already built for the address are reused, so no new sum is needed here.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), eax_nef_STORE0_EAX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = newEdi;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 21 = 14 + 7, the end of the 7-byte indexed load.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The DL store helper merges this byte into the loaded EDX before the mask below.
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        int ecx_nef_STORE0_ECX_reg0;
        int edx_nef_STORE0_EDX_reg01;
        // One expression builds three results: ECX becomes a copy of EDI, EDX becomes the
        // DL-merged value ANDed with 255, and the address is ECX + masked EDX + 1536. The mask
        // keeps only bits 0 to 7, so 0x123456AB turns into 0xAB, and the second byte is then read
        // at ECX + 0xAB + 1536.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)))),
                edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))), 1536);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try
        {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        }
        catch (ProcessorException e)
        {
            // Fault on the second byte read: the AND, the byte load before it and the ECX copy are
            // committed. Carry and overflow come from the bitwise helpers, which take no
            // arguments; parity, zero and sign come from the masked value. Auxiliary carry is
            // still taken from the earlier ADD, since no bitwise helper for it is used.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx_nef_STORE0_ECX_reg0), edx_nef_STORE0_EDX_reg01), 1536);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 32 = 21 + 3 (the byte read) + 6 (the AND) + 2 (the ECX copy).
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The byte just read from ECX + EDX + 1536 replaces DL again and is the value stored next.
        int tableByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The destination is DS:[EAX], where EAX is the ADD's sum kept from the earlier address
        // step.
        int addr0_nef_ADDR_EAX_addr0_eax1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0);
        int edx_nef_STORE0_DL_edx_reg0;
        // EDX is rebuilt from the masked EDX with the new byte in DL, and the stored value is read
        // back out of that DL, so the written byte and the committed EDX agree.
        int reg0_nef_LOAD0_DL_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg01,
                tableByte));
        try
        {
            // The byte store can fault just like the loads.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_EAX_addr0_eax1, reg0_nef_LOAD0_DL_edx);
        }
        catch (ProcessorException e)
        {
            // Fault on the store: the EBX increment before it has completed, so EBX is committed
            // as the loaded value + 1. Zero, sign, parity, overflow and auxiliary flags come from
            // that increment. Carry keeps the bitwise value, since no increment helper for carry
            // is used.
            int incrementedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0);
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = incrementedEbx;
            // EDX carries the second byte in DL, because that load finished before the store.
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 40 = 32 + 7 for the second byte read + 1 for the increment.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // EBX + 1 after the store, used both for the comparison and as the committed EBX.
        int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
        Segment cs = cpu.cs;
        // The advanced eip is the entry eip plus the block length 47, matching getX86Length. The
        // jump helper starts from this value.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                47);
        // The 8-bit displacement 2 passed to the conditional jump.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // Only the zero flag of EBX + 1 − 50 is computed before the jump, because the jump needs
        // it. A loaded EBX of 49 gives 50 − 50 = 0 and sets zero; 48 gives −1 and clears it. The
        // other comparison flags are built afterwards, on both the fault path and the normal path.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(50)));
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try
        {
            // Returns the new eip from the CS segment, the advanced eip, the displacement and the
            // zero flag. It can throw ProcessorException, handled below.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        }
        catch (ProcessorException e)
        {
            // Fault in the jump: every other instruction has completed, so all five changed
            // registers, including the incremented EBX, are committed with the comparison's flags.
            int reg2_nef_SUB_reg0;
            // reg2 holds EBX before the subtraction; carry, auxiliary and overflow need it
            // together with the result and the immediate 50.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 45 = 40 + 2 for the store + 3 for the comparison.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int reg2_nef_SUB_reg0;
        // The same comparison flags as in the handler, rebuilt here because the handler's locals
        // are out of scope.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Normal exit: the comparison's flags, the jump's eip and the five changed registers are
        // written together, and cpu has not been touched before this point on this path.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced outright, not incremented, because the jump helper already started from
        // entry eip + 47.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg01;
        cpu.edx = edx_nef_STORE0_DL_edx_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return count;
    }

    public int getX86Length()
    {
        // Total byte length of the twelve instructions. It equals the last value in getPositions
        // and the advance given to the eip update in execute.
        return 47;
    }

    public int getX86Count()
    {
        // Instruction count; the same value as count in execute.
        return 12;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 64-entry array on each call, lined up index by index with getPositions.
        return new int[] {
            152, 217, 20, 155, 202, 14, 229, 24836,
            169, 206, 0, 14, 229, -27268, 169, 200,
            0, 14, 229, -27468, 330, 169, 209, 0,
            14, 309, 307, 22, 115, 0, 220, 168,
            255, 57, 209, 191, 208, 205, 14, 308,
            309, 229, 1536, 22, 115, 0, 199, 54,
            200, 170, 110, 14, 307, 66, 0, 199,
            168, 50, 16, 167, 2, 8, 2, 23
        };
    }

    public int[] getPositions()
    {
        // Entry i is the byte offset at which the instruction holding microcode i ends. The
        // distinct values 2, 8, 14, 21, 24, 30, 32, 39, 40, 42, 45, 47 mark twelve instructions.
        // The eip advances in execute's handlers (2, 8, 14, 21, 32, 40, 45) are the end offsets of
        // the instructions just before the one that faulted.
        return new int[] {
            2, 2, 2, 2, 2, 8, 8, 8,
            8, 8, 8, 14, 14, 14, 14, 14,
            14, 21, 21, 21, 21, 21, 21, 21,
            24, 24, 24, 24, 24, 24, 30, 30,
            30, 30, 30, 30, 32, 32, 39, 39,
            39, 39, 39, 39, 39, 39, 40, 40,
            40, 40, 42, 42, 42, 42, 42, 45,
            45, 45, 45, 45, 47, 47, 47, 47
        };
    }
}
