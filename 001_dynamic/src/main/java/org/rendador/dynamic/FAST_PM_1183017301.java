/*
 * Runs a fixed run of six x86 instructions in protected mode as one block: two 16-bit pushes of AX
 * and BX, a word load from DS into BX, a clear of the interrupt flag, a byte compare of DS memory
 * against zero, and a short conditional jump. execute keeps every register and flag change in
 * locals and writes them to the Processor only once the whole run succeeds. If a memory access or
 * the jump faults, the matching catch block first commits what the earlier instructions did. The
 * metadata getters describe the same six instructions and 14 bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1183017301 extends ProtectedModeTemplateBlock {

    /**
     * Returns 6 on every path, faulted or not, because each return uses count.
     */
    public int execute(Processor cpu)
    {
        int count = 6, address, address1, address2, temp_Word, temp_Byte, temp_Address, ebx, ebx1;
        boolean zflag, iflag;
        Segment seg;
        Segment seg1;
        Segment seg2;
        Segment ds;

        seg = cpu.ss;
        // The first push writes using the unchanged stack pointer, so a fault here leaves nothing
        // to undo.
        temp_Word = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        address = cpu.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, temp_Word, address);
        }
        catch (ProcessorException e)
        {
            // Adding 0 leaves eip on the first instruction, so the exception is raised against the
            // push that faulted.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(e);
            return count;
        }
        ebx = cpu.ebx;
        temp_Word = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // The decremented stack pointer stays in a local; cpu.esp is written only when a later
        // step commits or faults.
        address1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg, address);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, temp_Word, address1);
        }
        catch (ProcessorException e)
        {
            // The first push finished, so its esp is committed, and eip moves 1 byte to the second
            // push before the exception is handled.
            cpu.esp = (address1);
            cpu.eip = (cpu.eip + 1);
            cpu.handleProtectedModeException(e);
            return count;
        }
        ds = cpu.ds;
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The offset 2484 is built from a zero base and then masked to 16 bits, as 16-bit
        // addressing needs.
        temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2484);
        temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_Address);
        try
        {
            temp_Word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, temp_Address);
        }
        catch (ProcessorException e)
        {
            // Both pushes are committed from here, but BX is not yet, since the load into it never
            // completed; eip moves 2 bytes to the faulting load.
            address2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg, address1);
            temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2484);
            temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_Address);
            cpu.esp = (address2);
            cpu.eip = (cpu.eip + 2);
            cpu.handleProtectedModeException(e);
            return count;
        }
        temp_Byte = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The byte operand's offset, 4592, is built on a fresh zero base from MEM_RESET, again
        // masked to 16 bits.
        temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(temp_Byte, 4592);
        temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_Address);
        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        try
        {
            temp_Byte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, temp_Address);
        }
        catch (ProcessorException e)
        {
            // The word load finished, so BX gets the loaded word and the interrupt-clear is
            // committed as well, leaving eip at offset 7 on the compare that faulted.
            ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp_Word);
            address2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg, address1);
            iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(temp_Address, 4592);
            temp_Address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_Address);
            // Both the current and the pending interrupt-enable fields get the same value, so no
            // delayed enable is still pending.
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = (address2);
            cpu.ebx = (ebx1);
            cpu.eip = (cpu.eip + 7);
            cpu.handleProtectedModeException(e);
            return count;
        }
        ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp_Word);
        address2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg, address1);
        seg2 = cpu.cs;
        // Address of the byte just past this block, 14 bytes on; the conditional jump resolves
        // relative to it.
        temp_Address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        
        // The compare is done as a subtraction of 0 from the loaded byte. Only the zero flag is
        // worked out before the jump, because the jump needs it.
        int read1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int read0 = temp_Byte;
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(read0, operand);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        try
        {
            // Resolves the next eip from the fall-through address, the displacement 10 and zflag,
            // within the CS segment.
            temp_Address = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg2, temp_Address, read1, zflag);
        }
        catch (ProcessorException e)
        {
            // Only the jump faulted, so every flag from the completed compare is committed before
            // eip moves to offset 12.
            int read2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(read0);
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, read2));
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result));
            cpu.setZeroFlag(zflag);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, read2));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.esp = (address2);
            cpu.ebx = (ebx1);
            cpu.eip = (cpu.eip + 12);
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The remaining compare flags are computed after the jump succeeds. Computing them later
        // changes no result, since nothing between reads them.
        int read2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(read0);
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, read2));
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result));
        cpu.setZeroFlag(zflag);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, read2));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        // Commit order needs no care here, because no call can throw after this point.
        cpu.eip = (temp_Address);
        cpu.esp = (address2);
        cpu.ebx = (ebx1);
        return count;
    }

    /**
     * Equals the final value in getPositions, the byte length the block covers.
     */
    public int getX86Length() {
	return 14;
    }

    public int getX86Count() {
	return 6;
    }

    /**
     * Holds 26 entries, the same number as getPositions, so index i in one array matches index i
     * in the other.
     */
    public int[] getMicrocodes() {
	return new int[] {6, 4, 25, 4, 14, 49, 2484, 1, 9, 15, 0, 135, 14, 49, 4592, 1, 22, 26, 0, 16, 44, 0, 2, 8, 10, 23};
    }

    /**
     * Each entry is the byte offset reached by the end of the instruction that owns the microcode
     * at that index.
     */
    public int[] getPositions() {
        return new int[] {1, 1, 2, 2, 6, 6, 6, 6, 6, 6, 6, 7, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14};
    }

    /**
     * One line from toString, then one "index: value" line for each microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] data = getMicrocodes();
        for (int i = 0; i < data.length; i++)
            builder.append(i).append(": ").append(data[i]).append('\n');
        return builder.toString();
    }
}
