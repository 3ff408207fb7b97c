/*
 * Runs six x86 instructions, 26 bytes in all, as straight-line Java against the emulated processor
 * in protected mode. execute works on local copies throughout. It reads two dwords through DS into
 * ESI and EAX, reads a word at an address indexed by EAX and sign-extends it, shifts ESI by 12,
 * subtracts EAX from ESI, and ends in a conditional jump decided by the overflow and sign flags.
 * Registers, flags and EIP are written back only at the end, unless a memory load or the jump
 * throws a ProcessorException. In that case each catch block commits what the instructions before
 * the faulting one produced, moves EIP to the faulting instruction and passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

/**
 * Holds no fields, so each call to execute starts from the processor's current registers and one
 * instance can run any number of times.
 */
public class FAST_PM_1338065042
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{


    public FAST_PM_1338065042() {
        super();
    }


    /**
     * Returns 0x6 on every path, the same count getX86Count gives, whether the block ran to the
     * end or stopped in a catch block. Nothing on cpu changes until a catch block or the final
     * commit, so the faulting instruction's own results are never written.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // DS is read once and reused for all three loads, since no instruction in the block writes
        // a segment register.
        org.rendador.emulator.processor.Segment ds_nef_temp = cpu.ds;
        org.rendador.emulator.processor.Segment seg0_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef_temp);
        // First instruction: the dword at DS offset 2228632 becomes the new ESI value.
        int addr0_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228632);
        int reg0_hef_temp;
        try {
            reg0_hef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp, addr0_nef_temp);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228632);
            // Adding 0 leaves EIP on the block's first byte because no instruction had completed,
            // and no register or flag is written before the exception is handed on.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(e);
            return 0x6;
        }
        // Kept only in a local; cpu.esi is written by a catch block or the final commit.
        int esi_nef_temp0 = reg0_hef_temp;

        org.rendador.emulator.processor.Segment seg0_nef_temp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef_temp);
        // Second instruction: the dword at DS offset 2228712 becomes the new EAX value.
        int addr0_nef_temp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
        int reg0_hef_temp1;
        try {
            reg0_hef_temp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp1, addr0_nef_temp2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Only the first instruction had completed, so only ESI is committed, and EIP moves
            // past its 6 bytes onto the faulting load.
            int esi_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
            cpu.esi = esi_nef_fault;
            cpu.eip += 0x6;
            cpu.handleProtectedModeException(e);
            return 0x6;
        }
        int eax_nef_temp = reg0_hef_temp1;

        org.rendador.emulator.processor.Segment seg0_nef_temp3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef_temp);
        // The fourth instruction's word address combines offset 2184864 with the EAX value just
        // loaded, through the helper named for a doubled EAX. The third instruction, the shift of
        // ESI, touches no memory, so it is evaluated only after this load succeeds.
        int addr0_nef_temp4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_nef_temp));
        int reg0_hef_temp2;
        try {
            reg0_hef_temp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_temp3, addr0_nef_temp4);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // the SAR that precedes the faulting load has already retired, so commit its result and flags
            int eax_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_nef_temp);
            // On the normal path the shift is computed after this load, so here it is rebuilt from
            // the loaded ESI with count 12. Its carry, parity, zero, sign and overflow results are
            // rebuilt the same way, each starting from the processor's current flag.
            int esi_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean cflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean pflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean zflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean sflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean oflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_nef_temp));
            cpu.setOverflowFlag(oflag_nef_fault);
            cpu.setSignFlag(sflag_nef_fault);
            cpu.setZeroFlag(zflag_nef_fault);
            cpu.setParityFlag(pflag_nef_fault);
            cpu.setCarryFlag(cflag_nef_fault);
            cpu.esi = esi_nef_fault;
            cpu.eax = eax_nef_fault;
            // 0xe is 6 + 5 + 3, the byte lengths of the three completed instructions taken from
            // getPositions, which puts EIP on the faulting word load.
            cpu.eip += 0xe;
            cpu.handleProtectedModeException(e);
            return 0x6;
        }
        // The loaded word is sign-extended to 32 bits to form the new EAX. For example, 0xFFFE
        // becomes 0xFFFFFFFE (-2), while 0x7FFF stays 0x00007FFF.
        int eax_nef_temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_hef_temp2));
        // The shift's flags are skipped on this path because the subtraction that follows
        // overwrites every flag the shift sets.
        int esi_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_nef_temp0)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));

        org.rendador.emulator.processor.Segment cs_nef_temp = cpu.cs;
        // The fall-through EIP is the block start plus its full length 0x1a, so the jump
        // displacement of 3 loaded next counts from the end of the block.
        int eip_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1a);
        int reg0_nef_temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_temp);
        int reg1_nef_temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_temp0);
        // Subtracts the sign-extended EAX from the shifted ESI. reg2 is derived from the minuend
        // and is later paired with the subtrahend to compute the carry and auxiliary-carry flags.
        int reg0_nef_temp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_temp, reg1_nef_temp0);
        int reg2_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_temp);
        // Only overflow and sign are computed before the jump because those two decide it; in x86
        // terms the less-than condition holds when SF differs from OF. For example, ESI 5 and EAX
        // 7 give -2, with sign set and no overflow, so the jump is taken.
        boolean oflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp1, reg1_nef_temp0, reg2_nef_temp);
        boolean sflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp1);
        int eip_nef_temp0;
        try {
            // The jump helper can throw, so it has its own try. On success, its result replaces
            // EIP outright at the commit rather than being added to it.
            eip_nef_temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs_nef_temp, eip_nef_temp, reg0_nef_temp0, oflag_nef_temp, sflag_nef_temp);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The subtraction had completed, so its remaining flags are computed here. All six
            // flags, ESI and EAX are then committed before EIP moves to the jump.
            boolean cflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_temp, reg1_nef_temp0);
            boolean pflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp1);
            boolean aflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp1, reg1_nef_temp0, reg2_nef_temp);
            boolean zflag_nef_fault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp1);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_temp);
            cpu.setSignFlag(sflag_nef_temp);
            cpu.setZeroFlag(zflag_nef_fault);
            cpu.setAuxiliaryCarryFlag(aflag_nef_fault);
            cpu.setParityFlag(pflag_nef_fault);
            cpu.setCarryFlag(cflag_nef_fault);
            cpu.esi = esi_nef_temp;
            cpu.eax = eax_nef_temp0;
            // 0x18 is 24, the offset where the subtraction ends in getPositions, which is where
            // the two-byte jump begins.
            cpu.eip += 0x18;
            cpu.handleProtectedModeException(e);
            return 0x6;
        }
        // These flags do not affect the jump, so on the normal path they are computed only after
        // it has succeeded.
        boolean cflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_temp, reg1_nef_temp0);
        boolean pflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp1);
        boolean aflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp1, reg1_nef_temp0, reg2_nef_temp);
        boolean zflag_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp1);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_temp);
        cpu.setSignFlag(sflag_nef_temp);
        cpu.setZeroFlag(zflag_nef_temp);
        cpu.setAuxiliaryCarryFlag(aflag_nef_temp);
        cpu.setParityFlag(pflag_nef_temp);
        cpu.setCarryFlag(cflag_nef_temp);
        // Holds either the jump target or the fall-through address built from eip plus 0x1a.
        cpu.eip = eip_nef_temp0;
        cpu.esi = esi_nef_temp;
        cpu.eax = eax_nef_temp0;
        return 0x6;
    }


    /**
     * 26 bytes, the last value in getPositions and the advance the jump uses for its fall-through
     * address.
     */
    public int getX86Length() {
        return 0x1a;
    }


    /**
     * Six instructions, matching the six distinct values in getPositions: 6, 11, 14, 22, 24 and
     * 26.
     */
    public int getX86Count() {
        return 0x6;
    }


    /**
     * Has 34 entries, as many as getPositions returns. A new array is built on every call, so a
     * caller that changes it affects no other caller.
     */
    public int[] getMicrocodes() {
        return new int[] {0xe, 0xe5, 0x198, 0xa9, 0xcf, 0x0, 0xe, 0xe5, 0x1e8, 0xa9, 0x9b, 0x0, 0xcc, 0x1a, 0xc, 0x168, 0xcf, 0x286, 0xe, 0xe5, 0x56a0, 0x13f, 0x9, 0x212, 0x9b, 0x0, 0xcc, 0xc0, 0x10, 0xa7, 0x2, 0x8, 0x3, 0x69};
    }


    public int[] getPositions() {
        // Each value repeats across a run of entries and equals the byte offset where an
        // instruction ends. The runs hold 6, 6, 6, 8, 4 and 4 entries, and the offsets 6, 14 and
        // 24 are the same ones the catch blocks use to place EIP.
        return new int[] {6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24, 26, 26, 26, 26};
    }


}
