/*
 * Runs a fixed sequence of thirteen x86 instructions in protected mode as one unit. The sequence
 * does two table lookups indexed by ESI shifted right by 13, two byte loads that fill BL and BH, a
 * subtraction of 10 from EBP and a conditional jump on the sign of that result. execute keeps
 * every register and flag it changes in locals and writes them to the Processor only at the end,
 * so a fault part-way leaves cpu1 untouched until a catch block commits the state as it stood
 * before the faulting instruction. getMicrocodes and getPositions describe the same block as
 * parallel arrays, and getX86Length and getX86Count repeat the 45 bytes and 13 instructions that
 * execute assumes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so every input and output of execute passes through the Processor
 * given to it.
 */
public class FAST_PM_1269253287 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1269253287()
    {
        super();
    }

    /**
     * Reads DS, CS, ESI, EBX, EBP, EIP and the current flags from cpu1, and returns 13 on the
     * success path and on each of the five fault paths alike.
     */
    public int execute(Processor cpu1)
    {
        // x86 instruction length: 45
        // x86 instruction count: 13
        int x86Count = 13;

        // ds is captured once, and the same Segment feeds all four memory accesses, so the whole
        // block reads through DS as it was on entry.
        Segment ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu1.ds);
        int esi;
        // Address of the first lookup: ESI is copied to EDI, shifted right by 13, then scaled by 4
        // and added to 1890416. For example, ESI = 0x6000 gives EDI = 3 and an address of 1890416
        // + 12 = 1890428. Nothing is written to cpu1 yet; the shifted value exists only inside
        // this expression.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu1.esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

        // On a fault, commit the state reached so far and hand the exception to the processor
        int firstEdi;
        // The dword load is the first step that can fault. If it does, the copy and the shift have
        // already completed and must be committed.
        try
        {
            // firstEdi becomes EDI's new value, replacing the shifted index, and later serves as
            // the base of the first byte address.
            firstEdi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // The handler recomputes ESI >> 13 from the saved esi, because that value was only
            // ever held inside the expression that formed addr0.
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow take the value before the shift and the count, while parity, zero
            // and sign take the shifted result; every flag helper also receives cpu1's current
            // flag.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu1.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu1.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu1.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu1.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu1.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

            // Flags are set before handleProtectedModeException so the handler sees the state
            // produced by the shift; the auxiliary carry flag is not touched on this path.
            cpu1.setOverflowFlag(oflag);
            cpu1.setSignFlag(sflag);
            cpu1.setZeroFlag(zflag);
            cpu1.setParityFlag(pflag);
            cpu1.setCarryFlag(cflag);
            // EDI is the only register the first two instructions change, so ESI and EBX are left
            // as they are.
            cpu1.edi = edi;
            // 5 is where the shift ends and the dword load begins, matching the entries
            // getPositions marks with 5, so EIP names the instruction that faulted.
            cpu1.eip += 5;

            cpu1.handleProtectedModeException(pe);
            // The early return still reports the full count of 13, although only two instructions
            // completed.
            return x86Count;
        }

        // Each memory step takes its Segment from the ds captured on entry, not from a fresh read
        // of cpu1.ds.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is firstEdi plus the original ESI; for example, firstEdi = 0x1000 and
        // ESI = 0x6000 give 0x7000.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi)), esi);

        int lowByte;
        try
        {
            // lowByte stays in a local and is merged into BL only later, so until then EBX in cpu1
            // is unchanged.
            lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException pe)
        {
            // After the lookup, EDI is the loaded dword itself, not the shifted index.
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi);
            // A load changes no flags, so these are the flags from the shift; they are recomputed
            // from esi because no flag local exists yet at this point.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu1.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu1.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu1.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu1.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu1.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi)), esi);

            cpu1.setOverflowFlag(oflag);
            cpu1.setSignFlag(sflag);
            cpu1.setZeroFlag(zflag);
            cpu1.setParityFlag(pflag);
            cpu1.setCarryFlag(cflag);
            cpu1.edi = edi;
            // Offset 12 is where the byte load starts: 5 for the copy and shift plus 7 for the
            // dword load, as getPositions records.
            cpu1.eip += 12;

            cpu1.handleProtectedModeException(pe);
            return x86Count;
        }

        // From here the pattern repeats with ESI after a 16-bit increment: a second lookup, then a
        // second byte load.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int incrementedEsi;
        // The increment acts on SI only and is merged back into ESI, so the upper 16 bits stay
        // put. For example, ESI = 0x0001FFFF becomes 0x00010000, not 0x00020000. incrementedEsi
        // then passes through the same copy, shift by 13 and scale by 4 as the first lookup.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

        int secondEdi;
        try
        {
            // secondEdi is the second table entry, and it becomes EDI again.
            secondEdi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException pe)
        {
            // The load into BL has completed by now, so BL is merged into cpu1's current EBX while
            // BH keeps its old value.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu1.ebx, lowByte);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The carry flag chains two shifts: the first shift's carry is fed in as the prior
            // carry of the second. The increment between them does not enter the chain, since INC
            // leaves the carry flag alone.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu1.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero, sign and overflow start from the increment's flags and are then
            // updated by the second shift; the increment's own result is recomputed from esi.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary carry comes only from the increment, the last instruction so far to
            // define it, and from here on every fault path commits it.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

            cpu1.setOverflowFlag(oflag);
            cpu1.setSignFlag(sflag);
            cpu1.setZeroFlag(zflag);
            cpu1.setAuxiliaryCarryFlag(aflag);
            cpu1.setParityFlag(pflag);
            cpu1.setCarryFlag(cflag);
            cpu1.edi = edi;
            // ESI is committed as the incremented value because the increment finished before the
            // faulting load.
            cpu1.esi = incrementedEsi;
            cpu1.ebx = ebx;
            // 22 is the end of the second shift and the start of the second dword load, matching
            // the entries getPositions marks with 22.
            cpu1.eip += 22;

            cpu1.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEdi;
        // storedEdi holds the second table entry so the handlers below and the final commit all
        // use the same value.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEdi)), incrementedEsi);

        int highByte;
        try
        {
            // This byte becomes BH, so a fault here commits BL but not BH.
            highByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr3);
        }
        catch (ProcessorException pe)
        {
            // Same state as the previous handler, except that EDI now holds the loaded second
            // entry.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu1.ebx, lowByte);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu1.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(incrementedEsi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEdi), incrementedEsi);

            cpu1.setOverflowFlag(oflag);
            cpu1.setSignFlag(sflag);
            cpu1.setZeroFlag(zflag);
            cpu1.setAuxiliaryCarryFlag(aflag);
            cpu1.setParityFlag(pflag);
            cpu1.setCarryFlag(cflag);
            cpu1.edi = storedEdi;
            cpu1.esi = incrementedEsi;
            cpu1.ebx = ebx;
            // 29 is where the second byte load starts: 22 plus the 7 bytes of the second dword
            // load.
            cpu1.eip += 29;

            cpu1.handleProtectedModeException(pe);
            return x86Count;
        }

        // BL gets lowByte and BH gets highByte, while the upper 16 bits of EBX keep cpu1's value.
        // For example, EBX = 0x12340000 with bytes 0xAB and 0xCD gives 0x1234CDAB.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu1.ebx, lowByte), highByte);

        int oldEbp;
        int immediate;
        int difference;
        // ebp is EBP minus 10, held in a local until the end. oldEbp and immediate are kept
        // because the carry, auxiliary and overflow helpers need both operands.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu1.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // ESI is overwritten with the new EBX, so the incremented ESI survives only in the two
        // handlers of the second lookup and load.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));

        Segment cs = cpu1.cs;
        // The fall-through address is EIP plus the whole block length of 45, and it is also the
        // base the jump displacement is added to.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu1.eip, 45);
        // 1630 is the jump displacement, relative to the end of the block, since the jump is its
        // last instruction.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1630);
        // Only the sign of EBP - 10 decides the branch, so sflag is computed before the other SUB
        // flags. For example, EBP = 20 gives 10 with the sign clear, and the jump goes to EIP + 45
        // + 1630 = EIP + 1675. EBP = 5 gives -5 with the sign set, and EIP becomes EIP + 45.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        int eip;
        try
        {
            // The jump helper can throw a ProcessorException, which is handled like the memory
            // faults, with every earlier instruction committed.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag);
        }
        catch (ProcessorException pe)
        {
            // All twelve earlier instructions have completed, so this handler commits EBP, ESI,
            // EBX, EDI and all six arithmetic flags from the subtraction.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));

            int minuend;
            // The carry helper takes the minuend and the immediate 10, while the auxiliary and
            // overflow helpers take the result, the immediate and the minuend, in that order.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu1.setOverflowFlag(oflag);
            cpu1.setSignFlag(sflag);
            cpu1.setZeroFlag(zflag);
            cpu1.setAuxiliaryCarryFlag(aflag);
            cpu1.setParityFlag(pflag);
            cpu1.setCarryFlag(cflag);
            // EDI keeps the second table entry, the same value the success path commits.
            cpu1.edi = storedEdi;
            cpu1.esi = faultEsi;
            cpu1.ebp = faultEbp;
            cpu1.ebx = ebx;
            // 39 is the start of the jump: getPositions gives 39 as the end of the subtraction and
            // 45 as the end of the jump.
            cpu1.eip += 39;

            cpu1.handleProtectedModeException(pe);
            return x86Count;
        }

        int minuend;
        // The remaining SUB flags are needed only for the commit, so they are computed after the
        // jump succeeds; the same expressions appear in the jump's fault handler.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu1.setOverflowFlag(oflag);
        cpu1.setSignFlag(sflag);
        cpu1.setZeroFlag(zflag);
        cpu1.setAuxiliaryCarryFlag(aflag);
        cpu1.setParityFlag(pflag);
        cpu1.setCarryFlag(cflag);
        // EIP is replaced by the jump result, either the fall-through or the branch target, rather
        // than advanced.
        cpu1.eip = eip;
        cpu1.edi = storedEdi;
        cpu1.esi = newEsi;
        cpu1.ebp = ebp;
        cpu1.ebx = ebx;

        return x86Count;
    }

    /**
     * Byte length of the block, the same 45 that execute adds to EIP for the fall-through and the
     * last entry of getPositions.
     */
    public int getX86Length()
    {
        return 45;
    }

    /**
     * Instruction count, the same 13 that execute returns on every path.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Builds a new 62-entry array on each call, paired index by index with getPositions. Entries 0
     * to 24 and 25 to 49 repeat one sequence except at index 19 versus 44, mirroring the two
     * lookup rounds in execute; 1890416 and 1630 reappear as inline values.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[62];
        array[0] = 204;
        array[1] = 206;
        array[2] = 208;
        array[3] = 26;
        array[4] = 13;
        array[5] = 96;
        array[6] = 206;
        array[7] = 210;
        array[8] = 14;
        array[9] = 229;
        array[10] = 1890416;
        array[11] = 334;
        array[12] = 169;
        array[13] = 206;
        array[14] = 0;
        array[15] = 14;
        array[16] = 314;
        array[17] = 313;
        array[18] = 22;
        array[19] = 81;
        array[20] = 0;
        array[21] = 48;
        array[22] = 54;
        array[23] = 40;
        array[24] = 56;
        array[25] = 204;
        array[26] = 206;
        array[27] = 208;
        array[28] = 26;
        array[29] = 13;
        array[30] = 96;
        array[31] = 206;
        array[32] = 210;
        array[33] = 14;
        array[34] = 229;
        array[35] = 1890416;
        array[36] = 334;
        array[37] = 169;
        array[38] = 206;
        array[39] = 0;
        array[40] = 14;
        array[41] = 314;
        array[42] = 313;
        array[43] = 22;
        array[44] = 58;
        array[45] = 0;
        array[46] = 48;
        array[47] = 54;
        array[48] = 40;
        array[49] = 56;
        array[50] = 199;
        array[51] = 207;
        array[52] = 241;
        array[53] = 168;
        array[54] = 10;
        array[55] = 16;
        array[56] = 257;
        array[57] = 167;
        array[58] = 2;
        array[59] = 255;
        array[60] = 1630;
        array[61] = 422;
        return array;
    }

    /**
     * For each microcode index, gives the byte offset within the block where its instruction ends.
     * The values never decrease, run from 2 to 45, and include each EIP offset used by execute's
     * fault handlers: 5, 12, 22, 29 and 39.
     */
    public int[] getPositions()
    {
        // Same length as getMicrocodes, 62, so each microcode has exactly one offset.
        int[] array = new int[62];
        array[0] = 2;
        array[1] = 2;
        array[2] = 5;
        array[3] = 5;
        array[4] = 5;
        array[5] = 5;
        array[6] = 5;
        array[7] = 5;
        array[8] = 12;
        array[9] = 12;
        array[10] = 12;
        array[11] = 12;
        array[12] = 12;
        array[13] = 12;
        array[14] = 12;
        array[15] = 15;
        array[16] = 15;
        array[17] = 15;
        array[18] = 15;
        array[19] = 15;
        array[20] = 15;
        array[21] = 17;
        array[22] = 17;
        array[23] = 17;
        array[24] = 17;
        array[25] = 19;
        array[26] = 19;
        array[27] = 22;
        array[28] = 22;
        array[29] = 22;
        array[30] = 22;
        array[31] = 22;
        array[32] = 22;
        array[33] = 29;
        array[34] = 29;
        array[35] = 29;
        array[36] = 29;
        array[37] = 29;
        array[38] = 29;
        array[39] = 29;
        array[40] = 32;
        array[41] = 32;
        array[42] = 32;
        array[43] = 32;
        array[44] = 32;
        array[45] = 32;
        array[46] = 34;
        array[47] = 34;
        array[48] = 34;
        array[49] = 34;
        array[50] = 36;
        array[51] = 36;
        array[52] = 39;
        array[53] = 39;
        array[54] = 39;
        array[55] = 39;
        array[56] = 39;
        array[57] = 39;
        // The last four entries belong to the jump and end at 45, the block's full length.
        array[58] = 45;
        array[59] = 45;
        array[60] = 45;
        array[61] = 45;
        return array;
    }

    /**
     * Lists the block's toString, then one "index: value" line per microcode, 63 lines in all.
     */
    public String getDisplayString()
    {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(toString())
        		  .append('\n');
        
        // getMicrocodes builds its array anew, so the listing always reflects the values that
        // method returns.
        int[] uCode = getMicrocodes();
        for (int loop = 0; loop < uCode.length; loop++)
            strBuilder.append(loop)
            		  .append(": ")
            		  .append(uCode[loop])
            		  .append('\n');

        return strBuilder.toString();
    }

}
