/*
 * Runs a fixed run of three guest instructions, ten bytes long, against a Processor in one call.
 * The first is a dword load from DS at EAX plus a constant, and its result becomes EBX. A
 * subtraction helper is then applied to ESI and that value, and its zero, sign and overflow
 * results drive a conditional branch with an 8-bit displacement of 2. Results stay in locals until
 * the branch helper returns, so a fault leaves registers as they stood before the faulting
 * instruction. getMicrocodes and getPositions describe the same run as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_669468386 extends ProtectedModeTemplateBlock {
    /**
     * Every exit returns 3, matching getX86Count. On a fault, cpu.eip is advanced by the byte
     * offset where the faulting instruction starts (0 for the load, 8 for the branch) before
     * handleProtectedModeException runs.
     */
    public int execute(Processor cpu) {
        boolean zResult, sResult, oResult;

        Segment temps0;
        temps0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int temp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        int temp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp0, 0x001F0728);
        int temp2;
        try {
            // If the load faults, nothing has been committed yet, so EBX, the flags and EIP keep
            // their prior values and only the handler runs.
            temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temps0, temp1);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 0x001F0728);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int temp3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp2);
        temps0 = cpu.cs;
        // The fall-through EIP is computed from the full block length of 10, so the branch helper
        // receives the address just past the last instruction.
        int _cpu_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000002);
        int temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int temp5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(temp3);
        int temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp4, temp5);
        // Zero, sign and overflow are computed before the branch because the branch helper takes
        // them. Carry, parity and auxiliary carry are only needed when state is committed, so they
        // are computed afterwards on each path.
        zResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp6);
        sResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp6);
        int temp7 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp4);
        oResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp6, temp5, temp7);
        int temp8;
        try {
            temp8 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(temps0, _cpu_eip, temp2, zResult, sResult, oResult);
        } catch (ProcessorException pe) {
            // On a branch fault the load and subtraction have already completed, so EBX and all
            // six flags are committed before the handler sees the cpu. EIP is advanced by 8
            // instead of being taken from the branch.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp7, temp5);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp6);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp6, temp5, temp7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oResult);
            cpu.setSignFlag(sResult);
            cpu.setZeroFlag(zResult);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = temp3;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return 3;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp7, temp5);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp6);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp6, temp5, temp7);
        // The reset runs before any flag or register write, both here and on the branch-fault
        // path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oResult);
        cpu.setSignFlag(sResult);
        cpu.setZeroFlag(zResult);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is set from the branch helper's result only here, once the helper has returned
        // without a fault.
        cpu.eip = temp8;
        cpu.ebx = temp3;
        return 3;
    }

    /**
     * Equals the length passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions, so both arrays must stay
     * the same length, 15.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 14;
        microcodes[1] = 307;
        microcodes[2] = 229;
        microcodes[3] = 1832;
        microcodes[4] = 169;
        microcodes[5] = 200;
        microcodes[6] = 0;
        microcodes[7] = 204;
        microcodes[8] = 222;
        microcodes[9] = 16;
        microcodes[10] = 167;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 2;
        microcodes[14] = 156;
        return microcodes;
    }

    /**
     * Entries group into three runs ending at offsets 6, 8 and 10, one per counted instruction. 10
     * equals getX86Length, and 8 is the EIP advance used when the branch faults.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        return positions;
    }
}
