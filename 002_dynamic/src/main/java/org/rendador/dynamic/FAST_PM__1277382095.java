/*
 * Runs a fixed sequence of three guest instructions, ten bytes in total, in protected mode by
 * chaining the static microcode helpers of ProtectedModeUCodeStaticMethods against a Processor.
 * The memory operand is loaded first. Then come the register step, the subtract-based compare and
 * a zero-flag conditional branch, with each result held in locals until it is committed. Each
 * helper call that can throw ProcessorException is wrapped: on a fault, only the instructions
 * before the faulting one are written back, eip is advanced to that instruction, and the exception
 * is passed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1277382095 extends ProtectedModeTemplateBlock
{
    /**
     * Returns instructionCount (3) on every path, the fault paths included. Registers and flags
     * reach cpu only at the end of a path, so a throwing helper leaves cpu untouched until a catch
     * block commits.
     */
    public int execute(Processor cpu)
    {
        int immediate, instructionCount = 3;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;
        Segment s;
        int r;
        int ret;

        // The operand segment comes from cpu.ds, and the address is the constant offset with no
        // base register.
        s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        r = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036532);
        int m;
        try {
            // The load runs ahead of the XOR step, so a fault here happens before anything is
            // computed and the catch replays only the first instruction.
            m = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(s, r);

        }
        catch(ProcessorException pe) {

            // commit the state of the instructions before the faulting one
            int eax = cpu.eax;
            // Each flag is rebuilt from a fresh XOR of the saved eax with itself, in the same
            // order as the normal path.
            int val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            r = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(val0, val1);
            ret = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            r = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(val0, val1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r);
            val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            r = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(val0, val1);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r);
            val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            r = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(val0, val1);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            r = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036532);

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = ret;

            // Advancing by 2 skips the first instruction's bytes, so the exception is reported
            // against the instruction whose load faulted.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);

            return instructionCount;
        }

        // eax is read only once; later helpers work on locals, and cpu.eax is assigned only at
        // commit.
        int eax = cpu.eax;
        int val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        r = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(val0, val1);
        ret = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r);
        s = cpu.cs;

        // This is the address just past the ten-byte block, which the branch helper uses as its
        // base.
        immediate = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // The 8-bit branch displacement, 62, goes into reg0 for the jump helper.
        r = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(62);

        int val;
        int offset;
        // The compare subtracts m from the new eax value ret. The difference val feeds only the
        // flags and is never stored to a register.
        val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ret);
        val = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val0, m);
        // The zero flag is needed by the jump helper, so it is computed before the branch while
        // the other flags wait until after it.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val);
        try {

            // The helper returns the next eip for both outcomes. If it throws, the first two
            // instructions are committed.
            offset = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s, immediate, r, zflag);

        }
        catch(ProcessorException pe) {

            // commit the state of the instructions before the faulting one
            int reg2;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(val0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, m);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val, m, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val, m, reg2);

            // The address state is reset before commit on both the fault path and the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = ret;

            // 8 is the 2 bytes of the first instruction plus the 6 of the compare, which leaves
            // eip pointing at the branch.
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);

            return instructionCount;
        }

        int reg2;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(val0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, m);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val, m, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val, m, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the helper's result rather than immediate, so a taken branch lands on its
        // target.
        cpu.eip = offset;
        cpu.eax = ret;

        return instructionCount;
    }

    /**
     * Matches the 10 passed to the eip update helper.
     */
    public int getX86Length ()
    { return 10; }

    public int getX86Count ()
    { return 3; }

    public int [] getMicrocodes ()
    { return new int [] {152, 192, 41, 155, 191, 152, 14, 229, 4916, 215, 16, 167, 0, 2, 8, 62, 45}; }

    /**
     * Holds one entry per microcode, 17 in each array. The values 2, 8 and 10 are the same byte
     * offsets used for the eip steps and the block length.
     */
    public int [] getPositions ()
    { return new int [] {2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10}; }
}
