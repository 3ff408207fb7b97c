/*
 * Runs a fixed helper sequence against a Processor. It reads two values through the ss segment at
 * the current esp, derives a new esp, gets the next eip through ss from that esp, and passes eax
 * and the immediate 1 to a store helper. Each of the two helpers that can throw has its own catch,
 * which commits what has been computed so far, advances eip by a different amount and passes the
 * exception to handleProtectedModeException. The metadata methods report a 4-byte length, a count
 * of 3 and parallel 8-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1180009897 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int neweip, newedx, newesp, neweax;
        int returnValue = 3;

        Segment seg = proc.ss;
        int uOp5 = proc.esp;

        int uOp6;
        try
        {
            // If this read fails, only the eax result is committed and eip advances by 2; esp and
            // edx keep their values.
            uOp6 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, uOp5);
        }
        catch (ProcessorException pe)
        {
            proc.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
            // eip of the faulting instruction
            proc.eip += 2;
            proc.handleProtectedModeException(pe);
            return returnValue;
        }

        // This call reads from the same uOp5 as the previous one; its result becomes uOp10, the
        // stack value given to the eip helper.
        int uOp9 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, uOp5);
        int uOp10 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(uOp9);

        try
        {
            neweip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg, uOp10);
        }
        catch (ProcessorException pe)
        {
            int uOp4 = 1;
            int uOp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(uOp4);
            int uOp3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, uOp2);

            // edx takes the first stack read and esp takes uOp10, so on this path esp does not get
            // the separate esp helper used at the normal-path commit.
            newedx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(uOp6);
            newesp = uOp10;
            neweax = uOp3;

            proc.esp = newesp;
            proc.edx = newedx;
            proc.eax = neweax;

            // Advances eip by 3, the position recorded for microcodes 3 to 5, before the hand-off.
            proc.eip += 3;
            proc.handleProtectedModeException(pe);
            return returnValue;
        }

        int uOp1 = 1;
        int uOp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(uOp1);
        int uOp3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, uOp2);

        newedx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(uOp6);
        // esp comes from its own helper, called with the same seg and uOp10 that produced neweip.
        newesp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, uOp10);
        neweax = uOp3;

        proc.eip = neweip;
        proc.esp = newesp;
        proc.edx = newedx;
        proc.eax = neweax;

        return returnValue;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[8];
        int index = 0;

        code[index++] = 8;
        code[index++] = 1;
        code[index++] = 24;
        code[index++] = 516;
        code[index++] = 209;
        code[index++] = 10;
        code[index++] = 2;
        code[index++] = 475;

        return code;
    }

    public int[] getPositions()
    {
        int[] code = new int[8];
        int index = 0;

        // The values 2, 3 and 4 end at getX86Length; 2 and 3 match the eip advances in the two
        // catch blocks.
        code[index++] = 2;
        code[index++] = 2;
        code[index++] = 2;
        code[index++] = 3;
        code[index++] = 3;
        code[index++] = 3;
        code[index++] = 4;
        code[index++] = 4;

        return code;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append (this.toString());
        sb.append ('\n');

        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++)
        {
            sb.append (i);
            sb.append (": ");
            sb.append (code[i]);
            sb.append ('\n');
        }

        return sb.toString();
    }
}
