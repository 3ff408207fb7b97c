/*
 * Runs a fixed sequence of four real-mode instructions, 8 bytes long. It pushes BX through SS and
 * esp, builds a new BX from AX, and reads a byte from DS at the BX-based address. It subtracts 5
 * from that byte to set the flags and picks the next eip with a conditional jump on the zero flag.
 * New esp, ebx, eip and flags stay in locals until the end. A fault in the push or the load
 * commits only the work finished before it and passes the exception to handleRealModeException.
 * The microcode and position tables describe the same sequence as 17 parallel entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1766787078 extends RealModeTemplateBlock {
    public int execute(Processor task) {
        // Every path returns 4, matching getX86Count.
        final int returnVal = 4;
        int tempInt, addr0;
        Segment seg0;

        seg0 = task.ss;
        // old_ebx and old_esp are kept because the push writes memory through old_esp, while
        // task.esp stays unchanged until the end.
        int old_ebx = task.ebx;
        tempInt = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(old_ebx);
        int old_esp = task.esp;

        // A push fault leaves task untouched and eip advanced by 0, so execution resumes at the
        // block's first instruction.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, tempInt, old_esp);
        } catch (ProcessorException e) {
            task.eip += 0;
            task.handleRealModeException(e);
            return returnVal;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(task.ds);

        // new_ebx is built from old_ebx and AX, and it is the base for the memory read that
        // follows.
        int new_ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(old_ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(task.eax));

        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, new_ebx);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        // If this read faults, the push and the BX update are already done. So esp and ebx are
        // committed and eip advances by 3, the position getPositions gives the preceding
        // microcodes, before the handler runs.
        try {
            tempInt = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            tempInt = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(old_esp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, new_ebx));
            task.esp = tempInt;
            task.ebx = new_ebx;
            task.eip += 3;
            task.handleRealModeException(e);
            return returnVal;
        }

        int reg0;
        reg0 = tempInt;
        // The pushed esp value is computed here but stored only at the end, along with the other
        // registers.
        int new_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(old_esp);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
        tempInt = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

        // Every flag is derived from the difference tempInt. Auxiliary carry and overflow also
        // take the subtrahend reg1 and reg2, which is derived from the byte before the
        // subtraction.
        boolean reg0z = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tempInt);
        boolean reg0c = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tempInt);
        boolean reg0p = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tempInt);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean reg0a = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempInt, reg1, reg2);
        boolean reg0s = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tempInt);
        boolean reg0o = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempInt, reg1, reg2);
        // The fall-through eip accounts for all 8 bytes. The byte immediate 5 is applied according
        // to reg0z, so a loaded byte of 5 gives a difference of 0 that decides the branch.
        tempInt = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(task.eip, 8), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5), reg0z);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        task.setOverflowFlag(reg0o);
        task.setSignFlag(reg0s);
        task.setZeroFlag(reg0z);
        task.setAuxiliaryCarryFlag(reg0a);
        task.setParityFlag(reg0p);
        task.setCarryFlag(reg0c);

        task.eip = tempInt;
        task.esp = new_esp;
        task.ebx = new_ebx;
        return returnVal;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Has 17 entries, read in step with the 17 entries from getPositions.
        int[] ret = new int[17];

        ret[0] = 25;
        ret[1] = 4;
        ret[2] = 6;
        ret[3] = 15;
        ret[4] = 14;
        ret[5] = 18;
        ret[6] = 1;
        ret[7] = 22;
        ret[8] = 26;
        ret[9] = 5;
        ret[10] = 16;
        ret[11] = 44;
        ret[12] = 0;
        ret[13] = 2;
        ret[14] = 8;
        ret[15] = 5;
        ret[16] = 45;

        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[17];

        // Positions never decrease, rising from 1 to 8, the length getX86Length returns.
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 8;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;

        return ret;
    }

    public String getDisplayString() {
        StringBuilder sb;

        sb = new StringBuilder();
        // Prints toString() followed by one "index: value" line per microcode, ending with "16:
        // 45".
        sb.append(toString() + '\n');
        int[] microcodes;
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i + ": " + microcodes[i] + '\n');

        return sb.toString();
    }
}
