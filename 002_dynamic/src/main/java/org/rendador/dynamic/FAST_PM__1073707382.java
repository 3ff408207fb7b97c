/*
 * Executes seven x86 instructions, 28 bytes in all, as one compiled protected-mode block. The
 * instructions store a zero dword at ds:[eax+28], load ecx from the dword at ds:2040112, add 32 to
 * eax and 12 to edx, increment esi, compare esi with ecx, and end in a conditional jump. Each
 * instruction is built from ProtectedModeUCodeStaticMethods helpers, and new register values are
 * kept in locals. Each step that can raise ProcessorException has its own catch. The catch commits
 * what earlier instructions produced, moves eip to the start of the faulting instruction and hands
 * the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1073707382 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count (7) on every path, including the three fault paths.
     */
    public int execute(Processor aCPU)
    {
        // Register writes are held back until the block completes or faults.
        int count = 7;
        // Only ds is read here, and seg1 and seg2 are both taken from it, so the store and the
        // load go through the same segment.
        Segment seg0 = aCPU.ds;
        Segment seg1;
        Segment seg2;
        Segment seg3;
        int addr01;
        int addr02;
        int reg01;
        int reg11;
        int reg02;
        int reg12;
        int reg22;
        int reg03;
        int reg04;
        int reg14;
        int eax1;
        int ecx1;
        int edx1;
        int esi1;
        int eip1;
        boolean flag0;
        boolean flag1;
        boolean flag2;
        boolean flag3;
        boolean flag4;
        boolean flag5;

        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, aCPU.eax);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr01, 28);
        reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        try
        {
            // The memory store takes effect at once rather than being held in a local. If a later
            // instruction faults, this dword has already been written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr01, reg01);
        }
        catch(ProcessorException e)
        {
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, aCPU.eax);
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr01, 28);
            // Offset 0 means the first instruction faulted, so no register or flag is committed
            // and eip stays at the block start.
            aCPU.eip = aCPU.eip + 0;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // After the address accumulator is reset, the 32-bit immediate 2040112 is the whole
        // address, with no base register added.
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040112);
        try
        {
            reg11 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr01);
        }
        catch(ProcessorException e)
        {
            addr02 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr02, 2040112);
            // Offset 7 is where the second instruction starts, which matches the first group of
            // values in getPositions.
            aCPU.eip = aCPU.eip + 7;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        // The add, mov and inc steps cannot fault, so their results go straight into eax1, ecx1,
        // edx1 and esi1 without a try block, while aCPU still holds the old values. For example,
        // eax 100 becomes eax1 132 and edx 4 becomes edx1 16.
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(aCPU.eax);
        reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg02, reg12);
        eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg02);
        ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg11);
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx);
        reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg02, reg12);
        edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg02);
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(aCPU.esi);
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg02);
        esi1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg02);

        seg3 = aCPU.cs;
        // addr01 is reused to hold eip advanced by the full 28 bytes, which is the fall-through
        // address after the jump. reg03 holds the jump displacement -184.
        addr01 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCPU.eip, 28);
        reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-184);
        // The compare reads the pending esi1 and ecx1 rather than aCPU, because those registers
        // are not committed yet. For example, esi1 5 and ecx1 9 give reg01 = -4.
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi1);
        reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx1);
        reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg02, reg12);
        reg22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg02);
        // Only overflow and sign are computed before the jump, because the less-than jump reads
        // just those two. The other four flags are produced afterwards, on both the fault path and
        // the normal path.
        flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg01, reg12, reg22);
        flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg01);
        try
        {
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(seg3, addr01, reg03, flag0, flag1);
        }
        catch(ProcessorException e)
        {
            // When the jump faults, all earlier instructions have completed. eax and edx are
            // rebuilt from aCPU and written back with ecx, esi and all six flags before the fault
            // is raised, and eip moves 22 bytes forward to the jump itself.
            reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(aCPU.eax);
            reg14 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
            reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg04, reg14);
            eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg04);
            reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx);
            reg14 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
            reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg04, reg14);
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg04);
            flag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg22, reg12);
            flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg01);
            flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg01, reg12, reg22);
            flag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg01);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aCPU.setOverflowFlag(flag0);
            aCPU.setSignFlag(flag1);
            aCPU.setZeroFlag(flag5);
            aCPU.setAuxiliaryCarryFlag(flag4);
            aCPU.setParityFlag(flag3);
            aCPU.setCarryFlag(flag2);
            aCPU.esi = esi1;
            aCPU.edx = edx1;
            aCPU.ecx = ecx1;
            aCPU.eax = eax1;
            aCPU.eip = aCPU.eip + 22;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        flag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg22, reg12);
        flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg01);
        flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg01, reg12, reg22);
        flag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg01);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On normal completion, the six compare flags and the four changed registers are
        // committed, and eip takes the jump result eip1.
        aCPU.setOverflowFlag(flag0);
        aCPU.setSignFlag(flag1);
        aCPU.setZeroFlag(flag5);
        aCPU.setAuxiliaryCarryFlag(flag4);
        aCPU.setParityFlag(flag3);
        aCPU.setCarryFlag(flag2);
        aCPU.eip = eip1;
        aCPU.esi = esi1;
        aCPU.edx = edx1;
        aCPU.ecx = ecx1;
        aCPU.eax = eax1;
        return count;
    }

    public int getX86Length()
    {
        // This is the byte length of the seven instructions. It equals the last value in
        // getPositions and the eip step passed before the jump.
        return 28;
    }

    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Holds the microcode stream for the block. It has 38 entries, the same number as
        // getPositions returns.
        return new int[] {
            255, 0, 14, 307, 3, 28, 161, 0, 14, 229, 8496, 169, 205, 0, 204, 54, 207, 170, 152, 168, 32, 20, 155, 202, 220, 168, 12, 20, 209, 202, 204, 219, 16, 167, 2, 255, -184, 425
        };
    }

    public int[] getPositions()
    {
        // Gives one block offset for each microcode entry. The values step through 7, 13, 14, 17,
        // 20, 22 and 28, one step per instruction, and the fault offsets 0, 7 and 22 used in
        // execute are starts of these steps.
        return new int[] {
            7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 20, 22, 22, 22, 22, 28, 28, 28, 28
        };
    }

}
