/*
 * Runs three protected-mode x86 instructions as one 11-byte block: a dword load from ds at a fixed
 * address into eax, a byte load from ds at eax plus 24 that is ANDed with 2, and a conditional
 * jump taken when that result is non-zero. Results are kept in locals and written to the Processor
 * only at the end. Each fault handler first writes the state of the instructions already finished,
 * moves eip to the faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__492885089 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit path, the fault paths included, and equal to getX86Count.
        int number_of_instructions = 3;

        // load a dword from ds:[immediate]
        Segment temp_seg_Segment = cpu.ds;
        Segment temp_ref_seg_Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_seg_Segment);
        // The address is the immediate 2056360 with nothing added, so the dword comes from that
        // offset in ds.
        int temp_addr_ref_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        int temp_reg0_int;
        try
        {
            temp_reg0_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_ref_seg_Segment, temp_addr_ref_int);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            // A fault here is in the first instruction, so no register has changed and eip stays
            // at the block's start; adding 0 keeps the same shape as the later handlers.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return number_of_instructions;
        }

        // store it in eax and load a byte from ds:[eax + 24]
        Segment temp_ref_seg2_Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_seg_Segment);
        int temp_eax_int;
        // The loaded dword becomes the new eax, kept in temp_eax_int, and the byte address is a
        // reset address plus eax plus 24; for eax = 0x1000 the byte is read from ds:0x1018.
        int temp_addr_int = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (temp_eax_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0_int))), 24);
        int temp_byte_int;
        try
        {
            temp_byte_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_ref_seg2_Segment, temp_addr_int);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_eax_int), 24);
            // The first instruction finished, so its eax result is written and eip moves 5 bytes
            // to the start of the faulting byte load.
            cpu.eax = temp_eax_int;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return number_of_instructions;
        }

        // test the byte against 2 and jump if not zero
        Segment temp_cs_Segment = cpu.cs;
        // The address after the whole 11-byte block; a taken jump adds 9 to it.
        int temp_eip_int = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int temp_jump_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int temp_and_int;
        // The byte ANDed with 2 decides the jump: a byte of 6 gives 2, so the zero flag is clear
        // and the jump is taken, while a byte of 5 gives 0 and falls through.
        boolean temp_flag_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp_and_int = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp_byte_int, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
        int temp_new_eip_int;
        try
        {
            temp_new_eip_int = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(temp_cs_Segment, temp_eip_int, temp_jump_int, temp_flag_boolean);
        }
        catch (ProcessorException e)
        {
            // The AND finished, so all five of its flags are written along with eax before eip
            // moves 9 bytes to the jump itself; carry and overflow are read without the AND
            // result.
            boolean temp_cflag_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean temp_pflag_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_and_int);
            boolean temp_sflag_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_and_int);
            boolean temp_oflag_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(temp_oflag_boolean);
            cpu.setSignFlag(temp_sflag_boolean);
            cpu.setZeroFlag(temp_flag_boolean);
            cpu.setParityFlag(temp_pflag_boolean);
            cpu.setCarryFlag(temp_cflag_boolean);
            cpu.eax = temp_eax_int;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return number_of_instructions;
        }
        boolean temp_cflag_boolean = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean temp_pflag_boolean = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_and_int);
        boolean temp_sflag_boolean = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_and_int);
        boolean temp_oflag_boolean = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp_oflag_boolean);
        cpu.setSignFlag(temp_sflag_boolean);
        cpu.setZeroFlag(temp_flag_boolean);
        cpu.setParityFlag(temp_pflag_boolean);
        cpu.setCarryFlag(temp_cflag_boolean);
        // temp_new_eip_int already holds either the fall-through address or the jump target, so it
        // replaces eip instead of being added to it.
        cpu.eip = temp_new_eip_int;
        cpu.eax = temp_eax_int;


        return number_of_instructions;
    }


    public int getX86Length()
    {
        // The sum of the three instruction lengths, 5 + 4 + 2, matching the offsets in
        // getPositions.
        return 11;
    }


    public int getX86Count()
    {
        return 3;
    }


    public int[] getMicrocodes()
    {
        return new int[] {
            14,
            229,
            24744,
            169,
            155,
            0,
            14,
            307,
            3,
            24,
            22,
            26,
            2,
            57,
            39,
            0,
            2,
            8,
            9,
            23
        };
    }


    /**
     * Same length as getMicrocodes, 20 entries; 5, 9 and 11 are the byte offsets where the first,
     * second and third instructions end, while the fault handlers add 0, 5 and 9, the offsets
     * where they begin.
     */
    public int[] getPositions()
    {
        return new int[] {
            5,
            5,
            5,
            5,
            5,
            5,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            11,
            11,
            11,
            11
        };
    }
}
