/*
 * Runs a fixed block of three x86 instructions in protected mode. It loads a dword from DS:[EBX +
 * 12] into EDX, ANDs EDX with itself to set the flags, and ends with JNZ using an 8-bit offset of
 * 5. As in the other block, values stay in locals until an exit path commits them. The block is 7
 * bytes and 3 instructions long, and the two arrays each have 15 entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__674120798 extends ProtectedModeTemplateBlock {

    public int execute(Processor protectedModeCPU)	{
        Segment seg0_nef;
        int addr0_nef;
        int reg0_hef;
        int reg0_nef;
        int edx_nef;
        int reg1_nef;
        int offset_nef;
        final int x86Count = 3;

        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(protectedModeCPU.ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, protectedModeCPU.ebx);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 12);
        try {
        // If the read throws, nothing has been committed. eip stays at the block start and the
        // handler takes the exception.
        reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException prot$e)	{
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, protectedModeCPU.ebx);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 12);
        protectedModeCPU.eip += 0;
        protectedModeCPU.handleProtectedModeException(prot$e);
        return x86Count;
        }
        // The loaded value passes unchanged into EDX.
        reg0_nef = reg0_hef;
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef);
        seg0_nef = protectedModeCPU.cs;
        // This base address is eip + 7, the byte just past the block.
        addr0_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(protectedModeCPU.eip, 7);
        // relative branch offset of the conditional jump
        offset_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef);
        // AND of EDX with itself leaves the value unchanged, so the zero flag is set only when the
        // loaded dword is 0.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef, reg1_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        try {
        // Take EDX = 0: zflag is true, JNZ is not taken, and eip ends at eip + 7. Take EDX = 4:
        // zflag is false and the offset of 5 is applied to that base.
        addr0_nef = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_nef, addr0_nef, offset_nef, zflag_nef);
        } catch (ProcessorException prot$e)	{
        // These two flag methods take no operand, so carry and overflow do not depend on the
        // result.
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        protectedModeCPU.setOverflowFlag(oflag_nef);
        protectedModeCPU.setSignFlag(sflag_nef);
        protectedModeCPU.setZeroFlag(zflag_nef);
        protectedModeCPU.setParityFlag(pflag_nef);
        protectedModeCPU.setCarryFlag(cflag_nef);
        protectedModeCPU.edx = edx_nef;
        // The load has completed and EDX and the flags are committed above. Adding 5, the jump's
        // offset in the block, points eip at the jump that faulted.
        protectedModeCPU.eip += 5;
        protectedModeCPU.handleProtectedModeException(prot$e);
        return x86Count;
        }
        // The auxiliary carry flag is never written in this block. Only five flags are set on
        // either exit.
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        protectedModeCPU.setOverflowFlag(oflag_nef);
        protectedModeCPU.setSignFlag(sflag_nef);
        protectedModeCPU.setZeroFlag(zflag_nef);
        protectedModeCPU.setParityFlag(pflag_nef);
        protectedModeCPU.setCarryFlag(cflag_nef);
        // eip becomes the JNZ result.
        protectedModeCPU.eip = addr0_nef;
        protectedModeCPU.edx = edx_nef;
        return x86Count;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // The entry 5 here is the branch offset loaded in execute.
        return new int[]{14, 310, 3, 12, 169,
            209, 0, 220, 217, 57,
            191, 2, 8, 5, 23};
    }

    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3,
            3, 3, 5, 5, 5,
            5, 7, 7, 7, 7};
    }
}
