/*
 * Runs one precompiled block of twelve x86 instructions, 29 bytes long, against a protected-mode
 * Processor: three register pushes, a subtraction of 8 from ESP, stack loads and stores addressed
 * from the new ESP, register moves from EAX and EDX, an AND of EAX with itself and a conditional
 * jump. execute keeps every new register and flag value in locals and writes them to the Processor
 * only at the end, so normal completion commits everything at once. Each memory access or jump
 * that can throw a ProcessorException has its own catch. That catch commits exactly the state left
 * by the instructions before the faulting one, moves EIP to that instruction's byte offset and
 * passes the exception to the Processor. getMicrocodes and getPositions return two parallel
 * 50-entry tables for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies this block's behaviour through execute plus three descriptor methods, and declares no
 * fields of its own.
 */
public class FAST_PM_1578684050 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12, the value of getX86Count, on every path including each exception path, so the
     * return value does not show how far the block got; the EIP left in cpu shows that instead.
     */
    @Override
    public int execute(Processor cpu) {
        // SS and ESP are read once here; all later stack addressing uses these locals and the ESP
        // values derived from them, and never rereads cpu.esp.
        Segment ss = cpu.ss;
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp = cpu.esp;
        try {
            // The first push writes before any new ESP value is derived, so if it fails nothing
            // has been committed and EIP stays at offset 0, which is the += 0 below.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // Each push's ESP is derived from the previous one, chaining esp to espAfterPush1 to
        // espAfterPush2, and each one is derived only after the earlier write succeeded.
        int espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi, espAfterPush1);
        } catch (ProcessorException e) {
            // The first push completed, so its ESP is committed and EIP moves past that one-byte
            // instruction to the push that faulted.
            cpu.esp = espAfterPush1;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebp, espAfterPush2);
        } catch (ProcessorException e) {
            // Same pattern one instruction later: two pushes are done, so their ESP is committed
            // and EIP points at offset 2.
            cpu.esp = espAfterPush2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ESP after the third push is derived only here, once that push's write has succeeded;
        // subtracting the immediate 8 from it gives newEsp, which every later address uses.
        int espBeforeSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush2));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(espBeforeSub, immediate);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(subResult);
        // The first load reads from newEsp plus 24, an offset relative to the stack after both the
        // pushes and the subtraction; for example a newEsp of 0x0FEC reads from 0x1004.
        int ebpAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 24);
        int loadedEbp;
        try {
            loadedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, ebpAddress);
        } catch (ProcessorException e) {
            // The failing load comes after the subtraction, so this catch rebuilds all six
            // arithmetic flags from the subtraction's operands and result, with the
            // pre-subtraction ESP as the minuend, then commits them with newEsp and EIP offset 6.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 24);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(aux);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp);
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // In x86 order the moves into ESI and EDI, at offsets 10 and 12, come before this store at
        // 14 and the next one at 17, even though this method computes those moves later; so both
        // catches commit EBP, ESI and EDI as well.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, ebxAddress, ebx);
        } catch (ProcessorException e) {
            // These restored values equal the ones the success path writes: EBP from the earlier
            // stack load, ESI from EAX and EDI from EDX.
            int restoredEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int restoredEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(aux);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = restoredEdi;
            cpu.esi = restoredEsi;
            cpu.ebp = restoredEbp;
            cpu.esp = newEsp;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ECX is stored at newEsp plus 4, the slot just above the one EBX was stored into at
        // newEsp.
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 4);
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3, ecxAddress, ecx);
        } catch (ProcessorException e) {
            int restoredEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int restoredEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(aux);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = restoredEdi;
            cpu.esi = restoredEsi;
            cpu.ebp = restoredEbp;
            cpu.esp = newEsp;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The new ECX comes from newEsp plus 28 and is not committed yet; a fault here leaves ECX
        // at its old value, with EIP at offset 21 marking this load as the faulting instruction.
        int loadEcxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 28);
        int loadedEcx;
        try {
            loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, loadEcxAddress);
        } catch (ProcessorException e) {
            int restoredEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int restoredEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 28);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(aux);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = restoredEdi;
            cpu.esi = restoredEsi;
            cpu.ebp = restoredEbp;
            cpu.esp = newEsp;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // Every memory access has now succeeded, so these register results are final; only the
        // conditional jump below can still throw.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
        int eax = cpu.eax;
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        Segment cs = cpu.cs;
        // nextEip is the address just past all 29 bytes; by x86 rules the 8-bit displacement 77 is
        // applied relative to it when the jump is taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);
        // AND of EAX with itself supplies the overflow and sign flags the conditional jump reads
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        // The overflow flag comes from a method with no arguments, so it does not depend on EAX;
        // the jump therefore depends on EAX only through the sign of the AND result.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int targetEip;
        try {
            // Both outcomes of the jump come back as one EIP value, which is why the success path
            // assigns cpu.eip instead of adding to it.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            // This is the only catch that also commits ECX, because the ECX load at offset 21
            // finished before the jump at offset 27.
            int restoredEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
            int restoredEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int restoredEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(aux);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = restoredEdi;
            cpu.esi = restoredEsi;
            cpu.ebp = restoredEbp;
            cpu.esp = newEsp;
            cpu.ecx = restoredEcx;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // The auxiliary carry flag is still taken from the subtraction's operands and result,
        // while carry, parity, zero, sign and overflow come from the AND.
        boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(aux);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the jump method's result; EAX, EBX and EDX are only read by this
        // block and never written back.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        return 12;
    }
    /**
     * Byte length of the block; it matches the 29 passed to the EIP update in execute and the last
     * entry of getPositions.
     */
    public int getX86Length() { return 29; }
    /**
     * Instruction count, the same 12 that execute returns on every path.
     */
    public int getX86Count() { return 12; }
    /**
     * Builds a new array on each call, with 50 entries, one for each entry of getPositions at the
     * same index.
     */
    public int[] getMicrocodes() {
        return new int[] { 204,514,208,514,241,514,240,168,8,16,256,167,5,311,3,24,169,257,0,152,207,220,206,199,5,311,161,0,203,5,311,3,4,161,0
                   ,5,311,3,28,169,205,0,152,192,57,191,2,8,77,105 };
    }
    /**
     * Each entry pairs with the microcode at the same index. The values never decrease, run from 1
     * to 29 and include the EIP offsets used by the catch blocks in execute, such as 6, 14, 17, 21
     * and 27.
     */
    public int[] getPositions() {
        return new int[] { 1,1,2,2,3,3,6,6,6,6,6,6,10,10,10,10,10,10,10,12,12,14,14,17,17,17,17,17,21,21,21,21,21,21,21,25,25,25,25
                   ,25,25,25,27,27,27,27,29,29,29,29 };
    }
}
