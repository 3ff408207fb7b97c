/*
 * Runs a fixed run of eight x86 instructions against the processor state in one call: six register
 * pushes, a subtraction of 4 from the stack pointer, and a relative call, as the inline comments
 * label them. execute keeps the stack pointer and the loaded registers in locals. It writes them
 * back to the Processor only when the block finishes or a memory write faults, so after a fault
 * only the instructions that already completed are visible. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same run as constants, and execute's fault offsets
 * and return value agree with them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;

/**
 * Holds no fields, so one instance can run any number of times; each execute call starts from
 * whatever the Processor currently holds.
 */
public class FAST_PM_505453519 extends ProtectedModeTemplateBlock
{
    public FAST_PM_505453519()
    {
    }

    /**
     * Returns 8 on every path, whether the block finishes or stops at a fault, so the return value
     * alone does not tell the two apart. On a fault, _cpu.eip is advanced by the byte length of
     * the instructions already completed before handleProtectedModeException is called.
     */
    public int execute(Processor _cpu)
    {
        int EBX; // ebx
        int ECX; // ecx
        int EDX; // edx
        int ESP; // esp
        int EBP; // ebp
        int ESI; // esi
        int EDI; // edi
        org.rendador.emulator.processor.Segment segment;
        // push ebx
        segment = _cpu.ss;
        EBX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx( _cpu.ebx );
        // The decrement for each push is applied at the start of the following instruction, so
        // this first write uses the stack pointer exactly as the Processor holds it.
        ESP = _cpu.esp;
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, EBX, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Nothing has completed yet, so eip moves by 0 and no register is written back.
            _cpu.eip += 0;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // push ecx
        ECX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx( _cpu.ecx );
        // This is the deferred decrement for push ebx, applied before ecx is stored.
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, ECX, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The push ebx decrement is committed, the failed push ecx leaves no trace, and eip
            // steps over the one completed one-byte push.
            _cpu.esp = ESP;
            _cpu.eip += 1;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // push edx
        EDX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx( _cpu.edx );
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, EDX, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            _cpu.esp = ESP;
            // Same pattern as the earlier handlers: commit ESP as of the completed pushes and step
            // eip by their byte count, here 2.
            _cpu.eip += 2;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // push esi
        ESI = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi( _cpu.esi );
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, ESI, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            _cpu.esp = ESP;
            // Three pushes have completed, so eip advances by 3, matching getPositions.
            _cpu.eip += 3;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // push edi
        EDI = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi( _cpu.edi );
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, EDI, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            _cpu.esp = ESP;
            _cpu.eip += 4;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // push ebp
        EBP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp( _cpu.ebp );
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp( segment, EBP, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            _cpu.esp = ESP;
            // Five one-byte pushes have completed, so eip advances by 5.
            _cpu.eip += 5;
            _cpu.handleProtectedModeException(e);
            return 8;
        }

        // sub esp, 4
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp( segment, ESP );
        int minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp( ESP );
        int subtrahend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 4 );
        int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( minuend, subtrahend );
        // ESP now holds the difference, e.g. 0x1000 minus 4 gives 0xFFC; the sub's flags are not
        // set here but only once the call has either completed or faulted.
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0( difference );

        // call rel32
        int eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( _cpu.eip, 14 );
        int callESP;
        int callTarget;
        try {
            // The return address is written at the current ESP, then the new stack pointer and
            // target are computed; none of them reaches the Processor until all three steps
            // succeed.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip( segment, ESP, eip );
            callESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp( segment, ESP );
            // The target is computed from the return address and the immediate -478, which
            // getMicrocodes also carries.
            callTarget = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0( _cpu.cs, eip, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate( -478 ) );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // the sub has completed, so its flags are committed before the fault
            int original = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( minuend );
            boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( original, subtrahend );
            boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( difference );
            boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( difference, subtrahend, original );
            boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( difference );
            boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( difference );
            _cpu.setOverflowFlag( org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( difference, subtrahend, original ) );
            _cpu.setSignFlag( sign );
            _cpu.setZeroFlag( zero );
            _cpu.setAuxiliaryCarryFlag( auxiliaryCarry );
            _cpu.setParityFlag( parity );
            _cpu.setCarryFlag( carry );
            // ESP here is the result of the sub, not the call's updated pointer, since the call
            // did not complete.
            _cpu.esp = ESP;
            // 9 covers the six one-byte pushes plus the three-byte sub, matching position 9 in
            // getPositions.
            _cpu.eip += 9;
            _cpu.handleProtectedModeException(e);
            return 8;
        }
        // Same flag computation as the fault path, so a completed run and a run that faults at the
        // call leave the sub's flags set identically.
        int original = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( minuend );
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( original, subtrahend );
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( difference );
        boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( difference, subtrahend, original );
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( difference );
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( difference );
        _cpu.setOverflowFlag( org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( difference, subtrahend, original ) );
        _cpu.setSignFlag( sign );
        _cpu.setZeroFlag( zero );
        _cpu.setAuxiliaryCarryFlag( auxiliaryCarry );
        _cpu.setParityFlag( parity );
        _cpu.setCarryFlag( carry );
        // eip and esp are committed after the flags; the EBX to EBP locals are never written back
        // because the pushes only read them.
        _cpu.eip = callTarget;
        _cpu.esp = callESP;

        return 8;
    }

    /**
     * Total byte length of the covered x86 code; it equals the last getPositions entry and the
     * offset used for the return address.
     */
    public int getX86Length()
    {
        return 14;
    }

    /**
     * Matches execute's return value on every path.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Fixed 22-entry table whose entries line up index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] prgMicrocodes = new int[22];

        prgMicrocodes[0] = 0xc7;
        prgMicrocodes[1] = 0x202;
        prgMicrocodes[2] = 0xcb;
        prgMicrocodes[3] = 0x202;
        prgMicrocodes[4] = 0xdc;
        prgMicrocodes[5] = 0x202;
        prgMicrocodes[6] = 0xcc;
        prgMicrocodes[7] = 0x202;
        prgMicrocodes[8] = 0xd0;
        prgMicrocodes[9] = 0x202;
        prgMicrocodes[10] = 0xf1;
        prgMicrocodes[11] = 0x202;
        prgMicrocodes[12] = 0xf0;
        prgMicrocodes[13] = 0xa8;
        prgMicrocodes[14] = 0x4;
        prgMicrocodes[15] = 0x10;
        prgMicrocodes[16] = 0x100;
        prgMicrocodes[17] = 0xa7;
        prgMicrocodes[18] = 0x2;
        prgMicrocodes[19] = 0xff;
        prgMicrocodes[20] = -478;
        prgMicrocodes[21] = 0x1d8;

        return prgMicrocodes;
    }

    /**
     * Values climb 1 through 6, then 9, then 14: the same byte offsets execute adds to eip when a
     * later instruction faults, with the last equal to getX86Length.
     */
    public int[] getPositions()
    {
        int[] prgX86Positions = new int[22];

        prgX86Positions[0] = 1;
        prgX86Positions[1] = 1;
        prgX86Positions[2] = 2;
        prgX86Positions[3] = 2;
        prgX86Positions[4] = 3;
        prgX86Positions[5] = 3;
        prgX86Positions[6] = 4;
        prgX86Positions[7] = 4;
        prgX86Positions[8] = 5;
        prgX86Positions[9] = 5;
        prgX86Positions[10] = 6;
        prgX86Positions[11] = 6;
        prgX86Positions[12] = 9;
        prgX86Positions[13] = 9;
        prgX86Positions[14] = 9;
        prgX86Positions[15] = 9;
        prgX86Positions[16] = 9;
        prgX86Positions[17] = 9;
        prgX86Positions[18] = 14;
        prgX86Positions[19] = 14;
        prgX86Positions[20] = 14;
        prgX86Positions[21] = 14;

        return prgX86Positions;
    }
}
