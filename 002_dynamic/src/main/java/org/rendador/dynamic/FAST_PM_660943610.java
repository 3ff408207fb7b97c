/*
 * Runs two x86 instructions, 4 bytes in all, in protected mode: it reads a dword from DS at an
 * EDX-based address, compares EBP with it, and takes a not-equal branch with byte offset 45. Each
 * step that can throw is wrapped on its own. How much each catch commits depends on how far the
 * block got: nothing on a failed load, and the compare's flags on a failed branch. Results stay in
 * locals until the final writes, and the getters return the block's fixed length, count and
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_660943610 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is built from a zero base plus EDX and is used with DS for the dword load
        // below.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                processor.edx);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            // The memory read is the first step that can throw, and it runs before any processor
            // write, so a failing read leaves registers and flags untouched.
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, processor.edx);
            // Adding 0 leaves eip at the block start, which is the faulting load's own
            // instruction. No flags are committed.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = processor.cs;
        // 4 is the full block length, matching getX86Length, so the branch is computed from the
        // end of the block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                4);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(45);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg0_nef_SUB_reg0_reg1;
        // Compares EBP minus the loaded dword and keeps the result only for flags. Only ZF is
        // computed before the branch because a not-equal test needs nothing else. For example, EBP
        // 0x10 and a memory value of 0x10 give 0, which sets ZF, so the branch falls through.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // commit the flags of the compare, then raise the fault
            int reg2_nef_SUB_reg0;
            // The remaining compare flags are computed in the catch as well, so the fault path
            // leaves all six flags as the compare set them.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0, reg2_nef_SUB_reg0);
            // Called before the flags are written on both paths that got past the load, but not on
            // the load-fault path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // 2 is where the first instruction ends in getPositions, so eip points at the branch
            // when the exception is handed on.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int reg2_nef_SUB_reg0;
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_hef_LOAD1_MEM_DWORD_seg0_addr0);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_hef_LOAD1_MEM_DWORD_seg0_addr0, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_hef_LOAD1_MEM_DWORD_seg0_addr0, reg2_nef_SUB_reg0);
        // Same call as on the jump-fault path, and it likewise comes before the flag writes.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // Only eip and the flags are written, because the compare changes no general register.
        processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        return x86Count;
    }

    /**
     * Matches the 4 passed to the eip update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Has 11 entries that pair index by index with getPositions, so both arrays must keep the same
     * length and order.
     */
    public int[] getMicrocodes() {
        int[] entries = new int[11];
        entries[0] = 241;
        entries[1] = 14;
        entries[2] = 309;
        entries[3] = 215;
        entries[4] = 16;
        entries[5] = 167;
        entries[6] = 0;
        entries[7] = 2;
        entries[8] = 8;
        entries[9] = 45;
        entries[10] = 23;
        return entries;
    }

    /**
     * Entries 0-6 go with the instruction ending at byte 2 and entries 7-10 with the one ending at
     * 4. The two distinct values match getX86Count.
     */
    public int[] getPositions() {
        int[] entries = new int[11];
        entries[0] = 2;
        entries[1] = 2;
        entries[2] = 2;
        entries[3] = 2;
        entries[4] = 2;
        entries[5] = 2;
        entries[6] = 2;
        entries[7] = 4;
        entries[8] = 4;
        entries[9] = 4;
        entries[10] = 4;
        return entries;
    }
}
