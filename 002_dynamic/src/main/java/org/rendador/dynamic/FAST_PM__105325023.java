/*
 * Runs two x86 instructions in protected mode. It reads a byte from the stack segment at ESP plus
 * 64 and ANDs it with 1 to set the flags. It then takes a jump on zero with an 8-bit displacement.
 * Each of the two faulting steps has its own catch block. The load fault commits nothing. The jump
 * fault commits the flags of the finished test before handing the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__105325023 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // This count of two is returned on every path, including both fault paths.
        int x86Count = 2;
        Segment seg0_nef0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0_nef0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        // The address is ESP plus the byte immediate 64. For example, ESP 0x1000 gives offset
        // 0x1040.
        int addr0_nef1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef0, 64);
        int reg0_hef0;
        try {
                reg0_hef0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef0, addr0_nef1);
        }
        catch (ProcessorException pe) {
                int addr0_nef4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
                int addr0_nef5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef4, 64);
                // The load faulted before anything was committed, so EIP stays at the block start.
                cpu.eip = cpu.eip + 0;
                cpu.handleProtectedModeException(pe);
                return x86Count;
       }
       int reg0_nef0 = reg0_hef0;
       Segment seg1_nef0 = cpu.cs;
       // Computes the address just past this 7-byte block. The jump helper combines it with the
       // immediate 22 loaded on the next line.
       int eip_nef0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
       int reg0_nef1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
       int reg1_nef0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
       // The AND result feeds only the flags and is never stored in a register. For example, byte
       // 3 gives 1 and clears the zero flag, while byte 2 gives 0 and sets it.
       int reg0_nef4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef0, reg1_nef0);
       // Only the zero flag is computed before the jump because the jump helper needs it as input.
       boolean zflag_nef0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef4);
       int newEIP;
       try {
               newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1_nef0, eip_nef0, reg0_nef1, zflag_nef0);
       }
       catch (ProcessorException pe) {
               // The test finished before the jump faulted, so its flags are committed and EIP
               // moves 5 bytes to the jump instruction. The auxiliary carry flag is not written on
               // this path or on the success path.
               boolean cflag_nef0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
               boolean pflag_nef0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef4);
               boolean sflag_nef0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef4);
               boolean oflag_nef0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
               int addr0_nef4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
               cpu.setOverflowFlag(oflag_nef0);
               cpu.setSignFlag(sflag_nef0);
               cpu.setZeroFlag(zflag_nef0);
               cpu.setParityFlag(pflag_nef0);
               cpu.setCarryFlag(cflag_nef0);
               cpu.eip = cpu.eip + 5;
               cpu.handleProtectedModeException(pe);
               return x86Count;
       }
       // The carry and overflow values come from helpers that take no operand, so they do not
       // depend on the loaded byte.
       boolean cflag_nef0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
       boolean pflag_nef0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef4);
       boolean sflag_nef0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef4);
       boolean oflag_nef0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
       int addr0_nef3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
       cpu.setOverflowFlag(oflag_nef0);
       cpu.setSignFlag(sflag_nef0);
       cpu.setZeroFlag(zflag_nef0);
       cpu.setParityFlag(pflag_nef0);
       cpu.setCarryFlag(cflag_nef0);
       // EIP is written only after the jump helper has returned without throwing.
       cpu.eip = newEIP;
       return x86Count;
    }

    public int getX86Length()
    {
        // This matches the 7 passed to the EIP update in execute.
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Each call builds a new 14-entry array, parallel entry by entry to getPositions.
        int microcodes[] = new int[14];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 64;
        microcodes[4] = 22;
        microcodes[5] = 26;
        microcodes[6] = 1;
        microcodes[7] = 57;
        microcodes[8] = 39;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 22;
        microcodes[13] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Ten entries hold 5 and four hold 7. The value 5 is the EIP advance used on the jump
        // fault path, and 7 is the block length.
        int positions[] = new int[14];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        return positions;
    }
}
