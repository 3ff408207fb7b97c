/*
 * Executes a compiled protected-mode block of three x86 instructions spanning ten bytes. A dword
 * is read from DS at EDX plus 0xdc and becomes the new EAX. That value is ANDed with itself to
 * derive flags, and a conditional jump uses the resulting zero flag. EAX, flags and EIP are
 * written to the processor only after the jump step returns or inside its fault handler, while a
 * fault during the read changes only EIP, rewinding it to the block start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2083290248 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 3, matching getX86Count.
     */
    public int execute(Processor processor) {
        int EIP = processor.eip;
        Segment DS = processor.ds;
        int EDX = processor.edx;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        // Uses the 32-bit displacement form, so the address is EDX + 0xdc; for example, EDX =
        // 0x2000 gives 0x20dc.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, EDX), 0xdc);
        int reg0 = 0;

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, EDX), 0xdc);
            // The read is the first instruction, so nothing has completed: EIP goes back to the
            // block start and EAX stays unchanged.
            processor.eip = EIP;
            processor.handleProtectedModeException(pe);
            return 3;
        }

        // reg1 holds the value destined for EAX, but processor.eax is not assigned until one of
        // the commit points.
        int reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment CS = processor.cs;
        EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(EIP, 10);
        // ANDing the value with itself leaves it unchanged, so the flags describe the loaded dword
        // itself.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1));
        // reg2 keeps the new EAX value because reg1 is reused for the jump operand on the next
        // line.
        int reg2 = reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // zflag0 is true only when the loaded dword is zero; for example, 0x00000000 gives true
        // and 0x80 gives false.
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

        try {
            // Receives CS, the EIP advanced by ten, the operand 9 and the zero flag; its return
            // becomes the next EIP, and it may throw.
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(CS, EIP, reg1, zflag0);
        } catch (ProcessorException pe) {
            // commit the flags and EAX of the completed instructions before raising the fault
            boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zflag1 = zflag0;
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag0);
            processor.setSignFlag(sflag0);
            processor.setZeroFlag(zflag1);
            processor.setParityFlag(pflag0);
            processor.setCarryFlag(cflag0);
            // EAX is committed here because the load finished before the jump faulted.
            processor.eax = reg2;
            // 8 is the end of the second instruction according to getPositions, so EIP points at
            // the faulting jump.
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
            return 3;
        }

        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean zflag = zflag0;
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is assigned whatever the jump step returned, after flags are set and before EAX is
        // committed.
        processor.eip = EIP;
        processor.eax = reg2;
        return 3;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Fifteen entries, aligned index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] array = new int[15];
        array[0] = 14;
        array[1] = 309;
        array[2] = 229;
        array[3] = 220;
        array[4] = 169;
        array[5] = 155;
        array[6] = 0;
        array[7] = 152;
        array[8] = 192;
        array[9] = 57;
        array[10] = 191;
        array[11] = 2;
        array[12] = 8;
        array[13] = 9;
        array[14] = 45;
        return array;
    }

    /**
     * Instruction end offsets: the first seven entries end at 6 (after the load), the next four at
     * 8, and the last four at 10.
     */
    public int[] getPositions() {
        int[] array = new int[15];
        array[0] = 6;
        array[1] = 6;
        array[2] = 6;
        array[3] = 6;
        array[4] = 6;
        array[5] = 6;
        array[6] = 6;
        array[7] = 8;
        array[8] = 8;
        array[9] = 8;
        array[10] = 8;
        array[11] = 10;
        array[12] = 10;
        array[13] = 10;
        array[14] = 10;
        return array;
    }
}
