/*
 * Emulates a fixed run of seven real-mode x86 instructions in one Java call. It reads two words
 * from the stack segment at BP - 0x1a and BP - 0x18 into AX and DX, adds one to AX, adds the carry
 * into DX, writes the pair back at BP - 4 and BP - 2, and then takes a short jump. Register and
 * flag values are carried in locals and written to the Processor only at the end or inside a fault
 * handler. Each memory access sits in its own try block, whose handler commits the state reached
 * before that access, moves eip and passes the exception to handleRealModeException. The four
 * accessor methods describe the same block to surrounding code: its byte length, its instruction
 * count, a microcode array and a parallel array of positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute and the accessors must stay in step: the 20-byte length, the count of 7 and the two
 * 48-entry arrays all describe the same instruction run, so changing one means checking the
 * others.
 */
public class FAST_RM_1595797054 extends RealModeTemplateBlock
{
    /**
     * Returns the instruction count on every path, normal or faulting; all other effects reach the
     * caller only through the cpu fields.
     */
    public int execute(Processor cpu)
    {
        // Never changed after this point, so a block that faults part-way still reports the full
        // count of 7.
        int internalcounter  = 7;

        // SS and BP are read from the cpu once and reused for all four stack accesses; the block
        // never writes either register, so the saved values stay current.
        Segment ss;
        int ebp;

        Segment seg0_return = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The first address is BP plus the byte immediate -0x1a, passed through the MASK16 step;
        // for example, BP = 0x0010 gives 0x0010 - 0x1a = -0xa before the mask.
        int addr0_return = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0x0, ebp = cpu.ebp), - 0x1a));
        int reg0_return;
        try {
            // The word read here becomes AX for the rest of the block; a fault here means no
            // instruction has completed yet.
            reg0_return = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_return, addr0_return);
        } catch (ProcessorException pe) {
            // on a fault, commit the state reached so far and let the processor handle the exception
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0x0, ebp), - 0x1a));
            // Adding zero leaves eip at the block start, because the faulting load belongs to the
            // first instruction and there is no earlier state to commit.
            cpu.eip += 0x0;
            cpu.handleRealModeException(pe);
            // Returning at once keeps the later steps from running on a load that never completed.
            return internalcounter;
        }

        // Held under a new name so the AX store on the normal path and in every later handler uses
        // the same loaded word.
        int reg0_return_temp = reg0_return;

        Segment seg0_return_temp1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second access, at BP - 0x18; its result is the value that DX takes further down.
        int addr0_return_temp1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x18));
        int reg0_return_temp1;
        try {
            reg0_return_temp1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_return_temp1, addr0_return_temp1);
        } catch (ProcessorException pe) {
            // Only the first load had finished, so only AX is committed before eip advances 3
            // bytes to the faulting instruction.
            int eax_return = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_return_temp);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x18));
            cpu.eax = eax_return;
            cpu.eip += 0x3;
            cpu.handleRealModeException(pe);
            return internalcounter;
        }

        int reg0_return_temp2 = reg0_return_temp1;

        Segment seg0_return_temp2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_return_temp2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x4));
        // Takes the old EAX as an input as well as the loaded word, so bits outside AX can be
        // carried over into the new EAX value.
        int eax_return = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_return_temp);
        // Adds one to AX: AX = 0x00ff gives 0x0100, and AX = 0xffff gives 0 with a carry out,
        // which the ADC below picks up.
        int add_return = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_return), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x1));
        int eax_return_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_return, add_return);
        int reg0_return_temp3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_return_temp);
        try {
            // Writes the incremented AX to BP - 4; the handler below still has the new AX and the
            // ADD result in hand.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_return_temp2, addr0_return_temp2, reg0_return_temp3);
        } catch (ProcessorException pe) {
            // Rebuilds the DX update and its ADC flags from the same inputs as the normal path,
            // then commits AX, DX and six flags, with eip advanced by 0xc.
            int edx_return = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg0_return_temp2);
            int reg0_return_temp4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_return);
            int reg1_return = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0);
            int cflag_return_temp = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(add_return) ? 0x1 : 0x0;
            int adc_return = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(reg0_return_temp4, reg1_return, cflag_return_temp);
            int edx_return_temp = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_return, adc_return);
            boolean cflag_return = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(cflag_return_temp != 0x0, reg1_return, adc_return);
            boolean pflag_return = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            int reg2_return = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg0_return_temp4);
            boolean aflag_return = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
            boolean zflag_return = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            boolean sflag_return = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            boolean oflag_return = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x4));
            cpu.setOverflowFlag(oflag_return);
            cpu.setSignFlag(sflag_return);
            cpu.setZeroFlag(zflag_return);
            cpu.setAuxiliaryCarryFlag(aflag_return);
            cpu.setParityFlag(pflag_return);
            cpu.setCarryFlag(cflag_return);
            cpu.edx = edx_return_temp;
            cpu.eax = eax_return_temp;
            cpu.eip += 0xc;
            cpu.handleRealModeException(pe);
            return internalcounter;
        }

        Segment seg0_return_temp3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_return_temp3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x2));
        // DX takes the second loaded word, and ADC then adds zero plus the carry: with a low word
        // of 0xffff and DX = 0x0012, DX becomes 0x0013, so the two words act as one 32-bit
        // counter.
        int edx_return = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg0_return_temp2);
        int reg0_return_temp4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_return);
        int reg1_return = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0);
        // The ADD carry, turned into 0 or 1, is the ADC carry-in; it depends on add_return, so it
        // has to follow the AX increment.
        int cflag_return_temp = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(add_return) ? 0x1 : 0x0;
        int adc_return = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(reg0_return_temp4, reg1_return, cflag_return_temp);
        int edx_return_temp = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_return, adc_return);
        int reg0_return_temp5 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_return_temp);
        try {
            // Writes the new DX to BP - 2, the high word beside the low word stored at BP - 4.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_return_temp3, addr0_return_temp3, reg0_return_temp5);
        } catch (ProcessorException pe) {
            // Only the flags from the ADC are committed, in this handler and on the normal path
            // alike; no flag from the ADD reaches the cpu.
            boolean cflag_return = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(cflag_return_temp != 0x0, reg1_return, adc_return);
            boolean pflag_return = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            // reg2 is derived from the DX input to the ADC and is passed, along with the result
            // and the immediate, to the auxiliary-carry and overflow helpers.
            int reg2_return = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg0_return_temp4);
            boolean aflag_return = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
            boolean zflag_return = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            boolean sflag_return = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adc_return);
            boolean oflag_return = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), - 0x2));
            cpu.setOverflowFlag(oflag_return);
            cpu.setSignFlag(sflag_return);
            cpu.setZeroFlag(zflag_return);
            cpu.setAuxiliaryCarryFlag(aflag_return);
            cpu.setParityFlag(pflag_return);
            cpu.setCarryFlag(cflag_return);
            cpu.edx = edx_return_temp;
            cpu.eax = eax_return_temp;
            // eip moves 0xf bytes from the block start, to the instruction whose store faulted.
            cpu.eip += 0xf;
            cpu.handleRealModeException(pe);
            return internalcounter;
        }

        // The new eip starts from the current one, applies the 20-byte block length and then the
        // signed byte offset -0x3f; together the two offsets net to -0x2b relative to the starting
        // eip.
        int eip_return = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x14), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(- 0x3f));
        boolean cflag_return = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(cflag_return_temp != 0x0, reg1_return, adc_return);
        boolean pflag_return = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adc_return);
        int reg2_return = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg0_return_temp4);
        boolean aflag_return = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
        boolean zflag_return = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adc_return);
        boolean sflag_return = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adc_return);
        boolean oflag_return = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adc_return, reg1_return, reg2_return);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip and registers go to the cpu only here, after the last memory access that
        // could fault has succeeded.
        cpu.setOverflowFlag(oflag_return);
        cpu.setSignFlag(sflag_return);
        cpu.setZeroFlag(zflag_return);
        cpu.setAuxiliaryCarryFlag(aflag_return);
        cpu.setParityFlag(pflag_return);
        cpu.setCarryFlag(cflag_return);
        cpu.eip = eip_return;
        cpu.edx = edx_return_temp;
        cpu.eax = eax_return_temp;
        return internalcounter;
    }

//*****************Method to return the length of the x86 block*******************************
    public int getX86Length()
    {
        // Matches the 0x14 passed to the eip update in execute and the last value in the positions
        // array.
        return  20;
    }

    //**************method to return the number of x86 instructions********************************
    public int getX86Count()
    {
        // The same count that execute returns on each of its paths.
        return  7;

    }
    //**************method to return the microcode********************************
    public int[] getMicrocodes()
    {
        // Forty-eight entries, one for each entry of the positions array at the same index.
        int[] ucodes = new int[48];

        ucodes[0] = 0x5;

        ucodes[1] = 0x7;

        ucodes[2] = 0x3;

        // Entries 3, 11, 32, 40 and 46 hold -0x1a, -0x18, -0x4, -0x2 and -0x3f, the same
        // immediates that execute uses for the four stack offsets and the jump.
        ucodes[3] = - 0x1a;

        ucodes[4] = 0x1;

        ucodes[5] = 0x9;

        ucodes[6] = 0xc;

        ucodes[7] = 0x0;

        ucodes[8] = 0x5;

        ucodes[9] = 0x7;

        ucodes[10] = 0x3;

        ucodes[11] = - 0x18;

        ucodes[12] = 0x1;

        ucodes[13] = 0x9;

        ucodes[14] = 0x2a;

        ucodes[15] = 0x0;

        ucodes[16] = 0x6;

        ucodes[17] = 0x1b;

        ucodes[18] = 0x1;

        ucodes[19] = 0x14;

        ucodes[20] = 0xc;

        ucodes[21] = 0x23;

        ucodes[22] = 0x26;

        ucodes[23] = 0x1b;

        ucodes[24] = 0x0;

        ucodes[25] = 0x45;

        ucodes[26] = 0x2a;

        ucodes[27] = 0x4a;

        ucodes[28] = 0x6;

        ucodes[29] = 0x5;

        ucodes[30] = 0x7;

        ucodes[31] = 0x3;

        ucodes[32] = - 0x4;

        ucodes[33] = 0x1;

        ucodes[34] = 0x15;

        ucodes[35] = 0x0;

        ucodes[36] = 0x26;

        ucodes[37] = 0x5;

        ucodes[38] = 0x7;

        ucodes[39] = 0x3;

        ucodes[40] = - 0x2;

        ucodes[41] = 0x1;

        ucodes[42] = 0x15;

        ucodes[43] = 0x0;

        ucodes[44] = 0x2;

        ucodes[45] = 0x8;

        ucodes[46] = - 0x3f;

        ucodes[47] = 0x46;

        return ucodes;
    }

    //**************method to return the positions********************************
    public int[] getPositions()
    {
        // Parallel to the microcode array: each entry holds a byte offset within the block, and
        // the values never decrease, running from 3 up to 0x14.
        int[] positions = new int[48];
        positions[0] = 0x3;
        //<Positions>
        positions[1] = 0x3;

        positions[2] = 0x3;

        positions[3] = 0x3;

        positions[4] = 0x3;

        positions[5] = 0x3;

        positions[6] = 0x3;

        positions[7] = 0x3;

        // Entries come in runs that share one offset; the run values 3, 0xc and 0xf also appear as
        // eip advances in execute's fault handlers.
        positions[8] = 0x6;

        positions[9] = 0x6;

        positions[10] = 0x6;

        positions[11] = 0x6;

        positions[12] = 0x6;

        positions[13] = 0x6;

        positions[14] = 0x6;

        positions[15] = 0x6;

        positions[16] = 0x9;

        positions[17] = 0x9;

        positions[18] = 0x9;

        positions[19] = 0x9;

        positions[20] = 0x9;

        positions[21] = 0x9;

        positions[22] = 0xc;

        positions[23] = 0xc;

        positions[24] = 0xc;

        positions[25] = 0xc;

        positions[26] = 0xc;

        positions[27] = 0xc;

        positions[28] = 0xf;

        positions[29] = 0xf;

        positions[30] = 0xf;

        positions[31] = 0xf;

        positions[32] = 0xf;

        positions[33] = 0xf;

        positions[34] = 0xf;

        positions[35] = 0xf;

        positions[36] = 0x12;

        positions[37] = 0x12;

        positions[38] = 0x12;

        positions[39] = 0x12;

        positions[40] = 0x12;

        positions[41] = 0x12;

        positions[42] = 0x12;

        positions[43] = 0x12;

        // The last run holds 0x14, the block length that getX86Length returns.
        positions[44] = 0x14;

        positions[45] = 0x14;

        positions[46] = 0x14;

        positions[47] = 0x14;

        //</Positions>
        return positions;
    }

    public String getDisplayString()
    {StringBuilder build = new StringBuilder();
        // The header line is this object's toString, followed by one "index: value" line per
        // microcode.
        build.append(this.toString()).append('\n');
        // getMicrocodes builds a fresh array on each call, so the listing reflects the constants
        // written there.
        int[] array = getMicrocodes();
        for (int i=0; i < array.length; i++)
            build.append(i).append(": ").append(array[i]).append('\n');
        return build.toString();
    }
}
