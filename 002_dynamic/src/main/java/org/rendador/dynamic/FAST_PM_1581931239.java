/*
 * Runs a three-instruction x86 sequence in protected mode: EBP is reduced by 4, EDI is
 * decremented, and an unconditional short jump back by 33 bytes follows. The new EBP and EDI live
 * in locals and reach the processor only after the jump helper, the sole guarded step, has
 * returned or faulted. The flags mix both arithmetic steps. Carry comes from the subtraction on
 * EBP, while parity, auxiliary, zero, sign and overflow come from the decrement, as in x86, where
 * the later DEC overwrites these but leaves carry alone.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1581931239 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        int counter = 3;
        Segment cs;
        int eip, nextEIP, offset;
        int reg0, reg1, reg2, temp;
        int edi, ebp;
        boolean cflag, zflag, pflag, sflag, oflag, aflag;

        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // For EBP = 2, 2 - 4 wraps to 0xFFFFFFFE and borrows, so the carry committed later is set.
        // For EBP = 0x1000 the result is 0xFFC with no carry.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp, reg1);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        // reg0 is reused for EDI, so the subtraction result survives only in the ebp local; the
        // fault path rebuilds it from temp and reg1.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // For EDI = 1 the decrement gives 0 and the zero flag is set. For EDI = 0 it wraps to
        // 0xFFFFFFFF.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        cs = cpu.cs;
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // Relative to nextEIP = EIP + 6, the offset -33 sends the jump to EIP - 27.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-33);

        try {
            // The jump has no condition, so no flag is needed before it and every flag is derived
            // afterwards.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEIP, offset);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand the fault to the processor
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp, reg1));
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebp = ebp;
            // The subtraction and the decrement fill the first 4 bytes, so EIP is left on the
            // faulting jump when the handler takes over.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return counter;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
        // Carry uses the subtraction operands temp and reg1, because reg0 now holds the
        // decremented EDI.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        cpu.edi = edi;
        // On the normal path, EIP, EDI and EBP are committed only here, after all six flags.
        cpu.ebp = ebp;

        return counter;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Fourteen entries, read by index with getPositions; 4 and -33 here match the immediates used
     * by execute.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            241,
            168,
            4,
            16,
            257,
            167,
            208,
            77,
            206,
            642,
            2,
            8,
            -33,
            70,
        };
    }

    /**
     * Values step through 3, 4 and 6. The last equals getX86Length, and 4 matches the fault path's
     * EIP advance.
     */
    public int[] getPositions()
    {
        return new int[] {
            3,
            3,
            3,
            3,
            3,
            3,
            4,
            4,
            4,
            4,
            6,
            6,
            6,
            6,
        };
    }

}
