/*
 * Runs three real-mode instructions as one compiled block. It reads two 16-bit words from the DS
 * segment, at SI plus 42 and at SI plus 40, with each offset passed through the 16-bit mask step.
 * It puts the first word in AX, ORs the second into AX, sets the flags from the result, then
 * passes the zero flag to an 8-bit relative JNZ step. Results stay in locals until the end, so a
 * failed read leaves registers alone except for what a catch block commits. getMicrocodes and
 * getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_613406289 extends RealModeTemplateBlock
{
    /**
     * Returns 3 on every path, the same count getX86Count reports. ProcessorException is caught
     * only around the two memory reads.
     */
    public int execute(Processor processor)
    {
        int rv = 3;
        Segment ds;
        Segment s0__;
        int esi;
        int reg0_hef, reg1_hef;
        int addr0__;
        int reg0_nef, reg1_nef;
        int offset_nef;
        boolean zflag_nef;
        boolean cflag_nef;
        boolean pflag_nef;
        boolean sflag_nef;
        boolean oflag_nef;
        int eip_nef;
        int eax_nef;
        ds = processor.ds;
        s0__ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        esi = processor.esi;
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi);
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0__, 42);
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0__);
        try {
            reg0_hef = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s0__, addr0__);
        } catch(ProcessorException e) {
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi);
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0__, 42);
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0__);
            // The first read failed before any instruction finished, so EIP moves by 0 and no
            // register or flag is written before the processor handles the exception.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return rv;
        }
        reg0_nef = reg0_hef;
        s0__ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0__, esi);
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0__, 40);
        addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0__);
        try {
            reg1_hef = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(s0__, addr0__);
        } catch(ProcessorException e) {
            eax_nef = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, reg0_nef);
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0__, esi);
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0__, 40);
            addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0__);
            // The first instruction has finished by now, so its AX store is committed and EIP
            // moves past its 3 bytes before the fault is handled. Flags keep their earlier values.
            processor.eax = eax_nef;
            processor.eip += 3;
            processor.handleRealModeException(e);
            return rv;
        }
        // AX takes the first word, and reloading it into reg0 makes the OR work on AX as the
        // second instruction sees it. The OR result is then stored back into AX.
        eax_nef = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, reg0_nef);
        reg0_nef = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef);
        reg1_nef = reg1_hef;
        reg0_nef = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_nef, reg1_nef);
        eax_nef = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef, reg0_nef);
        eip_nef = processor.eip;
        // 8 is the whole block's byte length, so the JNZ step starts from the address after the
        // jump and gets offset 45. The zero flag it needs must be computed from the OR result
        // first.
        eip_nef = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_nef, 8);
        offset_nef = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(45);
        zflag_nef = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        eip_nef = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_nef, offset_nef, zflag_nef);
        cflag_nef = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag_nef = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        sflag_nef = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        oflag_nef = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, EIP and EAX are written only here, after both steps that can throw have passed.
        processor.setOverflowFlag(oflag_nef);
        processor.setSignFlag(sflag_nef);
        processor.setZeroFlag(zflag_nef);
        processor.setParityFlag(pflag_nef);
        processor.setCarryFlag(cflag_nef);
        processor.eip = eip_nef;
        processor.eax = eax_nef;
        return rv;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Entry i here pairs with entry i of getPositions; both arrays hold 23 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            14,
            43,
            3,
            42,
            1,
            9,
            12,
            0,
            6,
            14,
            43,
            3,
            40,
            1,
            52,
            84,
            12,
            50,
            0,
            2,
            8,
            45,
            23
        };
    }

    /**
     * The values rise 3, 6, 8 to getX86Length. The eight 3s match the EIP step of 3 that the
     * second catch block commits after the first instruction.
     */
    public int[] getPositions()
    {
        return new int[]{
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            8,
            8,
            8,
            8
        };
    }

    /**
     * Prints the block's toString line, then one "index: microcode" line per entry, starting with
     * "0: 14" here.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
