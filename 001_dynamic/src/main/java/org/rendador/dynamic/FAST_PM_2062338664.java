/*
 * Runs four x86 instructions as one protected-mode block: EAX XORed with itself, a byte from the
 * stack at ESP + 28 into AL, a byte addressed by EAX plus a fixed offset into AL, and an
 * unconditional short jump. The stack load is done ahead of the XOR, so its fault handler replays
 * the XOR before committing. On a fault, the handler commits EAX and the XOR's flags as the
 * finished instructions left them. It then sets EIP to the faulting instruction at offset 2, 6 or
 * 12, and only the success path writes the jump target.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2062338664 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return path yields 4, the same value as getX86Count, faults included.
        int updateCount = 4;
        int reg0, reg1;
        Segment seg0;
        int addr0;
        boolean cflag, oflag, pflag, sflag, zflag;
        seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,  cpu.esp );
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);
        try
        {
            reg0 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The faulting load belongs to the second instruction, so the first one, the XOR, is
            // redone here. EAX and the flags get its result, and EIP moves 2 bytes to the load.
            int frozen13;
            reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            reg1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
            reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            frozen13 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // All flags on every path come from the XOR result in reg0. OF and CF come from
            // helpers that take no operand, and the later byte moves into AL leave the flags
            // alone.
            oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,  cpu.esp );
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = frozen13;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return updateCount;
        }
        // Stack byte held until the XOR is done, so it can then be placed in AL.
        int frozen2 = reg0;
        seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Rebuilding the address from zero keeps the ESP + 28 offset from carrying into the next
        // address.
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        reg1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // new EAX value, written back to the processor only once the block completes or faults
        int eax;
        eax =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // EAX after the XOR, with the stack byte in AL; this value also indexes the next load.
        eax =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, frozen2);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
        // The DS offset is EAX plus immediate 2670216; for example, a stack byte of 5 gives offset
        // 2670221.
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2670216);
        int frozen12;
        try
        {
            frozen12 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Here the first two instructions are finished, so EAX keeps the stack byte in AL, the
            // XOR flags are committed and EIP moves 6 bytes to this load.
            oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2670216);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return updateCount;
        }
        // AL now holds the second loaded byte; this EAX reaches the processor only at the end of
        // the success path.
        int finalEax =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, frozen12);
        seg0 =  cpu.cs;
        // The block-end EIP (eip + 14) is the base handed to the jump helper with displacement 12.
        addr0 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        // relative jump displacement
        int displacement =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int target;
        try
        {
            target =  ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0, addr0, displacement);
        }
        catch (ProcessorException e)
        {
            // A jump fault follows three finished instructions, so EAX is rebuilt with the second
            // byte in AL and EIP moves 12 bytes to the jump.
            int faultEax =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, frozen12);
            oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
            cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = faultEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return updateCount;
        }
        oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
        zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
        pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0 );
        cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The jump helper's result becomes EIP, and EAX is committed at the same time.
        cpu.eip = target;
        cpu.eax = finalEax;
        return updateCount;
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
     * Twenty-three microcode values, matched entry for entry by getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
                152,
            192,
            41,
            155,
            191,
            5,
            311,
            3,
            28,
            22,
            24,
            0,
            14,
            307,
            229,
            2670216,
            22,
            24,
            0,
            2,
            8,
            12,
            70,
        };
    }
    /**
     * The values 2, 6 and 12 equal the offsets the fault handlers add to EIP, and the last value,
     * 14, is the block length.
     */
    public int[] getPositions()
    {
        return new int[]{
                2,
            2,
            2,
            2,
            2,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            12,
            12,
            12,
            12,
            12,
            12,
            12,
            14,
            14,
            14,
            14,
        };
    }
    /**
     * Same format as the other block: the toString line, then "index: value" per microcode, such
     * as "0: 152".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');;
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
        return builder.toString();
    }
}
