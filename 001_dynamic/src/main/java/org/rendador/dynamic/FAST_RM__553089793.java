/*
 * Runs nine real-mode x86 instructions as one straight Java method: it clears AH, masks AL with
 * 15, sets CL to 4, moves AX into BX, shifts BX right by CL, adds BX to DX, pops CX, pops BX, and
 * returns through a 16-bit RET. Each register and flag result is held in locals and written to the
 * Processor only at the end, so the three stack reads can fault without leaving half-updated
 * state. Each of those reads sits in its own try. Each catch rebuilds and commits the instructions
 * that finished before the fault, moves eip forward, and hands the exception to the processor. The
 * remaining methods report the block's byte length, instruction count, and parallel microcode and
 * position tables, plus a text dump of the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of RealModeTemplateBlock whose whole behaviour is fixed at build time. No fields are
 * kept, so one instance can be run again for each entry into the same code.
 */
public class FAST_RM__553089793
   extends RealModeTemplateBlock
{
    /**
     * Reads registers from cpu and does the three stack reads first, then computes the results,
     * then stores them. The stores come last so that a ProcessorException from any stack read
     * leaves cpu as it was at entry until a catch block commits the prefix.
     */
    public int execute(Processor cpu)
    {
        // Matches getX86Count. All three fault paths and the normal path return this same value of
        // 9.
        int consumed = 9;

        // SS is captured once, and every stack read in the block uses this copy.
        Segment temp_ss = cpu.ss;
        // esp is only tracked in locals (esp_O16_0, esp_O16_2, esp_O16_4) until a commit point.
        // Writing cpu.esp early would make a later fault leave the stack pointer already moved.
        int esp_O16_0 = cpu.esp;
        int popped_cx_1;
        try
        {
          // The first stack read is the only step before this point that can throw. If it does,
          // nothing has been written to cpu yet.
          popped_cx_1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(temp_ss, esp_O16_0);
        }
        catch (ProcessorException e1)
        {
          // first pop faulted: commit the instructions before it, then raise
          int eax_On_10 = cpu.eax;
          // Loading AH into both reg0 and reg1 and XORing them always gives 0. For example, 0x3C ^
          // 0x3C = 0, so AH ends up cleared whatever it held.
          int reg0_nef_LOAD0_AH_eax_11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_On_10);
          int reg1_nef_LOAD1_AH_eax_12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_On_10);
          int reg0_nef_XOR_reg0_reg1_13 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax_11, reg1_nef_LOAD1_AH_eax_12);
          int eax_nef_STORE0_AH_eax_reg0_14 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_On_10, reg0_nef_XOR_reg0_reg1_13);
          int reg0_nef_LOAD0_AL_eax_15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg0_14);
          // An AND with 15 keeps only the low four bits of AL. For example, AL = 0xA7 gives res8 =
          // 0x07. res8 later feeds the sign, zero and parity flags.
          int mask_15_16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
          int res8_17 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AL_eax_15, mask_15_16);
          int eax_nef_STORE0_AL_eax_reg0_18 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg0_14, res8_17);
          int ecx_On_19 = cpu.ecx;
          // The immediate 4 is stored into CL only. Stores into the low byte keep the rest of ecx,
          // and CL is then the shift count read back for the SHR.
          int shift_4_20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
          int ecx_nef_STORE0_CL_ecx_reg0_21 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_On_19, shift_4_20);
          int edx_On_22 = cpu.edx;
          int reg0_nef_LOAD0_DX_edx_23 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_On_22);
          int ebx_On_24 = cpu.ebx;
          int reg0_nef_LOAD0_AX_eax_25 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_On_10);
          // BX takes the 16-bit AX value read through reg0_nef_LOAD0_AX_eax, and the upper half of
          // ebx is passed in so the store keeps it.
          int ebx_nef_STORE0_BX_ebx_reg0_26 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_On_24, reg0_nef_LOAD0_AX_eax_25);
          int reg0_nef_LOAD0_BX_ebx_27 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_26);
          int reg1_nef_LOAD1_CL_ecx_28 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0_21);
          // Shifts BX right by CL, which is 4 here. For example, BX = 0x12A7 becomes 0x012A.
          int reg0_nef_SHR_reg0_reg1_29 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_BX_ebx_27, reg1_nef_LOAD1_CL_ecx_28);
          int ebx_nef_STORE0_BX_ebx_reg0_30 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_26, reg0_nef_SHR_reg0_reg1_29);
          int reg1_nef_LOAD1_BX_ebx_31 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_30);
          // The 16-bit add of DX and the shifted BX. For example, DX = 0x0008 and BX = 0x0009 give
          // 0x0011. res16 is also an input to the auxiliary-carry flag.
          int res16_32 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_DX_edx_23, reg1_nef_LOAD1_BX_ebx_31);
          int edx_nef_STORE0_DX_edx_reg0_33 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_On_22, res16_32);
          // The carry and overflow flags come from the fixed 8-bit bitwise helpers with no
          // operands. Parity, zero and sign are taken from res8, not from the add result.
          boolean cflag_nef_BITWISE_FLAGS_O8_34 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
          boolean pflag_nef_BITWISE_FLAGS_O8_reg0_35 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          // reg2 is derived from the DX operand so the auxiliary-carry helper can see both addends
          // and the sum. In the 8 + 9 = 0x11 example, the low nibble carries.
          int reg2_nef_ADD_reg0_36 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_DX_edx_23);
          boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_37 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(res16_32, reg1_nef_LOAD1_BX_ebx_31, reg2_nef_ADD_reg0_36);
          boolean zflag_nef_BITWISE_FLAGS_O8_reg0_38 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          boolean sflag_nef_BITWISE_FLAGS_O8_reg0_39 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          // The flags are set before the registers, and all of them are set before eip moves and
          // the exception is raised. The handler therefore sees the state after the completed
          // prefix.
          cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
          cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_39);
          cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_38);
          cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_37);
          cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_35);
          cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_34);
          // There is no esp write here. The faulting pop was the first stack access, so the stack
          // pointer keeps its entry value.
          cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0_30;
          cpu.edx = edx_nef_STORE0_DX_edx_reg0_33;
          cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0_21;
          cpu.eax = eax_nef_STORE0_AL_eax_reg0_18;
// trap point
          cpu.eip += 12;
          cpu.handleRealModeException(e1);
          // Returns after handing off the exception. The code below this catch must not run,
          // because popped_cx_1 was never assigned.
          return consumed;
        }

        // The new stack pointer after the first 16-bit pop exists only as a local. It is committed
        // only by a later catch or by the final write-back.
        int esp_O16_2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_O16_0));
        int popped_bx_3;
        try
        {
          // The second pop reads from the stack pointer produced by the first pop, not from
          // cpu.esp, which has not changed yet.
          popped_bx_3 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(temp_ss, esp_O16_2);
        }
        catch (ProcessorException e1)
        {
          // second pop faulted: commit the instructions before it, then raise
          int eax_On_10 = cpu.eax;
          int reg0_nef_LOAD0_AH_eax_11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_On_10);
          int reg1_nef_LOAD1_AH_eax_12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_On_10);
          int reg0_nef_XOR_reg0_reg1_13 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax_11, reg1_nef_LOAD1_AH_eax_12);
          int eax_nef_STORE0_AH_eax_reg0_14 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_On_10, reg0_nef_XOR_reg0_reg1_13);
          int reg0_nef_LOAD0_AL_eax_15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg0_14);
          int mask_15_16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
          int res8_17 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AL_eax_15, mask_15_16);
          int eax_nef_STORE0_AL_eax_reg0_18 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg0_14, res8_17);
          int ecx_On_19 = cpu.ecx;
          int shift_4_20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
          int ecx_nef_STORE0_CL_ecx_reg0_21 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_On_19, shift_4_20);
          // POP CX writes over the whole of CX, including the CL = 4 stored just before it. For
          // example, ecx 0x0001FF04 with 0xBEEF popped becomes 0x0001BEEF, so the SHR must read
          // the earlier CL value (ecx_nef_STORE0_CL_ecx_reg0_21).
          int ecx_nef_STORE0_CX_ecx_reg0_22 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0_21, popped_cx_1);
          int edx_On_23 = cpu.edx;
          int reg0_nef_LOAD0_DX_edx_24 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_On_23);
          int ebx_On_25 = cpu.ebx;
          int reg0_nef_LOAD0_AX_eax_26 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_On_10);
          int ebx_nef_STORE0_BX_ebx_reg0_27 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_On_25, reg0_nef_LOAD0_AX_eax_26);
          int reg0_nef_LOAD0_BX_ebx_28 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_27);
          int reg1_nef_LOAD1_CL_ecx_29 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0_21);
          int reg0_nef_SHR_reg0_reg1_30 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_BX_ebx_28, reg1_nef_LOAD1_CL_ecx_29);
          int ebx_nef_STORE0_BX_ebx_reg0_31 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_27, reg0_nef_SHR_reg0_reg1_30);
          int reg1_nef_LOAD1_BX_ebx_32 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_31);
          int res16_33 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_DX_edx_24, reg1_nef_LOAD1_BX_ebx_32);
          int edx_nef_STORE0_DX_edx_reg0_34 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_On_23, res16_33);
          boolean cflag_nef_BITWISE_FLAGS_O8_35 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
          boolean pflag_nef_BITWISE_FLAGS_O8_reg0_36 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          int reg2_nef_ADD_reg0_37 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_DX_edx_24);
          boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_38 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(res16_33, reg1_nef_LOAD1_BX_ebx_32, reg2_nef_ADD_reg0_37);
          boolean zflag_nef_BITWISE_FLAGS_O8_reg0_39 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          boolean sflag_nef_BITWISE_FLAGS_O8_reg0_40 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
          cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_40);
          cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_39);
          cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_38);
          cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_36);
          cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_35);
          // The first pop completed, so its stack pointer is committed together with the popped
          // CX.
          cpu.esp = esp_O16_2;
          cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0_31;
          cpu.edx = edx_nef_STORE0_DX_edx_reg0_34;
          cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_22;
          cpu.eax = eax_nef_STORE0_AL_eax_reg0_18;
// trap point
          cpu.eip += 13;
          cpu.handleRealModeException(e1);
          return consumed;
        }

        int esp_O16_4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_O16_2));
        int ret_eip_5;
        try
        {
          // The RET reads the return address from the stack pointer left after both pops. If this
          // read throws, both pops have already taken effect in the catch below.
          ret_eip_5 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(temp_ss, esp_O16_4);
        }
        catch (ProcessorException e1)
        {
          // return faulted: commit the instructions before it, then raise
          int eax_On_10 = cpu.eax;
          int reg0_nef_LOAD0_AH_eax_11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_On_10);
          int reg1_nef_LOAD1_AH_eax_12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_On_10);
          int reg0_nef_XOR_reg0_reg1_13 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax_11, reg1_nef_LOAD1_AH_eax_12);
          int eax_nef_STORE0_AH_eax_reg0_14 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_On_10, reg0_nef_XOR_reg0_reg1_13);
          int reg0_nef_LOAD0_AL_eax_15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg0_14);
          int mask_15_16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
          int res8_17 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AL_eax_15, mask_15_16);
          int eax_nef_STORE0_AL_eax_reg0_18 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg0_14, res8_17);
          int ecx_On_19 = cpu.ecx;
          int shift_4_20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
          int ecx_nef_STORE0_CL_ecx_reg0_21 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_On_19, shift_4_20);
          int ecx_nef_STORE0_CX_ecx_reg0_22 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0_21, popped_cx_1);
          int edx_On_23 = cpu.edx;
          int reg0_nef_LOAD0_DX_edx_24 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_On_23);
          int ebx_On_25 = cpu.ebx;
          int reg0_nef_LOAD0_AX_eax_26 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_On_10);
          int ebx_nef_STORE0_BX_ebx_reg0_27 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_On_25, reg0_nef_LOAD0_AX_eax_26);
          int reg0_nef_LOAD0_BX_ebx_28 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_27);
          int reg1_nef_LOAD1_CL_ecx_29 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0_21);
          int reg0_nef_SHR_reg0_reg1_30 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_BX_ebx_28, reg1_nef_LOAD1_CL_ecx_29);
          int ebx_nef_STORE0_BX_ebx_reg0_31 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_27, reg0_nef_SHR_reg0_reg1_30);
          int reg1_nef_LOAD1_BX_ebx_32 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_31);
          int res16_33 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_DX_edx_24, reg1_nef_LOAD1_BX_ebx_32);
          int edx_nef_STORE0_DX_edx_reg0_34 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_On_23, res16_33);
          // The popped BX replaces the shifted BX that was added to DX. DX keeps the sum, but BX
          // ends up holding the stack value.
          int ebx_nef_STORE0_BX_ebx_reg0_35 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_31, popped_bx_3);
          boolean cflag_nef_BITWISE_FLAGS_O8_36 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
          boolean pflag_nef_BITWISE_FLAGS_O8_reg0_37 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          int reg2_nef_ADD_reg0_38 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_DX_edx_24);
          boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_39 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(res16_33, reg1_nef_LOAD1_BX_ebx_32, reg2_nef_ADD_reg0_38);
          boolean zflag_nef_BITWISE_FLAGS_O8_reg0_40 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          boolean sflag_nef_BITWISE_FLAGS_O8_reg0_41 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
          cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
          cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_41);
          cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_40);
          cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_39);
          cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_37);
          cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_36);
          // The stack pointer after both pops is committed. The RET's own stack adjustment is not
          // applied, because the RET faulted.
          cpu.esp = esp_O16_4;
          cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0_35;
          cpu.edx = edx_nef_STORE0_DX_edx_reg0_34;
          cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_22;
          cpu.eax = eax_nef_STORE0_AL_eax_reg0_18;
// trap point
          cpu.eip += 14;
          cpu.handleRealModeException(e1);
          return consumed;
        }

        // Normal path: all three stack reads succeeded. The same chain of results is rebuilt from
        // the register values as they are now and stored once.
        int eax_On_10 = cpu.eax;
        int reg0_nef_LOAD0_AH_eax_11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_On_10);
        int reg1_nef_LOAD1_AH_eax_12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_On_10);
        int reg0_nef_XOR_reg0_reg1_13 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax_11, reg1_nef_LOAD1_AH_eax_12);
        int eax_nef_STORE0_AH_eax_reg0_14 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_On_10, reg0_nef_XOR_reg0_reg1_13);
        int reg0_nef_LOAD0_AL_eax_15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg0_14);
        int mask_15_16 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
        int res8_17 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AL_eax_15, mask_15_16);
        int eax_nef_STORE0_AL_eax_reg0_18 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg0_14, res8_17);
        int ecx_On_19 = cpu.ecx;
        int shift_4_20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int ecx_nef_STORE0_CL_ecx_reg0_21 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_On_19, shift_4_20);
        // As in the catch blocks, CX takes the popped value on top of the CL store. Ordering these
        // two stores the other way round would leave CL = 4 in the final ecx.
        int ecx_nef_STORE0_CX_ecx_reg0_22 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0_21, popped_cx_1);
        int edx_On_23 = cpu.edx;
        int reg0_nef_LOAD0_DX_edx_24 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_On_23);
        int ebx_On_25 = cpu.ebx;
        int reg0_nef_LOAD0_AX_eax_26 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_On_10);
        int ebx_nef_STORE0_BX_ebx_reg0_27 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_On_25, reg0_nef_LOAD0_AX_eax_26);
        int reg0_nef_LOAD0_BX_ebx_28 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_27);
        int reg1_nef_LOAD1_CL_ecx_29 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0_21);
        int reg0_nef_SHR_reg0_reg1_30 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_BX_ebx_28, reg1_nef_LOAD1_CL_ecx_29);
        int ebx_nef_STORE0_BX_ebx_reg0_31 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_27, reg0_nef_SHR_reg0_reg1_30);
        int reg1_nef_LOAD1_BX_ebx_32 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0_31);
        int res16_33 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_DX_edx_24, reg1_nef_LOAD1_BX_ebx_32);
        int edx_nef_STORE0_DX_edx_reg0_34 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_On_23, res16_33);
        // BX is overwritten by the second popped word after its shifted value has already been
        // used in the add into DX.
        int ebx_nef_STORE0_BX_ebx_reg0_35 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0_31, popped_bx_3);
        // The final stack pointer is derived from esp_O16_4, the value after both pops, by the
        // RET's own adjustment.
        int esp_nef_RET_O16_A16_esp_36 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp_O16_4);
        boolean cflag_nef_BITWISE_FLAGS_O8_37 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0_38 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
        int reg2_nef_ADD_reg0_39 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_DX_edx_24);
        boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_40 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(res16_33, reg1_nef_LOAD1_BX_ebx_32, reg2_nef_ADD_reg0_39);
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0_41 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0_42 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(res8_17);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_42);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_41);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2_40);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_38);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_37);
        // eip is assigned, not incremented: control continues at the return address that was read
        // from the stack.
        cpu.eip = ret_eip_5;
        // Registers are stored only now. None of the faulting calls come after this point, so no
        // partial commit can happen here.
        cpu.esp = esp_nef_RET_O16_A16_esp_36;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0_35;
        cpu.edx = edx_nef_STORE0_DX_edx_reg0_34;
        cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_22;
        cpu.eax = eax_nef_STORE0_AL_eax_reg0_18;
        return consumed;
    }
    /**
     * The byte length of the whole x86 sequence. It equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 15;
    }
    /**
     * The number of x86 instructions in the block. It must match the value execute returns as
     * consumed.
     */
    public int getX86Count()
    {
        return 9;
    }
    /**
     * Builds a new 34-entry array on each call, so callers may change the result without touching
     * the block. It is parallel to getPositions, index by index.
     */
    public int[] getMicrocodes()
    {
        // The array length must stay equal to the one in getPositions, because the two arrays are
        // read as pairs.
        int[] ret = new int[34];
        ret[0] = 8;
        ret[1] = 4;
        ret[2] = 94;
        ret[3] = 6;
        ret[4] = 15;
        ret[5] = 25;
        ret[6] = 92;
        ret[7] = 96;
        ret[8] = 15;
        ret[9] = 97;
        ret[10] = 38;
        ret[11] = 83;
        ret[12] = 20;
        ret[13] = 42;
        ret[14] = 35;
        ret[15] = 46;
        ret[16] = 68;
        ret[17] = 41;
        ret[18] = 60;
        ret[19] = 39;
        ret[20] = 34;
        ret[21] = 26;
        ret[22] = 15;
        ret[23] = 57;
        ret[24] = 24;
        ret[25] = 39;
        ret[26] = 11;
        ret[27] = 29;
        ret[28] = 10;
        ret[29] = 11;
        ret[30] = 15;
        ret[31] = 10;
        ret[32] = 2;
        ret[33] = 32;
        return ret;
    }
    /**
     * Gives, for each microcode entry, a byte offset within the block. The values never decrease
     * and run from 2 up to 15.
     */
    public int[] getPositions()
    {
        // Sized 34 to line up with getMicrocodes entry for entry.
        int[] ret = new int[34];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 6;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 8;
        ret[11] = 8;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 8;
        ret[15] = 10;
        ret[16] = 10;
        ret[17] = 10;
        ret[18] = 10;
        ret[19] = 10;
        ret[20] = 12;
        ret[21] = 12;
        ret[22] = 12;
        ret[23] = 12;
        ret[24] = 12;
        ret[25] = 12;
        ret[26] = 13;
        ret[27] = 13;
        ret[28] = 13;
        ret[29] = 14;
        ret[30] = 14;
        ret[31] = 14;
        // The last two entries sit at offset 15, the end of the block as reported by getX86Length.
        ret[32] = 15;
        ret[33] = 15;
        return ret;
    }
    /**
     * Builds a text dump for debugging. It makes no changes to the block or the processor.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The object's toString comes first, followed by a newline.
        builder.append(toString()).append('\n');
        int[] buffer = getMicrocodes();
        // Writes one line per microcode entry in the form "index: value". getMicrocodes is called
        // again here, so the dump always reflects the fixed table.
        for (int i = 0; i < buffer.length; i++)
            builder.append(i).append(": ").append(buffer[i]).append('\n');
        return builder.toString();
    }
}
