/*
 * Runs a 15-byte block of three x86 instructions in protected mode. It loads a word from DS into
 * AX, loads a second word from DS, and subtracts it from AX only to set the 16-bit flags. It then
 * takes a conditional jump that depends on the zero flag. Values are kept in locals and written to
 * the Processor at the end. Each catch commits what the earlier instructions produced, advances
 * EIP to the faulting instruction's offset (0, 6 or 13) and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__433485218
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // One unit per x86 instruction, matching getX86Count.
        int cycles = 3;
        Segment ds;
        Segment s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        int loaded;
        try {
            // A 16-bit load; the value later goes only into AX, leaving the upper half of EAX
            // intact.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s, a0);
        } catch (ProcessorException p) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            // The first instruction faulted, so no register is committed and EIP stays at the
            // block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        int temp = loaded;
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is rebuilt from addr0_nef_MEM_RESET() and the immediate 1889580 rather than
        // from a0.
        int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889580);
        int loaded2;
        try {
            loaded2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(s1, a1);
        } catch (ProcessorException p) {
            // The second load faulted at byte 6, so the first instruction's result is committed by
            // merging temp into the low 16 bits of the current EAX.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889580);
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        int temp2 = loaded2;
        // EAX is merged here, before the subtraction, because AX is read from this updated value
        // and not from cpu.eax.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp);
        Segment seg = cpu.cs;
        // nip is the address after the 15-byte block; the jump helper receives it together with
        // the 8-bit immediate 22 and zf.
        int nip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int rTemp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int ax;
        int diff;
        // Only zf is computed before the jump, because the jump helper needs it. diff is AX minus
        // the second word and is never written to a register, so only the flags change; for
        // example, AX 5 and a word of 5 give diff 0 and zf true.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), temp2));
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, nip, rTemp, zf);
        } catch (ProcessorException p) {
            // If the jump faults at byte 13, the subtraction has already completed, so all six
            // flags and EAX are committed before the exception is handled.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
            int reg2;
            // reg2 is derived from ax and feeds both the auxiliary-carry and overflow computations
            // together with diff and temp2.
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, temp2, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, temp2, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = eax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        // The remaining flags depend only on diff, temp2 and ax, so computing them after the jump
        // gives the same values as computing them before.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2;
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, temp2, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, temp2, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // target is assigned to EIP outright, not added to it.
        cpu.eip = target;
        cpu.eax = eax;
        return cycles;
    }

    /**
     * Equals the last entry in getPositions.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * Three distinct end offsets appear in getPositions: 6, 13 and 15.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Builds a fresh 18-entry array on each call, parallel to getPositions.
     */
    public int[] getMicrocodes()
    {
        int code[] = new int[18];
        code[0] = 14;
        code[1] = 229;
        code[2] = 2678970;
        code[3] = 9;
        code[4] = 12;
        code[5] = 0;
        code[6] = 6;
        code[7] = 14;
        code[8] = 229;
        code[9] = 1889580;
        code[10] = 52;
        code[11] = 16;
        code[12] = 36;
        code[13] = 0;
        code[14] = 2;
        code[15] = 8;
        code[16] = 22;
        code[17] = 45;
        return code;
    }

    /**
     * Entries 0 to 5 end at byte 6, entries 6 to 13 at byte 13, and entries 14 to 17 at byte 15,
     * matching the EIP advances of 6 and 13 used in the catch blocks.
     */
    public int[] getPositions()
    {
        int code[] = new int[18];
        code[0] = 6;
        code[1] = 6;
        code[2] = 6;
        code[3] = 6;
        code[4] = 6;
        code[5] = 6;
        code[6] = 13;
        code[7] = 13;
        code[8] = 13;
        code[9] = 13;
        code[10] = 13;
        code[11] = 13;
        code[12] = 13;
        code[13] = 13;
        code[14] = 15;
        code[15] = 15;
        code[16] = 15;
        code[17] = 15;
        return code;
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode, for example "0: 14"
     * then "1: 229".
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            buffer.append(i);
            buffer.append(": ");
            buffer.append(code[i]);
            buffer.append('\n');
        }
        return buffer.toString();
    }

}
