/*
 * Runs a precompiled protected-mode block of four x86 instructions, 8 bytes long. It loads a dword
 * from DS:[EBX+8] into EDX, decrements it, compares ECX with the result and takes a short
 * conditional branch when ECX is signed-less. getPositions and getMicrocodes give the same block
 * as parallel 19-entry tables. execute commits results to the Processor only after both the memory
 * read and the branch calculation succeed. Each catch commits the state that belongs at its
 * fault's offset, then calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_45008590 extends ProtectedModeTemplateBlock
{

    public FAST_PM_45008590()
    {
    }

    public int getX86Length() {
        return 8;
    }

    /**
     * Returned by execute on every path, including both fault paths.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * The offsets rise 3, 4, 6, 8, with the last equal to getX86Length(); 6 matches the EIP
     * advance used when the branch step faults. Index i pairs with getMicrocodes()[i], so both
     * arrays must keep 19 entries.
     */
    public int[] getPositions()
    {
        int[] ppos = new int[19];
        ppos[0] = 3;
        ppos[1] = 3;
        ppos[2] = 3;
        ppos[3] = 3;
        ppos[4] = 3;
        ppos[5] = 3;
        ppos[6] = 3;
        ppos[7] = 4;
        ppos[8] = 4;
        ppos[9] = 4;
        ppos[10] = 4;
        ppos[11] = 6;
        ppos[12] = 6;
        ppos[13] = 6;
        ppos[14] = 6;
        ppos[15] = 8;
        ppos[16] = 8;
        ppos[17] = 8;
        ppos[18] = 8;
        return ppos;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[19];
        ucodes[0] = 14;
        ucodes[1] = 310;
        ucodes[2] = 3;
        ucodes[3] = 8;
        ucodes[4] = 169;
        ucodes[5] = 209;
        ucodes[6] = 0;
        ucodes[7] = 220;
        ucodes[8] = 77;
        ucodes[9] = 209;
        ucodes[10] = 0x0282;
        ucodes[11] = 0x00CB;
        ucodes[12] = 217;
        ucodes[13] = 16;
        ucodes[14] = 167;
        ucodes[15] = 2;
        ucodes[16] = 8;
        ucodes[17] = 19;
        ucodes[18] = 105;
        return ucodes;
    }

    public int execute(Processor cpu)
    {
        int addr0;
        Segment seg0;
        int reg0;

        // The load address is DS:[EBX+8]; for example, EBX 0x3000 reads the dword at offset
        // 0x3008.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
        // check for illegal/invalid memory
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 8);
            // No state has changed at this point, so EIP stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // MOV EDX, [EBX+8] followed by DEC EDX
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(
                                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0))));
        Segment cs = cpu.cs;
        // The branch base is EIP plus the whole 8-byte block. A taken jump lands 19 bytes past the
        // byte after the block, and a not-taken one falls through to that byte.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);

        // CMP ECX, EDX
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue, reg1);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
        // Only overflow and sign are needed before the branch, because JL depends on them alone;
        // the other four flags are computed later, on both paths.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        }
        catch(ProcessorException pe)
        {
            // If computing the branch faults, the compare flags and the decremented EDX are
            // committed and EIP moves to offset 6 from the positions table.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // On the success path all six compare flags are set, then EIP takes the branch result and
        // EDX its decremented value; ECX is only read, never written.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.edx = newEdx;
        return getX86Count();
    }
}
