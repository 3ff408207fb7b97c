/*
 * Executes four instructions as one 10-byte block: a dword load from the stack at esp plus 8 into
 * edi; a dword load from ds at that edi into edi; an AND of esi with itself that sets the flags;
 * and a relative jump taken on a clear zero flag, with offset 31. Results are held in locals and
 * committed at the end. Each fault handler commits only the instructions before the faulting one
 * and moves eip to that instruction's start: 0, 4 or 8, the end offsets recorded in getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_738148403 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 4;
        Segment stackSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The stack address starts from 0, adds esp, then adds the displacement 8, so with esp =
        // 0x1000 the dword is read at ss:0x1008.
        int stackAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 8);
        int stackValue;
        try {
        stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSeg, stackAddr);
        } catch (ProcessorException pe) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 8);
            // Nothing has completed when the first load faults, so no register is committed and
            // eip stays on the first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The second load is addressed through the value just loaded, so the first instruction's
        // edi result feeds the second instruction's address.
        int ediAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue));
        int loaded;
        try {
        loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, ediAddr);
        } catch (ProcessorException pe) {
        int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue));
            // A fault here means the first instruction finished, so edi gets the stack value and
            // eip moves 4 bytes to the second instruction.
            cpu.edi = ediOnFault;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded);
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // The conditional jump is relative to the end of the block, so eip is moved past all 10
        // bytes before the branch is resolved.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
        int esi = cpu.esi;
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi));
        // ANDing esi with itself yields esi, so zflag is true only when esi is 0. For example, esi
        // = 0 gives no jump and eip stays at the block end, while esi = 5 takes the jump.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
        // When the jump faults, the loads and the AND have completed, so edi and the five flags
        // are committed and eip moves 8 bytes to the jump.
        int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
            cpu.edi = ediOnFault;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Auxiliary carry is never set by this block, so it keeps whatever value it had before.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The new eip and edi are written back only on the success path, after the flags.
        cpu.eip = eip;
        cpu.edi = edi;
        return x86Count;

    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {5, 311, 3, 8, 169, 206, 0, 14, 314, 169, 206, 0, 204, 272, 57, 191, 2, 8, 31, 23};
    }

    public int[] getPositions() {
        return new int[] {4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
    }

}
