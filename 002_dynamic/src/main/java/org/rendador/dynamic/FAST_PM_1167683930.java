/*
 * Executes five x86 instructions in protected mode as one block: three 32-bit loads from fixed DS
 * offsets into EBX, EDX and EAX, a decrement of EBX, and a relative near call. Each result is kept
 * in a local and written to the Processor only after every step succeeds. A ProcessorException at
 * any step therefore commits only the instructions before it, moves EIP to the start of the
 * faulting instruction and passes the fault to handleProtectedModeException. The four accessor
 * methods describe the block's shape: 23 bytes, 5 instructions, and 26 microcode entries, each
 * tagged with a byte offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1167683930 extends ProtectedModeTemplateBlock
{

    public int execute(Processor __processor)
    {
        // Returned unchanged on both the fault paths and the success path.
        int __x86Count = 5;

        // DS is read once, and all three loads go through this same segment.
        Segment __ds = __processor.ds;

        // load EBX from [DS:0x002201f8]
        Segment __seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x002201f8);
        int __ebxValue;
        try {
            __ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0, __addr0);
        } catch (ProcessorException __protected) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x002201f8);
            // The first load starts at byte 0 of the block, so a fault here leaves EIP where it
            // was and commits no register.
            __processor.eip += 0;
            __processor.handleProtectedModeException(__protected);
            return __x86Count;
        }

        // load EDX from [DS:0x002201e8]
        Segment __seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x002201e8);
        int __edxValue;
        try {
            __edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg1, __addr1);
        } catch (ProcessorException __protected) {
            // The second load covers bytes 6 to 12. A fault there commits only EBX from the first
            // load, and EIP moves 6 bytes forward to the start of this instruction.
            int __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x002201e8);
            __processor.ebx = __ebx;
            __processor.eip += 6;
            __processor.handleProtectedModeException(__protected);
            return __x86Count;
        }

        // load EAX from [DS:0x0022016c]
        Segment __seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x0022016c);
        int __eaxValue;
        try {
            __eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg2, __addr2);
        } catch (ProcessorException __protected) {
            // The third load covers bytes 12 to 17. On a fault, EBX and EDX from the first two
            // loads are committed and EIP advances 12 bytes.
            int __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edxValue);
            int __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x0022016c);
            __processor.ebx = __ebx;
            __processor.edx = __edx;
            __processor.eip += 12;
            __processor.handleProtectedModeException(__protected);
            return __x86Count;
        }

        // DEC EBX, then near call relative -4549
        Segment __ss = __processor.ss;
        // ESP is captured once before the push, so the return-address write and the new-ESP
        // computation both start from the same old value.
        int __esp = __processor.esp;
        // The return address is the block start plus its full 23-byte length. For example, a block
        // at 0x00402000 returns to 0x00402017.
        int __returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 23);
        int __eax;
        int __edx;
        int __decremented;
        int __ebx;
        int __newEsp;
        int __newEip;
        try {
            // The push runs first. If it faults, none of the locals below are assigned yet, which
            // is why the catch recomputes EAX, EDX and EBX from the loaded values.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(__ss, __esp, __returnEip);
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(__eaxValue);
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edxValue);
            // DEC comes before the CALL in the instruction stream, at bytes 17 to 18, so it works
            // on the EBX value from the first load.
            __decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebxValue)));
            __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__decremented);
            __newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(__ss, __esp);
            // For a relative call, x86 adds the displacement to the return address. With a return
            // address of 0x00402017, the target is 0x00402017 - 4549 = 0x00400E52.
            __newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(__processor.cs, __returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-4549));
        } catch (ProcessorException __protected) {
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(__eaxValue);
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edxValue);
            __decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebxValue)));
            __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__decremented);
            // When the CALL (bytes 18 to 23) faults, DEC has already completed. Its flags and all
            // three loaded registers are committed, ESP keeps its pre-call value, and EIP advances
            // only 18 bytes, to the start of the CALL.
            boolean __parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(__decremented);
            boolean __auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(__decremented);
            boolean __zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(__decremented);
            boolean __sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(__decremented);
            boolean __overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(__decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(__overflow);
            __processor.setSignFlag(__sign);
            __processor.setZeroFlag(__zero);
            __processor.setAuxiliaryCarryFlag(__auxCarry);
            __processor.setParityFlag(__parity);
            __processor.ebx = __ebx;
            __processor.edx = __edx;
            __processor.eax = __eax;
            __processor.eip += 18;
            __processor.handleProtectedModeException(__protected);
            return __x86Count;
        }

        // Flags are derived from the decremented value only once the whole try block has
        // succeeded. Carry is not written, matching x86 DEC, which leaves CF unchanged.
        boolean __parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(__decremented);
        boolean __auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(__decremented);
        boolean __zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(__decremented);
        boolean __sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(__decremented);
        boolean __overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(__decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor.setOverflowFlag(__overflow);
        __processor.setSignFlag(__sign);
        __processor.setZeroFlag(__zero);
        __processor.setAuxiliaryCarryFlag(__auxCarry);
        __processor.setParityFlag(__parity);
        // EIP and ESP are committed only on this path, together with the registers, so the call's
        // stack and control-flow effects appear all at once.
        __processor.eip = __newEip;
        __processor.esp = __newEsp;
        __processor.ebx = __ebx;
        __processor.edx = __edx;
        __processor.eax = __eax;

        return __x86Count;
    }

    /**
     * The byte length of the five instructions, the same 23 that execute adds to EIP to form the
     * return address.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Must agree with the __x86Count value that execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new 26-entry array on each call. Its entries line up index for index with the array
     * from getPositions.
     */
    public int[] getMicrocodes()
    {
        int [] codes = new int [26];
        codes[ 0] = 0x0000000e;
        codes[ 1] = 0x000000e5;
        codes[ 2] = 0x000001f8;
        codes[ 3] = 0x000000a9;
        codes[ 4] = 0x000000c8;
        codes[ 5] = 0x00000000;
        codes[ 6] = 0x0000000e;
        codes[ 7] = 0x000000e5;
        codes[ 8] = 0x000001e8;
        codes[ 9] = 0x000000a9;
        codes[10] = 0x000000d1;
        codes[11] = 0x00000000;
        codes[12] = 0x0000000e;
        codes[13] = 0x000000e5;
        codes[14] = 0x0000016c;
        codes[15] = 0x000000a9;
        codes[16] = 0x0000009b;
        codes[17] = 0x00000000;
        codes[18] = 0x000000c7;
        codes[19] = 0x0000004d;
        codes[20] = 0x000000c8;
        codes[21] = 0x00000282;
        codes[22] = 0x00000002;
        codes[23] = 0x000000ff;
        codes[24] = 0xffffee3b;
        codes[25] = 0x000001d8;
        return codes;
    }

    /**
     * Tags each microcode entry with the byte offset where its instruction ends: entries 0-5 carry
     * 6, 6-11 carry 12, 12-17 carry 17, 18-21 carry 18, and 22-25 carry 23, which equals
     * getX86Length. The fault handlers in execute advance EIP to the start offsets 0, 6, 12 and
     * 18.
     */
    public int[] getPositions()
    {
        int [] positions = new int [26];
        positions[ 0] = 6;
        positions[ 1] = 6;
        positions[ 2] = 6;
        positions[ 3] = 6;
        positions[ 4] = 6;
        positions[ 5] = 6;
        positions[ 6] = 12;
        positions[ 7] = 12;
        positions[ 8] = 12;
        positions[ 9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 17;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 23;
        positions[23] = 23;
        positions[24] = 23;
        positions[25] = 23;
        return positions;
    }
}
