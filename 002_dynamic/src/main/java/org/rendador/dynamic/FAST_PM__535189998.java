/*
 * Runs four protected-mode x86 instructions as one block: it stores ecx and then esi as dwords at
 * two fixed ds offsets, compares ecx with esi, and makes a short JG. Each step that can fault has
 * its own try, so eip can be advanced to the faulting instruction's start (0, 6 or 14) before the
 * exception goes to cpu.handleProtectedModeException. The compare's flags are kept in locals, fed
 * to the jump condition, and then committed both on the normal path and on the jump-fault path,
 * because by then the compare has completed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__535189998 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int cycles = 4;

        try
        {
            // This store finishes before the second one starts, so a fault in the second store
            // leaves the first write in memory.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((cpu.ds))), (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065144)), (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx((cpu.ecx))));
        }
        catch (ProcessorException e)
{
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065144);

            // Fault on the first instruction: eip stays at the block start
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cycles;
        }
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((cpu.ds))), (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), 2065140)), (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi((cpu.esi))));
        }
        catch (ProcessorException e)
{
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), 2065140);

            // getPositions shows the first store ending at byte 6, so eip now names the second
            // store.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return cycles;
        }

        // CMP ecx, esi followed by JG
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), (16));
        // This is the displacement that JG adds to nextEip when the jump is taken.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx((cpu.ecx));
        int esiValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi((cpu.esi));
        // The difference ecx - esi is never stored to a register and is used only for flags, which
        // is what makes this a compare.
        int output14 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue, esiValue);
        boolean store8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(output14);
        boolean store10 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(output14);
        // reg2 keeps the original ecx operand so that overflow, carry and auxiliary carry can be
        // derived from both inputs together with the difference.
        int reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
        boolean store12 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(output14, esiValue, reg2Value);
        int output7;
        try
        {
            // x86 JG is taken when zero is clear and sign equals overflow; for example, ecx=5 and
            // esi=3 give 2, with zero, sign and overflow all clear, so the jump goes to
            // nextEip+31.
            output7 = ((ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag((cpu.cs), nextEip, jumpOffset, store8, store10, store12)));
        }
        catch (ProcessorException e)
{
            // Carry, parity and auxiliary carry are computed only after the jump step, so each
            // exit path computes them separately; all six flags are committed before the fault is
            // reported.
            boolean output141 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value, esiValue)));
            boolean output131 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(output14)));
            boolean output111 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(output14, esiValue, reg2Value)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(store12);
            cpu.setSignFlag(store10);
            cpu.setZeroFlag(store8);
            cpu.setAuxiliaryCarryFlag(output111);
            cpu.setParityFlag(output131);
            cpu.setCarryFlag(output141);

            // Offset 14 is where the 2-byte compare ends and JG begins.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return cycles;
        }
        boolean output16 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value, esiValue)));
        boolean output15 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(output14)));
        boolean output13 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(output14, esiValue, reg2Value)));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(store12);
        cpu.setSignFlag(store10);
        cpu.setZeroFlag(store8);
        cpu.setAuxiliaryCarryFlag(output13);
        cpu.setParityFlag(output15);
        cpu.setCarryFlag(output16);

        // This is either nextEip or the taken target.
        cpu.eip = output7;

        return cycles;
    }

    public int getX86Length()
        {
            return 16;
        }

    public int getX86Count()
        {
            return 4;
        }

    public int[] getMicrocodes()
        {
            return new int[] {203, 14, 229, -32008, 161, 0, 204, 14, 229, -32012, 161, 0, 203, 272, 16, 167, 2, 8, 31, 138};
        }

    public int[] getPositions()
        {
            // This runs parallel to the 20-entry getMicrocodes array; offsets 6, 12, 14 and 16
            // mark where the four instructions end.
            return new int[] {6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14, 16, 16, 16, 16};
        }

}
