/*
 * Runs a fixed sequence of eight protected-mode x86 instructions, spanning 21 bytes, as one
 * compiled block. The sequence is a byte subtraction of DL from ds:[eax+32] that only sets flags,
 * four dword stores of EDX to ds:[eax+16], +20, +24 and +28 with an ECX decrement between the
 * second and third store, an advance of EAX by 32, and a conditional branch on the decrement's
 * zero flag. Registers are copied into locals at entry and written back to the processor only when
 * the block exits. Each memory access and the branch sits in its own try; its catch commits just
 * the effects of the instructions already finished, moves eip to the faulting instruction, and
 * passes the fault to handleProtectedModeException. The other methods report the block's byte
 * length, instruction count, microcode sequence, position table and a debug listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2038223705 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // temp0 caches EDX for the whole block, which is valid because no instruction here writes
        // EDX. The work_ copies hold the entry values of eip, ecx and eax. The stores all address
        // through work_eax, which is correct only because the EAX advance comes after the last
        // store.
        int temp0, temp1, temp2, temp3, temp4, temp5, work_eip, work_ecx, work_eax;
        Segment segment0, segment1;
        // bit1 to bit6 are collected as carry, parity, auxiliary carry, zero, sign and overflow,
        // in that order, matching the setters they are passed to.
        boolean bit1, bit2, bit3, bit4, bit5, bit6;
        temp0 = processor.edx;
        work_eip = processor.eip;
        work_ecx = processor.ecx;
        work_eax = processor.eax;
// byte load from ds:[eax + 32]
while (true) {
try {
segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, work_eax), 32);
// temp1 keeps the loaded byte, so that any later exit can recompute the flags of the subtraction
// from it and DL.
temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, temp2);
break;
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, work_eax), 32);
// Adding 0 leaves eip on the first instruction, since nothing has completed yet and no flags or
// registers are committed.
processor.eip += 0;
processor.handleProtectedModeException(e);
return 8;
}}
// store edx to ds:[eax + 16]
segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
// Each while(true) loop runs its body once: it either breaks on success or returns from the catch.
while (true) {
try {
temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp0);
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 16), temp2);
break;
} catch (ProcessorException e) {
// commit the state of the instructions completed so far before raising the fault
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp1));
bit4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp1));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 16);
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
// 3 is the byte length of the subtraction, so eip lands on the first store, which is the
// instruction that faulted.
processor.eip += 3;
processor.handleProtectedModeException(e);
return 8;
}}
// store edx to ds:[eax + 20]
segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
while (true) {
try {
temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp0);
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 20), temp2);
break;
} catch (ProcessorException e) {
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp1));
bit4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp1));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 20);
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
// 6 skips the subtraction and the first store, so eip points at the second store.
processor.eip += 6;
processor.handleProtectedModeException(e);
return 8;
}}
// store edx to ds:[eax + 24]; ecx has already been decremented when this faults
segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
while (true) {
try {
temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp0);
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 24), temp2);
break;
} catch (ProcessorException e) {
// The ECX decrement at byte offset 9 finished before this store, so ECX is committed as its entry
// value minus one. For example, 5 becomes 4.
temp3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(work_ecx)));
// Carry still comes from the byte subtraction, since the 32-bit decrement leaves carry unchanged.
// The other five flags come from the decrement result in temp2.
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit4 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(temp2);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 24);
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
processor.ecx = temp3;
// 10 is the 9 bytes of the first three instructions plus the one-byte decrement, which places eip
// at the third store.
processor.eip += 10;
processor.handleProtectedModeException(e);
return 8;
}}
// store edx to ds:[eax + 28]
segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
while (true) {
try {
temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp0);
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 28), temp2);
break;
} catch (ProcessorException e) {
temp3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(work_ecx)));
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit4 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(temp2);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 28);
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
processor.ecx = temp3;
// 13 covers the third store as well, which places eip at the fourth store.
processor.eip += 13;
processor.handleProtectedModeException(e);
return 8;
}}
// advance eax by 32, decrement ecx and branch back while it is not zero
temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 32));
temp4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp4);
// The decrement is applied again to the entry ECX here because the catch blocks above never
// reached the normal path. temp2 keeps the decremented value for the flag calculations below.
temp3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(work_ecx)));
// The branch is evaluated against CS, so the target is checked in the code segment.
segment1 = processor.cs;
// eip first moves past all 21 bytes of the block. The not-taken path continues there.
work_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(work_eip, 21);
// -35 is the signed branch displacement, which is applied relative to the end of the block.
temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-35);
// Only the zero flag is computed ahead of the branch, because that is all JNZ reads. The remaining
// decrement flags are computed at exit.
bit4 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(temp2);

while (true) {
try {
// work_eip becomes either the end of the block or the branch target, depending on bit4. This call
// is the only one in the section that can throw.
work_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment1, work_eip, temp5, bit4);

{
// On success, every finished instruction is committed at once: carry from the subtraction, the
// other flags from the decrement, and the new ECX, EAX and eip. The block then returns from inside
// the try, so the loop never repeats.
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(temp2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
// eip is set outright rather than incremented, because work_eip already holds the taken or
// not-taken target.
processor.eip = work_eip;
processor.ecx = temp3;
processor.eax = temp4;
return 8;
}
} catch (ProcessorException e) {
// A faulting branch still leaves the earlier seven instructions complete, so EAX and ECX are
// committed with their updated values.
temp4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), work_eax), 32)));
temp3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp2);
bit1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(temp0)));
bit2 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit5 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(temp2);
bit6 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(temp2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(bit6);
processor.setSignFlag(bit5);
processor.setZeroFlag(bit4);
processor.setAuxiliaryCarryFlag(bit3);
processor.setParityFlag(bit2);
processor.setCarryFlag(bit1);
processor.ecx = temp3;
processor.eax = temp4;
// 19 is the offset of the branch instruction, which is the one reported as faulting. eip points at
// it rather than past it.
processor.eip += 19;
processor.handleProtectedModeException(e);
// Breaking out falls through to the final return, which gives the same 8 as every other path.
break;
}
};
return 8;
    }
    /**
     * 21 equals the eip advance applied on the normal path and the last entry of the position
     * table.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * 8 counts the instructions the execute paths emulate, and every path of execute returns this
     * same value.
     */
    public int getX86Count() {
        return 8;
    }

    public int[] getMicrocodes() {
        return new int[] {
          /* 0 */ 0x000E, 0x0133, 0x0003, 0x0020, 
          /* 4 */ 0x0016, 0x007E, 0x0010, 0x002C, 
          /* 8 */ 0x0000, 0x00DC, 0x000E, 0x0133, 
          /* C */ 0x0003, 0x0010, 0x00A1, 0x0000, 
          /* 10 */ 0x00DC, 0x000E, 0x0133, 0x0003, 
          /* 14 */ 0x0014, 0x00A1, 0x0000, 0x00CB, 
          /* 18 */ 0x004D, 0x00CD, 0x0282, 0x00DC, 
          /* 1C */ 0x000E, 0x0133, 0x0003, 0x0018, 
          /* 20 */ 0x00A1, 0x0000, 0x00DC, 0x000E, 
          /* 24 */ 0x0133, 0x0003, 0x001C, 0x00A1, 
          /* 28 */ 0x0000, 0x000E, 0x0133, 0x0003, 
          /* 2C */ 0x0020, 0x004F, 0x009B, 0x0000, 
          /* 30 */ 0x0002, 0x0008, -0x0023, 0x0017, 
        };
    }

    /**
     * This array runs in parallel with the microcode array, and both hold 52 entries. Each entry
     * is a byte offset within the block, rising from 3 to 21, and it steps at the boundaries 3, 6,
     * 9, 10, 13, 16, 19 and 21. These match the instruction starts used by the fault handlers and
     * the block length.
     */
    public int[] getPositions() {
        return new int[] {
          /* 0 */ 0x00000003, 0x00000003, 0x00000003, 0x00000003, 
          /* 4 */ 0x00000003, 0x00000003, 0x00000003, 0x00000003, 
          /* 8 */ 0x00000003, 0x00000006, 0x00000006, 0x00000006, 
          /* C */ 0x00000006, 0x00000006, 0x00000006, 0x00000006, 
          /* 10 */ 0x00000009, 0x00000009, 0x00000009, 0x00000009, 
          /* 14 */ 0x00000009, 0x00000009, 0x00000009, 0x0000000A, 
          /* 18 */ 0x0000000A, 0x0000000A, 0x0000000A, 0x0000000D, 
          /* 1C */ 0x0000000D, 0x0000000D, 0x0000000D, 0x0000000D, 
          /* 20 */ 0x0000000D, 0x0000000D, 0x00000010, 0x00000010, 
          /* 24 */ 0x00000010, 0x00000010, 0x00000010, 0x00000010, 
          /* 28 */ 0x00000010, 0x00000013, 0x00000013, 0x00000013, 
          /* 2C */ 0x00000013, 0x00000013, 0x00000013, 0x00000013, 
          /* 30 */ 0x00000015, 0x00000015, 0x00000015, 0x00000015, 
        };
    }

    /**
     * The listing prints the block's toString, then one line for each microcode giving its index
     * and its value in decimal, not in the hexadecimal form of the table.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }

}
