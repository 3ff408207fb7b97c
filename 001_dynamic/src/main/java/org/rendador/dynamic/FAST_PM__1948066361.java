/*
 * Runs a fixed two-instruction x86 sequence in protected mode. It reads a 16-bit word from the
 * stack segment at BP plus 38, ANDs it with 512 and takes a short jump of one byte if the result
 * is zero. execute does these steps through static microcode helpers, then writes the flags and
 * EIP to the Processor. If a ProcessorException is raised, it sets EIP to the failing instruction
 * and passes the exception to the processor. The other methods report the block's byte length,
 * instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1948066361
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return path gives back this count, including both exception paths.
        int executeCount = 2; 
    //* Append SSG SS
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    //* Append ADD BP
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 38));
    //* Append MOV GW EW
        int memWord = -1;
        try {
            memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 38));
        // The fault comes from the first instruction, so EIP is left at the block start.
        cpu.eip += 0;
            
            cpu.handleProtectedModeException(e);
            // Returns before any flag is computed or written.
            return executeCount;
        }
        int loadedWord = memWord;
    //* Append SSG CS
        Segment codeSegment = cpu.cs;
    //* Append EIP UPDATE
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7); 
    //* Append Load Byte
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1); 
    //* Append LOAD IW
        int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(512);
    //* Append AND WPV
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedWord, mask);
        // The zero flag must be known before the jump, because JZ takes it as input.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0( andResult);
    //* Append JZ
        int jumpTarget = -1;
        try {
            // nextEip is EIP plus 7, the full block length. The helper gets this end address, the
            // one-byte offset and the zero flag.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The AND has already run, so its flags are committed even though the jump failed.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
        // Adding 5 moves EIP past the first instruction, so it points at the jump. This matches
        // position 5 in getPositions.
        cpu.eip += 5;
            
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        // Both the normal path and the jump-fault path make this reset before writing flags.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP is replaced last, after all flags are stored.
        cpu.eip = jumpTarget;
        return executeCount;
    }
    
    public int getX86Length()
    {
        // Must equal the length passed to the EIP update in execute.
        return 7;
    }
    
    public int getX86Count()
    {
        // Must equal executeCount in execute.
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // The immediates 38, 512 and 1 that execute uses appear here at indices 3, 7 and 13.
        int[] ops = new int[15];
        ops[0] = 5;
        ops[1] = 7;
        ops[2] = 3;
        ops[3] = 38;
        ops[4] = 1;
        ops[5] = 9;
        ops[6] = 27;
        ops[7] = 512;
        ops[8] = 57;
        ops[9] = 50;
        ops[10] = 0;
        ops[11] = 2;
        ops[12] = 8;
        ops[13] = 1;
        ops[14] = 45;

        return ops;
    }
    
    public int[] getPositions()
    {
        // Each entry pairs a microcode with an instruction boundary. Entries 0 to 10 map to 5, the
        // first instruction's end, and entries 11 to 14 map to 7, the jump.
        int[] ops = new int[15];
        ops[0] = 5;
        ops[1] = 5;
        ops[2] = 5;
        ops[3] = 5;
        ops[4] = 5;
        ops[5] = 5;
        ops[6] = 5;
        ops[7] = 5;
        ops[8] = 5;
        ops[9] = 5;
        ops[10] = 5;
        ops[11] = 7;
        ops[12] = 7;
        ops[13] = 7;
        ops[14] = 7;

        return ops;
    }
    
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        // Prints one line per microcode, as index then value.
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }
}
