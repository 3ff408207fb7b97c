/*
 * Runs a fixed sequence of nine x86 steps against a Processor in protected mode. Each step's
 * result is computed through ProtectedModeUCodeStaticMethods helpers and kept in locals, then
 * written back to cpu as registers, flags and EIP at the end. The steps are: store EDI to a DS
 * address; XOR ECX with itself and IMUL it by 20 into EAX; load a dword from DS at EAX plus a
 * constant; store EBP to another DS address; copy the loaded dword into EDX; build ESI; then AND
 * EDX with itself and make a zero-flag jump. Each memory access and the jump sits in its own try
 * block, and its catch commits the state reached so far, moves EIP forward and passes the
 * ProcessorException to cpu.handleProtectedModeException. The four getters report the block's
 * length, its step count and two index-aligned int tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only from the cpu argument and the constants
 * written into the code.
 */
public class FAST_PM__404912361 extends ProtectedModeTemplateBlock
{
/**
 * Every exit returns 9, the same value as getX86Count, whether the block completes or a catch
 * hands an exception to cpu. Later steps read locals set by earlier ones, such as tmpReg2 feeding
 * EDX and newEcx feeding the IMUL flags, so the order of the try blocks decides what each catch is
 * able to commit.
 */
public int execute(Processor cpu)
{
    // DS is read once here and the same Segment is passed to all three memory accesses.
    Segment dataSegment = cpu.ds;
    Segment tmpSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    // The first store targets offset 2056460 with a base of 0, and EDI's value is written there.
    int tmpAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);
    int tmpReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tmpSeg0, tmpAddr0, tmpReg0);
    } //try

    catch (ProcessorException ex)
    {
        // store the pending register and flag state, then raise the fault
        int oldEcx = cpu.ecx;
        // With XOR and IMUL semantics, ECX XOR ECX gives 0 and 0 times 20 gives 0, so newEcx and
        // newEax are both 0 on this path.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(oldEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(oldEcx)));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
        // ESI is first given 16 and then read back, and 2041616 is added to it, so the committed
        // ESI is 16 + 2041616 = 2041632.
        int esiBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16)));
        int esiOffset = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2041616);
        int esiSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(esiBase, esiOffset);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiSum);
        // Carry and overflow are taken from the IMUL by 20, while parity, auxiliary, zero and sign
        // are taken from the ESI addition.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(esiSum, esiOffset, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esiBase));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esi = newEsi;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // EIP moves forward by 17 before the handler runs, and 17 is one of the offsets listed in
        // getPositions.
        cpu.eip += 17;
        cpu.handleProtectedModeException(ex);
        return 9;
    }//catch

    Segment tmpSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    int oldEcx = cpu.ecx;
    int newEcx;
    int newEax;
    // The nested assignments set newEcx and newEax while the address is being built, so both are
    // definitely assigned for the later catches and the final commit. The address is EAX +
    // 2041628; with EAX at 0 it comes to 2041628.
    int tmpAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(oldEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(oldEcx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20))));
    tmpAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpAddr1, 2041628);
    // tmpReg2 is declared outside the try so that the EBP-store catch and the EDX step can read
    // it. Because the catch always returns, Java treats tmpReg2 as assigned after the try.
    int tmpReg2;
    try
    {
        tmpReg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg1, tmpAddr1);
    } //try

    catch (ProcessorException ex)
    {
        // store the pending register and flag state, then raise the fault
        int esiBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16)));
        int esiOffset = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2041616);
        int esiSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(esiBase, esiOffset);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiSum);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(esiSum, esiOffset, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esiBase));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEax), 2041628);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esi = newEsi;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // On this path EIP moves forward by 23, which is also one of the getPositions offsets.
        cpu.eip += 23;
        cpu.handleProtectedModeException(ex);
        return 9;
    }//catch

    Segment tmpSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    int tmpAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);
    // EBP's value is stored at offset 2043776 in DS.
    int tmpReg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tmpSeg2, tmpAddr2, tmpReg3);
    } //try

    catch (ProcessorException ex)
    {
        // store the pending register and flag state, then raise the fault
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpReg2);
        int esiBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16)));
        int esiOffset = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2041616);
        int esiSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(esiBase, esiOffset);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiSum);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(esiSum, esiOffset, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esiBase));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(esiSum);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esi = newEsi;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // On this path EIP moves forward by 29.
        cpu.eip += 29;
        cpu.handleProtectedModeException(ex);
        return 9;
    }//catch

    // The dword loaded from DS becomes the new EDX and also the operand of the AND test below.
    int tmpReg5 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpReg2);
    int esiBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16)));
    int esiOffset = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2041616);
    int esiSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(esiBase, esiOffset);
    int tmpReg6 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiSum);
    //conditional jump
    Segment codeSegment = cpu.cs;
    // cpu.eip still holds the block's starting value here, because every write to EIP comes later.
    // The length argument 43 matches getX86Length.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 43);
    int mask = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(176);
    // EDX is ANDed with itself, and a value ANDed with itself equals that value. So condition is
    // true exactly when the loaded dword is 0, and that decides the zero-flag jump.
    int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tmpReg5), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tmpReg5));
    boolean condition = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    int tmpReg7;
    try
    {
        // tmpReg7 becomes EIP only in the final commit. If the jump helper throws, EIP is instead
        // advanced by 37 in the catch.
        tmpReg7 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(codeSegment, nextEip, mask, condition);
    } //try

    catch (ProcessorException ex)
    {
        // store the pending register and flag state, then raise the fault
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiSum);
        // In this catch and in the final commit, carry, parity, sign and overflow come from the
        // AND and zero is condition, but auxiliary is still taken from the ESI addition.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(esiSum, esiOffset, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esiBase));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(condition);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esi = newEsi;
        cpu.edx = tmpReg5;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // 37 is the second-to-last distinct value in getPositions.
        cpu.eip += 37;
        cpu.handleProtectedModeException(ex);
        return 9;
    }//catch

    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(esiSum, esiOffset, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esiBase));
    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflow);
    cpu.setSignFlag(sign);
    cpu.setZeroFlag(condition);
    cpu.setAuxiliaryCarryFlag(auxiliary);
    cpu.setParityFlag(parity);
    cpu.setCarryFlag(carry);
    // EIP is replaced by the jump helper's result rather than advanced, so both the taken and the
    // not-taken jump are covered by the value the helper returns.
    cpu.eip = tmpReg7;
    cpu.esi = tmpReg6;
    cpu.edx = tmpReg5;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    return 9;
}//execute

public int getX86Length()
{
    // The same 43 is passed as the length when nextEip is computed, and it is also the value of
    // the last four getPositions entries.
    return 43;
}//getX86Length

public int getX86Count()
{
    // Equal to the value execute returns on every path, and to the number of distinct values in
    // getPositions.
    return 9;
}//getX86Count

public int[] getMicrocodes()
{
    // Holds 46 entries, one for each of the 46 entries of getPositions at the same index.
    int microcodes[] = new int[46];
    microcodes[0] = 255;
    microcodes[1] = 16;
    microcodes[2] = 207;
    microcodes[3] = 203;
    microcodes[4] = 219;
    microcodes[5] = 41;
    microcodes[6] = 205;
    microcodes[7] = 191;
    microcodes[8] = 204;
    microcodes[9] = 168;
    microcodes[10] = 10000;
    microcodes[11] = 20;
    microcodes[12] = 207;
    microcodes[13] = 202;
    microcodes[14] = 203;
    microcodes[15] = 168;
    microcodes[16] = 20;
    microcodes[17] = 353;
    microcodes[18] = 155;
    microcodes[19] = 208;
    microcodes[20] = 14;
    microcodes[21] = 229;
    microcodes[22] = 24844;
    microcodes[23] = 161;
    microcodes[24] = 0;
    microcodes[25] = 14;
    microcodes[26] = 307;
    microcodes[27] = 229;
    microcodes[28] = 10012;
    microcodes[29] = 169;
    microcodes[30] = 209;
    microcodes[31] = 0;
    microcodes[32] = 241;
    microcodes[33] = 14;
    microcodes[34] = 229;
    microcodes[35] = 12160;
    microcodes[36] = 161;
    microcodes[37] = 0;
    microcodes[38] = 220;
    microcodes[39] = 217;
    microcodes[40] = 57;
    microcodes[41] = 191;
    microcodes[42] = 2;
    microcodes[43] = 255;
    microcodes[44] = 176;
    microcodes[45] = 417;
    return microcodes;
}//getMicrocodes

public int[] getPositions()
{
    // Values never decrease from 5 to 43 and fall into nine runs of 3, 5, 6, 5, 6, 7, 6, 4 and 4
    // entries, which total 46. The EIP offsets used in execute's catches (17, 23, 29 and 37) and
    // the block length 43 all appear among these runs.
    int positions[] = new int[46];
    positions[0] = 5;
    positions[1] = 5;
    positions[2] = 5;
    positions[3] = 7;
    positions[4] = 7;
    positions[5] = 7;
    positions[6] = 7;
    positions[7] = 7;
    positions[8] = 13;
    positions[9] = 13;
    positions[10] = 13;
    positions[11] = 13;
    positions[12] = 13;
    positions[13] = 13;
    positions[14] = 17;
    positions[15] = 17;
    positions[16] = 17;
    positions[17] = 17;
    positions[18] = 17;
    positions[19] = 23;
    positions[20] = 23;
    positions[21] = 23;
    positions[22] = 23;
    positions[23] = 23;
    positions[24] = 23;
    positions[25] = 29;
    positions[26] = 29;
    positions[27] = 29;
    positions[28] = 29;
    positions[29] = 29;
    positions[30] = 29;
    positions[31] = 29;
    positions[32] = 35;
    positions[33] = 35;
    positions[34] = 35;
    positions[35] = 35;
    positions[36] = 35;
    positions[37] = 35;
    positions[38] = 37;
    positions[39] = 37;
    positions[40] = 37;
    positions[41] = 37;
    positions[42] = 43;
    positions[43] = 43;
    positions[44] = 43;
    positions[45] = 43;
    return positions;
}//getPositions

}//class
