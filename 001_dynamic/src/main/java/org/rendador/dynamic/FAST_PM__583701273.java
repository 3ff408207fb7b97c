/*
 * Emulates four x86 instructions in protected mode: an AND and then an OR on AH, a TEST of a
 * memory byte read through DS, and a JNZ. The memory byte is read first, before anything is
 * computed, because that read and the jump are the only steps that can throw ProcessorException.
 * All results are kept in local variables and written to the Processor at the end. Each catch
 * block instead commits exactly the instructions that come before the faulting one and moves EIP
 * to that instruction's offset. The accessor methods give the block's length, instruction count,
 * microcodes and their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/** and ah, imm8
or ah, imm8
test byte [mem8], imm8
Jcc rel8 (JNZ)
*/
public class FAST_PM__583701273 extends ProtectedModeTemplateBlock
{

  public FAST_PM__583701273()
    {

    }

  public int execute(Processor proc)
    {
      // Returned on every path, fault paths included.
      int instructionsExecuted = 4;

      int internalPart0;

      int internalPart1;

      int internalPart2;

      boolean internalPart3;

      int internalPart4;

      int internalPart5;

      Segment internalVar1;

      int internalVar0;

      Segment internalVar2_;

      int internalVar1_;

      int internalVar2;

      boolean internalVar5;

      boolean internalVar6;

      boolean internalVar7;

      boolean internalVar8;

      boolean internalVar0_;

      int internalVar31;

      // The byte for the TEST is loaded up front from DS at offset 2678976, even though it is the
      // third instruction, so that its possible fault comes before any register is updated.
      internalVar2_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
      internalVar1_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
      try {


        internalVar31 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(internalVar2_, internalVar1_);
        
      } catch (ProcessorException e0) {

	// The load faulted. The AND and OR on AH still come before the TEST, so they are recomputed
	// here and committed, with flags taken from the OR result. EIP then moves 6 bytes, the offset
	// of the TEST.
	internalPart0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(proc.eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(proc.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-71)));

	internalPart1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(internalPart0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	internalVar5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	internalVar6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	internalVar8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	internalVar7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	internalVar0_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);

	proc.setOverflowFlag(internalVar0_);
	proc.setSignFlag(internalVar7);
	proc.setZeroFlag(internalVar8);
	proc.setParityFlag(internalVar6);
	proc.setCarryFlag(internalVar5);

	proc.eax = internalPart1;
	proc.eip += 6;
	proc.handleProtectedModeException(e0);
        return instructionsExecuted;

      }



      // AND of AH with -71 (0xB9 as a byte), stored back into AH within a copy of EAX. For
      // example, AH = 0xFF gives 0xB9.
      internalPart0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(proc.eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(proc.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-71)));

      // OR of the new AH with -112 (0x90). Continuing the example, 0xB9 | 0x90 = 0xB9, so AH keeps
      // that value.
      internalPart1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(internalPart0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
      internalVar1 = proc.cs;
      // 15 is the block length. The JNZ offset 3 is taken relative to the address after the last
      // instruction.
      internalPart2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,15);
      internalVar0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
      // The TEST result is kept only for flags and never stored. With -128 (0x80), only bit 7 of
      // the loaded byte can remain in the low eight bits, so ZF is set exactly when that bit is 0.
      // A loaded 0x7F gives ZF set and no branch.
      internalPart5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(internalVar31,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
      internalPart3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(internalPart5);
      try {


        internalPart4 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(internalVar1, internalPart2, internalVar0, internalPart3);
        
      } catch (ProcessorException e0) {

	// The jump faulted. AH is recomputed to the same value as the committed path would give, the
	// flags come from the TEST, and EIP moves 13 bytes to the JNZ.
	internalVar2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(internalPart0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(internalPart0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	internalVar5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	internalVar6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(internalPart5);
	internalVar7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(internalPart5);
	internalVar0_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	proc.setOverflowFlag(internalVar0_);
	proc.setSignFlag(internalVar7);
	proc.setZeroFlag(internalPart3);
	proc.setParityFlag(internalVar6);
	proc.setCarryFlag(internalVar5);

	proc.eax = internalVar2;
	proc.eip += 13;
	proc.handleProtectedModeException(e0);
        return instructionsExecuted;

      }



      // The final flags come from the TEST, which overwrites the flags of the earlier AND and OR.
      // CF and OF are computed without an operand.
      internalVar5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      internalVar6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(internalPart5);
      internalVar7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(internalPart5);
      internalVar0_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

       proc.setOverflowFlag(internalVar0_);
       proc.setSignFlag(internalVar7);
       proc.setZeroFlag(internalPart3);
       proc.setParityFlag(internalVar6);
       proc.setCarryFlag(internalVar5);

      // Only reached after the jump succeeds, so EIP and EAX are committed together.
      proc.eip = internalPart4;
      proc.eax = internalPart1;

      return instructionsExecuted;

    }

  public int getX86Length()
    {
      return 15;
    }

  public int getX86Count()
    {
      return 4;
    }

  public int[] getMicrocodes()
    {
      // Each entry matches the getPositions entry at the same index, and both arrays hold 25
      // values.
      return new int[]{46, 26, -71, 57, 60, 39, 46, 26, -112, 84, 60, 39, 14, 229, 2678976, 22, 26, -128, 57, 39, 0, 2, 8, 3, 23};
    }

  public int[] getPositions()
    {
      // The byte offset at the end of each microcode's instruction: 3, 6, 13, then 15, which
      // equals getX86Length.
      return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 13, 13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15};
    }

  public String getDisplayString()
    {
      // Builds toString() followed by one "index: microcode" line for each entry.
      StringBuilder builder = new StringBuilder();
      builder.append(this.toString()).append('\n');
      int[] uops = getMicrocodes();
      for (int i = 0; i < uops.length; i++)
        builder.append(i).append(": ").append(uops[i]).append('\n');

      return builder.toString();
    }
}
