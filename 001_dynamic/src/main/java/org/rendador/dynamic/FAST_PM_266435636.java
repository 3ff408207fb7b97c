/*
 * Runs a fixed sequence of 15 emulated instructions, 60 bytes long, against a Processor in
 * protected mode, and describes that sequence through two tables of the same length. Registers and
 * flags are held in local variables and passed through ProtectedModeUCodeStaticMethods helpers.
 * They are written to proc only at the end of execute or inside a catch block. Memory is read by
 * six loads and written by one word store. Every step that can throw ProcessorException has its
 * own catch: it writes back what the completed instructions produced, sets eip to the faulting
 * instruction's offset and passes the exception to handleProtectedModeException. getMicrocodes and
 * getPositions return 78-entry arrays indexed in step, and getDisplayString prints the first of
 * them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block whose execute method and descriptive tables cover the same 15 instructions.
 * getX86Length, getX86Count, getPositions and the eip offsets inside execute must agree, so a
 * change to one needs the matching change in the others.
 */
public class FAST_PM_266435636 extends ProtectedModeTemplateBlock
{
    /**
     * Walks the block in instruction order, and each memory access or branch sits in its own try.
     * After a successful try the loaded value feeds the next address computation. Nothing on proc
     * changes until the final commit, apart from the memory store, so a catch can rebuild the
     * state of a partly finished block from the locals alone. Every exit, normal or faulting,
     * returns 15, which is the value getX86Count reports.
     */
    public int execute(Processor proc)
    {
        // On a fault, the state reached before the faulting instruction is committed first.
        Segment ds = proc.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is built from the immediate alone. The word store later in the block reads
        // and writes this same immediate address.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        int memWord;
        try {
          // This is the first memory access. If it throws, no instruction has completed yet.
          memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
          // No register or flag has been changed yet, so only eip is adjusted. Adding 0 reports
          // the fault at the block's first byte.
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
          proc.eip += 0;
          // The exception handler runs with eip pointing at the faulting instruction.
          proc.handleProtectedModeException(pe);
          // The catch returns the same count as a normal exit.
          return 15;
        }

        // This block's table-lookup address chains several steps. memWord is merged into proc.esi
        // by the SI store helper, giving esi0. That value is copied into an edi value and passed
        // to the SHR helper with immediate 13. The shifted result is then used by the 4EDI address
        // helper, with immediate 1890416 as the base.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // esi0 is captured inside the nested call, so every later step and catch reuses the merged
        // ESI without repeating the merge.
        int esi0;
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, memWord)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int ediLoaded1;
        try {
          // A dword is read at the computed address. The value becomes the new EDI and serves as
          // the base of the next byte address.
          ediLoaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
          // This fault hits the instruction at offset 12, so the three instructions before it must
          // be committed. edi is rebuilt from esi0 through the same copy and shift chain used for
          // the address.
          int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          // Each flag helper receives the flag's value from proc before the block, together with
          // the operands of the shift. The completed shift is the only flag-setting instruction so
          // far, so AF is not written here.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                  ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
          // Flags and registers are written before eip and the handler call. The handler therefore
          // sees the committed state of the offset-12 instruction rather than the state at block
          // entry.
          proc.setOverflowFlag(oflag);
          proc.setSignFlag(sflag);
          proc.setZeroFlag(zflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi;
          proc.esi = esi0;
          // Offset 12 marks the group boundary in getPositions where the entries holding 1890416
          // begin.
          proc.eip += 12;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address combines the loaded dword, acting as EDI, with esi0 through the EDI and
        // ESI address helpers, starting from a reset base.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoaded1)),
                esi0);
        int byte1;
        try {
          // The byte read here is later placed into the low byte of EBX. The placement is deferred
          // until a later step needs it, so this catch does not touch ebx.
          byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
        } catch (ProcessorException pe) {
          // EDI now holds the loaded dword instead of the shifted value. The flags are still those
          // of the single shift, because a load does not change them.
          int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoaded1);
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                          ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoaded1)),
                  esi0);
          proc.setOverflowFlag(oflag);
          proc.setSignFlag(sflag);
          proc.setZeroFlag(zflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi;
          proc.esi = esi0;
          // Offset 19 is the start of the instruction that faulted. It follows the dword load at
          // 12 to 19.
          proc.eip += 19;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        // This is the second lookup pass. The SI part of esi0 is passed through the INC helper and
        // stored back as esi1, then the same copy, shift by 13 and 4-scaled index from base
        // 1890416 used in the first pass is repeated.
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi1;
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi0,
                                        ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0)))))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int ediLoaded2;
        try {
          // This is the second dword table read. Its result becomes the base for the second byte
          // load.
          ediLoaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException pe) {
          // byte1 is loaded by now, so this catch is the first to commit it, through the BL store
          // helper on proc.ebx.
          int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, byte1);
          int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          // The carry is chained. The inner call applies the first shift to proc's carry, and the
          // outer call applies the second shift to that result. The INC step in between has no
          // carry helper, so it does not appear in this chain.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                  ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          // For PF, ZF, SF and OF, the INC helper's flag is the inner argument and the second
          // shift's helper wraps it. The nesting follows instruction order, so the later shift has
          // the final say for these flags.
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          // AF comes only from the INC step, because the shift helpers used here supply no AF
          // value.
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                  ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                  ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
          proc.setOverflowFlag(oflag);
          proc.setSignFlag(sflag);
          proc.setZeroFlag(zflag);
          proc.setAuxiliaryCarryFlag(aflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi;
          proc.esi = esi1;
          proc.ebx = ebx;
          // Offset 29 is where the second dword load starts. The group ending at 29 in
          // getPositions closes just before it.
          proc.eip += 29;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi1;
        // edi1 is assigned inside the address computation and then kept. It is the EDI value
        // committed on every later exit, including the normal one.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        edi1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoaded2)),
                esi1);
        int byte2;
        try {
          // byte2 is held until the EBX update. There it goes through the BH store helper, on top
          // of the BL merge of byte1.
          byte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg4, addr4);
        } catch (ProcessorException pe) {
          // The fault is in the second byte load, so only byte1 has reached EBX. The flags match
          // those of the previous catch because a load changes none of them.
          int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, byte1);
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                  ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                  ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                  ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0))),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi1),
                  esi1);
          proc.setOverflowFlag(oflag);
          proc.setSignFlag(sflag);
          proc.setZeroFlag(zflag);
          proc.setAuxiliaryCarryFlag(aflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi1;
          proc.esi = esi1;
          proc.ebx = ebx;
          // Offset 36 is the start of the second byte load. The dword load that precedes it covers
          // 29 to 36.
          proc.eip += 36;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET clears the address before the immediate is applied, giving the same address as
        // the block's first load.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        try {
          // This is a read-modify-write. The word at addr5 is read, the ADD helper adds the
          // immediate 2, and the result is stored at the same address. Either access can throw,
          // and both faults land in the catch below.
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg5, addr5,
                  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg5, addr5),
                          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException pe) {
          // By this point both byte loads are done, so EBX gets BL from byte1 and BH from byte2.
          // esi2 is esi1 after the DEC helper on its SI part. That DEC instruction sits between
          // the byte load and the store.
          int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, byte1), byte2);
          int esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi1,
                  ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1)));
          // CF still comes from the two chained shifts, because no DEC carry helper is called.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                  ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0)))),
                          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1)))),
                  ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
          // The DEC helpers supply PF, AF, ZF and SF, replacing the values the INC and shift steps
          // left.
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1)));
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1)));
          // OF from the DEC helper is passed straight to the setter without a local. The result is
          // the same as for the other flags.
          proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi1))));
          proc.setSignFlag(sflag);
          proc.setZeroFlag(zflag);
          proc.setAuxiliaryCarryFlag(aflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi1;
          proc.esi = esi2;
          proc.ebx = ebx;
          // Offset 41 is the start of the read-modify-write instruction. That instruction runs up
          // to the group ending at 49 in getPositions.
          proc.eip += 41;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        // On the normal path the SI decrement is never stored. ESI is overwritten from EBX just
        // below, so esi2 is needed only inside the previous catch.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, byte1), byte2);
        int ebpOld;
        int imm;
        int diff;
        // The SUB helper subtracts the immediate 11 from the old EBP and writes the result to
        // diff. ebpOld and imm are kept because the CF, AF and OF helpers need the original
        // operands.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ebpOld = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp),
                imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11)));
        // ESI becomes a copy of the assembled EBX, not a value from the SI chain.
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
        Segment cs = proc.cs;
        // nextEip is the fall-through address. It is the block start advanced by the block's full
        // 60-byte length, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 60);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5662);
        // SF from the subtraction is the only input the conditional branch tests.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int newEip;
        try {
          // The JNS helper picks between the fall-through eip and the immediate target 5662, using
          // the SF value and cs. Because it can throw, it gets its own catch.
          newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, signFlag);
        } catch (ProcessorException pe) {
          // All 14 earlier instructions are complete, so this catch commits the subtraction's
          // result and flags. The word store above has already happened and is not undone here.
          int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
          int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
          int reg2;
          // reg2 is the SUB helper's view of the original EBP. The CF, AF and OF helpers take it
          // as their third operand.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld), imm);
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          proc.setOverflowFlag(oflag);
          proc.setSignFlag(signFlag);
          proc.setZeroFlag(zflag);
          proc.setAuxiliaryCarryFlag(aflag);
          proc.setParityFlag(pflag);
          proc.setCarryFlag(cflag);
          proc.edi = edi1;
          proc.esi = esiOnFault;
          proc.ebp = ebpOnFault;
          proc.ebx = ebx;
          // Offset 54 is the start of the branch instruction, whose group in getPositions ends at
          // 60.
          proc.eip += 54;
          proc.handleProtectedModeException(pe);
          return 15;
        }

        int reg2;
        // These flags repeat the fault path's computation. The branch itself sets no flags, so the
        // subtraction's flags are the final ones.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld), imm);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Registers are committed only after the branch succeeded. A fault in any earlier step
        // leaves them to the matching catch.
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // eip is assigned, not incremented, because the JNS helper has already produced the full
        // next address.
        proc.eip = newEip;
        proc.edi = edi1;
        proc.esi = esi;
        proc.ebp = ebp;
        proc.ebx = ebx;

        // This is the same return value as every fault path.
        return 15;
    }

    public int getX86Length()
    {
        // This length must equal the 60 passed to the EIP_UPDATE helper in execute and the last
        // value in getPositions.
        return 60;
    }

    public int getX86Count()
    {
        // This count matches the 15 distinct offset values in getPositions and the value execute
        // returns.
        return 15;
    }

    /**
     * Builds a new array on each call, so callers may keep or change the result without affecting
     * later calls. Entries are read by index together with getPositions. Several indented entries
     * hold the same literal values that execute passes as immediates: 2678958, 13, 1890416, 2, 11
     * and 5662.
     */
    public int[] getMicrocodes()
    {
        int codePtr = 0;
        // The size must equal the number of writes below. One more write without enlarging the
        // array would throw ArrayIndexOutOfBoundsException.
        int[] codes = new int[78];

/*0*/   codes[codePtr++] = 14;
/*1*/   codes[codePtr++] = 229;
/*2*/       codes[codePtr++] = 2678958;
/*3*/   codes[codePtr++] = 9;
/*4*/   codes[codePtr++] = 40;
/*5*/   codes[codePtr++] = 0;
/*6*/   codes[codePtr++] = 204;
/*7*/   codes[codePtr++] = 206;
/*8*/   codes[codePtr++] = 208;
/*9*/   codes[codePtr++] = 26;
/*10*/      codes[codePtr++] = 13;
/*11*/  codes[codePtr++] = 96;
/*12*/  codes[codePtr++] = 206;
/*13*/  codes[codePtr++] = 210;
/*14*/  codes[codePtr++] = 14;
/*15*/  codes[codePtr++] = 229;
/*16*/      codes[codePtr++] = 1890416;
/*17*/  codes[codePtr++] = 334;
/*18*/  codes[codePtr++] = 169;
/*19*/  codes[codePtr++] = 206;
/*20*/  codes[codePtr++] = 0;
/*21*/  codes[codePtr++] = 14;
/*22*/  codes[codePtr++] = 314;
/*23*/  codes[codePtr++] = 313;
/*24*/  codes[codePtr++] = 22;
/*25*/  codes[codePtr++] = 81;
/*26*/  codes[codePtr++] = 0;
/*27*/  codes[codePtr++] = 48;
/*28*/  codes[codePtr++] = 54;
/*29*/  codes[codePtr++] = 40;
/*30*/  codes[codePtr++] = 56;
/*31*/  codes[codePtr++] = 204;
/*32*/  codes[codePtr++] = 206;
/*33*/  codes[codePtr++] = 208;
/*34*/  codes[codePtr++] = 26;
/*35*/      codes[codePtr++] = 13;
/*36*/  codes[codePtr++] = 96;
/*37*/  codes[codePtr++] = 206;
/*38*/  codes[codePtr++] = 210;
/*39*/  codes[codePtr++] = 14;
/*40*/  codes[codePtr++] = 229;
/*41*/      codes[codePtr++] = 1890416;
/*42*/  codes[codePtr++] = 334;
/*43*/  codes[codePtr++] = 169;
/*44*/  codes[codePtr++] = 206;
/*45*/  codes[codePtr++] = 0;
/*46*/  codes[codePtr++] = 14;
/*47*/  codes[codePtr++] = 314;
/*48*/  codes[codePtr++] = 313;
/*49*/  codes[codePtr++] = 22;
/*50*/  codes[codePtr++] = 58;
/*51*/  codes[codePtr++] = 0;
/*52*/  codes[codePtr++] = 48;
/*53*/  codes[codePtr++] = 77;
/*54*/  codes[codePtr++] = 40;
/*55*/  codes[codePtr++] = 78;
/*56*/  codes[codePtr++] = 14;
/*57*/  codes[codePtr++] = 229;
/*58*/      codes[codePtr++] = 2678958;
/*59*/  codes[codePtr++] = 9;
/*60*/  codes[codePtr++] = 27;
/*61*/      codes[codePtr++] = 2;
/*62*/  codes[codePtr++] = 20;
/*63*/  codes[codePtr++] = 21;
/*64*/  codes[codePtr++] = 35;
/*65*/  codes[codePtr++] = 0;
/*66*/  codes[codePtr++] = 199;
/*67*/  codes[codePtr++] = 207;
/*68*/  codes[codePtr++] = 241;
/*69*/  codes[codePtr++] = 168;
/*70*/      codes[codePtr++] = 11;
/*71*/  codes[codePtr++] = 16;
/*72*/  codes[codePtr++] = 257;
/*73*/  codes[codePtr++] = 167;
/*74*/  codes[codePtr++] = 2;
/*75*/  codes[codePtr++] = 255;
/*76*/      codes[codePtr++] = 5662;
/*77*/  codes[codePtr++] = 422;

        // codePtr is 78 here, matching the array length.
        return codes;
    }

    /**
     * Gives, for each microcode index, a byte offset within the 60-byte block. The values never
     * decrease, and each run of equal values marks one instruction's entries. For example, indices
     * 0 to 5 share 7 and indices 6 and 7 share 9. The values 12, 19, 29, 36, 41 and 54 that close
     * runs are the same offsets the catches in execute add to eip.
     */
    public int[] getPositions()
    {
        int codePtr = 0;
        // The length must match getMicrocodes, since both arrays are indexed by the same microcode
        // position.
        int[] pos = new int[78];

/*0*/   pos[codePtr++] = 7;

/*1*/   pos[codePtr++] = 7;

/*2*/   pos[codePtr++] = 7;

/*3*/   pos[codePtr++] = 7;

/*4*/   pos[codePtr++] = 7;

/*5*/   pos[codePtr++] = 7;

/*6*/   pos[codePtr++] = 9;

/*7*/   pos[codePtr++] = 9;

/*8*/   pos[codePtr++] = 12;

/*9*/   pos[codePtr++] = 12;

/*10*/  pos[codePtr++] = 12;

/*11*/  pos[codePtr++] = 12;

/*12*/  pos[codePtr++] = 12;

/*13*/  pos[codePtr++] = 12;

/*14*/  pos[codePtr++] = 19;

/*15*/  pos[codePtr++] = 19;

/*16*/  pos[codePtr++] = 19;

/*17*/  pos[codePtr++] = 19;

/*18*/  pos[codePtr++] = 19;

/*19*/  pos[codePtr++] = 19;

/*20*/  pos[codePtr++] = 19;

/*21*/  pos[codePtr++] = 22;

/*22*/  pos[codePtr++] = 22;

/*23*/  pos[codePtr++] = 22;

/*24*/  pos[codePtr++] = 22;

/*25*/  pos[codePtr++] = 22;

/*26*/  pos[codePtr++] = 22;

/*27*/  pos[codePtr++] = 24;

/*28*/  pos[codePtr++] = 24;

/*29*/  pos[codePtr++] = 24;

/*30*/  pos[codePtr++] = 24;

/*31*/  pos[codePtr++] = 26;

/*32*/  pos[codePtr++] = 26;

/*33*/  pos[codePtr++] = 29;

/*34*/  pos[codePtr++] = 29;

/*35*/  pos[codePtr++] = 29;

/*36*/  pos[codePtr++] = 29;

/*37*/  pos[codePtr++] = 29;

/*38*/  pos[codePtr++] = 29;

/*39*/  pos[codePtr++] = 36;

/*40*/  pos[codePtr++] = 36;

/*41*/  pos[codePtr++] = 36;

/*42*/  pos[codePtr++] = 36;

/*43*/  pos[codePtr++] = 36;

/*44*/  pos[codePtr++] = 36;

/*45*/  pos[codePtr++] = 36;

/*46*/  pos[codePtr++] = 39;

/*47*/  pos[codePtr++] = 39;

/*48*/  pos[codePtr++] = 39;

/*49*/  pos[codePtr++] = 39;

/*50*/  pos[codePtr++] = 39;

/*51*/  pos[codePtr++] = 39;

/*52*/  pos[codePtr++] = 41;

/*53*/  pos[codePtr++] = 41;

/*54*/  pos[codePtr++] = 41;

/*55*/  pos[codePtr++] = 41;

/*56*/  pos[codePtr++] = 49;

/*57*/  pos[codePtr++] = 49;

/*58*/  pos[codePtr++] = 49;

/*59*/  pos[codePtr++] = 49;

/*60*/  pos[codePtr++] = 49;

/*61*/  pos[codePtr++] = 49;

/*62*/  pos[codePtr++] = 49;

/*63*/  pos[codePtr++] = 49;

/*64*/  pos[codePtr++] = 49;

/*65*/  pos[codePtr++] = 49;

/*66*/  pos[codePtr++] = 51;

/*67*/  pos[codePtr++] = 51;

/*68*/  pos[codePtr++] = 54;

/*69*/  pos[codePtr++] = 54;

/*70*/  pos[codePtr++] = 54;

/*71*/  pos[codePtr++] = 54;

/*72*/  pos[codePtr++] = 54;

/*73*/  pos[codePtr++] = 54;

/*74*/  pos[codePtr++] = 60;

/*75*/  pos[codePtr++] = 60;

/*76*/  pos[codePtr++] = 60;

/*77*/  pos[codePtr++] = 60;


        // The final value 60 equals getX86Length, so the last entries end at the block boundary.
        return pos;
    }

    /**
     * Builds a text dump that starts with toString on its own line, followed by one line per
     * microcode in the form "index: value". With the table above, the first two such lines read
     * "0: 14" and "1: 229".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        // A fresh table is fetched here, so the dump reflects getMicrocodes as it is now rather
        // than any cached copy.
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            builder.append(i).append(": ").append(mc[i]).append('\n');

        return builder.toString();
    }
}
