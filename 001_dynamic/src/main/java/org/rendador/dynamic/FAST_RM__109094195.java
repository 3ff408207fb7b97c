/*
 * Emulates a fixed run of seven real-mode x86 instructions, 18 bytes in all, as one straight-line
 * method working on a Processor. execute keeps register values in locals and performs each stack
 * write and memory read through RealModeUCodeStaticMethods. It writes esp, eax, eip and six flags
 * back to the processor only at the normal exit, or in a catch block when a ProcessorException
 * interrupts a step. All flag values come from the stack-pointer addition at the start and are
 * computed only at those exits. getMicrocodes and getPositions return parallel 39-entry arrays,
 * getX86Length and getX86Count report the byte and instruction totals, and getDisplayString lists
 * the microcodes.
 */
package org.rendador.dynamic;

/**
 * Class FAST_RM__109094195
 * 
 * 18 bytes
 *
 */
public class FAST_RM__109094195 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Runs the block against ___cpu and returns 7 on the normal path and on every fault path.
     * Register changes stay in local copies until a commit point, so a fault writes back only the
     * locals computed so far, then sets eip and hands the exception to the processor.
     */
    public int execute(org.rendador.emulator.processor.Processor ___cpu)
    {
        // Value returned on each exit; it equals getX86Count.
        int ___preturn = 7;
        // The stack segment is read once and reused for every push, each SS-based load and the
        // call's return-address write.
        org.rendador.emulator.processor.Segment ___pss = ___cpu.ss;
        // Word immediate 4, the value the first push stores; it is loaded before esp is touched so
        // it is ready for the write.
        int ___preg0_immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x4);
        int ___pesp = ___cpu.esp;
        // SP gets 8 added: reg0 holds the old SP, reg1 the immediate 8, and the sum goes back into
        // esp. All three values are kept alive to the end, because the six flags at every exit are
        // derived from them.
        int ___preg0_sp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(___pesp);
        int ___preg1_immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x8);
        int ___preg0_sum = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(___preg0_sp, ___preg1_immediate);
        // esp after the addition; every later push chains its esp from this value.
        int ___pesp_stored = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(___pesp, ___preg0_sum);
        try
        {
	        // First stack write; if it faults, the catch block commits the addition's result and
	        // stops the block there.
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(___pss, ___preg0_immediate, ___pesp_stored);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
	        // Flags of the SP addition are computed only here and at the other exits. ___preg2 is
	        // derived from the old SP and feeds the auxiliary-carry and overflow results together
	        // with the sum and the addend 8.
	        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
	        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        ___cpu.setOverflowFlag(___pOF);
	        ___cpu.setSignFlag(___pSF);
	        ___cpu.setZeroFlag(___pZF);
	        ___cpu.setAuxiliaryCarryFlag(___pAF);
	        ___cpu.setParityFlag(___pPF);
	        ___cpu.setCarryFlag(___pCF);
	        // Only esp has changed at this point, so this handler leaves eax alone.
	        ___cpu.esp = ___pesp_stored;
	        // Moves eip past the 3-byte first instruction (positions[0] is 3), so it points at the
	        // push that faulted before handleRealModeException takes over.
	        ___cpu.eip += 3;
	        // The fault is passed on only after flags, esp and eip are written back, so the
	        // handler sees a consistent processor.
	        ___cpu.handleRealModeException(pe);
	        return ___preturn;
        }
        // eax and ebp are read only once the first push has succeeded.
        int ___peax = ___cpu.eax;
        int ___pebp = ___cpu.ebp;
        // Builds an offset: start from 0, add BP, add the signed byte -4, then apply the 16-bit
        // mask. With BP 0x0010 the result is 0x000C.
        int ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ___pebp);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(___paddr0, -0x4);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(___paddr0);
        // The computed offset itself, not memory at it, becomes reg0: no segment is passed and the
        // step is not in a try. It is then stored into the AX part of eax.
        int ___preg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(___paddr0);
        ___peax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(___peax, ___preg0);
        // reg0 is reloaded from the updated eax, so the next push writes the new AX value.
        ___preg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(___peax);
        // esp for this push, derived from ___pesp_stored and kept because the later pushes chain
        // from it.
        int ___pesp_push0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_stored);
        try
        {
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(___pss, ___preg0, ___pesp_push0);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
	        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
	        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        ___cpu.setOverflowFlag(___pOF);
	        ___cpu.setSignFlag(___pSF);
	        ___cpu.setZeroFlag(___pZF);
	        ___cpu.setAuxiliaryCarryFlag(___pAF);
	        ___cpu.setParityFlag(___pPF);
	        ___cpu.setCarryFlag(___pCF);
	        // Both esp and eax are committed here because earlier instructions changed both.
	        ___cpu.esp = ___pesp_push0;
	        ___cpu.eax = ___peax;
	        // eip moves 8 bytes, the offset shared by positions[9] to positions[16], to land on
	        // the push of AX.
	        ___cpu.eip += 0x8;
	        ___cpu.handleRealModeException(pe);
	        return ___preturn;
        }
        // The word at SS:[BP+6] is read and then pushed.
        org.rendador.emulator.processor.Segment ___pseg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(___pss);
        // The address accumulator is reset before being rebuilt from BP; otherwise the -4 offset
        // built earlier would carry over.
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(___paddr0, ___pebp);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(___paddr0, 0x6);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(___paddr0);
        // Declared outside the try because it is used after it. Java counts it as assigned
        // afterwards only because the catch block always returns.
        int ___pesp_push1;
        try
        {
	        // Both the load and the stack write can fault, so they share one try block.
	        ___preg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(___pseg0, ___paddr0);
	        ___pesp_push1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_push0);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(___pss, ___preg0, ___pesp_push1);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
	        // The catch block cannot read ___pesp_push1, which Java does not treat as assigned
	        // there, so the same esp is derived again from ___pesp_push0.
	        int ___pesp_fault = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_push0);
	        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
	        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ___pebp), 0x6));
	        ___cpu.setOverflowFlag(___pOF);
	        ___cpu.setSignFlag(___pSF);
	        ___cpu.setZeroFlag(___pZF);
	        ___cpu.setAuxiliaryCarryFlag(___pAF);
	        ___cpu.setParityFlag(___pPF);
	        ___cpu.setCarryFlag(___pCF);
	        ___cpu.esp = ___pesp_fault;
	        ___cpu.eax = ___peax;
	        // eip advances 9 bytes, the value of positions[17] and positions[18], so it names the
	        // push of the word at [BP+6].
	        ___cpu.eip += 0x9;
	        ___cpu.handleRealModeException(pe);
	        return ___preturn;
        }
        // Same pattern for the word at SS:[BP+4], with esp chained from ___pesp_push1.
        ___pseg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(___pss);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(___paddr0, ___pebp);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(___paddr0, 0x4);
        ___paddr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(___paddr0);
        // Declared before the try for the same definite-assignment reason as ___pesp_push1.
        int ___pesp_push2;
        try
        {
	        ___preg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(___pseg0, ___paddr0);
	        ___pesp_push2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_push1);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(___pss, ___preg0, ___pesp_push2);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
	        // esp is re-derived from ___pesp_push1 because ___pesp_push2 is not treated as
	        // assigned inside this catch.
	        int ___pesp_fault = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_push1);
	        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
	        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ___pebp), 0x4));
	        ___cpu.setOverflowFlag(___pOF);
	        ___cpu.setSignFlag(___pSF);
	        ___cpu.setZeroFlag(___pZF);
	        ___cpu.setAuxiliaryCarryFlag(___pAF);
	        ___cpu.setParityFlag(___pPF);
	        ___cpu.setCarryFlag(___pCF);
	        ___cpu.esp = ___pesp_fault;
	        ___cpu.eax = ___peax;
	        // eip moves 12 bytes (0xc), the offset positions[19] to positions[26] share, which is
	        // where this push starts.
	        ___cpu.eip += 0xc;
	        ___cpu.handleRealModeException(pe);
	        return ___preturn;
        }
        // esp for the call's return-address write, chained from the last push.
        int ___pesp_push3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(___pesp_push2);
        // Return address: eip advanced by 0x12, the full block length that getX86Length reports,
        // so it is the byte after the last instruction.
        int ___peip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 0x12);
        try
        {
	        // Pushes the return address; this is the last step in the block that can fault.
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(___pss, ___pesp_push3, ___peip);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
	        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
	        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
	        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
	        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        ___cpu.setOverflowFlag(___pOF);
	        ___cpu.setSignFlag(___pSF);
	        ___cpu.setZeroFlag(___pZF);
	        ___cpu.setAuxiliaryCarryFlag(___pAF);
	        ___cpu.setParityFlag(___pPF);
	        ___cpu.setCarryFlag(___pCF);
	        // Here esp is committed as the decremented value for the call's write, not an earlier
	        // one.
	        ___cpu.esp = ___pesp_push3;
	        ___cpu.eax = ___peax;
	        // eip moves 15 bytes (0xf), the end of the previous push, which is also where the
	        // call's entries in getPositions begin.
	        ___cpu.eip += 0xf;
	        ___cpu.handleRealModeException(pe);
	        return ___preturn;
        }
        // After the write succeeds, the call's esp is derived, and the target eip is computed from
        // the return address and the word immediate 0xc1bc, the same value stored at getMicrocodes
        // index 37.
        int ___pesp_call = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(___pesp_push3);
        ___peip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(___peip, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xc1bc));
        // Normal exit: the addition's flags are computed and written, then eip, esp and eax are
        // committed.
        boolean ___pCF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
        boolean ___pPF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
        int ___preg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(___preg0_sp);
        boolean ___pAF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
        boolean ___pZF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
        boolean ___pSF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(___preg0_sum);
        boolean ___pOF = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(___preg0_sum, ___preg1_immediate, ___preg2);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___cpu.setOverflowFlag(___pOF);
        ___cpu.setSignFlag(___pSF);
        ___cpu.setZeroFlag(___pZF);
        ___cpu.setAuxiliaryCarryFlag(___pAF);
        ___cpu.setParityFlag(___pPF);
        ___cpu.setCarryFlag(___pCF);
        // eip is replaced with the call target instead of being incremented as on the fault paths.
        ___cpu.eip = ___peip;
        ___cpu.esp = ___pesp_call;
        ___cpu.eax = ___peax;
        return ___preturn;
    }

    /**
     * Bytes of x86 code the block covers; the same 0x12 is used when computing the return address
     * in execute.
     */
    public int getX86Length()
    {
        return 0x12;
    }

    /**
     * Instructions the block covers; it equals the value execute returns.
     */
    public int getX86Count()
    {
        return 0x7;
    }

    /**
     * Microcode sequence for the block, one int per entry. The entry at the same index in
     * getPositions gives the byte offset that entry belongs to. Immediate operands sit inline,
     * such as -4 at index 12 and 0xc1bc at index 37, matching constants that execute uses.
     */
    public int[] getMicrocodes()
    {
        // A new array is built on every call, so callers can change it without affecting later
        // calls.
        int[] ucodes = new int[39];

        ucodes[0] = 19;
        ucodes[1] = 0x1b;
        ucodes[2] = 8;
        ucodes[3] = 20;
        ucodes[4] = 33;
        ucodes[5] = 35;
        ucodes[6] = 13;
        ucodes[7] = 4;
        ucodes[8] = 4;
        ucodes[9] = 5;
        ucodes[10] = 0x7;
        ucodes[11] = 3;
        ucodes[12] = -4;
        ucodes[13] = 1;
        ucodes[14] = 79;
        ucodes[15] = 12;
        ucodes[16] = 0;
        ucodes[17] = 6;
        ucodes[18] = 4;
        ucodes[19] = 5;
        ucodes[20] = 7;
        ucodes[21] = 3;
        ucodes[22] = 6;
        ucodes[23] = 0x1;
        ucodes[24] = 9;
        ucodes[25] = 4;
        ucodes[26] = 0;
        ucodes[27] = 5;
        ucodes[28] = 7;
        ucodes[29] = 3;
        ucodes[30] = 4;
        ucodes[31] = 0x1;
        ucodes[32] = 9;
        ucodes[33] = 4;
        ucodes[34] = 0;
        ucodes[35] = 0x2;
        ucodes[36] = 13;
        ucodes[37] = 0xc1bc;
        ucodes[38] = 28;

        return ucodes;
    }

    /**
     * Byte offset for each microcode entry; the values never decrease. The seven distinct values
     * 3, 5, 8, 9, 12, 15 and 18 match getX86Count, and the last equals getX86Length. The fault
     * paths in execute advance eip by several of these same offsets.
     */
    public int[] getPositions()
    {
        // Same length, 39, as the microcode array, because the two are read index by index.
        int[] positions = new int[39];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 15;
        positions[28] = 15;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 18;
        positions[36] = 18;
        positions[37] = 18;
        positions[38] = 18;

        return positions;
    }

    /**
     * Produces toString on the first line, then one "index: value" line per microcode, so the
     * first entry prints as "0: 19". It calls getMicrocodes, which builds a new array each time.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // μ is a valid letter in a Java identifier.
        int[] μcodes = this.getMicrocodes();
        for (int i = 0; i < μcodes.length; i++) {
            builder.append(i).append(": ").append(μcodes[i]).append('\n');
        }

        return builder.toString();
    }

}
