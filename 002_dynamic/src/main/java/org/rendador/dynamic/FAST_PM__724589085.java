/*
 * Runs a fixed 24-byte run of six x86 instructions against a Processor in protected mode: a DWORD
 * load from DS into EAX, a DWORD load into EBP, an add of EAX into EBP, a store of EBP back to
 * memory, a compare of EBP with 20 and a short conditional jump. Intermediate values stay in
 * locals and reach the processor only at commit points. If a step throws ProcessorException, its
 * catch writes back only the registers and flags set by earlier instructions and advances eip past
 * them. It then passes the exception to handleProtectedModeException. The getPositions values 5,
 * 11, 13 and 22 match those eip increments.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__724589085 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, normal or faulting, returns 6, the same value as getX86Count.
     */
    public int execute(Processor ___proc)
    {
        Segment ___ds, ___segment0, ___segment1, ___segment2, ___cs;
        int ___temp0, ___temp1, ___temp2, ___temp3, ___temp4
        , ___temp5, ___temp6, ___temp7, ___temp8, ___temp9
        , ___temp10, ___temp11, ___temp12, ___temp13, ___temp14
        , ___temp15, ___temp16, ___temp17, ___temp18, ___temp19
        , ___temp20, ___temp21;
        boolean condition1, condition2, condition3, condition4, condition5
        , condition6, condition7, condition8, condition9, condition10
        , condition11, condition12;
        // DS is read from the processor once, but each memory instruction below derives its own
        // segment from it, as a separate instruction would.
        ___ds = ___proc.ds;
        ___segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___ds);
        // The first instruction has no address base, so the displacement alone forms the offset.
        ___temp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
        try
            {
            ___temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(___segment0, ___temp0);
            }
        catch (ProcessorException ___pe)
            {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
            // Nothing has retired when the first load faults, so eip stays at the block start and
            // no register is written back.
            ___proc.eip += 0;
            ___proc.handleProtectedModeException(___pe);
            return 6;
            }
        ___segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___ds);
        // The address register is reset before the second load, so 2036496 is not added to an
        // earlier address.
        ___temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___temp3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(___temp2, 2036496);
        try
            {
            ___temp4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(___segment1, ___temp3);
            }
        catch (ProcessorException ___pe)
            {
            ___temp5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(___temp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036496);
            // Only the first load has retired here, so EAX is committed and eip moves past its 5
            // bytes.
            ___proc.eax = ___temp5; 
            ___proc.eip += 5;
            ___proc.handleProtectedModeException(___pe);
            return 6;
            }
        ___segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___ds);
        ___temp6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___temp7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(___temp6, 2036496);
        // EBP gets the loaded value, and the add then reads it back as its first operand, keeping
        // the register chain the real instructions would follow.
        ___temp8 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4);
        ___temp9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___temp8);
        ___temp10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(___temp1);
        ___temp11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10);
        // The add's flags are not computed here; on the normal path the compare later overwrites
        // all six flags, so they are only needed when the store faults.
        ___temp12 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(___temp9, ___temp11);
        ___temp13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp12);
        ___temp14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___temp13);
        try
            {
            // The store writes the new EBP to the same offset it was just loaded from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(___segment2, ___temp7, ___temp14);
            }
        catch (ProcessorException ___pe)
            {
            // The add's six flags are computed only on this fault path, from the loaded EBP and
            // EAX, because the add retired before the faulting store and its flags must be visible
            // to the exception handler.
            condition1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4))));
            condition2 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10)));
            condition3 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4))));
            condition4 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10)));
            condition5 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10)));
            condition6 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(___temp10),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(___temp4))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036496);
            ___proc.setOverflowFlag(condition6);
            ___proc.setSignFlag(condition5);
            ___proc.setZeroFlag(condition4);
            ___proc.setAuxiliaryCarryFlag(condition3);
            ___proc.setParityFlag(condition2);
            ___proc.setCarryFlag(condition1);
            ___proc.ebp = ___temp13; 
            ___proc.eax = ___temp10; 
            // The three retired instructions take 5 + 6 + 2 = 13 bytes, so eip is left at the
            // start of the faulting store.
            ___proc.eip += 13;
            ___proc.handleProtectedModeException(___pe);
            return 6;
            }
        ___cs = ___proc.cs;
        // The next-instruction address is taken from the block start plus the whole 24-byte
        // length, since the jump is the block's last instruction.
        ___temp15 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___proc.eip, 24);
        // The byte immediate 14 is the jump's displacement operand.
        ___temp16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        ___temp17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___temp13);
        ___temp18 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // The compare is a subtraction whose result is used only for flags; EBP itself is not
        // changed. For example, EBP equal to 20 gives 0 here.
        ___temp19 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(___temp17, ___temp18);
        // Only the zero, sign and overflow flags are computed before the jump, because the jump
        // helper takes just those three.
        condition7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(___temp19);
        condition8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(___temp19);
        // The original EBP is kept in a separate register value because the overflow, carry and
        // auxiliary-carry helpers need the first operand as well as the result.
        ___temp20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(___temp17);
        condition9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(___temp19, ___temp18, ___temp20);
        try
            {
            ___temp21 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(___cs, ___temp15, ___temp16, condition7, condition8, condition9);
            }
        catch (ProcessorException ___pe)
            {
            // The jump helper threw after the compare retired, so the compare's remaining carry,
            // parity and auxiliary flags are computed now.
            condition10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(___temp20, ___temp18);
            condition11 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(___temp19);
            condition12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(___temp19, ___temp18, ___temp20);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___proc.setOverflowFlag(condition9);
            ___proc.setSignFlag(condition8);
            ___proc.setZeroFlag(condition7);
            ___proc.setAuxiliaryCarryFlag(condition12);
            ___proc.setParityFlag(condition11);
            ___proc.setCarryFlag(condition10);
            ___proc.ebp = ___temp13; 
            ___proc.eax = ___temp10; 
            // The first five instructions cover 22 bytes, leaving eip on the faulting jump.
            ___proc.eip += 22;
            ___proc.handleProtectedModeException(___pe);
            return 6;
            }
        // The compare's other three flags are computed after the jump, since the jump does not
        // read them. They still have to be committed.
        condition10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(___temp20, ___temp18);
        condition11 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(___temp19);
        condition12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(___temp19, ___temp18, ___temp20);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___proc.setOverflowFlag(condition9);
        ___proc.setSignFlag(condition8);
        ___proc.setZeroFlag(condition7);
        ___proc.setAuxiliaryCarryFlag(condition12);
        ___proc.setParityFlag(condition11);
        ___proc.setCarryFlag(condition10);
        // Unlike the catch blocks, which add to eip, the normal path replaces eip with the jump
        // helper's result. That result already includes the block's 24 bytes.
        ___proc.eip = ___temp21; 
        ___proc.ebp = ___temp13; 
        ___proc.eax = ___temp10; 
        return 6;
        }
    /**
     * Total byte length of the six instructions; it matches both the last position entry and the
     * eip offset passed at the jump.
     */
    public int getX86Length(){ return 24; }
    /**
     * Number of x86 instructions in the block; it matches the six distinct values in getPositions.
     */
    public int getX86Count(){ return 6; }
    /**
     * Holds 32 entries that pair index by index with getPositions.
     */
    public int[] getMicrocodes()
        {return new int[]{ 14, 229, 1892, 169, 155, 0, 14, 229, 4880, 169, 257, 0, 241, 192, 20, 257, 202, 241, 14, 229, 4880, 161, 0, 241, 168, 20, 16, 167, 2, 8, 14, 156 };
        }
    /**
     * For each microcode, the byte offset where its instruction ends. The runs are 5, 11, 13, 19,
     * 22 and 24, so equal values mark microcodes belonging to the same instruction.
     */
    public int[] getPositions()
        {return new int[]{ 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 19, 19, 19, 19, 19, 19, 22, 22, 22, 22, 22, 24, 24, 24, 24 };
        }
}
