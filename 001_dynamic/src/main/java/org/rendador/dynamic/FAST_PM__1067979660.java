/*
 * Runs a fixed sequence of five emulated x86 instructions in protected mode as one Java method,
 * alongside getters that describe the same block. execute reads a word from memory through DS and
 * pops a dword from SS:ESP into EAX. It then sets EBP to the loaded word minus 15 and takes a
 * conditional jump on the sign of that result. Results are held in locals and written to the
 * Processor only on exit. A ProcessorException at any memory or jump step commits just the state
 * its catch block lists, advances EIP, and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1067979660 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, the normal exit and each of the three exception exits, matching
     * getX86Count.
     */
    public int execute(Processor pr)
    {
        int x86Executed = 5;

        Segment seg0;
        int addr0;
        int reg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(pr.ds);
        // The effective address is the immediate 0x1cd6aa alone, with no base or index register
        // added.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd6aa);
        try {
            // The load is the first step that can throw; since nothing has been computed yet, EIP
            // is left unchanged (the += 0) before the processor handles the exception.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd6aa);
            pr.eip += 0;
            pr.handleProtectedModeException(e);
            return x86Executed;
        }
        // reg2 keeps the loaded word for the EBP computation further down.
        int reg2 = reg0;

        Segment seg1;
        int reg1;
        // SS and ESP are read once, so the popped value and the new ESP below are both derived
        // from the same starting ESP.
        seg1 = pr.ss;
        reg1 = pr.esp;
        int reg3;
        try {
            reg3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, reg1);
        } catch (ProcessorException e) {
            int reg4;
            int reg5;
            reg4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(pr.edi));
            reg5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg2));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            pr.ebp = reg5;
            pr.eax = reg4;
            // On a pop fault EAX and EBP are committed and EIP moves 9 bytes into the block before
            // the exception is handled.
            pr.eip += 9;
            pr.handleProtectedModeException(e);
            return x86Executed;
        }
        int reg4 = reg3;

        int reg5;
        reg5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
        int reg6;
        int esp0;
        // The new ESP comes from the same seg1/reg1 snapshot and reaches pr only at the end.
        esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, reg1));
        int reg7;
        int reg8;
        int reg9;
        reg9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg2));
        // EBP becomes the sign-extended word minus 15: reg7 is that value, reg6 the immediate 15,
        // reg8 the difference; for example 20 gives 5 and 3 gives -12, and that sign feeds the
        // jump below.
        reg9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg9), reg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15)));

        Segment seg2;
        int eip0;
        int reg10;
        boolean sflag0;
        seg2 = pr.cs;
        // eip0 is EIP moved past all 19 bytes of the block, the fall-through address when the jump
        // is not taken.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(pr.eip, 19);
        reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x6c7a);
        // Only the sign flag is computed before the jump, since the JNS step takes it as input;
        // the other subtraction flags are derived afterwards on each exit path.
        sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8);

        int eip1;
        try {
            // eip1 is chosen from eip0 and the target immediate 0x6c7a according to sflag0.
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg2, eip0, reg10, sflag0);
        }
        catch (ProcessorException e) {
            int reg11;
            int reg12;
            int reg13;
            int reg14;
            boolean cflag0;
            boolean pflag0;
            boolean aflag0;
            boolean zflag0;
            boolean oflag0;
            reg11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
            reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, reg1));
            reg13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg8);
            // A jump fault commits EAX, ESP, EBP and every flag of the subtraction, then advances
            // EIP by 13 instead of using eip0.
            cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg14 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg7), reg6);
            pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8);
            aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg6, reg14);
            zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8);
            oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg6, reg14);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            pr.setOverflowFlag(oflag0);
            pr.setSignFlag(sflag0);
            pr.setZeroFlag(zflag0);
            pr.setAuxiliaryCarryFlag(aflag0);
            pr.setParityFlag(pflag0);
            pr.setCarryFlag(cflag0);
            pr.ebp = reg13;
            pr.esp = reg12;
            pr.eax = reg11;
            pr.eip += 13;
            pr.handleProtectedModeException(e);
            return x86Executed;
        }

        int reg14;
        boolean cflag1;
        boolean pflag1;
        boolean aflag1;
        boolean zflag1;
        boolean oflag1;
        // reg14 is derived from reg7 and combined with reg6 and reg8 to give the carry, auxiliary
        // and overflow flags.
        cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg14 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg7), reg6);
        pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8);
        aflag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg6, reg14);
        zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8);
        oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg6, reg14);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        pr.setOverflowFlag(oflag1);
        pr.setSignFlag(sflag0);
        pr.setZeroFlag(zflag1);
        pr.setAuxiliaryCarryFlag(aflag1);
        pr.setParityFlag(pflag1);
        pr.setCarryFlag(cflag1);
        // On the normal path the state is written only here, after every step that can throw has
        // passed; EIP takes the jump result.
        pr.eip = eip1;
        pr.ebp = reg9;
        pr.esp = esp0;
        pr.eax = reg5;
        return x86Executed;
    }

    public int getX86Length() {
        // The same 19 bytes passed to the EIP update in execute.
        return 19;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // 22 entries, index-aligned with getPositions; a new array is built on each call.
        int[] micros = new int[22];

        micros[0] = 0xe;
        micros[1] = 0xe5;
        micros[2] = 0x1cd6aa;
        micros[3] = 0x9;
        micros[4] = 0x212;
        micros[5] = 0x101;
        micros[6] = 0x0;
        micros[7] = 0xd0;
        micros[8] = 0x9b;
        micros[9] = 0x204;
        micros[10] = 0x9b;
        micros[11] = 0xa;
        micros[12] = 0xf1;
        micros[13] = 0xa8;
        micros[14] = 0xf;
        micros[15] = 0x10;
        micros[16] = 0x101;
        micros[17] = 0xa7;
        micros[18] = 0x2;
        micros[19] = 0xff;
        micros[20] = 0x6c7a;
        micros[21] = 0x1a6;

        return micros;
    }

    public int[] getPositions() {
        // Each entry pairs with the same index in getMicrocodes; the values never decrease and end
        // at 0x13, the 19-byte block length.
        int[] pos = new int[22];

        pos[0] = 0x7;
        pos[1] = 0x7;
        pos[2] = 0x7;
        pos[3] = 0x7;
        pos[4] = 0x7;
        pos[5] = 0x7;
        pos[6] = 0x7;
        pos[7] = 0x9;
        pos[8] = 0x9;
        pos[9] = 0xa;
        pos[10] = 0xa;
        pos[11] = 0xa;
        pos[12] = 0xd;
        pos[13] = 0xd;
        pos[14] = 0xd;
        pos[15] = 0xd;
        pos[16] = 0xd;
        pos[17] = 0xd;
        pos[18] = 0x13;
        pos[19] = 0x13;
        pos[20] = 0x13;
        pos[21] = 0x13;

        return pos;
    }

    public String getDisplayString() {
        // Produces toString() followed by one "index: value" line per microcode, with values in
        // decimal.
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microCodes = getMicrocodes();
        for (int j = 0; j < microCodes.length; j++)
            buf.append(j).append(": ").append(microCodes[j]).append('\n');

        return buf.toString();
    }
}
