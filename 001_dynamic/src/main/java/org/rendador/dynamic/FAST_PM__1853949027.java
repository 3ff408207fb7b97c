/*
 * Runs a fixed sequence of 20 x86 instructions covering 76 bytes against a Processor in protected
 * mode. It chains ProtectedModeUCodeStaticMethods calls over local copies of esi and esp, and
 * writes cpu0's register and flag fields only at the end or inside a catch block. Faulting steps
 * sit in try blocks; the word read and its write-back share one. On a fault, the catch rebuilds
 * partial results from the same copies before handing off. The normal path ends with a
 * conditional-jump helper that sets eip, and the getters describe the block statically.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies execute and the descriptive getters on top of ProtectedModeTemplateBlock. It declares
 * no fields, so one instance can run the block any number of times, and each run starts from
 * whatever cpu0 holds at that moment.
 */
public class FAST_PM__1853949027
    extends ProtectedModeTemplateBlock
{
    // On a fault, each handler commits the register and flag state reached before the
    // faulting instruction, advances eip to it and hands the exception to the processor.
    public int execute(Processor cpu0)
    {
        // Every return in execute hands back this value: the normal exit and each of the eleven
        // catch blocks. It equals getX86Count, so a caller sees 20 even when a fault stopped the
        // block partway through.
        int count0 = 20;
        Segment ds;
        // cpu0.ds is read once into the local ds here. All nine seg0_nef_LOAD_SEG_DS_ds calls in
        // the block take that local, so every one of them derives from the value read on entry.
        Segment dsSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu0.ds);
        // esi is filled from cpu0.esi inside the next expression and is never reassigned. Every
        // later esi value, on the normal path and in the handlers, is rebuilt from this one
        // snapshot.
        int esi;
        // Builds the first table address. The esi snapshot is copied into edi and passed through
        // reg0_nef_SHR_reg0_reg1 with the immediate 13. The result is stored back as edi and
        // handed to ADDR_4EDI on top of an ADDR_ID base of 1890416, which starts from 0 rather
        // than from addr0_nef_MEM_RESET. The intermediate edi is not kept, so handlers repeat this
        // chain to recover it.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu0.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // Declared outside the try so the value survives it. Java's definite-assignment rule
        // accepts the later read because the only way out of the catch is a return.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // The segment and address were computed above, outside the try, so this catch covers
            // the dword read alone.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg0,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        }
        catch (ProcessorException e)
        {
            // The first handler rebuilds edi with the same SHR chain used for the address. That
            // step finished before the faulting read, so its result has to reach cpu0.edi.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each flag helper takes the flag value cpu0 held on entry plus operands of the SHR
            // step, so each result can depend on the old flag. The carry and overflow helpers get
            // reg2_nef_SHR_reg0 of the pre-shift edi. The parity, zero and sign helpers get the
            // shifted value.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu0.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu0.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu0.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu0.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Five flags are written here. Auxiliary carry is left as cpu0 had it, since no step
            // before this fault produced an aflag value; later handlers, reached after the SI
            // increment, add setAuxiliaryCarryFlag.
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edi is the only register this handler commits, since esi, ebx and esp have not been
            // changed by any earlier step in the block.
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            // 5 matches getPositions entries 2–7, the group just before the one holding 1890416. A
            // block entered at eip 1000 is left at 1005 when the exception is passed on.
            cpu0.eip += 5;
            // The exception is handed over only after flags, edi and eip are stored.
            // handleProtectedModeException therefore sees the partly advanced state, not the entry
            // state.
            cpu0.handleProtectedModeException(e);
            // Returns normally instead of rethrowing, so nothing after this point runs for this
            // fault.
            return count0;
        }
        // The dword just read becomes the next edi value. It is kept under its own name because
        // the following handler commits it as cpu0.edi.
        int tableEntry0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment dsSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second address: a fresh addr0_nef_MEM_RESET start, then tableEntry0 (passed through
        // STORE0_EDI) fed to ADDR_EDI, then the esi snapshot fed to ADDR_ESI.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            // Byte read from the combined address. dsSeg1 is a new seg0_nef_LOAD_SEG_DS_ds result
            // taken from the same ds local.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSeg1,
                    addr0_nef_ADDR_ESI_addr0_esi);
        }
        catch (ProcessorException e)
        {
            // Unlike the first handler, edi here is tableEntry0, because the dword read has
            // completed. The flags are still the SHR flags rebuilt from the esi chain, as the load
            // step produced no flag values of its own.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu0.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu0.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu0.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu0.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0)), esi);
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            // 12 is the offset recorded for entries 8–14 of getPositions, the group holding the
            // first 1890416 base.
            cpu0.eip += 12;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // byte0 reaches cpu0 only through handlers, which place it with
        // ebx_nef_STORE0_BL_ebx_reg0, and through the value assembled for the push.
        int byte0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment dsSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_SI_esi_reg0;
        // Third address. The esi snapshot goes through LOAD0_SI, INC and STORE0_SI, giving
        // esi_nef_STORE0_SI_esi_reg0; it is assigned inline and reused by every later step. That
        // value then runs through the same SHR-13 chain against the same 1890416 base, this time
        // starting from addr0_nef_MEM_RESET.
        int addr0_nef_ADDR_4EDI_addr0_edi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            // Third read, from the table at 1890416 again but indexed by the incremented esi.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg2,
                    addr0_nef_ADDR_4EDI_addr0_edi1);
        }
        catch (ProcessorException e)
        {
            // cpu0.ebx is read live, not from a snapshot. No earlier step has written it, so it
            // still holds the entry value, and byte0 goes into its BL part.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu0.ebx,
                    byte0);
            // edi is rebuilt from the incremented esi, because that increment and the SHR step
            // after it both finished before this read.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry passes through two SHR helpers in sequence. The inner one applies the first
            // shift's operands to cpu0's entry carry, and its result is the incoming flag for the
            // second shift on the incremented esi. Parity, zero, sign and overflow instead start
            // from the INC helpers' results before the second shift.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes from the INC helper alone, because no SHR aflag helper is
            // called anywhere in the block. This is the first handler that sets it.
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
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            // esi now differs from the entry value, so this handler commits it. ebx carries byte0
            // in its BL part.
            cpu0.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu0.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // 22 is the offset of entries 27–32 of getPositions, the group just before the second
            // table read's group at 29.
            cpu0.eip += 22;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // tableEntry1 replaces tableEntry0 as edi for the following steps, up to the third table
        // read.
        int tableEntry1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment dsSeg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fourth address, built the same way as the second but from tableEntry1 and the
        // incremented esi.
        int addr0_nef_ADDR_ESI_addr0_esi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1)), esi_nef_STORE0_SI_esi_reg0);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try
        {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSeg3,
                    addr0_nef_ADDR_ESI_addr0_esi1);
        }
        catch (ProcessorException e)
        {
            // Same commit as the previous handler except edi, which is tableEntry1 because the
            // dword read has completed. ebx still holds only byte0, since the BH store comes after
            // this byte read.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu0.ebx,
                    byte0);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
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
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1)), esi_nef_STORE0_SI_esi_reg0);
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu0.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // 29 matches entries 33–39 of getPositions, the group that includes the second 1890416
            // base.
            cpu0.eip += 29;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // byte1 is the second byte read. It goes into the BH part of ebx next to byte0 in BL.
        int byte1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment ss;
        // ss is read once from cpu0.ss. The push and every later esp_nef_PUSH_O32_A32_ss_esp call
        // use this local.
        Segment ssSeg = ss = cpu0.ss;
        // The push value starts from cpu0.ebx read live, puts byte0 in BL and byte1 in BH, then
        // reads the full register with LOAD0_EBX. This assembled ebx is not committed on the
        // normal path, because a later step overwrites ebx through STORE0_EBX.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu0.ebx,
                byte0), byte1));
        int esp;
        // esp is captured once and handed to the push helper. The moved stack pointer is derived
        // separately by esp_nef_PUSH_O32_A32_ss_esp, in each later handler and before the final
        // commit. A fault in the push itself therefore leaves cpu0.esp untouched.
        int pushEsp = esp = cpu0.esp;
        try
        {
            // The push is the first memory write in the block. A fault here comes after both byte
            // reads and the second SI increment, all of which the handler commits.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ssSeg, reg0_nef_LOAD0_EBX_ebx,
                    pushEsp);
        }
        catch (ProcessorException e)
        {
            // ebx is committed with both bytes placed, since the BH store finished before the
            // push.
            int ebx_nef_STORE0_BH_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu0.ebx,
                    byte0), byte1);
            int esi_nef_STORE0_SI_esi_reg01;
            // The second SI increment is applied to the once-incremented esi. The normal path
            // computes the same value later, when it builds the third table address, so both paths
            // agree on it.
            int incrementedEsi = esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
            // Carry keeps the two-shift chain because no INC carry helper is called. Parity,
            // auxiliary, zero, sign and overflow now come from the second INC alone, replacing the
            // SHR-derived values.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu0.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = incrementedEsi;
            cpu0.ebx = ebx_nef_STORE0_BH_ebx_reg0;
            // 34 is the offset recorded for entries 46–49 of getPositions, just before the pair at
            // 35.
            cpu0.eip += 34;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        Segment dsSeg5;
        // One segment value serves both the word read and its write-back inside the next try;
        // dsSeg4 and dsSeg5 are the same reference.
        Segment dsSeg4 = dsSeg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate;
        // The fixed address 2678958 is built from a fresh MEM_RESET. The same number sits at
        // getMicrocodes entries 56 and 66, and the address is rebuilt for the read-back after the
        // write.
        int immediateAddr = addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678958);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        int reg1_nef_LOAD1_IW_immediate;
        int reg0_nef_SUB_reg0_reg1;
        try
        {
            // Read, subtract and write-back share one try, so a fault in either memory access
            // lands in the same handler. That handler commits the state from before the read and
            // adds 37 to eip.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg4,
                    immediateAddr);
            // reg0_nef_SUB_reg0_reg1 and reg1_nef_LOAD1_IW_immediate are assigned inside this call
            // and read long after the try; this is legal because every catch returns. These two,
            // with reg2_nef_SUB_reg0 of the original word, feed every SUB flag helper below.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsSeg5,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_MEM_WORD_seg0_addr0,
                    reg1_nef_LOAD1_IW_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        }
        catch (ProcessorException e)
        {
            int esi_nef_STORE0_SI_esi_reg01;
            int ebx_nef_STORE0_EBX_reg0;
            // ebx takes the whole twice-incremented esi through STORE0_EBX, discarding the two
            // bytes placed earlier. esi_nef_STORE0_SI_esi_reg01 recomputes that increment exactly
            // as the push handler did.
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)))));
            // The push finished before this fault, so the handler commits the esp value that
            // esp_nef_PUSH_O32_A32_ss_esp derives from the ss and esp snapshots.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // Overflow is computed inline in the setter. The other five flags follow the push
            // handler's pattern: INC-based, with the carry from the SHR chain.
            cpu0.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))));
            cpu0.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu0.ebx = ebxValue;
            // 37 is the offset of entries 52–53 of getPositions, the pair just before the group
            // holding the first 2678958.
            cpu0.eip += 37;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        Segment dsSeg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the word at 2678958 again, after the write-back in the previous try, so it yields
        // whatever that write stored.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678958);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try
        {
            // A fault here means the subtraction and its write-back completed. The handler below
            // therefore commits SUB flags instead of INC ones.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg6,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        }
        catch (ProcessorException e)
        {
            int esi_nef_STORE0_SI_esi_reg01;
            int ebx_nef_STORE0_EBX_reg0;
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)))));
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
            // Every flag here comes from the SUB helpers, which take no earlier flag value, so the
            // INC and SHR results are fully replaced. The auxiliary-carry and overflow helpers
            // also need the immediate and reg2_nef_SUB_reg0 of the word read before the
            // subtraction.
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678958);
            cpu0.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu0.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu0.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu0.ebx = ebxValue;
            // 45 is the offset of entries 54–63 of getPositions, the group containing the first
            // 2678958.
            cpu0.eip += 45;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // wordValue is the re-read word. It goes into the SI part of esi in the next expression.
        int wordValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment dsSeg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_SI_esi_reg01;
        int esi_nef_STORE0_SI_esi_reg02;
        // esi_nef_STORE0_SI_esi_reg01 is the twice-incremented esi, recomputed from the same
        // inputs the handlers used. esi_nef_STORE0_SI_esi_reg02 then stores wordValue into its SI
        // part. The SHR-13 chain runs on that result and joins a second base, 1890448, through
        // ADDR_4EDI.
        int addr0_nef_ADDR_4EDI_addr0_edi2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0))),
                wordValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            // Third table read, now at base 1890448 and indexed through the esi that holds
            // wordValue in SI.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg7,
                    addr0_nef_ADDR_4EDI_addr0_edi2);
        }
        catch (ProcessorException e)
        {
            int ebx_nef_STORE0_EBX_reg0;
            // ebx comes from esi_nef_STORE0_SI_esi_reg01, the esi before wordValue reached SI, so
            // it matches the ebx the two previous handlers committed.
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg01));
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // From here on, each SHR flag helper takes the matching SUB flag as its incoming
            // value. Auxiliary carry stays the SUB result, since no SHR aflag helper is called.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu0.ebx = ebxValue;
            // 57 is the offset of entries 72–77 of getPositions, the group just before the one
            // holding 1890448.
            cpu0.eip += 57;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        int tableEntry2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment dsSeg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // edi_nef_STORE0_EDI_reg0 is assigned inline here and reused unchanged by the last three
        // handlers and the final commit, so from this point edi is tableEntry2.
        int addr0_nef_ADDR_ESI_addr0_esi2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry2)),
                esi_nef_STORE0_SI_esi_reg02);
        int ebx_nef_STORE0_EBX_reg0;
        // ebx is rebuilt from the twice-incremented esi, and its BL part is the byte written next.
        // ebx_nef_STORE0_EBX_reg0 itself is what every later exit commits.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg01)));
        try
        {
            // Byte write to tableEntry2 combined with the esi that now holds wordValue in SI.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg8,
                    addr0_nef_ADDR_ESI_addr0_esi2, reg0_nef_LOAD0_BL_ebx);
        }
        catch (ProcessorException e)
        {
            // edi and ebx come from values already computed on the normal path rather than being
            // rebuilt, since both steps finished before the write.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi_nef_STORE0_SI_esi_reg02);
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu0.ebx = ebx_nef_STORE0_EBX_reg0;
            // 64 matches entries 78–84 of getPositions, the group that holds 1890448.
            cpu0.eip += 64;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        Segment dsSeg9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads one byte at the fixed address 1889858, built from a fresh MEM_RESET.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try
        {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSeg9,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        }
        catch (ProcessorException e)
        {
            // Commits the same registers and flags as the write's handler; only the eip offset
            // differs.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu0.ebx = ebx_nef_STORE0_EBX_reg0;
            // 67 matches entries 85–90 of getPositions, the group just before the one holding
            // 1889858.
            cpu0.eip += 67;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // flagByte only feeds the AND below and is not committed to any register.
        int flagByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        // Final esp for the normal path. It is computed from the same ss and esp snapshots the
        // handlers use, so every exit after the push agrees on it.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        // cs is read from cpu0 here and used only by the jump helper.
        Segment cs = cpu0.cs;
        // cpu0.eip still holds the entry value on this path, so the update with 76, the block's
        // byte length, is taken from that start. The jump helper receives this result rather than
        // cpu0.eip.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu0.eip,
                76);
        // 29 is the block's last immediate and also sits at getMicrocodes entry 102. It is passed
        // to the jump helper as reg0.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // flagByte is combined with 1 by reg0_nef_AND_reg0_reg1, and the 8-bit zero flag of that
        // result decides the jump. With a bitwise AND, a flagByte of 6 gives 0 and sets the flag,
        // while 7 gives 1 and clears it.
        boolean jumpIfZero = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try
        {
            // The jump helper is the last step that can throw; the flag setters after it only
            // store values already computed.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpIfZero);
        }
        catch (ProcessorException e)
        {
            // Commits the same flag values as the normal path below. It adds 74, the offset of
            // entries 91–99 of getPositions, instead of using the computed jump target.
            int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            // Auxiliary carry still comes from the SUB step, because the BITWISE helpers used here
            // supply carry, parity, zero, sign and overflow but no aflag.
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu0.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu0.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu0.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu0.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu0.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu0.edi = edi_nef_STORE0_EDI_reg0;
            cpu0.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu0.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu0.eip += 74;
            cpu0.handleProtectedModeException(e);
            return count0;
        }
        // Carry and overflow come from BITWISE helpers that take no arguments, so they do not
        // depend on the AND result. Parity, zero and sign do depend on it.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate,
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu0.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        cpu0.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu0.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu0.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        cpu0.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu0.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip is assigned, not incremented, because the jump helper's result already includes the
        // entry eip through the EIP_UPDATE step.
        cpu0.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu0.edi = edi_nef_STORE0_EDI_reg0;
        cpu0.esi = esi_nef_STORE0_SI_esi_reg02;
        cpu0.esp = esp_nef_PUSH_O32_A32_ss_esp;
        cpu0.ebx = ebx_nef_STORE0_EBX_reg0;
        // Normal exit, returning the same count as the fault paths.
        return count0;
    }

    /**
     * Adds nothing to the superclass constructor; the block keeps no per-instance state.
     */
    public FAST_PM__1853949027()
    {
        super();
    }

    /**
     * 76 is the same length passed to the EIP_UPDATE helper in execute and the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 76;
    }

    /**
     * Equals count0 in execute. Changing one without the other would make the returned and
     * reported counts disagree.
     */
    public int getX86Count()
    {
        return 20;
    }

    /**
     * Returns a new 104-entry array on each call, paired index by index with getPositions, which
     * has the same length. Some entries repeat constants used in execute: 13 at 4 and 29, 1890416
     * at 10 and 35, 2678958 at 56 and 66, 1890448 at 80, 1889858 at 93, and 29 at 102.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[104];
        codes[0] = 204;
        codes[1] = 206;
        codes[2] = 208;
        codes[3] = 26;
        codes[4] = 13;
        codes[5] = 96;
        codes[6] = 206;
        codes[7] = 210;
        codes[8] = 14;
        codes[9] = 229;
        codes[10] = 1890416;
        codes[11] = 334;
        codes[12] = 169;
        codes[13] = 206;
        codes[14] = 0;
        codes[15] = 14;
        codes[16] = 314;
        codes[17] = 313;
        codes[18] = 22;
        codes[19] = 81;
        codes[20] = 0;
        codes[21] = 48;
        codes[22] = 54;
        codes[23] = 40;
        codes[24] = 56;
        codes[25] = 204;
        codes[26] = 206;
        codes[27] = 208;
        codes[28] = 26;
        codes[29] = 13;
        codes[30] = 96;
        codes[31] = 206;
        codes[32] = 210;
        codes[33] = 14;
        codes[34] = 229;
        codes[35] = 1890416;
        codes[36] = 334;
        codes[37] = 169;
        codes[38] = 206;
        codes[39] = 0;
        codes[40] = 14;
        codes[41] = 314;
        codes[42] = 313;
        codes[43] = 22;
        codes[44] = 58;
        codes[45] = 0;
        codes[46] = 48;
        codes[47] = 54;
        codes[48] = 40;
        codes[49] = 56;
        codes[50] = 199;
        codes[51] = 514;
        codes[52] = 204;
        codes[53] = 200;
        codes[54] = 14;
        codes[55] = 229;
        codes[56] = 2678958;
        codes[57] = 9;
        codes[58] = 27;
        codes[59] = 2;
        codes[60] = 16;
        codes[61] = 21;
        codes[62] = 36;
        codes[63] = 0;
        codes[64] = 14;
        codes[65] = 229;
        codes[66] = 2678958;
        codes[67] = 9;
        codes[68] = 40;
        codes[69] = 0;
        codes[70] = 204;
        codes[71] = 206;
        codes[72] = 208;
        codes[73] = 26;
        codes[74] = 13;
        codes[75] = 96;
        codes[76] = 206;
        codes[77] = 210;
        codes[78] = 14;
        codes[79] = 229;
        codes[80] = 1890448;
        codes[81] = 334;
        codes[82] = 169;
        codes[83] = 206;
        codes[84] = 0;
        codes[85] = 131;
        codes[86] = 14;
        codes[87] = 314;
        codes[88] = 313;
        codes[89] = 66;
        codes[90] = 0;
        codes[91] = 14;
        codes[92] = 229;
        codes[93] = 1889858;
        codes[94] = 22;
        codes[95] = 26;
        codes[96] = 1;
        codes[97] = 57;
        codes[98] = 39;
        codes[99] = 0;
        codes[100] = 2;
        codes[101] = 8;
        codes[102] = 29;
        codes[103] = 45;
        return codes;
    }

    /**
     * Returns a new 104-entry array of byte offsets inside the 76-byte block, nondecreasing from 2
     * to 76, one per getMicrocodes entry. Each eip increment in execute's handlers appears among
     * these values. For example, entries 2–7 hold 5, the first handler's increment, and entries
     * 8–14, which hold 1890416, carry 12.
     */
    public int[] getPositions()
    {
        int[] positions = new int[104];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 29;
        positions[38] = 29;
        positions[39] = 29;
        positions[40] = 32;
        positions[41] = 32;
        positions[42] = 32;
        positions[43] = 32;
        positions[44] = 32;
        positions[45] = 32;
        positions[46] = 34;
        positions[47] = 34;
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 35;
        positions[51] = 35;
        positions[52] = 37;
        positions[53] = 37;
        positions[54] = 45;
        positions[55] = 45;
        positions[56] = 45;
        positions[57] = 45;
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 45;
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 52;
        positions[65] = 52;
        positions[66] = 52;
        positions[67] = 52;
        positions[68] = 52;
        positions[69] = 52;
        positions[70] = 54;
        positions[71] = 54;
        positions[72] = 57;
        positions[73] = 57;
        positions[74] = 57;
        positions[75] = 57;
        positions[76] = 57;
        positions[77] = 57;
        positions[78] = 64;
        positions[79] = 64;
        positions[80] = 64;
        positions[81] = 64;
        positions[82] = 64;
        positions[83] = 64;
        positions[84] = 64;
        positions[85] = 67;
        positions[86] = 67;
        positions[87] = 67;
        positions[88] = 67;
        positions[89] = 67;
        positions[90] = 67;
        // Entries 91–99 share offset 74, the value the jump handler adds. The last four entries,
        // including the one matching microcode 29, sit at the block end, 76.
        positions[91] = 74;
        positions[92] = 74;
        positions[93] = 74;
        positions[94] = 74;
        positions[95] = 74;
        positions[96] = 74;
        positions[97] = 74;
        positions[98] = 74;
        positions[99] = 74;
        positions[100] = 76;
        positions[101] = 76;
        positions[102] = 76;
        positions[103] = 76;
        return positions;
    }

    /**
     * Starts with toString() and a newline, then adds one line per microcode in the form index,
     * colon, value, so the first such line reads 0: 204. Each call goes through getMicrocodes and
     * builds a fresh array.
     */
    public String getDisplayString()
    {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(toString());
        strbuf.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            strbuf.append(i);
            strbuf.append(": ");
            strbuf.append(microcodes[i]);
            strbuf.append('\n');
        }
        return strbuf.toString();
    }
}
