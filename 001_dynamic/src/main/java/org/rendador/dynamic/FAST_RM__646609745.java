/*
 * Runs a fixed run of eight real-mode x86 instructions, 16 bytes long, as one straight-line block
 * against a Processor. execute works on local copies of the registers. It pushes DX, AX and DS,
 * copies CS through AX into DS, and reads two words from DS at immediates 82 and 84. It subtracts
 * them to derive six flags and picks the next EIP from the carry and zero results. Processor
 * fields are written only at the end, or by a fault handler that commits the partial state plus
 * the faulting instruction's EIP before passing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so one instance can run the block any number of times; every path through execute
 * returns the instruction count 8.
 */
public class FAST_RM__646609745 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public FAST_RM__646609745() {}


    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        Segment ss = cpu.ss;
        int dxValue =
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx
            (
                cpu.edx
            );
        // ESP is read once; each push helper returns a new stack pointer instead of writing
        // cpu.esp, so the chain esp, espAfterDx, espAfterAx, espAfterDs carries the stack through
        // the block.
        int esp = cpu.esp;
        // Each fault handler commits the state reached before the faulting instruction.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp
            (
                ss,
                dxValue,
                esp
            );
        }
        catch(ProcessorException e)
        {
            // The fault is in the first instruction at offset 0, so nothing has been committed and
            // EIP stays unchanged.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 8;
        }
        int eax = cpu.eax;
        int axValue =
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax
            (
                eax
            );
        int espAfterDx =
            RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp
            (
                esp
            );
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp
            (
                ss,
                axValue,
                espAfterDx
            );
        }
        catch(ProcessorException e)
        {
            // The DX push finished, so ESP commits that one push, and EIP moves to offset 1, where
            // the second instruction starts.
            cpu.esp = espAfterDx;
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return 8;
        }
        Segment ds = cpu.ds;
        int espAfterAx;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp
            (
                ss,
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds
                (
                    ds
                ),
                espAfterAx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDx)
            );
        }
        catch(ProcessorException e)
        {
            // espAfterAx is not definitely assigned inside the catch under Java's rules, so the
            // same value is recomputed from espAfterDx; two pushes are committed and EIP points at
            // offset 2.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDx);
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 8;
        }
        Segment cs = cpu.cs;
        int csValue;
        try
        {
            csValue =
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs
                (
                    cs
                );
        }
        catch(ProcessorException e)
        {
            // Three pushes have completed, so ESP is advanced once past espAfterAx and EIP points
            // at the instruction starting at offset 3.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAx);
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 8;
        }
        // The CS value is merged into EAX, and AX is read back from the merged value, so the DS
        // store below sees what EAX would really hold.
        int eaxWithCs =
            RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0
            (
                eax,
                csValue
            );
        int axWithCs =
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax
            (
                eaxWithCs
            );
        Segment newDs;
        try
        {
            newDs =
                RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds
                (
                    axWithCs,
                    ds
                );
        }
        catch(ProcessorException e)
        {
            // The instruction at offset 3 spans two bytes, so the faulting DS store starts at
            // offset 5; EAX already holds CS and is committed with the three pushes.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAx);
            cpu.eax = eaxWithCs;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 8;
        }
        Segment firstSegment =
            RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds
            (
                newDs
            );
        int firstAddress =
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 82)
            );
        int firstWord;
        try
        {
            firstWord =
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0
                (
                    firstSegment,
                    firstAddress
                );
        }
        catch(ProcessorException e)
        {
            int espAfterDs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 82)
            );
            // The DS store at offset 5 completed, so newDs is committed along with ESP and EAX
            // before EIP is moved to offset 7.
            cpu.ds = newDs;
            cpu.esp = espAfterDs;
            cpu.eax = eaxWithCs;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 8;
        }
        Segment secondSegment =
            RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds
            (
                newDs
            );
        int secondAddress =
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 84)
            );
        int secondWord;
        try
        {
            secondWord =
                RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0
                (
                    secondSegment,
                    secondAddress
                );
        }
        catch(ProcessorException e)
        {
            // The first loaded word had already been merged into EAX by the instruction at offset
            // 7, so the handler rebuilds that value before committing it with EIP at offset 10.
            int loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithCs, firstWord);
            int espAfterDs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 84)
            );
            cpu.ds = newDs;
            cpu.esp = espAfterDs;
            cpu.eax = loadedEax;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return 8;
        }
        int loadedEax =
            RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0
            (
                eaxWithCs,
                firstWord
            );
        int espAfterDs =
            RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp
            (
                espAfterAx
            );
        // Advancing the current EIP by the block length 16, the same value getX86Length returns,
        // gives the fall-through address that the conditional jump uses as its base.
        int nextEip =
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length
            (
                cpu.eip,
                16
            );
        int displacement =
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate
            (
                42
            );
        int axLoaded =
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax
            (
                loadedEax
            );
        // secondWord is the value subtracted from the AX value; the flag helpers below read the
        // result, and the auxiliary and overflow helpers also take secondWord and
        // subtrahendSource.
        int difference =
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1
            (
                axLoaded,
                secondWord
            );
        boolean carryFlag =
            RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0
            (
                difference
            );
        boolean zeroFlag =
            RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0
            (
                difference
            );
        // Only the carry and zero results decide between nextEip and the target displaced by the
        // immediate 42, so the jump is resolved before the remaining flags are computed.
        int jumpEip =
            RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag
            (
                nextEip,
                displacement,
                carryFlag,
                zeroFlag
            );
        boolean parityFlag =
            RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0
            (
                difference
            );
        int subtrahendSource =
            RealModeUCodeStaticMethods.reg2_nef_SUB_reg0
            (
                axLoaded
            );
        boolean auxiliaryCarryFlag =
            RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
            (
                difference,
                secondWord,
                subtrahendSource
            );
        boolean signFlag =
            RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0
            (
                difference
            );
        boolean overflowFlag =
            RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
            (
                difference,
                secondWord,
                subtrahendSource
            );
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success all state is written here in one step, so no Processor field changes until
        // every fault check above has passed.
        cpu.ds = newDs;
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = jumpEip;
        cpu.esp = espAfterDs;
        cpu.eax = loadedEax;
        return 8;
    }

    /**
     * The sum of the per-instruction spans 1, 1, 1, 2, 2, 3, 4 and 2 that follow from
     * getPositions.
     */
    public int getX86Length(){ return 16; }

    /**
     * Matches the eight distinct end offsets in getPositions and the value execute returns.
     */
    public int getX86Count(){ return 8; }

    /**
     * Builds a new 30-entry array on each call; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes(){ int[] codes = new int[30];


        codes[0] = 38;
        codes[1] = 4;
        codes[2] = 6;
        codes[3] = 4;
        codes[4] = 51;
        codes[5] = 4;
        codes[6] = 171;
        codes[7] = 12;
        codes[8] = 6;
        codes[9] = 37;
        codes[10] = 14;
        codes[11] = 49;
        codes[12] = 82;
        codes[13] = 1;
        codes[14] = 9;
        codes[15] = 12;
        codes[16] = 0;
        codes[17] = 6;
        codes[18] = 14;
        codes[19] = 49;
        codes[20] = 84;
        codes[21] = 1;
        codes[22] = 52;
        codes[23] = 16;
        codes[24] = 36;
        codes[25] = 0;
        codes[26] = 2;
        codes[27] = 8;
        codes[28] = 42;
        codes[29] = 99;

        return codes;
    }

    /**
     * Entries never decrease, and their eight distinct values 1, 2, 3, 5, 7, 10, 14 and 16 are
     * instruction end offsets within the block. The EIP offsets added by the fault handlers, 0, 1,
     * 2, 3, 5, 7 and 10, are the preceding end offsets, so each is the start of the faulting
     * instruction. For example, entries 10 to 16 all hold 10, so seven codes belong to the
     * instruction spanning offsets 7 to 10.
     */
    public int[] getPositions(){ int[] positions = new int[30];


        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 16;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;

        return positions;
    }

    public String getDisplayString(){ 
        StringBuilder builder = new StringBuilder();


        builder.append(this.toString());
        builder.append('\n');
        // Writes one line per microcode as index then value, so the first line after toString
        // reads "0: 38", and the last of the 30 reads "29: 99".
        int codes[] = this.getMicrocodes();for(int i = 0; i < codes.length; i++){ 
            builder.append(i);
            builder.append(": ");
            builder.append(codes[i]);
            builder.append('\n');
        }return builder.toString();

    }

}
