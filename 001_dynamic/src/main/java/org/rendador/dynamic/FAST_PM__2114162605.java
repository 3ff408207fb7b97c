/*
 * Emulates a fixed run of 16-bit-addressed protected-mode instructions on the Processor given to
 * execute. It loads BX and ES from the word pair at BP-30, adds 2 to the word at BP-30, copies the
 * word at ES:BX to BP-26, zeroes BP-24, forms AX from that word and the byte at BP-2, pushes a
 * series of words including SS and CS, and ends with a call. Register, segment and flag results
 * stay in locals until one final commit to cpu. Each memory step has its own try, whose catch
 * commits only the finished work before handing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Describes one 47-byte block five ways: execute runs it, and getX86Length, getX86Count,
 * getMicrocodes and getPositions report its size, instruction count and micro-operation layout.
 * Those four getters return constants, so they must stay in step with the offsets and counts
 * hard-coded in execute.
 */
public class FAST_PM__2114162605
extends ProtectedModeTemplateBlock
{
    // Runs the compiled block; on a fault, the state reached so far is committed before the exception is handled.
    public int execute(Processor cpu)
    {
        // Byte length of the whole block, the same 47 that getX86Length returns; only the final
        // return-address calculation uses it.
        int eipoffset = 47;
        // Returned unchanged from every exit, including all sixteen fault paths, so a caller gets
        // 18 whether or not the block finished.
        int icount = 18;
        // SS is read once and reused for every stack-relative operand and every push. No step in
        // this block replaces SS, so the cached reference stays current to the end.
        Segment ss = cpu.ss;
        // Operands addressed through BP use the stack segment. Each later BP access therefore
        // reloads from the same ss reference.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // Offset of the word pair at BP-30, the first of several BP-relative locals this block
        // uses. The same -30 appears in the microcode array, fourth entry. This address is built
        // from 0, while later ones start from addr0_nef_MEM_RESET().
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -30));
        int loadedBx;
        Segment es;
        try {
        // First word of the pair. It is held locally as loadedBx and merged into cpu.ebx only when
        // a later commit runs. A fault anywhere in this try therefore leaves cpu.ebx untouched.
        loadedBx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        // Second word of the pair, two bytes above the first. It is used as the selector for the
        // new ES.
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2));
        // Building ES consults the LDT and GDT registers and can throw, so it sits inside the same
        // try as the two loads. The result is only a local here; cpu.es is written by a later
        // catch or by the final commit.
        es = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr, reg1);
        } catch (ProcessorException pe0)
        {
            cpu.eip = cpu.eip & 0xffffffff;
            // Nothing has been committed on this path: ES, EBX, flags and eip are all as they were
            // when execute began. The handler therefore sees the processor exactly as it was
            // before the first instruction.
            cpu.handleProtectedModeException(pe0);
            // The full count is returned even though no instruction completed.
            return icount;
        }
        // Rebuilds the same BP-30 address as addr0. The add below therefore updates the word that
        // BX was just loaded from: BX keeps the old value, while memory gets the value plus 2.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -30));
        int oldWord;
        int addend;
        int sum;
        try {
        // The old word is kept because the auxiliary-carry and overflow flags are later computed
        // from both operands as well as the sum.
        oldWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        // sum and addend are captured inline so that flags can be rebuilt from them on any later
        // exit. The flags are not written to cpu here, because the read and write share one try
        // and either may fault.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr1, sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldWord, addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException pe1)
        {
            // The load of BX and ES finished, so both are committed. The add faulted before its
            // result was kept, so the flags are left alone.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, loadedBx);
            cpu.es = es;
            cpu.ebx = faultEbx;
            // An offset of 3 equals the position recorded for the first twelve microcodes in
            // getPositions. eip is moved past the finished first instruction, so the handler sees
            // the add as the faulting one.
            cpu.eip = cpu.eip + 3;
            cpu.handleProtectedModeException(pe1);
            return icount;
        }
        // Unlike the BP-based operands, this read goes through the ES value produced by the first
        // step, not through SS.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        int ebx;
        // The BX-based offset uses loadedBx merged into the current EBX. This read therefore
        // follows the far pointer just taken from BP-30, not the bumped copy left in memory.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, loadedBx)));
        int value;
        try {
        // The word at ES:BX. It later becomes AX, and its high byte survives into the value pushed
        // at the first push.
        value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException pe2)
        {
            // From this handler on, every exit rebuilds the six flags from the same sum, addend
            // and oldWord. No step after the add changes them, so each exit commits the flags the
            // add produced.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            // Derived from the add's first operand; both auxiliary carry and overflow take it
            // together with the result and the second operand.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx));
            // The commit covers ES, all six flags and EBX, which are the results of the two
            // completed instructions; EAX is not touched because the failing read never produced
            // AX.
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            // Seven bytes, matching the position of microcodes 12 to 23, skip the two finished
            // instructions.
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(pe2);
            return icount;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -26));
        int eax;
        // The word read through ES:BX is merged into EAX, and ax is read back from that merged
        // value. Later writes and pushes use ax rather than the raw load, which keeps them
        // consistent with the committed register.
        int ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, value));
        try {
        // Stores AX to the local at BP-26. That same word is pushed again later, at the push that
        // reads BP-26.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg3, addr3, ax);
        } catch (ProcessorException pe3)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -26));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            // From here on EAX is part of the commit, since its load has completed.
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(pe3);
            return icount;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -24));
        // The constant 0 is written to the local at BP-24. That local is read back later and
        // pushed as one of the arguments.
        int zero = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg4, addr4, zero);
        } catch (ProcessorException pe4)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -24));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip = cpu.eip + 13;
            cpu.handleProtectedModeException(pe4);
            return icount;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP-2 is the only byte-sized operand in the block.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int lowByte;
        try {
        // A byte load. It replaces only AL, so AH keeps the high byte of the word read through
        // ES:BX.
        lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr5);
        } catch (ProcessorException pe5)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            // Eighteen bytes skip the five completed instructions, matching the positions of
            // microcodes 38 to 46.
            cpu.eip = cpu.eip + 18;
            cpu.handleProtectedModeException(pe5);
            return icount;
        }
        int eaxWithAl;
        // AL is replaced while the rest of EAX is kept. For example, if AX held 0x1234 and the
        // byte at BP-2 is 0xAB, the pushed word is 0x12AB.
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, lowByte));
        // ESP is read once and threaded through esp1 to esp9 and then callEsp. Each push write
        // receives the pointer as it stood before that push, and the matching esp_nef call gives
        // the pointer after it.
        int esp = cpu.esp;
        try {
        // First push, made from the pointer as read. If it faults, cpu.esp is not written, so the
        // stack pointer stays where it began.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, esp);
        } catch (ProcessorException pe6)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            // The byte load completed, so EAX is committed with the new AL.
            cpu.eax = eaxWithAl;
            cpu.eip = cpu.eip + 21;
            cpu.handleProtectedModeException(pe6);
            return icount;
        }
        int esp1;
        try {
        // Pushes the SS selector word. esp1 is the pointer after the first push, and it is
        // computed in the call's argument list so that the later pushes can chain from it.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss), esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp));
        } catch (ProcessorException pe7)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -40))));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = faultEax;
            cpu.eip = cpu.eip + 25;
            cpu.handleProtectedModeException(pe7);
            return icount;
        }
        int eaxLea;
        // Loads AX with the 16-bit address of BP-40 itself, not with memory at that address: the
        // address helper's result goes straight into a register and nothing is read from the
        // segment.
        int leaAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLea = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -40)))));
        // The pointer after the SS push; the LEA result is pushed from here.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, leaAx, esp2);
        } catch (ProcessorException pe8)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Two pushes had completed when this push faulted, so ESP is committed as esp2 and the
            // failing third push leaves no trace.
            cpu.esp = esp2;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 26;
            cpu.handleProtectedModeException(pe8);
            return icount;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -24));
        int esp3;
        try {
        // Pushes the zero stored earlier at BP-24, reading it back from memory. The read and the
        // push share one try, so a fault in either goes to the same handler.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg6, addr6), esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2));
        } catch (ProcessorException pe9)
        {
            // Recomputed rather than taken from esp3, because a Java local assigned inside the try
            // cannot be read in its catch. The value equals the pointer after the three completed
            // pushes.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -24));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            // Twenty-seven bytes match the position of microcodes 67 and 68 in getPositions,
            // skipping the three completed pushes and the LEA.
            cpu.eip = cpu.eip + 27;
            cpu.handleProtectedModeException(pe9);
            return icount;
        }
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -26));
        int esp4;
        try {
        // Pushes the word stored at BP-26, the copy of the word read through ES:BX.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7, addr7), esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3));
        } catch (ProcessorException pe10)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -26));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 30;
            cpu.handleProtectedModeException(pe10);
            return icount;
        }
        Segment seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
        int esp5;
        try {
        // Pushes the word at BP-22, a local that no earlier step in this block writes.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg8, addr8), esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4));
        } catch (ProcessorException pe11)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 33;
            cpu.handleProtectedModeException(pe11);
            return icount;
        }
        Segment seg9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Positive offsets, 22 here and 20 below, reach above BP, unlike the negative ones used
        // elsewhere. These are the only two pushes whose source lies above BP.
        int addr9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 22));
        int esp6;
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg9, addr9), esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp5));
        } catch (ProcessorException pe12)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp5);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 22));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 36;
            cpu.handleProtectedModeException(pe12);
            return icount;
        }
        Segment seg10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 20));
        int esp7;
        try {
        // Last of the five memory-sourced pushes. Their order is BP-24, BP-26, BP-22, BP+22,
        // BP+20, so the BP+20 word ends up lowest on the stack before CS.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg10, addr10), esp7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp6));
        } catch (ProcessorException pe13)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp6);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 20));
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 39;
            cpu.handleProtectedModeException(pe13);
            return icount;
        }
        // CS is read for the first time here. It is both pushed and passed to the call-target
        // helper, so a single read serves both.
        Segment cs = cpu.cs;
        int esp8;
        try {
        // The CS selector word goes on the stack just before the return address. The callee
        // therefore finds the CS word directly above the return offset.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs), esp8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp7));
        } catch (ProcessorException pe14)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp7);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            // Forty-three bytes equals the lone 43 in getPositions (microcode 109), skipping every
            // step before the call.
            cpu.eip = cpu.eip + 43;
            cpu.handleProtectedModeException(pe14);
            return icount;
        }
        // Pointer after all nine pushes: the AX byte merge, SS, the LEA result, the five memory
        // words and CS.
        int esp9 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp8);
        // The return address is eip advanced by 47, the full block length. The call is the last
        // instruction, so execution resumes just past the block.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, eipoffset);
        int callEsp;
        int targetEip;
        try {
        // The return address is written to the stack before either the new ESP or the target is
        // formed. A fault here commits ESP as esp9 and leaves eip pointing at the call.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp9, returnEip);
        callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, esp9);
        // The target comes from CS, the return eip and a 16-bit immediate that also appears, just
        // before the final entry, in the microcode array.
        targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(62509));
        } catch (ProcessorException pe15)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp9;
            cpu.ebx = ebx;
            cpu.eax = eaxLea;
            cpu.eip = cpu.eip + 44;
            cpu.handleProtectedModeException(pe15);
            return icount;
        }
        // The normal path rebuilds the flags the same way each handler does, then commits
        // everything at once. Nothing reaches cpu before this point unless an earlier step
        // faulted.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldWord);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the call target outright instead of an offset, so control leaves this block.
        cpu.eip = targetEip;
        // callEsp is derived from esp9, the pointer after the CS push. It is the helper's result
        // for the call's own push.
        cpu.esp = callEsp;
        // EBX still holds the value loaded in the first step. It was merged once and is reused
        // unchanged by every later commit.
        cpu.ebx = ebx;
        // The final EAX is the LEA result. It replaced the AX built from the ES:BX word and the
        // BP-2 byte once that value had been pushed.
        cpu.eax = eaxLea;
        return icount;
    }
    /**
     * Equals eipoffset in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 47;
    }
    /**
     * Equals icount, the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 18;
    }
    /**
     * A 116-entry array. Immediates used by execute appear inline, such as -30 and 2 in the first
     * twelve entries and -26, -24, -2, -40, -22, 22 and 20 further on.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 5, 7, 3, -30, 1, 9, 3, 2, 52, 15, 85, 0, 5, 7, 3, -30, 1, 9, 27, 2, 20, 21, 35, 0, 59, 18, 1, 9, 12, 0, 6, 5, 7, 3, -26, 1, 21, 0, 13, 0, 5, 7, 3, -24, 1, 21, 0, 5, 7, 3, -2, 1, 22, 24, 0, 6, 4, 5, 7, 3, -40, 1, 79, 12, 0, 134, 4, 6, 4, 5, 7, 3, -24, 1, 9, 4, 0, 5, 7, 3, -26, 1, 9, 4, 0, 5, 7, 3, -22, 1, 9, 4, 0, 5, 7, 3, 22, 1, 9, 4, 0, 5, 7, 3, 20, 1, 9, 4, 0, 0, 171, 4, 2, 13, 62509, 28 };
    }
    /**
     * Also 116 entries, one for each microcode. The values never decrease and end at 47, and the
     * offsets the fault handlers add to eip are drawn from them.
     */
    public int[] getPositions()
    {
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 13, 18, 18, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 25, 25, 25, 25, 25, 25, 25, 25, 26, 26, 27, 27, 30, 30, 30, 30, 30, 30, 30, 30, 33, 33, 33, 33, 33, 33, 33, 33, 36, 36, 36, 36, 36, 36, 36, 36, 39, 39, 39, 39, 39, 39, 39, 39, 42, 42, 42, 42, 42, 42, 42, 42, 43, 44, 44, 47, 47, 47, 47 };
    }
    /**
     * The text is toString followed by one line per microcode giving its index and value, so the
     * first line after the header reads "0: 5".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Fetches a fresh array through getMicrocodes and walks it in order.
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
