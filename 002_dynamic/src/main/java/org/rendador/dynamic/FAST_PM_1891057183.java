/*
 * Runs two guest instructions as one block against a Processor: it compares EAX with the dword at
 * SS:ESP+0x10, then branches on the zero result. The dword is loaded first, and the difference and
 * zero flag follow. The conditional eip is then resolved, and only after that are the remaining
 * flags computed and written to the processor. Each way out of execute stores flags and eip in a
 * fixed order and returns 2. The getters report the block's 6-byte length, its instruction count
 * and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1891057183 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count, 2, on the normal path and on both fault paths, so callers count the block
     * as executed even when an exception was handed to the processor.
     */
    public int execute(final Processor processor) {
        int x86Count = 2;
        final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The operand address is ESP plus the 8-bit displacement 0x10, taken in the SS segment
        // loaded just above.
        final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), 0x10);
        final int reg1;
        // The memory read is the first step that can fault; nothing in the processor has been
        // changed yet.
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (final ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, processor.esp), 0x10);
            // Adding 0 leaves eip at the block start, so the fault is raised with no flag or
            // register changes from either instruction.
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        final Segment seg02 = processor.cs;
        // The fall-through address is eip + 6, the full length of both instructions; for example,
        // eip 0x1000 gives 0x1006.
        final int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        final int immd8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x07);
        final int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        // Only the difference is kept here; it is never written back to EAX, so EAX is unchanged
        // and only the flags carry the result.
        final int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The zero flag is computed before the branch because the jump decision needs it; with EAX
        // 5 and a loaded dword of 5 the difference is 0.
        final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
        final int eip2;
        try {
            // Resolving the branch target against CS can throw, so it is attempted before any
            // processor state is written.
            eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg02, eip, immd8, zflag);
        } catch (final ProcessorException e) {
            // On a branch fault the compare is treated as complete: all six flags are committed
            // and eip moves 4 bytes past the compare, so the exception is raised at the jump.
            final int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
            final boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg2);
            final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
            final boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg2);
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
        // The other five flags are only needed once the branch has succeeded, so they are computed
        // here rather than before the jump.
        final int reg22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        final boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg22, reg1);
        final boolean pflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
        final boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg22);
        final boolean sflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
        final boolean oflag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg22);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag2);
        processor.setSignFlag(sflag2);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag2);
        processor.setParityFlag(pflag2);
        processor.setCarryFlag(cflag2);
        // eip is updated last, after all flags, so the processor sees either the old eip or the
        // resolved branch target.
        processor.eip = eip2;
        return x86Count;
    }
    
    @Override
    public int getX86Length() {
        return 6;
    }
    
    @Override
    public int getX86Count() {
        return 2;
    }
    
    @Override
    public int[] getMicrocodes() {
        // Each entry lines up by index with the position table below.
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
        microcodes[10] = 8;
        microcodes[11] = 7;
        microcodes[12] = 23;
        return microcodes;
    }
    
    @Override
    public int[] getPositions() {
        // The first nine entries are 4, the byte offset where the compare ends, matching the eip +
        // 4 used in the branch fault path; the last four are 6, the block length.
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
        microcodes[9] = 6;
        microcodes[10] = 6;
        microcodes[11] = 6;
        microcodes[12] = 6;
        return microcodes;
    }
}
