/*
 * Runs five x86 instructions against the Processor. It reads a word from ds at the fixed address
 * 0x1CD6AA and pops a value from ss:esp. It copies edi to eax, puts the popped value in ecx, sets
 * ebp to the sign-extended word minus 0x17, and branches through the JNS helper on that
 * difference's sign flag. Each call that can throw a ProcessorException has its own catch. That
 * catch writes to cpu only the results of instructions that do not depend on the failed step,
 * advances eip by a fixed amount and hands the exception to handleProtectedModeException. On
 * success every flag and register is committed together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2146509711 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 5;
        int t1;
        int t0;
        int r0;
        int r1;
        int r2;
        int r3;
        int idx3;
        boolean s_fl2;
        Segment ds;
        int a0;
        int o32_fl0;
        int o32_fl1;
        int o32_fl2;
        Segment ss;
        Segment cs;

        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Starting from 0 means the address comes only from the immediate, with no register base.
        a0 = 0;
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(a0, 0x1CD6AA);
        try {
            r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds, a0);
        } catch (ProcessorException pe) {
            a0 = 0;
            a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(a0, 0x1CD6AA);
            // Adding 0 leaves eip at the block start; no register is written because nothing has
            // completed.
            cpu.eip += 0x00;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        ss = cpu.ss;
        // a0 is reused for esp; both pop helpers read through it, and the later reg1 pop derives
        // the new esp from the same a0.
        a0 = cpu.esp;
        try {
            r2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, a0);
        } catch (ProcessorException pe) {
            r0 = cpu.edi;
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
            o32_fl0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r1);
            o32_fl1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = o32_fl1;
            cpu.eax = o32_fl0;
            // Commits eax and ebp, the two results that do not need the popped value, and moves
            // eip 9 bytes; ecx, esp and flags stay untouched.
            cpu.eip += 0x09;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        r0 = cpu.edi;
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
        o32_fl0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
        o32_fl1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r2);
        t1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, a0);
        // esp comes from a second pop helper call on the same ss and a0, separate from the call
        // that produced ecx's value in r2.
        idx3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(t1);
        r3 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r1);
        r3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r3);
        // The new ebp is stored and reloaded into r3, which is then reduced by the 0x17 immediate;
        // t0 becomes both the final ebp and the source of every flag.
        r3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(r3);
        r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x17);
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r3, r0);
        o32_fl2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(t0);
        cs = cpu.cs;
        // 0x13 is the full block length, also returned by getX86Length; the jump helper then
        // applies the 0x4523 immediate depending on s_fl2.
        t1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x13);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x4523);
        // Only the sign flag is computed before the jump because it is the only flag the jump
        // reads; the other five wait until the jump returns or throws.
        s_fl2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t0);
        try {
            t1 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, t1, r1, s_fl2);
        } catch (ProcessorException pe) {
            o32_fl0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            o32_fl1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r2);
            idx3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, a0));
            o32_fl2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(t0);
            int r4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r3);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r0);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, r0, r4);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t0);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, r0, r4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(s_fl2);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.ebp = o32_fl2;
            cpu.esp = idx3;
            cpu.ecx = o32_fl1;
            cpu.eax = o32_fl0;
            // 0x0D is added instead of 0x13. Unlike the earlier catches, this one commits every
            // register and all six flags, since only the jump is left undone.
            cpu.eip += 0x0D;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // r4 is derived from the reloaded ebp value r3; carry uses r4 and the 0x17 immediate,
        // while auxiliary and overflow also take t0.
        int r4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r3);
        boolean flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r0);
        boolean flag6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0);
        boolean flag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, r0, r4);
        boolean flag8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t0);
        boolean flag9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0, r0, r4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag9);
        cpu.setSignFlag(s_fl2);
        cpu.setZeroFlag(flag8);
        cpu.setAuxiliaryCarryFlag(flag7);
        cpu.setParityFlag(flag6);
        cpu.setCarryFlag(flag5);
        // eip takes whatever the jump helper returned. Write order among these assignments does
        // not matter because every value is already in locals.
        cpu.eip = t1;
        cpu.ebp = o32_fl2;
        cpu.esp = idx3;
        cpu.ecx = o32_fl1;
        cpu.eax = o32_fl0;
        return x86Count;
    }

    public int getX86Length() { return 0x13; }
    public int getX86Count() { return 0x05; }
    /**
     * Clones keep callers from altering the shared static arrays, which are parallel with 22
     * entries each; positions rises from 0x07 to 0x13, the block length.
     */
    public int[] getMicrocodes() { return microcodes.clone(); }
    public int[] getPositions() { return positions.clone(); }
    private final static int[] microcodes = new int[] { 0x0E, 0xE5, 0x1CD6AA, 0x09, 0x212, 0x101, 0x00, 0xD0, 0x9B, 0x204, 0xCD, 0x0A, 0xF1, 0xA8, 0x17, 0x10, 0x101, 0xA7, 0x02, 0xFF, 0x4523, 0x1A6, };
    private final static int[] positions = new int[] { 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x09, 0x09, 0x0A, 0x0A, 0x0A, 0x0D, 0x0D, 0x0D, 0x0D, 0x0D, 0x0D, 0x13, 0x13, 0x13, 0x13, };
    /**
     * Output is the block's toString, then one line per microcode formatted as index, colon and
     * decimal value.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
