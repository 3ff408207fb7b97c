/*
 * Runs a fixed sequence of x86 steps against a Processor in one call. Four rounds each shift a
 * source register (esi, then the incremented esi, then ebx twice) right by 13, use the result to
 * fetch a dword through ds, and then fetch a byte at that dword plus the source register; the
 * bytes go into bl, bh, cl and ch. The run ends by taking 20 from ebp and passing the resulting
 * sign flag to the JNS helper, whose result becomes eip. Results stay in locals, and cpu is
 * written only on a return path. Each of the nine guarded steps has a catch that commits the
 * partial state, moves eip, and reports the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class holds no fields, so every call to execute starts only from the Processor it is given.
 * The four descriptive methods return constants that agree with one another. getPositions holds 22
 * distinct values, which matches getX86Count. Its last value is 77, which matches getX86Length.
 * Both arrays have 110 entries.
 */
public class FAST_PM__125163177 extends ProtectedModeTemplateBlock
{
    /**
     * The work runs as eight guarded memory reads and one guarded jump, each preceded by pure
     * arithmetic on locals. Reading cpu.ebx, cpu.ecx, cpu.ebp and cpu.eip before any write is only
     * correct because nothing is stored into cpu until a catch block or the final commit runs.
     * Adding a cpu write in the middle would leave half-updated state behind when a later step
     * throws.
     */
    public int execute(Processor cpu)
    {
        // The value is set once and never changed. Every return, after a fault or on success,
        // hands back 22, which is the same number getX86Count reports.
        int ret = 22;
        // Both values are read once at entry, and every step works from these copies. ds feeds all
        // eight segment lookups. esi is the starting point for the first two rounds and for the
        // increments derived from it later.
        Segment ds = cpu.ds;
        int esi = cpu.esi;

        // edi = esi >> 13, then load dword at [edi * 4 + 1890416]
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Read the nesting from the inside out. esi is loaded, stored as edi, reloaded, shifted by
        // the immediate 13, and stored as edi again; that value then feeds the scaled-index
        // address helper on top of the base 1890416. For example, esi = 16384 gives 16384 >> 13 =
        // 2, and esi = 8191 gives 0. This first address starts its base from the literal 0, while
        // every later address starts from addr0_nef_MEM_RESET().
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // dword0 is declared outside the try so the code after the catch can use it. The catch
        // always returns, so the compiler sees dword0 as definitely assigned when the next step
        // runs.
        int dword0;
        try
        {
            // This read is the only call in the first step inside the try. The shift and address
            // arithmetic above it cannot raise ProcessorException in this code, so a fault here
            // means the shift has finished but the load has not.
            dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The shift result is rebuilt here because the fast path kept it only inside the
            // address expression, not in a local. The catch needs the value because the edi
            // produced by the completed shift has to be committed before the handler runs.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Every flag helper takes the flag's earlier value as its first argument. For this
            // first step that value comes straight from cpu, so the only shift replayed so far is
            // layered on the flags the processor had on entry.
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
            // Only five flags are committed here. The auxiliary carry flag is left as it was in
            // the first two fault paths. It is written only once a replayed increment has computed
            // it, from the third catch onward.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edi is the only register changed at this point. esi, ebx and ecx still hold their
            // entry values, because none of their steps have completed yet.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // eip moves by 5, a value that also appears in getPositions, and not by the full 77.
            // This places eip at the failing read inside the sequence before
            // handleProtectedModeException sees it.
            cpu.eip += 5;
            // The handler is called only after the registers and flags have been committed.
            // Whatever it does with the processor therefore starts from the state of the completed
            // steps.
            cpu.handleProtectedModeException(e);
            // Returning right away skips every later step. None of the locals computed after this
            // point exist yet on this path.
            return ret;
        }

        // load byte at [edi + esi]
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first dword read becomes edi, and the unmodified esi is added to it. For example, a
        // dword of 1000 plus esi = 16384 gives 17384 as the offset within ds. esi has not been
        // incremented at this point, so the same esi that was shifted for the dword read is used
        // as the index.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0)), esi);
        int byte0;
        try
        {
            // The byte read is the only guarded call in this step. byte0 is later placed in bl,
            // both on the fast path and in every fault path after the next step.
            byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // edi is now the dword fetched from memory, not the shifted esi. The catch stores that
            // value because the read into edi has completed and only the byte read has failed.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0);
            // The flags are rebuilt exactly as in the previous catch. No step between the two
            // reads sets flags, so the same single-shift chain from cpu's entry flags still
            // applies.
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
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0)), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // Adding 12 moves eip to the byte read's entry in getPositions. The seven positions of
            // 12 in that array belong to the dword-read step that came before.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // bl = byte, inc si, edi = esi >> 13, then load dword at [edi * 4 + 1890416]
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The variable is declared without a value and filled by the assignment nested inside the
        // address expression below. It holds esi after the si increment, which is needed by the
        // next byte read, the fault paths and the final increment. It is definitely assigned
        // before the try because the whole expression runs first.
        int esi_nef_STORE0_SI_esi_reg0;
        // The increment happens before the shift, which can move the result to the next table
        // slot. For example, esi = 8191 becomes 8192 after the increment, and 8192 >> 13 gives 1
        // instead of the 0 the first round produced. The store helper receives both the entry esi
        // and the incremented value.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword1;
        try
        {
            // A fault here means bl, the si increment and the second shift are complete. Only this
            // dword read failed.
            dword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // bl is built from cpu.ebx and byte0 at the moment it is needed. The fast path does
            // not create this value until the BH step, so the catch has to rebuild it.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    byte0);
            // The shift is replayed from the incremented esi, not from the entry esi. This matches
            // the source the fast path used for addr2.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry nests both shifts. The inner call starts from cpu's carry and the shift of the
            // entry esi, and the outer call applies the shift of the incremented esi. No increment
            // result appears in this chain, so the increment has no influence on the committed
            // carry.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity starts from the increment's parity rather than from cpu. The increment sits
            // between the two shifts, so only its result and the later shift decide this flag.
            // Zero, sign and overflow below follow the same two-level pattern.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary carry comes only from the increment. No shift helper is involved in
            // computing it.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // From this catch on, all six flags are committed, including auxiliary carry, because
            // a replayed increment now supplies it.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // esi and ebx are committed alongside edi. ebx carries only the new bl, because the bh
            // step has not run yet.
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // Adding 22 points eip at the second dword read's entry in getPositions.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // load byte at [edi + esi]
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address adds the second fetched dword and the incremented esi. This mirrors
        // addr1, with both inputs taken from the second round.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1)), esi_nef_STORE0_SI_esi_reg0);
        int byte1;
        try
        {
            // byte1 is used later as the byte for the bh store.
            byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr3);
        }
        catch (ProcessorException e)
        {
            // As in the previous catch, bl is rebuilt from cpu.ebx and byte0. bh is not yet set
            // because byte1 is the value that just failed to load.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    byte0);
            // edi is the second fetched dword. The dword read into edi finished before this byte
            // read failed.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1);
            // The flag chains are the same as in the previous catch, because no flag-setting step
            // comes between the dword read and this byte read.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1)), esi_nef_STORE0_SI_esi_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // Adding 29 points eip at the second byte read's entry in getPositions.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // bh = byte, edi = ebx >> 13, then load dword at [edi * 4 + 1890416]
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The variable is assigned inside the address expression. cpu.ebx first receives byte0
        // through the bl store, and that result then receives byte1 through the bh store. The
        // combined register is both the source of this round's shift and the ebx committed by
        // later fault paths.
        int ebx_nef_STORE0_BH_ebx_reg0;
        // The shift source switches from esi to ebx, so the table index now depends on the two
        // bytes just loaded and on ebx's upper bits. For example, an ebx of 16384 gives an index
        // of 2.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                byte0), byte1)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword2;
        try
        {
            // A fault here means bl, bh, a second si increment and the ebx shift are complete in
            // the replayed order.
            dword2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        }
        catch (ProcessorException e)
        {
            // The second si increment appears in this and every later fault path. The fast path
            // applies the same increment only at the end, from the same once-incremented esi and
            // with the same helpers, so the committed esi is the same on both paths.
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // The shift is replayed from the combined bl/bh ebx. No esi value is involved here.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry nests three shifts. The inner call starts from cpu's carry and the entry esi,
            // the middle call uses the once-incremented esi, and the outer call uses the ebx
            // holding bl and bh.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity now starts from the second si increment and then the ebx shift. The first
            // increment no longer matters, because the second one overwrites its result in the
            // chain.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary carry comes from the second si increment. It is passed the
            // once-incremented esi and incremented again inside the call.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // The twice-incremented esi is committed here. ebx receives both the bl and bh bytes.
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu.ebx = ebx_nef_STORE0_BH_ebx_reg0;
            // Adding 39 points eip at the third dword read's entry in getPositions.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // load byte at [edi + ebx]
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third byte address is the fetched dword plus the combined bl/bh ebx. Unlike the
        // first two rounds, the index comes from ebx, not esi.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword2)), ebx_nef_STORE0_BH_ebx_reg0);
        int byte2;
        try
        {
            // byte2 later goes into cl, both in the fault paths below and in the final ecx commit.
            byte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr5);
        }
        catch (ProcessorException e)
        {
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // edi is the third fetched dword, because its read completed before this byte read.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword2);
            // The carry chain is unchanged from the previous catch, because no flag-setting step
            // runs between these two reads.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword2)), ebx_nef_STORE0_BH_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu.ebx = ebx_nef_STORE0_BH_ebx_reg0;
            // Adding 46 points eip at the third byte read's entry in getPositions.
            cpu.eip += 46;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // inc bx, edi = ebx >> 13, then load dword at [edi * 4 + 1890416]
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The variable is filled inside the address expression with ebx after the bx increment,
        // starting from the bl/bh value. It is the shift source for this round, the index of the
        // last byte read and the starting point of the later decrement.
        int ebx_nef_STORE0_BX_ebx_reg0;
        // The increment comes before the shift, as in the esi round. For example, an ebx of 8191
        // becomes 8192 and indexes slot 1 instead of 0.
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BH_ebx_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword3;
        try
        {
            // A fault here means cl, the bx increment and the final shift are complete. Only this
            // dword read failed.
            dword3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, addr6);
        }
        catch (ProcessorException e)
        {
            // cl receives byte2 starting from cpu.ecx. The fast path builds cl and ch together
            // only at the end, so this fault path has to rebuild cl by itself.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    byte2);
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry nests four shifts: the entry esi, the once-incremented esi, the bl/bh ebx and
            // the incremented ebx. None of the increments enter this chain.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, auxiliary carry, zero, sign and overflow all start from the bx increment and
            // then apply the last shift. Earlier increments and shifts no longer affect them.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            // ebx is committed with the incremented bx, and ecx with cl from byte2. ch is not set
            // yet because byte3 has not been read.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // Adding 56 points eip at the fourth dword read's entry in getPositions.
            cpu.eip += 56;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // load byte at [edi + ebx]
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The variable is filled inside the address expression below with the fourth fetched
        // dword. It is also the edi committed by the jump's fault path and by the final commit, so
        // the last edi is a fetched value, not a shifted index.
        int edi_nef_STORE0_EDI_reg0;
        // The last byte address is the fourth dword plus the incremented ebx. This matches the
        // source that was used for this round's shift.
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword3)),
                ebx_nef_STORE0_BX_ebx_reg0);
        int byte3;
        try
        {
            // byte3 later goes into ch in the jump's fault path and in the final commit.
            byte3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg7, addr7);
        }
        catch (ProcessorException e)
        {
            // Unlike the earlier byte-read catches, edi is not rebuilt here.
            // edi_nef_STORE0_EDI_reg0 was already assigned before the try, so the catch commits it
            // directly.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    byte2);
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // This carry chain is identical to the previous catch. No shift or increment runs
            // between the fourth dword read and this byte read.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BH_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BH_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), ebx_nef_STORE0_BX_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // Adding 63 points eip at the fourth byte read's entry in getPositions.
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // cl/ch = bytes, dec bx, ebp -= 20, inc si, then jns
        int ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                byte2), byte3);
        // bx is decremented from its incremented value, so bx returns to the value the bl and bh
        // bytes gave it. No flags are computed for the decrement, because the subtraction that
        // follows supplies all six committed flags.
        int ebx_nef_STORE0_BX_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
        // ebp is read once, and this local serves as both the subtraction operand and the saved
        // first operand for the carry, auxiliary and overflow helpers.
        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // The raw difference becomes the new ebp and also feeds the sign, parity and zero flags.
        // For example, ebp = 15 gives -5 with the sign flag set, while ebp = 100 gives 80 with the
        // sign flag clear.
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp,
                reg1_nef_LOAD1_ID_immediate);
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
        // The fast path applies the second si increment here, from the same once-incremented esi
        // the later fault paths use. esi is therefore committed with both increments whichever way
        // the call ends.
        int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
        Segment cs = cpu.cs;
        // The eip passed to the jump is derived from cpu.eip and 77, which is the value
        // getX86Length returns and the last entry in getPositions.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                77);
        // The immediate 39063 is passed unchanged to the jump helper. The same number appears in
        // the getMicrocodes array.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39063);
        // Only the sign flag is computed before the try, because it is the only flag the jump
        // helper takes. The other five flags from the subtraction are computed after the jump
        // succeeds, or inside its catch.
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try
        {
            // The helper can raise ProcessorException. On success its return value replaces eip
            // completely and is not added to the current eip.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, sflag_nef_SUB_O32_FLAGS_reg0);
        }
        catch (ProcessorException e)
        {
            // The catch rebuilds ecx, ebx, ebp and esi with the same helpers and inputs as the
            // fast path. A failed jump therefore commits the same register values a successful one
            // would, apart from eip.
            int ecx_nef_STORE0_CH_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    byte2), byte3);
            int ebx_nef_STORE0_BX_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_SI_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // The saved first operand is the entry ebp, not the difference. Carry, auxiliary carry
            // and overflow depend on both operands, so the entry value is needed as well as the
            // result.
            int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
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
            cpu.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg01;
            // Adding 71 points eip at the jump's entry in getPositions, so every step before it
            // counts as complete when the handler runs.
            cpu.eip += 71;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // These flags are rebuilt on the fast path only after the jump has succeeded, so a jump
        // fault never reaches this code.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags are set from the subtraction. The shift and increment chains that the
        // fault paths build are not computed on the fast path, because the subtraction's flags
        // replace them.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // This is the first write to cpu on the success path. Every register written below comes
        // from a local computed above, so the order of these assignments does not change the
        // outcome.
        cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        // edi ends as the fourth fetched dword, esi with two si increments, ebp reduced by 20, ebx
        // with bl and bh after the bx increment and decrement, and ecx with cl and ch from the
        // third and fourth bytes.
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg01;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
        cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
        return ret;
    }

    /**
     * 77 is also the last entry in getPositions and the length passed to the eip update in
     * execute. Changing one of these without the others breaks that agreement.
     */
    public int getX86Length()
    {
        return 77;
    }

    /**
     * 22 equals both the number of distinct values in getPositions and the value execute returns
     * on every path.
     */
    public int getX86Count()
    {
        return 22;
    }

    /**
     * The array has 110 entries, one for each entry in getPositions at the same index. It contains
     * the literals 1890416, 13, 20 and 39063 that execute passes to its helpers. A new array is
     * built on each call, so a caller that changes it does not affect later calls.
     */
    public int [] getMicrocodes()
    {
        return new int [] { 204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 81, 0, 48, 54, 40, 56, 204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 58, 0, 48, 54, 40, 56, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 310, 22, 94, 0, 25, 54, 15, 56, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 310, 22, 144, 0, 25, 77, 15, 78, 241, 168, 20, 16, 257, 167, 2, 255, 39063, 422 }; }


    /**
     * The values never decrease and come in runs. The offsets that the fault paths add to eip (5,
     * 12, 22, 29, 39, 46, 56, 63, 71) all appear in this array, and the final value, 77, matches
     * getX86Length.
     */
    public int [] getPositions()
    {
        return new int [] { 2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 22, 22, 22, 22, 22, 22, 29, 29, 29, 29, 29, 29, 29, 32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 36, 36, 39, 39, 39, 39, 39, 39, 46, 46, 46, 46, 46, 46, 46, 49, 49, 49, 49, 49, 49, 51, 51, 51, 51, 53, 53, 56, 56, 56, 56, 56, 56, 63, 63, 63, 63, 63, 63, 63, 66, 66, 66, 66, 66, 66, 68, 68, 68, 68, 71, 71, 71, 71, 71, 71, 77, 77, 77, 77 }; }


    /**
     * The output is toString() on the first line followed by one line for each microcode entry.
     * Each line holds the index and its value, so the output begins "0: 204" and then "1: 206".
     */
    public String getDisplayString()
    {
        StringBuilder ret;
        int [] ucodes;

        ret = new StringBuilder();
        ret.append(toString()).append('\n');
        ucodes = getMicrocodes();
        // Looping over the array returned by getMicrocodes keeps the listing in step with that
        // method's length, 110 lines, without a separate count.
        for (int i = 0; i < ucodes.length; i++)
            ret.append(i).append(": ").append(ucodes[i]).append('\n');
        return ret.toString();
    }
}
