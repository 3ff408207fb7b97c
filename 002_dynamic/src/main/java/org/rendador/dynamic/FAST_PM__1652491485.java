/*
 * Runs a fixed block of four x86 instructions in protected mode on a Processor, doing each
 * micro-step through ProtectedModeUCodeStaticMethods. It pushes the value from edx at ss:esp,
 * derives a new edx from eax, subtracts the dword at ds:2338720 from eax to set flags only, and
 * then makes a conditional jump with 8-bit immediate 14 that picks the next eip. Results stay in
 * locals and reach vm only at the end, or in a catch block that commits just the steps before the
 * faulting one. The other methods report byte length, instruction count and the microcode and
 * position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1652491485 extends ProtectedModeTemplateBlock {
/**
 * Every exit returns 4, the instruction count, whether the block completed or a fault was passed
 * to handleProtectedModeException.
 */
public int execute(Processor vm)
{
    // Compiled block of 4 x86 instructions (11 bytes); on a fault the state of the
    // instructions already completed is written back before the exception is handled.
    Segment tempSeg0;
    int returnValue;
    tempSeg0 = vm.ss;
    returnValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(vm.edx);
    try {
        // The push is the first step that can fault, and nothing has been committed yet, so eip is
        // left where it is and the block restarts from its first instruction.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSeg0, returnValue, ((vm.esp)));
    }
    catch (ProcessorException e ) {
        vm.eip += 0; vm.handleProtectedModeException(e); return 4;
    }
    Segment tempSeg1;
    int tempAddr1;
    int returnValue0;
    int returnValue1;
    int returnValue3;
    tempSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vm.ds);
    tempAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338720);
    try {
        // The memory load is done ahead of the edx and esp updates. If it faults, the catch
        // recomputes those two earlier results, commits them, and moves eip 3 bytes so that only
        // the faulting instruction is retried.
        returnValue1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tempSeg1, tempAddr1);
    }
    catch (ProcessorException e ) {
        returnValue0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(((vm.eax))));
        returnValue3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSeg0, ((vm.esp)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338720);
        vm.esp = returnValue3; vm.edx = returnValue0; vm.eip +=3; vm.handleProtectedModeException(e); return 4;
    }
    Segment tempSeg2;
    int reg2;
    int returnValue2;
    int returnValue4;
    int reg0;
    int reg1;
    int immediate0;
    boolean boolValue0;
    boolean boolValue1;
    boolean boolValue2;
    boolean boolValue3;
    boolean boolValue4;
    boolean boolValue5;
    reg1 = returnValue1;
    // No earlier step can fault now, so edx and the post-push esp are computed here and held in
    // locals until the final commit.
    returnValue0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(((vm.eax))));
    returnValue3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSeg0, ((vm.esp)));
    tempSeg2 = ((vm.cs));
    // The fall-through eip is the current eip plus the 11-byte block length, so 100 becomes 111.
    // The JL call below may replace it using displacement 14.
    returnValue2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(((vm.eip)), 11);
    immediate0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(((vm.eax)));
    // The difference eax minus the loaded dword only feeds the flag helpers and is never stored
    // back into eax.
    returnValue4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    // The jump helper takes only the overflow and sign flags, so those two are computed before it
    // and the other four after it.
    boolValue2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, reg1, reg2);
    boolValue3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    try {
        // If the jump faults, the catch commits all six flags, edx and esp, then moves eip 9 bytes
        // to the start of the jump.
        returnValue2 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(tempSeg2, returnValue2, immediate0, boolValue2, boolValue3);
    }
    catch (ProcessorException e ) {
        returnValue0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(((vm.eax))));
        returnValue3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSeg0, ((vm.esp)));
        boolValue0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolValue1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
        boolValue4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, reg1, reg2);
        boolValue5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vm.setOverflowFlag(boolValue2);
        vm.setSignFlag(boolValue3);
        vm.setZeroFlag(boolValue5);
        vm.setAuxiliaryCarryFlag(boolValue4);
        vm.setParityFlag(boolValue1);
        vm.setCarryFlag(boolValue0);
        vm.esp = returnValue3; vm.edx = returnValue0; vm.eip +=9; vm.handleProtectedModeException(e); return 4;
    }
    boolValue0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
    boolValue1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    boolValue4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, reg1, reg2);
    boolValue5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    vm.setOverflowFlag(boolValue2);
    vm.setSignFlag(boolValue3);
    vm.setZeroFlag(boolValue5);
    vm.setAuxiliaryCarryFlag(boolValue4);
    vm.setParityFlag(boolValue1);
    vm.setCarryFlag(boolValue0);
    // This is the only point where a successful run writes eip, esp and edx.
    vm.eip = returnValue2; vm.esp = returnValue3; vm.edx = returnValue0;
    return 4;
}

public int getX86Length()
{
    // The same 11 is used as the fall-through increment in execute.
    return 11;
}

public int getX86Count()
{
    return 4;
}

public int[] getMicrocodes()
{
    // Holds 16 entries, one for each entry of getPositions at the same index.
    return (new int[] { 220, 514, 152, 209, 152, 14, 229, -20576, 215, 16, 167, 0, 2, 8, 14, 105});
}

public int[] getPositions()
{
    // The values 3 and 9 are the eip advances execute uses on a fault, and the last value, 11,
    // equals getX86Length.
    return (new int[] { 1, 1, 3, 3, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11});
}

}
