/*
 * Runs a fixed sequence of x86 work in protected mode as one block: execute keeps every register
 * and flag result in locals and writes them to the Processor only on the success path at the end,
 * or in the catch of the step that fails. The four steps that can throw ProcessorException are two
 * memory stores, one memory load and the conditional jump, and each sits in its own try block.
 * Each catch commits what earlier steps produced, advances eip by a fixed byte count, hands the
 * exception to handleProtectedModeException and returns. The four other methods report the block's
 * length, count and two parallel 48-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The only state is in the Processor passed to execute, so one instance can serve any number of
 * calls.
 */
public class FAST_PM_611784533 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on all four exit paths, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment seg0;
        int addr0;
        int ecx;
        int reg0;

        // ds and, below, ecx are read from cpu once. All later steps work on these copies and on
        // locals, so cpu keeps its entry values until a commit writes them.
        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ecx = cpu.ecx;
        // The address for the first store is built from the entry ecx and the byte immediate 4,
        // and is used with the DS segment loaded above.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        // The value to store goes through the eax store and load helpers. The same nested
        // expression is rebuilt in the catch below, so cpu.eax gets the value this step would have
        // left there.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 60))));
        // First fallible step. Nothing has reached cpu yet, so the catch has only eax to commit.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            int eaxStore;
            eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 60)));
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.eax = eaxStore;

            // A fault here leaves eip 3 bytes past its entry value, the first boundary in
            // getPositions. For example, a block entered at eip 0x400 resumes fault handling at
            // 0x403.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // The segment is reloaded from the saved ds before each memory access. The load uses a
        // fixed 32-bit displacement, 2238612, with no register part.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2238612);
        int reg0HEF;
        try {
            // reg0HEF is held until the later steps, where it becomes the committed ebx value. It
            // is not written anywhere if this load throws.
            reg0HEF = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int eax2;
            // In this catch, eax comes from the entry ecx with -60, and ecx from the entry ecx
            // plus the immediate 60. The six flags are derived from that same sum and its two
            // operands.
            eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), -60)));
            int ecx2;
            ecx2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolCflag;
            boolCflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean boolPflag;
            boolPflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolAflag;
            boolAflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean boolZflag;
            boolZflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolSflag;
            boolSflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolOflag;
            boolOflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2238612);

            // Flags are set before the registers, and all six come from the ADD helpers fed ecx
            // and 60.
            cpu.setOverflowFlag(boolOflag);
            cpu.setSignFlag(boolSflag);
            cpu.setZeroFlag(boolZflag);
            cpu.setAuxiliaryCarryFlag(boolAflag);
            cpu.setParityFlag(boolPflag);
            cpu.setCarryFlag(boolCflag);
            cpu.ecx = ecx2;
            cpu.eax = eax2;

            // An offset of 12 is the fourth boundary in getPositions. The load belongs to the
            // entries marked 18, so eip stops at the start of that span.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ecx1;
        // ecx1 is the entry ecx plus 60. It is used for the second store's address and is the ecx
        // committed on every later path.
        ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx1);
        // The store address pairs ecx1 with -60, so the +60 and -60 immediates offset each other
        // in the address expression.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -60);
        int eax1;
        // eax1 is built from the entry ecx, not ecx1, and is the value both stored here and
        // committed to cpu.eax on every path from here on.
        eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), -60)));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax1);
        // Second memory store. The load has already succeeded, so its catch can commit ebx as
        // well.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            int ebx2;
            // reg0HEF is valid here because this try block is only reached after the load
            // returned.
            ebx2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0HEF);
            boolean boolCflag1;
            boolCflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean boolPflag1;
            boolPflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolAflag1;
            boolAflag1 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean boolZflag1;
            boolZflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolSflag1;
            boolSflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)));
            boolean boolOflag1;
            boolOflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(60), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx1);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -60);

            cpu.setOverflowFlag(boolOflag1);
            cpu.setSignFlag(boolSflag1);
            cpu.setZeroFlag(boolZflag1);
            cpu.setAuxiliaryCarryFlag(boolAflag1);
            cpu.setParityFlag(boolPflag1);
            cpu.setCarryFlag(boolCflag1);
            cpu.ebx = ebx2;
            cpu.ecx = ecx1;
            cpu.eax = eax1;

            // An offset of 18 places eip at the boundary shared by getPositions entries 27 to 32.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int ebx1;
        // From here on, ebx1 is the committed ebx on both the success path and the jump's catch.
        ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0HEF);
        Segment cpu_cs;
        int next_eip;
        cpu_cs = cpu.cs;
        next_eip = cpu.eip;
        // next_eip is computed from the entry eip and 25, the value getX86Length returns. The jump
        // immediate below is -25, its negation.
        next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(next_eip, 25);
        int reg0Imm;
        reg0Imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-25);
        int reg0Ecx;
        int reg2Sub;
        int reg1Ebx;
        reg0Ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx1);
        // The compare works on ecx1 and ebx1. Its carry, boolCflag, is the one value the jump
        // helper receives as its condition.
        reg2Sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Ecx);
        reg1Ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx1);
        boolean boolCflag;
        // The same boolCflag is committed in the jump's catch and on the success path, so both
        // record the carry the jump was decided on.
        boolCflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Sub, reg1Ebx);
        int new_eip;
        try {
            // new_eip is assigned only if the helper returns. On a throw, eip is instead advanced
            // by the plain count in the catch.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cpu_cs, next_eip, reg0Imm, boolCflag);
        } catch (ProcessorException e) {
            int reg0Sub2;
            // The SUB result and its five other flags are computed only after the jump step,
            // separately in this catch and in the success path below. Both use the same reg0Ecx,
            // reg1Ebx and reg2Sub, so they agree.
            reg0Sub2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Ecx, reg1Ebx);
            boolean boolPflag2;
            boolPflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0Sub2);
            boolean boolAflag2;
            boolAflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0Sub2, reg1Ebx, reg2Sub);
            boolean boolZflag2;
            boolZflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0Sub2);
            boolean boolSflag2;
            boolSflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0Sub2);
            boolean boolOflag2;
            boolOflag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0Sub2, reg1Ebx, reg2Sub);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(boolOflag2);
            cpu.setSignFlag(boolSflag2);
            cpu.setZeroFlag(boolZflag2);
            cpu.setAuxiliaryCarryFlag(boolAflag2);
            cpu.setParityFlag(boolPflag2);
            cpu.setCarryFlag(boolCflag);
            cpu.ebx = ebx1;
            cpu.ecx = ecx1;
            cpu.eax = eax1;

            // An offset of 23 is the boundary before the last four getPositions entries, which end
            // at 25.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int reg0Sub5;
        // Past this point nothing can throw, so the SUB flags here are the ones that reach cpu.
        // The ADD flags computed in the earlier catches never do on this path.
        reg0Sub5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Ecx, reg1Ebx);
        boolean boolPflag5;
        boolPflag5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0Sub5);
        boolean boolAflag5;
        boolAflag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0Sub5, reg1Ebx, reg2Sub);
        boolean boolZflag5;
        boolZflag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0Sub5);
        boolean boolSflag5;
        boolSflag5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0Sub5);
        boolean boolOflag5;
        boolOflag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0Sub5, reg1Ebx, reg2Sub);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The order mirrors the catches: the six flags first, then eip, then ebx, ecx and eax.
        cpu.setOverflowFlag(boolOflag5);
        cpu.setSignFlag(boolSflag5);
        cpu.setZeroFlag(boolZflag5);
        cpu.setAuxiliaryCarryFlag(boolAflag5);
        cpu.setParityFlag(boolPflag5);
        cpu.setCarryFlag(boolCflag);
        // Unlike the catches, eip is replaced outright with the helper's result rather than
        // advanced by a count.
        cpu.eip = new_eip;
        cpu.ebx = ebx1;
        cpu.ecx = ecx1;
        cpu.eax = eax1;
        return 8;
    }
    /**
     * Matches the 25 passed to the eip helper in execute and the last getPositions entry.
     */
    public int getX86Length()
    {
        return 25;
    }
    /**
     * Matches the 8 that execute returns on every path and the number of distinct values in
     * getPositions.
     */
    public int getX86Count()
    {
        return 8;
    }
    /**
     * Builds a new 48-entry array on each call. Its length equals the getPositions array, so index
     * i in one lines up with index i in the other.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[48];
        ucodes[0] = 14;
        ucodes[1] = 308;
        ucodes[2] = 3;
        ucodes[3] = 60;
        ucodes[4] = 79;
        ucodes[5] = 155;
        ucodes[6] = 0;
        ucodes[7] = 152;
        ucodes[8] = 14;
        ucodes[9] = 308;
        ucodes[10] = 3;
        ucodes[11] = 4;
        ucodes[12] = 161;
        ucodes[13] = 0;
        ucodes[14] = 14;
        ucodes[15] = 308;
        ucodes[16] = 3;
        ucodes[17] = -60;
        ucodes[18] = 79;
        ucodes[19] = 155;
        ucodes[20] = 0;
        ucodes[21] = 203;
        ucodes[22] = 168;
        ucodes[23] = 60;
        ucodes[24] = 20;
        ucodes[25] = 205;
        ucodes[26] = 202;
        ucodes[27] = 14;
        ucodes[28] = 229;
        ucodes[29] = 10388;
        ucodes[30] = 169;
        ucodes[31] = 200;
        ucodes[32] = 0;
        ucodes[33] = 152;
        ucodes[34] = 14;
        ucodes[35] = 308;
        ucodes[36] = 3;
        ucodes[37] = -60;
        ucodes[38] = 161;
        ucodes[39] = 0;
        ucodes[40] = 203;
        ucodes[41] = 222;
        ucodes[42] = 16;
        ucodes[43] = 167;
        ucodes[44] = 2;
        ucodes[45] = 8;
        ucodes[46] = -25;
        ucodes[47] = 72;

        return ucodes;
    }
    public int[] getPositions()
    {
        // The values never decrease, and take eight distinct values: 3, 6, 9, 12, 18, 21, 23 and
        // 25. Execute's catch offsets 3, 12, 18 and 23 each appear among them, and the final 25
        // equals getX86Length. For example, entries 27 to 32 are all 18, so those six microcodes
        // share the boundary at byte 18.
        int[] positions = new int[48];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 18;
        positions[28] = 18;
        positions[29] = 18;
        positions[30] = 18;
        positions[31] = 18;
        positions[32] = 18;
        positions[33] = 21;
        positions[34] = 21;
        positions[35] = 21;
        positions[36] = 21;
        positions[37] = 21;
        positions[38] = 21;
        positions[39] = 21;
        positions[40] = 23;
        positions[41] = 23;
        positions[42] = 23;
        positions[43] = 23;
        positions[44] = 25;
        positions[45] = 25;
        positions[46] = 25;
        positions[47] = 25;

        return positions;
    }
}
