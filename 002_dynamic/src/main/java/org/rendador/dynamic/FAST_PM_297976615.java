/*
 * Runs a three-instruction, 14-byte run of guest code against a Processor: ESI becomes ESI minus
 * EAX, a carry is computed from the new ESI against 0x80000000, and a conditional jump picks the
 * next EIP. Every result is held in locals until the jump step returns, then flags, EIP and ESI
 * are written together. If the jump throws, the catch still applies the first two instructions'
 * effects, sets EIP to the third instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_297976615 extends ProtectedModeTemplateBlock
{
    public FAST_PM_297976615()
    {
        super();
    }

    /**
     * Total byte length of the three instructions; execute adds this same 14 to EIP before the
     * jump step.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{204, 192, 16, 207, 167, 204, 168, 0, 16, 167, 2, 255, 253, 416 };
    }

    /**
     * Each entry pairs with the microcode at the same index; the values 2, 8 and 14 mark where the
     * first, second and third instructions end, the last matching getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 14, 14, 14, 14 };
    }

    public int execute(Processor __cpu)
    {
        // The new ESI (ESI minus EAX) stays local here and reaches the CPU only after the jump
        // step returns or inside the catch.
        int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(__cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(__cpu.eax)));
        Segment cs_temp = __cpu.cs;
        // EIP plus 14 is the address just past the whole block, which the conditional jump
        // receives as its base.
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip,14);
        int reg0_temp_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(253);
        int reg0_temp_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_temp);
        int reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_temp_esi);
        // -2147483648 is the 32-bit pattern 0x80000000, subtracted from the new ESI to derive the
        // carry and the other flags.
        int reg1_temp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2147483648);
        boolean cflag_temp_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_temp, reg1_temp);
        try
        {
            // Nothing has been written to the CPU before this call, so if it throws, the catch
            // works from untouched registers and flags.
            int eip_temp_0 = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O32_cs_eip_reg0_cflag(cs_temp, eip_temp, reg0_temp_imm, cflag_temp_0);
            int reg0_temp_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_temp_esi, reg1_temp);
            boolean pflag_temp_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_1);
            boolean aflag_temp_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_temp_1, reg1_temp, reg2_temp);
            boolean zflag_temp_3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_1);
            boolean sflag_temp_4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_1);
            boolean oflag_temp_5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_temp_1, reg1_temp, reg2_temp);
            // Flags are committed only after the jump step returns, using the carry already passed
            // to it.
            __cpu.setOverflowFlag(oflag_temp_5);
            __cpu.setSignFlag(sflag_temp_4);
            __cpu.setZeroFlag(zflag_temp_3);
            __cpu.setAuxiliaryCarryFlag(aflag_temp_2);
            __cpu.setParityFlag(pflag_temp_1);
            __cpu.setCarryFlag(cflag_temp_0);
            __cpu.eip = eip_temp_0;
            __cpu.esi = esi_temp;
            // Three guest instructions were executed.
            return 3;
        }
        catch (ProcessorException __temp_instr_index_e)
        {
            // The try block's locals are out of scope here, so the same subtraction and flags are
            // recomputed before committing them.
            int reg0_temp_6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_temp_esi, reg1_temp);
            boolean pflag_temp_6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_6);
            boolean aflag_temp_7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_temp_6, reg1_temp, reg2_temp);
            boolean zflag_temp_8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_6);
            boolean sflag_temp_9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_temp_6);
            boolean oflag_temp_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_temp_6, reg1_temp, reg2_temp);
            __cpu.setOverflowFlag(oflag_temp_10);
            __cpu.setSignFlag(sflag_temp_9);
            __cpu.setZeroFlag(zflag_temp_8);
            __cpu.setAuxiliaryCarryFlag(aflag_temp_7);
            __cpu.setParityFlag(pflag_temp_6);
            __cpu.setCarryFlag(cflag_temp_0);
            __cpu.esi = esi_temp;
            // The first two instructions end at offsets 2 and 8, so EIP plus 8 lands on the first
            // byte of the jump, where the fault is reported.
            __cpu.eip = (__cpu.eip + 8);
            __cpu.handleProtectedModeException(__temp_instr_index_e);
            // Returns 3 on the fault path as well, the same count as on the normal path.
            return 3;
        }
    }
}
