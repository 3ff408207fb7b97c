/*
 * Runs a fixed sequence of 11 instructions spanning 28 bytes against a Processor in real mode,
 * together with the tables that describe the same block. execute reads ss, ebp and eax from the
 * processor at entry, and reads ds, ebx and eip later on. It threads every intermediate register
 * value through Java locals and writes registers and flags back only at the end or when a memory
 * access faults. Each of the six memory accesses has its own try block, and its catch rebuilds the
 * state left by the instructions before it. The normal path ends with a conditional jump that
 * decides cpu.eip. getMicrocodes and getPositions return parallel 76-entry arrays, and
 * getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so all working state lives in execute's locals and in the
 * Processor passed to it.
 */
public class FAST_RM_298898196 extends RealModeTemplateBlock {

    public FAST_RM_298898196() {}

    // On a memory fault, the state of the instructions completed so far is committed,
    // EIP is advanced past them and the exception is handed to the processor.
    public int execute(Processor cpu) {
        // Every return in execute, on a fault path or the normal path, reports this value, which
        // equals getX86Count even when only part of the sequence ran.
        int totalCount = 11;
        Segment ss;
        // The stack segment is captured once here, and segment1, segment2, segment3 and segment5
        // are all derived from this same ss local rather than from a fresh read of cpu.ss.
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The address is BP with the immediate -4 added, passed through the 16-bit mask helper.
        // ebp is captured in the same expression and reused for every later BP-relative address.
        int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -4));
        int eax;
        int eax_nef_STORE0_AL_eax_reg0;
        // AL of the captured eax is replaced by the XOR helper's result on AL and AL.
        // eax_nef_STORE0_AL_eax_reg0 keeps that whole register value as the eax snapshot for the
        // next catch blocks, and AL is read back from it to get the byte that is stored.
        int reg0_nef_LOAD0_AL_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax = cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax))));
        // First fault point, the byte store to SS:[BP-4]. Nothing has been written to cpu yet, so
        // the catch must commit everything the earlier step produced.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_MASK16_addr0, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException pe) {
            // The normal path sets flags only at the very end, so each catch recomputes the flags
            // itself. Here carry and overflow come from the argument-less bitwise helpers, and
            // parity, zero and sign come from the XOR result.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -4));
            // Every exit path writes the flags in the order overflow, sign, zero, parity, carry,
            // with auxiliary carry placed before parity once an add has run. This path leaves
            // auxiliary carry untouched.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            // Only eax is committed here because no earlier step wrote another register. ebx is
            // first written on the path that follows the BX assignment.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // The increment 2 equals positions[0..4], the position of the first group, which is
            // all that completed before this store.
            cpu.eip += 2;
            // Registers, flags and eip are committed before the exception is handed over, so
            // handleRealModeException sees the processor as it stands after the completed prefix.
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        Segment segment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same BP-relative form as before but with offset -12, and with addr0_nef_MEM_RESET() as
        // the base instead of the literal 0 used for the first address.
        int addr0_nef_ADDR_MASK16_addr01 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException pe) {
            // The flags and eax match the previous catch: the store that completed before this
            // load changed only memory, so the XOR result still determines them.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // Advances by 5, the positions value of entries 5 to 12, so the completed store is
            // skipped past.
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        // The word from SS:[BP-12] is kept so it can be merged into AX on later paths and on the
        // normal path.
        int wordBpMinus12 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr02 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -1));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_MASK16_addr02);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_AX_eax_reg0;
            // The word load is now complete, so eax gets AX replaced by wordBpMinus12, built on
            // top of the earlier AL snapshot.
            int eaxValue = eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    wordBpMinus12);
            // The flags still come from the XOR result because the word move into AX produced no
            // new flag values in this code.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -1));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.eax = eaxValue;
            // 8 is the positions value of entries 13 to 20, the third group.
            cpu.eip += 8;
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        // The byte from SS:[BP-1] stays in reg1 form for the add into AL.
        int byteBpMinus1 = reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        Segment segment3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -6));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_AX_eax_reg0;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_AL_eax_reg01;
            int eax_nef_STORE0_AH_eax_reg0;
            // Rebuilds eax for two completed steps beyond the byte load. First AX becomes the word
            // from BP-12. Next AL becomes AL plus byteBpMinus1 through the add helper. Finally AH
            // goes through the add-with-carry helper with immediate 0, and the carry-in is 1 if
            // the AL add's carry helper reports true and 0 otherwise.
            int eaxValue = eax_nef_STORE0_AH_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    wordBpMinus12),
                    reg0_nef_ADD_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg0),
                    byteBpMinus1)),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            // Every flag from here to the overflow flag is computed by calling the add-with-carry
            // helper again with the same three arguments rather than reusing one result. Its
            // inputs must therefore stay identical to those in the eaxValue expression above.
            boolean cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            // Auxiliary carry and overflow also need the immediate 0 and the reg2 helper applied
            // to the original AH, so they depend on the operands as well as the sum.
            boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01)));
            boolean zflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -6));
            cpu.setOverflowFlag(oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADC_O8_FLAGS_reg0);
            // This is the first path that sets the auxiliary-carry flag, because its flags come
            // from an arithmetic step rather than the bitwise helpers.
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0);
            cpu.eax = eaxValue;
            // 14 is skipped to because the groups at positions 11 and 14 (the add and the
            // add-with-carry) completed along with the earlier ones.
            cpu.eip += 14;
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        // The word from SS:[BP-6] is the second operand of the 16-bit add that follows.
        int wordBpMinus6 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        // This is the only access that goes through DS instead of the captured ss, and cpu.ds is
        // read here instead of at entry.
        Segment segment4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax_nef_STORE0_AX_eax_reg0;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_AL_eax_reg01;
        int eax_nef_STORE0_AH_eax_reg0;
        int reg0_nef_LOAD0_AX_eax;
        int reg0_nef_ADD_reg0_reg11;
        int eax_nef_STORE0_AX_eax_reg01;
        int ebx_nef_STORE0_BX_ebx_reg0;
        // One nested expression repeats the AX, AL and AH updates and then adds wordBpMinus6 to AX
        // with the 16-bit add helper. It copies the resulting AX into BX of cpu.ebx, which is read
        // here, and masks BX into the DS offset. reg0_nef_LOAD0_AX_eax and reg0_nef_ADD_reg0_reg11
        // are saved because every later flag computation needs the pre-add AX and the sum.
        int addr0_nef_ADDR_MASK16_addr04 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BX_ebx_reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                wordBpMinus12),
                reg0_nef_ADD_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg0),
                byteBpMinus1)),
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0)),
                reg0_nef_ADD_reg0_reg11 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                wordBpMinus6))))));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment4,
                    addr0_nef_ADDR_MASK16_addr04);
        } catch (ProcessorException pe) {
            // The flags now come from the 16-bit add. Carry, parity, zero and sign use only the
            // sum, while auxiliary carry and overflow also take the word operand and the reg2
            // helper applied to the pre-add AX.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    wordBpMinus6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    wordBpMinus6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BX_ebx_reg0));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // BX has been written by now, so this path and all later ones commit ebx together with
            // eax.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg01;
            // The increment 19 matches entries 49 and 50 of getPositions.
            cpu.eip += 19;
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        // The byte read from DS:[BX] becomes the new AL on the paths below.
        int byteAtBx = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr05 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -3));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr01;
        try {
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr01 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment5,
                    addr0_nef_ADDR_MASK16_addr05);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_AL_eax_reg02;
            // The only change to eax for this catch is AL replaced by byteAtBx, laid over the AX
            // value that followed the 16-bit add.
            int eaxValue = eax_nef_STORE0_AL_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg01,
                    byteAtBx);
            // The flags are unchanged from the previous catch: the byte move into AL produces no
            // flag values here, so the 16-bit add still supplies them.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    wordBpMinus6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    wordBpMinus6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -3));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eaxValue;
            // 21 is the positions value of entries 51 to 56.
            cpu.eip += 21;
            cpu.handleRealModeException(pe);
            return totalCount;
        }
        int eax_nef_STORE0_AL_eax_reg02;
        int eax_nef_STORE0_AL_eax_reg03;
        // After all six accesses succeed, AL becomes byteAtBx and then the AND helper's result of
        // that AL with the byte from SS:[BP-3]. finalEax is what the normal path commits.
        int finalEax = eax_nef_STORE0_AL_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg01,
                byteAtBx),
                RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg02),
                reg1_hef_LOAD1_MEM_BYTE_seg0_addr01));
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // The next eip comes from three inputs. The first is cpu.eip advanced by the block length
        // 28, matching getX86Length. The second is the immediate 6. The third is the zero flag of
        // AL ANDed with itself. That zero flag is kept in a local so setZeroFlag below writes the
        // same value the jump used.
        int eip_nef_JZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                28), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6),
                zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg03),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_AL_eax_reg03))));
        // The closing flags mostly come from the AL-with-itself AND result: parity and sign from
        // it, carry and overflow from the bitwise helpers. Auxiliary carry is the one flag still
        // taken from the earlier 16-bit add.
        boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                wordBpMinus6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax));
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The flags are written in the same order as on the fault paths, with auxiliary carry
        // included as on the later catches.
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip is assigned the jump helper's result instead of being incremented, so whichever
        // target the zero flag selects is where execution resumes after this block.
        cpu.eip = eip_nef_JZ_O8_eip_reg0_zflag;
        // Both registers changed by the block are committed last, with ebx holding the BX copy and
        // eax holding the AND result in AL.
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        cpu.eax = finalEax;
        return totalCount;
    }

    /**
     * Must agree with the 28 passed to the eip update in execute and with the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 28;
    }

    /**
     * Matches totalCount in execute and the number of distinct values in getPositions, which has
     * 11 (2, 5, 8, 11, 14, 17, 19, 21, 24, 26, 28).
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Builds a new 76-entry array on every call, so a caller that changes it does not affect later
     * calls. Entry i pairs with entry i of getPositions, whose length is also 76.
     */
    public int[] getMicrocodes() {
        int[] mCodes = new int[76];
        mCodes[0] = 34;
        mCodes[1] = 73;
        mCodes[2] = 41;
        mCodes[3] = 24;
        mCodes[4] = 39;
        mCodes[5] = 34;
        mCodes[6] = 5;
        mCodes[7] = 7;
        mCodes[8] = 3;
        mCodes[9] = -4;
        mCodes[10] = 1;
        mCodes[11] = 66;
        mCodes[12] = 0;
        mCodes[13] = 5;
        mCodes[14] = 7;
        mCodes[15] = 3;
        mCodes[16] = -12;
        mCodes[17] = 1;
        mCodes[18] = 9;
        mCodes[19] = 12;
        mCodes[20] = 0;
        mCodes[21] = 34;
        mCodes[22] = 5;
        mCodes[23] = 7;
        mCodes[24] = 3;
        mCodes[25] = -1;
        mCodes[26] = 1;
        mCodes[27] = 88;
        mCodes[28] = 20;
        mCodes[29] = 24;
        mCodes[30] = 62;
        mCodes[31] = 0;
        mCodes[32] = 46;
        mCodes[33] = 26;
        mCodes[34] = 0;
        mCodes[35] = 69;
        mCodes[36] = 60;
        mCodes[37] = 102;
        mCodes[38] = 6;
        mCodes[39] = 5;
        mCodes[40] = 7;
        mCodes[41] = 3;
        mCodes[42] = -6;
        mCodes[43] = 1;
        mCodes[44] = 52;
        mCodes[45] = 20;
        mCodes[46] = 12;
        mCodes[47] = 35;
        mCodes[48] = 0;
        mCodes[49] = 6;
        mCodes[50] = 15;
        mCodes[51] = 14;
        mCodes[52] = 18;
        mCodes[53] = 1;
        mCodes[54] = 22;
        mCodes[55] = 24;
        mCodes[56] = 0;
        mCodes[57] = 34;
        mCodes[58] = 5;
        mCodes[59] = 7;
        mCodes[60] = 3;
        mCodes[61] = -3;
        mCodes[62] = 1;
        mCodes[63] = 88;
        mCodes[64] = 57;
        mCodes[65] = 24;
        mCodes[66] = 39;
        mCodes[67] = 0;
        mCodes[68] = 34;
        mCodes[69] = 73;
        mCodes[70] = 57;
        mCodes[71] = 39;
        mCodes[72] = 2;
        mCodes[73] = 8;
        mCodes[74] = 6;
        mCodes[75] = 45;
        return mCodes;
    }

    /**
     * Returns a new array parallel to getMicrocodes. Its values never decrease and run from 2 to
     * 28, and each value repeats across a run of consecutive entries. The eip increments used in
     * execute's catch blocks (2, 5, 8, 14, 19 and 21) are all among these values.
     */
    public int[] getPositions() {
        int[] positions = new int[76];
        // The first five entries share 2, the same value execute adds to eip when the first store
        // faults.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 8;
        positions[21] = 11;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 11;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 11;
        positions[28] = 11;
        positions[29] = 11;
        positions[30] = 11;
        positions[31] = 11;
        // Entries 32 to 37 share 14, the increment used when the read of SS:[BP-6] faults.
        positions[32] = 14;
        positions[33] = 14;
        positions[34] = 14;
        positions[35] = 14;
        positions[36] = 14;
        positions[37] = 14;
        positions[38] = 17;
        positions[39] = 17;
        positions[40] = 17;
        positions[41] = 17;
        positions[42] = 17;
        positions[43] = 17;
        positions[44] = 17;
        positions[45] = 17;
        positions[46] = 17;
        positions[47] = 17;
        positions[48] = 17;
        // Only two entries carry 19, which is the increment applied when the DS:[BX] read faults.
        positions[49] = 19;
        positions[50] = 19;
        positions[51] = 21;
        positions[52] = 21;
        positions[53] = 21;
        positions[54] = 21;
        positions[55] = 21;
        positions[56] = 21;
        positions[57] = 24;
        positions[58] = 24;
        positions[59] = 24;
        positions[60] = 24;
        positions[61] = 24;
        positions[62] = 24;
        positions[63] = 24;
        positions[64] = 24;
        positions[65] = 24;
        positions[66] = 24;
        positions[67] = 24;
        positions[68] = 26;
        positions[69] = 26;
        positions[70] = 26;
        positions[71] = 26;
        // The final four entries end at 28, equal to getX86Length.
        positions[72] = 28;
        positions[73] = 28;
        positions[74] = 28;
        positions[75] = 28;
        return positions;
    }

    /**
     * Produces this object's toString() on the first line, followed by one "index: value" line for
     * each entry of a freshly built getMicrocodes array. With the values above the output begins
     * "0: 34" then "1: 73" and ends "75: 45", each line ending in a newline.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
