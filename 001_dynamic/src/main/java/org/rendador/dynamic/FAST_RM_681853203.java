/*
 * Runs four real-mode instructions as one block: it copies DI into BX, increments DI, compares the
 * byte at DS:BX with 10 and branches on not-equal. Every result is kept in locals and written back
 * to the processor only after all helpers return, so the memory load, the one call wrapped for
 * ProcessorException, meets an unchanged processor. On a fault, the catch block commits the first
 * two instructions itself and passes the exception to the processor. The accessors give an 8-byte
 * length, 4 instructions and 19 microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_681853203 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u1, u2, u3, u4, u5, u6, u7, u8, u12, u17;
        boolean u9, u10, u11, u13, u14, u15;
        Segment seg0;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        /* BX = DI */
        u0  = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));

        /* DI = DI + 1 */
        u1  = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));

        /* address DS:BX */
        u2  = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, u0);

        // The address is built from u0, the old DI, because cpu.ebx has not been written yet.
        u3  = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(u2);

        try
        {  
            u4  = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, u3);
        }
        catch (ProcessorException e)
        {
            /* commit the register moves and the increment flags before raising the fault */
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, u0));
            // cpu.edi still holds the old DI here, so each setter recomputes DI+1 from the same
            // start as u1. The carry flag is not set in this path.
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi))));
            cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi))));
            cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi))));
            cpu.setAuxiliaryCarryFlag(RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi))));
            cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi))));

            cpu.edi = u1;
            cpu.ebx = u0;
            // 3 is the end offset of the second instruction in getPositions (entries 2 to 5), so
            // EIP lands on the start of the instruction that holds the load, whose microcodes all
            // sit at position 6.
            cpu.eip  += 3;
            cpu.handleRealModeException(e);
            // Returns 4 on a fault, the same as the normal path.
            return 4;
        }

        /* compare the byte with 10 */
        u5  = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(10);

        // u6 is the byte minus 10. A byte of 10 gives 0, which the zero-flag helper turns into u9
        // for the JNZ helper.
        u6  = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u4,u5);

        /* jump if not equal */
        u7  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);

        u8  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);

        u9  = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(u6);

        u10  = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(u6);

        u11  = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(u6);

        // u12 is derived from the original byte u4. Together with u6 and u5, it feeds only the
        // auxiliary-carry and overflow helpers.
        u12  = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(u4);

        u13  = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u6,u5,u12);

        u14  = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(u6);

        u15  = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u6,u5,u12);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        u17  = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(u7, u8, u9);

        // All six flags come from the compare. They cover the five the increment would set, so the
        // normal path never computes the increment's flags.
        cpu.setOverflowFlag(u15);

        cpu.setSignFlag(u14);

        cpu.setZeroFlag(u9);

        cpu.setAuxiliaryCarryFlag(u13);

        cpu.setParityFlag(u10);

        cpu.setCarryFlag(u11);

        // EIP, DI and BX are written last. No earlier helper reads them from cpu after this point,
        // so this order does not affect the results.
        cpu.eip = u17;

        cpu.edi = u1;

        cpu.ebx = u0;

        return 4;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Has 19 entries, each paired with the getPositions entry at the same index.
        int[] ret = new int[19];

        ret[0]  = 53;
        ret[1]  = 15;
        ret[2]  = 53;
        ret[3]  = 54;
        ret[4]  = 47;
        ret[5]  = 56;
        ret[6]  = 14;
        ret[7]  = 18;
        ret[8]  = 1;
        ret[9]  = 22;
        ret[10]  = 26;
        ret[11]  = 10;
        ret[12]  = 16;
        ret[13]  = 44;
        ret[14]  = 0;
        ret[15]  = 2;
        ret[16]  = 8;
        ret[17]  = 1;
        ret[18]  = 23;

        return ret;
    }

    public int[] getPositions()
    {
        int[] ret = new int[19];

        ret[0]  = 2;
        ret[1]  = 2;
        ret[2]  = 3;
        ret[3]  = 3;
        ret[4]  = 3;
        ret[5]  = 3;
        ret[6]  = 6;
        ret[7]  = 6;
        ret[8]  = 6;
        ret[9]  = 6;
        ret[10]  = 6;
        ret[11]  = 6;
        ret[12]  = 6;
        ret[13]  = 6;
        ret[14]  = 6;
        ret[15]  = 8;
        ret[16]  = 8;
        ret[17]  = 8;
        ret[18]  = 8;

        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        s.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++)
            s.append(i).append(": ").append(u[i]).append('\n');
        return s.toString();
    }
    // </editor-fold>
}
