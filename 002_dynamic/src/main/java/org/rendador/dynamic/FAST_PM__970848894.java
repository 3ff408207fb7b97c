/*
 * Runs a fixed sequence of nine x86 instructions over 21 bytes: pushes of ECX and ESI on the stack
 * segment, register copies, an EDX shift by 4, a load from ESI plus 244 added into EBX, a further
 * ESP step, and a jump decided by ANDing the new EAX with itself. New register values stay in
 * locals and reach the processor only at the end. Because of that, each catch block commits
 * exactly the state reached before the faulting instruction. It also moves EIP to that
 * instruction's start before calling handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970848894 extends ProtectedModeTemplateBlock {

    public FAST_PM__970848894() {
    }

    public int execute(Processor proc) {
        // Returned on every path and equal to getX86Count.
        int nextAction = 9;
        Segment tmpSeg = proc.ss;
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);

        int esp = proc.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tmpSeg, ecx, esp);
        }
        catch (ProcessorException pe) {
            // Nothing has been committed yet, so EIP stays on the block's first instruction.
            proc.eip += 0;
            proc.handleProtectedModeException(pe);
            return nextAction;
        }

        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        // ESP after the first push is computed only once that write has succeeded, and the second
        // write targets it.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tmpSeg, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tmpSeg, esi, espAfterFirstPush);
        }
        catch (ProcessorException pe) {
            // The first push completed, so its ESP change is kept. Its entries end at position 1,
            // hence the one-byte EIP advance.
            proc.esp = espAfterFirstPush;
            proc.eip++;
            proc.handleProtectedModeException(pe);
            return nextAction;
        }

        // EAX takes EBX's value here; it stays local and later feeds the AND that decides the
        // jump.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));

        // proc.eax has not been written yet, so ESI receives the original EAX, not newEax. For
        // example, EAX=0x100 and EBX=0x200 give ESI=0x100 and EAX=0x200.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax));
        // The address is a zero base plus the new ESI plus displacement 244, so with ESI=0x100 the
        // load reads from 0x1F4.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, newEsi), 244);
        // The loaded value passes through an EBX store and reload that is never committed itself;
        // only newEbx below reaches the processor.
        int addend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(address)));
        int edxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        // sum, edxOperand and addend are kept in locals because the auxiliary carry flag is later
        // derived from all three.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, edxOperand);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(sum);
        // This second ESP step starts from the value after the first push. The jump's catch
        // recomputes it the same way.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tmpSeg, espAfterFirstPush);

        Segment tmpSeg2 = proc.cs;
        // The jump helper receives the address past all 21 bytes together with offset 9.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 21);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // newEax is ANDed with itself, so the branch depends only on whether the EBX value copied
        // into EAX is zero.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);

        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tmpSeg2, nextEip, offset, zeroFlag);
        }
        catch (ProcessorException pe) {
            // Every instruction before the jump completed, so EBX and ESP are rebuilt from the
            // same inputs, and all register and flag results are committed.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(sum);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tmpSeg, espAfterFirstPush);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary carry comes from the add of the loaded value and the shifted EDX,
            // while the other flags come from the AND.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    edxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);

            proc.esi = newEsi;
            proc.esp = faultEsp;
            proc.ebx = faultEbx;
            proc.edx = newEdx;
            proc.eax = newEax;
            // leave eip at the faulting jump
            proc.eip += 19;
            proc.handleProtectedModeException(pe);
            return nextAction;
        }

        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                edxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);

        // Registers are written only here, after the jump helper has returned.
        proc.eip = jumpTarget;
        proc.esi = newEsi;
        proc.esp = newEsp;
        proc.ebx = newEbx;
        proc.edx = newEdx;
        proc.eax = newEax;
        return nextAction;
    }
    public int getX86Length() {
        return  21 ;
    }

    public int getX86Count() {
        return 9;
    }

    public int[] getMicrocodes() {
        return new int[] {
  203, 514, 204, 514, 152, 207, 199,
155, 220, 26, 4, 80, 209, 216,
14, 313, 229, 244, 79, 200, 0,
199, 217, 20, 200, 202, 152, 192,
57, 191, 2, 8, 9, 23
};

    }

    /**
     * Runs parallel to the 34 microcode entries, and each value is the end offset of the owning
     * instruction. The distinct values 1, 2, 4, 6, 9, 15, 17, 19 and 21 are the nine instruction
     * boundaries that the EIP adjustments above use.
     */
    public int[] getPositions() {
        return new int[] {
1, 1, 2, 2, 4, 4, 6,
6, 9, 9, 9, 9, 9, 9,
15, 15, 15, 15, 15, 15, 15,
17, 17, 17, 17, 17, 19, 19,
19, 19, 21, 21, 21, 21
};

    }
}
