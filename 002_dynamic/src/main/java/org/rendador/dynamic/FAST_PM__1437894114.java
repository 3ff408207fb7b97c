/*
 * Runs one fixed, pre-translated stretch of protected-mode x86 code against a Processor in a
 * single call. execute passes each result through local variables. A dword loaded from DS at a
 * fixed address becomes ECX, and EAX is added to it. A word is loaded from DS at ECX plus 18 and
 * merged with ESI. That value is compared against 48 through a 16-bit subtract, and a conditional
 * jump picks the next EIP. Registers, flags and EIP reach the Processor only at the end, or in a
 * catch block that commits just the work finished before a fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1437894114 extends ProtectedModeTemplateBlock

{

    /**
     * Returns 5 on every path, whether the block ran to the end or a fault was passed to
     * handleProtectedModeException.
     */
    public int execute(Processor cpu)

    {

	int x86Count_x = 5;

	Segment dsSegment;

	// DS is read once into dsSegment and reused for the second load, so both memory reads go
	// through the same segment object.
	Segment tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSegment = cpu.ds);

	int tempAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040096);

	int loadedDword;
	try

	{
	    loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, tempAddress);

	} catch (ProcessorException e)

	{
	    // fault on the first instruction: no state has been committed yet
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040096);

	    // EIP advances by 0 because the faulting load is the first step, so the handler sees EIP
	    // at the block start.
	    cpu.eip += 0;

	    cpu.handleProtectedModeException(e);
	    return x86Count_x;
	}

	int loadedValue = loadedDword;

	Segment tempSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSegment);

	int ecxValue;

	// The new ECX is loadedValue plus EAX and is held in ecxValue, not in cpu.ecx. The address is
	// that sum plus 18, built from a reset address. For example, loadedValue 0x100 and EAX 0x20
	// give ECX 0x120 and address 0x132.
	int tempAddress1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)))), 18);

	int loadedWord;
	try

	{
	    // A fault here comes after the ADD. Its flags are never computed on the normal path, so
	    // the catch below must rebuild them from loadedValue and EAX.
	    loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSegment1, tempAddress1);

	} catch (ProcessorException e)

	{
	    // commit the flags and ECX of the completed ADD before raising the fault
	    boolean tempBoolean = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
		    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue))));
	    boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
	    boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
		    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue))));
	    boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
	    boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
	    boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
		    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue))));

	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    ecxValue), 18);

	    // Flags are set from the rebuilt ADD before ECX and EIP, so the handler sees the state
	    // just after the ADD.
	    cpu.setOverflowFlag(tempBoolean5);

	    cpu.setSignFlag(tempBoolean4);

	    cpu.setZeroFlag(tempBoolean3);

	    cpu.setAuxiliaryCarryFlag(tempBoolean2);

	    cpu.setParityFlag(tempBoolean1);

	    cpu.setCarryFlag(tempBoolean);

	    cpu.ecx = ecxValue;

	    // 8 bytes of the block's 18 count as finished before this load, matching a value of 8 in
	    // getPositions.
	    cpu.eip += 8;

	    cpu.handleProtectedModeException(e);
	    return x86Count_x;
	}

	// Merges the loaded word with the current ESI; the result stays local until commit.
	int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedWord);

	Segment csSegment = cpu.cs;

	// The jump base is the EIP after all 18 bytes, so jumpOffset 21 is counted from the end of the
	// block.
	int tempEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);

	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);

	int subOperand0;

	int subOperand1;

	int subResult;

	// Subtracts 48 only for its flags, since the result is never stored to a register. Only the
	// zero flag is needed before the jump, because the jump tests it.
	boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue),
		subOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(48)));

	int jumpEip;
	try

	{
	    // Picks jumpEip from tempEip, jumpOffset and zeroFlag. The call can throw a
	    // ProcessorException, which the catch below handles.
	    jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(csSegment, tempEip, jumpOffset, zeroFlag);

	} catch (ProcessorException e)

	{
	    // commit everything up to the faulting jump before raising the fault
	    boolean tempBoolean = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    int subOperand2;
	    boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult,
		    subOperand1,
		    subOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand0));
	    boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult,
		    subOperand1, subOperand2);

	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	    cpu.setOverflowFlag(tempBoolean5);

	    cpu.setSignFlag(tempBoolean4);

	    cpu.setZeroFlag(zeroFlag);

	    cpu.setAuxiliaryCarryFlag(tempBoolean2);

	    cpu.setParityFlag(tempBoolean1);

	    cpu.setCarryFlag(tempBoolean);

	    cpu.esi = esiValue;

	    cpu.ecx = ecxValue;

	    // 16 bytes count as done. ESI and ECX from the earlier steps are committed, but EIP is
	    // only advanced, never set to the jump target.
	    cpu.eip += 16;

	    cpu.handleProtectedModeException(e);
	    return x86Count_x;
	}

	// The other SUB flags come from subResult, subOperand1 and the reg2 value of subOperand0, the
	// same way as in the catch above, so both paths set the same flags.
	boolean tempBoolean = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);

	boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);

	int subOperand2;

	boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult,
		subOperand1,
		subOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand0));

	boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);

	boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult,
		subOperand1, subOperand2);

	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	cpu.setOverflowFlag(tempBoolean5);

	cpu.setSignFlag(tempBoolean4);

	cpu.setZeroFlag(zeroFlag);

	cpu.setAuxiliaryCarryFlag(tempBoolean2);

	cpu.setParityFlag(tempBoolean1);

	cpu.setCarryFlag(tempBoolean);

	// EIP is replaced, not advanced, because jumpEip already includes the 18-byte length.
	cpu.eip = jumpEip;

	cpu.esi = esiValue;

	cpu.ecx = ecxValue;

	return x86Count_x;

    }


    public int getX86Length()
    {
	// Must agree with the 18 passed to the EIP update in execute.
	return 18;
    }


    public int getX86Count()
    {
	// Matches x86Count_x, which execute returns.
	return 5;
    }


    /**
     * Builds a new 27-entry array on each call, the same length as getPositions.
     */
    public int getMicrocodes()[]
    {
	return new int[]
	{
	    14,
	    229,
	    8480,
	    169,
	    205,
	    0,
	    203,
	    192,
	    20,
	    205,
	    202,
	    14,
	    308,
	    3,
	    18,
	    9,
	    40,
	    0,
	    48,
	    27,
	    48,
	    16,
	    36,
	    2,
	    8,
	    21,
	    23,
	};

    }


    /**
     * Paired by index with getMicrocodes. The values never decrease and end at 18, the block
     * length from getX86Length.
     */
    public int getPositions()[]
    {
	return new int[]
	{
	    6,
	    6,
	    6,
	    6,
	    6,
	    6,
	    8,
	    8,
	    8,
	    8,
	    8,
	    12,
	    12,
	    12,
	    12,
	    12,
	    12,
	    12,
	    16,
	    16,
	    16,
	    16,
	    16,
	    18,
	    18,
	    18,
	    18,
	};

    }

}
