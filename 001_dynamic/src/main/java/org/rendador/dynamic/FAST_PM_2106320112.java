/*
 * Executes a compiled protected-mode block of three x86 instructions in 12 bytes. It ANDs AH with
 * -7, subtracts 15 from EBP with full SUB flags, and passes the sign to a JNS jump microcode whose
 * target operand is 38440. All work is done in locals before any register write, so only the jump
 * call can throw before commit. On ProcessorException the catch block writes EAX, EBP and the SUB
 * flags, adds 6 to EIP and delegates to handleProtectedModeException. The remaining methods report
 * the block's byte length, its instruction count, its microcode stream and the byte position of
 * each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2106320112 extends ProtectedModeTemplateBlock
{
    /**
     * Both the normal and the fault path return the same delta of 3.
     */
    public int execute(Processor cpu)
    {
        // This matches getX86Count, and both returns report it.
        int delta = 0x3;
        int eax = cpu.eax;
        // AH is extracted from the saved eax, ANDed with -7 and stored back into a local value,
        // which is kept until commit.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
        // The original EBP is retained because the reg2 helper needs it for the carry, aux and
        // overflow flags.
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(38440);
        // The jump consumes sign, so it is computed ahead of the try and reused by both commit
        // paths.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;
        try {
            // Only this call is guarded; if it throws, the AND and SUB results are already known
            // but nothing has been stored to cpu.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign);
        }
        catch (ProcessorException e) {
            // commit the AND and SUB that completed before the faulting jump
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultReg2, immediate);
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean faultAux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultReg2);
            boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultReg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(faultZero);
            cpu.setAuxiliaryCarryFlag(faultAux);
            cpu.setParityFlag(faultParity);
            cpu.setCarryFlag(faultCarry);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // Six is the position given to the SUB microcodes, so EIP moves from, say, 0x2000 to
            // 0x2006, where the jump instruction starts.
            cpu.eip += 6;
            // The handler runs only after the registers and flags reflect the two completed
            // instructions.
            cpu.handleProtectedModeException(e);
            return delta;
        }
        // These flags are derived from difference, immediate and reg2, exactly as in the catch
        // block.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(aux);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Writing EIP, EBP and EAX last keeps cpu unchanged until the jump has succeeded.
        cpu.eip = jumpEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return delta;
    }

    /**
     * This equals the 12 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * The operands -7, 15 and 38440 appear at indices 2, 8 and 14, the same values execute uses.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[16];
        temp[0] = 46;
        temp[1] = 26;
        temp[2] = -7;
        temp[3] = 57;
        temp[4] = 60;
        temp[5] = 39;
        temp[6] = 241;
        temp[7] = 168;
        temp[8] = 15;
        temp[9] = 16;
        temp[10] = 257;
        temp[11] = 167;
        temp[12] = 2;
        temp[13] = 255;
        temp[14] = 38440;
        temp[15] = 422;
        return temp;
    }

    /**
     * Entries 0-5 map to 3, entries 6-11 to 6 and entries 12-15 to 12. The final 12 equals
     * getX86Length, and 6 is the EIP advance on fault.
     */
    public int[] getPositions()
    {
        int[] temp = new int[16];
        temp[0] = 3;
        temp[1] = 3;
        temp[2] = 3;
        temp[3] = 3;
        temp[4] = 3;
        temp[5] = 3;
        temp[6] = 6;
        temp[7] = 6;
        temp[8] = 6;
        temp[9] = 6;
        temp[10] = 6;
        temp[11] = 6;
        temp[12] = 12;
        temp[13] = 12;
        temp[14] = 12;
        temp[15] = 12;
        return temp;
    }

    /**
     * Appends toString() and then one "index: value" line per microcode, calling getMicrocodes
     * afresh each time.
     */
    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        s.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();

        for (int i = 0; i < microcodes.length; i++)
            s.append(i).append(": ").append(microcodes[i]).append('\n');

        return s.toString();
    }

}
