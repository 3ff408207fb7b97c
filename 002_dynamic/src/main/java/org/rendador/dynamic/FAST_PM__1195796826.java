/*
 * Runs a fixed sequence of three instructions, ten bytes long, against the processor state. It
 * loads a 16-bit word from DS at EAX+12 into the low half of EAX, then loads a second word from DS
 * at EDX+12. It subtracts that second word from the new AX to derive flags, and passes the zero
 * flag to a conditional jump with immediate 12. Register and flag results stay in locals and are
 * written to the processor only at the end, or in a catch block when a step faults. Each catch
 * block commits what the instructions before the faulting one produced, moves eip to the faulting
 * instruction's start and hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1195796826 extends ProtectedModeTemplateBlock
{
    public int execute(Processor __processor__)
    {
        int __nextEip__;
        int __returnCode__;

        // Set once and returned unchanged by the normal path and by every fault path.
        __returnCode__ = 3;
        Segment ds = __processor__.ds;
        Segment tmp;

        tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = __processor__.eax;
        int tmp0;
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 12);
        int tmp1;
        try {
            // The first memory read can fault before anything has been written to the processor.
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp, tmp0);
        }
        catch(ProcessorException procex) {
            // commit the state reached before the faulting instruction, then report the fault
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 12);
            // The fault is in the first instruction, so eip stays at the block start and no
            // register is changed.
            __processor__.eip += 0;
            __processor__.handleProtectedModeException(procex);
            return __returnCode__;
        }
        tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tmp0, __processor__.edx);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 12);
        int tmp2;
        try {
            // This read can fault only after the first instruction has finished, so its catch
            // block must commit the AX load.
            tmp2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(tmp, tmp0);
        }
        catch(ProcessorException procex) {
            int reg00;
            reg00 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, tmp1);
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tmp0, __processor__.edx);
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 12);
            __processor__.eax = reg00;
            // Four is the first instruction's byte length, the first boundary in getPositions, so
            // eip points at the load that faulted.
            __processor__.eip += 4;
            __processor__.handleProtectedModeException(procex);
            return __returnCode__;
        }
        int reg0;
        // Combines the EAX captured at entry with the loaded word; the result stays local until it
        // is committed.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, tmp1);
        Segment cs = __processor__.cs;
        // Fall-through address is eip plus the block length 10, so eip 0x1000 gives 0x100A, which
        // the jump helper may replace.
        __nextEip__ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor__.eip, 10);
        int tmp3;
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int reg000;
        // The comparison reads AX from reg0, the freshly loaded value, not the EAX captured at
        // entry.
        reg000 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0);
        int diff;
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg000, tmp2);
        boolean zf;
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        try {
            // The jump helper takes cs and can throw; its catch block commits the flags and EAX
            // because the compare has already completed.
            __nextEip__ = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, __nextEip__, tmp3, zf);
        }
        catch(ProcessorException procex) {
            boolean cf;
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean pf;
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
            int reg2;
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg000);
            boolean af;
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, tmp2, reg2);
            boolean sf;
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean of;
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, tmp2, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor__.setOverflowFlag(of);
            __processor__.setSignFlag(sf);
            __processor__.setZeroFlag(zf);
            __processor__.setAuxiliaryCarryFlag(af);
            __processor__.setParityFlag(pf);
            __processor__.setCarryFlag(cf);
            __processor__.eax = reg0;
            // Eight bytes precede the jump, so eip lands on the jump instruction when the fault is
            // reported.
            __processor__.eip += 8;
            __processor__.handleProtectedModeException(procex);
            return __returnCode__;
        }
        boolean cf;
        // These flags are computed only after the jump succeeds, with the same calls as the fault
        // path, so both paths leave identical flags.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean pf;
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg000);
        boolean af;
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, tmp2, reg2);
        boolean sf;
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean of;
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, tmp2, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor__.setOverflowFlag(of);
        __processor__.setSignFlag(sf);
        __processor__.setZeroFlag(zf);
        __processor__.setAuxiliaryCarryFlag(af);
        __processor__.setParityFlag(pf);
        __processor__.setCarryFlag(cf);

        // eip takes the jump helper's result instead of being advanced, so the taken and untaken
        // cases share this write.
        __processor__.eip = __nextEip__;


        __processor__.eax = reg0;


        return __returnCode__;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            14, 307, 3, 12, 9, 12,
            0, 6, 14, 309, 3, 12,
            52, 16, 36, 0, 2, 8,
            12, 45
        });
    }

    /**
     * Has the same number of entries (20) as getMicrocodes. The values rise through 4, 8 and 10,
     * the instruction boundaries used by the catch blocks' eip adjustments and by getX86Length.
     */
    public int[] getPositions()
    {
        return (new int[] {
            4, 4, 4, 4, 4, 4,
            4, 8, 8, 8, 8, 8,
            8, 8, 8, 8, 10, 10,
            10, 10
        });
    }
}
