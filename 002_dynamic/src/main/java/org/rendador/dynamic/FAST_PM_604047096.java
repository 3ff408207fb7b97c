/*
 * Runs a fixed block of two protected-mode instructions, five bytes long. The first subtracts the
 * immediate -1 from EAX for its flags only, and the second resolves a not-zero conditional jump
 * with the 8-bit operand 11. getMicrocodes and getPositions describe the block as two parallel
 * nine-entry arrays, and getX86Length and getX86Count report 5 bytes and 2 instructions. execute
 * keeps all work in locals and writes flags and EIP to the Processor only after the jump has
 * resolved or faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_604047096 extends ProtectedModeTemplateBlock {

    public FAST_PM_604047096() {
    }

    /**
     * Holds -1 at index 2 and 11 at index 7, the two immediates execute loads. The array is
     * rebuilt on every call and pairs entry by entry with getPositions.
     */
    public int[] getMicrocodes() {
        int[] dest = new int[9];
        dest[0] = 152;
        dest[1] = 168;
        dest[2] = -1;
        dest[3] = 16;
        dest[4] = 167;
        dest[5] = 2;
        dest[6] = 8;
        dest[7] = 11;
        dest[8] = 23;
        return dest;
    }

    /**
     * The first five entries share position 3 and the last four share position 5, which equals the
     * byte length that getX86Length returns.
     */
    public int[] getPositions() {
        int[] dest = new int[9];
        dest[0] = 3;
        dest[1] = 3;
        dest[2] = 3;
        dest[3] = 3;
        dest[4] = 3;
        dest[5] = 5;
        dest[6] = 5;
        dest[7] = 5;
        dest[8] = 5;
        return dest;
    }

    public int execute(Processor p) {
        Segment cs;
        int eip;
        int ep;
        int ep_1;
        int ep_2;
        boolean cf;
        boolean pf;
        boolean af;
        boolean sf;
        boolean of;
        int return_edip;
        int eu_eax;
        int eu_eax_1;
        int eu_eax_2;
        int eu_eax_3;
        int eu_eax_5;
        boolean eu_zf;
        cs = p.cs;
        eip = p.eip;
        // ep is eip plus 5, the address after the whole block. The jump helper gets ep together
        // with the operand 11 and the zero flag and produces the next EIP.
        ep = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        eu_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        eu_eax_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax);
        eu_eax_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // In 32-bit arithmetic EAX minus -1 is EAX plus one, so eu_zf is set only when EAX is
        // 0xFFFFFFFF. For EAX 5 the result is 6, the flag is clear and the not-zero jump is taken.
        // The result is never written to p.eax.
        eu_eax_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eu_eax_1, eu_eax_2);
        eu_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(eu_eax_3);
        try {
            ep_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, ep, eu_eax, eu_zf);
        } catch (ProcessorException exception) {
            // the jump faulted: commit the preceding instruction, then let the processor handle it
            ep_2 = p.eip;
            // On a fault the handler sees EIP 3 bytes past the block start instead of ep. The
            // flags of the subtraction are committed first.
            ep_2 += 3;
            p.eip = ep_2;
            // eu_eax_5 is derived from the original EAX, and together with the -1 operand it feeds
            // the carry, auxiliary carry and overflow helpers.
            eu_eax_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eu_eax_1);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(eu_eax_5, eu_eax_2);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(eu_eax_3);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eu_eax_3, eu_eax_2, eu_eax_5);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(eu_eax_3);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eu_eax_3, eu_eax_2, eu_eax_5);
            p.setOverflowFlag(of);
            p.setSignFlag(sf);
            p.setZeroFlag(eu_zf);
            p.setAuxiliaryCarryFlag(af);
            p.setParityFlag(pf);
            p.setCarryFlag(cf);
            p.eip = ep_2;
            // Flags and EIP are set before the handler is called. The return value 2 is the same
            // as on the normal path.
            p.handleProtectedModeException(exception);
            return_edip = 2;
            return return_edip;
        }
        // The normal path computes the same flags as the catch block, then sets EIP to the jump
        // result.
        eu_eax_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eu_eax_1);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(eu_eax_5, eu_eax_2);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(eu_eax_3);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eu_eax_3, eu_eax_2, eu_eax_5);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(eu_eax_3);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eu_eax_3, eu_eax_2, eu_eax_5);
        p.setOverflowFlag(of);
        p.setSignFlag(sf);
        p.setZeroFlag(eu_zf);
        p.setAuxiliaryCarryFlag(af);
        p.setParityFlag(pf);
        p.setCarryFlag(cf);
        p.eip = ep_1;
        // 2 equals getX86Count.
        return_edip = 2;
        return return_edip;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }
}
