/*
 * Runs a compiled real-mode block of eight instructions spanning 17 bytes. Two bp-relative offsets
 * are each placed in bx and pushed. A byte read at ss:(bp+6) goes into al, ah takes the result of
 * a XOR helper, and ax is pushed. A call then pushes the return address and sets the new eip.
 * Register and flag results stay in locals until an exit writes them to cpu. Each memory access
 * that can throw has its own handler, which commits the state reached so far, moves eip to the
 * faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

public class FAST_RM_689599085 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment ss, stack, seg0;
        int reg0, reg1, addr0, eax, esp, ebx, ebxOut, result;

        ss = cpu.ss;
        ebx = cpu.ebx;
        stack = ss;
        // Computes bp-14 masked to 16 bits and stores that offset, not memory contents, into the
        // low word of ebx. Only the local ebxOut changes until an exit writes it to cpu.
        ebxOut = ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -14))));
        reg0 = reg0_nef_LOAD0_BX_ebx(ebxOut);
        reg1 = cpu.esp;
        try {
            // The write takes the current esp, and the matching esp decrement is computed only
            // later. A fault here therefore leaves cpu.esp as it was.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stack, reg0, reg1);
        } catch (ProcessorException _pe) {
            addr0_nef_MEM_RESET();
            cpu.ebx = ebxOut;
            // Offset 3 is where the faulting push starts, per getPositions. The later handlers use
            // 7, 8, 13 and 14 the same way, so the committed state matches exactly the
            // instructions finished before the fault.
            cpu.eip += 3;
            cpu.handleRealModeException(_pe);
            return 8;
        }
        // MEM_RESET's return value serves as the base for the bp-16 offset.
        ebxOut = ebx_nef_STORE0_BX_ebx_reg0(ebxOut, reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), cpu.ebp), -16))));
        reg0 = reg0_nef_LOAD0_BX_ebx(ebxOut);
        esp = esp_nef_PUSH_O16_A16_esp(reg1);
        reg1 = esp;
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stack, reg0, reg1);
        } catch (ProcessorException _pe) {
            addr0_nef_MEM_RESET();
            cpu.esp = esp;
            cpu.ebx = ebxOut;
            cpu.eip += 7;
            cpu.handleRealModeException(_pe);
            return 8;
        }
        // This is the only memory read in the block. It uses the segment loaded from ss and a
        // 16-bit masked offset.
        seg0 = seg0_nef_LOAD_SEG_SS_ss(stack);
        addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), cpu.ebp), 6));
        try {
            reg0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException _pe) {
            reg1 = esp;
            // The second push's esp decrement had not been computed yet, so it is applied here
            // before esp is committed.
            esp = esp_nef_PUSH_O16_A16_esp(reg1);
            addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), cpu.ebp), 6));
            cpu.esp = esp;
            cpu.ebx = ebxOut;
            cpu.eip += 8;
            cpu.handleRealModeException(_pe);
            return 8;
        }
        eax = cpu.eax;
        eax = eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = reg0_nef_LOAD0_AH_eax(eax);
        reg1 = reg1_nef_LOAD1_AH_eax(eax);
        reg0 = reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // kept for the flag updates below
        result = reg0;
        eax = eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        reg0 = reg0_nef_LOAD0_AX_eax(eax);
        reg1 = esp;
        esp = esp_nef_PUSH_O16_A16_esp(reg1);
        reg1 = esp;
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stack, reg0, reg1);
        } catch (ProcessorException _pe) {
            // Flags are derived from result only at an exit. Every exit after the XOR repeats
            // these five calls, so the flags are committed once that instruction has run.
            boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean zflag = zflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp;
            cpu.ebx = ebxOut;
            cpu.eax = eax;
            cpu.eip += 13;
            cpu.handleRealModeException(_pe);
            return 8;
        }
        esp = esp_nef_PUSH_O16_A16_esp(reg1);
        // The return address is the end of the 17-byte block.
        reg1 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        reg0 = reg1;
        reg1 = esp;
        try {
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(stack, reg1, reg0);
        } catch (ProcessorException _pe) {
            boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean zflag = zflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp;
            cpu.ebx = ebxOut;
            cpu.eax = eax;
            cpu.eip += 14;
            cpu.handleRealModeException(_pe);
            return 8;
        }
        // The call helpers give the final esp and eip, with eip built from the return address and
        // the word immediate 58720.
        reg1 = esp_nef_CALL_O16_A16_esp(esp);
        reg0 = eip_nef_CALL_O16_A16_eip_reg0(reg0, reg0_nef_LOAD0_IW_immediate(58720));
        boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean zflag = zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = reg0;
        cpu.esp = reg1;
        cpu.ebx = ebxOut;
        cpu.eax = eax;

        // Every exit, normal or faulting, returns 8, the same count as getX86Count.
        return 8;
    }

    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 8;
    }

    public int[] getMicrocodes()
    {
        return new int[]{0x5, 0x7, 0x3, 0xfffffff2, 0x1, 0x4f, 0xf, 0x0, 0x19, 0x4, 0x5, 0x7, 0x3, 0xfffffff0, 0x1, 0x4f, 0xf, 0x0, 0x19, 0x4, 0x5, 0x7, 0x3, 0x6, 0x1, 0x16, 0x18, 0x0, 0x2e, 0x44, 0x29, 0x3c, 0x27, 0x6, 0x4, 0x2, 0xd, 0xe560, 0x1c};
    }

    public int[] getPositions()
    {
        // Runs in step with getMicrocodes. Each entry is the byte offset at the end of that
        // microcode's instruction, e.g. 0x11 = 17 for the call.
        return new int[]{0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x4, 0x4, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x8, 0x8, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xd, 0xd, 0xd, 0xd, 0xd, 0xe, 0xe, 0x11, 0x11, 0x11, 0x11};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
