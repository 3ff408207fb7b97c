/*
 * Runs a fixed stretch of ten x86 instructions, 35 bytes of guest code, against a protected-mode
 * Processor in one call to execute. Each step reads DS and registers from the cpu, builds an
 * address with the static helper methods, and loads or stores a dword. Results stay in locals and
 * are written to the cpu only at the end, where a conditional jump sets the new eip. If a memory
 * access or the jump throws ProcessorException, its catch block writes back only the register and
 * flag values from before that point, moves eip to the faulting instruction and passes the
 * exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1550351577 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1550351577()
    {
        return;
    }

    /**
     * Returns 10 on every path, the same value as getX86Count, whether the block finished or
     * stopped at a fault. Until the final commit the cpu's general registers and flags are
     * untouched, so each catch block must set by hand every value the block has already produced.
     */
    public int execute(Processor ____cpu)
    {
        // Holds the instruction count, not the byte length; the byte length, 35, is used only for
        // the jump and getX86Length.
        int ____blockLength = 10;
        Segment ds;
        // DS and, below, ebx are read from the cpu once and reused by every later access, because
        // no step in this block writes them.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = ____cpu.ds);
        // First access uses an absolute dword address with no base register.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
        int load0;
        try
        {
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
            // Adds 0 because the first instruction faulted, so eip still points at the start of
            // the block.
            ____cpu.eip += 0;
            ____cpu.handleProtectedModeException(e);
            // Returning at once skips the later steps, so memory is left as it stood when the
            // fault occurred.
            return ____blockLength;
        }
        int eax1 = load0;

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // Address is ebx plus the byte displacement 66, built from a reset address.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ____cpu.ebx), 66);
        // The value stored is eax1 passed through the eax store and load helpers, so the same data
        // appears both in memory and in the eax written back later.
        int store1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax1));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, store1);
        }
        catch (ProcessorException e)
        {
            int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 66);
            // eax is committed here because the load that produced it has already finished before
            // this store failed.
            ____cpu.eax = eaxOut;
            // Eip moves 5 bytes, to the instruction after the 5-byte absolute load.
            ____cpu.eip += 5;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 78);
        int load2;
        try
        {
            load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // At this point the guest has already set eax from ecx and the immediate 1, so the
            // handler rebuilds that value even though the normal path builds it only later, for
            // the store to ebx+18.
            int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ____cpu.ecx), 1)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 78);
            ____cpu.eax = eaxOut;
            // Eip moves 11 bytes, so the steps at offsets 0, 5 and 8 count as done.
            ____cpu.eip += 11;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }
        // edi is kept as a local and reaches the cpu only through ediOut in a handler or the final
        // commit.
        int edi2 = load2;

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 18);
        // Recomputes the ecx-based eax value in full instead of reusing a stored local, so this
        // expression must match the one in the handler above.
        int store3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ____cpu.ecx), 1))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, store3);
        }
        catch (ProcessorException e)
        {
            int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ____cpu.ecx), 1)));
            // edi is committed now because its load, at offset 11, came before this store, which
            // sits at offset 14.
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 18);
            ____cpu.edi = ediOut;
            ____cpu.eax = eaxOut;
            ____cpu.eip += 14;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second absolute load, with the address built from a reset address this time.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038104);
        int load4;
        try
        {
            load4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        }
        catch (ProcessorException e)
        {
            int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ____cpu.ecx), 1)));
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038104);
            ____cpu.edi = ediOut;
            ____cpu.eax = eaxOut;
            // Eip moves 17 bytes; eax still gets the ecx-based value, because the new load4 value
            // was never produced.
            ____cpu.eip += 17;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }
        int eax4 = load4;

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 22);
        int eaxOut;
        // eaxOut is declared outside the try so that the handler below and the final commit both
        // write the same value.
        int store5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax4));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5, addr5, store5);
        }
        catch (ProcessorException e)
        {
            int esi;
            // esi is xored with itself here, although the normal path does it only after this
            // store, because in guest order that step (offset 22) comes before the store at offset
            // 24.
            int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = ____cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi2);
            // The xor's flags are committed as well: carry and overflow come from argument-free
            // helpers, while parity, zero and sign are each rebuilt from the same esi xor result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 22);
            ____cpu.setOverflowFlag(oflag);
            ____cpu.setSignFlag(sflag);
            ____cpu.setZeroFlag(zflag);
            ____cpu.setParityFlag(pflag);
            ____cpu.setCarryFlag(cflag);
            ____cpu.edi = ediOut;
            ____cpu.esi = esiOut;
            ____cpu.eax = eaxOut;
            // Eip moves 24 bytes, past the xor, to this store.
            ____cpu.eip += 24;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }

        int esi;
        // The esi xor comes after the last memory access, so no later fault can need to undo it.
        int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = ____cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi2);
        Segment cs = ____cpu.cs;
        // nextEip is the address just past the block's 35 bytes; the jump is taken relative to it
        // with the offset 107 below.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(____cpu.eip, 35);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(107);
        int andResult;
        // edi is ANDed with itself; andResult feeds zero and sign now and parity later, and the
        // cpu's edi is not changed by this step.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediOut), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediOut)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int jumpEip;
        try
        {
            // For the x86 JNG condition (zero set, or sign different from overflow), an edi of 0
            // sets zflag and a negative edi sets sflag, so either one leads to a jump.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
            // Same xor as esiOut, recomputed from the saved esi.
            int esiOut1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ____cpu.setOverflowFlag(oflag);
            ____cpu.setSignFlag(sflag);
            ____cpu.setZeroFlag(zflag);
            ____cpu.setParityFlag(pflag);
            ____cpu.setCarryFlag(cflag);
            ____cpu.edi = ediOut;
            ____cpu.esi = esiOut1;
            ____cpu.eax = eaxOut;
            // Eip moves 29 bytes, to the jump, since every earlier step has been committed.
            ____cpu.eip += 29;
            ____cpu.handleProtectedModeException(e);
            return ____blockLength;
        }
        // Carry and parity are computed only after the jump succeeds, but the handler above
        // computes them too, because flags have to be committed before the exception is handled.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ____cpu.setOverflowFlag(oflag);
        ____cpu.setSignFlag(sflag);
        ____cpu.setZeroFlag(zflag);
        ____cpu.setParityFlag(pflag);
        ____cpu.setCarryFlag(cflag);
        // eip takes the jump result directly instead of being advanced by an offset, so the next
        // block starts at either target.
        ____cpu.eip = jumpEip;
        ____cpu.edi = ediOut;
        ____cpu.esi = esiOut;
        ____cpu.eax = eaxOut;
        return ____blockLength;
    }

    public int getX86Length()
    {
        // Byte length of the guest code this block covers; the same 35 is passed when nextEip is
        // computed in execute.
        return 35;
    }

    public int getX86Count()
    {
        // Instruction count; matches the value execute returns.
        return 10;
    }

    /**
     * Returns a new array on each call, so callers may change their copy without affecting other
     * calls.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes =
        {
            14, 229, -27264, 169, 155, 0,
            152, 14, 310, 3, 66, 161,
            0, 14, 308, 3, 1, 79,
            155, 0, 14, 310, 3, 78,
            169, 206, 0, 152, 14, 310,
            3, 18, 161, 0, 14, 229,
            6488, 169, 155, 0, 204, 272,
            41, 207, 191, 152, 14, 310,
            3, 22, 161, 0, 208, 223,
            57, 191, 2, 255, 107, 427,
        };
        return microcodes;
    }

    /**
     * Holds one entry per microcode, 60 in all, running in order from 5 to 35; the values match
     * the offsets execute adds to eip in its handlers, such as 5, 11, 14, 17, 24 and 29, and the
     * 35 used for nextEip.
     */
    public int[] getPositions()
    {
        int[] positions =
        {
            5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 11, 11,
            11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17,
            17, 17, 17, 17, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24,
            24, 27, 27, 27, 27, 27, 27, 27, 29, 29, 29, 29, 35, 35,
            35, 35,
        };
        return positions;
    }
}
