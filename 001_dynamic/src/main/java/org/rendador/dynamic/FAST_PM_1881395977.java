/*
 * Emulates four x86 instructions as one protected-mode block: a byte load from DS at the fixed
 * offset 0x28E0D1 into AL, an AND of AL with 32, an AND of the whole EAX with 255, and a JNZ with
 * an 8-bit offset of 6 that depends on the result. Two calls can throw: the memory load, after
 * which nothing is committed, and the jump, after which the first three instructions are
 * committed. Register and flag values stay in locals until the last throwing call has returned.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1881395977 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int reg0, addr0;

        Segment sx = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28E0D1);
        try
        {
            // The only memory access; if it throws, no register or flag has been changed yet, so
            // EIP stays at the block's start (eip += 0) while the processor handles the exception.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sx, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28E0D1);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 4;
        }
        int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32));
        eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, reg0);
        // Masking EAX with 255 clears everything but the low byte, e.g. EAX 0xABCD1200 with loaded
        // byte 0x25 becomes 0xABCD1225, then 0xABCD1220 after AND 32, then 0x20 here.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment cs = proc.cs;
        int EIPcurrent = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 14);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // Flags come only from this last AND, because its flags replace those of the AND on AL;
        // zflag is computed before the jump because JNZ decides on it.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        int EIPtemp;
        try
        {
            EIPtemp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, EIPcurrent, offset, zflag);
        }
        catch (ProcessorException e)
        {
            // commit the instructions before the jump, then raise the fault
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eax = eaxFault;
            // 12 bytes covers the load and both ANDs, stopping at the 2-byte jump whose bytes end
            // at offset 14.
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return 4;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // The normal path takes EIPtemp from the jump, whether taken or not, and commits EAX,
        // which now equals reg0.
        proc.eip = EIPtemp;
        proc.eax = eaxNew;
        return 4;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0xE, 0xE5, 0x28E0D1, 0x16, 0x18, 0x0, 0x22, 0x1A, 0x20, 0x39, 0x18, 0x27, 0x98, 0xA8, 0xFF, 0x39, 0x9B, 0xBF, 0x2, 0x8, 0x6, 0x17};
    }

    public int[] getPositions()
    {
        return new int[] {0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0xC, 0xC, 0xC, 0xC, 0xC, 0xC, 0xE, 0xE, 0xE, 0xE};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mCodes = getMicrocodes();
        for(int i = 0; i < mCodes.length; i++)
            sb.append(i).append(": ").append(mCodes[i]).append('\n');
        return sb.toString();
    }
}
