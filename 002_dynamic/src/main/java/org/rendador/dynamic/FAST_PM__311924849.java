/*
 * Runs one precompiled block of six x86 instructions, fourteen bytes long, against a Processor in
 * protected mode. execute loads a dword from DS at EAX+46 into EBX, increments the dword at EBX+78
 * in place, loads the dword at EAX+50 into EDI, increments EDX, sets flags from EDI AND EDI and
 * takes a conditional jump on the zero flag. Register and flag results stay in locals and reach
 * the Processor only at the end. A fault at any memory access or at the jump can therefore commit
 * just the state from the instructions already done. The other methods report the block's length,
 * instruction count, microcode table and the end offset of the instruction that owns each
 * microcode entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__311924849 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every path returns this count of 6, the value getX86Count reports, including the paths
        // that end in a fault.
        int count = 6;
        Segment ds;
        // DS is read from the Processor once here, and the same Segment is reused for each later
        // memory access in the block.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax = cpu.eax), 46);
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // each handler commits the state reached before the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), 46);
            // The first instruction faulted, so no bytes of the block are complete and EIP stays
            // at the block start; no register or flag is committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int loaded = reg0;
        Segment storeSeg;
        // The load and the store share one DS segment and one address, so the increment reads and
        // writes back the same dword.
        Segment loadSeg = storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        int storeAddr;
        // The address is the freshly loaded EBX value plus 78; for example, a loaded EBX of 0x1000
        // gives 0x104E.
        int loadAddr = storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded)), 78);
        int reg1;
        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSeg, loadAddr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSeg, storeAddr,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
        }
        catch (ProcessorException e)
        {
            // Only the first instruction finished, so just EBX is committed and EIP moves past its
            // 3 bytes.
            cpu.ebx = ebx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 50);
        int reg2;
        try
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // Two instructions are complete here, so the flags of the memory increment are rebuilt
            // from reg1 and committed; the carry flag is not set, which leaves it as it was.
            boolean flag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 50);
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag);
            cpu.ebx = ebx;
            // EIP advances past the first two instructions, 3 bytes each.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int loaded2 = reg2;
        int incEdx;
        // EDX is incremented in a local. incEdx is kept because the auxiliary carry flag committed
        // later comes from this increment, not from the AND.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(incEdx = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
        int edi;
        int newEdi = edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded2);
        Segment cs = cpu.cs;
        // The jump works from the end of the whole 14-byte block, with 13 as its 8-bit offset.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int andResult;
        boolean zeroFlag;
        // EDI is ANDed with itself, so the zero flag is true exactly when the loaded dword is 0;
        // in that case the jump is taken.
        boolean zflag = zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
        int target;
        try
        {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException e)
        {
            // A fault at the jump leaves the first five instructions done. Their register results
            // and the flags of the AND and of the EDX increment are committed, and EIP moves 12
            // bytes.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(incEdx);
            boolean flag11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag10 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incEdx);
            boolean flag9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean flag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag1);
            cpu.setSignFlag(flag9);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(flag0);
            cpu.setParityFlag(flag10);
            cpu.setCarryFlag(flag11);
            cpu.edi = edi;
            cpu.ebx = ebx;
            cpu.edx = edxValue;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // On success the same flags are computed as in the jump's fault handler; carry and
        // overflow take no operand from the AND.
        boolean flag11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean flag10 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean flag0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incEdx);
        boolean flag9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean flag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag1);
        cpu.setSignFlag(flag9);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(flag0);
        cpu.setParityFlag(flag10);
        cpu.setCarryFlag(flag11);
        // EIP takes the jump's result, which covers both the taken and the fall-through case.
        cpu.eip = target;
        cpu.edi = newEdi;
        cpu.ebx = ebx;
        cpu.edx = edx;
        return count;
    }

    public int getX86Length()
    {
        // Matches the last entry of getPositions and the length passed to the EIP update in
        // execute.
        return 14;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Has one entry for each entry of getPositions, 35 in all.
        return new int[] { 14, 307, 3, 46, 169, 200, 0, 14, 310, 3, 78, 169, 54, 161, 170, 0, 14, 307, 3, 50, 169, 206, 0, 220, 54, 209, 170, 208, 223, 57, 191, 2, 8, 13, 45 };
    }

    public int[] getPositions()
    {
        // Each value is the byte offset at which the instruction owning the matching microcode
        // entry ends: 3, 6, 9, 10, 12 and 14. The first instruction therefore covers seven
        // entries.
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 10, 10, 10, 10, 12, 12, 12, 12, 14, 14, 14, 14 };
    }
}
