/*
 * Runs a fixed sequence of six x86 instructions against the processor in protected mode, handling
 * each load or branch fault itself. The sequence reads three dwords through DS: from 0x1f1a00 into
 * EAX, from 0x1f19f0 into EBX, and from ESI+0x44 into EBP. It then computes EAX minus EBX into
 * EAX, compares EAX with EBP, and ends with a JNL short branch. Results stay in locals and are
 * written to the processor only once the whole run succeeds, or partially inside a fault handler.
 * Each handler commits just the instructions that finished, advances EIP to the start of the
 * faulting instruction, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1286483447 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, including the fault paths, and matches getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor p)
    {
        int x86Count = 6;
        // DS is read once and reused for all three loads, since nothing in the sequence changes
        // it.
        Segment _ds = p.ds;

        Segment s0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        int a0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1a00);
        int r0_0;
        try {
        r0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0_0, a0_0);
        }
        catch (ProcessorException e) {
            // commit completed instructions and point eip at the faulting one
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1a00);
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 6;
        }
        int ed0 = r0_0;

        Segment s0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        int a0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f19f0);
        int r0_1;
        try {
        r0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0_1, a0_1);
        }
        catch (ProcessorException e) {
            // The first load completed, so only EAX is committed, and EIP moves 5 bytes to the
            // second instruction.
            int eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ed0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f19f0);
            p.eax = eax_0;
            p.eip += 5;
            p.handleProtectedModeException(e);
            return 6;
        }
        int ed1 = r0_1;

        Segment s0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        int a0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p.esi), 0x44);
        int r0_2;
        try {
        r0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0_2, a0_2);
        }
        catch (ProcessorException e) {
            // Two loads finished here, so EAX and EBX are committed, and EIP moves 11 bytes to the
            // ESI-relative load.
            int eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ed0);
            int ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ed1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p.esi), 0x44);
            p.ebx = ebx_0;
            p.eax = eax_0;
            p.eip += 11;
            p.handleProtectedModeException(e);
            return 6;
        }
        int ed2 = r0_2;

        int ebx_0;
        // ebx_0 is assigned inside the argument list so the loaded EBX value is still available
        // for the commits below. EAX becomes the first dword minus the second.
        int eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ed0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ed1))));
        int ebp_0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ed2);
        Segment s0_3 = p.cs;
        // Moves past all 20 bytes of the block, giving the address after the branch. The branch
        // displacement of 7 is applied to this address.
        int eipD0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 20);
        int d0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_0);
        int reg1_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_0);
        // Compares EAX with EBP, so sub_3 feeds only the flags and is never stored to a register.
        int sub_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_3, reg1_3);
        // Keeps the pre-subtraction EAX alongside the result because the overflow, carry and
        // auxiliary flag helpers need both.
        int reg2_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_3);
        boolean o32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_3, reg1_3, reg2_3);
        boolean s32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_3);
        int eip_0;
        // JNL branches when the sign and overflow flags are equal. For example, EAX=10 and EBP=3
        // give 7 with both clear, so the branch is taken. EAX=2 and EBP=5 give -3 with the sign
        // flag set, so it falls through.
        try {eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(s0_3, eipD0, d0_3, o32, s32);}
        catch (ProcessorException e) {
            // On a branch fault the compare has finished, so every flag and all three loaded
            // registers are committed. EIP moves 18 bytes, to the branch itself.
            boolean cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_3, reg1_3);
            boolean pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_3);
            boolean aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_3, reg1_3, reg2_3);
            boolean zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(o32);
            p.setSignFlag(s32);
            p.setZeroFlag(zflag_0);
            p.setAuxiliaryCarryFlag(aflag_0);
            p.setParityFlag(pflag_0);
            p.setCarryFlag(cflag_0);
            p.ebp = ebp_0;
            p.ebx = ebx_0;
            p.eax = eax_0;
            p.eip += 18;
            p.handleProtectedModeException(e);
            return 6;
        }
        boolean cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_3, reg1_3);
        boolean pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_3);
        boolean aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_3, reg1_3, reg2_3);
        boolean zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before EIP and the registers, mirroring the fault path, so both paths
        // leave the same state apart from EIP.
        p.setOverflowFlag(o32);
        p.setSignFlag(s32);
        p.setZeroFlag(zflag_0);
        p.setAuxiliaryCarryFlag(aflag_0);
        p.setParityFlag(pflag_0);
        p.setCarryFlag(cflag_0);
        p.eip = eip_0;
        p.ebp = ebp_0;
        p.ebx = ebx_0;
        p.eax = eax_0;

        return x86Count;
    }

    /**
     * Total byte length of the six instructions, the same 20 that is used to advance EIP.
     */
    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0xe, 0xe5, 0x1a00, 0xa9, 0x9b, 0x0, 0xe, 0xe5, 0x19f0, 0xa9, 0xc8, 0x0, 0xe, 0x139, 0x3, 0x44, 0xa9, 0x101, 0x0, 0x98, 0xde, 0x10, 0x9b, 0xa7, 0x98, 0x10f, 0x10, 0xa7, 0x2, 0x8, 0x7, 0x95 };
    }

    public int[] getPositions()
    {
        return new int[] {0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xe, 0xe, 0xe, 0xe, 0xe, 0xe, 0xe, 0x10, 0x10, 0x10, 0x10, 0x10, 0x12, 0x12, 0x12, 0x12, 0x14, 0x14, 0x14, 0x14 };
    }
}
