/*
 * Runs an eleven-byte, four-instruction block. It pushes EDX on the stack, loads a dword from DS
 * at a fixed address into EDX, ANDs that value with itself to set flags, and jumps conditionally
 * on the zero result. Register writes are held in locals and committed together at the end. Each
 * of the three guarded calls therefore has its own handler, which commits exactly the state of the
 * instructions finished before it and advances EIP to that instruction's end offset from
 * getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_754427746 extends ProtectedModeTemplateBlock
{
    public FAST_PM_754427746()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        // Matches getX86Count and is returned on every path, including faults.
        int we_count = 4;

        Segment esseg1_ss = cpu.ss;
        int esseg1_edx_a1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // The original ESP is kept because both the stack write and the new-ESP helper take the
        // pre-push value.
        int esseg2_esp_a1 = cpu.esp;

        try
        {
            // The stack write happens before ESP is computed or stored, so a fault here leaves
            // every register unchanged and EIP at the block start (offset 0).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(esseg1_ss, esseg1_edx_a1, esseg2_esp_a1);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return we_count;
        }

        Segment ds2_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Displacement 2027820 with no base register, used as the address within DS.
        int a2_addr1_a1_2027820_a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027820);
        int edx7_edx_mem_a1;

        try
        {
            // The loaded value stays in a local, so EDX is committed only if the block completes
            // or faults at the jump.
            edx7_edx_mem_a1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds2_ds, a2_addr1_a1_2027820_a1);
        }
        catch (ProcessorException e)
        {
            // the PUSH has completed, so its stack pointer update is committed
            int esseg10_esp_esp_push_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(esseg1_ss, esseg2_esp_a1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027820);
            cpu.esp = esseg10_esp_esp_push_O32_A32_ss_esp;
            // Offset 1 is where the push ends (the first position entry), so the fault is reported
            // at the load with only ESP committed.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return we_count;
        }

        int edx7_edx_a1_mem = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx7_edx_mem_a1);
        int esseg10_esp_esp_push_O32_A32_ss_esp_a1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(esseg1_ss, esseg2_esp_a1);
        Segment esseg1_cs = cpu.cs;
        // Address after the whole block (EIP plus 11), to which the jump helper adds the
        // displacement 7.
        int imm_EIP_a1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int i2i_reg0_a1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        // Both operands are the loaded value, and x AND x equals x, so the zero flag computed next
        // reflects whether that dword was 0.
        int esseg1_and_reg0_Z32_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx7_edx_a1_mem), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx7_edx_a1_mem));
        boolean esseg1_and_reg0_Z32_reg0_reg1_a1_64 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(esseg1_and_reg0_Z32_reg0_reg1);
        // Must be assigned before the commit, so the handler below returns rather than falling
        // through.
        int esseg1_jnz_cs_a1_reg0_zflag_a1_64;

        try
        {
            esseg1_jnz_cs_a1_reg0_zflag_a1_64 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(esseg1_cs, imm_EIP_a1, i2i_reg0_a1, esseg1_and_reg0_Z32_reg0_reg1_a1_64);
        }
        catch (ProcessorException e)
        {
            // the PUSH, MOV and TEST have completed, so their results are committed
            int esseg10_esp_esp_push_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(esseg1_ss, esseg2_esp_a1);
            boolean esseg1_cf_and_a1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean esseg1_and_reg0_Z32_reg0_reg1_IMM = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(esseg1_and_reg0_Z32_reg0_reg1);
            boolean esseg1_sf_and_a1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(esseg1_and_reg0_Z32_reg0_reg1);
            boolean esseg1_of_and_a1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(esseg1_of_and_a1);
            cpu.setSignFlag(esseg1_sf_and_a1);
            cpu.setZeroFlag(esseg1_and_reg0_Z32_reg0_reg1_a1_64);
            cpu.setParityFlag(esseg1_and_reg0_Z32_reg0_reg1_IMM);
            cpu.setCarryFlag(esseg1_cf_and_a1);
            cpu.esp = esseg10_esp_esp_push_O32_A32_ss_esp;
            cpu.edx = edx7_edx_a1_mem;
            // Offset 9 is where the flag-setting instruction ends (position entries 8 to 11), so
            // the fault is reported at the jump with the push, load and flags already committed.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return we_count;
        }

        boolean esseg1_cf_and_a1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean esseg1_and_reg0_Z32_reg0_reg1_IMM = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(esseg1_and_reg0_Z32_reg0_reg1);
        boolean esseg1_sf_and_a1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(esseg1_and_reg0_Z32_reg0_reg1);
        boolean esseg1_of_and_a1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The normal path commits the same flags, ESP and EDX as the jump-fault handler, plus the
        // helper's EIP.
        cpu.setOverflowFlag(esseg1_of_and_a1);
        cpu.setSignFlag(esseg1_sf_and_a1);
        cpu.setZeroFlag(esseg1_and_reg0_Z32_reg0_reg1_a1_64);
        cpu.setParityFlag(esseg1_and_reg0_Z32_reg0_reg1_IMM);
        cpu.setCarryFlag(esseg1_cf_and_a1);
        cpu.eip = esseg1_jnz_cs_a1_reg0_zflag_a1_64;
        cpu.esp = esseg10_esp_esp_push_O32_A32_ss_esp_a1;
        cpu.edx = edx7_edx_a1_mem;
        return we_count;
    }

    public int[] getMicrocodes()
    {
        // Sixteen entries in four groups, indexed in parallel with getPositions.
        int[] microcodes = new int[16];
        microcodes[0] = 0x000000dc;
        microcodes[1] = 0x00000202;
        microcodes[2] = 0x0000000e;
        microcodes[3] = 0x000000e5;
        microcodes[4] = 0xfffff12c;
        microcodes[5] = 0x000000a9;
        microcodes[6] = 0x000000d1;
        microcodes[7] = 0x00000000;
        microcodes[8] = 0x000000dc;
        microcodes[9] = 0x000000d9;
        microcodes[10] = 0x00000039;
        microcodes[11] = 0x000000bf;
        microcodes[12] = 0x00000002;
        microcodes[13] = 0x00000008;
        microcodes[14] = 0x00000007;
        microcodes[15] = 0x00000017;
        return microcodes;
    }

    public int[] getPositions()
    {
        // End offsets per microcode are 1 for the push, 7 for the load, 9 for the flag step and 11
        // for the jump; the handlers in execute advance EIP by 0, 1 and 9 to match these.
        int[] positions = new int[16];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        return positions;
    }

    public int getX86Length()
    {
        // Same length that execute passes to the EIP-update helper.
        return 11;
    }

    public int getX86Count()
    {
        return 4;
    }
}
