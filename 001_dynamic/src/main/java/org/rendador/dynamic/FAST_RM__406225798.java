/*
 * Runs three real-mode x86 instructions, eight bytes long, in one call: BX gets the immediate
 * 61440, DS is loaded from BX, and a call writes the return address to the stack and sets eip from
 * it and an immediate. New values stay in locals until the epilog writes DS, EIP, ESP and EBX
 * together. If the DS load or the call's stack write throws, the handler commits the earlier
 * instructions, moves eip to the faulting one and hands the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM__406225798
extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // ptr equals getX86Count, 3, and is returned on every exit.
        int ptr = 3;
        int sptemp1;

        /* MOV BX, IW */
        int temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(61440) /* MOV BX, IW */;

        // This is only a local value, and cpu.ebx is not written until an exit.
        int temp1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp0);
        /* MOV BX, IW */

        /* MOV DS, BX */
        org.rendador.emulator.processor.Segment temp2;
        try {
            // Only the DS load can throw here. The BX move has no fault point, so its value is
            // committed in the handler before the exception is raised.
            temp2 = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(temp1), cpu.ds);
        } catch(ProcessorException pe) {
            sptemp1 = temp1;
            // 3 is the position recorded for MOV BX, IW, so eip points at the MOV DS, BX that
            // threw.
            cpu.eip += 3;
            cpu.ebx = sptemp1;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        /* MOV DS, BX */

        /* CALL_O16_A16 */
        int change13 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);

        try
        {
           org.rendador.emulator.processor.Segment eipSeg = cpu.ss;
           // Writes the return address at SS:ESP. ESP itself is adjusted only afterward, in
           // temp12.
           RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(eipSeg, cpu.esp, change13);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
            cpu.ds = temp2;
            cpu.ebx = temp1;
            // BX and DS are both committed, and 5 is the end position of MOV DS, BX.
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return ptr;
        }

        int temp12 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(cpu.esp);
        /* CALL_O16_A16 */

        /* EPILOG */
        int temp5 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(change13, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(28885));
        
        cpu.ds = temp2;
        cpu.eip = temp5;
        cpu.esp = temp12;
        cpu.ebx = temp1;
        /* EPILOG */

        return ptr;
    }

    public int getX86Length()
    {
        // MOV BX, IW, MOV DS, BX and the call end at positions 3, 5 and 8.
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Nine entries, paired by index with getPositions. 0xf000 and 0x70d5 are the immediates
        // 61440 and 28885 used in execute.
        return new int[] {
            0xd,
            0xf000,
            0xf,
            0x19,
            0x25,
            0x2,
            0xd,
            0x70d5,
            0x1c
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            3,
            3,
            3,
            5,
            5,
            8,
            8,
            8,
            8
        };
    }

    public String getDisplayString()
    {
        // Uses the same layout as execute's sibling blocks, so 0xf000 prints as "1: 61440".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
