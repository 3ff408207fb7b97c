/*
 * Emulates, in protected mode, an 18-byte run of nine x86 instructions. These are pushes of EBX,
 * ECX, ESI and EDI, copies of EAX into ESI and EDX into EDI, and a dword load from DS at a fixed
 * address into EDX. They are followed by a test of EDX against itself and a short jump taken when
 * the result is nonzero. Each push writes memory at once, while each new ESP is kept in a local
 * and register results are held until the end. Each fault path writes back the registers of the
 * instructions before the faulting one, sets EIP to that instruction's offset and hands the
 * exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2016419872 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // The same value as getX86Count is returned on every path.
        int index = 9;
        Segment stackSegment = cpu.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // ESP is read once, and each push derives the next stack pointer from the previous local,
        // so cpu.esp is untouched until a fault or the end.
        int initialEsp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, ebxValue, initialEsp);
        } catch (ProcessorException p) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return index;
        }
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The stack pointer after the first push is computed only once that write has succeeded,
        // and it becomes the base for the second write.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, initialEsp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, ecxValue, espAfterEbx);
        } catch (ProcessorException p) {
            // The first push completed, so its ESP is committed and EIP moves one byte onto the
            // faulting push. The third and fourth pushes follow the same pattern with offsets 2
            // and 3.
            cpu.esp = espAfterEbx;
            cpu.eip += 1;
            cpu.handleProtectedModeException(p);
            return index;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, espAfterEbx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, esiValue, espAfterEcx);
        } catch (ProcessorException p) {
            cpu.esp = espAfterEcx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(p);
            return index;
        }
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, espAfterEcx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, ediValue, espAfterEsi);
        } catch (ProcessorException p) {
            cpu.esp = espAfterEsi;
            cpu.eip += 3;
            cpu.handleProtectedModeException(p);
            return index;
        }
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The load is the seventh instruction, yet the ESP, ESI and EDI values of the three
        // instructions before it are only computed inside each outcome below.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040104);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException p) {
            // A load fault commits the fourth push's ESP and the two register copies, leaves EDX
            // as it was, and puts EIP at offset 8, where the load begins.
            int espc = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, espAfterEsi);
            int esic = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edic = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040104);
            cpu.edi = edic;
            cpu.esi = esic;
            cpu.esp = espc;
            cpu.eip += 8;
            cpu.handleProtectedModeException(p);
            return index;
        }
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded);
        // register writes are held back until the block completes; edx is still the old value here
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, espAfterEsi);
        // Both copies read cpu.eax and cpu.edx before any commit, which matches the instruction
        // order in which the copies come before the load.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        Segment codeSegment = cpu.cs;
        // EIP is moved past all 18 bytes; the JNZ helper adds the offset 10 to it when ZF is
        // clear.
        int eipclone = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        // Both test operands come from newEdx, the loaded value, not from cpu.edx. ZF is set only
        // when the loaded dword is zero: for example, a loaded 0 gives an AND result of 0, ZF
        // true, and no jump.
        int testOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        int testOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        int andResult;
        boolean zflagf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testOperand0, testOperand1));
        int nextEip;
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(codeSegment, eipclone, jumpOffset, zflagf);
        } catch (ProcessorException p) {
            // The test has already finished, so a jump fault commits every register and five flags
            // and places EIP at 16, the jump's offset.
            int espc = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, espAfterEsi);
            int esic = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edic = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cflagc = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflagc = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sflagc = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflagc = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflagc);
            cpu.setSignFlag(sflagc);
            cpu.setZeroFlag(zflagf);
            cpu.setParityFlag(pflagc);
            cpu.setCarryFlag(cflagc);
            cpu.edi = edic;
            cpu.esi = esic;
            cpu.esp = espc;
            cpu.edx = newEdx;
            cpu.eip += 16;
            cpu.handleProtectedModeException(p);
            return index;
        }
        // This block writes only five flags; the auxiliary carry flag keeps its previous value on
        // both paths.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflagf);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Registers are committed only here, after the jump helper, which is the last call inside
        // a try block.
        cpu.eip = nextEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        return index;
    }

    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 9;
    }

    public int[] getMicrocodes() {
        // Its 26 entries are paired one-to-one with getPositions.
        return new int[]{199, 514, 203, 514, 204, 514, 208, 514, 152, 207, 220, 206, 14, 229, 8488, 169, 209, 0, 220, 217, 57, 191, 2, 8, 10, 23};
    }

    public int[] getPositions() {
        // The offsets rise to 18, equal to getX86Length. Each fault path's EIP advance (0, 1, 2,
        // 3, 8, 16) is the position just before the faulting instruction's entries.
        return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 8, 8, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16, 18, 18, 18, 18};
    }
}
