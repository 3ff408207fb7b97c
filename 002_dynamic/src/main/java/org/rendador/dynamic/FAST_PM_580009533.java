/*
 * Runs two x86 instructions in protected mode. A dword is loaded from DS at a fixed immediate
 * offset and compared with zero by subtraction, and then a JZ short branch with displacement 119
 * selects the next EIP. Every result stays in locals until the end. Each ProcessorException path
 * commits only what the completed instructions produced before calling
 * handleProtectedModeException. The metadata methods describe the same 9-byte, two-instruction
 * series.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_580009533 extends ProtectedModeTemplateBlock 
{
    /**
     * Returns 2 on every path. No general register is written here; only the flags and EIP change.
     */
    public int execute(Processor cpu)
    {
        int _u_x86count;
        _u_x86count = 2;

        Segment _seg0_nef_LOAD_SEG_DS_ds;
        int _reg1_nef_LOAD1_ID_immediate;
        int _reg0_nef_LOAD0_IB_immediate;
        Segment _seg0_hef_LOAD_MEM_SEG_cs;
        int _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        boolean _pflag_nef_SUB_O32_FLAGS_reg0;
        int _eip_nef_JZ_O8_cs_eip_reg0_zflag;
        boolean _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        int _reg0_nef_SUB_reg0_reg1;
        int _addr0_nef_MEM_RESET;
        int _addr0_nef_ADDR_ID_addr0_immediate;
        boolean _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        int _reg2_nef_SUB_reg0;
        int _eip_nef_EIP_UPDATE_eip_x86length;
        boolean _sflag_nef_SUB_O32_FLAGS_reg0;
        boolean _cflag_nef_SUB_O32_FLAGS_reg2_reg1;
        boolean _zflag_nef_SUB_O32_FLAGS_reg0;


        // The address is a 32-bit immediate on a zero base, so it does not depend on any register.
        _seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        _addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228720);
        // A fault on the load happens inside the first instruction, so nothing is committed. EIP
        // advances by 0 and stays on that instruction.
        try {
            _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds, _addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
        _addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228720);
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return _u_x86count;
        }
        // The second operand is the immediate 0, so the difference equals the loaded value.
        // Loading 5 gives 5-0=5 with ZF clear, so execution falls through; loading 0 sets ZF, so
        // the branch is taken.
        _reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        _seg0_hef_LOAD_MEM_SEG_cs = cpu.cs;
        // The branch base is the address past the 9-byte block, and 119 is the signed byte
        // displacement.
        _eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        _reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(119);
        _reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0,_reg1_nef_LOAD1_ID_immediate);
        // Only ZF feeds the JZ, so the other five flags are deferred until after the branch.
        _zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        // When the branch faults, the compare has finished. All six flags are committed, and EIP
        // moves 7 bytes forward to the branch instruction.
        try {
            _eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(_seg0_hef_LOAD_MEM_SEG_cs, _eip_nef_EIP_UPDATE_eip_x86length, _reg0_nef_LOAD0_IB_immediate, _zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
        _reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        _cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2_nef_SUB_reg0,_reg1_nef_LOAD1_ID_immediate);
        _pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_ID_immediate,_reg2_nef_SUB_reg0);
        _sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_ID_immediate,_reg2_nef_SUB_reg0);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setZeroFlag(_zflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setOverflowFlag(_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setSignFlag(_sflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setAuxiliaryCarryFlag(_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setParityFlag(_pflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setCarryFlag(_cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                cpu.eip += 7;
                cpu.handleProtectedModeException(e);
                return _u_x86count;
        }
        // These flags are needed only for the committed compare state. reg2 holds the loaded value
        // as the minuend for the carry, auxiliary and overflow results.
        _reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        _cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2_nef_SUB_reg0,_reg1_nef_LOAD1_ID_immediate);
        _pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_ID_immediate,_reg2_nef_SUB_reg0);
        _sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_ID_immediate,_reg2_nef_SUB_reg0);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are set before EIP takes the branch result, whether fall-through or target.
        cpu.setZeroFlag(_zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setOverflowFlag(_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(_sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(_pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(_cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        cpu.eip = _eip_nef_JZ_O8_cs_eip_reg0_zflag;
        return _u_x86count;
    }

    /**
     * The 9 bytes and 2 instructions match the EIP base and _u_x86count in execute.
     */
    public int getX86Length() { return 9; }
    public int getX86Count() { return 2; }
    /**
     * Thirteen microcodes, parallel to the thirteen entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
        14,
        229,
        496,
        169,
        168,
        0,
        16,
        167,
        0,
        2,
        8,
        119,
        45,
        };
    }
    /**
     * Offsets 7 and 9 end the compare and the branch. The branch exception path adds the same 7 to
     * EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        9,
        9,
        9,
        9,
        };
    }
}
