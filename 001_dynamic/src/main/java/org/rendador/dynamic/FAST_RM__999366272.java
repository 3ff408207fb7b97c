/*
 * Runs a fixed sequence of real-mode steps against a Processor in one call: a byte store from the
 * low byte of eax to ss at ebp minus 3 (masked to 16 bits), a 16-bit add of 4 to esp, two
 * immediate loads into the low 16 bits of eax each followed by a stack push, and a call-style push
 * of a return eip followed by an eip change. Results are kept in locals (add0, ax0, eip0, f0 to
 * f5) and are written back to cpu only at the end, or in the catch block of whichever memory write
 * throws. Every exit returns 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__999366272 extends RealModeTemplateBlock {
    /**
     * The flag values always come from the SP add (r1, r2, r3), so the later steps leave them
     * unchanged. Each catch writes back only the locals that hold results at that point, then
     * advances eip and calls handleRealModeException.
     */
    public int execute(Processor cpu) {

        Segment s0, ss0;
        int aoi0, add0, ax0, eip0, eipo;
        int r0, r1, r2, r3;
        boolean f0, f1, f2, f3, f4, f5;

        // Returned on every exit, normal or exceptional; getX86Count also returns 7.
        eipo = 7;
        ss0 = cpu.ss;
        s0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss0);
        // The address is ebp plus the immediate -3, masked to 16 bits, so ebp 0x0001 wraps to
        // 0xFFFE rather than going negative.
        aoi0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -3));
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s0, aoi0, r0);
        }
        catch(ProcessorException p)
        {
            // The store threw, so the SP add and its flags are computed here before committing.
            // The main path computes them only after the store succeeds.
            r1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp);
            r2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x4);
            r3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r1, r2);
            add0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, r3);
            f0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            f3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            aoi0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -3));
            cpu.setOverflowFlag(f5);
            cpu.setSignFlag(f4);
            cpu.setZeroFlag(f3);
            cpu.setAuxiliaryCarryFlag(f2);
            cpu.setParityFlag(f1);
            cpu.setCarryFlag(f0);
            cpu.esp = add0;
            // Unlike the later handlers, eax is not written here, because the loads into ax0 come
            // after this store.
            cpu.eip += 0x3;
            cpu.handleRealModeException(p);
            return eipo;
        }
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x97);
        // ax0 holds the new eax with only AX replaced, and feeds both the push value and the final
        // write-back.
        ax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ax0);
        r1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp);
        r2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x4);
        // 4 is added to SP. add0 becomes the esp that the first push is based on, so the pushes
        // start from the adjusted stack pointer.
        r3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r1, r2);
        add0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, r3);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0, r0, add0);
        }
        catch(ProcessorException p)
        {
            f0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            f3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f5);
            cpu.setSignFlag(f4);
            cpu.setZeroFlag(f3);
            cpu.setAuxiliaryCarryFlag(f2);
            cpu.setParityFlag(f1);
            cpu.setCarryFlag(f0);
            cpu.esp = add0;
            cpu.eax = ax0;
            // 9 is the byte position in getPositions where the first push's microcodes start. The
            // later handlers use 13 and 14 the same way for the second push and the call.
            cpu.eip += 0x9;
            cpu.handleRealModeException(p);
            return eipo;
        }
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x40);
        // This starts from ax0 rather than cpu.eax, because cpu.eax has not been written yet and
        // would lose nothing but would ignore the pending state.
        ax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ax0, r0);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ax0);
        // This second push's esp step is applied before its memory write, while the first push's
        // write used add0 straight from the add.
        add0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(add0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0, r0, add0);
        }
        catch(ProcessorException p)
        {
            f0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            f3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f5);
            cpu.setSignFlag(f4);
            cpu.setZeroFlag(f3);
            cpu.setAuxiliaryCarryFlag(f2);
            cpu.setParityFlag(f1);
            cpu.setCarryFlag(f0);
            cpu.esp = add0;
            cpu.eax = ax0;
            cpu.eip += 0xd;
            cpu.handleRealModeException(p);
            return eipo;
        }
        add0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(add0);
        eip0 = cpu.eip;
        // 17 matches getX86Length, so the value pushed as the return address is the eip just past
        // the whole sequence.
        eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 17);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss0, add0, eip0);
        }
        catch(ProcessorException p)
        {
            f0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
            f1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
            r0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
            f2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            f3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
            f4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
            f5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f5);
            cpu.setSignFlag(f4);
            cpu.setZeroFlag(f3);
            cpu.setAuxiliaryCarryFlag(f2);
            cpu.setParityFlag(f1);
            cpu.setCarryFlag(f0);
            cpu.esp = add0;
            cpu.eax = ax0;
            cpu.eip += 0xe;
            cpu.handleRealModeException(p);
            return eipo;
        }
        // The esp step for the call is applied only after its memory write succeeds, which is why
        // the handler above commits the pre-call add0.
        add0 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(add0);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xacb9);
        // The new eip is derived from the return address eip0 and the immediate 0xacb9. It is
        // stored only on the normal path, since each catch instead advances cpu.eip by a fixed
        // amount.
        eip0 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip0, r0);
        f0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(r3);
        f1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(r3);
        r0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(r1);
        f2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
        f3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(r3);
        f4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(r3);
        f5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(r3, r2, r0);
        // The reset happens before the flag and register writes, matching the order in the push
        // and call handlers.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(f5);
        cpu.setSignFlag(f4);
        cpu.setZeroFlag(f3);
        cpu.setAuxiliaryCarryFlag(f2);
        cpu.setParityFlag(f1);
        cpu.setCarryFlag(f0);
        // eip, esp and eax are committed together here, so an exception thrown earlier leaves cpu
        // unchanged apart from the writes in its catch block.
        cpu.eip = eip0;
        cpu.esp = add0;
        cpu.eax = ax0;
        return eipo;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * The array has 28 entries, the same length as getPositions, which pairs each entry with a
     * byte offset.
     */
    public int[] getMicrocodes() {
        return new int[] { 19, 27, 4, 20, 33, 35, 34, 5, 7, 3, -3, 1, 66, 0, 13, 151, 12, 6, 4, 13, 64, 12, 6, 4, 2, 13, 44217, 28 };
    }

    /**
     * The distinct offsets are 3, 6, 9, 10, 13, 14 and 17. That makes seven, matching getX86Count,
     * and the last offset, 17, matches getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 10, 10, 13, 13, 13, 14, 14, 17, 17, 17, 17 };
    }

    /**
     * Prints toString followed by one "index: value" line per microcode entry, so 28 lines follow
     * the header.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
