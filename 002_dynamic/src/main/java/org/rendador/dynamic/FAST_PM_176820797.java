/*
 * Runs four x86 instructions as one block against a Processor: a dword load from DS at a fixed
 * address, a dword load from SS at EBP+4, a subtraction of the second value minus the first that
 * only sets flags, and a conditional jump. Loaded values and flags wait in locals and reach cpu
 * only after the step that could throw has passed. Each catch block writes back just the registers
 * of instructions already finished, moves cpu.eip to the faulting instruction and passes the
 * exception to handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same block as fixed values and tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_176820797 extends ProtectedModeTemplateBlock {
    /**
     * Returns block_boundary_index (4) on every path, whether the jump completes or a
     * ProcessorException is handled; cpu.eip ends as either the value returned by the jump step or
     * the address of the instruction that faulted.
     */
    public int execute(Processor cpu) {
        int block_boundary_index = 4;

        Segment seg0;
        int addr0, reg0;

        /* LOAD_SEG_DS ds */
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        /* ADDR_ID addr0=0x220164 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220164);

        /* LOAD0_MEM_DWORD seg0 addr0 */
        try {
            // The dword read from DS:0x220164 ends up in ESI; reg0 holds it only until it is
            // copied into reg1 below.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            /* ADDR_ID_ADDR_ID addr0=0x0 addr0=0x220164 */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x220164);
            // Adding 0 keeps cpu.eip at the block's first instruction, since no register has been
            // written before this fault.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        // reg1 keeps the first loaded value because reg0 is about to be overwritten by the second
        // load.
        int reg1 = reg0;

        /* LOAD_SEG_SS ss */
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        /* ADDR_EBP addr0 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr0, cpu.ebp);

        /* ADDR_IB addr0=0x4 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x4);

        /* LOAD0_MEM_DWORD seg0 addr0 */
        try {
            // Reads the dword at SS:EBP+4; its value becomes the new EAX and the minuend of the
            // subtraction.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            /* ESI_STORE0_ESI reg0 */
            int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);

            /* ADDR_EBP_IB addr0 */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr0, cpu.ebp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x4);
            // The first instruction has finished by now, so its ESI result is committed before the
            // handler runs; EAX keeps its old value because its load is the one that faulted.
            cpu.esi = new_esi;
            // Worked: with cpu.eip at 0x1000 the handler sees 0x1006, the start of the faulting
            // load, and 6 is the first value in getPositions.
            cpu.eip = cpu.eip + 0x6;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        /* EAX_STORE0_EAX reg0 */
        int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);

        /* ESI_STORE0_ESI reg1 */
        int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
        /* CS_LOAD_ID cs */
        Segment cs = cpu.cs;

        /* EIP_UPDATE_EIP x86length=0x11 */
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);

        /* LOAD0_ID reg0=0x9e */
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x9e);

        /* LOAD0_EAX_EAX reg0=eax */
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(new_eax);

        /* LOAD1_ESI_ESI reg1=esi */
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(new_esi);

        /* SUB_O32_REG reg0 reg0 reg1 */
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, reg1);

        /* ZFLAG_SUB_O32_REG0_REG0_REG1 zf reg0 reg0 reg1 */
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        /* JNZ_O32_JUMP cs eip reg0 zf */
        int new_eip;
        try {
            // The offset 0x9e and zf are passed with the fall-through eip (cpu.eip plus 17); the
            // returned value is stored into cpu.eip only at the end. Only zf is computed before
            // this call, while cf, pf, af, sf and of follow it.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, eip, offset, zf);
        } catch (ProcessorException e) {
            /* CFLAG_SUB_O32_REG2_REG2_REG1 cf reg2 reg2 reg1 */
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            /* PFLAG_SUB_O32_REG0_REG0 pf reg0 reg0 */
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            /* AFLAG_SUB_O32_REG0_REG0_REG1_REG2 af reg0 reg0 reg1 reg2 */
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            /* SFLAG_SUB_O32_REG0_REG0 sf reg0 reg0 */
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            /* OFLAG_SUB_O32_REG0_REG0_REG1_REG2 of reg0 reg0 reg1 reg2 */
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            /* ADDR_RESET */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            /* FLAGS */
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = new_esi;
            cpu.eax = new_eax;
            // A fault on the jump comes after the subtraction has finished, so all six flags, ESI
            // and EAX are committed and cpu.eip advances by 0xb to the jump instruction itself.
            cpu.eip = cpu.eip + 0xb;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        /* CFLAG_SUB_O32_REG2_REG2_REG1 cf reg2 reg2 reg1 */
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        // reg2 is derived from the minuend and, together with reg1 (the ESI value), feeds the
        // carry, auxiliary and overflow tests; the difference in reg0 is never written to a
        // register.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        /* PFLAG_SUB_O32_REG0_REG0 pf reg0 reg0 */
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        /* AFLAG_SUB_O32_REG0_REG0_REG1_REG2 af reg0 reg0 reg1 reg2 */
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        /* SFLAG_SUB_O32_REG0_REG0 sf reg0 reg0 */
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        /* OFLAG_SUB_O32_REG0_REG0_REG1_REG2 of reg0 reg0 reg1 reg2 */
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        /* ADDR_RESET */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /* FLAGS */
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // On the normal path registers and flags are written only here, after every step that can
        // throw has passed.
        cpu.eip = new_eip;
        cpu.esi = new_esi;
        cpu.eax = new_eax;
        return block_boundary_index;
    }

    /**
     * Matches the 17 used in the eip update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Same value as the block_boundary_index returned by execute.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * A fixed table of 21 entries, the same length as getPositions, paired with it by index; the
     * values are used as they stand.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[21];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 356;
        microcodes[3] = 169;
        microcodes[4] = 207;
        microcodes[5] = 0;
        microcodes[6] = 5;
        microcodes[7] = 312;
        microcodes[8] = 3;
        microcodes[9] = 4;
        microcodes[10] = 169;
        microcodes[11] = 155;
        microcodes[12] = 0;
        microcodes[13] = 152;
        microcodes[14] = 272;
        microcodes[15] = 16;
        microcodes[16] = 167;
        microcodes[17] = 2;
        microcodes[18] = 255;
        microcodes[19] = 158;
        microcodes[20] = 418;
        return microcodes;
    }

    /**
     * Non-decreasing entries in groups of 6, 9, 11 and 17; the advances 6 and 0xb used in the
     * catch blocks of execute and the length 17 all appear here.
     */
    public int[] getPositions() {
        int[] positions = new int[21];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        return positions;
    }

}
