/*
 * Runs three protected-mode x86 instructions, 5 bytes in all, as one block. These are a byte store
 * of DL to DS:EAX, a 32-bit decrement of ECX, and a JZ with displacement 9 that is taken on the
 * decrement's zero flag. The new ECX and the flags stay in locals until the branch succeeds. A
 * fault commits only the finished instructions, moves EIP to the start of the faulting instruction
 * and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_992818770 extends ProtectedModeTemplateBlock
{
    public int execute(Processor __processor)
    {
        int __accu0, __accu1, __accu2, __accu3, __accu4;
        boolean __a1, __a2, __a3, __a4, __a5;
        Segment __seg, __segAccu;
        
        __seg = __processor.ds;
        {
            __segAccu = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__seg);
            __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, __processor.eax);
            // Only the low byte of EDX is taken as the value to write.
            __accu2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(__processor.edx);
            try {
                // If this store faults, nothing else has run yet, so the fault path advances EIP
                // by 0 and writes no register.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(__segAccu, __accu1, __accu2);
            } catch (ProcessorException __e) {
                __accu1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, __processor.eax);
                __processor.eip += 0;
                __processor.handleProtectedModeException(__e);
                return 3;
            }
        }
        __accu3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(__processor.ecx);
        // For example, ECX 1 becomes 0, which sets ZF and takes the branch.
        __accu4 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(__accu3);
        __accu0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__accu4);
        {
            __seg = __processor.cs;
            __accu2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 5);
            __accu3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
            // Only ZF is derived before the branch, because JZ reads no other flag. The rest are
            // computed afterwards or in the fault path.
            __a5 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(__accu4);
            try {
                __accu2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(__seg, __accu2, __accu3, __a5);
            } catch (ProcessorException __e) {
                // commit the state of the instructions completed before the fault
                __accu3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__accu4);
                // A branch fault comes after the store (2 bytes) and the decrement (1 byte). ECX
                // and the computed flags are committed, and EIP advances by 3 to the branch.
                __a1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(__accu4);
                __a4 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(__accu4);
                __a3 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(__accu4);
                __a2 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(__accu4);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                __processor.setOverflowFlag(__a2);
                __processor.setSignFlag(__a3);
                __processor.setZeroFlag(__a5);
                __processor.setAuxiliaryCarryFlag(__a4);
                __processor.setParityFlag(__a1);
                __processor.ecx = __accu3;
                __processor.eip += 3;
                __processor.handleProtectedModeException(__e);
                return 3;
            }
        }
        {
            __a1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(__accu4);
            __a4 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(__accu4);
            __a3 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(__accu4);
            __a2 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(__accu4);
            // Neither path sets the carry flag, so CF keeps its earlier value.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(__a2);
            __processor.setSignFlag(__a3);
            __processor.setZeroFlag(__a5);
            __processor.setAuxiliaryCarryFlag(__a4);
            __processor.setParityFlag(__a1);
            // EIP becomes the address just past all 5 bytes, or the branch target when ZF was set.
            __processor.eip = __accu2;
            __processor.ecx = __accu0;
        }
        return 3;
    }
    
    public int getX86Length()
    {
        return 5;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {
        return new int[] {
            110, 14, 307, 66, 0,
            203, 77, 205, 642, 2,
            8, 9, 45
        };
    }
    
    /**
     * There is one entry per microcode, 13 in each array. The values 2, 3 and 5 mark where each
     * instruction ends, and 3 matches the EIP advance in the branch fault path.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 2, 2, 2,
            3, 3, 3, 3, 5,
            5, 5, 5
        };
    }
}
