/*
 * Runs a fixed sequence of five guest instructions, twenty bytes long, in protected mode as one
 * Java method. execute computes every result into locals first and writes registers, flags and eip
 * back to the Processor only at the end. If the memory read or the conditional jump throws, the
 * matching catch commits whatever state belongs before the fault and passes the exception to the
 * processor. The microcode and position tables describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__712407641 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, the same number getX86Count reports, whether the block finishes or
     * faults.
     */
    public int execute(Processor cpu) {
        int length = 5;
        Segment s0_n0;
        int a0;
        int r2_n0;
        int r1_n0;
        int r0_n0;
        s0_n0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        // The word read from DS at offset 1889962 can fault. If it does, no register has been
        // written yet, so the catch only hands the exception to the processor with eip advanced by
        // 0.
        try {
            r0_n0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s0_n0, a0);
        } catch (ProcessorException e) {
            a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return length;
        }
        // eax, ebx and ebp results are kept in locals and are not stored into cpu here, so a fault
        // at the jump below can still rebuild and commit them in its own catch.
        int eax_n0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int ebx_n0 = cpu.ebx;
        int ebxStore_n0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_n0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_n0)));
        // The loaded word goes through the 16-to-32 sign-extend helper. The result then goes
        // through the EBP store and load helpers, and ebp_n0 becomes the left operand of the
        // subtraction by immediate 11.
        int ebp_n0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r0_n0)));
        r1_n0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        int sub_n0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp_n0, r1_n0);
        int ebpStore_n0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sub_n0);
        s0_n0 = cpu.cs;
        // The next eip is computed from the current eip plus the full block length of 20.
        // target_n0 (1239) is passed with it to the JNS helper, which gets the sign flag of the
        // subtraction.
        int eip_n0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int target_n0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1239);
        // The sign flag is computed before the jump because the jump helper uses it. The other
        // flags wait until the jump has succeeded.
        boolean sflag_n0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_n0);
        int jump_n0;
        // A fault here commits eax, ebx, ebp and all six flags and moves eip by 14. That is the
        // last position before the final group of 20 in getPositions.
        try {
            jump_n0 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(s0_n0, eip_n0, target_n0, sflag_n0);
        } catch (ProcessorException e) {
            int eax_n1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebx_n1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_n0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_n0)));
            int ebp_n1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sub_n0);
            r2_n0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_n0);
            boolean cflag_n0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_n0, r1_n0);
            boolean pflag_n0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_n0);
            boolean aflag_n0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_n0, r1_n0, r2_n0);
            boolean zflag_n0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_n0);
            boolean oflag_n0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_n0, r1_n0, r2_n0);
            // The memory-reset helper is called before the flag and register writes, the same as
            // on the success path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_n0);
            cpu.setSignFlag(sflag_n0);
            cpu.setZeroFlag(zflag_n0);
            cpu.setAuxiliaryCarryFlag(aflag_n0);
            cpu.setParityFlag(pflag_n0);
            cpu.setCarryFlag(cflag_n0);
            cpu.ebp = ebp_n1;
            cpu.ebx = ebx_n1;
            cpu.eax = eax_n1;
            cpu.eip = cpu.eip + 14;
            cpu.handleProtectedModeException(e);
            return length;
        }
        r2_n0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_n0);
        boolean cflag_n1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_n0, r1_n0);
        boolean pflag_n1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_n0);
        boolean aflag_n1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_n0, r1_n0, r2_n0);
        boolean zflag_n1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_n0);
        boolean oflag_n1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_n0, r1_n0, r2_n0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_n1);
        cpu.setSignFlag(sflag_n0);
        cpu.setZeroFlag(zflag_n1);
        cpu.setAuxiliaryCarryFlag(aflag_n1);
        cpu.setParityFlag(pflag_n1);
        cpu.setCarryFlag(cflag_n1);
        // eip gets the jump helper's result, so the block continues at either the jump target or
        // the fall-through address.
        cpu.eip = jump_n0;
        cpu.ebp = ebpStore_n0;
        cpu.ebx = ebxStore_n0;
        cpu.eax = eax_n0;
        return length;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Has 23 entries and lines up index by index with getPositions. The immediates 1889962, 11 and
     * 1239 also appear in this list.
     */
    public int[] getMicrocodes() {
        return new int[]{
                14, 229, 1889962, 9, 530, 257, 0, 208, 155, 25, 77, 15, 78, 241, 168, 11, 16, 257, 167, 2, 255, 1239, 422
        };
    }

    /**
     * Positions never decrease and end at 20, matching getX86Length. They take five distinct
     * values (7, 9, 11, 14, 20), which matches getX86Count.
     */
    public int[] getPositions() {
        return new int[]{
                7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 20, 20, 20, 20
        };
    }

    /**
     * Prints toString, then one "index: value" line for each microcode, for example "0: 14".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
