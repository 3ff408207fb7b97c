/*
 * Runs five guest instructions in one call. AL is XORed with itself, and its byte-wide flags are
 * packed into AH by LAHF. AH is then masked with a byte immediate, EBP is reduced by 4, and a
 * sign-conditional jump picks the next EIP. Results are staged in locals and written to the
 * Processor only after the jump resolves; if the jump throws ProcessorException, the catch block
 * commits the same register and flag state itself before handing the exception to the cpu.
 * getX86Length and getX86Count report the block's 15 bytes and 5 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__1892695071 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int difference;
        boolean signFlag;
        int ebpValue;
        int lahfEax;
        boolean carryFlag;
        int xorResult;
        int immediate;
        int reg2Value;
        boolean auxiliaryCarryFlag;
        boolean parityFlag;
        boolean zeroFlag;
        // Both XOR operands are read from the same cpu.eax. The carry, parity, zero and sign
        // inputs to LAHF are derived from the XOR result, while the auxiliary carry is passed
        // through unchanged from the cpu.
        lahfEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(cpu.eax))), ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult), cpu.getAuxiliaryCarryFlag(), ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult), ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult));
        // Taken as a byte, -60 is 0xC4, the mask applied to AH; the result stays in newEax and
        // reaches cpu.eax only at the end or in the catch.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
        // ebpValue and immediate are kept because the deferred carry, auxiliary and overflow
        // computations need both operands; for example, EBP 2 minus 4 gives difference -2.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // Only the sign flag is computed before the branch, since the jump needs nothing else;
        // with difference -2 it is set and JNS falls through to nextEip.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            int nextEip;
            // nextEip is EIP past all 15 bytes, the base that the 8371 displacement is applied to
            // when the sign flag is clear.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8371), signFlag);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting jump, then hand the fault on
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2Value);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2Value));
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // Advancing by 9 moves EIP past the four instructions already committed, the last
            // offset before 15 in getPositions, so EIP addresses the jump when the handler runs.
            cpu.eip = cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            // Returns 5, the same value as getX86Count, on this path as on the normal one.
            return 5;
        }
        // The remaining SUB flags are computed only once the branch has resolved, from difference,
        // immediate and reg2Value.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2Value);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2Value));
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EBP and EAX are written to the cpu only after the jump has succeeded.
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return 5;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Has 22 entries, as many as getPositions, whose values rise from 2 to 15, the block's
        // byte length.
        return new int[]{34, 73, 41, 24, 39, 173, 46, 26, -60, 57, 60, 39, 241, 168, 4, 16, 257, 167, 2, 255, 8371, 422};
    }

    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15};
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] mcodes = this.getMicrocodes();
        // Lists each microcode with its index, one per line, after the block's toString.
        for (int counter = 0; counter < mcodes.length; counter++)
            buffer.append(counter).append(": ").append(mcodes[counter]).append('\n');
    
        return buffer.toString();
    }
}
