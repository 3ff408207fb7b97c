/*
 * Runs four x86 instructions as one protected-mode block: store EBX at ESP+8, load EDX from EBP+4,
 * test EDX against itself, and jump if the result is zero. execute follows them in order and holds
 * the loaded EDX and the flags in locals. It writes them to cpu only after the jump has resolved.
 * On a ProcessorException, EIP is set to the faulting instruction and earlier results are
 * committed before the processor's handler runs. The other methods report the block's length,
 * count and fixed microcode and position tables.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

//x86: MOVL %ebx, 8(%esp)
//x86: MOVL 4(%ebp), %edx
//x86: TESTL %edx, %edx
//x86: JZ +0x54
public class FAST_PM__1271361367 extends ProtectedModeTemplateBlock {
    /**
     * Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor cpu) {
        Segment ss, seg0, seg0_1;
        Segment cs;
        int addr0, addr0_1;
        int reg0, edx, result;
        boolean cf, pf, zf, sf, of;
        int eip, target;

        // ss is read from cpu once and reused for the second MOV's segment.
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // MOVL %ebx, 8(%esp)
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 8);
        reg0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            // A fault here leaves cpu untouched apart from the handler's work, since nothing has
            // been written yet.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pe) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 8);
            // Adding 0 keeps EIP on the store, the first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 4;
        }
        // MOVL 4(%ebp), %edx
        seg0_1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address starts from the value addr0_nef_MEM_RESET returns, then adds EBP and then 4.
        addr0_1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBP_addr0_ebp(addr0_nef_MEM_RESET(), cpu.ebp), 4);
        try {
            reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_1, addr0_1);
        } catch (ProcessorException pe) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBP_addr0_ebp(addr0_nef_MEM_RESET(), cpu.ebp), 4);
            // Adding 4 moves EIP past the 4-byte store to the load that faulted.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 4;
        }
        // EDX stays in a local, so a load fault never changes cpu.edx; it is written only on the
        // later commit paths.
        edx = edx_nef_STORE0_EDX_reg0(reg0);
        // JZ +0x54
        cs = cpu.cs;
        // Fall-through is the start plus 11 bytes, and the JZ call may replace it with the 84
        // (0x54) target.
        eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        target = reg0_nef_LOAD0_IB_immediate(84);
        // TESTL %edx, %edx
        zf = zflag_nef_BITWISE_FLAGS_O32_reg0(result = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx)));
        try {
            eip = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, target, zf);
        } catch (ProcessorException pe) {
            // the MOV and TEST have completed, so their results are committed before the fault is raised
            cf = cflag_nef_BITWISE_FLAGS_O32();
            pf = pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            sf = sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            of = oflag_nef_BITWISE_FLAGS_O32();

            addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx;
            // 9 is the 4-byte store plus the 3-byte load plus the 2-byte TEST, pointing EIP at the
            // JZ.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 4;
        }

        // CF and OF take no operand because the bitwise rules fix them whatever the result; this
        // block never sets the auxiliary carry flag.
        cf = cflag_nef_BITWISE_FLAGS_O32();
        pf = pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        sf = sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        of = oflag_nef_BITWISE_FLAGS_O32();

        addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        // EIP and EDX are committed last, after the flags, once the jump has succeeded.
        cpu.eip = eip;
        cpu.edx = edx;

        return 4;
    }

    /**
     * Byte length of the four instructions, the same 11 execute adds to EIP.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Fixed table of 22 values, with a same-length array returned by getPositions.
     */
    public int[] getMicrocodes() {
        int[] buffer;

        buffer = new int[22];

        buffer[0] = 199;
        buffer[1] = 5;
        buffer[2] = 311;
        buffer[3] = 3;
        buffer[4] = 8;
        buffer[5] = 161;
        buffer[6] = 0;
        buffer[7] = 5;
        buffer[8] = 312;
        buffer[9] = 3;
        buffer[10] = 4;
        buffer[11] = 169;
        buffer[12] = 209;
        buffer[13] = 0;
        buffer[14] = 220;
        buffer[15] = 217;
        buffer[16] = 57;
        buffer[17] = 191;
        buffer[18] = 2;
        buffer[19] = 8;
        buffer[20] = 84;
        buffer[21] = 45;

        return buffer;
    }

    /**
     * Entries pair by index with getMicrocodes and rise through 4, 7, 9 and 11, ending at the 11
     * getX86Length returns.
     */
    public int[] getPositions() {
        int[] buffer;

        buffer = new int[22];

        buffer[0] = 4;
        buffer[1] = 4;
        buffer[2] = 4;
        buffer[3] = 4;
        buffer[4] = 4;
        buffer[5] = 4;
        buffer[6] = 4;
        buffer[7] = 7;
        buffer[8] = 7;
        buffer[9] = 7;
        buffer[10] = 7;
        buffer[11] = 7;
        buffer[12] = 7;
        buffer[13] = 7;
        buffer[14] = 9;
        buffer[15] = 9;
        buffer[16] = 9;
        buffer[17] = 9;
        buffer[18] = 11;
        buffer[19] = 11;
        buffer[20] = 11;
        buffer[21] = 11;

        return buffer;
    }

    /**
     * Builds the toString text followed by one "index: value" line for each microcode entry.
     */
    public String getDisplayString() {
        StringBuilder sb;
        int[] x;

        sb = new StringBuilder();
        sb.append(toString()).append('\n');
        x = getMicrocodes();

        for (int i = 0; i < x.length; i++)
            sb.append(i).append(": ").append(x[i]).append('\n');

        return sb.toString();
    }
}
