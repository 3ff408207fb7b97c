/*
 * Runs a fixed sequence of seven x86 instructions in protected mode against a Processor. It reads
 * registers from cpu, computes each step through ProtectedModeUCodeStaticMethods helpers, and
 * writes registers and flags back at the end. Data flows as follows: esi shifted right by 13 into
 * edi; a dword load from DS at 1890416 plus four times edi into edi; a byte load from DS at edi
 * plus esi into AL; ebp minus 7; SI incremented; then a JNS on the sign of that subtraction. Each
 * of the three steps that can throw has its own catch, which commits the state of the instructions
 * finished before it, moves eip to that instruction's offset and hands the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * arrays, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_370834351 extends ProtectedModeTemplateBlock
{
          /**
           * Every path returns ret, whether it finishes or faults. On the normal path cpu
           * registers are written only after the jump has succeeded, so the results of earlier
           * steps stay in locals until then.
           */
          public int execute(final Processor cpu)
          {
              // 7 equals getX86Count, the number of instructions in the block. It is returned
              // unchanged even when a fault cuts the block short.
              int ret = 7;

              boolean zflag, sflag, oflag, pflag, aflag, cflag;
              final Segment ds;
              // ds is read from cpu once here and reused for the byte load further down, so both
              // loads go through the same segment.
              final Segment l0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
              final int esi;
              // Address of the first load: edi becomes esi shifted right by 13, then the address
              // is 1890416 plus 4 times edi. For example, esi = 0x42000 gives edi = 33 and an
              // address of 1890416 + 132 = 1890548. Only local values are computed here; cpu.edi
              // is not written yet.
              final int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                      ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
              int r0;
              try
              {
                                       // If this dword read throws, cpu has not been changed by
                                       // the block, and the catch below writes the state of the
                                       // two instructions before it.
                                       r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(l0, a0);
              }

              catch(ProcessorException e)
              {
                    // The shift finished before the faulting load, so the catch recomputes edi =
                    // esi >> 13 and the SHR flags from the same esi. The current flag values are
                    // read from cpu and passed in as inputs to each flag helper.
                    final int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                    // aflag is not set on this path, so the auxiliary carry flag keeps whatever
                    // value cpu already had.
                    cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);
                    cpu.edi = edi;
                    // 5 is the offset in getPositions reached after the first two instructions, so
                    // eip points at the start of the faulting load when the handler runs.
                    cpu.eip += 5;
                    cpu.handleProtectedModeException(e);
                    return ret;
              }

              final Segment l1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
              final int edi;
              // edi now takes the loaded dword r0, and the byte address is rebuilt from zero as r0
              // plus esi. For example, r0 = 0x1000 and esi = 0x42000 give 0x43000.
              final int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                      edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0)), esi);
              int r1;
              try
              {
                                       r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(l1, a1);
              }

              catch(ProcessorException e)
              {
                    // The flags committed here still come from the shift, recomputed from esi.
                    // edi, however, is the loaded dword, because the load into edi completed
                    // before this byte read failed.
                    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                            ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);
                    cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);
                    cpu.edi = edi;
                    // 12 is the offset after the dword load, which is where the faulting byte load
                    // begins.
                    cpu.eip += 12;
                    cpu.handleProtectedModeException(e);
                    return ret;
              }

              // r2 is eax with r1 stored into AL by STORE0_AL; the other bits come from cpu.eax.
              final int r2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, r1);
              final int r3;
              final int r4;
              final int r5;
              // r3 is the old ebp, r4 is 7, and r5 = r3 - r4 is the new ebp and the input for
              // every SUB flag. For ebp = 3, r5 is -4 (0xFFFFFFFC), whose sign bit is set.
              final int r6 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                      r4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
              // The INC works on SI, loaded from esi, and STORE0_SI merges the result back into
              // esi. r7 is therefore the full new esi.
              final int r7 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                      ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
              final Segment cs = cpu.cs;
              // a2 is eip moved past the 26-byte block, giving the fall-through address. a3 holds
              // the 16516 value passed to the jump as its target operand.
              final int a2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
              final int a3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16516);
              // sflag must be computed before the jump because JNS takes it as an input. The
              // remaining SUB flags are computed afterwards.
              sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r5);
              int r8;
              try
              {
                                       // r8 becomes the next eip, chosen by the helper from a2 and
                                       // a3 according to sflag, with cs passed in. This call can
                                       // throw, hence the try.
                                       r8 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, a2, a3, sflag);
              }

              catch(ProcessorException e)
              {
                    // Every instruction before the jump completed, so this catch commits AL, ebp,
                    // SI, edi and the full SUB flag set, including aflag.
                    final int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, r1);
                    final int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r5);
                    final int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                            ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
                    final int r9;
                    // r9 is derived from r3 and, together with r4 and r5, feeds the carry,
                    // auxiliary and overflow flags.
                    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r9 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r3), r4);
                    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r5);
                    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r5, r4, r9);
                    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r5);
                    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r5, r4, r9);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);
                    cpu.edi = edi;
                    cpu.esi = esiOut;
                    cpu.ebp = ebp;
                    cpu.eax = eax;
                    // 20 is the offset after the SUB, where the jump instruction starts.
                    cpu.eip += 20;
                    cpu.handleProtectedModeException(e);
                    return ret;
              }

              // the SUB flags replace the SHR flags, so only they are committed here
              final int r9;
              // This is the same flag computation as in the jump's catch. It is repeated here
              // because that block returns and these locals are needed on the normal path.
              cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r9 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r3), r4);
              pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r5);
              aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r5, r4, r9);
              zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r5);
              oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r5, r4, r9);
              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              // The flags are written before the registers, but both happen only after the jump
              // succeeded, so a fault never leaves half of this commit applied.
              cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);
              // eip is replaced by the jump result rather than advanced by an offset, unlike the
              // fault paths that add 5, 12 or 20.
              cpu.eip = r8;
              cpu.edi = edi;
              cpu.esi = r7;
              cpu.ebp = r6;
              cpu.eax = r2;
              return ret;
    }
          public int getX86Length()
          {
              // The byte length of the block; it matches the 26 given to the eip update in execute
              // and the last entry of getPositions.
              return 26;
          }

          public int getX86Count()
          {
              // The instruction count, equal to ret in execute and to the seven distinct offsets
              // in getPositions.
              return 7;
          }


          public int[] getMicrocodes()
          {
              // A new 35-entry array is built on each call. Entry i pairs with entry i of
              // getPositions, so the two arrays must stay the same length.
              return new int[] {204,206,208,26,13,96,206,210,14,229,1890416,334,169,206,0,14,314,313,22,24,0,48,54,40,56,241,168,7,16,257,167,2,255,16516,422 };
          }

          public int[] getPositions()
          {
              // These offsets never decrease: entry i is the block offset reached once microcode i
              // is done. The distinct values 2, 5, 12, 15, 17, 20 and 26 mark the seven
              // instructions, and the fault offsets 5, 12 and 20 used in execute are among them.
              return new int[] {2,2,5,5,5,5,5,5,12,12,12,12,12,12,12,15,15,15,15,15,15,17,17,17,17,20,20,20,20,20,20,26,26,26,26 };
          }

          public String getDisplayString()
          {
              final StringBuilder b = new StringBuilder();
              // The output starts with toString and is followed by one "index: value" line per
              // microcode, each line ending in a newline.
              b.append(toString()).append('\n');
              int[] mc = getMicrocodes();
              // The loop runs over the array returned by a fresh getMicrocodes call, so it prints
              // the current 35 entries in index order.
              for (int i = 0; i < mc.length; i ++)
                  b.append(i).append(": ").append(mc[i]).append('\n');
              return b.toString();
          }

}
