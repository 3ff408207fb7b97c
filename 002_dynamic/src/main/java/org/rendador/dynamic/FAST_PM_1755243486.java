/*
 * Runs a fixed run of three x86 instructions as one compiled protected-mode block. It puts the
 * constant 0x2001e0 in ECX, subtracts ECX from EBP only to derive flags, and then takes a
 * JNA-style branch with a displacement of 24. Results stay in locals and are written to the
 * Processor only at the end, or in the catch if the branch step throws, so the processor only sees
 * instructions that completed. The getters report the block's size as 9 bytes and 3 instructions,
 * plus two parallel 11-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_1755243486 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int nec_temp0;
        boolean nef_temp0, nef_temp1;
        int nef_temp0_int, nef_temp1_int, nef_temp2_int, nef_temp3_int, nef_temp4_int, cast_temp;
        // Snapshot of EIP at block start. All EIP arithmetic below is relative to it, since
        // cpu.eip is not touched until commit.
        int temp_eip = cpu.eip;
        // Returned on both the normal and the fault path, and equal to getX86Count.
        int jmpCount = 3;

        nef_temp0_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x2001e0);
        nec_temp0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(nef_temp0_int);
        // Fall-through address after the whole block: temp_eip + 9, the sum of the 5, 2 and 2 byte
        // instructions marked by getPositions.
        cast_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(  temp_eip, 9);
        nef_temp3_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(  24);
        nef_temp1_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(  cpu.ebp);
        // Keeps the original EBP as reg2 so that the AF and OF helpers later get the minuend along
        // with the difference and the subtrahend.
        nef_temp2_int = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(  nef_temp1_int);
        // ECX comes from nec_temp0, the uncommitted value just loaded, not from cpu.ecx, so the
        // subtraction sees 0x2001e0.
        nef_temp4_int = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(  nec_temp0);
        nef_temp0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(  nef_temp2_int,nef_temp4_int);
        // Difference EBP minus ECX, used only for flags and never stored in a register. Example:
        // EBP = 0x2001e0 gives 0, so ZF is set.
        nef_temp0_int = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(  nef_temp1_int,nef_temp4_int);
        nef_temp1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(  nef_temp0_int);
        // Only the branch step can throw here. CF and ZF are computed before it because JNA
        // branches when either is set. Example: EBP = 0x100000 is below 0x2001e0, so the borrow
        // sets CF and the target becomes temp_eip + 9 + 24 = temp_eip + 33.
        try{
            cast_temp = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(  cpu.cs,
                    cast_temp, nef_temp3_int, nef_temp0, nef_temp1);
        }catch(ProcessorException pe)	{
            // commit the state of the instructions completed before the fault
            boolean ef_pf, ef_af, ef_sf, ef_of;
            // PF, AF, SF and OF are derived only now, when the subtraction is about to be
            // committed.
            ef_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(  nef_temp0_int);
            ef_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(  nef_temp0_int,nef_temp4_int, nef_temp2_int);
            ef_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(  nef_temp0_int);
            ef_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(  nef_temp0_int,
                    nef_temp4_int, nef_temp2_int);

            cpu.setOverflowFlag(ef_of);
            cpu.setSignFlag(ef_sf);
            cpu.setZeroFlag(nef_temp1);
            cpu.setAuxiliaryCarryFlag(ef_af);
            cpu.setParityFlag(ef_pf);
            cpu.setCarryFlag(nef_temp0);
            cpu.ecx = nec_temp0+0x0;
            // Adds 7, the 5-byte load plus the 2-byte subtract, so the saved EIP points at the
            // faulting branch. ECX and all flags from those two instructions are already committed
            // above.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return jmpCount;
        }
        boolean ef_pf, ef_af, ef_sf, ef_of;
        ef_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(  nef_temp0_int);
        ef_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(  nef_temp0_int,nef_temp4_int, nef_temp2_int);
        ef_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(  nef_temp0_int);
        ef_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(  nef_temp0_int,nef_temp4_int, nef_temp2_int);

        cpu.setOverflowFlag(ef_of);
        cpu.setSignFlag(ef_sf);
        cpu.setZeroFlag(nef_temp1);
        cpu.setAuxiliaryCarryFlag(ef_af);
        cpu.setParityFlag(ef_pf);
        cpu.setCarryFlag(nef_temp0);
        // EIP takes the branch result: either the fall-through temp_eip + 9 or the taken target.
        cpu.eip = cast_temp+0x0;
        cpu.ecx = nec_temp0+0x0;
        return jmpCount;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Parallel to getPositions: both arrays hold 11 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
                    0x00ff,
                    0x01e0,
                    0x00cd,
                    0x00f1,
                    0x00db,
                    0x0010,
                    0x00a7,
                    0x0002,
                    0x0008,
                    0x0018,
                    0x0063,

        };
    }

    /**
     * Each entry is the end offset, within the block, of the instruction that entry belongs to: 5
     * for the ECX load, 7 for the subtract and 9 for the branch. The last value matches
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
                    5,
                    5,
                    5,
                    7,
                    7,
                    7,
                    7,
                    9,
                    9,
                    9,
                    9,

        };
    }

}
