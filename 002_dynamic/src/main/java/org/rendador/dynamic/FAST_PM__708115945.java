/*
 * Runs a fixed sequence of x86 instructions against a Processor in protected mode. It reads a
 * doubleword through DS, adds 62 to EAX, copies the loaded value into EBP, increments ESI,
 * compares ESI with EBP, and takes a conditional relative jump. Every intermediate value is held
 * in locals and written back to the cpu only at the end of a path, so a fault partway through
 * leaves state consistent. The length, count, microcode and position accessors describe the same
 * block to the caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__708115945 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on each of its three exits, matching getX86Count. Register and flag values
     * computed here reach cpu only in the final commit or in the jump-fault handler.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int l = 0;
        // The effective address is the literal 2040116, since l is 0 here. The DS segment loaded
        // above supplies the base and limit checks for the read below.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(l, 2040116);
        int memValue = 0;
        try
        {
            // This read is the first step that can fault. On a fault, nothing has yet been written
            // to cpu, so the handler only needs to report the exception.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, address);
        }
        catch (ProcessorException loadException)
        {
            l = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(l, 2040116);
            cpu.eip += 0;
            // EIP is left unchanged (+= 0), so the exception is raised at the start of the block
            // with every register untouched.
            cpu.handleProtectedModeException(loadException);
            return 5;
        }
        int loadedValue = memValue;
        // Computes EAX + 62 into eax_1 without touching cpu.eax yet. The jump-fault handler
        // repeats this computation so it can commit the same value.
        l = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(l, immediate);
        int eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        int ebpSource = loadedValue;
        l = ebpSource;
        // EBP takes the doubleword read from memory. ESI is then incremented, and both new values
        // feed the comparison below.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(l);
        int ebp_2 = newEbp;
        l = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(l);
        int esiValue = incremented;
        int esi_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        Segment csSegment = cpu.cs;
        int jumpOffset = 0;
        // l becomes the EIP just past the 14 bytes of this block. The jump helper uses it as the
        // fall-through address or as the base for the -41 offset.
        l = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-41);
        int esiOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_3);
        int ebpOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_2);
        // Only the flags of this subtraction are kept. The difference itself is never written to a
        // register, so it acts as a compare of ESI against EBP.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiOperand, ebpOperand);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiOperand);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, reg2);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            // JL branches when the sign and overflow flags differ. l ends up as either the branch
            // target or the unchanged fall-through EIP, and the call can throw if the target fails
            // the CS checks.
            l = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(csSegment, l, jumpOffset, overflowFlag, signFlag);
        }
        catch (ProcessorException jumpException)
        {
            // Rebuilds the EAX result and the remaining flags so that every earlier instruction's
            // effects are committed before the fault is reported. EIP is advanced by 12 rather
            // than by 14.
            l = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(l, immediate);
            eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, ebpOperand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, reg2);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = esi_3;
            cpu.ebp = ebp_2;
            cpu.eax = eax_1;
            cpu.eip += 12;
            cpu.handleProtectedModeException(jumpException);
            return 5;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, ebpOperand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, reg2);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        // Uses the same order as the fault path: remaining flags first, then a memory reset, then
        // flags and registers are stored, with EIP set to the jump helper's result.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = l;
        cpu.esi = esi_3;
        cpu.ebp = ebp_2;
        cpu.eax = eax_1;
        return 5;
    }
    /**
     * Equals the length passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 14;
    }
    public int getX86Count()
    {
        return 5;
    }
    /**
     * The array has 24 entries. getPositions returns one entry for each of them.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            /*0*/ 0x0000000e,  /*1*/ 0x000000e5,  /*2*/ 0x00002134,  /*3*/ 0x000000a9, 
            /*4*/ 0x00000101,  /*5*/ 0x00000000,  /*6*/ 0x000000cc,  /*7*/ 0x00000036, 
            /*8*/ 0x000000cf,  /*9*/ 0x000000aa,  /*10*/ 0x00000098,  /*11*/ 0x000000a8, 
            /*12*/ 0x0000003e,  /*13*/ 0x00000014,  /*14*/ 0x0000009b,  /*15*/ 0x000000ca, 
            /*16*/ 0x000000cc,  /*17*/ 0x0000010f,  /*18*/ 0x00000010,  /*19*/ 0x000000a7, 
            /*20*/ 0x00000002,  /*21*/ 0x00000008,  /*22*/ 0xffffffd7,  /*23*/ 0x00000069
        };
    }
    /**
     * The values never decrease from one entry to the next, and the final value equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
            /*0*/ 0x00000006,  /*1*/ 0x00000006,  /*2*/ 0x00000006,  /*3*/ 0x00000006, 
            /*4*/ 0x00000006,  /*5*/ 0x00000006,  /*6*/ 0x00000007,  /*7*/ 0x00000007, 
            /*8*/ 0x00000007,  /*9*/ 0x00000007,  /*10*/ 0x0000000a,  /*11*/ 0x0000000a, 
            /*12*/ 0x0000000a,  /*13*/ 0x0000000a,  /*14*/ 0x0000000a,  /*15*/ 0x0000000a, 
            /*16*/ 0x0000000c,  /*17*/ 0x0000000c,  /*18*/ 0x0000000c,  /*19*/ 0x0000000c, 
            /*20*/ 0x0000000e,  /*21*/ 0x0000000e,  /*22*/ 0x0000000e,  /*23*/ 0x0000000e
        };
    }
}
