/*
 * Runs a fixed block of three instructions, eight bytes long, against a Processor. It adds ESI
 * into EDX and loads a byte from DS at the new EDX plus 21. It subtracts imm1t, loaded from -1,
 * from that byte through the SUB helper to get the zero flag. It then passes that flag and imm0t,
 * loaded from 6, to the JNZ helper to choose the next EIP. Results stay in locals until a stage
 * faults or the block ends; then the flags and EDX of the finished stages are written back and EIP
 * is set. Only the memory load and the jump are guarded, and each has its own catch that commits
 * the state reached so far.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1058744206 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, equal to getX86Count.
     */
    public int execute(Processor x)
    {
        int out;

        out = (int)3L;
        int addr0t;
        int reg0t;
        int reg1t;
        int edxIn;
        int mem0;
        int imm0t;
        int imm1t;
        int diff0;
        int eip0;
        int eip1;
        Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(x.ds);
        int edx0;
        // The original EDX is kept in edxIn because the ADD flag helpers on the fault path need
        // the operand as it was before the sum.
        edxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(x.edx);
        reg1t = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x.esi);
        reg0t = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxIn, reg1t);
        // edx0 is only a local; x.edx is written on each exit path, so a fault in the load below
        // still leaves EDX updated.
        edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0t);
        addr0t = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx0);
        // The byte address is the new EDX plus 21, so the load sees the result of the ADD, not the
        // old EDX.
        addr0t = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0t, 21);
        try {
            // If this load faults, the ADD has finished but the compare has not begun.
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_0, addr0t);
        } catch (ProcessorException e) {
            // the ADD is complete, so its flags and EDX are committed
            int reg2t = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxIn);
            // The six ADD flags are computed only on this fault path; on the normal path the SUB
            // flags below are written to the same flag setters, so the ADD flags are never needed
            // there.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1t, reg2t);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0t);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0t, reg1t, reg2t);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0t);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0t);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0t, reg1t, reg2t);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx0), 21);
            x.setOverflowFlag(oflag);
            x.setSignFlag(sflag);
            x.setZeroFlag(zflag);
            x.setAuxiliaryCarryFlag(aflag);
            x.setParityFlag(pflag);
            x.setCarryFlag(cflag);
            x.edx = edx0;
            // Two is the length of the ADD, the first end offset in getPositions.
            x.eip += (int)2L;
            x.handleProtectedModeException(e);
            return out;
        }
        Segment seg1_0 = x.cs;
        // eip0 is the address just past the whole eight-byte block, and the JNZ helper works from
        // this value rather than from x.eip.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(x.eip, 8);
        imm0t = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((int)6L);
        imm1t = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((int)-1L);
        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(mem0, imm1t);
        // Only the zero flag is computed before the jump, because it is the only flag the JNZ
        // helper takes; the other flags are derived afterwards on each exit path.
        boolean iszf1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff0);
        try {
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1_0, eip0, imm0t, iszf1);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff0);
            int reg2t = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mem0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff0, imm1t, reg2t);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff0, imm1t, reg2t);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            x.setOverflowFlag(oflag);
            x.setSignFlag(sflag);
            // iszf1 is reused instead of recomputed, so the processor keeps the same zero flag
            // that the jump tested.
            x.setZeroFlag(iszf1);
            x.setAuxiliaryCarryFlag(aflag);
            x.setParityFlag(pflag);
            x.setCarryFlag(cflag);
            x.edx = edx0;
            // Six is the end of the compare, per getPositions, so after a jump fault EIP points at
            // the start of the jump instruction.
            x.eip += (int)6L;
            x.handleProtectedModeException(e);
            return out;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff0);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff0);
        int reg2t = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mem0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff0, imm1t, reg2t);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff0, imm1t, reg2t);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        x.setOverflowFlag(oflag);
        x.setSignFlag(sflag);
        x.setZeroFlag(iszf1);
        x.setAuxiliaryCarryFlag(aflag);
        x.setParityFlag(pflag);
        x.setCarryFlag(cflag);
        // EIP takes the jump helper's result outright instead of being incremented, since eip0
        // already includes the eight bytes.
        x.eip = eip1;
        x.edx = edx0;
        return out;
    }

    public int getX86Length()
    {
        // Eight bytes, the last value in getPositions, from instruction lengths of 2, 4 and 2.
        return (int)8L;
    }

    public int getX86Count()
    {
        // Three instructions, matching the three distinct end offsets 2, 6 and 8.
        return (int)3L;
    }

    public int[] getMicrocodes()
    {
        // Nineteen entries, the same count as getPositions: the first five belong to the ADD, the
        // next ten to the compare and the last four to the jump.
        int[] microcodes = new int[19];
        microcodes[(int)0L] = (int)220L;
        microcodes[(int)1L] = (int)272L;
        microcodes[(int)2L] = (int)20L;
        microcodes[(int)3L] = (int)209L;
        microcodes[(int)4L] = (int)202L;
        microcodes[(int)5L] = (int)14L;
        microcodes[(int)6L] = (int)309L;
        microcodes[(int)7L] = (int)3L;
        microcodes[(int)8L] = (int)21L;
        microcodes[(int)9L] = (int)22L;
        microcodes[(int)10L] = (int)26L;
        microcodes[(int)11L] = (int)-1L;
        microcodes[(int)12L] = (int)16L;
        microcodes[(int)13L] = (int)44L;
        microcodes[(int)14L] = (int)0L;
        microcodes[(int)15L] = (int)2L;
        microcodes[(int)16L] = (int)8L;
        microcodes[(int)17L] = (int)6L;
        microcodes[(int)18L] = (int)23L;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Entry i is the end offset of the instruction that owns microcode i; the fault handlers
        // add 2 or 6 from these values to EIP.
        int[] positions = new int[19];
        positions[(int)0L] = (int)2L;
        positions[(int)1L] = (int)2L;
        positions[(int)2L] = (int)2L;
        positions[(int)3L] = (int)2L;
        positions[(int)4L] = (int)2L;
        positions[(int)5L] = (int)6L;
        positions[(int)6L] = (int)6L;
        positions[(int)7L] = (int)6L;
        positions[(int)8L] = (int)6L;
        positions[(int)9L] = (int)6L;
        positions[(int)10L] = (int)6L;
        positions[(int)11L] = (int)6L;
        positions[(int)12L] = (int)6L;
        positions[(int)13L] = (int)6L;
        positions[(int)14L] = (int)6L;
        positions[(int)15L] = (int)8L;
        positions[(int)16L] = (int)8L;
        positions[(int)17L] = (int)8L;
        positions[(int)18L] = (int)8L;
        return positions;
    }
}
