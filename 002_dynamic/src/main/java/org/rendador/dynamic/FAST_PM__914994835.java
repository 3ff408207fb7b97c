/*
 * Runs three x86 instructions in protected mode as one Java method: a dword load from ds:0x2201A8
 * into EAX, a 32-bit compare of EAX against the dword at ds:0x2201C8, and a short jump-not-greater
 * with displacement 61. execute keeps every intermediate in locals. It writes EAX, the six
 * arithmetic flags and EIP into the Processor only at the end or inside a catch, so each catch
 * commits the state left by the instructions that finished before the faulting one. The four
 * getters describe the same 13 bytes and three instructions through the ProtectedModeTemplateBlock
 * API.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914994835 extends ProtectedModeTemplateBlock {
    /**
     * Returns 3 on every path, the same count getX86Count gives, whether the block completes or a
     * ProcessorException is passed to handleProtectedModeException. On completion EIP is
     * overwritten with the jump call's result instead of being advanced here.
     */
    public int execute(Processor CPU)
    {
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int eaxIn;
        // Derived from the starting EIP plus the full length 13, because the jump is the last
        // instruction and its displacement counts from the byte after it.
        int nextEip;
        int offset;
        int target;
        // trace0..trace2 (zero, sign, overflow) are computed before the jump because the
        // not-greater test reads them: it jumps when ZF is set or SF differs from OF.
        // trace3..trace5 (carry, parity, auxiliary) are not needed by the jump and are computed
        // only after it, in both the success and fault paths.
        boolean trace0, trace1, trace2, trace3, trace4, trace5;
        /*0x0 */      /*pushing ds*/ /*ds*/
        /*0x0 */      /*ADDR0*/ /*load address*/
        /*0x0 */      /*Loading a dword from ds:0x2201A8*/ 
        /*0x0 */      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(CPU.ds);
        /*0x0 */      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201A8);
        /*0x5 */ {{
            // A fault on the first load means no instruction has finished, so EIP stays at the
            // block start (+0) and nothing else is written back.
            try {
                /*0x5 */          reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
            } catch (ProcessorException pe0) {
                /*0x5 */          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201A8);
                /*0x5 */          CPU.eip += 0;
                /*0x5 */          CPU.handleProtectedModeException(pe0); 
                /*0x5 */          return (3);
            }
        }} 
        /*0x5 */      /*ADDR0*/ /*load address*/
        /*0x5 */      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(CPU.ds);
        /*0x5 */      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201C8);
        /*0x5 */ {{
            // If the compare's memory operand faults, the MOV has already finished: EAX gets the
            // loaded value and EIP moves past that 5-byte instruction, so the fault is reported at
            // the compare.
            try {
                /*0x5 */          reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
            } catch (ProcessorException pe0) {
                /*0x5 */          reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                /*0x5 */          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201C8);
                /*0x5 */          CPU.eax = reg0;
                /*0x5 */          CPU.eip += 5;
                /*0x5 */          CPU.handleProtectedModeException(pe0); 
                /*0x5 */          return (3);
            }
        }} 
        /*0x5 */      reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        /*0xb */      seg0 = CPU.cs;
        /*0xb */      nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 13);
        /*0xd */      offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(61);
        /*0xd */      trace0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0), reg1));
        /*0xd */      trace1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        /*0xd */      trace2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxIn));
        /*0xd */ {{
            // Even when the jump call throws, the compare has finished, so the catch commits all
            // six flags and EAX and advances EIP by 11 (5-byte MOV plus 6-byte CMP). Worked
            // example: with CPU.eip = 0x1000, nextEip is 0x100D and a taken jump lands at 0x100D +
            // 61 = 0x104A.
            try {
                /*0xd */          target = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, nextEip, offset, trace0, trace1, trace2);
            } catch (ProcessorException pe0) {
                /*0xd */          trace3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
                /*0xd */          trace4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
                /*0xd */          trace5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
                /*0xd */          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                /*0xd */          CPU.setOverflowFlag(trace2);
                /*0xd */          CPU.setSignFlag(trace1);
                /*0xd */          CPU.setZeroFlag(trace0);
                /*0xd */          CPU.setAuxiliaryCarryFlag(trace5);
                /*0xd */          CPU.setParityFlag(trace4);
                /*0xd */          CPU.setCarryFlag(trace3);
                /*0xd */          CPU.eax = reg0;
                /*0xd */          CPU.eip += 11;
                /*0xd */          CPU.handleProtectedModeException(pe0); 
                /*0xd */          return (3);
            }
        }} 
        /*0xd */      trace3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        /*0xd */      trace4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        /*0xd */      trace5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        /*0xd */      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /*0xd */      CPU.setOverflowFlag(trace2);
        /*0xd */      CPU.setSignFlag(trace1);
        /*0xd */      CPU.setZeroFlag(trace0);
        /*0xd */      CPU.setAuxiliaryCarryFlag(trace5);
        /*0xd */      CPU.setParityFlag(trace4);
        /*0xd */      CPU.setCarryFlag(trace3);
        /*0xd */      CPU.eip = target;
        /*0xd */      CPU.eax = reg0;
        return 3;
    }
    /**
     * 5 bytes for the MOV, 6 for the CMP and 2 for the short jump, matching the catch increments
     * of 5 and 11 and the 13 passed when nextEip is computed.
     */
    public int getX86Length() { return 13; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        // Eighteen entries, paired index for index with getPositions. The 61 near the end is the
        // jump displacement, the same immediate execute passes to reg0_nef_LOAD0_IB_immediate, so
        // the two must change together.
        return new int[] {14, 229, 424, 169, 155, 0, 152, 14, 229, 456, 215, 16, 167, 0, 2, 8, 61, 156};
    }
    public int[] getPositions() {
        // Each value is the byte offset where the owning instruction ends: six entries for the MOV
        // (5), eight for the CMP (11) and four for the jump (13).
        return new int[] {5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13};
    }
}
