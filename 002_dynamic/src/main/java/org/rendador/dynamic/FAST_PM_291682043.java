/*
 * Runs a straight-line run of twelve x86 instructions in protected mode as one Java method: two
 * memory-to-register loads, a store, register arithmetic and a closing cmp/jna. Guest registers
 * are copied into Java locals and written back to the Processor only at the end or when a memory
 * access or the branch throws. Each catch block commits exactly the registers and flags that the
 * instructions before the faulting one would have changed, moves eip to that instruction's byte
 * offset, and hands the ProcessorException to the processor. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same run as metadata.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The shared microcode helpers are static calls on ProtectedModeUCodeStaticMethods, and every
 * piece of guest state is reached through the Processor passed in, so the instance itself holds no
 * fields.
 */
public class FAST_PM_291682043 extends ProtectedModeTemplateBlock {

    /**
     * Returns 12, the value getX86Count reports, on both the normal path and every exception path.
     */
    public int execute(Processor cpu) {
        int tempEIP, tempInt;
        int reg0, reg1, reg2;
        // DS is read once and reused for all four loads and the store, since no instruction in
        // this run changes it.
        Segment ds = cpu.ds;

        // mov edx, [ds:2094376]
        Segment seg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
        try {
            // A fault here comes from the first instruction at offset 0, before any register has
            // changed, so the catch below commits nothing and leaves eip unchanged.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // edx stays in a local from here on and is written back only in later catch blocks or at
        // the end.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);

        // mov [ds:2228708], ecx
        Segment seg1;
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228708);
        // This reads the ecx the block started with, because no earlier instruction in the run has
        // written ecx.
        int ecx = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try {
            // If this store to [2228708] faults, the load into edx has already finished, so edx is
            // committed and eip is moved to offset 6, the start of this 6-byte store.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228708);
            cpu.edx = edx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        // sub ecx, edx
        int subEcxDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int subEcxSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        // Keeps a copy of the destination's value before the subtraction. The flag helpers need
        // old value, source and result, so the flags can be worked out later instead of now.
        int subEcxOld = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subEcxDest);
        int subEcxResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subEcxDest, subEcxSrc);
        // No flags are computed for this sub on the normal path. The later sub eax, ecx replaces
        // all six arithmetic flags before anything reads them, so these values matter only if the
        // next two loads fault.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(subEcxResult);

        // mov edx, ecx
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));

        // mov ecx, [ds:2094376]
        Segment seg2;
        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2094376);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr0);
        } catch (ProcessorException e) {
            // A fault at offset 16 happens after the first sub, so that sub's six flags are
            // rebuilt from its saved operands and committed together with edx and ecx.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subEcxOld, subEcxSrc);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEcxResult, subEcxSrc, subEcxOld);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEcxResult, subEcxSrc, subEcxOld);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094376);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // ecx now holds the memory value, and the subtraction result survives only in edx.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);

        // mov edi, [ds:2094372]
        Segment seg3;
        seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2094372);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr0);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subEcxOld, subEcxSrc);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEcxResult, subEcxSrc, subEcxOld);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subEcxResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEcxResult, subEcxSrc, subEcxOld);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            // Offset 22 is the start of the mov edi load. The ecx committed here is the value just
            // loaded at offset 16.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);

        // sub eax, ecx
        int subEaxDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // The fresh ecx loaded from [2094376] becomes the subtrahend, and eax is read straight
        // from cpu because it is untouched so far.
        int subEaxSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        int subEaxOld = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subEaxDest);
        int subEaxResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subEaxDest, subEaxSrc);
        // As with the first sub, these flags are computed only in the next catch block, since the
        // closing cmp overwrites them on the normal path.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subEaxResult);

        // mov ecx, [ds:2094372]
        Segment seg4;
        seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2094372);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr0);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subEaxOld, subEaxSrc);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subEaxResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEaxResult, subEaxSrc, subEaxOld);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subEaxResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subEaxResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subEaxResult, subEaxSrc, subEaxOld);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Every register changed so far is committed. Offset 30 is the start of the second
            // load from [2094372], after the 2-byte sub at 28.
            cpu.edi = edi;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return 12;
        }
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);

        // add ecx, edx
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        // No flags are produced for this add or the next one, because the cmp at offset 40 sets
        // all six before any instruction can read them, and neither add can throw.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);

        // add edi, edi
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        // edi + edi doubles the value loaded from [2094372], for example 0x40 becomes 0x80, and
        // wraps at 32 bits.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);

        // cmp ecx, edi; jna +16
        Segment cs = cpu.cs;
        // The address just past the whole 44-byte run is used as the fall-through eip, and the
        // jump displacement 16 is counted from it.
        tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 44);
        tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        // The carry and zero flags are computed before the jump because jna takes the branch when
        // CF or ZF is set. For example, ecx 3 and edi 8 borrow, so CF is set and the jump is
        // taken; ecx 8 and edi 3 fall through.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // This is the only call on the branch path that can throw, since the new eip is
            // checked against CS.
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, tempEIP, tempInt, cflag, zflag);
        } catch (ProcessorException e) {
            // The remaining cmp flags are needed only once the jump succeeds or fails, so they are
            // worked out here and again after the try.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // Offset 42 is the jna itself. All registers and the cmp flags are committed, but eip
            // points at the jump, not its target.
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        // On success the full cmp flag set is committed, together with the chosen next eip and the
        // four registers this run modifies.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // tempEIP replaces eip rather than being added to it, because the JNA helper already
        // returned an absolute value built from cpu.eip.
        cpu.eip = tempEIP;
        cpu.edi = edi;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;

        return 12;
    }

    /**
     * 44 is the same byte count passed to the EIP update for the fall-through address and the last
     * value in getPositions.
     */
    public int getX86Length() {
        return 44;
    }
    /**
     * Matches the value execute returns and the number of instruction comments in execute.
     */
    public int getX86Count() {
        return 12;
    }


    /**
     * A new 60-entry array is built on each call. Its length equals the positions array, whose
     * entries pair with these by index.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[60];

        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -2776;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 203;
        microcodes[7] = 14;
        microcodes[8] = 229;
        microcodes[9] = 484;
        microcodes[10] = 161;
        microcodes[11] = 0;
        microcodes[12] = 203;
        microcodes[13] = 217;
        microcodes[14] = 16;
        microcodes[15] = 205;
        microcodes[16] = 167;
        microcodes[17] = 203;
        microcodes[18] = 209;
        microcodes[19] = 14;
        microcodes[20] = 229;
        microcodes[21] = -2776;
        microcodes[22] = 169;
        microcodes[23] = 205;
        microcodes[24] = 0;
        microcodes[25] = 14;
        microcodes[26] = 229;
        microcodes[27] = -2780;
        microcodes[28] = 169;
        microcodes[29] = 206;
        microcodes[30] = 0;
        microcodes[31] = 152;
        microcodes[32] = 219;
        microcodes[33] = 16;
        microcodes[34] = 155;
        microcodes[35] = 167;
        microcodes[36] = 14;
        microcodes[37] = 229;
        microcodes[38] = -2780;
        microcodes[39] = 169;
        microcodes[40] = 205;
        microcodes[41] = 0;
        microcodes[42] = 208;
        microcodes[43] = 223;
        microcodes[44] = 20;
        microcodes[45] = 206;
        microcodes[46] = 202;
        microcodes[47] = 203;
        microcodes[48] = 217;
        microcodes[49] = 20;
        microcodes[50] = 205;
        microcodes[51] = 202;
        microcodes[52] = 203;
        microcodes[53] = 223;
        microcodes[54] = 16;
        microcodes[55] = 167;
        microcodes[56] = 2;
        microcodes[57] = 8;
        microcodes[58] = 16;
        microcodes[59] = 99;
        return microcodes;
    }

    /**
     * The entries never decrease, running from 6 up to 44, the run's length. Several of the eip
     * offsets used in execute's catch blocks (6, 16, 22, 30, 42) appear among them.
     */
    public int[] getPositions() {
        int[] positions = new int[60];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 22;
        positions[20] = 22;
        positions[21] = 22;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 28;
        positions[26] = 28;
        positions[27] = 28;
        positions[28] = 28;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 30;
        positions[32] = 30;
        positions[33] = 30;
        positions[34] = 30;
        positions[35] = 30;
        positions[36] = 36;
        positions[37] = 36;
        positions[38] = 36;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 38;
        positions[43] = 38;
        positions[44] = 38;
        positions[45] = 38;
        positions[46] = 38;
        positions[47] = 40;
        positions[48] = 40;
        positions[49] = 40;
        positions[50] = 40;
        positions[51] = 40;
        positions[52] = 42;
        positions[53] = 42;
        positions[54] = 42;
        positions[55] = 42;
        positions[56] = 44;
        positions[57] = 44;
        positions[58] = 44;
        positions[59] = 44;
        return positions;
    }
}
