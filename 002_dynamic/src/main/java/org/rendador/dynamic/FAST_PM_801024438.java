/*
 * Executes nine guest instructions in one call on the Processor passed in. It writes EDI through
 * the DS segment at offset 2033516, pops five 32-bit values into EDI, ESI, EDX, ECX and EBX, sets
 * EAX to the old EBX ANDed with 268435455 along with flags from that result, and pops the new EIP.
 * All values are kept in locals and copied into the Processor fields together at the end. Each
 * step that can throw ProcessorException has its own handler, which copies back the state reached
 * so far, advances EIP and passes the exception on. The other methods report the block's byte
 * length, its instruction count and two index-paired 31-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock; the four methods below report fixed values for one specific
 * instruction run and read no fields.
 */
public class FAST_PM_801024438 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, the same count as getX86Count, whether the run completes or one of
     * its six handlers runs. Processor fields are only changed in the final write-back or inside a
     * handler, never between steps.
     */
    public int execute(Processor cpu) { 
        int a0Offset;
        int r0Value;
        int r1Operand;
        int andResult;
        boolean cFlag;
        boolean pFlag;
        boolean zFlag;
        boolean sFlag;
        boolean oFlag;
        // Read once from cpu.ds and used only for the single memory write.
        Segment dsSegment; // cached data segment
        // Holds cpu.ss, a Segment rather than a selector number, and is shared by every pop and by
        // the return.
        Segment ssSelector; // cached stack segment
        int eipValue;    // return address popped by RET
        // Starts as cpu.esp and is replaced after each pop, so the next pop reads from the updated
        // stack pointer; cpu.esp itself is not written until the end or a handler.
        int espValue;    // stack pointer after each pop
        int ebxValue;    // value popped for EBX
        int ecxValue;    // value popped for ECX
        int edxValue;    // value popped for EDX
        int ediValue;    // value popped for EDI
        int esiValue;    // value popped for ESI

        dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The fixed offset 2033516 is the only memory address computed in the block; the first
        // handler repeats this call.
        a0Offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
        r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
            // First call that can throw; if it fails, no pop has run yet, so no popped registers
            // are written back.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsSegment, a0Offset, r0Value);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            // 268435455 is 0x0FFFFFFF, so the AND clears the top four bits; for EBX 0xF0000001 the
            // result is 0x00000001.
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eax = andResult;
            // At this first fault point EIP moves forward by 0x7, and nothing else except EAX and
            // the flags is written back.
            cpu.eip += 0x7;
            // Called only after the registers and EIP are updated, so the handler receives them in
            // their committed form.
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // ESP is copied to a local, so a failing pop leaves cpu.esp unchanged unless a handler
        // writes espValue back.
        ssSelector = cpu.ss;
        espValue = cpu.esp;
        try {
            // Reads the value at the current stack top; ESP is advanced separately below, only
            // after this read succeeds.
            r0Value = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eax = andResult;
            // No popped value exists yet, so this handler restores no general registers besides
            // EAX and leaves ESP alone.
            cpu.eip += 0xd;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The first value popped becomes EDI, followed in order by ESI, EDX, ECX and EBX.
        ediValue = r0Value;
        // Computes the stack pointer after the pop just read. The result goes through r0Value into
        // espValue, so r0Value is reused and holds no register at this point.
        r0Value = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSelector, espValue);
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r0Value);
        try {
            // Second pop; if it throws, espValue already reflects the first pop and is written
            // back along with EDI.
            r0Value = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            // Each later handler writes back exactly the registers popped before its fault point;
            // here that is only EDI.
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = ediValue;
            cpu.esp = espValue;
            cpu.eax = andResult;
            // The EIP advances in the handlers, 0x7, 0xd, 0xe, 0xf, 0x10, 0x11 and 0x12, rise by
            // one per later fault point and each appears in the getPositions table.
            cpu.eip += 0xe;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The second value popped becomes ESI.
        esiValue = r0Value;
        r0Value = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSelector, espValue);
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r0Value);
        try {
            // Third pop; a fault here commits EDI and ESI together with ESP after two pops.
            r0Value = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.esp = espValue;
            cpu.eax = andResult;
            cpu.eip += 0xf;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The third value popped becomes EDX.
        edxValue = r0Value;
        r0Value = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSelector, espValue);
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r0Value);
        try {
            // Fourth pop; a fault here commits EDI, ESI, EDX and ESP after three pops.
            r0Value = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.esp = espValue;
            cpu.edx = edxValue;
            cpu.eax = andResult;
            cpu.eip += 0x10;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The fourth value popped becomes ECX.
        ecxValue = r0Value;
        r0Value = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSelector, espValue);
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r0Value);
        try {
            // Fifth pop, the value that becomes EBX.
            r0Value = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.esp = espValue;
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eax = andResult;
            cpu.eip += 0x11;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The fifth value goes only into ebxValue, so the EAX result below is still computed from
        // cpu.ebx, the value held before this block ran.
        ebxValue = r0Value;
        r0Value = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ssSelector, espValue);
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r0Value);
        try {
            // Reads the return address from the stack top left by the five pops; the stack pointer
            // after the return is computed separately, further down.
            r0Value = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ssSelector, espValue);
        } catch(ProcessorException e) {
            // fault: commit the state reached so far, then raise the exception
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
            r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
            andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
            ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.esp = espValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eax = andResult;
            // A failing return commits all five popped registers and ESP after five pops, but EIP
            // only moves by the fixed 0x12 and never takes the popped return address.
            cpu.eip += 0x12;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // Held in a local until the final write-back, so the return address reaches cpu.eip only
        // when every step has succeeded.
        eipValue = r0Value;
        // The value starts from cpu.ebx and passes through the EAX store and load calls into
        // r0Value before the mask is applied.
        r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
        r1Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(268435455);
        // Example: EBX 0x80000000 ANDed with 0x0FFFFFFF gives 0, and the zero, parity and sign
        // flags below are computed from that 0.
        r0Value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0Value, r1Operand);
        andResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0Value);
        ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // Computes the final stack pointer from espValue after the five pops, giving the value
        // cpu.esp holds once the return completes.
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ssSelector, espValue);
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // The carry and overflow flags are computed without any argument, while the parity, zero
        // and sign flags take the masked result; bit 31 of that result is always clear.
        cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
        zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
        sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r0Value);
        oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Called here and in every handler except the first, which repeats the address calculation
        // instead.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Write-back starts here; every field set below gets its value from a local computed
        // above, so their order among themselves does not change the result.
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // EIP is replaced outright with the popped return address, unlike the handlers, which add
        // a fixed offset to the current value.
        cpu.eip = eipValue;
        cpu.edi = ediValue;
        cpu.esi = esiValue;
        cpu.esp = espValue;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.ecx = ecxValue;
        // EAX is written last and carries the masked old EBX, not any popped value.
        cpu.eax = andResult;
        // Returns the same 9 as getX86Count.
        return 9;
    }

    /**
     * 19 equals 0x13, the largest value in getPositions, so it matches the offset after the last
     * instruction in that table.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * Matches the value that execute returns on all of its paths.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Returns a newly allocated array on each call, so callers may change it without affecting
     * later calls. Entry i pairs with entry i of getPositions, and both arrays have 31 entries.
     */
    public int[] getMicrocodes() {
        // The size 31 must stay equal to the size of the array in getPositions, because the two
        // tables are matched by index.
        int[] mc = new int[31];
        mc[0] = 0xc7;
        mc[1] = 0x9b;
        mc[2] = 0x98;
        mc[3] = 0xa8;
        mc[4] = 0xffffffff;
        mc[5] = 0x39;
        mc[6] = 0x9b;
        mc[7] = 0xbf;
        mc[8] = 0xd0;
        mc[9] = 0xe;
        mc[10] = 0xe5;
        mc[11] = 0x76c;
        mc[12] = 0xa1;
        mc[13] = 0x0;
        mc[14] = 0x204;
        mc[15] = 0xce;
        mc[16] = 0xa;
        mc[17] = 0x204;
        mc[18] = 0xcf;
        mc[19] = 0xa;
        mc[20] = 0x204;
        mc[21] = 0xd1;
        mc[22] = 0xa;
        mc[23] = 0x204;
        mc[24] = 0xcd;
        mc[25] = 0xa;
        mc[26] = 0x204;
        mc[27] = 0xc8;
        mc[28] = 0xa;
        mc[29] = 0x2;
        mc[30] = 0x1db;
        return mc;
    }

    /**
     * Also a newly allocated 31-entry array on each call. Its values never decrease, run from 0x2
     * to 0x13, and include each offset that the execute handlers add to EIP.
     */
    public int[] getPositions() {
        // The values 0x2 through 0x13 in this table stay within getX86Length, which is 19.
        int[] pos = new int[31];
        pos[0] = 0x2;
        pos[1] = 0x2;
        pos[2] = 0x7;
        pos[3] = 0x7;
        pos[4] = 0x7;
        pos[5] = 0x7;
        pos[6] = 0x7;
        pos[7] = 0x7;
        pos[8] = 0xd;
        pos[9] = 0xd;
        pos[10] = 0xd;
        pos[11] = 0xd;
        pos[12] = 0xd;
        pos[13] = 0xd;
        pos[14] = 0xe;
        pos[15] = 0xe;
        pos[16] = 0xe;
        pos[17] = 0xf;
        pos[18] = 0xf;
        pos[19] = 0xf;
        pos[20] = 0x10;
        pos[21] = 0x10;
        pos[22] = 0x10;
        pos[23] = 0x11;
        pos[24] = 0x11;
        pos[25] = 0x11;
        pos[26] = 0x12;
        pos[27] = 0x12;
        pos[28] = 0x12;
        pos[29] = 0x13;
        pos[30] = 0x13;
        return pos;
    }
}
