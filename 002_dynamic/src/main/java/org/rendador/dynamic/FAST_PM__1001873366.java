/*
 * Runs a fixed five-instruction sequence in protected mode. It reads a 32-bit value from DS at a
 * fixed offset into what becomes EDI, writes EBX and ESI to two DS offsets four bytes apart, and
 * ANDs the new EDI with itself to get flags. It then calls the JNZ helper with the zero flag and
 * an immediate of 87. The loaded value, flags and eip stay in locals, so each ProcessorException
 * path writes only the effects of instructions before the faulting one. It then sets eip to that
 * instruction's start and calls the processor's handler, while the normal path writes flags, EDI
 * and eip at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1001873366 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1001873366()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0;
        // ds is read once and reused for all three memory accesses.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036724);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036724);
            // Nothing has been written yet, so a fault on this first read leaves eip at the block
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // reg2 holds the loaded value until it becomes EDI, because reg0 is reused for the values
        // being stored.
        int reg2 = reg0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is reset before each store and rebuilt from a fixed offset: 2036696 here and
        // 2036700 for the ESI store, four bytes apart.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2036696);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int reg4;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg0);
        } catch (ProcessorException e) {
            // The load finished before this store faulted, so the loaded value is written to EDI
            // and eip moves 6 bytes to the store's start.
            reg4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2036696);
            cpu.edi = reg4;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2036700);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg0);
        } catch (ProcessorException e) {
            // A fault on the ESI store also writes EDI, and eip moves 12 bytes, past the load and
            // the first store.
            reg4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2036700);
            cpu.edi = reg4;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // reg4 now carries the new EDI value; the AND reads it from here, because cpu.edi keeps
        // its old value until the block finishes or faults.
        reg4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
        seg0 = cpu.cs;
        int eipTemp = cpu.eip;
        // eipTemp starts at the end of the 22-byte block, e.g. eip 0x2000 becomes 0x2016, before
        // the jump helper sees 87 and the zero flag.
        eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipTemp, 22);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(87);
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg4);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg4);
        // Both operands are the same EDI value, so the AND equals that value, and the zero flag
        // depends only on whether the loaded dword was 0.
        reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg5, reg1);
        boolean flagsTemp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        try {
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eipTemp, reg0, flagsTemp);
        } catch (ProcessorException e) {
            // The AND has completed when the jump faults, so its flags and EDI are written and eip
            // moves 20 bytes to the jump's start; the auxiliary carry flag is not set here or on
            // the normal path.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(flagsTemp);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = reg4;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // Carry and overflow come from helpers that take no arguments, so they do not depend on
        // the AND result.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(flagsTemp);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipTemp;
        cpu.edi = reg4;
        return 5;
    }

    /**
     * Total byte length of the five instructions, the same 22 added to eipTemp.
     */
    public int getX86Length() { return 22; }

    public int getX86Count() { return 5; }

    /**
     * These are paired index by index with getPositions; both arrays hold 26 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
14, 229, 5108, 169, 206, 0, 199, 14, 229, 5080, 161, 0, 204, 14, 229, 5084, 161, 0, 208, 223, 57, 191, 2, 8, 87, 23
        };
    }

    /**
     * The entries give the byte offset at the end of each owning instruction: 6, 12, 18, 20 and
     * 22. The eip offsets in execute's fault paths (0, 6, 12, 20) are the end offsets of the
     * instruction before the faulting one.
     */
    public int[] getPositions()
    {
        return new int[] {
6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 22, 22, 22, 22
        };
    }

}
