/*
 * Runs a fixed sequence of twelve guest instructions spanning 31 bytes as one straight-line method
 * against a Processor: six stack pushes, a word load from a fixed DS offset into ECX, a copy of
 * EAX into EBX, a dword load through EAX into ESI, a store of -1 into EDX, a subtraction of 3 from
 * ESI and a conditional jump. Every intermediate value is kept in locals and written to the
 * Processor only at the end. That way a ProcessorException at any step can leave the registers as
 * they stood before the faulting instruction. The four getters describe the same sequence as fixed
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled block: six register pushes, a word and a dword load, a SUB and a JNZ.
public class FAST_PM__1928982388 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1928982388()
    {
        super();
    }

    /**
     * Returns 12 on every path, including the fault paths where fewer instructions finished. Each
     * catch block writes back only what earlier instructions changed. It then moves EIP forward by
     * the faulting instruction's byte offset within the sequence and hands the exception to
     * handleProtectedModeException. Pushes are one byte each, so push k faults at offset k−1.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 12;
        
        // SS and ESP are each read once. Each push's new stack pointer is carried in a local
        // instead of being stored to cpu.esp, so a fault can restore the exact count of completed
        // pushes.
        Segment stack00000000 = cpu.ss;
        int reg00000001 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp00000548 = cpu.esp;
        try
        {
            // Each write receives the stack pointer as it stood before that push. The value
            // returned by esp_nef_PUSH then feeds the next push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg00000001, esp00000548);
        }
        catch (ProcessorException e0)
        {
            // The first instruction faulted, so EIP stays at the start and no register is written
            // back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        
        int reg00000003 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp00000004 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000548);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg00000003, esp00000004);
        }
        catch (ProcessorException e1)
        {
            // One push completed, so ESP is committed as that push left it, and EIP points one
            // byte in, at the second push.
            cpu.esp = esp00000004;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e1);
            return x86Count;
        }
        
        int reg00000006 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp00000007 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000004);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg00000006, esp00000007);
        }
        catch (ProcessorException e2)
        {
            cpu.esp = esp00000007;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e2);
            return x86Count;
        }
        
        int reg00000009 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp0000000A = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000007);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg00000009, esp0000000A);
        }
        catch (ProcessorException e3)
        {
            cpu.esp = esp0000000A;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e3);
            return x86Count;
        }
        
        int reg0000000C = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp0000000D = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp0000000A);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg0000000C, esp0000000D);
        }
        catch (ProcessorException e4)
        {
            cpu.esp = esp0000000D;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e4);
            return x86Count;
        }
        
        int reg0000000F = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // esp00000010 reflects five pushes, not six. The sixth push's stack-pointer update is
        // applied later from this value, in each path that reaches past the sixth write.
        int esp00000010 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp0000000D);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack00000000, reg0000000F, esp00000010);
        }
        catch (ProcessorException e5)
        {
            cpu.esp = esp00000010;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e5);
            return x86Count;
        }
        
        Segment data00000011 = cpu.ds;
        Segment data00000012 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(data00000011);
        // The offset is built from a zero base plus the immediate 0x1f16d4. The word read here
        // through DS later becomes part of the new ECX.
        int addr00000013 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f16d4);
        int reg00000014;
        try
        {
            reg00000014 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(data00000012, addr00000013);
        }
        catch (ProcessorException e6)
        {
            // A fault on the word load at byte 6 means all six pushes finished. The sixth push's
            // ESP update, held back until now, is therefore applied before committing.
            int esp00000015 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000010);
            int addr00000016 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f16d4);
            cpu.esp = esp00000015;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e6);
            return x86Count;
        }
        
        Segment data00000018 = cpu.ds;
        Segment data00000019 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(data00000018);
        //MEM_RESET
        int addr8000location00007 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int reg0000001A = cpu.eax;
        int addr0000001A = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr8000location00007, reg0000001A);
        int reg0000001B;
        try
        {
            reg0000001B = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(data00000019, addr0000001A);
        }
        catch (ProcessorException e7)
        {
            // This fault is at byte 15, after the word-load instruction (bytes 6 to 12) and the
            // two-byte EBX copy (13 to 14). So besides the six-push ESP, ECX receives the loaded
            // word and EBX receives EAX.
            int reg0000001C = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg00000014);
            int reg0000001D = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0000001A));
            int esp0000001E = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000010);
            int addr0000001F = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0000001A);
            cpu.esp = esp0000001E;
            cpu.ebx = reg0000001D;
            cpu.ecx = reg0000001C;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e7);
            return x86Count;
        }
        
        int reg00000020 = cpu.ecx;
        // On the normal path the CX store takes both the current ECX and the loaded word to
        // produce the new ECX. EDX becomes -1, EBX becomes EAX, ESP reflects six pushes and ESI
        // takes the loaded dword. None of these reaches cpu until the end.
        int reg8000compound00000021 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg00000020, reg00000014);
        int reg00000022 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
        int reg00000023 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0000001A));
        int esp00000024 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000010);
        int reg00000025 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0000001B);
        Segment code8000compound16_32_86_866 = cpu.cs;
        // EIP_UPDATE advances past all 31 bytes to the fall-through address; for an EIP of 0x1000
        // that gives 0x101F. The immediate 165 is the jump operand passed to JNZ together with CS
        // and the zero flag. That call can throw, so it sits in its own try.
        int eip00000026 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
        int reg00000027 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(165);
        int reg00000028 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg00000025);
        int reg00000029 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        // ESI, now holding the loaded dword, minus 3. Only the zero flag is derived before the
        // jump, because the jump outcome depends on it. For example, a loaded dword of 3 gives 0,
        // so the zero flag is set and a not-zero jump falls through.
        int reg0000002A = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg00000028, reg00000029);
        boolean zflag0000002B = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0000002A);
        int eip0000002C;
        try
        {
            eip0000002C = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(code8000compound16_32_86_866, eip00000026, reg00000027, zflag0000002B);
        }
        catch (ProcessorException e8)
        {
            // A fault at byte 25 is the jump itself, so every earlier instruction is complete. All
            // touched registers, the six SUB flags and ESI are committed, and EIP is left pointing
            // at the jump rather than at a computed target.
            int reg0000002D = cpu.ecx;
            int reg8000compound0000000A = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg0000002D, reg00000014);
            int reg0000002E = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            int reg0000002F = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0000001A));
            int esp00000030 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stack00000000, esp00000010);
            int reg00000031 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00000028);
            boolean cflag00000032 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg00000031, reg00000029);
            boolean pflag00000033 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0000002A);
            boolean aflag00000034 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0000002A, reg00000029, reg00000031);
            boolean sflag00000035 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0000002A);
            boolean oflag00000036 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0000002A, reg00000029, reg00000031);
            int addr8000location0000000C = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag00000036);
            cpu.setSignFlag(sflag00000035);
            cpu.setZeroFlag(zflag0000002B);
            cpu.setAuxiliaryCarryFlag(aflag00000034);
            cpu.setParityFlag(pflag00000033);
            cpu.setCarryFlag(cflag00000032);
            cpu.esi = reg00000025;
            cpu.esp = esp00000030;
            cpu.ebx = reg0000002F;
            cpu.edx = reg0000002E;
            cpu.ecx = reg8000compound0000000A;
            cpu.eip += 25;
            cpu.handleProtectedModeException(e8);
            return x86Count;
        }
        
        // The remaining flags are computed only after the jump succeeds, all from the same
        // operands. reg00000031 is derived from the pre-subtraction ESI value and feeds the carry,
        // auxiliary and overflow results.
        int reg00000031 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00000028);
        boolean cflag00000032 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg00000031, reg00000029);
        boolean pflag00000033 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0000002A);
        boolean aflag00000034 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0000002A, reg00000029, reg00000031);
        boolean sflag00000035 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0000002A);
        boolean oflag00000036 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0000002A, reg00000029, reg00000031);
        int addr8000location0000000C = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag00000036);
        cpu.setSignFlag(sflag00000035);
        cpu.setZeroFlag(zflag0000002B);
        cpu.setAuxiliaryCarryFlag(aflag00000034);
        cpu.setParityFlag(pflag00000033);
        cpu.setCarryFlag(cflag00000032);
        // On success EIP is replaced outright by the jump's result, not advanced by an offset as
        // in the fault paths.
        cpu.eip = eip0000002C;
        cpu.esi = reg00000025;
        cpu.esp = esp00000024;
        cpu.ebx = reg00000023;
        cpu.edx = reg00000022;
        cpu.ecx = reg8000compound00000021;
        return x86Count;
    }

    /**
     * Must equal the last entry of getPositions and the 31-byte advance passed to EIP_UPDATE in
     * execute.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * Matches x86Count in execute and the twelve distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a new 37-entry array on each call. Entry i here pairs with entry i of getPositions,
     * which has the same length.
     */
    public int[] getMicrocodes()
    {
        int[] microInstrs = new int[37]; 
        microInstrs[0] = 0x000000c7;
        microInstrs[1] = 0x00000202;
        microInstrs[2] = 0x000000cb;
        microInstrs[3] = 0x00000202;
        microInstrs[4] = 0x000000dc;
        microInstrs[5] = 0x00000202;
        microInstrs[6] = 0x000000cc;
        microInstrs[7] = 0x00000202;
        microInstrs[8] = 0x000000d0;
        microInstrs[9] = 0x00000202;
        microInstrs[10] = 0x000000f1;
        microInstrs[11] = 0x00000202;
        microInstrs[12] = 0x0000000e;
        microInstrs[13] = 0x000000e5;
        microInstrs[14] = 0x000016d4;
        microInstrs[15] = 0x00000009;
        microInstrs[16] = 0x0000001d;
        microInstrs[17] = 0x00000000;
        microInstrs[18] = 0x00000098;
        microInstrs[19] = 0x000000c8;
        microInstrs[20] = 0x0000000e;
        microInstrs[21] = 0x00000133;
        microInstrs[22] = 0x000000a9;
        microInstrs[23] = 0x000000cf;
        microInstrs[24] = 0x00000000;
        microInstrs[25] = 0x000000ff;
        microInstrs[26] = 0xffffffff;
        microInstrs[27] = 0x000000d1;
        microInstrs[28] = 0x000000cc;
        microInstrs[29] = 0x000000a8;
        microInstrs[30] = 0x00000003;
        microInstrs[31] = 0x00000010;
        microInstrs[32] = 0x000000a7;
        microInstrs[33] = 0x00000002;
        microInstrs[34] = 0x000000ff;
        microInstrs[35] = 0x000000a5;
        microInstrs[36] = 0x000001a2;
        return microInstrs;
    }
    
    public int[] getPositions()
    {
        // The offsets are non-decreasing from 1 to 31: 1 to 6 for the one-byte pushes, then 13,
        // 15, 17, 22, 25 and 31. Read as instruction end offsets, they agree with the start
        // offsets 0 to 6, 15 and 25 used in execute's fault paths. The twelve distinct values
        // match getX86Count.
        int[] microInstrPosition = new int[37];
        microInstrPosition[0] = 1;
        microInstrPosition[1] = 1;
        microInstrPosition[2] = 2;
        microInstrPosition[3] = 2;
        microInstrPosition[4] = 3;
        microInstrPosition[5] = 3;
        microInstrPosition[6] = 4;
        microInstrPosition[7] = 4;
        microInstrPosition[8] = 5;
        microInstrPosition[9] = 5;
        microInstrPosition[10] = 6;
        microInstrPosition[11] = 6;
        microInstrPosition[12] = 13;
        microInstrPosition[13] = 13;
        microInstrPosition[14] = 13;
        microInstrPosition[15] = 13;
        microInstrPosition[16] = 13;
        microInstrPosition[17] = 13;
        microInstrPosition[18] = 15;
        microInstrPosition[19] = 15;
        microInstrPosition[20] = 17;
        microInstrPosition[21] = 17;
        microInstrPosition[22] = 17;
        microInstrPosition[23] = 17;
        microInstrPosition[24] = 17;
        microInstrPosition[25] = 22;
        microInstrPosition[26] = 22;
        microInstrPosition[27] = 22;
        microInstrPosition[28] = 25;
        microInstrPosition[29] = 25;
        microInstrPosition[30] = 25;
        microInstrPosition[31] = 25;
        microInstrPosition[32] = 25;
        microInstrPosition[33] = 31;
        microInstrPosition[34] = 31;
        microInstrPosition[35] = 31;
        microInstrPosition[36] = 31;
        return microInstrPosition;
    }
}
