/*
 * Runs a fixed sequence of ten x86 instructions in protected mode against a Processor. The
 * sequence is three dword loads from the stack, a register copy, three dword loads through the
 * pointers just loaded, a subtract, an exclusive-or and a relative call. Each result is held in
 * locals, and processor registers, flags, ESP and EIP are written only after every memory access
 * has succeeded. If an access throws a ProcessorException, the matching catch commits the state of
 * the instructions that finished before the faulting one, moves EIP to the start of the faulting
 * instruction and passes the exception to the processor. getMicrocodes and getPositions describe
 * the same block as parallel arrays, and getX86Length and getX86Count give its byte length and
 * instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One concrete block for one fixed instruction sequence. Its behaviour lives in execute and in the
 * three descriptor methods below it.
 */
public class FAST_PM__667319336 extends ProtectedModeTemplateBlock {

/**
 * Returns 10 on every path, the same value as getX86Count. This includes the paths where a fault
 * has already been passed to handleProtectedModeException.
 */
public int execute(Processor proc) {
    Segment ss;
    int addr0_addr0_transient0;
    int esp;
    Segment seg0_seg0_transient0;
    // SS and ESP are read once here and reused by the later stack loads and by the call. This
    // works because nothing writes proc.esp or proc.ss until the very end of the method.
    seg0_seg0_transient0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
    // The first load address is ESP plus 8, so with ESP at 0x1000 it reads the dword at SS:0x1008.
    addr0_addr0_transient0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
            0,
            esp = proc.esp
        ),
        8
    );
    int reg0_reg0_transient0;
    try {
        // This value becomes the new ECX but stays local until a commit point. Later address
        // calculations read it from here rather than from proc.ecx.
        reg0_reg0_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient0, addr0_addr0_transient0);
    } catch (ProcessorException pe) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                0,
                esp
            ),
            8
        );
        proc.eip += 0;
        // The very first instruction faulted, so no register is committed and EIP is left at the
        // start of the block.
        proc.handleProtectedModeException(pe);
        return 10;
    }
    Segment seg0_seg0_transient1;
    int addr0_addr0_transient1;
    int reg1_reg1_transient0;
    // The second load reads the same SS:[ESP+8] dword again, this time for EDX. As a result, ECX
    // and EDX start with equal values.
    seg0_seg0_transient1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    addr0_addr0_transient1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            esp
        ),
        8
    );
    try {
        reg1_reg1_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient1, addr0_addr0_transient1);
    } catch (ProcessorException pe) {
        // The first load finished, so only ECX is committed. EIP moves to offset 4, the start of
        // the second instruction.
        int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg0_transient0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp
            ),
            8
        );
        proc.ecx = ecx_value;
        proc.eip += 4;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    Segment seg0_seg0_transient2;
    int addr0_addr0_transient2;
    int reg2_reg2_transient0;
    // The third load reads SS:[ESP+4] into the value that becomes EBX. With ESP at 0x1000 that is
    // SS:0x1004.
    seg0_seg0_transient2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    addr0_addr0_transient2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            esp
        ),
        4
    );
    try {
        reg2_reg2_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient2, addr0_addr0_transient2);
    } catch (ProcessorException pe) {
        // ECX and EDX are complete, so both are committed and EIP moves to offset 8.
        int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg0_transient0);
        int edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_reg1_transient0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp
            ),
            4
        );
        proc.edx = edx_value;
        proc.ecx = ecx_value;
        proc.eip += 8;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    Segment seg0_seg0_transient3;
    int addr0_addr0_transient3;
    int reg3_reg3_transient0;
    Segment ds;
    // DS is read once and reused by the three pointer loads that follow. This address is the ECX
    // value from the first load plus 24, so a loaded value of 0x2000 reads DS:0x2018.
    seg0_seg0_transient3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
    addr0_addr0_transient3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg0_transient0)
        ),
        24
    );
    try {
        reg3_reg3_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient3, addr0_addr0_transient3);
    } catch (ProcessorException pe) {
        // The register copy at offsets 12 to 14 also completed before this fault. So EAX receives
        // EDI along with ECX, EDX and EBX, and EIP moves to 14.
        int eax_value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
        int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg0_transient0);
        int edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_reg1_transient0);
        int ebx_value = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2_reg2_transient0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_reg0_transient0)
            ),
            24
        );
        proc.ebx = ebx_value;
        proc.edx = edx_value;
        proc.ecx = ecx_value;
        proc.eax = eax_value;
        proc.eip += 14;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    Segment seg0_seg0_transient4;
    int addr0_addr0_transient4;
    int reg4_reg4_transient0;
    // This address is the EDX value from the second stack load plus 4, not anything derived from
    // the updated ECX.
    seg0_seg0_transient4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0_addr0_transient4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_reg1_transient0)
        ),
        4
    );
    try {
        reg4_reg4_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient4, addr0_addr0_transient4);
    } catch (ProcessorException pe) {
        int eax_value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
        // ECX now holds the value loaded through ECX+24, replacing the first stack value. EIP
        // moves to 17.
        int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3_reg3_transient0);
        int edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_reg1_transient0);
        int ebx_value = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2_reg2_transient0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_reg1_transient0)
            ),
            4
        );
        proc.ebx = ebx_value;
        proc.edx = edx_value;
        proc.ecx = ecx_value;
        proc.eax = eax_value;
        proc.eip += 17;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    Segment seg0_seg0_transient5;
    int addr0_addr0_transient5;
    int reg5_reg5_transient0;
    // This address is the ECX value loaded at DS:[ECX+24] with no displacement, so it follows a
    // second level of pointer.
    seg0_seg0_transient5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0_addr0_transient5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3_reg3_transient0)
    );
    try {
        reg5_reg5_transient0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_seg0_transient5, addr0_addr0_transient5);
    } catch (ProcessorException pe) {
        // The subtract ending at offset 22 has completed, so EAX is committed as EDI minus the EBX
        // value. All six arithmetic flags are derived from that subtraction before EIP is set to
        // 22.
        int reg0_eax, ebx_value, reg1_ebx, reg0_sub;
        int eax_value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                reg0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi))),
                reg1_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_value = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2_reg2_transient0))
            )
        );
        int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3_reg3_transient0);
        int edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4_reg4_transient0);
        boolean boolean0_boolean0_transient0, boolean0_boolean0_transient1, boolean0_boolean0_transient2, boolean0_boolean0_transient3, boolean0_boolean0_transient4, boolean0_boolean0_transient5;
        // Carry is derived from the original EAX and the subtrahend. Parity, zero and sign need
        // only the result, while auxiliary carry and overflow use the result, the subtrahend and
        // the original operand together.
        boolean0_boolean0_transient0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                reg0_eax
            ),
            reg1_ebx
        );
        boolean0_boolean0_transient1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
            reg0_sub
        );
        boolean0_boolean0_transient2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg0_sub,
            reg1_ebx,
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                reg0_eax
            )
        );
        boolean0_boolean0_transient3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
            reg0_sub
        );
        boolean0_boolean0_transient4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
            reg0_sub
        );
        boolean0_boolean0_transient5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg0_sub,
            reg1_ebx,
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                reg0_eax
            )
        );
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3_reg3_transient0)
        );
        // Flags and registers are all written before handleProtectedModeException runs, so the
        // processor state reflects the completed subtract at that point.
        proc.setOverflowFlag(boolean0_boolean0_transient5);
        proc.setSignFlag(boolean0_boolean0_transient4);
        proc.setZeroFlag(boolean0_boolean0_transient3);
        proc.setAuxiliaryCarryFlag(boolean0_boolean0_transient2);
        proc.setParityFlag(boolean0_boolean0_transient1);
        proc.setCarryFlag(boolean0_boolean0_transient0);
        proc.ebx = ebx_value;
        proc.edx = edx_value;
        proc.ecx = ecx_value;
        proc.eax = eax_value;
        proc.eip += 22;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    // The return address is the current EIP advanced by the block's full 31-byte length, which is
    // the byte just past the call that ends the block.
    int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
        proc.eip,
        31
    );
    int reg0_eax, reg1_ebx, reg0_sub, reg0_xor;
    int eax_value, ecx_value, edx_value, ebx_value, esp_value, eip_value;
    try {
        // Pushing the return address is the only memory write, and it runs first inside the try.
        // If it faults, no value for ESP or EIP from the call has been computed.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(
            ss,
            esp,
            eip
        );
        int ebx_loaded;
        eax_value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                reg0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi))),
                reg1_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_loaded = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2_reg2_transient0))
            )
        );
        ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg5_reg5_transient0);
        edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4_reg4_transient0);
        // ebx_loaded supplies both operands, so the xor yields 0 and EBX ends at zero whatever
        // value came from the stack. The subtract above still used the loaded value as its
        // subtrahend.
        ebx_value = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
            reg0_xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_loaded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_loaded)
            )
        );
        // The new ESP comes from the call helper, using SS and the ESP captured at the start. It
        // is held locally until the final commit.
        esp_value = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        // The target is derived from CS, the return address and the displacement -8422. For
        // example, a return address of 0x1001F (65567) minus 8422 gives 0xDF39 (57145).
        eip_value = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(
            proc.cs,
            eip,
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-8422)
        );
    } catch (ProcessorException pe) {
        // The call faulted, but the xor at offsets 24 to 26 had completed. So EBX is committed as
        // the xor result, the flags follow the xor, and EIP is set to 26, the start of the call.
        int reg0_eax1, ebx_loaded, reg1_ebx1, reg0_sub1;
        int eax_value1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            reg0_sub1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                reg0_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi))),
                reg1_ebx1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_loaded = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2_reg2_transient0))
            )
        );
        int ecx_value1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg5_reg5_transient0);
        int edx_value1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4_reg4_transient0);
        int reg0_xor1;
        int ebx_value1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
            reg0_xor1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_loaded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_loaded)
            )
        );
        boolean boolean0_boolean0_transient0, boolean0_boolean0_transient1, boolean0_boolean0_transient2, boolean0_boolean0_transient3, boolean0_boolean0_transient4, boolean0_boolean0_transient5;
        // Carry and overflow come from the no-argument bitwise helpers rather than from the data.
        // Parity, zero and sign are computed from the xor result.
        boolean0_boolean0_transient0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean0_boolean0_transient1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
            reg0_xor1
        );
        // Auxiliary carry is the one flag still taken from the earlier subtraction's result and
        // operands.
        boolean0_boolean0_transient2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg0_sub1,
            reg1_ebx1,
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_eax1)
        );
        boolean0_boolean0_transient3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
            reg0_xor1
        );
        boolean0_boolean0_transient4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
            reg0_xor1
        );
        boolean0_boolean0_transient5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(boolean0_boolean0_transient5);
        proc.setSignFlag(boolean0_boolean0_transient4);
        proc.setZeroFlag(boolean0_boolean0_transient3);
        proc.setAuxiliaryCarryFlag(boolean0_boolean0_transient2);
        proc.setParityFlag(boolean0_boolean0_transient1);
        proc.setCarryFlag(boolean0_boolean0_transient0);
        proc.ebx = ebx_value1;
        proc.edx = edx_value1;
        proc.ecx = ecx_value1;
        proc.eax = eax_value1;
        proc.eip += 26;
        proc.handleProtectedModeException(pe);
        return 10;
    }
    // On the success path the flags follow the same mix as the call-fault path. The xor drives
    // carry, parity, zero, sign and overflow, and the subtract drives auxiliary carry.
    boolean boolean0_boolean0_transient0, boolean0_boolean0_transient1, boolean0_boolean0_transient2, boolean0_boolean0_transient3, boolean0_boolean0_transient4, boolean0_boolean0_transient5;
    boolean0_boolean0_transient0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean0_boolean0_transient1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
        reg0_xor
    );
    boolean0_boolean0_transient2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
        reg0_sub,
        reg1_ebx,
        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_eax)
    );
    boolean0_boolean0_transient3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
        reg0_xor
    );
    boolean0_boolean0_transient4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
        reg0_xor
    );
    boolean0_boolean0_transient5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    proc.setOverflowFlag(boolean0_boolean0_transient5);
    proc.setSignFlag(boolean0_boolean0_transient4);
    proc.setZeroFlag(boolean0_boolean0_transient3);
    proc.setAuxiliaryCarryFlag(boolean0_boolean0_transient2);
    proc.setParityFlag(boolean0_boolean0_transient1);
    proc.setCarryFlag(boolean0_boolean0_transient0);
    // EIP receives the call target and ESP the post-push value only here. The catch blocks only
    // advance EIP to the start of an instruction.
    proc.eip = eip_value;
    proc.esp = esp_value;
    proc.ebx = ebx_value;
    proc.edx = edx_value;
    proc.ecx = ecx_value;
    proc.eax = eax_value;
    return 10;
}


    /**
     * Byte length of the whole sequence. It matches the 31 passed to the EIP update and the last
     * entry in getPositions.
     */
    public int getX86Length(){return 31;}

    /**
     * Number of x86 instructions in the block, which is also the value every path of execute
     * returns.
     */
    public int getX86Count(){return 10;}

    /**
     * Microcode stream for the block, laid out one instruction per row with 56 entries in total.
     * The -8422 entry is the same call displacement that execute uses.
     */
    public int[] getMicrocodes() {
        return new int[] {
            5, 311, 3, 8, 169, 205, 0,
            5, 311, 3, 8, 169, 209, 0,
            5, 311, 3, 4, 169, 200, 0,
            208, 155,
            14, 308, 3, 24, 169, 205, 0,
            14, 309, 3, 4, 169, 209, 0,
            152, 222, 16, 155, 167,
            14, 308, 169, 205, 0,
            199, 222, 41, 200, 191,
            2, 255, -8422, 472
        };
    }

    /**
     * Parallel to getMicrocodes, with 56 entries in each array. Each entry is the offset just past
     * the instruction its microcode belongs to, and the catch blocks in execute restart at the
     * preceding values 4, 8, 14, 17, 22 and 26.
     */
    public int[] getPositions() {
        return new int[]{
                4, 4, 4, 4, 4, 4, 4,
                8, 8, 8, 8, 8, 8, 8,
                12, 12, 12, 12, 12, 12, 12,
                14, 14,
                17, 17, 17, 17, 17, 17, 17,
                20, 20, 20, 20, 20, 20, 20,
                22, 22, 22, 22, 22,
                24, 24, 24, 24, 24,
                26, 26, 26, 26, 26,
                31, 31, 31, 31
        };
    }

}
