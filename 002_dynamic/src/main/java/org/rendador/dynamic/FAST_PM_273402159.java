/*
 * Runs a fixed run of seven instructions in protected mode as one Java method. It reads two dwords
 * from the ss stack at offsets 28 and 8 from esp; the first feeds esi and the second feeds eax. It
 * passes ecx, esi and edi through address helpers, subtracts edi from esi, and resolves a
 * conditional jump from the zero, sign and overflow flags. Results stay in locals and reach vm
 * only at the end, or partly in a catch block when a step throws ProcessorException. The length,
 * count, microcode and position getters describe the same 33 bytes and seven instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_273402159 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, the same value as getX86Count, even on fault paths where fewer
     * instructions finished. vm.eip is not changed until a commit point, so every eip adjustment
     * below is relative to the entry eip.
     */
    public int execute(org.rendador.emulator.processor.Processor vm) {
        // reg_ss and reg_esp cache vm.ss and vm.esp once. The hefEMIT0 locals are reused for the
        // segment, the address and the loaded value across both stack reads.
        org.rendador.emulator.processor.Segment reg_ss;
        org.rendador.emulator.processor.Segment reg_2hefEMIT0;
        int reg_esp;
        int reg_4hefEMIT0;
        int reg_6hefEMIT0;
        // <LOAD_SEG_SS ss>
        reg_2hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss((reg_ss = vm.ss));
        // <ADDR_ESP esp> <ADDR_IB addr0 immediate:28>
        reg_4hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, (reg_esp = vm.esp)), 28);
        // <LOAD0_MEM_DWORD seg0 addr0>
        try {
        // The first memory read can fault, and nothing in vm has been changed yet, so the handler
        // below only has to leave eip at the block start.
        reg_6hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_2hefEMIT0, reg_4hefEMIT0);
        } catch (ProcessorException pe1) { // LOAD0_MEM_DWORD
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, reg_esp), 28);
        // Adding 0 keeps eip on the first instruction, so the fault is reported against it.
        vm.eip += 0;
        vm.handleProtectedModeException(pe1);
        return 7;
        }
        // The value is held, not stored: vm.esi keeps its old value until the final commit, or
        // until the second read faults.
        int reg_esiLoad = reg_6hefEMIT0;
        // <LOAD_SEG_SS ss>
        reg_2hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(reg_ss);
        // <MEM_RESET> <ADDR_ESP esp> <ADDR_IB addr0 immediate:8>
        reg_4hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg_esp), 8);
        // <LOAD0_MEM_DWORD seg0 addr0>
        try {
        // The second read uses offset 8 from the same cached reg_esp and reg_ss, so both reads see
        // one stack base; nothing in this method writes esp.
        reg_6hefEMIT0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_2hefEMIT0, reg_4hefEMIT0);
        } catch (ProcessorException pe1) { // LOAD0_MEM_DWORD
        // <STORE0_ESI reg0>
        int reg_4esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg_esiLoad);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg_esp), 8);
        // If the second read faults, the first instruction has finished. Its esi result is
        // committed and eip is moved 4 bytes past it before the exception is handed to the
        // processor; eax is left untouched.
        vm.esi = reg_4esi;
        vm.eip += 4;
        vm.handleProtectedModeException(pe1);
        return 7;
        }
        // From here the loaded dword feeds eax. reg_eax is written to vm.eax only at the final
        // commit; the jump catch block instead recomputes it from reg_eaxLoad.
        int reg_eaxLoad = reg_6hefEMIT0;
        // <STORE0_EAX reg0>
        int reg_eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_eaxLoad);
        // <MEM_RESET> <ADDR_ID addr0 immediate:0> <ADDR_4ECX addr0 ecx> <LOAD0_ADDR addr0> <STORE0_ECX reg0>
        int reg_ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), vm.ecx)));
        // <MEM_RESET> <ADDR_ID addr0 immediate:0> <ADDR_4ESI addr0 esi> <LOAD0_ADDR addr0> <STORE0_ESI reg0>
        int reg_esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg_esiLoad))));
        // <MEM_RESET> <ADDR_ID addr0 immediate:0> <ADDR_4EDI addr0 edi> <LOAD0_ADDR addr0> <STORE0_EDI reg0>
        int reg_edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), vm.edi)));
        // cs is only read, never written. It goes to the jump helper, which sits inside try
        // because it may throw.
        org.rendador.emulator.processor.Segment reg_cs = vm.cs;
        // <EIP_UPDATE_eip_x86length eip x86length:33>
        int reg_eip3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 33);
        // <LOAD0_IB immediate:24>
        int reg_offset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        // <LOAD0_ESI esi> <LOAD1_EDI edi> <SUB reg0 reg1>
        int reg_0;
        int reg_1;
        // esi becomes reg_0 and edi becomes reg_1, each after its address helper. Both operands
        // are kept because the flag helpers need them, not just the difference.
        int reg_sub = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg_esi), reg_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg_edi));
        // <SUB_O32_FLAGS>
        boolean reg_20zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg_sub);
        // Only zero, sign and overflow are computed before the jump, because those are the flag
        // inputs the jump helper takes. Carry, parity and auxiliary carry wait until the jump has
        // either succeeded or faulted.
        boolean reg_20sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg_sub);
        int reg_2;
        // reg_2 is derived from reg_0 and shared by the overflow, carry and auxiliary-carry
        // helpers. It must be assigned here, before the jump, even though two of those helpers run
        // later.
        boolean reg_20oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_sub, reg_1, reg_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_0));
        // <JNG_O8 cs eip reg0 zflag sflag oflag>
        int reg_newEip;
        try {
        // The new eip comes from reg_eip3 (the entry eip updated with length 33), the offset 24
        // and the three flags. vm.eip is untouched until the commit, so a fault here still sees
        // the entry value.
        reg_newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(reg_cs, reg_eip3, reg_offset, reg_20zflag, reg_20sflag, reg_20oflag);
        } catch (ProcessorException pe1) { // JNG_O8
        // A jump fault means the six instructions before it completed. This block therefore
        // commits all of their results: the recomputed eax and ecx, the edi and esi locals, and
        // all six flags.
        int reg_eax1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_eaxLoad);
        int reg_ecx1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), vm.ecx)));
        boolean reg_20cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_2, reg_1);
        boolean reg_20pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_sub);
        boolean reg_20aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_sub, reg_1, reg_2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vm.setOverflowFlag(reg_20oflag);
        vm.setSignFlag(reg_20sflag);
        vm.setZeroFlag(reg_20zflag);
        vm.setAuxiliaryCarryFlag(reg_20aflag);
        vm.setParityFlag(reg_20pflag);
        vm.setCarryFlag(reg_20cflag);
        vm.edi = reg_edi;
        vm.esi = reg_esi;
        vm.ecx = reg_ecx1;
        vm.eax = reg_eax1;
        // With 31 of the 33 bytes run, eip is set to the start of the jump before the exception is
        // handled. For example, an entry eip of 0x1000 becomes 0x101F.
        vm.eip += 31;
        vm.handleProtectedModeException(pe1);
        return 7;
        }
        // <SUB_O32_FLAGS>
        boolean reg_20cflag_3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_2, reg_1);
        // These three flags are needed only for the commit, so they are computed after the jump is
        // known not to have thrown.
        boolean reg_21pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_sub);
        boolean reg_22aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_sub, reg_1, reg_2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vm.setOverflowFlag(reg_20oflag);
        vm.setSignFlag(reg_20sflag);
        vm.setZeroFlag(reg_20zflag);
        vm.setAuxiliaryCarryFlag(reg_22aflag);
        vm.setParityFlag(reg_21pflag);
        vm.setCarryFlag(reg_20cflag_3);
        // Whether or not the jump is taken, the helper's result becomes the new eip; this path
        // never adds the block length separately.
        vm.eip = reg_newEip;
        vm.edi = reg_edi;
        vm.esi = reg_esi;
        vm.ecx = reg_ecx;
        vm.eax = reg_eax;
        return 7;
    }

    /**
     * The byte length of the seven instructions. It matches the 33 given to the eip update and the
     * last getPositions entry, 0x21.
     */
    public int getX86Length() { return 33; }

    /**
     * Equals the value execute returns on every path.
     */
    public int getX86Count() { return 7; }

    /**
     * Holds 43 entries, the same count that getPositions returns.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x5,0x137,0x3,0x1c,0xa9,0xcf,0x0,
            0x5,0x137,0x3,0x8,0xa9,0x9b,0x0,
            0xe,0xe5,0x0,0x148,0x4f,0xcd,0x0,
            0xe,0xe5,0x0,0x14e,0x4f,0xce,0x0,
            0xe,0xe5,0x0,0x14d,0x4f,0xcf,0x0,
            0xcc,0xdf,0x10,
            0xa7,0x2,0x8,0x18, 0x9c };
    }

    /**
     * Entries never decrease and end at 0x21, which equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            0x4,0x4,0x4,0x4,0x4,0x4,0x4,
            0x8,0x8,0x8,0x8,0x8,0x8,0x8,
            0xf,0xf,0xf,0xf,0xf,0xf,0xf,
            0x16,0x16,0x16,0x16,0x16,0x16,0x16,
            0x1d,0x1d,0x1d,0x1d,0x1d,0x1d,0x1d,
            0x1f,0x1f,0x1f,0x1f,
            0x21,0x21,0x21,0x21 };
    }
}
