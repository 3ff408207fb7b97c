/*
 * Runs two x86 instructions in protected mode. It reads a byte from ES at DI plus the immediate 1,
 * taken through a 16-bit mask, subtracts AL from it, and takes a 16-bit-displacement conditional
 * branch on the zero flag of that difference. A failed read commits nothing. A failed branch still
 * commits the subtraction's six flags and moves eip 4 bytes forward before the processor takes the
 * exception. Every exit of execute returns 2, the value getX86Count gives.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_663835937 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment seg0;
        int addr0, reg0, reg1;
        boolean cond0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(
                                        0, cpu.edi), 1));
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(
                        0, cpu.edi), 1));
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        Segment seg0r0 = cpu.cs;
        // addr0r0 is eip advanced by the full 8-byte block length, and reg0r0 holds the
        // displacement 4; the branch step gets both together with CS.
        int addr0r0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(cpu.eax);
        int reg0r1;
        // The difference goes only into flag computation, and no register or memory receives it;
        // cond0, its zero flag, both decides the branch and is written to the processor later.
        cond0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0r1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1));
        int addr0r1;
        try {
            addr0r1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O16_cs_eip_reg0_zflag(seg0r0, addr0r0, reg0r0, cond0);
        } catch (ProcessorException pe) {
            // The subtraction completed before the branch faulted, so its flags are committed
            // here, and eip moves 4 bytes, the position value that getPositions gives the first
            // instruction's micro-ops, which puts eip on the branch instruction.
            boolean flag0, flag1, flag2, flag3, flag4;

            flag4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
            flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
            // reg0r0 is reused because the displacement is no longer needed; it now holds reg2,
            // derived from the memory byte, which the auxiliary and overflow flags take together
            // with the result and AL.
            flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0r1, reg1, reg0r0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
            flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
            flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0r1, reg1, reg0r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(cond0);
            cpu.setAuxiliaryCarryFlag(flag0);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag4);
            // advance eip to the faulting instruction
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        boolean flag0, flag1, flag2, flag3, flag4;

        flag4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
        flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
        flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0r1, reg1, reg0r0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0r1);
        flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0r1, reg1, reg0r0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag3);
        cpu.setSignFlag(flag2);
        cpu.setZeroFlag(cond0);
        cpu.setAuxiliaryCarryFlag(flag0);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag4);
        // eip takes the value the branch step returned, and only after every flag has been set.
        cpu.eip = addr0r1;
        return 2;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[14];

        codes[0] = 59;
        codes[1] = 95;
        codes[2] = 3;
        codes[3] = 1;
        codes[4] = 1;
        codes[5] = 22;
        codes[6] = 73;
        codes[7] = 16;
        codes[8] = 44;
        codes[9] = 0;
        codes[10] = 2;
        codes[11] = 13;
        codes[12] = 4;
        codes[13] = 0x88;

        return codes;
    }

    /**
     * Parallel to getMicrocodes, with 14 entries each: the first ten carry 4 and the last four
     * carry 8, the end offsets of the first and second instruction, where 8 matches getX86Length.
     */
    public int[] getPositions() {
        int[] mcodeposes = new int[14];

        mcodeposes[0] = 4;
        mcodeposes[1] = 4;
        mcodeposes[2] = 4;
        mcodeposes[3] = 4;
        mcodeposes[4] = 4;
        mcodeposes[5] = 4;
        mcodeposes[6] = 4;
        mcodeposes[7] = 4;
        mcodeposes[8] = 4;
        mcodeposes[9] = 4;
        mcodeposes[10] = 8;
        mcodeposes[11] = 8;
        mcodeposes[12] = 8;
        mcodeposes[13] = 8;

        return mcodeposes;
    }

    /**
     * Prints toString, then one "index: value" line per micro-op, starting "0: 59" and "1: 95".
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
