/*
 * Runs a fixed run of nine x86 instructions (push esi; push edi; push ebp; sub esp, 8; push eax;
 * push edx; mov ebp, ecx; test byte [ecx+12], 1; jnz) as one protected-mode block, working through
 * ProtectedModeUCodeStaticMethods calls against a Processor. execute holds every intermediate
 * register, stack pointer and flag in locals and writes them to the Processor only at the end, or
 * in the catch of whichever memory step threw. Each catch writes back exactly the effects of the
 * instructions already finished, moves eip to the start of the faulting instruction and passes the
 * exception to handleProtectedModeException. The length, count, microcode and position methods
 * describe the same 16-byte run and must stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block object covers this one instruction run; its four descriptive methods and execute share
 * no fields, only fixed numbers that have to agree.
 */
public class FAST_PM__716973235 extends ProtectedModeTemplateBlock
{

    // push esi; push edi; push ebp; sub esp, 8; push eax; push edx; mov ebp, ecx; test byte [ecx+12], 1; jnz
    public int execute(Processor proc)
    {
        // Every path, normal or faulting, returns 9; the stack segment is read once here and used
        // for all five pushes.
        Segment ss = proc.ss;
        // esp is copied into a local, so until a commit point proc.esp still holds the entry
        // value, and a fault in the first push leaves every register untouched.
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        int esp = proc.esp;
        try
        {
            // The write gets the stack pointer as it stood before this push; the lowered pointer
            // is computed separately afterwards, and the next push writes relative to that value.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp);
        }
        catch(ProcessorException e)
        {
            // push esi sits at offset 0, so eip is not advanced and no register has changed yet.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp);
        }
        catch(ProcessorException e)
        {
            // Only push esi has completed, so proc.esp gets the pointer after that one push and
            // eip moves 1 byte, onto push edi.
            proc.esp = esp_nef_PUSH_O32_A32_ss_esp;
            proc.eip += 1;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp1);
        }
        catch(ProcessorException e)
        {
            // push esi and push edi are done, so esp after two pushes is committed and eip moves
            // onto push ebp at offset 2.
            proc.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
        // Pointer after the third push, the operand of sub esp, 8; for example, if the pushes have
        // left 0x0FF4, the result at the next lines is 0x0FEC.
        int reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1));
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate);
        // The subtraction touches no memory, so it needs no try; its six flags are not computed
        // here but only where state is committed, from the same three operands.
        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EAX_eax, esp_nef_STORE0_ESP_reg0);
        }
        catch(ProcessorException e)
        {
            // The sub finished before push eax faulted, so its flags are derived now from the
            // original pointer (reg2), the immediate 8 (reg1) and the result (reg0), then
            // committed with the lowered esp; eip moves 6 bytes, onto push eax.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp), reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp)));
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.esp = esp_nef_STORE0_ESP_reg0;
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx);
        int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_STORE0_ESP_reg0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDX_edx, esp_nef_PUSH_O32_A32_ss_esp2);
        }
        catch(ProcessorException e)
        {
            // Same flag commit as the previous handler, since nothing after the sub has touched
            // flags, but esp now includes the push eax that completed; eip moves onto push edx at
            // offset 7.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp), reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp)));
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // Address for test byte [ecx+12], 1 is ECX plus 12 in DS; for example ecx 0x2000 gives
        // offset 0x200C.
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int ecx = proc.ecx;
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            // The only memory read in the block; if it throws, push edx and mov ebp, ecx are
            // already complete, so the handler below commits the stack pointer after five pushes,
            // ebp taken from ecx, and the sub flags, then moves eip onto the test at offset 10.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds, addr0_nef_ADDR_IB_addr0_immediate);
        }
        catch(ProcessorException e)
        {
            int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp), reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.ebp = ebp_nef_STORE0_EBP_reg0;
            proc.esp = esp_nef_PUSH_O32_A32_ss_esp3;
            proc.eip += 10;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // Once the read succeeds, the last push and the ebp move are computed but still held
        // locally, to be written at the end together with eip.
        int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2);
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
        Segment cs = proc.cs;
        // eip is advanced past all 16 bytes before the branch, so the jnz displacement of 26 is
        // taken relative to the end of the block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 16);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(26);
        // Masking the byte with 1 keeps only bit 0: a byte of 0x05 gives 1 and a clear zero flag,
        // while 0x04 gives 0 and a set zero flag.
        int reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try
        {
            // Returns the next eip from the code segment, the end-of-block eip, the displacement
            // and the zero flag; under x86 jnz rules a clear zero flag gives end plus 26 and a set
            // one falls through to end. It may throw, and then the test has completed but the jump
            // has not.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O8_reg0);
        }
        catch(ProcessorException e)
        {
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            // The auxiliary-carry flag is the one flag still taken from the earlier subtraction;
            // the other five come from the byte test.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            proc.ebp = ebp_nef_STORE0_EBP_reg01;
            proc.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            // Everything up to the test is committed, including the test's flags, and eip moves 14
            // bytes, onto the jnz itself.
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // Normal completion: the same flag set as the jnz handler is written, five flags from the
        // test and auxiliary carry from the sub.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp));
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip is replaced by the branch result rather than advanced, since that result already
        // includes the 16-byte length.
        proc.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        proc.ebp = ebp_nef_STORE0_EBP_reg0;
        proc.esp = esp_nef_PUSH_O32_A32_ss_esp3;
        // 9 equals getX86Count, one per instruction in the run.
        return 9;
    }

    /**
     * Byte length of the whole run, the same 16 that execute adds to eip before the jnz.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Number of x86 instructions the block covers, matching the nine-step sequence in execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * 32 entries, paired index for index with the 32 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[32];
        microcodes[0] = 204;
        microcodes[1] = 514;
        microcodes[2] = 208;
        microcodes[3] = 514;
        microcodes[4] = 241;
        microcodes[5] = 514;
        microcodes[6] = 240;
        microcodes[7] = 168;
        microcodes[8] = 8;
        microcodes[9] = 16;
        microcodes[10] = 256;
        microcodes[11] = 167;
        microcodes[12] = 152;
        microcodes[13] = 514;
        microcodes[14] = 220;
        microcodes[15] = 514;
        microcodes[16] = 203;
        microcodes[17] = 257;
        microcodes[18] = 14;
        microcodes[19] = 308;
        microcodes[20] = 3;
        microcodes[21] = 12;
        microcodes[22] = 22;
        microcodes[23] = 26;
        microcodes[24] = 1;
        microcodes[25] = 57;
        microcodes[26] = 39;
        microcodes[27] = 0;
        microcodes[28] = 2;
        microcodes[29] = 8;
        microcodes[30] = 26;
        microcodes[31] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease and take nine distinct values, 1, 2, 3, 6, 7, 8, 10, 14 and 16,
        // one per instruction, ending at the 16 reported by getX86Length; each fault offset
        // execute adds to eip is the distinct value just before the faulting instruction's own,
        // with 0 before the first.
        int[] positions = new int[32];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        positions[27] = 14;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;
        positions[31] = 16;
        return positions;
    }

    public String getDisplayString()
    {
        // Output is the toString line followed by one line per microcode entry in the form index,
        // colon, value, so the first entry shows as 0: 204 and the text has 33 lines.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i=0; i<microcodes.length; i++){
            strBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return strBuilder.toString();
    }

}
