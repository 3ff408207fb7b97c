/*
 * Runs a block of four instructions as one unit. It puts 11 into AL and writes it to the port held
 * in DX, passing CPL, IOPL and the TSS to the port-write helper. It then pops a 16-bit value from
 * SS:ESP, turns it into a DS segment through the LDT and GDT, derives the new ESP, and finishes
 * with a relative jump. Register writes are held in locals until the jump succeeds; a fault
 * commits only the earlier instructions' effects and moves EIP to the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1715184211 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1715184211()
    {
    }

    public int execute(Processor cpu)
    {
        Segment tempSeg, tempcs, newDs;
        int tempcpl, tempIOPL, tempEIP, temp0, temp1, temp2;

        tempcpl = cpu.getCPL();
        tempIOPL = cpu.eflagsIOPrivilegeLevel;
        tempSeg = cpu.tss;
        temp0 = cpu.edx;
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(temp0) ;
        temp2 = cpu.eax;
        temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11) ;
        // temp2 is the future EAX with AL replaced by 11; the byte written to the port is read
        // back from it.
        temp2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp2, temp1) ;
        temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(temp2) ;
        IOPortHandler ioports = cpu.ioports;

        try
        {
            ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(tempcpl, tempIOPL, tempSeg, temp0, temp1, ioports);
        }
        catch (ProcessorException e)
        {
            // The port write faulted after AL was set, so only EAX is committed and EIP moves to
            // offset 2.
            cpu.eax = temp2;
            tempEIP = 2;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        Segment ss = cpu.ss;
        int esp = cpu.esp;

        try
        {
            // Both the pop and the DS load can throw, so they share one try block; newDs is kept
            // local until commit.
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp) ;
            Segment ldtSelector = cpu.ldtr;
            Segment globalDescriptorTable = cpu.gdtr;
            newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtSelector, globalDescriptorTable, temp1) ;
        }
        catch (ProcessorException e)
        {
            // EAX is committed and EIP is set to offset 3, the start of the pop.
            cpu.eax = temp2;
            tempEIP = 3;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        // ESP is recomputed from the same starting esp, so the earlier pop has not changed the
        // value used here.
        temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp) ;
        temp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(temp1) ;
        tempcs = cpu.cs;
        tempEIP = 6;
        temp0 = cpu.eip;
        // Fall-through EIP is the current EIP plus 6, the block length.
        tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp0, tempEIP) ;
        int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0) ;

        try
        {
            temp0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(tempcs, tempEIP, displacement) ;
        }
        catch (ProcessorException e)
        {
            // Before the jump faulted, every earlier instruction finished, so DS, the popped ESP
            // and EAX are all committed, with EIP at offset 4.
            temp0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp) ;
            temp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(temp0) ;
            cpu.ds = newDs;
            cpu.esp = temp0;
            cpu.eax = temp2;
            tempEIP = 4;
            cpu.eip += tempEIP;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        // On success DS, EIP, ESP and EAX are written together, and every exit returns 4 to match
        // getX86Count.
        cpu.ds = newDs;
        cpu.eip = temp0;
        cpu.esp = temp1;
        cpu.eax = temp2;

        return 4;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[13];
        codes [0] = 8;
        codes [1] = 11;
        codes [2] = 24;
        codes [3] = 38;
        codes [4] = 73;
        codes [5] = 103;
        codes [6] = 11;
        codes [7] = 37;
        codes [8] = 10;
        codes [9] = 2;
        codes [10] = 8;
        codes [11] = 0;
        codes [12] = 70;

        return codes;
    }
    public int[] getPositions()
    {
        // Entries pair by index with getMicrocodes and hold instruction end offsets 2, 3, 4 and 6,
        // the last being the block length.
        int[] pos = new int[13];
        pos [0] = 2;
        pos [1] = 2;
        pos [2] = 2;
        pos [3] = 3;
        pos [4] = 3;
        pos [5] = 3;
        pos [6] = 4;
        pos [7] = 4;
        pos [8] = 4;
        pos [9] = 6;
        pos [10] = 6;
        pos [11] = 6;
        pos [12] = 6;

        return pos;
    }

}
