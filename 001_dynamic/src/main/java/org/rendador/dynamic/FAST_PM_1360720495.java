/*
 * Runs a two-instruction block: it XORs ECX with itself and then takes an unconditional relative
 * jump of 0x28 from the end of the 4-byte block. The XOR result and its 32-bit flags are held in
 * locals and written to the Processor only after the jump target has been computed. If computing
 * the jump throws, the catch block commits the finished XOR and its flags, advances eip past it,
 * and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1360720495 extends ProtectedModeTemplateBlock {
   public int execute(Processor cpu) {
        int ecx;
        int xorResult;
        // Both operands come from the same ecx value, so the XOR gives 0; for example 0x1234 ^
        // 0x1234 is 0, whatever ECX held.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
        Segment cs = cpu.cs;
        // nextEip is eip + 4, the full block length reported by getX86Length, so the jump offset
        // counts from the end of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x4);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x28);
        int jumpEip;
        try {
            // This is the only call in the block that can throw, which is why nothing is stored
            // into cpu before it.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
        } catch (ProcessorException e1) {
            // commit the XOR before raising the fault
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(xorResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ecx = faultEcx;
            // Advancing 2 steps past the committed XOR; 2 is the positions value for microcode
            // indices 0 to 4.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e1);
            return 2;
        }
        // The flags come only from xorResult, because the jump sets none.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the jump target directly rather than an increment, so the block ends at the
        // jump destination.
        cpu.eip = jumpEip;
        cpu.ecx = newEcx;
        // Both paths return 2, equal to getX86Count.
        return 2;
   }

   public int getX86Length() { return 4; }
   public int getX86Count() { return 2; }

        public int[] getMicrocodes() {
        int[] codes = new int[9];
        codes[0] = 203;
        codes[1] = 219;
        codes[2] = 41;
        codes[3] = 205;
        codes[4] = 191;
        codes[5] = 2;
        codes[6] = 8;
        codes[7] = 40;
        codes[8] = 70;
        return codes;
        }

        public int[] getPositions() {
        // One entry per microcode index: the XOR's five microcodes share 2, and the jump's four
        // share 4, which equals getX86Length.
        int[] array = new int[9];
        array[0] = 2;
        array[1] = 2;
        array[2] = 2;
        array[3] = 2;
        array[4] = 2;
        array[5] = 4;
        array[6] = 4;
        array[7] = 4;
        array[8] = 4;
        return array;
        }

        public String getDisplayString()
        {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] arr = getMicrocodes();
        for (int i = 0; i < arr.length; i++)
            sb.append(i).append(": ").append(arr[i]).append('\n');
        return sb.toString();
        }
}
