/*
 * Runs a fixed run of five real-mode x86 instructions, 16 bytes long, as one block against a
 * Processor. It stores AL to the stack segment at BP-3 and reads bytes at BP+4 and BP-3. It writes
 * the first byte back into AL and adds 4 to SP. It sets the arithmetic flags from AL minus the
 * second byte and picks the next EIP through a conditional jump. Register and flag writes to the
 * Processor are held in locals until the end, except inside the fault handlers. The other methods
 * report the block's length, instruction count, microcode table and per-entry byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each getter returns constants that must agree with execute: a length of 16 and a count of 5,
 * which match the EIP update and the returned count.
 */
public class FAST_RM__1389368155 extends RealModeTemplateBlock
{
    /**
     * Returns the number of x86 instructions accounted for, 5, whether the block completes or a
     * memory access throws ProcessorException. On a fault the matching handler commits some state,
     * moves EIP to that instruction's byte offset, passes the exception to handleRealModeException
     * and returns early.
     */
    public int execute(Processor ___cpu)
    {
        // Returned on every exit path, including the three fault handlers, so callers always see
        // 5.
        int ___x86count = 5;
        Segment seg0__;
        // SS is read once into seg0__ and reused for the two later loads, rather than being read
        // again from the Processor.
        Segment addrseg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0__ = ___cpu.ss);
        int ebp0__;
        // The offset is built from EBP with a base of 0 and the immediate -3, then passed through
        // the 16-bit mask step. EBP is kept in ebp0__ so the later addresses and the handlers use
        // the same value.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp0__ = ___cpu.ebp), -3));
        int eax50__;
        // EAX is captured once here. AL is taken from it for the store, and the same eax50__ is
        // the base when AL is replaced later.
        int reg00 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax50__ = ___cpu.eax);
        try {
        // A memory write is the first thing that can throw. No Processor field has been changed
        // yet, so the handler below starts from the entry state.
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(addrseg0, addr0, reg00);
        } catch (ProcessorException __p)
         { int esp54__; int eax53__ = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp54__ = ___cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean cflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean pflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean aflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__))); boolean zflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean sflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean oflag_flags_o16_ADD_ = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp54__))); int addr0_ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp0__), -3));
                // The handler recomputes ADD flags from SP plus the immediate 4 and commits them
                // along with the new SP before raising the exception.
                ___cpu.setOverflowFlag(oflag_flags_o16_ADD_);
                ___cpu.setSignFlag(sflag_flags_o16_ADD_);
                ___cpu.setZeroFlag(zflag_flags_o16_ADD_);
                ___cpu.setAuxiliaryCarryFlag(aflag_flags_o16_ADD_);
                ___cpu.setParityFlag(pflag_flags_o16_ADD_);
                ___cpu.setCarryFlag(cflag_flags_o16_ADD_);___cpu.esp = eax53__;
                // Advances EIP by 3, the byte offset that getPositions gives for the first group
                // of microcode entries. The exception is then reported at that point.
                ___cpu.eip += 3;
               // Must come after the EIP and register commits, so the exception handling sees the
               // updated Processor state.
               ___cpu.handleRealModeException(__p);
                return ___x86count; }
        Segment addrseg0_ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0__);
        // BP+4 is formed in the same way as before, but starts from the MEM_RESET value instead of
        // a literal 0.
        int addr0__ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp0__), 4));
        int reg00_;
        try {
                // The loaded byte is held in reg00_ and copied to reg000 only after the load
                // succeeds. If the read faults, AL is not yet replaced.
                reg00_ = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(addrseg0_, addr0__);
        } catch (ProcessorException __p)
         { int esp160__; int eax159__ = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp160__ = ___cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean cflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean pflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean aflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__))); boolean zflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean sflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean oflag_flags_o16_ADD__ = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp160__))); int addr0__0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp0__), 4));
                ___cpu.setOverflowFlag(oflag_flags_o16_ADD__);
                ___cpu.setSignFlag(sflag_flags_o16_ADD__);
                ___cpu.setZeroFlag(zflag_flags_o16_ADD__);
                ___cpu.setAuxiliaryCarryFlag(aflag_flags_o16_ADD__);
                ___cpu.setParityFlag(pflag_flags_o16_ADD__);
                ___cpu.setCarryFlag(cflag_flags_o16_ADD__);___cpu.esp = eax159__;
                // Advances EIP by 6, matching the second position group (entries 6–13). Unlike the
                // third handler, this one does not write EAX, because no new AL value exists yet.
                ___cpu.eip += 6;
               ___cpu.handleRealModeException(__p);
                return ___x86count; }
        int reg000 = reg00_;
        Segment addrseg0__ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0__);
        // Rebuilds the BP-3 offset that was used by the first store, so this load reads back the
        // byte written from AL.
        int addr0___ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp0__), -3));
        int reg1_;
        try {
                // This is the last access that can fault. After it succeeds, the rest of the
                // method runs without a try block.
                reg1_ = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(addrseg0__, addr0___);
        } catch (ProcessorException __p)
         { int eax50__0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax50__, reg000); int esp269__; int eax268__ = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp269__ = ___cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean cflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean pflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean aflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__))); boolean zflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean sflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))); boolean oflag_flags_o16_ADD__0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp269__))); int addr0__00 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp0__), -3));
                ___cpu.setOverflowFlag(oflag_flags_o16_ADD__0);
                ___cpu.setSignFlag(sflag_flags_o16_ADD__0);
                ___cpu.setZeroFlag(zflag_flags_o16_ADD__0);
                ___cpu.setAuxiliaryCarryFlag(aflag_flags_o16_ADD__0);
                ___cpu.setParityFlag(pflag_flags_o16_ADD__0);
                ___cpu.setCarryFlag(cflag_flags_o16_ADD__0);___cpu.esp = eax268__;
                // In this handler the BP+4 byte has already been loaded, so AL is replaced with it
                // before the exception is raised. The first and second handlers leave EAX alone.
                ___cpu.eax = eax50__0;
                // Advances EIP by 9, matching the third position group (entries 14–21).
                ___cpu.eip += 9;
               ___cpu.handleRealModeException(__p);
                return ___x86count; }
        int reg10 = reg1_;
        // Replaces AL in the captured EAX with the BP+4 byte. The result is committed to the
        // Processor only at the end.
        int eax50 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax50__, reg000);
        // SP plus 4 is computed from a fresh read of ESP. Unlike the handlers, the normal path
        // sets no ADD flags here; the later SUB flags are what get committed.
        int esp380__; int eax379__ = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp380__ = ___cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp380__), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        int reg00__; int reg0__0; boolean zflag_flags_o8_SUB_;
        // First EIP is advanced by the full block length of 16. Then the step named for a
        // jump-if-not-zero gets that value, the immediate 184 and the zero flag of AL minus the
        // BP-3 byte. For example, if AL now holds 7 and the BP-3 byte is 7, the difference is 0.
        // The zero flag then comes from a zero result.
        int eip388__; int eip387__ = RealModeUCodeStaticMethods.eip_nef_JNZ_O16_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip388__ = ___cpu.eip, 16), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(184), zflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0__0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg00__ = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax50), reg10)));
        // Each 8-bit SUB flag is derived from the same difference reg0__0. Auxiliary carry and
        // overflow also need the subtrahend reg10 and the value from reg2_nef_SUB_reg0 of the
        // original AL.
        boolean cflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0__0);
        boolean pflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0__0);
        int reg2__0;
        boolean aflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0__0, reg10, reg2__0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00__));
        boolean sflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0__0);
        boolean oflag_flags_o8_SUB_ = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0__0, reg10, reg2__0);
        int addr0_0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The flags are committed only after every memory access has succeeded, so a fault never
        // leaves the SUB flags half applied.
        ___cpu.setOverflowFlag(oflag_flags_o8_SUB_);
        ___cpu.setSignFlag(sflag_flags_o8_SUB_);
        ___cpu.setZeroFlag(zflag_flags_o8_SUB_);
        ___cpu.setAuxiliaryCarryFlag(aflag_flags_o8_SUB_);
        ___cpu.setParityFlag(pflag_flags_o8_SUB_);
        // EIP takes the branch result. SP and EAX follow, finishing the commit of all state held
        // in locals.
        ___cpu.setCarryFlag(cflag_flags_o8_SUB_);___cpu.eip = eip387__;
        ___cpu.esp = eax379__;
        ___cpu.eax = eax50;
        // The normal path returns the same count as the fault paths.
        return ___x86count;
    }

    /**
     * Must match the length passed to the EIP update in execute and the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Must match the count that execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    public int [] getMicrocodes()
    {
        // Builds a new 36-entry array on each call, so callers can change it without affecting
        // later calls.
        int [] values = new int[36];
values[0] = 19;
values[1] = 27;
values[2] = 4;
values[3] = 20;
values[4] = 33;
values[5] = 35;
values[6] = 34;
values[7] = 5;
values[8] = 7;
values[9] = 3;
values[10] = -3;
values[11] = 1;
values[12] = 66;
values[13] = 0;
values[14] = 5;
values[15] = 7;
values[16] = 3;
values[17] = 4;
values[18] = 1;
values[19] = 22;
values[20] = 24;
values[21] = 0;
values[22] = 34;
values[23] = 5;
values[24] = 7;
values[25] = 3;
values[26] = -3;
values[27] = 1;
values[28] = 88;
values[29] = 16;
values[30] = 44;
values[31] = 0;
values[32] = 2;
values[33] = 13;
values[34] = 184;
values[35] = 136;
return values;
    }

    /**
     * Gives, for each microcode entry, the cumulative x86 byte offset it belongs to. Entries 0–5
     * are at 3, 6–13 at 6, 14–21 at 9, 22–31 at 12 and 32–35 at 16. The array length must equal
     * that of getMicrocodes.
     */
    public int [] getPositions()
    {
        int [] values = new int[36];
values[0] = 3;
values[1] = 3;
values[2] = 3;
values[3] = 3;
values[4] = 3;
values[5] = 3;
values[6] = 6;
values[7] = 6;
values[8] = 6;
values[9] = 6;
values[10] = 6;
values[11] = 6;
values[12] = 6;
values[13] = 6;
values[14] = 9;
values[15] = 9;
values[16] = 9;
values[17] = 9;
values[18] = 9;
values[19] = 9;
values[20] = 9;
values[21] = 9;
values[22] = 12;
values[23] = 12;
values[24] = 12;
values[25] = 12;
values[26] = 12;
values[27] = 12;
values[28] = 12;
values[29] = 12;
values[30] = 12;
values[31] = 12;
// The last group reaches 16, the full block length reported by getX86Length.
values[32] = 16;
values[33] = 16;
values[34] = 16;
values[35] = 16;
return values;
    }

    public String getDisplayString ()
    {
        StringBuilder sb = new StringBuilder();
        // The text starts with the object's toString, then lists one line per microcode entry as
        // index, colon and value. The first entry line reads "0: 19".
        sb.append(toString()).append('\n');
        int [] code = getMicrocodes();
        for (int i=0; i<code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');

        // Gets a fresh array from getMicrocodes, so the listing always shows the 36 values defined
        // there.
        return sb.toString();
    }
}
