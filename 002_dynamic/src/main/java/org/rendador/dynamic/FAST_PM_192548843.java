/*
 * Runs two x86 instructions, 4 bytes in all, as one protected-mode block. The first takes both
 * operands from one read of ebx, combines them with reg0_nef_AND_reg0_reg1 and derives the carry,
 * parity, sign, zero and overflow flags from the result. The second uses the zero flag, cs, an eip
 * updated by 4 and the immediate 5 to produce the next eip. The flags and eip are written to the
 * Processor together at the end; if the jump throws, the flags are written and eip is moved to
 * offset 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_192548843 extends ProtectedModeTemplateBlock {
    /**
     * Returns 2 on both the normal path and the fault path.
     */
    public int execute(Processor processor) {
        int x86_count = 2;
        
        boolean cflag;
        boolean pflag;
        boolean sflag;
        boolean zflag;
        boolean oflag;
        int eip;
        {
            Segment seg0;
            seg0 = processor.cs;
            Segment seg1;
            seg1 = seg0;
            int reg0;
            int reg1;
            reg1 = processor.eip;
            reg0 = reg1;
            int reg2;
            reg2 = reg0;
            int reg3;
            // 4 equals getX86Length; the jump below takes this updated eip as its base.
            reg3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg2, 4);
            int reg4;
            reg4 = reg3;
            int reg5;
            reg5 = 5;
            int reg6;
            reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(reg5);
            int reg7;
            reg7 = reg6;
            int reg8;
            int reg9;
            reg9 = processor.ebx;
            reg8 = reg9;
            int reg10;
            reg10 = reg8;
            int reg11;
            reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg10);
            int reg12;
            reg12 = reg11;
            int reg13;
            int reg14;
            reg14 = reg8;
            reg13 = reg14;
            int reg15;
            // Both operands of the AND come from reg8, the single read of processor.ebx.
            reg15 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(reg13);
            int reg16;
            reg16 = reg15;
            int reg17;
            reg17 = reg12;
            int reg18;
            reg18 = reg16;
            int reg19;
            reg19 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg17, reg18);
            int reg20;
            reg20 = reg19;
            boolean zflag0;
            int reg21;
            reg21 = reg20;
            // Only the zero flag is computed before the jump, because the jump takes it as input;
            // the other four are derived afterwards, or inside the catch.
            zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg21);
            int reg22;
            reg22 = reg7;
            
            try {
                eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, reg4, reg22, zflag0);
            } catch (ProcessorException pe) {
                boolean faultCflag;
                // cflag and oflag take no operand; pflag and sflag use reg20, the AND result, just
                // as on the normal path.
                faultCflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean faultPflag;
                faultPflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg20);
                boolean faultSflag;
                faultSflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg20);
                boolean faultZflag;
                faultZflag = zflag0;
                boolean faultOflag;
                faultOflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                processor.setOverflowFlag(faultOflag);
                processor.setSignFlag(faultSflag);
                processor.setZeroFlag(faultZflag);
                processor.setParityFlag(faultPflag);
                processor.setCarryFlag(faultCflag);
                processor.eip = processor.eip + 2;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            
            boolean cflag0;
            cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag0;
            int reg23;
            reg23 = reg20;
            pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg23);
            boolean sflag0;
            int reg24;
            reg24 = reg20;
            sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg24);
            boolean zflag1;
            zflag1 = zflag0;
            boolean oflag0;
            oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cflag = cflag0;
            pflag = pflag0;
            sflag = sflag0;
            zflag = zflag1;
            oflag = oflag0;
        }
        // The flags are set in the same order as on the fault path: overflow, sign, zero, parity,
        // carry.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip;
        
        return x86_count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        int[] ucodes = new int[8];
        ucodes[0] = 199;
        ucodes[1] = 222;
        ucodes[2] = 57;
        ucodes[3] = 191;
        ucodes[4] = 2;
        ucodes[5] = 8;
        ucodes[6] = 5;
        ucodes[7] = 45;

        return ucodes;
    }

    /**
     * Two groups of four entries: offset 2 matches the eip move in the catch, and offset 4 matches
     * getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;

        return positions;
    }
}
