/*
 * Runs three x86 instructions in protected mode. It stores CL's low byte to DS at the immediate
 * offset 2678976, subtracts 4 from EBP, and takes a 32-bit-displacement conditional branch on the
 * sign flag of that difference. A failed store commits nothing. A failed branch still writes EBP
 * and the subtraction's six flags and moves eip 9 bytes on. The new EBP is held in a local and
 * written to the processor only at an exit, after the branch step has run; every exit returns 3,
 * matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_673122770 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment seg0;
        int addr0, reg0, reg1, reg2;
        boolean cond0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                                0, 2678976);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 2678976);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // reg0r0 is EBP minus 4; for EBP = 2 the 32-bit difference wraps to 0xFFFFFFFE, whose top
        // bit is the sign flag read into cond0 below.
        int reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The new EBP value is computed now but kept in reg0r1; cpu.ebp stays unchanged until one
        // of the exits writes it.
        int reg0r1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0r0);
        Segment seg0r0 = cpu.cs;
        // addr0r0 is eip plus the full 15-byte block length; the branch step gets it together with
        // CS and the displacement 15960 in reg0r2.
        int addr0r0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int reg0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15960);
        cond0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0r0);
        int addr0r1;
        try {
            addr0r1 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0r0, addr0r0, reg0r2, cond0);
        } catch (ProcessorException pe) {
            // The subtraction completed before the branch faulted, so EBP and all six flags are
            // committed, and eip moves 9 bytes, the position value of the second instruction's
            // micro-ops, which is where the branch instruction starts.
            boolean flag0, flag1, flag3, flag4, flag5;

            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0r0);
            // reg2 is derived from the original EBP still held in reg0; carry pairs it with the
            // subtrahend 4, while auxiliary and overflow also take the result.
            flag4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
            flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0r0);
            flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r0, reg1, reg2);
            flag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0r0);
            flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(cond0);
            cpu.setZeroFlag(flag5);
            cpu.setAuxiliaryCarryFlag(flag0);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag4);
            // advance eip to the faulting instruction
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        boolean flag0, flag1, flag3, flag4, flag5;

        flag4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
        flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0r0);
        flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r0, reg1, reg2);
        flag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0r0);
        flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag3);
        cpu.setSignFlag(cond0);
        cpu.setZeroFlag(flag5);
        cpu.setAuxiliaryCarryFlag(flag0);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag4);
        // On the normal exit, after the same flags are written, eip takes the branch step's result
        // and EBP its new value.
        cpu.eip = addr0r1;
        cpu.ebp = reg0r1;
        return 3;
    }

    /**
     * Fifteen bytes for three instructions; the positions 6, 9 and 15 mark where each one ends.
     */
    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Sixteen opaque micro-op entries, parallel to getPositions; entry 3 repeats the store offset
     * 2678976, entry 8 the subtrahend 4, and entry 14 the displacement 0x3e58, which equals 15960.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[16];

        codes[0] = 137;
        codes[1] = 14;
        codes[2] = 229;
        codes[3] = 2678976;
        codes[4] = 0x42;
        codes[5] = 0;
        codes[6] = 241;
        codes[7] = 168;
        codes[8] = 4;
        codes[9] = 16;
        codes[10] = 0x101;
        codes[11] = 167;
        codes[12] = 2;
        codes[13] = 255;
        codes[14] = 0x3e58;
        codes[15] = 422;

        return codes;
    }

    public int[] getPositions() {
        int[] mcodeposes = new int[16];

        mcodeposes[0] = 6;
        mcodeposes[1] = 6;
        mcodeposes[2] = 6;
        mcodeposes[3] = 6;
        mcodeposes[4] = 6;
        mcodeposes[5] = 6;
        mcodeposes[6] = 9;
        mcodeposes[7] = 9;
        mcodeposes[8] = 9;
        mcodeposes[9] = 9;
        mcodeposes[10] = 9;
        mcodeposes[11] = 9;
        mcodeposes[12] = 15;
        mcodeposes[13] = 15;
        mcodeposes[14] = 15;
        mcodeposes[15] = 15;

        return mcodeposes;
    }

    /**
     * Prints toString, then one micro-op per line, as "0: 137", "1: 14" and so on up to "15: 422".
     */
    public String getDisplayString() {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(toString()).append('\n');
        int[] uinsts = getMicrocodes();
        for (int i = 0; i < uinsts.length; i++)
            strbuf.append(i).append(": ").append(uinsts[i]).append('\n');

        return strbuf.toString();
    }
}
