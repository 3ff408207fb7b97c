/*
 * Runs a fixed two-instruction protected-mode block of 8 bytes as one unit. It reads the byte at
 * offset 2678977 in the DS segment, passes it through the DEC helper and writes the result back to
 * the same address. It then evaluates a conditional jump on the new value, with a displacement of
 * 38 from the end of the block. The byte stays in locals, and flags and eip reach the Processor
 * only at the end; each fault path first points eip at the start of the instruction that faulted.
 * The remaining methods describe the same block: its length, its instruction count, and a
 * microcode listing with matching byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1466671832 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment tmp_seg;
        int tmp;
        int tmp0;
        int tmp1;
        int tmp2;
        boolean zflag;

        // tmp_seg and tmp0 are reused for both the load and the store, so the write goes to
        // exactly the address that was read.
        tmp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        try {
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tmp_seg, tmp0);
        } catch (ProcessorException e) {
            ;
            // A fault in the first instruction leaves eip unchanged (+0), so the processor sees
            // the whole block as not yet started.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        tmp = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(tmp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(tmp_seg, tmp0, tmp);
        } catch (ProcessorException e) {
            ;
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // From here on tmp_seg holds CS, which the jump helper receives together with the
        // fall-through eip (block start + 8) and the displacement 38.
        tmp_seg = cpu.cs;
        tmp1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        tmp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(tmp);
        try {
            tmp1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmp_seg, tmp1, tmp2, zflag);
        } catch (ProcessorException e) {
            ;
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(tmp));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(tmp));
            cpu.setZeroFlag(zflag);
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(tmp));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(tmp));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The first instruction occupies bytes 0 to 5 (position 6 in getPositions), so adding
            // 6 points eip at the faulting jump; its memory write and the flags above are already
            // committed.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(tmp));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(tmp));
        cpu.setZeroFlag(zflag);
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(tmp));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(tmp));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success eip becomes the jump helper's result, which is either the fall-through
        // address or the jump target.
        cpu.eip = tmp1;
        return 2;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        // Matches the value that execute returns on every path.
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            14, 229, 2678977, 22, 77, 66, 150, 0, 2, 8, 38, 45
        };
    }

    public int[] getPositions()
    {
        // Each entry gives the byte offset at which the instruction of the microcode at the same
        // index in getMicrocodes ends; both arrays have 12 entries.
        return new int[]
        {
            6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8
        };
    }

    public String getDisplayString()
    {
        StringBuilder x = new StringBuilder();
        x.append(toString());
        x.append('\n');
        int[] source = getMicrocodes();
        // Lines are numbered by array index, e.g. "0: 14".
        for (int i = 0; i < source.length; i++)
            x.append(i).append(": ").append(source[i]).append('\n');
        return x.toString();
    }
}
