/*
 * Executes a precompiled real-mode block of two guest instructions spanning 5 bytes: AH is
 * compared with the immediate 16 by subtraction, then a conditional jump over 5 bytes is chosen
 * from the zero flag. execute works only in local variables and then writes the six arithmetic
 * flags and eip back to the Processor. The difference itself is never stored to a register. The
 * getters describe the same block (byte length, instruction count, microcode list and their byte
 * positions) for the code that runs and lists it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1656172424 extends RealModeTemplateBlock 
        {

        public int execute(Processor iThis){
             int reg0_nef_Z_tmp0;
             int reg1_nef_Z;
             int reg0_nef_Z;
             int reg2_nef_Z;
             boolean aflag_nef_Z;
             boolean cflag_nef_Z;
             boolean pflag_nef_Z;
             boolean sflag_nef_Z;
             boolean zflag_nef_Z;
             int eip_nef_Z;
             int eip_nef_Z_tmp0;
             int ib_nef_Z;
             int x86count = 2;

             // The fall-through eip is computed first from the whole 5-byte block length, so the
             // jump below is relative to the end of both instructions.
             eip_nef_Z_tmp0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(iThis.eip, 5);
             ib_nef_Z = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
             reg0_nef_Z_tmp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(iThis.eax);
             reg1_nef_Z = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
             // The 8-bit difference feeds only the flag helpers; eax is never written back.
             reg0_nef_Z = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_Z_tmp0, reg1_nef_Z);
             zflag_nef_Z = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_Z);
             // The jump is chosen from the zero flag alone, before the other flags are derived;
             // e.g. AH = 16 gives a zero result, so zflag is set and eip keeps the fall-through
             // value.
             eip_nef_Z = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_nef_Z_tmp0, ib_nef_Z, zflag_nef_Z);
             cflag_nef_Z = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_Z);
             pflag_nef_Z = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_Z);
             reg2_nef_Z = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_Z_tmp0);
             // reg2 holds the original AH, which the auxiliary and overflow helpers need together
             // with the result and the subtracted operand.
             aflag_nef_Z = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_Z, reg1_nef_Z, reg2_nef_Z);
             sflag_nef_Z = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_Z);
             iThis.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_Z, reg1_nef_Z, reg2_nef_Z));
             iThis.setSignFlag(sflag_nef_Z);
             iThis.setZeroFlag(zflag_nef_Z);
             iThis.setAuxiliaryCarryFlag(aflag_nef_Z);
             iThis.setParityFlag(pflag_nef_Z);
             iThis.setCarryFlag(cflag_nef_Z);
             iThis.eip = eip_nef_Z;

            // Returns 2, the number of guest instructions retired, the same value getX86Count
            // reports.
            return x86count;
        }

        public int getX86Length(){
            return 5;
        }

        public int getX86Count(){
            return 2;
        }

        public int [] getMicrocodes(){
            return new int [] {46, 26, 16, 16, 44, 2, 8, 5, 23};
        }

        public int [] getPositions(){
            // Each entry gives the byte offset where the matching microcode's instruction ends:
            // the first five belong to a 3-byte instruction, the last four to the jump ending at
            // byte 5.
            return new int [] {3, 3, 3, 3, 3, 5, 5, 5, 5};
        }

        public String getDisplayString() {
            StringBuilder buffer = new StringBuilder();
            buffer.append(toString()).append('\n');
            int [] ucodes = getMicrocodes();
            // Appends one "index: microcode" line per entry after the toString header.
            for (int i=0; i<ucodes.length; i++)
                buffer.append(i).append(": ").append(ucodes[i]).append('\n');

            return buffer.toString();
        }
}
