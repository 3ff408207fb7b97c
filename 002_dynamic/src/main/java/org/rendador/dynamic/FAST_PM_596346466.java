/*
 * Runs a fixed block of four protected-mode instructions, eleven bytes long, in one call. The
 * block copies EDI into EAX, decrements EDI, ANDs EAX with itself to set flags, then resolves a
 * zero-conditional jump. getMicrocodes and getPositions describe the same block as two parallel
 * arrays, and getX86Length and getX86Count report its byte length and instruction count. execute
 * works only on locals and writes registers, flags and EIP back to the Processor at the end, so
 * the catch path can commit the earlier instructions itself.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_596346466 extends ProtectedModeTemplateBlock {

    public FAST_PM_596346466() {
    }

    /**
     * A new 14-entry array is built on every call, and entry i pairs with entry i of getPositions.
     * The -570 at index 12 is the same immediate that execute passes to the jump.
     */
    public int[] getMicrocodes() {
        int[] dest = new int[14];
        dest[0] = 208;
        dest[1] = 155;
        dest[2] = 208;
        dest[3] = 77;
        dest[4] = 206;
        dest[5] = 642;
        dest[6] = 152;
        dest[7] = 192;
        dest[8] = 57;
        dest[9] = 191;
        dest[10] = 2;
        dest[11] = 255;
        dest[12] = -570;
        dest[13] = 417;
        return dest;
    }

    /**
     * Positions never decrease and stop at 11, the value getX86Length returns.
     */
    public int[] getPositions() {
        int[] dest = new int[14];
        dest[0] = 2;
        dest[1] = 2;
        dest[2] = 3;
        dest[3] = 3;
        dest[4] = 3;
        dest[5] = 3;
        dest[6] = 5;
        dest[7] = 5;
        dest[8] = 5;
        dest[9] = 5;
        dest[10] = 11;
        dest[11] = 11;
        dest[12] = 11;
        dest[13] = 11;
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
        int eu_edi;
        int eu_edi_1;
        int eu_edi_2;
        int eu_eax_1;
        int eu_eax_2;
        int eu_eax_3;
        int eu_eax_4;
        int eu_eax_5;
        int eu_eax_6;
        boolean eu_zf;
        // EDI is read once, and both the EAX copy and the decrement start from that same value.
        // The new EAX therefore holds EDI as it was before the decrement.
        eu_edi = p.edi;
        eu_eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eu_edi));
        eu_eax_2 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eu_edi));
        eu_edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eu_eax_2);
        cs = p.cs;
        eip = p.eip;
        // ep is eip plus 11, the address just past the block. The jump helper takes ep, the -570
        // operand and the zero flag and returns the next EIP.
        ep = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 11);
        eu_eax_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-570);
        // ANDing EAX with itself leaves the value unchanged, so eu_zf is set exactly when the
        // copied EDI is zero. For example, EDI 0 sets the zero flag, and the zero-conditional jump
        // is taken.
        eu_eax_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eu_eax_1);
        eu_eax_6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eu_eax_1);
        eu_eax_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(eu_eax_4, eu_eax_6);
        eu_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(eu_eax_5);
        try {
            ep_1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, ep, eu_eax_3, eu_zf);
        } catch (ProcessorException exception) {
            // the jump faulted: commit the preceding instructions, then let the processor handle it
            ep_2 = p.eip;
            // On a fault the handler sees EIP advanced by 5 from the block start rather than by
            // 11. The writes below commit the copy and the decrement made before the jump.
            ep_2 += 5;
            p.eip = ep_2;
            eu_edi_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(eu_eax_2);
            // Carry and overflow come from helpers that take no argument, and parity and sign come
            // from the AND result. Auxiliary carry is taken from the decremented value eu_eax_2.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(eu_eax_5);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(eu_eax_2);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(eu_eax_5);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            p.setOverflowFlag(of);
            p.setSignFlag(sf);
            p.setZeroFlag(eu_zf);
            p.setAuxiliaryCarryFlag(af);
            p.setParityFlag(pf);
            p.setCarryFlag(cf);
            p.edi = eu_edi_2;
            p.eax = eu_eax_1;
            p.eip = ep_2;
            // State is written back before the handler runs, so the handler works on the committed
            // registers. The method then returns the same 4 as the normal path.
            p.handleProtectedModeException(exception);
            return_edip = 4;
            return return_edip;
        }
        // On the normal path the flags are derived exactly as in the catch block, then EIP takes
        // the jump result ep_1.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(eu_eax_5);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(eu_eax_2);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(eu_eax_5);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        p.setOverflowFlag(of);
        p.setSignFlag(sf);
        p.setZeroFlag(eu_zf);
        p.setAuxiliaryCarryFlag(af);
        p.setParityFlag(pf);
        p.setCarryFlag(cf);
        p.eip = ep_1;
        p.edi = eu_edi_1;
        p.eax = eu_eax_1;
        // 4 matches getX86Count, the number of instructions the block runs.
        return_edip = 4;
        return return_edip;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 4;
    }
}
