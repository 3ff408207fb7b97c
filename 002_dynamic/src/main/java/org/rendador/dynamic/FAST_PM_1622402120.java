/*
 * Runs three protected-mode instructions as one block: a dword load from ds:[esi+0x24] into ebx, a
 * 32-bit subtraction of ebx from edx kept for its flags only, and a conditional jump driven by the
 * overflow and sign flags. The loaded value and all flags stay in locals until the jump resolves.
 * Then ebx, the six arithmetic flags and eip are written back. A fault in the load writes nothing
 * back, and a fault in the jump writes back the load and the flags first. getMicrocodes and
 * getPositions describe the same steps in matching order.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1622402120 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The effective address is esi + 0x24, taken in the ds segment.
        int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 0x24);
        int reg0_1;

        try {
            reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi);
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 0x24);
            // The load is the first instruction, so nothing has finished and eip stays at the
            // block start.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 3;
        }

        // reg0_0 holds the new ebx value. It reaches processor.ebx only at the end or in the
        // jump's catch.
        int reg0_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_1);
        Segment seg0_1 = processor.cs;
        int addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x15);
        reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        // The subtrahend comes from reg0_0, the value just loaded, not from the old processor.ebx.
        int reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(reg0_0);
        // reg0_3 = edx - ebx is used only for flags, and edx keeps its value. For example, edx 5
        // and ebx 7 give -2: the sign flag is set and no overflow occurs.
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg1_0);
        int reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
        boolean flag0_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_0, reg2_0);
        boolean flag0_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        int addr0_2;

        try {
            // The fall-through address is eip + 7, with 0x15 as the displacement. The helper gets
            // the overflow and sign flags to decide which address to return.
            addr0_2 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg0_1, addr0_1, reg0_2, flag0_0, flag0_1);
        } catch (ProcessorException e) {
            boolean flag2_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
            boolean flag1_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
            boolean flag4_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_0, reg2_0);
            boolean flag6_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
            // MEM_RESET runs on both the fault path and the success path, before the flags are
            // written back.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(flag0_0);
            processor.setSignFlag(flag0_1);
            processor.setZeroFlag(flag6_0);
            processor.setAuxiliaryCarryFlag(flag4_0);
            processor.setParityFlag(flag1_1);
            processor.setCarryFlag(flag2_0);
            processor.ebx = reg0_0;
            // point eip at the faulting jump instruction
            processor.eip += 7 - 2;
            processor.handleProtectedModeException(e);
            return 3;
        }

        boolean flag2_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
        boolean flag1_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        boolean flag4_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_0, reg2_0);
        boolean flag6_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(flag0_0);
        processor.setSignFlag(flag0_1);
        processor.setZeroFlag(flag6_0);
        processor.setAuxiliaryCarryFlag(flag4_0);
        processor.setParityFlag(flag1_1);
        processor.setCarryFlag(flag2_0);
        processor.eip = addr0_2;
        processor.ebx = reg0_0;
        // Both exits return 3, the same count as getX86Count.
        return 3;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Each array has 15 entries, and the positions show three instructions ending at byte offsets
     * 3, 5 and 7.
     */
    public int[] getMicrocodes() {
        return new int[]{
                14, 313, 3, 36, 169, 200, 0,
                220, 222, 16, 167,
                2, 8, 21, 105
        };
    }

    public int[] getPositions() {
        return new int[]{
                3, 3, 3, 3, 3, 3, 3,
                5, 5, 5, 5,
                7, 7, 7, 7};
    }
}
