/*
 * Executes a fixed run of four x86 instructions in protected mode as one block: OR AH with 0x44, a
 * pop into ECX, subtracting 20 from EBP, and a JNS whose offset counts from the end of the 13-byte
 * run. execute computes every result into locals through ProtectedModeUCodeStaticMethods. It
 * writes registers and flags into the Processor only after both calls that can throw
 * ProcessorException have returned. When one throws, the handler commits exactly the instructions
 * before the faulting one, moves eip to that instruction and passes the exception to
 * handleProtectedModeException. The remaining methods describe the block: byte length, instruction
 * count, and aligned microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_12778093 extends ProtectedModeTemplateBlock {
   /**
    * Returns 4 on every exit, including both fault paths, matching getX86Count.
    */
   public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The pop read is the first call that can fault, so it runs before anything is stored;
            // on a fault only the OR before it has to be applied.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // commit the first instruction (OR AH, 0x44) before handing the fault over
            int eax = cpu.eax;
            // Recomputes the OR from the live eax because no result has been computed yet when the
            // pop throws.
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            // Carry and overflow for the 8-bit OR come from calls that take no operand, while
            // parity, zero and sign are each derived from the OR result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = eaxStored;
            // The OR ends at offset 3, the first group in getPositions, so eip points at the pop
            // that faulted when the handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        int eax = cpu.eax;
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
        // ECX takes the popped value, while the new ESP comes from a separate call on the same ss
        // and pre-pop esp, so cpu.esp itself is untouched until the end.
        int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int espStored = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // Advances from the block's start by its full 13 bytes, so the jump offset is applied
        // relative to the end of the last instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                13);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28617);
        // JNS tests the sign of the SUB result rather than the OR result, because SUB is the last
        // flag-writing instruction before the jump.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        // Second call that can throw; it takes cs, the next eip, offset 28617 and the sign flag
        // and yields the eip to continue at.
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // commit the three instructions before the JNS before handing the fault over
            int eaxCommitted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            int ecxCommitted = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int espCommitted = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                    esp));
            // Commits the same OR, pop and SUB results that the normal path writes, since all
            // three complete before the jump.
            int ebpCommitted = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                    immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpCommitted;
            cpu.esp = espCommitted;
            cpu.ecx = ecxCommitted;
            cpu.eax = eaxCommitted;
            // The SUB ends at offset 7, so eip is left pointing at the JNS that faulted.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        // reg2 keeps the operand before subtraction so carry, auxiliary and overflow can compare
        // it with the immediate and the difference.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, original));
        // Only SUB flags are stored: SUB writes overflow, sign, zero, auxiliary, parity and carry,
        // so the OR's flags would be overwritten anyway.
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Every register is written only here, after both fault-capable calls have returned, so a
        // fault never leaves a partial update.
        cpu.eip = targetEip;
        cpu.ebp = ebpStored;
        cpu.esp = espStored;
        cpu.ecx = ecxStored;
        cpu.eax = eaxStored;
        return 4;
   }

   public int getX86Length() { return 13; }
   public int getX86Count() { return 4; }
   public int[] getMicrocodes() {
      // Nineteen entries, index-aligned with getPositions; a new array is built on each call, so
      // callers may modify it.
      int[] microcodes = { 46, 26, 68, 84, 60, 39, 516, 205, 10, 241, 168, 20, 16, 257, 167, 2, 255, 28617, 422 };
      return microcodes;
   }

   public int[] getPositions() {
      // Groups the matching microcodes by the byte offset their instruction ends at: six at 3,
      // three at 4, six at 7 and four at 13, the last equal to getX86Length.
      int[] positions = { 3, 3, 3, 3, 3, 3, 4, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13 };
      return positions;
   }

   public String getDisplayString() {
      StringBuilder sb = new StringBuilder();
      // One header line from toString, then one "index: microcode" line per entry, for example "0:
      // 46" first.
      sb.append(toString()).append('\n');
      int[] microcodes = getMicrocodes();
      for (int i = 0; i < microcodes.length; i++)
         sb.append(i).append(": ").append(microcodes[i]).append('\n');
      return sb.toString();
   }
}
