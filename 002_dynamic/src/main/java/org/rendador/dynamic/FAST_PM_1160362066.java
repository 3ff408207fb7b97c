/*
 * Executes a fixed run of five x86 instructions against the processor state in one call. It reads
 * a dword through DS at a fixed offset, increments it and subtracts EBP. It writes the result back
 * through DS at a second offset, then picks the next EIP from the sign of that difference.
 * Intermediate values stay in local temporaries and reach cpu only at an exit, so each exit
 * commits just the registers and flags that the instructions before the fault point had finished.
 * The length, count, microcode and position methods describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1160362066 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5 on every path, the value getX86Count reports, whether the run completes or stops
     * on a ProcessorException handed to handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        int tempInt0;
        int tempInt1;
        int tempInt2;
        int tempInt3;
        int tempInt4;
        int tempInt5;
        int tempInt6;
        boolean tempbool0;
        Segment tempSeg0;
        Segment tempSeg1;
        // DS is read once here, and both memory accesses use this same segment.
        tempSeg1 = cpu.ds;
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempSeg1);
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
        try {
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg0, tempInt0);
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
            // The load is the first instruction, so nothing has changed yet: eip stays at the
            // run's start and no register or flag is written before the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return 5;
        }
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempSeg1);
        tempInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866332);
        // Passes the loaded value through EAX, adds one, then passes it through EAX again, so
        // tempInt2 is the loaded dword plus one; for example, a loaded 9 gives 10.
        tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt1)))));
        tempInt3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp);
        // Continuing the example with EBP at 4, tempInt4 is 6, and tempInt5 holds that value as
        // the EAX to commit at any later exit.
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt2, tempInt3);
        tempInt5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt4);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt5);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSeg0, tempInt0, tempInt1);
        } catch (ProcessorException e0) {
            // The store faulted after the mov, inc and sub had finished, so their effects are
            // committed: EAX, and the six flags from the subtraction, which overwrites the flags
            // the increment set. Then eip moves 8 bytes to the store instruction.
            tempInt6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt2);
            tempbool0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt6, tempInt3);
            boolean tempBoolean29 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
            boolean tempBoolean30 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
            boolean tempBoolean31 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
            boolean tempBoolean32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
            boolean tempBoolean33 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866332);
            cpu.setOverflowFlag(tempBoolean33);
            cpu.setSignFlag(tempBoolean32);
            cpu.setZeroFlag(tempBoolean31);
            cpu.setAuxiliaryCarryFlag(tempBoolean30);
            cpu.setParityFlag(tempBoolean29);
            cpu.setCarryFlag(tempbool0);
            cpu.eax = tempInt5;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e0);
            return 5;
        }
        tempSeg0 = cpu.cs;
        // Adds the run length of 19 to eip, giving the address just past the last instruction.
        tempInt0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(195);
        // The sign of the difference is computed before the branch because the branch consumes it;
        // for 6 it is clear, and for a negative difference it is set. The same value is reused for
        // setSignFlag on both later exits.
        tempbool0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
        try {
            // The returned value becomes cpu.eip on the normal exit.
            tempInt1 = ProtectedModeUCodeStaticMethods.eip_nef_JS_O32_cs_eip_reg0_sflag(tempSeg0, tempInt0, tempInt1, tempbool0);
        } catch (ProcessorException e0) {
            // A fault in the branch commits the same EAX and flags as a store fault, but eip moves
            // 13 bytes to the branch instruction.
            tempInt6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt2);
            boolean tempBoolean29 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt6, tempInt3);
            boolean tempBoolean30 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
            boolean tempBoolean31 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
            boolean tempBoolean32 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
            boolean tempBoolean33 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean33);
            cpu.setSignFlag(tempbool0);
            cpu.setZeroFlag(tempBoolean32);
            cpu.setAuxiliaryCarryFlag(tempBoolean31);
            cpu.setParityFlag(tempBoolean30);
            cpu.setCarryFlag(tempBoolean29);
            cpu.eax = tempInt5;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e0);
            return 5;
        }
        // Flags are derived only on exit paths, so they are computed and written to cpu once per
        // call.
        tempInt6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt2);
        boolean tempBoolean33 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt6, tempInt3);
        boolean tempBoolean29 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
        boolean tempBoolean30 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
        boolean tempBoolean31 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt4);
        boolean tempBoolean32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt6);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBoolean32);
        cpu.setSignFlag(tempbool0);
        cpu.setZeroFlag(tempBoolean31);
        cpu.setAuxiliaryCarryFlag(tempBoolean30);
        cpu.setParityFlag(tempBoolean29);
        cpu.setCarryFlag(tempBoolean33);
        // eip is written from the branch result, and EAX receives the difference.
        cpu.eip = tempInt1;
        cpu.eax = tempInt5;
        return 5;
    }

    /**
     * Byte length of the five instructions, the same 19 added to eip for the fall-through address.
     */
    public int getX86Length() {
        return 19;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Each entry pairs with the entry at the same index of getPositions, and both arrays hold 25
     * values.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229, -32012, 169, 155, 0, 152, 54, 155, 170,
            152, 271, 16, 155, 167, 152, 14, 229, 31324, 161,
            0, 2, 255, 195, 421
        };
    }

    /**
     * Values never decrease and end at 19, the same as getX86Length. The values 8 and 13 match the
     * eip advances used in the fault handlers.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5, 6, 6, 6, 6,
            8, 8, 8, 8, 8, 13, 13, 13, 13, 13,
            13, 19, 19, 19, 19
        };
    }
}
