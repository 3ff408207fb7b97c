/*
 * Runs a fixed sequence of six instructions from a 20-byte stretch of guest code in protected
 * mode. The sequence pushes EBX, ECX and ESI, subtracts the dword at ds:2094400 from EAX and sets
 * the arithmetic flags, loads ESI from ds:2094404, and makes a near call. Every result is held in
 * locals and written to the Processor only at the end. A fault at any step therefore commits only
 * the earlier instructions, moves EIP to the faulting instruction's byte offset and passes the
 * exception to handleProtectedModeException. The length, count, microcode and position methods
 * describe that same 20-byte stretch.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2095690656 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
    Segment seg = cpu.ss;
    int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
    // ESP is read once here. Each push writes relative to the current local value and only
    // afterwards derives the next value, so cpu.esp itself stays untouched until a commit point.
    int tempESP = cpu.esp;
    // push ebx
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, ebxValue, tempESP);
    } catch (ProcessorException pe) {
        // A fault in the first push leaves all state as it was, and adding 0 keeps EIP on the
        // first instruction.
        cpu.eip+=0;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // push ecx
    int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
    // The ESP after the EBX push is computed only once that write has succeeded, and the ECX write
    // is made relative to it.
    int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, tempESP);
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, ecxValue, espAfterEbx);
    } catch (ProcessorException pe) {
        // Commits the completed EBX push and points EIP at byte 1, where the ECX push starts,
        // before the exception is handled.
        cpu.esp=espAfterEbx;
        cpu.eip+=1;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // push esi
    int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
    int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, espAfterEbx);
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, esiValue, espAfterEcx);
    } catch (ProcessorException pe) {
        cpu.esp=espAfterEcx;
        cpu.eip+=2;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // load the subtrahend from ds:[2094400]
    Segment ds = cpu.ds;
    Segment dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int l1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
    int subtrahend;
    try {
        subtrahend = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dataSeg, l1);
    } catch (ProcessorException pe) {
        // The ESI push finished before this load faulted, so its ESP is derived here and committed
        // with EIP at byte 3, the first byte of the subtracting instruction.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, espAfterEcx);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
        cpu.esp=espAfterEsi;
        cpu.eip+=3;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // load the new esi value from ds:[2094404]
    Segment dataSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int l2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);
    int loadedValue;
    try {
        loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg2, l2);
    } catch (ProcessorException pe) {
        int eaxValue;
        int difference;
        // The subtraction came before the faulting load, so its EAX result and all six flags are
        // rebuilt from cpu.eax and the subtrahend. They are then committed with EIP at byte 9,
        // where the ESI load begins.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), subtrahend));
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, espAfterEcx);
        int original;
        // The carry, auxiliary and overflow flags need the original EAX value as well as the
        // difference, while parity, zero and sign use the difference alone.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue), subtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.esp=espAfterEsi;
        cpu.eax=newEax;
        cpu.eip+=9;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // Reached only when both memory loads succeeded; the ESP after the third push is derived here
    // for the call.
    int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, espAfterEcx);
    // The return address is derived from cpu.eip and the block's 20-byte length, so the call
    // returns past the last instruction of this block.
    int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
    int eaxValue;
    int difference;
    int newEax;
    int newEsp;
    int newEsi;
    int eip;
    // call near with the return address pushed on the stack
    try {
        // If anything in this block faults, none of its assignments can be relied on, so the catch
        // below recomputes the subtraction and ESI results itself.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, espAfterEsi, returnEip);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), subtrahend));
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg, espAfterEsi);
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        // The call target is derived from the return address and the immediate 49508.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49508));
    } catch (ProcessorException pe) {
        int eaxValue1;
        int difference1;
        int newEax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), subtrahend));
        int newEsi1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        int original;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue1), subtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference1, subtrahend, original);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference1, subtrahend, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.esi=newEsi1;
        // The call is not committed: ESP keeps its value after the three pushes, and EIP moves to
        // byte 15, the call's first byte.
        cpu.esp=espAfterEsi;
        cpu.eax=newEax1;
        cpu.eip+=15;
        cpu.handleProtectedModeException(pe);
        return 6;
    }
    // These are the same flag derivations as in the fault paths, applied here to values produced
    // inside the try block.
    int original;
    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue), subtrahend);
    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, original);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // EIP, ESI, ESP and EAX are overwritten only here, so a fault anywhere above has left them as
    // the last committed instruction set them.
    cpu.eip=eip;
    cpu.esi=newEsi;
    cpu.esp=newEsp;
    cpu.eax=newEax;
    // Returns the six-instruction count, the same value that every fault path above returns.
    return 6;
}

    /**
     * This is the byte length of the guest code; the same 20 feeds the return address in execute.
     */
    public int getX86Length() {
        return 20;
    }

    /**
     * Number of guest instructions this block executes, matching the value execute returns.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Its 25 entries pair one-to-one with the 25 entries returned by getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
    0xc7, 0x202,
    0xcb, 0x202,
    0xcc, 0x202,
    0x98, 0xe,
    0xe5, 0xfffff540,
    0xd7, 0x10,
    0x9b, 0xa7,
    0x0, 0xe,
    0xe5, 0xfffff544,
    0xa9, 0xcf,
    0x0, 0x2,
    0xff, 0xffffc164,
    0x1d8
};
    }

    /**
     * Each value is a byte offset into the block. Offsets 1, 2, 3, 9 and 15 are the ones the fault
     * paths add to EIP, and 20 is the block length.
     */
    public int[] getPositions() {
        return new int[] {
    0x1,
    0x1,
    0x2,
    0x2,
    0x3,
    0x3,
    0x9,
    0x9,
    0x9,
    0x9,
    0x9,
    0x9,
    0x9,
    0x9,
    0x9,
    0xf,
    0xf,
    0xf,
    0xf,
    0xf,
    0xf,
    0x14,
    0x14,
    0x14,
    0x14
};
    }
}
