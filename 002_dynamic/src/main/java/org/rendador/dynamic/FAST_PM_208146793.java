/*
 * Executes a compiled protected-mode block of two x86 instructions spanning six bytes. It reads a
 * dword from DS at EAX plus 0x2c, subtracts an immediate zero from it to derive the zero flag, and
 * passes that flag to a conditional jump whose return value becomes EIP. Flags reach the processor
 * only after the jump step returns, or inside its fault handler. A fault on the memory read leaves
 * registers and flags untouched and rewinds EIP to the block start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_208146793 extends ProtectedModeTemplateBlock {

    /**
     * Reads eip, ds and eax once into locals; the processor is written back only at the end or in
     * a catch block. Each path returns 2, the count reported by getX86Count.
     */
    public int execute(Processor processor) {
        int EIP = processor.eip;
        Segment DS = processor.ds;
        int EAX = processor.eax;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        // The effective address is EAX + 0x2c in the 8-bit displacement form; for example, EAX =
        // 0x1000 gives 0x102c.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, EAX), 0x2c);
        int reg0 = 0;

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, EAX), 0x2c);
            // No instruction has completed yet, so EIP is restored to the block start before the
            // fault is delivered.
            processor.eip = EIP;
            processor.handleProtectedModeException(pe);
            return 2;
        }

        // Keeps the unmodified loaded value, because the carry, overflow and auxiliary flags need
        // the first operand as well as the difference.
        int reg2 = reg0;
        Segment CS = processor.cs;
        // Advances the local EIP past all six bytes, and this advanced value is the base that the
        // jump step receives.
        EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(EIP, 6);
        // 0x20 is the byte operand passed to the jump step; reg5 holds the zero that is
        // subtracted.
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x20);
        int reg5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting zero leaves reg0 equal to the loaded value, so zflag1 is true exactly when
        // that dword is zero; for example, 0 gives true and 5 gives false.
        boolean zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg5));
        boolean zflag0 = zflag1;

        try {
            // The jump step gets CS, the advanced EIP, the operand in reg1 and the zero flag; its
            // result is the next EIP, and it may throw.
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(CS, EIP, reg1, zflag0);
        } catch (ProcessorException pe) {
            // commit the flags of the completed compare before raising the fault
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2), reg5);
            boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg5, reg2);
            boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean zflag0_1 = zflag1;
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg5, reg2);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag0);
            processor.setSignFlag(sflag0);
            processor.setZeroFlag(zflag0_1);
            processor.setAuxiliaryCarryFlag(aflag0);
            processor.setParityFlag(pflag0);
            processor.setCarryFlag(cflag0);
            // Adding 4 moves EIP past only the completed first instruction, matching the first
            // boundary in getPositions, so the fault is attributed to the jump.
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return 2;
        }

        // Same derivation as in the handler: carry uses the original operand and the subtrahend,
        // overflow and auxiliary also use the difference, and sign and parity use only the
        // difference.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2), reg5);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg5, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean zflag = zflag1;
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg5, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = EIP;
        return 2;
    }

    /**
     * The number of bytes covered by the block, the same six passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Fourteen microcode entries, each paired with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes() {
        int[] array = new int[14];
        array[0] = 14;
        array[1] = 307;
        array[2] = 3;
        array[3] = 44;
        array[4] = 169;
        array[5] = 168;
        array[6] = 0;
        array[7] = 16;
        array[8] = 167;
        array[9] = 0;
        array[10] = 2;
        array[11] = 8;
        array[12] = 32;
        array[13] = 45;
        return array;
    }

    /**
     * Each entry is the byte offset, from the block start, where the instruction owning that
     * microcode ends: the first ten end at 4 and the last four at 6.
     */
    public int[] getPositions() {
        int[] array = new int[14];
        array[0] = 4;
        array[1] = 4;
        array[2] = 4;
        array[3] = 4;
        array[4] = 4;
        array[5] = 4;
        array[6] = 4;
        array[7] = 4;
        array[8] = 4;
        array[9] = 4;
        array[10] = 6;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        return array;
    }
}
