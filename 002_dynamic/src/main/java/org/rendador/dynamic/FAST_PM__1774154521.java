/*
 * Runs seven guest instructions in protected mode as one precompiled block. A doubleword at DS
 * offset 0x1F60A8 goes through the ADD helper with the immediate 48 and is written back, five
 * values are popped off the SS stack, and a final stack read gives the new EIP. Guest registers
 * and flags are kept in Java locals and written to cpu only when the block ends or when a
 * ProcessorException stops it, so each exit path commits the state of just the instructions that
 * finished first. The ADD's flags are worked out late, from the saved operand and result, just
 * before they are committed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

/**
 * Declares no fields, so execute works only on its own locals and the cpu it is given.
 */
public class FAST_PM__1774154521 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    public FAST_PM__1774154521() {
        super();
    }
    /**
     * Each guest instruction is guarded by its own try block, and each catch commits what earlier
     * steps produced before handing the fault to cpu. The return value is 7 on every path,
     * faulting or not.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Shadow flags: they stay false until the exit path that commits them computes them from
        // the ADD's values.
        boolean CF = false;
        boolean PF = false;
        boolean AF = false;
        boolean ZF = false;
        boolean SF = false;
        boolean OF = false;
        int eax = 0;
        int ebp = 0;
        int ebx = 0;
        int ecx = 0;
        int edi = 0;
        int edx = 0;
        int esi = 0;
        // Number of guest instructions in the block, returned unchanged by every exit, including
        // faults.
        int x86Count = 7;
        // Final stack pointer for the path taken, written to cpu.esp only on paths where at least
        // one POP completed.
        int esp_temp = 0;
        // Segment and address are resolved once, and the load and the store both use the same
        // pair.
        org.rendador.emulator.processor.Segment ds_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The immediate 2056360 is 0x1F60A8, the offset named in the memory comments below.
        int addr_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        int eax_2 = 0;
        // ecx_3 holds the ADD's immediate operand 48 and is kept for the OF, AF and CF
        // calculations on every later exit.
        int ecx_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48);
        try {
            // DS:0x1F60A8 LOAD
            eax_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_0, addr_1);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault during the first instruction commits nothing and leaves EIP at the block
            // start, so the whole ADD runs again after the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // DS:0x1F60A8 STORE
        try {
            // The sum is assigned to eax inside the call argument; eax then serves as the ADD
            // result in all the later flag calculations.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds_0, addr_1, eax = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eax_2, ecx_3));
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A store fault is treated like the load fault: no flags or registers are committed
            // and EIP stays on the ADD.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // ss and esp are read once; cpu.esp is not touched until an exit commits, so the pops
        // chain their stack pointers through locals instead.
        org.rendador.emulator.processor.Segment ss_16 = cpu.ss;
        int esp_17 = cpu.esp;
        int eax_18 = 0;
        try {
            // SS:ESP POP
            eax_18 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_16, esp_17);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The ADD has completed by now, so its flags are computed here and committed; edx is
            // recomputed from the original memory value eax_2 only to feed the flag helpers.
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            // The memory reset runs before any cpu state is written, on this exit and on every
            // later one.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            // 7 is the offset of the first POP inside the block, which matches the first group of
            // entries in getPositions.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // edx_27 is derived from the stack pointer used by the first pop and becomes the stack
        // pointer for the second; each later edx_N value extends this chain.
        int edx_27 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_16, esp_17));
        int eax_28 = 0;
        try {
            // SS:ESP POP
            eax_28 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_16, edx_27);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Only the value from the completed first pop goes to EBP, and ESP takes edx_27, the
            // stack pointer after that pop.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
            esp_temp = edx_27;
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.ebp = ebp;
            cpu.esp = esp_temp;
            // Each later handler moves EIP one step further: 8 here, then 9, 10, 11 and 12, one
            // per completed POP.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_35 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_16, edx_27));
        int esi_36 = 0;
        try {
            // SS:ESP POP
            esi_36 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_16, edx_35);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
            // The second pop's value goes to EDI; ESI, ECX and EBX are not committed yet because
            // their pops have not run.
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eax_28);
            esp_temp = edx_35;
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edi = edi;
            cpu.ebp = ebp;
            cpu.esp = esp_temp;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_42 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_16, edx_35));
        int eax_43 = 0;
        try {
            // SS:ESP POP
            eax_43 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_16, edx_42);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eax_28);
            // The third pop's value is now committed to ESI as well, along with the stack pointer
            // edx_42.
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_36);
            esp_temp = edx_42;
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp_temp;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_57 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_16, edx_42));
        int ebx_58 = 0;
        try {
            // SS:ESP POP
            ebx_58 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_16, edx_57);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // With four pops done, ECX takes the fourth popped value (eax_43), in addition to EBP,
            // ESI and EDI.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(eax_43);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_36);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eax_28);
            esp_temp = edx_57;
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp_temp;
            cpu.ecx = ecx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_71 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_16, edx_57));
        int eip_72 = 0;
        try {
            // SS:ESP RET
            eip_72 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss_16, edx_71);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // All five pops have completed, so all five registers and the stack pointer edx_71 are
            // committed, and EIP += 12 leaves execution on the final stack-reading instruction.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(eax_43);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_58);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_36);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eax_28);
            esp_temp = edx_71;
            edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
            OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
            ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
            AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
            PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
            CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp_temp;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(eax_43);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_58);
        // The stack pointer after the RET comes from a separate helper fed the same edx_71 that
        // the EIP read used.
        esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss_16, edx_71);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(eax_18);
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi_36);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eax_28);
        // The success path uses the same flag recipe as every fault path after the ADD: operand
        // eax_2, immediate ecx_3 and result eax.
        edx = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax_2);
        OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
        SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(eax);
        ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(eax);
        AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(eax, ecx_3, edx);
        PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(eax);
        CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecx_3, edx);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        // EIP is set to the value read from the stack instead of being advanced by an offset,
        // since control leaves the block at that target.
        cpu.eip = eip_72;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp_temp;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        // 7 matches getX86Count.
        return x86Count;
    }
    /**
     * 13 is the block's byte length: one past the final instruction's offset of 12, and equal to
     * the last value in getPositions.
     */
    public int getX86Length() {
        return 13;
    }
    /**
     * Same value as the x86Count local returned by execute.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Has 27 entries, the same number as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0xe,
	    0xe5,
	    0x60a8,
	    0xa9,
	    0xa8,
	    0x30,
	    0x14,
	    0xa1,
	    0xca,
	    0x0,
	    0x204,
	    0x101,
	    0xa,
	    0x204,
	    0xce,
	    0xa,
	    0x204,
	    0xcf,
	    0xa,
	    0x204,
	    0xcd,
	    0xa,
	    0x204,
	    0xc8,
	    0xa,
	    0x2,
	    0x1db
        };
    }
    
    /**
     * Has 27 entries whose values rise from 7 to 13; 7 through 12 are the EIP advances used by the
     * catch handlers, and the last equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 
            0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x7,
	    0x8,
	    0x8,
	    0x8,
	    0x9,
	    0x9,
	    0x9,
	    0xa,
	    0xa,
	    0xa,
	    0xb,
	    0xb,
	    0xb,
	    0xc,
	    0xc,
	    0xc,
	    0xd,
	    0xd
        };
    }
}
