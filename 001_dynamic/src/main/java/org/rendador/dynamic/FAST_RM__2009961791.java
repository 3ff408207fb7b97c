/*
 * Runs a fixed sequence of ten real-mode x86 instructions as straight-line Java against a
 * Processor. It pushes BX, CX, DX, SI and ES on the SS stack, stores the word 65535 at DS offsets
 * 1438 and 1440, copies AX into CX, then sets flags from AX AND AX and takes or skips a short JL.
 * ESP and ECX are kept in locals and written back to the Processor only at the end or in a fault
 * handler. Every memory write sits in its own try block, and on a ProcessorException the handler
 * commits the registers changed so far, moves cpu.eip by an offset inside the block, delegates to
 * handleRealModeException and returns 10. The remaining methods report the block's fixed length
 * and instruction count, and the parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2009961791 extends RealModeTemplateBlock
{
    /**
     * Returns 10 on every path, whether the block completes or faults, so callers count the whole
     * block even when it stops part-way.
     */
    public int execute(Processor cpu)
    {
        // Name: ICount=10

        Segment seg, seg0;
        final int x86Count = 10;
        // All pushes go through seg, the SS segment read once here; seg0 is later replaced by DS
        // for the two word stores.
        seg = seg0 = cpu.ss;
        /* PUSH_O16_A16 reg0 */
        int eip = 0;
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int esp = cpu.esp;
        // esp0 tracks the stack pointer between pushes and esp holds the value each push starts
        // from; cpu.esp is left untouched until a commit point.
        int esp0 = esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp);
        } catch (ProcessorException e) {
            // The first push faults before any register has changed, so only eip is applied, and
            // it is 0 here, leaving cpu.eip at the block start.
            cpu.eip += eip;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* PUSH_O16_A16 reg0 */
        eip = 0;
        int ecx = cpu.ecx;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        esp = esp0;
        esp0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp0);
        } catch (ProcessorException e) {
            // The stack pointer computed for this push is committed before the handler runs, and
            // eip moves 1 into the block.
            cpu.esp = esp0;
            cpu.eip += eip + 1;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* PUSH_O16_A16 reg0 */
        eip = 0;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        esp = esp0;
        esp0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp0);
        } catch (ProcessorException e) {
            cpu.esp = esp0;
            cpu.eip += eip + 2;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* PUSH_O16_A16 reg0 */
        eip = 0;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        esp = esp0;
        esp0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp0);
        } catch (ProcessorException e) {
            cpu.esp = esp0;
            cpu.eip += eip + 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* PUSH_O16_A16 es */
        eip = 0;
        Segment es = cpu.es;
        esp = esp0;
        try {
            // The new stack pointer is assigned inside the argument list, so esp0 holds it even if
            // the write throws; the catch recomputes it from esp instead of reading esp0.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    esp0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp));
        } catch (ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            cpu.eip += eip + 4;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        Segment ds = cpu.ds;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        /* STORE0_MEM_WORD seg0 */
        eip = 0;
        /* ADDR_IW */
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1438);
        /* ADDR_MASK16 */
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // Both DS stores write the immediate 65535, and each offset passes through ADDR_MASK16
        // before use.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            /* STORE0_CX ecx */
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            // Besides the stack pointer, this handler also commits a CX value taken from AX, and
            // it moves eip by 7.
            ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, reg0);
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1438));
            cpu.esp = esp;
            cpu.ecx = ecx;
            cpu.eip += eip + 7;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        /* STORE0_MEM_WORD seg0 */
        eip = 0;
        /* ADDR_IW */
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // MEM_RESET supplies the base that 1440 is added to, where the first store started from
        // the literal 0.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 1440);
        /* ADDR_MASK16 */
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            /* STORE0_CX ecx */
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, reg0);
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1440));
            cpu.esp = esp;
            cpu.ecx = ecx;
            // Same commit as the previous store's handler, except that eip moves by 13.
            cpu.eip += eip + 13;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* STORE0_CX ecx */
        int eax = cpu.eax;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // CX takes its value from AX here; ecx and esp stay local until the final commit.
        ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, reg0);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
        /* JL_O8 */
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int reg0b = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(63);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        // ANDing AX with itself leaves AX's value unchanged, so the sign, parity and zero flags
        // below describe AX.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        // The JL helper receives the fall-through eip, the byte immediate 63, OF and SF, and
        // returns the next eip.
        eip = RealModeUCodeStaticMethods.eip_nef_JL_O8_eip_reg0_oflag_sflag(eip, reg0b, oflag, sflag);
        /* BITWISE_FLAGS_O16 cflag pflag zflag reg0 */
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags reach the Processor only on the completed path; none of the handlers above touch
        // them.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // cpu.eip is assigned rather than incremented, because eip already holds the absolute
        // address chosen by the jump.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ecx = ecx;
        return x86Count;
    }

    public int getX86Length()
    {
        return 23;
    }

    public int getX86Count()
    {
        return 10;
    }

    /**
     * Read together with getPositions by index; both arrays have 36 entries.
     */
    public int[] getMicrocodes()
    {
        int[] u = new int[36];
        u[0] = 25;
        u[1] = 4;
        u[2] = 30;
        u[3] = 4;
        u[4] = 38;
        u[5] = 4;
        u[6] = 48;
        u[7] = 4;
        u[8] = 67;
        u[9] = 4;
        u[10] = 6;
        u[11] = 29;
        u[12] = 13;
        u[13] = 65535;
        u[14] = 14;
        u[15] = 49;
        u[16] = 1438;
        u[17] = 1;
        u[18] = 21;
        u[19] = 0;
        u[20] = 13;
        u[21] = 65535;
        u[22] = 14;
        u[23] = 49;
        u[24] = 1440;
        u[25] = 1;
        u[26] = 21;
        u[27] = 0;
        u[28] = 6;
        u[29] = 63;
        u[30] = 57;
        u[31] = 50;
        u[32] = 2;
        u[33] = 8;
        u[34] = 63;
        u[35] = 105;
        return u;
    }

    public int[] getPositions()
    {
        // Values never decrease and end at 23, the block length.
        int[] p = new int[36];
        p[0] = 1;
        p[1] = 1;
        p[2] = 2;
        p[3] = 2;
        p[4] = 3;
        p[5] = 3;
        p[6] = 4;
        p[7] = 4;
        p[8] = 5;
        p[9] = 5;
        p[10] = 7;
        p[11] = 7;
        p[12] = 13;
        p[13] = 13;
        p[14] = 13;
        p[15] = 13;
        p[16] = 13;
        p[17] = 13;
        p[18] = 13;
        p[19] = 13;
        p[20] = 19;
        p[21] = 19;
        p[22] = 19;
        p[23] = 19;
        p[24] = 19;
        p[25] = 19;
        p[26] = 19;
        p[27] = 19;
        p[28] = 21;
        p[29] = 21;
        p[30] = 21;
        p[31] = 21;
        p[32] = 23;
        p[33] = 23;
        p[34] = 23;
        p[35] = 23;
        return p;
    }

    /**
     * Produces the toString text followed by one "index: value" line per microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');
        return sb.toString();
    }
}
