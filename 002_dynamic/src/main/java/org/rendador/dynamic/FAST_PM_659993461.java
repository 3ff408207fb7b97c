/*
 * Runs a fixed sequence of seven x86 instructions spanning 16 bytes in protected mode as one
 * straight-line method on the Processor. It reads a word from DS at EBX and passes it through DI.
 * It writes that word to DS at EAX, adds ESI to EAX, increments EDX and adds 2 to EBX. It then
 * compares EDX with ECX and makes a conditional jump with a -16 displacement. Results stay in
 * locals and reach the processor only at the end, or in a catch block when a read, write or jump
 * throws a ProcessorException, which then goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every method here works only through the Processor passed in or returns constants; the class
 * keeps no fields of its own.
 */
public class FAST_PM_659993461 extends ProtectedModeTemplateBlock {

/**
 * Returns x86Count on every path, including the three exception paths, so the count does not show
 * how many instructions finished; eip and the written registers do.
 */
public int execute(Processor processor)
{
	final int x86Count = 7;

    final Segment ds = processor.ds;
    final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    final int ebx = processor.ebx;
    // The offset is EBX added to a zero base, and the word is read with DS as its segment.
    final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
    // POSSIBLE MEMORY EXCEPTION
    int reg1;
    // If this first read throws, nothing has been written to the processor yet, so only the
    // exception is passed on.
    try{
        reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
    }catch(ProcessorException pe){
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
        // Adding zero leaves eip where it was on entry, since no instruction completed.
        processor.eip += 0;
        processor.handleProtectedModeException(pe);
        return x86Count;
    }

    final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    final int eax = processor.eax;
    final int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
    // The loaded word goes into DI by combining it with the current EDI; the result stays in a
    // local until a write-back.
    final int edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, reg1);
    // DI is read back from the combined value to be the word written at DS:EAX.
    final int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi0);
    // POSSIBLE MEMORY EXCEPTION
    try{
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr1, reg3);
    }catch(ProcessorException pe){
        // If the write throws, this path recomputes the INC EDX and ADD EBX,2 results and their
        // flags from the values read on entry. It writes them to the processor along with edi0,
        // moves eip 7 bytes on, then hands off the exception.
        final int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final int ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        // Carry comes from adding 2 to EBX, while parity, auxiliary, zero, sign and overflow below
        // come from incrementing EDX.
        final boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        final boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        processor.setOverflowFlag(oflag0);
        processor.setSignFlag(sflag0);
        processor.setZeroFlag(zflag0);
        processor.setAuxiliaryCarryFlag(aflag0);
        processor.setParityFlag(pflag0);
        processor.setCarryFlag(cflag0);
        processor.edi = edi0;
        processor.ebx = ebx0;
        processor.edx = edx0;
        processor.eip += 7;
        processor.handleProtectedModeException(pe);
        return x86Count;
    }

    // On the normal path EAX gains ESI, EDX gains 1 and EBX gains 2, each held only as a local for
    // now.
    final int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi)));
    final int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
    final int ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
    final Segment seg2 = processor.cs;
    // addr2 is derived from the current eip and the 16-byte length of the sequence, and reg12
    // holds the signed displacement -16 given to the jump.
    final int addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
    final int reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-16);
    final int reg13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx1);
    final int reg14 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx);
    // EDX minus ECX is computed only for its flags and is never stored to a register, as in a
    // compare. Example: EDX of 5 after the increment and ECX of 9 give -4, with sign set and
    // overflow clear.
    final int reg227 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg13, reg14);
    final int reg228 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg13);
    // Overflow and sign are computed before the jump because the less-than test takes them; under
    // x86 rules it is taken when they differ, so the -4 example branches.
    final boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg227, reg14, reg228);
    final boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg227);
    // POSSIBLE BRANCH INSTRUCTION
    int eip1;
    // The jump can throw, so it gets its own try with its own write-back.
    try{
        eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg2, addr2, reg12, oflag1, sflag1);
    }catch(ProcessorException pe){
        // If the jump throws, the remaining compare flags and all register results are committed,
        // eip moves 14 bytes on, and the exception is passed on.
        final int eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi)));
        final int ebx2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        final boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg228, reg14);
        final boolean pflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg227);
        final boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg227, reg14, reg228);
        final boolean zflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg227);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag1);
        processor.setSignFlag(sflag1);
        processor.setZeroFlag(zflag2);
        processor.setAuxiliaryCarryFlag(aflag2);
        processor.setParityFlag(pflag2);
        processor.setCarryFlag(cflag2);
        processor.edi = edi0;
        processor.ebx = ebx2;
        processor.edx = edx1;
        processor.eax = eax2;
        processor.eip += 14;
        processor.handleProtectedModeException(pe);
        return x86Count;
    }

    // Carry, parity, auxiliary and zero come from the same subtraction and are needed only for the
    // write-back, so they are computed after the jump.
    final boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg228, reg14);
    final boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg227);
    final boolean aflag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg227, reg14, reg228);
    final boolean zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg227);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(oflag1);
    processor.setSignFlag(sflag1);
    processor.setZeroFlag(zflag1);
    processor.setAuxiliaryCarryFlag(aflag1);
    processor.setParityFlag(pflag1);
    processor.setCarryFlag(cflag1);
    // Registers and flags are committed only here, after every call that can throw has returned,
    // so the normal path writes processor state in one place.
    processor.eip = eip1;
    processor.edi = edi0;
    processor.ebx = ebx1;
    processor.edx = edx1;
    processor.eax = eax1;
    return x86Count;

}

/**
 * The same 16-byte length used to compute addr2 in execute.
 */
public int getX86Length() { return 16; }

/**
 * Equals x86Count, the value execute returns.
 */
public int getX86Count() { return 7; }

/**
 * Builds a new 33-entry array on each call, one entry for each entry of getPositions at the same
 * index.
 */
public int[] getMicrocodes(){
    return new int[]
    {
		14, 
		310, 
		9, 
		47, 
		0, 
		199, 
		168, 
		2, 
		20, 
		200, 
		202, 
		220, 
		54, 
		209, 
		170, 
		53, 
		14, 
		307, 
		21, 
		0, 
		152, 
		272, 
		20, 
		155, 
		202, 
		220, 
		219, 
		16, 
		167, 
		2, 
		8, 
		-16, 
		105, 
	};

}

/**
 * Values never decrease and take seven distinct values, matching getX86Count. The last value is
 * 16, equal to getX86Length, and each entry pairs with the getMicrocodes entry at the same index.
 */
public int[] getPositions() {
    return new int[] 
	{
		3, 
		3, 
		3, 
		3, 
		3, 
		6, 
		6, 
		6, 
		6, 
		6, 
		6, 
		7, 
		7, 
		7, 
		7, 
		10, 
		10, 
		10, 
		10, 
		10, 
		12, 
		12, 
		12, 
		12, 
		12, 
		14, 
		14, 
		14, 
		14, 
		16, 
		16, 
		16, 
		16, 
	};

}
}
