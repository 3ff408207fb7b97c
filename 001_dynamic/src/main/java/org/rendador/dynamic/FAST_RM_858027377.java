/*
 * Runs a fixed sequence of five real-mode instructions, eight bytes long, against a Processor. It
 * pushes BP, copies the post-push SP into BP, decrements SP twice, writes a call return address to
 * the stack, and jumps to a target derived from a 16-bit immediate. execute keeps every
 * intermediate register value in locals and writes them back to cpu only after a stack write
 * succeeds, or inside a catch block. As a result, a failing write leaves the processor at an
 * instruction boundary. The remaining methods describe the same sequence as microcode numbers,
 * per-microcode byte positions and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.ProcessorException;

/**
 * Representation of one block in the original code.
 */
public class FAST_RM_858027377 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Returns charge, which is 5, on every path including both exception paths; this matches
     * getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // [reg0 := ebp]
        int charge = 5;
        org.rendador.emulator.processor.Segment ss = cpu.ss;
        // The entry ebp is read once and is the base for both the normal-path and the
        // recovery-path BP store, so each starts from the value held before the block.
        int ebp = cpu.ebp;
        int temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);

        // [memorywrite_hef_PUSH_O16_A16_ss_reg0_esp ss reg0 esp]
        int temp_1 = cpu.esp;
        // The push is the first step that touches memory; the SP update below uses only temp_1, so
        // it is computed after the write succeeds.
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp_0, temp_1);
        }
        catch (ProcessorException e)
        {
            // Nothing has been written back yet, so eip stays at the block start (+0) and the
            // handler sees the processor exactly as before the first instruction.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return charge;
        }
        // [esp := PUSH_O16_A16 esp]
        int temp_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp_1);

        // [reg0 := esp]
        int temp_4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(temp_2);

        // [reg0 := DEC reg0]
        int temp_5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(temp_4);

        // [esp := reg0]
        int temp_6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(temp_2, temp_5);

        // [reg0 := esp]
        int temp_7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(temp_6);

        // [reg0 := DEC reg0]
        int temp_8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(temp_7);

        // [esp := reg0]
        int temp_9 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(temp_6, temp_8);

        // [eip := EIP_UPDATE eip x86length]
        int temp_10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);

        // [memorywrite_hef_CALL_O16_A16_ss_esp_eip ss esp eip]
        int temp_11 = temp_9;
        // temp_10 is eip plus the block length 8, the address just past the last instruction; it
        // is the value stored on the stack by the call's write.
        int temp_12 = temp_10;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, temp_11, temp_12);
        }
        catch (ProcessorException e)
        {
            // set registers from temps:
            int temp_13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, temp_4);
            // When the call's write fails, the first four instructions count as done. BP gets the
            // post-push SP (temp_4), SP gets the twice-decremented temp_9, and the flags come from
            // the second DEC. eip then advances by 5, the getPositions entry of the last DEC, so
            // it points at the call.
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(temp_8));
            cpu.setSignFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(temp_8));
            cpu.setZeroFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(temp_8));
            cpu.setAuxiliaryCarryFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(temp_8));
            cpu.setParityFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(temp_8));
            cpu.ebp = temp_13;
            cpu.esp = temp_9;
            // Example: a block entered at eip 100 reports the exception with eip 105, not 108,
            // because the call did not complete.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return charge;
        }
        // assign registers:
        int temp_14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(temp_9);

        // [reg0 := esp]
        int temp_16 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(temp_2);

        // [ebp := reg0]
        int temp_17 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, temp_16);

        // [reg0 := IW immediate]
        int temp_18 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14279);

        // [eip := CALL_O16_A16_eip_reg0 eip reg0]
        int temp_19 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(temp_10, temp_18);

        // set flags and eip from temps:
        cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(temp_8));
        // Only the second DEC's result (temp_8) feeds the flags; the first DEC's flag values are
        // never stored, and carry is left untouched.
        cpu.setSignFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(temp_8));
        cpu.setZeroFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(temp_8));
        cpu.setAuxiliaryCarryFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(temp_8));
        cpu.setParityFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(temp_8));
        // Registers are committed only here, after every temp exists; esp ends as temp_14, the
        // call's adjustment applied to temp_9.
        cpu.eip = temp_19;
        cpu.ebp = temp_17;
        cpu.esp = temp_14;
        return charge;
    }

    /**
     * Eight bytes, the same figure passed to EIP_UPDATE in execute, so both must change together.
     */
    public int getX86Length()
    {
        return 8;
    }

    /**
     * Equal to the charge returned by execute.
     */
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Sixteen entries, four per instruction as grouped in getPositions; index 14 holds 14279,
        // the same literal execute loads as the call's immediate.
        int[] microcodes = new int[16];

        microcodes[0] = 31;
        microcodes[1] = 4;
        microcodes[2] = 19;
        microcodes[3] = 17;
        microcodes[4] = 19;
        microcodes[5] = 77;
        microcodes[6] = 33;
        microcodes[7] = 78;
        microcodes[8] = 19;
        microcodes[9] = 77;
        microcodes[10] = 33;
        microcodes[11] = 78;
        microcodes[12] = 2;
        microcodes[13] = 13;
        microcodes[14] = 14279;
        microcodes[15] = 28;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the microcode at the same index and holds the byte offset at the
        // end of its instruction, rising to the block length 8. For example, entries 8 to 11 are
        // 5, the amount execute adds to eip when the call's write fails.
        int[] entries = new int[16];

        entries[0] = 1;
        entries[1] = 1;
        entries[2] = 3;
        entries[3] = 3;
        entries[4] = 4;
        entries[5] = 4;
        entries[6] = 4;
        entries[7] = 4;
        entries[8] = 5;
        entries[9] = 5;
        entries[10] = 5;
        entries[11] = 5;
        entries[12] = 8;
        entries[13] = 8;
        entries[14] = 8;
        entries[15] = 8;

        return entries;
    }

    public String getDisplayString()
    {
        // Lists toString() first, then one "index: value" line per microcode, for example "14:
        // 14279".
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
