/*
 * Runs a fixed four-instruction sequence against a Processor in protected mode. It reads a dword
 * from the data segment at EBX plus 28 into EAX, writes that value to the data segment at the
 * immediate offset 2056364, ANDs EAX with itself and takes a zero-flag conditional jump. The
 * loaded value lives in a local eax and is copied to cpu.eax only on the store-fault, jump-fault
 * and success paths, so a fault in the first load leaves the processor's EAX untouched. Each fault
 * path moves EIP to the faulting instruction's offset (0, 3 or 10) within the 16-byte block before
 * passing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__840043654 extends ProtectedModeTemplateBlock {

    /**
     * Every return, including the three fault exits, yields x86InstructionCount, which is 4.
     */
    public int execute(Processor cpu) {
        int reg0Load;
        boolean cflag, zflag, pflag, sflag, oflag;

        int x86InstructionCount = 4;

        Segment ds;
        Segment sb;
        ds = cpu.ds;
        sb = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr0;
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);

        try {
            reg0Load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sb, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);

            // EIP stays at the block start because the first instruction's load faulted, and EAX
            // is not written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86InstructionCount;
        }

        int reg0;
        reg0 = reg0Load;

        sb = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        // The store address starts from MEM_RESET's result rather than the load address and adds
        // only the immediate 2056364, with no EBX term.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2056364);

        int eax;
        int reg0Prime;
        // The loaded dword passes through the local eax and back out as reg0Prime, so the stored
        // value is the one EAX will hold once committed.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0Prime = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(sb, addr0, reg0Prime);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2056364);

            // EAX is committed because the first instruction's load finished. EIP advances 3, the
            // offset at which that instruction ends in getPositions.
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86InstructionCount;
        }

        Segment cs;
        cs = cpu.cs;

        int eip;
        eip = cpu.eip;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 16);


        // jump offset
        int target;
        // Target 91 and the fall-through EIP, block start plus 16, are handed to the jump helper
        // together with zflag.
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(91);
        // reg0 and reg1 both come from eax, so the AND combines the loaded value with itself
        // before zflag is derived from the result.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        {
            int reg1;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        }
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, eip, target, zflag);
        } catch (ProcessorException e) {
            {
                // Carry and overflow come from helpers that take no operand, so they do not depend
                // on the result; only parity and sign read reg0. The auxiliary-carry flag is not
                // written on either commit path.
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);

                cpu.eax = eax;
                // EIP advances 10, the offset at which the third instruction ends in getPositions,
                // since the load, store and AND have all completed.
                cpu.eip += 10;
                cpu.handleProtectedModeException(e);
            }
            return x86InstructionCount;
        }

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // EAX is committed with the value loaded from EBX plus 28; the AND result went into reg0,
        // so EAX is unchanged by the test.
        cpu.eip = newEip;
        cpu.eax = eax;
        return x86InstructionCount;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * A new 21-entry array is built on each call, the same length as getPositions.
     */
    public int[] getMicrocodes() {
        int[] us = new int[21];
        us[0] = 14;
        us[1] = 310;
        us[2] = 3;
        us[3] = 28;
        us[4] = 169;
        us[5] = 155;
        us[6] = 0;
        us[7] = 152;
        us[8] = 14;
        us[9] = 229;
        us[10] = 24748;
        us[11] = 161;
        us[12] = 0;
        us[13] = 152;
        us[14] = 192;
        us[15] = 57;
        us[16] = 191;
        us[17] = 2;
        us[18] = 255;
        us[19] = 91;
        us[20] = 417;
        return us;
    }

    /**
     * Values step through 3, 8, 10 and 16. The last equals getX86Length, and 3 and 10 match the
     * EIP advances used when the store and the jump fault.
     */
    public int[] getPositions() {
        int[] us = new int[21];
        us[0] = 3;
        us[1] = 3;
        us[2] = 3;
        us[3] = 3;
        us[4] = 3;
        us[5] = 3;
        us[6] = 3;
        us[7] = 8;
        us[8] = 8;
        us[9] = 8;
        us[10] = 8;
        us[11] = 8;
        us[12] = 8;
        us[13] = 10;
        us[14] = 10;
        us[15] = 10;
        us[16] = 10;
        us[17] = 16;
        us[18] = 16;
        us[19] = 16;
        us[20] = 16;
        return us;
    }
}
