/*
 * Executes five protected-mode instructions covering 19 bytes. Four register moves load esi into
 * eax, 1 into ecx, edi into edx and 4 into ebx, and a 32-bit near call with displacement -1911
 * follows them. execute writes the return address through ss at the current esp, then computes the
 * new esp and eip. Every result is held in locals, and processor fields are written only after the
 * whole try block succeeds. On a ProcessorException the four moves are committed, eip is advanced
 * to the call, and the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_95306740 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp,nextEip,loadedEsi,eax,immediateOne,ecx,loadedEdi,edx,immediateFour,ebx,newEsp,callOffset,newEip;
        // The value 5 matches getX86Count and is returned on both the normal path and the
        // exception path.
        int branchResult=5;
        esp=cpu.esp;
        nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,19);

        try {
            // The stack write runs before the moves and uses the esp read above. newEsp is derived
            // later from that same value, so cpu.esp stays untouched if any step in this block
            // throws.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,nextEip);
            loadedEsi=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEsi);
            immediateOne=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(immediateOne);
            loadedEdi=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdi);
            immediateFour=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4);
            ebx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(immediateFour);
            newEsp=ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp);
            callOffset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1911);
            newEip=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,nextEip,callOffset);
        } catch (ProcessorException e) {
            // commit the register moves that precede the faulting call
            loadedEsi=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            // The values are recomputed from cpu.esi, cpu.edi and the constants because, if the
            // stack write throws first, the locals from the try block are not definitely assigned.
            // The source registers have not been changed yet, so the recomputed results match.
            eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEsi);
            immediateOne=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(immediateOne);
            loadedEdi=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdi);
            immediateFour=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4);
            cpu.ebx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(immediateFour);
            cpu.edx=edx;
            cpu.ecx=ecx;
            cpu.eax=eax;
            // Offset 14 is where the call starts: getPositions puts the fourth move's end at 14
            // and the call's end at 19. eip therefore points at the 5-byte call, while esp keeps
            // its old value.
            cpu.eip+=14;
            cpu.handleProtectedModeException(e);
            return branchResult;
        }
        // This point is reached only if every step succeeded, and all six registers are committed
        // together.
        cpu.eip=newEip;
        cpu.esp=newEsp;
        cpu.ebx=ebx;
        cpu.edx=edx;
        cpu.ecx=ecx;
        cpu.eax=eax;
        return branchResult;
    }

    public int getX86Length() {
        return 19;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        int[] returnArray = new int[14];
        returnArray[0] = 255;
        returnArray[1] = 1;
        returnArray[2] = 205;
        returnArray[3] = 255;
        returnArray[4] = 4;
        returnArray[5] = 200;
        returnArray[6] = 208;
        returnArray[7] = 209;
        returnArray[8] = 204;
        returnArray[9] = 155;
        returnArray[10] = 2;
        returnArray[11] = 255;
        // Index 12 repeats the call displacement -1911 used in execute, and the two must match.
        returnArray[12] = -1911;
        returnArray[13] = 472;
        return returnArray;
    }

    public int[] getPositions() {
        int[] returnArray = new int[14];
        // Each entry gives the byte offset reached after that microcode's instruction. The groups
        // 5, 10, 12, 14 and 19 give instruction lengths of 5, 5, 2, 2 and 5, which add up to
        // getX86Length.
        returnArray[0] = 5;
        returnArray[1] = 5;
        returnArray[2] = 5;
        returnArray[3] = 10;
        returnArray[4] = 10;
        returnArray[5] = 10;
        returnArray[6] = 12;
        returnArray[7] = 12;
        returnArray[8] = 14;
        returnArray[9] = 14;
        returnArray[10] = 19;
        returnArray[11] = 19;
        returnArray[12] = 19;
        returnArray[13] = 19;
        return returnArray;
    }

    public String getDisplayString() {
        // The output is toString() followed by one "index: value" line for each of the 14
        // microcodes, for example "12: -1911".
        StringBuilder s = new StringBuilder();
        s.append(toString());
        s.append('\n');
        int[] x = getMicrocodes();
        for (int i=0; i<x.length; i++) {
            s.append(i); s.append(": "); s.append(x[i]); s.append('\n');
        }
        return s.toString();
    }
}
