/*
 * Runs one fixed protected-mode block of three instructions against a Processor in a single call.
 * It rewrites AH by XOR with the immediate -60, subtracts 8 from EBP, and then takes a conditional
 * jump that depends on the sign of that subtraction. Every result is kept in locals and written to
 * the processor only after the jump step returns. A ProcessorException from the jump therefore
 * reaches the catch with registers and flags untouched. getMicrocodes and getPositions describe
 * the same block as parallel 16-entry arrays, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__79442298 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // ret is 3 on both the normal path and the fault path, the same count that getX86Count
        // reports.
        int ret = 3;
        // preveax is read once and reused in the catch block, so AH is recomputed there from the
        // register value as it was on entry.
        int preveax = processor.eax;
        // The old eax is passed to the store along with the new byte, so the result keeps eax's
        // bits outside AH; it is held in eax1 until the end.
        int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(preveax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(preveax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
        int ebpLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000008);
        // reg0 (EBP minus 8) feeds the jump's sign flag, the new EBP and every flag computed
        // below.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoad, reg1);
        int ebp1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment cs = processor.cs;
        // nextEip is eip advanced by the whole block length of 12, matching getX86Length, and is
        // what the jump step starts from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00006F3E);
        // The sign flag has to exist before the jump because the jump takes it as input; the same
        // value is later committed unchanged.
        boolean tmp_sf32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        int eip1;
        try {
            // This is the only call inside try, and nothing above it writes to the processor, so a
            // fault here leaves no partial state behind.
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, tmp_sf32);
        } catch (ProcessorException pe1) {
            // the jump faulted: commit the first two instructions, then hand over the fault
            int eaxRestore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(preveax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(preveax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
            int ebpRestore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoad);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            processor.setSignFlag(tmp_sf32);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);
            processor.ebp = ebpRestore;
            processor.eax = eaxRestore;

            // 6 is the position value of the second microcode group in getPositions, so eip stops
            // after the subtraction instead of past the jump.
            processor.eip += 6;
            // The fault is passed on only after the first two instructions' results are written,
            // so the handler sees them as completed.
            processor.handleProtectedModeException(pe1);

            return ret;
        }
        // The remaining flags come from the subtraction's operands (ebpLoad, reg1) and its result
        // (reg0); the sign flag is not recomputed because tmp_sf32 already holds it.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoad);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
        processor.setSignFlag(tmp_sf32);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);

        //execution complete - store values back to the registers
        processor.eip = eip1;
        processor.ebp = ebp1;
        processor.eax = eax1;
        return ret;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * There are 16 entries, and each index pairs with the same index in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000002E,
            0x0000001A,
            -60,
            0x00000029,
            0x0000003C,
            0x00000027,
            0x000000F1,
            0x000000A8,
            0x00000008,
            0x00000010,
            0x00000101,
            0x000000A7,
            0x00000002,
            0x000000FF,
            0x00006F3E,
            0x000001A6
        };
    }

    /**
     * The values rise through 3, 6 and 12; the last equals getX86Length and 6 is the amount the
     * fault path adds to eip.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C
        };
    }

    /**
     * Starts with toString() and then adds one "index: value" line per microcode, for example "2:
     * -60".
     */
    public String getDisplayString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(this.toString());
        stringbuilder.append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            stringbuilder.append(i);
            stringbuilder.append(": ");
            stringbuilder.append(microcodes[i]);
            stringbuilder.append('\n');
        }

        return stringbuilder.toString();
    }
}
