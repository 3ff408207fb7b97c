/*
 * Runs a fixed, straight-line sequence of sixteen emulated x86 steps against a Processor in
 * protected mode, with a reported length of 55 bytes. execute copies the registers it needs (esp,
 * ecx, eax, ebx) and the ss segment into locals once, passes every intermediate value through the
 * static helper methods, and writes registers and flags back to the Processor only at an exit
 * point. Each memory access and the final jump sits in its own try block. If one throws
 * ProcessorException, its catch commits the state reached by the steps before it, advances eip,
 * hands the exception to handleProtectedModeException and returns. getMicrocodes and getPositions
 * return two parallel 88-entry tables, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields and keeps no state between calls; everything execute changes lives in the
 * Processor passed to it and in that method's locals.
 */
public class FAST_PM_675271749 extends ProtectedModeTemplateBlock {

    /**
     * Register locals act as numbered versions (eax1 to eax5, ebx1 and ebx2, ecx0 and ecx1), each
     * a later value of the same register. Each catch block can then commit the version that was
     * current before the failing step, without undoing anything already written to the Processor.
     * Every path returns instructionCount: the normal end and all nine fault exits.
     */
    public int execute(Processor cpu) {
        // Same value as getX86Count; it is returned unchanged from every exit, including the fault
        // exits.
        int instructionCount = 16;
        Segment ss;
        // ss is captured once, and each later stack access reloads through the same helper from
        // this local. Every stack read and write in the block therefore goes through this one
        // segment, and cpu.ss is not read again.
        Segment seg0_nef_LOAD_SEG_SS_ss_result = seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp0;
        // Address of the first stack store: esp, captured once as esp0, plus the immediate 32.
        // esp0 is never reassigned here, so the later stack offsets 44, 20, 16 and 12 are all
        // relative to this same esp.
        int addr0_nef_ADDR_IB_addr0_immediate_result = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp0 = cpu.esp), 32);
        int ecx0;
        int eax1;
        int eax2;
        // Three register steps chained in one expression. eax1 is eax with its AL-named part
        // replaced by the CL-named part of ecx; eax2 is eax1 with that part replaced by its
        // incremented value; the byte handed to the store is read back from eax2. Java evaluates
        // arguments left to right, so eax1 is assigned before the increment reads it. cpu.eax is
        // not written here.
        int reg0_nef_LOAD0_AL_eax_result = reg0_nef_LOAD0_AL_eax(eax2 = eax_nef_STORE0_AL_eax_reg0(eax1 = eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0_nef_LOAD0_CL_ecx(ecx0 = cpu.ecx)), reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1))));
        // First fault point: the incremented byte is written to ss:esp+32.
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result, addr0_nef_ADDR_IB_addr0_immediate_result, reg0_nef_LOAD0_AL_eax_result);
        } catch(ProcessorException ex) {
            // The increment's flags are rebuilt from eax1 only inside this handler. On the normal
            // path they are replaced by later flag-setting steps and never committed.
            boolean pflag_nef_INC_O8_FLAGS_reg0_result = pflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean aflag_nef_INC_O8_FLAGS_reg0_result = aflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean zflag_nef_INC_O8_FLAGS_reg0_result = zflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean sflag_nef_INC_O8_FLAGS_reg0_result = sflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean oflag_nef_INC_O8_FLAGS_reg0_result = oflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp0), 32);
            // Commits the five flags of the increment. The carry flag keeps its prior value, since
            // no carry result is computed for the increment.
            cpu.setOverflowFlag(oflag_nef_INC_O8_FLAGS_reg0_result);
            cpu.setSignFlag(sflag_nef_INC_O8_FLAGS_reg0_result);
            cpu.setZeroFlag(zflag_nef_INC_O8_FLAGS_reg0_result);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0_result);
            cpu.setParityFlag(pflag_nef_INC_O8_FLAGS_reg0_result);
            // eax2 already includes both register steps, so the Processor sees them as done. ecx
            // and ebx are still unchanged at this point, so they are not written.
            cpu.eax = eax2;
            // 4 is the getPositions value of entries 2 to 5, the step just before the faulting
            // store, so eip is advanced to where the store begins.
            cpu.eip += 4;
            // Registers, flags and eip are all committed before the exception is handed over, so
            // its handling starts from that state. Returning right after ends the block.
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // Second stack store: the CL-named byte of the original ecx goes to ss:esp+44. The address
        // base is now addr0_nef_MEM_RESET(), where the first address used the literal 0.
        Segment seg0_nef_LOAD_SEG_SS_ss_result1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate_result1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 44);
        int reg0_nef_LOAD0_CL_ecx_result = reg0_nef_LOAD0_CL_ecx(ecx0);
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result1, addr0_nef_ADDR_IB_addr0_immediate_result1, reg0_nef_LOAD0_CL_ecx_result);
        } catch(ProcessorException ex) {
            // A step before this store copies CL into AL again. On the normal path that value is
            // only formed later, as eax3, so eaxRollback rebuilds it here from eax2 and ecx0.
            int eaxRollback = eax_nef_STORE0_AL_eax_reg0(eax2, reg0_nef_LOAD0_CL_ecx(ecx0));
            // Flags still come from the increment of eax1, because the AL copy that follows it
            // produces no flags.
            boolean pflag_nef_INC_O8_FLAGS_reg0_result1 = pflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean aflag_nef_INC_O8_FLAGS_reg0_result1 = aflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean zflag_nef_INC_O8_FLAGS_reg0_result1 = zflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean sflag_nef_INC_O8_FLAGS_reg0_result1 = sflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            boolean oflag_nef_INC_O8_FLAGS_reg0_result1 = oflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AL_eax(eax1)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 44);
            cpu.setOverflowFlag(oflag_nef_INC_O8_FLAGS_reg0_result1);
            cpu.setSignFlag(sflag_nef_INC_O8_FLAGS_reg0_result1);
            cpu.setZeroFlag(zflag_nef_INC_O8_FLAGS_reg0_result1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0_result1);
            cpu.setParityFlag(pflag_nef_INC_O8_FLAGS_reg0_result1);
            cpu.eax = eaxRollback;
            // 10 is the getPositions value of entries 13 and 14, the copy that precedes this
            // store.
            cpu.eip += 10;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        Segment seg0_nef_LOAD_SEG_SS_ss_result2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate_result2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 20);
        int eax3;
        int eax4;
        // eax3 repeats the CL-into-AL copy, and eax4 adds the immediate 2 to that byte. The
        // AL-named byte of eax4 is what gets stored at ss:esp+20; for example, a CL byte of 5
        // leads to a stored byte of 7. eax3 must be assigned before the add reads it, which
        // left-to-right evaluation ensures.
        int reg0_nef_LOAD0_AL_eax_result1 = reg0_nef_LOAD0_AL_eax(eax4 = eax_nef_STORE0_AL_eax_reg0(eax3 = eax_nef_STORE0_AL_eax_reg0(eax2, reg0_nef_LOAD0_CL_ecx(ecx0)), reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax3), reg1_nef_LOAD1_IB_immediate(2))));
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result2, addr0_nef_ADDR_IB_addr0_immediate_result2, reg0_nef_LOAD0_AL_eax_result1);
        } catch(ProcessorException ex) {
            // An add of 3 to the CL-named byte runs before this store, but on the normal path ecx1
            // is only formed after it. ecxRollback therefore recomputes the sum from ecx0. The
            // flags below belong to that add, the last flag-setting step before the store.
            int ecxRollback = ecx_nef_STORE0_CL_ecx_reg0(ecx0, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_ADD_O8_FLAGS_reg0_result = pflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            // The add's auxiliary-carry and overflow helpers take three values: the sum, the added
            // immediate 3, and reg2_nef_ADD_reg0 applied to the original CL byte. The other flag
            // helpers need only the sum.
            boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result = aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            boolean zflag_nef_ADD_O8_FLAGS_reg0_result = zflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_ADD_O8_FLAGS_reg0_result = sflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result = oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 20);
            cpu.setOverflowFlag(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result);
            cpu.setSignFlag(sflag_nef_ADD_O8_FLAGS_reg0_result);
            cpu.setZeroFlag(zflag_nef_ADD_O8_FLAGS_reg0_result);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result);
            cpu.setParityFlag(pflag_nef_ADD_O8_FLAGS_reg0_result);
            // Unlike the increment, the add yields a carry result, so the carry flag is committed
            // from this point onward.
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result);
            cpu.ecx = ecxRollback;
            // eax4 holds the AL-plus-2 result. 19 is the getPositions value of entries 28 to 33,
            // the CL add just before this store.
            cpu.eax = eax4;
            cpu.eip += 19;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        Segment seg0_nef_LOAD_SEG_SS_ss_result3 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate_result3 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 16);
        int ecx1;
        // ecx1 is the same CL-plus-3 value the previous handler rebuilt, formed only now on the
        // normal path; its CL-named byte is stored at ss:esp+16.
        int reg0_nef_LOAD0_CL_ecx_result1 = reg0_nef_LOAD0_CL_ecx(ecx1 = ecx_nef_STORE0_CL_ecx_reg0(ecx0, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3))));
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result3, addr0_nef_ADDR_IB_addr0_immediate_result3, reg0_nef_LOAD0_CL_ecx_result1);
        } catch(ProcessorException ex) {
            // These are again the CL add's flags, since no flag-setting step lies between that add
            // and this store.
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result1 = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_ADD_O8_FLAGS_reg0_result1 = pflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result1 = aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            boolean zflag_nef_ADD_O8_FLAGS_reg0_result1 = zflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_ADD_O8_FLAGS_reg0_result1 = sflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result1 = oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 16);
            cpu.setOverflowFlag(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result1);
            cpu.setSignFlag(sflag_nef_ADD_O8_FLAGS_reg0_result1);
            cpu.setZeroFlag(zflag_nef_ADD_O8_FLAGS_reg0_result1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result1);
            cpu.setParityFlag(pflag_nef_ADD_O8_FLAGS_reg0_result1);
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result1);
            // From here on, every exit commits ecx1, since the add to CL is complete.
            cpu.ecx = ecx1;
            cpu.eax = eax4;
            // 23 is the getPositions value of entries 34 to 40, the store at esp+20 that completed
            // before this one.
            cpu.eip += 23;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // A byte load from the ds segment at the fixed displacement 1890888, with no register in
        // the address. ds is read from cpu.ds at this point, unlike ss, which was captured at the
        // start.
        Segment seg0_nef_LOAD_SEG_DS_ds_result = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_ID_addr0_immediate_result = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890888);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result;
        try {
            // A fault on this load commits eax4 and ecx1 and advances eip by 27, the getPositions
            // value of entries 41 to 47.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_result, addr0_nef_ADDR_ID_addr0_immediate_result);
        } catch(ProcessorException ex) {
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result2 = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_ADD_O8_FLAGS_reg0_result2 = pflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result2 = aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            boolean zflag_nef_ADD_O8_FLAGS_reg0_result2 = zflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_ADD_O8_FLAGS_reg0_result2 = sflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result2 = oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890888);
            cpu.setOverflowFlag(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result2);
            cpu.setSignFlag(sflag_nef_ADD_O8_FLAGS_reg0_result2);
            cpu.setZeroFlag(zflag_nef_ADD_O8_FLAGS_reg0_result2);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result2);
            cpu.setParityFlag(pflag_nef_ADD_O8_FLAGS_reg0_result2);
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result2);
            cpu.ecx = ecx1;
            cpu.eax = eax4;
            cpu.eip += 27;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // The loaded byte is copied unchanged into a second local before it is used.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result_casted = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result;
        Segment seg0_nef_LOAD_SEG_SS_ss_result4 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate_result4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
        int eax5;
        // eax5 puts the loaded byte into the AL-named part of eax4, and that byte is stored to
        // ss:esp+12.
        int reg0_nef_LOAD0_AL_eax_result2 = reg0_nef_LOAD0_AL_eax(eax5 = eax_nef_STORE0_AL_eax_reg0(eax4, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result_casted));
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result4, addr0_nef_ADDR_IB_addr0_immediate_result4, reg0_nef_LOAD0_AL_eax_result2);
        } catch(ProcessorException ex) {
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result3 = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_ADD_O8_FLAGS_reg0_result3 = pflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result3 = aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            boolean zflag_nef_ADD_O8_FLAGS_reg0_result3 = zflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_ADD_O8_FLAGS_reg0_result3 = sflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result3 = oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
            cpu.setOverflowFlag(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result3);
            cpu.setSignFlag(sflag_nef_ADD_O8_FLAGS_reg0_result3);
            cpu.setZeroFlag(zflag_nef_ADD_O8_FLAGS_reg0_result3);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result3);
            cpu.setParityFlag(pflag_nef_ADD_O8_FLAGS_reg0_result3);
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result3);
            cpu.ecx = ecx1;
            cpu.eax = eax5;
            // eax5 is committed here because the load into AL completed before the store faulted.
            // 32 matches entries 48 to 53 in getPositions.
            cpu.eip += 32;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        Segment seg0_nef_LOAD_SEG_SS_ss_result5 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // The byte just written at ss:esp+12 is read straight back from the same address. The read
        // still goes through memory and can fault on its own, with eip advanced by 36.
        int addr0_nef_ADDR_IB_addr0_immediate_result5 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result2;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_SS_ss_result5, addr0_nef_ADDR_IB_addr0_immediate_result5);
        } catch(ProcessorException ex) {
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result4 = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_ADD_O8_FLAGS_reg0_result4 = pflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result4 = aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            boolean zflag_nef_ADD_O8_FLAGS_reg0_result4 = zflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_ADD_O8_FLAGS_reg0_result4 = sflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result4 = oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_LOAD1_IB_immediate(3), reg2_nef_ADD_reg0(reg0_nef_LOAD0_CL_ecx(ecx0)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
            cpu.setOverflowFlag(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result4);
            cpu.setSignFlag(sflag_nef_ADD_O8_FLAGS_reg0_result4);
            cpu.setZeroFlag(zflag_nef_ADD_O8_FLAGS_reg0_result4);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2_result4);
            cpu.setParityFlag(pflag_nef_ADD_O8_FLAGS_reg0_result4);
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result4);
            cpu.ecx = ecx1;
            cpu.eax = eax5;
            cpu.eip += 36;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result2_casted = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result2;
        Segment seg0_nef_LOAD_SEG_SS_ss_result6 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate_result6 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
        int ebx1;
        int ebx2;
        // ebx1 puts the byte read back into the BL-named part of the original ebx, and ebx2
        // replaces that part with its decrement. The decremented byte is then written to ss:esp+12
        // again, overwriting the byte stored two steps earlier. Left-to-right evaluation ensures
        // ebx1 is set before the decrement reads it.
        int reg0_nef_LOAD0_BL_ebx_result = reg0_nef_LOAD0_BL_ebx(ebx2 = ebx_nef_STORE0_BL_ebx_reg0(ebx1 = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_result2_casted), reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1))));
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_SS_ss_result6, addr0_nef_ADDR_IB_addr0_immediate_result6, reg0_nef_LOAD0_BL_ebx_result);
        } catch(ProcessorException ex) {
            // Carry still comes from the earlier CL add, while the other five flags come from the
            // decrement, since no decrement carry helper is used.
            boolean cflag_nef_ADD_O8_FLAGS_reg0_result5 = cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CL_ecx(ecx0), reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_DEC_O8_FLAGS_reg0_result = pflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1)));
            boolean aflag_nef_DEC_O8_FLAGS_reg0_result = aflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1)));
            boolean zflag_nef_DEC_O8_FLAGS_reg0_result = zflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1)));
            boolean sflag_nef_DEC_O8_FLAGS_reg0_result = sflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1)));
            boolean oflag_nef_DEC_O8_FLAGS_reg0_result = oflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_BL_ebx(ebx1)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp0), 12);
            cpu.setOverflowFlag(oflag_nef_DEC_O8_FLAGS_reg0_result);
            cpu.setSignFlag(sflag_nef_DEC_O8_FLAGS_reg0_result);
            cpu.setZeroFlag(zflag_nef_DEC_O8_FLAGS_reg0_result);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O8_FLAGS_reg0_result);
            cpu.setParityFlag(pflag_nef_DEC_O8_FLAGS_reg0_result);
            cpu.setCarryFlag(cflag_nef_ADD_O8_FLAGS_reg0_result5);
            // ebx is committed for the first time here, because ebx2 covers both BL steps that
            // precede the faulting store. 42 is the getPositions value of entries 68 to 71.
            cpu.ebx = ebx2;
            cpu.ecx = ecx1;
            cpu.eax = eax5;
            cpu.eip += 42;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // cs is read from the Processor at this point and passed only to the jump helper.
        Segment cs_result = cpu.cs;
        // eip advanced past the whole 55-byte length is passed to the jump helper as the base
        // address, together with the immediate 615.
        int eip_nef_EIP_UPDATE_eip_x86length_result = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 55);
        int reg0_nef_LOAD0_ID_immediate_result = reg0_nef_LOAD0_ID_immediate(615);
        int reg0_nef_LOAD0_BL_ebx_result1;
        int reg1_nef_LOAD1_IB_immediate_result;
        int reg0_nef_SUB_reg0_reg1_result;
        // Compares the decremented BL byte with the immediate -1 through the SUB helpers. Only the
        // zero flag is needed by the jump, so it is computed first and the other flags afterward.
        // The loaded byte, the immediate and the difference are kept in named locals, so the catch
        // and the normal exit reuse them instead of recomputing.
        boolean zflag_nef_SUB_O8_FLAGS_reg0_result = zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_BL_ebx_result1 = reg0_nef_LOAD0_BL_ebx(ebx2), reg1_nef_LOAD1_IB_immediate_result = reg1_nef_LOAD1_IB_immediate(-1)));
        int eip_nef_JZ_O32_cs_eip_reg0_zflag_result;
        try {
            // The jump helper is the last fault point. Its result is taken as the next eip, chosen
            // from the base address, the 615 immediate and the zero flag.
            eip_nef_JZ_O32_cs_eip_reg0_zflag_result = eip_nef_JZ_O32_cs_eip_reg0_zflag(cs_result, eip_nef_EIP_UPDATE_eip_x86length_result, reg0_nef_LOAD0_ID_immediate_result, zflag_nef_SUB_O8_FLAGS_reg0_result);
        } catch(ProcessorException ex) {
            // The compare has finished when the jump faults, so this handler commits the compare's
            // flags and every register version reached. It then advances eip by 49, the
            // getPositions value of entries 79 to 83.
            boolean cflag_nef_SUB_O8_FLAGS_reg0_result = cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
            boolean pflag_nef_SUB_O8_FLAGS_reg0_result = pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
            int reg2_nef_SUB_reg0_result;
            // reg2_nef_SUB_reg0 is applied to the original BL byte, and its result feeds both the
            // auxiliary-carry and overflow helpers, so it is kept in a local.
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_IB_immediate_result, reg2_nef_SUB_reg0_result = reg2_nef_SUB_reg0(reg0_nef_LOAD0_BL_ebx_result1));
            boolean sflag_nef_SUB_O8_FLAGS_reg0_result = sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
            boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_IB_immediate_result, reg2_nef_SUB_reg0_result);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result);
            cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0_result);
            cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0_result);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result);
            cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0_result);
            cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0_result);
            cpu.ebx = ebx2;
            cpu.ecx = ecx1;
            cpu.eax = eax5;
            cpu.eip += 49;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // Normal exit: the compare's six flags are computed from the same locals and committed,
        // replacing the flags of all earlier steps.
        boolean cflag_nef_SUB_O8_FLAGS_reg0_result = cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        boolean pflag_nef_SUB_O8_FLAGS_reg0_result = pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        int reg2_nef_SUB_reg0_result;
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_IB_immediate_result, reg2_nef_SUB_reg0_result = reg2_nef_SUB_reg0(reg0_nef_LOAD0_BL_ebx_result1));
        boolean sflag_nef_SUB_O8_FLAGS_reg0_result = sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_IB_immediate_result, reg2_nef_SUB_reg0_result);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result);
        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0_result);
        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0_result);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2_result);
        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0_result);
        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0_result);
        // eip comes wholly from the jump helper rather than from an increment. Then every register
        // changed in the block is written from its last local version.
        cpu.eip = eip_nef_JZ_O32_cs_eip_reg0_zflag_result;
        cpu.ebx = ebx2;
        cpu.ecx = ecx1;
        cpu.eax = eax5;
        // The count is the same as on the fault exits.
        return instructionCount;
    }

    /**
     * Must agree with execute, which passes 55 to the eip update helper, and with the last value
     * in getPositions.
     */
    public int getX86Length() { return 55; }

    /**
     * Equals instructionCount in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() { return 16; }

    /**
     * Builds a new 88-entry array on each call, so a caller can change the returned array without
     * affecting later calls. Several immediates used in execute also appear among its entries.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[88];
        microcodes[0] = 137;
        microcodes[1] = 24;
        microcodes[2] = 34;
        microcodes[3] = 54;
        microcodes[4] = 24;
        microcodes[5] = 151;
        microcodes[6] = 34;
        microcodes[7] = 5;
        microcodes[8] = 311;
        microcodes[9] = 3;
        microcodes[10] = 32;
        microcodes[11] = 66;
        microcodes[12] = 0;
        microcodes[13] = 137;
        microcodes[14] = 24;
        microcodes[15] = 137;
        microcodes[16] = 5;
        microcodes[17] = 311;
        microcodes[18] = 3;
        microcodes[19] = 44;
        microcodes[20] = 66;
        microcodes[21] = 0;
        microcodes[22] = 34;
        microcodes[23] = 26;
        microcodes[24] = 2;
        microcodes[25] = 20;
        microcodes[26] = 24;
        microcodes[27] = 62;
        microcodes[28] = 137;
        microcodes[29] = 26;
        microcodes[30] = 3;
        microcodes[31] = 20;
        microcodes[32] = 94;
        microcodes[33] = 62;
        microcodes[34] = 34;
        microcodes[35] = 5;
        microcodes[36] = 311;
        microcodes[37] = 3;
        microcodes[38] = 20;
        microcodes[39] = 66;
        microcodes[40] = 0;
        microcodes[41] = 137;
        microcodes[42] = 5;
        microcodes[43] = 311;
        microcodes[44] = 3;
        microcodes[45] = 16;
        microcodes[46] = 66;
        microcodes[47] = 0;
        microcodes[48] = 14;
        microcodes[49] = 229;
        microcodes[50] = 1890888;
        microcodes[51] = 22;
        microcodes[52] = 24;
        microcodes[53] = 0;
        microcodes[54] = 34;
        microcodes[55] = 5;
        microcodes[56] = 311;
        microcodes[57] = 3;
        microcodes[58] = 12;
        microcodes[59] = 66;
        microcodes[60] = 0;
        microcodes[61] = 5;
        microcodes[62] = 311;
        microcodes[63] = 3;
        microcodes[64] = 12;
        microcodes[65] = 22;
        microcodes[66] = 81;
        microcodes[67] = 0;
        microcodes[68] = 131;
        microcodes[69] = 77;
        microcodes[70] = 81;
        microcodes[71] = 150;
        microcodes[72] = 131;
        microcodes[73] = 5;
        microcodes[74] = 311;
        microcodes[75] = 3;
        microcodes[76] = 12;
        microcodes[77] = 66;
        microcodes[78] = 0;
        microcodes[79] = 131;
        microcodes[80] = 26;
        microcodes[81] = -1;
        microcodes[82] = 16;
        microcodes[83] = 44;
        microcodes[84] = 2;
        microcodes[85] = 255;
        microcodes[86] = 615;
        microcodes[87] = 417;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes, with one entry per microcode. The values never decrease, run from
     * 2 to 55, and take 16 distinct values. Each eip advance in execute's handlers (4, 10, 19, 23,
     * 27, 32, 36, 42, 49) equals the value held by the entries just before the faulting step.
     */
    public int[] getPositions() {
        int[] positions = new int[88];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 16;
        positions[25] = 16;
        positions[26] = 16;
        positions[27] = 16;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 19;
        positions[31] = 19;
        positions[32] = 19;
        positions[33] = 19;
        positions[34] = 23;
        positions[35] = 23;
        positions[36] = 23;
        positions[37] = 23;
        positions[38] = 23;
        positions[39] = 23;
        positions[40] = 23;
        positions[41] = 27;
        positions[42] = 27;
        positions[43] = 27;
        positions[44] = 27;
        positions[45] = 27;
        positions[46] = 27;
        positions[47] = 27;
        positions[48] = 32;
        positions[49] = 32;
        positions[50] = 32;
        positions[51] = 32;
        positions[52] = 32;
        positions[53] = 32;
        positions[54] = 36;
        positions[55] = 36;
        positions[56] = 36;
        positions[57] = 36;
        positions[58] = 36;
        positions[59] = 36;
        positions[60] = 36;
        positions[61] = 40;
        positions[62] = 40;
        positions[63] = 40;
        positions[64] = 40;
        positions[65] = 40;
        positions[66] = 40;
        positions[67] = 40;
        positions[68] = 42;
        positions[69] = 42;
        positions[70] = 42;
        positions[71] = 42;
        positions[72] = 46;
        positions[73] = 46;
        positions[74] = 46;
        positions[75] = 46;
        positions[76] = 46;
        positions[77] = 46;
        positions[78] = 46;
        positions[79] = 49;
        positions[80] = 49;
        positions[81] = 49;
        positions[82] = 49;
        positions[83] = 49;
        positions[84] = 55;
        positions[85] = 55;
        positions[86] = 55;
        positions[87] = 55;
        return positions;
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode. It calls
     * getMicrocodes, so the table is rebuilt on every call.
     */
    public String getDisplayString() {
        StringBuilder barou;
        int x;
        barou = new StringBuilder();
        barou.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (x = 0; x < microcodes.length; x++) {
            barou.append(x).append(": ").append(microcodes[x]).append('\n');
        }
        return barou.toString();
    }

}
