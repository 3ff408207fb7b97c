/*
 * Runs a fixed, precompiled run of five guest instructions over 11 bytes of code against the
 * emulated CPU in protected mode. The run adds 0x50 to EAX, loads a byte from DS:EBX into CL,
 * stores CL at EAX-80, increments EBX and takes a short relative jump. Guest registers and flags
 * are cached in locals and written back to `cpu` only when the block ends or a memory access or
 * jump throws. Each fault path first commits the work that comes before the faulting instruction,
 * moves EIP to that instruction, and then hands the exception to `handleProtectedModeException`.
 * The accessor methods describe the same run as parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__330358503 extends ProtectedModeTemplateBlock {
    /**
     * Returns the guest instruction count on every path, including the fault paths, so the caller
     * counts the same 5 whether or not an exception was handled.
     */
    public int execute(Processor cpu)
    {
        int r_eax;
        int r_ebx;
        int r_ecx;
        int reg_a0;
        int reg_a1;
        boolean r_of;
        boolean r_sf;
        boolean r_zf;
        boolean r_af;
        boolean r_pf;
        boolean r_cf;

        int reg_r0;
        int reg_r1;
        int reg_r2;
        int reg_r3;

        Segment temp_segment;
        Segment loc_seg;

        int temp_eip;
        int iCount = 5;


        // The byte load from DS:EBX is scheduled before the add to EAX, even though the add comes
        // first in guest order.
        loc_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        r_ebx = cpu.ebx;
        reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,r_ebx);
        try {
            reg_r2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loc_seg,reg_r0);
        } catch (ProcessorException e) {
            // The load faulted, but the add lies earlier in guest order, so it is replayed here
            // and its result and all six flags are committed. EIP is then advanced by 3 so the
            // fault is reported against the load.
            reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            reg_r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x50);
            reg_r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg_r0);
            reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg_r0,reg_r1);
            r_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_r0);
            r_cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg_r1,reg_r2);
            r_pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg_r0);
            r_af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg_r0,reg_r1,reg_r2);
            r_zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg_r0);
            r_sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg_r0);
            r_of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg_r0,reg_r1,reg_r2);
            reg_r1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,r_ebx);
            cpu.setOverflowFlag(r_of);
            cpu.setSignFlag(r_sf);
            cpu.setZeroFlag(r_zf);
            cpu.setAuxiliaryCarryFlag(r_af);
            cpu.setParityFlag(r_pf);
            cpu.setCarryFlag(r_cf);
            cpu.eax = r_eax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return iCount;
        }
        // The loaded byte is kept in reg_r1 until it is merged into ECX as CL below.
        reg_r1 = reg_r2;
        temp_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        reg_r0 = cpu.eax;
        reg_r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg_r0);
        reg_r3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x50);
        // reg_r2 keeps the old EAX and reg_r3 keeps 0x50, so the carry flag can still be computed
        // from the add operands at the end of the block.
        reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg_r2,reg_r3);
        reg_r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg_r2);
        r_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_r0);
        reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),r_eax);
        // The -80 displacement undoes the +0x50 just added, so the store hits the original EAX.
        // For example, EAX 0x1000 becomes 0x1050, and 0x1050 - 80 = 0x1000.
        reg_a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg_r0,-80);
        r_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,reg_r1);
        reg_r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(r_ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temp_segment,reg_a0,reg_r1);
        } catch (ProcessorException e) {
            // The store faulted, but the EBX increment sits before it in guest order, so the
            // increment is committed along with ECX and EAX. EIP += 6 then points at the store.
            reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r_ebx);
            reg_r1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg_r0);
            r_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_r1);
            // The carry flag still comes from the add operands, and the other five flags come from
            // the incremented EBX. The EBX increment therefore leaves the carry flag as the add
            // set it.
            r_cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg_r3,reg_r2);
            r_pf = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_zf = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_sf = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_of = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),r_eax);
            reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg_r0,-80);
            cpu.setOverflowFlag(r_of);
            cpu.setSignFlag(r_sf);
            cpu.setZeroFlag(r_zf);
            cpu.setAuxiliaryCarryFlag(r_af);
            cpu.setParityFlag(r_pf);
            cpu.setCarryFlag(r_cf);
            cpu.ebx = r_ebx;
            cpu.ecx = r_ecx;
            cpu.eax = r_eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return iCount;
        }
        reg_r1 = r_ebx;
        reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg_r1);
        reg_r1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg_r0);
        r_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_r1);
        temp_segment = cpu.cs;
        reg_r0 = cpu.eip;
        // Steps EIP past all 11 bytes of the block before the 8-bit relative jump is applied. With
        // -18 the target lies 7 bytes before the block start: EIP 0x100 gives 0x10B, then 0xF9.
        reg_a0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg_r0,11);
        reg_r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-18);
        try {
            reg_a1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(temp_segment,reg_a0,reg_r0);
        } catch (ProcessorException e) {
            // The jump faulted after every data operation had finished, so all registers and flags
            // are committed and EIP is moved by 9 to the jump itself.
            r_cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg_r3,reg_r2);
            r_pf = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_zf = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_sf = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            r_of = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(r_of);
            cpu.setSignFlag(r_sf);
            cpu.setZeroFlag(r_zf);
            cpu.setAuxiliaryCarryFlag(r_af);
            cpu.setParityFlag(r_pf);
            cpu.setCarryFlag(r_cf);
            cpu.ebx = r_ebx;
            cpu.ecx = r_ecx;
            cpu.eax = r_eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return iCount;
        }
        // The new EIP is held back and written only after the flags, so no exit path leaves a
        // partly updated EIP.
        temp_eip = reg_a1;
        reg_r0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        r_cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg_r3,reg_r2);
        r_pf = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg_r1);
        r_af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg_r1);
        r_zf = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg_r1);
        r_sf = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg_r1);
        r_of = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg_r1);
            // The flags are written once, at the end of the block, instead of after each
            // instruction.
            cpu.setOverflowFlag(r_of);
            cpu.setSignFlag(r_sf);
            cpu.setZeroFlag(r_zf);
            cpu.setAuxiliaryCarryFlag(r_af);
            cpu.setParityFlag(r_pf);
            cpu.setCarryFlag(r_cf);
        cpu.eip = temp_eip;
        cpu.ebx = r_ebx;
        cpu.ecx = r_ecx;
        cpu.eax = r_eax;
        return iCount;
    }

    /**
     * Byte length of the guest code the block covers. It equals the last entry of getPositions and
     * the length passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * Number of guest instructions in the block. It matches the iCount that execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Returns a fresh 26-entry array on each call, paired index by index with getPositions. The
     * entries -80 and -18 are the same displacement and jump offset that execute uses.
     */
    public int[] getMicrocodes() {
        int[] ops = new int[26];
        ops[0] = 152;
        ops[1] = 168;
        ops[2] = 80;
        ops[3] = 20;
        ops[4] = 155;
        ops[5] = 202;
        ops[6] = 14;
        ops[7] = 310;
        ops[8] = 22;
        ops[9] = 94;
        ops[10] = 0;
        ops[11] = 199;
        ops[12] = 54;
        ops[13] = 200;
        ops[14] = 170;
        ops[15] = 137;
        ops[16] = 14;
        ops[17] = 307;
        ops[18] = 3;
        ops[19] = -80;
        ops[20] = 66;
        ops[21] = 0;
        ops[22] = 2;
        ops[23] = 8;
        ops[24] = -18;
        ops[25] = 70;
        return ops;
    }

    /**
     * Gives, for each microcode entry, the byte offset in the block at which that entry's guest
     * instruction ends. The five distinct values 3, 5, 6, 9 and 11 split the 11 bytes into five
     * instructions, and the fault paths in execute advance EIP by 3, 6 and 9.
     */
    public int[] getPositions() {
        int[] pos = new int[26];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 6;
        pos[12] = 6;
        pos[13] = 6;
        pos[14] = 6;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 9;
        pos[19] = 9;
        pos[20] = 9;
        pos[21] = 9;
        pos[22] = 11;
        pos[23] = 11;
        pos[24] = 11;
        pos[25] = 11;
        return pos;
    }
}
