/*
 * Runs a fixed three-instruction sequence against the Processor state. It decrements a word in
 * memory at a fixed DS offset, subtracts 6 from EBP, and then picks the next EIP with the JNS
 * helper from the sign flag of that subtraction. Results are kept in locals and written to the
 * processor only once every step has succeeded. On a ProcessorException, the handler commits the
 * work of the finished instructions, advances EIP to the faulting one and hands the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_656422973 extends ProtectedModeTemplateBlock
{
    public FAST_PM_656422973()
    {
    }

    /**
     * Returns 3 on every path, the same count as getX86Count, whether the block completes or stops
     * at a fault.
     */
    public int execute(Processor c)
    {
        int readVal0;
        int tempVal0;
Segment xreadParam0;
int   xreadParam1;
int length = 3;

            xreadParam0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(c.ds);
            xreadParam1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);

            // Reading, decrementing and writing back the word form one step. A fault here comes
            // before any register or flag is changed, so EIP gets no advance and nothing else is
            // committed.
            try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(xreadParam0, xreadParam1, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(xreadParam0, xreadParam1)));
            } catch (ProcessorException e) {
                c.eip += 0;
                c.handleProtectedModeException(e);
                return length;
            }
// This is the EIP after all 16 bytes of the block; it is passed to the jump helper together with
// the 20903 immediate.
readVal0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(c.eip, 16);
int   lhs0, rhs0, sum0;

lhs0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(c.ebp);
rhs0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
// EBP minus 6 stays in sum0 and ebp0 instead of c.ebp, so the fault handler of the jump below can
// still decide what gets committed.
sum0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(lhs0, rhs0);
int ebp0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum0);

// Only the sign flag is needed before the jump; the other SUB flags are derived afterwards.
boolean sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sum0);

try {
        tempVal0 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(c.cs, readVal0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20903), sf0);
}
catch (ProcessorException e) {
  // The SUB finished before the jump faulted, so its EBP result and all six flags are committed.
  // EIP advances by 10, the SUB's end offset in getPositions, so the exception is reported at the
  // jump.
  readVal0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum0);
  lhs0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(lhs0);
  boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(lhs0, rhs0);
  boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sum0);
  boolean af0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sum0, rhs0, lhs0);
  boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sum0);
  boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sum0, rhs0, lhs0);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  c.setOverflowFlag(of0); c.setSignFlag(sf0); c.setZeroFlag(zf0); c.setAuxiliaryCarryFlag(af0); c.setParityFlag(pf0); c.setCarryFlag(cf0); 
  c.ebp = readVal0;
  c.eip += 10;
  c.handleProtectedModeException(e);
  return length;
}
// On the success path the remaining flags are derived from sum0, rhs0 and the value lhs0 takes
// here; all of them must be computed before the setters below.
lhs0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(lhs0);
  boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(lhs0, rhs0);
  boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sum0);
  boolean af0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sum0, rhs0, lhs0);
  boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sum0);
  boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sum0, rhs0, lhs0);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  c.setOverflowFlag(of0); c.setSignFlag(sf0); c.setZeroFlag(zf0); c.setAuxiliaryCarryFlag(af0); c.setParityFlag(pf0); c.setCarryFlag(cf0); 
  // EIP is replaced by the jump helper's result, not incremented, because that result is already
  // the chosen next address.
  c.eip = tempVal0;
  c.ebp = ebp0;
  return length;

    }

    /**
     * Total byte length of the three instructions, the same 16 that execute passes to the EIP
     * update.
     */
    public int getX86Length() {   return 16; }
          public int getX86Count() {   return 3; }
          public int[] getMicrocodes() { int[] ret = {
 0x0000000e, 0x000000e5, 0x0028e0c0, 0x00000009, 0x0000004d, 0x00000015, 
 0x0000004e, 0x00000000, 0x000000f1, 0x000000a8, 0x00000006, 0x00000010, 
 0x00000101, 0x000000a7, 0x00000002, 0x000000ff, 0x000051a7, 0x000001a6
}; return ret; }
          /**
           * Holds one entry per microcode word, 18 each. The value 10 matches the EIP advance in
           * the jump's fault handler, and 16 is getX86Length.
           */
          public int[] getPositions() { int[] ret = {
 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16
}; return ret; }
    /**
     * Prints toString() and then one "index: value" line per microcode word, with values in
     * decimal.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
