/*
 * Runs five real-mode x86 instructions, ten bytes long, in one call: BX is pushed, AX gets SI, BX
 * gets AX, DX is read from ES, and a call pushes the address after the block and sets eip from it
 * and an immediate. Register moves that cannot throw are computed only when an exit needs them.
 * The only steps that can throw are the two stack writes and the ES read. Each handler commits
 * what came before its instruction, sets eip to that instruction's start and calls
 * handleRealModeException, while the epilog writes ESP, EIP, EAX, EDX and EBX together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM__412170911
extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // ptr is getX86Count, 5, on every exit.
        int ptr = 5;
        // These hold whichever register values a given exit commits, and they are reassigned on
        // each path.
        int sptemp1, sptemp2, sptemp3, sptemp4;

        /* PUSH_O16_A16 */
        int temp1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx) /* PUSH_O16_A16 */;
        try
        {
           org.rendador.emulator.processor.Segment pushTarget = cpu.ss;
           // BX is stored at SS:ESP, but cpu.esp is left unchanged, and each later step recomputes
           // the post-push pointer from it.
           RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(pushTarget, temp1, cpu.esp);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
            // The push is the first instruction, so eip stays at the block start and nothing is
            // committed.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        /* PUSH_O16_A16 */

        /* MOV DX, ES */
        int temp5;
        try {
            // Only this read can throw. ESP, AX and BX are built in the handler from cpu fields
            // that are still unchanged.
            temp5 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(cpu.es);
        } catch(ProcessorException pe) {
            sptemp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
            sptemp2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));

            // BX takes AX as it was before the MOV AX, SI
            sptemp3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));

            // 5 is the end position of the second MOV, so eip points at MOV DX, ES.
            cpu.eip += 5;
            cpu.eax = sptemp2;
            cpu.ebx = sptemp3;
            cpu.esp = sptemp1;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        /* MOV DX, ES */

        /* CALL_O16_A16 */
        int change8 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

        try
        {
           org.rendador.emulator.processor.Segment eipSeg = cpu.ss;
           // The return address goes at the post-push stack pointer, below the pushed BX, because
           // cpu.esp still holds the entry value.
           RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(eipSeg, RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp), change8);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
            sptemp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
            sptemp2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));

            sptemp3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));

            // DX is committed only here and in the epilog, from the value read from ES.
            sptemp4 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp5);

            // 7 is the end position of MOV DX, ES, which is the start of the call.
            cpu.eip += 7;
            cpu.eax = sptemp2;
            cpu.ebx = sptemp3;
            cpu.edx = sptemp4;
            cpu.esp = sptemp1;
            cpu.handleRealModeException(pe);
            return ptr;
        }

        // Applies the push adjustment and then the call adjustment to the entry ESP, which leaves
        // room for two words.
        int temp15 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp)); /* CALL_O16_A16 */

        /* EPILOG */
        sptemp1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));

        sptemp2 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp5);

        // Like sptemp1 and sptemp2, this is built from cpu before any register is written, so
        // these three lines can run in any order.
        sptemp3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));

        // The target is derived from change8 and the immediate 65181.
        int temp9 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(change8, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65181));
        cpu.esp = temp15;cpu.eip = temp9;cpu.eax = sptemp1;cpu.edx = sptemp2;cpu.ebx = sptemp3;
        /* EPILOG */

        return ptr;
    }

    public int getX86Length()
    {
        // Matches the last position entry, 10.
        return 10;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Twelve entries, paired by index with getPositions, and 0xfe9d is the call immediate
        // 65181.
        return new int[] {
            0x19,
            0x4,
            0x6,
            0xf,
            0x30,
            0xc,
            0x43,
            0x2a,
            0x2,
            0xd,
            0xfe9d,
            0x1c
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            1,
            1,
            3,
            3,
            5,
            5,
            7,
            7,
            10,
            10,
            10,
            10
        };
    }

    public String getDisplayString()
    {
        // Prints toString, then one line per microcode with its index and decimal value, for
        // example "10: 65181".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
