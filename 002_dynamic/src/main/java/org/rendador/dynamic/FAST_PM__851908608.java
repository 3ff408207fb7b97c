/*
 * Runs a fixed four-instruction run of x86 code in protected mode against the Processor passed in.
 * execute loads a dword from DS at EBX+12 into EDX, adds 8 to EBX, subtracts EDX from EBP to get
 * flags, and then takes a JG-style jump. Results are kept in locals and only written to the
 * Processor once the jump has succeeded. Each fault path writes back just the state of the
 * instructions that had completed, then hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__851908608 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        int reg0;
        int reg1;
        Segment seg0;
        int reg2;
        int address0;
        int immediate;

        // EBX is read once, so the address and the +8 update both use its value at entry.
        int ebx = p0.ebx;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p0.ds);
        // For example, with EBX = 0x100 the load reads DS:0x10C, and newEbx below becomes 0x108.
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 12);

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 12);
            // Nothing has been written back and EIP moves by 0, so the fault is reported at the
            // block's first instruction with every register as it was on entry.
            p0.eip = p0.eip + 0;
            p0.handleProtectedModeException(e);
            return 4;
        }
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // newEbx stays local until the jump succeeds, so a fault in the jump never commits it
        // twice.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        seg0 = p0.cs;
        // nextEIP is EIP plus 10, the same value getX86Length returns; EIP = 0x1000 gives 0x100A.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 10);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-27);
        // The comparison uses the freshly loaded value held in the local edx, not p0.edx, which
        // has not been updated yet.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p0.ebp), reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg1 is reassigned here, and the carry and auxiliary-carry flags below are computed from
        // this new value.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2, reg1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1));
        try {
            p0.eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, nextEIP, immediate, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the faulting jump
            p0.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1, reg2);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2, reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p0.setOverflowFlag(overflowFlag);
            p0.setSignFlag(signFlag);
            p0.setZeroFlag(zeroFlag);
            p0.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            p0.setParityFlag(parityFlag);
            p0.setCarryFlag(carryFlag);
            p0.edx = edx;
            // Offset 8 is where the jump starts; in getPositions the third instruction ends at 8.
            p0.eip = p0.eip + 8;
            p0.handleProtectedModeException(e);
            return 4;
        }

        // These flags are worked out only after the jump has succeeded, because the Processor has
        // not been touched until this point.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1, reg2);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2, reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p0.setOverflowFlag(overflowFlag);
        p0.setSignFlag(signFlag);
        p0.setZeroFlag(zeroFlag);
        p0.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        p0.setParityFlag(parityFlag);
        p0.setCarryFlag(carryFlag);
        // Registers are written last, so a fault anywhere above leaves them unchanged.
        p0.ebx = newEbx;
        p0.edx = edx;

        return 4;

    }

    public int getX86Length() { return 10; }
    public int getX86Count() { return 4; }

    public int[] getMicrocodes()
    {
        // This array and the one from getPositions both have 21 entries and are read pairwise.
        return new int[] { 14, 310, 3, 12, 169, 209, 0, 199, 168, 8, 20, 200, 202, 241, 217, 16, 167, 2, 8, -27, 138 };
    }

    public int[] getPositions()
    {
        // The values never decrease (3, 6, 8, 10), and the last one equals getX86Length.
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10 };
    }
}
