/*
 * Runs a fixed block of six real-mode x86 instructions, 12 bytes long, against a Processor: two
 * INC SP, a byte store of AL to SS:[BP-11], a word load from SS:[BP+8] into AX, an AND of AX with
 * itself and a JNZ. Registers are copied into locals, the two memory accesses run first, and the
 * SP and flag updates are computed after them. If either access throws ProcessorException, its
 * handler commits only the effects of the instructions that come before the faulting one, moves
 * EIP onto that instruction and passes the exception to handleRealModeException. Every exit
 * returns getX86Count.
 */
package org.rendador.dynamic;

public class FAST_RM__1908626149 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{

public int execute(org.rendador.emulator.processor.Processor cpu)
{
    // Guest registers live in these locals for the whole run and reach cpu only at one of the
    // three exits, so cpu sees no change until an exit writes it back.
    int eax, esp, ebp, eip;
    org.rendador.emulator.processor.Segment ss, seg0;

    eax = cpu.eax;
    ebp = cpu.ebp;
    esp = cpu.esp;
    eip = cpu.eip;
    ss = cpu.ss;

    int t0 = 0;
    int a0 = 0;
    int result0 = 0;
    // inc0 keeps the result of the second INC SP, because its flags replace those of the first and
    // are the ones that get committed.
    int inc0;

    boolean o;
    boolean s;
    boolean z;
    boolean a;
    boolean p;
    boolean c;

    // The store address is built as SS segment, BP plus the byte displacement -11, then the 16-bit
    // mask step; with BP=0x0010 this gives 0x0005.
    seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a0,-11);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(a0);
    // AL is read from the entry value of EAX, and the write runs before either INC SP is applied,
    // so a fault here finds cpu.esp still holding the value it had when the block started.
    t0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
    try {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0,a0,t0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
        // the two INC SP that precede this store are applied before the fault is handled
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
        // The first INC result goes only to SP, while this second one is kept in inc0 because the
        // five flags below are derived from it.
        inc0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,inc0);
        p = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(inc0);
        a = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(inc0);
        z = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(inc0);
        s = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(inc0);
        o = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(inc0);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp),-11));
        // EIP moves by 2, the position value that follows the two INC SP in getPositions, so it
        // points at the faulting store; CF is not written because INC does not change it.
        eip += 2;

        cpu.esp = esp;
        cpu.eip = eip;
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(s);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);

        // handleRealModeException receives cpu with the partial state already written, and the
        // method then reports the full count of 6 rather than the number of instructions actually
        // completed.
        cpu.handleRealModeException(e);
        return getX86Count();
    }

    // The load address is rebuilt from a reset base: BP, plus 8, then the mask step; with
    // BP=0x0010 this gives 0x0018.
    seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(a0,ebp);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a0,8);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(a0);
    try {
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,a0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
        // The store has already reached memory by this point, so this handler again applies both
        // INC SP and their flags before reporting the fault.
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
        inc0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,inc0);
        p = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(inc0);
        a = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(inc0);
        z = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(inc0);
        s = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(inc0);
        o = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(inc0);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebp),8));
        // 5 is the position that ends the store in getPositions, so EIP lands on the faulting
        // load; EAX is not written because the load produced no value.
        eip += 5;

        cpu.esp = esp;
        cpu.eip = eip;
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(s);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);

        cpu.handleRealModeException(e);
        return getX86Count();
    }
    // AX changes only after the load has succeeded.
    eax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,t0);

    // The deferred pair of INC SP runs now, in the same way as in the fault handlers, with the
    // second result kept for flags.
    esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
    inc0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
    esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,inc0);

    // Both operands are AX, so result0 is the loaded word and ZF is set only when that word is
    // zero.
    result0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
    z = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result0);
    // EIP first moves past all 12 bytes; the JNZ then applies the immediate 20 only when z is
    // false, so the branch is taken for a nonzero loaded word.
    eip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,12),org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20),z);
    // CF and OF take no operand because AND always clears both.
    c = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
    p = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result0);
    // AND leaves AF undefined, so the flag from the last INC SP is kept
    a = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(inc0);
    s = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result0);
    o = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
    org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    // Only this exit writes CF; both fault exits leave it as it was.
    cpu.setOverflowFlag(o);
    cpu.setSignFlag(s);
    cpu.setZeroFlag(z);
    cpu.setAuxiliaryCarryFlag(a);
    cpu.setParityFlag(p);
    cpu.setCarryFlag(c);
    cpu.eip = eip;
    cpu.esp = esp;
    cpu.eax = eax;

    return getX86Count();
}
        /**
         * Total bytes covered, matching the final EIP update by 12 and the last entry of
         * getPositions.
         */
        public int getX86Length() {return 12;}
        /**
         * Counts the two INC SP, the store, the load, the AND and the JNZ; every exit of execute
         * returns it.
         */
        public int getX86Count() {return 6;}
        public int[] getMicrocodes() {
            return new int[] {19, 54, 33, 56, 19, 54, 33, 56, 34, 5, 7, 3, -11, 1, 66, 0, 5, 7, 3, 8, 1, 9, 12, 0, 6, 63, 57, 50, 2, 8, 20, 23 };
        }

        /**
         * One entry per microcode, 32 in each array; the EIP offsets 2, 5 and 12 used in execute
         * all occur here.
         */
        public int[] getPositions() {
            return new int[] {1, 1, 1, 1, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 12, 12, 12, 12 };
        }

        /**
         * Lists toString() and then each microcode as "index: value", one per line.
         */
        public String getDisplayString() {
            StringBuilder s = new StringBuilder();
            s.append(toString()).append('\n');
            int[] m = getMicrocodes();
            for (int i = 0; i < m.length; i++)
                s.append(i).append(": ").append(m[i]).append('\n');
            return s.toString();
        }
    }
