/*
 * Runs a fixed sequence of real-mode x86 operations against a Processor, holding every register
 * and flag value in locals until one of three commit points writes them back to cpu. The sequence
 * is: an XOR of AX with itself, a load of ES from that result, SI set to 1132, and a word read at
 * ES:SI into DI. It continues with SI set to 18, AX taken from BX and multiplied, DI minus CX, and
 * a DI-minus-AX compare that feeds a JC. The ES load and the memory read can throw
 * ProcessorException. Each handler commits only the work before the fault, moves eip forward and
 * passes the exception to handleRealModeException. All exits return 10, the same value as
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1931906553 extends RealModeTemplateBlock
{
    /**
     * cpu fields are assigned only in the two catch blocks and the final commit, so a fault leaves
     * no half-written register from a later step.
     */
    public int execute(Processor cpu)
    {
        // operand_3 keeps the entry EAX; every flag in the fault handlers is recomputed from it
        // rather than from the stored result.
        int operand_3 = cpu.eax;
        // operand_0 is the XOR helper's result, stored into the AX part of EAX; it is both the new
        // EAX and the source of the ES load below.
        int operand_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
            operand_3, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
        );
        int operand_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_0);
        Segment operand_33 = cpu.es;
        Segment operand_32;
        try {
            operand_32 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(operand_2, operand_33);

        } catch (ProcessorException e) {
            // This handler commits the flags from the XOR, SI set to 1132 and the new EAX. It
            // leaves ES untouched and advances eip by 5.
            int operand_31 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1132));
            // Carry and overflow come from operand-free BITWISE_FLAGS_O16 helpers; parity, zero
            // and sign are re-derived by repeating the XOR on the entry AX.
            boolean operand_28 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean operand_20 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            boolean operand_17 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            boolean operand_12 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(operand_12);
            cpu.setZeroFlag(operand_17);
            cpu.setParityFlag(operand_20);
            cpu.setCarryFlag(operand_28);
            cpu.esi = operand_31;
            cpu.eax = operand_0;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 10;
        }

        Segment operand_27 = operand_32;
        // operand_27 is kept separately because ES must be written back on the read's fault path
        // and at the end, while seg0 is only the base for the read.
        Segment operand_16 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(operand_27);
        // SI is loaded with 1132, then addr0 is built from SI with a zero start and passed through
        // the 16-bit mask helper to form the read offset.
        int operand_30 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1132));
        int operand_26 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, operand_30));

        int operand_23;
        try {
            // Second fault point; its handler also commits ES and uses eip += 7, because the ES
            // load has already succeeded.
            operand_23 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(operand_16, operand_26);

        } catch (ProcessorException e) {
            boolean operand_6 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean operand_5 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            boolean operand_4 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            boolean operand_12 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(operand_3),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_3))
            );

            boolean operand_11 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, operand_30)
            );

            // EDI, EDX and the jump target are not committed here, since they depend on the word
            // that failed to load.
            cpu.es = operand_27;
            cpu.setOverflowFlag(operand_11);
            cpu.setSignFlag(operand_12);
            cpu.setZeroFlag(operand_4);
            cpu.setParityFlag(operand_5);
            cpu.setCarryFlag(operand_6);
            cpu.esi = operand_30;
            cpu.eax = operand_0;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 10;
        }

        // The loaded word goes into the DI part of EDI as operand_22, and CX is then subtracted
        // from DI to give operand_18.
        int operand_31 = operand_23;
        // SI is set to 18, built on operand_30 so the earlier 1132 store is carried forward.
        int operand_14 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
            operand_30,
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(18));
        int operand_13 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(operand_14);
        // AX takes BX, then both MUL helpers receive the new SI and that EAX. operand_19 becomes
        // EAX and operand_9 becomes EDX, so neither result sees the other's write.
        int operand_10 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
            operand_0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
        int operand_19 = RealModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(operand_13, operand_10);

        int operand_9 = RealModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx, operand_13, operand_10);
        int operand_22 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, operand_31);
        int operand_18 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(
            operand_22,
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(operand_22),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(cpu.ecx))
        );

        int operand_21;
        int operand_24;
        int operand_1;
        boolean operand_6;
        // The final compare subtracts the MUL result in AX from DI, and its carry decides the JC.
        // The target is eip advanced by the full 23 bytes with the byte immediate -44 applied. The
        // nested assignments keep both operands and the difference for the flag helpers that
        // follow.
        int operand_25 = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-44),
            operand_6 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(operand_1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                operand_21 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(operand_18),
                operand_24 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(operand_19))
            )
        );

        boolean operand_5 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(operand_1);
        // reg2 is derived from the minuend alone; together with the difference and subtrahend it
        // feeds the auxiliary-carry and overflow helpers.
        int operand_29 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand_21);
        boolean operand_4 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            operand_1,
            operand_24,
            operand_29
        );

        boolean operand_17 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(operand_1);
        boolean operand_12 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(operand_1);
        boolean operand_11 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            operand_1,
            operand_24,
            operand_29);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // On the normal path every touched register and six flags are committed, and eip is set
        // outright to the JC result instead of being incremented.
        cpu.es = operand_27;
        cpu.setOverflowFlag(operand_11);
        cpu.setSignFlag(operand_12);
        cpu.setZeroFlag(operand_17);
        cpu.setAuxiliaryCarryFlag(operand_4);
        cpu.setParityFlag(operand_5);
        cpu.setCarryFlag(operand_6);
        cpu.eip = operand_25;
        cpu.edi = operand_18;
        cpu.esi = operand_14;
        cpu.edx = operand_9;
        cpu.eax = operand_19;
        return 10;
    }

    /**
     * 23 matches the length given to EIP_UPDATE and so the fall-through address of the jump.
     */
    public int getX86Length()
    {
        return 23;
    }

    public int getX86Count()
    {
        return 10;
    }

    /**
     * The immediates 1132, 18 and -44 used in execute also appear inline in this table;
     * getDisplayString prints it with indices.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            13,
            1132,
            40,
            6,
            63,
            41,
            12,
            50,
            6,
            55,
            59,
            43,
            1,
            9,
            47,
            0,
            53,
            61,
            16,
            47,
            36,
            25,
            12,
            13,
            18,
            40,
            48,
            133,
            53,
            63,
            16,
            36,
            2,
            8,
            -44,
            72,
        };
    }

    /**
     * Holds one byte offset per microcode entry (36 in each array), never decreasing and ending at
     * the block length 23. The offsets 5 and 7 are the eip advances used by the two fault
     * handlers.
     */
    public int[] getPositions()
    {
        return new int[] {
            3,
            3,
            3,
            5,
            5,
            5,
            5,
            5,
            7,
            7,
            10,
            10,
            10,
            10,
            10,
            10,
            12,
            12,
            12,
            12,
            12,
            14,
            14,
            17,
            17,
            17,
            19,
            19,
            21,
            21,
            21,
            21,
            23,
            23,
            23,
            23,
        };
    }

    /**
     * Prints toString() and then one "index: code" line per microcode entry, reading a fresh array
     * from getMicrocodes on each call.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
