/*
 * Runs a fixed sequence of three x86 instructions in protected mode as one block. It loads a dword
 * from DS at ECX+20 into EAX, then subtracts a second dword from DS at ECX+56 only to set flags,
 * then takes a conditional branch decided by the zero, sign and overflow flags. Results stay in
 * locals until each memory access or the branch succeeds. A fault therefore commits only the state
 * of the instructions that already finished, then hands the exception to the processor. The
 * length, count, microcode and position methods describe this same 12-byte, three-instruction
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_703867948 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        Segment ds = proc.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = proc.ecx;
        // The effective address is ECX plus the byte immediate 20, so with ECX = 100 the load
        // reads DS:120.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx),20);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch (ProcessorException generated)
        {
            // on a fault, eip is advanced to the faulting instruction before handling
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx),20);
            // Adding zero leaves eip at the block's start, since the first instruction faulted and
            // no register has changed yet.
            proc.eip += 0;
            proc.handleProtectedModeException(generated);
            return 3;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),56);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1,addr1);
        } catch (ProcessorException generated)
        {
            int temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),56);
            // The first instruction finished, so its EAX write is committed and eip moves 3 bytes
            // past it, matching position 3.
            proc.eax = temp0;
            proc.eip += 3;
            proc.handleProtectedModeException(generated);
            return 3;
        }
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment cs = proc.cs;
        // pr1 is eip after all 12 bytes, and the branch target is computed from it and the
        // immediate 235.
        int pr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,12);
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(235);
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // reg2 = EAX minus the second dword; for example, 7 - 5 = 2 clears zero and sign. Only the
        // flags use the difference, so EAX keeps its loaded value.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5,reg1);
        boolean flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        // reg4 keeps the original minuend, which the carry, overflow and auxiliary flag helpers
        // need together with reg1.
        int reg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5);
        boolean flag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg4);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(cs,pr1,reg3,flag0,flag1,flag2);
        } catch (ProcessorException generated)
        {
            // The compare completed before the branch faulted, so all six flags and EAX are
            // committed and eip points at the branch, at offset 6.
            boolean flag8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg4,reg1);
            boolean flag5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean flag6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(flag2);
            proc.setSignFlag(flag1);
            proc.setZeroFlag(flag0);
            proc.setAuxiliaryCarryFlag(flag6);
            proc.setParityFlag(flag5);
            proc.setCarryFlag(flag8);
            proc.eax = eax;
            proc.eip += 6;
            proc.handleProtectedModeException(generated);
            return 3;
        }
        boolean flag7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg4,reg1);
        boolean flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(flag2);
        proc.setSignFlag(flag1);
        proc.setZeroFlag(flag0);
        proc.setAuxiliaryCarryFlag(flag3);
        proc.setParityFlag(flag4);
        proc.setCarryFlag(flag7);
        // eip takes the branch result directly rather than being incremented, because newEip
        // already includes the fall-through or target address.
        proc.eip = newEip;
        proc.eax = eax;
        // Every exit, including each fault path, returns 3, the same value getX86Count reports.
        return 3;
    }
 
    public int getX86Length() { return 12; }

    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
        // This array runs parallel to getPositions, and both have 20 entries. The position values
        // 3, 6 and 12 match the eip offsets used on the fault paths and the block length.
        return new int[] {14,308,3,20,169,155,0,152,14,308,3,56,215,16,167,0,2,255,235,428};
    }

    public int[] getPositions() {
        return new int[] {3,3,3,3,3,3,3,6,6,6,6,6,6,6,6,6,12,12,12,12};
    }
}
