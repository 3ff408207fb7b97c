/*
 * Runs five x86 instructions as one protected-mode block: a copy of EAX into EDX, a word load from
 * DS through an address built from ECX, that EDX value and 48, a 16-bit store and mask of EAX, an
 * XOR of DL with 1, and a CALL that pushes the return EIP onto SS:ESP. Each result is kept in
 * locals and written to the Processor only at the end. Each fault handler commits only the state
 * reached at an earlier instruction boundary before passing the fault on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_440546190 extends ProtectedModeTemplateBlock
{

    public FAST_PM_440546190()
    {
    }
    
    public int execute(Processor processor1)
    {
        // DS is fetched once and used as the segment of the single memory read below.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor1.ds);
        // EAX as it stood on entry; both the EDX copy and the later AX store start from it, so it
        // is read before any register changes.
        int tmp = processor1.eax;
        int tmp2;
        // tmp2 is the new EDX taken from EAX, and it also feeds the address next to ECX and the
        // immediate 48; nothing is written to the Processor yet.
        int tmp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor1.ecx), tmp2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp))), 48);
        int tmp3;
        try {
        // This is the only memory read, so a fault here leaves EAX, ESP and EIP untouched.
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, tmp1);
        } catch (ProcessorException e) {
                // commit the state reached before the faulting instruction
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor1.ecx), tmp2), 48);
            processor1.edx = tmp2;
            // 2 is the first offset in getPositions, so EIP lands just after the EDX copy, whose
            // result is committed on the line above; the block still reports 5.
            processor1.eip += 2;
            processor1.handleProtectedModeException(e);
            return 5;
        }
        int tmp4 = tmp3;
        Segment segment1 = processor1.ss;
        int tmp5 = processor1.esp;
        // The return address for the CALL is the EIP past all 20 bytes of the block.
        int tmp6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor1.eip, 20);
        int tmp7;
        int tmp8;
        int tmp9;
        int tmp10;
        int tmp11;
        try {
        // The push comes first in the try, so a fault here leaves tmp7 to tmp11 unassigned; that
        // is why the handler rebuilds the EAX, EDX and flag values from tmp, tmp4 and tmp2.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(segment1, tmp5, tmp6);
        // The loaded word goes into AX of the entry EAX, which is then ANDed with 65535, so only
        // the low 16 bits survive.
        tmp7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tmp, tmp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
        // tmp8 keeps the bare XOR byte for the flag helpers after the try; tmp9 is that byte
        // placed back into DL of tmp2.
        tmp9 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(tmp2, tmp8 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(tmp2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        tmp10 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(segment1, tmp5);
        // The new EIP comes from CS, the return EIP and the displacement -85.
        tmp11 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor1.cs, tmp6, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-85));
        } catch (ProcessorException e) {
                // commit the state reached before the faulting instruction
                int tmp12 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tmp, tmp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
                int tmp13;
                int tmp14 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(tmp2, tmp13 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(tmp2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp13);
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp13);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp13);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor1.setOverflowFlag(oflag);
                processor1.setSignFlag(sflag);
                processor1.setZeroFlag(zflag);
                processor1.setParityFlag(pflag);
                processor1.setCarryFlag(cflag);
                processor1.edx = tmp14;
                processor1.eax = tmp12;
            // 15 is the offset where the CALL begins in getPositions; the ESP and EIP from the
            // call are not committed, so the push leaves no register change.
            processor1.eip += 15;
            processor1.handleProtectedModeException(e);
            return 5;
        }
        // Carry and overflow come from helpers that take no operand, while parity, zero and sign
        // are derived from the XOR byte tmp8.
        boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp8);
        boolean zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp8);
        boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp8);
        boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor1.setOverflowFlag(oflag1);
        processor1.setSignFlag(sflag1);
        processor1.setZeroFlag(zflag1);
        processor1.setParityFlag(pflag1);
        processor1.setCarryFlag(cflag1);
        // Registers are committed only once every step has succeeded; every path returns the
        // instruction count 5.
        processor1.eip = tmp11;
        processor1.esp = tmp10;
        processor1.edx = tmp9;
        processor1.eax = tmp7;
        return 5;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Both this array and getPositions hold 26 entries, one position per microcode.
        return new int[] {
            152, 209, 14, 308, 321, 3, 48, 9, 12, 0,
            152, 168, -1, 57, 155, 191, 110, 26, 1, 41,
            115, 39, 2, 255, -85, 472
        };
    }

    public int[] getPositions()
    {
        // The positions never decrease and end at 20, the block length; their five distinct values
        // 2, 7, 12, 15 and 20 match the count of 5.
        return new int[] {
            2, 2, 7, 7, 7, 7, 7, 7, 7, 7,
            12, 12, 12, 12, 12, 12, 15, 15, 15, 15,
            15, 15, 20, 20, 20, 20
        };
    }
}
