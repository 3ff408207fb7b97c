/*
 * Runs a fixed block of four protected-mode x86 instructions, ten long, as one compiled unit
 * against a Processor. Values pass through local variables and ProtectedModeUCodeStaticMethods
 * helpers, and registers, flags and EIP are written to cpu only at the end, so a failing helper
 * leaves cpu untouched by later instructions. Each call that can throw ProcessorException sits in
 * its own try. Its handler commits only the state of the instructions before the failing one,
 * moves EIP to that instruction's start, and passes the exception to
 * cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2012218669 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        // Returned on every exit path, normal or failing; its value equals what getX86Count()
        // returns.
        final int NEW_EIP = 4 ;


        // DS and ESI are read up front, and ESI's value becomes the EBX value that the address
        // chain below starts from.
        Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ESI_esi);

        // The memory address is built in three chained steps, from a zero base through the EBX
        // value, then EAX, then the constant 96; each step takes the previous step's result.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx_nef_STORE0_EBX_reg0);

        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_EBX_addr0_ebx, cpu.eax);

        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax, 96);

        int reg0_nef_LOAD0_MEM_DWORD_seg0_addr0 = 0;
        // The dword read through DS is the first call that can fail; by the position table it
        // belongs to the instruction that starts at offset 2.
        try{
            reg0_nef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // The address chain is recomputed, but only the EBX value is committed, which is the
            // effect of the completed first instruction. EIP advances by 2 so it points at the
            // failing instruction before the exception is handled. ECX and the flags are left as
            // they were.
            reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ESI_esi);

            addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx_nef_STORE0_EBX_reg0);

            addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_EBX_addr0_ebx, cpu.eax);

            addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax, 96);

            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }


        int ecx_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

        // The loaded dword replaces the EBX value and is then added to ECX; reg0_nef_ADD_reg0_reg1
        // is the sum that both the new ECX and the flag helpers use.
        ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_MEM_DWORD_seg0_addr0);

        int reg1_nef_LOAD1_EBX_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0);

        int reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecx_nef_LOAD0_ECX_ecx, reg1_nef_LOAD1_EBX_ebx);

        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_ADD_reg0_reg1);


        Segment cs_nef_LOAD_SEG_CS_cs = cpu.cs;

        // The jump target is derived from the block's end: EIP plus 10, the same value
        // getX86Length() returns, combined with the immediate 8 and the CS segment.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);

        int eip_nef_JUMP_O8_cs_eip_reg0 = 0;
        // The jump is the fourth instruction, starting at offset 8, and its helper may throw.
        try{
            eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs_nef_LOAD_SEG_CS_cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
        } catch (ProcessorException e) {
            // A failed jump still commits the completed add. All six arithmetic flags, EBX and ECX
            // are written, and EIP is advanced by 8 to the jump's own start.
            ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_ADD_reg0_reg1);

            int reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecx_nef_LOAD0_ECX_ecx);

            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);

            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);

            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);

            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);

            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);

            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);

            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);

            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);

            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);

            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);

            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);

            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }


        // On the normal path the flags are computed only after the jump succeeded, from the same
        // ADD operands the handler uses.
        int reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecx_nef_LOAD0_ECX_ecx);


        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);


        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);


        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);


        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);


        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);


        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBX_ebx, reg2_nef_ADD_reg0);


        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);

        // State is committed last, so cpu.eip takes the computed jump target rather than being
        // advanced by a count.
        cpu.eip =  eip_nef_JUMP_O8_cs_eip_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;

        return NEW_EIP;
    }

    /**
     * Matches the last entry of getPositions() and the length added in the EIP update.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
         return new int[] { 204, 200, 14, 310, 307, 3, 96, 169, 200, 0, 203, 222, 20, 205, 202, 2, 8, 8, 70 };
    }

    /**
     * The 19 entries pair with getMicrocodes() by index, and runs of equal values group one
     * instruction's microcodes. For example, the eight 6s belong to the load-and-add instruction
     * ending at 6, and 2, 8 and 10 mark the other instruction ends.
     */
    public int[] getPositions() {
         return new int[] { 2, 2, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10 };
    }
}
