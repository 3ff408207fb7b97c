/*
 * Runs a fixed run of nine x86 instructions against the Processor state in one pass, as one
 * protected-mode compiled block. It sets EAX, EDX and EBX through the XOR helper, loads 1 into
 * ECX, and reads three stack bytes at ESP+44, ESP+24 and ESP+28 into BL, DL and AL. It then sets
 * ESI from the ESP+4 address and makes a near call whose target is 829 bytes back from the return
 * address. Results are held in locals and written to cpu only after each memory access succeeds.
 * On a ProcessorException, each catch commits only the instructions that finished before the
 * faulting one, moves EIP to that instruction, and passes the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block for a fixed code sequence; its length, instruction count, microcode table and
 * position table below must stay consistent with what execute does.
 */
public class FAST_PM__602686681 extends ProtectedModeTemplateBlock
{
    /**
     * Expects cpu.eip to hold the address of the block's first byte, because every fault path adds
     * a byte offset to it. SS and ESP are read once at entry and reused for all four stack
     * accesses.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, including each fault path, so callers always see 9
        // here.
        int executeCount = 9;
        Segment ss;
        // The SS segment is read from cpu once; the later segment loads reuse this local instead
        // of reading cpu.ss again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // The first stack operand address is ESP plus the 8-bit displacement 44, built from a
        // zeroed base of 0 and the ESP value captured here.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu.esp), 44);
        int load0;
        try {
            // The byte read may throw; nothing has been written to cpu yet, so the catch below can
            // build the committed state from the original register values.
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Commit the register state reached before the faulting instruction, then raise the fault
            int eax;
            int reg0_nef_XOR_reg0_reg1;
            // EAX is combined with itself through the XOR helper, and that XOR result is kept
            // because the flag helpers below take it as their operand.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // ECX gets the immediate 1 as a full 32-bit value.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int edx;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            // The carry and overflow helpers take no operand, while parity, zero and sign are
            // computed from the kept EAX XOR result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 44);
            // Flags and registers are written only after all values are computed, so a throw
            // inside these helpers cannot leave cpu half updated.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Moves EIP to the faulting byte read. For example, with eip at 0x1000 on entry, EIP
            // becomes 0x100B before the fault is raised.
            cpu.eip += 11;
            // The processor handles the fault, and the block returns at once, so none of the later
            // instructions run.
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // byte0 is later placed into BL by every path that runs past this point.
        int byte0 = load0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address accumulator is reset before ESP and displacement 24 are added, so the
        // previous address is not carried into this one.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 24);
        int load1;
        try {
            load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            int eax;
            int reg0_nef_XOR_reg0_reg1;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int edx;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            // The second fault path also commits BL from byte0, because the first byte read
            // finished before this one faulted.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), byte0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 24);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // The offset grows by 4 over the first fault path, so with eip 0x1000 on entry, EIP
            // becomes 0x100F.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int byte1 = load1;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The third stack operand is read at ESP+28, using the same ESP captured at entry because
        // nothing in this block has changed ESP yet.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
        int load2;
        try {
            load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int eax;
            int reg0_nef_XOR_reg0_reg1;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int edx;
            // DL receives byte1 only in this path and in later ones, since the second read has
            // finished here.
            int edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), byte1);
            int ebx;
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), byte0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // With eip 0x1000 on entry, EIP becomes 0x1013, the start of the read whose result is
            // meant for AL.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int byte2 = load2;
        int eip_nef_EIP_UPDATE_eip_x86length;
        // The return address is derived by the helper from the block start and the block length of
        // 32, the same value as getX86Length. It is also the base for the call target below.
        int returnEip = eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        int reg0_nef_XOR_reg0_reg1;
        int eax_nef_STORE0_AL_eax_reg0;
        int ecx_nef_STORE0_ECX_reg0;
        int edx_nef_STORE0_DL_edx_reg0;
        int ebx_nef_STORE0_BL_ebx_reg0;
        // These results are declared outside the try so the success path after it can commit them.
        int esp_nef_CALL_O32_A32_ss_esp;
        int esi_nef_STORE0_ESI_reg0;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try {
            // Push the return address for the near call
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            int eax;
            // The push is done first, so if it faults none of the values below are computed on the
            // try path; the catch then recomputes everything except the stack pointer and EIP.
            eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), byte2);
            ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int edx;
            edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), byte1);
            int ebx;
            ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), byte0);
            // The new ESP comes from the call helper using the original ESP, and is committed only
            // on success.
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // ESI is set from the ESP+4 address through the ADDR load helper. The ESP is the value
            // from before the push.
            esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4)));
            // The call target is computed from CS, the return address and the immediate -829.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-829));
        } catch (ProcessorException e) {
            int eax;
            int reg0_nef_XOR_reg0_reg11;
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), byte2);
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int edx;
            int edx_nef_STORE0_DL_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), byte1);
            int ebx;
            int ebx_nef_STORE0_BL_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), byte0);
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg11);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi_nef_STORE0_ESI_reg01;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg01;
            cpu.edx = edx_nef_STORE0_DL_edx_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // On success the flags come from the EAX XOR result assigned inside the try.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced with the call target rather than advanced, so control leaves this block
        // at the called routine.
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        cpu.edx = edx_nef_STORE0_DL_edx_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_AL_eax_reg0;
        return executeCount;
    }

    /**
     * Must match the 32 passed to the EIP update above; it is the block's size in x86 bytes and
     * the final value in getPositions.
     */
    public int getX86Length()
    {
        return 32;
    }

    /**
     * Matches executeCount and the nine instructions that execute carries out.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Returns a new array on each call, so callers can change the result without affecting later
     * calls. It has 50 entries, one for each entry in getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] 
        {
 255, 1, 205, 199, 222, 41, 200, 191, 220, 217, 41, 209, 191, 152, 192, 41, 155
, 191, 5, 311, 3, 44, 22, 81, 0, 5, 311
, 3, 24, 22, 115, 0, 5, 311, 3, 28, 22
, 24, 0, 5, 311, 3, 4, 79, 207, 0, 2, 255
, -829, 472
        };
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode. The values never decrease, run from 5 to
     * 32, and include the fault offsets 11, 15, 19 and 27 that execute adds to EIP.
     */
    public int[] getPositions()
    {
        return new int[] 
        {
            5, 5, 5, 7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15, 15, 19, 19, 19, 19, 19, 19, 19, 23, 23, 23, 23, 23, 23, 23, 27, 27, 27, 27, 27, 27, 27, 32, 32, 32, 32        };
    }

    /**
     * Builds a debug listing with the block's toString on the first line, then one "index: value"
     * line per microcode, for example "0: 255".
     */
    public String getDisplayString()
    {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            strbuf.append(i).append(": ").append(mc[i])
              .append('\n');
        return strbuf.toString();
    }
}
