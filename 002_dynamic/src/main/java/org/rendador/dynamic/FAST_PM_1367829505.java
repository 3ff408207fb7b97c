/*
 * Runs a fixed run of x86 protected-mode code against a Processor. execute sets EBX to an
 * immediate, reads three dwords through DS into EBP, ESI and EDI, compares ESI with EBX, and takes
 * the next EIP from a conditional jump. Results are held in locals and written to cpu only at the
 * end. If a load or the jump throws a ProcessorException, only the work done before it is
 * committed, eip is moved to the faulting step, and the exception is passed to
 * handleProtectedModeException. The other methods describe the same block: its length, its
 * instruction count, and two parallel 29-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_1367829505 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // Returned unchanged on every path, normal or faulting; it is the same value getX86Count
        // returns.
        int execute_reply = 6;

        org.rendador.emulator.processor.Segment c_ds;

        /* Load (0) seg: ds, addr: 0x1f2f80 */
        org.rendador.emulator.processor.Segment cached_ea_0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(c_ds = cpu.ds);
        // Base 0 plus the immediate gives the offset 0x1f2f80 named in the comment above.
        int cached_ea_0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043776);
        int cached_reg_0_loaded;
        try {
            cached_reg_0_loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(cached_ea_0_ds, cached_ea_0_addr);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault here means only the EBX immediate ahead of this load has completed, so that
            // value alone is committed and eip moves 5 bytes before the exception is handed over;
            // the early return skips every later step.
            int cached_reg_0_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040304));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043776);
            cpu.ebx = cached_reg_0_ebx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return execute_reply;
        }
        int cached_reg_0_ebp = cached_reg_0_loaded;

        /* Load (1) seg: ds, addr: 0x1f2570 */
        org.rendador.emulator.processor.Segment cached_ea_1_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(c_ds);
        int cached_ea_1_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2041200);
        int cached_reg_1_loaded;
        try {
            cached_reg_1_loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(cached_ea_1_ds, cached_ea_1_addr);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int cached_reg_1_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040304));
            // This fault path also commits EBP from the first load. Each later fault path adds one
            // more completed register and a larger eip step, 11 here and then 17.
            int cached_reg_1_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cached_reg_0_ebp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2041200);
            cpu.ebp = cached_reg_1_ebp;
            cpu.ebx = cached_reg_1_ebx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return execute_reply;
        }
        int cached_reg_1_esi = cached_reg_1_loaded;

        /* Load (2) seg: ds, addr: 0x1f610c */
        org.rendador.emulator.processor.Segment cached_ea_2_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(c_ds);
        int cached_ea_2_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
        int cached_reg_2_loaded;
        try {
            cached_reg_2_loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(cached_ea_2_ds, cached_ea_2_addr);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int cached_reg_2_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040304));
            int cached_reg_2_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cached_reg_0_ebp);
            int cached_reg_2_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(cached_reg_1_esi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
            cpu.esi = cached_reg_2_esi;
            cpu.ebp = cached_reg_2_ebp;
            cpu.ebx = cached_reg_2_ebx;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return execute_reply;
        }
        int cached_reg_2_edi = cached_reg_2_loaded;

        // Past the three loads only the jump can fault, so the register values are fixed here;
        // they reach cpu only at the end or in the jump's fault path.
        int stored_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040304));
        int stored_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cached_reg_0_ebp);
        int stored_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(cached_reg_1_esi);
        int stored_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(cached_reg_2_edi);
        org.rendador.emulator.processor.Segment cached_cs = cpu.cs;
        // This is the address just after the whole 27-byte block, the fall-through target, and the
        // 8-bit offset 78 loaded next is passed to the jump helper with it.
        int cached_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 27);
        int cached_jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(78);

        /* Compare esi with ebx, then jump if not above */
        int cached_esi;
        int cached_sub_reg2;
        int cached_ebx;
        // Only CF and ZF are computed before the jump, since those are the flags it is given; the
        // operands and cached_sub_reg2 are kept for the remaining flags. Example: esi 5 and ebx 7
        // give an unsigned borrow, CF is set, and the not-above jump is taken; esi 7 and ebx 5
        // leave CF and ZF clear and execution falls through.
        boolean f_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cached_sub_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cached_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(stored_esi)),
                cached_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(stored_ebx));
        int cached_sub_result;
        boolean f_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(cached_sub_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cached_esi, cached_ebx));
        int cached_new_eip;
        try {
            cached_new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cached_cs, cached_eip, cached_jump_offset, f_cf, f_zf);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // If the jump faults, the compare has already finished, so all six flags and the four
            // registers are committed and eip moves 25 bytes, past everything but the jump.
            int cached_ebp_retry = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(cached_reg_0_ebp);
            int cached_edi_retry = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(cached_reg_2_edi);
            boolean f_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cached_sub_result);
            boolean f_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cached_sub_result, cached_ebx, cached_sub_reg2);
            boolean f_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cached_sub_result);
            boolean f_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cached_sub_result, cached_ebx, cached_sub_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f_of);
            cpu.setSignFlag(f_sf);
            cpu.setZeroFlag(f_zf);
            cpu.setAuxiliaryCarryFlag(f_af);
            cpu.setParityFlag(f_pf);
            cpu.setCarryFlag(f_cf);
            cpu.edi = cached_edi_retry;
            cpu.esi = stored_esi;
            cpu.ebp = cached_ebp_retry;
            cpu.ebx = stored_ebx;
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return execute_reply;
        }
        // PF, AF, SF and OF are derived only after the jump has succeeded, from the same
        // subtraction result and operands used for CF and ZF.
        boolean f_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(cached_sub_result);
        boolean f_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cached_sub_result, cached_ebx, cached_sub_reg2);
        boolean f_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(cached_sub_result);
        boolean f_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(cached_sub_result, cached_ebx, cached_sub_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip and registers are written to cpu only here, on the path where nothing
        // faulted.
        cpu.setOverflowFlag(f_of);
        cpu.setSignFlag(f_sf);
        cpu.setZeroFlag(f_zf);
        cpu.setAuxiliaryCarryFlag(f_af);
        cpu.setParityFlag(f_pf);
        cpu.setCarryFlag(f_cf);
        cpu.eip = cached_new_eip;
        cpu.edi = stored_edi;
        cpu.esi = stored_esi;
        cpu.ebp = stored_ebp;
        cpu.ebx = stored_ebx;
        return execute_reply;
    }

    /**
     * Matches the 27-byte advance used for cached_eip in execute.
     */
    public int getX86Length()
    {
        return 27;
    }

    /**
     * Same value as execute_reply in execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // The table has 29 entries, the same length as the getPositions table, and holds only
        // stated constants.
        int[] temp = new int[29];

        temp[0] = 0xff;
        temp[1] = 0x21f0;
        temp[2] = 0xc8;
        temp[3] = 0xe;
        temp[4] = 0xe5;
        temp[5] = 0x2f80;
        temp[6] = 0xa9;
        temp[7] = 0x101;
        temp[8] = 0x0;
        temp[9] = 0xe;
        temp[10] = 0xe5;
        temp[11] = 0x2570;
        temp[12] = 0xa9;
        temp[13] = 0xcf;
        temp[14] = 0x0;
        temp[15] = 0xe;
        temp[16] = 0xe5;
        temp[17] = 0x610c;
        temp[18] = 0xa9;
        temp[19] = 0xce;
        temp[20] = 0x0;
        temp[21] = 0xcc;
        temp[22] = 0xde;
        temp[23] = 0x10;
        temp[24] = 0xa7;
        temp[25] = 0x2;
        temp[26] = 0x8;
        temp[27] = 0x4e;
        temp[28] = 0x63;
        return temp;
    }

    public int[] getPositions()
    {
        // There is one entry per microcode entry; the values never decrease and end at 27, the
        // block length from getX86Length.
        int[] temp = new int[29];

        temp[0] = 0x5;
        temp[1] = 0x5;
        temp[2] = 0x5;
        temp[3] = 0xb;
        temp[4] = 0xb;
        temp[5] = 0xb;
        temp[6] = 0xb;
        temp[7] = 0xb;
        temp[8] = 0xb;
        temp[9] = 0x11;
        temp[10] = 0x11;
        temp[11] = 0x11;
        temp[12] = 0x11;
        temp[13] = 0x11;
        temp[14] = 0x11;
        temp[15] = 0x17;
        temp[16] = 0x17;
        temp[17] = 0x17;
        temp[18] = 0x17;
        temp[19] = 0x17;
        temp[20] = 0x17;
        temp[21] = 0x19;
        temp[22] = 0x19;
        temp[23] = 0x19;
        temp[24] = 0x19;
        temp[25] = 0x1b;
        temp[26] = 0x1b;
        temp[27] = 0x1b;
        temp[28] = 0x1b;
        return temp;
    }
}
