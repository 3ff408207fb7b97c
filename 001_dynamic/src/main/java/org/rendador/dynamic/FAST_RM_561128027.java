/*
 * Runs a fixed three-instruction real-mode x86 sequence as one compiled block: copy EAX into EBX,
 * shift EBX right by an immediate 16 while recomputing the carry, parity, zero, sign and overflow
 * flags, then return by popping EIP from SS:ESP. The stack read for the return happens first,
 * before any Processor field is written. Register and flag results are held in locals and copied
 * into the Processor only at the end of each exit path. The accessor methods describe the same
 * sequence as parallel microcode and byte-position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own; all the state execute reads or writes lives in the Processor it
 * is given.
 */
public class FAST_RM_561128027 extends RealModeTemplateBlock
{
    /**
     * Returns 3, the block's instruction count, on the fault path as well as the normal one.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 3;

        int esp;
        int eip;
        int ebx;
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        {
            // SS and ESP are read once here; esp keeps the pre-pop value, so the ESP update
            // further down starts from the same value the read used.
            Segment s_00000 = cpu.ss;
            int esp_00000 = esp = cpu.esp;
            try {
                // This is the only call in the block wrapped in a try, so it is the only point
                // where a ProcessorException is caught here.
                eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(s_00000, esp_00000);
            } catch (ProcessorException e) {
                // When the return faults, the copy and the shift before it still count as done:
                // EBX and every flag are computed exactly as on the normal path. Each flag
                // expression rebuilds the whole chain from cpu.eax, so all of them see the same
                // input.
                ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
                // ESP is never written on this path, so the stack pointer stays at its value from
                // before the return.
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.ebx = ebx;
                // 7 is where the shift ends in getPositions (entries 2 to 7), which is the first
                // byte of the return, so EIP points at the instruction that faulted when the
                // handler runs.
                cpu.eip += 7;
                cpu.handleRealModeException(e);
                return x86Count;
            }
        }

        // The pop's ESP adjustment is derived from the saved value, since cpu.esp has not been
        // touched yet.
        int esp2 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP comes from the popped return address rather than from adding getX86Length, because
        // the block ends in a return.
        cpu.eip = eip;
        cpu.esp = esp2;
        cpu.ebx = ebx;
        return x86Count;
    }

    /**
     * Equals the last position entry, 8: a 3-byte copy, a 4-byte shift and a 1-byte return.
     */
    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }
    /**
     * Parallel to getPositions: both have ten entries, and entry i there gives the cumulative byte
     * offset at which microcode i's instruction ends.
     */
    public int[] getMicrocodes() { return new int[] {152, 200, 199, 26, 16, 96, 200, 210, 2, 32}; }
    public int[] getPositions() { return new int[] {3, 3, 7, 7, 7, 7, 7, 7, 8, 8}; }
    /**
     * Prints toString, then one "index: microcode" line per entry. getMicrocodes builds a new
     * array on each call.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
