/*
 * Emulates a two-instruction x86 sequence in protected mode: it reads a byte at DS:52, compares it
 * with 21 and takes a conditional branch on inequality. Work is done by static microcode helpers
 * on local values, and processor state is changed only by the flag setters and the eip updates.
 * The getter methods report the length of 7, the count of 2 and the microcode list with the
 * position of each code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1382362321 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2, the same as getX86Count, on both the normal path and the fault paths.
     */
    public int execute(Processor p) {
        // Microcodes
        Segment seg0;
        Segment cs;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int addr0 = 0;
        int nextEip;
        int displacement;
        int difference;
        int newEip;

        // Dynamic microcodes
        boolean dyn_eflags_cf = false;
        boolean dyn_eflags_pf = false;
        boolean dyn_eflags_af = false;
        boolean dyn_eflags_zf = false;
        boolean dyn_eflags_sf = false;
        boolean dyn_eflags_of = false;

// load the byte at DS:[52]
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 52);
// The offset is masked to 16 bits, so the address always stays within a 16-bit segment range.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
try {
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
} catch (ProcessorException pe) {
    // On a failed load, eip is left unchanged and no flags are written, so the fault is raised
    // against the first instruction with no effects applied.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 52);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
    p.eip += 0;
    p.handleProtectedModeException(pe);
    return 2;
}
// compare the byte with 21, then jump by -49 if not equal
cs = p.cs;
// nextEip is eip plus the block length of 7, which is the address just past both instructions.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 7);
displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-49);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(21);
difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
// Only the zero flag is computed before the branch because it is the only flag the branch needs.
// For example, a byte of 21 gives a difference of 0, so zf is true.
dyn_eflags_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
try {
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, displacement, dyn_eflags_zf);
} catch (ProcessorException exp) {
    // If the branch throws, the compare has already completed, so all six flags are written before
    // the exception is handed on.
    dyn_eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
    dyn_eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
    // reg2 is assigned inside the argument list, so it is set before the overflow helper below
    // reads it.
    dyn_eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
    dyn_eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
    dyn_eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    p.setOverflowFlag(dyn_eflags_of);
    p.setSignFlag(dyn_eflags_sf);
    p.setZeroFlag(dyn_eflags_zf);
    p.setAuxiliaryCarryFlag(dyn_eflags_af);
    p.setParityFlag(dyn_eflags_pf);
    p.setCarryFlag(dyn_eflags_cf);
    // The offset of 5 marks the start of the second instruction, so the fault is reported at the
    // branch rather than at the load.
    p.eip += 5;
    p.handleProtectedModeException(exp);
    return 2;
}
// write back the flags of the subtraction
dyn_eflags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
dyn_eflags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
dyn_eflags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
dyn_eflags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
dyn_eflags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(dyn_eflags_of);
p.setSignFlag(dyn_eflags_sf);
p.setZeroFlag(dyn_eflags_zf);
p.setAuxiliaryCarryFlag(dyn_eflags_af);
p.setParityFlag(dyn_eflags_pf);
p.setCarryFlag(dyn_eflags_cf);
// eip is set last, after the flags, to the target the branch microcode returned.
p.eip = newEip;
return 2;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Each call builds a new array of 14 entries.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[14];
        ucodes[0] = 14;
ucodes[1] = 49;
ucodes[2] = 52;
ucodes[3] = 1;
ucodes[4] = 22;
ucodes[5] = 26;
ucodes[6] = 21;
ucodes[7] = 16;
ucodes[8] = 44;
ucodes[9] = 0;
ucodes[10] = 2;
ucodes[11] = 8;
ucodes[12] = -49;
ucodes[13] = 23;
return ucodes;
    }

    /**
     * The first ten entries share the value 5 and the last four share 7. These match the eip
     * offset used when the branch faults and the block's total length.
     */
    public int[] getPositions() {
        int[] posns = new int[14];
        posns[0] = 5;
posns[1] = 5;
posns[2] = 5;
posns[3] = 5;
posns[4] = 5;
posns[5] = 5;
posns[6] = 5;
posns[7] = 5;
posns[8] = 5;
posns[9] = 5;
posns[10] = 7;
posns[11] = 7;
posns[12] = 7;
posns[13] = 7;
return posns;
    }

    /**
     * Lists every microcode by index, one per line, below the object's toString text.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
