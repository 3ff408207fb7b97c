/*
 * Runs three decoded instructions in protected mode: EBX gets EAX minus 1 by address arithmetic
 * with no memory access, EBX is compared with EDI by subtraction, and a jump follows that is taken
 * on signed less-than. Only the jump sits in a try block. Its handler commits EBX and six flags
 * from the subtraction, sets eip 5 bytes in, where the jump starts, and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1339751848 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1339751848()
    {
    }

    public int execute(Processor processor)
    {
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -1);
        // The computed address is kept as a value and never dereferenced, so no segment is needed
        // and nothing here can fault.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        int reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        Segment seg = processor.cs;
        int reg6 = processor.eip;
        // 7 is the whole block length, so the branch target is relative to the address just past
        // the block.
        int reg7 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg6, 7);
        int ib = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(60);
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg1);
        int reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(processor.edi);
        // The difference feeds only the flags; EBX keeps EAX minus 1, as a compare requires.
        int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg4);
        // reg5 keeps the first operand so the overflow, carry and auxiliary helpers see both
        // original operands alongside the result.
        int reg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg4, reg5);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub);
        int eip;
        try
        {
            // JL branches when the sign and overflow flags differ, so only those two are computed
            // before the jump; the other four are derived on each path afterwards.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, reg7, ib, overflowFlag, signFlag);
        }
        catch(ProcessorException e)
        {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg5, reg4);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
            boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg4, reg5);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.ebx = reg1;
            // 5 bytes is the 3-byte address computation plus the 2-byte compare, the second
            // boundary in getPositions, so eip lands on the faulting jump.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return 3;
        }
        boolean carryFlag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg5, reg4);
        boolean parityFlag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
        boolean auxiliaryFlag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, reg4, reg5);
        boolean zeroFlag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag0);
        processor.setAuxiliaryCarryFlag(auxiliaryFlag0);
        processor.setParityFlag(parityFlag0);
        processor.setCarryFlag(carryFlag0);
        // On the normal path eip and EBX are written back only here, after every flag is set.
        processor.eip = eip;
        processor.ebx = reg1;
        // Returns 3, matching getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // These fifteen values line up entry for entry with getPositions, so both arrays must
        // change together.
        return (new int[] {
            14, 307, 3, -1, 79, 200, 0, 199, 
            223, 16, 167, 2, 8, 60, 105
        });
    }

    public int[] getPositions()
    {
        // Values climb through 3, 5 and 7; the last equals getX86Length, and 5 is the eip offset
        // the fault handler uses.
        return (new int[] {
            3, 3, 3, 3, 3, 3, 3, 5, 
            5, 5, 5, 7, 7, 7, 7
        });
    }
}
