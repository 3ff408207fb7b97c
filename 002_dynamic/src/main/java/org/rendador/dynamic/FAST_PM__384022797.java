/*
 * Runs one fixed 53-byte stretch of protected-mode x86 code against a Processor. execute reads six
 * dwords through the ss and ds segments and works out new register and flag values with the
 * ProtectedModeUCodeStaticMethods helpers. It then pushes a return address and ends by jumping to
 * a call target. Each result is held in a local and written to the cpu only after every memory
 * access has succeeded, and each access has its own try block. That block's catch writes back only
 * the state the earlier steps would have produced, moves eip to the faulting step, and passes the
 * ProcessorException to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields. All state lives in the Processor passed to execute and in execute's locals, so
 * the instance holds nothing between runs and the four getters return only constants.
 */
public class FAST_PM__384022797 extends ProtectedModeTemplateBlock {
  /**
   * Returns 16 from all eight exits: the six load handlers, the call handler and the normal end.
   * The try blocks must stay in this order because each address is built from an earlier result.
   * value2 feeds the address of the value3 read, value3 and the scaled remainder feed value4,
   * value5 feeds value6, and the push needs esp and the address after the block.
   */
  public int execute(Processor cpu) {
    // Same number getX86Count reports. It is returned even when a fault stops the block part way,
    // so the return value does not tell how far execution got.
    int x86TraceIndex = 16;
    Segment ss;
    // ss is read once and reused by the later stack reads, the push and the esp update. Nothing in
    // the block writes a segment register, so this one snapshot holds for the whole run.
    Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
    int esp;
    // esp is captured once and the address is esp + 4 (base 0 plus immediate 4). For example, esp
    // = 0x2000 reads ss:0x2004. cpu.esp is not written until the final commit, so the later reads
    // at esp + 8 and the push all use this same snapshot.
    int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
        esp = cpu.esp), 4);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
          addr0_nef_ADDR_IB_addr0_immediate);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
          esp), 4);
      // The first read faults before any register or flag has changed. So nothing is written back,
      // eip is advanced by 0 to stay on this step, and the handler runs.
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value1 is the first stack argument. It is put into eax and subtracted from edi on every path
    // from here on.
    int value1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
    Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Second stack read at ss:[esp + 8]. MEM_RESET supplies the base where the first read passed a
    // literal 0. For example, esp = 0x2000 reads ss:0x2008.
    int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        esp), 8);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
          addr0_nef_ADDR_IB_addr0_immediate1);
    } catch (ProcessorException e) {
      // esi is captured inside this handler's own scope. The outer esi is declared only further
      // down, so each early handler reads cpu.esi for itself.
      int esi;
      // Rebuilds eax as the signed quotient of esi by 10. edx first gets esi shifted right
      // arithmetically by 31: 0 for non-negative esi, -1 for negative. IDIV then divides the
      // sign-extended edx:eax pair by ecx = 10. For example, esi = 37 gives 3, and esi = -25 gives
      // -2 because IDIV truncates toward zero.
      int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
      // ecx becomes four times the IDIV remainder. It is computed as an address (0 + 4 × edx) and
      // then taken as a plain value, so no memory is read. esi = 37 leaves remainder 7 and ecx =
      // 28; esi = -25 leaves remainder -5 and ecx = -20.
      int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          0),
          ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
      // edx gets the remainder from the same division. The whole division chain is repeated for
      // each register because each helper returns only one value.
      int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
      int reg0_nef_LOAD0_EDI_edi;
      int reg1_nef_LOAD1_EAX_eax;
      int reg0_nef_SUB_reg0_reg1;
      int edi_nef_STORE0_EDI_reg0;
      // edi minus value1, routed through eax. The old edi is kept in reg0_nef_LOAD0_EDI_edi and
      // the subtrahend in reg1_nef_LOAD1_EAX_eax because the flag helpers below need both operands
      // as well as the difference. For example, edi = 10 and value1 = 3 give 7.
      int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))));
      // Carry is built from the original edi (passed through reg2_nef_SUB_reg0) and the
      // subtrahend. As in x86 SUB, it marks a borrow: edi = 3 and value1 = 10 set carry and leave
      // -7.
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi),
          reg1_nef_LOAD1_EAX_eax);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      // Zero, sign and parity depend only on the difference, so they take reg0_nef_SUB_reg0_reg1
      // alone.
      boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      // Overflow needs the difference and both operands. For a 32-bit SUB it is set when edi and
      // value1 differ in sign and the result's sign differs from edi's.
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          esp), 8);
      // Flags are written first, then registers, and only then does eip move and the handler run.
      // The handler therefore sees the whole state as of the faulting step.
      cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      cpu.edi = ediValue;
      // eax, ecx and edx take the division results and edi takes the difference. esi, ebx, esp and
      // eip's base stay as they were on this path.
      cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0;
      cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
      // Moves eip 27 bytes to the offset of the faulting read. The same 27 appears among the
      // getPositions values.
      cpu.eip += 27;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value2 is put into edx and becomes the base of the next data-segment read.
    int value2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
    Segment ds;
    // ds is read once and reused by all three data-segment reads.
    Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
    // The address is value2 + 24 in ds. For example, value2 = 0x5000 reads ds:0x5018.
    int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value2)), 24);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
          addr0_nef_ADDR_IB_addr0_immediate2);
    } catch (ProcessorException e) {
      // Another handler-local esi read, for the same reason as in the previous handler.
      int esi;
      int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
      int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          0),
          ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
      // Unlike the previous handler, edx here is value2 rather than the remainder, because storing
      // value2 in edx comes before this read. eax and ecx still come from the division.
      int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value2);
      int reg0_nef_LOAD0_EDI_edi;
      int reg1_nef_LOAD1_EAX_eax;
      int reg0_nef_SUB_reg0_reg1;
      int edi_nef_STORE0_EDI_reg0;
      int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))));
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi),
          reg1_nef_LOAD1_EAX_eax);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value2)), 24);
      cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      cpu.edi = ediValue;
      cpu.edx = edx_nef_STORE0_EDX_reg0;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0;
      cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
      // eip moves 31 bytes, to the offset of this read.
      cpu.eip += 31;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value3 is put into edx and added to ecx to form the next address.
    int value3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
    Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // esi is captured once in the method scope. All handlers below that rebuild eax reuse this
    // value.
    int esi;
    // The address is (4 × remainder) + value3 in ds. The scaled remainder passes through ecx and
    // value3 is added through edx. For example, esi = 37 and value3 = 0x6000 read ds:0x601C; esi =
    // -25 would read ds:0x5FEC.
    int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        0),
        ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi)),
        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))))),
        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value3));
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
          addr0_nef_ADDR_EDX_addr0_edx);
    } catch (ProcessorException e) {
      // eax is still the quotient of esi by 10, rebuilt from the outer esi snapshot.
      int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
      int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          0),
          ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
      // edx now holds value3, the word from the preceding read.
      int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value3);
      int reg0_nef_LOAD0_EDI_edi;
      int reg1_nef_LOAD1_EAX_eax;
      int reg0_nef_SUB_reg0_reg1;
      int edi_nef_STORE0_EDI_reg0;
      int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))));
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi),
          reg1_nef_LOAD1_EAX_eax);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          0),
          ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))))),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value3));
      cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      cpu.edi = ediValue;
      cpu.edx = edx_nef_STORE0_EDX_reg0;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0;
      cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
      // eip moves 34 bytes to this read's offset.
      cpu.eip += 34;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value4 becomes the final ecx on every later path, replacing the scaled remainder.
    int value4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
    Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Reads the same ss:[esp + 8] address as the value2 read, built from the same esp snapshot.
    // The word loaded becomes value5.
    int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        esp), 8);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
          addr0_nef_ADDR_IB_addr0_immediate3);
    } catch (ProcessorException e) {
      int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10))),
          ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
      // ecx is now value4, while eax is still the quotient and edx still value3.
      int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value4);
      int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value3);
      int reg0_nef_LOAD0_EDI_edi;
      int reg1_nef_LOAD1_EAX_eax;
      int reg0_nef_SUB_reg0_reg1;
      int edi_nef_STORE0_EDI_reg0;
      int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))));
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi),
          reg1_nef_LOAD1_EAX_eax);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          esp), 8);
      cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      cpu.edi = ediValue;
      cpu.edx = edx_nef_STORE0_EDX_reg0;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0;
      cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
      // eip moves 37 bytes to this read's offset.
      cpu.eip += 37;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value5 goes into edx and becomes the base of the last data read.
    int value5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
    Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Reads ds:[value5 + 4]. For example, value5 = 0x7000 reads ds:0x7004.
    int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value5)), 4);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
    try {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
          addr0_nef_ADDR_IB_addr0_immediate4);
    } catch (ProcessorException e) {
      int reg0_nef_LOAD0_EDI_edi;
      int reg1_nef_LOAD1_EAX_eax;
      int reg0_nef_SUB_reg0_reg1;
      int edi_nef_STORE0_EDI_reg0;
      // eax is now the new edi (edi − value1), read back out of edi. From here on the quotient is
      // no longer written to eax on any path.
      int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))))));
      // ecx stays value4 and edx is now value5.
      int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value4);
      int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value5);
      int ebx;
      int reg0_nef_XOR_reg0_reg1;
      // ebx XOR ebx, which is 0 for any ebx.
      int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
      // After the xor, carry and overflow come from helpers that take no arguments. Parity, zero
      // and sign come from the xor result, which is always 0.
      boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
      // Auxiliary carry is still computed from the earlier edi subtraction, not from the xor.
      // Every later path keeps this mix.
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
      boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
      boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
      boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
          ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value5)), 4);
      cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
      cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
      cpu.edi = edi_nef_STORE0_EDI_reg0;
      cpu.ebx = ebx_nef_STORE0_EBX_reg0;
      cpu.edx = edx_nef_STORE0_EDX_reg0;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0;
      cpu.eax = eax_nef_STORE0_EAX_reg0;
      // eip moves 45 bytes. This is the first handler that also writes ebx.
      cpu.eip += 45;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // value6 becomes the final edx on both remaining paths.
    int value6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
    int eip_nef_EIP_UPDATE_eip_x86length;
    // nextEip is the address just past the block's 53 bytes, the same length getX86Length reports.
    // It is both the return address that gets pushed and the base for the call target.
    int nextEip = eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
        53);
    int reg0_nef_LOAD0_EDI_edi;
    int reg1_nef_LOAD1_EAX_eax;
    int reg0_nef_SUB_reg0_reg1;
    int edi_nef_STORE0_EDI_reg0;
    int eax_nef_STORE0_EAX_reg0;
    int ecx_nef_STORE0_ECX_reg0;
    int edx_nef_STORE0_EDX_reg0;
    int reg0_nef_XOR_reg0_reg1;
    int ebx_nef_STORE0_EBX_reg0;
    // Declared outside the try so the commit code below can read them. The compiler accepts them
    // as assigned because the catch always returns.
    int esp_nef_CALL_O32_A32_ss_esp;
    int eip_nef_CALL_O32_A32_cs_eip_reg0;
    try {
      // The push is the first statement in the try. If writing nextEip to ss at esp faults, none
      // of the assignments below run, and the handler recomputes every value on its own.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
      // Same eax rebuild as the last handler: edi − value1, moved into eax.
      eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))))));
      ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value4);
      // edx takes value6, the word just read from ds:[value5 + 4].
      edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value6);
      int ebx;
      // ebx is cleared again by XOR with itself, giving the xor result that the flags below use.
      ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
      // The new esp comes from the same ss and esp snapshot. It reaches cpu.esp only in the final
      // commit.
      esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
      // The call target is built from cs, nextEip and the displacement -8486, the same number
      // stored at index 77 of getMicrocodes. For a relative call with cpu.eip = 10000, nextEip is
      // 10053 and the target is 10053 − 8486 = 1567. A fault here goes to the same handler as a
      // fault in the push.
      eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
          eip_nef_EIP_UPDATE_eip_x86length,
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-8486));
    } catch (ProcessorException e) {
      int reg0_nef_LOAD0_EDI_edi1;
      int reg1_nef_LOAD1_EAX_eax1;
      int reg0_nef_SUB_reg0_reg11;
      int edi_nef_STORE0_EDI_reg01;
      // The handler recomputes each register into fresh locals (suffix 1) because the try's
      // assignments may not have run. esp and eip are not among them, so the stack pointer keeps
      // its old value.
      int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi),
          reg1_nef_LOAD1_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1))))));
      int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value4);
      int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value6);
      int ebx;
      int reg0_nef_XOR_reg0_reg11;
      int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_XOR_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
      // Flags are built the same way as on the normal path: xor-based carry, parity, zero, sign
      // and overflow, with auxiliary carry from the subtraction.
      boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg11,
          reg1_nef_LOAD1_EAX_eax1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi1));
      boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
      boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
      boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
      cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
      cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
      cpu.edi = edi_nef_STORE0_EDI_reg01;
      cpu.ebx = ebx_nef_STORE0_EBX_reg01;
      cpu.edx = edx_nef_STORE0_EDX_reg01;
      cpu.ecx = ecx_nef_STORE0_ECX_reg01;
      cpu.eax = eax_nef_STORE0_EAX_reg01;
      // eip moves 48 bytes to the offset of the push-and-call step rather than to a jump target.
      cpu.eip += 48;
      cpu.handleProtectedModeException(e);
      return x86TraceIndex;
    }
    // Normal end: every memory access has succeeded, so the flags and registers for the whole
    // block can be committed.
    boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
    boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
        reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi));
    boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
    boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
    boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
    cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
    cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
    cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
    cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
    cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
    // Only this path writes eip and esp. eip is replaced outright with the call target, while the
    // handlers add an offset to it instead.
    cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
    cpu.edi = edi_nef_STORE0_EDI_reg0;
    // esp takes the value computed after the push, so the pushed return address sits at the new
    // stack top.
    cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
    cpu.ebx = ebx_nef_STORE0_EBX_reg0;
    cpu.edx = edx_nef_STORE0_EDX_reg0;
    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
    cpu.eax = eax_nef_STORE0_EAX_reg0;
    // Same 16 as in every handler.
    return x86TraceIndex;
  }

  /**
   * Byte length of the covered code. It equals the 53 passed to EIP_UPDATE and the last entry of
   * getPositions.
   */
  public int getX86Length() {
    return 53;
  }

  /**
   * Instruction count, equal to the value execute returns on every path.
   */
  public int getX86Count() {
    return 16;
  }

  /**
   * Builds a new 79-entry array on each call, so a caller may change its copy without affecting
   * later calls. The entries are fixed; -8486 at index 77 is the one value that execute also uses
   * directly, as the call displacement.
   */
  public int[] getMicrocodes() {
    int[] microcodes = new int[79];
    microcodes[0] = 5;
    microcodes[1] = 311;
    microcodes[2] = 3;
    microcodes[3] = 4;
    microcodes[4] = 169;
    microcodes[5] = 155;
    microcodes[6] = 0;
    microcodes[7] = 204;
    microcodes[8] = 209;
    microcodes[9] = 255;
    microcodes[10] = 10;
    microcodes[11] = 205;
    microcodes[12] = 220;
    microcodes[13] = 26;
    microcodes[14] = 31;
    microcodes[15] = 360;
    microcodes[16] = 209;
    microcodes[17] = 646;
    microcodes[18] = 208;
    microcodes[19] = 192;
    microcodes[20] = 16;
    microcodes[21] = 206;
    microcodes[22] = 167;
    microcodes[23] = 204;
    microcodes[24] = 155;
    microcodes[25] = 203;
    microcodes[26] = 358;
    microcodes[27] = 14;
    microcodes[28] = 229;
    microcodes[29] = 0;
    microcodes[30] = 329;
    microcodes[31] = 79;
    microcodes[32] = 205;
    microcodes[33] = 0;
    microcodes[34] = 5;
    microcodes[35] = 311;
    microcodes[36] = 3;
    microcodes[37] = 8;
    microcodes[38] = 169;
    microcodes[39] = 209;
    microcodes[40] = 0;
    microcodes[41] = 14;
    microcodes[42] = 309;
    microcodes[43] = 3;
    microcodes[44] = 24;
    microcodes[45] = 169;
    microcodes[46] = 209;
    microcodes[47] = 0;
    microcodes[48] = 14;
    microcodes[49] = 308;
    microcodes[50] = 309;
    microcodes[51] = 169;
    microcodes[52] = 205;
    microcodes[53] = 0;
    microcodes[54] = 5;
    microcodes[55] = 311;
    microcodes[56] = 3;
    microcodes[57] = 8;
    microcodes[58] = 169;
    microcodes[59] = 209;
    microcodes[60] = 0;
    microcodes[61] = 199;
    microcodes[62] = 222;
    microcodes[63] = 41;
    microcodes[64] = 200;
    microcodes[65] = 191;
    microcodes[66] = 208;
    microcodes[67] = 155;
    microcodes[68] = 14;
    microcodes[69] = 309;
    microcodes[70] = 3;
    microcodes[71] = 4;
    microcodes[72] = 169;
    microcodes[73] = 209;
    microcodes[74] = 0;
    microcodes[75] = 2;
    microcodes[76] = 255;
    microcodes[77] = -8486;
    microcodes[78] = 472;
    return microcodes;
  }

  /**
   * Builds a new 79-entry array, one entry for each getMicrocodes entry at the same index. The
   * values never decrease, run from 4 to 53, and include the eip offsets 27, 31, 34, 37, 45 and 48
   * that execute's handlers add on a fault.
   */
  public int[] getPositions() {
    int[] positions = new int[79];
    positions[0] = 4;
    positions[1] = 4;
    positions[2] = 4;
    positions[3] = 4;
    positions[4] = 4;
    positions[5] = 4;
    positions[6] = 4;
    positions[7] = 6;
    positions[8] = 6;
    positions[9] = 11;
    positions[10] = 11;
    positions[11] = 11;
    positions[12] = 14;
    positions[13] = 14;
    positions[14] = 14;
    positions[15] = 14;
    positions[16] = 14;
    positions[17] = 14;
    positions[18] = 16;
    positions[19] = 16;
    positions[20] = 16;
    positions[21] = 16;
    positions[22] = 16;
    positions[23] = 18;
    positions[24] = 18;
    positions[25] = 20;
    positions[26] = 20;
    positions[27] = 27;
    positions[28] = 27;
    positions[29] = 27;
    positions[30] = 27;
    positions[31] = 27;
    positions[32] = 27;
    positions[33] = 27;
    positions[34] = 31;
    positions[35] = 31;
    positions[36] = 31;
    positions[37] = 31;
    positions[38] = 31;
    positions[39] = 31;
    positions[40] = 31;
    positions[41] = 34;
    positions[42] = 34;
    positions[43] = 34;
    positions[44] = 34;
    positions[45] = 34;
    positions[46] = 34;
    positions[47] = 34;
    positions[48] = 37;
    positions[49] = 37;
    positions[50] = 37;
    positions[51] = 37;
    positions[52] = 37;
    positions[53] = 37;
    positions[54] = 41;
    positions[55] = 41;
    positions[56] = 41;
    positions[57] = 41;
    positions[58] = 41;
    positions[59] = 41;
    positions[60] = 41;
    positions[61] = 43;
    positions[62] = 43;
    positions[63] = 43;
    positions[64] = 43;
    positions[65] = 43;
    positions[66] = 45;
    positions[67] = 45;
    positions[68] = 48;
    positions[69] = 48;
    positions[70] = 48;
    positions[71] = 48;
    positions[72] = 48;
    positions[73] = 48;
    positions[74] = 48;
    // The last four entries, at 53, share their index range with the microcodes that hold -8486.
    // The value 53 equals getX86Length.
    positions[75] = 53;
    positions[76] = 53;
    positions[77] = 53;
    positions[78] = 53;
    return positions;
  }
}
