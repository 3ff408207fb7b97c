/*
 * Runs five protected-mode x86 instructions as one compiled block. It copies a dword from
 * DS:[EAX+48] through EDX to DS:[ECX+48], reads DS:[EAX+48] again into ESI, ANDs ESI with itself
 * to set the flags, and then takes a conditional short jump. Register and flag results stay in
 * locals and reach the Processor only at the end or in a fault handler. Each handler writes back
 * only what earlier instructions finished, moves eip to the faulting instruction's byte offset and
 * passes the exception on. The four getters describe the same 13-byte, five-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1243096277 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5, the getX86Count value, on every path, including after a fault has been passed to
     * handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        int eax, edx, esi, addr, loaded, value, nextEip, immediate, temp, targetEip;
        Segment ds, loadSeg, memSeg;
        boolean zflag, cflag, pflag, sflag, oflag;

            // DS is read once and reused for all three memory accesses, and EAX is cached because
            // no instruction in the block writes it.
            memSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax = cpu.eax), 48);
            try {
            // Nothing has been committed yet, so a fault here leaves eip at the block start,
            // offset 0.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(memSeg, addr);
            } catch(ProcessorException e) {
            // on a fault, commit completed instructions and point eip at the faulting one
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 48);
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return 5;
            }
            memSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 48);
            // The loaded dword becomes the new EDX and is also the value stored, but edx stays in
            // a local until a commit point.
            value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded));
            try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(memSeg, addr, value);
            } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 48);
            // The first 3-byte instruction has completed, so its EDX result is written back before
            // eip moves to offset 3.
            cpu.edx = edx;
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return 5;
            }
            memSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The address is rebuilt from the reset value because addr now holds the ECX-based
            // address, and memory is read again rather than reusing loaded.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 48);
            try {
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(memSeg, addr);
            } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 48);
            cpu.edx = edx;
            // Two 3-byte instructions are done, so eip lands at offset 6; ESI is not written
            // because its own load is the one that failed.
            cpu.eip += 6;

            cpu.handleProtectedModeException(e);
            return 5;
            }
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp);

            loadSeg = cpu.cs;

            // nextEip is the fall-through address just past the 13-byte block, so for eip 0x1000
            // it is 0x100D.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
            immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
            // ANDing ESI with itself leaves ESI unchanged and only feeds the flags, so zflag
            // reflects whether ESI is zero.
            temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp);
            try {
            // The jump can fault, so its target is computed before any flag or register is
            // committed.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(loadSeg, nextEip, immediate, zflag);
            } catch(ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.edx = edx;
            // The flag-setting instruction before the jump has completed, so all five flags plus
            // ESI and EDX are committed and eip points at offset 11, the 2-byte jump.
            cpu.eip += 11;

            cpu.handleProtectedModeException(e);
            return 5;
            }
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // eip takes the jump result directly, so the block length is not added again.
            cpu.eip = targetEip;
            cpu.esi = esi;
            cpu.edx = edx;

        return 5;
    }

    /**
     * Byte length of the five instructions, equal to the last offset in getPositions and to the
     * length used for nextEip.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Holds one entry per micro-operation in execution order and is paired index by index with
        // getPositions; both arrays have 29 entries.
        return new int[] {
                0xe, 0x133, 0x3, 0x30, 0xa9, 0xd1, 0x0, 0xdc, 0xe, 0x134, 0x3, 0x30, 0xa1, 0x0, 0xe, 0x133,
                0x3, 0x30, 0xa9, 0xcf, 0x0, 0xcc, 0x110, 0x39, 0xbf, 0x2, 0x8, 0x8, 0x2d };
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the x86 instruction that owns the matching microcode: 3,
        // 6, 9, 11 and 13. A fault handler's eip step, such as 11, is the end of the previous
        // instruction.
        return new int[] {
                3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 13, 13, 13, 13 };
    }
}
