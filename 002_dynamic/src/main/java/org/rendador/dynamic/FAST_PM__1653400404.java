/*
 * Runs a fixed block of four x86 instructions in protected mode on a Processor. A dword loaded
 * from ds:1934864 becomes eax and 30 is added to it. ebp is then subtracted from the sum to set
 * flags only, and a conditional jump with 8-bit immediate 39 sets eip. The new eax moves between
 * steps in a local and is written to vm.eax only on completion or when the jump faults. Only the
 * memory load and the jump are guarded, and each catch advances eip past the instructions already
 * finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1653400404 extends ProtectedModeTemplateBlock {
public int execute(Processor vm)
{
    // Compiled block of 4 x86 instructions (12 bytes); on a fault the state of the
    // instructions already completed is written back before the exception is handled.
    Segment tempSeg0;
    int tempAddr1;
    int returnValue;
    tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vm.ds);
    tempAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1934864);
    try {
        // A fault here happens before any state changes, so eip stays put. The address recompute
        // in the catch discards its result.
        returnValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg0, tempAddr1);
    }
    catch (ProcessorException e ) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1934864);
        vm.eip += 0; vm.handleProtectedModeException(e); return 4;
    }
    returnValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(returnValue);
    int returnValue0;
    int returnValue1;
    int returnValue2;
    int returnValue3;
    int returnValue4;
    returnValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(returnValue);
    returnValue0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30);
    // The loaded value plus 30 is stored as the new eax, so a loaded value of 100 gives 130.
    returnValue = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(returnValue, returnValue0);
    returnValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(returnValue);
    tempSeg0 = ((vm.cs));
    // The fall-through target is eip plus the 12-byte block length. The JNL call may replace it
    // using displacement 39.
    returnValue0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(((vm.eip)), 12);
    int immediate0;
    boolean boolValue0;
    boolean boolValue1;
    boolean boolValue2;
    boolean boolValue3;
    boolean boolValue4;
    boolean boolValue5;
    immediate0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
    // This reads the local eax rather than vm.eax, because vm.eax does not yet hold the sum.
    returnValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(returnValue);
    returnValue3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(vm.ebp);
    // The sum minus ebp only feeds the flags, and eax keeps the sum: with eax 130 and ebp 130 the
    // difference is 0, so the zero flag is derived from 0.
    returnValue4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(returnValue1, returnValue3);
    returnValue2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(returnValue1);
    boolValue2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, returnValue3, returnValue2);
    boolValue3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    try {
        // If the jump faults, the catch commits all six flags and eax and moves eip 10 bytes, to
        // the start of the jump.
        returnValue0 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(tempSeg0, returnValue0, immediate0, boolValue2, boolValue3);
    }
    catch (ProcessorException e ) {
        boolValue0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(returnValue2, returnValue3);
        boolValue1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
        boolValue4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, returnValue3, returnValue2);
        boolValue5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vm.setOverflowFlag(boolValue2);
        vm.setSignFlag(boolValue3);
        vm.setZeroFlag(boolValue5);
        vm.setAuxiliaryCarryFlag(boolValue4);
        vm.setParityFlag(boolValue1);
        vm.setCarryFlag(boolValue0);
        vm.eax = returnValue; vm.eip +=10; vm.handleProtectedModeException(e); return 4;
    }
    boolValue0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(returnValue2, returnValue3);
    boolValue1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    boolValue4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(returnValue4, returnValue3, returnValue2);
    boolValue5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(returnValue4);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    vm.setOverflowFlag(boolValue2);
    vm.setSignFlag(boolValue3);
    vm.setZeroFlag(boolValue5);
    vm.setAuxiliaryCarryFlag(boolValue4);
    vm.setParityFlag(boolValue1);
    vm.setCarryFlag(boolValue0);
    // On success eip and eax are written here and nowhere earlier.
    vm.eip = returnValue0; vm.eax = returnValue;
    return 4;
}

public int getX86Length()
{
    // The same 12 is added to eip in execute to get the fall-through target.
    return 12;
}

public int getX86Count()
{
    return 4;
}

public int[] getMicrocodes()
{
    // Holds 20 entries, one for each entry of getPositions at the same index.
    return (new int[] { 14, 229, -31216, 169, 155, 0, 152, 168, 30, 20, 155, 202, 152, 271, 16, 167, 2, 8, 39, 149});
}

public int[] getPositions()
{
    // The value 10 is the eip advance used when the jump faults, and the last value, 12, equals
    // getX86Length.
    return (new int[] { 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 12, 12, 12, 12});
}

}
