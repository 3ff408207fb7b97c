/*
 * Executes a fixed block of two protected-mode x86 instructions: a 32-bit compare of the dword at
 * DS:EAX+76 against 0, then a conditional jump of 6 relative to the end of the block's 6 bytes.
 * Only the flags and EIP are written back; the loaded value stays in a local and no general
 * register changes. The execute method runs static micro-op helpers in order and defers every
 * Processor write to its end. Each step that can fault has its own catch, which moves EIP to the
 * faulting instruction before calling the processor's exception handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1459722675 extends ProtectedModeTemplateBlock {
/**
 * Returns eipCount, 2, on every path, matching getX86Count; getX86Length's 6 matches the length
 * passed to the EIP update.
 */
public int execute(Processor cpu) {
/*
enter
    ds = LOAD_SEG(DS)
    addr0 = ADDR(EAX + 76)
    tmp0 = LOAD_MEM(ds,addr0)

    cs = LOAD_SEG(CS)
    eip1 = EIP_UPDATE(6)
    tmp1 = LOAD(6)
    tmp2 = LOAD(0)
    diff = SUB(tmp0,tmp2) UPDATE_FLAGS(OSZAPC)
    eip2 = JNZ(cs,eip1,tmp1,z)
    ADDR_RESET
    SET_FLAGS
    EIP_COMMIT(eip2)
*/
 int eipCount = 2;
 // Segment and address are resolved first; only the memory load below is wrapped for faults.
 Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
 int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 76);
 int regTmp0;
 try {
  regTmp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
 } catch (ProcessorException e) {
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 76);
 // A fault on the load adds 0 to EIP, since the compare is the block's first instruction, and
 // returns without altering any flag.
 cpu.eip += 0; cpu.handleProtectedModeException(e); return eipCount; } Segment segCs = cpu.cs;
 int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
 int regTmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
 int regTmp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
 // Subtracting 0 leaves the value unchanged, so z is true only when the loaded dword is 0; for a
 // value of 7 the difference is 7 and z is false.
 int regDiff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regTmp0, regTmp2);
 boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(regDiff);
 int eip2;
 // If the jump step throws, all six flags are still committed, because the compare has finished,
 // and EIP advances by 4, the position getPositions records for the compare, which is where the
 // jump starts; on success EIP takes eip2 directly. The remaining five flags are computed only
 // after the jump step, from the original operand and the subtrahend 0.
 try { eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segCs, eip1, regTmp1, z);
 } catch (ProcessorException e) { int regOrig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regTmp0); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(regOrig, regTmp2); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig);boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(z); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);cpu.eip += 4;cpu.handleProtectedModeException(e); return eipCount; } int regOrig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regTmp0); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(regOrig, regTmp2); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig);boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(z); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);cpu.eip = eip2; return eipCount; }public int getX86Length() {return 6;}public int getX86Count() {return 2;}public int[] getMicrocodes() {return new int[]{14 ,307 ,3 ,76 ,169 ,168 ,0 ,16 ,167 ,0 ,2 ,8 ,6 ,23 };}public int[] getPositions() {return new int[]{4 ,4 ,4 ,4 ,4 ,4 ,4 ,4 ,4 ,4 ,6 ,6 ,6 ,6 };}}
