/*
 * Runs a fixed sequence of eight x86 instructions, twelve bytes long, as one straight-line
 * protected-mode block. The sequence is five stack pushes of EBX, ECX, EDX, ESI and EDI, a copy of
 * EAX into EDI, a subtract of 45 from the byte at DS:[EAX] that only sets flags, and a conditional
 * jump on the zero flag with displacement 4. Results are held in locals and written back to the
 * Processor only on exit. A fault at any step therefore commits just the earlier instructions,
 * moves eip to the faulting instruction's byte offset and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_166324751 extends org.rendador.emulator.memory.codeblock
        .fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM_166324751()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        // Returned on every path, faults included, so the caller always counts eight instructions
        // for this block.
        int instructionCount = 8;
        Segment seg0 = cpu.ss;

        // The stack pointer is tracked in the locals esp0 to esp4 and stored to cpu.esp only on
        // exit; cpu.esp stays untouched while the block runs.
        int esp0 = cpu.esp;
        int reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx
            (cpu.ebx);
        try
        {
            // Each push writes first, using the pre-push stack pointer, and only then computes the
            // decremented value. A failed write therefore leaves the local pointer at the last
            // completed push.
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
                    (seg0, reg00, esp0);
        }
        catch(ProcessorException e)
        {
            // Nothing has completed yet, so eip stays at the block start and esp needs no
            // write-back.
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx
            (cpu.ecx);
        esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp0);
        int esp1 = esp0;
        try
        {
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
                    (seg0, reg01, esp1);
        }
        catch(ProcessorException e)
        {
            // The first push is committed: esp1 holds the pointer after it, and eip moves 1 byte
            // to the faulting second push, matching positions[0] and positions[1].
            cpu.esp=esp1;
            cpu.eip+=1;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx
            (cpu.edx);
        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp1);
        int esp2 = esp1;
        try
        {
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
                    (seg0, reg02, esp2);
        }
        catch(ProcessorException e)
        {
            cpu.esp=esp2;
            cpu.eip+=2;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi
            (cpu.esi);
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp2);
        int esp3 = esp2;
        try
        {
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
                    (seg0, reg03, esp3);
        }
        catch(ProcessorException e)
        {
            cpu.esp=esp3;
            cpu.eip+=3;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi
            (cpu.edi);
        esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp3);
        int esp4 = esp3;
        try
        {
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
                    (seg0, reg04, esp4);
        }
        catch(ProcessorException e)
        {
            cpu.esp=esp4;
            cpu.eip+=4;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The byte load below belongs to the compare at offset 7, but it runs ahead of the EDI
        // move at offset 5 because only the load can fault. Its catch therefore finishes the fifth
        // push and the move before reporting.
        int reg05 = 0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.
            seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int reg06 = cpu.eax;
        int addr00 = ProtectedModeUCodeStaticMethods.
            addr0_nef_ADDR_EAX_addr0_eax(reg05,reg06);
        try
        {
            reg05 = ProtectedModeUCodeStaticMethods.
                reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1,addr00);
        }
        catch(ProcessorException e)
        {
            // commit the work done so far before raising the fault
            esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp4);
            int reg08 = ProtectedModeUCodeStaticMethods.
                reg0_nef_LOAD0_EAX_eax(reg06);
            int reg07 = ProtectedModeUCodeStaticMethods.
                edi_nef_STORE0_EDI_reg0(reg08);
            addr00 = ProtectedModeUCodeStaticMethods.
                addr0_nef_ADDR_EAX_addr0_eax(reg05,reg06);
            cpu.edi=reg07;
            cpu.esp=esp4;
            // Offset 7 is where the compare starts, after five one-byte pushes and the two-byte
            // move, as positions[10] and positions[11] record.
            cpu.eip+=7;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (seg0, esp4);
        int reg07 = ProtectedModeUCodeStaticMethods.
            reg0_nef_LOAD0_EAX_eax(reg06);
        int reg08 = ProtectedModeUCodeStaticMethods.
            edi_nef_STORE0_EDI_reg0(reg07);
        Segment seg2 = cpu.cs;
        int eip0 = cpu.eip;
        // eip1 is the address just past the whole 12-byte block and is the fall-through base for
        // the final jump; for a block starting at 0x1000 it is 0x100C.
        int eip1 = ProtectedModeUCodeStaticMethods.
            eip_nef_EIP_UPDATE_eip_x86length(eip0,12);
        int reg09 = ProtectedModeUCodeStaticMethods.
            reg0_nef_LOAD0_IB_immediate(4);
        int reg10 = ProtectedModeUCodeStaticMethods.
            reg1_nef_LOAD1_IB_immediate(45);
        // reg11 is the loaded byte minus 45 and only feeds the flag helpers; it is never stored to
        // a register. A byte equal to 45 leaves reg11 at 0.
        int reg11 = ProtectedModeUCodeStaticMethods.
            reg0_nef_SUB_reg0_reg1(reg05,reg10);
        // Only zflag is computed ahead of the jump, because the jump condition needs it; the other
        // five flags are derived after it on both the success and fault paths.
        boolean zflag = ProtectedModeUCodeStaticMethods.
            zflag_nef_SUB_O8_FLAGS_reg0(reg11);
        int eip2 = 0;
        try
        {
            eip2 = ProtectedModeUCodeStaticMethods.
                eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg2,eip1,reg09,zflag);
        }
        catch(ProcessorException e)
        {
            // The compare at offset 7 has completed when the jump faults. So the fifth push, the
            // EDI move and all six flags are committed, and eip points at the jump at offset 10.
            esp4 = ProtectedModeUCodeStaticMethods.
                esp_nef_PUSH_O32_A32_ss_esp(seg0, esp3);
            reg07 = ProtectedModeUCodeStaticMethods.
                reg0_nef_LOAD0_EAX_eax(reg06);
            reg08 = ProtectedModeUCodeStaticMethods.
                edi_nef_STORE0_EDI_reg0(reg07);
            boolean cflag = ProtectedModeUCodeStaticMethods.
                cflag_nef_SUB_O8_FLAGS_reg0(reg11);
            boolean pflag = ProtectedModeUCodeStaticMethods.
                pflag_nef_SUB_O8_FLAGS_reg0(reg11);
            int reg12 = ProtectedModeUCodeStaticMethods.
                reg2_nef_SUB_reg0(reg05);
            boolean aflag = ProtectedModeUCodeStaticMethods.
                aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg11,reg10,reg12);
            boolean sflag = ProtectedModeUCodeStaticMethods.
                sflag_nef_SUB_O8_FLAGS_reg0(reg11);
            boolean oflag = ProtectedModeUCodeStaticMethods.
                oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg11,reg10,reg12);
            ProtectedModeUCodeStaticMethods.
                addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi=reg08;
            cpu.esp=esp4;
            cpu.eip+=10;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.
            cflag_nef_SUB_O8_FLAGS_reg0(reg11);
        boolean pflag = ProtectedModeUCodeStaticMethods.
            pflag_nef_SUB_O8_FLAGS_reg0(reg11);
        int reg12 = ProtectedModeUCodeStaticMethods.
            reg2_nef_SUB_reg0(reg05);
        boolean aflag = ProtectedModeUCodeStaticMethods.
            aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg11,reg10,reg12);
        boolean sflag = ProtectedModeUCodeStaticMethods.
            sflag_nef_SUB_O8_FLAGS_reg0(reg11);
        boolean oflag = ProtectedModeUCodeStaticMethods.
            oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg11,reg10,reg12);
        // The memory-address state is reset before the flags are written, on this exit as in the
        // jump's fault handler.
        ProtectedModeUCodeStaticMethods.
            addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success eip takes the jump helper's result directly rather than an added offset. EDI
        // and ESP receive the values held since their instructions ran.
        cpu.eip=eip2;
        cpu.edi=reg08;
        cpu.esp=esp4;
        return instructionCount;
    }

    public int getX86Length()
    {
        // Matches the 12 passed to the eip update in execute and the last entry of getPositions.
        return 12;
    }

    public int getX86Count()
    {
        // Matches instructionCount in execute.
        return 8;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs with the entry at the same index in getPositions; both arrays hold 24
        // entries.
        int[]codes = new int[24];
        codes[ 0] = 199;
        codes[ 1] = 514;
        codes[ 2] = 203;
        codes[ 3] = 514;
        codes[ 4] = 220;
        codes[ 5] = 514;
        codes[ 6] = 204;
        codes[ 7] = 514;
        codes[ 8] = 208;
        codes[ 9] = 514;
        codes[10] = 152;
        codes[11] = 206;
        codes[12] = 14;
        codes[13] = 307;
        codes[14] = 22;
        codes[15] = 26;
        codes[16] = 45;
        codes[17] = 16;
        codes[18] = 44;
        codes[19] = 0;
        codes[20] = 2;
        codes[21] = 8;
        codes[22] = 4;
        codes[23] = 23;
        return codes;
    }

    public int[] getPositions()
    {
        // Byte offset reached after the instruction that owns each microcode. The values match the
        // eip advances used by execute's fault handlers (1, 2, 3, 4, 7 and 10) and the block
        // length of 12.
        int[]positions = new int[24];
        positions[ 0] = 1;
        positions[ 1] = 1;
        positions[ 2] = 2;
        positions[ 3] = 2;
        positions[ 4] = 3;
        positions[ 5] = 3;
        positions[ 6] = 4;
        positions[ 7] = 4;
        positions[ 8] = 5;
        positions[ 9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        return positions;
    }
}
