/*
 * Runs a fixed sequence of eleven real-mode x86 instructions in one call. It pushes the flags and
 * several registers and segment registers, clears the interrupt flag, loads a constant into DX and
 * from there into DS, reads a word through DS into BP, then makes a near call. Registers are
 * copied into locals, changed there, and written back to the Processor only at the end or when a
 * step throws. On a ProcessorException the changes that have completed are committed, cpu.eip is
 * advanced to the failing instruction, and handleRealModeException is called.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1049535200 extends RealModeTemplateBlock
{

    public int execute(Processor cpu)
    {
	// Returned on every path, including faults, so the caller counts all 11 instructions even when
	// execution stopped partway.
	int x86Count = 11;
	Segment ss = cpu.ss, ds, es;
	int data = 0x0;
	int esp = 0x0;
	int eip = 0x0;
	int dx = 0x0;
	int bx = 0x0;
	int bp = 0x0;

	// Packs the separate flag bits and the IOPL field into one word for PUSHF, turning each
	// boolean into 0 or 1 first.
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag((cpu.getCarryFlag()?1:0), (cpu.getParityFlag()?1:0), (cpu.getAuxiliaryCarryFlag()?1:0), (cpu.getZeroFlag()?1:0), (cpu.getSignFlag()?1:0), (cpu.eflagsTrap?1:0), (cpu.eflagsInterruptEnable?1:0), (cpu.eflagsDirection?1:0), (cpu.getOverflowFlag()?1:0), cpu.eflagsIOPrivilegeLevel, (cpu.eflagsNestedTask?1:0));
	esp = cpu.esp;
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(ss, data, esp);
	} catch (ProcessorException e) {
	    // A fault in the first push leaves every register untouched, so eip stays at the block
	    // start and nothing else is written back.
	    cpu.eip += 0;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	dx = cpu.edx;
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dx);
	// esp is moved past a push only after that write succeeds, so when a later catch stores esp
	// into cpu.esp, it reflects exactly the pushes that completed.
	esp = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, data, esp);
	} catch (ProcessorException e) {
	    // From here on, every exit clears the interrupt flag, writing the same value to both the
	    // current and the pending interrupt-enable fields.
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    // The amount added is the byte offset of the instruction that faulted, so the exception
	    // handler sees eip at that instruction's start; the offsets grow as earlier instructions
	    // complete (2, 3, 5, 6, ...).
	    cpu.eip += 2;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	bx = cpu.ebx;
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(bx);
	esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, data, esp);
	} catch (ProcessorException e) {
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    cpu.eip += 3;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	bp = cpu.ebp;
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(bp);
	// esp is lowered by the 32-bit push rule because the previous push of EBX used 32-bit operand
	// size.
	esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_esp(esp);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, data, esp);
	} catch (ProcessorException e) {
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    cpu.eip += 5;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	ds = cpu.ds;
	try {
	    // The segment value and the lowered esp are computed as arguments, so esp is already
	    // lowered when the write runs and when a catch commits it.
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp));
	} catch (ProcessorException e) {
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    cpu.eip += 6;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	es = cpu.es;
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es), esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp));
	} catch (ProcessorException e) {
	    data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1414);
	    dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dx, data);
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    cpu.edx = dx;
	    cpu.eip += 10;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1414);
	dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dx, data);
	data = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dx);
	try {
	    // DS is reloaded from the DX value, but the new segment stays in the local ds and reaches
	    // cpu.ds only on a later exit.
	    ds = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(data, cpu.ds);
	} catch (ProcessorException e) {
	    esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.esp = esp;
	    cpu.edx = dx;
	    cpu.eip += 11;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	// The local ss is reused to hold the new DS segment for the memory read below, and is set back
	// to cpu.ss before the call pushes its return address.
	ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The read offset is an immediate word masked to 16 bits.
	data = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2454));
	try {
	    // data now holds the word that was read; it is stored into BP later, once the call frame
	    // is written or the call faults.
	    data = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ss, data);
	} catch (ProcessorException e) {
	    esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    cpu.ds = ds;
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2454));
	    cpu.esp = esp;
	    cpu.edx = dx;
	    cpu.eip += 13;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	ss = cpu.ss;
	try {
	    // The pushed return address is cpu.eip plus 20, the full block length, which makes it the
	    // address just after the last instruction; the lowered esp and this eip stay in locals for
	    // the code after the write.
	    RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp), eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20));
	} catch (ProcessorException e) {
	    // The word load into BP has already completed when the call faults, so BP receives it
	    // before state is committed.
	    bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(bp, data);
	    cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.ds = ds;
	    cpu.ebp = bp;
	    cpu.esp = esp;
	    cpu.edx = dx;
	    cpu.eip += 17;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
	bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(bp, data);
	// The call target is computed from the return address and the immediate; this is the only
	// write to cpu.eip on the normal path.
	cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(62280));
	cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
	RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// All changed registers are committed together, while EBX, ES and the Processor's SS were only
	// read and are not written.
	cpu.ds = ds;
	cpu.ebp = bp;
	cpu.esp = esp;
	cpu.edx = dx;

        return x86Count;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 11;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions, and both arrays hold 29
     * entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
	    0x78, 0x209, 0x87, 0x26, 0x4, 0xc7, 0xa5, 0x1f, 0x4, 0x33, 0x4, 0xd, 0x586, 0x2a, 0x43, 0x4, 0x26, 0x25, 0xe, 0x31, 0x996, 0x1, 0x9, 0x11, 0x0, 0x2, 0xd, 0xf348, 0x1c, 
        };
    }

    /**
     * The values never decrease and end at 20, the same as getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
	    0x1, 0x1, 0x2, 0x3, 0x3, 0x5, 0x5, 0x6, 0x6, 0x7, 0x7, 0xa, 0xa, 0xa, 0xb, 0xb, 0xd, 0xd, 0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x14, 0x14, 0x14, 0x14, 
        };
    }


    /**
     * Produces toString() followed by one "index: value" line per microcode entry, with values
     * printed in decimal.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] µcodes = getMicrocodes();
        for (int i = 0; i < µcodes.length; i++){
            builder.append(i).append(": ").append(µcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
