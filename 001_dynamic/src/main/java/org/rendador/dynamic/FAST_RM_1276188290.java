/*
 * Runs a fixed sequence of real-mode x86 work against a Processor in one Java call. It reads bytes
 * and words from the stack frame at fixed offsets from BP, builds five 16-bit values, pushes them
 * onto SS, and then performs a near call. Every intermediate register, flag and esp value lives in
 * a Java local until the end. If a memory access faults, its catch block commits only the values
 * reached by the steps that completed, moves eip forward, and hands the exception to the
 * processor. The remaining methods report the block's byte length of 88, a count of 35, and two
 * parallel 207-entry tables, one of which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of RealModeTemplateBlock with no fields. An instance carries no state between calls,
 * and every value execute needs comes from the Processor passed in or from literals in the code.
 */
public class FAST_RM_1276188290 extends RealModeTemplateBlock
{
    /**
     * Runs the whole block and returns 35 on every path, whether it succeeds or faults. Segment
     * registers, ebp, esp and the general registers are read from cpu and passed through locals.
     * cpu.eax, ecx, edx, ebx, esp and eip are written only in the final commit or inside a catch.
     * Each call that can throw ProcessorException sits in its own try. Its catch rebuilds the
     * values reached so far, commits them, advances eip, calls handleRealModeException and
     * returns.
     */
    public int execute(Processor cpu)
    {
        // Same value getX86Count returns. Every return statement uses it, including the fault
        // paths, so the return value alone never shows how far the block got before a fault.
        int x86count = 35;
        Segment ss;
        // SS is read from cpu once and kept in ss. Every later stack load, every push and the call
        // write reuse this captured reference instead of reading cpu.ss again. The Segment
        // returned here serves only the first load.
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // Address of the first load is 0 plus BP plus the displacement -5, masked to 16 bits. With
        // BP = 0x0003 the sum is -2, and the mask gives 0xFFFE, so a small BP wraps to the top of
        // the segment instead of going negative. ebp is captured here and reused by every later
        // BP-relative address in the block.
        int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -5));
        // Declared outside the try so the loaded value can be used after it. Java accepts this
        // because the matching catch always returns, so the variable is definitely assigned on the
        // path that continues.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            // First memory access of the block. If it faults, no register, flag or stack change
            // has been computed yet, so the catch has nothing to commit except the eip adjustment.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -5));
            // Adds 0 because nothing has completed. Later catches add larger offsets (5, 6, 9 and
            // so on up to 85), and each of those values also appears among the entries of
            // getPositions.
            cpu.eip += 0;
            // The fault is handed to the processor with cpu unchanged from entry. No register or
            // flag setter has run on this path.
            cpu.handleRealModeException(e);
            // Returns the full count even though no step completed. The caller sees the same 35
            // here as on success.
            return x86count;
        }
        int eax_nef_STORE0_AL_eax_reg0;
        int eax_nef_STORE0_AH_eax_reg0;
        // Builds AX from the loaded byte. The byte is stored into AL, then AH is XORed with
        // itself, which always yields 0, so AX becomes the zero-extended byte. A byte of 0x9C
        // gives AX = 0x009C whatever AH held before. The eax values after the AL store and after
        // the AH store are kept in separate locals because later flag and commit code reads them.
        int reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                reg0_hef_LOAD0_MEM_BYTE_seg0_addr0),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))));
        // esp holds the value on entry. It feeds the chain of esp_nef_PUSH_O16_A16_esp calls that
        // gives the stack pointer after each later push.
        int esp;
        // The write helper receives esp as it was before the push. The decremented esp is computed
        // separately by esp_nef_PUSH_O16_A16_esp, so each later push passes the previous result
        // through that helper once more.
        int initialEsp = esp = cpu.esp;
        try {
            // First push of AX to SS. The byte load and the XOR have already completed when this
            // write runs, so a fault here must commit their results even though the push itself
            // did not happen.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax, initialEsp);
        } catch (ProcessorException e) {
            // Flags after the XOR of AH with itself. Carry and overflow come from helpers that
            // take no arguments. Parity, zero and sign are derived from the XOR result, which is
            // recomputed inline rather than read from a stored local.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The flags are written one by one through cpu setters before the registers. Auxiliary
            // carry is not set on this path because no step so far has computed it.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            // Commits the zero-extended AX built above. esp is not written because the push did
            // not complete.
            cpu.eax = eax_nef_STORE0_AH_eax_reg0;
            // Moves eip on by 5, past the load and the XOR, before the processor handles the
            // fault.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Every stack access reloads its segment from the captured ss. All stack reads and writes
        // in the block therefore use the same segment object.
        Segment segment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second address is BP - 12, wrapped to 16 bits. MEM_RESET supplies the start of the
        // address chain, in the same place where the first address used a literal 0.
        int addr0_nef_ADDR_MASK16_addr01 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            // This load runs after the first push, so a fault here has to commit that push's esp
            // change as well as the AX and flag values from before it.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException e) {
            int esp_nef_PUSH_O16_A16_esp;
            // The first push has completed, so esp is committed one push below its entry value.
            // The push helper is applied again to the saved entry esp instead of reading a stored
            // result.
            int newEsp = esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // Flags are still those of the XOR. Loading a value from memory computes no flags
            // here, so the same XOR-based expressions reappear.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            // Only esp and eax change on this path. ebx, ecx and edx are not written because no
            // step before this fault produces them.
            cpu.esp = newEsp;
            cpu.eax = eax_nef_STORE0_AH_eax_reg0;
            // Six bytes in, one more than the previous fault path, because the push completed.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Word from BP - 12. It becomes the new AX and is the starting operand for the first add
        // and multiply.
        int wordAtBpMinus12 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP + 4 is a positive displacement, so this byte comes from above the frame base rather
        // than below it like the earlier reads.
        int addr0_nef_ADDR_MASK16_addr02 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 4));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_MASK16_addr02);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AX_eax_reg0;
            // Loading the word into AX has completed before this fault. Only AX is replaced, and
            // the rest of eax is taken from the value left by the XOR step.
            int newEax = eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0,
                    wordAtBpMinus12);
            int esp_nef_PUSH_O16_A16_esp;
            // esp is committed one push down from entry, since only the first push has run.
            int newEsp = esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // Flags stay those of the XOR. The MOV into AX computes none, so the same expressions
            // are rebuilt here.
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 4));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = newEsp;
            cpu.eax = newEax;
            // Nine bytes in: the MOV into AX has completed in addition to the earlier steps.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Byte from BP + 4. It is added to AL, with the carry passed into AH, in every later use
        // on the first multiply path.
        int byteAtBpPlus4 = reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        Segment segment3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            // Word from BP - 8, the multiplier for the first multiply. A fault here means the byte
            // add and the add-with-carry have both already run.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException e) {
            // These locals are declared before the nested assignment chain so each intermediate
            // eax and the 8-bit sum can be read by the flag calls that follow.
            int eax_nef_STORE0_AX_eax_reg0;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_AL_eax_reg01;
            int eax_nef_STORE0_AH_eax_reg01;
            // Rebuilds AX after the 8-bit pair: AL += byte[BP+4], then AH += 0 plus the carry from
            // that add. For AX = 0x01F0 and a byte of 0x20, AL becomes 0x10 with carry 1, and AH
            // becomes 0x01 + 0 + 1 = 0x02, giving 0x0210. That is the same as a 16-bit add of the
            // zero-extended byte.
            int newEax = eax_nef_STORE0_AH_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0,
                    wordAtBpMinus12),
                    reg0_nef_ADD_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg0),
                    byteAtBpPlus4)),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            int esp_nef_PUSH_O16_A16_esp;
            int newEsp = esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // Carry after the add-with-carry is computed from the earlier ADD's carry, the
            // immediate 0 and the ADC result. The ADC's own carry therefore depends on the carry
            // it consumed.
            boolean cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            // Auxiliary carry and overflow are computed from three inputs: the ADC result, the
            // immediate 0, and a value that reg2_nef_ADC_reg0 derives from the AH held before the
            // ADC.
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
                    ebp), -8));
            // All six flags come from the add-with-carry, the last step before this fault that
            // computes flags. The ADD into AL before it is used only for its carry.
            cpu.setOverflowFlag(oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0);
            // esp is still one push down from entry, since no second push has been attempted yet.
            cpu.esp = newEsp;
            cpu.eax = newEax;
            // eip moves on by 15 bytes, past the add-with-carry that completed before this load.
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Word from BP - 8. It goes into CX and is the multiplier for the first multiply.
        int wordAtBpMinus8 = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment segment4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP + 10 byte, added to AL after the first multiply.
        int addr0_nef_ADDR_MASK16_addr04 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 10));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr01;
        try {
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr01 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment4,
                    addr0_nef_ADDR_MASK16_addr04);
        } catch (ProcessorException e) {
            // Locals for the CX store, the CX operand and each eax stage, so that the DX and flag
            // calculations below can refer to the exact multiply inputs.
            int ecx_nef_STORE0_CX_ecx_reg0;
            int reg0_nef_LOAD0_CX_ecx;
            int eax_nef_STORE0_AX_eax_reg0;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_AL_eax_reg01;
            int eax_nef_STORE0_AH_eax_reg01;
            int eax_nef_IMULA_O16_reg0_eax;
            // In this catch the multiply has completed. CX receives the word from BP - 8, then
            // IMULA multiplies the AX from the previous step (already increased by byte[BP+4]) by
            // CX. With AX = 5 and CX = 10, the new AX is 50.
            int newEax = eax_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                    wordAtBpMinus8)),
                    eax_nef_STORE0_AH_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0,
                    wordAtBpMinus12),
                    reg0_nef_ADD_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg0),
                    byteAtBpPlus4)),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0)));
            // The multiply also yields an edx value, derived from the entry cpu.edx together with
            // the same CX and AX operands. It is committed because the multiply finished before
            // the fault.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            int esp_nef_PUSH_O16_A16_esp;
            int newEsp = esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // Carry and overflow come from the multiply. Parity, auxiliary carry, zero and sign
            // are still taken from the earlier add-with-carry, the only helpers this catch uses
            // for those four.
            boolean cflag_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx,
                    eax_nef_STORE0_AH_eax_reg01);
            boolean pflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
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
            boolean oflag_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx,
                    eax_nef_STORE0_AH_eax_reg01);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 10));
            // Overflow and carry go in from the multiply, and the other four flags from the
            // add-with-carry, as computed above.
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            cpu.esp = newEsp;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            // ecx is committed for the first time, since CX was loaded before this fault. No
            // earlier catch writes it.
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = newEax;
            // Twenty bytes in, past the multiply.
            cpu.eip += 20;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // These locals hold each stage of the second pushed value. Later catches and the final
        // commit read several of them, for example reg0_nef_LOAD0_CX_ecx and
        // eax_nef_STORE0_AH_eax_reg01 for the DX calculation.
        int ecx_nef_STORE0_CX_ecx_reg0;
        int reg0_nef_LOAD0_CX_ecx;
        int eax_nef_STORE0_AX_eax_reg0;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_AL_eax_reg01;
        int eax_nef_STORE0_AH_eax_reg01;
        int eax_nef_IMULA_O16_reg0_eax;
        int reg0_nef_ADD_reg0_reg11;
        int eax_nef_STORE0_AL_eax_reg02;
        int eax_nef_STORE0_AH_eax_reg02;
        int eax_nef_STORE0_AX_eax_reg01;
        // Full second pushed value: AX = word[BP-12]; AX += byte[BP+4] through ADD AL and ADC AH;
        // CX = word[BP-8]; AX = AX * CX; AX += byte[BP+10] the same way; AX is shifted left by 1.
        // With 3, 2, 10 and 1 this gives ((3 + 2) * 10 + 1) * 2 = 102. The result of each stage is
        // assigned to its own local as the chain is evaluated.
        int reg0_nef_LOAD0_AX_eax1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                wordAtBpMinus8)),
                eax_nef_STORE0_AH_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0,
                wordAtBpMinus12),
                reg0_nef_ADD_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg0),
                byteAtBpPlus4)),
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0))),
                reg0_nef_ADD_reg0_reg11 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax),
                reg1_hef_LOAD1_MEM_BYTE_seg0_addr01)),
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))));
        int esp_nef_PUSH_O16_A16_esp;
        // esp after the first push. It is handed to the second write as the pre-push value, and if
        // that write faults this value is what gets committed.
        int secondPushEsp = esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            // Second push of the shifted AX. A fault here has to commit the multiply's DX, the new
            // CX and AX, and the shift's flags.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax1, secondPushEsp);
        } catch (ProcessorException e) {
            // DX from the first multiply is committed, since the multiply completed before this
            // push.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            // Flags after the shift by 1. Each SHL flag helper receives the corresponding flag
            // from the second add-with-carry as an input, alongside the shifted value and a count
            // derived from the immediate 1.
            boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1 = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1 = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            // Auxiliary carry has no SHL helper in this catch and is taken from the second
            // add-with-carry.
            boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1 = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1 = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            // Overflow after the shift is built from the add-with-carry overflow, a value derived
            // from the unshifted AX, and the count derived from 1.
            boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1 = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02))),
                    RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1);
            // esp reflects only the first push, because this second write failed.
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            // eax_nef_STORE0_AX_eax_reg01 is the shifted AX, the value that was being pushed.
            cpu.eax = eax_nef_STORE0_AX_eax_reg01;
            // Twenty-eight bytes in, past the shift.
            cpu.eip += 28;
            cpu.handleRealModeException(e);
            return x86count;
        }
        Segment segment5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address BP - 2. This byte is loaded twice in the block, and each load is a separate read
        // from memory.
        int addr0_nef_ADDR_MASK16_addr05 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment5,
                    addr0_nef_ADDR_MASK16_addr05);
        } catch (ProcessorException e) {
            // DX from the first multiply is committed here and in every later catch, because the
            // multiply always precedes these faults.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            int esp_nef_PUSH_O16_A16_esp1;
            // Two pushes have completed, so esp is taken one more step down from the value used by
            // the second push.
            int newEsp = esp_nef_PUSH_O16_A16_esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
            boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1 = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1 = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1 = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1 = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1 = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg11) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02))),
                    RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg02)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            cpu.setOverflowFlag(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1);
            cpu.esp = newEsp;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg01;
            // Twenty-nine bytes in, past the second push.
            cpu.eip += 29;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Byte from BP - 2. Zero-extended and shifted, it forms the index part of the DS address
        // built below.
        int byteAtBpMinus2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment ds;
        // DS is captured only here, for the two word reads through BX. ss remains the segment for
        // every push.
        Segment segment6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax_nef_STORE0_AL_eax_reg03;
        int eax_nef_STORE0_AH_eax_reg03;
        int ecx_nef_STORE0_CL_ecx_reg0;
        int eax_nef_STORE0_AX_eax_reg02;
        int ebx_nef_STORE0_BX_ebx_reg0;
        int ebx_nef_STORE0_BX_ebx_reg01;
        // Address of the third pushed value: AL = byte[BP-2]; AH = 0; CL = 3; AX is shifted left
        // by CL; BX = AX; BX += 502; then BX + 4, masked to 16 bits. For a byte of 2: AX = 16, BX
        // = 518, address 522. ebx is stored twice, once for the copy of AX and once for the sum,
        // and both locals are kept.
        int addr0_nef_ADDR_MASK16_addr06 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BX_ebx_reg01 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg01,
                byteAtBpMinus2),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03))),
                RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg03),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3))))))),
                RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)))), 4));
        // Assigned inside the argument list of the push below. It is read only after that try,
        // where the catch has already returned on failure, so it is always set when used.
        int esp_nef_PUSH_O16_A16_esp1;
        try {
            // The DS word load is nested inside the push call, so one try covers both. A fault
            // from the read or from the stack write lands in the same catch.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_MASK16_addr06),
                    esp_nef_PUSH_O16_A16_esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp));
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            int esp_nef_PUSH_O16_A16_esp2;
            // esp is committed as after the second push, since this third push did not complete.
            int newEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
            // Flags now come from ADD BX, 502, the last step before this push that computes flags.
            // The XOR and the shift by CL that precede it have their flags overwritten by the add,
            // so this block never computes them.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            // The ADD flag helpers take the sum, the immediate 502, and a value derived from the
            // BX held before the add, which is why the pre-add ebx local is kept.
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BX_ebx_reg01), 4));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = newEsp;
            // ebx is committed as the sum BX + 502, not the copy of AX.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            // ecx is the value with CL replaced by 3, on top of the CX loaded from BP - 8.
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // eax holds AX = byte[BP-2] shifted left by 3, the value copied into BX.
            cpu.eax = eax_nef_STORE0_AX_eax_reg02;
            // Forty-four bytes in, past the add to BX.
            cpu.eip += 44;
            cpu.handleRealModeException(e);
            return x86count;
        }
        Segment segment7 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second read of word[BP-12]. It is loaded again rather than taken from the earlier value.
        int addr0_nef_ADDR_MASK16_addr07 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr02 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_MASK16_addr07);
        } catch (ProcessorException e) {
            // Only the first multiply has run on this path, so DX is the same single-multiply
            // value as in the previous catches.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            int esp_nef_PUSH_O16_A16_esp2;
            // Three pushes have completed, so esp is taken one step down from the value the third
            // push used.
            int newEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg02;
            // Forty-seven bytes in, past the third push.
            cpu.eip += 47;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Second word from BP - 12. It becomes AX and is the multiplicand of the second multiply.
        int secondWordAtBpMinus12 = reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        Segment segment8 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr08 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr03;
        try {
            // Second read of word[BP-8], used as the second multiplier.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr03 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_MASK16_addr08);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AX_eax_reg03;
            // AX has been replaced by the second word from BP - 12 before this fault. The rest of
            // eax is the value left by the third stage.
            int newEax = eax_nef_STORE0_AX_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg02,
                    secondWordAtBpMinus12);
            // DX still reflects only the first multiply, since the second multiply has not run on
            // this path.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01);
            int esp_nef_PUSH_O16_A16_esp2;
            int newEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -8));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = newEax;
            // Fifty bytes in, past the MOV into AX.
            cpu.eip += 50;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Second word from BP - 8. It goes into CX for the second multiply.
        int secondWordAtBpMinus8 = reg0_hef_LOAD0_MEM_WORD_seg0_addr03;
        Segment segment9 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP + 10 again. It is read from memory a second time and added after the second multiply.
        int addr0_nef_ADDR_MASK16_addr09 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 10));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr02;
        try {
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr02 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment9,
                    addr0_nef_ADDR_MASK16_addr09);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_CX_ecx_reg01;
            int reg0_nef_LOAD0_CX_ecx1;
            int eax_nef_STORE0_AX_eax_reg03;
            int eax_nef_IMULA_O16_reg0_eax1;
            // Second multiply: CX = word[BP-8] (on top of the ecx with CL = 3), AX = word[BP-12],
            // then AX = AX * CX. This time byte[BP+4] is not added first. With 3 and 10 the new AX
            // is 30.
            int newEax = eax_nef_IMULA_O16_reg0_eax1 = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0,
                    secondWordAtBpMinus8)),
                    eax_nef_STORE0_AX_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg02,
                    secondWordAtBpMinus12));
            // The second multiply's edx is derived from the first multiply's edx, so both
            // multiplies are applied in order on top of the entry cpu.edx.
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp2;
            int newEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            // Carry and overflow come from the second multiply. The other four flags remain those
            // of ADD BX, 502.
            boolean cflag_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)));
            boolean oflag_nef_IMULA_O16_reg0_eax = RealModeUCodeStaticMethods.oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 10));
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            // ecx now carries the second word from BP - 8 in CX.
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            cpu.eax = newEax;
            // Fifty-five bytes in, past the second multiply.
            cpu.eip += 55;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Byte from BP + 10, added after the second multiply.
        int secondByteAtBpPlus10 = reg1_hef_LOAD1_MEM_BYTE_seg0_addr02;
        Segment segment10 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP - 14 word. It is loaded into the second operand slot because it is added to AX rather
        // than replacing it.
        int addr0_nef_ADDR_MASK16_addr010 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment10,
                    addr0_nef_ADDR_MASK16_addr010);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_CX_ecx_reg01;
            int reg0_nef_LOAD0_CX_ecx1;
            int eax_nef_STORE0_AX_eax_reg03;
            int eax_nef_IMULA_O16_reg0_eax1;
            int reg0_nef_ADD_reg0_reg12;
            int eax_nef_STORE0_AL_eax_reg04;
            int eax_nef_STORE0_AH_eax_reg04;
            int eax_nef_STORE0_AX_eax_reg04;
            // AX after the second multiply, the ADD AL and ADC AH with byte[BP+10], and a shift
            // left by 1. With word[BP-12] = 3, word[BP-8] = 10 and a byte of 1: (3 * 10 + 1) * 2 =
            // 62.
            int newEax = eax_nef_STORE0_AX_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0,
                    secondWordAtBpMinus8)),
                    eax_nef_STORE0_AX_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg02,
                    secondWordAtBpMinus12)),
                    reg0_nef_ADD_reg0_reg12 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1),
                    secondByteAtBpPlus10)),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp2;
            int newEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            // Shift flags are rebuilt on top of this stage's add-with-carry flags, the same
            // pattern as after the first shift.
            boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1 = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1 = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04)));
            boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1 = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1 = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                    RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1 = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04))),
                    RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04)),
                    RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -14));
            cpu.setOverflowFlag(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            cpu.eax = newEax;
            // Sixty-three bytes in, past the shift.
            cpu.eip += 63;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Word from BP - 14, added to the shifted AX.
        int wordAtBpMinus14 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        int ecx_nef_STORE0_CX_ecx_reg01;
        int reg0_nef_LOAD0_CX_ecx1;
        int eax_nef_STORE0_AX_eax_reg03;
        int eax_nef_IMULA_O16_reg0_eax1;
        int reg0_nef_ADD_reg0_reg12;
        int eax_nef_STORE0_AL_eax_reg04;
        int eax_nef_STORE0_AH_eax_reg04;
        int eax_nef_STORE0_AX_eax_reg04;
        int eax_nef_STORE0_AX_eax_reg05;
        // Fourth pushed value is the shifted AX plus word[BP-14]. Continuing the example with a
        // word of 8: 62 + 8 = 70. eax_nef_STORE0_AX_eax_reg04 keeps the shifted AX because the ADD
        // flag calls below need the operand from before the add.
        int reg0_nef_LOAD0_AX_eax2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg05 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg04 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0,
                secondWordAtBpMinus8)),
                eax_nef_STORE0_AX_eax_reg03 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg02,
                secondWordAtBpMinus12)),
                reg0_nef_ADD_reg0_reg12 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1),
                secondByteAtBpPlus10)),
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg04),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg12) ? 1 : 0)),
                RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))),
                RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                wordAtBpMinus14)));
        int esp_nef_PUSH_O16_A16_esp2;
        // esp after the third push, handed to the fourth write as its pre-push value.
        int fourthPushEsp = esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax2, fourthPushEsp);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            // Flags come from ADD AX, word[BP-14], the last step before this push that computes
            // flags.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14), wordAtBpMinus14,
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14), wordAtBpMinus14,
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04)));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // esp as after the third push, since the fourth write failed.
            cpu.esp = esp_nef_PUSH_O16_A16_esp2;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            // eax_nef_STORE0_AX_eax_reg05 is the sum that was being pushed.
            cpu.eax = eax_nef_STORE0_AX_eax_reg05;
            // Sixty-six bytes in, past the add to AX.
            cpu.eip += 66;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // BP - 2 is read a second time for the last pushed value.
        Segment segment11 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr011 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment11,
                    addr0_nef_ADDR_MASK16_addr011);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp3;
            // Four pushes have completed, so esp is one step below the value the fourth push used.
            int newEsp = esp_nef_PUSH_O16_A16_esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp2);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14), wordAtBpMinus14,
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04),
                    wordAtBpMinus14), wordAtBpMinus14,
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            cpu.eax = eax_nef_STORE0_AX_eax_reg05;
            // Sixty-seven bytes in, past the fourth push.
            cpu.eip += 67;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // Second byte from BP - 2. It is zero-extended and shifted by 3 just like the first one.
        int secondByteAtBpMinus2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        // DS is reloaded from the captured ds, so both DS reads use the same segment object.
        Segment segment12 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_AL_eax_reg05;
        int eax_nef_STORE0_AH_eax_reg05;
        int ecx_nef_STORE0_CL_ecx_reg01;
        int eax_nef_STORE0_AX_eax_reg06;
        int ebx_nef_STORE0_BX_ebx_reg02;
        int reg0_nef_LOAD0_BX_ebx;
        int reg1_nef_LOAD1_IW_immediate;
        int reg0_nef_ADD_reg0_reg13;
        int ebx_nef_STORE0_BX_ebx_reg03;
        // Repeats the third stage's address calculation on the current eax and ecx. This time the
        // BX operand, the immediate 502 and the sum are each saved in locals, so the flag code
        // below reuses them instead of recomputing the add. The word is again read from DS at BX +
        // 4.
        int addr0_nef_ADDR_MASK16_addr012 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BX_ebx_reg03 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg02 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg06 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg05 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg05 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg05,
                secondByteAtBpMinus2),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg05),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg05))),
                RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg05),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx_nef_STORE0_CL_ecx_reg01 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3))))))),
                reg0_nef_ADD_reg0_reg13 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_BX_ebx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg02),
                reg1_nef_LOAD1_IW_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(502)))), 4));
        int esp_nef_PUSH_O16_A16_esp3;
        try {
            // As with the third push, the DS read and the stack write share one try.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment12,
                    addr0_nef_ADDR_MASK16_addr012),
                    esp_nef_PUSH_O16_A16_esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp2));
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp4;
            // esp as after the fourth push, since this fifth push did not complete.
            int newEsp = esp_nef_PUSH_O16_A16_esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp2);
            // Flags come from the second ADD BX, 502, computed from the saved sum.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_BX_ebx));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BX_ebx_reg03), 4));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = newEsp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg03;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            // ecx has CL replaced by 3 on top of the second CX loaded from BP - 8.
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg01;
            cpu.eax = eax_nef_STORE0_AX_eax_reg06;
            // Eighty-two bytes in, past the second add to BX.
            cpu.eip += 82;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int esp_nef_PUSH_O16_A16_esp4;
        // esp after the fifth push. It is handed to the call write as the pre-call stack pointer.
        int callEsp = esp_nef_PUSH_O16_A16_esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp3);
        int eip_nef_EIP_UPDATE_eip_x86length;
        // Return address: eip advanced by 88, the same value getX86Length returns. It is written
        // to the stack below and also serves as the base for the call target.
        int returnEip = eip_nef_EIP_UPDATE_eip_x86length = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                88);
        try {
            // Last memory access in the block. A fault here commits everything except the call's
            // own esp and eip changes.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, returnEip);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                    eax_nef_STORE0_AX_eax_reg03);
            // Flags on this path are the same as after the fifth push, since the call computes
            // none.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            int reg2_nef_ADD_reg0;
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_ADD_reg0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_BX_ebx));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // esp as after the fifth push. The call's own decrement is not applied because its
            // write failed.
            cpu.esp = esp_nef_PUSH_O16_A16_esp4;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg03;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg01;
            cpu.eax = eax_nef_STORE0_AX_eax_reg06;
            // Eighty-five bytes in, past the fifth push.
            cpu.eip += 85;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // On the success path DX is computed only now, with both multiplies chained over the entry
        // cpu.edx.
        int edx_nef_IMULA_O16_edx_reg0_eax = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx,
                reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg01), reg0_nef_LOAD0_CX_ecx1,
                eax_nef_STORE0_AX_eax_reg03);
        // Final esp, one more step below the fifth push, accounting for the return address just
        // written.
        int esp_nef_CALL_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_nef_PUSH_O16_A16_esp4);
        // New eip is computed from the return address and the immediate 12264 together.
        int eip_nef_CALL_O16_A16_eip_reg0 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_nef_EIP_UPDATE_eip_x86length,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(12264));
        // Final flags are those of the second ADD BX, 502. No later step in the block computes
        // flags, so nothing after it replaces them.
        boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
        boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
        int reg2_nef_ADD_reg0;
        boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                reg1_nef_LOAD1_IW_immediate,
                reg2_nef_ADD_reg0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_BX_ebx));
        boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
        boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg13);
        boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg13,
                reg1_nef_LOAD1_IW_immediate, reg2_nef_ADD_reg0);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // No try block follows, so these commits run with no further fault handling.
        cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
        // eip is assigned rather than incremented, because control leaves the block through the
        // call.
        cpu.eip = eip_nef_CALL_O16_A16_eip_reg0;
        cpu.esp = esp_nef_CALL_O16_A16_esp;
        // ebx is the second BX + 502 sum.
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg03;
        cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
        // ecx keeps CL = 3 with the second word from BP - 8 in CH.
        cpu.ecx = ecx_nef_STORE0_CL_ecx_reg01;
        // AX holds the second byte from BP - 2 shifted left by 3, not any of the pushed values.
        cpu.eax = eax_nef_STORE0_AX_eax_reg06;
        // Same count as every fault path.
        return x86count;
    }

    /**
     * Byte length of the instructions covered. It matches the 88 added to eip for the return
     * address and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 88;
    }


    /**
     * Matches x86count in execute, which every path returns.
     */
    public int getX86Count()
    {
        return 35;
    }

    /**
     * Builds a fresh 207-entry array on every call, so a caller that changes the result does not
     * affect later calls. Entries are fixed literals. The table is parallel to getPositions, which
     * has the same length.
     */
    public int[] getMicrocodes()
    {
        // The length must stay equal to the array built in getPositions, because entries are
        // paired by index.
        int[] microcodes = new int[207];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -5;
        microcodes[4] = 1;
        microcodes[5] = 22;
        microcodes[6] = 24;
        microcodes[7] = 0;
        microcodes[8] = 46;
        microcodes[9] = 68;
        microcodes[10] = 41;
        microcodes[11] = 60;
        microcodes[12] = 39;
        microcodes[13] = 6;
        microcodes[14] = 4;
        microcodes[15] = 5;
        microcodes[16] = 7;
        microcodes[17] = 3;
        microcodes[18] = -12;
        microcodes[19] = 1;
        microcodes[20] = 9;
        microcodes[21] = 12;
        microcodes[22] = 0;
        microcodes[23] = 34;
        microcodes[24] = 5;
        microcodes[25] = 7;
        microcodes[26] = 3;
        microcodes[27] = 4;
        microcodes[28] = 1;
        microcodes[29] = 88;
        microcodes[30] = 20;
        microcodes[31] = 24;
        microcodes[32] = 62;
        microcodes[33] = 0;
        microcodes[34] = 46;
        microcodes[35] = 26;
        microcodes[36] = 0;
        microcodes[37] = 69;
        microcodes[38] = 60;
        microcodes[39] = 102;
        microcodes[40] = 5;
        microcodes[41] = 7;
        microcodes[42] = 3;
        microcodes[43] = -8;
        microcodes[44] = 1;
        microcodes[45] = 9;
        microcodes[46] = 29;
        microcodes[47] = 0;
        microcodes[48] = 30;
        microcodes[49] = 107;
        microcodes[50] = 34;
        microcodes[51] = 5;
        microcodes[52] = 7;
        microcodes[53] = 3;
        microcodes[54] = 10;
        microcodes[55] = 1;
        microcodes[56] = 88;
        microcodes[57] = 20;
        microcodes[58] = 24;
        microcodes[59] = 62;
        microcodes[60] = 0;
        microcodes[61] = 46;
        microcodes[62] = 26;
        microcodes[63] = 0;
        microcodes[64] = 69;
        microcodes[65] = 60;
        microcodes[66] = 102;
        microcodes[67] = 6;
        microcodes[68] = 26;
        microcodes[69] = 1;
        microcodes[70] = 80;
        microcodes[71] = 12;
        microcodes[72] = 82;
        microcodes[73] = 6;
        microcodes[74] = 4;
        microcodes[75] = 5;
        microcodes[76] = 7;
        microcodes[77] = 3;
        microcodes[78] = -2;
        microcodes[79] = 1;
        microcodes[80] = 22;
        microcodes[81] = 24;
        microcodes[82] = 0;
        microcodes[83] = 46;
        microcodes[84] = 68;
        microcodes[85] = 41;
        microcodes[86] = 60;
        microcodes[87] = 39;
        microcodes[88] = 8;
        microcodes[89] = 3;
        microcodes[90] = 94;
        microcodes[91] = 6;
        microcodes[92] = 92;
        microcodes[93] = 80;
        microcodes[94] = 12;
        microcodes[95] = 82;
        microcodes[96] = 6;
        microcodes[97] = 15;
        microcodes[98] = 25;
        microcodes[99] = 27;
        microcodes[100] = 502;
        microcodes[101] = 20;
        microcodes[102] = 15;
        microcodes[103] = 35;
        microcodes[104] = 14;
        microcodes[105] = 18;
        microcodes[106] = 3;
        microcodes[107] = 4;
        microcodes[108] = 1;
        microcodes[109] = 9;
        microcodes[110] = 4;
        microcodes[111] = 0;
        microcodes[112] = 5;
        microcodes[113] = 7;
        microcodes[114] = 3;
        microcodes[115] = -12;
        microcodes[116] = 1;
        microcodes[117] = 9;
        microcodes[118] = 12;
        microcodes[119] = 0;
        microcodes[120] = 5;
        microcodes[121] = 7;
        microcodes[122] = 3;
        microcodes[123] = -8;
        microcodes[124] = 1;
        microcodes[125] = 9;
        microcodes[126] = 29;
        microcodes[127] = 0;
        microcodes[128] = 30;
        microcodes[129] = 107;
        microcodes[130] = 34;
        microcodes[131] = 5;
        microcodes[132] = 7;
        microcodes[133] = 3;
        microcodes[134] = 10;
        microcodes[135] = 1;
        microcodes[136] = 88;
        microcodes[137] = 20;
        microcodes[138] = 24;
        microcodes[139] = 62;
        microcodes[140] = 0;
        microcodes[141] = 46;
        microcodes[142] = 26;
        microcodes[143] = 0;
        microcodes[144] = 69;
        microcodes[145] = 60;
        microcodes[146] = 102;
        microcodes[147] = 6;
        microcodes[148] = 26;
        microcodes[149] = 1;
        microcodes[150] = 80;
        microcodes[151] = 12;
        microcodes[152] = 82;
        microcodes[153] = 6;
        microcodes[154] = 5;
        microcodes[155] = 7;
        microcodes[156] = 3;
        microcodes[157] = -14;
        microcodes[158] = 1;
        microcodes[159] = 52;
        microcodes[160] = 20;
        microcodes[161] = 12;
        microcodes[162] = 35;
        microcodes[163] = 0;
        microcodes[164] = 6;
        microcodes[165] = 4;
        microcodes[166] = 5;
        microcodes[167] = 7;
        microcodes[168] = 3;
        microcodes[169] = -2;
        microcodes[170] = 1;
        microcodes[171] = 22;
        microcodes[172] = 24;
        microcodes[173] = 0;
        microcodes[174] = 46;
        microcodes[175] = 68;
        microcodes[176] = 41;
        microcodes[177] = 60;
        microcodes[178] = 39;
        microcodes[179] = 8;
        microcodes[180] = 3;
        microcodes[181] = 94;
        microcodes[182] = 6;
        microcodes[183] = 92;
        microcodes[184] = 80;
        microcodes[185] = 12;
        microcodes[186] = 82;
        microcodes[187] = 6;
        microcodes[188] = 15;
        microcodes[189] = 25;
        microcodes[190] = 27;
        microcodes[191] = 502;
        microcodes[192] = 20;
        microcodes[193] = 15;
        microcodes[194] = 35;
        microcodes[195] = 14;
        microcodes[196] = 18;
        microcodes[197] = 3;
        microcodes[198] = 4;
        microcodes[199] = 1;
        microcodes[200] = 9;
        microcodes[201] = 4;
        microcodes[202] = 0;
        microcodes[203] = 2;
        microcodes[204] = 13;
        microcodes[205] = 12264;
        microcodes[206] = 28;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: entry i pairs with microcode i. Values never decrease and run
     * from 3 to 88. Every offset a catch in execute adds to eip (5, 6, 9 and on up to 85) appears
     * among them.
     */
    public int[] getPositions()
    {
        // Same length of 207 as the microcode array, to keep the index pairing.
        int[] positions = new int[207];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 12;
        positions[30] = 12;
        positions[31] = 12;
        positions[32] = 12;
        positions[33] = 12;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 15;
        positions[38] = 15;
        positions[39] = 15;
        positions[40] = 18;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;
        positions[44] = 18;
        positions[45] = 18;
        positions[46] = 18;
        positions[47] = 18;
        positions[48] = 20;
        positions[49] = 20;
        positions[50] = 23;
        positions[51] = 23;
        positions[52] = 23;
        positions[53] = 23;
        positions[54] = 23;
        positions[55] = 23;
        positions[56] = 23;
        positions[57] = 23;
        positions[58] = 23;
        positions[59] = 23;
        positions[60] = 23;
        positions[61] = 26;
        positions[62] = 26;
        positions[63] = 26;
        positions[64] = 26;
        positions[65] = 26;
        positions[66] = 26;
        positions[67] = 28;
        positions[68] = 28;
        positions[69] = 28;
        positions[70] = 28;
        positions[71] = 28;
        positions[72] = 28;
        positions[73] = 29;
        positions[74] = 29;
        positions[75] = 32;
        positions[76] = 32;
        positions[77] = 32;
        positions[78] = 32;
        positions[79] = 32;
        positions[80] = 32;
        positions[81] = 32;
        positions[82] = 32;
        positions[83] = 34;
        positions[84] = 34;
        positions[85] = 34;
        positions[86] = 34;
        positions[87] = 34;
        positions[88] = 36;
        positions[89] = 36;
        positions[90] = 36;
        positions[91] = 38;
        positions[92] = 38;
        positions[93] = 38;
        positions[94] = 38;
        positions[95] = 38;
        positions[96] = 40;
        positions[97] = 40;
        positions[98] = 44;
        positions[99] = 44;
        positions[100] = 44;
        positions[101] = 44;
        positions[102] = 44;
        positions[103] = 44;
        positions[104] = 47;
        positions[105] = 47;
        positions[106] = 47;
        positions[107] = 47;
        positions[108] = 47;
        positions[109] = 47;
        positions[110] = 47;
        positions[111] = 47;
        positions[112] = 50;
        positions[113] = 50;
        positions[114] = 50;
        positions[115] = 50;
        positions[116] = 50;
        positions[117] = 50;
        positions[118] = 50;
        positions[119] = 50;
        positions[120] = 53;
        positions[121] = 53;
        positions[122] = 53;
        positions[123] = 53;
        positions[124] = 53;
        positions[125] = 53;
        positions[126] = 53;
        positions[127] = 53;
        positions[128] = 55;
        positions[129] = 55;
        positions[130] = 58;
        positions[131] = 58;
        positions[132] = 58;
        positions[133] = 58;
        positions[134] = 58;
        positions[135] = 58;
        positions[136] = 58;
        positions[137] = 58;
        positions[138] = 58;
        positions[139] = 58;
        positions[140] = 58;
        positions[141] = 61;
        positions[142] = 61;
        positions[143] = 61;
        positions[144] = 61;
        positions[145] = 61;
        positions[146] = 61;
        positions[147] = 63;
        positions[148] = 63;
        positions[149] = 63;
        positions[150] = 63;
        positions[151] = 63;
        positions[152] = 63;
        positions[153] = 66;
        positions[154] = 66;
        positions[155] = 66;
        positions[156] = 66;
        positions[157] = 66;
        positions[158] = 66;
        positions[159] = 66;
        positions[160] = 66;
        positions[161] = 66;
        positions[162] = 66;
        positions[163] = 66;
        positions[164] = 67;
        positions[165] = 67;
        positions[166] = 70;
        positions[167] = 70;
        positions[168] = 70;
        positions[169] = 70;
        positions[170] = 70;
        positions[171] = 70;
        positions[172] = 70;
        positions[173] = 70;
        positions[174] = 72;
        positions[175] = 72;
        positions[176] = 72;
        positions[177] = 72;
        positions[178] = 72;
        positions[179] = 74;
        positions[180] = 74;
        positions[181] = 74;
        positions[182] = 76;
        positions[183] = 76;
        positions[184] = 76;
        positions[185] = 76;
        positions[186] = 76;
        positions[187] = 78;
        positions[188] = 78;
        positions[189] = 82;
        positions[190] = 82;
        positions[191] = 82;
        positions[192] = 82;
        positions[193] = 82;
        positions[194] = 82;
        positions[195] = 85;
        positions[196] = 85;
        positions[197] = 85;
        positions[198] = 85;
        positions[199] = 85;
        positions[200] = 85;
        positions[201] = 85;
        positions[202] = 85;
        // The last four entries are all 88, the full block length returned by getX86Length.
        positions[203] = 88;
        positions[204] = 88;
        positions[205] = 88;
        positions[206] = 88;
        return positions;
    }

    /**
     * Produces toString() on the first line, then one line per microcode in the form index: value,
     * for example "0: 5" through "206: 28".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // Calls getMicrocodes, so each display builds its own copy of the table.
        int[] microcodes = getMicrocodes();
        // Loops over the fetched array's length rather than a fixed 207, so it follows whatever
        // length getMicrocodes returns.
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
