/*
 * Runs three protected-mode x86 instructions as one compiled block. It stores EBP as a dword to
 * DS:[EBX+48], reads the byte at DS:[ESI+106] and ANDs it with 4 only to set the flags, and then
 * takes a conditional short jump on the zero flag. No general register changes, so only memory,
 * the five flags and eip are affected. Each fault handler commits what earlier instructions
 * finished, moves eip to the faulting instruction's offset and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1244324243 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the getX86Count value, on every path, whether or not a fault occurs.
     */
    public int execute(Processor cpu)
    {
        int addr, value, nextEip, immediate, temp, targetEip;
        Segment ds, loadSeg, memSeg;
        boolean zflag, cflag, pflag, sflag, oflag;

            memSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
            // EBX and EBP are read straight from the Processor because nothing earlier in the
            // block changes them.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 48);
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(memSeg, addr, value);
            } catch(ProcessorException e) {
            // on a fault, commit completed instructions and point eip at the faulting one
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 48);
            // The store is the first instruction, so nothing is committed and eip stays at the
            // block start.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return 3;
            }
            memSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 106);
            try {
            // Only one byte is loaded, and its value feeds the flags only; it is never written to
            // a register or back to memory.
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(memSeg, addr);
            } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 106);
            // The 3-byte store finished before this load faulted, so eip moves to offset 3, and
            // the write already made to memory stays in place.
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return 3;
            }

            loadSeg = cpu.cs;

            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
            immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
            // ANDing with 4 makes zflag depend on bit 2 alone: a byte of 0x05 gives 4 and no jump,
            // while 0x03 gives 0 and the jump is taken.
            temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));
            // The O8 flag helpers are used throughout because the operand is a single byte.
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp);
            try {
            // Computing the target first means a fault leaves the Processor's eip and flags
            // unchanged until the handler chooses what to commit.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(loadSeg, nextEip, immediate, zflag);
            } catch(ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The masking instruction completed before the jump faulted, so its flags are
            // committed and eip points at offset 7, where the jump starts.
            cpu.eip += 7;

            cpu.handleProtectedModeException(e);
            return 3;
            }
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // eip takes the jump result directly, either the fall-through 9 bytes past the block
            // start or the target found from the displacement 9.
            cpu.eip = targetEip;

        return 3;
    }

    public int getX86Length()
    {
        // The nine bytes are 3 for the store, 4 for the masked read and 2 for the jump, as the
        // offsets in getPositions show.
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Paired index by index with getPositions; both arrays have 21 entries.
        return new int[] {
                0xf1, 0xe, 0x136, 0x3, 0x30, 0xa1, 0x0, 0xe, 0x139, 0x3, 0x6a, 0x16, 0x1a, 0x4, 0x39,
                0x27, 0x0, 0x2, 0x8, 0x9, 0x2d };
    }

    public int[] getPositions()
    {
        // The end offsets 3, 7 and 9 mark the three instruction boundaries, and the handlers in
        // execute use the first two as eip steps.
        return new int[] {
                3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }
}
