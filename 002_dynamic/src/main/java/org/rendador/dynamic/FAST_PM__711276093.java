/*
 * Runs a fixed sequence of x86 instructions in protected mode as one block. It pushes EBX, ECX,
 * EDX, ESI, EDI and EBP as 32-bit values on SS, then loads a dword from a fixed DS offset and
 * copies EAX. It then loads a dword from DS:[EAX+112], compares that value with 8 and takes a
 * short conditional jump. execute keeps new register values in locals and writes them to the
 * Processor only at the end or inside a catch block. Each fault therefore commits just the state
 * of the instructions already finished before calling handleProtectedModeException. The other
 * methods report the block's byte length, instruction count and the parallel microcode and
 * position tables, whose numbers match the offsets execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__711276093 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 11 on every path, the same value getX86Count reports, whether the block runs to the
     * end or stops at a fault.
     */
    public int execute(Processor processor)
    {
        Segment seg0a, seg0b, seg0c;
        int reg0a, reg0b, reg0c, reg0d, reg0e, reg1a, reg2a;
        int addr0a;
        // oesp0 holds the stack pointer after the pushes already completed, and oesp1 is one push
        // further on. oeip0 is either a byte offset added to EIP on a fault or the final EIP.
        int oesp0, oesp1, oeip0;
        int oecx0, oedx0, oedi0;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;
        ProcessorException prote;

        seg0a = processor.ss;
        reg0a = processor.ebx;
        reg0a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0a);
        oesp0 = processor.esp;
        try
        {
            // The memory write comes before oesp0 is advanced, so the local stack pointer lags by
            // the current push; the next esp_nef_PUSH call catches it up.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0a, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            // A fault in the first push leaves ESP untouched and adds 0 to EIP, so EIP stays on
            // the block's first byte.
            oeip0 = 0;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        reg0b = processor.ecx;
        reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0b);
        oesp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0b, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            // Committing oesp0 keeps the stack effect of the one completed push. EIP moves by 1,
            // the end offset of the first push in getPositions.
            processor.esp = oesp0;
            oeip0 = 1;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        reg0b = processor.edx;
        reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0b);
        oesp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0b, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            processor.esp = oesp0;
            oeip0 = 2;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        reg0b = processor.esi;
        reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0b);
        oesp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0b, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            processor.esp = oesp0;
            oeip0 = 3;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        reg0b = processor.edi;
        reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0b);
        oesp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0b, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            processor.esp = oesp0;
            oeip0 = 4;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        reg0b = processor.ebp;
        reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0b);
        oesp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0a, reg0b, oesp0);
        }
        catch (ProcessorException e)
        {
            prote = e;

            processor.esp = oesp0;
            oeip0 = 5;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        // The next load reads a dword from DS at the immediate offset 2038232; that value later
        // becomes EDI.
        seg0b = processor.ds;
        seg0c = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0b);
        addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038232);
        try
        {
            reg0a = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0c, addr0a);
        }
        catch (ProcessorException e)
        {
            prote = e;

            // All six pushes finished before this load, so ESP is advanced once more from oesp0.
            // EIP moves 6 bytes, to the end of the push run.
            oesp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038232);
            oeip0 = 6;
            processor.esp = oesp1;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        // reg0b now holds the loaded dword, kept for EDI.
        reg0b = reg0a;
        seg0c = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0b);
        addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg0c = processor.eax;
        addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0a, reg0c);
        // The address is rebuilt from zero (reset, then EAX, then displacement 112), giving
        // DS:[EAX+112]. For EAX = 0x1000 that is offset 0x1070.
        addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0a, 112);
        try
        {
            reg0a = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0c, addr0a);
        }
        catch (ProcessorException e)
        {
            prote = e;

            // The EDI load and the copy of EAX into ECX both completed, so ECX, ESP and EDI are
            // committed and EIP moves 14 bytes. EDX is left alone because its own load faulted.
            oecx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0c);
            oecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(oecx0);
            oesp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
            oedi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0b);
            addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0a, reg0c);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0a, 112);
            processor.edi = oedi0;
            processor.esp = oesp1;
            processor.ecx = oecx0;
            oeip0 = 14;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        // From here the loaded dword is the new EDX (oedx0), ECX holds EAX, and ESP and EDI have
        // their final values.
        oecx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0c);
        oecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(oecx0);
        oedx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0a);
        oesp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
        oedi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0b);
        seg0c = processor.cs;
        // oeip0 starts as processor.eip advanced past all 22 bytes. The jump helper below may
        // replace it using the 8-bit displacement 7 and zflag.
        oeip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 22);
        reg0a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        reg0d = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(oedx0);
        reg1a = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // reg0e, EDX minus 8, only feeds the flags; EDX keeps the loaded value. For EDX = 8 reg0e
        // is 0, and for EDX = 5 it is 0xFFFFFFFD.
        reg0e = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0d, reg1a);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0e);
        try
        {
            oeip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0c, oeip0, reg0a, zflag);
        }
        catch (ProcessorException e)
        {
            prote = e;

            // A fault from the jump commits all earlier work, including every flag from the
            // subtraction. EIP then advances by 20, the offset where the jump starts.
            oecx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0c);
            oecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(oecx0);
            oesp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0a, oesp0);
            oedi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0b);
            reg2a = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0d);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2a, reg1a);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0e);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0e, reg1a, reg2a);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0e);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0e, reg1a, reg2a);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = oedi0;
            processor.esp = oesp1;
            processor.edx = oedx0;
            processor.ecx = oecx0;
            oeip0 = 20;
            processor.eip += oeip0;
            processor.handleProtectedModeException(prote);
            return 11;
        }

        // The remaining flags are computed only once the jump has not faulted. reg2a is taken from
        // the original EDX and used for the carry, auxiliary and overflow calculations.
        reg2a = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0d);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2a, reg1a);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0e);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0e, reg1a, reg2a);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0e);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0e, reg1a, reg2a);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is assigned, not added to, because oeip0 already contains the original EIP.
        processor.eip = oeip0;
        processor.edi = oedi0;
        processor.esp = oesp1;
        processor.edx = oedx0;
        processor.ecx = oecx0;
        return 11;
    }

    /**
     * 22 bytes, which matches the last entry in getPositions and the length passed to the EIP
     * update in execute.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * 11 matches the number of distinct end offsets in getPositions and the value execute returns.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * 36 entries, parallel index by index to the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] result = new int[36];

        result[0] = 199;
        result[1] = 514;
        result[2] = 203;
        result[3] = 514;
        result[4] = 220;
        result[5] = 514;
        result[6] = 204;
        result[7] = 514;
        result[8] = 208;
        result[9] = 514;
        result[10] = 241;
        result[11] = 514;
        result[12] = 14;
        result[13] = 229;
        result[14] = 6616;
        result[15] = 169;
        result[16] = 206;
        result[17] = 0;
        result[18] = 152;
        result[19] = 205;
        result[20] = 14;
        result[21] = 307;
        result[22] = 3;
        result[23] = 112;
        result[24] = 169;
        result[25] = 209;
        result[26] = 0;
        result[27] = 220;
        result[28] = 168;
        result[29] = 8;
        result[30] = 16;
        result[31] = 167;
        result[32] = 2;
        result[33] = 8;
        result[34] = 7;
        result[35] = 23;

        return result;
    }

    /**
     * Each entry is the byte offset from the block start at the end of the instruction that owns
     * the same-index microcode. The pushes end at 1 through 6 and the rest at 12, 14, 17, 20 and
     * 22. Each fault handler in execute adds the previous instruction's end offset to EIP: 1
     * through 5 for the later pushes, then 6, 14 and 20.
     */
    public int[] getPositions()
    {
        int[] result = new int[36];

        result[0] = 1;
        result[1] = 1;
        result[2] = 2;
        result[3] = 2;
        result[4] = 3;
        result[5] = 3;
        result[6] = 4;
        result[7] = 4;
        result[8] = 5;
        result[9] = 5;
        result[10] = 6;
        result[11] = 6;
        result[12] = 12;
        result[13] = 12;
        result[14] = 12;
        result[15] = 12;
        result[16] = 12;
        result[17] = 12;
        result[18] = 14;
        result[19] = 14;
        result[20] = 17;
        result[21] = 17;
        result[22] = 17;
        result[23] = 17;
        result[24] = 17;
        result[25] = 17;
        result[26] = 17;
        result[27] = 20;
        result[28] = 20;
        result[29] = 20;
        result[30] = 20;
        result[31] = 20;
        result[32] = 22;
        result[33] = 22;
        result[34] = 22;
        result[35] = 22;

        return result;
    }
}
