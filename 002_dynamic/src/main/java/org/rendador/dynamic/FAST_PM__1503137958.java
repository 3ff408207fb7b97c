/*
 * Runs, as one straight-line Java method, a block of 14 protected-mode x86 instructions spanning
 * 32 bytes. The block pushes EBX, ECX, EDX, ESI and EBP on SS and copies the incoming EAX into
 * ECX. It then reads dwords through DS at offsets 20, 56, 16 and 12 from that value, subtracts two
 * of them to set the flags and AL, and ends with a call. Intermediate values stay in Java locals
 * and reach the shared Processor fields only at the end or inside the catch block of the step that
 * threw. Other methods report the same block as fixed numbers for ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so everything the block reads or changes lives in the Processor handed to
 * execute.
 */
public class FAST_PM__1503137958 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit returns 14, whether the whole block ran or a catch block passed a
     * ProcessorException to handleProtectedModeException. Register writes on the success path all
     * come after the last step that can throw, so a fault never leaves the CPU with a mix of old
     * and new values beyond the instruction boundary being reported.
     */
    public int execute(Processor cpu)
    {
        int cumulative_x86_length = 32;
        // Returned on every path; it must agree with getX86Count.
        int cumulative_x86_count = 14;

        // On a fault, each handler commits the state reached so far and moves eip to the faulting instruction.
        Segment cpustate_ss_temp = cpu.ss;

        int reg0_nef_LOAD0_EBX_ebx_19 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // ESP on entry. Each push's memory write is given the ESP from before that push, and the
        // new ESP is derived only afterwards by esp_nef_PUSH. A failed write therefore leaves
        // cpu.esp exactly as the last completed push left it.
        int esp_temp_0 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpustate_ss_temp, reg0_nef_LOAD0_EBX_ebx_19, esp_temp_0);
        } catch (ProcessorException e) {
            // The very first instruction failed, so EIP stays at the block start and no register
            // is changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }

        int reg0_nef_LOAD0_ECX_ecx_22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // t24 is the ESP after the first push. It is both the base for the second write and the
        // value committed if that write throws.
        int t24_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, esp_temp_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpustate_ss_temp, reg0_nef_LOAD0_ECX_ecx_22, t24_nef_PUSH_O32_A32_ss_espD);
        } catch (ProcessorException e) {
            // Only ESP has to be committed, because a completed push changes nothing else the CPU
            // holds. EIP moves by 1 because the pushes sit at consecutive one-byte offsets 0 to 4.
            cpu.esp = t24_nef_PUSH_O32_A32_ss_espD;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }

        int reg0_nef_LOAD0_EDX_edx_27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // Each push chains from the previous ESP local, so t29, t34 and t39 are the stack pointers
        // after the second, third and fourth pushes.
        int t29_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t24_nef_PUSH_O32_A32_ss_espD);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpustate_ss_temp, reg0_nef_LOAD0_EDX_edx_27, t29_nef_PUSH_O32_A32_ss_espD);
        } catch (ProcessorException e) {
            cpu.esp = t29_nef_PUSH_O32_A32_ss_espD;
            // A fault in the third push commits the ESP after two pushes and points EIP at offset
            // 2.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }

        int reg0_nef_LOAD0_ESI_esi_32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int t34_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t29_nef_PUSH_O32_A32_ss_espD);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpustate_ss_temp, reg0_nef_LOAD0_ESI_esi_32, t34_nef_PUSH_O32_A32_ss_espD);
        } catch (ProcessorException e) {
            cpu.esp = t34_nef_PUSH_O32_A32_ss_espD;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }

        int reg0_nef_LOAD0_EBP_ebp_37 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // t39 is the ESP after four pushes. Every later step that needs the post-push stack
        // pointer recomputes the fifth push from it.
        int t39_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t34_nef_PUSH_O32_A32_ss_espD);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpustate_ss_temp, reg0_nef_LOAD0_EBP_ebp_37, t39_nef_PUSH_O32_A32_ss_espD);
        } catch (ProcessorException e) {
            cpu.esp = t39_nef_PUSH_O32_A32_ss_espD;
            // Offset 4 is the fifth push, so ESP is committed with four pushes done.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }

        // DS is read once, and all four loads in the block go through this same segment.
        Segment ds_temp = cpu.ds;
        Segment t44_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        int eax_temp = cpu.eax;
        // The address starts from 0 plus the incoming EAX and then adds 20. Within the block ECX
        // already holds that same value, since the copy at offset 5 has run.
        int t46_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax_temp);
        int addr0_nef_ADDR_IB_addr0_immediate_48 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t46_nef_ADDR_EAX_addr0_eax, 20);
        int reg0_hef_LEI0_deffered;
        try {
            // The loaded dword becomes the block's working EAX. It never reaches cpu.eax on the
            // success path, because EAX is later overwritten with ECX, but it feeds the
            // subtraction.
            reg0_hef_LEI0_deffered = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t44_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_IB_addr0_immediate_48);
        } catch (ProcessorException e) {
            // A fault at offset 7 means the EAX-to-ECX copy has finished. The handler commits ECX
            // equal to the old EAX, commits the ESP after all five pushes (derived from t39), and
            // points EIP at 7.
            int reg0_nef_LOAD0_EAX_eax_50 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_temp);
            int ecx_nef_STORE0_ECX_reg0_52 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EAX_eax_50);
            int t55_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t39_nef_PUSH_O32_A32_ss_espD);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax_temp), 20);
            cpu.esp = t55_nef_PUSH_O32_A32_ss_espD;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0_52;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }
        int reg0_nef_LOAD0_EAX_eax_57 = reg0_hef_LEI0_deffered;
        Segment t59_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        // MEM_RESET supplies the base to which ECX and then 56 are added, so the second load reads
        // DS:[ECX+56].
        int addr0_nef_MEM_RESET_60 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int reg0_nef_LOAD0_EAX_eax_61 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_temp);
        int ecx_nef_STORE0_ECX_reg0_62 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EAX_eax_61);
        int t64_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET_60, ecx_nef_STORE0_ECX_reg0_62);
        int addr0_nef_ADDR_IB_addr0_immediate_65 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t64_nef_ADDR_ECX_addr0_ecx, 56);
        int reg1_hef_LEI0_deffered;
        try {
            // This dword is the subtrahend of the later subtraction and is also the value read at
            // ECX+56.
            reg1_hef_LEI0_deffered = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(t59_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_IB_addr0_immediate_65);
        } catch (ProcessorException e) {
            // A fault at offset 10 commits the loaded dword as EAX along with ECX and the
            // post-push ESP. No flags are written, because the subtraction has not run yet.
            int eax_nef_STORE0_EAX_reg0_70 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EAX_eax_57);
            int t73_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t39_nef_PUSH_O32_A32_ss_espD);
            int addr0_nef_MEM_RESET_74 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int t76_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET_74, ecx_nef_STORE0_ECX_reg0_62);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t76_nef_ADDR_ECX_addr0_ecx, 56);
            cpu.esp = t73_nef_PUSH_O32_A32_ss_espD;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0_62;
            cpu.eax = eax_nef_STORE0_EAX_reg0_70;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }
        // reg1 keeps the [ECX+56] value for the flag computations in this method and in every
        // later handler.
        int reg1_nef_LOAD1_EAX_eax_78 = reg1_hef_LEI0_deffered;
        Segment t80_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        int addr0_nef_MEM_RESET_81 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int t83_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET_81, ecx_nef_STORE0_ECX_reg0_62);
        // The third load reads DS:[ECX+16].
        int addr0_nef_ADDR_IB_addr0_immediate_84 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t83_nef_ADDR_ECX_addr0_ecx, 16);
        int reg0_hef_LEI0_deffered_2;
        try {
            reg0_hef_LEI0_deffered_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t80_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_IB_addr0_immediate_84);
        } catch (ProcessorException e) {
            // By offset 16 the subtraction and the AL update have both completed. The handler
            // therefore rebuilds the difference, all six flags and the new AL before committing
            // them.
            int eax_nef_STORE0_EAX_reg0_86 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EAX_eax_57);
            int reg0_nef_LOAD0_EAX_eax_88 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_86);
            // The difference is EAX minus the [ECX+56] dword. Example: if both are 5, the result
            // is 0, zflag is true and AL becomes 1; if they are 5 and 3, the result is 2 and AL
            // becomes 0.
            int sub_o32_eip_reg0_reg1_89 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_88, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_zflag_90 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_89);
            boolean reg0_nef_SETZ_zflag_91 = ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(sub_o32_flags_zflag_90);
            // AL is derived from ZF through ?1:0, so it is 1 exactly when the two dwords were
            // equal. The upper bits come from the loaded EAX.
            int eax_nef_STORE0_AL_eax_reg0_92 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg0_86, reg0_nef_SETZ_zflag_91?1:0);
            int t97_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t39_nef_PUSH_O32_A32_ss_espD);
            // reg2 is taken from the minuend. The carry, auxiliary-carry and overflow helpers
            // combine it with the subtrahend and, for the last two, with the difference.
            int sub_o32_cs_reg0_reg2_98 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_88);
            boolean sub_o32_flags_cflag_99 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_o32_cs_reg0_reg2_98, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_pflag_100 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_89);
            boolean sub_o32_flags_aflag_101 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_89, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_98);
            boolean sub_o32_flags_sflag_102 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_89);
            boolean sub_o32_flags_oflag_103 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_89, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_98);
            int t105_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0_62);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t105_nef_ADDR_ECX_addr0_ecx, 16);
            cpu.setOverflowFlag(sub_o32_flags_oflag_103);
            cpu.setSignFlag(sub_o32_flags_sflag_102);
            cpu.setZeroFlag(sub_o32_flags_zflag_90);
            cpu.setAuxiliaryCarryFlag(sub_o32_flags_aflag_101);
            cpu.setParityFlag(sub_o32_flags_pflag_100);
            cpu.setCarryFlag(sub_o32_flags_cflag_99);
            cpu.esp = t97_nef_PUSH_O32_A32_ss_espD;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0_62;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0_92;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }
        // The [ECX+16] dword held in reg5_nef_LOAD10_EDX_edx_sel_107 is what ends up in EBX, both
        // in the handler at offset 22 and on the success path.
        int reg5_nef_LOAD10_EDX_edx_sel_107 = reg0_hef_LEI0_deffered_2;
        Segment t109_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        int addr0_nef_MEM_RESET_110 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int t112_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET_110, ecx_nef_STORE0_ECX_reg0_62);
        // The fourth load reads DS:[ECX+12].
        int addr0_nef_ADDR_IB_addr0_immediate_113 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t112_nef_ADDR_ECX_addr0_ecx, 12);
        int reg0_hef_LEI0_deffered_3;
        try {
            reg0_hef_LEI0_deffered_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t109_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_IB_addr0_immediate_113);
        } catch (ProcessorException e) {
            // A fault at offset 22 adds two results to what the offset-16 handler commits: EBX
            // from the [ECX+16] load, and ESI from the AL byte.
            int eax_nef_STORE0_EAX_reg0_115 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EAX_eax_57);
            int reg0_nef_LOAD0_EAX_eax_117 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_115);
            int sub_o32_eip_reg0_reg1_118 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_117, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_zflag_119 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_118);
            boolean reg0_nef_SETZ_zflag_120 = ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(sub_o32_flags_zflag_119);
            int eax_nef_STORE0_AL_eax_reg0_121 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg0_115, reg0_nef_SETZ_zflag_120?1:0);
            int ebx_nef_STORE0_EBX_reg0_126 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg5_nef_LOAD10_EDX_edx_sel_107);
            int t129_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t39_nef_PUSH_O32_A32_ss_espD);
            // The AL update is recomputed and read back as a byte. ESI therefore holds 0 or 1, the
            // ZF-derived value.
            int al_reg0_byte_136 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg0_115, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(sub_o32_flags_zflag_119)?1:0));
            int esi_nef_STORE0_ESI_reg0_137 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(al_reg0_byte_136);
            int sub_o32_cs_reg0_reg2_138 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_117);
            boolean sub_o32_flags_cflag_139 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_o32_cs_reg0_reg2_138, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_pflag_140 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_118);
            boolean sub_o32_flags_aflag_141 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_118, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_138);
            boolean sub_o32_flags_sflag_142 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_118);
            boolean sub_o32_flags_oflag_143 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_118, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_138);
            int t145_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0_62);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t145_nef_ADDR_ECX_addr0_ecx, 12);
            cpu.setOverflowFlag(sub_o32_flags_oflag_143);
            cpu.setSignFlag(sub_o32_flags_sflag_142);
            cpu.setZeroFlag(sub_o32_flags_zflag_119);
            cpu.setAuxiliaryCarryFlag(sub_o32_flags_aflag_141);
            cpu.setParityFlag(sub_o32_flags_pflag_140);
            cpu.setCarryFlag(sub_o32_flags_cflag_139);
            cpu.esi = esi_nef_STORE0_ESI_reg0_137;
            cpu.esp = t129_nef_PUSH_O32_A32_ss_espD;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0_126;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0_62;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0_121;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }
        // The [ECX+12] dword is routed into EDX, not EBX.
        int ebx_temp_147 = reg0_hef_LEI0_deffered_3;
        // t149 is the ESP after all five pushes. It is the base for the call's return-address
        // write and the ESP committed if the call step fails.
        int t149_nef_PUSH_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpustate_ss_temp, t39_nef_PUSH_O32_A32_ss_espD);
        // The return address is the entry EIP plus 32, the first byte after this block.
        int cpustate_eip_151 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, cumulative_x86_length);
        int eax_nef_STORE0_EAX_reg0_160;
        int edx_nef_STORE0_EDX_reg0_163;
        int ebx_nef_STORE0_EBX_reg0_166;
        int t168_nef_CALL_O32_A32_ss_espD;
        int reg0_nef_LOAD0_EAX_eax_172;
        int sub_o32_eip_reg0_reg1_152;
        boolean sub_o32_flags_zflag_153;
        int esi_nef_STORE0_ESI_reg0_175;
        int t193_nef_CALL_O32_A32_cs_eip;
        try {
            // The return-address write comes first in the try. If it or any later call in the try
            // throws, the catch below rebuilds the state instead of using these partly assigned
            // locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(cpustate_ss_temp, t149_nef_PUSH_O32_A32_ss_espD, cpustate_eip_151);
            // EAX takes ECX's value, so the final EAX equals the EAX the block started with.
            eax_nef_STORE0_EAX_reg0_160 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0_62));
            edx_nef_STORE0_EDX_reg0_163 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ebx_temp_147);
            ebx_nef_STORE0_EBX_reg0_166 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg5_nef_LOAD10_EDX_edx_sel_107);
            t168_nef_CALL_O32_A32_ss_espD = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(cpustate_ss_temp, t149_nef_PUSH_O32_A32_ss_espD);
            int eax_nef_STORE0_EAX_reg0_170 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EAX_eax_57);
            reg0_nef_LOAD0_EAX_eax_172 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_170);
            // Only ZF is computed inside the try, because only it feeds AL and ESI. The other five
            // flags are worked out after the try succeeds.
            sub_o32_eip_reg0_reg1_152 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_172, reg1_nef_LOAD1_EAX_eax_78);
            sub_o32_flags_zflag_153 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_152);
            int al_reg0_byte_174 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg0_170, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(sub_o32_flags_zflag_153)?1:0));
            esi_nef_STORE0_ESI_reg0_175 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(al_reg0_byte_174);
            t193_nef_CALL_O32_A32_cs_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, cpustate_eip_151, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-800));
        } catch(ProcessorException e) {
            // A fault at offset 27 leaves every earlier instruction done and the call not done.
            // ESP is committed without the return address (t149), EAX is the copy of ECX, and EIP
            // points at 27.
            int reg0_nef_LOAD0_ECX_ecx_195 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0_62);
            int eax_nef_STORE0_EAX_reg0_197 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx_195);
            int edx_nef_STORE0_EDX_reg0_200 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ebx_temp_147);
            int ebx_nef_STORE0_EBX_reg0_203 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg5_nef_LOAD10_EDX_edx_sel_107);
            int eax_nef_STORE0_EAX_reg0_204 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EAX_eax_57);
            int reg0_nef_LOAD0_EAX_eax_205 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_204);
            int sub_o32_eip_reg0_reg1_206 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_205, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_zflag_207 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_206);
            int al_reg0_byte_207 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg0_204, ProtectedModeUCodeStaticMethods.reg0_nef_SETZ_zflag(sub_o32_flags_zflag_207)?1:0));
            int esi_nef_STORE0_ESI_reg0_208 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(al_reg0_byte_207);
            int sub_o32_cs_reg0_reg2_209 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_205);
            boolean sub_o32_flags_cflag_210 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_o32_cs_reg0_reg2_209, reg1_nef_LOAD1_EAX_eax_78);
            boolean sub_o32_flags_pflag_211 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_206);
            boolean sub_o32_flags_aflag_212 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_206, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_209);
            boolean sub_o32_flags_sflag_213 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_206);
            boolean sub_o32_flags_oflag_214 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_206, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_209);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(sub_o32_flags_oflag_214);
            cpu.setSignFlag(sub_o32_flags_sflag_213);
            cpu.setZeroFlag(sub_o32_flags_zflag_207);
            cpu.setAuxiliaryCarryFlag(sub_o32_flags_aflag_212);
            cpu.setParityFlag(sub_o32_flags_pflag_211);
            cpu.setCarryFlag(sub_o32_flags_cflag_210);
            cpu.esi = esi_nef_STORE0_ESI_reg0_208;
            cpu.esp = t149_nef_PUSH_O32_A32_ss_espD;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0_203;
            cpu.edx = edx_nef_STORE0_EDX_reg0_200;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0_62;
            cpu.eax = eax_nef_STORE0_EAX_reg0_197;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return cumulative_x86_count;
        }
        // Flags are computed only once no later step can throw, so they are derived exactly once
        // on the success path.
        int sub_o32_cs_reg0_reg2_176 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_172);
        boolean sub_o32_flags_cflag_177 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_o32_cs_reg0_reg2_176, reg1_nef_LOAD1_EAX_eax_78);
        boolean sub_o32_flags_pflag_178 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_152);
        boolean sub_o32_flags_aflag_179 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_152, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_176);
        boolean sub_o32_flags_sflag_180 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_o32_eip_reg0_reg1_152);
        boolean sub_o32_flags_oflag_181 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_o32_eip_reg0_reg1_152, reg1_nef_LOAD1_EAX_eax_78, sub_o32_cs_reg0_reg2_176);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The six flags go first, then the registers. These writes all come after every throwing
        // step, so their order among themselves does not affect the result.
        cpu.setOverflowFlag(sub_o32_flags_oflag_181);
        cpu.setSignFlag(sub_o32_flags_sflag_180);
        cpu.setZeroFlag(sub_o32_flags_zflag_153);
        cpu.setAuxiliaryCarryFlag(sub_o32_flags_aflag_179);
        cpu.setParityFlag(sub_o32_flags_pflag_178);
        cpu.setCarryFlag(sub_o32_flags_cflag_177);
        // Unlike the handlers, which add an offset to EIP, the success path replaces EIP with the
        // call target.
        cpu.eip = t193_nef_CALL_O32_A32_cs_eip;
        cpu.esi = esi_nef_STORE0_ESI_reg0_175;
        // This ESP includes the pushed return address, one step beyond t149.
        cpu.esp = t168_nef_CALL_O32_A32_ss_espD;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0_166;
        cpu.edx = edx_nef_STORE0_EDX_reg0_163;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0_62;
        cpu.eax = eax_nef_STORE0_EAX_reg0_160;
        // Same count as every fault path.
        return cumulative_x86_count;
    }

    /**
     * Must equal cumulative_x86_length in execute, since that value fixes the return address the
     * call pushes.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Must equal cumulative_x86_count, the value execute returns.
     */
    public int getX86Count() {
        return 14;
    }

    /**
     * Fixed sequence of 52 ints describing the block. Some entries match constants used in
     * execute: 20, 56, 16 and 12 at indexes 15, 23, 33 and 42 are the load displacements, and -800
     * at index 50 is the call immediate.
     */
    public int[] getMicrocodes()
    {
        // Both this array and the one from getPositions hold 52 entries, so index i refers to the
        // same element in each.
        int ret[] = new int[52];
        ret[ 0] = 199;
        ret[ 1] = 514;
        ret[ 2] = 203;
        ret[ 3] = 514;
        ret[ 4] = 220;
        ret[ 5] = 514;
        ret[ 6] = 204;
        ret[ 7] = 514;
        ret[ 8] = 241;
        ret[ 9] = 514;
        ret[10] = 152;
        ret[11] = 205;
        ret[12] = 14;
        ret[13] = 307;
        ret[14] = 3;
        ret[15] = 20;
        ret[16] = 169;
        ret[17] = 155;
        ret[18] = 0;
        ret[19] = 152;
        ret[20] = 14;
        ret[21] = 308;
        ret[22] = 3;
        ret[23] = 56;
        ret[24] = 215;
        ret[25] = 16;
        ret[26] = 167;
        ret[27] = 0;
        ret[28] = 434;
        ret[29] = 24;
        ret[30] = 14;
        ret[31] = 308;
        ret[32] = 3;
        ret[33] = 16;
        ret[34] = 169;
        ret[35] = 200;
        ret[36] = 0;
        ret[37] = 34;
        ret[38] = 207;
        ret[39] = 14;
        ret[40] = 308;
        ret[41] = 3;
        ret[42] = 12;
        ret[43] = 169;
        ret[44] = 209;
        ret[45] = 0;
        ret[46] = 203;
        ret[47] = 155;
        ret[48] = 2;
        ret[49] = 255;
        ret[50] = -800;
        ret[51] = 472;
        return ret;
    }
    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with one entry per microcode index and the same length of 52.
        int ret[] = new int[52];
        // The values never decrease and take exactly 14 distinct values: 1, 2, 3, 4, 5, 7, 10, 13,
        // 16, 19, 22, 25, 27 and 32. Every nonzero EIP offset used by a handler in execute appears
        // among them.
        ret[ 0] = 1;
        ret[ 1] = 1;
        ret[ 2] = 2;
        ret[ 3] = 2;
        ret[ 4] = 3;
        ret[ 5] = 3;
        ret[ 6] = 4;
        ret[ 7] = 4;
        ret[ 8] = 5;
        ret[ 9] = 5;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 10;
        ret[13] = 10;
        ret[14] = 10;
        ret[15] = 10;
        ret[16] = 10;
        ret[17] = 10;
        ret[18] = 10;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        ret[23] = 13;
        ret[24] = 13;
        ret[25] = 13;
        ret[26] = 13;
        ret[27] = 13;
        ret[28] = 16;
        ret[29] = 16;
        ret[30] = 19;
        ret[31] = 19;
        ret[32] = 19;
        ret[33] = 19;
        ret[34] = 19;
        ret[35] = 19;
        ret[36] = 19;
        ret[37] = 22;
        ret[38] = 22;
        ret[39] = 25;
        ret[40] = 25;
        ret[41] = 25;
        ret[42] = 25;
        ret[43] = 25;
        ret[44] = 25;
        ret[45] = 25;
        ret[46] = 27;
        ret[47] = 27;
        // The last four entries equal 32, the value getX86Length returns.
        ret[48] = 32;
        ret[49] = 32;
        ret[50] = 32;
        ret[51] = 32;
        return ret;
    }
}
