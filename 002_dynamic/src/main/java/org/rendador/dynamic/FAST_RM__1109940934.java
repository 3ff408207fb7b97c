/*
 * Runs three real-mode x86 instructions, 21 bytes in all, as one Java method against the
 * Processor. It ORs the byte at CS:1141 with the immediate -128, stores a zero dword at CS:1136,
 * then takes a far jump whose offset and segment words are read from CS:2148 and CS:2150. The
 * cpu's code segment, flags and eip are written only after every memory access has succeeded. A
 * ProcessorException instead moves eip to the start of the faulting instruction and passes the
 * exception to the cpu's real-mode handler. getMicrocodes and getPositions describe the same block
 * as parallel 30-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1109940934 extends RealModeTemplateBlock
{
    /**
     * Every exit returns 3, the same as getX86Count, whether the block completes or a fault stops
     * it partway.
     */
    public int execute(Processor cpu)
    {
        // temp_Segment keeps the original cs, so every instruction addresses memory through it
        // even after the far jump has produced a new segment in temp_Segment2.
        Segment temp_Segment, temp_Segment2;
        int temp_Address, temp_Address2;
        int temp_Register, temp_Register2;

        temp_Segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_Segment = cpu.cs);
        // Both address copies start equal: temp_Address serves the load and temp_Address2 the
        // store of the read-modify-write.
        temp_Address2 = temp_Address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1141));
        try {
        // temp_Register keeps the OR result because the byte-sized flags computed later are
        // derived from it.
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temp_Segment2, temp_Address2, temp_Register = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_Segment2, temp_Address), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
        } catch (ProcessorException e) { cpu.eip += 0; cpu.handleRealModeException(e); return (3); }

        temp_Segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_Segment);
        temp_Address2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1136));
        temp_Register2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_Segment2, temp_Address2, temp_Register2);
        } catch (ProcessorException e) { boolean temp_cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); boolean temp_pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1136)); cpu.setOverflowFlag(temp_of); cpu.setSignFlag(temp_sf); cpu.setZeroFlag(temp_zf); cpu.setParityFlag(temp_pf); cpu.setCarryFlag(temp_cf); cpu.eip += 6; cpu.handleRealModeException(e); return (3); }

        // far jump target: offset word at 2148, segment word at 2150
        temp_Segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(temp_Segment);
        temp_Address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2148));
        try {
        temp_Register2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_Segment2, temp_Address);
        // The segment word sits 2 bytes past the offset word, and the new code segment is held
        // only locally until the end of the block.
        temp_Segment2 = RealModeUCodeStaticMethods.cs_hef_JUMP_FAR_O16_reg1_cs(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(temp_Segment2, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_Address, 2)), temp_Segment);
        } catch (ProcessorException e) { boolean temp_cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); boolean temp_pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register); boolean temp_of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); cpu.setOverflowFlag(temp_of); cpu.setSignFlag(temp_sf); cpu.setZeroFlag(temp_zf); cpu.setParityFlag(temp_pf); cpu.setCarryFlag(temp_cf); cpu.eip += 16; cpu.handleRealModeException(e); return (3); }

        // The new eip comes from the offset word loaded at CS:2148, not from the old eip plus the
        // block length.
        temp_Register2 = RealModeUCodeStaticMethods.eip_nef_JUMP_FAR_O16_reg0(temp_Register2);

        // flags from the OR are committed only once the block completes
        boolean temp_cf2 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean temp_pf2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register);
        boolean temp_zf2 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register);
        boolean temp_sf2 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_Register);
        boolean temp_of2 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // cs is replaced before eip, and both come after all memory traffic, so a fault at any
        // earlier step leaves neither register changed by the jump.
        cpu.cs = temp_Segment2;
        cpu.setOverflowFlag(temp_of2);
        cpu.setSignFlag(temp_sf2);
        cpu.setZeroFlag(temp_zf2);
        cpu.setParityFlag(temp_pf2);
        cpu.setCarryFlag(temp_cf2);
        cpu.eip = temp_Register2;

        return (3);
    }
    /**
     * Matches the last value, 21, in getPositions.
     */
    public int getX86Length() { return 21; }
    public int getX86Count() { return 3; }
    /**
     * Each entry pairs with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[30];
        ret[0] = 76; ret[1] = 49; ret[2] = 1141; ret[3] = 1;
        ret[4] = 22; ret[5] = 26; ret[6] = -128; ret[7] = 84;
        ret[8] = 66; ret[9] = 39; ret[10] = 0; ret[11] = 255;
        ret[12] = 0; ret[13] = 76; ret[14] = 49; ret[15] = 1136;
        ret[16] = 1; ret[17] = 161; ret[18] = 0; ret[19] = 2;
        ret[20] = 76; ret[21] = 49; ret[22] = 2148; ret[23] = 1;
        ret[24] = 9; ret[25] = 3; ret[26] = 2; ret[27] = 52;
        ret[28] = 142; ret[29] = 0; 
        return ret;
    }
    /**
     * Each value is the byte offset within the block where the instruction owning that microcode
     * ends: 6, 16 and 21 for the three instructions.
     */
    public int[] getPositions()
    {
        int[] ret = new int[30];
        ret[0] = 6; ret[1] = 6; ret[2] = 6; ret[3] = 6;
        ret[4] = 6; ret[5] = 6; ret[6] = 6; ret[7] = 6;
        ret[8] = 6; ret[9] = 6; ret[10] = 6; ret[11] = 16;
        ret[12] = 16; ret[13] = 16; ret[14] = 16; ret[15] = 16;
        ret[16] = 16; ret[17] = 16; ret[18] = 16; ret[19] = 21;
        ret[20] = 21; ret[21] = 21; ret[22] = 21; ret[23] = 21;
        ret[24] = 21; ret[25] = 21; ret[26] = 21; ret[27] = 21;
        ret[28] = 21; ret[29] = 21; 
        return ret;
    }
}
