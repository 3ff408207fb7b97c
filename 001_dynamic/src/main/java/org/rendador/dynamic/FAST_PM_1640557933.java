/*
 * Executes a fixed block of five x86 instructions (18 bytes). It reads a byte from DS at immediate
 * offset 2667490 into BH, XORs BH with DH and writes BH back to the same DS offset. It then copies
 * DH into AH and passes CS, EIP advanced by 18 and the immediate 10 to an 8-bit jump helper. Each
 * of the three steps that can throw has its own catch, which commits only the state finished
 * before it, moves EIP to that point and hands the ProcessorException to the processor. The other
 * methods describe the block's length, instruction count and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1640557933 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1640557933()
    {
    }

    public int execute(Processor p)
    {
        Segment t_0 = p.ds;
        Segment t_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(t_0);
        int t_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667490);
        int t_3;
        try
        {
            t_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(t_1, t_2);
        }
        catch (ProcessorException t_x)
        {
            // If the read faults, no register or flag has changed yet, so EIP is left as it is
            // (+0) and the exception is handled at once.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667490);
            p.eip += 0;
             p.handleProtectedModeException(t_x);
            return 5;
        }
        int t_4 = t_3;
        Segment t_6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(t_0);
        // The write address is built with the same immediate offset as the read, so the byte goes
        // back to the offset it was read from.
        int t_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490);
        // EDX is read once, and DH from this snapshot feeds both the XOR and the later AH copy.
        int t_edx = p.edx;
        // BH is first set to the loaded byte and then to that byte XOR DH; for example, byte 0x5A
        // and DH 0x0F give BH 0x55, and t_ebx is the EBX value committed on every later path.
        int t_8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(p.ebx, t_4);
        int t_xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(t_8), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(t_edx));
        int t_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(t_8, t_xor);
        int t_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(t_ebx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(t_6, t_7, t_9);
        }
        catch (ProcessorException t_x)
        {
            // When the write faults, the catch still computes AH from DH and commits it together
            // with EBX and the 8-bit XOR flags.
            int t_10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(p.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(t_edx));
            boolean t_12 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean t_13 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_14 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_15 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490);
            p.setOverflowFlag(t_16);
            p.setSignFlag(t_15);
            p.setZeroFlag(t_14);
            p.setParityFlag(t_13);
            p.setCarryFlag(t_12);
            p.ebx = t_ebx;
            p.eax = t_10;
            // 10 is the position listed in getPositions for microcodes 11 and 12, the last entries
            // before the position changes to 16.
            p.eip += 10;
             p.handleProtectedModeException(t_x);
            return 5;
        }
        int t_10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(p.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(t_edx));
        Segment t_17 = p.cs;
        // 18 is the whole block length, so the jump is measured from the byte after the block.
        int t_18 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 18);
        int t_19 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int t_21;
        try
        {
            t_21 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(t_17, t_18, t_19);
        }
        catch (ProcessorException t_x)
        {
            int t_20 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(p.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(t_edx));
            boolean t_22 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean t_23 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_24 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_25 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
            boolean t_26 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(t_26);
            p.setSignFlag(t_25);
            p.setZeroFlag(t_24);
            p.setParityFlag(t_23);
            p.setCarryFlag(t_22);
            p.ebx = t_ebx;
            p.eax = t_20;
            // If the jump faults, every earlier result is committed and EIP advances by 16, the
            // position of microcodes 13 to 18, just before the jump's entries at 18.
            p.eip += 16;
             p.handleProtectedModeException(t_x);
            return 5;
        }
        boolean t_27 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean t_28 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
        boolean t_29 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
        boolean t_30 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t_xor);
        boolean t_31 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(t_31);
        p.setSignFlag(t_30);
        p.setZeroFlag(t_29);
        p.setParityFlag(t_28);
        p.setCarryFlag(t_27);
        // On normal completion EIP is the jump helper's result, and EBX and EAX are written after
        // the flags.
        p.eip = t_21;
        p.ebx = t_ebx;
        p.eax = t_10;
        // 5 matches getX86Count, as do the returns on the three exception paths.
        return 5;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // The offset 2667490 appears at indices 2 and 16 of this list, once for each address
        // computation in execute.
        return new int[]{14,229,2667490,22,58,0,65,176,41,58,39,175,60,65,14,229,2667490,66,0,2,8,10,70};

    }

    public int[] getPositions()
    {
        // This array has 23 entries, one per microcode and in the same order, and its values end
        // at 18, the block length.
        return new int[]{6,6,6,6,6,6,8,8,8,8,8,10,10,16,16,16,16,16,16,18,18,18,18};

    }

    public String getDisplayString()
    {
        // Produces toString followed by one "index: value" line per microcode; here the line for
        // index 2 reads "2: 2667490".
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] code = this.getMicrocodes();
        for(int i = 0; i < code.length; i++)
        {
            out.append(i).append(": ").append(code[i]).append('\n');
        }
        return out.toString();

    }
}
