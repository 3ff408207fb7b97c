/*
 * Runs four x86 instructions as one protected-mode block: a dword store of EDX at DS:EAX, EAX
 * advanced by 4, ECX decremented, and a JNZ with displacement -12 that uses the zero flag of the
 * decremented value. New register and flag values stay in locals and reach the Processor only
 * after the jump target is known. Each fault handler commits state up to an earlier instruction
 * boundary, then passes the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_444013358 extends ProtectedModeTemplateBlock
{

    public FAST_PM_444013358()
    {
    }
    
    public int execute(Processor processor1)
    {
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor1.ds);
        // EAX on entry is held in a local, so every address computation, including the one in the
        // second handler, starts from the same value.
        int eax = processor1.eax;
        int tmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor1.edx);
        try {
        // The store comes first, so if it faults nothing else has run and EIP stays at the block
        // start (eip += 0).
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, tmp, tmp1);
        } catch (ProcessorException ee) {
                // commit the state reached before the faulting instruction
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            ((Processor) processor1).eip += 0;
            processor1.handleProtectedModeException(ee);
            return 4;
        }
        // The new EAX is the address EAX plus 4 taken as a number, not a value read from memory.
        int tmp2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
        int decremented;
        // decremented is kept apart from tmp7 because the zero flag, the later DEC flags and the
        // handler all read it.
        int tmp7 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor1.ecx)));
        Segment segment1 = processor1.cs;
        // The jump is taken relative to the EIP past all 8 bytes, with -12 from the line below as
        // its displacement.
        int tmp3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor1.eip, 8);
        int tmp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
        // The zero flag is needed before the jump because JNZ picks its target from it; the other
        // flags are computed afterwards.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int tmp8;
        try {
        tmp8 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment1, tmp3, tmp4, zflag);
        } catch (ProcessorException e) {
                // commit the state reached before the faulting instruction
                int tmp5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
                int tmp6 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor1.setOverflowFlag(oflag);
                processor1.setSignFlag(sflag);
                processor1.setZeroFlag(zflag);
                processor1.setAuxiliaryCarryFlag(aflag);
                processor1.setParityFlag(pflag);
                ((Processor) processor1).ecx = tmp6;
                ((Processor) processor1).eax = tmp5;
            ((Processor) processor1).eip += 6;
            processor1.handleProtectedModeException(e);
            return 4;
        }
        // Carry is not among the flags written, matching x86 DEC, which leaves it unchanged.
        boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag1 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor1.setOverflowFlag(oflag1);
        processor1.setSignFlag(sflag1);
        processor1.setZeroFlag(zflag);
        processor1.setAuxiliaryCarryFlag(aflag1);
        processor1.setParityFlag(pflag1);
        // The commit comes last, so a fault in the jump leaves every register for the handler to
        // set; every path returns the count 4.
        processor1.eip = tmp8;
        processor1.ecx = tmp7;
        processor1.eax = tmp2;
        return 4;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Both this array and getPositions hold 20 entries, one position per microcode.
        return new int[] {
            220, 14, 307, 161, 0, 14, 307, 3, 4, 79,
            155, 0, 203, 77, 205, 642, 2, 8, -12, 23
        };
    }

    public int[] getPositions()
    {
        // The distinct values 2, 5, 6 and 8 match the four instructions, and the last equals
        // getX86Length.
        return new int[] {
            2, 2, 2, 2, 2, 5, 5, 5, 5, 5,
            5, 5, 6, 6, 6, 6, 8, 8, 8, 8
        };
    }
}
