/*
 * Runs one fixed stretch of 16-bit real-mode x86 code as straight-line Java over a Processor, and
 * also reports its byte length, instruction count, microcode list and per-microcode byte
 * positions. execute clears AH, increments AX, stores AX at SS:BP-10, loads AX with an immediate,
 * adds 4 to SP, pushes AX twice with different immediates, then makes a near call. Registers live
 * in locals until the end, and flags are computed only when the block exits. Each memory write
 * sits in its own try; on failure the state reached so far is written back before the exception is
 * passed to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Describes one block of nine instructions spanning 20 bytes; getX86Length, getX86Count,
 * getMicrocodes and getPositions all describe the same code that execute runs.
 */
public class FAST_RM_99264384 extends RealModeTemplateBlock
{
    public FAST_RM_99264384()
    {
    }

    /**
     * Returns the number of instructions completed (always 9 here, on both the normal and the
     * fault paths) and leaves the final EIP, ESP, EAX and flags in inputState.
     */
    @Override
    public int execute(Processor inputState)
    {
        int result;
        // Same value as getX86Count; it is returned on every exit path.
        int x86Count = 9;

        boolean x86OverflowFlag_35;
        boolean x86SignFlag_34;
        boolean x86ZeroFlag_33;
        boolean x86AuxiliaryCarryFlag_32;
        boolean x86ParityFlag_31;
        boolean x86CarryFlag_30;
        int esp_216 = 0;
        int rreg0_220 = 0;
        int eip_222 = 0;
        int x86OutputESP_37 = 0;
        int x86OutputEAX_40 = 0;
        int x86OutputEIP_45 = 0;

        // EIP to commit when the write in a given instruction fails: the start of that
        // instruction. These offsets (6, 12, 16, 17) each appear in getPositions as the end of the
        // instruction before it, so a fault leaves EIP on the instruction that failed.
        int x86NextEIPOffset_118 = inputState.eip + 6;
        int x86NextEIPOffset_119 = inputState.eip + 12;
        int x86NextEIPOffset_120 = inputState.eip + 16;
        int x86NextEIPOffset_121 = inputState.eip + 17;

        // Each new EAX value gets its own local so that the catch blocks can commit the EAX as of
        // the last finished instruction; reax_153 plays that role further down.
        int reax_130 = inputState.eax;
        int reax_132 = reax_130;
        int reax_134 = reax_132;
        // Both operands are read from the same AH, so the XOR always yields zero; for example AH
        // 0x3F gives 0x3F ^ 0x3F = 0, and only AH changes in EAX.
        int rreg0_136 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reax_132);
        int rreg1_137 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(reax_132);
        int rreg0_139 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(rreg0_136, rreg1_137);
        int reax_140 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reax_134, rreg0_139);
        int reax_142 = reax_140;
        int rreg0_144 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reax_140);
        // rreg0_146 holds the incremented AX and is kept until the end, because every exit path
        // derives parity, auxiliary carry, zero, sign and overflow from it.
        int rreg0_146 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(rreg0_144);
        int reax_147 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reax_142, rreg0_146);
        int reax_149 = reax_147;
        int reax_153 = reax_149;
        Segment seg_214 = inputState.ss;
        Segment rseg_198 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_214);
        // Builds the stack-segment operand BP-10: BP is added first, then the byte immediate -10,
        // then the mask, so the displacement is applied before the address is cut down.
        int rreg0_155 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, inputState.ebp);
        int raddr_199 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(rreg0_155, -10);
        raddr_199 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(raddr_199);
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reax_149);
        try 
        {
                    // First memory access in the block; nothing has been committed to inputState
                    // yet, so a failure here only has to write back the register locals.
                    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(rseg_198, raddr_199, rreg0_155);
        }
        catch (ProcessorException exc) 
        {
            x86OutputESP_37 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(inputState.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(inputState.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            x86OutputEAX_40 = reax_153;

            x86CarryFlag_30 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            x86ParityFlag_31 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86AuxiliaryCarryFlag_32 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86ZeroFlag_33 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86SignFlag_34 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86OverflowFlag_35 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(rreg0_146);

            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, inputState.ebp), -10));

            inputState.setOverflowFlag(x86OverflowFlag_35);
            inputState.setSignFlag(x86SignFlag_34);
            inputState.setZeroFlag(x86ZeroFlag_33);
            inputState.setAuxiliaryCarryFlag(x86AuxiliaryCarryFlag_32);
            inputState.setParityFlag(x86ParityFlag_31);
            inputState.setCarryFlag(x86CarryFlag_30);

            inputState.esp = x86OutputESP_37;
            inputState.eax = x86OutputEAX_40;
            inputState.eip = x86NextEIPOffset_118;
            inputState.handleRealModeException(exc);
            return x86Count;
        }
        // Only the AX part of EAX is replaced, so the upper 16 bits from the input carry through
        // to the final EAX.
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(74);
        reax_149 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reax_153, rreg0_155);
        reax_153 = reax_149;
        // SP gets 4 added through the low 16 bits of ESP; esp_209 then stands for the stack
        // pointer after the last finished instruction.
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(inputState.esp);
        int rreg1_207 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(rreg0_155, rreg1_207);
        int esp_210 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(inputState.esp, rreg0_155);
        int esp_209 = esp_210;
        int esp_211 = esp_209;
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reax_149);
        try 
        {
                    // The push writes at esp_211 but leaves ESP alone; the decrement is applied
                    // only after the write succeeds, so if it fails, esp_209 still holds the SP
                    // before the push.
                    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_214, rreg0_155, esp_211);
        }
        catch (ProcessorException exc) 
        {
            // A failed push commits the SP from before the push, so the instruction can run again
            // with the stack unchanged.
            x86OutputESP_37 = esp_209;
            x86OutputEAX_40 = reax_153;

            x86CarryFlag_30 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            x86ParityFlag_31 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86AuxiliaryCarryFlag_32 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86ZeroFlag_33 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86SignFlag_34 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86OverflowFlag_35 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(rreg0_146);

            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            inputState.setOverflowFlag(x86OverflowFlag_35);
            inputState.setSignFlag(x86SignFlag_34);
            inputState.setZeroFlag(x86ZeroFlag_33);
            inputState.setAuxiliaryCarryFlag(x86AuxiliaryCarryFlag_32);
            inputState.setParityFlag(x86ParityFlag_31);
            inputState.setCarryFlag(x86CarryFlag_30);

            inputState.esp = x86OutputESP_37;
            inputState.eax = x86OutputEAX_40;
            inputState.eip = x86NextEIPOffset_119;
            inputState.handleRealModeException(exc);
            return x86Count;
        }
        // The second push repeats the first one's pattern: AX takes a new immediate, and reax_153
        // is updated before the write so that a fault commits the new AX.
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64);
        reax_153 = reax_149;
        reax_149 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reax_153, rreg0_155);
        reax_153 = reax_149;
        // SP moves past the first push only now that its write has succeeded.
        int esp_219 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_209);
        esp_209 = esp_219;
        esp_211 = esp_209;
        rreg0_155 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reax_149);
        try 
        {
                    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_214, rreg0_155, esp_211);
        }
        catch (ProcessorException exc) 
        {
            x86OutputESP_37 = esp_209;
            x86OutputEAX_40 = reax_153;

            x86CarryFlag_30 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            x86ParityFlag_31 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86AuxiliaryCarryFlag_32 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86ZeroFlag_33 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86SignFlag_34 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86OverflowFlag_35 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(rreg0_146);

            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            inputState.setOverflowFlag(x86OverflowFlag_35);
            inputState.setSignFlag(x86SignFlag_34);
            inputState.setZeroFlag(x86ZeroFlag_33);
            inputState.setAuxiliaryCarryFlag(x86AuxiliaryCarryFlag_32);
            inputState.setParityFlag(x86ParityFlag_31);
            inputState.setCarryFlag(x86CarryFlag_30);

            inputState.esp = x86OutputESP_37;
            inputState.eax = x86OutputEAX_40;
            inputState.eip = x86NextEIPOffset_120;
            inputState.handleRealModeException(exc);
            return x86Count;
        }
        // Applies the second push to SP; esp_211 then becomes the slot the call writes its return
        // address into.
        esp_219 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_209);
        esp_209 = esp_219;
        esp_211 = esp_209;
        // The return address is EIP plus the whole block length (20, matching getX86Length), so
        // after the call it points just past this block; for EIP 0x100 it is 0x114.
        eip_222 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(inputState.eip, 20);
        esp_216 = esp_211;
        rreg0_220 = eip_222;
        try 
        {
            // Writes the return address to SS at esp_216; as with the pushes, ESP only moves after
            // the write succeeds.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg_214, esp_216, rreg0_220);
        }
        catch (ProcessorException exc) 
        {
            x86OutputESP_37 = esp_209;
            x86OutputEAX_40 = reax_153;

            x86CarryFlag_30 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            x86ParityFlag_31 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86AuxiliaryCarryFlag_32 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86ZeroFlag_33 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86SignFlag_34 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
            x86OverflowFlag_35 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(rreg0_146);

            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            inputState.setOverflowFlag(x86OverflowFlag_35);
            inputState.setSignFlag(x86SignFlag_34);
            inputState.setZeroFlag(x86ZeroFlag_33);
            inputState.setAuxiliaryCarryFlag(x86AuxiliaryCarryFlag_32);
            inputState.setParityFlag(x86ParityFlag_31);
            inputState.setCarryFlag(x86CarryFlag_30);

            inputState.esp = x86OutputESP_37;
            inputState.eax = x86OutputEAX_40;
            inputState.eip = x86NextEIPOffset_121;
            inputState.handleRealModeException(exc);
            return x86Count;
        }
        // The call target comes from the return address and the immediate, not from the EIP on
        // entry.
        esp_216 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_211);
        rreg0_220 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7298);
        eip_222 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_222, rreg0_220);
        x86OutputESP_37 = esp_216;
        x86OutputEAX_40 = reax_153;
        x86OutputEIP_45 = eip_222;

        // The carry flag comes from a separate call and not from the increment result, since INC
        // leaves CF as the earlier XOR set it; no later instruction in the block changes flags, so
        // every exit path uses these same sources.
        x86CarryFlag_30 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        x86ParityFlag_31 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
        x86AuxiliaryCarryFlag_32 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
        x86ZeroFlag_33 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
        x86SignFlag_34 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(rreg0_146);
        x86OverflowFlag_35 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(rreg0_146);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        inputState.setOverflowFlag(x86OverflowFlag_35);
        inputState.setSignFlag(x86SignFlag_34);
        inputState.setZeroFlag(x86ZeroFlag_33);
        inputState.setAuxiliaryCarryFlag(x86AuxiliaryCarryFlag_32);
        inputState.setParityFlag(x86ParityFlag_31);
        inputState.setCarryFlag(x86CarryFlag_30);

        result = x86Count;

        // EIP is the call target here; on the fault paths it is instead the start of the failing
        // instruction.
        inputState.eip = x86OutputEIP_45;
        inputState.esp = x86OutputESP_37;
        inputState.eax = x86OutputEAX_40;

        return result;
    }

    /**
     * Byte length of the block; execute adds this same 20 when it builds the return address.
     */
    @Override
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Instruction count; execute returns the same 9 whether it finishes or faults partway.
     */
    @Override
    public int getX86Count()
    {
        return 9;
    }

    /**
     * One entry per micro-operation, 37 in all, in execution order; getPositions is indexed in
     * step with this array.
     */
    @Override
    public int[] getMicrocodes()
    {
        return new int[] {
            19, 27, 4, 20, 33, 35, 46, 68, 41, 60, 39, 6, 54, 12, 56, 6, 5, 7, 3, -10, 
            1, 21, 0, 13, 74, 12, 6, 4, 13, 64, 12, 6, 
            4, 2, 13, 7298, 28, 
        };
    }

    /**
     * Parallel to getMicrocodes (also 37 entries): for each microcode, the byte offset where its
     * instruction ends. The nine distinct values, ending at 20, match the instruction count and
     * length.
     */
    @Override
    public int[] getPositions()
    {
        return new int[] {
            3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 
            5, 6, 6, 6, 6, 9, 9, 9, 9, 9, 
            9, 9, 9, 12, 12, 12, 13, 13, 16, 16, 
            16, 17, 17, 20, 20, 20, 20, 
        };
    }

    /**
     * Returns toString followed by one "index: microcode" line per entry, each ending in a
     * newline.
     */
    @Override
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
