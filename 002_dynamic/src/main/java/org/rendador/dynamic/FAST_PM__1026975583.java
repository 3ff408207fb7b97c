/*
 * Runs two x86 instructions as one protected-mode step: EAX is decremented, then an unconditional
 * short jump goes 7 bytes past the end of the 3-byte block. The new EAX, the five flags derived
 * from the decremented value and the jump target are written to the Processor only after the jump
 * computation returns. If that computation throws, the catch block writes EAX and the flags,
 * advances EIP by 1 and raises the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1026975583 extends ProtectedModeTemplateBlock 
{ 
    public int execute(Processor cpu) 
    { 
       int x86count = 2;

       int decremented;
       // The decremented value is kept twice: as decremented, which feeds the flag helpers, and as
       // eaxDecremented, which is used for the final write.
       int eaxDecremented = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
       Segment cs = cpu.cs;
       // nextEip is 3 bytes past the block start, so with offset 7 the jump lands 10 bytes past
       // it.
       int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
       int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
       int targetEip;
       // The jump is unconditional and uses no flags, and only this call can throw.
       try { targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset); }
       catch (ProcessorException e) {
                // the jump faulted: commit the decrement, then raise
                int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
                // Carry is never written in this block: only overflow, sign, zero, auxiliary carry
                // and parity are set, both here and on the normal path.
                cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented));
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.eax = eaxStored;
                // EIP moves past the 1-byte decrement to the jump that faulted.
                cpu.eip++;
                cpu.handleProtectedModeException(e);
                return x86count;
       }
       boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
       boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
       boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
       boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
       cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented));
       cpu.setSignFlag(sflag);
       cpu.setZeroFlag(zflag);
       cpu.setAuxiliaryCarryFlag(aflag);
       cpu.setParityFlag(pflag);
       // EIP and EAX are written only after the jump target has been computed without a fault.
       cpu.eip = targetEip;
       cpu.eax = eaxDecremented;

       return x86count; 
    } 

       public int getX86Length() 
       { return 3; } 

       public int getX86Count() 
       { return 2; } 

       public int[] getMicrocodes() 
       { return new int[] { 152, 77, 155, 642, 2, 8, 7, 70 }; } 

       public int[] getPositions() 
       { return new int[] { 1, 1, 1, 1, 3, 3, 3, 3 }; } 
}
