/*
 * Runs one fixed block of protected-mode x86 code against a Processor, as straight-line calls into
 * ProtectedModeUCodeStaticMethods. execute reads a doubleword at DS:[EBX+12] and takes the EDI
 * value from it. It also computes EBX+8 and subtracts the loaded value from EAX to get the zero,
 * sign and overflow flags, which a branch helper uses to choose the next eip. Results are kept in
 * locals and written to cpu only once the branch helper returns, and each of the two fault paths
 * writes just the state it needs before handing the exception to the processor. The other methods
 * return constants that describe the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1218452081 extends ProtectedModeTemplateBlock
{

    public  FAST_PM_1218452081 () {}

    /**
     * Each of the three exits returns x86Fetch. Order matters here: the memory load runs before
     * anything touches cpu, and register and flag writes wait until the branch helper has
     * returned.
     */
    public int execute(Processor cpu)
    {
        // 4 is the same value getX86Count reports, and it is returned unchanged from every exit.
        int x86Fetch = 4;
        // seg0_nef = LOAD_SEG_DS_ds ()
        Segment seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // addr0_nef = ADDR_EBX_addr0_ebx (addr0_nef)
        int addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        // addr0_nef = ADDR_IB_addr0_immediate (addr0_nef)
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, (byte)12);
        // reg0_hef = LOAD0_MEM_DWORD_seg0_addr0 (seg0_nef, addr0_nef)
        int reg0_hef;
        // Before the branch, only this load can throw. Since no cpu state has changed yet, the
        // catch only has to settle eip and report the fault.
        try {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException e) {
            // ('stores', 'addr0_nef')
            {
                addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
                addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, (byte)12);
            }
            // ('updates', 'eip')
            {
                // Adding 0 leaves eip at the start of the block, because none of its instructions
                // has been committed.
                cpu.eip += 0;
            }
            // raiseException(macro)
            {
                // The processor handles the fault, and the block then returns without writing any
                // general register or flag.
                cpu.handleProtectedModeException(e);
            }
            return x86Fetch;
        }
        // reg0_nef = LOAD0_EBX_ebx (cpu.ebx)
        int ebx_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // reg1_nef = LOAD1_ID_immediate ()
        int reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // reg0_nef = ADD_reg0_reg1 (ebx_nef, reg1_nef)
        int reg0_nef_1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebx_nef, reg1_nef);
        // ebx_nef = STORE0_EBX_reg0 (reg0_nef)
        ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_1);
        // edi_nef = STORE0_EDI_reg0 (reg0_hef)
        int edi_nef = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef);
        // eip_nef = EIP_UPDATE_eip_x86length (cpu.eip)
        int eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // reg0_nef_1 = LOAD0_IB_immediate ()
        reg0_nef_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((byte)-10);
        // cs_nef = cpu.cs
        Segment cs_nef = cpu.cs;
        // reg0_nef = LOAD0_EAX_eax (cpu.eax)
        int reg0_nef_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // reg1_nef = LOAD1_EDI_edi (edi_nef)
        int reg1_nef_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef);
        // reg0_nef = SUB_reg0_reg1 (reg0_nef, reg1_nef)
        int reg0_nef_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_2, reg1_nef_1);
        // zflag_nef_1 = SUB_O32_FLAGS_reg0 (reg0_nef)
        boolean zflag_nef_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_3);
        // sflag_nef_1 = SUB_O32_FLAGS_reg0 (reg0_nef)
        boolean sflag_nef_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_3);
        // reg2_nef = SUB_reg0 (eax value)
        int reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_2);
        // oflag_nef_1 = SUB_O32_FLAGS_reg0_reg1_reg2 (reg0_nef, reg1_nef, reg2_nef)
        boolean oflag_nef_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_3, reg1_nef_1, reg2_nef);
        // eip_nef = JG_O8_cs_eip_reg0_zflag_sflag_oflag (cs_nef, eip_nef, reg0_nef_1, zflag_nef_1, sflag_nef_1, oflag_nef_1)
        try {
            // This can throw ProcessorException while ebx, edi and the flag results are computed
            // but not yet stored. It receives cs, the eip already advanced by 10, the byte -10 as
            // a displacement, and the zero, sign and overflow flags, and it returns the next eip.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs_nef, eip_nef, reg0_nef_1, zflag_nef_1, sflag_nef_1, oflag_nef_1);
        } catch (ProcessorException e) {
            // ('updates', 'ebx')
            {
                // On this fault path, everything computed before the branch is committed, so the
                // processor holds those results when the exception is handled.
                cpu.ebx = ebx_nef;
            }
            // ('updates', 'cflag_nef')
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef_1);
            // ('updates', 'pflag_nef')
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_3);
            // ('updates', 'aflag_nef')
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_3, reg1_nef_1, reg2_nef);
            // ('stores', 'addr0_nef')
            {
                // MEM_RESET runs after the memory access on both the fault exit and the normal
                // exit.
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            }
            // ('updates', 'overflow_flag')
            {
                cpu.setOverflowFlag(oflag_nef_1);
            }
            // ('updates', 'sign_flag')
            {
                cpu.setSignFlag(sflag_nef_1);
            }
            // ('updates', 'zero_flag')
            {
                cpu.setZeroFlag(zflag_nef_1);
            }
            // ('updates', 'auxiliary_carry_flag')
            {
                cpu.setAuxiliaryCarryFlag(aflag_nef);
            }
            // ('updates', 'parity_flag')
            {
                cpu.setParityFlag(pflag_nef);
            }
            // ('updates', 'carry_flag')
            {
                cpu.setCarryFlag(cflag_nef);
            }
            // ('updates', 'edi')
            {
                cpu.edi = edi_nef;
            }
            // ('updates', 'eip')
            {
                // Here eip is not taken from eip_nef. Adding 8 leaves it 8 bytes into the 10-byte
                // block, short of its end.
                cpu.eip += 8;
            }
            // raiseException(macro)
            {
                // The exception is raised only after ebx, edi, the flags and eip have been
                // written, so the handler sees those values.
                cpu.handleProtectedModeException(e);
            }
            return x86Fetch;
        }
        // cflag_nef = SUB_O32_FLAGS_reg2_reg1 (reg2_nef, reg1_nef_1)
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef_1);
        // pflag_nef_1 = SUB_O32_FLAGS_reg0 (reg0_nef_3)
        boolean pflag_nef_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_3);
        // aflag_nef_1 = SUB_O32_FLAGS_reg0_reg1_reg2 (reg0_nef_3, reg1_nef_1, reg2_nef)
        boolean aflag_nef_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_3, reg1_nef_1, reg2_nef);
        // MEM_RESET ()
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ('updates', 'overflow_flag')
        {
            // Flags reach cpu only after the branch helper succeeded. Carry, parity and auxiliary
            // carry are computed after the branch, on this path and in the catch.
            cpu.setOverflowFlag(oflag_nef_1);
        }
        // ('updates', 'sign_flag')
        {
            cpu.setSignFlag(sflag_nef_1);
        }
        // ('updates', 'zero_flag')
        {
            cpu.setZeroFlag(zflag_nef_1);
        }
        // ('updates', 'auxiliary_carry_flag')
        {
            cpu.setAuxiliaryCarryFlag(aflag_nef_1);
        }
        // ('updates', 'parity_flag')
        {
            cpu.setParityFlag(pflag_nef_1);
        }
        // ('updates', 'carry_flag')
        {
            cpu.setCarryFlag(cflag_nef);
        }
        // ('updates', 'eip')
        {
            // eip_nef is whatever the branch helper returned, starting from the fall-through value
            // of eip plus 10.
            cpu.eip = eip_nef;
        }
        // ('updates', 'edi')
        {
            cpu.edi = edi_nef;
        }
        // ('updates', 'ebx')
        {
            // EBX is written last. The doubleword was read through the old EBX earlier, so the new
            // value cannot affect that address.
            cpu.ebx = ebx_nef;
        }
        return x86Fetch;
    }

    public int getX86Length()
    {
        // This matches the 10 passed to the eip update helper in execute.
        return 10;
    }

    public int getX86Count()
    {
        // This equals x86Fetch, the value execute returns.
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The array has 21 entries, the same number as the array from getPositions.
        return new int[] {14, 310, 3, 12, 169, 206, 0, 199, 168, 8, 20, 200, 202, 152, 223, 16, 167, 2, 8, -10, 138};
    }

    public int[] getPositions()
    {
        // The 21 values never decrease and end at 10, which equals getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
    }

}
