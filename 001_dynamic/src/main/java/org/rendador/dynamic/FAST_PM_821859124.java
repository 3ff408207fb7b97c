/*
 * Runs a translated block of three x86 instructions, 8 bytes in all, in protected mode. It masks
 * AH with an immediate byte, adds CX into DX, and takes a short conditional branch on the carry
 * out of that 16-bit add. Every result is first computed into locals and written to the Processor
 * only at the end. If the branch step throws a ProcessorException, the catch block commits those
 * results itself.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_821859124
    extends ProtectedModeTemplateBlock
{

  public int execute(Processor cpu)
  {
    // Returned at the end; it matches the 3 instructions that getX86Count reports.
    int tmpTranslationIndex = 3;
    
    int tempA;
    int tempB;
    int temp1;
    int temp2;
    int temp3;
    int newEax;
    int newEdx;
  
    // tempB keeps all of the old eax so that the store can merge the new AH back into the other
    // bits. tempA does the same for edx below.
    temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tempB = cpu.eax);
    temp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
    temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp1, temp2);
    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tempB, temp3);
    temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tempA = cpu.edx);
    temp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx);
    temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp1, temp2);
    newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempA, temp3);
    
    Segment tempC = cpu.cs;
    // Gives the address just past the whole 8-byte block; for eip 0x1000 it is 0x1008.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
    // The carry from DX plus CX is both the branch condition and the value later stored as the
    // carry flag.
    boolean branchFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(temp3);
    // register and flag results are committed on both the normal and the exception path
    boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(temp3); 
    // The auxiliary-carry and overflow computations need the operands as well as the sum, and reg2
    // is derived from the first operand for them.
    int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp1);
    boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp3, temp2, reg2);
    boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(temp3);
    boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(temp3);
    
    try {
        int newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(tempC, nextEip, jumpOffset, branchFlag);
        
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp3, temp2, reg2));
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(branchFlag);
        
        cpu.eip = newEip;
        cpu.edx = newEdx;
        cpu.eax = newEax;
    } catch(ProcessorException e) {
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(temp3, temp2, reg2));
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(branchFlag);
        cpu.edx = newEdx;
        cpu.eax = newEax;
        // Adding 6 moves eip to byte offset 6 before the handler runs. That is the last position
        // getPositions records for the second instruction's microcodes.
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
    }
    
    return tmpTranslationIndex;
  }
  
    public int getX86Length()
    {
        return 8;
    }
    
    public int getX86Count()
    {
        return 3;
    }
  
    public int[] getMicrocodes()
    {
        // Index i here pairs with index i in getPositions, so both arrays must keep the same
        // length of 15.
        return new int[] {46, 26, -60, 57, 60, 39, 38, 61, 20, 42, 35, 2, 8, 3, 71,};
    }
  
    public int[] getPositions()
    {
        return new int[] {3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8,};
    }
    
    public String getDisplayString()
    {
        // Output is toString() on its own line, then one "index: value" line per microcode, such
        // as "0: 46".
        StringBuilder temp = new StringBuilder();
        temp.append(toString());
        temp.append('\n');
        int[] mcode = getMicrocodes();
        for (int i = 0; i < mcode.length; i++) {
            temp.append(i);
            temp.append(": ");
            temp.append(mcode[i]);
            temp.append('\n');
        }
        return temp.toString();
    }
}
