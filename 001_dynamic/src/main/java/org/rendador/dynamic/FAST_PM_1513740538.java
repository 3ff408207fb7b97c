/*
 * Runs a fixed block of three instructions against the Processor. It pushes the advanced eip
 * through ss at esp, copies ebp into edx and ecx into ebx, moves esp, then derives a new eip from
 * cs, that eip and the constant 15224. All results stay in locals until the sequence finishes; a
 * ProcessorException takes its own commit path. The remaining methods describe the block's length,
 * count and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1513740538 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1513740538()
    {
    }

    public int execute(Processor cpu)
    {
        Segment cs = null;
        int sp = 0;
        Segment ss = null;
        int r0 = 0;
        int r1 = 0;
        int r8 = 0;
        int eip = 0;
        int trapCode;
    
        cs = cpu.cs;
        eip = cpu.eip;
        // Advancing by 9, the value getX86Length returns, before the stack write makes the stored
        // value the address just past this block.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
        ss = cpu.ss;
        sp = cpu.esp;
        try
        {
            // The write is the first call that can throw, so a fault here happens before any local
            // result reaches cpu.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, sp, eip);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            r1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r1);
            // The new stack pointer lives only in sp and reaches cpu.esp at the end; the catch
            // path never changes cpu.esp.
            sp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, sp);
            r8 = 15224;
            r8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(r8);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, eip, r8);
        } catch(ProcessorException e)
        {
            // On a fault the two register copies are redone from the live cpu registers and
            // committed. cpu.eip is moved by 4 rather than taking the local eip, which is dropped.
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);
            cpu.edx = r0;
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r0);
            cpu.ebx = r0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            // Both exits return 3, the same number getX86Count reports.
            return 3;
        }
    
        cpu.eip = eip;
        cpu.esp = sp;
        cpu.ebx = r1;
        cpu.edx = r0;
        trapCode = 3;
        return trapCode;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int microcodes[] = new int[8];
        microcodes[0] = 203;
        microcodes[1] = 200;
        microcodes[2] = 241;
        microcodes[3] = 209;
        microcodes[4] = 2;
        microcodes[5] = 255;
        microcodes[6] = 15224;
        microcodes[7] = 472;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes, with the same length of 8; entries never decrease and end at 9,
     * the block's length.
     */
    public int[] getPositions()
    {
        int positions[] = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 9;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 9;
        return positions;
    }

    /**
     * Prints toString, then one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
    
        int insts[] = getMicrocodes();
        for(int i = 0; i < insts.length; i++)
            builder.append(i).append(": ").append(insts[i]).append('\n');
    
        return builder.toString();
    }
}
