/*
 * Runs a fixed run of sixteen protected-mode x86 instructions as one compiled block, replaying
 * each instruction's microcode steps as calls into ProtectedModeUCodeStaticMethods. Register
 * results are kept in local variables and copied into the Processor only at the end, or inside the
 * catch block of whichever memory access or jump throws. Each catch block writes back the flags
 * and registers of the completed instructions, moves eip forward by a fixed offset into the block,
 * and passes the exception to the processor. getMicrocodes and getPositions describe the same
 * block as parallel arrays, and getX86Length and getX86Count give its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1114800625 extends ProtectedModeTemplateBlock
{
  /**
   * Returns the getX86Count() value on every path, whether the block runs to the end or a catch
   * block hands an exception to the processor; the two outcomes differ only in the processor state
   * left behind.
   */
  public int execute(Processor cpu)
  {
    // Scratch slots shared by all steps: reg0 to reg2 carry operand values, addr0 and addr1 build
    // effective addresses, and seg0 holds the segment for the next memory access. They are
    // reassigned many times, so each use reads whatever the most recent step left there.
    int reg0 = 0;
    int reg1 = 0;
    int reg2 = 0;
    int addr0 = 0;
    int addr1 = 0;
    Segment seg0 = null;

    // Read once at the start so that every exit, fault exits included, returns the same count.
    int x86Count = getX86Count();
    // Every memory access in the block goes through this one DS reference, which is reloaded into
    // seg0 before each access.
    Segment ds = cpu.ds;
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // addr0 becomes the target of the first store: a reset address plus a constant displacement
    // with no register part, so it is already fixed before the loads below run.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339288);
    // ESI is read once here; later address steps use this local, and cpu.esi is overwritten only
    // when results are committed.
    int esi = cpu.esi;
    addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Builds ESI + 156 and loads from it with the LOAD0_ADDR helper, which takes only the address
    // value and sits outside any try block.
    addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr1, esi);
    addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 156);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr1);
    // The loaded value passes through the EDX store and reload helpers. edxValue is kept as the
    // first ADD operand so that later flag helpers can recompute ADD flags from it.
    reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
    int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
    // The second operand's address starts from a zero immediate rather than MEM_RESET and adds EBX
    // through the 4EBX helper; cpu.ebx is read directly because EBX is not written back until
    // later.
    addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
    addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(addr1, cpu.ebx);
    reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr1);
    reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
    int eaxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
    // The ADD result. It and its two inputs stay live to the end because every later AF
    // computation, on every path, takes AF from this ADD.
    int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, eaxValue);
    // edx is the post-ADD EDX that the first two catch blocks commit; later catch blocks commit
    // the value produced by the XOR helper instead.
    int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
    // On a fault, each handler commits the flags and registers of the instructions already completed, then raises the exception.
    try
    {
      // The ADD result is stored to DS:addr0. If this store throws, only the instructions before
      // it have finished.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
    }
    catch(ProcessorException e)
    {
      // The catch block builds the [EBX*4] address and runs the load again, then commits that
      // value as EAX.
      addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
      addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(addr1, cpu.ebx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr1);
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
      // reg2 is refreshed from edxValue before each of the three ADD flag helpers that take it,
      // since the helpers receive the result and operands as separate arguments.
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxValue, reg2);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339288);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.edx = edx;
      cpu.eax = faultEax;
      // 67 − 52 = 15. This offset is one of the boundaries listed in getPositions, so eip ends up
      // at the point in the block where the throwing instruction begins.
      cpu.eip += getX86Length() - 52;
      // Called only after the flags, registers and eip are written, so the exception is handled
      // against the committed state.
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    // The second access reads a dword from DS:[ESI + 112], using the ESI value read at the start.
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0, esi);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 112);
    try
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch(ProcessorException e)
    {
      addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
      addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(addr1, cpu.ebx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr1);
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxValue, reg2);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0, esi);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 112);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.edx = edx;
      cpu.eax = faultEax;
      // 67 − 46 = 21, the next boundary in getPositions after 15.
      cpu.eip += getX86Length() - 46;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    // The dword just read becomes EAX and is then stored at a second fixed displacement.
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339300);
    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    try
    {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
    }
    catch(ProcessorException e)
    {
      // From this point the catch blocks treat the next instruction as done: EDX goes through the
      // XOR helper with itself as both operands, and CF, PF, ZF, SF and OF come from the
      // BITWISE_FLAGS helpers.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      // AF still comes from the earlier ADD inputs, because no BITWISE_FLAGS helper is called for
      // AF.
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339300);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      // This catch block commits the loaded value as EAX, while the first two commit the EAX taken
      // from the [EBX*4] load.
      cpu.edx = faultEdx;
      cpu.eax = eax;
      // 67 − 41 = 26, the next boundary in getPositions.
      cpu.eip += getX86Length() - 41;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339872);
    // ECX is read straight from cpu.ecx because no earlier step in the block changes it.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
    try
    {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
    }
    catch(ProcessorException e)
    {
      // From here on, EAX also goes through the XOR helper with itself. PF, ZF and SF are computed
      // from that EAX result, while the EDX result is only committed as a register.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339872);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.edx = faultEdx;
      cpu.eax = faultEax;
      // 67 − 34 = 33.
      cpu.eip += getX86Length() - 34;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339940);
    // Stores the ESI value read at the start at a third fixed displacement; the load further down
    // reads that same location back.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
    try
    {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
    }
    catch(ProcessorException e)
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339940);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.edx = faultEdx;
      cpu.eax = faultEax;
      // 67 − 28 = 39.
      cpu.eip += getX86Length() - 28;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339940);
    // Reads back the dword just written; the value becomes both the new ESI and the new EBX below.
    try
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch(ProcessorException e)
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339940);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.edx = faultEdx;
      cpu.eax = faultEax;
      // 67 − 22 = 45.
      cpu.eip += getX86Length() - 22;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // The value read back is routed into ESI and then into EBX; both locals are committed by the
    // remaining catch blocks and at the end.
    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi);
    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
    // The address is DS:[EBX + EAX + 68], built from the new EBX and the EAX produced by the XOR
    // helper, so it depends on both results computed just before it.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, newEbx);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 68);
    try
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch(ProcessorException e)
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, newEbx);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 68);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      // Catch blocks from here on also commit ESI, EBX and the EAX from the XOR helper, because
      // those instructions finished before this load.
      cpu.esi = newEsi;
      cpu.ebx = newEbx;
      cpu.edx = faultEdx;
      cpu.eax = newEax;
      // 67 − 14 = 53.
      cpu.eip += getX86Length() - 14;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    // The loaded value is held as the new EBP. The next catch block commits it through the EBP
    // store helper, and the success path does the same.
    int ebpValue = reg0;
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Reads back the location ECX was stored to earlier; the value becomes the new ECX.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339872);
    try
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch(ProcessorException e)
    {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      // EBP is committed here because the load that produced it finished before the access that
      // threw.
      int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2339872);
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.esi = newEsi;
      cpu.ebp = faultEbp;
      cpu.ebx = newEbx;
      cpu.edx = faultEdx;
      cpu.eax = newEax;
      // 67 − 10 = 57.
      cpu.eip += getX86Length() - 10;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    int ecxValue = reg0;
    // The success path computes ECX, EDX and EBP once here; the jump's catch block recomputes ECX
    // and EDX itself.
    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
    int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
    Segment cs = cpu.cs;
    // nextEip is derived from cpu.eip and getX86Length(), and the conditional jump is resolved
    // relative to it with the immediate 4 below.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp);
    // EBP goes through the AND helper with itself as both operands. ZF from that result decides
    // the jump, and PF and SF are taken from the same result afterward.
    int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
    boolean flagZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    int newEip;
    try
    {
      // The jump helper takes CS and can throw, so the last instruction gets a catch block too.
      // Because that block returns, newEip is definitely assigned once control passes the try.
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, flagZF);
    }
    catch(ProcessorException e)
    {
      int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
      boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
      boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(flagOF);
      cpu.setSignFlag(flagSF);
      cpu.setZeroFlag(flagZF);
      cpu.setAuxiliaryCarryFlag(flagAF);
      cpu.setParityFlag(flagPF);
      cpu.setCarryFlag(flagCF);
      cpu.esi = newEsi;
      cpu.ebp = newEbp;
      cpu.ebx = newEbx;
      cpu.edx = faultEdx;
      cpu.ecx = faultEcx;
      cpu.eax = newEax;
      // 67 − 2 = 65, the last boundary before 67.
      cpu.eip += getX86Length() - 2;
      cpu.handleProtectedModeException(e);
      return x86Count;
    }
    // Success path: the flags follow the final AND, with AF again taken from the ADD.
    boolean flagCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean flagPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue);
    boolean flagAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxValue, reg2);
    boolean flagSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean flagOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(flagOF);
    cpu.setSignFlag(flagSF);
    cpu.setZeroFlag(flagZF);
    cpu.setAuxiliaryCarryFlag(flagAF);
    cpu.setParityFlag(flagPF);
    cpu.setCarryFlag(flagCF);
    // eip is replaced with the jump helper's result rather than incremented; the block length
    // enters only through nextEip.
    cpu.eip = newEip;
    cpu.esi = newEsi;
    cpu.ebp = newEbp;
    cpu.ebx = newEbx;
    cpu.edx = newEdx;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    return x86Count;
  }

  /**
   * Total length of the block. Each catch block subtracts a constant from it to get its eip
   * offset, and nextEip adds it in full, so changing it shifts all of those results.
   */
  public int getX86Length()
  {
    return 67;
  }

  /**
   * Instruction count for the block; it matches the sixteen distinct values in getPositions and is
   * what execute returns on every path.
   */
  public int getX86Count()
  {
    return 16;
  }

  /**
   * Microcode sequence for the block. It runs parallel to getPositions, and both arrays have
   * ninety entries.
   */
  public int[] getMicrocodes()
  {
    return new int[] {14, 229, 0, 330, 79, 155, 0, 14, 313, 229, 156, 79, 209, 0, 220, 192, 20, 209, 202, 220, 14, 229, -20008, 161, 0, 14, 313, 3, 112, 169, 155, 0, 220, 217, 41, 209, 191, 152, 14, 229, -19996, 161, 0, 152, 192, 41, 155, 191, 203, 14, 229, -19424, 161, 0, 204, 14, 229, -19356, 161, 0, 14, 229, -19356, 169, 207, 0, 204, 200, 14, 310, 307, 3, 68, 169, 257, 0, 14, 229, -19424, 169, 205, 0, 241, 271, 57, 191, 2, 8, 4, 45};
  }

  /**
   * Offset paired with each microcode entry. Runs of equal values group the entries, the values
   * never decrease, and the last value, 67, equals getX86Length(). Each eip offset used by the
   * catch blocks in execute (15, 21, 26, 33, 39, 45, 53, 57, 65) also appears in this array.
   */
  public int[] getPositions()
  {
    return new int[] {7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 21, 21, 21, 21, 21, 21, 24, 24, 24, 24, 24, 24, 24, 26, 26, 26, 26, 26, 31, 31, 31, 31, 31, 31, 33, 33, 33, 33, 33, 39, 39, 39, 39, 39, 39, 45, 45, 45, 45, 45, 45, 51, 51, 51, 51, 51, 51, 53, 53, 57, 57, 57, 57, 57, 57, 57, 57, 63, 63, 63, 63, 63, 63, 65, 65, 65, 65, 67, 67, 67, 67};
  }
}
