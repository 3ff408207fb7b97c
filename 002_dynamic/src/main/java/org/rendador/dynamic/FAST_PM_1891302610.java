/*
 * Runs a two-instruction block on a Processor: it compares EAX with the dword at SS:ESP+0x10, then
 * takes a signed branch that uses a 32-bit displacement. The memory load comes first; the
 * difference, overflow and sign flags are then computed, because the branch decision reads both.
 * The branch target is resolved next, and after it the carry, parity, auxiliary and zero flags are
 * computed. All six flags and eip are written back on success, or before the fault is handed to
 * the processor. The getters report a 10-byte length, two instructions and parallel microcode and
 * position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1891302610 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 2, including after handing a ProcessorException to the processor.
     */
    public int execute(final Processor processor) {
        int x86Count = 2;
        final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), 0x10);
        final int reg1;
        // If the SS read at ESP + 0x10 faults, no state has been changed yet and eip stays at the
        // block start.
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (final ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), 0x10);
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        final Segment seg02 = processor.cs;
        // The fall-through address is eip + 10, the combined length of both instructions; for
        // example, eip 0x2000 gives 0x200A.
        final int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        // The displacement is loaded with the dword immediate loader, unlike the 8-bit form used
        // for a 6-byte block.
        final int immd8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFE);
        final int reg0;
        // The difference is kept only for flag computation; EAX is not written back.
        final int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), reg1);
        final int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Overflow and sign are computed before the branch because the jump decision is taken from
        // both of them.
        final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg2);
        final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
        final int eip2;
        try {
            // Target resolution against CS can throw, so flag writes wait until it has either
            // succeeded or failed.
            eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(seg02, eip, immd8, oflag, sflag);
        } catch (final ProcessorException e) {
            // On a branch fault the compare counts as finished: all six flags are stored and eip
            // advances 4 bytes to the jump before the exception is handled.
            final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
            final boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg2);
            final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eip = processor.eip + 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // These four flags do not affect the branch, so they are computed only after it resolves.
        final boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        final boolean pflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
        final boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg2);
        final boolean zflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag2);
        processor.setAuxiliaryCarryFlag(aflag2);
        processor.setParityFlag(pflag2);
        processor.setCarryFlag(cflag2);
        // eip is set to the branch result after every flag has been written.
        processor.eip = eip2;
        return x86Count;
    }
    
    @Override
    public int getX86Length() {
        return 10;
    }
    
    @Override
    public int getX86Count() {
        return 2;
    }
    
    @Override
    public int[] getMicrocodes() {
        // Entries correspond by index to the position table below.
        final int[] microcodes = new int[13];
        microcodes[0] = 152;
        microcodes[1] = 5;
        microcodes[2] = 311;
        microcodes[3] = 3;
        microcodes[4] = 16;
        microcodes[5] = 215;
        microcodes[6] = 16;
        microcodes[7] = 167;
        microcodes[8] = 0;
        microcodes[9] = 2;
        microcodes[10] = 255;
        microcodes[11] = 254;
        microcodes[12] = 426;
        return microcodes;
    }
    
    @Override
    public int[] getPositions() {
        // The first nine entries are 4, where the compare ends, matching the eip + 4 fault
        // adjustment; the last four are 10, the block's full length.
        final int[] microcodes = new int[13];
        microcodes[0] = 4;
        microcodes[1] = 4;
        microcodes[2] = 4;
        microcodes[3] = 4;
        microcodes[4] = 4;
        microcodes[5] = 4;
        microcodes[6] = 4;
        microcodes[7] = 4;
        microcodes[8] = 4;
        microcodes[9] = 10;
        microcodes[10] = 10;
        microcodes[11] = 10;
        microcodes[12] = 10;
        return microcodes;
    }
}
