/*
 * Executes a protected-mode pair of x86 instructions: the dword at DS:[2040080] is subtracted from
 * EDX for its flags only, then a 2-byte JNL with displacement 34 picks the new EIP. EDX keeps its
 * value throughout. Overflow and sign are computed before the jump because the branch depends on
 * them, and the remaining four flags are computed afterwards on both exits. A fault in the memory
 * read leaves all state untouched, while a fault in the jump first commits every flag and points
 * EIP at the JNL.
 */
package org.rendador.dynamic;

/**
 * Generated protected mode template block: loads a dword from DS:[2040080],
 * subtracts it from EDX to set the flags, then takes a short conditional
 * jump (JNL) with an 8-bit displacement.
 */
public class FAST_PM_2014176392 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public FAST_PM_2014176392()  {
        super();
    }

    /**
     * Each exit returns ___ilen, equal to getX86Count. Normal completion leaves EIP at the jump
     * target.
     */
    public int execute(org.rendador.emulator.processor.Processor ___cpu)  {

		int ___ilen = 2;
		int reg0, reg1, reg2, addr0, result, displacement, nextEip, target;

		org.rendador.emulator.processor.Segment seg0;

		boolean cflag, oflag, sflag, zflag, aflag, pflag;

		
		seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___cpu.ds);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);


		try {
		// A fault here happens before any flag is set, so EIP is left at the block start with no
		// further changes.
		reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0); }
		catch (org.rendador.emulator.processor.ProcessorException p) {

			addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);

			___cpu.eip += 0;

			___cpu.handleProtectedModeException(p);
		   return ___ilen;
		}

;

		// From here seg0 is CS, the segment the jump target is checked against, rather than DS.
		seg0 = ___cpu.cs;

		// The block start plus 8. For example, 0x2000 becomes 0x2008, which is the fall-through
		// address.
		nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 8);

		// The JNL displacement, 34. It is the value at index 10 of getMicrocodes.
		displacement = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(___cpu.edx);

		result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
		// reg2 comes from the original EDX value and is paired with the subtrahend reg1 in the
		// carry, overflow and auxiliary helpers.
		reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

		// JNL needs only overflow and sign (taken when they are equal), so only these two are
		// computed before the jump.
		oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);

		sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

		try {
		// If taken, the target is nextEip + 34, for example 0x2008 + 34 = 0x202A; otherwise it is
		// nextEip. The helper can throw.
		target = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, nextEip, displacement, oflag, sflag); }
		catch (org.rendador.emulator.processor.ProcessorException p) {

			// Finishes the flags so the fault handler sees the completed subtraction.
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
            
			// The JNL begins 6 bytes into the block, so EIP is placed on it when it faults.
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
        
		// EIP is updated last, after all flags are written.
		___cpu.eip = target;

        return ___ilen;
    }



    
    /**
     * 6 bytes for the first instruction plus 2 for the JNL. It is the same 8 that the EIP update
     * above uses.
     */
    public int getX86Length() {
        return 8;
    }


    public int getX86Count() {
        return 2;
    }
    

    public int[] getMicrocodes() {
        // Twelve values, paired index for index with getPositions.
        return new int[] {220, 14, 229, 8464, 215, 16, 167, 0, 2, 8, 34, 149};
    }
    

    public int[] getPositions() {
        // The first eight entries belong to the instruction ending at offset 6, and the last four
        // to the JNL ending at offset 8.
        return new int[] {6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
