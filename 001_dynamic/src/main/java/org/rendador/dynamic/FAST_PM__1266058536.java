/*
 * Runs three x86 instructions as one protected-mode block against a Processor: OR a constant byte
 * into memory, subtract 8 from EBP, then jump if the sign flag is clear. execute works through
 * them in order and keeps results in locals. It writes flags, EBP and EIP to cpu only once the
 * jump has resolved. If a memory access or the jump throws ProcessorException, EIP is moved to the
 * faulting instruction and the results of earlier instructions are committed. The exception then
 * goes to the processor's handler. The remaining methods describe the block with its byte length,
 * instruction count and fixed microcode and position tables.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

//x86: ORB $0x40, 0x28d480
//x86: SUBL $0x8, %ebp
//x86: JNS +0x56aa
public class FAST_PM__1266058536 extends ProtectedModeTemplateBlock {
    /**
     * Returns 3 on every path, the count getX86Count reports, whether the block completes or
     * faults.
     */
    public int execute(Processor cpu) {
        Segment seg0, seg0_1;
        Segment cs;
        int addr0, addr0_1;
        int reg0, reg1, reg2;
        int difference, newEbp;
        boolean cf, pf, af, zf, sf, of;
        int eip, target;

        // Both segment locals hold DS, so the read and the write of the OR use the same segment.
        seg0 = seg0_1 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // ORB $0x40, 0x28d480
        addr0 = addr0_1 = addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try {
            // Reads the byte, ORs in 64 (0x40) and writes it back in one expression, so nothing is
            // committed if either access fails.
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0_nef_OR_reg0_reg1(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_1, addr0_1), reg1_nef_LOAD1_IB_immediate(64)));
        } catch (ProcessorException pe) {
            // Adding 0 leaves EIP at the block start, which is the OR that faulted.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        // SUBL $0x8, %ebp
        newEbp = ebp_nef_STORE0_EBP_reg0(difference = reg0_nef_SUB_reg0_reg1(reg0 = reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1 = reg1_nef_LOAD1_ID_immediate(8)));
        // JNS +0x56aa
        cs = cpu.cs;
        // The fall-through EIP is the start plus the whole 16-byte block, and the JNS call below
        // may replace it with the 22186 (0x56aa) target.
        eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        target = reg0_nef_LOAD0_ID_immediate(22186);
        // Only the sign flag is needed before the jump because JNS tests nothing else; the other
        // SUB flags are derived later from the same difference, reg0 and reg1.
        sf = sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            eip = eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sf);
        } catch (ProcessorException pe) {
            // the SUB has completed, so its results are committed before the fault is raised
            newEbp = ebp_nef_STORE0_EBP_reg0(difference);

            reg2 = reg2_nef_SUB_reg0(reg0);
            cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pf = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            zf = zflag_nef_SUB_O32_FLAGS_reg0(difference);
            of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);

            addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebp = newEbp;
            // Adding 10 skips the 7-byte OR and the 3-byte SUB, pointing EIP at the jump that
            // faulted.
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return 3;
        }

        reg2 = reg2_nef_SUB_reg0(reg0);
        cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = pflag_nef_SUB_O32_FLAGS_reg0(difference);
        af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        zf = zflag_nef_SUB_O32_FLAGS_reg0(difference);
        of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);

        addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP and EBP are written after all flags, so cpu changes only once the whole block has
        // run without a fault.
        cpu.eip = eip;
        cpu.ebp = newEbp;

        return 3;
    }

    /**
     * Byte length of all three instructions; execute uses the same 16 when advancing EIP.
     */
    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Fixed table of 20 values; getPositions returns an array of the same length with one entry
     * per value.
     */
    public int[] getMicrocodes() {
        int[] buffer;

        buffer = new int[20];

        buffer[0] = 14;
        buffer[1] = 229;
        buffer[2] = 2678976;
        buffer[3] = 22;
        buffer[4] = 26;
        buffer[5] = 64;
        buffer[6] = 84;
        buffer[7] = 66;
        buffer[8] = 39;
        buffer[9] = 0;
        buffer[10] = 241;
        buffer[11] = 168;
        buffer[12] = 8;
        buffer[13] = 16;
        buffer[14] = 257;
        buffer[15] = 167;
        buffer[16] = 2;
        buffer[17] = 255;
        buffer[18] = 22186;
        buffer[19] = 422;

        return buffer;
    }

    /**
     * Entries pair by index with getMicrocodes and rise in groups of 7, 10 and 16, ending at the
     * 16 getX86Length returns.
     */
    public int[] getPositions() {
        int[] buffer;

        buffer = new int[20];

        buffer[0] = 7;
        buffer[1] = 7;
        buffer[2] = 7;
        buffer[3] = 7;
        buffer[4] = 7;
        buffer[5] = 7;
        buffer[6] = 7;
        buffer[7] = 7;
        buffer[8] = 7;
        buffer[9] = 7;
        buffer[10] = 10;
        buffer[11] = 10;
        buffer[12] = 10;
        buffer[13] = 10;
        buffer[14] = 10;
        buffer[15] = 10;
        buffer[16] = 16;
        buffer[17] = 16;
        buffer[18] = 16;
        buffer[19] = 16;

        return buffer;
    }

    /**
     * Builds the toString text followed by one "index: value" line per microcode entry.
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
