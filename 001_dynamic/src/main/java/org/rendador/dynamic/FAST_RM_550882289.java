/*
 * Runs a fixed sequence of four real-mode instructions against a Processor. It reads a byte from
 * DS:SI, reads a 16-bit return address from SS:SP, stores the byte into DL, feeds DL through the
 * ADC helpers with the carry flag, increments SI and recomputes six flags. All work happens in
 * locals and is written back to cpu only at the end of a path, so a fault leaves cpu matching the
 * instructions that completed. The accessor methods describe the same block: its byte length, its
 * instruction count and two index-aligned microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_550882289 extends RealModeTemplateBlock
{
    /**
     * Returns 4 on every path, both fault paths included. The result depends only on cpu's segment
     * registers, esi, esp, edx and carry flag, and no field of this object is read or written.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 4;
        Segment segment;
        int address;
        int reg_0;

        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int esi = cpu.esi;
        // The address is SI passed through the 16-bit mask, so only the low 16 bits of esi select
        // the byte within DS.
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi));
        // A fault here comes before anything is committed, so the handler sees cpu exactly as it
        // was on entry, eip included.
        try {
        reg_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eip;
        try {
            // The return address is read before DL, SI or any flag changes, but esp is advanced
            // only later on the success path, so a fault here leaves SP as it was.
            eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // commit the instructions before the faulting RET, then raise the fault
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, reg_0);
            int reg_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
            int reg_2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx);
            // The carry is sampled before any flag is rewritten, because both the ADC result and
            // the new carry flag are computed from the incoming value.
            int carry = cpu.getCarryFlag() ? 1 : 0;
            reg_0 = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(reg_1, reg_2, carry);
            edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg_0);
            esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean cflag7;
            cflag7 = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, reg_2, reg_0);
            boolean pflag7;
            pflag7 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(reg_0);
            boolean aflag7;
            reg_1 = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg_1);
            aflag7 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg_0, reg_2, reg_1);
            boolean zflag7;
            zflag7 = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(reg_0);
            boolean sflag7;
            sflag7 = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(reg_0);
            boolean oflag7;
            oflag7 = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg_0, reg_2, reg_1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag7);
            cpu.setSignFlag(sflag7);
            cpu.setZeroFlag(zflag7);
            cpu.setAuxiliaryCarryFlag(aflag7);
            cpu.setParityFlag(pflag7);
            cpu.setCarryFlag(cflag7);
            cpu.esi = esi;
            cpu.edx = edx;
            // eip moves by 5, past the instructions that completed, and the RET's new eip and esp
            // are never written. 5 is the last position value before the final 6 in getPositions.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // DL takes the loaded byte, and both ADC operands are then read back from that same edx,
        // so the two inputs are equal.
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, reg_0);
        int reg_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
        int reg_2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx);
        int carry = cpu.getCarryFlag() ? 1 : 0;
        reg_0 = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(reg_1, reg_2, carry);
        edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg_0);
        // esp is advanced only on this path, once the return-address read has succeeded.
        esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        boolean cflag7;
        cflag7 = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, reg_2, reg_0);
        boolean pflag7;
        pflag7 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(reg_0);
        boolean aflag7;
        // reg_1 is overwritten here, and the new value feeds only the auxiliary and overflow
        // helpers. The carry helper above had already used the old operands, so moving this line
        // would change which values each flag sees.
        reg_1 = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg_1);
        aflag7 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg_0, reg_2, reg_1);
        boolean zflag7;
        zflag7 = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(reg_0);
        boolean sflag7;
        sflag7 = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(reg_0);
        boolean oflag7;
        oflag7 = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg_0, reg_2, reg_1);
        // Called after the last memory access, on this path and on the RET fault path alike.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags and registers are written only now. eip is set to the return address that was
        // read, not advanced by the block length.
        cpu.setOverflowFlag(oflag7);
        cpu.setSignFlag(sflag7);
        cpu.setZeroFlag(zflag7);
        cpu.setAuxiliaryCarryFlag(aflag7);
        cpu.setParityFlag(pflag7);
        cpu.setCarryFlag(cflag7);
        cpu.eip = eip;
        cpu.esi = esi;
        cpu.esp = esp;
        cpu.edx = edx;

        return x86Count;
    }

    public int getX86Length()
    {
        // Six bytes, which equals the largest value in getPositions.
        return 6;
    }

    public int getX86Count()
    {
        // Matches the x86Count that execute returns on every path.
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 17-entry array on each call, index-aligned with the array from
        // getPositions.
        int[] microcodes = new int[17];
        microcodes[0] = 14;
        microcodes[1] = 43;
        microcodes[2] = 1;
        microcodes[3] = 22;
        microcodes[4] = 115;
        microcodes[5] = 0;
        microcodes[6] = 48;
        microcodes[7] = 54;
        microcodes[8] = 40;
        microcodes[9] = 56;
        microcodes[10] = 110;
        microcodes[11] = 126;
        microcodes[12] = 69;
        microcodes[13] = 115;
        microcodes[14] = 102;
        microcodes[15] = 2;
        microcodes[16] = 32;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the microcode at the same index. The values never decrease and run
        // from 2 to 6, so microcodes 0 to 5 share position 2 and the last two share position 6.
        int[] positions = new int[17];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 3;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 5;
        positions[14] = 5;
        positions[15] = 6;
        positions[16] = 6;
        return positions;
    }

    /**
     * Prints toString() and then one "index: value" line per microcode, so the first such line
     * reads "0: 14".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            builder.append(i).append(": ").append(mc[i]).append('\n');
        return builder.toString();
    }
}
