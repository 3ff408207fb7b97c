/*
 * Runs a fixed run of four x86 protected-mode instructions, 15 bytes in all, as one block: a byte
 * load from DS at a constant address, two updates to the AH byte of eax, and a conditional jump on
 * the loaded byte masked with 64. execute keeps every intermediate value in locals and writes eax,
 * eip and the flags to the Processor only at the end. If a helper throws, a catch block first
 * commits what the earlier instructions would have done. getMicrocodes and getPositions describe
 * the same block as two parallel 25-entry arrays, and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute, getX86Length, getX86Count and getPositions must agree: 15 bytes, 4 instructions, last
 * position 15.
 */
public class FAST_PM__927504408 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit path, including after a fault, and equal to getX86Count.
        int x86position = 4;

        Segment instruction = cpu.ds;
        // DS is read once and reused for the load; no segment register is written in this block.
        Segment gate_0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(instruction);
        // The byte load belongs to the third instruction (its microcodes sit at position 13) but
        // runs first, before the AH work of instructions one and two, so a fault here finds those
        // two still unapplied.
        int instruction_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        int instruction_1_D_0_W_0_M_1;
        try {
            // Only this call can throw in the first stretch; the lines before it read CPU state
            // without changing it.
            instruction_1_D_0_W_0_M_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(gate_0_0,instruction_1);
        } catch (ProcessorException pe) {
            // commit the state of the preceding instructions before handing the fault on
            int instruction_2 = cpu.eax;
            // Because the load ran ahead, the catch replays the first two instructions on the
            // original eax: AND 57 into AH, then OR 16 into AH, each stored into a fresh eax
            // value.
            int instruction_2_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_2);
            int instruction_2_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57);
            int instruction_2_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(instruction_2_D_0_W_0,instruction_2_D_0_W_1);
            int instruction_Q_eax_gate_2_M_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(instruction_2,instruction_2_result);
            int instruction_4_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_Q_eax_gate_2_M_0);
            int instruction_4_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
            int instruction_4_result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(instruction_4_D_0_W_0,instruction_4_D_0_W_1);
            int gate_6_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(instruction_Q_eax_gate_2_M_0,instruction_4_result);
            // These flags come from the OR result, the last flag-setting instruction that is
            // committed; the carry and overflow helpers take no operand.
            boolean flg_cf_onebyte = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flg_pf_onebyte = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(instruction_4_result);
            boolean flg_zf_onebyte = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(instruction_4_result);
            boolean flg_sf_onebyte = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(instruction_4_result);
            boolean flg_of_onebyte = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);

            cpu.setOverflowFlag(flg_of_onebyte);
            cpu.setSignFlag(flg_sf_onebyte);
            cpu.setZeroFlag(flg_zf_onebyte);
            cpu.setParityFlag(flg_pf_onebyte);
            cpu.setCarryFlag(flg_cf_onebyte);
            cpu.eax = gate_6_1;
            // 6 is the end offset of the second instruction, so eip is left at the start of the
            // instruction whose load faulted.
            cpu.eip += 6;
            // The fault is passed on only after state is committed, and the jump is never run.
            cpu.handleProtectedModeException(pe);
            return x86position;
        }
        
        // From here the load has succeeded, and the loaded byte is kept for the jump test.
        int instruction_8 = instruction_1_D_0_W_0_M_1;
        int instruction_10 = cpu.eax;
        // The same two AH updates run on the normal path; the eax after the AND is kept because
        // the jump's catch reuses it.
        int instruction_10_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_10);
        int instruction_10_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57);
        int instruction_10_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(instruction_10_D_0_W_0,instruction_10_D_0_W_1);
        int instruction_Q_eax_gate_6_M_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(instruction_10,instruction_10_result);
        int instruction_12_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_Q_eax_gate_6_M_1);
        int instruction_12_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        int instruction_12_result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(instruction_12_D_0_W_0,instruction_12_D_0_W_1);
        // Final eax after both AH updates, written to cpu.eax only at the end.
        int instruction_Q_eax_gate_10_M_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(instruction_Q_eax_gate_6_M_1,instruction_12_result);
        Segment gate_16_1 = cpu.cs;
        // Takes the current eip and the block length 15 as the base eip for the jump helper, with
        // 3 as the displacement.
        int instruction_16_D_0_W_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int instruction_16_D_1_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int instruction_16_D_2_W_0 = instruction_8;
        // Masks the loaded byte with 64: a byte of 0x45 gives 64, so the zero flag is false and
        // the not-zero jump condition holds, while 0x25 gives 0 and the zero flag is true.
        int instruction_16_D_2_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(instruction_16_D_2_W_0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64));
        // This one value drives the jump and is also what setZeroFlag writes on both the normal
        // and the fault path.
        boolean instruction_16_D_3_W_1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(instruction_16_D_2_result);
        int instruction_16_result;
        try {
            // Can throw ProcessorException, and in that case eip has not been written yet.
            instruction_16_result = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(gate_16_1,instruction_16_D_0_W_0,instruction_16_D_1_W_0,instruction_16_D_3_W_1);
        } catch (ProcessorException pe) {
            // On a jump fault the OR 16 step is recomputed from the post-AND eax, which gives the
            // same value as instruction_Q_eax_gate_10_M_1.
            int instruction_17_D_0_W_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(instruction_Q_eax_gate_6_M_1);
            int instruction_17_D_0_W_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
            int instruction_17_result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(instruction_17_D_0_W_0,instruction_17_D_0_W_1);
            int gate_20_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(instruction_Q_eax_gate_6_M_1,instruction_17_result);
            boolean flg_cf_onebyte2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Parity and sign come from the 64-mask result, the last bitwise step before the jump,
            // not from the OR on AH.
            boolean flg_pf_onebyte2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(instruction_16_D_2_result);
            boolean flg_sf_onebyte2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(instruction_16_D_2_result);
            boolean flg_of_onebyte2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The address helper state is reset before leaving the block, on this path and on the
            // normal one.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(flg_of_onebyte2);
            cpu.setSignFlag(flg_sf_onebyte2);
            cpu.setZeroFlag(instruction_16_D_3_W_1);
            cpu.setParityFlag(flg_pf_onebyte2);
            cpu.setCarryFlag(flg_cf_onebyte2);
            cpu.eax = gate_20_1;
            // 13 is the end offset of the third instruction, so eip is left at the start of the
            // jump.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return x86position;

        }

        boolean flg_cf_onebyte2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flg_pf_onebyte2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(instruction_16_D_2_result);
        boolean flg_sf_onebyte2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(instruction_16_D_2_result);
        boolean flg_of_onebyte2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(flg_of_onebyte2);
        cpu.setSignFlag(flg_sf_onebyte2);
        cpu.setZeroFlag(instruction_16_D_3_W_1);
        cpu.setParityFlag(flg_pf_onebyte2);
        cpu.setCarryFlag(flg_cf_onebyte2);
        // The jump helper's result replaces eip outright, whether or not the branch was taken.
        cpu.eip = instruction_16_result;
        cpu.eax = instruction_Q_eax_gate_10_M_1;
        return x86position;
    }

    /**
     * Must match the last entry of getPositions and the 15 passed to the EIP update.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Raw microcode entries, paired index by index with getPositions; both arrays have 25 entries.
     */
    public int[] getMicrocodes()
    {
        int[] code = new int[25];
        int index = 0;
        code[index++] = 46;
        code[index++] = 26;
        code[index++] = 57;
        code[index++] = 57;
        code[index++] = 60;
        code[index++] = 39;
        code[index++] = 46;
        code[index++] = 26;
        code[index++] = 16;
        code[index++] = 84;
        code[index++] = 60;
        code[index++] = 39;
        code[index++] = 14;
        code[index++] = 229;
        code[index++] = 2678977;
        code[index++] = 22;
        code[index++] = 26;
        code[index++] = 64;
        code[index++] = 57;
        code[index++] = 39;
        code[index++] = 0;
        code[index++] = 2;
        code[index++] = 8;
        code[index++] = 3;
        code[index++] = 23;
        return code;
    }

    /**
     * Each entry is the byte offset just past the x86 instruction that owns the matching
     * microcode. Six entries end at 3, six at 6, nine at 13 and four at 15, one group per counted
     * instruction.
     */
    public int[] getPositions()
    {
        int[] position = new int[25];
        int index = 0;
        position[index++] = 3;
        position[index++] = 3;
        position[index++] = 3;
        position[index++] = 3;
        position[index++] = 3;
        position[index++] = 3;
        position[index++] = 6;
        position[index++] = 6;
        position[index++] = 6;
        position[index++] = 6;
        position[index++] = 6;
        position[index++] = 6;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 13;
        position[index++] = 15;
        position[index++] = 15;
        position[index++] = 15;
        position[index++] = 15;
        return position;
    }

    /**
     * Writes one toString line, then one "index: value" line per microcode, such as "0: 46".
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++)
            buf.append(i).append(": ").append(codes[i]).append('\n');
        return buf.toString();
    }

}
