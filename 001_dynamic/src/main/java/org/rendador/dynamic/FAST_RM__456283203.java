/*
 * Executes six real-mode instructions spanning 16 bytes as one straight-line block. It stores BX
 * to the word at SS:BP-6, loads the words at SS:BP-20 and SS:BP-4, and writes the return address
 * through a 16-bit CALL helper. Along the way it computes the AX, CX, DX, BX, SP and flag updates
 * of the other instructions. Each of the four memory steps has its own catch, which commits the
 * register effects of the instructions before the faulting one, moves eip to that instruction's
 * offset, and passes the fault to handleRealModeException. On success, all register and flag
 * writes are applied together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// FAST 16 bytes, 6 x86 instructions

public class FAST_RM__456283203 extends RealModeTemplateBlock {
    
    /**
     * Returns 6 on every one of its five exits, both the fault paths and the normal path.
     */
    public int execute(Processor cpu) {
        int x86Count = 6;
        Segment SS21 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int EA39 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int EA0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(EA39, -6);
        int EA1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(EA0);
        // op5 holds the BX value that the first instruction stores to SS:BP-6.
        int op5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(SS21, EA1, op5);
        } catch (ProcessorException ex) {
            // The store is the block's first instruction, so nothing is committed and eip stays at
            // offset 0.
            int ea040 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
            int ea041 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ea040, -6);
            int ea042 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ea041);
            cpu.eip += 0;
            cpu.handleRealModeException(ex);
            return x86Count;
        }
        // SS is reread before each stack access, and no step between the accesses assigns cpu.ss.
        Segment SS24 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Here the value returned by MEM_RESET becomes the base passed to ADDR_BP, where the first
        // access used a literal 0.
        int EA31 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp);
        int EA32 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(EA31, -20);
        int EA33 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(EA32);
        int op35;
        try {
            // op35 stays in a local until commit. The later catches and the normal path write it
            // into DX through STORE0_DX.
            op35 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(SS24, EA33);
        } catch (ProcessorException ex) {
            // A fault on the BP-20 read still commits the AX-from-DI move, because that
            // instruction comes before the read. eip += 5 then points at the faulting instruction;
            // 5 is also the positions value that ends the second instruction's group.
            int edi036 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
            int eax037 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, edi036);
            int ea038 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int ea039 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ea038, cpu.ebp);
            int ea040 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ea039, -20);
            int ea041 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ea040);
            cpu.eax = eax037;
            cpu.eip += 5;
            cpu.handleRealModeException(ex);
            return x86Count;
        }
        Segment SS41 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int ea43 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int EA42 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ea43, cpu.ebp);
        int EA9 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(EA42, -4);
        int EA10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(EA9);
        int op12;
        try {
            op12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(SS41, EA10);
        } catch (ProcessorException ex) {
            // This catch also commits DX from op35, since that load has already completed. eip +=
            // 8 lands on the BP-4 load, matching the positions value 8 that closes the preceding
            // group.
            int edi232 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
            int eax224 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, edi232);
            int edx231 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, op35);
            int ea233 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int ea234 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ea233, cpu.ebp);
            int ea235 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ea234, -4);
            int ea236 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ea235);
            cpu.edx = edx231;
            cpu.eax = eax224;
            cpu.eip += 8;
            cpu.handleRealModeException(ex);
            return x86Count;
        }
        // SA45 is the stack pointer before the call. EN48 is eip advanced by the full block length
        // of 16, and it is written to the stack as the return address.
        int SA45 = cpu.esp;
        int EN48 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int op46 = SA45;
        int op47 = EN48;
        Segment SS44 = cpu.ss;
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(SS44, op46, op47);
        } catch (ProcessorException ex) {
            // On a fault in the call's stack write, every earlier instruction is committed: AX
            // from DI, the CX XOR with its flags, DX from op35 and BX from op12. ESP is never
            // assigned here, because esp245 is computed only on the normal path. eip += 13 points
            // at the call itself.
            int edi046 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
            int eax04 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, edi046);
            int cl25 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
            int cl26 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx);
            int result06 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(cl25, cl26);
            int ecx037 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, result06);
            int edx034 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, op35);
            int ebx032 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, op12);
            // The carry and overflow helpers take no operand, while parity, zero and sign are
            // derived from the XOR result. The same pattern recurs on the normal path.
            boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result06);
            boolean zflag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result06);
            boolean sflag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result06);
            boolean oflag5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            int ea049 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag5);
            cpu.setSignFlag(sflag4);
            cpu.setZeroFlag(zflag3);
            cpu.setParityFlag(pflag2);
            cpu.setCarryFlag(cflag0);
            cpu.ebx = ebx032;
            cpu.edx = edx034;
            cpu.ecx = ecx037;
            cpu.eax = eax04;
            cpu.eip += 13;
            cpu.handleRealModeException(ex);
            return x86Count;
        }
        // The normal path recomputes the AX and CX values after the call write succeeds. It keeps
        // them in locals until the commit block below.
        int ax2225 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        int eax2227 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ax2225);
        int al2227 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        int al2228 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx);
        // Both operands are loads of the same CX register.
        int result2228 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(al2227, al2228);
        int ecx253 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, result2228);
        int edx250 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, op35);
        int ebx248 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, op12);
        // esp245 is the stack pointer after the call; it is committed only once the stack write
        // has succeeded.
        int esp245 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(cpu.esp);
        // The 16-bit immediate is combined with EN48 to form the call target eip242, so the target
        // is relative to the end of the block.
        int imm49 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(48091);
    
        int eip242 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(EN48, imm49);
        boolean cflag230 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag235 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result2228);
        boolean zflag237 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result2228);
        boolean sflag239 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result2228);
        boolean oflag241 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        int ea251 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The commit happens after every fallible step. The flags go first, then eip becomes the
        // call target, and then SP, BX, DX, CX and AX take their computed values.
        cpu.setOverflowFlag(oflag241);
        cpu.setSignFlag(sflag239);
        cpu.setZeroFlag(zflag237);
        cpu.setParityFlag(pflag235);
        cpu.setCarryFlag(cflag230);
        cpu.eip = eip242;
        cpu.esp = esp245;
        cpu.ebx = ebx248;
        cpu.edx = edx250;
        cpu.ecx = ecx253;
        cpu.eax = eax2227;
        return x86Count;
    }
    
    /**
     * Matches the 16 passed to EIP_UPDATE for the return address.
     */
    public int getX86Length() {
        return 16;
    }   
    
    /**
     * Matches the x86Count that execute returns.
     */
    public int getX86Count() {
        return 6;
    }
    
    public int[] getMicrocodes() {
        int[] array = new int[35];
        array[0] = 25;
        array[1] = 5;
        array[2] = 7;
        array[3] = 3;
        array[4] = -6;
        array[5] = 1;
        array[6] = 21;
        array[7] = 0;
        array[8] = 53;
        array[9] = 12;
        array[10] = 5;
        array[11] = 7;
        array[12] = 3;
        array[13] = -20;
        array[14] = 1;
        array[15] = 9;
        array[16] = 42;
        array[17] = 0;
        array[18] = 5;
        array[19] = 7;
        array[20] = 3;
        array[21] = -4;
        array[22] = 1;
        array[23] = 9;
        array[24] = 15;
        array[25] = 0;
        array[26] = 30;
        array[27] = 61;
        array[28] = 41;
        array[29] = 29;
        array[30] = 50;
        array[31] = 2;
        array[32] = 13;
        array[33] = 48091;
        array[34] = 28;
    
        return array;
    }
    
    /**
     * Parallels getMicrocodes, since both have 35 entries. Its values rise through six distinct
     * steps, 3, 5, 8, 11, 13 and 16, the last equal to getX86Length. The eip offsets 5, 8 and 13
     * used in the catches of execute also appear in this list.
     */
    public int[] getPositions() {
        int[] array = new int[35];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 3;
        array[7] = 3;
        array[8] = 5;
        array[9] = 5;
        array[10] = 8;
        array[11] = 8;
        array[12] = 8;
        array[13] = 8;
        array[14] = 8;
        array[15] = 8;
        array[16] = 8;
        array[17] = 8;
        array[18] = 11;
        array[19] = 11;
        array[20] = 11;
        array[21] = 11;
        array[22] = 11;
        array[23] = 11;
        array[24] = 11;
        array[25] = 11;
        array[26] = 13;
        array[27] = 13;
        array[28] = 13;
        array[29] = 13;
        array[30] = 13;
        array[31] = 16;
        array[32] = 16;
        array[33] = 16;
        array[34] = 16;
    
        return array;
    }
    
    /**
     * Prints toString on the first line, then one "index: value" line for each of the 35
     * microcodes. For example, the first entry prints as "0: 25".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
    
        for (int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
    
        return builder.toString();
    }
}
