/*
 * Runs a fixed helper sequence against a Processor. It reads a value through ds at base 0 plus
 * 2678979 and stores it into eax. It then derives a further eax value from that, runs the result
 * with the immediate 3 through more helpers to get six flags, and picks the next eip through a
 * helper fed the carry and zero results. Every result stays in a local until a commit; each of the
 * two throwing calls has a catch that writes back what exists by then. Every path returns 4, and
 * the block reports a 15-byte length, a count of 4 and parallel 19-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1183989147 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int neweip, neweax;
        int returnValue = 4;

        Segment uOp9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // The address is built from base 0 and 2678979; the same constant appears in getMicrocodes
        // at index 2.
        int uOp10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678979);

        int uOp12;
        try
        {
            uOp12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(uOp9, uOp10);
        }
        catch (ProcessorException pe)
        {
            // The result of this call is discarded. The catch then advances eip by 0 and commits
            // nothing else, so eax and the flags keep their previous values.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678979);
            // eip of the faulting instruction
            proc.eip += 0;
            proc.handleProtectedModeException(pe);
            return returnValue;
        }

        // uOp13 is eax after the loaded value is applied. uOp14 is derived from uOp13 and applied
        // again to give uOp15, which is the eax value committed on both later paths.
        int uOp13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, uOp12);
        int uOp14 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(uOp13));
        int uOp15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(uOp13, uOp14);
        neweax = uOp15;

        Segment seg = proc.cs;

        // The base for the next eip is the current eip plus 15, the value getX86Length returns.
        int uOp17 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        int uOp18 = 552;
        int uOp19 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(uOp18);
        int uOp26 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(uOp15);
        int uOp27 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        int uOp28 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(uOp26, uOp27);

        // Carry and zero are computed before the eip helper because it takes them as arguments;
        // the other four are computed afterwards.
        boolean uOp20 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(uOp28);
        boolean uOp21 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(uOp28);

        try
        {
            neweip = ProtectedModeUCodeStaticMethods.eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(seg, uOp17, uOp19, uOp20, uOp21);
        }
        catch (ProcessorException pe)
        {
            // uOp29 is derived from uOp26 alone; together with uOp27 it feeds the auxiliary and
            // overflow helpers.
            boolean uOp22 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(uOp28);
            int uOp29 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uOp26);
            boolean uOp23 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(uOp28, uOp27, uOp29);
            boolean uOp24 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(uOp28);
            boolean uOp25 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(uOp28, uOp27, uOp29);

            // This runs on both paths after the eip helper, once every flag is derived and before
            // any commit, but not in the first catch block.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(uOp25);
            proc.setSignFlag(uOp24);
            proc.setZeroFlag(uOp21);
            proc.setAuxiliaryCarryFlag(uOp23);
            proc.setParityFlag(uOp22);
            proc.setCarryFlag(uOp20);

            // eax is committed with the flags, and eip advances by 9, the position recorded for
            // microcodes 10 to 14.
            proc.eax = neweax;
            proc.eip += 9;
            proc.handleProtectedModeException(pe);
            return returnValue;
        }

        boolean uOp22 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(uOp28);
        int uOp29 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uOp26);
        boolean uOp23 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(uOp28, uOp27, uOp29);
        boolean uOp24 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(uOp28);
        boolean uOp25 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(uOp28, uOp27, uOp29);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(uOp25);
        proc.setSignFlag(uOp24);
        proc.setZeroFlag(uOp21);
        proc.setAuxiliaryCarryFlag(uOp23);
        proc.setParityFlag(uOp22);
        proc.setCarryFlag(uOp20);

        // Here neweip replaces eip outright, while both catch paths add a fixed amount instead.
        proc.eip = neweip;
        proc.eax = neweax;
        return returnValue;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[19];
        int index = 0;

        code[index++] = 14;
        code[index++] = 229;
        code[index++] = 2678979;
        code[index++] = 22;
        code[index++] = 24;
        code[index++] = 0;
        code[index++] = 34;
        code[index++] = 77;
        code[index++] = 24;
        code[index++] = 150;
        code[index++] = 34;
        code[index++] = 26;
        code[index++] = 3;
        code[index++] = 16;
        code[index++] = 44;
        code[index++] = 2;
        code[index++] = 255;
        code[index++] = 552;
        code[index++] = 420;

        return code;
    }

    public int[] getPositions()
    {
        // The values 5, 7, 9 and 15 group the 19 microcodes; 9 matches the second catch's eip
        // advance, and 15 equals getX86Length.
        int[] code = new int[19];
        int index = 0;

        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 7;
        code[index++] = 7;
        code[index++] = 7;
        code[index++] = 7;
        code[index++] = 9;
        code[index++] = 9;
        code[index++] = 9;
        code[index++] = 9;
        code[index++] = 9;
        code[index++] = 15;
        code[index++] = 15;
        code[index++] = 15;
        code[index++] = 15;

        return code;
    }

    public String getDisplayString()
    {
        // Prints toString(), then each microcode as "index: value", for example "2: 2678979".
        StringBuilder sb = new StringBuilder();
        sb.append (this.toString());
        sb.append ('\n');

        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++)
        {
            sb.append (i);
            sb.append (": ");
            sb.append (code[i]);
            sb.append ('\n');
        }

        return sb.toString();
    }
}
