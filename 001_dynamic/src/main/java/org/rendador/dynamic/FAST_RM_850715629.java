/*
 * Runs a precompiled real-mode block of six x86 instructions covering 22 bytes: it masks EAX to
 * its low 16 bits, shifts EBX left by 16, ORs EBX into EAX, shifts EBX back right by 16, subtracts
 * the dword at SS:DI from EAX only to set the flags, and then does a 16-bit return. The two steps
 * that can fault, the memory load and the return-address pop, run first, before anything is
 * written to the Processor. If either one throws, its handler recomputes only the instructions
 * that had finished, commits them, moves EIP to the faulting instruction and passes the exception
 * to handleRealModeException. Otherwise all results, including the popped EIP and the new ESP, are
 * committed together at the end. getMicrocodes and getPositions return matching 33-entry arrays
 * that describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_850715629 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
        // Every exit path returns this count of six, including both fault paths, and it matches
        // getX86Count.
        int x86Count = 6;

        Segment ss = proc.ss;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The operand offset is DI masked to 16 bits within SS. For example, EDI 0x0001F000 gives
        // offset 0xF000.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, proc.edi));
        int memValue;

        try {
            // The load happens before any register or flag is written, so a fault here leaves the
            // Processor unchanged until the handler commits the four instructions that came before
            // it.
            memValue = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // commit the instructions completed before the faulting load
            int shiftedEbx;
            // This rebuilds AND EAX,65535 and then ORs in EBX shifted left by 16. For example, EAX
            // 0x12345678 and EBX 0x0000ABCD give 0x5678, then shifted EBX 0xABCD0000, then new EAX
            // 0xABCD5678. shiftedEbx is assigned inline because the SHR and every flag call below
            // reuse it.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            // Shifting right by 16 keeps only the original low 16 bits of EBX, which is 0x0000ABCD
            // in the example.
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // These flags come from the SHR, the last flag-writing instruction before the load.
            // Each flag call uses the OR result as its bitwise base and applies the shift by 16 on
            // top. The auxiliary carry flag is not set on this path.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, proc.edi));

            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.eax = newEax;
            // The completed instructions end at byte offsets 6, 10, 13 and 17, so EIP+17 points at
            // the faulting subtraction. The exception is handled only after that state is
            // committed.
            proc.eip += 17;
            proc.handleRealModeException(e);
            return x86Count;
        }

        // ESP is read once, and the same value feeds both the pop and the new ESP, so the two stay
        // consistent.
        int esp = proc.esp;
        int newEip;

        try {
            // Popping the return address can fault as well. Like the load, it runs before the
            // commit, so a failure leaves the earlier state to the handler.
            newEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // commit the instructions completed before the faulting return
            int shiftedEbx;
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int minuend;
            int subReg2;
            // The load succeeded on this path, so the subtraction of memValue from the new EAX has
            // also finished, and its flags replace the SHR flags. The difference only feeds the
            // flags, and EAX keeps the OR result. For example, 0xABCD5678 minus an equal memValue
            // sets ZF.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax)), memValue);
            int difference;
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, memValue));
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, memValue, subReg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, memValue, subReg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebx = newEbx;
            proc.eax = newEax;
            // Offset 21 is where the return instruction starts, so the exception is reported at
            // the return with the compare's flags already in place.
            proc.eip += 21;
            proc.handleRealModeException(e);
            return x86Count;
        }

        int shiftedEbx;
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))), RealModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(shiftedEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shiftedEbx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        // The new ESP comes from the same saved esp that the pop read. It is computed only once
        // the pop has succeeded.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        int minuend;
        int subReg2;
        // These are the same subtraction flags as in the second handler. Only the difference is
        // used, and EAX stays equal to newEax.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax)), memValue);
        int difference;
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, memValue));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, memValue, subReg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, memValue, subReg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // Only this path writes EIP and ESP from the return. EIP is replaced with the popped value
        // instead of being advanced by the block length.
        proc.eip = newEip;
        proc.esp = newEsp;
        proc.ebx = newEbx;
        proc.eax = newEax;
        return x86Count;
    }

    /**
     * This is the total byte length of the six instructions, and it equals the last entry of
     * getPositions.
     */
    public int getX86Length()
    { return 22; }

    public int getX86Count()
    { return 6; }

    /**
     * Each call builds a new 33-entry array, and entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
        0x98, 0xa8, 0xffff, 0x39, 
        0x9b, 0xbf, 0xc7, 0x1a, 
        0x10, 0x50, 0xc8, 0xd8, 
        0x98, 0xde, 0x54, 0x9b, 
        0xbf, 0xc7, 0x1a, 0x10, 
        0x60, 0xc8, 0xd2, 0x98, 
        0x05, 0x5f, 0x01, 0xd7, 
        0x10, 0xa7, 0x0000, 0x02, 
        0x20    };
    }

    /**
     * These are nondecreasing byte offsets, one for each microcode. The distinct values 6, 10, 13,
     * 17, 21 and 22 match the EIP advances used by the fault handlers and the 22-byte length.
     */
    public int[] getPositions()
    {
        return new int[] {
        6, 6, 6, 6, 
        6, 6, 10, 10, 
        10, 10, 10, 10, 
        13, 13, 13, 13, 
        13, 17, 17, 17, 
        17, 17, 17, 21, 
        21, 21, 21, 21, 
        21, 21, 21, 22, 
        22    };
    }

    /**
     * Prints toString and then one line per microcode, giving its index and its decimal value. It
     * calls getMicrocodes, so the listing always matches that array.
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] data = getMicrocodes();
        for (int i = 0; i < data.length; i++)
            buffer.append(i).append(": ").append(data[i]).append('\n');
        return buffer.toString();
    }

}
