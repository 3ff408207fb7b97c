/*
 * Runs a six-byte block of three x86 instructions. A byte is read from memory at DS plus EAX, then
 * AL combined with the immediate 3 sets the flag values, and a conditional jump driven by the zero
 * flag picks the next eip. The memory read comes first: if it fails, the processor state is not
 * touched at all. If the jump fails, the flags are still committed. Flags are computed into locals
 * and written together, with AF derived from subtracting DL from the loaded byte, while ZF, PF,
 * SF, CF and OF come from tmp0.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_941816588 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
        int val0;
        try {
            // If this load throws, no flags or registers have been written yet. eip stays at the
            // block start (eip += 0) and 3 is returned.
            val0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 3;
        }

        Segment cs0 = proc.cs;
        // cs0 and eip0 are taken before the jump, with eip0 moved past all 6 bytes of the block,
        // so the jump helper starts from the address after the block.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
        int dest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(proc.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3));
        // zf feeds both the jump decision below and the flag write, so both paths use the same
        // value.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        boolean pf, cf, of, sf, af;
        int tmp1;
        try {
            // This jump is the only call in this try block, and everything it needs was computed
            // before it.
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs0, eip0, dest, zf);
        } catch (ProcessorException e) {
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            // The same flag steps as the success path are repeated here, so the first two
            // instructions' effects are committed before the fault is reported.
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(proc.edx));
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(proc.edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(val0));
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(of);
            proc.setSignFlag(sf);
            proc.setZeroFlag(zf);
            proc.setAuxiliaryCarryFlag(af);
            proc.setParityFlag(pf);
            proc.setCarryFlag(cf);
            // Adding 4 puts eip at the start of the jump instruction: getPositions gives 4 as the
            // position of the second instruction's microcodes. For example, a block at 0x1000
            // reports the fault at 0x1004.
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return 3;
        }

        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(proc.edx));
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(proc.edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(val0));
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // The memory address state is reset only after val0, the last use of the loaded byte, has
        // been consumed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(of);
        proc.setSignFlag(sf);
        proc.setZeroFlag(zf);
        proc.setAuxiliaryCarryFlag(af);
        proc.setParityFlag(pf);
        proc.setCarryFlag(cf);

        // eip is written last, so a fault anywhere earlier leaves it pointing inside the block, as
        // the catch handlers above expect.
        proc.eip = eip0;
        return 3;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{14, 307, 22, 126, 16, 44, 0, 34, 26, 3, 57, 39, 2, 8, 9, 45};
    }

    public int[] getPositions()
    {
        // These entries run parallel to getMicrocodes: entries 0–6 belong to position 2, entries
        // 7–11 to 4, and entries 12–15 to 6.
        return new int[]{2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
