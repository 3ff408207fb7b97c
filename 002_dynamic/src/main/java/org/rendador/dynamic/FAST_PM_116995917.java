/*
 * Executes three x86 instructions in protected mode as one block: copy EBX into EAX, clear EDX by
 * XORing it with itself, then push a return address and make a relative near call. New register,
 * flag, ESP and EIP values are held in locals and stored on the Processor only once the whole
 * sequence succeeds. A ProcessorException commits the two register results and their flags, points
 * EIP at the call and passes the fault on. The accessor methods describe the block as 9 bytes, 3
 * instructions and 11 microcode entries with byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_116995917 extends ProtectedModeTemplateBlock
{

    public int execute(Processor __processor)
    {
        int __x86Count = 3;

        // MOV EAX, EBX; XOR EDX, EDX; then near call relative -402
        Segment __ss = __processor.ss;
        int __esp = __processor.esp;
        // The return address is the block start plus 9, so 0x00402000 becomes 0x00402009. Under
        // x86 relative-call rules the target is then 0x00402009 - 402 = 0x00401E77.
        int __returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 9);
        int __eax;
        int __xorResult;
        int __edx;
        int __newEsp;
        int __newEip;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(__ss, __esp, __returnEip);
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__processor.ebx));
            // EDX is read once and fed to both operands, so the XOR yields 0 whatever EDX held.
            // For example, 0x1234 ^ 0x1234 = 0.
            int __oldEdx = __processor.edx;
            __xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__oldEdx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__oldEdx));
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__xorResult);
            __newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(__ss, __esp);
            __newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(__processor.cs, __returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-402));
        } catch (ProcessorException __protected) {
            // The CALL starts at byte 4, after the MOV and the XOR. On a fault, both results and
            // the XOR flags are committed, ESP keeps its old value, and EIP advances only 4 bytes,
            // to the CALL.
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__processor.ebx));
            int __oldEdx = __processor.edx;
            __xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__oldEdx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__oldEdx));
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__xorResult);
            // Carry and overflow come from helpers that take no operand, so they do not depend on
            // the result. Auxiliary carry is not written anywhere in this block.
            boolean __carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean __parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
            boolean __zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
            boolean __sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
            __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            __processor.setSignFlag(__sign);
            __processor.setZeroFlag(__zero);
            __processor.setParityFlag(__parity);
            __processor.setCarryFlag(__carry);
            __processor.edx = __edx;
            __processor.eax = __eax;
            __processor.eip += 4;
            __processor.handleProtectedModeException(__protected);
            return __x86Count;
        }

        // With the zero result from the XOR, the zero and sign flags are computed from 0, and
        // parity is computed from the same value.
        boolean __carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean __parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
        boolean __zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
        boolean __sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__xorResult);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        __processor.setSignFlag(__sign);
        __processor.setZeroFlag(__zero);
        __processor.setParityFlag(__parity);
        __processor.setCarryFlag(__carry);
        // Reached only after the push and both call computations returned without a fault.
        __processor.eip = __newEip;
        __processor.esp = __newEsp;
        __processor.edx = __edx;
        __processor.eax = __eax;

        return __x86Count;
    }

    /**
     * The same 9 bytes that execute adds to EIP to form the return address.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 11-entry array on each call, matched index for index by getPositions.
        int [] codes = new int [11];
        codes[ 0] = 0x000000c7;
        codes[ 1] = 0x0000009b;
        codes[ 2] = 0x000000dc;
        codes[ 3] = 0x000000d9;
        codes[ 4] = 0x00000029;
        codes[ 5] = 0x000000d1;
        codes[ 6] = 0x000000bf;
        codes[ 7] = 0x00000002;
        codes[ 8] = 0x000000ff;
        codes[ 9] = 0xfffffe6e;
        codes[10] = 0x000001d8;
        return codes;
    }

    public int[] getPositions()
    {
        // Entries 0-1 carry offset 2 (end of the MOV), entries 2-6 carry 4 (end of the XOR), and
        // entries 7-10 carry 9, the full block length.
        int [] positions = new int [11];
        positions[ 0] = 2;
        positions[ 1] = 2;
        positions[ 2] = 4;
        positions[ 3] = 4;
        positions[ 4] = 4;
        positions[ 5] = 4;
        positions[ 6] = 4;
        positions[ 7] = 9;
        positions[ 8] = 9;
        positions[ 9] = 9;
        positions[10] = 9;
        return positions;
    }
}
