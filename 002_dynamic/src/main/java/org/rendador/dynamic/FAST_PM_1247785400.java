/*
 * Emulates four guest instructions in protected mode as one block. It reads a dword from the stack
 * segment at ESP+4 into EDX, adds EAX, compares the sum with 320, and then takes or skips a
 * conditional jump with 8-bit offset 63. Each step calls a ProtectedModeUCodeStaticMethods helper,
 * and the results stay in locals until the end, when the flags, EIP and EDX are written back to
 * the Processor. If the memory read or the jump faults, EIP is set to the start of the faulting
 * instruction before the exception goes to the processor. The getters describe the same block: its
 * 14-byte length, its instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1247785400 extends ProtectedModeTemplateBlock
  {
    public int execute(Processor cpu)
    {
        // Every return path reports four guest instructions as executed, the fault paths included.
        int x86Count = 4;

        // The read goes through SS at ESP plus 4, and no guest state has changed before it, so a
        // fault here leaves the processor as it was.
        Segment s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);
        int loadedValue;
        try
        {
             loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s, a);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);
            // The read belongs to the first instruction, at offset 0 of the block, so EIP stays at
            // the block start when the fault is reported.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The new EDX is kept in locals, and cpu.edx receives the sum only after the jump has been
        // evaluated.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        int edxTemp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int tempResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxTemp, eax);
        int edxToRestore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempResult);
        Segment cs =  cpu.cs;
        // The jump helper gets EIP already advanced by the full 14-byte block length, together
        // with the offset 63.
        int currentEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip , 14);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(63);
        int edxToCompare = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxToRestore);
        int edxCompareSample = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320);
        int functionResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxToCompare, edxCompareSample);
        // Zero, sign and overflow are computed before the jump because its helper takes them;
        // carry, parity and auxiliary carry are computed afterwards, on both paths.
        boolean zFlagEca = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(functionResult);
        boolean sFlagEca = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(functionResult);
        int edxNegated = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxToCompare);
        boolean oFlagEca = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, edxCompareSample, edxNegated);

        try
        {
            int eipFinal = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, currentEip, immediate, zFlagEca, sFlagEca, oFlagEca);

            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(edxNegated, edxCompareSample);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, edxCompareSample, edxNegated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oFlagEca);
            cpu.setSignFlag(sFlagEca);
            cpu.setZeroFlag(zFlagEca);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eip = eipFinal;
            cpu.edx = edxToRestore;
        }
        catch (ProcessorException e)
        {
            // The comparison has completed by the time the jump faults, so its six flags and the
            // new EDX are still committed before the exception is handled.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(edxNegated, edxCompareSample);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, edxCompareSample, edxNegated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oFlagEca);
            cpu.setSignFlag(sFlagEca);
            cpu.setZeroFlag(zFlagEca);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            // The jump starts 12 bytes into the block, so EIP is moved to that instruction before
            // the exception is reported.
            cpu.eip += 12;
            cpu.edx = edxToRestore;

            cpu.handleProtectedModeException(e);
        }

        return x86Count;
    }

    /**
     * Matches the 14 used to advance EIP in execute.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Both arrays hold 21 entries and are read index by index, so position pa[i] belongs to
        // microcode ia[i].
        int[] ia = new int[21];
        ia[0] = 5;
        ia[1] = 311;
        ia[2] = 3;
        ia[3] = 4;
        ia[4] = 169;
        ia[5] = 209;
        ia[6] = 0;
        ia[7] = 220;
        ia[8] = 192;
        ia[9] = 20;
        ia[10] = 209;
        ia[11] = 202;
        ia[12] = 220;
        ia[13] = 168;
        ia[14] = 320;
        ia[15] = 16;
        ia[16] = 167;
        ia[17] = 2;
        ia[18] = 8;
        ia[19] = 63;
        ia[20] = 138;
        return ia;
    }

    public int[] getPositions()
    {
        // Positions rise 4, 6, 12, 14, one step per guest instruction, ending at the 14-byte
        // length; the fault paths in execute set EIP to 0 and 12, the block start and the step
        // before 14.
        int[] pa = new int[21];
        pa[0] = 4;
        pa[1] = 4;
        pa[2] = 4;
        pa[3] = 4;
        pa[4] = 4;
        pa[5] = 4;
        pa[6] = 4;
        pa[7] = 6;
        pa[8] = 6;
        pa[9] = 6;
        pa[10] = 6;
        pa[11] = 6;
        pa[12] = 12;
        pa[13] = 12;
        pa[14] = 12;
        pa[15] = 12;
        pa[16] = 12;
        pa[17] = 14;
        pa[18] = 14;
        pa[19] = 14;
        pa[20] = 14;
        return pa;
    }
}
