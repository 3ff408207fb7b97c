/*
 * Runs three x86 steps in one call: it stores the high byte of EDX (DH) to DS:[EAX+1], decrements
 * ECX, and takes a conditional jump when the decrement reaches zero. The ECX result, flags and new
 * EIP stay in locals and are written to the Processor only after the jump is resolved, or in the
 * catch block when the jump faults. A fault on the byte store writes back nothing and reports the
 * block start. A fault on the jump writes back ECX and the flags and points EIP at offset 4. The
 * getters report a 6-byte, 3-step block and its position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1059068471 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on both the success path and each fault path.
     */
    public int execute(Processor cpu) {
        int instructionCount = 3;
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_EAX_addr0_eax2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        // Address is EAX plus 1; e.g. EAX = 0x2000 stores to DS offset 0x2001.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax2, 1);
        int reg0_nef_LOAD0_DH_edx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(ds, addr0_nef_ADDR_IB_addr0_immediate3, reg0_nef_LOAD0_DH_edx4);
        } catch (ProcessorException e5) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 1);
            // The store is the first step, so EIP stays at offset 0 and no register has been
            // changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e5);
            return instructionCount;
        }
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // 32-bit decrement: ECX = 1 becomes 0 and sets the zero flag, while ECX = 0 wraps to
        // 0xFFFFFFFF and leaves it clear.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        int reg0_nef_STORE0_ECX_reg07 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        Segment cs = cpu.cs;
        // EIP past all 6 bytes is the fall-through; the jump method uses it, the immediate 3 and
        // the zero flag to choose the next EIP.
        int eip_x86length8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int reg09 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        boolean zfag_nef_DEC_O32_FLAGS_reg010 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
        int eip11;
        try {
            eip11 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_x86length8, reg09, zfag_nef_DEC_O32_FLAGS_reg010);
        } catch (ProcessorException e12) {
            // The decrement has finished before the jump faults, so ECX and five flags are written
            // back; the carry flag is set on no path here, as DEC leaves it unchanged.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            boolean pfag_nef_DEC_O32_FLAGS_reg013 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg014 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg015 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg016 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg016);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg015);
            cpu.setZeroFlag(zfag_nef_DEC_O32_FLAGS_reg010);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg014);
            cpu.setParityFlag(pfag_nef_DEC_O32_FLAGS_reg013);
            cpu.ecx = ecx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e12);
            return instructionCount;
        }
        // The same five flags as on the fault path, derived from the decremented value only.
        boolean pfag_nef_DEC_O32_FLAGS_reg013 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg014 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg015 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg016 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg016);
        cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg015);
        cpu.setZeroFlag(zfag_nef_DEC_O32_FLAGS_reg010);
        cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg014);
        cpu.setParityFlag(pfag_nef_DEC_O32_FLAGS_reg013);
        cpu.eip = eip11;
        // ECX is written last, after EIP; until this line the Processor still holds the old count.
        cpu.ecx = reg0_nef_STORE0_ECX_reg07;
        return instructionCount;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Builds a new 15-entry array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 175;
        microcodes[1] = 14;
        microcodes[2] = 307;
        microcodes[3] = 3;
        microcodes[4] = 1;
        microcodes[5] = 66;
        microcodes[6] = 0;
        microcodes[7] = 203;
        microcodes[8] = 77;
        microcodes[9] = 205;
        microcodes[10] = 642;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 3;
        microcodes[14] = 45;
        return microcodes;
    }

    /**
     * Values rise 3, 4, 6: the byte offsets where the store, the decrement and the jump end, the
     * last equal to getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 4;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        return positions;
    }
}
