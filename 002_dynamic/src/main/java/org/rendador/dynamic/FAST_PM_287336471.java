/*
 * Runs two x86 instructions as one protected-mode block. The first reads a byte through the DS
 * segment at EBX plus 16 and combines it with the value 1; the zero flag of that result then
 * drives a short conditional jump. Every intermediate is held in a local, and the processor is
 * written only on an exit path, so a fault partway through changes nothing before the handler is
 * called. The four methods after execute describe the same block: six bytes, two instructions and
 * fourteen microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_287336471 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor __cpu) {
        // Both fault paths return this same value, 2, as does the normal exit.
        int x86Count = 2;
        {
            // start of 287336471
            org.rendador.emulator.processor.Segment __coderef_cs_input0 = __cpu.cs;
            // EIP is captured once at block entry, and all later EIP arithmetic starts from this
            // value rather than reading the processor again.
            int __coderef_eip_input0 = __cpu.eip;
            org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds_output0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
            // The address is built in two steps, EBX plus offset 0 and then plus the immediate 16:
            // EBX 0x2000 gives 0x2010.
            int addr0_nef_ADDR_EBX_addr0_ebx_output0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(/*offset*/ 0, __cpu.ebx);
            int addr0_nef_ADDR_IB_addr0_immediate_output0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx_output0, /*immediate*/ 16);
            int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_output0;
            // Only the memory read can fault in the first instruction. Nothing has been written to
            // the processor yet, so EIP stays at the block start (the += 0) when the handler runs.
            try {
                reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_output0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_output0, addr0_nef_ADDR_IB_addr0_immediate_output0);
            }catch (org.rendador.emulator.processor.ProcessorException __generated_exception_810) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(/*offset*/ 0, __cpu.ebx);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx_output0, /*immediate*/ 16);
                __cpu.eip += 0;
                __cpu.handleProtectedModeException(__generated_exception_810);
                return x86Count;
            }
            int reg1_nef_LOAD1_IB_immediate_output0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(/*immediate*/ 1);
            int reg0_nef_AND_reg0_reg1_output0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_output0, reg1_nef_LOAD1_IB_immediate_output0);
            org.rendador.emulator.processor.Segment cs_nef_LOAD_SEG_CS_seg0_output0 = __coderef_cs_input0;
            // The step is the full block length of 6, so the jump works from the address after the
            // second instruction: entry EIP 0x1000 gives 0x1006, which the jump helper receives
            // along with the value 6.
            int eip_nef_EIP_UPDATE_eip_x86length_output0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__coderef_eip_input0, /*x86Length*/ 6);
            int reg0_nef_LOAD0_IB_immediate_output0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(/*immediate*/ 6);
            // The zero flag must exist before the jump, because the jump helper takes it as an
            // argument; the other flags wait until the jump outcome is known.
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0_output0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1_output0);
            int eip_nef_JZ_O8_cs_eip_reg0_zflag_output0;
            // A fault here comes after the first instruction has finished. Its flags are therefore
            // committed, and EIP moves forward 4 bytes, the first instruction's length, so that it
            // points at the jump when the handler runs.
            try {
                eip_nef_JZ_O8_cs_eip_reg0_zflag_output0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs_nef_LOAD_SEG_CS_seg0_output0, eip_nef_EIP_UPDATE_eip_x86length_output0, reg0_nef_LOAD0_IB_immediate_output0, zflag_nef_BITWISE_FLAGS_O8_reg0_output0);
            }catch (org.rendador.emulator.processor.ProcessorException __generated_exception_811) {
                boolean cflag_nef_BITWISE_FLAGS_O8_output1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_nef_BITWISE_FLAGS_O8_reg0_output1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1_output0);
                boolean sflag_nef_BITWISE_FLAGS_O8_reg0_output1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1_output0);
                boolean oflag_nef_BITWISE_FLAGS_O8_output1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                __cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_output1);
                __cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_output1);
                __cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_output0);
                __cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_output1);
                __cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_output1);
                __cpu.eip += 4;
                __cpu.handleProtectedModeException(__generated_exception_811);
                return x86Count;
            }
            // The same five flags from the same AND result are written on the fault path above, so
            // both exits leave identical flag state.
            boolean cflag_nef_BITWISE_FLAGS_O8_output0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0_output0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1_output0);
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0_output0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1_output0);
            boolean oflag_nef_BITWISE_FLAGS_O8_output0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8_output0);
            __cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0_output0);
            __cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0_output0);
            __cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0_output0);
            __cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8_output0);
            // EIP is replaced outright by the helper's result rather than adjusted, unlike the
            // fault paths.
            __cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag_output0;
            return x86Count;
        }
    }

    /**
     * This must match the x86Length 6 passed to the EIP update in execute and the last entries of
     * getPositions.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * There are fourteen entries, and entry i pairs with entry i of getPositions, so both arrays
     * must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] __microcodes = new int[14];
        __microcodes[0] = 14;
        __microcodes[1] = 310;
        __microcodes[2] = 3;
        __microcodes[3] = 16;
        __microcodes[4] = 22;
        __microcodes[5] = 26;
        __microcodes[6] = 1;
        __microcodes[7] = 57;
        __microcodes[8] = 39;
        __microcodes[9] = 0;
        __microcodes[10] = 2;
        __microcodes[11] = 8;
        __microcodes[12] = 6;
        __microcodes[13] = 45;
        return __microcodes;
    }

    /**
     * The first ten entries are 4, the end of the first instruction and the same step the jump's
     * fault path adds to EIP. The last four are 6, the block length.
     */
    public int[] getPositions() {
        int[] __positions = new int[14];
        __positions[0] = 4;
        __positions[1] = 4;
        __positions[2] = 4;
        __positions[3] = 4;
        __positions[4] = 4;
        __positions[5] = 4;
        __positions[6] = 4;
        __positions[7] = 4;
        __positions[8] = 4;
        __positions[9] = 4;
        __positions[10] = 6;
        __positions[11] = 6;
        __positions[12] = 6;
        __positions[13] = 6;
        return __positions;
    }
}
