/*
 * Runs three protected-mode x86 instructions: a dword load from a fixed data-segment address, an
 * immediate move into edx, and a near call. Every result stays in locals until the end. The memory
 * load and the call's stack write can each throw ProcessorException, and each handler writes back
 * some registers, advances eip, and passes the exception to the processor. On success, the memory
 * state is reset and then eip, esp, edx and eax are committed together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1785228165 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // mov eax, [0x1f82e4]
        // mov edx, 0x65
        // call 0x32bc

        int x86Count=3;
        int t0_reg0, t0_reg1, t1_reg0, t1_reg1;
        int st_eax, st_edx, st_esp, st_eip;
        Segment t0_seg0;
        int t0_addr0;
        Segment st0_1;
        int st1;
        st0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        t0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f82e4);
        try {
        t0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(st0_1, t0_addr0);
        } catch (ProcessorException e) {
            st1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x65));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f82e4);
            cpu.edx = st1;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        t0_seg0 = cpu.ss;
        t0_reg1 = cpu.esp;
        // The return address is eip plus the whole 15-byte block length, which is the byte after
        // the call.
        int tmp1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xf);
        try {
        // The stack write is the first call step that can throw, so if it fails nothing from the
        // call is committed.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(t0_seg0, t0_reg1, tmp1);
        st_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0_reg0);
        st_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x65));
        st_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(t0_seg0, t0_reg1);
        // The call target comes from the 0x32bc displacement applied from the return address
        // through cs.
        st_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, tmp1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x32bc));
        } catch (ProcessorException e) {
            t1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0_reg0);
            t1_reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x65));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = t1_reg1;
            cpu.eax = t1_reg0;
            // The 5-byte load and the 5-byte move are complete, so eip moves 10 bytes and points
            // at the call, and esp keeps its old value.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The memory state is reset before commit on this path, just as on the call-failure path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = st_eip;
        cpu.esp = st_esp;
        cpu.edx = st_edx;
        cpu.eax = st_eax;
return x86Count;
    }

    public int getX86Length(){
			return 15;
			}

    public int getX86Count(){
			return 3;
			}

public int[] getMicrocodes(){
		int[] t=
		{255,
101,
209,
14,
229,
-32028,
169,
155,
0,
2,
255,
12988,
472,};
		return t;
		}

public int[] getPositions(){
		// Offsets 5, 10 and 15 mark where each instruction ends, with one entry per microcode
		// value.
		int[] t=
		{5,
5,
5,
10,
10,
10,
10,
10,
10,
15,
15,
15,
15,};
		return t;
		}
}
