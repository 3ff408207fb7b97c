package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for LEA AX,[BP-92]; PUSH SS; PUSH AX; PUSH [BP+6]; then a near CALL. ESP, EAX and
 * EIP are only written to the CPU when the block completes or faults.
 */
public class FAST_PM__282343952 extends ProtectedModeTemplateBlock {

    public int execute(Processor _cpu) {
        // Five guest instructions are counted even though the code shows four steps.
        int _instructionCount = 5;
        Segment ss;
        Segment stackSegment = ss = _cpu.ss;
        int esp;
        try {
            // This PUSH SS is placed ahead of the LEA so that a stack fault is raised
            // before any state is changed; its ESP result is computed after the LEA.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(stackSegment), esp = _cpu.esp);
        } catch (ProcessorException e) {
            int faultEbp;
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    faultEbp = _cpu.ebp), -92))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.eax = faultEax;
            // On a PUSH SS fault the LEA result is committed and EIP is advanced by the LEA's 3
            // bytes.
            _cpu.eip += 3;
            _cpu.handleProtectedModeException(e);
            return _instructionCount;
        }
        int ebp;
        int eaxAfterLea;
        // LEA AX,[BP-92] followed by PUSH AX
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterLea = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = _cpu.ebp), -92)))));
        // The ESP after PUSH SS is computed before the write, and on a fault that ESP is stored, so
        // a failed PUSH AX still keeps the PUSH SS.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, espAfterFirstPush);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.esp = espAfterFirstPush;
            _cpu.eax = eaxAfterLea;
            // 3 bytes of LEA plus 1 byte of PUSH SS gives EIP+4.
            _cpu.eip += 4;
            _cpu.handleProtectedModeException(e);
            return _instructionCount;
        }
        Segment argumentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The argument is read from SS at BP+6, masked to 16 bits; for example BP=0xFFFE gives
        // 0x0004.
        int argumentAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 6));
        int espAfterSecondPush;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(argumentSegment,
                    argumentAddress),
                    espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterFirstPush));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterFirstPush);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 6));
            _cpu.esp = faultEsp;
            _cpu.eax = eaxAfterLea;
            // EIP+5 would put the faulting instruction at byte 5, but getPositions records PUSH
            // [BP+6] as ending at byte 8; any change must keep the fault offsets and the positions
            // table in step.
            _cpu.eip += 5;
            _cpu.handleProtectedModeException(e);
            return _instructionCount;
        }
        int espBeforeCall = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                espAfterSecondPush);
        // The return address is the address just past the block's 11 bytes; for example EIP=0x100
        // pushes 0x10B.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_cpu.eip,
                11);
        int espAfterCall;
        int eipAfterCall;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espBeforeCall, returnEip);
            espAfterCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss,
                    espBeforeCall);
            // The immediate value 65153 is a 16-bit relative displacement added to the return EIP,
            // so the resulting target wraps inside the segment.
            eipAfterCall = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(_cpu.cs,
                    returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65153));
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.esp = espBeforeCall;
            _cpu.eax = eaxAfterLea;
            // A fault in the CALL leaves EIP at offset 8, the start of that instruction, with all
            // three earlier pushes already committed to ESP.
            _cpu.eip += 8;
            _cpu.handleProtectedModeException(e);
            return _instructionCount;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _cpu.eip = eipAfterCall;
        _cpu.esp = espAfterCall;
        _cpu.eax = eaxAfterLea;
        return _instructionCount;
    }

    /**
     * Must match the byte length that returnEip is computed from.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        return new int[] {
            5, 7, 3, -92, 1, 79, 12, 0, 134, 4, 6, 4, 5, 7, 3, 6, 1, 9, 4, 0, 2, 13, 65153, 28 };
    }

    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11 };
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
