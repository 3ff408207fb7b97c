/*
 * Runs a fixed sequence of sixteen x86 steps, 58 bytes long, as one Java method against a
 * protected-mode Processor. The steps are two dword table lookups indexed by ESI shifted right by
 * 13, two byte reads through the dwords found, a third dword lookup indexed by the bytes read, a
 * byte store of DL, and a test of bit 0 of a fixed byte that picks a short conditional jump.
 * Register and flag values are kept in Java locals and written to the Processor only at the normal
 * end or inside a fault handler. A faulting memory access therefore leaves the machine as it stood
 * right after the steps that completed before it. Each handler commits that partial state,
 * advances EIP by the offset of the faulting step and passes the exception to
 * handleProtectedModeException. The four accessor methods return constants or freshly built tables
 * about the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Only execute does work against the Processor; getX86Length and getX86Count return constants, and
 * getMicrocodes and getPositions build a new array on each call.
 */
public class FAST_PM__1476146731 extends ProtectedModeTemplateBlock {
  /**
   * Returns the same count on the normal path and on all eight fault exits, so a caller sees
   * sixteen whether or not a fault cut the run short.
   */
  public int execute(Processor $cpu) {
    // Returned from every exit and equal to getX86Count, so the two stay in step.
    final int $x86count = 16;

    // DS is read from the Processor once here, and every later segment load in the block reuses
    // this reference instead of reading $cpu.ds again.
    Segment $ds;
    // Each memory access gets its segment through seg0_nef_LOAD_SEG_DS_ds from the same $ds, so
    // all seven data accesses in the block are DS-relative.
    Segment $segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds = $cpu.ds);
    // Snapshot of the incoming ESI, taken inside the expression below. Later steps and every fault
    // handler derive the SI increments and the shift flags from this one value.
    int $ESI;
    // The chain copies ESI into EDI, shifts it right by the immediate 13, and scales it through
    // ADDR_4EDI over the displacement 1890416, starting from base 0. For example, ESI = 0x4000
    // gives a shifted EDI of 2 and an offset of 1890416 + 4 * 2.
    int $address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI = $cpu.esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    // Declared outside the try so it can be used after the block. Java accepts it as definitely
    // assigned because every catch path ends in a return.
    int $value0;
    // Helpers marked hef can throw ProcessorException. Each one gets its own try so the handler
    // knows exactly which steps had finished before the fault.
    try {
      $value0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0($segment0, $address0);
    }
    catch (ProcessorException pe) {
      // The copy and shift into EDI came before the faulting load, so the handler recomputes that
      // shifted value from the ESI snapshot and commits it.
      int $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // Each flag helper receives the flag the Processor held on entry together with the shift
      // operands, because the shift is the only flag-setting step that finished before this fault.
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1($cpu.getParityFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1($cpu.getZeroFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1($cpu.getSignFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // CF and OF are built from reg2, the pre-shift value taken through SHR_reg0, while PF, ZF
      // and SF use the shifted result. The same split recurs in every handler below and must be
      // kept when editing these chains.
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1($cpu.getOverflowFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
          ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      // All five flags here come from the single shift. AF is not written because no INC has run
      // yet.
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      // Only EDI changes on this path; ESI, EBX and every other register keep the values they had
      // when the block was entered.
      $cpu.edi = $EDI;
      // 5 is the byte offset of the faulting load within the block, so EIP points at that load
      // when the exception is handed over.
      $cpu.eip += 5;
      // The exception is passed on only after the partial state is committed. The method then
      // returns without running any later step.
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    // The second access is a byte read at value0 + ESI: the loaded dword is moved into EDI and the
    // unchanged ESI is added to it. For example, value0 = 0x1000 and ESI = 0x4000 give offset
    // 0x5000.
    int $address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value0)), $ESI);
    int $value1;
    try {
      // The byte read here becomes value1, which is later merged into BL.
      $value1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0($segment1, $address1);
    }
    catch (ProcessorException pe) {
      // EDI already holds the loaded dword rather than the shifted ESI, so the handler commits
      // value0.
      int $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value0);
      // The dword load changes no flag, so the flags are still those of the single shift and are
      // rebuilt exactly as in the first handler.
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1($cpu.getParityFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1($cpu.getZeroFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1($cpu.getSignFlag(),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1($cpu.getOverflowFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value0)), $ESI);
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      // 12 is the offset of this byte read. The copy, shift and dword load before it are reflected
      // in EDI and the flags.
      $cpu.eip += 12;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    // ESI after a 16-bit increment of SI: INC_reg0 acts on the low word read through LOAD0_SI, and
    // STORE0_SI_esi_reg0 merges the result back into the old ESI. For example, ESI = 0x0001FFFF
    // gives SI = 0xFFFF, which wraps to 0, so ESI1 = 0x00010000 and not 0x00020000.
    int $ESI1;
    // This is the same table lookup as the first access, but the shift starts from ESI1 and the
    // address is built from MEM_RESET instead of 0.
    int $address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI,
            ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI)))))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int $value2;
    try {
      // value2 is the second dword taken from the table at displacement 1890416.
      $value2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0($segment2, $address2);
    }
    catch (ProcessorException pe) {
      // value1 was already stored into BL before this load ran, so the handler merges it into the
      // live EBX through STORE0_BL.
      int $EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0($cpu.ebx, $value1);
      // EDI now holds the shifted ESI1, because the second copy and shift finished before the
      // fault.
      int $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // CF chains through both shifts. The inner call gives the carry after shifting ESI, and that
      // result becomes the prior flag for the shift of ESI1. The INC between them is absent from
      // this chain because an x86 INC leaves CF unchanged.
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // PF, ZF, SF and OF start from the 16-bit INC flags of SI instead of the Processor's flags,
      // because the INC ran after the first shift and set them. The second shift then receives
      // that value as its prior flag.
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // AF comes from the INC alone. This is the first handler that writes AF, because the
      // handlers above end before any INC.
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI)));
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
          ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      // Flags are written first, then EDI, ESI and EBX, then EIP. Every register the finished
      // steps touched is committed before the exception is handed over.
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      // ESI1 is committed because the SI increment finished before the fault.
      $cpu.esi = $ESI1;
      $cpu.ebx = $EBX;
      // 22 is the offset of this dword load, the third memory access in the block.
      $cpu.eip += 22;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    // A byte read at value2 + ESI1, mirroring the second access but using the incremented SI.
    int $address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value2)), $ESI1);
    int $value3;
    try {
      // value3 is later merged into BH, so together with value1 it forms the low 16 bits of EBX.
      $value3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0($segment3, $address3);
    }
    catch (ProcessorException pe) {
      // EBX gets the same value as in the previous handler: BH has not been written yet, because
      // value3 never arrived.
      int $EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0($cpu.ebx, $value1);
      // EDI holds value2, the dword that served as base for the failed read.
      int $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value2);
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI)));
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value2)), $ESI1);
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      $cpu.esi = $ESI1;
      $cpu.ebx = $EBX;
      // 29 is the offset of this read. The flags follow the same shift, INC, shift chain as the
      // previous handler.
      $cpu.eip += 29;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    int $EBX;
    // EBX takes value1 in BL and value3 in BH, and its upper 16 bits come from the Processor's
    // EBX. The table index is this EBX shifted right by 13 and scaled over displacement 1890448.
    // For example, BL = 0x34, BH = 0x12 and zero upper bits give 0x1234, which shifts to 0, so the
    // offset is the displacement itself.
    int $address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0($cpu.ebx,
            $value1), $value3)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int $value4;
    try {
      // value4 becomes EDI and serves as the base address of the byte store.
      $value4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0($segment4, $address4);
    }
    catch (ProcessorException pe) {
      int $increment;
      // The second increment of SI took place before this load, so the handler applies it to ESI1
      // here and keeps the raw result in $increment for the INC-based flags.
      int $ESI2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI1,
          $increment = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI1)));
      // EDI is the shifted EBX, the third copy and shift in the block.
      int $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // CF now chains three shifts, of ESI, ESI1 and EBX, with each inner result serving as the
      // prior flag of the next. Neither INC enters the chain.
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // PF, ZF, SF and OF take the second INC's flags as the prior value for the third shift. The
      // earlier shift and INC leave nothing here, because later steps set these flags again.
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // AF comes from the second INC, whose result is held in $increment.
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0($increment);
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
          ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      // ESI2 reflects both 16-bit increments of SI.
      $cpu.esi = $ESI2;
      $cpu.ebx = $EBX;
      // 39 is the offset of this dword load.
      $cpu.eip += 39;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    int $EDI;
    // The store address is value4 + EBX: value4 is moved into EDI, then ADDR_EBX adds the full EBX
    // built above.
    int $address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        $EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0($value4)), $EBX);
    // The byte to store is DL, taken from the Processor's EDX. EDX itself is never written by this
    // block.
    int $value5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx($cpu.edx);
    try {
      // This is the only memory write in the block, so a fault here leaves no earlier store of
      // this block in memory.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0($segment5, $address5, $value5);
    }
    catch (ProcessorException pe) {
      // The committed state matches the previous handler, except that EDI now holds value4.
      int $increment;
      int $ESI2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI1,
          $increment = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI1)));
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0($increment);
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), $EDI), $EBX);
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      $cpu.esi = $ESI2;
      $cpu.ebx = $EBX;
      // 46 is the offset of the store.
      $cpu.eip += 46;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    Segment $segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds($ds);
    // This byte read uses a fixed offset, the displacement 1889858 alone, with no register part.
    int $address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
    int $value6;
    try {
      // Only bit 0 of value6 matters below, through the AND with 1.
      $value6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0($segment6, $address6);
    }
    catch (ProcessorException pe) {
      int $increment;
      // The commit matches the store's handler. The store itself did complete, so a fault here
      // leaves the written byte in memory.
      int $ESI2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI1,
          $increment = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI1)));
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1($cpu.getCarryFlag(),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi($ESI1)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0($increment);
      boolean $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0($increment),
          ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx($EBX)))),
          ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      $cpu.esi = $ESI2;
      $cpu.ebx = $EBX;
      // 49 is the offset of this read.
      $cpu.eip += 49;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }

    int $increment;
    // On the normal path ESI2 is first computed here; before this point it existed only inside
    // handlers.
    int $ESI2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI1,
        $increment = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi($ESI1)));
    // CS is passed to the jump helper, which can throw a ProcessorException of its own.
    Segment $cs = $cpu.cs;
    // The address just past the block: the current EIP plus the block length 58, the same value
    // getX86Length returns.
    int $nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length($cpu.eip, 58);
    // The jump displacement, 29, measured from $nextEIP.
    int $offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
    int $masked;
    boolean $zflag;
    // ZF comes from value6 AND 1 at 8-bit width. It is both committed as the flag and passed to
    // the jump as its condition. For example, value6 = 0x02 masks to 0 and sets ZF, while 0x03
    // masks to 1 and clears it.
    boolean $z = $zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0($masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1($value6,
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    int $EIP;
    try {
      // The helper takes the condition and both candidate positions, so the choice between
      // $nextEIP and the displaced target is made inside it, not here.
      $EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag($cs, $nextEIP, $offset, $z);
    }
    catch (ProcessorException pe) {
      // A fault in the jump still commits the finished AND, INC and earlier steps. ESI3 repeats
      // the computation of ESI2 from the same ESI1 and $increment.
      int $ESI3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0($ESI1, $increment);
      // CF and OF come from helpers that take no operands, so their values here never depend on
      // the masked byte.
      boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0($masked);
      // AF keeps the value from the second INC, because no AF helper follows the AND.
      boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0($increment);
      boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0($masked);
      boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      $cpu.setOverflowFlag($oflag);
      $cpu.setSignFlag($sflag);
      $cpu.setZeroFlag($zflag);
      $cpu.setAuxiliaryCarryFlag($aflag);
      $cpu.setParityFlag($pflag);
      $cpu.setCarryFlag($cflag);
      $cpu.edi = $EDI;
      $cpu.esi = $ESI3;
      $cpu.ebx = $EBX;
      // 56 is the offset of the jump, so a fault leaves EIP at the jump rather than at either
      // target.
      $cpu.eip += 56;
      $cpu.handleProtectedModeException(pe);
      return $x86count;
    }
    // On the normal exit the same flags as the last handler are computed and then written without
    // a pending exception.
    boolean $cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean $pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0($masked);
    boolean $aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0($increment);
    boolean $sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0($masked);
    boolean $oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    $cpu.setOverflowFlag($oflag);
    $cpu.setSignFlag($sflag);
    $cpu.setZeroFlag($zflag);
    $cpu.setAuxiliaryCarryFlag($aflag);
    $cpu.setParityFlag($pflag);
    $cpu.setCarryFlag($cflag);
    // EIP takes the value the jump helper returned instead of an increment, because the block ends
    // in a branch.
    $cpu.eip = $EIP;
    $cpu.edi = $EDI;
    $cpu.esi = $ESI2;
    $cpu.ebx = $EBX;
    // The same count as every fault path.
    return $x86count;
  }

  /**
   * Byte length of the block; the same 58 is passed as the x86 length when $nextEIP is computed.
   */
  public int getX86Length() { return 58; }

  /**
   * Equal to $x86count in execute.
   */
  public int getX86Count() { return 16; }

  /**
   * Builds a new array on each call, so changing a returned array does not affect later calls or
   * getDisplayString.
   */
  public int[] getMicrocodes() {
    // Length 84, the same as the array from getPositions.
    int[] $rvalue = new int[84];
    $rvalue[0] = 204;
    $rvalue[1] = 206;
    $rvalue[2] = 208;
    $rvalue[3] = 26;
    $rvalue[4] = 13;
    $rvalue[5] = 96;
    $rvalue[6] = 206;
    $rvalue[7] = 210;
    $rvalue[8] = 14;
    $rvalue[9] = 229;
    $rvalue[10] = 1890416;
    $rvalue[11] = 334;
    $rvalue[12] = 169;
    $rvalue[13] = 206;
    $rvalue[14] = 0;
    $rvalue[15] = 14;
    $rvalue[16] = 314;
    $rvalue[17] = 313;
    $rvalue[18] = 22;
    $rvalue[19] = 81;
    $rvalue[20] = 0;
    $rvalue[21] = 48;
    $rvalue[22] = 54;
    $rvalue[23] = 40;
    $rvalue[24] = 56;
    $rvalue[25] = 204;
    $rvalue[26] = 206;
    $rvalue[27] = 208;
    $rvalue[28] = 26;
    $rvalue[29] = 13;
    $rvalue[30] = 96;
    $rvalue[31] = 206;
    $rvalue[32] = 210;
    $rvalue[33] = 14;
    $rvalue[34] = 229;
    $rvalue[35] = 1890416;
    $rvalue[36] = 334;
    $rvalue[37] = 169;
    $rvalue[38] = 206;
    $rvalue[39] = 0;
    $rvalue[40] = 14;
    $rvalue[41] = 314;
    $rvalue[42] = 313;
    $rvalue[43] = 22;
    $rvalue[44] = 58;
    $rvalue[45] = 0;
    $rvalue[46] = 48;
    $rvalue[47] = 54;
    $rvalue[48] = 40;
    $rvalue[49] = 56;
    $rvalue[50] = 199;
    $rvalue[51] = 206;
    $rvalue[52] = 208;
    $rvalue[53] = 26;
    $rvalue[54] = 13;
    $rvalue[55] = 96;
    $rvalue[56] = 206;
    $rvalue[57] = 210;
    $rvalue[58] = 14;
    $rvalue[59] = 229;
    $rvalue[60] = 1890448;
    $rvalue[61] = 334;
    $rvalue[62] = 169;
    $rvalue[63] = 206;
    $rvalue[64] = 0;
    $rvalue[65] = 110;
    $rvalue[66] = 14;
    $rvalue[67] = 314;
    $rvalue[68] = 310;
    $rvalue[69] = 66;
    $rvalue[70] = 0;
    $rvalue[71] = 14;
    $rvalue[72] = 229;
    $rvalue[73] = 1889858;
    $rvalue[74] = 22;
    $rvalue[75] = 26;
    $rvalue[76] = 1;
    $rvalue[77] = 57;
    $rvalue[78] = 39;
    $rvalue[79] = 0;
    $rvalue[80] = 2;
    $rvalue[81] = 8;
    $rvalue[82] = 29;
    $rvalue[83] = 45;

    return $rvalue;
  }

  /**
   * Returns 84 offsets that never decrease, running from 2 up to 58, the block length. Every
   * offset the fault handlers add to EIP (5, 12, 22, 29, 39, 46, 49 and 56) appears among them.
   */
  public int[] getPositions() {
    int[] $rvalue = new int[84];
    $rvalue[0] = 2;
    $rvalue[1] = 2;
    $rvalue[2] = 5;
    $rvalue[3] = 5;
    $rvalue[4] = 5;
    $rvalue[5] = 5;
    $rvalue[6] = 5;
    $rvalue[7] = 5;
    $rvalue[8] = 12;
    $rvalue[9] = 12;
    $rvalue[10] = 12;
    $rvalue[11] = 12;
    $rvalue[12] = 12;
    $rvalue[13] = 12;
    $rvalue[14] = 12;
    $rvalue[15] = 15;
    $rvalue[16] = 15;
    $rvalue[17] = 15;
    $rvalue[18] = 15;
    $rvalue[19] = 15;
    $rvalue[20] = 15;
    $rvalue[21] = 17;
    $rvalue[22] = 17;
    $rvalue[23] = 17;
    $rvalue[24] = 17;
    $rvalue[25] = 19;
    $rvalue[26] = 19;
    $rvalue[27] = 22;
    $rvalue[28] = 22;
    $rvalue[29] = 22;
    $rvalue[30] = 22;
    $rvalue[31] = 22;
    $rvalue[32] = 22;
    $rvalue[33] = 29;
    $rvalue[34] = 29;
    $rvalue[35] = 29;
    $rvalue[36] = 29;
    $rvalue[37] = 29;
    $rvalue[38] = 29;
    $rvalue[39] = 29;
    $rvalue[40] = 32;
    $rvalue[41] = 32;
    $rvalue[42] = 32;
    $rvalue[43] = 32;
    $rvalue[44] = 32;
    $rvalue[45] = 32;
    $rvalue[46] = 34;
    $rvalue[47] = 34;
    $rvalue[48] = 34;
    $rvalue[49] = 34;
    $rvalue[50] = 36;
    $rvalue[51] = 36;
    $rvalue[52] = 39;
    $rvalue[53] = 39;
    $rvalue[54] = 39;
    $rvalue[55] = 39;
    $rvalue[56] = 39;
    $rvalue[57] = 39;
    $rvalue[58] = 46;
    $rvalue[59] = 46;
    $rvalue[60] = 46;
    $rvalue[61] = 46;
    $rvalue[62] = 46;
    $rvalue[63] = 46;
    $rvalue[64] = 46;
    $rvalue[65] = 49;
    $rvalue[66] = 49;
    $rvalue[67] = 49;
    $rvalue[68] = 49;
    $rvalue[69] = 49;
    $rvalue[70] = 49;
    $rvalue[71] = 56;
    $rvalue[72] = 56;
    $rvalue[73] = 56;
    $rvalue[74] = 56;
    $rvalue[75] = 56;
    $rvalue[76] = 56;
    $rvalue[77] = 56;
    $rvalue[78] = 56;
    $rvalue[79] = 56;
    $rvalue[80] = 58;
    $rvalue[81] = 58;
    $rvalue[82] = 58;
    $rvalue[83] = 58;

    return $rvalue;
  }

  /**
   * Produces toString on the first line, then one line per microcode entry in the form "index:
   * value".
   */
  public String getDisplayString() {
    StringBuilder $sb = new StringBuilder();
    $sb.append(this.toString()).append('\n');
    // Calls getMicrocodes, so each display builds a fresh 84-entry table.
    int[] $microcodes = getMicrocodes();
    // The index printed is the array position, so it runs from 0 to 83 in order.
    for (int $i = 0; $i < $microcodes.length; $i++) {
      $sb.append($i).append(": ").append($microcodes[$i]).append('\n');
    }

    return $sb.toString();
  }
}
