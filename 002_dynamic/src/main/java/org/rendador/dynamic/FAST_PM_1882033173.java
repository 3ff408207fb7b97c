/*
 * Runs a fixed run of seven x86 instructions, 18 bytes in all, as one compiled protected-mode
 * block. The instructions are a dword store of EDX to DS:[EBX+34], a load from DS:[ESI] through
 * EAX that is stored to DS:[EBX+38], loads from DS:[ESI+4] and DS:[EDI+4] into EAX and EDX, a
 * 32-bit subtract compare of the two, and a short jump on SF and OF. Registers and flags are kept
 * in locals and written to the Processor only at the end, but memory stores take effect as they
 * run. A ProcessorException therefore commits only the instructions before the faulting one, sets
 * EIP to that instruction's start and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1882033173 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7, the block's instruction count, on every path, including each fault path after
     * handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment seg;
        int ebx, esi;
        int offset;
        int reg;
        int r0, r1, r2;
        int eax, edx;
        Segment cs;
        int eip_temp;
        int disp;
        boolean zf;
        boolean sf;
        boolean of;
        boolean cf, af, pf;

        // DS, EBX and ESI are read once and reused by every instruction, which holds because
        // nothing in the block writes them.
        ds = cpu.ds;
        seg = ProtectedModeUCodeStaticMethods. seg0_nef_LOAD_SEG_DS_ds( ds);
        ebx = cpu.ebx;
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EBX_addr0_ebx( 0, ebx);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( offset, 34);
        reg = cpu.edx;
        reg = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_EDX_edx( reg);
        try
        {
            // The first instruction (bytes 0 to 3) has no earlier work to commit, so its fault
            // path changes no register and leaves EIP where it is.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0( seg, offset, reg);
        }
        catch (ProcessorException e)
        {
            // commit the state of the completed instructions and resume at the faulting one
            ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EBX_addr0_ebx( 0, ebx), 34);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        seg = ProtectedModeUCodeStaticMethods. seg0_nef_LOAD_SEG_DS_ds( ds);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
        esi = cpu.esi;
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_ESI_addr0_esi( offset, esi);
        try
        {
            // The second instruction starts at byte 3; no register has changed yet, so a fault
            // here commits nothing and advances EIP by 3.
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg, offset);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_ESI_addr0_esi( ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET(), esi);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        r0 = reg;
        seg = ProtectedModeUCodeStaticMethods. seg0_nef_LOAD_SEG_DS_ds( ds);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EBX_addr0_ebx( offset, ebx);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( offset, 38);
        // The loaded value goes through an EAX store and load before it is written, so EAX holds
        // r0 from here on and must be committed if a later step faults.
        reg = ProtectedModeUCodeStaticMethods. eax_nef_STORE0_EAX_reg0( r0);
        reg = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_EAX_eax( reg);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0( seg, offset, reg);
        }
        catch (ProcessorException e)
        {
            // The store at bytes 5 to 8 faulted after the load into EAX had finished, so EAX is
            // set from r0 before EIP moves by 5.
            eax = ProtectedModeUCodeStaticMethods. eax_nef_STORE0_EAX_reg0( r0);
            ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EBX_addr0_ebx( ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET(), ebx), 38);
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        seg = ProtectedModeUCodeStaticMethods. seg0_nef_LOAD_SEG_DS_ds( ds);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_ESI_addr0_esi( offset, esi);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( offset, 4);
        try
        {
            // r0 is overwritten only after this load succeeds, so on a fault the value from
            // DS:[ESI] is still the one committed as EAX.
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg, offset);
        }
        catch (ProcessorException e)
        {
            eax = ProtectedModeUCodeStaticMethods. eax_nef_STORE0_EAX_reg0( r0);
            ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_ESI_addr0_esi( ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET(), esi), 4);
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        r0 = reg;
        seg = ProtectedModeUCodeStaticMethods. seg0_nef_LOAD_SEG_DS_ds( ds);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
        // EDI is read straight from cpu, both here and in the catch, because this is the only
        // instruction that uses it.
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EDI_addr0_edi( offset, cpu.edi);
        offset = ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( offset, 4);
        try
        {
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg, offset);
        }
        catch (ProcessorException e)
        {
            // At this point r0 holds the value loaded from DS:[ESI+4], so that is what EAX gets;
            // EDX is not written because its load did not finish.
            eax = ProtectedModeUCodeStaticMethods. eax_nef_STORE0_EAX_reg0( r0);
            ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_IB_addr0_immediate( ProtectedModeUCodeStaticMethods. addr0_nef_ADDR_EDI_addr0_edi( ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET(), cpu.edi), 4);
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        r1 = reg;
        // Both loads have finished, so EAX and EDX have their final values; they reach cpu only at
        // the end or in the jump's catch.
        eax = ProtectedModeUCodeStaticMethods. eax_nef_STORE0_EAX_reg0( r0);
        edx = ProtectedModeUCodeStaticMethods. edx_nef_STORE0_EDX_reg0( r1);
        cs = cpu.cs;
        // eip_temp starts as the current EIP plus the full 18 bytes, which is the address used
        // when the jump is not taken.
        eip_temp = ProtectedModeUCodeStaticMethods. eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 18);
        disp = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_IB_immediate( 8);
        r0 = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_EAX_eax( eax);
        r1 = ProtectedModeUCodeStaticMethods. reg1_nef_LOAD1_EDX_edx( edx);
        // The compare is a subtraction, and only OF and SF are computed before the jump because
        // JNL tests them and jumps when they are equal. For example, EAX = 5 and EDX = 7 give -2,
        // so SF is set, OF is clear, there is no jump and EIP becomes the fall-through address.
        reg = ProtectedModeUCodeStaticMethods. reg0_nef_SUB_reg0_reg1( r0, r1);
        r2 = ProtectedModeUCodeStaticMethods. reg2_nef_SUB_reg0( r0);
        of = ProtectedModeUCodeStaticMethods. oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2);
        sf = ProtectedModeUCodeStaticMethods. sflag_nef_SUB_O32_FLAGS_reg0( reg);
        try
        {
            eip_temp = ProtectedModeUCodeStaticMethods. eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag( cs, eip_temp, disp, of, sf);
        }
        catch (ProcessorException e)
        {
            // The compare finished before the jump faulted, so all six flags and both registers
            // are committed and EIP moves 16 bytes to the start of the jump.
            cf = ProtectedModeUCodeStaticMethods. cflag_nef_SUB_O32_FLAGS_reg2_reg1( r2, r1);
            pf = ProtectedModeUCodeStaticMethods. pflag_nef_SUB_O32_FLAGS_reg0( reg);
            af = ProtectedModeUCodeStaticMethods. aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2);
            zf = ProtectedModeUCodeStaticMethods. zflag_nef_SUB_O32_FLAGS_reg0( reg);
            ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
            cpu.setOverflowFlag( of);
            cpu.setSignFlag( sf);
            cpu.setZeroFlag( zf);
            cpu.setAuxiliaryCarryFlag( af);
            cpu.setParityFlag( pf);
            cpu.setCarryFlag( cf);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The other four flags are computed only once the jump succeeds; the catch computes the
        // same values, so both paths leave the same flags.
        cf = ProtectedModeUCodeStaticMethods. cflag_nef_SUB_O32_FLAGS_reg2_reg1( r2, r1);
        pf = ProtectedModeUCodeStaticMethods. pflag_nef_SUB_O32_FLAGS_reg0( reg);
        af = ProtectedModeUCodeStaticMethods. aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2);
        zf = ProtectedModeUCodeStaticMethods. zflag_nef_SUB_O32_FLAGS_reg0( reg);
        ProtectedModeUCodeStaticMethods. addr0_nef_MEM_RESET();
        cpu.setOverflowFlag( of);
        cpu.setSignFlag( sf);
        cpu.setZeroFlag( zf);
        cpu.setAuxiliaryCarryFlag( af);
        cpu.setParityFlag( pf);
        cpu.setCarryFlag( cf);
        // eip_temp is either the fall-through address or the jump target chosen above.
        cpu.eip = eip_temp;
        cpu.edx = edx;
        cpu.eax = eax;
        return 7;
    }

    /**
     * Equals the 18 passed to EIP_UPDATE and the last entry in getPositions.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Equals the value that execute returns on every path.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Microcode stream for the block, paired by index with getPositions, so both arrays must keep
     * the same length (41 entries).
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            220, 14, 310, 3, 34,
            161, 0, 14, 313, 169,
            155, 0, 152, 14,
            310, 3, 38, 161, 0,
            14, 313, 3, 4, 169,
            155, 0, 14, 314, 3,
            4, 169, 209, 0, 152,
            217, 16, 167, 2, 8,
            8, 149
        };
    }

    /**
     * Gives, for each microcode entry, the byte offset where its instruction ends: 3, 5, 8, 11,
     * 14, 16 and 18. The EIP steps in the fault handlers (0, 3, 5, 8, 11, 16) are the preceding
     * ends.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            3, 3, 3, 3, 3, 3, 3, 5, 5, 5,
            5, 5, 8, 8, 8, 8, 8, 8, 8, 11,
            11, 11, 11, 11, 11, 11, 14, 14, 14, 14,
            14, 14, 14, 16, 16, 16, 16, 18, 18, 18,
            18
        };
    }
}
