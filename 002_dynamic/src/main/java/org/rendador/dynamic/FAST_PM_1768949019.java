/*
 * Runs five x86 instructions as one block: stores EDX to SS:ESP+0x18, loads a dword from DS:ECX
 * into what becomes EAX and one from DS:EBX into what becomes ESI, subtracts ESI from EAX for
 * flags only, and takes a conditional jump that reads zf, sf and of. The memory store takes effect
 * at once, while loaded values and flags wait in locals until every step that can throw has
 * passed. Each catch block commits the registers of finished instructions, moves cpu.eip to the
 * faulting instruction and calls handleProtectedModeException. The getters describe the block as
 * fixed values and tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1768949019 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Equals getX86Count and is returned on every path out of execute, normal or faulting.
        int block_boundary_index = 5;

        Segment seg0;
        int addr0, reg0;

        /* LOAD_SEG_SS ss */
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        /* ADDR_ESP addr0 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);

        /* ADDR_IB addr0=0x18 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x18);

        /* LOAD_EDX_EDX reg0 */
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);

        /* MEMORY_DWORD_WRITE seg0 addr0 reg0 */
        try {
            // The store writes memory directly, so once it succeeds a later fault cannot undo it;
            // every later catch block therefore advances cpu.eip past this instruction, by at
            // least 4.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            /* ADDR_RETRY_IB addr0=0x0 addr0=0x18 */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 0x18);
            // A failed store leaves cpu.eip on the block's first instruction, since nothing has
            // been written yet.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        /* LOAD_SEG_DS ds */
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        /* ADDR_ECX addr0 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpu.ecx);

        /* LOAD0_MEM_DWORD seg0 addr0 */
        try {
            // The dword at DS:ECX becomes EAX; it is copied to reg1 below because reg0 is reused
            // for the EBX load.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            /* ADDR_RETRY_ECX addr0 */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpu.ecx);
            // Only the store has finished, and it changed no register, so moving cpu.eip by 4 to
            // this load is all that is written before the handler runs. Worked: cpu.eip 0x2000
            // becomes 0x2004.
            cpu.eip = cpu.eip + 0x4;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        // reg1 keeps the ECX-based value through the next load.
        int reg1 = reg0;

        /* LOAD_SEG_DS ds */
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        /* ADDR_EBX addr0 */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);

        /* LOAD0_MEM_DWORD seg0 addr0 */
        try {
            // The dword at DS:EBX becomes ESI and the subtrahend of the comparison.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            /* EAX_STORE0_EAX reg0 */
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);

            /* ADDR_RETRY_RESET addr0 */
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);
            // The ECX load has finished, so its EAX result is committed and cpu.eip moves 6 bytes
            // to the EBX load; ESI keeps its old value.
            cpu.eax = new_eax;
            cpu.eip = cpu.eip + 0x6;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        /* EAX_STORE0_EAX reg1 */
        int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);

        /* ESI_STORE0_ESI reg0 */
        int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
        /* CS_LOAD_ID cs */
        Segment cs = cpu.cs;

        /* EIP_UPDATE_EIP x86length=0xc */
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);

        /* LOAD0_IB reg0=0x2 */
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x2);

        /* LOAD0_EAX_EAX reg0=eax */
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(new_eax);

        /* LOAD1_ESI_ESI reg1=esi */
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(new_esi);

        /* SUB_O32_REG reg0 reg0 reg1 */
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, reg1);

        /* ZFLAG_SUB_O32_REG0_REG0_REG1 zf reg0 reg0 reg1 */
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        /* SFLAG_SUB_O32_REG0_REG0 sf reg0 reg0 */
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        /* SUB_REG2 reg2 reg0 */
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);

        /* OFLAG_SUB_O32_REG0_REG0_REG1_REG2 of reg0 reg0 reg1 reg2 */
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        /* JNG_O8_JUMP cs eip reg0 zf sf of */
        int new_eip;
        // zf, sf and of all feed the jump decision, so they are computed before this try, unlike
        // cf, pf and af, which follow it. The offset 2 is passed with the fall-through eip
        // (cpu.eip plus 12).
        try {
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, offset, zf, sf, of);
        } catch (ProcessorException e) {
            /* CFLAG_SUB_O32_REG2_REG2_REG1 cf reg2 reg2 reg1 */
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            /* PFLAG_SUB_O32_REG0_REG0 pf reg0 reg0 */
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            /* AFLAG_SUB_O32_REG0_REG0_REG1_REG2 af reg0 reg0 reg1 reg2 */
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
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
            // A jump fault follows a finished subtraction, so all six flags, ESI and EAX are
            // committed and cpu.eip advances by 0xa to the jump instruction.
            cpu.eip = cpu.eip + 0xa;
            cpu.handleProtectedModeException(e);
            return block_boundary_index;
        }

        /* CFLAG_SUB_O32_REG2_REG2_REG1 cf reg2 reg2 reg1 */
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        /* PFLAG_SUB_O32_REG0_REG0 pf reg0 reg0 */
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        /* AFLAG_SUB_O32_REG0_REG0_REG1_REG2 af reg0 reg0 reg1 reg2 */
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        /* ADDR_RESET */
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /* FLAGS */
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // Only on this path does cpu.eip take the value returned by the jump step; the register
        // and flag writes come after every step that can throw.
        cpu.eip = new_eip;
        cpu.esi = new_esi;
        cpu.eax = new_eax;
        return block_boundary_index;
    }

    /**
     * Matches the 12 used in the eip update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * Same value as the block_boundary_index returned by execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * A fixed table of 25 entries, the same length as getPositions, paired with it by index; the
     * values are used as they stand.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[25];
        microcodes[0] = 220;
        microcodes[1] = 5;
        microcodes[2] = 311;
        microcodes[3] = 3;
        microcodes[4] = 24;
        microcodes[5] = 161;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 308;
        microcodes[9] = 169;
        microcodes[10] = 155;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 310;
        microcodes[14] = 169;
        microcodes[15] = 207;
        microcodes[16] = 0;
        microcodes[17] = 152;
        microcodes[18] = 272;
        microcodes[19] = 16;
        microcodes[20] = 167;
        microcodes[21] = 2;
        microcodes[22] = 8;
        microcodes[23] = 2;
        microcodes[24] = 156;
        return microcodes;
    }

    /**
     * Non-decreasing entries in groups of 4, 6, 8, 10 and 12; the catch-block advances 4, 6 and
     * 0xa and the length 12 all appear among them.
     */
    public int[] getPositions() {
        int[] positions = new int[25];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        return positions;
    }
}
