/*
 * Runs a precompiled five-instruction, 13-byte block in protected mode. It loads a dword from DS
 * at offset 0x1f2134 into EAX, adds 0x3e to ECX and increments EDI. It then subtracts EAX from EDI
 * only to derive flags, and takes a conditional short jump decided by the overflow and sign
 * results. New register values stay in temporaries until a commit step. Each try block commits
 * just the instructions finished before its fault and advances EIP by the byte offset where the
 * faulting instruction starts.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1106973166 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        int x86_length = 13;
        int x86_count = 5;
        int var_2;
        boolean var_13;
        Segment addr_0_seg;
        int addr_0_off;
        int temp_EAX_2;
        int temp_ECX_3;
        int temp_EDI_2;
        int var_9;
        int var_10;
        boolean var_12;
        int var_11;
        int var_14;
        int var_7;
        int var_8;
        int var_5;
        int var_6;
        int var_4;
        int var_3;
        int var_0;

        
        // PreLoadSeg
        addr_0_seg = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr_0_off = addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2134);
        // A fault here comes before any staged write, so the catch only adjusts EIP and hands off.
        try {
            // LoadDword
            var_2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(addr_0_seg, addr_0_off);
        } catch (ProcessorException e) {
            addr_0_off = addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2134);

            // 0 times 13 is 0, so EIP stays at the block start: the load is the first instruction
            // and nothing completed.
            cpu.eip += ((0) * (x86_length));
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // StoreEAX
        temp_EAX_2 = eax_nef_STORE0_EAX_reg0(var_2);
        // LoadECX
        var_3 = reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // LoadImmediate
        var_4 = reg1_nef_LOAD1_ID_immediate(0x3e);
        // Add
        var_5 = reg0_nef_ADD_reg0_reg1(var_3, var_4);
        // Staged only; cpu.ecx is assigned in the commit steps at the end of the catch or the
        // success path.
        temp_ECX_3 = ecx_nef_STORE0_ECX_reg0(var_5);
        // LoadEDI
        var_6 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // Inc
        var_7 = reg0_nef_INC_reg0(var_6);
        // The compare below reads temp_EDI_2, so it sees the incremented EDI while cpu.edi is
        // still unchanged.
        temp_EDI_2 = edi_nef_STORE0_EDI_reg0(var_7);
        addr_0_seg = cpu.cs;
        addr_0_off = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86_length);
        // ConditionalJumpImmediateByte
        var_8 = reg0_nef_LOAD0_IB_immediate(0xffffffc7);
        // LoadEDI
        var_9 = reg0_nef_LOAD0_EDI_edi(temp_EDI_2);
        // LoadEAX
        var_10 = reg1_nef_LOAD1_EAX_eax(temp_EAX_2);
        // Sub
        var_11 = reg0_nef_SUB_reg0_reg1(var_9, var_10);
        // var_14 holds the EDI operand used as third input to the overflow, carry and
        // auxiliary-carry flag calls.
        var_14 = reg2_nef_SUB_reg0(var_9);
        // SubO32Flag
        var_12 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_11, var_10, var_14);
        // GetSignFlag
        var_13 = sflag_nef_SUB_O32_FLAGS_reg0(var_11);
        try {
            // The jump decision reads only var_12 and var_13; carry, parity, auxiliary-carry and
            // zero flags are computed afterwards in either path.
            var_0 = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(addr_0_seg, addr_0_off, var_8, var_12, var_13);
        } catch (ProcessorException e) {
            temp_ECX_3 = ecx_nef_STORE0_ECX_reg0(var_5);

            // SubFlagUpdate    
            int eax_temp = var_10;
            int result_temp = var_11;
            int edi_temp = var_14;
            // The compare finished before the jump faulted, so all six flags are committed here,
            // reusing var_12 and var_13 for overflow and sign.
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1(edi_temp, eax_temp));
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0(result_temp));
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_temp, eax_temp, edi_temp));
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0(result_temp));
            cpu.setOverflowFlag(var_12);
            cpu.setSignFlag(var_13);
            addr0_nef_MEM_RESET();
            // commit the completed instructions before handling the fault
            cpu.edi = temp_EDI_2;
            cpu.ecx = temp_ECX_3;
            cpu.eax = temp_EAX_2;
            // 11 equals the position value 0xb of the compare's microcodes (5+1+3+2 bytes), so EIP
            // moves past the four completed instructions.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // SubFlagUpdate    
        int eax_temp = var_10;
        int result_temp = var_11;
        int edi_temp = var_14;
        // Mirrors the catch's flag commit, then writes EIP from the jump result before the staged
        // registers.
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1(edi_temp, eax_temp));
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0(result_temp));
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_temp, eax_temp, edi_temp));
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0(result_temp));
        cpu.setOverflowFlag(var_12);
        cpu.setSignFlag(var_13);
        addr0_nef_MEM_RESET();
        cpu.eip = var_0;
        cpu.edi = temp_EDI_2;

        cpu.ecx = temp_ECX_3;

        cpu.eax = temp_EAX_2;

        return x86_count;
    }

    @Override
    public int getX86Length() {
        return 13;
    }

    @Override
    public int getX86Count() {
        return 5;
    }

    @Override
    public int[] getMicrocodes() {
        // Pairs by index with getPositions; both arrays hold 24 entries and must stay aligned.
        return new int[] {0xe, 
                          0xe5, 
                          0x2134, 
                          0xa9, 
                          0x9b, 
                          0x0, 
                          0xd0, 
                          0x36, 
                          0xce, 
                          0xaa, 
                          0xcb, 
                          0xa8, 
                          0x3e, 
                          0x14, 
                          0xcd, 
                          0xca, 
                          0xd0, 
                          0xc0, 
                          0x10, 
                          0xa7, 
                          0x2, 
                          0x8, 
                          0xffffffc7, 
                          0x69
        };
    }

    @Override
    public int[] getPositions() {
        // The non-decreasing offsets 5, 6, 9, 11 and 13 group microcodes by instruction. The last
        // one equals getX86Length, and 11 reappears as the EIP advance in the second catch.
        return new int[] {0x5, 
                          0x5, 
                          0x5, 
                          0x5, 
                          0x5, 
                          0x5, 
                          0x6, 
                          0x6, 
                          0x6, 
                          0x6, 
                          0x9, 
                          0x9, 
                          0x9, 
                          0x9, 
                          0x9, 
                          0x9, 
                          0xb, 
                          0xb, 
                          0xb, 
                          0xb, 
                          0xd, 
                          0xd, 
                          0xd, 
                          0xd
        };
    }
}
