/*
 * Runs four protected-mode x86 instructions, 9 bytes in all, as one compiled block. The first is a
 * dword load from DS:EDX into EBX, and the second a dword load from DS:EAX+4 into EDI. The third
 * subtracts EDI from EBX and keeps only the flags, and the fourth is a JNL branch with
 * displacement 0x42. Results stay in locals and reach the Processor only at the end. A fault
 * commits just the instructions already finished, moves EIP to the start of the faulting
 * instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_989341283 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, fault paths included, returns 4, the instruction count also given by
     * getX86Count.
     */
    public int execute(Processor __processor)
    {
        int __accu0, __accu1, __accu2, __accu3, __accu4, __accu5, __accu6, __accu7;
        boolean __a0, __a1, __a2, __a3, __a4, __a5;
        Segment __seg, __segAccu;
        
        // DS is read once, and both memory loads go through this segment.
        __seg = __processor.ds;
        {
            __segAccu = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__seg);
            // The first address is EDX alone, added to a zero base.
            __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, __processor.edx);
            try {
                __accu0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__segAccu, __accu1);
            } catch (ProcessorException __e) {
                // A fault on the first load means no instruction has finished, so no register is
                // written and EIP advances by 0.
                __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, __processor.edx);
                __processor.eip += 0;
                __processor.handleProtectedModeException(__e);
                return 4;
            }
        }
        // The first loaded value is moved to accu2 because accu0 is reused by the second load.
        __accu2 = __accu0;
        {
            __segAccu = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__seg);
            __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The address is built by a reset, then EAX, then the immediate 4: EAX 0x1000 gives
            // 0x1004.
            __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(__accu1, __processor.eax);
            __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(__accu1, 4);
            try {
                __accu0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__segAccu, __accu1);
            } catch (ProcessorException __e) {
                {
                    // commit the state of the instructions completed before the fault
                    __accu3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__accu2);
                    __accu6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    __accu6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(__accu6, __processor.eax);
                    __accu6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(__accu6, 4);
                    // Only the first instruction has finished, so only EBX is committed, and EIP
                    // advances by 2 to the second load.
                    __processor.ebx = __accu3;
                    __processor.eip += 2;
                    __processor.handleProtectedModeException(__e);
                    return 4;
                }
            }
            __accu4 = __accu0;
        }
        {
            // These STORE0 calls only produce the values. The ebx and edi fields are assigned at
            // the end or in the branch fault path, so a failed branch cannot leave them
            // half-written.
            __accu0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__accu2);
            __accu1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__accu4);
        }
        {
            __seg = __processor.cs;
            // The branch base is the address just past all 9 bytes, and the 0x42 immediate is the
            // displacement the branch applies to it.
            __accu2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 9);
            __accu3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x42);
        }
        {
            __accu5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__accu0);
            __accu6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(__accu1);
            // accu7 is EBX minus EDI. It feeds the flags only and is never stored to a register.
            __accu7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__accu5, __accu6);
            __accu4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__accu5);
            // Only OF and SF are computed before the branch, because JNL tests only these two. CF,
            // PF, AF and ZF are computed after it.
            __a2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__accu7, __accu6, __accu4);
            __a3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__accu7);
            try {
                __accu2 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(__seg, __accu2, __accu3, __a2, __a3);
            } catch (ProcessorException __e) {
                {
                    // A branch fault comes after three finished instructions. All six flags, EDI
                    // and EBX are committed, and EIP advances by 7 to the 2-byte branch.
                    __a0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__accu4, __accu6);
                    __a1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__accu7);
                    __a4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__accu7, __accu6, __accu4);
                    __a5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__accu7);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    __processor.setOverflowFlag(__a2);
                    __processor.setSignFlag(__a3);
                    __processor.setZeroFlag(__a5);
                    __processor.setAuxiliaryCarryFlag(__a4);
                    __processor.setParityFlag(__a1);
                    __processor.setCarryFlag(__a0);
                    __processor.edi = __accu1;
                    __processor.ebx = __accu0;
                    __processor.eip += 7;
                    __processor.handleProtectedModeException(__e);
                    return 4;
                }
            }
        }
        {
            // On the normal path the remaining flags are computed here. Then flags, EIP, EDI and
            // EBX are written together.
            __a0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__accu4, __accu6);
            __a1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__accu7);
            __a4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__accu7, __accu6, __accu4);
            __a5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__accu7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(__a2);
            __processor.setSignFlag(__a3);
            __processor.setZeroFlag(__a5);
            __processor.setAuxiliaryCarryFlag(__a4);
            __processor.setParityFlag(__a1);
            __processor.setCarryFlag(__a0);
            // accu2 holds the branch result, so EIP becomes either the address past the block or
            // the branch target.
            __processor.eip = __accu2;
            __processor.edi = __accu1;
            __processor.ebx = __accu0;
        }
        return 4;
    }
    
    /**
     * This 9 is the same length passed to EIP_UPDATE and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 9;
    }
    
    public int getX86Count()
    {
        return 4;
    }
    
    public int[] getMicrocodes()
    {
        return new int[] {
            14, 309, 169, 200, 0,
            14, 307, 3, 4, 169,
            206, 0, 199, 223, 16,
            167, 2, 8, 66, 149
        };
    }
    
    /**
     * There is one entry per microcode, 20 in each array. The values 2, 5, 7 and 9 mark where each
     * instruction ends. 2 and 7 are the EIP advances the fault paths use.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 2, 2, 2,
            5, 5, 5, 5, 5,
            5, 5, 7, 7, 7,
            7, 9, 9, 9, 9
        };
    }
}
