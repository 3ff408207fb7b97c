/*
 * Runs a five-instruction, 16-byte x86 sequence in protected mode: push EDX, load a dword from a
 * fixed DS offset into EAX, load the next dword into EDX, compare EAX with EDX, and jump short if
 * they are equal. Each step that can fault has its own try block. Its handler commits only earlier
 * instructions' state, moves EIP by the faulting instruction's byte offset (0, 1, 6 or 14,
 * matching getPositions), and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1528673300 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor) {
        int instructionCount = 5;
        boolean carryFlag, parityFlag, auxCarryFlag, zeroFlag, signFlag, overflowFlag;
        int esp, newEsp, eax, edx, nextEip, jumpTarget;
        int pushValue, address, loaded0, loaded1, jumpOffset;
        int subLeft, subRight, subOriginal, difference;
        Segment seg, ds, dataSeg, cs;

// pushes EDX, loads two dwords into EAX and EDX, compares them and jumps if equal
seg = processor.ss;
// EDX is read before the push, so the stored value is the register as it was on entry, not the
// dword loaded into EDX later.
pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
esp = processor.esp;
try {
    // Only the memory write happens here; ESP is not lowered until newEsp is computed, so a fault
    // on the push leaves the registers and EIP as they were.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp);
} catch (ProcessorException e0) {
    processor.eip += 0;
    processor.handleProtectedModeException(e0);
    return instructionCount;
}
ds = processor.ds;
dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940924);
try {
    loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, address);
} catch (ProcessorException e1) {
    // The push already completed, so its lowered ESP is committed before the first load's fault is
    // reported, with EIP 1 byte past the push.
    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940924);
    processor.esp = newEsp;
    processor.eip += 1;
    processor.handleProtectedModeException(e1);
    return instructionCount;
}
dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The second operand address is four bytes past the first (1940928 versus 1940924), so the two
// loads read adjacent dwords.
address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1940928);
try {
    loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, address);
} catch (ProcessorException e2) {
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded0);
    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1940928);
    processor.esp = newEsp;
    processor.eax = eax;
    // EAX from the first load is committed; that load spans bytes 1 to 6, so the faulting second
    // load starts at offset 6.
    processor.eip += 6;
    processor.handleProtectedModeException(e2);
    return instructionCount;
}
eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded0);
edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded1);
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
cs = processor.cs;
// This is the address just past the block. With EIP 0x1000 on entry it is 0x1010, and a taken jump
// with the 8-bit offset 21 lands at 0x1025.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
// The difference only feeds the flags and is never stored to a register, so this acts as a compare
// and EAX keeps its loaded value.
difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
try {
    // Only the zero flag is needed to pick the target; the other five flags are derived afterwards
    // from subOriginal, subRight and difference.
    jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
} catch (ProcessorException e3) {
    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
    subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
    carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
    parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
    signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(overflowFlag);
    processor.setSignFlag(signFlag);
    processor.setZeroFlag(zeroFlag);
    processor.setAuxiliaryCarryFlag(auxCarryFlag);
    processor.setParityFlag(parityFlag);
    processor.setCarryFlag(carryFlag);
    processor.esp = faultEsp;
    processor.edx = edx;
    processor.eax = eax;
    // All earlier instructions completed, so the full flag set, ESP, EAX and EDX are committed,
    // and EIP points 14 bytes in, at the jump.
    processor.eip += 14;
    processor.handleProtectedModeException(e3);
    return instructionCount;
}
subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOriginal);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(overflowFlag);
processor.setSignFlag(signFlag);
processor.setZeroFlag(zeroFlag);
processor.setAuxiliaryCarryFlag(auxCarryFlag);
processor.setParityFlag(parityFlag);
processor.setCarryFlag(carryFlag);

// EIP takes the jump result directly, which under x86 jump-if-zero rules is nextEip when the zero
// flag is clear.
processor.eip = jumpTarget;
processor.esp = newEsp;
processor.edx = edx;
processor.eax = eax;
return instructionCount;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Entries line up one-for-one with getPositions; both arrays hold 22 values.
        return new int[] {220, 514, 14, 229, -25156, 169, 155, 0, 14, 229, -25152, 169, 209, 0, 152, 217, 16, 167, 2, 8, 21, 45 };
    }

    public int[] getPositions() {
        return new int[] {1, 1, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14, 16, 16, 16, 16 };
    }

}
