/*
 * Runs a fixed three-step sequence against a Processor in protected mode. It loads a dword from DS
 * at a constant offset into a pending EAX, loads a second dword from DS at that value plus 40,
 * subtracts 0 from it, and takes a conditional branch on the zero result. Register and flag
 * results stay in locals until the end. If any memory access or the branch throws
 * ProcessorException, only the work finished before that step is written back. Then eip is
 * advanced to the faulting step and the CPU's protected-mode exception handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1188454582 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1188454582()
    {
    }

    /**
     * Returns 3 on the normal path and on every fault path, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        int eax_nef_temp;
        int return_value;
        int reg0_hef_temp_0;
        int reg0_hef_temp_1;
        int reg1_hef_temp_0;
        int reg0_nef_temp_0;
        int reg0_nef_temp_1;
        int reg0_nef_temp_2;
        boolean zflag_nef_temp_0;
        int reg3_nef_temp_0;
        Segment seg0_nef_temp_0;
        Segment seg0_nef_temp_1;
        int addr0_nef_temp_0;
        int addr0_nef_temp_1;
        int addr0_nef_temp_2;
        int eip_nef_temp_0;
        boolean cflag_nef_temp_0;
        boolean pflag_nef_temp_0;
        boolean aflag_nef_temp_0;
        boolean sflag_nef_temp_0;
        boolean oflag_nef_temp_0;
        // DS is read once for each load, and before that load's try block, so a bad segment state
        // shows up only through the load itself.
        seg0_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        try
        {
            reg0_hef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp_0, addr0_nef_temp_0);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // The first load failed, so nothing has changed yet: eax is not written and eip moves
            // by 0, leaving it at the start of the block.
            return_value = 3;
            addr0_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return return_value;

        }
        // EAX is held in eax_nef_temp rather than written to cpu.eax, so a fault in a later step
        // can still choose what to commit.
        eax_nef_temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_temp_0);
        seg0_nef_temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is rebuilt from a reset base plus EAX, then the 8-bit displacement 40 is
        // added. With EAX = 1000 the second load reads DS:1040.
        addr0_nef_temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_nef_temp);
        addr0_nef_temp_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_temp_1, 40);
        try
        {
            reg0_hef_temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp_1, addr0_nef_temp_2);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            return_value = 3;
            addr0_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_nef_temp);
            addr0_nef_temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_temp_0, 40);
            // The second load failed after the first succeeded, so the loaded EAX is committed and
            // eip is moved 5 bytes to the start of the faulting step, matching the first run of
            // positions ending at 5.
            cpu.eax = eax_nef_temp;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return return_value;

        }
        // The branch target is computed against CS. The 11 passed with cpu.eip matches
        // getX86Length, so the jump is taken relative to the end of the whole block.
        seg0_nef_temp_1 = cpu.cs;
        eip_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        reg0_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(86);
        reg1_hef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate 0 leaves the loaded value unchanged. Its only effect is to
        // give the zero test its input.
        reg0_nef_temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_temp_1, reg1_hef_temp_0);
        // Only the zero flag is computed before the branch, because the jump reads it. The other
        // five flags wait until the branch has succeeded.
        zflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp_1);
        try
        {
            // The displacement 86 and the zero flag decide the new eip. The call may throw, which
            // is why the flag and EAX commits come after it.
            reg0_nef_temp_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_nef_temp_1, eip_nef_temp_0, reg0_nef_temp_0, zflag_nef_temp_0);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // The compare finished before the branch faulted, so all six flags are rebuilt here
            // from the same inputs. They are stored along with EAX, and eip is moved 9 bytes to
            // the start of the branch step.
            return_value = 3;
            reg3_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_temp_1);
            cflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3_nef_temp_0, reg1_hef_temp_0);
            pflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp_1);
            aflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp_1, reg1_hef_temp_0, reg3_nef_temp_0);
            sflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp_1);
            oflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp_1, reg1_hef_temp_0, reg3_nef_temp_0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_temp_0);
            cpu.setSignFlag(sflag_nef_temp_0);
            cpu.setZeroFlag(zflag_nef_temp_0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_temp_0);
            cpu.setParityFlag(pflag_nef_temp_0);
            cpu.setCarryFlag(cflag_nef_temp_0);
            cpu.eax = eax_nef_temp;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return return_value;

        }
        // reg3 holds the subtraction source that the carry, auxiliary-carry and overflow helpers
        // need alongside the result and the subtrahend.
        reg3_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_temp_1);
        cflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3_nef_temp_0, reg1_hef_temp_0);
        pflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp_1);
        aflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp_1, reg1_hef_temp_0, reg3_nef_temp_0);
        sflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_temp_1);
        oflag_nef_temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_temp_1, reg1_hef_temp_0, reg3_nef_temp_0);
        // The address state is reset before the flags are committed, as in the fault path.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_temp_0);
        cpu.setSignFlag(sflag_nef_temp_0);
        cpu.setZeroFlag(zflag_nef_temp_0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_temp_0);
        cpu.setParityFlag(pflag_nef_temp_0);
        cpu.setCarryFlag(cflag_nef_temp_0);
        // eip takes the branch result directly rather than being incremented, because the branch
        // helper already produced the full next eip.
        cpu.eip = reg0_nef_temp_2;
        cpu.eax = eax_nef_temp;
        return 3;
    }

    /**
     * Byte length of the covered instruction sequence. It matches both the 11 used for the branch
     * base and the last position entry.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Number of instructions in the block, shown by the three position values 5, 9 and 11 and the
     * three fault paths.
     */
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Entries not assigned, such as index 5, keep Java's default of 0.
        int ai[] = new int[20];
        ai[0] = 14;
        ai[1] = 229;
        ai[2] = 24744;
        ai[3] = 169;
        ai[4] = 155;
        ai[6] = 14;
        ai[7] = 307;
        ai[8] = 3;
        ai[9] = 40;
        ai[10] = 169;
        ai[11] = 168;
        ai[13] = 16;
        ai[14] = 167;
        ai[16] = 2;
        ai[17] = 8;
        ai[18] = 86;
        ai[19] = 23;
        return ai;
    }

    public int[] getPositions()
    {
        // There is one entry per microcode entry, both of length 20. Each holds the byte offset at
        // which its instruction ends, 5, 9 or 11, which lines up with the eip adjustments made
        // when a later step faults.
        int ai[] = new int[20];
        ai[0] = 5;
        ai[1] = 5;
        ai[2] = 5;
        ai[3] = 5;
        ai[4] = 5;
        ai[5] = 5;
        ai[6] = 9;
        ai[7] = 9;
        ai[8] = 9;
        ai[9] = 9;
        ai[10] = 9;
        ai[11] = 9;
        ai[12] = 9;
        ai[13] = 9;
        ai[14] = 9;
        ai[15] = 9;
        ai[16] = 11;
        ai[17] = 11;
        ai[18] = 11;
        ai[19] = 11;
        return ai;
    }
}
