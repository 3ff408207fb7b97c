/*
 * Runs one 7-byte, three-instruction block in protected mode. It reads a byte from DS at ESI+1 and
 * stores it into EDX through the DH store helper. It ANDs that byte with itself to get the byte's
 * flags, then takes a zero-flag conditional jump with immediate 86. All results stay in locals
 * until the jump helper succeeds, and then they are written to the CPU together. If either the
 * load or the jump throws, the catch commits only the work that came before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2140771851 extends ProtectedModeTemplateBlock
{
    public FAST_PM_2140771851()
    {

    }

    /**
     * Returns 3 on every path, the same value as getX86Count, even when a fault is handed to
     * handleProtectedModeException.
     */
    public int execute(Processor aCPU)
    {
        Segment seg;
        int loadedByte;
        int addr;
        int edx;
        int andResult;
        Segment cs;
        int newEip;
        int nextEip;
        int jumpOffset;
        boolean zeroFlag;
        boolean carryFlag;
        boolean parityFlag;
        boolean signFlag;
        boolean overflowFlag;
        // The address helper starts from this base, so the effective offset is just ESI plus the
        // immediate 1.
        int addrBase = 0;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(aCPU.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addrBase, aCPU.esi), 1);

        try {
            // If this load throws, the CPU has not been changed yet, so eip keeps the block's
            // start and the fault is raised there.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addrBase, aCPU.esi), 1);
            aCPU.eip = aCPU.eip + 0;
            aCPU.handleProtectedModeException(ex);
            return 3;
        }

        // edx is a local copy, written back to aCPU.edx only on the jump-fault path or at the end.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(aCPU.edx, loadedByte);
        cs = aCPU.cs;
        // The helper gets 7, the block's full length, so the fall-through address lies past all
        // three instructions.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCPU.eip, 7);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(86);
        // ANDing the byte with itself leaves it unchanged, so the flags describe the loaded byte:
        // a byte of 0 sets zeroFlag and the jump is taken.
        andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(edx));
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);

        try {
            // On a fault here, the edx and flag results of the first two instructions are
            // committed, and eip moves forward 5 bytes.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException ex) {
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aCPU.setOverflowFlag(overflowFlag);
            aCPU.setSignFlag(signFlag);
            aCPU.setZeroFlag(zeroFlag);
            aCPU.setParityFlag(parityFlag);
            aCPU.setCarryFlag(carryFlag);
            aCPU.edx = edx;
            aCPU.eip = aCPU.eip + 5;
            aCPU.handleProtectedModeException(ex);
            return 3;
        }

        // Carry and overflow come from helpers that take no operand; parity and sign depend on the
        // AND result.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aCPU.setOverflowFlag(overflowFlag);
        aCPU.setSignFlag(signFlag);
        aCPU.setZeroFlag(zeroFlag);
        aCPU.setParityFlag(parityFlag);
        aCPU.setCarryFlag(carryFlag);
        aCPU.eip = newEip;
        aCPU.edx = edx;

        return 3;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{ 14,313,3,1,22,174,0,175,176,57,39,2,8,86,45 };
    }

    /**
     * Gives one entry per microcode, 15 in each array; the offsets never decrease and end at 7,
     * the block length.
     */
    public int[] getPositions()
    {
        return new int[]{ 3,3,3,3,3,3,3,5,5,5,5,7,7,7,7 };
    }
}
