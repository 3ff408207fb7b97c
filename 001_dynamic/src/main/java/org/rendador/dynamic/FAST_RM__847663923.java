/*
 * Runs one fixed stretch of real-mode x86 code against a Processor in a single Java call, counted
 * by its own getters as 38 instructions over 86 bytes. execute reads the stack segment, BP and the
 * general registers once, carries every later register and flag value in locals, and touches
 * memory only through seventeen guarded SS-relative reads, writes, pushes and one call write. Each
 * guarded access has its own catch block, which commits a partial register and flag state, moves
 * EIP to a recorded offset and hands the exception to the processor. The getters return constants
 * and arrays that must stay consistent with the literals inside execute.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Keeps no fields, so every value execute needs comes from the Processor argument or from
 * constants. The same instance can therefore run again with different processor state.
 */
public class FAST_RM__847663923 extends RealModeTemplateBlock {

    /**
     * Threads each register value through nested static helper calls, so one Java expression often
     * stands for several x86 steps. No cpu field is written until either a catch block or the
     * final commit, so the processor only ever holds the values those assignments give it. The
     * result is 38 on the normal path and on every fault path alike.
     */
    public int execute(Processor cpu) {
        // All eighteen exits return this value unchanged, including the fault handlers, and it
        // equals getX86Count; changing one without the other puts the two out of step.
        int x86Count = 38;
        // On a fault, each handler commits the register and flag state reached before the faulting instruction.
        Segment ss;
        // cpu.ss is read once here, and every later segment load and push uses this same
        // reference. No code in this method assigns cpu.ss.
        Segment segment = seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // EBP is cached once and every BP-relative address below starts from this copy, which
        // stays valid because execute never assigns cpu.ebp. This first address combines ebp with
        // the displacement -8; later addresses start from addr0_nef_MEM_RESET() instead of the
        // literal 0 but otherwise follow the same three-helper chain.
        int addr0_nef_ADDR_MASK16_addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -8));
        int eax;
        int eax_nef_STORE0_AH_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg0;
        // Starting from cpu.eax, the chain applies an AH step built from an XOR of AH with itself,
        // then an AX step fed by an INC of AX; the value written to BP-8 is read from the last
        // step. Both intermediate eax values get their own locals because the following handlers
        // rebuild the INC-based flags from the AH step and commit the AX step as eax.
        int reg0_nef_LOAD0_AX_eax = reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax, reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax), reg1_nef_LOAD1_AH_eax(eax))), reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0))));
        try {
            // First memory access of the block. Everything computed so far lives only in locals,
            // so if this write throws, the processor is still unchanged and the catch block alone
            // decides what is committed.
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, addr0_nef_ADDR_MASK16_addr0, reg0_nef_LOAD0_AX_eax);
        } catch (ProcessorException pe) {
            int esp;
            // On the normal path ESP is left alone until the first push. Each handler before that
            // push recomputes the same value from cpu.esp and the immediate 4 through the ADD
            // helper, so a fault still commits that earlier stack adjustment.
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            // Carry comes from the argument-less BITWISE helper, while parity, auxiliary carry,
            // zero, sign and overflow are each recomputed from the INC of AX. Every flag call
            // rebuilds its own input instead of sharing one local, so all five see identical
            // values.
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -8));
            // Flags are set first, then the registers, then EIP, and only after all of them
            // handleRealModeException. The exception path therefore sees the full partial state
            // rather than the values from block entry.
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // The 6 is one of the offsets listed by getPositions, so EIP lands on a recorded
            // boundary inside the 86-byte block. Each later handler adds a larger value from the
            // same list, growing with the place of its access in the block.
            cpu.eip += 6;
            // Runs after the state is committed. execute then returns the full count 38, not a
            // count of the instructions finished before the fault.
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // Loaded again from the cached ss rather than from cpu.ss; every Segment in this method
        // comes from that single reference.
        Segment segment1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address BP+6. addr0_nef_MEM_RESET() supplies the starting value that the first address
        // took as the literal 0; ebp, the displacement and the mask helper are then applied in the
        // same order as before.
        int addr0_nef_ADDR_MASK16_addr01 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 6));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            // Byte read at BP+6. The result local is declared outside the try so code after the
            // catch can use it, which Java accepts because every catch path returns.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1, addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException pe) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 6));
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // 9 is the next entry after 6 in getPositions, three bytes past the previous handler's
            // offset.
            cpu.eip += 9;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // Named copy used by the AL step below and by no other path.
        int byteAtBp6 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr02 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -1));
        int eax_nef_STORE0_AL_eax_reg0;
        // The byte from BP+6 replaces AL in the AX value left by the INC step. That eax value is
        // both stored to BP-1 below and committed by the next two handlers, since no register step
        // runs between this store and the following word read.
        int reg0_nef_LOAD0_AL_eax = reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg0, byteAtBp6));
        try {
            // Writes the byte to BP-1. A later read of BP-1 into the reg1 side must see this
            // value, so these accesses have to keep their order.
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment2, addr0_nef_ADDR_MASK16_addr02, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException pe) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -1));
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            // The AL replacement precedes this store, so unlike the earlier handlers eax is
            // committed with the new AL already in place.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            cpu.eip += 12;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        Segment segment3 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 6));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            // Word read at the same BP+6 offset the byte came from; the two reads are separate
            // calls and both results stay in use, the byte for AL and the word for AX.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3, addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException pe) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 6));
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            // No register step lies between the BP-1 store and this read, so eax and flags match
            // the previous handler and only the EIP offset moves on to 15.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            cpu.eip += 15;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int wordAtBp6 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment4 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr04 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
        int eax_nef_STORE0_AX_eax_reg01;
        int eax_nef_STORE0_AL_eax_reg01;
        int eax_nef_STORE0_AL_eax_reg02;
        int eax_nef_STORE0_AH_eax_reg01;
        // Applies four eax steps in order: AX takes the word from BP+6, AL is XORed with itself,
        // AL then takes the AH value, and AH is XORed with itself. Each intermediate keeps its own
        // local because the next two handlers recompute flags from the AH XOR on the third value
        // and commit the fourth as eax. The resulting AL is the byte written to BP-2.
        int reg0_nef_LOAD0_AL_eax1 = reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg01 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg02 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg01 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg0, wordAtBp6), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AX_eax_reg01), reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_AX_eax_reg01))), reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg01)), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02))));
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment4, addr0_nef_ADDR_MASK16_addr04, reg0_nef_LOAD0_AL_eax1);
        } catch (ProcessorException pe) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            // Parity, zero and sign now come from the AH XOR, and overflow and carry from
            // argument-less BITWISE helpers. Auxiliary carry is still taken from the first INC of
            // AX, since no XOR step supplies a new one.
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.eax = eax_nef_STORE0_AH_eax_reg01;
            // Jumps from 15 to 24: getPositions lists 18, 20 and 22 in between, splitting that
            // stretch into the word read and three further steps, matching the three steps after
            // the AX load in the chain above.
            cpu.eip += 24;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        Segment segment5 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr05 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            // Reads back the byte just written to BP-2, so this read must stay after that write.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment5, addr0_nef_ADDR_MASK16_addr05);
        } catch (ProcessorException pe) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.eax = eax_nef_STORE0_AH_eax_reg01;
            // Nothing runs between the BP-2 write and this read, so only EIP differs from the
            // previous handler; 27 is the next position after 24.
            cpu.eip += 27;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // Kept for the AL step, which the main path applies only after the next word read
        // succeeds.
        int byteAtBpMinus2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment segment6 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr06 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -6));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            // Word read at BP-6; on the normal path its value ends up in CX.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment6, addr0_nef_ADDR_MASK16_addr06);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_AL_eax_reg03;
            // The AL and AH steps after the BP-2 read run before this load in the block, but the
            // main path evaluates them only afterwards, so this handler rebuilds them: AL takes
            // the byte from BP-2, AH is XORed with itself, and the result is the committed eax.
            int eax_nef_STORE0_AH_eax_reg02 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01, byteAtBpMinus2), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -6));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.eax = eax_nef_STORE0_AH_eax_reg02;
            // 30 lies between 27 and 32, so the byte read and one more step, the AH XOR rebuilt
            // above, precede this load.
            cpu.eip += 32;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int ecx_nef_STORE0_CX_ecx_reg0;
        int reg0_nef_LOAD0_CX_ecx;
        int eax_nef_STORE0_AL_eax_reg03;
        int eax_nef_STORE0_AH_eax_reg02;
        int eax_nef_IMULA_O16_reg0_eax;
        // Folds several steps into one expression: CX takes the word from BP-6, AL takes the byte
        // from BP-2 and AH is XORed with itself, then IMULA combines CX with that eax value. The
        // AX part of the product is what the push below writes. EDX from the same multiply is not
        // computed here; it is rebuilt from reg0_nef_LOAD0_CX_ecx and the AH step wherever EDX is
        // committed.
        int reg0_nef_LOAD0_AX_eax1 = reg0_nef_LOAD0_AX_eax(eax_nef_IMULA_O16_reg0_eax = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg0_hef_LOAD0_MEM_WORD_seg0_addr01)), eax_nef_STORE0_AH_eax_reg02 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01, byteAtBpMinus2), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)))));
        int esp;
        // Same ESP value the earlier handlers recomputed from cpu.esp and 4, now also passed to
        // the push helper before any push adjustment is applied.
        int esp_nef_STORE0_SP_esp_reg0 = esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(4)));
        try {
            // First push; it takes ss directly rather than a loaded Segment.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax1, esp_nef_STORE0_SP_esp_reg0);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            // Carry and overflow now come from the IMULA helpers on CX and the pre-multiply eax,
            // parity, zero and sign still from the AH XOR, and auxiliary carry still from the
            // first INC.
            boolean cflag_nef_IMULA_O16_reg0_eax = cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean oflag_nef_IMULA_O16_reg0_eax = oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            // The push failed, so ESP is committed without the push adjustment; every later commit
            // applies esp_nef_PUSH_O16_A16_esp on top of this value.
            cpu.esp = esp_nef_STORE0_SP_esp_reg0;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_IMULA_O16_reg0_eax;
            // Only 35 lies between the BP-6 read at 32 and this push at 37, so a single step, the
            // multiply, runs between them.
            cpu.eip += 37;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        Segment segment7 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr07 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -6));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        try {
            // BP-6 is read a second time instead of reusing the earlier value; the push just
            // written into the same segment sits between the two reads.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr02 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7, addr0_nef_ADDR_MASK16_addr07);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            // From here on every committed ESP includes the push adjustment applied to the SP+4
            // value.
            int esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
            boolean cflag_nef_IMULA_O16_reg0_eax = cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean oflag_nef_IMULA_O16_reg0_eax = oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -6));
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_IMULA_O16_reg0_eax;
            // One byte past the push offset 37; getPositions lists 37 and 38 back to back, so the
            // push is the only instruction between the two handlers.
            cpu.eip += 38;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int wordAtBpMinus6 = reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        Segment segment8 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr08 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -8));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr03;
        try {
            // Reads BP-8, the location the block's first write filled, so that write must stay
            // ahead of this read.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr03 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment8, addr0_nef_ADDR_MASK16_addr08);
        } catch (ProcessorException pe) {
            // AX takes the second BP-6 word on top of the multiply result, and this handler
            // commits that value as eax.
            int eax_nef_STORE0_AX_eax_reg02 = eax_nef_STORE0_AX_eax_reg0(eax_nef_IMULA_O16_reg0_eax, wordAtBpMinus6);
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            int esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
            boolean cflag_nef_IMULA_O16_reg0_eax = cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg03), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg03)));
            boolean oflag_nef_IMULA_O16_reg0_eax = oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -8));
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg02;
            // 41 follows 38 directly, so the second BP-6 read is the only instruction between this
            // handler's offset and the previous one.
            cpu.eip += 41;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int wordAtBpMinus8 = reg0_hef_LOAD0_MEM_WORD_seg0_addr03;
        Segment segment9 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr09 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 4));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            // Byte read at BP+4.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment9, addr0_nef_ADDR_MASK16_addr09);
        } catch (ProcessorException pe) {
            int ecx_nef_STORE0_CX_ecx_reg01;
            int reg0_nef_LOAD0_CX_ecx1;
            int eax_nef_STORE0_AX_eax_reg02;
            int eax_nef_IMULA_O16_reg0_eax1;
            // Rebuilds the work done after the BP-8 read: CX takes that word, IMULA multiplies it
            // by the AX set from the second BP-6 word, and AL is then ORed with the immediate -1.
            // Each step's output is the next step's input, and the AL result is the committed eax.
            int eax_nef_STORE0_AL_eax_reg04 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0, wordAtBpMinus8)), eax_nef_STORE0_AX_eax_reg02 = eax_nef_STORE0_AX_eax_reg0(eax_nef_IMULA_O16_reg0_eax, wordAtBpMinus6)), reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1)));
            // EDX is built by nesting: the first multiply's EDX result is the EDX input of the
            // second, so each commit of EDX nests one call per multiply reached so far, two here
            // and three after the next multiply.
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02);
            // BX takes the AX value after the OR, starting from cpu.ebx, which no earlier path
            // reads.
            int ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg04));
            int esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
            // The OR is now the latest flag-writing step, so parity, zero and sign come from it
            // while carry and overflow go back to the argument-less BITWISE helpers; auxiliary
            // carry still follows the first INC.
            boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1)));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1)));
            boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 4));
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            cpu.eax = eax_nef_STORE0_AL_eax_reg04;
            // getPositions lists 44, 46 and 48 between 41 and 50, four instructions that line up
            // with the BP-8 read, the multiply, the OR and the move into BX rebuilt above.
            cpu.eip += 50;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int byteAtBp4 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment10 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr010 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -1));
        int reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        try {
            // Reads BP-1 into the reg1 side; this is the byte the block wrote there from BP+6.
            reg1_hef_LOAD1_MEM_BYTE_seg0_addr0 = reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment10, addr0_nef_ADDR_MASK16_addr010);
        } catch (ProcessorException pe) {
            int ecx_nef_STORE0_CX_ecx_reg01;
            int reg0_nef_LOAD0_CX_ecx1;
            int eax_nef_STORE0_AX_eax_reg02;
            int eax_nef_IMULA_O16_reg0_eax1;
            int eax_nef_STORE0_AL_eax_reg04;
            int ebx_nef_STORE0_BX_ebx_reg0;
            int eax_nef_STORE0_AL_eax_reg05;
            int eax_nef_STORE0_AH_eax_reg03;
            int ebx_nef_STORE0_BX_ebx_reg01;
            int ecx_nef_STORE0_CX_ecx_reg02;
            int reg0_nef_LOAD0_CX_ecx2;
            int eax_nef_STORE1_AX_eax_reg1;
            int eax_nef_STORE0_AX_eax_reg03;
            // Rebuilds everything between the BP+4 read and this load: AL takes the byte from BP+4
            // and AH is XORed with itself, BX takes that AX and CX takes that BX, AX takes through
            // STORE1 the BX value from before that step and is then incremented, and IMULA
            // multiplies it by the new CX. Every step is nested as an assignment because its
            // intermediate feeds a later flag or commit.
            int eax_nef_IMULA_O16_reg0_eax2 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0, wordAtBpMinus8), reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01 = ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg04 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01), eax_nef_STORE0_AX_eax_reg02 = eax_nef_STORE0_AX_eax_reg0(eax_nef_IMULA_O16_reg0_eax, wordAtBpMinus6)), reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1))))), reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg03 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg05 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg04, byteAtBp4), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg05), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg05)))))))), eax_nef_STORE0_AX_eax_reg03 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE1_AX_eax_reg1 = eax_nef_STORE1_AX_eax_reg1(eax_nef_STORE0_AH_eax_reg03, reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)), reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1))));
            // Three nested IMULA calls, one per multiply reached so far, each feeding its EDX
            // result into the next.
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
            // Carry and overflow come from the third multiply's operands; the other four flags
            // come from the INC of AX just before it.
            boolean cflag_nef_IMULA_O16_reg0_eax = cflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)));
            boolean oflag_nef_IMULA_O16_reg0_eax = oflag_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -1));
            cpu.setOverflowFlag(oflag_nef_IMULA_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_IMULA_O16_reg0_eax);
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            cpu.eax = eax_nef_IMULA_O16_reg0_eax2;
            // getPositions lists 53, 55, 56, 57 and 59 between the BP+4 read at 50 and this load
            // at 61, the boundaries of the steps rebuilt above.
            cpu.eip += 61;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int byteAtBpMinus1 = reg1_hef_LOAD1_MEM_BYTE_seg0_addr0;
        Segment segment11 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr011 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -14));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try {
            // Word read at BP-14 into the reg1 side; on the normal path it is added to AX before
            // the last plain memory write.
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment11, addr0_nef_ADDR_MASK16_addr011);
        } catch (ProcessorException pe) {
            int ecx_nef_STORE0_CX_ecx_reg01;
            int reg0_nef_LOAD0_CX_ecx1;
            int eax_nef_STORE0_AX_eax_reg02;
            int eax_nef_IMULA_O16_reg0_eax1;
            int eax_nef_STORE0_AL_eax_reg04;
            int ebx_nef_STORE0_BX_ebx_reg0;
            int eax_nef_STORE0_AL_eax_reg05;
            int eax_nef_STORE0_AH_eax_reg03;
            int ebx_nef_STORE0_BX_ebx_reg01;
            int ecx_nef_STORE0_CX_ecx_reg02;
            int reg0_nef_LOAD0_CX_ecx2;
            int eax_nef_STORE1_AX_eax_reg1;
            int eax_nef_STORE0_AX_eax_reg03;
            int eax_nef_IMULA_O16_reg0_eax2;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_AL_eax_reg06;
            // Extends the rebuilt chain with two steps: AL is added to the byte from BP-1, then AH
            // goes through the ADC helper with immediate 0 and the carry of that addition, turned
            // into 1 or 0. The ADD result gets its own local because the ADC input and every ADC
            // flag call need the same carry.
            int eax_nef_STORE0_AH_eax_reg04 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg06 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax2 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0, wordAtBpMinus8), reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01 = ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg04 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01), eax_nef_STORE0_AX_eax_reg02 = eax_nef_STORE0_AX_eax_reg0(eax_nef_IMULA_O16_reg0_eax, wordAtBpMinus6)), reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1))))), reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg03 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg05 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg04, byteAtBp4), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg05), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg05)))))))), eax_nef_STORE0_AX_eax_reg03 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE1_AX_eax_reg1 = eax_nef_STORE1_AX_eax_reg1(eax_nef_STORE0_AH_eax_reg03, reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)), reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)))), reg0_nef_ADD_reg0_reg1 = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax2), byteAtBpMinus1)), reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0);
            // All six flags now come from the ADC helpers, each recomputing the same ADC result;
            // reg2_nef_ADC_reg0 supplies the extra operand that the auxiliary and overflow helpers
            // take.
            boolean cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0 = cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1), reg1_nef_LOAD1_IB_immediate(0), reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O8_FLAGS_reg0 = pflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0), reg1_nef_LOAD1_IB_immediate(0), reg2_nef_ADC_reg0(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06)));
            boolean zflag_nef_ADC_O8_FLAGS_reg0 = zflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O8_FLAGS_reg0 = sflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0), reg1_nef_LOAD1_IB_immediate(0), reg2_nef_ADC_reg0(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -14));
            cpu.setOverflowFlag(oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0);
            cpu.esp = esp_nef_PUSH_O16_A16_esp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            cpu.eax = eax_nef_STORE0_AH_eax_reg04;
            // Only the boundary 64 lies between the BP-1 read at 61 and this load at 67.
            cpu.eip += 67;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int wordAtBpMinus14 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        Segment segment12 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr012 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -10));
        // Declared outside any try because the chain below assigns them and the later handlers and
        // the final commit read them; the same-named locals in the earlier catch blocks were
        // scoped to those blocks only.
        int ecx_nef_STORE0_CX_ecx_reg01;
        int reg0_nef_LOAD0_CX_ecx1;
        int eax_nef_STORE0_AX_eax_reg02;
        int eax_nef_IMULA_O16_reg0_eax1;
        int eax_nef_STORE0_AL_eax_reg04;
        int ebx_nef_STORE0_BX_ebx_reg0;
        int eax_nef_STORE0_AL_eax_reg05;
        int eax_nef_STORE0_AH_eax_reg03;
        int ebx_nef_STORE0_BX_ebx_reg01;
        int ecx_nef_STORE0_CX_ecx_reg02;
        int reg0_nef_LOAD0_CX_ecx2;
        int eax_nef_STORE1_AX_eax_reg1;
        int eax_nef_STORE0_AX_eax_reg03;
        int eax_nef_IMULA_O16_reg0_eax2;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_AL_eax_reg06;
        int eax_nef_STORE0_AH_eax_reg04;
        int reg0_nef_ADD_reg0_reg11;
        int eax_nef_STORE0_AX_eax_reg04;
        // Main-path evaluation of all register work since the second BP-6 read: the same steps the
        // earlier handlers rebuilt, then a 16-bit ADD of the resulting AX and the word from BP-14.
        // The sum becomes AX and is written to BP-10, and the ADD itself is kept in
        // reg0_nef_ADD_reg0_reg11 because the final carry flag comes from it.
        int reg0_nef_LOAD0_AX_eax2 = reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg04 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg04 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg06 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax2 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01 = ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0, wordAtBpMinus8), reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01 = ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg04 = eax_nef_STORE0_AL_eax_reg0(eax_nef_IMULA_O16_reg0_eax1 = eax_nef_IMULA_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx1 = reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01), eax_nef_STORE0_AX_eax_reg02 = eax_nef_STORE0_AX_eax_reg0(eax_nef_IMULA_O16_reg0_eax, wordAtBpMinus6)), reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax1), reg1_nef_LOAD1_IB_immediate(-1))))), reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg03 = eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg05 = eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg04, byteAtBp4), reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg05), reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg05)))))))), eax_nef_STORE0_AX_eax_reg03 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE1_AX_eax_reg1 = eax_nef_STORE1_AX_eax_reg1(eax_nef_STORE0_AH_eax_reg03, reg1_nef_LOAD1_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)), reg0_nef_INC_reg0(reg0_nef_LOAD0_AX_eax(eax_nef_STORE1_AX_eax_reg1)))), reg0_nef_ADD_reg0_reg1 = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AL_eax(eax_nef_IMULA_O16_reg0_eax2), byteAtBpMinus1)), reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg06), reg1_nef_LOAD1_IB_immediate(0), cflag_nef_ADD_O8_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0)), reg0_nef_ADD_reg0_reg11 = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg04), wordAtBpMinus14)));
        try {
            // Last plain memory write, to BP-10; only pushes and the call write follow it.
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment12, addr0_nef_ADDR_MASK16_addr012, reg0_nef_LOAD0_AX_eax2);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            int esp_nef_PUSH_O16_A16_esp;
            int esp_nef_STORE0_SP_esp_reg01;
            int reg0_nef_INC_reg0;
            // Applies the push adjustment to the SP+4 value and then two INC steps on SP, each
            // through a STORE0_SP helper; the second INC result is kept because the next flags
            // come from it. These SP steps precede the BP-10 store in the block, so this handler
            // commits them.
            int esp_nef_STORE0_SP_esp_reg02 = esp_nef_STORE0_SP_esp_reg0(esp_nef_STORE0_SP_esp_reg01 = esp_nef_STORE0_SP_esp_reg0(esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0), reg0_nef_INC_reg0(reg0_nef_LOAD0_SP_esp(esp_nef_PUSH_O16_A16_esp))), reg0_nef_INC_reg0 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SP_esp(esp_nef_STORE0_SP_esp_reg01)));
            // Carry comes from the 16-bit ADD of the BP-14 word, the other five flags from the
            // second SP INC, which follows that ADD in the block.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -10));
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = esp_nef_STORE0_SP_esp_reg02;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            cpu.eax = eax_nef_STORE0_AX_eax_reg04;
            // 70 and 71 lie between 67 and 72, separating the BP-14 read from the two SP
            // increments folded into the ESP above.
            cpu.eip += 72;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int eax_nef_STORE0_AX_eax_reg05;
        // AX takes the immediate 99; the push below writes this AX.
        int reg0_nef_LOAD0_AX_eax3 = reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg05 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg04, reg0_nef_LOAD0_IW_immediate(99)));
        int esp_nef_PUSH_O16_A16_esp;
        int esp_nef_STORE0_SP_esp_reg01;
        int reg0_nef_INC_reg0;
        // Same ESP sequence as the previous handler, now on the main path: push adjustment, then
        // two SP increments. reg0_nef_INC_reg0 keeps the second increment because all final flags
        // except carry come from it.
        int esp_nef_STORE0_SP_esp_reg02 = esp_nef_STORE0_SP_esp_reg0(esp_nef_STORE0_SP_esp_reg01 = esp_nef_STORE0_SP_esp_reg0(esp_nef_PUSH_O16_A16_esp = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg0), reg0_nef_INC_reg0(reg0_nef_LOAD0_SP_esp(esp_nef_PUSH_O16_A16_esp))), reg0_nef_INC_reg0 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SP_esp(esp_nef_STORE0_SP_esp_reg01)));
        try {
            // Pushes the 99 value at the ESP left by the two increments; on failure that ESP is
            // committed without this push's adjustment.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax3, esp_nef_STORE0_SP_esp_reg02);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = esp_nef_STORE0_SP_esp_reg02;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            // eax already carries the 99 load, since that step precedes the push.
            cpu.eax = eax_nef_STORE0_AX_eax_reg05;
            // 75 is the only boundary between the BP-10 store at 72 and this push at 78, leaving
            // one step, the 99 load, between them.
            cpu.eip += 78;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int eax_nef_STORE0_AX_eax_reg06;
        // AX is replaced with the immediate 64 before the second push.
        int reg0_nef_LOAD0_AX_eax4 = reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg06 = eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg05, reg0_nef_LOAD0_IW_immediate(64)));
        // Applies the 99 push's adjustment before the 64 push is written, as was done after the
        // first push.
        int esp_nef_PUSH_O16_A16_esp1 = esp_nef_PUSH_O16_A16_esp(esp_nef_STORE0_SP_esp_reg02);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_AX_eax4, esp_nef_PUSH_O16_A16_esp1);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = esp_nef_PUSH_O16_A16_esp1;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            cpu.eax = eax_nef_STORE0_AX_eax_reg06;
            // The 99 push occupies 78 to 79 and the 64 load 79 to 82, so this push starts at 82.
            cpu.eip += 82;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // ESP after the 64 push; the call writes its return value at this position.
        int esp_nef_PUSH_O16_A16_esp2 = esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
        // The return EIP is built from cpu.eip and 86, the same number getX86Length returns and
        // the last entry of getPositions.
        int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 86);
        try {
            // Final guarded access: the call's write of the return EIP through ss at
            // esp_nef_PUSH_O16_A16_esp2.
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp_nef_PUSH_O16_A16_esp2, eip_nef_EIP_UPDATE_eip_x86length);
        } catch (ProcessorException pe) {
            int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // ESP is committed as it stood after the 64 push, without the call's own adjustment.
            cpu.esp = esp_nef_PUSH_O16_A16_esp2;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            cpu.eax = eax_nef_STORE0_AX_eax_reg06;
            // 83 directly follows the push that started at 82; the call then spans 83 to 86.
            cpu.eip += 83;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // Normal-path EDX, built as in the handlers from three nested multiply results starting at
        // cpu.edx, which this path reads here for the first time.
        int edx_nef_IMULA_O16_edx_reg0_eax = edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(edx_nef_IMULA_O16_edx_reg0_eax(cpu.edx, reg0_nef_LOAD0_CX_ecx, eax_nef_STORE0_AH_eax_reg02), reg0_nef_LOAD0_CX_ecx1, eax_nef_STORE0_AX_eax_reg02), reg0_nef_LOAD0_CX_ecx2, eax_nef_STORE0_AX_eax_reg03);
        // ESP after the call, derived from the ESP used for its write.
        int esp_nef_CALL_O16_A16_esp = esp_nef_CALL_O16_A16_esp(esp_nef_PUSH_O16_A16_esp2);
        // Target EIP combines the return EIP with the immediate 14240 through the CALL helper, so
        // the block ends by transferring control rather than falling through.
        int eip_nef_CALL_O16_A16_eip_reg0 = eip_nef_CALL_O16_A16_eip_reg0(eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IW_immediate(14240));
        // Final flags: carry from the BP-14 ADD, the rest from the second SP increment; the pushes
        // and the call contribute no flag step of their own.
        boolean cflag_nef_ADD_O16_FLAGS_reg0 = cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
        boolean pflag_nef_INC_O16_FLAGS_reg0 = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O16_FLAGS_reg0 = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O16_FLAGS_reg0 = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O16_FLAGS_reg0 = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
        // Unlike the handlers, EIP is assigned outright, because the new value already includes
        // cpu.eip through the return EIP.
        cpu.eip = eip_nef_CALL_O16_A16_eip_reg0;
        cpu.esp = esp_nef_CALL_O16_A16_esp;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
        cpu.edx = edx_nef_IMULA_O16_edx_reg0_eax;
        cpu.ecx = ecx_nef_STORE0_CX_ecx_reg02;
        cpu.eax = eax_nef_STORE0_AX_eax_reg06;
        return x86Count;
    }

    /**
     * 86 must agree with the literal passed to the EIP update in execute and with the last entry
     * of getPositions.
     */
    public int getX86Length() {
        return 86;
    }

    /**
     * 38 must agree with x86Count in execute and with the number of distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 38;
    }

    /**
     * Builds a new 201-entry array on every call, so a caller changing the result does not affect
     * later calls; getPositions returns an array of the same length.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[201];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 4;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 46;
        microcodes[7] = 68;
        microcodes[8] = 41;
        microcodes[9] = 60;
        microcodes[10] = 39;
        microcodes[11] = 6;
        microcodes[12] = 54;
        microcodes[13] = 12;
        microcodes[14] = 56;
        microcodes[15] = 6;
        microcodes[16] = 5;
        microcodes[17] = 7;
        microcodes[18] = 3;
        // This -8 and the later 6, -1, 6, -2, -2, -6, -6, -8, 4, -1, -14 and -10 entries appear in
        // the same order as the displacements execute uses for its BP-relative addresses.
        microcodes[19] = -8;
        microcodes[20] = 1;
        microcodes[21] = 21;
        microcodes[22] = 0;
        microcodes[23] = 5;
        microcodes[24] = 7;
        microcodes[25] = 3;
        microcodes[26] = 6;
        microcodes[27] = 1;
        microcodes[28] = 22;
        microcodes[29] = 24;
        microcodes[30] = 0;
        microcodes[31] = 34;
        microcodes[32] = 5;
        microcodes[33] = 7;
        microcodes[34] = 3;
        microcodes[35] = -1;
        microcodes[36] = 1;
        microcodes[37] = 66;
        microcodes[38] = 0;
        microcodes[39] = 5;
        microcodes[40] = 7;
        microcodes[41] = 3;
        microcodes[42] = 6;
        microcodes[43] = 1;
        microcodes[44] = 9;
        microcodes[45] = 12;
        microcodes[46] = 0;
        microcodes[47] = 34;
        microcodes[48] = 73;
        microcodes[49] = 41;
        microcodes[50] = 24;
        microcodes[51] = 39;
        microcodes[52] = 46;
        microcodes[53] = 24;
        microcodes[54] = 46;
        microcodes[55] = 68;
        microcodes[56] = 41;
        microcodes[57] = 60;
        microcodes[58] = 39;
        microcodes[59] = 34;
        microcodes[60] = 5;
        microcodes[61] = 7;
        microcodes[62] = 3;
        microcodes[63] = -2;
        microcodes[64] = 1;
        microcodes[65] = 66;
        microcodes[66] = 0;
        microcodes[67] = 5;
        microcodes[68] = 7;
        microcodes[69] = 3;
        microcodes[70] = -2;
        microcodes[71] = 1;
        microcodes[72] = 22;
        microcodes[73] = 24;
        microcodes[74] = 0;
        microcodes[75] = 46;
        microcodes[76] = 68;
        microcodes[77] = 41;
        microcodes[78] = 60;
        microcodes[79] = 39;
        microcodes[80] = 5;
        microcodes[81] = 7;
        microcodes[82] = 3;
        microcodes[83] = -6;
        microcodes[84] = 1;
        microcodes[85] = 9;
        microcodes[86] = 29;
        microcodes[87] = 0;
        microcodes[88] = 30;
        microcodes[89] = 107;
        microcodes[90] = 6;
        microcodes[91] = 4;
        microcodes[92] = 5;
        microcodes[93] = 7;
        microcodes[94] = 3;
        microcodes[95] = -6;
        microcodes[96] = 1;
        microcodes[97] = 9;
        microcodes[98] = 12;
        microcodes[99] = 0;
        microcodes[100] = 5;
        microcodes[101] = 7;
        microcodes[102] = 3;
        microcodes[103] = -8;
        microcodes[104] = 1;
        microcodes[105] = 9;
        microcodes[106] = 29;
        microcodes[107] = 0;
        microcodes[108] = 30;
        microcodes[109] = 107;
        microcodes[110] = 34;
        microcodes[111] = 26;
        microcodes[112] = -1;
        microcodes[113] = 84;
        microcodes[114] = 24;
        microcodes[115] = 39;
        microcodes[116] = 6;
        microcodes[117] = 15;
        microcodes[118] = 5;
        microcodes[119] = 7;
        microcodes[120] = 3;
        microcodes[121] = 4;
        microcodes[122] = 1;
        microcodes[123] = 22;
        microcodes[124] = 24;
        microcodes[125] = 0;
        microcodes[126] = 46;
        microcodes[127] = 68;
        microcodes[128] = 41;
        microcodes[129] = 60;
        microcodes[130] = 39;
        microcodes[131] = 6;
        microcodes[132] = 83;
        microcodes[133] = 15;
        microcodes[134] = 86;
        microcodes[135] = 6;
        microcodes[136] = 54;
        microcodes[137] = 12;
        microcodes[138] = 56;
        microcodes[139] = 25;
        microcodes[140] = 29;
        microcodes[141] = 30;
        microcodes[142] = 107;
        microcodes[143] = 34;
        microcodes[144] = 5;
        microcodes[145] = 7;
        microcodes[146] = 3;
        microcodes[147] = -1;
        microcodes[148] = 1;
        microcodes[149] = 88;
        microcodes[150] = 20;
        microcodes[151] = 24;
        microcodes[152] = 62;
        microcodes[153] = 0;
        microcodes[154] = 46;
        microcodes[155] = 26;
        microcodes[156] = 0;
        microcodes[157] = 69;
        microcodes[158] = 60;
        microcodes[159] = 102;
        microcodes[160] = 6;
        microcodes[161] = 5;
        microcodes[162] = 7;
        microcodes[163] = 3;
        microcodes[164] = -14;
        microcodes[165] = 1;
        microcodes[166] = 52;
        microcodes[167] = 20;
        microcodes[168] = 12;
        microcodes[169] = 35;
        microcodes[170] = 0;
        microcodes[171] = 19;
        microcodes[172] = 54;
        microcodes[173] = 33;
        microcodes[174] = 56;
        microcodes[175] = 19;
        microcodes[176] = 54;
        microcodes[177] = 33;
        microcodes[178] = 56;
        microcodes[179] = 6;
        microcodes[180] = 5;
        microcodes[181] = 7;
        microcodes[182] = 3;
        microcodes[183] = -10;
        microcodes[184] = 1;
        microcodes[185] = 21;
        microcodes[186] = 0;
        microcodes[187] = 13;
        // Equal to the first immediate loaded into AX before a push in execute; the 64 below
        // equals the second.
        microcodes[188] = 99;
        microcodes[189] = 12;
        microcodes[190] = 6;
        microcodes[191] = 4;
        microcodes[192] = 13;
        microcodes[193] = 64;
        microcodes[194] = 12;
        microcodes[195] = 6;
        microcodes[196] = 4;
        microcodes[197] = 2;
        microcodes[198] = 13;
        // Equal to the immediate execute passes to the CALL helper.
        microcodes[199] = 14240;
        microcodes[200] = 28;
        return microcodes;
    }

    /**
     * Also a fresh 201-entry array. Its values never decrease, run from 3 to 86 and take 38
     * distinct values, and each fault handler in execute adds one of these values to EIP, so edits
     * here must keep those increments matching.
     */
    public int[] getPositions() {
        int[] positions = new int[201];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 6;
        positions[12] = 6;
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
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 15;
        positions[38] = 15;
        positions[39] = 18;
        positions[40] = 18;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;
        positions[44] = 18;
        positions[45] = 18;
        positions[46] = 18;
        positions[47] = 20;
        positions[48] = 20;
        positions[49] = 20;
        positions[50] = 20;
        positions[51] = 20;
        positions[52] = 22;
        positions[53] = 22;
        positions[54] = 24;
        positions[55] = 24;
        positions[56] = 24;
        positions[57] = 24;
        positions[58] = 24;
        positions[59] = 27;
        positions[60] = 27;
        positions[61] = 27;
        positions[62] = 27;
        positions[63] = 27;
        positions[64] = 27;
        positions[65] = 27;
        positions[66] = 27;
        positions[67] = 30;
        positions[68] = 30;
        positions[69] = 30;
        positions[70] = 30;
        positions[71] = 30;
        positions[72] = 30;
        positions[73] = 30;
        positions[74] = 30;
        positions[75] = 32;
        positions[76] = 32;
        positions[77] = 32;
        positions[78] = 32;
        positions[79] = 32;
        positions[80] = 35;
        positions[81] = 35;
        positions[82] = 35;
        positions[83] = 35;
        positions[84] = 35;
        positions[85] = 35;
        positions[86] = 35;
        positions[87] = 35;
        positions[88] = 37;
        positions[89] = 37;
        positions[90] = 38;
        positions[91] = 38;
        positions[92] = 41;
        positions[93] = 41;
        positions[94] = 41;
        positions[95] = 41;
        positions[96] = 41;
        positions[97] = 41;
        positions[98] = 41;
        positions[99] = 41;
        positions[100] = 44;
        positions[101] = 44;
        positions[102] = 44;
        positions[103] = 44;
        positions[104] = 44;
        positions[105] = 44;
        positions[106] = 44;
        positions[107] = 44;
        positions[108] = 46;
        positions[109] = 46;
        positions[110] = 48;
        positions[111] = 48;
        positions[112] = 48;
        positions[113] = 48;
        positions[114] = 48;
        positions[115] = 48;
        positions[116] = 50;
        positions[117] = 50;
        positions[118] = 53;
        positions[119] = 53;
        positions[120] = 53;
        positions[121] = 53;
        positions[122] = 53;
        positions[123] = 53;
        positions[124] = 53;
        positions[125] = 53;
        positions[126] = 55;
        positions[127] = 55;
        positions[128] = 55;
        positions[129] = 55;
        positions[130] = 55;
        positions[131] = 56;
        positions[132] = 56;
        positions[133] = 56;
        positions[134] = 56;
        positions[135] = 57;
        positions[136] = 57;
        positions[137] = 57;
        positions[138] = 57;
        positions[139] = 59;
        positions[140] = 59;
        positions[141] = 61;
        positions[142] = 61;
        positions[143] = 64;
        positions[144] = 64;
        positions[145] = 64;
        positions[146] = 64;
        positions[147] = 64;
        positions[148] = 64;
        positions[149] = 64;
        positions[150] = 64;
        positions[151] = 64;
        positions[152] = 64;
        positions[153] = 64;
        positions[154] = 67;
        positions[155] = 67;
        positions[156] = 67;
        positions[157] = 67;
        positions[158] = 67;
        positions[159] = 67;
        positions[160] = 70;
        positions[161] = 70;
        positions[162] = 70;
        positions[163] = 70;
        positions[164] = 70;
        positions[165] = 70;
        positions[166] = 70;
        positions[167] = 70;
        positions[168] = 70;
        positions[169] = 70;
        positions[170] = 70;
        positions[171] = 71;
        positions[172] = 71;
        positions[173] = 71;
        positions[174] = 71;
        positions[175] = 72;
        positions[176] = 72;
        positions[177] = 72;
        positions[178] = 72;
        positions[179] = 75;
        positions[180] = 75;
        positions[181] = 75;
        positions[182] = 75;
        positions[183] = 75;
        positions[184] = 75;
        positions[185] = 75;
        positions[186] = 75;
        positions[187] = 78;
        positions[188] = 78;
        positions[189] = 78;
        positions[190] = 79;
        positions[191] = 79;
        positions[192] = 82;
        positions[193] = 82;
        positions[194] = 82;
        positions[195] = 83;
        positions[196] = 83;
        // The last entries equal 86, the value getX86Length returns.
        positions[197] = 86;
        positions[198] = 86;
        positions[199] = 86;
        positions[200] = 86;
        return positions;
    }

    /**
     * Returns toString() on the first line, then one line per microcode entry as index, colon,
     * space and value, for example 0: 19 for the first entry; with 201 entries that makes 202
     * lines, each ending in a newline.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        // Called once, so the array is built only once per display string.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
