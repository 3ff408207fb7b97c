/*
 * Runs a fixed, straight-line run of ten 16-bit protected-mode x86 instructions, 27 bytes long,
 * directly against a Processor. The run is: SP plus 6; four word stores of AX into SS slots at
 * BP-116, BP-88, BP-58 and BP-60, the last two after AX minus AX; a word load from DS offset 17800
 * into AX; DX minus DX; a compare of DX with the word at BP-120; and a short jump taken when CF or
 * ZF is set. Pending register values stay in locals and reach cpu only at the end. When a memory
 * access or the jump throws, its catch block commits exactly the effects of the instructions
 * before it, points EIP at the faulting instruction and passes the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions report
 * the same block as a byte length, an instruction count and a microcode list with per-entry
 * instruction offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so each call to execute works only from the current Processor
 * state and keeps nothing between calls.
 */
public class FAST_PM_594355862 extends ProtectedModeTemplateBlock {

    /**
     * Returns 10, the value of getX86Count, on every path: the fault paths and both outcomes of
     * the jump. The SP add that begins the block is not applied up front. Its new ESP is computed
     * late into t3, and its flags are overwritten by later subtractions, so only the handlers for
     * the first two stores need the ADD flags.
     */
    public int execute(final Processor cpu) {
        Segment t0seg;
        int t0int0, t0int1, t0int2, t1int0, t1int1;
        int t0addr;
        boolean t0bool0, t0bool1, t0bool2, t0bool3, t0bool4, t0bool5;
        int eip;
        ProcessorException t;
        // Block-entry EIP. Each fault handler restores it and adds the byte offset of the faulting
        // instruction. For example, entry 0x1000 and a fault in the store to BP-88 give 0x1006.
        eip = cpu.eip;
        t0seg = cpu.ss;
        // First store: the low word of AX goes to SS at BP-116, with the offset wrapped by the
        // MASK16 helper. For example, BP 0x0010 gives 16-116 = -100, which wraps to 0xFF9C.
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(t0seg);
        t0int0 = cpu.ebp;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, t0int0);
        t0int1 = -116;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        t0int1 = cpu.eax;
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int1);
        // Only the memory write can throw here. Everything before it works on locals, so no cpu
        // register has changed yet when the catch runs.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0seg, t0int0, t0int1);
        } catch (ProcessorException e) {
            // The fault is in the second instruction, so the handler first applies the one before
            // it. It computes SP plus 6 into esp1 without writing cpu yet.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int eip1 = eip;
            int esp1 = cpu.esp;
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp1, t0int0);
            // Recomputes SP plus 6 for the ADD_O16 flag helpers. reg2_nef_ADD_reg0 takes the
            // pre-add SP, which is passed with the sum and the addend to the overflow and
            // auxiliary-carry helpers.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(t0int0, t0int1, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(t0int0, t0int1, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            t0int0 = cpu.ebp;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, t0int0);
            t0int1 = -116;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            // All six arithmetic flags are set from the add, because it is the last flag-writing
            // instruction completed before the faulting store.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Registers are written only after every value is computed. The Processor therefore
            // moves in one step from its entry state to the state at the faulting instruction.
            cpu.esp = esp1;
            cpu.eip = eip1;
            t = e;
            // 3 is where the faulting store begins, just after the 3-byte SP add, so cpu.eip
            // points at the store when the exception is handled.
            t0int0 = 3;
            cpu.eip = cpu.eip + t0int0;
            // The exception goes to the Processor's protected-mode handler, and the block still
            // returns 10, not the number of instructions actually completed.
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // Second store: SS at BP-88. cpu.eax is still the entry value, so both stores write the
        // same word.
        t0seg = cpu.ss;
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(t0seg);
        t0int0 = cpu.ebp;
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
        t0int1 = -88;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        t0int1 = cpu.eax;
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0seg, t0int0, t0int1);
        } catch (ProcessorException e) {
            // Same recovery as for the first store: only the SP add has completed, so the handler
            // applies ESP plus 6 and the ADD flags, then sets EIP to offset 6.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int eip2 = eip;
            int esp2 = cpu.esp;
            esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp2, t0int0);
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(t0int0, t0int1, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(t0int0, t0int1, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(t0int0);
            t0int0 = cpu.ebp;
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
            t0int1 = -88;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp2;
            cpu.eip = eip2;
            t = e;
            t0int0 = 6;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // Third store: SS at BP-58 gets AX after AX minus AX, whose low word is zero. The new
        // value is held in t1, and cpu.eax is written only at the final commit or in a fault
        // handler.
        t0seg = cpu.ss;
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(t0seg);
        t0int0 = cpu.ebp;
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
        t0int1 = -58;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        t0int1 = cpu.eax;
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int1);
        t1int0 = cpu.eax;
        t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(t1int0);
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int1, t1int0);
        // t1 is the pending EAX, built by STORE0_AX from the old EAX and the 16-bit difference. AX
        // is read back from t1 so the store sees the new value.
        int t1 = cpu.eax;
        t1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(t1, t0int1);
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0seg, t0int0, t0int1);
        } catch (ProcessorException e) {
            // A fault here comes after both the SP add and AX minus AX. The SUB flags are
            // recomputed from cpu.eax, still the entry value, and they alone set the flags, since
            // the subtraction came after the add.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int eip3 = eip;
            int esp3 = cpu.esp;
            esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp3, t0int0);
            t0int0 = cpu.eax;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int0);
            t1int0 = cpu.eax;
            t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            t0int0 = cpu.ebp;
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
            t0int1 = -58;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp3;
            // cpu.eax takes t1, so the register shows AX minus AX even though the faulting store
            // never happened.
            cpu.eax = t1;
            cpu.eip = eip3;
            t = e;
            // 11 is where this store begins: the store to BP-88 ends at 9, and the 2-byte
            // subtraction follows it.
            t0int0 = 11;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // Fourth store: SS at BP-60 gets the same zeroed AX, read from t1 because cpu.eax has not
        // been updated.
        t0seg = cpu.ss;
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(t0seg);
        t0int0 = cpu.ebp;
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
        t0int1 = -60;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        t0int1 = t1;
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0seg, t0int0, t0int1);
        } catch (ProcessorException e) {
            // Recovery matches the third store's, with EIP moved to offset 14 instead of 11.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int eip4 = eip;
            int esp4 = cpu.esp;
            esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp4, t0int0);
            t0int0 = cpu.eax;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int0);
            t1int0 = cpu.eax;
            t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            t0int0 = cpu.ebp;
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
            t0int1 = -60;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp4;
            cpu.eax = t1;
            cpu.eip = eip4;
            t = e;
            t0int0 = 14;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // Word load from DS at the fixed 16-bit offset 17800. The result is not put into AX here;
        // it is held until registers are committed.
        t0seg = cpu.ds;
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(t0seg);
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0int0 = 17800;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(t0addr, t0int0);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        try {
            t0int1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(t0seg, t0int0);
        } catch (ProcessorException e) {
            // The DS read did not complete, so AX keeps t1, the zeroed value. EIP is set to offset
            // 17, the start of the load.
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int eip5 = eip;
            int esp5 = cpu.esp;
            esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp5, t0int0);
            t0int0 = cpu.eax;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0int0);
            t1int0 = cpu.eax;
            t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0int0 = 17800;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(t0addr, t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp5;
            cpu.eax = t1;
            cpu.eip = eip5;
            t = e;
            t0int0 = 17;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // i0 keeps the loaded word for the later merge into EAX, because t0int1 is reused right
        // after.
        int i0 = t0int1;
        // Reads SS at BP-120 for the compare's right operand. This read happens before DX minus DX
        // is computed, even though that subtraction comes earlier in the instruction order.
        t0seg = cpu.ss;
        t0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(t0seg);
        t0int0 = cpu.ebp;
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
        t0int1 = -120;
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
        t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
        try {
            t0int2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(t0seg, t0int0);
        } catch (ProcessorException e) {
            // Fault while reading the compare operand. The AX load and DX minus DX have both
            // completed, so the handler applies AX from i0 on top of t1, the new DX, ESP plus 6
            // and the DX flags, then points EIP at offset 22.
            t0int0 = i0;
            int eip9 = eip;
            int eax1 = t1;
            eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1, t0int0);
            // edx1 is built from the old EDX and the low-word difference DX minus DX, which is
            // zero.
            t0int0 = cpu.edx;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(t0int0);
            t1int0 = cpu.edx;
            t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
            int edx1 = cpu.edx;
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx1, t0int0);
            t0int0 = cpu.esp;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
            t1int0 = 6;
            t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
            int esp6 = cpu.esp;
            esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp6, t0int0);
            // Flags come from DX minus DX, recomputed with the pre-subtraction value from
            // reg2_nef_SUB_reg0, because it is the last flag-writing instruction before the
            // compare.
            t0int0 = cpu.edx;
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(t0int0);
            t1int0 = cpu.edx;
            t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(t1int0);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0int0);
            t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int0, t1int0, t1int1);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int0);
            t0int0 = cpu.ebp;
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(t0addr, t0int0);
            t0int1 = -120;
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0int0, t0int1);
            t0int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t0int0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp6;
            cpu.edx = edx1;
            cpu.eax = eax1;
            cpu.eip = eip9;
            t = e;
            t0int0 = 22;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // i1 is the word read from BP-120, the right operand of the compare below.
        int i1 = t0int2;
        // Normal path: AX takes the loaded word, DX becomes DX minus DX, and ESP gets its plus-6
        // value. These are held in eax2, t2 and t3 until the final commit.
        t0int0 = i0;
        int eax2 = t1;
        eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax2, t0int0);
        t0int0 = cpu.edx;
        t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(t0int0);
        t1int0 = cpu.edx;
        t1int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(t1int0);
        t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0int0, t1int0);
        int t2 = cpu.edx;
        t2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(t2, t0int0);
        // The SP add from the start of the block is computed only here. The stores and loads
        // between use BP or a fixed offset, never SP, so the addresses they touch do not depend on
        // it.
        t0int0 = cpu.esp;
        t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int0);
        t1int0 = 6;
        t0int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int0);
        t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int0, t0int1);
        int t3 = cpu.esp;
        t3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(t3, t0int0);
        // conditional short jump (jna) on the flags of the DX compare
        t0seg = cpu.cs;
        // eip10 starts as the entry EIP advanced by 27, the full block length, because the jump is
        // the last instruction and its displacement counts from its end.
        int eip10 = cpu.eip;
        t0int0 = 27;
        eip10 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip10, t0int0);
        // 3 is the 8-bit displacement. With entry EIP 0x1000, a taken jump lands at 0x1000+27+3 =
        // 0x101E; otherwise EIP becomes 0x101B.
        t0int0 = 3;
        t0int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(t0int0);
        // The left operand is DX from t2, the pending zero, so the compare is 0 minus i1. For
        // example, i1 = 5 borrows and sets CF, while i1 = 0 sets ZF.
        t1int0 = t2;
        t1int0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(t1int0);
        t0int1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t1int0, i1);
        // Only CF and ZF are computed before the jump, because they are its inputs. The other four
        // flags are derived only once it succeeds.
        t0bool0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0int1);
        t0bool4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0int1);
        // Set to 0 only so it is definitely assigned after the try. On a throw the catch returns,
        // and the 0 is never used.
        int eip10tmp = 0;
        try {
            // Wrapped like the memory accesses, since the jump helper takes CS and can throw
            // ProcessorException. This is the last point in the block where a fault can occur.
            eip10tmp = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(t0seg, eip10, t0int0, t0bool0, t0bool4);
        } catch (ProcessorException e) {
            // Fault in the jump: every earlier instruction has completed. The handler applies AX,
            // DX, ESP and all six compare flags, then sets EIP to offset 25, where the jump
            // starts.
            t0int0 = i0;
            int eip11 = eip;
            int eax3 = t1;
            eax3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax3, t0int0);
            t0int2 = cpu.esp;
            t0int2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(t0int2);
            t1int1 = 6;
            t1int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(t1int1);
            t0int2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(t0int2, t1int1);
            int esp8 = cpu.esp;
            esp8 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp8, t0int2);

            // The four flags the normal path derives only after the jump are computed here too, so
            // the handler sees the full flags of the compare.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int1);
            t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t1int0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int1, i1, t1int1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int1, i1, t1int1);
            t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(t0bool4);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(t0bool0);
            cpu.esp = esp8;
            cpu.edx = t2;
            cpu.eax = eax3;
            cpu.eip = eip11;
            t = e;
            t0int0 = 25;
            cpu.eip = cpu.eip + t0int0;
            cpu.handleProtectedModeException(t);
            return 10;
        }
        // The jump succeeded, and eip10 now holds either the fall-through address or the taken
        // target.
        eip10 = eip10tmp;
        // Remaining compare flags: reg2_nef_SUB_reg0 gives the pre-subtraction DX. With i1 and the
        // difference, it feeds the auxiliary-carry and overflow helpers.
        t0bool5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0int1);
        t1int1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t1int0);
        t0bool3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int1, i1, t1int1);
        t0bool1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0int1);
        t0bool2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0int1, i1, t1int1);
        t0addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit: flags from the compare, then EIP and the pending ESP, EDX and EAX. These are the
        // only register writes on the normal path.
        cpu.setOverflowFlag(t0bool2);
        cpu.setSignFlag(t0bool1);
        cpu.setZeroFlag(t0bool4);
        cpu.setAuxiliaryCarryFlag(t0bool3);
        cpu.setParityFlag(t0bool5);
        cpu.setCarryFlag(t0bool0);
        cpu.eip = eip10;
        cpu.esp = t3;
        cpu.edx = t2;
        cpu.eax = eax2;
        return 10;
    }

    /**
     * Byte length of the x86 code covered. It matches the 27 added to EIP before the jump and the
     * largest value in getPositions.
     */
    public int getX86Length() {

        return 27;
    }

    /**
     * Number of x86 instructions in the block. getPositions holds ten distinct offsets, 3, 6, 9,
     * 11, 14, 17, 20, 22, 25 and 27, one per instruction end.
     */
    public int getX86Count() {

        return 10;
    }

    /**
     * Builds a new 69-entry array on each call, so a caller changing it does not affect later
     * calls. Entries line up index for index with getPositions, and literal operands appear
     * inline: -116 at index 10 and 17800 at index 45 match values used in execute.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[69];

        codes[0] = 19;
        codes[1] = 27;
        codes[2] = 6;
        codes[3] = 20;
        codes[4] = 33;
        codes[5] = 35;
        codes[6] = 6;
        codes[7] = 5;
        codes[8] = 7;
        codes[9] = 3;
        codes[10] = -116;
        codes[11] = 1;
        codes[12] = 21;
        codes[13] = 0;
        codes[14] = 6;
        codes[15] = 5;
        codes[16] = 7;
        codes[17] = 3;
        codes[18] = -88;
        codes[19] = 1;
        codes[20] = 21;
        codes[21] = 0;
        codes[22] = 6;
        codes[23] = 63;
        codes[24] = 16;
        codes[25] = 12;
        codes[26] = 36;
        codes[27] = 6;
        codes[28] = 5;
        codes[29] = 7;
        codes[30] = 3;
        codes[31] = -58;
        codes[32] = 1;
        codes[33] = 21;
        codes[34] = 0;
        codes[35] = 6;
        codes[36] = 5;
        codes[37] = 7;
        codes[38] = 3;
        codes[39] = -60;
        codes[40] = 1;
        codes[41] = 21;
        codes[42] = 0;
        codes[43] = 14;
        codes[44] = 49;
        codes[45] = 17800;
        codes[46] = 1;
        codes[47] = 9;
        codes[48] = 12;
        codes[49] = 0;
        codes[50] = 38;
        codes[51] = 108;
        codes[52] = 16;
        codes[53] = 42;
        codes[54] = 36;
        codes[55] = 38;
        codes[56] = 5;
        codes[57] = 7;
        codes[58] = 3;
        codes[59] = -120;
        codes[60] = 1;
        codes[61] = 52;
        codes[62] = 16;
        codes[63] = 36;
        codes[64] = 0;
        codes[65] = 2;
        codes[66] = 8;
        codes[67] = 3;
        codes[68] = 99;

        return codes;
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset where the instruction owning microcode
     * i ends. For example, entries 6 to 13, which include the -116, carry 6, the end of the BP-116
     * store whose handler sets EIP to offset 3.
     */
    public int[] getPositions() {
        int[] positions = new int[69];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 11;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 14;
        positions[28] = 14;
        positions[29] = 14;
        positions[30] = 14;
        positions[31] = 14;
        positions[32] = 14;
        positions[33] = 14;
        positions[34] = 14;
        positions[35] = 17;
        positions[36] = 17;
        positions[37] = 17;
        positions[38] = 17;
        positions[39] = 17;
        positions[40] = 17;
        positions[41] = 17;
        positions[42] = 17;
        positions[43] = 20;
        positions[44] = 20;
        positions[45] = 20;
        positions[46] = 20;
        positions[47] = 20;
        positions[48] = 20;
        positions[49] = 20;
        positions[50] = 22;
        positions[51] = 22;
        positions[52] = 22;
        positions[53] = 22;
        positions[54] = 22;
        positions[55] = 25;
        positions[56] = 25;
        positions[57] = 25;
        positions[58] = 25;
        positions[59] = 25;
        positions[60] = 25;
        positions[61] = 25;
        positions[62] = 25;
        positions[63] = 25;
        positions[64] = 25;
        positions[65] = 27;
        positions[66] = 27;
        positions[67] = 27;
        positions[68] = 27;

        return positions;
    }
}
