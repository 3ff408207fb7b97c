/*
 * Runs a compiled real-mode block of two instructions: a doubleword store of EAX to DS offset
 * 0x46c, then a software interrupt through vector 0x1c. The interrupt step reads the handler eip
 * and cs through idtr, then writes the return eip and the current flags to the stack at SS and
 * esp. Only after every step succeeds are cs, eip, esp and the trap, interrupt-enable and
 * alignment-check flags committed to the Processor. A fault at either step moves eip to the
 * failing instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1002603171 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The offset is the immediate 0x46c on a zero base, so no register takes part in the
        // address.
        int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x46c);
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset);
        int eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, eax);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x46c));
            // point eip at the faulting instruction
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        Segment idtr = cpu.idtr;
        int vector = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x1c);
        int newEip;
        int esp;
        Segment newCs;
        // All the interrupt's memory reads and writes share one try, so a fault anywhere in them
        // leaves every cpu field as it was before this instruction.
        try {
            newEip = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(idtr, vector);
            Segment ss = cpu.ss;
            esp = cpu.esp;
            newCs = RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtr, vector, ss, esp, cpu.cs);
            // The return eip is eip plus 6, the whole block length, which points past the
            // interrupt. For example, eip 0x200 is saved as 0x206.
            int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x6);
            // Boolean flags are passed as 0 or 1; the I/O privilege level is passed as its int
            // value.
            RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(returnEip, esp, ss, cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0, cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0, cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0, cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0, cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask ? 1 : 0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // 4 is the end offset of the store in getPositions, so eip points at the interrupt
            // instruction.
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return 2;
        }
        // esp here is the value read inside the try; it is assigned to cpu only at the end, after
        // all pushes succeeded.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(esp);
        boolean trap = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        boolean interruptEnable = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        boolean alignmentCheck = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.cs = newCs;
        cpu.eflagsAlignmentCheck = alignmentCheck;
        cpu.eflagsInterruptEnable = interruptEnable;
        // The pending interrupt-enable state receives the same value as the interrupt-enable flag.
        cpu.eflagsInterruptEnableSoon = interruptEnable;
        cpu.eflagsTrap = trap;
        cpu.eip = newEip;
        cpu.esp = newEsp;
        return 2;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // 11 entries, one for each entry that getPositions returns at the same index.
        return new int[]
        {
            0x98,
            0xe,
            0x31,
            0x46c,
            0x1,
            0xa1,
            0x0,
            0x2,
            0x8,
            0x1c,
            0x64
        };
    }

    public int[] getPositions()
    {
        // Entries 0 to 6 end at 4, the store; entries 7 to 10 end at 6, the interrupt, which is
        // also getX86Length.
        return new int[]
        {
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            6,
            6,
            6,
            6
        };
    }
}
