/*
 * Executes a fixed four-instruction, ten-byte protected-mode sequence: load EBX from DS:[ESI+12],
 * load EAX from DS:[ESI+8], compare EAX with the doubleword at DS:[EBX], then branch on the zero
 * flag. Values are kept in locals and written to the Processor only at the end, or in the handler
 * of the step that failed. Each handler commits the registers of the instructions already
 * completed. It then moves EIP to the start of the faulting instruction (0, 3, 6 or 8 bytes in)
 * and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_485570390 extends ProtectedModeTemplateBlock
{

    public FAST_PM_485570390()
    {
    }

    public int execute(Processor cpu)
    {
        // The same value is returned on success and on every fault, matching getX86Count.
        int count = 4;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi = cpu.esi;
        // The first load's address is ESI plus the immediate 12; for example, ESI 0x2000 gives
        // 0x200C.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi), 12);
        int loadedEbx;
        try
        {
            loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException processorexception)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi), 12);
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorexception);
            return count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8);
        int loadedEax;
        try
        {
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch(ProcessorException processorexception1)
        {
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8);
            cpu.ebx = faultEbx;
            // Only the first load has completed here, so only EBX is written, and EIP points 3
            // bytes in, at the second load.
            cpu.eip += 3;
            cpu.handleProtectedModeException(processorexception1);
            return count;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
        // The third load's address uses the EBX value just loaded rather than cpu.ebx, because
        // nothing has been written back to the Processor yet.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx);
        int operand;
        try
        {
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch(ProcessorException processorexception2)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx);
            cpu.ebx = newEbx;
            cpu.eax = faultEax;
            // Both loads are done, so EAX and EBX are written, and EIP points 6 bytes in, at the
            // compare.
            cpu.eip += 6;
            cpu.handleProtectedModeException(processorexception2);
            return count;
        }
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
        Segment cs = cpu.cs;
        // The address after the block is EIP plus its full length of 10; with EIP 0x1000 it is
        // 0x100A, and the following immediate 8 is the branch displacement.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        // The difference is used only for flags; EAX keeps the loaded value, so the compare
        // changes no general register.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, operand);
        // Only the zero flag is needed before the branch; the other flags are derived afterwards
        // from the same difference, on both the success and the fault path.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try
        {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch(ProcessorException processorexception3)
        {
            // A fault in the branch still commits the compare: all six flags, EAX and EBX are
            // written, and EIP points 8 bytes in, at the branch.
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(processorexception3);
            return count;
        }
        // Carry, auxiliary-carry and overflow use the unchanged EAX value through reg2, together
        // with the memory operand and the difference.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP takes the address the branch step returned, and the registers are committed after
        // it.
        cpu.eip = targetEip;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return count;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // There are 25 microcodes, one for each entry in getPositions.
        return (new int[] {
            14, 313, 3, 12, 169, 200, 0, 14, 313, 3, 
            8, 169, 155, 0, 152, 14, 310, 215, 16, 167, 
            0, 2, 8, 8, 23
        });
    }

    public int[] getPositions()
    {
        // The values step through 3, 6, 8 and 10, the byte offsets where each instruction ends.
        // The fault handlers use the matching starts 0, 3, 6 and 8, and the last value equals
        // getX86Length.
        return (new int[] {
            3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 
            6, 6, 6, 6, 8, 8, 8, 8, 8, 8, 
            8, 10, 10, 10, 10
        });
    }
}
