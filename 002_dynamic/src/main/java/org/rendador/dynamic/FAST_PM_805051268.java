/*
 * Runs a prebuilt block of three protected-mode instructions that span 13 bytes. It loads a dword
 * from DS at offset 2039860 into eax, subtracts a second dword read from DS at offset 2038272 only
 * to set the flags, and then takes the next eip from a conditional-jump helper that is given the
 * overflow and sign flags. Results stay in locals and reach the Processor only at the end or in a
 * catch block. Each catch commits just the instructions already finished, moves eip to the
 * faulting instruction and passes the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_805051268 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, including after a fault, which is the same number getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        int leftData, rightData, resultData;
        int x86sz = 3;
        Segment ds = cpu.ds;
        // The memory loads read through dsp, which is fetched again before the second load.
        Segment dsp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2039860);
        try {
            leftData = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 (dsp, addr0);
        }
        catch(ProcessorException pe){
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2039860);
            // Nothing has finished yet, so no register is written and eip stays at the start of
            // the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        dsp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038272);
        try {
            rightData = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 (dsp, addr0);
        }
        catch(ProcessorException pe){
            // The first load has completed, so eax gets its value and eip moves 5 bytes to the
            // second instruction before the fault is handled.
            leftData = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( leftData);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038272);
            cpu.eax = leftData;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        leftData = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( leftData);
        Segment cs = cpu.cs;
        // tempReg1 starts as eip plus 13, the address just past the block. The jump helper below
        // takes it with the immediate 11 and returns the eip to continue at.
        int tempReg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 11);
        int tempReg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax( leftData);
        // The difference feeds only the flag helpers; eax keeps the loaded value, as in a compare.
        resultData = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg3, rightData);
        // resultData2 is derived from the left operand. The overflow, carry and auxiliary-carry
        // helpers take it together with the result and the right operand.
        int resultData2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg3);
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(resultData, rightData, resultData2);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(resultData);
        try {
            tempReg1 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag (cs, tempReg1, tempReg0, oflag0, sflag0);
        }
        catch(ProcessorException pe){
            // Both earlier instructions finished before the jump faulted, so all six flags and eax
            // are committed and eip moves 11 bytes (5 + 6) to the jump.
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(resultData2, rightData);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(resultData);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(resultData, rightData, resultData2);
            boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(resultData);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(aflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);
            cpu.eax = leftData;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        // The other four flags are computed only after the jump succeeds, because the jump helper
        // needs only the overflow and sign flags.
        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(resultData2, rightData);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(resultData);
        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(resultData, rightData, resultData2);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(resultData);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // eip comes from the jump helper rather than from adding 13, so the outcome of the branch
        // decides where execution resumes.
        cpu.eip = tempReg1;
        cpu.eax = leftData;
        return x86sz;
    }

    /**
     * 13 bytes: 5 for the load, 6 for the subtraction and 2 for the jump, matching the eip steps
     * in the catch blocks and the offsets in getPositions.
     */
    public int getX86Length() {return 13;}

    public int getX86Count() {return 3;}

    /**
     * Lists the block's microcodes in order; getPositions pairs each entry with a byte offset.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0xe,
            0xe5,
            0x2034,
            0xa9,
            0x9b,
            0x0,
            0x98,
            0xe,
            0xe5,
            0x1a00,
            0xd7,
            0x10,
            0xa7,
            0x0,
            0x2,
            0x8,
            0xb,
            0x95,
        };
    }

    /**
     * One entry per microcode: the byte offset at the end of the instruction the microcode belongs
     * to (5, 11, then 13), the same offsets the catch blocks move eip to.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x5,
            0x5,
            0x5,
            0x5,
            0x5,
            0x5,
            0xb,
            0xb,
            0xb,
            0xb,
            0xb,
            0xb,
            0xb,
            0xb,
            0xd,
            0xd,
            0xd,
            0xd,
        };
    }

}
