/*
 * Runs two x86 instructions as one block: a 16-bit ADD of the immediate 8 to DI, then a loop step
 * that derives new ecx and eip values from ecx and a displacement of -19. The base for that
 * displacement is the eip after the 5-byte block. Every result is computed into locals and written
 * to cpu only at the end. A fault therefore leaves the registers exactly as the finished
 * instructions left them. getMicrocodes and getPositions describe the same block as parallel
 * arrays, and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__376166064  extends ProtectedModeTemplateBlock {

    /**
     * Returns 2, the same count as getX86Count, on both the normal path and the fault path.
     */
    public int execute(Processor cpu) {
        int ecx;
        int ecx_nef_LOOP_CX_ecx;
        int edi;
        int edi_nef_STORE0_DI_edi_reg0;
        Segment cs_nef_EIP_UPDATE_seg0;
        int eip_nef_EIP_UPDATE_eip_x86length;
        int reg0_nef_LOAD0_IB_immediate;
        int eip_nef_LOOP_CX_cs_eip_reg0_ecx;
        int reg0_nef_LOAD0_DI_edi;
        int reg1_nef_LOAD1_IW_immediate;
        int reg2_nef_ADD_reg0;
        int reg0_nef_ADD_reg0_reg1;
        boolean cflag_nef_ADD_O16_FLAGS_reg0;
        boolean pflag_nef_ADD_O16_FLAGS_reg0;
        boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2;
        boolean zflag_nef_ADD_O16_FLAGS_reg0;
        boolean sflag_nef_ADD_O16_FLAGS_reg0;

        // The new ecx is computed here but stored only at the end, after the loop step succeeds;
        // the raw ecx is kept separately because the loop step takes the value from before this
        // update.
        ecx_nef_LOOP_CX_ecx = ecx_nef_LOOP_CX_ecx(ecx = cpu.ecx);
        // Folds the DI load, the immediate 8 and the ADD into one expression; the sum is kept in
        // reg0_nef_ADD_reg0_reg1 because the flag helpers below need it, together with the
        // immediate and the original DI value.
        edi_nef_STORE0_DI_edi_reg0 = edi_nef_STORE0_DI_edi_reg0(edi = cpu.edi, 
        reg0_nef_ADD_reg0_reg1 = reg0_nef_ADD_reg0_reg1(
        reg0_nef_LOAD0_DI_edi = reg0_nef_LOAD0_DI_edi(edi), 
        reg1_nef_LOAD1_IW_immediate = reg1_nef_LOAD1_IW_immediate(
        8
        )
        ));
        cs_nef_EIP_UPDATE_seg0 = cpu.cs;
        // Gives the eip just past the block (cpu.eip plus its 5 bytes), which the loop step uses
        // as the base for its displacement.
        eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(
        cpu.eip, 
        5
        );
        reg0_nef_LOAD0_IB_immediate = reg0_nef_LOAD0_IB_immediate(
        -19
        );
        // Only the loop step can raise ProcessorException here; the ADD before it works purely on
        // locals.
        try {
            eip_nef_LOOP_CX_cs_eip_reg0_ecx = eip_nef_LOOP_CX_cs_eip_reg0_ecx(cs_nef_EIP_UPDATE_seg0
            , eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate
            , ecx);
        } catch(ProcessorException e) {
            // commit the completed ADD before handing the fault over
            edi_nef_STORE0_DI_edi_reg0 = edi_nef_STORE0_DI_edi_reg0(edi, reg0_nef_ADD_reg0_reg1);
            // Flags are derived the same way as on the normal path, so the fault handler sees the
            // state of having executed the ADD alone.
            cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            pflag_nef_ADD_O16_FLAGS_reg0 = pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            // reg2 is assigned inside this call's argument list, which is why the overflow line
            // after it can read reg2_nef_ADD_reg0; the two must stay in this order.
            aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0 = reg2_nef_ADD_reg0(reg0_nef_LOAD0_DI_edi));
            zflag_nef_ADD_O16_FLAGS_reg0 = zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            sflag_nef_ADD_O16_FLAGS_reg0 = sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // ecx is not written back on this path, so cpu.ecx keeps its value from before the
            // block.
            cpu.edi = edi_nef_STORE0_DI_edi_reg0;
            // Moves eip to the start of the faulting instruction: offset 3 is where getPositions
            // says the first instruction's microcodes end.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        pflag_nef_ADD_O16_FLAGS_reg0 = pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0 = reg2_nef_ADD_reg0(reg0_nef_LOAD0_DI_edi));
        zflag_nef_ADD_O16_FLAGS_reg0 = zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        sflag_nef_ADD_O16_FLAGS_reg0 = sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0));
        cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
        // eip takes the loop step's result instead of the plain fall-through value computed
        // earlier.
        cpu.eip = eip_nef_LOOP_CX_cs_eip_reg0_ecx;
        cpu.edi = edi_nef_STORE0_DI_edi_reg0;
        cpu.ecx = ecx_nef_LOOP_CX_ecx;

        return 2;
    }

    /**
     * Byte length of the x86 code the block covers; it matches the 5 passed to the eip update.
     */
    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Microcode stream for the block, with operands such as the immediate 8 and the displacement
     * -19 inline.
     */
    public int[] getMicrocodes() { 
        return new int[] {
                53,
                27,
                8,
                20,
                47,
                35,
                2,
                8,
                -19,
                113,
        }
        ;
    }
    /**
     * One entry per microcode, 10 each: the byte offset within the block at the end of that
     * microcode's instruction, so the entries rise from 3 to 5, the block length.
     */
    public int[] getPositions() { 
        return new int[] {
                3,
                3,
                3,
                3,
                3,
                3,
                5,
                5,
                5,
                5,
        }
        ;
    }

    /**
     * Prints toString and then one line per microcode as index and value, for example "0: 53".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
