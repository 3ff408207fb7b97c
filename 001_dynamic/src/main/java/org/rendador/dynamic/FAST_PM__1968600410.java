/*
 * Runs a fixed run of six x86 instructions, 0x18 bytes long, against a protected-mode Processor as
 * one block. The block XORs the low byte of ebx with itself, stores it to memory, loads a byte
 * into the second byte of ebx, decrements it, stores it back and ends in a conditional jump.
 * Register and flag results stay in locals and reach the cpu only at the end or in a fault
 * handler. getMicrocodes and getPositions describe the same block as two parallel arrays, and
 * getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1968600410
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, faulting or not, the same count getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // Each fault handler commits the state reached so far, advances eip and raises the exception.
        Segment ds = cpu.ds;
        // ds is read from the cpu once, and every later segment load in the block reuses that
        // local.
        Segment temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd650);
        int ebx = cpu.ebx;
        // temp0 is ebx with its low byte replaced by that byte XORed with itself; cpu.ebx is not
        // written until a handler or the end commits it.
        int temp0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
        int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(temp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temp_seg, temp, temp1);
        } catch (ProcessorException pe) {
            // Carry and overflow come from the argument-free bitwise helpers, while parity, zero
            // and sign are recomputed from the XOR result; the auxiliary carry flag is left
            // untouched in this handler.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd650);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = temp0;
            // 0x2 is the length of the XOR, so eip ends up at the start of the faulting store,
            // matching the first group in getPositions.
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd690);
        int temp_short;
        try {
            // The store to 0x1cd650 has already happened, so a fault on this load leaves that
            // memory write in place.
            temp_short = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_seg, temp);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd690);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ebx gets temp0, which holds only the XOR result, because the load into the second
            // byte never finished. 0x8 is the XOR's two bytes plus the store's six.
            cpu.ebx = temp0;
            cpu.eip += 0x8;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd690);
        // The loaded byte replaces the second byte of ebx and is then decremented. temp_dec is the
        // 8-bit result that drives every later flag except carry: a loaded 0x01 gives temp_dec 0,
        // whose zero flag then picks the branch.
        int temp2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(temp0, temp_short);
        int temp_dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(temp2));
        int temp3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(temp2, temp_dec);
        temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(temp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temp_seg, temp, temp1);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Carry still comes from the bitwise helper while the other five flags come from the
            // decrement, so carry keeps the value the XOR left.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd690);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = temp3;
            // 0x10 puts eip at the start of the second store, just past the two-byte decrement.
            cpu.eip += 0x10;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        Segment cs = cpu.cs;
        // temp is eip moved past all 0x18 bytes of the block, the base that the 8-bit displacement
        // 0x14 is taken from.
        temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x18);
        temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x14);
        // Computed before the jump so that the branch choice and the committed zero flag are the
        // same value.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
        int new_eip;
        try {
            // new_eip is held locally; if the jump faults, the handler instead advances eip by
            // 0x16 to the jump's own start.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, temp, temp1, zflag);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = temp3;
            cpu.eip += 0x16;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // The success path commits the same flags as the last handler, then writes eip and ebx.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(temp_dec);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Assigned rather than incremented because new_eip already holds either the fall-through
        // address or the branch target.
        cpu.eip = new_eip;
        cpu.ebx = temp3;
        return 6;
    }
    /**
     * Equals the last entry of getPositions and the length passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 0x18;
    }
    /**
     * Matches the six distinct end offsets in getPositions and the 6 that execute returns.
     */
    public int getX86Count()
    {
        return 0x6;
    }
    /**
     * Immediate operands such as 0x1cd650, 0x1cd690 and 0x14 sit inline after the entries that use
     * them. The array has 31 entries and lines up index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 0x83,0x9a,0x29,0x51,0x27,0x83,0xe,0xe5,0x1cd650,0x42,0x0,0xe,0xe5,0x1cd690,0x16,0x3a,0x0,0x41,0x4d,0x3a,0x96,0x41,0xe,0xe5,0x1cd690,0x42,0x0,0x2,0x8,0x14,0x17, };
    }
    /**
     * For each microcode entry, this gives the byte offset where its instruction ends. There are
     * five entries at 0x2, six at 0x8, six at 0xe, four at 0x10, six at 0x16 and four at 0x18.
     */
    public int[] getPositions()
    {
        return new int[] { 0x2,0x2,0x2,0x2,0x2,0x8,0x8,0x8,0x8,0x8,0x8,0xe,0xe,0xe,0xe,0xe,0xe,0x10,0x10,0x10,0x10,0x16,0x16,0x16,0x16,0x16,0x16,0x18,0x18,0x18,0x18, };
    }
    /**
     * Prints toString, then one line per microcode as its index and value, both in decimal.
     */
    public String getDisplayString()
    {
        StringBuilder display;
        int[] codes;
        int i;

        display = new StringBuilder();
        display.append(toString()).append('\n');
        codes = getMicrocodes();
        for (i = 0; i < codes.length; i++)
            display.append(i).append(": ").append(codes[i]).append('\n');

        return display.toString();
    }
}
