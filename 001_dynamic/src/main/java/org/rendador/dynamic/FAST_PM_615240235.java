/*
 * Runs three protected-mode x86 instructions as one block: it pops a 32-bit value into ECX, ANDs
 * ECX with 3, and ends with a JZ that branches when the result is zero. execute reads the stack
 * value first, then builds the new ECX, ESP, flags and jump target in locals. Those results are
 * written to the Processor only once the jump target is known. A throwing step has a catch that
 * commits the earlier instructions, sets eip to the faulting one and calls
 * handleProtectedModeException. The remaining methods report length 6, count 3, and the microcode
 * and position lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_615240235 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, matching getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor p)
    {
        // POP ECX
        Segment ss = p.ss;
        int esp = p.esp;
        int popped;
        try {
            // Only the value is read here; the ESP update is built separately below. A fault in
            // the read therefore leaves ESP and eip unchanged.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 3;
        }

        // ECX &= 3
        int maskedEcx;
        // The popped value becomes ECX and is ANDed with 3. For example, a popped 0x0E gives 2 and
        // the branch is not taken, while 0x0C gives 0 and the JZ branches.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(maskedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
        // The new ESP is kept in a local and stored only on commit.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

        // JZ
        Segment cs = p.cs;
        // The next eip is the start plus the 6-byte length, and the JZ offset of 14 applies from
        // there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // The pop and the AND are committed, with ESP rebuilt from the original esp. eip then
            // moves 4, which is where getPositions places the end of the AND.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(maskedEcx);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx);
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx);
            p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            p.setSignFlag(faultSign);
            p.setZeroFlag(zero);
            p.setParityFlag(faultParity);
            p.setCarryFlag(faultCarry);
            p.esp = faultEsp;
            p.ecx = faultEcx;
            p.eip += 4;
            p.handleProtectedModeException(e);
            return 3;
        }

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx);
        p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // eip takes the jump target directly instead of being advanced.
        p.eip = jumpTarget;
        p.esp = newEsp;
        p.ecx = newEcx;
        return 3;
    }

    public int getX86Length()
    { return 6; }

    public int getX86Count()
    { return 3; }

    public int[] getMicrocodes()
    {
        // Holds 13 entries, each paired with the same index in getPositions.
        int[] ucodes = new int[13];
        ucodes[0] = 516;
	ucodes[1] = 205;
	ucodes[2] = 10;
	ucodes[3] = 203;
	ucodes[4] = 168;
	ucodes[5] = 3;
	ucodes[6] = 57;
	ucodes[7] = 205;
	ucodes[8] = 191;
	ucodes[9] = 2;
	ucodes[10] = 8;
	ucodes[11] = 14;
	ucodes[12] = 45;

        return ucodes;
    }

    public int[] getPositions()
    {
        // Only 1, 4 and 6 occur. 4 matches the eip advance in the jump's fault path and 6 matches
        // getX86Length.
        int[] pos = new int[13];
        pos[0] = 1;
	pos[1] = 1;
	pos[2] = 1;
	pos[3] = 4;
	pos[4] = 4;
	pos[5] = 4;
	pos[6] = 4;
	pos[7] = 4;
	pos[8] = 4;
	pos[9] = 6;
	pos[10] = 6;
	pos[11] = 6;
	pos[12] = 6;

        return pos;
    }

    /**
     * Same dump format as the other block: toString() followed by one "index: code" line per
     * microcode.
     */
    public String getDisplayString()
    {
        StringBuilder out = new StringBuilder();
        out.append(toString());
        out.append('\n');
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++) {
            out.append(i);
            out.append(": ");
            out.append(u[i]);
            out.append('\n');
        }
        return out.toString();
    }
}
