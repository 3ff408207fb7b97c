/*
 * Runs a fixed sequence of eight guest x86 instructions, 32 bytes in all, as one compiled block
 * against a Processor in protected mode. execute copies registers into locals and chains the
 * static microcode helpers to compute each step. Registers, flags and eip are written back to proc
 * only at the end, or inside a catch. Each memory access and the closing conditional jump sit in
 * their own try. A ProcessorException there commits the instructions before it, moves eip to the
 * faulting instruction and passes the exception to proc. The getters describe the block: its byte
 * length, its instruction count, its microcode stream and the offset of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields; all state it reads or changes lives in the Processor passed to execute, so one
 * instance can be run any number of times.
 */
public class FAST_PM__2098805083 extends ProtectedModeTemplateBlock {

    /**
     * Returns the same cycle count on the normal path and on each fault path. Register and flag
     * changes reach proc only through the assignments and setters below, so a local that is never
     * written back has no effect.
     */
    public int execute(Processor proc) {
        // Same value as getX86Count, and it is returned unchanged even when a fault stops the
        // block partway.
        int nCyclesToReturn     = 8;
        Segment ds;
        // ds is read from proc once and reused for all three data-segment accesses, so seg0_2 and
        // seg0_3 come from this cached value rather than from a fresh read of proc.ds.
        Segment seg0            = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int esi;
        // Builds the address of the first load. esi is copied into edi, the SHR microcode is
        // applied with the immediate 13, and the result is combined with the immediate base
        // 1890416. The shifted edi is never stored here, so the catch below rebuilds it from esi;
        // proc.edi has not been touched at that point.
        int addr0               = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = proc.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dwordValue;
        try {
            // First fault point, a dword read through seg0. Its result becomes the new edi further
            // down, and it also indexes the byte load.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            // each exception path commits the state reached before the faulting instruction
            int edi_1               = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper receives the flag's current value from proc along with the
            // shifted operands. Every catch block rebuilds those operands from esi and 13 in the
            // same way.
            boolean cflag_1         = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_1         = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_1         = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_1         = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_1         = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // When this load faults, only the copy and the shift have run, so the flags committed
            // are the SHR results.
            proc.setOverflowFlag(oflag_1);
            proc.setSignFlag(sflag_1);
            proc.setZeroFlag(zflag_1);
            proc.setParityFlag(pflag_1);
            proc.setCarryFlag(cflag_1);
            proc.edi                = edi_1;
            // 5 is the offset of the dword load within the block, so eip points at the faulting
            // instruction when the handler runs. For example, a block entered at eip 0x1000
            // reports this fault at 0x1005.
            proc.eip               += 5;
            // State is committed before this call, so the handler sees registers as they stood at
            // the faulting instruction.
            proc.handleProtectedModeException(e);
            return nCyclesToReturn;
        }
        Segment seg0_2          = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // The loaded dword becomes edi, and the byte address is that new edi combined with the
        // unchanged esi.
        int addr0_2             = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)), esi);
        int byteValue;
        try {
            // Second fault point. edi already holds the loaded dword here, so this catch commits
            // that value rather than the shifted one.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_2, addr0_2);
        } catch(ProcessorException e) {
            // The flags still come from the SHR, because the dword load between the two steps does
            // not touch any flag.
            boolean cflag_2         = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_2         = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_2         = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_2         = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_2         = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), esi);
            proc.setOverflowFlag(oflag_2);
            proc.setSignFlag(sflag_2);
            proc.setZeroFlag(zflag_2);
            proc.setParityFlag(pflag_2);
            proc.setCarryFlag(cflag_2);
            proc.edi                = edi;
            // 12 is where the byte load starts, one of the offsets listed in getPositions, so a
            // restart repeats only that load.
            proc.eip               += 12;
            proc.handleProtectedModeException(e);
            return nCyclesToReturn;
        }
        // The third access writes to the fixed offset 2678976 in the same cached DS segment.
        Segment seg0_3          = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_3             = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678976);
        int ebx;
        // The loaded byte replaces only the low byte of ebx, keeping its upper bits. reg0_bl then
        // reads that byte back as the value to store.
        int reg0_bl             = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx,
                byteValue));
        try {
            // Third fault point. On the normal path, the SI increment that comes before this store
            // in guest order is only computed after the store, so this catch must apply the
            // increment itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_3, addr0_3, reg0_bl);
        } catch(ProcessorException e) {
            // Only the 16-bit SI part of esi is incremented and merged back, which matches the O16
            // INC flag helpers used below.
            int esi_1               = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            // Carry still comes from the SHR, while the other five flags come from the INC
            // helpers, which produce no carry result here.
            boolean cflag_3         = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_3         = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean aflag_1         = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_3         = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean sflag_3         = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean oflag_3         = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678976);
            proc.setOverflowFlag(oflag_3);
            proc.setSignFlag(sflag_3);
            proc.setZeroFlag(zflag_3);
            proc.setAuxiliaryCarryFlag(aflag_1);
            proc.setParityFlag(pflag_3);
            proc.setCarryFlag(cflag_3);
            proc.edi                = edi;
            proc.esi                = esi_1;
            proc.ebx                = ebx;
            // 17 is the start of the store, just past the SI increment, so a restart repeats only
            // the store.
            proc.eip               += 17;
            proc.handleProtectedModeException(e);
            return nCyclesToReturn;
        }
        int reg0_ebp;
        int reg1_imm;
        int reg0_sub;
        // Subtracts the immediate 7 from ebp. For example, ebp 5 gives reg0_sub -2, and the sign
        // of that result feeds the jump. reg0_ebp and reg1_imm are kept because the carry,
        // auxiliary and overflow helpers need both operands, not just the result.
        int ebp                 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp),
                reg1_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        // esi_2 repeats the SI increment for the normal path. Its value equals the esi_1 and esi_3
        // computed in the catch blocks.
        int esi_2               = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs              = proc.cs;
        // eip_1 is the block start advanced by the full length 32, and it is passed to the jump
        // helper together with the immediate 20793.
        int eip_1               = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 32);
        int reg0_target         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20793);
        boolean sflag_4;
        // Only the sign flag is computed before the jump, because it is the one flag the jump
        // helper takes. sflag_4 keeps the same value so both the catch and the normal path can set
        // it.
        boolean sflag           = sflag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        int eip_2;
        try {
            // Last fault point. The jump helper can throw, so its catch must commit every earlier
            // step, the SUB included.
            eip_2 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_1, reg0_target, sflag);
        } catch(ProcessorException e) {
            // ebp_1 stores the reg0_sub already computed above; no second subtraction takes place.
            int ebp_1               = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_sub);
            int esi_3               = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int reg2_1;
            // reg2_1 is derived from the original ebp and, together with the immediate, yields the
            // carry, auxiliary and overflow flags.
            boolean cflag_5         = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ebp),
                    reg1_imm);
            boolean pflag_5         = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
            boolean aflag_2         = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_imm, reg2_1);
            boolean zflag_5         = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
            boolean oflag_5         = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_imm, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_5);
            proc.setSignFlag(sflag_4);
            proc.setZeroFlag(zflag_5);
            proc.setAuxiliaryCarryFlag(aflag_2);
            proc.setParityFlag(pflag_5);
            proc.setCarryFlag(cflag_5);
            proc.edi                = edi;
            proc.esi                = esi_3;
            proc.ebp                = ebp_1;
            proc.ebx                = ebx;
            // 26 is where the jump starts, so the fault is reported at the jump with the SUB
            // already applied.
            proc.eip               += 26;
            proc.handleProtectedModeException(e);
            return nCyclesToReturn;
        }
        int reg2_2;
        // The SUB is the last step that writes flags, and it sets all six status flags. So the
        // normal path never needs the SHR or INC flags; those are built only in the catch blocks,
        // where the block stops earlier.
        boolean cflag_6         = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ebp),
                reg1_imm);
        boolean pflag_6         = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean aflag_3         = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_imm, reg2_2);
        boolean zflag_6         = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean oflag_6         = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_imm, reg2_2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_6);
        proc.setSignFlag(sflag_4);
        proc.setZeroFlag(zflag_6);
        proc.setAuxiliaryCarryFlag(aflag_3);
        proc.setParityFlag(pflag_6);
        proc.setCarryFlag(cflag_6);
        // eip takes the jump helper's result instead of a fixed offset, so the helper alone
        // decides where execution continues after the block.
        proc.eip                = eip_2;
        proc.edi                = edi;
        proc.esi                = esi_2;
        proc.ebp                = ebp;
        proc.ebx                = ebx;
        // Memory was already written at the store. Every other change becomes visible to proc only
        // through the assignments just above.
        return nCyclesToReturn;
    }

    /**
     * Total guest byte length. It is the same 32 passed to the eip update before the jump and the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Guest instruction count. getPositions holds eight distinct offsets, matching this value.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a new 41-entry array on each call, so a caller may change it freely. c[4], c[10],
     * c[28], c[33] and c[39] equal the immediates 13, 1890416, 2678976, 7 and 20793 that are
     * hard-coded in execute.
     */
    public int[] getMicrocodes() {
        int[] c = new int[41];
        c[0] = 204;
        c[1] = 206;
        c[2] = 208;
        c[3] = 26;
        c[4] = 13;
        c[5] = 96;
        c[6] = 206;
        c[7] = 210;
        c[8] = 14;
        c[9] = 229;
        c[10] = 1890416;
        c[11] = 334;
        c[12] = 169;
        c[13] = 206;
        c[14] = 0;
        c[15] = 14;
        c[16] = 314;
        c[17] = 313;
        c[18] = 22;
        c[19] = 81;
        c[20] = 0;
        c[21] = 48;
        c[22] = 54;
        c[23] = 40;
        c[24] = 56;
        c[25] = 131;
        c[26] = 14;
        c[27] = 229;
        c[28] = 2678976;
        c[29] = 66;
        c[30] = 0;
        c[31] = 241;
        c[32] = 168;
        c[33] = 7;
        c[34] = 16;
        c[35] = 257;
        c[36] = 167;
        c[37] = 2;
        c[38] = 255;
        c[39] = 20793;
        c[40] = 422;
        return c;
    }

    /**
     * Parallel to getMicrocodes, index for index. The values rise through 2, 5, 12, 15, 17, 23, 26
     * and 32, and the fault paths in execute add 5, 12, 17 and 26 to eip. So each entry marks a
     * boundary of the instruction that owns that microcode.
     */
    public int[] getPositions() {
        int[] p = new int[41];
        p[0] = 2;
        p[1] = 2;
        p[2] = 5;
        p[3] = 5;
        p[4] = 5;
        p[5] = 5;
        p[6] = 5;
        p[7] = 5;
        p[8] = 12;
        p[9] = 12;
        p[10] = 12;
        p[11] = 12;
        p[12] = 12;
        p[13] = 12;
        p[14] = 12;
        p[15] = 15;
        p[16] = 15;
        p[17] = 15;
        p[18] = 15;
        p[19] = 15;
        p[20] = 15;
        p[21] = 17;
        p[22] = 17;
        p[23] = 17;
        p[24] = 17;
        p[25] = 23;
        p[26] = 23;
        p[27] = 23;
        p[28] = 23;
        p[29] = 23;
        p[30] = 23;
        p[31] = 26;
        p[32] = 26;
        p[33] = 26;
        p[34] = 26;
        p[35] = 26;
        p[36] = 26;
        p[37] = 32;
        p[38] = 32;
        p[39] = 32;
        p[40] = 32;
        return p;
    }

    /**
     * Writes toString on the first line, then one line per microcode in the form "index: value".
     * It calls getMicrocodes, so each call builds a fresh array.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] c = getMicrocodes();
        for (int i = 0; i < c.length; i++) {
            sb.append(i).append(": ").append(c[i]).append('\n');
        }
        return sb.toString();
    }

}
