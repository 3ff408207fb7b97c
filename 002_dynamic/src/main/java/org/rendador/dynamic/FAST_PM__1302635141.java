/*
 * Runs a fixed block of 14 x86 instructions, 34 bytes long, in protected mode against a Processor.
 * The block pushes six registers through SS and loads two dwords from DS at fixed addresses,
 * combining them with XOR. It then ANDs EAX with itself, sets AL with SETG, masks the result to a
 * byte, copies EAX into ECX, subtracts 24 from ESP and ends in a short conditional jump. execute
 * keeps every register, flag and stack-pointer change in locals and writes them into cpu only when
 * the whole block succeeds or in the catch of the step that faulted. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block as constants, so they must stay
 * consistent with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all working state lives in execute's locals and in the Processor passed
 * in; nothing carries over between calls.
 */
public class FAST_PM__1302635141 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count on every exit, including after a fault has been handed to cpu.
     * The effects of the instructions at offsets 6 to 11 are performed after the memory loads, so
     * each later fault handler must replay them itself.
     */
    public int execute(Processor cpu)
    {
        // Matches getX86Count and is returned unchanged on both the success and the fault paths.
        int count = 14;
        Segment _seg0;
        // SS is read once here, and every push write and every stack-pointer step in this method
        // goes through this segment.
        _seg0 = cpu.ss;
        int reg0;
        int reg1;
        int reg2;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        int firstDword;
        int result;
        int eax;
        reg0 = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        int esp;
        // Local copy of the stack pointer; cpu.esp is not written until a fault handler or the
        // final commit.
        esp = cpu.esp;
        {
            try
            {
                // The write uses the current local esp, and the pointer is stepped past this push
                // only later, just before the next write. A fault here therefore leaves esp equal
                // to cpu.esp.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                // Faulting at the first instruction means nothing has completed. eip stays at the
                // block start and cpu.esp needs no write-back because the local still equals it.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        reg0 = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
        // Steps esp past the previous push only now that its write succeeded, so at every write
        // the local holds the pointer after all earlier pushes.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        {
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                // The eip increments in these push handlers run 0 to 5 and match positions 1 to 6.
                // The third push (EDX) faulting, for example, commits esp after two pushes and
                // moves eip forward 2 bytes to the faulting push.
                cpu.esp = esp;
                cpu.eip += 1;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        reg0 = cpu.edx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        {
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                cpu.esp = esp;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        reg0 = cpu.esi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        {
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                cpu.esp = esp;
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        reg0 = cpu.edi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        {
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                cpu.esp = esp;
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        reg0 = cpu.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        {
            try
            {
                // This sixth push writes EBP, but its stack-pointer step is applied only later, in
                // the ESP calculation below and again inside each later fault handler.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, reg0, esp);
            } catch (ProcessorException e)
            {
                cpu.esp = esp;
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        // esp now holds the last pushed stack pointer; pending register writes are replayed on each fault below
        Segment ds;
        ds = cpu.ds;
        Segment _seg1;
        // DS is reloaded through the helper before each of the two dword reads, and both reads use
        // the resulting segment.
        _seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        reg0 = 0;
        // The address is formed from zero plus the immediate; the second read uses the immediate 4
        // higher.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg0, 2038296);
        {
            try
            {
                // This load is the instruction that starts at offset 11 in getPositions. Its
                // handler must first commit the instructions at offsets 6 to 11, which have not
                // run yet.
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg1, reg0);
            } catch (ProcessorException e)
            {
                // Replays the earlier instructions: ECX takes EAX as it was on entry, and ESP
                // becomes the pointer after the sixth push minus 24, with the subtraction's flags.
                // eip then moves 11 bytes, to the start of the faulting load.
                reg0 = cpu.eax;
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
                int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(reg0);
                // reg2 keeps the value before subtraction because the carry, auxiliary and
                // overflow helpers need both operands and the difference.
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
                int espStore = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
                zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038296);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.esp = espStore;
                cpu.ecx = ecxStore;
                cpu.eip += 11;
                cpu.handleProtectedModeException(e);
                return count;
            }
            // The first dword is saved aside because reg0 is reused to build the second address.
            firstDword = reg0;
            _seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The address is reset before the second immediate is added, so the two addresses do
            // not accumulate.
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg0, 2038300);
            {
                try
                {
                    // The second dword goes into reg1 so it can serve as the XOR operand below.
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(_seg1, reg0);
                } catch (ProcessorException e)
                {
                    // By this point the load ending at offset 16 has completed, so this handler
                    // also commits EAX as the first dword. Otherwise it replays the same ECX, ESP
                    // and flag work and moves eip to 16.
                    int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
                    reg0 = cpu.eax;
                    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
                    int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
                    reg0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
                    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(reg0);
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24);
                    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
                    int espStore = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
                    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
                    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
                    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
                    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
                    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
                    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038300);
                    cpu.setOverflowFlag(oflag);
                    cpu.setSignFlag(sflag);
                    cpu.setZeroFlag(zflag);
                    cpu.setAuxiliaryCarryFlag(aflag);
                    cpu.setParityFlag(pflag);
                    cpu.setCarryFlag(cflag);
                    cpu.esp = espStore;
                    cpu.ecx = ecxStore;
                    cpu.eax = eaxStore;
                    cpu.eip += 16;
                    cpu.handleProtectedModeException(e);
                    return count;
                }
                // eax = first ^ second, then al = (eax > 0) and eax &= 0xff
                reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
                zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                // Example: if both dwords are equal, the XOR gives 0, the self-AND sets the zero
                // flag, and under x86 SETG rules AL becomes 0.
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(zflag, sflag, oflag) ? 1 : 0;
                reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
                // result can only be 0 or 1. It becomes the final EAX and also decides the jump at
                // the end.
                result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            }
        }
        // This reads cpu.eax, not the local eax: the copy into ECX (ending at offset 11) comes
        // before the load that replaced EAX, so ECX must get the entry value.
        reg0 = cpu.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        // Applies the sixth push's stack step, then subtracts 24. With 4-byte pushes, an entry ESP
        // of 4096 becomes 4072 after the pushes and 4048 after the subtraction.
        reg0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, esp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(reg0);
        // reg0, reg1 and reg2 must keep these subtraction operands until the flags are computed
        // below, because the committed auxiliary carry is derived from them.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
        Segment cs = cpu.cs;
        // The fall-through eip is cpu.eip plus the full 34-byte block length. The jump helper
        // receives the byte offset 34 and the zero flag.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 34);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
        // The zero flag is recomputed from result, so the jump is taken exactly when the final EAX
        // is 0.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        {
            try
            {
                // If the jump faults, every earlier instruction has finished. The handler commits
                // all registers and flags except the new eip, and moves eip to 32, the start of
                // the jump.
                eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zflag);
            } catch (ProcessorException e)
            {
                int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
                int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
                // reg0 still holds the stack pointer after the subtraction, because nothing since
                // the subtraction has reassigned it.
                int espStore = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.esp = espStore;
                cpu.ecx = ecxStore;
                cpu.eax = eaxStore;
                cpu.eip += 32;
                cpu.handleProtectedModeException(e);
                return count;
            }
        }
        // On success the parity and sign flags come from result, carry and overflow come from the
        // no-argument bitwise helpers, and the auxiliary carry comes from the subtraction
        // operands.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is assigned the helper's result rather than incremented, so it already reflects
        // whether the jump was taken.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return count;
    }
    
    /**
     * The byte length of the block. It equals the last getPositions entry and the eip advance used
     * in execute.
     */
    public int getX86Length()
    {
        return 34;
    }
    
    /**
     * The instruction count. It equals the count returned by execute and the number of distinct
     * values in getPositions.
     */
    public int getX86Count()
    {
        return 14;
    }
    
    public int[] getMicrocodes()
    {
        // A new 51-entry array is built on each call. It is index-aligned with getPositions, so
        // inserting or removing an entry means changing both arrays.
        int[] microcodes = new int[51];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 220;
        microcodes[5] = 514;
        microcodes[6] = 204;
        microcodes[7] = 514;
        microcodes[8] = 208;
        microcodes[9] = 514;
        microcodes[10] = 241;
        microcodes[11] = 514;
        microcodes[12] = 240;
        microcodes[13] = 168;
        microcodes[14] = 24;
        microcodes[15] = 16;
        microcodes[16] = 256;
        microcodes[17] = 167;
        microcodes[18] = 152;
        microcodes[19] = 205;
        microcodes[20] = 14;
        microcodes[21] = 229;
        microcodes[22] = 6680;
        microcodes[23] = 169;
        microcodes[24] = 155;
        microcodes[25] = 0;
        microcodes[26] = 152;
        microcodes[27] = 14;
        microcodes[28] = 229;
        microcodes[29] = 6684;
        microcodes[30] = 215;
        microcodes[31] = 41;
        microcodes[32] = 155;
        microcodes[33] = 191;
        microcodes[34] = 0;
        microcodes[35] = 152;
        microcodes[36] = 192;
        microcodes[37] = 57;
        microcodes[38] = 191;
        microcodes[39] = 445;
        microcodes[40] = 24;
        microcodes[41] = 152;
        microcodes[42] = 168;
        microcodes[43] = 255;
        microcodes[44] = 57;
        microcodes[45] = 155;
        microcodes[46] = 191;
        microcodes[47] = 2;
        microcodes[48] = 8;
        microcodes[49] = 34;
        microcodes[50] = 45;
        return microcodes;
    }
    
    public int[] getPositions()
    {
        // The values never decrease, run from 1 to 34 and take 14 distinct values, one per
        // instruction. Each value appears to be the byte offset where the instruction owning that
        // microcode ends. Entries 12 to 17 are all 9, for example, so those six microcodes belong
        // to the instruction spanning offsets 6 to 9. The eip advances in execute's fault handlers
        // (0 to 5, 11, 16 and 32) are each the end of the instruction before the faulting one.
        int[] positions = new int[51];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 16;
        positions[25] = 16;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        positions[35] = 24;
        positions[36] = 24;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 27;
        positions[40] = 27;
        positions[41] = 32;
        positions[42] = 32;
        positions[43] = 32;
        positions[44] = 32;
        positions[45] = 32;
        positions[46] = 32;
        positions[47] = 34;
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 34;
        return positions;
    }
}
