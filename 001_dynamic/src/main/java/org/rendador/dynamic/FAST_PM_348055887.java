/*
 * Runs the three instructions named in the execute comment as one block against the Processor it
 * is given. execute keeps every intermediate value in locals. It writes eax, ebp, eip and the
 * flags back to cpu only after the JNS helper has returned, or inside that helper's exception
 * path. getMicrocodes and getPositions return parallel 16-entry arrays, and getDisplayString
 * prints the first of them. getX86Length reports 12, which is the same length passed to the eip
 * update, and getX86Count reports 3, the value execute returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_348055887
        extends ProtectedModeTemplateBlock {
    /**
     * OR AH, 1
     * SUB EBP, 11
     * JNS
     */
    public int execute(Processor cpu) {

            // Instruction 1: OR AH, 1

            int n349_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
            int n462_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            int n531_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(n349_reg0,n462_reg1);
            // The OR result exists only in n606_eax until the final write-back, so cpu.eax keeps
            // its old value while the rest of the block runs.
            int n606_eax  = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, n531_reg0);

            // Instruction 2: SUB EBP, 11
            int n745_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            // n745_reg0, the loaded EBP, is kept because the carry, auxiliary and overflow helpers
            // below need the original operand as well as the SUB result.
            int n856_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);

            int n992_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(n745_reg0,n856_reg1);
            int n956_ebp  = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(n992_reg0);

            // Instruction 3: JNS
            Segment n1983_cs = cpu.cs;
            // 12 is the whole block length, the value getX86Length returns, so n2118_eip is the
            // eip advanced past the block before it goes to the jump helper with the 20960
            // immediate.
            int n2118_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
            int n2216_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20960);
            // The sign flag is computed before the try because both the exception path and the
            // normal path set it from the same SUB result.
            boolean n2232_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(n992_reg0);
            
            int n2197_eip;
            // Only the JNS helper is guarded. A ProcessorException from it still commits the
            // finished OR and SUB results before the exception is handed off.
            try {
                n2197_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(n1983_cs,n2118_eip,n2216_reg0,n2232_sflag);
            } catch (ProcessorException e) {   // exception in instruction 3

            // These flags are rebuilt from the same SUB operands and result as on the normal path,
            // so the handler sees the flag state left by the second instruction.
            int n3224_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(n745_reg0);

            boolean n3101_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(n3224_reg2, n856_reg1);
            boolean n3058_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(n992_reg0);
            boolean n3052_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(n992_reg0,n856_reg1,n3224_reg2);
            boolean n3077_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(n992_reg0);
            boolean n3045_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(n992_reg0,n856_reg1,n3224_reg2);

            cpu.setOverflowFlag(n3045_oflag);
            cpu.setSignFlag(n2232_sflag);
            cpu.setZeroFlag(n3077_zflag);
            cpu.setAuxiliaryCarryFlag(n3052_aflag);
            cpu.setParityFlag(n3058_pflag);
            cpu.setCarryFlag(n3101_cflag);

            cpu.ebp = n956_ebp;
            cpu.eax = n606_eax;
            // (1 << 1) + (1 << 2) is 2 + 4 = 6, the position value getPositions gives every SUB
            // entry, so eip moves only past the two instructions that completed.
            cpu.eip += (1 << 1) + (1 << 2);
            // The handler runs after every register and flag write, so it observes eax and ebp
            // already updated.
            cpu.handleProtectedModeException(e);
            return 3;
            }

        // On the normal path the five remaining flags come from the same SUB values used in the
        // exception path.
        int n3224_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(n745_reg0);

            boolean n3101_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(n3224_reg2, n856_reg1);
            boolean n3058_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(n992_reg0);
            boolean n3052_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(n992_reg0,n856_reg1,n3224_reg2);
            boolean n3077_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(n992_reg0);
            boolean n3045_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(n992_reg0,n856_reg1,n3224_reg2);

        cpu.setOverflowFlag(n3045_oflag);
            cpu.setSignFlag(n2232_sflag);
            cpu.setZeroFlag(n3077_zflag);
            cpu.setAuxiliaryCarryFlag(n3052_aflag);
            cpu.setParityFlag(n3058_pflag);
            cpu.setCarryFlag(n3101_cflag);

        // eip is replaced outright by the jump helper's return value instead of being incremented.
        cpu.eip = n2197_eip;
        cpu.ebp = n956_ebp;
        cpu.eax = n606_eax;

            return 3;
    }

    public int getX86Length() {
        return 12;
   }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // The array holds six entries for OR, six for SUB and four for JNS, 16 in all, with the
        // immediates 1, 11 and 20960 appearing inline among the other codes.
        int[] x = new int[16];
        
        //OR AH, 1
        x[0] = 46; x[1] = 26; x[2] = 1;
        x[3] = 84; x[4] = 60; x[5] = 39;
        //SUB EBP, 11
        x[6] = 241; x[7] = 168; x[8] = 11;
        x[9] = 16; x[10] = 257; x[11] = 167;

        //JNS
        x[12] = 2; x[13] = 255; x[14] = 20960; x[15] = 422;
        
        return x;
    }

    public int[] getPositions() {
        // Each index matches the same index of getMicrocodes, and every entry of one instruction
        // shares a value: 3, 6, then 12, which equals getX86Length.
        int[] x = new int[16];

        //OR AH, 1
        x[0] = 3; x[1] = 3; x[2] = 3;
        x[3] = 3; x[4] = 3; x[5] = 3;
        //SUB EBP, 11
        x[6] = 6; x[7] = 6; x[8] = 6;
        x[9] = 6; x[10] = 6; x[11] = 6;

        //JNS
        x[12] = 12; x[13] = 12; x[14] = 12; x[15] = 12;        

        return x;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The output is toString() followed by one "index: value" line per microcode; for example,
        // the first three such lines read "0: 46", "1: 26" and "2: 1".
        sb.append(toString()).append('\n');
        int[] x = getMicrocodes();
        for (int i = 0; i < x.length; i++)
            sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }

}
