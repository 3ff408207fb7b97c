/*
 * Runs two x86 instructions as one unit in protected mode: a 6-byte instruction that subtracts the
 * dword at DS:[2040080] from EDX, then a 2-byte JNL. The difference is used only to derive flags,
 * and EDX is never written. Overflow and sign are computed first because the jump helper needs
 * them. Carry, parity, auxiliary and zero are computed after the jump, on both the normal and the
 * fault path, so a fault in the jump still leaves all six flags set. The EIP adjustment on each
 * fault path matches the byte offsets that getPositions reports.
 */
package org.rendador.dynamic;

/**
 * Generated protected mode template block: loads a dword from DS:[2040080],
 * subtracts it from EDX to set the flags, then takes a short conditional
 * jump (JNL) with an 8-bit displacement.
 */
public class FAST_PM_2014175865 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public FAST_PM_2014175865()  {
        super();
    }

    /**
     * Every path returns ___ilen, which matches getX86Count. Before the processor's handler runs
     * on a fault, EIP points at the start of the instruction that faulted.
     */
    public int execute(org.rendador.emulator.processor.Processor ___cpu)  {

		int ___ilen = 2;
		int reg0, reg1, reg2, addr0, result, displacement, nextEip, target;

		org.rendador.emulator.processor.Segment seg0;

		boolean cflag, oflag, sflag, zflag, aflag, pflag;

		
		seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___cpu.ds);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);


		try {
		// If this read faults, no flag or register has been changed yet, so the handler sees the
		// state from before the block.
		reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0); }
		catch (org.rendador.emulator.processor.ProcessorException p) {

			addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);

			// Adds nothing because the faulting instruction is the first one, at offset 0 of the
			// block.
			___cpu.eip += 0;

			___cpu.handleProtectedModeException(p);
		   return ___ilen;
		}

;

		// seg0 is reused: from here on it holds CS, which the jump helper receives instead of DS.
		seg0 = ___cpu.cs;

		// The next EIP is the block start plus the full 8-byte length, the address just after the
		// JNL. For example, a block at 0x1000 gives 0x1008.
		nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 8);

		// The JNL's 8-bit displacement, 17. The same value appears in getMicrocodes.
		displacement = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(___cpu.edx);

		// result feeds only the flag helpers below and is never stored back into EDX.
		result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
		reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

		// Only overflow and sign are needed before the branch, since JNL is taken when SF equals
		// OF. The other four flags wait until the target is known.
		oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);

		sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

		// Under JNL's rule, a taken jump lands at nextEip + 17, for example 0x1008 + 17 = 0x1019;
		// otherwise the target is nextEip. The helper may also throw.
		try {
		target = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, nextEip, displacement, oflag, sflag); }
		catch (org.rendador.emulator.processor.ProcessorException p) {

			// The subtraction has already completed, so all six flags are committed before the
			// fault is handed off.
			cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
			pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
			aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
			zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        
            ___cpu.setOverflowFlag(oflag);
            ___cpu.setSignFlag(sflag);
            ___cpu.setZeroFlag(zflag);
            ___cpu.setAuxiliaryCarryFlag(aflag);
            ___cpu.setParityFlag(pflag);
            ___cpu.setCarryFlag(cflag);
            
			// Moves EIP to the JNL, which starts 6 bytes into the block, so the fault is reported
			// against the second instruction.
			___cpu.eip += 6;

			___cpu.handleProtectedModeException(p);
		   return ___ilen;
		}

;

		cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
		pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
		aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
		zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

		___cpu.setOverflowFlag(oflag);
        ___cpu.setSignFlag(sflag);
        ___cpu.setZeroFlag(zflag);
        ___cpu.setAuxiliaryCarryFlag(aflag);
        ___cpu.setParityFlag(pflag);
        ___cpu.setCarryFlag(cflag);
        
		// EIP moves to the target only after the helper has returned and every flag is written.
		___cpu.eip = target;

        return ___ilen;
    }



    
    /**
     * The total byte length of both instructions, 6 plus 2. It is the same 8 that the EIP update
     * in execute uses.
     */
    public int getX86Length() {
        return 8;
    }


    /**
     * Two x86 instructions, the same count that execute returns.
     */
    public int getX86Count() {
        return 2;
    }
    

    /**
     * Twelve entries, one for each entry of getPositions. The 17 at index 10 is the JNL
     * displacement loaded in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {220, 14, 229, 8464, 215, 16, 167, 0, 2, 8, 17, 149};
    }
    

    /**
     * Parallel to getMicrocodes. The first eight entries map to offset 6, the end of the first
     * instruction, and the last four map to 8, the end of the JNL.
     */
    public int[] getPositions() {
        return new int[] {6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
