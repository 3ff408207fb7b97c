/*
 * Runs three real-mode x86 instructions as one precompiled block: shift AX left by one, copy the
 * result into BX, then jump to the 16-bit word read from CS at BX plus 23840. All work goes into
 * locals first, so the processor is changed only at the end. If the memory read faults, only the
 * first two instructions are committed before the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1512603696 extends RealModeTemplateBlock {

    public FAST_RM_1512603696()
    {

        super();
    }

    /**
     * Microcode stream for the block, in execution order; its entries line up one-to-one with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {6, 26, 1, 80, 12, 82, 6, 15, 2, 76, 18, 49, 23840, 1, 9, 93, 0};
    }

    /**
     * Same length as getMicrocodes (17 entries), and no entry exceeds getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {2, 2, 2, 2, 2, 2, 4, 4, 9, 9, 9, 9, 9, 9, 9, 9, 9};
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns 3 on both the success and the fault path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int eip_temp = 3;

        int addr0 = 0;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        Segment seg0 = null;

        // Decode and execute

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cpu.cs);

        int eax_value = cpu.eax;
        reg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_value);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // The shift count comes from the immediate 1 loaded into reg1; reg2 keeps the unshifted AX
        // for the overflow flag.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg2, reg1);
        int eax_new = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_value, reg0);
        // BX is filled from the AX value after the store, not from reg0 directly.
        int ebx_new = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_new));
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, ebx_new);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 23840);
        // Example: BX = 0xB000 gives 0xB000 + 0x5D20 (23840) = 0x10D20, which the mask step cuts
        // to 0x0D20.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        // Execute

        int word;
        try {
            // This is the only step that can throw, and no processor state has been written before
            // it.
            word = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            reg1 = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1);

            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), reg0, reg1);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0, reg1);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0, reg1);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0, reg1);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg2), reg1);

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx_new), 23840));

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            // The completed instructions stay committed; eip points at the faulting one
            cpu.ebx = ebx_new;
            cpu.eax = eax_new;
            // Advances eip by 4 bytes, past the first two instructions (positions 2 and 4), so eip
            // points at the jump that faulted.
            cpu.eip += 4;

            // Registers and flags must already be stored here so the handler sees the state after
            // the shift and the copy.
            cpu.handleRealModeException(e);
            return eip_temp;
        }

        // Commit

        int eip_new = RealModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_reg0(word);

        reg1 = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1);

        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), reg0, reg1);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0, reg1);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0, reg1);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0, reg1);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg2), reg1);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // Assigns eip outright instead of adding to it, because the block ends in an absolute
        // jump.
        cpu.eip = eip_new;
        cpu.ebx = ebx_new;
        cpu.eax = eax_new;

        return eip_temp;
    }

    /**
     * Lists each microcode with its index, one per line, after the object's toString.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }


}
