/*
 * Runs a fixed run of seven protected-mode x86 instructions against a Processor in one method,
 * keeping every register and flag result in locals and copying them to the cpu fields only at the
 * end. It reads a dword at DS offset 1935136, adds one, keeps the low 8 bits and writes that back
 * to the same address. It then reads the byte at DS offset eax plus 1934876, masks it to 8 bits
 * and pops the return address from SS:ESP. Each memory or stack access has its own try block,
 * whose handler commits the state finished before the faulting step, moves eip to that step's byte
 * offset and passes the fault to handleProtectedModeException. The accessors at the bottom
 * describe the same run as 28 bytes, 7 instructions and 37 microcodes with their byte positions.
 */
package org.rendador.dynamic;

/**
 * Declares no fields of its own, so everything execute needs lives in its locals and in the
 * Processor it is given.
 */
public class FAST_PM__1040934823 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    /**
     * Returns 7 on every exit, fault paths included. It leaves eip either at the popped return
     * address or at the block start plus the faulting instruction's byte offset.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Fixed at 7 to match getX86Count and never changed, so fault exits report the same count
        // as a full run.
        int temp_count = 7;
        org.rendador.emulator.processor.Segment temp_ds = null;
        org.rendador.emulator.processor.Segment temp_seg0_0 = null;
        org.rendador.emulator.processor.Segment temp_seg0_1 = null;
        org.rendador.emulator.processor.Segment temp_seg0_2 = null;
        org.rendador.emulator.processor.Segment temp_ss = null;
        int temp_addr0_0 = 0x0;
        int temp_addr0_1 = 0x0;
        int temp_addr0_2 = 0x0;
        int temp_reg0_0 = 0x0;
        int temp_reg0_1 = 0x0;
        int temp_reg0_2 = 0x0;
        int temp_reg0_3 = 0x0;
        int temp_reg0_4 = 0x0;
        // Numbered suffixes name successive values of one register, so each handler can commit the
        // value current at its fault point: temp_eax_0 after the first mask, temp_eax_1 after the
        // second.
        int temp_eax_0 = 0x0;
        int temp_eax_1 = 0x0;
        int temp_esp_0 = 0x0;
        int temp_esp_1 = 0x0;
        int temp_eip_0 = 0x0;
        boolean temp_cflag_0 = false;
        boolean temp_pflag_0 = false;
        boolean temp_aflag_0 = false;
        boolean temp_zflag_0 = false;
        boolean temp_sflag_0 = false;
        boolean temp_oflag_0 = false;
        // DS is read once, and each of the three memory steps rebuilds its segment from this same
        // reference.
        temp_ds = cpu.ds;
        temp_seg0_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        // The address is the bare immediate 1935136 on a zero base, with no register added.
        temp_addr0_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1935136);
        try {
            temp_reg0_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0_0, temp_addr0_0);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1935136);
            // The first load is the block's first instruction, so eip moves by 0 and nothing
            // computed before it needs committing.
            cpu.eip += 0;
            // The handler gets the cpu exactly as it was on entry, since no field has been written
            // yet.
            cpu.handleProtectedModeException(pe);
            return temp_count;
        }
        temp_seg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        temp_addr0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1935136);
        // Increment: the loaded value passes through eax and comes back as reg0_1, which the flag
        // code later reuses for the auxiliary carry. Example: a loaded 0x000001FF gives
        // 0x00000200.
        temp_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_0)));
        // Keep only the low 8 bits: 0x00000200 & 255 is 0, so temp_eax_0 is 0 in that example.
        // This is the value written back and later added to the byte address.
        temp_eax_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        temp_reg0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_eax_0);
        // Writes the masked value, not the incremented one, to the dword at DS offset 1935136.
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_seg0_1, temp_addr0_1, temp_reg0_2);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // commit the state reached so far, then raise the fault
            temp_cflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Flags reflect the last completed step, the mask. Parity, zero and sign come from
            // reg0_1 & 255, carry and overflow from calls that take no operand, and auxiliary
            // carry alone from the increment.
            temp_pflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_aflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_reg0_1);
            temp_zflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_sflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_oflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1935136);
            // Flags and eax are written here because the normal path defers every cpu write to the
            // end. Without these writes the effects of the first three instructions would be lost
            // when the fault is handled.
            cpu.setOverflowFlag(temp_oflag_0);
            cpu.setSignFlag(temp_sflag_0);
            cpu.setZeroFlag(temp_zflag_0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_0);
            cpu.setParityFlag(temp_pflag_0);
            cpu.setCarryFlag(temp_cflag_0);
            cpu.eax = temp_eax_0;
            // 11 is the byte offset of the store: 5 bytes for the load, 1 for the increment and 5
            // for the mask, matching the 5, 6 and 11 entries in getPositions.
            cpu.eip += 11;
            // Raised only after the state is committed, so the handler sees eip at the faulting
            // store and the registers as they stood before it.
            cpu.handleProtectedModeException(pe);
            return temp_count;
        }
        temp_seg0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        // Byte address is temp_eax_0 plus 1934876. With temp_eax_0 at 0 it is 1934876, and it is
        // never more than 255 higher because eax was masked.
        temp_addr0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_eax_0), 1934876);
        try {
            // The byte is kept in temp_reg0_3 and not merged into eax until the return address has
            // been read.
            temp_reg0_3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_seg0_2, temp_addr0_2);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // Commits the same flags and eax as the store handler because the store changes no
            // register; only eip differs.
            temp_cflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            temp_pflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_aflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_reg0_1);
            temp_zflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_sflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_1)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            temp_oflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_eax_0), 1934876);
            cpu.setOverflowFlag(temp_oflag_0);
            cpu.setSignFlag(temp_sflag_0);
            cpu.setZeroFlag(temp_zflag_0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_0);
            cpu.setParityFlag(temp_pflag_0);
            cpu.setCarryFlag(temp_cflag_0);
            cpu.eax = temp_eax_0;
            // 16 is the offset of the byte load, the fifth instruction, which follows the 5-byte
            // store at offset 11.
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return temp_count;
        }
        // Read just before the pop. esp itself is not written back unless the pop succeeds.
        temp_ss = cpu.ss;
        temp_esp_0 = cpu.esp;
        try {
            // Reads the return address from SS:ESP. The new esp is computed separately from the
            // same snapshot further down.
            temp_eip_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(temp_ss, temp_esp_0);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // On a faulting pop the byte load and its mask count as done. They are evaluated here,
            // and eax and the flags from the masked byte are committed, while esp and eip keep
            // their old values apart from the offset.
            temp_reg0_4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp_eax_0, temp_reg0_3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            temp_eax_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_4);
            temp_cflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            temp_pflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
            // Auxiliary carry still comes from the increment result reg0_1, since neither mask
            // step recomputes it.
            temp_aflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_reg0_1);
            temp_zflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
            temp_sflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
            temp_oflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(temp_oflag_0);
            cpu.setSignFlag(temp_sflag_0);
            cpu.setZeroFlag(temp_zflag_0);
            cpu.setAuxiliaryCarryFlag(temp_aflag_0);
            cpu.setParityFlag(temp_pflag_0);
            cpu.setCarryFlag(temp_cflag_0);
            cpu.eax = temp_eax_1;
            // 27 is the offset of the return, the last instruction, which ends at byte 28.
            cpu.eip += 27;
            cpu.handleProtectedModeException(pe);
            return temp_count;
        }
        // The loaded byte replaces the low 8 bits of temp_eax_0 and the result is masked again, so
        // eax ends as the byte itself. For example, byte 0x7F gives eax 0x0000007F whatever the
        // earlier value was.
        temp_reg0_4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp_eax_0, temp_reg0_3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        temp_eax_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_4);
        // The new esp is computed from the same ss and esp snapshot the pop used, so it matches
        // the return address that was read.
        temp_esp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(temp_ss, temp_esp_0);
        // The final flags come from the masked byte in reg0_4, with auxiliary carry again taken
        // from the increment.
        temp_cflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        temp_pflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
        temp_aflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_reg0_1);
        temp_zflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
        temp_sflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_reg0_4);
        temp_oflag_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All cpu writes happen together after the last step that can fault, so no fault path sees
        // a partly updated cpu.
        cpu.setOverflowFlag(temp_oflag_0);
        cpu.setSignFlag(temp_sflag_0);
        cpu.setZeroFlag(temp_zflag_0);
        cpu.setAuxiliaryCarryFlag(temp_aflag_0);
        cpu.setParityFlag(temp_pflag_0);
        cpu.setCarryFlag(temp_cflag_0);
        // eip becomes the popped return address instead of advancing by 28, because the block ends
        // in a return.
        cpu.eip = temp_eip_0;
        cpu.esp = temp_esp_1;
        cpu.eax = temp_eax_1;
        return temp_count;    }
    /**
     * Total bytes covered, equal to the last entry, 28, in getPositions.
     */
    public int getX86Length() {return 28;}
    /**
     * Instruction count, the same 7 that execute returns on every path.
     */
    public int getX86Count() {return 7;}
    /**
     * 37 microcode words for the 7 instructions, paired index by index with the 37 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {return new int[]{14, 229, -30944, 169, 155, 0, 152, 54, 155, 170, 152, 168, 255, 57, 155, 191, 152, 14, 229, -30944, 161, 0, 14, 307, 229, -31204, 22, 24, 0, 152, 168, 255, 57, 155, 191, 2, 475};}
    /**
     * For each microcode, the byte offset at which its instruction ends. The seven distinct values
     * 5, 6, 11, 16, 22, 27, 28 give instruction lengths 5, 1, 5, 5, 6, 5, 1, which add to 28.
     */
    public int[] getPositions() {return new int[]{5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 16, 16, 16, 16, 16, 16, 22, 22, 22, 22, 22, 22, 22, 27, 27, 27, 27, 27, 27, 28, 28};}
}
