/*
 * Runs four guest instructions in protected mode as a single block. It loads a dword from
 * DS:0x002201e8 into EAX, which also feeds the address of a later store. It then decrements EDI
 * and writes DI as a word to an address formed from 0x00215420 and the new EAX. Last, it takes an
 * unconditional 8-bit jump. Each faulting point commits the registers and DEC flags of the
 * instructions that finished, sets eip to the start of the faulting instruction, and passes the
 * exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_965677123 extends ProtectedModeTemplateBlock
{
    /**
     * Sixteen bytes, the same as the last entry of getPositions and the length added to eip before
     * the jump displacement.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Four guest instructions, though execute has only three fault points. The decrement cannot
     * throw.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Twenty-one entries that pair index for index with the entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[21];
        microcodes[0] = 0x0000000e;
        microcodes[1] = 0x000000e5;
        microcodes[2] = 0x000001e8;
        microcodes[3] = 0x000000a9;
        microcodes[4] = 0x0000009b;
        microcodes[5] = 0x00000000;
        microcodes[6] = 0x000000d0;
        microcodes[7] = 0x0000004d;
        microcodes[8] = 0x000000ce;
        microcodes[9] = 0x00000282;
        microcodes[10] = 0x00000035;
        microcodes[11] = 0x0000000e;
        microcodes[12] = 0x000000e5;
        microcodes[13] = 0x00005420;
        microcodes[14] = 0x0000013f;
        microcodes[15] = 0x00000015;
        microcodes[16] = 0x00000000;
        microcodes[17] = 0x00000002;
        microcodes[18] = 0x00000008;
        microcodes[19] = 0x00000011;
        microcodes[20] = 0x00000046;
        return microcodes;
    }

    /**
     * Each instruction's end offset, 5, 6, 14 and 16, is repeated once for each of its microcodes.
     * The fault handlers add 0, 6 or 14 to eip.
     */
    public int[] getPositions()
    {
        int[] positions = new int[21];
        positions[0] = 0x00000005;
        positions[1] = 0x00000005;
        positions[2] = 0x00000005;
        positions[3] = 0x00000005;
        positions[4] = 0x00000005;
        positions[5] = 0x00000005;
        positions[6] = 0x00000006;
        positions[7] = 0x00000006;
        positions[8] = 0x00000006;
        positions[9] = 0x00000006;
        positions[10] = 0x0000000e;
        positions[11] = 0x0000000e;
        positions[12] = 0x0000000e;
        positions[13] = 0x0000000e;
        positions[14] = 0x0000000e;
        positions[15] = 0x0000000e;
        positions[16] = 0x0000000e;
        positions[17] = 0x00000010;
        positions[18] = 0x00000010;
        positions[19] = 0x00000010;
        positions[20] = 0x00000010;
        return positions;
    }

    public int execute(Processor cpu)
    {
        int count = 4;
        Segment seg2 = cpu.ds;
        Segment seg01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg2);
        // The base is 0, so the load reads DS:0x002201e8.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x002201e8);
        int data2;
        try {
            data2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg01, addr2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x002201e8);
            // The first instruction failed and nothing was committed, so eip is left at the block
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int data = data2;
        Segment seg11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg2);
        int addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x00215420);
        // The loaded dword becomes EAX but stays local until a commit point, so a failed load
        // leaves cpu.eax untouched.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data);
        // The store address depends on the loaded value, because it combines 0x00215420 with
        // newEax through the ADDR_2EAX helper.
        addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(addr21, newEax);
        // data4 keeps the decremented EDI so that every path can later derive the DEC flags from
        // it.
        int data4 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(data4);
        // Only the low 16 bits, DI, of the decremented EDI are stored, because the write is a
        // WORD.
        int data5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg11, addr21, data5);
        } catch (ProcessorException e) {
            // The load and the decrement have finished, so their flags, EDI and EAX are committed
            // before eip moves to offset 6, where the store begins. No carry flag is set on any
            // path, which matches DEC leaving CF unchanged.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(data4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x00215420), newEax);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment seg = cpu.cs;
        // The jump target is cpu.eip plus 16, plus the 8-bit displacement 0x11. This is a plain
        // jump with no flag test.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000011);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg, eip, jumpOffset);
        } catch (ProcessorException e) {
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(data4);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(data4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // Every instruction except the jump has finished, so eip moves to offset 14, the start
            // of the jump, after the registers and flags are committed.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(data4);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(data4);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(data4);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(data4);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(data4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        // Success path: eip, EDI and EAX are written together only once nothing can fault any
        // more.
        cpu.eip = eip;
        cpu.edi = newEdi;
        cpu.eax = newEax;
        return count;
    }
}
