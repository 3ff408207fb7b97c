/*
 * Runs four x86 instructions as one protected-mode block. ESI is incremented, and the SI value of
 * the new ESI is stored as a word at EAX plus a fixed displacement in DS. A dword at a fixed DS
 * offset is then compared with zero, and a short conditional jump picks the next EIP. Results stay
 * in locals and reach proc only at exit points, so the processor is always left at an instruction
 * boundary. Each access or jump that can throw ProcessorException has a handler that commits what
 * the completed instructions produced, moves EIP to the faulting instruction and passes the
 * exception on.
 */
package org.rendador.dynamic;

public class FAST_PM_76060475 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count on both the normal path and every fault path; a fault is
     * reported through proc.handleProtectedModeException, not through the return value.
     */
    public int execute(org.rendador.emulator.processor.Processor proc) {
        int instructionCount = 4;
        // The do/while(false) lets each catch block break out and skip the normal-path commit at
        // the bottom.
        do {
            // DS is read once, and both memory accesses use this same segment object.
            org.rendador.emulator.processor.Segment ds = proc.ds;
            org.rendador.emulator.processor.Segment loadseg0_seg;
            loadseg0_seg = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int addr0_addr0;
            // Effective address of the store: EAX plus the immediate displacement, starting from a
            // zero base.
            addr0_addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax), 2184864);
            int esi_esi;
            // ESI plus one is held in esi_esi while proc.esi keeps the old value until an exit
            // point writes it; the fault handlers rely on this when they recompute the increment
            // flags.
            esi_esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
            int reg0_reg0;
            // The word written to memory comes from the already incremented ESI, so the store sees
            // the INC result.
            reg0_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_esi);
            try {
                // Word write to DS:addr0; if it throws, only the increment has completed.
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(loadseg0_seg, addr0_addr0, reg0_reg0);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // flags of the increment are only committed when leaving the block early
                boolean pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                // Each flag is rebuilt from proc.esi + 1, which still equals esi_esi because
                // proc.esi has not been written yet; carry is not touched on this path.
                boolean aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean zflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean oflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax), 2184864);
                proc.setOverflowFlag(oflag_cflag);
                proc.setSignFlag(sflag_zflag);
                proc.setZeroFlag(zflag_zflag);
                proc.setAuxiliaryCarryFlag(aflag_zflag);
                proc.setParityFlag(pflag_zflag);
                // The increment finished before the fault, so its ESI value is committed.
                proc.esi = esi_esi;
                // EIP moves 1 byte, past the increment only, so it points at the faulting store; 1
                // is the first offset in getPositions.
                proc.eip++;
                // The exception is handed over only once flags, ESI and EIP are consistent, then
                // break skips the normal commit.
                proc.handleProtectedModeException(e);
                break;
            }
            org.rendador.emulator.processor.Segment loadseg0_seg2;
            loadseg0_seg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int addr0_addr02;
            // Absolute address: MEM_RESET gives the base and the immediate is the whole offset,
            // with no register involved.
            addr0_addr02 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);
            int reg0_reg02;
            try {
                // Dword read that may throw; by now the increment and the word store are both
                // done.
                reg0_reg02 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadseg0_seg2, addr0_addr02);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                boolean pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean zflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                boolean oflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);
                proc.setOverflowFlag(oflag_cflag);
                proc.setSignFlag(sflag_zflag);
                proc.setZeroFlag(zflag_zflag);
                proc.setAuxiliaryCarryFlag(aflag_zflag);
                proc.setParityFlag(pflag_zflag);
                proc.esi = esi_esi;
                // EIP advances 8 bytes, past the increment and the store, so it points at the
                // faulting compare.
                proc.eip += 8;
                proc.handleProtectedModeException(e);
                break;
            }
            int loadcs0_reg0;
            // The loaded dword is the left operand of the compare.
            loadcs0_reg0 = reg0_reg02;
            org.rendador.emulator.processor.Segment loadseg0_seg3;
            loadseg0_seg3 = proc.cs;
            int eip_eip;
            // 17 is the block length (getX86Length), so eip_eip is the address just after the
            // jump, the base a relative jump counts from.
            eip_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 17);
            int reg0_reg03;
            // Jump displacement 15, loaded as an 8-bit immediate for the short JZ_O8 form.
            reg0_reg03 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
            int reg1_reg1;
            reg1_reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int reg0_reg_0;
            // The difference with the constant 0 is used only for flags; no register receives it.
            reg0_reg_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadcs0_reg0, reg1_reg1);
            boolean zflag_zflag;
            // The zero flag is computed first because the jump needs it; the other flags wait
            // until the jump has either succeeded or thrown.
            zflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_reg_0);
            int cs_eip;
            try {
                // Example: a loaded dword of 0 gives 0 - 0 = 0, so the zero flag is true and the
                // target is eip_eip plus 15 in CS; any other value leaves the flag false.
                cs_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(loadseg0_seg3, eip_eip, reg0_reg03, zflag_zflag);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int reg2_nef_SUB_reg0;
                // reg2 is derived from the original operand and, together with reg1 and the
                // result, feeds the carry, auxiliary-carry and overflow calculations.
                reg2_nef_SUB_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadcs0_reg0);
                boolean cflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_reg1);
                boolean pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg_0);
                boolean aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg_0, reg1_reg1, reg2_nef_SUB_reg0);
                boolean sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg_0);
                boolean oflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg_0, reg1_reg1, reg2_nef_SUB_reg0);
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                proc.setOverflowFlag(oflag_cflag);
                proc.setSignFlag(sflag_zflag);
                proc.setZeroFlag(zflag_zflag);
                proc.setAuxiliaryCarryFlag(aflag_zflag);
                proc.setParityFlag(pflag_zflag);
                proc.setCarryFlag(cflag_cflag);
                proc.esi = esi_esi;
                // EIP advances 15 bytes, past the increment, store and compare, so it points at
                // the jump; carry is set here because the compare defines it.
                proc.eip += 15;
                proc.handleProtectedModeException(e);
                break;
            }
            int reg2_nef_SUB_reg0;
            reg2_nef_SUB_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadcs0_reg0);
            boolean cflag_cflag;
            cflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_reg1);
            boolean pflag_zflag;
            pflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg_0);
            boolean aflag_zflag;
            aflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg_0, reg1_reg1, reg2_nef_SUB_reg0);
            boolean sflag_zflag;
            sflag_zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg_0);
            boolean oflag_cflag;
            oflag_cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg_0, reg1_reg1, reg2_nef_SUB_reg0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // These writes cover every flag the increment would have set, which is why the
            // increment flags are computed only on the fault paths.
            proc.setOverflowFlag(oflag_cflag);
            proc.setSignFlag(sflag_zflag);
            proc.setZeroFlag(zflag_zflag);
            proc.setAuxiliaryCarryFlag(aflag_zflag);
            proc.setParityFlag(pflag_zflag);
            proc.setCarryFlag(cflag_cflag);
            // EIP takes the jump helper's result, and ESI is committed in the same final step.
            proc.eip = cs_eip;
            proc.esi = esi_esi;
        } while(false);
        return instructionCount;
    }

    /**
     * One entry per microcode step, 24 in all, paired index by index with getPositions.
     */
    public int[] getMicrocodes() { return new int[] {
    0x0cc, 0x036, 0x0cf, 0x0aa, 0x030, 0x00e, 0x133, 0x0e5, 0x56a0, 0x015, 0x000, 0x00e, 0x0e5, 0x1bc, 0x0a9, 0x0a8,
    0x000, 0x010, 0x0a7, 0x000, 0x002, 0x008, 0x00f, 0x02d, };
    }

    /**
     * Byte offset reached after the x86 instruction each microcode belongs to; the distinct values
     * 0x001, 0x008, 0x00f and 0x011 equal the amounts the fault handlers add to EIP and the block
     * length.
     */
    public int[] getPositions() { return new int[] {
    0x001, 0x001, 0x001, 0x001, 0x008, 0x008, 0x008, 0x008, 0x008, 0x008, 0x008, 0x00f, 0x00f, 0x00f, 0x00f, 0x00f,
    0x00f, 0x00f, 0x00f, 0x00f, 0x011, 0x011, 0x011, 0x011, };
    }

    /**
     * 17 bytes, the sum 1 + 7 + 7 + 2 of the instruction sizes implied by getPositions, and the
     * value passed to the EIP update.
     */
    public int getX86Length() { return 0x011; }
    /**
     * Matches the instructionCount returned by execute.
     */
    public int getX86Count() { return 0x004; }
}
