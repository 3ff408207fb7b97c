/*
 * Runs a four-instruction protected-mode x86 sequence against the Processor's registers and stack.
 * Each result is computed into locals, and registers are written back only after every step has
 * succeeded. Each stack read through the stack segment can throw ProcessorException. Its handler
 * commits the registers changed by the instructions already finished, moves eip past their bytes,
 * and hands the exception to the processor. The getter methods describe the same block: its byte
 * length, its instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1781390934 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // mov eax, ebx
        // pop edx
        // pop ebx
        // ret

        int x86Count=4;

        int t0_reg0, t1_reg0, t0_reg1, t1_reg1, t0_eip;
        int st_eax, st_edx, st_ebx;
        // ss and esp are read once. Later pops chain through the locals instead of rereading
        // cpu.esp, which is written only on commit.
        Segment t0_seg0 = cpu.ss;
        int t0_esp = cpu.esp;

        try {
        t0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t0_seg0, t0_esp);
        } catch (ProcessorException e) {
            // The first pop failed, so only the 2-byte register move is complete: eax takes ebx
            // and eip moves 2 bytes on, while esp keeps its old value.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // After the read succeeds, the adjusted stack pointer is computed and passed to the next
        // pop, so the second read uses the updated offset.
        t0_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t0_seg0, t0_esp);
        t0_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(t0_reg1);
        try {
        t1_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t0_seg0, t0_reg1);
        } catch (ProcessorException e) {
            st_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            st_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t0_reg0);
            cpu.esp = t0_reg1; cpu.edx = st_edx; cpu.eax = st_eax;
            // Three bytes are done at this point: the 2-byte move plus the 1-byte pop.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        t1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t0_seg0, t0_reg1);
        t1_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(t1_reg1);
        try {
        t0_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(t0_seg0, t1_reg1);
        } catch (ProcessorException e) {
            st_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            st_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t0_reg0);
            st_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(t1_reg0);
            // Both pops are committed, so esp holds the value after the second pop, and eip stands
            // at the 1-byte return at offset 4.
            cpu.esp = t1_reg1;
            cpu.ebx = st_ebx;
            cpu.edx = st_edx; cpu.eax = st_eax;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        st_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
        st_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t0_reg0);
        st_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(t1_reg0);
        // The return's stack adjustment is computed only after the read of the return target has
        // succeeded.
        t1_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(t0_seg0, t1_reg1);

        // eip takes the popped return address instead of advancing by the 5-byte block length.
        cpu.eip = t0_eip;
        cpu.esp = t1_reg1;
        cpu.ebx = st_ebx;
        cpu.edx = st_edx;
        cpu.eax = st_eax;
    return x86Count;
    }

public int getX86Length(){
			return 5;
			}

public int getX86Count(){
			return 4;
			}

public int[] getMicrocodes(){
		int[] t=
		{199,
155,
516,
209,
10,
516,
200,
10,
2,
475,};
		return t;
		}

public int[] getPositions(){
		// Each entry lines up with one entry of getMicrocodes. The values 2, 3, 4 and 5 match the
		// cumulative instruction ends used for the eip advances above.
		int[] t=
		{2,
2,
3,
3,
3,
4,
4,
4,
5,
5,};
		return t;
		}
}
