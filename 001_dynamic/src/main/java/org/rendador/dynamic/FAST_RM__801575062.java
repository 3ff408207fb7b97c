/*
 * Runs a four-instruction real-mode sequence: copy BP into SP, pop a 16-bit word into BP, XOR AX
 * with itself, then a 16-bit return that reads the new EIP from the stack segment. Both stack
 * reads can throw ProcessorException, so execute computes everything into locals and commits state
 * at exactly one of three exits. Each fault exit writes a fixed set of registers, advances EIP by
 * a fixed amount and passes the exception to handleRealModeException. The normal exit writes
 * everything, including the EIP read from the stack. All three exits return 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__801575062 extends RealModeTemplateBlock
{
    public FAST_RM__801575062()
    {
    }

    public int execute(Processor p)
    {
        // The stack segment and the original ESP and EBP are read once, and later steps use these
        // locals rather than reading p again.
        Segment ss = p.ss;
        int oesp = p.esp;
        int oebp = p.ebp;
        int t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(oebp);
        // SP now holds BP's low word; esp0 is the pointer the pop reads from.
        int esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(oesp, t0);
        int popped;
        try {
            popped = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp0);
        } catch (ProcessorException e) {
            int oeax = p.eax;
            int t1 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(oeax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(oeax));
            int neax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oeax, t1);
            boolean fcfl = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean fpfl = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            boolean fzfl = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            boolean fsfl = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            p.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            p.setSignFlag(fsfl);
            p.setZeroFlag(fzfl);
            p.setParityFlag(fpfl);
            p.setCarryFlag(fcfl);
            p.esp = esp0;
            p.eax = neax;
            p.eip += 0x4;
            p.handleRealModeException(e);
            return 4;
        }
        // The pop's stack adjustment is a separate step from reading the word, so esp1 is computed
        // only after the read has succeeded.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        int neip;
        try {
            neip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp1);
        } catch (ProcessorException e) {
            int oeax = p.eax;
            int t1 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(oeax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(oeax));
            int neax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oeax, t1);
            int nebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(oebp, popped);
            boolean fcfl = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean fpfl = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            boolean fzfl = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            boolean fsfl = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(t1);
            p.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            p.setSignFlag(fsfl);
            p.setZeroFlag(fzfl);
            p.setParityFlag(fpfl);
            p.setCarryFlag(fcfl);
            p.ebp = nebp;
            p.esp = esp1;
            p.eax = neax;
            p.eip += 0x5;
            p.handleRealModeException(e);
            return 4;
        }
        int oeax = p.eax;
        int t1 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(oeax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(oeax));
        int neax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oeax, t1);
        int esp2 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp1);
        int nebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(oebp, popped);
        // Carry and overflow come from helpers that take no argument, so they do not depend on AX;
        // parity, zero and sign come from t1.
        boolean fcfl = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean fpfl = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(t1);
        boolean fzfl = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(t1);
        boolean fsfl = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(t1);
        p.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        p.setSignFlag(fsfl);
        p.setZeroFlag(fzfl);
        p.setParityFlag(fpfl);
        p.setCarryFlag(fcfl);
        // EIP comes from the stack read rather than from a length update, so the block length of 6
        // is not added here.
        p.eip = neip;
        p.ebp = nebp;
        p.esp = esp2;
        p.eax = neax;
        return 4;
    }

    public int getX86Length()
    {
         return 6;
    }

    public int getX86Count()
    {
         return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0x06, 0x3f, 0x29, 0x0c, 0x32, 0x1f, 0x21, 0x0b, 0x11, 0x0a, 0x02, 0x20};
    }

    public int[] getPositions()
    {
        // The entries 4 and 5 match the EIP steps in the two catch blocks; there are 12 entries,
        // one per microcode.
        return new int[]{0x02, 0x02, 0x02, 0x02, 0x02, 0x04, 0x04, 0x05, 0x05, 0x05, 0x06, 0x06};
    }

    public String getDisplayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
        stringBuilder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return stringBuilder.toString();
    }
}
