/*
 * Runs one fixed block of 26 x86 instructions in protected mode against a Processor. execute first
 * saves EBP, ESI and EBX on the stack and loads two dwords from DS:EAX and DS:EAX+4. It packs them
 * with part of EDX into a 32-bit value written to one I/O port and reads a 16-bit value from a
 * second port into AX. It then pops the saved registers and returns through the address on the
 * stack. New register values stay in locals until a commit, and each stack, memory or port access
 * that can throw has its own catch that writes back only what was reached and adds that
 * instruction's byte offset to eip. getMicrocodes and getPositions describe the same block as two
 * parallel 101-entry arrays, and getX86Length and getX86Count give its byte length and instruction
 * count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so execute keeps every intermediate value in locals and writes to the
 * Processor only inside a catch block or in the final commit at the end.
 */
public class FAST_PM_1491983035 extends ProtectedModeTemplateBlock {

    // Each fault handler commits the register state reached before the faulting instruction.
    public int execute (Processor processor) {
        // Every exit returns this value, including each catch path, so the caller always gets 26
        // whether the block ran to the RET or stopped early; it equals getX86Count.
        int EipCount = 26;
        // SS is read once here and used by every push, pop and the RET, so all stack addresses
        // below are formed against the same segment.
        Segment ss = processor.ss;
        // The entry value of EBP is the first thing written to the stack; processor.ebp itself
        // changes only in a catch block or the final commit.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // The entry stack pointer; espPushed1..3 and espPopped1..3 are the successive pointers
        // derived from it, and processor.esp is not written until a commit.
        int esp = processor.esp;
        try {
            // Nothing has been changed yet when this write runs, so its catch commits no register
            // and adds offset 0 to eip.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, esp);
        } catch (ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        // espPushed1 is the stack pointer after the EBP push, computed by a call separate from the
        // write; every catch from here until EBP is popped commits it as the new EBP.
        int espPushed1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espPushed1);
        } catch (ProcessorException e) {
            // Catch for the ESI push: EBP becomes espPushed1 and ESP covers one push, and offset 3
            // is the end of the preceding instructions according to getPositions.
            processor.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            processor.esp = espPushed1;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // espPushed2 is the stack pointer after both EBP and ESI are pushed; it is the base for
        // the EBX push.
        int espPushed2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, espPushed2);
        } catch (ProcessorException e) {
            // Same commit as the ESI catch, except that ESP now covers two pushes; EBP still comes
            // from espPushed1.
            processor.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            processor.esp = espPushed2;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        Segment ds = processor.ds;
        // The segment for the first load comes from the ds local, which is read once and reused
        // for the second load.
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = processor.eax;
        // The address is EAX plus base 0; eax holds the entry value and is read only once, so both
        // loads use the same base register value.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int firstDword;
        try {
            // firstDword later becomes ECX, but only at a commit point; the catch below does not
            // touch ECX.
            firstDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
        } catch (ProcessorException e) {
            // When the first load throws, EBX has already become the immediate 3320 and ESP covers
            // all three pushes, so those values are committed with EBP before reporting at offset
            // 10.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed2);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second load address is EAX plus 4, built on the value returned by addr0_nef_MEM_RESET as
        // base; it reads the dword just after the first one.
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
        int secondDword;
        try {
            secondDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
        } catch (ProcessorException e) {
            // Adds ECX, loaded from the first dword, to the state committed at offset 12; EAX is
            // not yet changed at this point.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (firstDword);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed2);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        // CPL, IOPL and the TSS are read once and passed to both the OUT and the IN, so both port
        // accesses are checked against the same values.
        int cpl = processor.getCPL();
        int iopl = processor.eflagsIOPrivilegeLevel;
        Segment tss = processor.tss;
        // OUT port: the immediate 3320 is stored to EBX, copied to EDX, and the port is taken from
        // that through LOAD0_DX; this EDX value is committed only by the OUT catch, since later
        // paths use edxResult.
        int outPort = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320)))));
        int edx;
        int ecxResult;
        int eaxResult;
        // Builds the OUT value: ECX = firstDword SHL 16, EAX = secondDword SHL 8, ECX |= EAX, EAX
        // = entry EDX AND 252, ECX |= EAX, ECX |= Integer.MIN_VALUE, then EAX = ECX. Example:
        // firstDword 0x12, secondDword 0x34, EDX 0xFF give 0x120000 | 0x3400 | 0xFC | 0x80000000 =
        // 0x801234FC in both ecxResult and eaxResult. The last OR always sets bit 31. edx is read
        // from processor.edx here, and no earlier step writes processor.edx, so it is the entry
        // value.
        int outValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(firstDword)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = processor.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(252))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE))))));
        // The same IOPortHandler serves the OUT and the IN.
        IOPortHandler ioports = processor.ioports;
        try {
            // Writes the 32-bit outValue to outPort after the privilege check against cpl, iopl
            // and tss.
            ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O32_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, outPort, outValue, ioports);
        } catch (ProcessorException e) {
            // OUT catch: EDX commits as 3320, ESI as the entry EDX, and ECX and EAX as the packed
            // value built above.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320))));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed2);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            // Carry and overflow come from argument-free calls. Parity, zero and sign are each
            // derived from the packed value after the final OR, which the expressions rebuild in
            // full from firstDword, secondDword and edx.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(firstDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(252))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(firstDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(252))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(firstDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(252))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(Integer.MIN_VALUE)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Flags are set before the registers, and the exception is passed on with eip advanced
            // by 44, the offset of the OUT in getPositions.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = ecxResult;
            processor.eax = eaxResult;
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        int edxResult;
        // IN port: ESI = entry EDX AND 2, then EDX = ESI + 3324 through the address helpers, so
        // edxResult is 3324 when bit 1 of the entry EDX is clear and 3326 when it is set. Example:
        // EDX 0xFF gives ESI 2 and port 3326.
        int inPort = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), 3324))));
        int inValue;
        try {
            // A 16-bit read from inPort with the same privilege inputs as the OUT; inValue reaches
            // EAX only through the maskedAx step at commit time.
            inValue = ProtectedModeUCodeStaticMethods.reg0_hef_IN_O16_cpl_iopl_tss_reg0_ioports(cpl, iopl, tss, inPort, ioports);
        } catch (ProcessorException e) {
            // IN catch: EBX, ESP and EBP are as after the pushes, ESI is entry EDX AND 2, and EDX,
            // ECX and EAX keep the values built before the IN.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed2);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            // Parity, zero and sign here come from the AND result that became ESI. For an entry
            // EDX of 0xFF they describe the value 2, not the OUT value.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = edxResult;
            processor.ecx = ecxResult;
            processor.eax = eaxResult;
            // Offset 54 is the IN instruction in getPositions; ECX and EAX still hold the packed
            // OUT value because inValue was never merged.
            processor.eip += 54;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        // The stack pointer after all three pushes, the same expression the load and port catches
        // commit as ESP. No further write happens; it is only the start point for the pops.
        int espPushed3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPushed2);
        int poppedEbx;
        try {
            // Reads the slot the EBX push wrote; if it throws, ESP is committed as espPushed3
            // because the pop did not complete.
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espPushed3);
        } catch (ProcessorException e) {
            int maskedAx;
            // EAX after the IN: STORE0_AX combines eaxResult with inValue, and the AND with 65535
            // keeps only the low 16 bits. For example, a combined 0x80001234 becomes 0x1234.
            // maskedAx also feeds parity, zero and sign.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (maskedAx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxResult,
                    inValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // EBX is still 3320 here because the pop of EBX has not finished.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3320));
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = espPushed3;
            processor.ebx = newEbx;
            processor.edx = edxResult;
            processor.ecx = ecxResult;
            processor.eax = newEax;
            // Offset 61 is the EBX pop in getPositions; EDX, ECX and EAX already hold their
            // post-IN values.
            processor.eip += 61;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        // Stack pointer after popping EBX, computed by its own call from espPushed3 rather than
        // returned by the read above.
        int espPopped1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espPushed3));
        int poppedEsi;
        try {
            // Reads the slot the ESI push wrote, at the pointer left by the EBX pop.
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espPopped1);
        } catch (ProcessorException e) {
            int maskedAx;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (maskedAx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxResult,
                    inValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // From this catch on, EBX is the popped value rather than 3320, ESP is espPopped1, and
            // offset 62 marks the ESI pop.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (poppedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = espPopped1;
            processor.ebx = newEbx;
            processor.edx = edxResult;
            processor.ecx = ecxResult;
            processor.eax = newEax;
            processor.eip += 62;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        // Stack pointer after popping ESI, derived from espPopped1.
        int espPopped2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espPopped1));
        int poppedEbp;
        try {
            // Reads the slot the EBP push wrote.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espPopped2);
        } catch (ProcessorException e) {
            int maskedAx;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (maskedAx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxResult,
                    inValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (poppedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(espPushed1));
            // ESI now commits the popped value instead of entry EDX AND 2; EBP still commits
            // espPushed1 because its pop is the one that threw.
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (poppedEsi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = espPopped2;
            processor.ebx = newEbx;
            processor.edx = edxResult;
            processor.ecx = ecxResult;
            processor.eax = newEax;
            processor.eip += 63;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        // Stack pointer after all three pops; the RET reads its target from here.
        int espPopped3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espPopped2));
        int returnEip;
        try {
            // Reads the return target; eip is not changed until the final commit, so a throw here
            // still sees the block's starting eip.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espPopped3);
        } catch (ProcessorException e) {
            int maskedAx;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (maskedAx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxResult,
                    inValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (poppedEbx);
            // This catch commits all three popped registers, with ESP at espPopped3 and eip
            // advanced by 64, the RET's offset in getPositions.
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (poppedEsi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = espPopped3;
            processor.ebx = newEbx;
            processor.edx = edxResult;
            processor.ecx = ecxResult;
            processor.eax = newEax;
            processor.eip += 64;
            processor.handleProtectedModeException(e);
            return EipCount;
        }
        int maskedAx;
        // Final EAX is derived in the same way as in the pop catches, so the flags after the block
        // describe maskedAx, not the OUT value or the IN port arithmetic.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (maskedAx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxResult,
                inValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (poppedEbx);
        // ESP after the RET, derived from the pointer after the three pops.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espPopped3);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (poppedEbp);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (poppedEsi);
        // Carry and overflow again come from argument-free calls; the other three flags come from
        // maskedAx.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAx);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On the success path eip is replaced by the return target instead of being advanced by an
        // offset as in the catch blocks.
        processor.eip = returnEip;
        processor.esi = newEsi;
        processor.ebp = newEbp;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        // EDX ends as the IN port value (3324 or 3326), and ECX keeps the packed OUT value.
        processor.edx = edxResult;
        processor.ecx = ecxResult;
        processor.eax = newEax;
        return EipCount;
    }

    /**
     * Byte length of the block. It equals the last entry of getPositions (65), one past the offset
     * 64 that the RET catch uses.
     */
    public int getX86Length() {
        return 65;
    }
    /**
     * Instruction count: 26 matches EipCount in execute and the number of distinct values in
     * getPositions (1, 3, 4, 5, 10, 12, ..., 63, 64, 65).
     */
    public int getX86Count() {
        return 26;
    }

    public int[] getMicrocodes() {
        // A new 101-entry array is built on each call, the same length as getPositions, whose
        // entry at the same index pairs with each code. Some entries equal immediates that execute
        // uses: 3320 at index 9, 252 at 46, Integer.MIN_VALUE at 59, 2 at 70, 3324 at 77 and 65535
        // at 86.
        int[] codes = new int[101];
        codes[0] = 241;
        codes[1] = 514;
        codes[2] = 240;
        codes[3] = 257;
        codes[4] = 204;
        codes[5] = 514;
        codes[6] = 199;
        codes[7] = 514;
        codes[8] = 255;
        codes[9] = 3320;
        codes[10] = 200;
        codes[11] = 14;
        codes[12] = 307;
        codes[13] = 169;
        codes[14] = 205;
        codes[15] = 0;
        codes[16] = 14;
        codes[17] = 307;
        codes[18] = 3;
        codes[19] = 4;
        codes[20] = 169;
        codes[21] = 155;
        codes[22] = 0;
        codes[23] = 152;
        codes[24] = 26;
        codes[25] = 8;
        codes[26] = 80;
        codes[27] = 155;
        codes[28] = 216;
        codes[29] = 220;
        codes[30] = 207;
        codes[31] = 203;
        codes[32] = 26;
        codes[33] = 16;
        codes[34] = 80;
        codes[35] = 205;
        codes[36] = 216;
        codes[37] = 203;
        codes[38] = 192;
        codes[39] = 84;
        codes[40] = 205;
        codes[41] = 191;
        codes[42] = 220;
        codes[43] = 155;
        codes[44] = 152;
        codes[45] = 168;
        codes[46] = 252;
        codes[47] = 57;
        codes[48] = 155;
        codes[49] = 191;
        codes[50] = 199;
        codes[51] = 209;
        codes[52] = 203;
        codes[53] = 192;
        codes[54] = 84;
        codes[55] = 205;
        codes[56] = 191;
        codes[57] = 203;
        codes[58] = 168;
        codes[59] = Integer.MIN_VALUE;
        codes[60] = 84;
        codes[61] = 205;
        codes[62] = 191;
        codes[63] = 203;
        codes[64] = 155;
        codes[65] = 38;
        codes[66] = 192;
        codes[67] = 391;
        codes[68] = 204;
        codes[69] = 168;
        codes[70] = 2;
        codes[71] = 57;
        codes[72] = 207;
        codes[73] = 191;
        codes[74] = 14;
        codes[75] = 313;
        codes[76] = 229;
        codes[77] = 3324;
        codes[78] = 79;
        codes[79] = 209;
        codes[80] = 0;
        codes[81] = 38;
        codes[82] = 392;
        codes[83] = 12;
        codes[84] = 152;
        codes[85] = 168;
        codes[86] = 65535;
        codes[87] = 57;
        codes[88] = 155;
        codes[89] = 191;
        codes[90] = 516;
        codes[91] = 200;
        codes[92] = 10;
        codes[93] = 516;
        codes[94] = 207;
        codes[95] = 10;
        codes[96] = 516;
        codes[97] = 257;
        codes[98] = 10;
        codes[99] = 2;
        codes[100] = 475;
        return codes;
    }

    public int[] getPositions() {
        // Positions never decrease and run from 1 to 65; runs of equal values cover consecutive
        // microcodes. Each non-zero eip offset added in execute's catch blocks (3, 4, 10, 12, 44,
        // 54, 61, 62, 63, 64) appears here.
        int[] pos = new int[101];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 10;
        pos[9] = 10;
        pos[10] = 10;
        pos[11] = 12;
        pos[12] = 12;
        pos[13] = 12;
        pos[14] = 12;
        pos[15] = 12;
        pos[16] = 15;
        pos[17] = 15;
        pos[18] = 15;
        pos[19] = 15;
        pos[20] = 15;
        pos[21] = 15;
        pos[22] = 15;
        pos[23] = 18;
        pos[24] = 18;
        pos[25] = 18;
        pos[26] = 18;
        pos[27] = 18;
        pos[28] = 18;
        pos[29] = 20;
        pos[30] = 20;
        pos[31] = 23;
        pos[32] = 23;
        pos[33] = 23;
        pos[34] = 23;
        pos[35] = 23;
        pos[36] = 23;
        pos[37] = 25;
        pos[38] = 25;
        pos[39] = 25;
        pos[40] = 25;
        pos[41] = 25;
        pos[42] = 27;
        pos[43] = 27;
        pos[44] = 32;
        pos[45] = 32;
        pos[46] = 32;
        pos[47] = 32;
        pos[48] = 32;
        pos[49] = 32;
        pos[50] = 34;
        pos[51] = 34;
        pos[52] = 36;
        pos[53] = 36;
        pos[54] = 36;
        pos[55] = 36;
        pos[56] = 36;
        pos[57] = 42;
        pos[58] = 42;
        pos[59] = 42;
        pos[60] = 42;
        pos[61] = 42;
        pos[62] = 42;
        pos[63] = 44;
        pos[64] = 44;
        pos[65] = 45;
        pos[66] = 45;
        pos[67] = 45;
        pos[68] = 48;
        pos[69] = 48;
        pos[70] = 48;
        pos[71] = 48;
        pos[72] = 48;
        pos[73] = 48;
        pos[74] = 54;
        pos[75] = 54;
        pos[76] = 54;
        pos[77] = 54;
        pos[78] = 54;
        pos[79] = 54;
        pos[80] = 54;
        pos[81] = 56;
        pos[82] = 56;
        pos[83] = 56;
        pos[84] = 61;
        pos[85] = 61;
        pos[86] = 61;
        pos[87] = 61;
        pos[88] = 61;
        pos[89] = 61;
        pos[90] = 62;
        pos[91] = 62;
        pos[92] = 62;
        pos[93] = 63;
        pos[94] = 63;
        pos[95] = 63;
        pos[96] = 64;
        pos[97] = 64;
        pos[98] = 64;
        pos[99] = 65;
        pos[100] = 65;
        return pos;
    }

    public String getDisplayString() {
        // Produces one header line from toString and then one "index: code" line per microcode,
        // 102 lines in all, each ending in a newline.
        StringBuilder display = new StringBuilder();
        display.append(this.toString()).append('\n');
        // getMicrocodes builds a new array on each call, so this loop works on its own copy.
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            display.append(i).append(": ").append(codes[i]).append('\n');
        }
        return display.toString();
    }
}
