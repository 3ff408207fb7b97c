/*
 * Runs two guest instructions as one compiled block. The first reads a dword through the ds
 * segment at an address formed from esi. The second subtracts an immediate from it and makes a
 * conditional jump on the zero flag that results. All results are held in locals and written to
 * cpu only once the call that can throw has been tried. Each fault path moves eip to the faulting
 * instruction and passes the exception to cpu.handleProtectedModeException. The getters describe
 * the same block: its byte length, its instruction count, a microcode table and one position value
 * per microcode entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1947741143 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, the same count as getX86Count, whether the block completes or stops
     * at a fault.
     */
    public int execute(Processor cpu)
    {
        Segment _temp0_;
        int _temp1_;
        // <temp0> = <ds>
        // seg0_nef_LOAD_SEG_DS_ds
        _temp0_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( cpu.ds);
        // addr0_nef_ADDR_ESI_addr0_esi
        int _addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi( 0, cpu.esi);
        // reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
        try
        {
            // The memory read is the first wrapped call that can throw, and nothing has been
            // written to cpu before it, so this catch only has to set eip.
            _temp1_ =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_temp0_,_addr0_);
        } catch (ProcessorException e)
        {
            // addr0_nef_ADDR_ESI_addr0_esi
            _addr0_ =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi( 0, cpu.esi);
            // The faulting read belongs to the instruction at offset 0, so eip stays at the start
            // of the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException( e);
            return 2;
        }
        int _reg0_ = _temp1_;
        // <temp0> = <cs>
        _temp0_ = cpu.cs;
        // eip_nef_EIP_UPDATE_eip_x86length
        int _eip_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 5);
        // The eip after the whole 5-byte block is computed just above. Here 15 is loaded as the
        // jump offset, and the jump call later combines the two with the zero flag.
        _temp1_ =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 15);
        int _reg1_ =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 0);
        // reg0_nef_SUB_reg0_reg1
        int _reg0_temp = _reg0_;
        // The operand from before the subtraction is kept because reg0 is overwritten here. Carry,
        // auxiliary and overflow are derived from it through reg2.
        _reg0_ =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( _reg0_ ,_reg1_);
        // zflag_nef_SUB_O32_FLAGS_reg0
        boolean _jumpt_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
        try
        {
            // Only the zero flag is built before the jump, since it is the only flag passed to the
            // jump call. The other flags are computed on whichever exit is taken.
            _eip_ =  ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag( _temp0_, _eip_, _temp1_, _jumpt_);
        } catch (ProcessorException e)
        {
                    int _reg2_;
                        // reg2_nef_SUB_reg0
                        _reg2_ =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( _reg0_temp);
                        // cflag_nef_SUB_O32_FLAGS_reg2_reg1
                        boolean _c_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _reg2_, _reg1_);
                    // pflag_nef_SUB_O32_FLAGS_reg0
                    boolean _p_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
                // aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                boolean _a_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
            // sflag_nef_SUB_O32_FLAGS_reg0
            boolean _s_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
        // oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        boolean _o_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
            // addr0_nef_MEM_RESET
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The subtraction has already finished when the jump faults, so all six flags are
            // committed before the handler runs.
            cpu.setOverflowFlag( _o_);
            cpu.setSignFlag( _s_);
            cpu.setZeroFlag( _jumpt_);
            cpu.setAuxiliaryCarryFlag( _a_);
            cpu.setParityFlag( _p_);
            cpu.setCarryFlag( _c_);
            // 3 is the value getPositions gives entries 0 to 7, so eip is left at that offset
            // within the block when the exception is handled.
            cpu.eip += 3;
            cpu.handleProtectedModeException( e);
            return 2;
        }
            int _reg2_;
                // reg2_nef_SUB_reg0
                _reg2_ =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( _reg0_temp);
                // cflag_nef_SUB_O32_FLAGS_reg2_reg1
                boolean _c_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _reg2_, _reg1_);
            // pflag_nef_SUB_O32_FLAGS_reg0
            boolean _p_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
        // aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        boolean _a_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
        // sflag_nef_SUB_O32_FLAGS_reg0
        boolean _s_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
    // oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
    boolean _o_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
        // addr0_nef_MEM_RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag( _o_);
        cpu.setSignFlag( _s_);
        cpu.setZeroFlag( _jumpt_);
        cpu.setAuxiliaryCarryFlag( _a_);
        cpu.setParityFlag( _p_);
        cpu.setCarryFlag( _c_);
        // eip takes the value the jump call returned only after every flag is set.
        cpu.eip =  _eip_;
        return 2;
    }
    public int getX86Length() {return 5;}

    public int getX86Count() {return 2;}

    public int []getMicrocodes()
    {
        // Twelve entries, paired index for index with getPositions; both arrays must keep the same
        // length.
        int []result = new int[12];
        result[0] = 0x0000000e;
        result[1] = 0x00000139;
        result[2] = 0x000000a9;
        result[3] = 0x000000a8;
        result[4] = 0x00000000;
        result[5] = 0x00000010;
        result[6] = 0x000000a7;
        result[7] = 0x00000000;
        result[8] = 0x00000002;
        result[9] = 0x00000008;
        result[10] = 0x0000000f;
        result[11] = 0x0000002d;
        return result;
    }

    public int []getPositions()
    {
        // Entries 0 to 7 carry 3 and entries 8 to 11 carry 5. The largest equals getX86Length, and
        // 3 is the eip offset used on a jump fault.
        int []result = new int[12];
        result[0] = 3;
        result[1] = 3;
        result[2] = 3;
        result[3] = 3;
        result[4] = 3;
        result[5] = 3;
        result[6] = 3;
        result[7] = 3;
        result[8] = 5;
        result[9] = 5;
        result[10] = 5;
        result[11] = 5;
        return result;
    }
}
