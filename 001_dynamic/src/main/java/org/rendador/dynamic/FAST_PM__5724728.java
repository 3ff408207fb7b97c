/*
 * Emulates one fixed run of five x86 instructions in protected mode: two byte loads through DS
 * into AL and DL, two ANDs on AL and EAX, and a JNZ. execute works out every new register, flag
 * and EIP value in local variables and writes them to the Processor only once no step can fault.
 * If a memory load or the jump throws ProcessorException, the catch block commits only the effects
 * of the instructions that finished before it. It then moves EIP to the faulting instruction and
 * passes the exception to handleProtectedModeException. The other methods describe the same run:
 * its byte length, instruction count, microcode list and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/** mov al, [mem8]
* mov dl, [mem8]
* and al, imm8
* and eax, imm32
* Jcc rel8 (JNZ)
*/
public class FAST_PM__5724728 extends ProtectedModeTemplateBlock
{

  public FAST_PM__5724728()
    {

    }

  public int execute(Processor proc)
    {
      // Returned unchanged on every path, including each fault path, so the caller is always told
      // five instructions ran.
      int instructionsExecuted = 5;
      int internalPart0;

      int internalPart1;

      int internalPart2;

      boolean internalPart3;

      int internalPart4;

      int internalPart5;

      int internalPart6;

      Segment internalVar1;

      int internalVar0;

      Segment internalVar2_;

      int internalVar1_;

      Segment internalVar2_0;

      int internalVar3;

      int internalVar4;

      boolean internalVar5;

      boolean internalVar6;

      boolean internalVar7;

      boolean internalVar0_;

      int internalVar31;

      int internalVar32;

      // First load: the DS segment plus the fixed offset 2678993. It runs before any register is
      // written, so a fault here leaves the processor untouched.
      internalVar2_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
      internalVar1_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
      try {


        internalVar31 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(internalVar2_, internalVar1_);
        
      } catch (ProcessorException e0) {

	ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
	// Adding zero keeps EIP on the first instruction, so it restarts from the beginning.
	proc.eip += 0;
	proc.handleProtectedModeException(e0);
        return instructionsExecuted;

      }



      internalVar2_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
      internalVar1 = internalVar2_0;
      internalVar0 = 1889947;
      internalVar4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      internalVar3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(internalVar4, internalVar0);
      try {


        internalVar32 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(internalVar1, internalVar3);
        
      } catch (ProcessorException e0) {

	// The second load faulted, so only the first mov is committed: AL from the first byte, and EIP
	// moved 5 bytes to the start of the second mov.
	internalPart1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, internalVar31);

	internalVar4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	internalVar3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(internalVar4, internalVar0);
	proc.eax = internalPart1;
	proc.eip += 5;
	proc.handleProtectedModeException(e0);
        return instructionsExecuted;

      }



      internalPart0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, internalVar31);

      // AND with -128 (0x80 as a byte) keeps only bit 7 of AL. For example, AL = 0xC5 becomes 0x80
      // and AL = 0x45 becomes 0.
      internalPart0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(internalPart0, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(internalPart0),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));

      // The 32-bit AND with 255 clears bits 8 to 31 of EAX. After the previous step EAX is
      // therefore either 0 or 0x80, and this result alone decides the flags.
      internalPart1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(internalPart0),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
      internalPart5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(internalPart1);
      internalPart6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(proc.edx, internalVar32);

      internalVar1 = proc.cs;
      // 20 is the full block length (see getX86Length). The branch offset 6 is applied relative to
      // the address just past the block.
      internalPart2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,20);
      internalVar0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
      // ZF has to be known before the jump, because JNZ branches only when it is clear.
      internalPart3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(internalPart1);
      try {


        internalPart4 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(internalVar1, internalPart2, internalVar0, internalPart3);
        
      } catch (ProcessorException e0) {

	// The jump faulted. Every earlier instruction is committed (EAX, DL, all five flags), and EIP
	// is set 18 bytes in, the start of the JNZ.
	internalVar3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(internalPart1);
	internalVar4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(proc.edx, internalVar32);
	internalVar5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	internalVar6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(internalPart1);
	internalVar7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(internalPart1);
	internalVar0_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	proc.setOverflowFlag(internalVar0_);
	proc.setSignFlag(internalVar7);
	proc.setZeroFlag(internalPart3);
	proc.setParityFlag(internalVar6);
	proc.setCarryFlag(internalVar5);

	proc.edx = internalVar4;
	proc.eax = internalVar3;
	proc.eip += 18;
	proc.handleProtectedModeException(e0);
        return instructionsExecuted;

      }



      // The carry and overflow helpers take no operand. Parity and sign come from the 32-bit AND
      // result, the last flag-setting instruction here.
      internalVar5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      internalVar6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(internalPart1);
      internalVar7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(internalPart1);
      internalVar0_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      internalVar4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

       proc.setOverflowFlag(internalVar0_);
       proc.setSignFlag(internalVar7);
       proc.setZeroFlag(internalPart3);
       proc.setParityFlag(internalVar6);
       proc.setCarryFlag(internalVar5);

      // Reached only when no fault occurred, so EIP, EDX and EAX are written together.
      proc.eip = internalPart4;
      proc.edx = internalPart6;
      proc.eax = internalPart5;

      return instructionsExecuted;

    }

  public int getX86Length()
    {
      return 20;
    }

  public int getX86Count()
    {
      return 5;
    }

  public int[] getMicrocodes()
    {
      // Each entry pairs with the getPositions entry at the same index, and both arrays hold 28
      // values. The load offsets and the AND immediates also appear among them.
      return new int[]{14, 229, 2678993, 22, 24, 0, 14, 229, 1889947, 22, 115, 0, 34, 26, -128, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 8, 6, 23};
    }

  public int[] getPositions()
    {
      // Each value is the byte offset at the end of the instruction the paired microcode belongs
      // to: 5, 11, 13, 18 and finally 20, the block length.
      return new int[]{5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 13, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20};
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
