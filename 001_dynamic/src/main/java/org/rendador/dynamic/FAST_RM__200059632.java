/*
 * Runs a fixed sequence of five real-mode x86 instructions, 13 bytes long, as one block: it adds 6
 * to SP, loads AX from the word at SS:[BP-4], adds 7 to AX, pushes AX and makes a call. execute
 * reads registers from the Processor and computes each result through RealModeUCodeStaticMethods
 * helpers. It writes registers and flags back only at the end, or inside the catch block of
 * whichever of its three memory accesses fails. Each catch block commits the state of the
 * instructions that finished before the fault, points eip at the faulting instruction and hands
 * the exception to handleRealModeException. getMicrocodes and getPositions describe the same block
 * as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__200059632 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Matches getX86Count and is returned on every path, including the three fault exits that
        // stop partway through the block.
        int instructionCount = 5;
        Segment stackSegment = cpu.ss;
        Segment currentSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(stackSegment);
        int currentOffset = cpu.ebp;
        // The effective address is BP plus the -4 byte displacement, passed through the mask step;
        // with BP 0x0100 the load reads SS:0x00FC.
        currentOffset = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, currentOffset);
        currentOffset = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(currentOffset, -4);
        currentOffset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(currentOffset);
        int currentWord;
        try {
            // This load belongs to the second instruction and is the first memory access, so a
            // fault here means only the SP adjustment has completed.
            currentWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(currentSegment, currentOffset);
        } catch (ProcessorException e) {
            // Recomputes SP+6 and the flags of that addition, which are the architectural state
            // after the first instruction; the success path never commits these flags because the
            // AX addition overwrites them.
            int stackPointer = cpu.esp;
            int newStackPointer = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(stackPointer,
                    RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // The auxiliary-carry and overflow helpers need the sum, the addend 6 and the original
            // SP value, while the other flag helpers need only the sum.
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer)));
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), -4));
            // Flags, esp and eip are all updated before handleRealModeException runs, so the
            // handler sees the processor as it was at the start of the faulting load. eip advances
            // 3 bytes, the length of the first instruction.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = newStackPointer;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        // The loaded word becomes the working eax value for the remaining instructions; cpu.eax
        // itself is written only on a later exit.
        int loadedAccumulator = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, currentWord);
        int addend = 0;
        int accumulatorValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(loadedAccumulator);
        // ADD AX,7: the flags of this addition are the ones committed on every path past the load.
        addend = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(7);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(accumulatorValue, addend);
        int newAccumulator = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(loadedAccumulator, sum);
        int pushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newAccumulator);
        int stackPointer = cpu.esp;
        // SP+6 is computed only now because the load does not read SP. This value is the stack
        // pointer the push starts from, and it is also what the push fault path commits.
        int newStackPointer = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(stackPointer,
                RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(stackPointer),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        try {
            // If the push write faults, eip advances 9 bytes to the start of the push. esp keeps
            // the value from the SP addition, and eax already holds AX+7.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSegment, pushValue, newStackPointer);
        } catch (ProcessorException e) {
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int originalValue = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(accumulatorValue);
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = newStackPointer;
            cpu.eax = newAccumulator;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        // The return address is eip+13, the byte just past the whole block, which equals
        // getX86Length.
        int pushedStackPointer = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newStackPointer);
        int nextInstruction = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try {
            // If writing the return address faults, eip advances 10 bytes to the start of the
            // call. esp includes the completed push, unlike the previous handler.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(stackSegment, pushedStackPointer, nextInstruction);
        } catch (ProcessorException e) {
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int originalValue = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(accumulatorValue);
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = pushedStackPointer;
            cpu.eax = newAccumulator;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        int callStackPointer = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(pushedStackPointer);
        // The call target is the return address plus the 16-bit immediate 54461, the same value
        // stored in codes[24]. The calculation is delegated to the CALL helper.
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextInstruction,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(54461));
        // Flags come from the AX+7 addition, the last flag-setting instruction in the block; push
        // and call leave them unchanged.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int originalValue = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(accumulatorValue);
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, originalValue);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced by the call target rather than advanced, so the next block runs at the
        // called routine.
        cpu.eip = callTarget;
        cpu.esp = callStackPointer;
        cpu.eax = newAccumulator;
        return instructionCount;
    }

    /**
     * The byte length of the five instructions; the return address pushed by execute is computed
     * from this same 13.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * The number of guest instructions, equal to the count execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * 26 entries, index-aligned with getPositions; the immediates 6, -4, 7 and 54461 used by
     * execute appear among them.
     */
    public int[] getMicrocodes()
    {
        int[] codes=new int[26];
        codes[0]=19;
        codes[1]=27;
        codes[2]=6;
        codes[3]=20;
        codes[4]=33;
        codes[5]=35;
        codes[6]=5;
        codes[7]=7;
        codes[8]=3;
        codes[9]=-4;
        codes[10]=1;
        codes[11]=9;
        codes[12]=12;
        codes[13]=0;
        codes[14]=6;
        codes[15]=27;
        codes[16]=7;
        codes[17]=20;
        codes[18]=12;
        codes[19]=35;
        codes[20]=6;
        codes[21]=4;
        codes[22]=2;
        codes[23]=13;
        codes[24]=54461;
        codes[25]=28;
        return codes;
    }

    /**
     * Each entry is the byte offset just past the instruction that owns the microcode at the same
     * index. The five values 3, 6, 9, 10 and 13 mark the five instructions. 3, 9 and 10 reappear
     * as the eip advances in execute's catch blocks, and 13 as getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions=new int[26];
        positions[0]=3;
        positions[1]=3;
        positions[2]=3;
        positions[3]=3;
        positions[4]=3;
        positions[5]=3;
        positions[6]=6;
        positions[7]=6;
        positions[8]=6;
        positions[9]=6;
        positions[10]=6;
        positions[11]=6;
        positions[12]=6;
        positions[13]=6;
        positions[14]=9;
        positions[15]=9;
        positions[16]=9;
        positions[17]=9;
        positions[18]=9;
        positions[19]=9;
        positions[20]=10;
        positions[21]=10;
        positions[22]=13;
        positions[23]=13;
        positions[24]=13;
        positions[25]=13;
        return positions;
    }

    /**
     * One line from toString, then one "index: value" line per microcode, so the output has 27
     * lines.
     */
    public String getDisplayString()
    {
        StringBuilder sb=new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes=getMicrocodes();
        for(int i=0;i<codes.length;i++){
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
