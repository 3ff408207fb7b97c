/*
 * Runs one fixed block of five instructions, ten bytes long, compiled for protected mode against
 * the emulated Processor. It reads dwords at DS:[ECX] and DS:[EBX], copies the entry value of EAX
 * into EDX and EBP, and puts the first dword in EAX. It passes both dwords to the SUB helpers to
 * get six flags and hands the zero flag to a conditional jump call that picks the next EIP.
 * Results stay in locals until the end. Each fault handler writes only the state due before the
 * faulting step, moves EIP, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_271824292 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        // Returned on every path, normal or faulting, and equal to the count from getX86Count.
        int exit_index = 5;
        int eax;
        int edx;
        int ebp;
        int addr0;
        int loaded;
        int storedEax;
        int reg0;
        int reg1;
        int reg2;
        int result;
        int nextEip;
        int targetEip;
        int immediate;
        boolean auxiliaryCarryFlag;
        boolean carryFlag;
        boolean overflowFlag;
        boolean parityFlag;
        boolean signFlag;
        boolean zeroFlag;
        Segment m_seg_ds0;
        Segment seg0;
        Segment m_seg_cs0;
        // DS is read once and reused for both memory loads.
        m_seg_ds0 = processor.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(m_seg_ds0);
        // The first address is built from a zero base and ECX.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
        try
        {
            // This is the first memory access, so if it faults none of the later values exist yet.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // EAX still holds its entry value here, so EDX and EBP get that value and not the
            // dword being loaded.
            eax = processor.eax;
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            processor.ebp = ebp;
            processor.edx = edx;
            // EIP advances only by the 4 bytes whose results are written above, and EAX stays
            // unchanged because the load never completed.
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return exit_index;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(m_seg_ds0);
        // The base comes from MEM_RESET, so the second address is built from that value and EBX
        // and not from the ECX address.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx);
        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // The first load did complete here, so EAX is also committed with the loaded dword and
            // EIP advances 6 bytes instead of 4.
            storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
            eax = processor.eax;
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx);
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eax = storedEax;
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return exit_index;
        }
        storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
        // EDX and EBP get the old EAX because processor.eax is read before storedEax is finally
        // written; for example, entry EAX 3 and a loaded dword 9 end with EDX = EBP = 3 and EAX =
        // 9.
        eax = processor.eax;
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        m_seg_cs0 = processor.cs;
        // The fall-through EIP is the block start plus the full 10-byte length, because the jump
        // is the last step.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(27);
        // reg0 is the new EAX value, so the comparison uses the dword loaded from DS:[ECX].
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is needed before the jump, so the other flags are computed later,
        // both here and in the handler.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try
        {
            // The jump call gets CS, the fall-through EIP, the immediate 27 and the zero flag, and
            // it may throw; its return value becomes EIP.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(m_seg_cs0, nextEip, immediate, zeroFlag);
        }
        catch (ProcessorException pe)
        {
            // A faulting jump still commits everything before it: EDX, EBP, EAX and all six flags.
            // EIP then advances 8 bytes and does not take targetEip.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eax = storedEax;
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
            return exit_index;
        }
        // reg2 comes from reg0, the value before subtraction, and together with reg1 it feeds the
        // carry, auxiliary-carry and overflow calls; parity and sign use only the result.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On this path the flags are written only after the jump call has returned without
        // throwing.
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // EIP takes whatever the jump call chose, so that value alone decides where execution
        // resumes.
        processor.eip = targetEip;
        processor.ebp = ebp;
        processor.edx = edx;
        processor.eax = storedEax;
        return exit_index;
    }

    public int getX86Length()
    {
        // Must match the 10 used for the fall-through EIP in execute.
        return 10;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // A new 20-entry array is created on each call, so changing the returned array doesn't
        // affect later calls.
        return new int[] { 152, 209, 152, 257, 14, 308, 169, 155, 0, 152, 14, 310, 215, 16, 167, 0, 2, 8, 27, 45 };
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with one entry per microcode; the values rise from 2 to 10,
        // the block length, in five distinct steps that match getX86Count.
        return new int[] { 2, 2, 4, 4, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10 };
    }

}
