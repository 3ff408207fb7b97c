/*
 * Runs two guest instructions as one protected-mode block. The first loads a dword from DS at ECX
 * combined with the byte immediate 56 into EAX, and the second takes an 8-bit relative jump with
 * displacement 19. The loaded value stays in locals until the jump target is known, and EAX and
 * EIP are written only at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2003455276 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor cpu)
    {
        // Returned on both fault paths as well as on success, matching getX86Count.
        int x86Count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                cpu.ecx), 56);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    cpu.ecx), 56);
            // The load failed before any write, so EAX is left alone and EIP is unchanged (the +=
            // 0) before the exception is passed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int reg0 = loaded;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        Segment cs = cpu.cs;
        // The jump base uses length 5, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                5);
        // 19 is a byte immediate, as the O8 jump below expects.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e) {
            // a faulting jump still commits the load into eax
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = faultEax;
            // Only the load is committed here, so EAX is written and EIP moves by a fixed 3.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success EIP is set to the target and EAX is written after it; both come from locals,
        // so this order has no effect on the values.
        cpu.eip = jumpTarget;
        cpu.eax = newEax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Eleven entries, paired by index with getPositions.
        return new int[]{   0xe,
                        0x134,
                        0x3,
                        0x38,
                        0xa9,
                        0x9b,
                        0x0,
                        0x2,
                        0x8,
                        0x13,
                        0x46,    };
    }

    public int[] getPositions()
    {
        // The values never decrease and the last equals getX86Length, 5.
        return new int[]{   3,
                        3,
                        3,
                        3,
                        3,
                        3,
                        3,
                        5,
                        5,
                        5,
                        5,    };
    }
}
