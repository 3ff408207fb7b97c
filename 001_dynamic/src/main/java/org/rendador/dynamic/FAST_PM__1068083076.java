/*
 * Runs one fixed block of five instructions, 19 bytes long, against a Processor in protected mode
 * by chaining calls to ProtectedModeUCodeStaticMethods. execute keeps every intermediate result in
 * locals and writes registers and flags back to cpu only at a commit point. Each guarded step
 * catches ProcessorException, commits only the state reached before the fault, advances eip by a
 * partial offset of 0, 9 or 13, passes the exception to cpu.handleProtectedModeException and
 * returns. getMicrocodes and getPositions return parallel 22-entry arrays, and getDisplayString
 * prints the first one by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1068083076 extends ProtectedModeTemplateBlock {


    /**
     * Returns 5 on every path, including the exception paths. Registers and flags on cpu are not
     * touched until a commit, so a fault leaves them as they were at the last commit.
     */
    public int execute(Processor cpu) {
        int x86Count = 5;
        Segment seg0;
        int addr0, reg0, esp, reg1, reg2, reg6; boolean cflag, pflag, aflag, zflag, sflag, oflag;
        // The segment comes from cpu.ds and the address from the fixed immediate 1889962. Neither
        // step is guarded, and only the load that uses them can throw.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // A fault on the first load adds 0 to eip, so eip stays at the block start and no
            // register is written.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg3 = reg0;
        Segment ss = cpu.ss;
        // esp2 keeps the starting esp so the second pop call on the success path reads the same
        // stack position as the guarded one.
        int esp2 = esp = cpu.esp;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // If the guarded pop faults, eax and ebp are still committed, from edi and from the
            // sign-extended first load. eip is advanced by 9, and esp is left unchanged.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg3));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = ebp;
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg4 = reg0;
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
        // reg3 passes through sign-extend, an ebp store and an ebp load to become reg2, and reg1
        // is the immediate 15. The SUB call on the two gives reg0, which becomes ebp and also
        // feeds the flag calls.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg3))), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));
        Segment seg1 = cpu.cs;
        // Starts eip as cpu.eip with the block length 19, which is the fall-through address. The
        // jump call may replace it with a target built from reg5, which is 24434.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(24434);
        // sflag has to exist before the jump because the jump call takes it as input. The other
        // flags are computed afterwards.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // jump taken only when the sign flag of the subtraction is clear
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg1, eip, reg5, sflag);
        } catch (ProcessorException e) {
            // This repeats the success-path commits for eax, esp, ebp and all six flags. The only
            // difference is eip, which is advanced by 13 instead of set to the computed value.
            int eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
            int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
            int ebp2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2), reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp2;
            cpu.esp = esp4;
            cpu.eax = eax2;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // reg6 is derived from reg2, and with reg0 and reg1 it feeds the carry, auxiliary and
        // overflow flag calls.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2), reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is assigned outright rather than incremented, so it holds either the fall-through
        // address or the jump target.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.esp = esp3;
        cpu.eax = eax;
        return x86Count;
    }

    /**
     * Must agree with the length 19 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        int[] microcodes= {
                14,
                229,
                1889962,
                9,
                530,
                257,
                0,
                208,
                155,
                516,
                155,
                10,
                241,
                168,
                15,
                16,
                257,
                167,
                2,
                255,
                24434,
                422,

        };

        return microcodes;
    }

    /**
     * Each entry pairs with the microcode at the same index. The values never decrease and end at
     * 19, the block length, and 9 and 13 match the fault offsets in execute.
     */
    public int[] getPositions() {
        int[] positions={
                7,
                7,
                7,
                7,
                7,
                7,
                7,
                9,
                9,
                10,
                10,
                10,
                13,
                13,
                13,
                13,
                13,
                13,
                19,
                19,
                19,
                19,
        };
        return positions;
    }

    public String getDisplayString() {
        StringBuilder output=new StringBuilder();
        // Starts with this.toString() and then writes one "index: value" line per microcode.
        output.append(this.toString()).append('\n');
        int[] microcodes=getMicrocodes();

        for (int i=0; i<microcodes.length;i++) {
            output.append(i).append(": ").append(microcodes[i]).append('\n');
        }


        return output.toString();
    }
}
