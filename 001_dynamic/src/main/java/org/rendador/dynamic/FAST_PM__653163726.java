/*
 * Emulates a fixed run of 13 x86 instructions, 45 bytes long, as one protected-mode block. execute
 * copies the registers it needs from the Processor into locals and carries out each step through
 * ProtectedModeUCodeStaticMethods helpers. It writes eax, ebx, edi, esp, five flags and eip back
 * only at the end. The run pushes eax and copies DX into BX. It then uses ebx shifted right by 13
 * to index two dword tables in ds, at 1890416 and 1890448, and copies a byte from one to the other
 * through an AND with -65. Last, it tests bit 0 of the byte at 1889858 and branches on the result.
 * Each memory access and the branch has its own try block. On a ProcessorException, the catch
 * rebuilds the register state from before the faulting instruction, moves eip onto that
 * instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so each call to execute starts from the Processor's current registers and keeps
 * nothing between calls.
 */
public class FAST_PM__653163726 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole block against processor and returns 13 on the normal path and on every fault
     * path. Register results stay in locals until a point where they must be published, either at
     * the end or inside a catch. Processor fields are therefore never left half-updated partway
     * through a step.
     */
    public int execute(final Processor processor)
    {
        // ss and the entry esp are kept for the whole method because every later fault handler
        // recomputes the pushed stack pointer from them.
        Segment ss = processor.ss;
        int eax = processor.eax;
        // The pushed value is eax as it was on entry. The later AL store changes only the local
        // copies, and it reaches processor.eax only from the handlers after the AND and at the
        // end.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int esp = processor.esp;
        try
        {
            // The push writes at a slot derived from the entry esp, but esp itself is not changed
            // here. The new esp is recomputed with esp_nef_PUSH_O32_A32_ss_esp whenever it is
            // published, so a failed write leaves processor.esp as it was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            // The push sits at byte offset 0 of the block, so eip stays at the block start, which
            // is also the base that the normal path adds the 45-byte length to.
            processor.eip += 0;
            // No local result has been published yet, so the exception is handed over with the
            // processor registers exactly as they were on entry.
            processor.handleProtectedModeException(you_lose_badly);
            // Fault paths still return 13, the same count as the normal path and getX86Count.
            return 13;
        }
        // ds is read from the processor once and passed to the segment helper before each of the
        // five data accesses.
        Segment ds = processor.ds;
        // Each memory step asks the helper for its own segment value; tableSegment serves only the
        // first table read.
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ebx is assigned inside the address expression below, and every later step and handler
        // reuses it as the value after the BX store.
        int ebx;
        // Reading inside out: DX from processor.edx replaces the BX part of processor.ebx, ebx is
        // copied into edi, and edi is shifted right by 13. The result then joins the immediate
        // base 1890416 through the 4EDI addressing helper. For example, ebx 0x00006000 shifts to
        // index 3 into the table at 1890416. The shifted edi is not kept here; each later use
        // recomputes it from ebx.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(processor.edx))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // firstEntry receives the dword that ds holds at tableAddress. It later becomes the
        // published edi and the base that the byte load adds ebx to.
        int firstEntry;
        try
        {
            firstEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            // restore the register state reached before the faulting instruction
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // edi in this handler is ebx shifted right by 13, the value it held after the shift
            // and before the table load that faulted.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // All five flags come from the SHR flag helpers applied to that same shift, with the
            // processor's current flags passed in as prior values. The shift is the last
            // flag-setting step before the fault.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and registers are written back before handleProtectedModeException runs, so
            // the exception handling sees the pushed esp, the BX result and the shifted edi.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esp = newEsp;
            processor.ebx = ebx;
            // 9 is the start offset of the table load that faulted; 9 is also one of the values in
            // getPositions. Adding it to the block-start eip leaves eip on the faulting
            // instruction.
            processor.eip += 9;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        // byteSegment again comes from ds, for the byte read indexed by firstEntry.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is firstEntry plus ebx, built on a reset address accumulator. For
        // example, firstEntry 0x2000 with ebx 0x00006004 gives 0x8004.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), ebx);
        int byteValue;
        try
        {
            // byteValue is only read here. It enters eax as the AL part later, so a fault at this
            // point leaves eax unchanged.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // Here edi is firstEntry, because the table load before the faulting byte load
            // completed. The flags still come from the shift, since a load sets none.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), ebx);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esp = newEsp;
            processor.ebx = ebx;
            // 16 is the start offset of the byte load and the next value after 9 in getPositions.
            processor.eip += 16;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        // The second table read repeats the first pattern with base 1890448. It recomputes the
        // shifted index from ebx, because edi had taken firstEntry in between.
        Segment secondTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int secondEntry;
        try
        {
            // secondEntry is the dword read at 1890448 with the same shifted-ebx index that
            // selected firstEntry.
            secondEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondTableSegment, secondTableAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            // eaxWithByte is the entry eax with its AL part replaced by byteValue. maskedEax is
            // that value with AL ANDed with -65, the same value the normal path computes before
            // the store.
            int eaxWithByte;
            int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    byteValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The AND's flag values are fed in as prior flags to the SHR flag helpers. The shift
            // that follows the AND then decides the final flags, in the same order as the two
            // instructions.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign first pass the AND result on AL through the BITWISE helpers;
            // those values become the prior flags for the shift.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esp = newEsp;
            processor.ebx = ebx;
            // From this handler on, eax is published too, because the AND on AL finished before
            // the second table load.
            processor.eax = maskedEax;
            // 26 is the start offset of the second table load, as listed in getPositions.
            processor.eip += 26;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // edi is kept as secondEntry because the normal path and the two later handlers publish
        // exactly this value.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry)),
                ebx);
        int eaxWithByte;
        int maskedEax;
        // storeValue is the AL part of maskedEax. For example, byteValue 0xFF ANDed with -65 gives
        // 0xBF, and 0xBF is what gets stored.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                byteValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))));
        try
        {
            // The byte goes to secondEntry plus ebx. If it throws, the handler publishes edi as
            // secondEntry and eax as maskedEax, because both steps before the store completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), ebx);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            // edi is secondEntry here. The flags repeat the AND-then-shift result because a store
            // sets none.
            processor.edi = edi;
            processor.esp = newEsp;
            processor.ebx = ebx;
            processor.eax = maskedEax;
            // 33 is the start offset of the byte store.
            processor.eip += 33;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        Segment flagSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // flagAddress is the fixed address 1889858 in ds, with no register part.
        int flagAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int flagByte;
        try
        {
            // flagByte is used only by the AND with 1 that sets the zero flag for the branch.
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment, flagAddress);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            // This handler publishes the same state as the store handler, because the store
            // changed neither registers nor flags.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = edi;
            processor.esp = newEsp;
            processor.ebx = ebx;
            processor.eax = maskedEax;
            // 36 is the start offset of the instruction that reads the byte at 1889858.
            processor.eip += 36;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        // The pushed esp for the normal path is computed only now; it is published with the other
        // registers at the end.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = processor.cs;
        // nextEip is eip moved past the block's 45 bytes. It is the fall-through point after the
        // final branch, and 45 is also what getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 45);
        // 29 is the 8-bit branch displacement handed to the JZ helper along with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int testResult;
        // zero is set when bit 0 of flagByte is clear. For example, 0x06 & 1 = 0 gives zero true,
        // while 0x07 & 1 = 1 gives zero false.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int newEip;
        try
        {
            // The helper receives cs, the fall-through eip, the displacement and the zero flag,
            // and returns the eip to continue at. It sits in a try block so a failure is handled
            // like the memory faults above.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (org.rendador.emulator.processor.ProcessorException you_lose_badly)
        {
            // Flags here come only from the AND with 1, because it is the last flag-setting step
            // before the branch. Carry and overflow come from the argument-free BITWISE helpers.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = edi;
            processor.esp = faultEsp;
            processor.ebx = ebx;
            processor.eax = maskedEax;
            // 43 is the branch's start offset, two bytes before the 45-byte end.
            processor.eip += 43;
            processor.handleProtectedModeException(you_lose_badly);
            return 13;
        }
        // The normal path recomputes the same test flags as the branch handler and publishes them
        // together with the registers.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip is replaced rather than incremented, with the value the JZ helper chose.
        processor.eip = newEip;
        processor.edi = edi;
        // This is the only place outside a handler where the push reaches processor.esp.
        processor.esp = pushedEsp;
        processor.ebx = ebx;
        processor.eax = maskedEax;
        // Returns the same 13 as every fault path and getX86Count.
        return 13;
    }

    /**
     * It equals the 45 that execute adds to eip and the value of the last entries in getPositions.
     */
    public int getX86Length()
    {
        return 45;
    }

    /**
     * Every return in execute yields this same 13.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Builds a new 65-entry array on each call, matched index for index with getPositions.
     * Literals such as 1890416, 1890448, 1889858, 13, -65, 1, 29 and 45 also appear as operands in
     * execute.
     */
    public int[] getMicrocodes()
    {
        int [] ret = new int[65]; 
        ret[0] = 152;
        ret[1] = 514;
        ret[2] = 38;
        ret[3] = 15;
        ret[4] = 199;
        ret[5] = 206;
        ret[6] = 208;
        ret[7] = 26;
        ret[8] = 13;
        ret[9] = 96;
        ret[10] = 206;
        ret[11] = 210;
        ret[12] = 14;
        ret[13] = 229;
        ret[14] = 1890416;
        ret[15] = 334;
        ret[16] = 169;
        ret[17] = 206;
        ret[18] = 0;
        ret[19] = 14;
        ret[20] = 314;
        ret[21] = 310;
        ret[22] = 22;
        ret[23] = 24;
        ret[24] = 0;
        ret[25] = 34;
        ret[26] = 26;
        ret[27] = -65;
        ret[28] = 57;
        ret[29] = 24;
        ret[30] = 39;
        ret[31] = 199;
        ret[32] = 206;
        ret[33] = 208;
        ret[34] = 26;
        ret[35] = 13;
        ret[36] = 96;
        ret[37] = 206;
        ret[38] = 210;
        ret[39] = 14;
        ret[40] = 229;
        ret[41] = 1890448;
        ret[42] = 334;
        ret[43] = 169;
        ret[44] = 206;
        ret[45] = 0;
        ret[46] = 34;
        ret[47] = 14;
        ret[48] = 314;
        ret[49] = 310;
        ret[50] = 66;
        ret[51] = 0;
        ret[52] = 14;
        ret[53] = 229;
        ret[54] = 1889858;
        ret[55] = 22;
        ret[56] = 26;
        ret[57] = 1;
        ret[58] = 57;
        ret[59] = 39;
        ret[60] = 0;
        ret[61] = 2;
        ret[62] = 8;
        ret[63] = 29;
        ret[64] = 45;
        return ret;
    }

    /**
     * Builds a new 65-entry array whose values never decrease from 1 to 45. It takes 13 distinct
     * values, as many as getX86Count returns, and includes each eip step used by the fault
     * handlers: 9, 16, 26, 33, 36 and 43.
     */
    public int[] getPositions()
    {
        int [] ret = new int[65]; 
        // Consecutive entries with equal values form groups; the last group, at indices 61 to 64,
        // has the block length 45.
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 9;
        ret[11] = 9;
        ret[12] = 16;
        ret[13] = 16;
        ret[14] = 16;
        ret[15] = 16;
        ret[16] = 16;
        ret[17] = 16;
        ret[18] = 16;
        ret[19] = 19;
        ret[20] = 19;
        ret[21] = 19;
        ret[22] = 19;
        ret[23] = 19;
        ret[24] = 19;
        ret[25] = 21;
        ret[26] = 21;
        ret[27] = 21;
        ret[28] = 21;
        ret[29] = 21;
        ret[30] = 21;
        ret[31] = 23;
        ret[32] = 23;
        ret[33] = 26;
        ret[34] = 26;
        ret[35] = 26;
        ret[36] = 26;
        ret[37] = 26;
        ret[38] = 26;
        ret[39] = 33;
        ret[40] = 33;
        ret[41] = 33;
        ret[42] = 33;
        ret[43] = 33;
        ret[44] = 33;
        ret[45] = 33;
        ret[46] = 36;
        ret[47] = 36;
        ret[48] = 36;
        ret[49] = 36;
        ret[50] = 36;
        ret[51] = 36;
        ret[52] = 43;
        ret[53] = 43;
        ret[54] = 43;
        ret[55] = 43;
        ret[56] = 43;
        ret[57] = 43;
        ret[58] = 43;
        ret[59] = 43;
        ret[60] = 43;
        ret[61] = 45;
        ret[62] = 45;
        ret[63] = 45;
        ret[64] = 45;
        return ret;
    }

    /**
     * Produces a text dump with toString on the first line, then one "index: value" line per
     * microcode.
     */
    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append(this.toString()).append('\n');
        int[] uc = getMicrocodes();
        // Calls getMicrocodes once and walks all 65 entries; position values are not included in
        // the dump.
        for (int i = 0; i < uc.length; i++)
            ret.append(i).append(": ").append(uc[i]).append('\n');
        return ret.toString();
    }
}
