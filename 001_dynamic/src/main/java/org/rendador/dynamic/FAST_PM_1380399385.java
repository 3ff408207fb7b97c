/*
 * Executes four x86 instructions in protected mode: a byte load from DS at the fixed address
 * 2678993 into AL, an AND of AL with 16, a mask of EAX with 255, and a conditional jump on ZF.
 * Only the memory load and the jump are wrapped in try blocks; the steps between them work on
 * locals. Each catch commits the state of the instructions already done, moves EIP to the first
 * byte of the faulting one and passes the exception to the processor. On success, flags, EIP and
 * EAX are written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1380399385
extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86count = 4;
        final Segment ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
        int mem0;
        try {
            // byte load from ds:addr0
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds0, addr0);
        } catch(ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
            // The load belongs to the first instruction (the first positions read 5), so EIP stays
            // where it is and nothing is committed before the exception is handed over.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86count;
        }
        int al2;
        int and0;
        // AL receives the loaded byte, AL AND 16 is stored back into AL, then all of EAX is ANDed
        // with 255; and0 keeps that final value for the flags. Example: a byte of 0x35 gives 0x35
        // AND 16 = 16, so EAX becomes 16 and ZF is clear; a byte of 0x20 gives 0, so EAX is 0 and
        // ZF is set.
        final int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(and0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(al2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, mem0), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(al2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        final Segment cs0 = cpu.cs;
        // End of the 14-byte block; the jump's displacement is applied from this address.
        final int eip_updated0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        final int disp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // ZF is derived before the jump's try so that both paths commit the same zflag0; the other
        // flags are derived later from and0.
        final boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and0);
        final int eip_int0;
        try {
            // relative jump of 6 bytes past the block end if ZF is clear
            eip_int0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs0, eip_updated0, disp0, zflag0);
        } catch(ProcessorException pe) {
            // The AND result is already held in and0, so the fault path only redoes the EAX store
            // and the flag derivations.
            final int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(and0);
            
            final boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and0);
            final boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and0);
            final boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // commit state from successful microcodes
            cpu.setOverflowFlag(oflag1);
            cpu.setSignFlag(sflag1);
            cpu.setZeroFlag(zflag0);
            cpu.setParityFlag(pflag1);
            cpu.setCarryFlag(cflag1);
            cpu.eax = eax1;
            // The last four positions read 14 and the six before them 12, so adding 12 leaves EIP
            // on the jump's first byte.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return x86count;
        }
        // On success the remaining flags are derived from the same and0 as on the fault path.
        final boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and0);
        final boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and0);
        final boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // commit state from successful microcodes
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // Holds either the jump target or eip_updated0, as the jump chose from zflag0.
        cpu.eip = eip_int0;
        cpu.eax = eax0;
        return x86count;
    }
    public int getX86Length()
    {
        return 14;
    }
    public int getX86Count()
    {
        return 4;
    }
    /**
     * Twenty-two entries, matched one to one with getPositions; each call builds a new array.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            14,
            229,
            2678993,
            22,
            24,
            0,
            34,
            26,
            16,
            57,
            24,
            39,
            152,
            168,
            255,
            57,
            155,
            191,
            2,
            8,
            6,
            23
        };
    }
    public int[] getPositions()
    {
        return new int[]
        {
            5,
            5,
            5,
            5,
            5,
            5,
            7,
            7,
            7,
            7,
            7,
            7,
            12,
            12,
            12,
            12,
            12,
            12,
            14,
            14,
            14,
            14
        };
    }
    /**
     * Produces toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
