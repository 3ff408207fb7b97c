/*
 * Runs five x86 instructions, 13 bytes long, against a Processor in protected mode. The
 * instructions are a dword store of eax to SS at esp, a copy of ecx into ebx, dword loads from DS
 * at esi+4 and esi+12 into edx and eax, and a short unconditional jump. Register results wait in
 * locals and are written to cpu only after the jump. As a result, each catch block commits only
 * what earlier instructions produced, sets eip to the faulting instruction's offset and returns 5
 * after handleProtectedModeException. The descriptor methods report the length, the count and the
 * paired microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_567849161 extends ProtectedModeTemplateBlock
{
    public FAST_PM_567849161()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        Segment r1;

        Segment r2;

        int r3;

        int r4;

        int r5;

        int r6;

        int r7;

        int r8;

        int r9;

        {
            r1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, 
                 cpu.esp);
        }

        {
            r5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        }

        try
        {
            // If the store faults, no register has been changed yet, so eip stays at offset 0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(r1, r4, r5);
        }
        catch (ProcessorException e)
        {
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, 
                     cpu.esp);

            }
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(r4, 
                 cpu.esi);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                 4);
        }

        try
        {
            // The ebx copy that comes before this load in instruction order is still uncommitted,
            // so the catch below has to rebuild it.
            r5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r1, r4);
        }
        catch (ProcessorException e)
        {
            {
                // ecx is reread from cpu, which gives the same value the copy saw because no
                // instruction here writes ecx; eip moves to offset 5, past the store and the copy.
                r5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

            }
            {
                r6 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r5);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(r4, 
                     cpu.esi);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                     4);

            }
            cpu.ebx = r6;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(r4, 
                 cpu.esi);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                 12);
        }

        try
        {
            r6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r2, r4);
        }
        catch (ProcessorException e)
        {
            {
                // The esi+4 load finished, so edx receives r5 along with the ebx copy, and eip
                // moves to offset 8.
                r7 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);

            }
            {
                r8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

            }
            {
                r8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r8);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(r4, 
                     cpu.esi);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                     12);

            }
            cpu.ebx = r8;
            cpu.edx = r7;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            // Results are formed in instruction order but held back: eax comes from the esi+12
            // load, edx from the esi+4 load, and ebx from ecx.
            r3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r6);
        }

        {
            r7 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);
        }

        {
            r8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        }

        {
            r8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r8);
        }

        {
            r1 = cpu.cs;
        }

        {
            // The jump helper takes CS, an eip derived from cpu.eip and the block length 13, and
            // displacement 23; it reads no flags, and this block writes none.
            r4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 
                 13);
        }

        {
            r9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        }

        try
        {
            r4 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(r1, 
                 r4, r9);
        }
        catch (ProcessorException e)
        {
            {
                r3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r6);

            }
            {
                r7 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);

            }
            {
                r8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

            }
            {
                r8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r8);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            // Both loads and the copy are done, so ebx, edx and eax are committed, and eip points
            // at offset 11, the jump.
            cpu.ebx = r8;
            cpu.edx = r7;
            cpu.eax = r3;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        // eip becomes the jump helper's result instead of being advanced by the block length.
        cpu.eip = r4;
        cpu.ebx = r8;
        cpu.edx = r7;
        cpu.eax = r3;
        return 5;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Holds 25 entries, the same count as getPositions, whose entries pair with these by
        // index.
        int[] array = new int[25];
        array[0] = 152;
        array[1] = 5;
        array[2] = 311;
        array[3] = 161;
        array[4] = 0;
        array[5] = 203;
        array[6] = 200;
        array[7] = 14;
        array[8] = 313;
        array[9] = 3;
        array[10] = 4;
        array[11] = 169;
        array[12] = 209;
        array[13] = 0;
        array[14] = 14;
        array[15] = 313;
        array[16] = 3;
        array[17] = 12;
        array[18] = 169;
        array[19] = 155;
        array[20] = 0;
        array[21] = 2;
        array[22] = 8;
        array[23] = 23;
        array[24] = 70;
        return array;
    }

    public int[] getPositions()
    {
        // Entries come in five runs of equal values, 3, 5, 8, 11 and 13. The values 5, 8 and 11
        // equal the eip advances in execute's catch blocks, and 13 equals getX86Length. Offset 3
        // has no catch because the ebx copy is not wrapped in a try.
        int[] array = new int[25];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 5;
        array[6] = 5;
        array[7] = 8;
        array[8] = 8;
        array[9] = 8;
        array[10] = 8;
        array[11] = 8;
        array[12] = 8;
        array[13] = 8;
        array[14] = 11;
        array[15] = 11;
        array[16] = 11;
        array[17] = 11;
        array[18] = 11;
        array[19] = 11;
        array[20] = 11;
        array[21] = 13;
        array[22] = 13;
        array[23] = 13;
        array[24] = 13;
        return array;
    }

}
