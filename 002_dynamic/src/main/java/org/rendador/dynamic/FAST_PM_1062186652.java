/*
 * Runs the five-instruction block with EAX and EBX held in locals, so the processor's registers,
 * flags and EIP are written only when the block leaves. Each memory access and the final jump sit
 * in their own try. Each catch commits only the state of the instructions already finished, sets
 * EIP to the start of the faulting instruction, and passes the fault to
 * handleProtectedModeException. Shift flags are never built on the normal path, because the later
 * bit test replaces them. They are built only on the fault path where the test has not yet run.
 * The getters report the block's length, count and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block of five x86 instructions, 17 bytes in all. It copies EAX into EBX, loads a dword from
 * DS:1988608 into EAX, shifts EBX left by 2, tests bit 6 of the byte at [EBX+EAX+1], then jumps if
 * the bit is set.
 */
public class FAST_PM_1062186652 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit returns 5, and that includes the three fault paths.
        int x86_count = 5;
        int temp0, temp1, temp2;
        boolean ZFlag_temp, SFlag_temp, OFlag_temp, PFlag_temp, CFlag_temp;

        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0;
        int eax_1062186652;
        int ebx_1062186652;

        // The dword operand sits at absolute offset 1988608 in DS, and the base of 0 means no
        // register is added.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1988608);
        try {
            // If this load faults, the MOV before it is replayed and only EBX is committed; EAX
            // keeps its old value because the load never completed.
            eax_1062186652 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            ebx_1062186652 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp0);

            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1988608);
            cpu.ebx = ebx_1062186652;

            // EIP advances only over the 2-byte register copy, so the faulting load is the current
            // instruction when the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        // Starts a fresh address for the byte operand of the bit test.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // The register copy is done here, after the load, because its result above lived only
        // inside the catch. The order does not change EBX, since the load's address is an
        // immediate and does not read EBX.
        ebx_1062186652 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp0);
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_1062186652);
        temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // A shift left by 2 multiplies by 4, so 5 becomes 20, and bits shifted out past bit 31 are
        // lost.
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(temp0, temp1);
        ebx_1062186652 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp0);
        // The address is built as EBX(after the shift) + EAX + 1. For example, an old EAX of 3
        // gives EBX = 12, and a loaded EAX of 3 then gives address 16.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx_1062186652);
        eax_1062186652 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_1062186652);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax_1062186652);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 1);
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // the shift flags are only needed when the block exits here
            temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp0));
            temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2));
            // temp2 keeps the unshifted value because CF and OF depend on the bits shifted out,
            // which the shifted result no longer holds. Each flag helper also receives that flag's
            // current value.
            temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(temp0);
            temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(temp0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2));

            CFlag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), temp2, temp1);
            PFlag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), temp0, temp1);
            ZFlag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), temp0, temp1);
            SFlag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), temp0, temp1);
            OFlag_temp = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), temp2, temp1);

            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx_1062186652);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax_1062186652);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 1);

            cpu.setOverflowFlag(OFlag_temp);
            cpu.setSignFlag(SFlag_temp);
            cpu.setZeroFlag(ZFlag_temp);
            cpu.setParityFlag(PFlag_temp);
            cpu.setCarryFlag(CFlag_temp);

            cpu.ebx = ebx_1062186652;
            cpu.eax = eax_1062186652;
            // Both register moves and the shift are complete, so EAX and EBX are committed and EIP
            // points at the 5-byte test at offset 10.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        seg0 = cpu.cs;
        // This is the fall-through address at the end of the 17-byte block, and the jump offset of
        // 26 is relative to it.
        int op0_1062186652 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(26);
        temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        // The test only ANDs: the loaded byte in temp0 is never written back, and temp1 holds the
        // masked result used for ZF, PF and SF. For example, byte 69 AND 64 gives 64 with ZF
        // clear, so the jump is taken. Byte 5 gives 0 with ZF set, and execution falls through.
        temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp0, temp1);
        ZFlag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp1);

        try {
            temp0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, op0_1062186652, jumpOffset,  ZFlag_temp);
        } catch (ProcessorException e) {
            // CF and OF take no operands because a bitwise result clears them. The auxiliary carry
            // flag is left unchanged on this exit and on the normal one.
            CFlag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            PFlag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp1);
            SFlag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp1);
            OFlag_temp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(OFlag_temp);
            cpu.setSignFlag(SFlag_temp);
            cpu.setZeroFlag(ZFlag_temp);
            cpu.setParityFlag(PFlag_temp);
            cpu.setCarryFlag(CFlag_temp);

            cpu.ebx = ebx_1062186652;
            cpu.eax = eax_1062186652;
            // EIP stops at the 2-byte jump at offset 15, with all four earlier instructions
            // committed.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        CFlag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        PFlag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp1);
        SFlag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp1);
        OFlag_temp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(OFlag_temp);
        cpu.setSignFlag(SFlag_temp);
        cpu.setZeroFlag(ZFlag_temp);
        cpu.setParityFlag(PFlag_temp);
        cpu.setCarryFlag(CFlag_temp);

        // temp0 holds the address chosen by the jump helper, either taken or fall-through, and the
        // registers are committed after it.
        cpu.eip = temp0;
        cpu.ebx = ebx_1062186652;
        cpu.eax = eax_1062186652;
        return x86_count;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[29];

        codes[0] = 0x98;
        codes[1] = 0xc8;
        codes[2] = 0xe;
        codes[3] = 0xe5;
        codes[4] = 0x5800;
        codes[5] = 0xa9;
        codes[6] = 0x9b;
        codes[7] = 0x0;
        codes[8] = 0xc7;
        codes[9] = 0x1a;
        codes[10] = 0x2;
        codes[11] = 0x50;
        codes[12] = 0xc8;
        codes[13] = 0xd8;
        codes[14] = 0xe;
        codes[15] = 0x136;
        codes[16] = 0x133;
        codes[17] = 0x3;
        codes[18] = 0x1;
        codes[19] = 0x16;
        codes[20] = 0x1a;
        codes[21] = 0x40;
        codes[22] = 0x39;
        codes[23] = 0x27;
        codes[24] = 0x0;
        codes[25] = 0x2;
        codes[26] = 0x8;
        codes[27] = 0x1a;
        codes[28] = 0x17;

        return codes;
    }

    public int[] getPositions()
    {
        int[] posns = new int[29];

        // Each entry gives the byte offset where the instruction owning the matching getMicrocodes
        // entry ends. There are 2 entries at 2, 6 at 7, 6 at 10, 11 at 15 and 4 at 17. The offsets
        // 2, 10 and 15 are the same values the fault paths add to EIP.
        posns[0] = 2;
        posns[1] = 2;
        posns[2] = 7;
        posns[3] = 7;
        posns[4] = 7;
        posns[5] = 7;
        posns[6] = 7;
        posns[7] = 7;
        posns[8] = 10;
        posns[9] = 10;
        posns[10] = 10;
        posns[11] = 10;
        posns[12] = 10;
        posns[13] = 10;
        posns[14] = 15;
        posns[15] = 15;
        posns[16] = 15;
        posns[17] = 15;
        posns[18] = 15;
        posns[19] = 15;
        posns[20] = 15;
        posns[21] = 15;
        posns[22] = 15;
        posns[23] = 15;
        posns[24] = 15;
        posns[25] = 17;
        posns[26] = 17;
        posns[27] = 17;
        posns[28] = 17;

        return posns;
    }

    public int getX86Length()
    {
        // Matches the 17 used in execute to compute the fall-through address.
        return 17;
    }

    public int getX86Count()
    {
        // Matches the count that execute returns on every exit.
        return 5;
    }
}
