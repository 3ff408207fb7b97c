/*
 * Runs three guest instructions in protected mode as one block. It loads a 32-bit value from DS
 * plus ECX into EBX, ANDs EBX with itself to set the flags, then takes a short jump on the zero
 * flag. Results are held in locals and written to the processor only after a step can no longer
 * fault. Each exception handler therefore commits the state of the instructions that finished
 * before it, and points EIP at the one that failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2092549675 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the instruction count, on every path, including when a fault is handed to
     * handleProtectedModeException.
     */
    public int execute(Processor processor) {

        int count = 3;

        Segment seg0_ds;
        int addr0_ecx; int reg0_ebx$; boolean oflag$; boolean sflag$; boolean pflag$; boolean cflag$; int eip_jnz;

        seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
        try {
            reg0_ebx$ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds, addr0_ecx);
        }catch(ProcessorException e) {
            // A fault on the first instruction leaves every register untouched and EIP unchanged
            // (+0), so the instruction restarts from its own start.
            addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        int reg0_ebx = reg0_ebx$;
        reg0_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ebx);
        int reg0_and = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0_ebx);
        int reg1_and = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(reg0_ebx);
        // ANDing the value with itself leaves it unchanged, so only the flags depend on this step;
        // for x86 AND, zero is set exactly when the loaded dword is 0.
        reg0_and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_and, reg1_and);
        int reg0_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        Segment seg0_cs = processor.cs;
        // The jump target is worked out from EIP advanced by the block's whole 6-byte length, with
        // 32 as the 8-bit displacement applied when the zero flag holds.
        eip_jnz = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
        try {
            eip_jnz = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_cs, eip_jnz, reg0_imm, zflag);
        }catch(ProcessorException e) {
            // When the jump faults, the load and the AND have completed, so their flags and EBX
            // are committed below before the exception is raised.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = reg0_ebx;
            // EIP moves 4 bytes, past the two 2-byte instructions, onto the jump that faulted.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return count;
        }
        oflag$ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag$ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
        sflag$ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
        cflag$ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // The success path commits the same flags and EBX as the fault path, but sets EIP to the
        // jump result, whether taken or fall-through.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(cflag$);
        processor.setSignFlag(sflag$);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag$);
        processor.setCarryFlag(oflag$);
        processor.eip = eip_jnz;
        processor.ebx = reg0_ebx;
        return count;
    }

    /**
     * 6 matches the last entry of getPositions, the end offset of the final instruction.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Each entry pairs by index with an entry of getPositions; both arrays hold 13 entries.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 308, 169, 200, 0, 199, 222, 57, 191, 2, 8, 32, 45 };
    }

    /**
     * Offsets 2, 4 and 6 mark the ends of three 2-byte instructions; 0 and 4 are the EIP offsets
     * the fault handlers use.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6 };
    }

}
