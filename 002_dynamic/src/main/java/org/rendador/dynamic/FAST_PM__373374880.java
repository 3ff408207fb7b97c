/*
 * Runs a fixed three-instruction sequence: a dword is read from a fixed offset in the data
 * segment, edi takes a copy of eax, the loaded value is compared with 0, and a conditional branch
 * with byte offset 58 sets the next eip. Results stay in locals and reach cpu only at the end of a
 * path. The memory read and the branch each throw into their own catch block, which commits what
 * has run, moves eip and passes the exception to the processor. The getters describe the same
 * 11-byte, three-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__373374880 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
	int iCount = 3;
	int reg0;
	// The data segment is fetched once and used by the read below.
	final Segment seg0_nef_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0;
	// The address is the immediate offset 2228716 with a zero base.
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228716);
	// The read can throw; at that point no cpu register has been written, and reg0 is never stored
	// to one.
	try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_DS_ds, addr0);
	} catch (ProcessorException pe) {
	    int reg0_h;
	    // On a read fault edi still gets eax, and eip moves 2, the value of the first group in
	    // getPositions.
	    reg0_h = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    // The address is recomputed here, but the result is discarded.
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228716);
	    cpu.edi = reg0_h;
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(pe);
	    return iCount;
	}
	int reg0_a;
	// edi's new value comes from cpu.eax and is committed only at the end, so the branch-fault
	// path recomputes it the same way.
	reg0_a = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	int reg1_b;
	final Segment seg0_nef_CS_cs = cpu.cs;
	// eip plus 11, the block length, is the base the branch helper uses with offset 58.
	reg1_b = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
	int reg0_b;
	reg0_b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(58);
	int reg1_a;
	int reg2;
	int reg0_c;
	boolean f;
	// Compare with 0; only the zero flag is computed before the branch, since the jump needs it.
	// Example: a loaded dword of 0 gives 0 minus 0, so f is true.
	f = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_c = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1_a = reg0, reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
	int reg0_d;
	// The branch helper receives cs and may throw a ProcessorException.
	try { reg0_d = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_nef_CS_cs, reg1_b, reg0_b, f);
	} catch (ProcessorException pe) {
	    int reg0_e;
	    reg0_e = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    final int reg3;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
	    final boolean of;
	    final boolean sf;
	    // The other five flags are rebuilt from the saved operands so the exception is handled
	    // with the compare's full flag state.
	    eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_a), reg2);;
	    eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_c);;
	    eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_c, reg2, reg3);;
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_c);;
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_c, reg2, reg3);;
	    // Called on both paths after the load succeeds, once the flags are computed, but not in
	    // the read-fault path.
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();;
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(f);
	    cpu.setAuxiliaryCarryFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
	    cpu.setParityFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag);
	    cpu.setCarryFlag(eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag);
	    cpu.edi = reg0_e;
	    // 9 is the position value of the second group in getPositions, 2 bytes short of the
	    // 11-byte end.
	    cpu.eip += 9;
	    cpu.handleProtectedModeException(pe);
	    return iCount;
	}
	int reg0_f;
	int reg3;
	boolean eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag;
	boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag;
	boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
	boolean of;
	boolean sf;
	// The remaining flags are derived after the branch succeeds, from reg1_a, reg2 and the
	// difference reg0_c.
	eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_a), reg2);;
	eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_c);;
	eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_c, reg2, reg3);;
	sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_c);;
	of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_c, reg2, reg3);;
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();;
	cpu.setOverflowFlag(of);
	cpu.setSignFlag(sf);
	cpu.setZeroFlag(f);
	cpu.setAuxiliaryCarryFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
	cpu.setParityFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag);
	cpu.setCarryFlag(eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag);
	// The helper's result replaces eip; the 11-byte update was only its input.
	cpu.eip = reg0_d;
	cpu.edi = reg0_f = reg0_a;
	return iCount;
    }
    
    /**
     * Byte length of the block, the same 11 used for the eip update in execute.
     */
    public int getX86Length() {
        return 11;
    }
    
    /**
     * Instruction count, equal to iCount in execute.
     */
    public int getX86Count() {
        return 3;
    }
    
    /**
     * Holds 15 entries; getPositions returns the same number, one position per microcode.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x00000098, 0x000000ce, 0x0000000e, 0x000000e5, 0x000001ec, 0x000000a9, 0x000000a8, 0x00000000, 
            0x00000010, 0x000000a7, 0x00000000, 0x00000002, 0x00000008, 0x0000003a, 0x0000002d, 
        };
    }
    
    /**
     * Values fall into three groups, 2, 9 and 11, one per instruction counted by getX86Count; the
     * last equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000002, 0x00000002, 0x00000009, 0x00000009, 0x00000009, 0x00000009, 0x00000009, 0x00000009, 
            0x00000009, 0x00000009, 0x00000009, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 
        };
    }
    
}
