/*
 * Runs one compiled block of eleven x86 instructions against a Processor. Every intermediate
 * register and flag value is kept in locals, and cpu fields are written only when the block ends
 * or a step faults. Each imported static helper takes the prior value and returns the next one, so
 * each pushed stack pointer feeds the next push. On a ProcessorException, the catch rebuilds only
 * the state of the instructions already completed, advances eip by their byte length, hands the
 * exception to handleProtectedModeException and returns 11. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block, and the constants inside execute must
 * stay consistent with them.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Executes a fixed run of protected-mode instructions: four pushes, register moves, a memory load,
 * a subtract-compare and a conditional jump. Each fallible step has its own catch that commits
 * exactly the state reached before that step.
 */
public class FAST_PM_1838575173 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 11 on every path, the value getX86Count reports. No cpu register field is written
     * before a commit point, so every read of a cpu register sees its entry value. Writing a
     * register early would change what later reads such as cpu.edx or cpu.eax receive.
     */
    public int execute (Processor cpu)
    {
        // The stack segment is read once, so all four pushes and every later recomputation of the
        // stack pointer use the same segment.
        Segment ss = cpu.ss;
        int reg0_nef_LOAD0_ECX_ecx = reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // ESP at entry: the first push writes relative to it, and each later push derives its
        // pointer from the previous push's result rather than from cpu.esp.
        int esp = cpu.esp;
        try
        {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp);
        }
        catch (ProcessorException e)
        {
            // Nothing has completed yet, so eip stays at the block start and no register is
            // written before the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        // ESI, EDI and EBP are each read just before their own push, and they still hold their
        // entry values at that point.
        int reg0_nef_LOAD0_ESI_esi = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp_nef_PUSH_O32_A32_ss_esp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try
        {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp);
        }
        catch (ProcessorException e)
        {
            // The first push completed, so its stack pointer is committed and eip steps past its
            // one byte, matching position 1 in getPositions.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_nef_LOAD0_EDI_edi = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp_nef_PUSH_O32_A32_ss_esp1 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
        try
        {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp1);
        }
        catch (ProcessorException e)
        {
            // Two pushes are complete: ESP as left by the second push, with eip advanced 2 bytes.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_nef_LOAD0_EBP_ebp = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp_nef_PUSH_O32_A32_ss_esp2 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1);
        try
        {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp2);
        }
        catch (ProcessorException e)
        {
            // Three pushes are complete: ESP as left by the third push, with eip advanced 3 bytes.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        // The load's source is DS at EAX + 12. cpu.eax is still the entry value, because the later
        // move of EAX into ESI only reads it.
        Segment seg1_nef_LOAD_SEG_DS_ds_0 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_EAX_addr0_eax_0 = addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        int addr0_nef_ADDR_IB_addr0_immediate = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax_0, 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // The load runs in Java ahead of the register moves that precede it in the block. Its
            // fault path therefore has to reproduce those moves before reporting.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1_nef_LOAD_SEG_DS_ds_0, addr0_nef_ADDR_IB_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            // ESP after all four pushes is derived from the third-push pointer, then reduced by
            // the immediate 8 to give the ESP to commit.
            int reg0_nef_LOAD0_ESP_esp = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg3_nef_LOAD3_ID_immediate = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg3_nef_LOAD3_ID_immediate);
            int esp_nef_STORE0_ESP_reg0 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1);
            // EBP takes EBX, ESI takes EAX and EDI takes EDX. EDX itself is not written here,
            // because the load that would set it failed.
            int reg0_nef_LOAD0_EBX_ebx = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EBX_ebx);
            int reg1_nef_LOAD1_EAX_eax = reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int esi_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg1_nef_LOAD1_EAX_eax);
            int reg1_nef_LOAD1_EDX_edx = reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg1_nef_LOAD1_EDX_edx);
            int reg1_nef_LOAD1_ESP_esp = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            // The flag helpers receive the operand before subtraction through reg2_nef_SUB_reg0,
            // along with the result and the immediate 8. Each flag rebuilds ESP - 8 on its own.
            int reg2_nef_SUB_reg0_0 = reg2_nef_SUB_reg0(reg1_nef_LOAD1_ESP_esp);
            int reg3_nef_LOAD3_ID_immediate_0 = reg1_nef_LOAD1_ID_immediate(8);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_0, reg3_nef_LOAD3_ID_immediate_0);
            int reg0_nef_LOAD0_ESP_esp_0 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_LOAD2_ID_immediate_p = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_0 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_0, reg2_nef_LOAD2_ID_immediate_p);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_0);
            int reg0_nef_LOAD0_ESP_esp_1 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_LOAD2_ID_immediate = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_1 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_1, reg2_nef_LOAD2_ID_immediate);
            int reg1_nef_LOAD1_ID_immediate_0 = reg1_nef_LOAD1_ID_immediate(8);
            int reg2_nef_LOAD2_ESP_esp = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_SUB_reg0 = reg2_nef_SUB_reg0(reg2_nef_LOAD2_ESP_esp);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_1, reg1_nef_LOAD1_ID_immediate_0, reg2_nef_SUB_reg0);
            int reg0_nef_LOAD0_ESP_esp_2 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_LOAD2_ID_immediate_0 = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_2 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_2, reg2_nef_LOAD2_ID_immediate_0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_2);
            int reg0_nef_LOAD0_ESP_esp_3 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_LOAD2_ID_immediate_1 = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_3 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_3, reg2_nef_LOAD2_ID_immediate_1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_3);
            int reg0_nef_LOAD0_ESP_esp_4 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg2_nef_LOAD2_ID_immediate_2 = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_4 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_4, reg2_nef_LOAD2_ID_immediate_2);
            int reg2_nef_LOAD2_ID_immediate_3 = reg1_nef_LOAD1_ID_immediate(8);
            int reg1_nef_LOAD1_ESP_esp_0 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg1_nef_SUB_reg0 = reg2_nef_SUB_reg0(reg1_nef_LOAD1_ESP_esp_0);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_4, reg2_nef_LOAD2_ID_immediate_3, reg1_nef_SUB_reg0);
            int addr0_nef_ADDR_EAX_addr0_eax_1 = addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            int addr0_nef_ADDR_IB_addr0_immediate_0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax_1, 12);
            // Only this path commits the flags of subtracting 8 from ESP. On the normal path the
            // later compare sets all six flags, so these values are never computed there.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // A fault on this load is reported after the earlier register moves and SUB flags are
            // committed, so those effects are rebuilt here from the values pushed so far. The eip
            // advance of 13 matches getPositions, where the microcodes for the memory load end at
            // byte offset 13.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        // EDX receives the loaded dword. It is committed only on the jump-fault path and the
        // normal path.
        int edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        // ESP after the pushes, minus 8: the same value the load's fault path commits.
        int reg3_nef_LOAD3_ESP_esp = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
        int reg3_nef_LOAD3_ID_immediate_4 = reg1_nef_LOAD1_ID_immediate(8);
        int reg0_nef_SUB_reg0_reg1_5 = reg0_nef_SUB_reg0_reg1(reg3_nef_LOAD3_ESP_esp, reg3_nef_LOAD3_ID_immediate_4);
        int esp_nef_STORE0_ESP_reg0_0 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1_5);
        int reg0_nef_LOAD0_EBX_ebx_0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int ebp_nef_STORE0_EBP_reg0_0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EBX_ebx_0);
        int reg1_nef_LOAD1_EAX_eax_0 = reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int esi_nef_STORE0_ESI_reg0_0 = esi_nef_STORE0_ESI_reg0(reg1_nef_LOAD1_EAX_eax_0);
        // EDI gets EDX from before the load, since cpu.edx is still unchanged. The compare below
        // then uses this new EDI.
        int reg3_nef_LOAD3_EDX_edx = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int edi_nef_STORE0_EDI_reg0_0 = edi_nef_STORE0_EDI_reg0(reg3_nef_LOAD3_EDX_edx);
        Segment cs = cpu.cs;
        // Address just past the block: entry eip + 20, the value getX86Length returns. The jump
        // displacement 6 is relative to it.
        int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int reg1_nef_LOAD1_IB_immediate = reg0_nef_LOAD0_IB_immediate(6);
        int reg0_nef_LOAD0_EDI_edi_0 = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0_0);
        int reg1_nef_LOAD1_EDX_edx_0 = reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0);
        // Compares the new EDI with the loaded EDX. The difference only feeds the flags and is
        // never stored. Example: EDI 5 and EDX 7 give -2, so SF is set and OF is clear.
        int reg0_nef_SUB_reg0_reg1_6 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi_0, reg1_nef_LOAD1_EDX_edx_0);
        int reg2_nef_SUB_reg0 = reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi_0);
        // OF and SF are computed before the jump because the jump helper takes them. The other
        // four flags are computed after it succeeds or faults.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_6, reg1_nef_LOAD1_EDX_edx_0, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0_0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_6);
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        try
        {
            // The helper gets the post-block eip, the displacement 6, and OF and SF, the two flags
            // x86 JNL tests. Equal flags select eip + 20 + 6, otherwise eip + 20. In the 5 minus 7
            // example SF is 1 and OF is 0, so the block falls through to entry eip + 20.
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg1_nef_LOAD1_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0, sflag_nef_SUB_O32_FLAGS_reg0_0);
        }
        catch (ProcessorException e)
        {
            // The jump faulted after the ten earlier instructions completed, so all their effects
            // are committed, including EDX from the load and the compare flags.
            int reg0_nef_LOAD0_ESP_esp_5 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2));
            int reg3_nef_LOAD3_ID_immediate_5 = reg1_nef_LOAD1_ID_immediate(8);
            int reg0_nef_SUB_reg0_reg1_7 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp_5, reg3_nef_LOAD3_ID_immediate_5);
            int esp_nef_STORE0_ESP_reg0_1 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1_7);
            int reg0_nef_LOAD0_EBX_ebx_1 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            int ebp_nef_STORE0_EBP_reg0_1 = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EBX_ebx_1);
            int reg0_nef_LOAD0_EAX_eax_1 = reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int esi_nef_STORE0_ESI_reg0_1 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax_1);
            // These compare flags are rebuilt from the same result, subtrahend and original EDI
            // that the normal path uses.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx_0);
            boolean pflag_nef_SUB_O32_FLAGS_reg0_1 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_6);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_6, reg1_nef_LOAD1_EDX_edx_0, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0_0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_6);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_1);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_1);
            cpu.edi = edi_nef_STORE0_EDI_reg0_0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0_1;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0_1;
            cpu.esi = esi_nef_STORE0_ESI_reg0_1;
            // 18 is the end offset of the tenth instruction in getPositions, which is where the
            // jump begins.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        // The remaining four compare flags, computed from the same operands as OF and SF.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx_0);
        boolean pflag_nef_SUB_O32_FLAGS_reg0_2 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_6);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_6, reg1_nef_LOAD1_EDX_edx_0, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0_1 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_6);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_1);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_0);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_2);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_0);
        // eip is set outright to the jump result rather than advanced, because that result already
        // includes the block length.
        cpu.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0_0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.esp = esp_nef_STORE0_ESP_reg0_0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0_0;
        cpu.esi = esi_nef_STORE0_ESI_reg0_0;
        // Same value as every fault path, so callers see the same instruction count whichever way
        // the block exits.
        return 11;
    }
    /**
     * Total byte length of the block. It matches the 20 passed to the eip update in execute and
     * the last entry of getPositions.
     */
    public int getX86Length ()
    {
        return 20;
    }
    /**
     * Number of x86 instructions in the block. getPositions holds exactly eleven distinct values:
     * 1, 2, 3, 4, 7, 9, 11, 13, 16, 18 and 20.
     */
    public int getX86Count ()
    {
        return 11;
    }

    /**
     * 35 microcodes, parallel by index with getPositions. Resizing or reordering this array needs
     * the same change in the other.
     */
    public int[] getMicrocodes ()
    {
        int[] result = new int[35];
        result[ 0] = 203;
        result[ 1] = 514;
        result[ 2] = 204;
        result[ 3] = 514;
        result[ 4] = 208;
        result[ 5] = 514;
        result[ 6] = 241;
        result[ 7] = 514;
        result[ 8] = 240;
        result[ 9] = 168;
        result[ 10] = 8;
        result[ 11] = 16;
        result[ 12] = 256;
        result[ 13] = 167;
        result[ 14] = 152;
        result[ 15] = 207;
        result[ 16] = 220;
        result[ 17] = 206;
        result[ 18] = 199;
        result[ 19] = 257;
        result[ 20] = 14;
        result[ 21] = 307;
        result[ 22] = 3;
        result[ 23] = 12;
        result[ 24] = 169;
        result[ 25] = 209;
        result[ 26] = 0;
        result[ 27] = 208;
        result[ 28] = 217;
        result[ 29] = 16;
        result[ 30] = 167;
        result[ 31] = 2;
        result[ 32] = 8;
        result[ 33] = 6;
        result[ 34] = 149;
        return result;
    }

    /**
     * Gives a byte offset into the block for each microcode index. Values never decrease, and the
     * final value, 20, equals getX86Length. The fault paths in execute advance eip by values found
     * here (1, 2, 3, 13 and 18) or by 0 before the first entry.
     */
    public int[] getPositions()
    {
        int[] result = new int[35];
        result[ 0] = 1;
        result[ 1] = 1;
        result[ 2] = 2;
        result[ 3] = 2;
        result[ 4] = 3;
        result[ 5] = 3;
        result[ 6] = 4;
        result[ 7] = 4;
        result[ 8] = 7;
        result[ 9] = 7;
        result[ 10] = 7;
        result[ 11] = 7;
        result[ 12] = 7;
        result[ 13] = 7;
        result[ 14] = 9;
        result[ 15] = 9;
        result[ 16] = 11;
        result[ 17] = 11;
        result[ 18] = 13;
        result[ 19] = 13;
        result[ 20] = 16;
        result[ 21] = 16;
        result[ 22] = 16;
        result[ 23] = 16;
        result[ 24] = 16;
        result[ 25] = 16;
        result[ 26] = 16;
        result[ 27] = 18;
        result[ 28] = 18;
        result[ 29] = 18;
        result[ 30] = 18;
        result[ 31] = 20;
        result[ 32] = 20;
        result[ 33] = 20;
        result[ 34] = 20;
        return result;
    }
}
