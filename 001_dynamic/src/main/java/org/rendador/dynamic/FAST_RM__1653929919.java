/*
 * Runs a fixed sequence of eight real-mode x86 instructions, from push ds through a conditional
 * jump, directly against a Processor. execute copies the registers it needs (eax, esp, ds, ss, es,
 * cs) into locals and passes intermediate values through RealModeUCodeStaticMethods calls. It
 * writes segments, the six arithmetic flags, eip, esp and eax back to cpu only at the end. Each
 * memory access sits in its own try block; a ProcessorException commits only the state of
 * instructions that already finished, moves eip to the start of the faulting instruction and hands
 * the exception to handleRealModeException. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same 24-byte, eight-instruction run.
 */
package org.rendador.dynamic;

public class FAST_RM__1653929919 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {

org.rendador.emulator.processor.Segment seg0;
org.rendador.emulator.processor.Segment seg1;
int reg0;
org.rendador.emulator.processor.Segment seg2;
org.rendador.emulator.processor.Segment seg3;
int reg1;
int reg2;
int reg3;
org.rendador.emulator.processor.Segment seg4;
int reg4;
int reg5;
int reg6;
int reg7;
org.rendador.emulator.processor.Segment seg6;
org.rendador.emulator.processor.Segment seg7;
int reg8;
int reg9;
int reg10;
int reg11;
int reg12;
int reg13;
int reg14;
int reg15;
boolean iflag0;
boolean iflag1;
boolean iflag2;
boolean iflag3;
boolean iflag4;
boolean iflag5;
// Later steps read these locals, not cpu, so cpu keeps its entry values until a catch block or the
// final write-back commits them.
reg2 = cpu.eax;
seg0 = cpu.ds;
seg1 = cpu.ss;
reg3 = cpu.esp;
// push ds
try {
// push ds pushes the ds captured on entry (seg0), before the later mov ds replaces it; the write
// is passed esp as it was before this push.
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(seg0);
org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg1,reg0,reg3);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

// The first instruction faulted, so nothing is committed: eip stays at the block start (offset 0)
// and esp is untouched.
cpu.eip += 0;
	cpu.handleRealModeException(pe);
	return 8;
}

// push es
seg4 = cpu.es;
try {
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(seg4);
// reg1 is esp after push ds. It serves as the base for this write, and each push's esp update is
// computed one step later than its write.
reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3);
org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg1,reg0,reg1);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

// Only push ds completed, so esp is committed one push below the entry value and eip points at
// push es, offset 1.
cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg3);
	cpu.eip += 1;
	cpu.handleRealModeException(pe);
	return 8;
}

// push ax
reg4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg2);
// This is register arithmetic only, so it sits outside the try; reg1 now holds esp after two
// pushes.
reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
try {
org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg1,reg4,reg1);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

// Two pushes are done, so esp is committed after both; offset 2 is push ax.
cpu.esp = reg1;
	cpu.eip += 2;
	cpu.handleRealModeException(pe);
	return 8;
}

// mov ds, cs:[4446]
seg6 = cpu.cs;
seg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(seg6);
// The immediate 4446, masked to 16 bits, is the cs-relative offset of the word that becomes the
// new ds.
reg8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,4446));
try {
// Both the read and the ds store are inside the try, so if either throws, cpu.ds keeps its entry
// value; seg2 reaches cpu only in later catch blocks and the final write-back.
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7,reg8);
seg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(reg0,seg0);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

// Three pushes finished, so esp is taken one push below reg1. Offset 3 is this mov, which spans
// offsets 3 to 7 since mov es starts at 8.
cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
	org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,4446));
	cpu.eip += 3;
	cpu.handleRealModeException(pe);
	return 8;
}

// mov es, cs:[4448]
seg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(seg6);
reg11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),4448));
try {
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7,reg11);
seg3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0,seg4);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
	org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),4448));
	// mov ds completed before this fault, so its segment is committed along with esp; offset 8 is
	// mov es.
	cpu.ds = seg2;
	cpu.eip += 8;
	cpu.handleRealModeException(pe);
	return 8;
}

// mov ax, [0]
seg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg2);
reg15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0));
try {
reg9 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7,reg15);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
	org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0));
	// ds and es are committed, but not ax, because the faulting load is the mov ax itself; offset
	// 13.
	cpu.ds = seg2;
	cpu.es = seg3;
	cpu.eip += 13;
	cpu.handleRealModeException(pe);
	return 8;
}

// cmp ax, es:[16]
seg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(seg3);
reg15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),16));
try {
reg10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg7,reg15);
} catch (org.rendador.emulator.processor.ProcessorException pe) {

// mov ax finished, so eax is committed as the STORE0_AX merge of the entry eax and the loaded word
// before the cmp fault is reported at offset 17.
cpu.eax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg2,reg9);
	cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
	org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),16));
	cpu.ds = seg2;
	cpu.es = seg3;
	cpu.eip += 17;
	cpu.handleRealModeException(pe);
	return 8;
}

// No memory is accessed from here on. reg12 is the new eax, reg5 the final esp after three pushes,
// and AX is reloaded from reg12 as the compare's first operand.
reg12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg2,reg9);
reg5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
reg14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg12);
// reg11 feeds only the flag calls and is never stored to a register, so the compare leaves ax
// unchanged.
reg11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg14,reg10);
// The zero flag is computed first because the jump needs it; the other five flags come from the
// same reg11 afterwards and do not affect eip.
iflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg11);
// jnz
reg13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,24);
reg6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(40);
// The call receives the fall-through address, displacement 40 and the zero flag; its result
// becomes the final cpu.eip.
reg13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(reg13,reg6,iflag0);
iflag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg11);
iflag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg11);
reg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg14);
// Auxiliary carry and overflow take reg7 (derived from the original ax) and the second operand, in
// addition to the difference.
iflag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg11,reg10,reg7);
iflag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg11);
iflag5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg11,reg10,reg7);
org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Every value written here is a local, so the order of these writes does not change what is
// committed.
cpu.ds = seg2;
cpu.es = seg3;
cpu.setOverflowFlag(iflag5);
cpu.setSignFlag(iflag1);
cpu.setZeroFlag(iflag0);
cpu.setAuxiliaryCarryFlag(iflag4);
cpu.setParityFlag(iflag3);
cpu.setCarryFlag(iflag2);
cpu.eip = reg13;
cpu.esp = reg5;
cpu.eax = reg12;
// The catch blocks return the same 8.
return 8;
}

    /**
     * 24 bytes, the same value passed to EIP_UPDATE for the fall-through address.
     */
    public int getX86Length() {return 24;}

    public int getX86Count() {return 8;}

    /**
     * A new array is built on every call, so callers may modify the result; it has 40 entries, as
     * many as getPositions.
     */
    public int[] getMicrocodes() {
        int[] tempMicrocodes = new int[]{
51, 4, 67, 4, 6, 4, 76, 49, 4446, 1, 9, 37, 0, 76, 49, 4448, 1, 9, 55, 0, 14, 49, 0, 1, 9, 12, 0, 6, 59, 49, 16, 1, 52, 16, 36, 0, 2, 8, 40, 23, 
        };
        return tempMicrocodes;
    }

    /**
     * Entry i pairs with microcode i. The values 1, 2, 3, 8, 13 and 17 are the nonzero eip offsets
     * the catch blocks use, and they appear here with 22 and 24, which equals getX86Length.
     */
    public int[] getPositions() {
        int[] tempPositions = new int[]{
1, 1, 2, 2, 3, 3, 8, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13, 13, 13, 13, 17, 17, 17, 17, 17, 17, 17, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24, 
        };
        return tempPositions;
    }

    /**
     * Writes a header line from toString, then one newline-terminated "index: value" line per
     * microcode.
     */
    public String getDisplayString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i=0; i<mc.length; i++) {
            buffer.append(i).append(": ").append(mc[i]).append('\n');
        }
        return buffer.toString();
    }
}
