/*
 * Executes a compiled protected-mode x86 block of two instructions: subtract 5 from EBP, then JNS.
 * All values are first computed into locals. The cpu's flags, EBP and EIP change only after the
 * jump helper returns, or inside its exception path. The accessors report the same block: 9 bytes,
 * 2 instructions, ten microcodes with matching byte positions, and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1537004052 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // subl $5, %ebp
        // jns
        int var_ed0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp); // load
        // With EBP = 10 the subtraction gives 5, a non-negative result, so signFlag is false; with
        // EBP = 3 it gives 0xFFFFFFFE and signFlag is true.
        int var_ed1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5); // load immediate
        int var_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_ed0, var_ed1); // subtract
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_result); // store
        Segment cs = cpu.cs;
        // The fall-through EIP is EIP plus the full 9-byte length, and the jump helper receives it
        // as the current EIP.
        int var_eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9); //eip update
        // 7287 is the jump target operand, the same value listed in getMicrocodes.
        int var_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7287);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_result);
        int var_eip;
        try {
            // Only the jump can throw here; when it does, the subtract's results computed above
            // are still committed in the catch block.
            var_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, var_eip0, var_target, signFlag);
        }
        catch (ProcessorException e) {
            int var_ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_result); // store
            // var_ed2 comes from the original EBP value and serves as an operand to the carry,
            // auxiliary and overflow helpers.
            int var_ed2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_ed0);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_ed2, var_ed1);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_result);
            boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_result, var_ed1, var_ed2);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_result);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_result, var_ed1, var_ed2)); //OF FLAG
            cpu.setSignFlag(signFlag); //SF FLAG
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryFlag); //AF FLAG
            cpu.setParityFlag(parityFlag); //PF FLAG
            cpu.setCarryFlag(carryFlag); //CF FLAG
            cpu.ebp = var_ebpStore; // store
            // EIP advances only past the 3-byte subtract, leaving it on the JNS, and then
            // handleProtectedModeException takes over.
            cpu.eip += (3); // eip update

            cpu.handleProtectedModeException(e);
            return 2;
        }

        // On success the remaining flags are computed here, after the jump, so a fault never
        // leaves half-written cpu state on this path.
        int var_ed2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_ed0);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_ed2, var_ed1);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_result);
        boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_result, var_ed1, var_ed2);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_result);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_result, var_ed1, var_ed2)); //OF FLAG
        cpu.setSignFlag(signFlag); //SF FLAG
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryFlag); //AF FLAG
        cpu.setParityFlag(parityFlag); //PF FLAG
        cpu.setCarryFlag(carryFlag); //CF FLAG
        // EIP takes the jump helper's result, either the target or the fall-through address.
        cpu.eip = var_eip;
        cpu.ebp = ebp; // store
        // Returns 2, the number of x86 instructions in the block as reported by getX86Count, the
        // same value the exception path returns.
        return 2;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Each entry lines up by index with getPositions; 7287 is the jump target used in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
        241,
        168,
        5,
        16,
        257,
        167,
        2,
        255,
        7287,
        422,
        };
    }

    /**
     * Positions 3 and 9 mark the byte offsets at the end of each instruction: the six subtract
     * entries end at byte 3, and the four jump entries end at byte 9.
     */
    public int[] getPositions() {
        return new int[] {
        3,
        3,
        3,
        3,
        3,
        3,
        9,
        9,
        9,
        9,
        };
    }

    /**
     * Produces toString on the first line, then one "index: code" line per microcode, so the first
     * line after it reads "0: 241".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
