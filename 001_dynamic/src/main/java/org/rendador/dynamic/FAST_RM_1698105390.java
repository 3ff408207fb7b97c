/*
 * Runs a fixed five-instruction real-mode block on a record addressed through DS:SI. It stores CX
 * and BX into the words at offsets 56 and 58. It then increments a 32-bit value kept as a low word
 * at offset 52 and a high word at 54, and finally takes an unconditional short jump. ESI is read
 * once and reused for every address, so all accesses target the same record. Each memory step has
 * its own fault handler that moves EIP to the faulting instruction before handing the exception to
 * the processor. Flags are committed only at the end, from the add-with-carry, except when the
 * high-word update faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1698105390 extends RealModeTemplateBlock
{	
    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        int esi = cpu.esi;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The MASK16 step keeps the offset within 16 bits, so SI 0xFFF0 plus 56 wraps to 0x0028
        // rather than 0x10028.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi), 56));
        int value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi), 56));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 5;
        }
        
        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 58));
        value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 58));
            // The amounts added to EIP across the handlers (0, 3, 6 and 10) are where each
            // faulting instruction begins, equal to the previous instruction's value in
            // getPositions. This lets the processor see the exception at that instruction instead
            // of at the block start. Earlier stores stay done.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 5;
        }
        
        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 52));
        int lowWord;
        int sum;
        
        // The read, increment and write-back of the low word are guarded together. A fault here
        // commits no flags, because the increment's flags are only computed later.
        try
        {
            lowWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
            int increment = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
            sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(lowWord, increment);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, sum);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 5;
        }
        
        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 54));
        int highWord;
        int addend;
        int carryIn;
        int adcResult;
        
        try
        {
            highWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
            addend = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
            // The carry from the low-word increment feeds the high-word add. A low word of 0xFFFF
            // plus 1 gives 0x10000, so carryIn is 1 and the high word grows by one. Any smaller
            // low word leaves the high word unchanged, since the immediate addend is 0.
            carryIn = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum) ? 1 : 0;
            adcResult = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(highWord, addend, carryIn);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, adcResult);
        }
        catch (ProcessorException e)
        {
            // Commit the flags of the completed 16-bit add before handling the fault
            boolean addCarry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean addParity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean addAuxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(lowWord));
            boolean addZero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean addSign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean addOverflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(lowWord));
            cpu.setOverflowFlag(addOverflow);
            cpu.setSignFlag(addSign);
            cpu.setZeroFlag(addZero);
            cpu.setAuxiliaryCarryFlag(addAuxCarry);
            cpu.setParityFlag(addParity);
            cpu.setCarryFlag(addCarry);
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return 5;
        }
        
        // The jump is unconditional; its target is derived from the address after the 16-byte
        // block and the signed offset -106.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-106);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(nextEip, jumpOffset);
        // Only the add-with-carry's flags reach the processor on this path. The increment's flags
        // are used just to obtain carryIn and are otherwise dropped.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(carryIn != 0, addend, adcResult);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
        int adcOperand = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(highWord);
        boolean auxCarryFlag = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, addend, adcOperand);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, addend, adcOperand);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = newEip;
        // Returns the instruction count of 5, which every fault path also returns.
        return 5;
    }

    public int[] getMicrocodes()
    {
        return new int[] {30, 14, 43, 3, 56, 1, 21, 0, 25, 14, 43, 3, 58, 1, 21, 0, 14, 43, 3, 52, 1, 9, 27, 1, 20, 21, 35, 0, 14, 43, 3, 54, 1, 9, 27, 0, 69, 21, 74, 0, 2, 8, -106, 70};
    }

    public int[] getPositions()
    {
        // Runs parallel to getMicrocodes, with 44 entries each. Each group's value (3, 6, 10, 14,
        // 16) is where the next instruction starts, the same amount the next fault handler adds to
        // EIP. The last value, 16, equals getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16};
    }

    public String getDisplayString()
    {
        // Lists toString followed by one "index: microcode" line per entry, for example "0: 30"
        // for the first.
        StringBuilder dispString = new StringBuilder();
        dispString.append(toString());
        dispString.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            dispString.append(i);
            dispString.append(": ");
            dispString.append(microcodes[i]);
            dispString.append('\n');
        }
        return dispString.toString();
    }
}
