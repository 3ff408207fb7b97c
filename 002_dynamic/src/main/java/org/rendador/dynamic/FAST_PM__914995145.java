/*
 * Runs three protected-mode x86 instructions as one block: EAX is loaded from the dword at
 * ds:0x2201A8, compared by 32-bit subtraction with the dword at ds:0x2201C8, and a short
 * jump-not-greater with displacement 51 follows. Results stay in locals until the Processor is
 * updated. On a ProcessorException, the matching catch writes back only what the earlier
 * instructions produced, sets EIP to the faulting instruction and hands the exception to
 * handleProtectedModeException. The getters report the 13-byte length, the instruction count, and
 * parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914995145 extends ProtectedModeTemplateBlock {
    /**
     * Every exit returns 3, the instruction count. The normal path ends by assigning EIP from the
     * jump call, which receives both the fall-through address and the offset.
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
        // Computed as the starting EIP plus 13, the address after the whole block, which is the
        // base for the jump's relative displacement.
        int nextEip;
        int offset;
        int target;
        // Zero, sign and overflow must exist before the jump call, since jump-not-greater is taken
        // when ZF is set or SF is not equal to OF. Carry, parity and auxiliary carry are computed
        // afterwards, only to be stored.
        boolean trace0, trace1, trace2, trace3, trace4, trace5;
        /*0x0 */      /*pushing ds*/ /*ds*/
        /*0x0 */      /*ADDR0*/ /*load address*/
        /*0x0 */      /*Loading a dword from ds:0x2201A8*/ 
        /*0x0 */      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(CPU.ds);
        /*0x0 */      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201A8);
        /*0x5 */ {{
            // If the first load faults, nothing has finished, so EIP gets +0, EAX and the flags
            // stay unchanged, and the block reports 3.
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
            // A fault in the compare's load comes after the MOV is done, so EAX is committed and
            // EIP is advanced by the MOV's 5 bytes before the exception is handled.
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
        /*0xd */      offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(51);
        /*0xd */      trace0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0), reg1));
        /*0xd */      trace1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        /*0xd */      trace2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxIn));
        /*0xd */ {{
            // A fault from the jump call still commits the compare's six flags and EAX, with EIP
            // advanced by 11 to point at the jump. Example: if the block starts at 0x1000, nextEip
            // is 0x100D and a taken jump goes to 0x100D + 51 = 0x1040.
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
     * MOV (5 bytes) + CMP (6) + short jump (2) = 13, the same figure used for nextEip and
     * consistent with the catch offsets 0, 5 and 11.
     */
    public int getX86Length() { return 13; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        // The 51 near the end matches the displacement passed to reg0_nef_LOAD0_IB_immediate in
        // execute, and it is the only value that differs from the block with displacement 61; each
        // of the 18 entries pairs with one position.
        return new int[] {14, 229, 424, 169, 155, 0, 152, 14, 229, 456, 215, 16, 167, 0, 2, 8, 51, 156};
    }
    public int[] getPositions() {
        // The values group the microcodes by the end offset of their instruction: 5 for the first
        // six, 11 for the next eight, 13 for the last four.
        return new int[] {5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13};
    }
}
