/*
 * Executes a fixed run of four x86 instructions, 15 bytes in all, as one compiled protected-mode
 * block. EAX is XORed with itself, a word is loaded from DS at offset 0x1CD692 into its low 16
 * bits, that value is compared with 0x100, and a conditional jump with an 8-bit displacement of 7
 * follows. execute works on locals and writes registers and flags to the Processor only at the end
 * or when a step faults, so a fault leaves the state as it was after the instructions before it.
 * getMicrocodes, getPositions, getX86Length and getX86Count describe the same block and must agree
 * with the offsets used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_514862742 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 4, the instruction count, on the normal path and on both fault paths; all results
     * are written into the given Processor.
     */
    public int execute(Processor cpu)
    {
        int result = 4;

        Segment _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1CD692);
        int _reg0;
        try
        {
            // The memory load is the first step wrapped for a fault; no register or flag has been
            // written to the Processor yet.
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg0, _addr0);
        }
        catch (ProcessorException e)
        {
            // commit the instruction completed before the faulting load
            int eax;
            // Only the XOR is committed here: EAX gets EAX XOR EAX and that instruction's flags
            // are set, while nothing from the load reaches the Processor.
            int _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1CD692);
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
            cpu.eax = _eax;
            // eip moves past the 2-byte XOR only, so it points at the faulting load and that
            // instruction can run again after handleProtectedModeException.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int eax;
        int _dst0;
        // _dst0 is the XOR result with its low 16 bits replaced by the loaded word; it is both the
        // final EAX and the left operand of the compare. The XOR's flags are dropped on this path
        // because the compare below sets every one of them again.
        int _eaxResult = _dst0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), _reg0);
        Segment _cs_segment = cpu.cs;
        // Adds the full block length 15, giving the address after the jump, which the jump
        // combines with the displacement 7.
        int _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int _disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int _src3;
        int _reg1;
        int _src1;
        boolean _zflag;
        // The compare is a subtraction whose difference is not kept in a register: _src3 is the
        // left operand, _reg1 the immediate 0x100 and _src1 their difference. Only the zero flag
        // is needed before the jump, which branches on it; for example, if _dst0 is 0x100 the
        // difference is 0 and the branch flag is set.
        boolean _branchFlag = _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_src1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_src3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_dst0), _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x100)));
        int _target;
        try
        {
            // Can throw; nothing from the last three instructions has reached the Processor yet,
            // so the catch below commits them.
            _target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(_cs_segment, _eip, _disp, _branchFlag);
        }
        catch (ProcessorException e)
        {
            // commit the compare before handling the faulting jump
            int _src2;
            // The other compare flags are derived from the same operands as on the normal path, so
            // a fault at the jump leaves the flags exactly as after the compare.
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_src2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_src3), _reg1);
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_src1);
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_src1, _reg1, _src2);
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_src1);
            boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_src1, _reg1, _src2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setAuxiliaryCarryFlag(_aflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
            cpu.eax = _dst0;
            // 13 is where the jump starts, the end of the compare in getPositions, so eip points
            // at the faulting jump.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int _src2;
        // The flags other than zero are computed only after the jump succeeds; _src2 is derived
        // from the left operand and feeds the carry, auxiliary and overflow results.
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_src2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_src3), _reg1);
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_src1);
        boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_src1, _reg1, _src2);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_src1);
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_src1, _reg1, _src2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag);
        cpu.setSignFlag(_sflag);
        cpu.setZeroFlag(_zflag);
        cpu.setAuxiliaryCarryFlag(_aflag);
        cpu.setParityFlag(_pflag);
        cpu.setCarryFlag(_cflag);
        // eip takes the address computed by the jump, and EAX the XOR result with the loaded word
        // in its low half.
        cpu.eip = _target;
        cpu.eax = _eaxResult;
        return result;
    }

    @Override
    public int getX86Length()
    {
        // Must equal the 15 passed to the eip update in execute and the last entry of
        // getPositions.
        return 15;
    }

    @Override
    public int getX86Count()
    {
        // Must equal the result returned by execute.
        return 4;
    }

    @Override
    public int[] getMicrocodes()
    {
        // A new array is built on each call; its 20 entries pair index by index with the array
        // from getPositions.
        int[] acc = new int[20];

        acc[0] = 0x98;
        acc[1] = 0xC0;
        acc[2] = 0x29;
        acc[3] = 0x9B;
        acc[4] = 0xBF;
        acc[5] = 0xE;
        acc[6] = 0xE5;
        acc[7] = 0x1CD692;
        acc[8] = 0x9;
        acc[9] = 0xC;
        acc[10] = 0x00;
        acc[11] = 0x98;
        acc[12] = 0xA8;
        acc[13] = 0x100;
        acc[14] = 0x10;
        acc[15] = 0xA7;
        acc[16] = 0x2;
        acc[17] = 0x8;
        acc[18] = 0x7;
        acc[19] = 0x17;

        return acc;
    }

    @Override
    public int[] getPositions()
    {
        int[] acc = new int[20];

        // Each entry is the block offset where the instruction owning that microcode ends: 2, 8,
        // 13 and 15 mark the four instructions, and 2 and 13 are the amounts execute adds to eip
        // on its fault paths.
        acc[0] = 2;
        acc[1] = 2;
        acc[2] = 2;
        acc[3] = 2;
        acc[4] = 2;
        acc[5] = 8;
        acc[6] = 8;
        acc[7] = 8;
        acc[8] = 8;
        acc[9] = 8;
        acc[10] = 8;
        acc[11] = 13;
        acc[12] = 13;
        acc[13] = 13;
        acc[14] = 13;
        acc[15] = 13;
        acc[16] = 15;
        acc[17] = 15;
        acc[18] = 15;
        acc[19] = 15;

        return acc;
    }

    /**
     * Lists each microcode in decimal after its index, one per line under toString(); the first
     * such line is "0: 152".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }

  }
