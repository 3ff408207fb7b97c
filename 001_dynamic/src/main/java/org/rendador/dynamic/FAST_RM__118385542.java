/*
 * Tests one byte of memory against zero and branches on the result. The byte is read through DS at
 * the fixed 16-bit offset 823, and 0 is subtracted from it. The difference feeds six arithmetic
 * flags and a JNZ choice between the fall-through EIP (advanced by 7) and that EIP moved by 24.
 * The difference itself is never written back to memory or to a register. Flags and EIP are set on
 * the cpu only after the load succeeds, so a faulting load leaves them untouched.
 */
package org.rendador.dynamic;

public class FAST_RM__118385542 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock 
{
    public FAST_RM__118385542()
    {
        super();
    }


    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int mtempI, mtempJ, mtempK;

        int count = 0;
        org.rendador.emulator.processor.Segment seg;
        seg = cpu.ds;
        // The DS segment is prepared before the address because the only memory read below goes
        // through it.
        seg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        int tempAddr, tmp23, tmp24, tmp22;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;
        count = 2;
        mtempI = 0;
        int tmp2 = 823;
        // The address starts from 0 and adds the immediate: 0 + 823 = 823, and the 16-bit mask
        // leaves 823 unchanged since it is below 65536.
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(mtempI, tmp2);
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempI);
        tempAddr = mtempI;
        try
        {
            // This is the one call that can throw; it reads a single byte at DS:823.
            tmp22 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, tempAddr);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            mtempJ = 0;
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(mtempJ, tmp2);
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempJ);
            // Nothing is committed before this load, so EIP moves by 0; the block still reports
            // its count of 2.
            cpu.eip += 0;cpu.handleRealModeException(e);
            return 2;
        }
        // mtempJ keeps the original byte so that reg2_nef_SUB_reg0 can use it later for the
        // auxiliary and overflow flags.
        mtempJ = tmp22;
        tmp23 = mtempJ;
        mtempI = cpu.eip;
        // This is the fall-through EIP, advanced by 7 to match getX86Length, and it is also the
        // base for the conditional jump.
        tmp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(mtempI, 7);
        mtempK = 24;
        // 24 is the jump displacement held in reg0; the following load puts the subtrahend 0 into
        // mtempI, reusing that variable.
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(mtempK);
        mtempI = 0;
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(mtempI);
        // Because reg1 is 0, the difference equals the byte. A byte of 5 gives 5, so the JNZ takes
        // EIP to fall-through plus 24. A byte of 0 gives 0, so EIP stays at fall-through.
        tmp23 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp23, mtempI);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tmp23);
        // zflag must be computed before this line because it alone decides which EIP is kept.
        tmp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tmp2, mtempK, zflag);
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tmp23);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tmp23);
        // The auxiliary and overflow flags need the result, the subtrahend and this value derived
        // from the original operand, not just the result.
        tmp24 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(mtempJ);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp23, mtempI, tmp24);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tmp23);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp23, mtempI, tmp24);
        // The memory helper state is reset before anything is committed to the cpu.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags come from the single subtraction above and are committed before EIP.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = tmp2;
        return count;
    }

    public int getX86Length() { return 7; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() 
    {
        // Fourteen entries, with the literals 823, 0 and 24 appearing inline among them.
        int[] x = new int[14];
        x[0] = 14;
        x[1] = 49;
        x[2] = 823;
        x[3] = 1;
        x[4] = 22;
        x[5] = 26;
        x[6] = 0;
        x[7] = 16;
        x[8] = 44;
        x[9] = 0;
        x[10] = 2;
        x[11] = 8;
        x[12] = 24;
        x[13] = 23;
        return x;
    }
    public int[] getPositions() 
    {
        // The first ten entries hold 5 and the last four hold 7, which equals getX86Length.
        int[] x = new int[14];
        x[0] = 5;
        x[1] = 5;
        x[2] = 5;
        x[3] = 5;
        x[4] = 5;
        x[5] = 5;
        x[6] = 5;
        x[7] = 5;
        x[8] = 5;
        x[9] = 5;
        x[10] = 7;
        x[11] = 7;
        x[12] = 7;
        x[13] = 7;
        return x;
    }

    /**
     * Prints toString, then one "index: value" line for each of the fourteen microcodes.
     */
    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            output.append(i).append(": ").append(ucodes[i]).append('\n');
        return output.toString();
    }
}
