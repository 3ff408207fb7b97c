/*
 * Runs one precompiled, straight-line block of seven guest instructions against a protected-mode
 * Processor, as a ProtectedModeTemplateBlock subclass. The getters describe the block: its byte
 * length, its instruction count, and two parallel 23-entry tables of microcode numbers and the
 * byte positions they belong to. execute adds the immediate 4 to ESP and reads four values through
 * SS into locals bound for EDI, ESI, ECX and EBX. It then reads a value for EIP and sets EAX from
 * the immediate -1 along with the flags of the ESP addition. All results stay in locals until one
 * commit, so a fault in any read writes back only the work finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute works only on the Processor passed in and on its own
 * locals.
 */
public class FAST_PM__770423158 extends ProtectedModeTemplateBlock
{
    public FAST_PM__770423158()
    {
    }

    /**
     * Reports 13, the same value as the last entry in getPositions, so the positions reach exactly
     * to the end of the block.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * Reports 7, which is also the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Built fresh on each call, so a caller can change the returned array without affecting
        // later calls; its 23 entries pair index by index with the array from getPositions.
        int[] codes = new int[23];

        codes[0] = 255;
        codes[1] = -1;
        codes[2] = 155;
        codes[3] = 240;
        codes[4] = 168;
        codes[5] = 4;
        codes[6] = 20;
        codes[7] = 256;
        codes[8] = 202;
        codes[9] = 516;
        codes[10] = 206;
        codes[11] = 10;
        codes[12] = 516;
        codes[13] = 207;
        codes[14] = 10;
        codes[15] = 516;
        codes[16] = 205;
        codes[17] = 10;
        codes[18] = 516;
        codes[19] = 200;
        codes[20] = 10;
        codes[21] = 2;
        codes[22] = 475;

        return codes;
    }

    public int[] getPositions()
    {
        // Also allocated per call with 23 entries, one for the microcode at the same index. The
        // values never decrease: 5 for the first three entries, 8 for the next six, then 9, 10, 11
        // and 12 for three entries each, and 13 for the last two.
        int[] positions = new int[23];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        // The EIP advances in execute's five fault handlers, 8, 9, 10, 11 and 12 in that order,
        // match the position values here in the same order.
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 13;
        positions[22] = 13;

        return positions;
    }

    /**
     * Writes Processor fields in only six places: the five fault handlers and the final commit.
     * Each read is split into two calls. The first sits inside try and may throw
     * ProcessorException. The second sits outside try and derives the next stack pointer from the
     * same starting value, so the chained stack pointer moves on only after a read has succeeded.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, fault or not, and equal to the count from getX86Count.
        int tempState = 7;
        // SS is fetched once, and the same Segment reference is passed to all five reads.
        Segment ss = cpu.ss;

        // The original ESP is kept in this local and reused by the flag helpers on every path,
        // because cpu.esp is not written until a handler or the commit runs.
        int temp_reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int temp_reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int temp_reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp_reg0_nef_LOAD0_ESP_esp, temp_reg1_nef_LOAD1_ID_immediate);
        // The adjusted ESP stays local. It is the base for the first read, and it is the value a
        // fault in that read commits to cpu.esp.
        int temp_esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(temp_reg0_nef_ADD_reg0_reg1);

        // On a fault, commit the state reached so far and let the processor handle the exception
        int temp_reg0_hef_POP_O32_A32_ss_esp;
        try
        {
            temp_reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE0_ESP_reg0);
        }
        catch (ProcessorException e)
        {
            // EAX takes the immediate -1 in every handler and in the commit, so it is set no
            // matter which read faults.
            int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            // reg2 holds the original ESP as the second operand for the carry, auxiliary-carry and
            // overflow helpers, while parity, zero and sign are taken from the sum alone.
            int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
            boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            // Flags go through the Processor setters, and only at this point, so after a fault
            // they reflect the ESP addition and nothing later.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
            cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // ESP gets the adjusted value, not one moved past this read, because the read did not
            // complete.
            cpu.esp = temp_esp_nef_STORE0_ESP_reg0;
            cpu.eax = temp_eax_nef_STORE0_EAX_reg0;
            // Moves EIP forward from its value at block entry before handing over. For example, a
            // block entered with EIP at E leaves EIP at E+8 when it faults here.
            cpu.eip+=8;
            // Called only after every register and flag has been committed, so the handler sees
            // the state as it stood at the faulting read.
            cpu.handleProtectedModeException(e);
            return tempState;
        }
        // The first successful read is the value bound for EDI. It stays local until a later
        // handler or the commit stores it.
        int temp_edi_value = temp_reg0_hef_POP_O32_A32_ss_esp;
        // The stack pointer after the first read is derived from the same pointer passed to the
        // throwing call, and it becomes the base for the second read.
        int temp_esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE0_ESP_reg0));

        int temp_reg0_hef_POP_O32_A32_ss_esp1;
        try
        {
            temp_reg0_hef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg1);
        }
        catch (ProcessorException e1)
        {
            int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            // EDI is committed here because its read already succeeded; ESI, ECX and EBX keep
            // whatever values they held before the block.
            int temp_edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_edi_value);
            int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
            boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
            cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = temp_edi_nef_STORE0_EDI_reg0;
            // ESP is the pointer derived after the EDI read, not one derived after the faulting
            // read.
            cpu.esp = temp_esp_nef_STORE1_ESP_reg1;
            cpu.eax = temp_eax_nef_STORE0_EAX_reg0;
            // One more than the previous handler's 8; for a block entered at E, EIP is left at
            // E+9.
            cpu.eip+=9;
            cpu.handleProtectedModeException(e1);
            return tempState;
        }
        // The second read is bound for ESI. The same pattern repeats for each read, with each new
        // stack pointer chained from the previous local.
        int temp_esi_value = temp_reg0_hef_POP_O32_A32_ss_esp1;
        int temp_esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg1));

        int temp_reg0_hef_POP_O32_A32_ss_esp2;
        try
        {
            temp_reg0_hef_POP_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg11);
        }
        catch (ProcessorException e2)
        {
            int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            // This handler commits ESI and EDI; ECX and EBX are left untouched.
            int temp_esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_esi_value);
            int temp_edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_edi_value);
            int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
            boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
            cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = temp_edi_nef_STORE0_EDI_reg0;
            cpu.esi = temp_esi_nef_STORE0_ESI_reg0;
            cpu.esp = temp_esp_nef_STORE1_ESP_reg11;
            cpu.eax = temp_eax_nef_STORE0_EAX_reg0;
            // For a block entered at E, EIP is left at E+10 when the third read faults.
            cpu.eip+=10;
            cpu.handleProtectedModeException(e2);
            return tempState;
        }
        // The third read is bound for ECX.
        int temp_ecx_value = temp_reg0_hef_POP_O32_A32_ss_esp2;
        int temp_esp_nef_STORE1_ESP_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg11));

        int temp_reg0_hef_POP_O32_A32_ss_esp3;
        try
        {
            temp_reg0_hef_POP_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg12);
        }
        catch (ProcessorException e3)
        {
            int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            // ECX, ESI and EDI are committed here; EBX keeps its value from before the block.
            int temp_ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_ecx_value);
            int temp_esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_esi_value);
            int temp_edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_edi_value);
            int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
            boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
            cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = temp_edi_nef_STORE0_EDI_reg0;
            cpu.esi = temp_esi_nef_STORE0_ESI_reg0;
            cpu.esp = temp_esp_nef_STORE1_ESP_reg12;
            cpu.ecx = temp_ecx_nef_STORE0_ECX_reg0;
            cpu.eax = temp_eax_nef_STORE0_EAX_reg0;
            // For a block entered at E, EIP is left at E+11 when the fourth read faults.
            cpu.eip+=11;
            cpu.handleProtectedModeException(e3);
            return tempState;
        }
        // The fourth read is bound for EBX.
        int temp_ebx_value = temp_reg0_hef_POP_O32_A32_ss_esp3;
        // This pointer is the base for the final read, the one whose result goes to EIP.
        int temp_esp_nef_STORE1_ESP_reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg12));

        int temp_eip_hef_RET_O32_A32_ss_esp;
        try
        {
            // The fifth read targets EIP. A fault here still commits all four earlier reads, and
            // leaves ESP as it stood before this read.
            temp_eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg13);
        }
        catch (ProcessorException e4)
        {
            int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            int temp_ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_ecx_value);
            int temp_ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp_ebx_value);
            int temp_esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_esi_value);
            int temp_edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_edi_value);
            int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
            boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
            boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
            cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = temp_edi_nef_STORE0_EDI_reg0;
            cpu.esi = temp_esi_nef_STORE0_ESI_reg0;
            cpu.esp = temp_esp_nef_STORE1_ESP_reg13;
            cpu.ebx = temp_ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = temp_ecx_nef_STORE0_ECX_reg0;
            cpu.eax = temp_eax_nef_STORE0_EAX_reg0;
            // Twelve is the largest advance on any fault path. The block's full length of 13 is
            // never added, because on success EIP is replaced outright.
            cpu.eip+=12;
            cpu.handleProtectedModeException(e4);
            return tempState;
        }
        int temp_eip_value = temp_eip_hef_RET_O32_A32_ss_esp;

        // Success path: every read has returned, so the remaining helpers run outside any try and
        // their results feed the commit directly.
        int temp_eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
        int temp_ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_ecx_value);
        int temp_ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp_ebx_value);
        // The final ESP comes from the RET-named helper applied to the pointer before the
        // return-address read, rather than from the POP-named helper used in the earlier steps.
        int temp_esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, temp_esp_nef_STORE1_ESP_reg13);
        int temp_esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_esi_value);
        int temp_edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_edi_value);
        // The flag computation repeats exactly as in each handler, so success and fault leave
        // identical flags.
        int temp_reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_reg0_nef_LOAD0_ESP_esp);
        boolean temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
        boolean temp_pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
        boolean temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0);
        boolean temp_zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
        boolean temp_sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0_nef_ADD_reg0_reg1);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0_nef_ADD_reg0_reg1, temp_reg1_nef_LOAD1_ID_immediate, temp_reg2_nef_ADD_reg0));
        cpu.setSignFlag(temp_sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(temp_zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(temp_aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(temp_pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(temp_cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // EIP takes the value read in the last step instead of being advanced, so execution
        // continues at that address.
        cpu.eip = temp_eip_value;
        cpu.edi = temp_edi_nef_STORE0_EDI_reg0;
        cpu.esi = temp_esi_nef_STORE0_ESI_reg0;
        // This is the pointer derived past the last read, the furthest the block moves ESP.
        cpu.esp = temp_esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = temp_ebx_nef_STORE0_EBX_reg0;
        cpu.ecx = temp_ecx_nef_STORE0_ECX_reg0;
        cpu.eax = temp_eax_nef_STORE0_EAX_reg0;

        // Returns 7, the same value as every fault path.
        return tempState;
    }
}
