/*
 * Runs a fixed sequence of five x86 instructions in protected mode against the given Processor as
 * one block. It loads a dword from DS at an immediate address into EDI and adds EBP. It then loads
 * a dword from DS:EDI into EBX, ANDs EBX with itself for the flags, and makes a zero-conditional
 * jump through CS. Results are kept in locals and written to the Processor only at the end, so a
 * ProcessorException at any of the three faulting steps first commits just the registers, flags
 * and EIP advance of the instructions already finished, then hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1611664101 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, including the three fault paths, so the count does not show how
     * many instructions finished before a fault.
     */
    public int execute(Processor cpu) {
        int x86_count = 5;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2342040);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2342040);
            // The first instruction faulted, so no register or flag is written and EIP is left at
            // the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return x86_count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The first load passes through EDI and back into reg0_0 for the add, while cpu.edi itself
        // stays untouched until a commit.
        int reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0));
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_0, reg1);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sum);
        // The second load's address is built from a reset address plus the post-add EDI, so it
        // reads at the updated pointer.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, edi);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr0);
        } catch (ProcessorException ex) {
            // commit the flags and registers of the instructions completed before the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            // getPositions shows instructions ending at bytes 6, 8, 10, 12 and 18, and the load
            // into EBX is the third. Two instructions (8 bytes) are done, so EIP moves by 8, and
            // EBX is not written because its load failed.
            cpu.eip += 8;
            cpu.handleProtectedModeException(ex);
            return x86_count;
        }
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded);
        Segment cs = cpu.cs;
        // The EIP past the whole 18-byte block is passed to the jump helper.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        // The immediate 148 is the jump operand handed to the JZ helper as reg0.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(148);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx));
        // Only the zero flag is needed before the jump; the other flags are derived after it
        // succeeds.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int eip_1;
        try {
            // The jump helper takes CS and can raise a ProcessorException; eip_1 is the EIP it
            // picks using zflag.
            eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, eip, target, zflag);
        } catch (ProcessorException ex) {
            // commit the flags and registers of the instructions completed before the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // AF is taken from the earlier add's operands and sum, not from the AND result.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebx = ebx;
            // The four instructions ending at byte 12 completed, so EIP advances 12 and both EDI
            // and EBX are committed while the jump itself faulted.
            cpu.eip += 12;
            cpu.handleProtectedModeException(ex);
            return x86_count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_0));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is assigned rather than incremented because eip_1 was already derived from cpu.eip.
        cpu.eip = eip_1;
        cpu.edi = edi;
        cpu.ebx = ebx;
        return x86_count;
    }
    /**
     * Matches the last entry of getPositions and the length given to the EIP update.
     */
    public int getX86Length() {
        return 18;
    }
    /**
     * Matches x86_count in execute.
     */
    public int getX86Count() {
        return 5;
    }
    public int[] getMicrocodes() {
        // Each entry pairs with the same index in getPositions; both arrays hold 24 entries.
        final int[] result = {14, 229, -17256, 169, 206, 0, 208, 271, 20, 206, 202, 14, 314, 169, 200, 0, 199, 222, 57, 191, 2, 255, 148, 417};
        return result;
    }
    /** Returns the x86 byte position of each microcode. */
    public int[] getPositions() {
        // Runs of 6, 5, 5, 4 and 4 entries group the microcodes of the five instructions, which
        // end at bytes 6, 8, 10, 12 and 18.
        final int[] result = {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 12, 12, 12, 12, 18, 18, 18, 18};
        return result;
    }
}
