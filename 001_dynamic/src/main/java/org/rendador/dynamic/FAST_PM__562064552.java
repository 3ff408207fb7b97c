/*
 * Runs a fixed block of x86 work against a Processor in protected mode, with getX86Count reporting
 * 10 instructions. The block pushes EBX, ECX, EDX, ESI and EDI through SS, loads a byte from DS at
 * a fixed address into a cleared EAX, copies the earlier EAX into ECX, subtracts 1 from the new
 * EAX and takes a conditional jump. execute keeps every intermediate value in locals and writes
 * registers and flags to cpu only at the end. If a memory or jump step throws ProcessorException,
 * it commits just the finished work, moves EIP to the faulting instruction and hands the exception
 * on. The length, count, microcode and position accessors describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__562064552 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, fault or not, the same value getX86Count gives.
     */
    public int execute(Processor cpu)
    {
        Segment seg0_ss = cpu.ss;
        int reg0_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // Holds the offset for the next stack write; the first push writes at the untouched
        // cpu.esp.
        int ofs_esp0_esp = cpu.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_ss, reg0_ebx, ofs_esp0_esp);
        }
        catch (ProcessorException e)
        {
            // Nothing has been committed yet, so ESP stays as it was and EIP stays at the block
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        int reg0_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int nessp_esp0_esp;
        // Each new ESP is chained from the previous local value, not from cpu.esp, which is only
        // written when the block commits or faults.
        ofs_esp0_esp = nessp_esp0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, ofs_esp0_esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_ss, reg0_ecx, ofs_esp0_esp);
        }
        catch (ProcessorException e)
        {
            // Commits only the first push; EIP + 1 is where the second instruction starts,
            // matching the first getPositions entry of 1.
            cpu.esp = nessp_esp0_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        int reg0_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int nessp_esp0_esp0;
        ofs_esp0_esp = nessp_esp0_esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0_esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_ss, reg0_edx, ofs_esp0_esp);
        }
        catch (ProcessorException e)
        {
            cpu.esp = nessp_esp0_esp0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        int reg0_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int nessp_esp0_esp1;
        ofs_esp0_esp = nessp_esp0_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0_esp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_ss, reg0_esi, ofs_esp0_esp);
        }
        catch (ProcessorException e)
        {
            cpu.esp = nessp_esp0_esp1;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        int reg0_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int nessp_esp0;
        ofs_esp0_esp = nessp_esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0_esp1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_ss, reg0_edi, ofs_esp0_esp);
        }
        catch (ProcessorException e)
        {
            cpu.esp = nessp_esp0;
            // Four pushes are done, and getPositions shows them ending at bytes 1 to 4, so EIP + 4
            // lands on the fifth push.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        Segment seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The same immediate, 2678978, appears among the values getMicrocodes returns.
        int ofs_addr0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678978);
        int reg0_u0;
        try
        {
            reg0_u0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_ds, ofs_addr0_addr);
        }
        catch (ProcessorException e)
        {
            // The load failed, so this handler commits what precedes it: EAX from the XOR of EAX
            // with itself, ECX from the old EAX, one more ESP step after the fifth push, and the
            // XOR flags. EIP moves 9 bytes, where getPositions shows the earlier instructions end.
            int reg0_eax = cpu.eax;
            int nfspec_eax0_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_eax)));
            int nfspec_ecx0_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax));
            int nessp_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678978);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = nessp_esp1;
            cpu.ecx = nfspec_ecx0_ecx;
            cpu.eax = nfspec_eax0_eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        int reg0_eax = cpu.eax;
        // The new EAX is built by storing the loaded byte into the AL part of the XOR of the old
        // EAX with itself.
        int nfspec_eax0_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_eax))), reg0_u0);
        // ECX takes the EAX value read before the XOR, not the newly built one.
        int nfspec_ecx0_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax));
        int nessp_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0);
        Segment seg0_cs = cpu.cs;
        // The fall-through EIP is cpu.eip plus 23, the same length getX86Length reports.
        int reg1_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int reg2_u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(300);
        int reg0_u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(nfspec_eax0_eax);
        int reg1_u1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        // Subtracts the immediate 1 from the new EAX; only the zero flag of this result is needed
        // before the jump.
        int reg2_u2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_u1, reg1_u1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2_u2);
        int reg1_jump;
        try
        {
            // The jump helper gets CS, the fall-through EIP, the immediate 300 and the zero flag,
            // and may throw.
            reg1_jump = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg0_cs, reg1_eip, reg2_u1, zflag);
        }
        catch (ProcessorException e)
        {
            // The jump faulted, so everything before it is committed, including the full set of
            // subtraction flags. EIP + 17 is where the jump starts, since getPositions steps from
            // 17 to 23 for the last instruction.
            int nfspec_ecx1_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax));
            int nessp_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_ss, nessp_esp0);
            int reg2_u3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_u1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_u3, reg1_u1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_u2);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_u2, reg1_u1, reg2_u3);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2_u2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_u2, reg1_u1, reg2_u3);
            // Called before the flags are committed, in the same order as on the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = nessp_esp2;
            cpu.ecx = nfspec_ecx1_ecx;
            cpu.eax = nfspec_eax0_eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        // The remaining subtraction flags are computed only after the jump succeeds, so this path
        // and the fault handler commit the same flag set.
        int reg2_u3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_u1);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_u3, reg1_u1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_u2);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_u2, reg1_u1, reg2_u3);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2_u2);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_u2, reg1_u1, reg2_u3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the jump helper's result rather than the fall-through value, so one assignment
        // covers both the taken and the not-taken case.
        cpu.eip = reg1_jump;
        cpu.esp = nessp_esp1;
        cpu.ecx = nfspec_ecx0_ecx;
        cpu.eax = nfspec_eax0_eax;
        return 10;
    }

    /**
     * Matches the last getPositions entry and the length added to EIP in execute.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Equals the value execute returns and the ten distinct byte positions in getPositions.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Fills all 32 slots in order, index-aligned with getPositions, so both arrays must keep the
     * same length. The immediates 2678978 and 300 used in execute appear here as entries.
     */
    public int[] getMicrocodes()
    {
        int[] u = new int[32];
        int i = 0;
        u[i++] = 199;
        u[i++] = 514;
        u[i++] = 203;
        u[i++] = 514;
        u[i++] = 220;
        u[i++] = 514;
        u[i++] = 204;
        u[i++] = 514;
        u[i++] = 208;
        u[i++] = 514;
        u[i++] = 152;
        u[i++] = 205;
        u[i++] = 152;
        u[i++] = 192;
        u[i++] = 41;
        u[i++] = 155;
        u[i++] = 191;
        u[i++] = 14;
        u[i++] = 229;
        u[i++] = 2678978;
        u[i++] = 22;
        u[i++] = 24;
        u[i++] = 0;
        u[i++] = 152;
        u[i++] = 168;
        u[i++] = 1;
        u[i++] = 16;
        u[i++] = 167;
        u[i++] = 2;
        u[i++] = 255;
        u[i++] = 300;
        u[i++] = 418;
        return u;
    }

    /**
     * Entry i is the byte position paired with microcode i. The values never decrease, run from 1
     * to 23 and take ten distinct values: 1, 2, 3, 4, 5, 7, 9, 14, 17 and 23.
     */
    public int[] getPositions()
    {
        int[] u = new int[32];
        int i = 0;
        u[i++] = 1;
        u[i++] = 1;
        u[i++] = 2;
        u[i++] = 2;
        u[i++] = 3;
        u[i++] = 3;
        u[i++] = 4;
        u[i++] = 4;
        u[i++] = 5;
        u[i++] = 5;
        u[i++] = 7;
        u[i++] = 7;
        u[i++] = 9;
        u[i++] = 9;
        u[i++] = 9;
        u[i++] = 9;
        u[i++] = 9;
        u[i++] = 14;
        u[i++] = 14;
        u[i++] = 14;
        u[i++] = 14;
        u[i++] = 14;
        u[i++] = 14;
        u[i++] = 17;
        u[i++] = 17;
        u[i++] = 17;
        u[i++] = 17;
        u[i++] = 17;
        u[i++] = 23;
        u[i++] = 23;
        u[i++] = 23;
        u[i++] = 23;
        return u;
    }

    /**
     * Prints toString, then one line per microcode in the form index: value. For example, the
     * first line after the header reads 0: 199.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');

        return sb.toString();
    }
}
