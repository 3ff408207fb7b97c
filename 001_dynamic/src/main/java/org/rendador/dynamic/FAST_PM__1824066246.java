/*
 * Runs a fixed group of six emulated instructions against a Processor in protected mode. execute
 * passes each intermediate value through local variables. It assigns registers, flags and eip on
 * cpu only in a commit sequence at the end of a path. Three helper calls sit in try blocks. When
 * one throws ProcessorException, the catch recomputes the steps already finished, commits those,
 * moves eip by a fixed amount and passes the exception to cpu.handleProtectedModeException.
 * getMicrocodes and getPositions return parallel 26-entry arrays, and getDisplayString lists the
 * first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1824066246 extends ProtectedModeTemplateBlock{

    public FAST_PM__1824066246(){
        super();
    }

    /**
     * Every path returns x86Count, 6, the same figure getX86Count reports, so the count does not
     * depend on whether a fault occurred.
     */
    public int execute(Processor cpu)
        {
            int x86Count = 6;
            Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // seg0 and addr0 are the only inputs to the guarded load below, and the address comes
            // from an immediate rather than a register.
            int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            int reg0;
            try
            {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            }
            catch(ProcessorException e0)
            {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
                cpu.eip += 0;
                // The first guarded step failed before anything was committed, so eip is moved by
                // zero and no register or flag is written before the exception is handled.
                cpu.handleProtectedModeException(e0);
                return x86Count;
            }
            // reg0 is reused for many later steps, so reg00 keeps the loaded value; both the fault
            // path and the normal path read reg00 for the sign-extension step.
            int reg00 = reg0;
            Segment seg01 = cpu.ss;
            // seg01 and addr01 are captured once and reused by every later stack call, including
            // the one in the second fault path, so all of them see esp as it was when the block
            // started.
            int addr01 = cpu.esp;
            int reg02;
            try
            {
                reg02 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg01, addr01);
            }
            catch(ProcessorException e0)
            {
                // commit the instructions completed before the fault
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
                int reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
                int ebx = cpu.ebx;
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                int reg11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg00);
                int reg12 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
                // Each flag helper takes a freshly decremented value, so BX is reloaded from the
                // saved ebx and decremented again before each of the five flag calls.
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(reg0);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(reg0);
                // MEM_RESET runs before any flag or register is written, the same order used by
                // every commit sequence after a successful first load.
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(flag5);
                cpu.setSignFlag(flag4);
                cpu.setZeroFlag(flag3);
                cpu.setAuxiliaryCarryFlag(flag2);
                cpu.setParityFlag(flag1);
                cpu.ebp = reg12;
                cpu.ebx = reg11;
                cpu.eax = reg01;
                // This path commits eax, ebx, ebp and five flags but leaves esp and the carry flag
                // unchanged, then advances eip by 11 before handling the exception.
                cpu.eip += 11;
                cpu.handleProtectedModeException(e0);
                return x86Count;
            }
            int reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg02);
            int ebx = cpu.ebx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            int reg11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
            // The stack helper is called a second time with the same seg01 and addr01, and its
            // result reaches cpu.esp only through reg13 in a commit sequence.
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg01, addr01);
            int reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg00);
            reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            // ebp is built in two stages: the sign-extended reg00 is stored and reloaded as reg03,
            // then the SUB helper combines reg03 with reg10 (immediate 19) into reg04, which is
            // stored again as reg12.
            int reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0);
            int reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
            int reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg03, reg10);
            int reg12 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg04);
            org.rendador.emulator.processor.Segment seg10 = cpu.cs;
            // reg030 is derived from the current eip and 21, the value getX86Length returns, and
            // reg031 carries the immediate 3325 into the jump helper.
            int reg030 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,  21);
            int reg031 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3325);
            // The sign flag is computed before the guarded jump because the jump helper takes it
            // as an argument. The other SUB flags are computed only after the jump helper returns,
            // or inside its catch.
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg04);
            int reg032;
            try
            {
                reg032 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg10, reg030, reg031, flag2);
            }
            catch(ProcessorException e0)
            {
                // commit the instructions completed before the fault
                reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg02);
                // This path repeats every normal-path step up to the jump, including the second
                // stack call and all six SUB flags. It differs from success only in advancing eip
                // by 15 instead of taking the jump result.
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
                reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
                reg11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg01, addr01);
                reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
                reg12 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg04);
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg03);
                boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
                boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg04);
                boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg04, reg10, reg2);
                boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg04);
                boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg04, reg10, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(flag5);
                cpu.setSignFlag(flag2);
                cpu.setZeroFlag(flag4);
                cpu.setAuxiliaryCarryFlag(flag3);
                cpu.setParityFlag(flag1);
                cpu.setCarryFlag(flag0);
                cpu.ebp = reg12;
                cpu.esp = reg13;
                cpu.ebx = reg11;
                cpu.eax = reg01;
                cpu.eip += 15;
                cpu.handleProtectedModeException(e0);
                return x86Count;
            }
            // reg2 is derived from reg03 and feeds the carry, auxiliary and overflow helpers
            // together with reg10 and reg04.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg03);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg04);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg04, reg10, reg2);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg04);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg04, reg10, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            // On success eip is replaced by the jump helper's result rather than advanced. The
            // sign flag set just above is the flag2 that was computed before the jump.
            cpu.eip = reg032;
            cpu.ebp = reg12;
            cpu.esp = reg13;
            cpu.ebx = reg11;
            cpu.eax = reg01;
            return x86Count;
        }

    /**
     * Matches the length passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length()
        {
            return 21;
        }

    public int getX86Count()
        {
            return 6;
        }

    /**
     * Index i pairs with index i of getPositions, and both arrays have 26 entries. A new array is
     * built on each call, so a caller may change it without affecting later calls.
     */
    public int[] getMicrocodes()
        {
            int[] mCode = new int[26];
            mCode[0] = 14;
            mCode[1] = 229;
            mCode[2] = 1889962;
            mCode[3] = 9;
            mCode[4] = 530;
            mCode[5] = 257;
            mCode[6] = 0;
            mCode[7] = 208;
            mCode[8] = 155;
            mCode[9] = 25;
            mCode[10] = 77;
            mCode[11] = 15;
            mCode[12] = 78;
            mCode[13] = 516;
            mCode[14] = 155;
            mCode[15] = 10;
            mCode[16] = 241;
            mCode[17] = 168;
            mCode[18] = 19;
            mCode[19] = 16;
            mCode[20] = 257;
            mCode[21] = 167;
            mCode[22] = 2;
            mCode[23] = 255;
            mCode[24] = 3325;
            mCode[25] = 422;
            return mCode;
        }

    /**
     * Values never decrease from one index to the next and end at 21, equal to getX86Length.
     */
    public int[] getPositions()
        {
            int[] position = new int[26];
            position[0] = 7;
            position[1] = 7;
            position[2] = 7;
            position[3] = 7;
            position[4] = 7;
            position[5] = 7;
            position[6] = 7;
            position[7] = 9;
            position[8] = 9;
            position[9] = 11;
            position[10] = 11;
            position[11] = 11;
            position[12] = 11;
            position[13] = 12;
            position[14] = 12;
            position[15] = 12;
            position[16] = 15;
            position[17] = 15;
            position[18] = 15;
            position[19] = 15;
            position[20] = 15;
            position[21] = 15;
            position[22] = 21;
            position[23] = 21;
            position[24] = 21;
            position[25] = 21;
            return position;
        }
    
    /**
     * Builds toString() followed by one "index: value" line per microcode. For example, with 26
     * microcodes the result has 27 newline-terminated lines.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] source = getMicrocodes();
        for (int pc = 0; pc < source.length; pc++) {
            sb.append(pc).append(": ").append(source[pc]).append('\n');
        }
        return sb.toString();
    }
    
}
