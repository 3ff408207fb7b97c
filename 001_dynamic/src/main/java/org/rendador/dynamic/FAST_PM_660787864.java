/*
 * Runs a three-instruction sequence: an XOR of AH with AH, a byte store of the new AH to a fixed
 * DS offset, and a call. The call pushes the EIP after all 13 bytes through SS:ESP as its return
 * address. The new EAX, ESP, EIP and byte-size logical flags are held in locals and written to the
 * processor only at the end. Each try block has its own ProcessorException handler, which commits
 * the XOR result and its flags, moves EIP to the faulting instruction and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_660787864 extends ProtectedModeTemplateBlock
{
    public FAST_PM_660787864()
    {
    }

    /**
     * Returns 3 on every path, the same count as getX86Count.
     */
    public int execute(Processor c)
    {
        int tempVal0;
Segment xreadParam0;
int   xreadParam1;
int length = 3;

            xreadParam0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(c.ds);
            xreadParam1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889584);
int   lhs0, rhs0, sum0;
lhs0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(c.eax);
rhs0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(c.eax);
sum0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(lhs0, rhs0);
// The XOR result goes into a copy of EAX, so c.eax stays unchanged until a commit point.
tempVal0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(c.eax, sum0);
try {
       // The stored byte is read as AH from tempVal0, so it is the XOR result and not the old AH.
       ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(xreadParam0, xreadParam1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tempVal0));
} catch (ProcessorException e) {
  // The XOR completed before the store faulted, so EAX and its flags are committed. EIP moves 2
  // bytes, the first end offset in getPositions.
  int readVal0 = tempVal0;
  boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
  boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889584);
  c.setOverflowFlag(of0); c.setSignFlag(sf0); c.setZeroFlag(zf0); c.setParityFlag(pf0); c.setCarryFlag(cf0); 
  c.eax = readVal0;
  c.eip += 2;
  c.handleProtectedModeException(e);
  return length;
}
// SS and ESP are captured once, so the push and the ESP update see the same values.
Segment seg0 = c.ss;
int   addr0 = c.esp;
int   val0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(c.eip, 13);
int tempVal1;
int eip0;

try {
  ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, val0);
  // The new ESP waits in tempVal1 until the target EIP is also computed, so a fault in any call
  // step leaves c.esp unchanged.
  tempVal1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
  eip0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(c.cs, val0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-188));
}
catch (ProcessorException e) {
  // This commits the same values as the store's handler, but EIP moves 8, past the XOR and the
  // store, so the exception is reported at the call.
  int readVal0 = tempVal0;
  boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
  boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  c.setOverflowFlag(of0); c.setSignFlag(sf0); c.setZeroFlag(zf0); c.setParityFlag(pf0); c.setCarryFlag(cf0); 
  c.eax = readVal0;
  c.eip += 8;
  c.handleProtectedModeException(e);
  return length;
}
// The flags come from sum0 alone; the carry and overflow helpers take no argument.
boolean cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
  boolean pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(sum0);
  boolean of0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  c.setOverflowFlag(of0); c.setSignFlag(sf0); c.setZeroFlag(zf0); c.setParityFlag(pf0); c.setCarryFlag(cf0); 
  // EIP, ESP and EAX are written only here, after every step has succeeded.
  c.eip = eip0;
  c.esp = tempVal1;
  c.eax = tempVal0;
  return length;

    }

    public int getX86Length() {   return 13; }
          public int getX86Count() {   return 3; }
          public int[] getMicrocodes() { int[] ret = {
 0x0000002e, 0x00000044, 0x00000029, 0x0000003c, 0x00000027, 0x0000002e, 
 0x0000000e, 0x000000e5, 0x001cd530, 0x00000042, 0x00000000, 0x00000002, 
 0x000000ff, 0xffffff44, 0x000001d8
}; return ret; }
          /**
           * Holds 15 entries, one per microcode word. The values 2 and 8 are the EIP advances of
           * the two fault handlers, and 13 is getX86Length.
           */
          public int[] getPositions() { int[] ret = {
 2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13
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
