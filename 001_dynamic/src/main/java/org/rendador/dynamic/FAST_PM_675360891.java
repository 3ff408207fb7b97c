/*
 * Runs seven instructions as one protected-mode block. It pushes EBX, ECX and EDX, loads a byte
 * from DS at 2678989 into AL, masks AL and then EAX, and ends with a 32-bit JNZ. Values stay in
 * locals and are written back only at the end. When a step faults, its handler first stores the
 * finished work of the earlier instructions and moves EIP to the start of the faulting one. Only
 * then does it call handleProtectedModeException, so the instruction can run again. getPositions
 * gives each instruction's end offset: 1, 2, 3, 8, 10, 15, 21.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_675360891 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment vss, vcs, vds;

        vss = cpu.ss;
        int vreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The first push writes at the original ESP. ESP itself only changes when the block ends
        // or a handler runs.
        int v73 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(vss, vreg0, v73);
        } catch (ProcessorException e) {
            cpu.eip  += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        int v715 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int vr735 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(vss, v73);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(vss, v715, vr735);
        } catch (ProcessorException e) {
            // ECX's push faulted, so only EBX's push is stored (ESP after one push). EIP moves 1
            // byte to the second instruction.
            cpu.esp = vr735;
            cpu.eip  += 1;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        int v697 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int v739 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(vss, vr735);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(vss, v697, v739);
        } catch (ProcessorException e) {
            // EDX's push faulted, so ESP is set to the value after two pushes and EIP to offset 2.
            cpu.esp = v739;
            cpu.eip  += 2;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        vds = cpu.ds;
        Segment vds679 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vds);
        int vaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678989);
        int vr728;
        try {
            vr728 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(vds679, vaddr0);
        } catch (ProcessorException e) {
            // The byte load faulted after all three pushes, so ESP gets the value after the third
            // push and EIP moves to offset 3. EAX is left unchanged.
            int vr733 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(vss, v739);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678989);
            cpu.esp = vr733;
            cpu.eip  += 3;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        
        // AL = loaded byte, AL &= 1, then EAX &= 255
        int v705 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, vr728);
        int v742 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(v705);
        int v737 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int v736 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(v742, v737);
        int v685 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(v705, v736);
        int v687 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(v685);
        int v738 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        int v744 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(v687, v738);
        int v686 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v744);
        // This is ESP after the third push, stored at the end as the block's final stack pointer.
        int v671 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(vss, v739);
        vcs = cpu.cs;
        // The jump's displacement 273 counts from offset 21, the end of the block.
        int veip666 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int vreg666666 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(273);
        // ZF is computed from the masked EAX. The JNZ helper uses it, and it is also written back
        // as a flag.
        boolean vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(v744);
        int veip734;
        try {
            veip734 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(vcs, veip666, vreg666666, vzf);
        } catch (ProcessorException e) {
            // The AND on EAX finished before the jump faulted. Its result, the flags and ESP are
            // stored, and EIP moves to offset 15, where the JNZ starts.
            int veax743 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v744);
            int vesp734 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(vss, v739);
            boolean vcf733 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean vpf733 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(v744);
            boolean vsf733 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(v744);
            boolean vof733 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Address state is reset on both the fault and success paths, after the flags are
            // taken.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(vof733);
            cpu.setSignFlag(vsf733);
            cpu.setZeroFlag(vzf);
            cpu.setParityFlag(vpf733);
            cpu.setCarryFlag(vcf733);
            cpu.esp = vesp734;
            cpu.eax = veax743;
            cpu.eip  += 15;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        boolean vcf734 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean vpf734 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(v744);
        boolean vsf734 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(v744);
        boolean vof734 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(vof734);
        cpu.setSignFlag(vsf734);
        cpu.setZeroFlag(vzf);
        cpu.setParityFlag(vpf734);
        cpu.setCarryFlag(vcf734);
        // On success EIP, ESP and EAX are stored only here, after the flags are set.
        cpu.eip = veip734;
        cpu.esp = v671;
        cpu.eax = v686;
        // Returns 7, the number of instructions run, matching getX86Count.
        return 7;
    }
    
    public int getX86Length() {
        return 21;
    }

    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        return new int[] {199, 514, 203, 514, 220, 514, 14, 229, 2678989, 22, 24, 0, 34, 26, 1, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 255, 273, 418};
    }

    public int[] getPositions() {
        return new int[] {1, 1, 2, 2, 3, 3, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 21, 21, 21, 21};
    }

    public String getDisplayString() {
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            out.append(i).append(": ").append(uCodes[i]).append('\n');
        }
        return out.toString();
    }
}
