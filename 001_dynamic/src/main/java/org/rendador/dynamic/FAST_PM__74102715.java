/*
 * Executes three guest instructions in protected mode: it reads a byte from DS at a fixed offset,
 * subtracts it from AL to derive the arithmetic flags, copies those flags into EAX, and takes a
 * short conditional jump on the overflow flag. The byte read has its own try, so a fault there
 * commits nothing and leaves eip unchanged. The flag and EAX results stay in locals until the jump
 * target is known. They are then written to the Processor together with the new eip, on both the
 * normal path and the jump-fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__74102715 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        final int x86Count = 3;

        Segment p20 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is the constant 2678977 with no register part, paired with the DS
        // segment loaded on the line above.
        int p21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);

        int i1a;
        try
        {
            i1a = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(p20, p21);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            // eip moves by 0 because the fault comes from the first instruction, so there is no
            // earlier effect to commit.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        int i0a = cpu.eax;
        int i2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(i0a);
        int i3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i2, i1a);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(i3);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(i3);
        // i4 is derived from the unmodified AL value. The AF and OF computations both need it
        // alongside the result i3 and the subtrahend i1a.
        int i4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i2);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(i3, i1a, i4);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(i3);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(i3);
        int o0 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(i0a, cf, pf, af, zf, sf);

        Segment cs = cpu.cs;
        // The fall-through address is eip plus the full 9-byte length, and i5 holds the 8 passed
        // as the jump's reg0 operand.
        int p0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int i5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(i3, i1a, i4);

        int c0;
        try
        {
            // The result depends on of, so of must be computed before this call. c0 becomes the
            // next eip.
            c0 = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, p0, i5, of);
        }
        catch (ProcessorException e)
        {
            // commit the SUB and LAHF results that precede the faulting jump
            int i0b = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(i0a, cf, pf, af, zf, sf);
            // A fault in the jump still commits every SUB flag and the updated EAX. eip then
            // advances by 7, the position getPositions gives before its final entries, and the
            // exception is dispatched.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = i0b;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // This is the same commit as the fault path, except that eip takes the jump result c0
        // instead of a fixed increment.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = c0;
        cpu.eax = o0;

        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int u[] = new int[13];
        u[0] = 34;
        u[1] = 14;
        u[2] = 229;
        u[3] = 2678977;
        u[4] = 88;
        u[5] = 16;
        u[6] = 44;
        u[7] = 0;
        u[8] = 173;
        u[9] = 2;
        u[10] = 8;
        u[11] = 8;
        u[12] = 398;
        return u;
    }

    /**
     * This array runs parallel to getMicrocodes, index by index. Its values never decrease and end
     * at 9, which matches getX86Length.
     */
    public int[] getPositions()
    {
        int u[] = new int[13];
        u[0] = 6;
        u[1] = 6;
        u[2] = 6;
        u[3] = 6;
        u[4] = 6;
        u[5] = 6;
        u[6] = 6;
        u[7] = 6;
        u[8] = 7;
        u[9] = 9;
        u[10] = 9;
        u[11] = 9;
        u[12] = 9;
        return u;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');
        return sb.toString();
    }
}
