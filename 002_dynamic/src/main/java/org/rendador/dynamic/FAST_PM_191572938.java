/*
 * Runs four x86 instructions as one block against the Processor state: a dword load from DS:[EDX]
 * into EAX, a second dword load from DS:[EAX+0x7C] into ESI, a test of ESI with itself, and a
 * short jump on the zero flag. Results stay in locals until the end, when flags, EIP, ESI and EAX
 * are written back together. The other four methods describe the same block: 9 bytes long, 4
 * instructions, and two parallel 20-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_191572938 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return path reports all four instructions as the count, including each fault path,
        // matching getX86Count.
        int x86Count = 0x4;
        Segment ds;
        // DS is kept in a local so the second load reuses the same segment without reading cpu.ds
        // again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        int loaded;
        // memory access
        try
        {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
            // Nothing has been committed yet, so only EIP is adjusted, by zero, leaving it on the
            // first instruction for the handler.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // The loaded value becomes EAX first, and the second address is built from that new EAX
        // plus 0x7C; for example, if DS:[EDX] holds 0x2000, the second load reads DS:[0x207C].
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)), 0x7C);
        int loaded1;
        // memory access
        try
        {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 0x7C);
            // The first instruction has completed, so EAX is committed and EIP moves 2 bytes to
            // the start of the second instruction before the handler runs; ESI and the flags are
            // still untouched.
            cpu.eax = eax;
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded1);
        Segment cs = cpu.cs;
        // nextEip is the address after the whole 9-byte block, and the jump target is taken
        // relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x8);
        // ANDing ESI with itself yields ESI, so the zero flag is set only when ESI is 0; ESI = 0
        // makes zeroFlag true and the jump is taken, while ESI = 0x10 makes it false and execution
        // falls through to nextEip.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe)
        {
            // The test has completed when the jump faults, so its flags, ESI and EAX are committed
            // and EIP moves 7 bytes to the jump instruction itself.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // memory reset
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = esi;
            cpu.eax = eax;
            cpu.eip += 0x7;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // Flags are written only after the jump resolves, and both paths commit the same values
        // from andResult; carry and overflow are computed with no operand.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // memory reset
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP is replaced, not incremented, with whichever address the jump chose.
        cpu.eip = newEip;
        cpu.esi = esi;
        cpu.eax = eax;
        return x86Count;
    }

    /**
     * Byte length of the block; it matches the 0x9 given to the EIP update in execute and the last
     * value in getPositions.
     */
    public int getX86Length()
    {
        return 0x9;
    }

    public int getX86Count()
    {
        return 0x4;
    }

    /**
     * Twenty entries, parallel by index to getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] i = new int[0x14];
        i[0x0] = 0XE;
        i[0x1] = 0X135;
        i[0x2] = 0XA9;
        i[0x3] = 0X9B;
        i[0x4] = 0X0;
        i[0x5] = 0XE;
        i[0x6] = 0X133;
        i[0x7] = 0X3;
        i[0x8] = 0X7C;
        i[0x9] = 0XA9;
        i[0xA] = 0XCF;
        i[0xB] = 0X0;
        i[0xC] = 0XCC;
        i[0xD] = 0X110;
        i[0xE] = 0X39;
        i[0xF] = 0XBF;
        i[0x10] = 0X2;
        i[0x11] = 0X8;
        i[0x12] = 0X8;
        i[0x13] = 0X2D;
        return i;
    }

    /**
     * Each entry pairs with the microcode at the same index; the values rise 2, 5, 7, 9, the
     * boundaries 2 and 7 are the EIP offsets execute applies on its second and third fault paths,
     * and 9 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] i = new int[0x14];
        i[0x0] = 0X2;
        i[0x1] = 0X2;
        i[0x2] = 0X2;
        i[0x3] = 0X2;
        i[0x4] = 0X2;
        i[0x5] = 0X5;
        i[0x6] = 0X5;
        i[0x7] = 0X5;
        i[0x8] = 0X5;
        i[0x9] = 0X5;
        i[0xA] = 0X5;
        i[0xB] = 0X5;
        i[0xC] = 0X7;
        i[0xD] = 0X7;
        i[0xE] = 0X7;
        i[0xF] = 0X7;
        i[0x10] = 0X9;
        i[0x11] = 0X9;
        i[0x12] = 0X9;
        i[0x13] = 0X9;
        return i;
    }
}
