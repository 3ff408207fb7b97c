/*
 * Emulates three guest instructions in protected mode as one block. It stores EDX to DS at EAX+12,
 * reads a dword from DS at EAX+4, subtracts it from EBX to set flags, and takes or skips a
 * conditional jump with 8-bit offset 4. The store reaches memory at once, while the flags and new
 * EIP are held in locals and written to the Processor at the end. The store, the read and the jump
 * each have a fault path that sets EIP to the start of the failing instruction (0, 3 or 6 bytes
 * into the block) before the exception goes to the processor. The getters report the 8-byte
 * length, the count of three, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1248186861 extends ProtectedModeTemplateBlock
  {
    public int execute(Processor cpu)
    {
        int x86Count = 3;

        // DS and EAX are read once and reused for both memory accesses, so the second address
        // comes from the same EAX as the first.
        Segment ds = cpu.ds;
        Segment s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        int a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
        int loadedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s, a, loadedValue);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            // The store is the first instruction, so nothing has been written when it faults, and
            // EIP stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The reset call's return value is the base here, in place of the 0 that seeded the first
        // address.
        a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a, 4);
        int t1;
        try
        {
             // A fault here comes after the store has completed, so the written dword stays in
             // memory while EIP moves 3 bytes forward to the reading instruction.
             t1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(s, a);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = cpu.cs;
        // EIP is advanced past the whole 8-byte block and handed to the jump helper with the
        // offset 4.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int eipOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        loadedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int functionResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedValue, t1);
        int ebxNegated = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedValue);
        // Only overflow and sign are computed before the jump, since those are the flags its
        // helper receives; the other four follow on both paths.
        boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, t1, ebxNegated);
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(functionResult);

        try
        {
            int eipFinal = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, eipOffset, oFlag, sFlag);

            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ebxNegated, t1);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, t1, ebxNegated);
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag( sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);

            cpu.eip = eipFinal;
        }
        catch (ProcessorException e)
        {
            // The comparison finished before the jump faulted, so all six flags are still set
            // before EIP is moved to the jump, 6 bytes in.
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ebxNegated, t1);
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            boolean aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(functionResult, t1, ebxNegated);
            boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(functionResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            // This return and the one at the end report the same count of three instructions.
            return x86Count;
        }

        return x86Count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // The 20 microcodes pair index by index with the 20 positions below.
        int[] ia = new int[20];
        ia[0] = 220;
        ia[1] = 14;
        ia[2] = 307;
        ia[3] = 3;
        ia[4] = 12;
        ia[5] = 161;
        ia[6] = 0;
        ia[7] = 199;
        ia[8] = 14;
        ia[9] = 307;
        ia[10] = 3;
        ia[11] = 4;
        ia[12] = 215;
        ia[13] = 16;
        ia[14] = 167;
        ia[15] = 0;
        ia[16] = 2;
        ia[17] = 8;
        ia[18] = 4;
        ia[19] = 149;
        return ia;
    }

    public int[] getPositions()
    {
        int[] pa = new int[20];
        // Positions run 3, 6, 8, one step per guest instruction, ending at the 8-byte length; the
        // fault paths use 0, 3 and 6, the block start and the first two steps.
        pa[0] = 3;
        pa[1] = 3;
        pa[2] = 3;
        pa[3] = 3;
        pa[4] = 3;
        pa[5] = 3;
        pa[6] = 3;
        pa[7] = 6;
        pa[8] = 6;
        pa[9] = 6;
        pa[10] = 6;
        pa[11] = 6;
        pa[12] = 6;
        pa[13] = 6;
        pa[14] = 6;
        pa[15] = 6;
        pa[16] = 8;
        pa[17] = 8;
        pa[18] = 8;
        pa[19] = 8;
        return pa;
    }
}
