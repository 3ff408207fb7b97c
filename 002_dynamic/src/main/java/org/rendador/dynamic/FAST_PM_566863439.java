/*
 * Runs a fixed sequence of five x86 instructions, 18 bytes long, against a Processor in protected
 * mode. The sequence makes two dword loads from fixed DS offsets, a load through the first value
 * plus 4, a load through the second value that is subtracted from the third only to produce flags,
 * and a short conditional jump. Intermediate values stay in locals and reach cpu registers, flags
 * and eip only at the end, or in a catch block when a helper throws ProcessorException. Each catch
 * commits the state of the instructions already finished, moves eip to the start of the faulting
 * one, calls handleProtectedModeException and returns 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_566863439 extends ProtectedModeTemplateBlock
{
    public FAST_PM_566863439()
    {
        super();
    }

    /**
     * Returns 5, the count from getX86Count, on the normal path and on every exception path alike.
     */
    public int execute(Processor cpu)
    {
        Segment r1;

        Segment r2;

        Segment r3;

        int r4;

        int r5;

        int r6;

        int r7;

        int r8;

        int r9;

        int r10;

        int r11;

        int r12;

        boolean r13;

        boolean r14;

        boolean r15;

        boolean r16;

        boolean r17;

        boolean r18;

        int r23;

        int r25;

        {
            r1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        }

        {
            // The first address is built from 0 plus displacement 2056364; the second load below
            // starts from a reset address and uses 2056368, four bytes further on.
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                 2056364);
        }

        try
        {
            r5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r1, r4);
        }
        catch (ProcessorException e)
        {
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                     2056364);

            }
            // A fault in the first instruction leaves nothing to commit, so eip stays at offset 0,
            // the start of the run.
            cpu.eip += 0;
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
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(r4, 
                 2056368);
        }

        try
        {
            r6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r2, r4);
        }
        catch (ProcessorException e)
        {
            {
                r8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(r4, 
                     2056368);

            }
            // The first load completed, so its value reaches edx before the handler runs, and eip
            // moves to offset 6, where the second instruction begins.
            cpu.edx = r8;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        }

        {
            r8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        {
            // The third address is the pending edx value r8 plus 4; cpu.edx cannot be used here
            // because that register write has not happened yet.
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(r4, 
                  r8);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                  4);
        }

        try
        {
            r9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r3, r4);
        }
        catch (ProcessorException e)
        {
            {
                r10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r6);

            }
            {
                r8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r5);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(r4, 
                      r8);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r4, 
                      4);

            }
            // The third load did not complete, so edx is rebuilt from the first load (r5) rather
            // than from r9, eax gets the second load, and eip moves to offset 11.
            cpu.edx = r8;
            cpu.eax = r10;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        }

        {
            r11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r6);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        {
            // The fourth access reads through the pending eax value with no displacement, into
            // r10, which becomes the second operand of the subtraction below.
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(r4, 
                  r11);
        }

        try
        {
            r10 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(r3, r4);
        }
        catch (ProcessorException e)
        {
            {
                r8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r9);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(r4, 
                      r11);

            }
            // Here edx already holds the third load (r9), because that instruction finished; eip
            // moves to offset 14.
            cpu.edx = r8;
            cpu.eax = r11;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r9);
        }

        {
            r1 = cpu.cs;
        }

        {
            // r1 is reused for CS, and r4 holds an eip derived from cpu.eip and the block length
            // 18; together with displacement 28 and three flags, these are the inputs to the jump
            // helper.
            r4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 
                 18);
        }

        {
            r12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        }

        {
            r23 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r8);
        }

        {
            // The subtraction result r25 only feeds the flag helpers and is never stored to a
            // register, so edx keeps the value from the third load.
            r25 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r23, r10);
        }

        {
            r23 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r23);
        }

        {
            // Zero, sign and overflow are computed before the jump because it takes them as
            // arguments; carry, parity and auxiliary carry are needed only for the final flag
            // write, so they are computed after it and again in its catch.
            r13 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r25);
        }

        {
            r14 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r25);
        }

        {
            r15 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r25, 
                  r10, r23);
        }

        try
        {
            r7 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(r1, 
                 r4, r12, r13, r14, r15);
        }
        catch (ProcessorException e)
        {
            {
                r16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r23, 
                      r10);

            }
            {
                r17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r25);

            }
            {
                r18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r25, 
                      r10, r23);

            }
            {
                r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            }
            // The subtraction finished before the jump faulted, so all six flags plus edx and eax
            // are committed, and eip points at offset 16, the jump itself.
            cpu.setOverflowFlag(r15);
            cpu.setSignFlag(r14);
            cpu.setZeroFlag(r13);
            cpu.setAuxiliaryCarryFlag(r18);
            cpu.setParityFlag(r17);
            cpu.setCarryFlag(r16);
            cpu.edx = r8;
            cpu.eax = r11;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        {
            r16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r23, 
                  r10);
        }

        {
            r17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r25);
        }

        {
            r18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r25, 
                  r10, r23);
        }

        {
            r4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }

        cpu.setOverflowFlag(r15);
        cpu.setSignFlag(r14);
        cpu.setZeroFlag(r13);
        cpu.setAuxiliaryCarryFlag(r18);
        cpu.setParityFlag(r17);
        cpu.setCarryFlag(r16);
        // On success eip is replaced by the jump helper's result r7 rather than advanced by the
        // length.
        cpu.eip = r7;
        cpu.edx = r8;
        cpu.eax = r11;
        return 5;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Holds 30 entries, the same count as getPositions, whose entries pair with these by index.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[30];
        array[0] = 14;
        array[1] = 229;
        array[2] = 24748;
        array[3] = 169;
        array[4] = 209;
        array[5] = 0;
        array[6] = 14;
        array[7] = 229;
        array[8] = 24752;
        array[9] = 169;
        array[10] = 155;
        array[11] = 0;
        array[12] = 14;
        array[13] = 309;
        array[14] = 3;
        array[15] = 4;
        array[16] = 169;
        array[17] = 209;
        array[18] = 0;
        array[19] = 220;
        array[20] = 14;
        array[21] = 307;
        array[22] = 215;
        array[23] = 16;
        array[24] = 167;
        array[25] = 0;
        array[26] = 2;
        array[27] = 8;
        array[28] = 28;
        array[29] = 138;
        return array;
    }

    /**
     * Entries come in five runs of equal values: 6, 11, 14 and 16 equal the eip advances used in
     * execute's catch blocks, and 18 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] array = new int[30];
        array[0] = 6;
        array[1] = 6;
        array[2] = 6;
        array[3] = 6;
        array[4] = 6;
        array[5] = 6;
        array[6] = 11;
        array[7] = 11;
        array[8] = 11;
        array[9] = 11;
        array[10] = 11;
        array[11] = 11;
        array[12] = 14;
        array[13] = 14;
        array[14] = 14;
        array[15] = 14;
        array[16] = 14;
        array[17] = 14;
        array[18] = 14;
        array[19] = 16;
        array[20] = 16;
        array[21] = 16;
        array[22] = 16;
        array[23] = 16;
        array[24] = 16;
        array[25] = 16;
        array[26] = 18;
        array[27] = 18;
        array[28] = 18;
        array[29] = 18;
        return array;
    }

}
