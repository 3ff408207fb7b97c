/*
 * Loads a dword from the data segment at a fixed offset into eax, loads a second dword from
 * eax+224, compares it with zero and branches on the zero flag, all as one 14-byte,
 * three-instruction protected-mode block. Intermediate values stay in locals. eax and the six
 * arithmetic flags reach the processor only on the success path or in a later fault path. Each
 * catch block commits exactly the state of the instructions that finished before the faulting one.
 * It then moves eip to that instruction's start and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1173943497 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1173943497()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment ds;
        ds = cpu.ds;
        Segment _temp_3_ds;
        _temp_3_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int _temp_0_addr0;
        // The first address is the immediate 2339940 alone, with no base register added.
        _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        int _temp_4_reg0;
        try
        {
            _temp_4_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_temp_3_ds, _temp_0_addr0);
        }
        catch(ProcessorException e)
        {
            _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
            // Point eip at the faulting instruction before raising the exception
            cpu.eip = cpu.eip + (0);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        _temp_3_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int _temp_7_eax;
        // The loaded dword becomes the new eax in a local and also serves as the base of the next
        // address, so the second load sees the value the first instruction produced.
        _temp_7_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_temp_4_reg0);
        _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(_temp_0_addr0, _temp_7_eax);
        _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_temp_0_addr0, 224);
        int _temp_8_reg0;
        try
        {
            _temp_8_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_temp_3_ds, _temp_0_addr0);
        }
        catch(ProcessorException e)
        {
            _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(_temp_0_addr0, _temp_7_eax);
            _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_temp_0_addr0, 224);
            // The first 5-byte instruction finished, so its eax result is committed before
            // resuming at offset 5; flags are left untouched because the comparison has not run
            // yet.
            cpu.eax = _temp_7_eax;
            cpu.eip = cpu.eip + (5);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment _temp_10_cs2;
        _temp_10_cs2 = cpu.cs;
        int _temp_12_eip;
        _temp_12_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int _temp_13_reg0;
        // 83 is the branch displacement; the jump works from eip advanced by the full block length
        // of 14.
        _temp_13_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(83);
        int _temp_14_reg1;
        _temp_14_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int _temp_15_reg0;
        // Subtracting the immediate 0 leaves the loaded value as it is, so the zero flag, and with
        // it the branch, depends only on whether the second dword is zero.
        _temp_15_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_8_reg0, _temp_14_reg1);
        boolean _temp_16_jz;
        // Only the zero flag is computed before the jump because it is the only flag the branch
        // reads; the other five are derived afterwards, in both the fault path and the normal
        // path.
        _temp_16_jz = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_temp_15_reg0);
        try
        {
            _temp_12_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(_temp_10_cs2, _temp_12_eip, _temp_13_reg0, _temp_16_jz);
        }
        catch(ProcessorException e)
        {
            // When the branch faults, the comparison at offsets 5 to 12 has completed, so all six
            // flags and eax are committed and eip resumes at offset 12, where the jump begins.
            int _temp_17_reg2;
            _temp_17_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_8_reg0);
            boolean _temp_18_flags0;
            _temp_18_flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_temp_17_reg2, _temp_14_reg1);
            boolean _temp_19_flags0;
            _temp_19_flags0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_temp_15_reg0);
            boolean _temp_21_flags0;
            _temp_21_flags0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_15_reg0, _temp_14_reg1, _temp_17_reg2);
            boolean _temp_23_flags0;
            _temp_23_flags0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_15_reg0);
            boolean _temp_25_flags0;
            _temp_25_flags0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_15_reg0, _temp_14_reg1, _temp_17_reg2);
            _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_temp_25_flags0);
            cpu.setSignFlag(_temp_23_flags0);
            cpu.setZeroFlag(_temp_16_jz);
            cpu.setAuxiliaryCarryFlag(_temp_21_flags0);
            cpu.setParityFlag(_temp_19_flags0);
            cpu.setCarryFlag(_temp_18_flags0);
            cpu.eax = _temp_7_eax;
            cpu.eip = cpu.eip + (12);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int _temp_17_reg2;
        // reg2 is derived from the original loaded value; carry pairs it with the immediate,
        // auxiliary carry and overflow need all three values, and parity and sign read only the
        // difference.
        _temp_17_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_8_reg0);
        boolean _temp_18_flags0;
        _temp_18_flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_temp_17_reg2, _temp_14_reg1);
        boolean _temp_19_flags0;
        _temp_19_flags0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_temp_15_reg0);
        boolean _temp_21_flags0;
        _temp_21_flags0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_15_reg0, _temp_14_reg1, _temp_17_reg2);
        boolean _temp_23_flags0;
        _temp_23_flags0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_15_reg0);
        boolean _temp_25_flags0;
        _temp_25_flags0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_15_reg0, _temp_14_reg1, _temp_17_reg2);
        _temp_0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_temp_25_flags0);
        cpu.setSignFlag(_temp_23_flags0);
        cpu.setZeroFlag(_temp_16_jz);
        cpu.setAuxiliaryCarryFlag(_temp_21_flags0);
        cpu.setParityFlag(_temp_19_flags0);
        cpu.setCarryFlag(_temp_18_flags0);
        // eip takes the value computed by the conditional jump only after all flags and eax are
        // set, matching the order of the fault path.
        cpu.eip = _temp_12_eip;
        cpu.eax = _temp_7_eax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            14, 229, -19356, 169, 155, 0, 14, 307, 229, 224, 
            169, 168, 0, 16, 167, 0, 2, 8, 83, 45
        });
    }

    /**
     * One entry per microcode: 5, 12 and 14 are the ends of the three instructions, whose starts
     * 0, 5 and 12 are where the fault paths resume.
     */
    public int[] getPositions()
    {
        return (new int[] {
            5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 
            12, 12, 12, 12, 12, 12, 14, 14, 14, 14
        });
    }
}
