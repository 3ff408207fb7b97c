/*
 * Runs nine protected-mode x86 instructions in one call. EAX gets EDX, ESP is raised by 28, six
 * stack pops fill EBP, EDI, ESI, EDX, ECX and EBX, and a return pops the new EIP. Results stay in
 * Java locals and are written to the Processor only at the end, so until then the cpu fields keep
 * their values from entry. Each stack read that can throw ProcessorException has its own try,
 * whose catch commits only what was reached before that read and hands the exception to
 * handleProtectedModeException. getPositions pairs each getMicrocodes entry with the offsets those
 * catch blocks add to EIP.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The three getters describe the size and microcode layout that execute hard-codes, so a change to
 * execute has to be matched in them.
 */
public class FAST_PM_1233059944 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on the normal path and on every fault path alike.
     */
    public int execute(Processor cpu)
    {
        // reg0 carries each popped value out of its try block, and memaddr is the stack address
        // handed to the next read.
        int reg0 = 0, reg1 = 0, memaddr = 0;
        // SS is read once, and every pop and the return read through this same segment.
        final Segment ss = cpu.ss;

        // cpu.esp still holds its value on entry here, and espLoaded is kept for the flag
        // computation that follows the pops.
        int espLoaded = reg0_nef_LOAD0_ESP_esp(cpu.esp);
        // reg1 is never reassigned after this, so every flag helper below gets 28 as the second
        // ADD operand.
        reg1 = reg1_nef_LOAD1_ID_immediate(28);
        // Example: with ESP 0x1000 on entry, espSum is 0x101C, which is the address the first pop
        // reads from.
        int espSum = reg0_nef_ADD_reg0_reg1(espLoaded, reg1);
        // esp_0 is the ESP committed if the first pop faults, so that fault keeps the ADD but no
        // pop.
        int esp_0 = esp_nef_STORE0_ESP_reg0(espSum);
        memaddr = esp_0;
        try
        {
            // Only the memory read is inside the try. The ESP advance for this pop is computed
            // after it, so a fault here leaves ESP at esp_0.
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            // commit the state reached before the faulting instruction, then raise the fault
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // The ADD finished before any pop could fault, so each catch rebuilds its flags from
            // espLoaded, reg1 and espSum. reg2 is derived from the entry ESP.
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp_0;
            cpu.eax = eax_o_0;
            // The value 5 is the position shared by the microcode entries before the first pop, so
            // EIP moves past exactly the committed work.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // EBP takes the first popped value, and the later pops go to EDI, ESI, EDX, ECX and EBX in
        // that order.
        int ebp_0 = reg0;
        // The ESP after this pop is computed from esp_0 outside any try. It becomes both the ESP
        // committed by the next catch and the next read address.
        int esp_1 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_0));
        memaddr = esp_1;
        try
        {
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // This catch also commits the EBP popped earlier and moves EIP by 6 instead of 5. Each
            // later catch adds one more register and one more to the offset.
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_1;
            cpu.eax = eax_o_0;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // EDI takes the second pop. Like every catch, the one below commits the ESP from before
        // its faulting read, here esp_2.
        int edi_0 = reg0;
        int esp_2 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_1));
        memaddr = esp_2;
        try
        {
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int edi_o_0 = edi_nef_STORE0_EDI_reg0(edi_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_o_0;
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_2;
            cpu.eax = eax_o_0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // ESI takes the third pop, and the ESP chain esp_0 through esp_6 advances one step per
        // successful pop.
        int esi_0 = reg0;
        int esp_3 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_2));
        memaddr = esp_3;
        try
        {
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int esi_o_0 = esi_nef_STORE0_ESI_reg0(esi_0);
            int edi_o_0 = edi_nef_STORE0_EDI_reg0(edi_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_o_0;
            cpu.esi = esi_o_0;
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_3;
            cpu.eax = eax_o_0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // EDX takes the fourth pop but only into edx_0, so cpu.edx keeps its entry value until the
        // final commit.
        int edx_0 = reg0;
        int esp_4 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_3));
        memaddr = esp_4;
        try
        {
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            // cpu.edx still holds the entry value here even though a new EDX was popped, so EAX
            // gets the original EDX.
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int edx_o_0 = edx_nef_STORE0_EDX_reg0(edx_0);
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int esi_o_0 = esi_nef_STORE0_ESI_reg0(esi_0);
            int edi_o_0 = edi_nef_STORE0_EDI_reg0(edi_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_o_0;
            cpu.esi = esi_o_0;
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_4;
            cpu.edx = edx_o_0;
            cpu.eax = eax_o_0;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // ECX takes the fifth pop.
        int ecx_0 = reg0;
        int esp_5 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_4));
        memaddr = esp_5;
        try
        {
            reg0 = reg0_hef_POP_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int ecx_o_0 = ecx_nef_STORE0_ECX_reg0(ecx_0);
            int edx_o_0 = edx_nef_STORE0_EDX_reg0(edx_0);
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int esi_o_0 = esi_nef_STORE0_ESI_reg0(esi_0);
            int edi_o_0 = edi_nef_STORE0_EDI_reg0(edi_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_o_0;
            cpu.esi = esi_o_0;
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_5;
            cpu.edx = edx_o_0;
            cpu.ecx = ecx_o_0;
            cpu.eax = eax_o_0;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // EBX takes the last pop, and the next stack read is the return address.
        int ebx_0 = reg0;
        int esp_6 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp_5));
        memaddr = esp_6;
        try
        {
            // The return's stack read is the last one that can throw. On success reg0 holds the
            // new EIP.
            reg0 = eip_hef_RET_O32_A32_ss_esp(ss, memaddr);
        }
        catch (ProcessorException e)
        {
            int eax_o_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int ecx_o_0 = ecx_nef_STORE0_ECX_reg0(ecx_0);
            int edx_o_0 = edx_nef_STORE0_EDX_reg0(edx_0);
            int ebx_o_0 = ebx_nef_STORE0_EBX_reg0(ebx_0);
            int ebp_o_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
            int esi_o_0 = esi_nef_STORE0_ESI_reg0(esi_0);
            int edi_o_0 = edi_nef_STORE0_EDI_reg0(edi_0);
            int reg2 = reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_o_0;
            cpu.esi = esi_o_0;
            cpu.ebp = ebp_o_0;
            cpu.esp = esp_6;
            cpu.ebx = ebx_o_0;
            cpu.edx = edx_o_0;
            cpu.ecx = ecx_o_0;
            cpu.eax = eax_o_0;
            // The value 11 is the last offset before the return, whose two microcode entries sit
            // at position 12.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // eip_0 replaces EIP outright at the end rather than being added to it.
        int eip_0 = reg0;
        // cpu.edx is read before cpu.edx is overwritten with the popped value further down, so EAX
        // receives EDX from entry. Moving the EDX write above this line would change EAX.
        int eax_n_0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
        int ecx_n_0 = ecx_nef_STORE0_ECX_reg0(ecx_0);
        int edx_n_0 = edx_nef_STORE0_EDX_reg0(edx_0);
        int ebx_n_0 = ebx_nef_STORE0_EBX_reg0(ebx_0);
        // ESP after the return is computed from esp_6 only after the return read succeeded.
        int esp_7 = esp_nef_RET_O32_A32_ss_esp(ss, esp_6);
        int ebp_n_0 = ebp_nef_STORE0_EBP_reg0(ebp_0);
        int esi_n_0 = esi_nef_STORE0_ESI_reg0(esi_0);
        int edi_n_0 = edi_nef_STORE0_EDI_reg0(edi_0);
        // The flags are computed from the ADD of 28 to ESP alone, with the same operands the catch
        // blocks use.
        int reg2 = reg2_nef_ADD_reg0(espLoaded);
        boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2);
        boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(espSum);
        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Once every read has succeeded, the whole state is committed here, and EIP is set to the
        // popped address.
        cpu.eip = eip_0;
        cpu.edi = edi_n_0;
        cpu.esi = esi_n_0;
        cpu.ebp = ebp_n_0;
        cpu.esp = esp_7;
        cpu.ebx = ebx_n_0;
        cpu.edx = edx_n_0;
        cpu.ecx = ecx_n_0;
        cpu.eax = eax_n_0;
        return 9;
    }

    /**
     * The length 12 equals the last getPositions value and is one more than the largest EIP
     * offset, 11, used in the catch blocks.
     */
    public int getX86Length()
    {
        return 12;
    }

    /**
     * This matches the 9 that execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * A new 28-entry array is built on each call, and its entries pair by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[28];
        codes[0] = 220;
        codes[1] = 155;
        codes[2] = 240;
        codes[3] = 168;
        codes[4] = 28;
        codes[5] = 20;
        codes[6] = 256;
        codes[7] = 202;
        codes[8] = 516;
        codes[9] = 257;
        codes[10] = 10;
        codes[11] = 516;
        codes[12] = 206;
        codes[13] = 10;
        codes[14] = 516;
        codes[15] = 207;
        codes[16] = 10;
        codes[17] = 516;
        codes[18] = 209;
        codes[19] = 10;
        codes[20] = 516;
        codes[21] = 205;
        codes[22] = 10;
        codes[23] = 516;
        codes[24] = 200;
        codes[25] = 10;
        codes[26] = 2;
        codes[27] = 475;
        return codes;
    }

    /**
     * Values rise from 2 to 12 without going back down, and 5 through 11 reappear as the EIP
     * offsets in the catch blocks of execute.
     */
    public int[] getPositions()
    {
        // The array has the same length of 28 as getMicrocodes, so index i here belongs to index i
        // there.
        int[] codes = new int[28];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 5;
        codes[3] = 5;
        codes[4] = 5;
        codes[5] = 5;
        codes[6] = 5;
        codes[7] = 5;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 7;
        codes[12] = 7;
        codes[13] = 7;
        codes[14] = 8;
        codes[15] = 8;
        codes[16] = 8;
        codes[17] = 9;
        codes[18] = 9;
        codes[19] = 9;
        codes[20] = 10;
        codes[21] = 10;
        codes[22] = 10;
        codes[23] = 11;
        codes[24] = 11;
        codes[25] = 11;
        // The last two entries share position 12, equal to getX86Length.
        codes[26] = 12;
        codes[27] = 12;
        return codes;
    }
}
