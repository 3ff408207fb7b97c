/*
 * Runs a fixed block of three protected-mode x86 instructions against a Processor: a 32-bit pop
 * from the stack segment, a mask of that value with 3 stored to ecx, and a conditional short jump
 * on the zero flag. execute keeps every intermediate register and flag value in locals and writes
 * them into cpu only after the last helper call succeeds, so a fault in the jump leaves nothing
 * half-written. The getters describe the same block: its byte length, its instruction count, and a
 * microcode list paired element by element with byte positions, which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_615240452 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempInt0;
        int tempInt1;
        int tempInt2;
        int tempInt3;
        int tempInt4;
        int tempInt5;
        int tempInt6;
        int tempInt7;
        boolean tempBoolean0;
        boolean tempBoolean1;
        boolean tempBoolean2;
        boolean tempBoolean3;
        boolean tempBoolean4;
        Segment tempSegment0;
        Segment tempSegment1;
        // ss and esp are read once here and reused by both pop helpers below, so both see the
        // stack pointer as it was on entry.
        tempSegment0 = cpu.ss;
        tempInt0 = cpu.esp;
        try {
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tempSegment0, tempInt0);
        } catch (ProcessorException e) {
            // A fault in the first pop means nothing has run yet, so eip stays at the block start
            // and no register or flag has been written before the protected-mode handler takes the
            // exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tempInt1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tempInt1);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempInt1);
        tempInt2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        // The flags below come from this masked value. For example, a popped 0x1E gives 0x1E & 3 =
        // 2, which is non-zero, while 0x1C gives 0 and a set zero flag.
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempInt1, tempInt2);
        tempInt3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tempInt1);
        tempInt4 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0);
        tempInt4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(tempInt4);
        tempSegment1 = cpu.cs;
        // 6 is the whole block's length, as returned by getX86Length, so the jump helper starts
        // from the address just past the block.
        tempInt5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        tempInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // Only the zero flag is computed before the jump because the branch depends on it; the
        // other flags are derived after the jump succeeds.
        tempBoolean0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempInt1);
        try {
            tempInt7 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tempSegment1, tempInt5, tempInt6, tempBoolean0);
        } catch (ProcessorException e) {
            // On a jump fault the pop and the mask count as complete. ecx, esp and the flags from
            // the masked value are committed, and eip advances by 4, the position getPositions
            // gives the instructions before the jump, before the handler runs.
            tempInt3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tempInt1);
            tempInt4 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tempSegment0, tempInt0);
            tempInt4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(tempInt4);
            tempBoolean1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            tempBoolean2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt1);
            tempBoolean3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt1);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(tempBoolean4);
            cpu.setSignFlag(tempBoolean3);
            cpu.setZeroFlag(tempBoolean0);
            cpu.setParityFlag(tempBoolean2);
            cpu.setCarryFlag(tempBoolean1);
            cpu.esp = tempInt4;
            cpu.ecx = tempInt3;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tempBoolean1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        tempBoolean2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt1);
        tempBoolean3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt1);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(tempBoolean4);
        cpu.setSignFlag(tempBoolean3);
        cpu.setZeroFlag(tempBoolean0);
        cpu.setParityFlag(tempBoolean2);
        cpu.setCarryFlag(tempBoolean1);
        // On the normal path, commits happen only here, and eip takes the jump helper's result
        // whether or not the branch was taken.
        cpu.eip = tempInt7;
        cpu.esp = tempInt4;
        cpu.ecx = tempInt3;
        // The returned 3 matches getX86Count, and both fault paths return it too.
        return 3;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Thirteen entries, one per micro-operation; index i pairs with getPositions()[i].
        return new int[]{516, 205, 10, 203, 168, 3, 57, 205, 191, 2, 8, 21, 45};
    }

    public int[] getPositions() {
        // This array has the same length as getMicrocodes, its values never decrease, and the last
        // one equals getX86Length, 6.
        return new int[]{1, 1, 1, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }

    public String getDisplayString() {
        // Prints toString() and then one "index: microcode" line per entry, for example "0: 516".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
