/*
 * Runs five decoded x86 instructions in protected mode as one block: a dword load from a constant
 * DS offset, a store of that value to another constant DS offset, a dword load from ESI plus 0x65,
 * an AND of EAX with itself whose result feeds only the flags, and a jump taken on the zero flag.
 * Values pass through local variables and reach the Processor only on exit. Each memory access and
 * the jump sits in its own try block. Each handler writes back the state committed so far, moves
 * eip to the faulting instruction, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1338470799 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1338470799()
    {
    }

    public int execute(Processor processor)
    {
        // DS is read once, and each of the three memory accesses derives its segment from this
        // same reference.
        Segment seg0 = processor.ds;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int addr = 0;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 0x1d8c5c);
        int reg;
        try
        {
            // A fault here comes before any register changes, so the handler leaves EAX alone and
            // eip stays at the block start (offset 0).
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr0);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 0x1d8c5c);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 5;
        }
        // EAX lives in a local until the block ends, so every later fault handler must copy it
        // back to processor.eax itself.
        int eax = reg;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 0x1d9dd4);
        int reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr2, reg1);
        }
        catch(ProcessorException e)
        {
            // The first load has finished, so its value is committed to EAX and eip moves 5 bytes,
            // the first boundary in getPositions, which leaves eip on the faulting store.
            int reg1_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            int addr1_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1_0, 0x1d9dd4);
            processor.eax = reg1_0;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return 5;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr3, processor.esi);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr4, 0x65);
        try
        {
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
        }
        catch(ProcessorException e)
        {
            int reg3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            int addr3_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int addr4_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr3_0, processor.esi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr4_0, 0x65);
            processor.eax = reg3;
            // 10 is the second boundary in getPositions, the start of the ESI-relative load; EAX
            // still holds the first loaded value because reg has not yet been stored.
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return 5;
        }
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg);
        Segment seg6 = processor.cs;
        int reg4 = processor.eip;
        // 17 is the full block length from getX86Length, so reg5 is the address just past the
        // block, the base for the 6-byte relative branch target.
        int reg5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg4, 17);
        int ib = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int reg22 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        // ANDing EAX with itself leaves the value unchanged, so the zero flag is set exactly when
        // the second loaded dword is zero; EAX is not overwritten with the result.
        int and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg11, reg22);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and);
        int eip;
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg6, reg5, ib, zeroFlag);
        }
        catch(ProcessorException e)
        {
            // The jump faulted after the flag-setting AND completed, so all five flags and EAX are
            // committed and eip is set 15 bytes in, where the jump starts.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.eax = eax;
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return 5;
        }
        // The carry and overflow helpers take no operand, so they do not depend on the AND result;
        // parity and sign are derived from it.
        boolean carryFlag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and);
        boolean signFlag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and);
        boolean overflowFlag2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag2);
        processor.setSignFlag(signFlag2);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag2);
        processor.setCarryFlag(carryFlag_0);
        // On the normal path eip comes from the jump helper, either the fall-through or the taken
        // target, instead of a fixed offset.
        processor.eip = eip;
        processor.eax = eax;
        // Every exit, normal or faulting, returns 5, the same count getX86Count reports.
        return 5;
    }

    public int getX86Length()
    {
        // Byte length of all five instructions, equal to the last entry of getPositions.
        return 17;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // These 27 values line up entry for entry with the 27 in getPositions, so a change to one
        // array needs a matching change to the other.
        return (new int[] {
            14, 229, -29604, 169, 155, 0, 152, 14, 
            229, -25132, 161, 0, 14, 313, 3, 101, 
            169, 155, 0, 152, 192, 57, 191, 2, 
            8, 6, 45
        });
    }

    public int[] getPositions()
    {
        // Values climb through 5, 10, 13, 15 and 17, the block length; 0, 5, 10 and 15 are the eip
        // offsets the fault handlers use.
        return (new int[] {
            5, 5, 5, 5, 5, 5, 10, 10, 
            10, 10, 10, 10, 13, 13, 13, 13, 
            13, 13, 13, 15, 15, 15, 15, 17, 
            17, 17, 17
        });
    }
}
