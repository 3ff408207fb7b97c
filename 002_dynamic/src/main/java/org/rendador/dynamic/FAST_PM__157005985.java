/*
 * Runs a fixed stretch of twelve x86 instructions against a Processor in one execute call. It
 * reads the registers it needs from cpu at the start and holds every intermediate value in locals
 * such as esp_temp, reg0 and the *_new copies. Registers are written back only at the end or
 * inside a fault handler, while the pushes write stack memory as they go. Each memory or control
 * step sits in a try block whose handler commits exactly the state reached before that step,
 * advances eip by that instruction's byte offset and passes the exception to
 * handleProtectedModeException. The four getters describe the same block as constants that agree
 * with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected mode block: pushes ebx, ecx, edx, esi, edi and ebp, clears ebp, edx and ebx,
 * reserves 20 bytes of stack, loads a dword from a fixed address and branches if it is zero.
 */
public class FAST_PM__157005985 extends ProtectedModeTemplateBlock
{
     public FAST_PM__157005985()
     {
     }

    /**
     * Gets its result by chaining ProtectedModeUCodeStaticMethods helpers step by step, and
     * returns 12 from every exit, including each fault path.
     */
    public int execute(Processor cpu)
     {
        // x86Count is never changed, so faulting and normal exits report the same instruction
        // count.
        int x86Count = 12, esp_temp;
        int ebx, edx, ebp;
        int ebp_new, edx_new, ebx_new, esp_new;
        int addr0, addr1;
        int reg0, reg1, reg2;
        int memValue, result;
        // Flags are computed into locals and reach cpu only at a commit point, so cpu keeps its
        // old flags until this block either finishes or faults.
        boolean oflag, sflag, zflag, aflag, pflag, cflag;
        Segment sseg_0, sseg_1;

        // SS serves every push, both as the segment written to and for each esp adjustment.
        sseg_0 = cpu.ss;
        ebx = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        esp_temp = cpu.esp;
        try {
            // The handler for the first push leaves cpu.esp untouched and adds 0 to eip, because
            // no earlier instruction in the block has completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // esp_temp is advanced for the previous push just before the next write, so it trails by
        // one push. Each catch can therefore store it as the esp left by the pushes that finished.
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            // Same pattern for every push fault: commit the trailing esp and set eip to the
            // faulting push's offset. Each push is one byte here, so the offsets are 1 through 5.
            cpu.esp = esp_temp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // edx is kept in a local because it is read again for the xor and inside both late fault
        // handlers.
        edx = cpu.edx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            cpu.esp = esp_temp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            cpu.esp = esp_temp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            cpu.esp = esp_temp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // ebp is kept so the same value can be pushed and then xored with itself.
        ebp = cpu.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sseg_0, reg0, esp_temp);
        } catch(ProcessorException e0) {
            cpu.esp = esp_temp;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // The ebp-based load uses SS, so sseg_1 is rebound to it here.
        sseg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(sseg_0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
        // XOR of ebp with itself always yields 0, so ebp_new is 0. The address below is therefore
        // 0 + 0x1f12d8, whatever ebp the caller had.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        ebp_new = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp_new);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x1f12d8);
        try {
            // The load runs before the edx, ebx and esp updates that come earlier in the
            // instruction stream. That is why this handler has to rebuild and commit them before
            // reporting the fault.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sseg_1, addr0);
        } catch(ProcessorException e0) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            edx_new = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            ebx_new = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            // Applies the sixth push's esp adjustment, then subtracts 0x14. With 4-byte pushes, an
            // esp of 0x1000 becomes 0xFE8 after the pushes and 0xFD4 after the subtraction.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp));
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x14);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            esp_new = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
            // Flags here describe the state before the load. Carry and overflow come from the
            // bitwise helpers, parity, zero and sign from the ebx xor result, and auxiliary from
            // the esp subtraction.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp));
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x14);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            // reg2 gets the pre-subtraction esp, which is passed with the result and the 0x14
            // operand to the auxiliary-flag helper.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x14);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp));
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp_new);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x1f12d8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_new;
            cpu.esp = esp_new;
            cpu.ebx = ebx_new;
            cpu.edx = edx_new;
            // eip advances by 15, the load's offset within the block, so the exception is raised
            // at the faulting instruction and not at the block start.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // The loaded dword is saved because reg0 is reused at once for the xor steps.
        memValue = reg0;
        // On the normal path the same edx, ebx and esp values are recomputed that the load handler
        // would have committed.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        edx_new = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        ebx_new = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp));
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x14);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        esp_new = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
        // The jump is checked against CS, so sseg_1 now holds the code segment.
        sseg_1 = cpu.cs;
        // addr1 starts as the fall-through address, eip plus the block's 24 bytes. For example,
        // eip 0x1000 gives 0x1018.
        addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x18);
        // reg0 holds the jump offset, result the compared value minus zero
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x10);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x0);
        // Subtracting zero leaves memValue unchanged, so zflag is true only when the loaded dword
        // is 0.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            // The helper chooses between addr1 and addr1 plus the 0x10 offset, depending on zflag.
            // With eip 0x1000, the result is 0x1028 when the dword is zero and 0x1018 otherwise.
            addr1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(sseg_1, addr1, reg0, zflag);
        } catch(ProcessorException e0) {
            // A fault in the jump commits every register and flag result of the block, including
            // the compare flags, but sets eip to the jump's offset 22 and not to a target.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg2);
            edx_new = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg2);
            ebx_new = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sseg_0,esp_temp));
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x14);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg2);
            esp_new = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
            // reg2 carries memValue as the compare's first operand. The carry, auxiliary and
            // overflow helpers need it along with reg1 and the result.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_new;
            cpu.esp = esp_new;
            cpu.ebx = ebx_new;
            cpu.edx = edx_new;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // Same flag derivation as in the jump handler, reached only when the jump helper returned
        // without throwing.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All flags and registers are committed together only after every helper has succeeded,
        // with eip set to the jump's chosen address.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = addr1;
        cpu.ebp = ebp_new;
        cpu.esp = esp_new;
        cpu.ebx = ebx_new;
        cpu.edx = edx_new;

        return x86Count;
    }

    /**
     * Holds 47 entries, the same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 240, 168, 20, 16, 
                256, 167, 220, 217, 41, 209, 191, 241, 271, 41, 257, 191, 199, 222, 41, 200, 
                191, 5, 312, 229, 4824, 169, 168, 0, 16, 167, 0, 2, 8, 16, 45, };
    }

    public int[] getPositions()
    {
        // Values never decrease and run from 1 up to 24. The entries 15 and 22 equal the eip
        // advances used by the two late fault handlers in execute.
        return new int[] {
                1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 
                11, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 22, 22, 22, 22, 22, 22, 22, 22, 22, 
                22, 24, 24, 24, 24, };
    }

    public int getX86Length()
    {
        // Matches the 0x18 that execute adds to eip for the fall-through address.
        return 24;
    }

    public int getX86Count()
    {
        // Matches the x86Count that execute returns from every exit.
        return 12;
    }
}
