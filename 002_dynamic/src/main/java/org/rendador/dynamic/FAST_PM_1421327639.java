/*
 * Decides the next EIP for a compare of BL with -1 followed by a short JNZ, and commits the
 * compare's six flags to the Processor. execute computes the zero flag first because the jump
 * helper needs it, and computes the other flags only after the jump target resolves. Both the
 * fault path and the normal path write all six flags in the same order, so flag state never
 * depends on which path ran. ESP and memory are never touched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for two x86 instructions, 5 bytes in all: an 8-bit compare of an immediate with
 * BL, then a short JNZ with displacement 10. execute always returns 2.
 */
public class FAST_PM_1421327639 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing is written to cpu until either the jump target has resolved or the jump has thrown,
     * so the compare's flags are applied exactly once on each path.
     */
    public int execute(Processor cpu)
    {
        Segment cs;
        cs = cpu.cs;
        // This is the address just past both instructions, which the JNZ helper uses as its base
        // for displacement 10.
        int eip_nef_EIP_UPDATE_eip_x86length =
            ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                                                                             5);
        int r0_nef_LOAD0_IB_immediate =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int r0_nef_LOAD0_BL_ebx =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(cpu.ebx);
        // With an 8-bit compare against -1, the zero flag is set only when BL's byte is 0xFF. The
        // jump is then not taken, and EIP ends at the block end.
        int r1_nef_LOAD1_IB_immediate =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        int r0_nef_SUB_reg0_reg1 =
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0_nef_LOAD0_BL_ebx,
                                                                   r1_nef_LOAD1_IB_immediate);
        // Only the zero flag is needed before the jump can be resolved.
        boolean zflag_nef_SUB_O8_FLAGS_reg0 =
            ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag =
                ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                                                                                 eip_nef_EIP_UPDATE_eip_x86length,
                                                                                 r0_nef_LOAD0_IB_immediate,
                                                                                 zflag_nef_SUB_O8_FLAGS_reg0);
        } catch (ProcessorException e) {
            // A jump fault happens after the compare has retired. So all six flags are committed
            // and EIP moves by 3, the compare's length, before the exception is handled.
            boolean cflag_nef_SUB_O8_FLAGS_reg0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O8_FLAGS_reg0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
            int r2_nef_SUB_reg0 =
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0_nef_LOAD0_BL_ebx);
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 =
                ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                      r1_nef_LOAD1_IB_immediate,
                                                                                      r2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O8_FLAGS_reg0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                      r1_nef_LOAD1_IB_immediate,
                                                                                      r2_nef_SUB_reg0);
            cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // These are the same flag computations as in the catch block, done here only after the
        // jump target is known.
        boolean cflag_nef_SUB_O8_FLAGS_reg00 =
            ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O8_FLAGS_reg00 =
            ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        // r2 is derived from the BL operand and feeds only the auxiliary and overflow flags. The
        // carry flag here comes from the result alone.
        int r2_nef_SUB_reg00 =
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0_nef_LOAD0_BL_ebx);
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg20 =
            ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                  r1_nef_LOAD1_IB_immediate,
                                                                                  r2_nef_SUB_reg00);
        boolean sflag_nef_SUB_O8_FLAGS_reg00 =
            ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg20 =
            ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                  r1_nef_LOAD1_IB_immediate,
                                                                                  r2_nef_SUB_reg00);
        cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg20);
        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg00);
        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg20);
        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg00);
        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg00);
        // EIP is set last, after all flags. The helper's result already covers both the taken and
        // the fall-through case.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        return 2;
    }
    /**
     * Must equal the 5 passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 5;
    }
    /**
     * Matches the 2 returned on both of execute's paths.
     */
    public int getX86Count() {
        return 2;
    }
    /**
     * The microcode entries and the positions below are parallel arrays of 9. Offset 3 ends the
     * compare and offset 5 ends the jump, matching getX86Length.
     */
    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller that alters it does not affect later
        // calls.
        int[] code = new int[9];
        code[0] = 0x00000083;
        code[1] = 0x0000001a;
        code[2] = 0xffffffff;
        code[3] = 0x00000010;
        code[4] = 0x0000002c;
        code[5] = 0x00000002;
        code[6] = 0x00000008;
        code[7] = 0x0000000a;
        code[8] = 0x00000017;
        return code;
    }
    /**
     * Index i pairs with code[i]. The first five entries belong to the compare and the last four
     * to the jump, so a change to the length of either array must be mirrored in the other.
     */
    public int[] getPositions() {
        int[] pos = new int[9];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        return pos;
    }
}
