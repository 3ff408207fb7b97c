/*
 * Executes three guest instructions covering fifteen bytes in protected mode. A doubleword read
 * from DS at the fixed offset 0x1f1344 becomes the new EAX, that value feeds the offset of a
 * second doubleword read based at 0x1f0880, and the second value is compared with 0 to drive a
 * conditional jump. Register and flag writes are held back to the end. Each catch commits only the
 * completed instructions, moves EIP to the start of the instruction that raised the exception, and
 * passes it to handleProtectedModeException. The second read's value is used only for the flags
 * and is never stored in a register.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_850973579 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on the success path and on each of the three exception exits.
     */
    public int execute(Processor cpu)
    {
        int nextic = 3;
        Segment oldDs = cpu.ds;
        Segment selector_ea0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(oldDs);
        // Absolute offset for the first read: the immediate added to a base of 0, with no register
        // part.
        int addr0_a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1344);
        int target_eax_moffs;
        try
        {
            target_eax_moffs = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(selector_ea0, addr0_a0);
        }
        catch (ProcessorException e)
        {
            // An exception in the first read writes no register, and EIP stays at the block start.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1344);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        Segment selector_ea1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(oldDs);
        int target_eax;
        // The second offset is built from a MEM_RESET base, the immediate 0x1f0880 and the value
        // just loaded, which is passed through STORE0_EAX into target_eax inside the same
        // expression so the catch and the success path reuse it.
        int addr0_a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0880),
                target_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(target_eax_moffs));
        int target_eax_eax;
        try
        {
            target_eax_eax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(selector_ea1, addr0_a1);
        }
        catch (ProcessorException e)
        {
            // commit the state reached before the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0880),
                    target_eax);
            // Only the first instruction finished, so EAX is committed and EIP moves 5 bytes, the
            // end offset of the first group in getPositions.
            cpu.eax = target_eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        Segment target_cs = cpu.cs;
        // Fall-through EIP is the entry EIP plus 15, the block length; the JZ call may replace it,
        // using displacement 15 and the zero flag.
        int target_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        int immediate;
        // The immediate subtracted is 0, so zeroFlag depends on the second loaded doubleword
        // alone; difference is consumed only by the flag helpers and never written back.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(target_eax_eax,
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            target_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(target_cs, target_eip, displacement, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // On an exception in the jump, the comparison has completed, so all six flags and EAX
            // are committed and EIP points 13 bytes in, where the jump starts.
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(target_eax_eax);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = target_eax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return nextic;
        }
        // Carry, auxiliary carry and overflow need the minuend recovered from the loaded value
        // together with immediate and difference; parity and sign use difference alone.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(target_eax_eax);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // ESP and the segment registers are left untouched; only the flags, EIP and EAX change.
        cpu.eip = target_eip;
        cpu.eax = target_eax;
        return nextic;
    }

    /**
     * Fifteen bytes and three instructions, matching the EIP_UPDATE length and nextic.
     */
    public int getX86Length(){return 15;}
    public int getX86Count(){return 3; }
    /**
     * Three groups of 6, 10 and 4 microcodes, one per instruction, kept parallel to getPositions.
     */
    public int[] getMicrocodes() {
	int[] cmds = {
	    14, 229, 4932, 169, 155, 0,

	    14, 229, 2176, 327, 169, 168, 0, 16, 167, 0,

	    2, 8, 15, 45
        };
	return cmds;
    }
    /**
     * End byte offsets 5, 13 and 15 per microcode; the exception exits in execute advance EIP by
     * the previous group's value, or 0 for the first.
     */
    public int[] getPositions() {
	int[] posns = {
	    5,5,5, 5,5,5,

	    13,13,13,13,13, 13,13,13,13,13,

	    15,15,15,15
	};
	return posns;
    }
}
