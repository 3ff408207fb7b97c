/*
 * Runs four real-mode guest instructions as one 9-byte block: it forms an offset from BX plus 4,
 * masked to 16 bits, and reads a byte through ES into AL. It then sign-extends AL into AX,
 * subtracts CX from AX to get the flags, and takes the next eip from the zero flag. execute works
 * on local copies of eax, ebx, ecx and eip, and stores them to the Processor only once every step
 * has passed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1663507765 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
  int reg0, reg1, reg2, addr0, jump, ax;
  boolean cf, pf, af, zf, sf, of;
  Segment seg0;
  int eax = cpu.eax;
  int ebx = cpu.ebx;
  int ecx = cpu.ecx;
        int eip = cpu.eip;
  
  addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
  addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
  addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
  seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
  // A fault on the read leaves the Processor untouched, because no local has been written back
  // yet; eip gets +0 so the exception points at the block's first instruction, and 4 is still
  // returned.
  try {
      reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
  }
  catch (ProcessorException pe) {
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
      cpu.eip += 0;
      cpu.handleRealModeException(pe);
      return 4;
  }

  eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
  reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
  reg0 = RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(reg0);
  eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
  // eip moves past all 9 bytes before the branch, so the offset 7 loaded next is applied from the
  // end of the block.
  eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
  jump = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
  ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
  reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx);
  reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, reg1);
  zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
  // The branch depends only on zf, so it is decided before the other flags are computed; for
  // example AX 5 and CX 5 give a zero difference and zf true.
  eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, jump, zf);
  cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
  pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
            af = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
            of = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
  RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The six flags, then eip and eax, are committed together; ebx and ecx are only read, so they are
// not written back.
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.eip = eip;
  cpu.eax = eax;

  return 4;
    }

    public int getX86Length()
    {
  return 9;
    }

    public int getX86Count()
    {
  return 4;
    }

    public int[] getMicrocodes()
    {
	int[] m = new int[19];
	m[0] = 59;
	m[1] = 18;
	m[2] = 3;
	m[3] = 4;
	m[4] = 1;
	m[5] = 22;
	m[6] = 24;
	m[7] = 0;
	m[8] = 34;
	m[9] = 111;
	m[10] = 12;
	m[11] = 6;
	m[12] = 61;
	m[13] = 16;
	m[14] = 36;
	m[15] = 2;
	m[16] = 8;
	m[17] = 7;
	m[18] = 23;
  return m;
    }

    /**
     * Runs parallel to getMicrocodes, with entry i giving the position of microcode i; the values
     * never decrease and end at 9, the block length.
     */
    public int[] getPositions()
    {
	int[] m = new int[19];
	m[0] = 4;
	m[1] = 4;
	m[2] = 4;
	m[3] = 4;
	m[4] = 4;
	m[5] = 4;
	m[6] = 4;
	m[7] = 4;
	m[8] = 5;
	m[9] = 5;
	m[10] = 5;
	m[11] = 7;
	m[12] = 7;
	m[13] = 7;
	m[14] = 7;
	m[15] = 9;
	m[16] = 9;
	m[17] = 9;
	m[18] = 9;
  return m;
    }

    /**
     * Prints toString() followed by one "index: value" line per microcode, for example "0: 59".
     */
    public String getDisplayString()
    {
  StringBuilder sb = new StringBuilder();
  sb.append(toString());
  sb.append('\n');
  int[] m = getMicrocodes();
  for (int i=0; i<m.length; i++) {
      sb.append(i);
      sb.append(": ");
      sb.append(m[i]);
      sb.append('\n');
  }
  return sb.toString();
    }
}
