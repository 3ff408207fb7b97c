/*
 * Executes a fixed run of three protected-mode x86 instructions as one block: a dword load from DS
 * at EDX+8 into EBX, a 32-bit compare of that value against -1, and a conditional jump of 24
 * relative to the end of the block's 8 bytes. The execute method chains static micro-op helpers
 * and keeps every intermediate value in locals, writing EBX, the six arithmetic flags and EIP back
 * to the Processor only at the end. Each step that can fault has its own catch, which moves EIP to
 * the position of the faulting instruction before handing the exception to the processor. The
 * length, count, microcode and position getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1459212347 extends ProtectedModeTemplateBlock {
/**
 * Returns eipCount, 3, on every path, including both fault paths, and this matches getX86Count.
 */
public int execute(Processor cpu) {
/*
enter
    ds = LOAD_SEG(DS)
    addr0 = ADDR(EDX + 8)
    m0 = LOAD_MEM(ds,addr0)
    ebx = STORE(m0)

    cs = LOAD_SEG(CS)
    eip1 = EIP_UPDATE(8)
    tmp0 = LOAD(24)
    tmp1 = LOAD(EBX)
    tmp2 = LOAD(-1)
    diff = SUB(tmp1,tmp2) UPDATE_FLAGS(OSZAPC)
    eip2 = JNZ(cs,eip1,tmp0,z)
    ADDR_RESET
    SET_FLAGS
    EIP_COMMIT(eip2)
*/
 int eipCount = 3;
 // Nothing in cpu is written until the memory load succeeds, so a fault there leaves registers and
 // flags as they were.
 Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
 int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 8);
 int regM0;
 try {
  regM0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
 } catch (ProcessorException e) {
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 8);
 // A fault in the load adds 0 to EIP, because the load belongs to the block's first instruction,
 // and returns without writing EBX or flags; after the catch the loaded value becomes the new EBX,
 // but only in a local until commit.
 cpu.eip += 0; cpu.handleProtectedModeException(e); return eipCount; } int regEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(regM0);
 Segment segCs = cpu.cs;
 // eip1 is derived from the current EIP and the block's 8-byte length, and the jump step combines
 // it with the offset 24.
 int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
 int regTmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
 int regTmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(regEbx);
 int regTmp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
 // Subtracting -1 amounts to EBX+1 for flag purposes: for EBX = -1 the difference is 0 and z is
 // true, and for EBX = 5 it is 6 and z is false.
 int regDiff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regTmp1, regTmp2);
 boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(regDiff);
 int eip2;
 // If the jump step throws, the compare has already finished, so all six flags and EBX are still
 // committed and EIP advances by 6, the position getPositions gives the compare's micro-ops;
 // otherwise the same results are committed and EIP becomes eip2. Carry, parity, auxiliary, sign
 // and overflow are only computed after the jump step, from the original operand and -1.
 try { eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segCs, eip1, regTmp0, z);
 } catch (ProcessorException e) { int regOrig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regTmp1); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(regOrig, regTmp2); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig);boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(z); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);cpu.ebx = regEbx; cpu.eip += 6;cpu.handleProtectedModeException(e); return eipCount; } int regOrig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regTmp1); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(regOrig, regTmp2); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig);boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(regDiff);boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(regDiff, regTmp2, regOrig); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(z); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag);cpu.eip = eip2;cpu.ebx = regEbx;  return eipCount; }public int getX86Length() {return 8;}public int getX86Count() {return 3;}public int[] getMicrocodes() {return new int[]{14 ,309 ,3 ,8 ,169 ,200 ,0 ,199 ,168 ,-1 ,16 ,167 ,2 ,8 ,24 ,23 };}public int[] getPositions() {return new int[]{3 ,3 ,3 ,3 ,3 ,3 ,3 ,6 ,6 ,6 ,6 ,6 ,8 ,8 ,8 ,8 };}}
