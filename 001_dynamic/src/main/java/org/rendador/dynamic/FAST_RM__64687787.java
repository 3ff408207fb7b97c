/*
 * Runs four real-mode x86 instructions as one compiled block over the shared Processor state. It
 * stores AX as a word at SS:BP-8, loads a byte from SS:BP+4 into AL, adds 4 to SP and records the
 * add's flags, then takes a relative jump from the end of its 12 bytes. Each step goes through the
 * static micro-op helpers, and registers, flags and eip are written to cpu only after every memory
 * access has succeeded. If either access throws, the catch commits SP, the flags and a partial eip
 * advance before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__64687787 extends RealModeTemplateBlock {

    /**
     * Returns 4, the instruction count, on every path, including both fault paths after
     * handleRealModeException. eax and ebp are read once at the start, so the later steps work on
     * those snapshots.
     */
    public int execute(Processor cpu) {
        int ebp, eax, esp;
        int a0, a1, a2, a3, a4, a5;
        Segment ss, s0, s1;
        boolean f0, f1, f2, f3, f4, f5;
        int r0, r1, r2, r3, r4, r5, r6, r7, r8;
        ss = cpu.ss;
        s0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        // The store address is built in steps: start from 0, add BP, add the signed byte -8, then
        // apply the 16-bit address mask.
        a0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        a1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a0, -8);
        a2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(a1);
        eax = cpu.eax;
        // The store runs before any register is written back, so a fault here leaves cpu.eax
        // unchanged.
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0 (s0, a2, r0);
        } catch (ProcessorException __pex) {
            // on a fault, commit the SP adjustment and its flags before raising the exception
            esp = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            r2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
            r3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r1, r2);
            r4 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, r3);
            f5 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r5 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
            f2 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -8));
            cpu.setOverflowFlag(f0);
            cpu.setSignFlag(f1);
            cpu.setZeroFlag(f2);
            cpu.setAuxiliaryCarryFlag(f3);
            cpu.setParityFlag(f4);
            cpu.setCarryFlag(f5);
            cpu.esp = r4;
            // Advancing by 3 puts eip past the first instruction, the value 3 that getPositions
            // gives the first six micro-ops.
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(__pex);
            return 4;
        }
        s1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // MEM_RESET restarts the address instead of reusing a2, so the load address is built fresh
        // as BP plus 4, then masked.
        a3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        a4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a3, 4);
        a5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(a4);
        try {
            // Only a byte is read; below it replaces AL, and the rest of the eax snapshot is kept.
            r6 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 (s1, a5);
        } catch (ProcessorException __pex) {
            esp = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            r2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
            r3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r1, r2);
            r4 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, r3);
            f5 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r5 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
            f2 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 4));
            cpu.setOverflowFlag(f0);
            cpu.setSignFlag(f1);
            cpu.setZeroFlag(f2);
            cpu.setAuxiliaryCarryFlag(f3);
            cpu.setParityFlag(f4);
            cpu.setCarryFlag(f5);
            cpu.esp = r4;
            // Here eip moves by 6, past the first two instructions, which matches the position
            // value 6 for the second group of micro-ops.
            cpu.eip = cpu.eip + 6;
            cpu.handleRealModeException(__pex);
            return 4;
        }
        r7 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, r6);
        esp = cpu.esp;
        r1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        r2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        // The stored esp and all six flags below come from this one sum r3 and its operands r2 and
        // r5.
        r3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r1, r2);
        r4 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, r3);
        // First advance eip past all 12 bytes of the block, then apply the relative 16-bit jump
        // with the immediate 490.
        r8 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(490));
        f5 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
        f4 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
        r5 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
        f3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
        f2 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
        f1 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
        f0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r5);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(f0);
        cpu.setSignFlag(f1);
        cpu.setZeroFlag(f2);
        cpu.setAuxiliaryCarryFlag(f3);
        cpu.setParityFlag(f4);
        cpu.setCarryFlag(f5);
        // Every write to cpu happens here, after both memory accesses have passed, so the success
        // path never leaves AL or eip half updated.
        cpu.eip = r8;
        cpu.esp = r4;
        cpu.eax = r7;
        return 4;
    }

    public int getX86Length() {
        // The same 12 bytes used for the eip update in execute.
        return 12;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Holds one code per entry of getPositions; both arrays have 26 entries.
        return new int[] {19, 27, 4, 20, 33, 35, 6, 5, 7, 3, -8, 1, 21, 0, 5, 7, 3, 4, 1, 22, 24, 0, 2, 13, 490, 75};
    }

    public int[] getPositions() {
        // Gives, in order, a position for each entry of getMicrocodes; the values 3, 6, 9 and 12
        // match the eip offsets used in execute.
        return new int[] {3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();

        // A header line from toString, then one "index: code" line per micro-op, e.g. "0: 19" for
        // the first entry.
        sb.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');

        return sb.toString();
    }
}
