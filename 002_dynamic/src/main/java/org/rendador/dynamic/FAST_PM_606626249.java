/*
 * Runs a precompiled protected-mode block of two x86 instructions spanning 9 bytes. It reads a
 * dword from DS at a fixed offset and subtracts an immediate 0 from it, keeping only the flags,
 * then makes a jump-if-not-zero with an 8-bit offset measured from the end of the block. The
 * getters describe the block to its ProtectedModeTemplateBlock base, while execute chains static
 * microcode helpers through locals and only then writes flags and EIP back to the Processor. A
 * fault in either instruction goes to handleProtectedModeException with EIP set to the start of
 * the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_606626249
    extends ProtectedModeTemplateBlock
{

    public int[] getMicrocodes()
        {
            return new int[]{14, 229, 5092, 169, 168, 0, 16, 167, 0, 2,
                             8, 9, 23};
        }
    /**
     * Holds one entry per microcode (13 in each array): the first nine carry 7, the byte offset
     * where the first instruction ends, and the last four carry 9, the end of the block.
     */
    public int[] getPositions()
        {
            return new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
        }
    /**
     * Must match the 9 passed to the EIP update in execute.
     */
    public int getX86Length()
        {
            return 9;
        }
    /**
     * execute returns this same count on every path, including both fault paths.
     */
    public int getX86Count()
        {
            return 2;
        }
    public int execute(org.rendador.emulator.processor.Processor proc)
        
        {
            org.rendador.emulator.processor.Segment seg0_temp;
            int addr0_temp;
            int s16_reg0;
            org.rendador.emulator.processor.Segment seg0_temp1;
            int s16_reg0_1;
            int s16_reg1;
            int jumpTarget;
            boolean overflowFlag;
            boolean signFlag;
            boolean auxCarryFlag;
            boolean auxCarryFlag1;
            boolean parityFlag;
            boolean parityFlag1;
            boolean carryFlag;
            int reg2Value;
            int reg2Value1;
            boolean zeroResult;
            boolean zeroFlag;
            int difference;
            int jumpOffset;
            int nextEip;
            seg0_temp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
            addr0_temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036708);
            try
                {
                    // The load is the first point that can fault, so no processor state has been
                    // changed yet when it does.
                    s16_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_temp, addr0_temp);
                }
            catch(org.rendador.emulator.processor.ProcessorException pe)
                {
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036708);
                    // Adding 0 leaves EIP on the first instruction, because nothing in the block
                    // has completed.
                    proc.eip += 0;
                    proc.handleProtectedModeException(pe);
                    return 2;
                }
            s16_reg0_1 = s16_reg0;
            seg0_temp1 = proc.cs;
            // This is EIP plus the block length, so the jump is relative to the byte after the
            // second instruction.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
            jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
            s16_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            // The difference is never written to a register and only feeds the flag helpers.
            difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(s16_reg0_1, s16_reg1);
            zeroResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            zeroFlag = zeroResult;
            // the remaining flags of the subtraction are committed only after the conditional jump
            try
                {
                    // If the dword read was 0, the zero flag is set and the target is nextEip.
                    // Otherwise the jump offset of 9 applies.
                    jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_temp1, 
                                                                                                  nextEip, 
                                                                                                  jumpOffset, zeroFlag);
                }
            catch(org.rendador.emulator.processor.ProcessorException pe)
                {
                    // The subtraction finished before the jump faulted, so all six of its flags
                    // are computed and committed here, just as on the normal path.
                    reg2Value1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(s16_reg0_1);
                    carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value1, 
                                                                                                  s16_reg1);
                    parityFlag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                    auxCarryFlag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, 
                                                                                                           s16_reg1, 
                                                                                                           reg2Value1);
                    signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
                    overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, 
                                                                                                          s16_reg1, 
                                                                                                          reg2Value1);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    proc.setOverflowFlag(overflowFlag);
                    proc.setSignFlag(signFlag);
                    proc.setZeroFlag(zeroResult);
                    proc.setAuxiliaryCarryFlag(auxCarryFlag1);
                    proc.setParityFlag(parityFlag1);
                    proc.setCarryFlag(carryFlag);
                    // Adding 7 moves EIP past the 7-byte first instruction onto the faulting jump.
                    proc.eip += 7;
                    proc.handleProtectedModeException(pe);
                    return 2;
                }
            // reg2Value is passed to the carry, auxiliary-carry and overflow helpers alongside the
            // difference and the subtrahend.
            reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(s16_reg0_1);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2Value, s16_reg1);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, s16_reg1, reg2Value);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, s16_reg1, reg2Value);
            // The memory address state is reset on both exits after the load, before the flags are
            // written.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroResult);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            // EIP changes only after every flag is stored, so a fault raised earlier leaves EIP
            // under the control of the handlers.
            proc.eip = jumpTarget;
            return 2;
        }
}
