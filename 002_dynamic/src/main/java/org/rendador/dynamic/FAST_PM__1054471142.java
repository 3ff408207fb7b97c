/*
 * Runs a fixed stretch of eighteen x86 instructions in protected mode against a Processor. The
 * stretch loads DWORDs from DS into EAX, EBX, ESI, EDI, EBP and EDX, loads EAX twice more, adds
 * and increments registers, stores four results back to memory, and ends with a compare and a
 * conditional jump. Register values are kept in local variables while the stretch runs. They reach
 * the cpu fields only at the normal end or inside a fault handler. Each memory access has its own
 * handler, which writes back only what has changed so far, advances eip by the faulting
 * instruction's byte offset and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A block with one fixed instruction sequence. execute performs it; the four other methods report
 * its byte length, its instruction count and two parallel tables. Those methods must stay
 * consistent with execute: the eip offsets used in execute's handlers appear in the positions
 * table, and 84 and 18 are the block's length and count.
 */
public class FAST_PM__1054471142 extends ProtectedModeTemplateBlock
{
    /**
     * Expects cpu.eip to hold the address where the block starts, because every eip change here is
     * relative to that value. On normal completion eip is replaced by the value the jump helper
     * returns. On a fault, eip is advanced to the start of the faulting instruction. Every exit,
     * faulting or not, returns 18, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // Each register has an Old local for the value loaded from memory and a New local for the
        // value written back to cpu. EAX is loaded three times, and eaxSecond and eaxThird keep
        // the later loads apart. A handler can then tell which EAX value belongs to the point
        // where it fails, while flag computations can still use the earlier EAX that an ADD
        // consumed.
        int eaxNew, eaxOld, eaxSecond, eaxThird;
        int edxNew, edxOld;
        int ebxNew, ebxOld;
        int ebpNew, ebpOld;
        int esiNew, esiOld;
        int ediNew, ediOld;
        // DS is read once. Every load and store below goes through this same Segment object, so
        // each access uses the descriptor held at entry.
        Segment ds = cpu.ds;

        // MOV EAX,[0x2201a4]
        {
            Segment seg; int address;
            // The segment helper is called again for every access rather than reusing ds directly.
            // This keeps each access built the same way: segment step, address step, then the
            // memory helper.
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The immediate is the decimal form of the address in the comment above: 2228644 is
            // 0x2201a4. The first access passes 0 as the base, where later accesses pass the
            // result of addr0_nef_MEM_RESET.
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228644);
            // A load failure throws ProcessorException before eaxOld is assigned. That is why the
            // handler below may not use eaxOld: Java definite assignment would reject it.
            try { eaxOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228644);
               // Offset 0: the fault is in the first instruction, so nothing has executed yet. No
               // register or flag is written back, and eip stays at the block start before the
               // processor handles the exception.
               cpu.eip += 0;
               cpu.handleProtectedModeException(e);
               // Returning 18 after a fault matches getX86Count. The caller receives the same
               // value whether or not the block finished.
               return 18;
            }
        }
        // MOV EBX,[0x2201e0]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // From this access on, the address base comes from addr0_nef_MEM_RESET() instead of a
            // literal 0. The immediate 2228704 is the address in the comment above.
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
            try { ebxOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                // Only EAX has been loaded at this point, so it is the only register committed.
                // EBX stays unchanged in cpu because its load is the one that failed.
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
               cpu.eax = eaxNew;
               // Five bytes is the length of the first MOV, so eip is left at the start of this
               // faulting load, offset 5 in the positions table.
               cpu.eip += 5;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV ESI,[0x22019c]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
            try { esiOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
                ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld);
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
               // Registers are written back in roughly reverse order of loading, and before eip
               // and the exception handler. When the processor handles the fault, cpu already
               // holds the results of the completed loads.
               cpu.ebx = ebxNew;
               cpu.eax = eaxNew;
               // Offset 11 is where the third load starts: two 6-byte loads follow the first
               // 5-byte MOV at the block start, but here only one has completed, so 5 plus 6 gives
               // 11.
               cpu.eip += 11;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV EDI,[0x220198]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
            try { ediOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                // Three registers are loaded by now. Each handler adds exactly one more register
                // than the previous one, following the order of the successful loads.
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
                ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld);
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld);
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
               cpu.esi = esiNew;
               cpu.ebx = ebxNew;
               cpu.eax = eaxNew;
               // Offset 17, which is 11 plus 6: the fourth load starts here.
               cpu.eip += 17;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV EBP,[0x2201e8]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
            try { ebpOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
                ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld);
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld);
                // EBP is absent from this list because its load is the one that failed. EDX is
                // absent because it has not been loaded yet.
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebx = ebxNew;
               cpu.eax = eaxNew;
               // Offset 23, which is 17 plus 6.
               cpu.eip += 23;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV EDX,[0x2201f8]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228728);
            try { edxOld = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
                ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld);
                // EDX is still not committed here, because this handler covers the failure of its
                // own load. EBP is included, since its load finished just before.
                ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpOld);
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld);
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228728);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.eax = eaxNew;
               // Offset 29, which is 23 plus 6: the sixth load, into EDX.
               cpu.eip += 29;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // INC EBP; ADD EBX,EAX; MOV EAX,[0x220184]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228612);
            // This load reads the second EAX value into eaxSecond rather than overwriting eaxOld.
            // The INC EBP and ADD EBX,EAX ahead of it still need the first EAX value, both in this
            // handler and in later handlers that recompute the EBX sum and flags.
            try { eaxSecond = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld);
                // This is the first handler in which EDX has been loaded, so from here on every
                // handler commits edxOld.
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                // ebxNew is first assigned after this block, so at this point Java does not treat
                // it as assigned. The handler rebuilds EBX plus the first EAX from ebxOld and
                // eaxOld. For example, EBX 10 and EAX 3 commit 13.
                ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                // INC EBP is applied from ebpOld, so EBP 4 is committed as 5. The INC's flags are
                // not computed; the six flags set below all come from the ADD that follows it.
                ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpOld))));
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld);
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
                // Every flag helper receives the ADD's result and operands: EBX plus the first
                // EAX. The result is rebuilt inside each call instead of being shared, so each
                // flag depends only on ebxOld and eaxOld.
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228612);
               // Flags are only written in handlers that come after an arithmetic step. All six
               // are set together, so cpu never ends up with a mix of old and new flags.
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               // eaxNew holds eaxOld, the first EAX. The load of eaxSecond is the one that failed,
               // so cpu keeps the EAX value the ADD used.
               cpu.eax = eaxNew;
               // Offset 38 is 29 plus 6 for the EDX load, plus 1 for INC EBP and 2 for ADD
               // EBX,EAX: the third EAX load starts here.
               cpu.eip += 38;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV [0x2201e0],EBX
        ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
        {
            // The value written is ebxNew, the EBX plus first-EAX sum computed just before this
            // block. Because ebxNew is now assigned, this handler and all later ones commit it
            // without recomputing it.
            Segment seg; int address; int value;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxNew);
            try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value); }
            catch ( ProcessorException e )
            {
                // EAX is committed as eaxSecond because its reload has finished. The flags still
                // use eaxOld because they describe the ADD EBX,EAX, which consumed the first EAX.
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond);
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                // EBP is still recomputed from ebpOld: ebpNew is not assigned until the EBP store
                // further down.
                ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpOld))));
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld);
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxOld)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 43 is 38 plus 5 for the EAX reload: the EBX store starts here.
               cpu.eip += 43;
               cpu.handleProtectedModeException(e);
               return 18;
            }

        }
        // ADD ESI,EAX; MOV EAX,[0x220180]
        {
            Segment seg; int address;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228608);
            // The third EAX value goes into eaxThird so that eaxSecond stays available. ADD
            // ESI,EAX, which comes before this load, must use the second EAX.
            try { eaxThird = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond);
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpOld))));
                // ESI is committed as esiOld plus eaxSecond. For example, ESI 100 and second EAX 7
                // commit 107. The six flags now describe this ADD rather than the earlier EBX one,
                // which it replaces.
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
                // The flag arguments mirror those in the EBX handler, with ESI and eaxSecond in
                // place of EBX and eaxOld.
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228608);
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 51 is 43 plus 6 for the EBX store and 2 for ADD ESI,EAX.
               cpu.eip += 51;
               cpu.handleProtectedModeException(e);
               return 18;
            }
        }
        // MOV [0x2201e8],EBP
        {
            Segment seg; int address; int value;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
            // ebpNew is assigned inside the value expression, as EBP plus one. From here on it
            // counts as assigned, so the handlers after this one commit ebpNew directly.
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpOld)))));
            try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value); }
            catch ( ProcessorException e )
            {
                // EAX is committed as eaxThird because its load has completed. ESI is still
                // rebuilt from esiOld and eaxSecond, since esiNew is assigned only after this
                // block.
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxThird);
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld);
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 56 is 51 plus 5 for the third EAX load.
               cpu.eip += 56;
               cpu.handleProtectedModeException(e);
               return 18;
            }

        }
        // MOV [0x22019c],ESI
        esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxSecond))));
        {
            Segment seg; int address; int value;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
            // The stored value is esiNew, assigned just above as ESI plus the second EAX.
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiNew);
            try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value); }
            catch ( ProcessorException e )
            {
                eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxThird);
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                // This handler also adds eaxNew, which holds the third EAX, to ediOld. It derives
                // all six flags from that EDI sum, so the committed state includes an EDI add on
                // top of the ESI sum.
                ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                // eaxNew is already assigned a few lines up in this handler, so it can be passed
                // directly instead of re-wrapping eaxThird.
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 64 in the positions table; the previous handler used 56.
               cpu.eip += 64;
               cpu.handleProtectedModeException(e);
               return 18;
            }

        }
        // ADD EDI,EAX; MOV [0x220198],EDI
        {
            Segment seg; int address; int value;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
            // Two side-effect assignments take place inside this expression. eaxNew receives
            // eaxThird and ediNew receives EDI plus that EAX, both before the store is attempted.
            // The handler below therefore only has to add EDX and the flags.
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxThird)))));
            try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value); }
            catch ( ProcessorException e )
            {
                // Every register except EDX is now assigned. edxNew is first set after this block,
                // so the handler assigns it from edxOld here.
                edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
                // The flags are computed from the EDI plus third-EAX sum, the last ADD before the
                // compare.
                boolean carryNew = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
                boolean parityNew = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean auxiliaryNew = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
                boolean zeroNew = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean signNew = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)));
                boolean overflowNew = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediOld))));
               ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
               cpu.setOverflowFlag(overflowNew);
               cpu.setSignFlag(signNew);
               cpu.setZeroFlag(zeroNew);
               cpu.setAuxiliaryCarryFlag(auxiliaryNew);
               cpu.setParityFlag(parityNew);
               cpu.setCarryFlag(carryNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 70 in the positions table; the EDI store starts there.
               cpu.eip += 70;
               cpu.handleProtectedModeException(e);
               return 18;
            }

        }
        // EDX passes through the store helper only now. The compare below and the final writeback
        // both read edxNew.
        edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxOld);
        // CMP EBP,EDX; JL
        {
            // CS is read here for the jump helper. None of the memory accesses above use it.
            Segment cs = cpu.cs;
            // This is the fall-through eip. 6 plus 78 gives 84, which equals getX86Length, so pRIP
            // starts as the address just past the block.
            int pRIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6 + 78);
            // The jump operand -849 is passed to the JL helper unchanged. The same value appears
            // at codes[97] in getMicrocodes.
            int pJUMPDESTABSOLUTE = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-849);
            int temp1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxNew);
            int temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpNew);
            // temp is EBP minus EDX, computed by the SUB helper. For example, EBP 5 and EDX 7 give
            // -2.
            int temp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp2, temp1);
            // temp3 is derived from EBP through the reg2 helper and is used as the other operand
            // by the carry, auxiliary and overflow helpers.
            int temp3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp2);
            // Only the overflow and sign flags are computed before the jump, because JL depends on
            // those two alone. On x86 the jump is taken when they differ: with -2 the sign flag is
            // set and the overflow flag is clear, so it jumps.
            boolean overflowFlagNew = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp1, temp3);
            boolean signFlagNew = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp);
            // The helper returns the next eip: either pRIP unchanged or the jump target. It
            // receives cs and may throw. Any fault leaves pRIP unused and goes to the handler
            // below.
            try { pRIP = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, pRIP, pJUMPDESTABSOLUTE, overflowFlagNew, signFlagNew); }
            catch ( ProcessorException e )
            {
                // The remaining four compare flags are computed only after the decision point. The
                // handler sets all six before passing on the exception.
                boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp1);
                boolean parityFlagNew =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
                boolean auxiliaryFlagNew =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp1, temp3);
                boolean zeroFlagNew =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp);

                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflowFlagNew);
                cpu.setSignFlag(signFlagNew);
                cpu.setZeroFlag(zeroFlagNew);
                cpu.setAuxiliaryCarryFlag(auxiliaryFlagNew);
                cpu.setParityFlag(parityFlagNew);
                cpu.setCarryFlag(carryFlagNew);
               cpu.edi = ediNew;
               cpu.esi = esiNew;
               cpu.ebp = ebpNew;
               cpu.ebx = ebxNew;
               cpu.edx = edxNew;
               cpu.eax = eaxNew;
               // Offset 78 is where the JL starts. It is the last position before 84, so eip is
               // left at the jump instruction itself.
               cpu.eip += 78;
                cpu.handleProtectedModeException(e);
                return 18;
            }

            // The success path computes the same four flags as the handler, from the same temp,
            // temp1 and temp3.
            boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp1);
            boolean parityFlagNew =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
            boolean auxiliaryFlagNew =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp1, temp3);
            boolean zeroFlagNew =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp);

            // This path calls addr0_nef_MEM_RESET() just as the handler does, before the flags and
            // registers are committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlagNew);
            cpu.setSignFlag(signFlagNew);
            cpu.setZeroFlag(zeroFlagNew);
            cpu.setAuxiliaryCarryFlag(auxiliaryFlagNew);
            cpu.setParityFlag(parityFlagNew);
            cpu.setCarryFlag(carryFlagNew);

            // eip is replaced with the value from the jump helper, not increased: it is either the
            // fall-through address 84 bytes in or the jump target.
            cpu.eip = pRIP;
            // Every register is written back here, and this is the only place where that happens
            // without a fault. If an earlier access faults, cpu only receives the partial writes
            // made in that access's handler.
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.ebp = ebpNew;
            cpu.ebx = ebxNew;
            cpu.edx = edxNew;
            cpu.eax = eaxNew;
        }

        // The count of instructions completed, equal to getX86Count.
        return 18;
    }
    /**
     * 84 is the block's byte length. It matches the fall-through computation 6 plus 78 in execute
     * and the last entry in getPositions.
     */
    public int getX86Length() { return 84; }
    /**
     * 18 matches the return value of execute on every path and the number of distinct offsets in
     * getPositions.
     */
    public int getX86Count() { return 18; }
    /**
     * Returns a new array with 99 entries on each call, so the caller may change it without
     * affecting later calls. It runs parallel to getPositions, which is also 99 long.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[99];
        // The table is filled with fixed literal values. Index 97 holds -849, the same value
        // execute passes as the jump operand.
        codes[0] = 14; codes[1] = 229; codes[2] = 420; codes[3] = 169; codes[4] = 155; codes[5] = 0; codes[6] = 14; codes[7] = 229; codes[8] = 480; codes[9] = 169; codes[10] = 200; codes[11] = 0; codes[12] = 14; codes[13] = 229; codes[14] = 412; codes[15] = 169; codes[16] = 207; codes[17] = 0; codes[18] = 14; codes[19] = 229; codes[20] = 408; codes[21] = 169; codes[22] = 206; codes[23] = 0; codes[24] = 14; codes[25] = 229; codes[26] = 488; codes[27] = 169; codes[28] = 257; codes[29] = 0; codes[30] = 14; codes[31] = 229; codes[32] = 504; codes[33] = 169; codes[34] = 209; codes[35] = 0; codes[36] = 241; codes[37] = 54; codes[38] = 257; codes[39] = 170; codes[40] = 199; codes[41] = 192; codes[42] = 20; codes[43] = 200; codes[44] = 202; codes[45] = 14; codes[46] = 229; codes[47] = 388; codes[48] = 169; codes[49] = 155; codes[50] = 0; codes[51] = 199; codes[52] = 14; codes[53] = 229; codes[54] = 480; codes[55] = 161; codes[56] = 0; codes[57] = 204; codes[58] = 192; codes[59] = 20; codes[60] = 207; codes[61] = 202; codes[62] = 14; codes[63] = 229; codes[64] = 384; codes[65] = 169; codes[66] = 155; codes[67] = 0; codes[68] = 241; codes[69] = 14; codes[70] = 229; codes[71] = 488; codes[72] = 161; codes[73] = 0; codes[74] = 208; codes[75] = 192; codes[76] = 20; codes[77] = 206; codes[78] = 202; codes[79] = 204; codes[80] = 14; codes[81] = 229; codes[82] = 412; codes[83] = 161; codes[84] = 0; codes[85] = 208; codes[86] = 14; codes[87] = 229; codes[88] = 408; codes[89] = 161; codes[90] = 0; codes[91] = 241; codes[92] = 217; codes[93] = 16; codes[94] = 167; codes[95] = 2; codes[96] = 255; codes[97] = -849; codes[98] = 425; 
        return codes;
    }
    /**
     * A table of byte offsets, index for index with getMicrocodes. Each entry gives the offset
     * paired with the code at the same index in that table.
     */
    public int[] getPositions()
    {
        int[] positions = new int[99];
        // The offsets never decrease. They take 18 distinct values, from 5 up to 84, and that
        // count equals getX86Count. Offsets such as 5, 38 and 78 are the ones execute adds to eip
        // in its fault handlers.
        positions[0] = 5; positions[1] = 5; positions[2] = 5; positions[3] = 5; positions[4] = 5; positions[5] = 5; positions[6] = 11; positions[7] = 11; positions[8] = 11; positions[9] = 11; positions[10] = 11; positions[11] = 11; positions[12] = 17; positions[13] = 17; positions[14] = 17; positions[15] = 17; positions[16] = 17; positions[17] = 17; positions[18] = 23; positions[19] = 23; positions[20] = 23; positions[21] = 23; positions[22] = 23; positions[23] = 23; positions[24] = 29; positions[25] = 29; positions[26] = 29; positions[27] = 29; positions[28] = 29; positions[29] = 29; positions[30] = 35; positions[31] = 35; positions[32] = 35; positions[33] = 35; positions[34] = 35; positions[35] = 35; positions[36] = 36; positions[37] = 36; positions[38] = 36; positions[39] = 36; positions[40] = 38; positions[41] = 38; positions[42] = 38; positions[43] = 38; positions[44] = 38; positions[45] = 43; positions[46] = 43; positions[47] = 43; positions[48] = 43; positions[49] = 43; positions[50] = 43; positions[51] = 49; positions[52] = 49; positions[53] = 49; positions[54] = 49; positions[55] = 49; positions[56] = 49; positions[57] = 51; positions[58] = 51; positions[59] = 51; positions[60] = 51; positions[61] = 51; positions[62] = 56; positions[63] = 56; positions[64] = 56; positions[65] = 56; positions[66] = 56; positions[67] = 56; positions[68] = 62; positions[69] = 62; positions[70] = 62; positions[71] = 62; positions[72] = 62; positions[73] = 62; positions[74] = 64; positions[75] = 64; positions[76] = 64; positions[77] = 64; positions[78] = 64; positions[79] = 70; positions[80] = 70; positions[81] = 70; positions[82] = 70; positions[83] = 70; positions[84] = 70; positions[85] = 76; positions[86] = 76; positions[87] = 76; positions[88] = 76; positions[89] = 76; positions[90] = 76; positions[91] = 78; positions[92] = 78; positions[93] = 78; positions[94] = 78; positions[95] = 84; positions[96] = 84; positions[97] = 84; positions[98] = 84; 
        return positions;
    }
}
